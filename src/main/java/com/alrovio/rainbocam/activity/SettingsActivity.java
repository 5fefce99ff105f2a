/*
 * Shows three switches and a quality choice for the device whose id comes in extra
 * video_device_id. Each switch change or quality pick calls send, which issues a GET to
 * setupDevice with DeviceId and one key-value pair. A reply without Status 1, a reply that does
 * not parse and a failed request all show the same toast.
 */
package com.alrovio.rainbocam.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.common.NetConstants;
import com.alrovio.rainbocam.net.NetUtil;
import com.alrovio.rainbocam.util.ComponentUtil;
import com.alrovio.rainbocam.util.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A device's settings (extras video_device_id, video_publish, video_audio, video_detectmv,
 * live_quality); each change is sent to the back end as the device list sends "Publish".
 */
public class SettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
		View.OnClickListener {
	private String deviceId;
	private TextView quality;
	private int qualityIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		deviceId = getIntent().getStringExtra("video_device_id");
		bind(R.id.set_live_switch, "video_publish");
		bind(R.id.set_sound_switch, "video_audio");
		bind(R.id.set_sports_switch, "video_detectmv");
		quality = (TextView) findViewById(R.id.set_live_quality);
		try {
			// A missing extra makes parseInt receive null, which throws NumberFormatException just
			// as non-numeric text does, so both fall back to index 0.
			qualityIndex = Integer.parseInt(getIntent().getStringExtra("live_quality"));
		} catch (NumberFormatException e) {
			qualityIndex = 0;
		}
		quality.setText(getResources().getStringArray(R.array.live_quality_array)[qualityIndex]);
		findViewById(R.id.set_live_layout).setOnClickListener(this);
		findViewById(R.id.setting_btn_back).setOnClickListener(this);
	}

	private void bind(int id, String extra) {
		CheckBox box = (CheckBox) findViewById(id);
		// Only the exact string "1" checks the box; a missing extra or any other value leaves it
		// unchecked. The listener is set after setChecked, so showing the stored state sends
		// nothing.
		box.setChecked("1".equals(getIntent().getStringExtra(extra)));
		box.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton box, boolean checked) {
		// Any box that is neither the live switch nor the sound switch sends Detectmv.
		String key = box.getId() == R.id.set_live_switch ? "Publish"
				: box.getId() == R.id.set_sound_switch ? "Audio" : "Detectmv";
		send(key, checked ? "1" : "0");
	}

	@Override
	public void onClick(View v) {
		// Only the back button and the quality row are registered, so any other click means the
		// quality row.
		if (v.getId() == R.id.setting_btn_back) {
			finish();
			return;
		}
		new AlertDialog.Builder(this).setSingleChoiceItems(R.array.live_quality_array, qualityIndex,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the chosen array index, sent as text: picking the third entry
						// sends Resolution=2.
						qualityIndex = which;
						quality.setText(getResources().getStringArray(R.array.live_quality_array)[which]);
						send("Resolution", String.valueOf(which));
						dialog.dismiss();
					}
				}).show();
	}

	private void send(String key, String value) {
		RequestParams params = new RequestParams();
		params.put(NetConstants.DEVICEID, deviceId);
		params.put(key, value);
		NetUtil.get("interface/setupDevice.htm?", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int code, Header[] headers, byte[] body) {
				try {
					// Any Status other than 1 counts as failure; a missing Status key makes getInt
					// throw JSONException, which shows the same toast.
					if (new JSONObject(StringUtils.ByteToString(body)).getInt("Status") != 1) {
						ComponentUtil.showToast(SettingsActivity.this, "设置失败");
					}
				} catch (JSONException e) {
					ComponentUtil.showToast(SettingsActivity.this, "设置失败");
				}
			}

			@Override
			public void onFailure(int code, Header[] headers, byte[] body, Throwable error) {
				ComponentUtil.showToast(SettingsActivity.this, "设置失败");
			}
		});
	}
}
