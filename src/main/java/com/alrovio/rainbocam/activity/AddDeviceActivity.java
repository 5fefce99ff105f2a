/*
 * Screen that binds a device to a user. The device code comes either from typing or from a scan
 * activity whose result lands in onActivityResult. The user id arrives as an intent extra. On the
 * add button, empty fields are rejected and the name length is checked. A GET request is then sent
 * through NetUtil, and its JSON "Status" code is mapped to a toast on the UI thread. A progress
 * dialog from BaseActivity is shown for the length of the request.
 */
package com.alrovio.rainbocam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.net.NetUtil;
import com.alrovio.rainbocam.util.LogUtil;
import com.alrovio.rainbocam.util.StringUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDeviceActivity extends BaseActivity {

	// 调用相机识别二维码的请求码
	private static final int SCANNIN_GREQUEST_CODE = 1;
	private Button mBTNBack;
	private Button mBTNScan;
	private Button mBTNAddDevice;
	private TextView mTVTitile;
	private EditText mETQRCode;
	private EditText mETName;
	private String UserId;
	private static final String TAG = "AddDeviceActivity";

	/**
	 * Only a successful result from the scan request is used; its "result" extra becomes the
	 * device code in the text field.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 处理扫描结果（在界面上显示）
		switch (requestCode) {
		case SCANNIN_GREQUEST_CODE:
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				// 显示扫描到的内容
				mETQRCode.setText(bundle.getString("result"));
			}
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adddevice);
		initViews();
		setListener();
		// UserId is read after the listeners are set, but it is only used when the add button is
		// clicked, so the order does not matter.
		UserId = getIntent().getStringExtra("UserId");
	}

	private void setListener() {
		mBTNBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mBTNScan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(AddDeviceActivity.this,
						MipcaActivityCapture.class);
				// CLEAR_TOP clears any activities above an existing scanner instance before it is
				// shown.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
			}
		});
		mBTNAddDevice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty check comes first so the length rules below only see non-empty input.
				if (TextUtils.isEmpty(mETQRCode.getText())
						|| TextUtils.isEmpty(mETName.getText())) {
					Toast.makeText(AddDeviceActivity.this, "二维码和名字不能为空",
							Toast.LENGTH_LONG).show();
				} else {
					// Because && short-circuits, qrCodeIsValid is not called when the name fails.
					// Both fields are cleared straight after the request is started, without
					// waiting for the reply.
					if (deviceIsValid(mETName) && qrCodeIsValid(mETQRCode)) {
						addDevice();
						clearText();
					}
				}

			}
		});
	}

	private void addDevice() {
		RequestParams param = new RequestParams();
		param.put("UserId", UserId);
		param.put("Name", mETName.getText());
		param.put("DeviceUUID", mETQRCode.getText());
		// Handler lifecycle: onStart shows the progress dialog and onFinish closes it, so the
		// dialog covers both the success path and the failure path.
		AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				showProgressDialog(AddDeviceActivity.this);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String content = StringUtils.ByteToString(responseBody);
				try {
					// Only the listed Status values give feedback; any other code, a failed
					// request or unparsable JSON shows nothing to the user.
					final int code = new JSONObject(content).getInt("Status");
					// The toast is posted through runOnUiThread so it is always shown on the main
					// thread.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							switch (code) {
							case 1:
								Toast.makeText(AddDeviceActivity.this, "添加成功",
										Toast.LENGTH_LONG).show();

								break;
							case 1400:
								Toast.makeText(AddDeviceActivity.this,
										"序列号不存在", Toast.LENGTH_LONG).show();

								break;
							case 1401:
								Toast.makeText(AddDeviceActivity.this,
										"设备已绑定用户", Toast.LENGTH_LONG).show();

								break;
							case 1402:
								Toast.makeText(AddDeviceActivity.this, "添加失败",
										Toast.LENGTH_LONG).show();

								break;
							case 1403:
								Toast.makeText(AddDeviceActivity.this,
										"添加失败，向云服务注册失败", Toast.LENGTH_LONG)
										.show();

								break;

							case 2000:
								Toast.makeText(AddDeviceActivity.this, "参数错误",
										Toast.LENGTH_LONG).show();

								break;

							}
						}
					});

				} catch (JSONException e) {
					e.printStackTrace();
					LogUtil.error(TAG, e.getMessage());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				LogUtil.error(TAG, StringUtils.ByteToString(responseBody));
			}

			@Override
			public void onFinish() {
				super.onFinish();
				closeProgressDialog(AddDeviceActivity.this);
			}
		};
		// The path is relative; NetUtil supplies the rest of the address and appends the
		// parameters after the trailing "?".
		NetUtil.get("interface/addDevice.htm?", param, responseHandler);
	}

	private boolean qrCodeIsValid(EditText mETQRCode) {

		// Always true, so the device code is only checked for being non-empty.
		return true;
	}

	/* 验证设备名称 */
	private boolean deviceIsValid(EditText mETName) {
		boolean flag = false;
		String name = mETName.getText().toString();
		// The count from StringUtils.getChineseTextCount is added to the plain length, so each
		// character it counts weighs two. For example, two such characters plus "AB" give 4 + 2 =
		// 6, inside the allowed 4 to 16, while "ab" gives 2 and is too short.
		int chinaseCount = StringUtils.getChineseTextCount(name);
		if (name.length() + chinaseCount < 4) {
			Toast.makeText(this, "设备名称过短", Toast.LENGTH_LONG).show();
		} else if (name.length() + chinaseCount > 16) {
			Toast.makeText(this, "设备名称过长", Toast.LENGTH_LONG).show();
		} else {
			flag = true;
		}

		return flag;
	}

	private void initViews() {
		mBTNBack = (Button) findViewById(R.id.button_back);
		mTVTitile = (TextView) findViewById(R.id.textview_title);
		mTVTitile.setText("添加设备");
		mBTNAddDevice = (Button) findViewById(R.id.adddevice_btn_adddevice);
		mBTNScan = (Button) findViewById(R.id.adddevice_btn_scan);
		mETQRCode = (EditText) findViewById(R.id.adddevice_et_code);
		mETName = (EditText) findViewById(R.id.adddevice_et_name);
	}

	/**
	 * Called after a request starts, so the form is empty for the next device whatever the server
	 * answers.
	 */
	private void clearText() {
		mETName.setText("");
		mETQRCode.setText("");
	}

}
