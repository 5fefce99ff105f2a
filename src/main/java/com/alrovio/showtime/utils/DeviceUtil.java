/*
 * Supplies device identifiers and runs the camera binding flow against the server. getuniqueId
 * prefers the telephony device id and falls back to a random UUID stored once in the app files
 * directory. getRtmpUrl looks up the camera by RainbocamApplication.relationid. On success it
 * stores the RTMP and HLS urls in prefs and in RainbocamApplication statics. On a non-success
 * status it calls bindToDevice. A successful bind calls getRtmpUrl again and then
 * prepareToCollect, which marks the camera published. isBind, rtmpUrl and hlsUrl on
 * RainbocamApplication are the state shared with the rest of the app.
 */
package com.alrovio.showtime.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.alrovio.rainbocam.application.RainbocamApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;
import java.util.UUID;

import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtil {
	// 给程序生成一个唯一id
	private static final String INSTALLATION = "INSTALLATION";
	/**
	 * Cached for the life of the process after the first successful read.
	 */
	private static String sID = null;

	/**
	 * The first call creates the file if needed and reads it back. Later calls skip the disk. On
	 * an IO failure sID stays null, so the next call tries again.
	 */
	public synchronized static String getSId(Context context) {
		if (sID == null) {
			File installation = new File(context.getFilesDir(), INSTALLATION);
			try {
				if (!installation.exists())
					writeInstallationFile(installation);
				sID = readInstallationFile(installation);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return sID;
	}

	private static String readInstallationFile(File installation)
			throws IOException {
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		// The whole file is read. It decodes with the platform default charset, the same charset
		// getBytes uses when writing, so the UUID text round-trips.
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();
		return new String(bytes);
	}

	private static void writeInstallationFile(File installation)
			throws IOException {
		FileOutputStream out = new FileOutputStream(installation);
		// UUID text form, 36 characters, used as the installation id from then on.
		String id = UUID.randomUUID().toString();
		out.write(id.getBytes());
		out.close();
	}

	// 获得唯一id
	public static String getuniqueId(Context context) {
		// Returns the telephony id when the call succeeds and gives a non-null value. A
		// SecurityException or a null falls back to the installation id from getSId.
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String tmDevice;
		String uniqueId = null;
		try {
			tmDevice = tm.getDeviceId();
		} catch (SecurityException e) {
			tmDevice = null;
		}
		if (tmDevice == null)
			tmDevice = getSId(context);
		uniqueId = tmDevice;
		return uniqueId;
	}

	// 获取Mac地址
	public static String getMac() {
		String macSerial = null;
		String str = "";
		try {
			Process pp = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);

			// str starts as "" so the loop is entered. It returns the trimmed first line of
			// output, or null if there is none or an IOException occurs.
			for (; null != str;) {
				str = input.readLine();
				if (str != null) {
					macSerial = str.trim();// 去空格
					break;
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return macSerial;
	}

	/**
	 * Posts a one-element JSON array wrapping an object with account_id from prefs, id set to
	 * relationid, and app "shequ".
	 */
	public static void bindToDevice(final Context context,
			final SharePreferenceUtilShowtime prefs) {
		String deviceID = RainbocamApplication.relationid;
		ELog.i("RainbocamApplication.deviceID" + RainbocamApplication.relationid);
		final String ID = prefs.getUserId();
		ELog.i("deviceID======" + deviceID.toString());

		JSONObject jsonParams = new JSONObject();
		StringEntity entity = null;

		try {
			jsonParams.put("account_id", ID);
			jsonParams.put("id", deviceID);
			jsonParams.put("app", "shequ");

			ELog.i("jsonParams====" + jsonParams.toString());

			entity = new StringEntity("[" + jsonParams.toString() + "]");
			ELog.i("entity====" + EntityUtils.toString(entity));
		} catch (Exception e1) {
			e1.printStackTrace();
			ELog.e(e1.toString());
		}
		HttpUtil.post(context, "cameras", entity, "application/json",
				new JsonHttpResponseHandler() {

					public void onSuccess(org.json.JSONObject response) {
						ELog.i(response.toString());
						if (response.toString() != null) {
							try {
								// A response without a status key throws JSONException, which is
								// caught and logged here. Only "success" triggers the url fetch
								// and the publish PUT.
								if ("success".equals(response.get("status"))) {
									getRtmpUrl(context, prefs);
									ELog.i(response.toString());
									ELog.i("BindonSuccess");
									RainbocamApplication.isBind = true;
									prepareToCollect(context);
								}
							} catch (JSONException e) {
								e.printStackTrace();
								ELog.e(e.toString());
							}
						}
					}

					public void onFailure(Throwable error) {
						ELog.e(error.getMessage() + error.toString());
					}
				});

	}

	/**
	 * PUTs fixed publish, status and open flags to camera/relationid. The response is only logged.
	 */
	public static void prepareToCollect(final Context context) {

		StringEntity entity = null;
		try {
			entity = new StringEntity(
					"{\"publish\":\"true\",\"status\":\"usable\",\"open\":\"true\"}");
			ELog.i("entity===" + EntityUtils.toString(entity));
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		ELog.i("RainbocamApplication.deviceID"
				+ RainbocamApplication.relationid);

		HttpUtil.put(context, "camera/" + RainbocamApplication.relationid,
				entity, "application/json", new JsonHttpResponseHandler() {

					public void onSuccess(org.json.JSONObject response) {
						ELog.i("success");
						ELog.i(response.toString());

					}

					public void onFailure(Throwable error) {

						ELog.e(error.getMessage() + error.toString());
					}
				});

	}

	/**
	 * Reads the "deviceid" entry of the "deviceid" preferences file, returning "" when nothing was
	 * stored. No other method here writes it.
	 */
	public static String getDeviceId(Context cotext) {
		SharedPreferences prefs = cotext.getSharedPreferences("deviceid",
				Context.MODE_PRIVATE);
		return prefs.getString("deviceid", "");
	}

	/**
	 * Whenever an item is present, hls_url is stored. rtmp_url is stored, and isBind is set, only
	 * when it is non-empty.
	 */
	public static void getRtmpUrl(final Context context,
			final SharePreferenceUtilShowtime prefs) {
		// Looks up the camera by relationid, the id the bind and PUT requests use, so a camera
		// just bound is found and the lookup does not ask for another bind.
		String url = "camera/" + RainbocamApplication.relationid;
		HttpUtil.get(url, null, new JsonHttpResponseHandler() {

			public void onSuccess(org.json.JSONObject response) {
				if (response.toString() != null) {
					try {
						if ("success".equals(response
								.get("status"))) {
							JSONObject obj = (JSONObject) response.get("item");
							if (obj != null) {
								// Throws JSONException, caught below, when account_id is absent or
								// not a number, so no urls are stored for such an item.
								obj.getInt("account_id");
								// JSON null, as for an unbound camera, counts as empty
								String rtmp_url = obj.isNull("rtmp_url") ? "" : (String) obj
										.get("rtmp_url");
								if (!TextUtils.isEmpty(rtmp_url)) {
									RainbocamApplication.isBind = true;
									prefs.setRtmpUrl(rtmp_url);
									RainbocamApplication.rtmpUrl = rtmp_url;
								} else {
									RainbocamApplication.isBind = false;
								}
								RainbocamApplication.hlsUrl = obj
										.getString("hls_url");
								prefs.setHlsUrl(obj.getString("hls_url"));
							}
						} else {
							// A successful bind calls this lookup again, which is how the urls get
							// filled after binding.
							RainbocamApplication.isBind = false;
							// 说明摄像机与账号还没有绑定，需要调用相关接口
							bindToDevice(context, prefs);
						}

					} catch (JSONException e) {
						e.printStackTrace();
						ELog.e(e.getMessage() + e.toString());
					}
				}
			}

			// Network failures are ignored, leaving isBind and the stored urls unchanged.
			public void onFailure(Throwable error) {

			}
		});

	}
}
