/*
 * Splash screen that asks a server for the streaming (RTMP) and HTTP base paths, saves them,
 * checks for an app update, and then, after a one-second delay, opens the guide, home or login
 * screen. Control runs onCreate → getRtmpHttp → checkVersion → the delayed run task, and each
 * network step starts the next one only from its success callback. Every failure path shows the
 * same timeout toast and leaves the user on the splash. All branches that continue share the
 * handler and the run task, and onDestroy cancels any post still pending.
 */
package com.alrovio.rainbocam.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.bean.AppVersionBean;
import com.alrovio.rainbocam.common.NetConstants;
import com.alrovio.rainbocam.fragment.VersionDownDialogFragment;
import com.alrovio.rainbocam.model.AppVersionResponse;
import com.alrovio.rainbocam.net.NetUtil;
import com.alrovio.rainbocam.util.CommonUtil;
import com.alrovio.rainbocam.util.ComponentUtil;
import com.alrovio.rainbocam.util.LogUtil;
import com.alrovio.rainbocam.util.SharePreferenceUtil;
import com.alrovio.rainbocam.util.StringUtils;
import com.alrovio.rainbocam.wxapi.WXEntryActivity;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends BaseActivity {
	private static final String TAG = "StartActivity";
	/**
	 * 参数
	 */
	private static final String SHAREDPREFERENCES_NAME = "first_pref";
	/**
	 * Holds the "first_pref" store. onCreate assigns it before any callback can post run, and run
	 * reads it.
	 */
	SharedPreferences preferences;

	/**
	 * 线程
	 */
	private Handler handler = new Handler();
	/**
	 * Delay in milliseconds before run fires, once a branch decides to continue.
	 */
	private final int WAIT_TIME = 1000;

	/**
	 * 消息
	 */
	Runnable run = new Runnable() {
		// Picks the next screen. A missing isFirstIn flag counts as a first launch and opens the
		// guide; otherwise goLogin chooses home or login. finish() then removes the splash so Back
		// does not return to it.
		public void run() {
			boolean isFirstIn = preferences.getBoolean("isFirstIn", true);
			if (isFirstIn)
				goGuide();
			else
				goLogin();
			finish();

		}
	};
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.start);
		preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
		
		
		getRtmpHttp();
	}

	
	/**
	 * When online, the server paths are requested; a failed or refused lookup shows a toast and
	 * stays on the splash. When offline, the app proceeds only if an earlier launch saved a
	 * non-empty HTTP path; otherwise it shows a toast and stays on the splash.
	 */
	private void getRtmpHttp() {
		if (CommonUtil.isNetworkAvaliable(this)) {
			RequestParams params = new RequestParams();
			// The value "1,7" asks for two server types in one request.
			params.put("ServerType", "1,7");
			NetUtil.getRtmpAndHttp("server/GetServerIPPortByType.htm?", params,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							String jsonStr = new String(responseBody);
							try {
								/**
								 * 解析返回
								 */
								JSONObject jsonObj = new JSONObject(jsonStr);

								String rtmp_http_status = "";
								String req_rtmp_url = "";
								String req_http_url = "";
								if (jsonObj.has("Status")) {
									rtmp_http_status = jsonObj
											.getString("Status");
								}
								// Any Status other than "1" counts as failure, including a missing
								// Status, which is left at "".
								if (rtmp_http_status.equals("1")) {
									if (jsonObj.has("Data")) {
										JSONArray jsonData = jsonObj
												.getJSONArray("Data");
										// The RTMP path comes from the first Data item and the
										// HTTP path from the last. With two items they come from
										// index 0 and index 1; with one item both come from index
										// 0. An empty array leaves both as "", and they are still
										// saved before the version check runs.
										for (int i = 0; i < jsonData.length(); i++) {
											JSONObject jsonItem = jsonData
													.getJSONObject(i);
											if (i == 0) {
												req_rtmp_url = jsonItem
														.getString("RequestRtmpPath");
											}
											if (i == jsonData.length() - 1) {
												req_http_url = jsonItem
														.getString("RequestHttpPath");
												
											}
										}
										Log.e("=-=-=-=-=-=-=-", req_http_url);
										/**
										 * 保存服务器返回的rtmp和http的路径
										 */
										SharePreferenceUtil
												.saveRtmpHttpUrl(
														StartActivity.this,
														req_rtmp_url,
														req_http_url);

										/**
										 * 版本升级检查
										 */
										checkVersion();
									} else {
										ComponentUtil.showToast(StartActivity.this, getString(R.string.errcode_network_response_timeout));
									}
								} else {
									ComponentUtil.showToast(StartActivity.this, getString(R.string.errcode_network_response_timeout));
								}
							} catch (Exception e) {
								// Malformed JSON or a missing key in any item lands here and ends
								// in the same toast as a refused lookup.
								e.printStackTrace();
								ComponentUtil.showToast(StartActivity.this, getString(R.string.errcode_network_response_timeout));
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
							ComponentUtil.showToast(StartActivity.this, getString(R.string.errcode_network_response_timeout));
						}
					});
		} else {
			// When offline, an HTTP path saved by an earlier successful launch is enough to
			// continue after WAIT_TIME.
			if (!SharePreferenceUtil.getReqHttpUrl(StartActivity.this)
					.equals("")) {
				handler.postDelayed(run, WAIT_TIME);
			} else {
				ComponentUtil.showToast(this, getResources().getString(
						R.string.errcode_network_response_timeout));
			}
		}
	}

	/**
	 * Sends the platform "android" and the installed version name. A version_status of "1" means
	 * an update exists and shows a two-button dialog; any other status posts run after WAIT_TIME.
	 */
	private void checkVersion() {
		RequestParams params = new RequestParams();
		params.put(NetConstants.VERION_UPDATE_TYPE, "android");
		params.put(NetConstants.VERION_UPDATE_VERSION,
				CommonUtil.getVersionName(StartActivity.this));
		NetUtil.get(NetConstants.VERSION_UPDATE_URL, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						try {
							AppVersionResponse versionResponse = new AppVersionResponse();
							final AppVersionBean versionBean = versionResponse
									.parserVersion(new String(responseBody));

							if (versionBean.getVersion_status().equals("1")) {
								ComponentUtil.showAlertDialog(
										StartActivity.this, getResources()
												.getString(R.string.rainbo_hint),
										versionBean.getVersion_msg(),
										getResources().getString(
												R.string.rainbo_sure),
										new DialogInterface.OnClickListener() {
											// Confirm starts the download only when a URL is
											// present. It never posts run, so the splash stays
											// open behind the download dialog.
											public void onClick(
													DialogInterface dialog,
													int which) {
												/**
												 * 下载最新版本apk
												 */
												if (!TextUtils
														.isEmpty(versionBean
																.getVersion_downloadUrl())) {
													downloadApp(versionBean
															.getVersion_downloadUrl());
												}
											}
										},
										getResources().getString(
												R.string.rainbo_cancel),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												// On cancel, any upgrade type other than "0" closes
												// the splash and ends the launch.
												if (versionBean
														.getVersion_upgradeType()
														.equals("0")) {
													/**
													 * 1 0-非强制升级,1-强制升级,
													 * 
													 * 如果为非强制升级  则继续执行后续流程 
													 */
													handler.postDelayed(run,
															WAIT_TIME);
												} else {
													finish();
												}
											}
										});
							} else {
								/**
								 * 1 当前是最新版本 如果已是最新版本，直接进入后续流程。
								 */
								handler.postDelayed(run, WAIT_TIME);
							}

						} catch (JSONException e) {
							e.printStackTrace();
							ComponentUtil.showToast(StartActivity.this, getString(R.string.errcode_network_response_timeout));
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						ComponentUtil.showToast(StartActivity.this,
								getResources().getString(
										R.string.errcode_network_response_timeout));
					}
				});
	}

	/**
	 * description: 下载最新版本apk
	 * 
	 * @param　download_url 最新apk的下载地址
	 */
	private void downloadApp(String download_url) {
		// Shows VersionDownDialogFragment with the URL and the source tag "start", under the
		// fragment tag "dialog".
		FragmentManager fragmentManager = getSupportFragmentManager();
		VersionDownDialogFragment versionFragment = new VersionDownDialogFragment(download_url,"start");
		if(fragmentManager!=null){
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			transaction.addToBackStack(null);
			versionFragment.show(fragmentManager, "dialog");
		}
	}
	
	private void goLogin() {
		Intent intent;
		// justAlreadyLogined may call finish() on this activity before the intent is built and
		// started.
		if (justAlreadyLogined()) {
			intent = new Intent(this, HomeActivity.class);
		} else
			intent = new Intent(this, WXEntryActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	// 判断是否已经登录过
	private boolean justAlreadyLogined() {
		// Returns true when username and UserId are both non-empty, whether or not a password is
		// saved, and in that case also calls finish(). Returns false when either value is empty or
		// reading the store throws.
		boolean boo = true;
		SharedPreferences shr = SharePreferenceUtil
				.getLoginShareference(StartActivity.this);
		try {
			String username = shr.getString("username", "");
			String password = shr.getString("password", "");
			String userid = shr.getString("UserId", "");

			if (!StringUtils.isEmpty(username) && !StringUtils.isEmpty(password)
					&& !StringUtils.isEmpty(userid)) {
				finish();
			} else {
				String wx_username = shr.getString("username", "");
				String wx_userid = shr.getString("UserId", "");
				if (!StringUtils.isEmpty(wx_username)
						&& !StringUtils.isEmpty(wx_userid)) {
					finish();
				} else {
					boo = false;
				}
			}
		} catch (Exception e) {
			LogUtil.error(TAG, e.getMessage());
			boo = false;
		}
		return boo;
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash before the delay ends must not open the next screen.
		handler.removeCallbacks(run);
		super.onDestroy();
	}

	private void goGuide() {
		Intent i = new Intent(StartActivity.this, GuideActivity.class);
		startActivity(i);
	}
}
