/*
 * Lets a user ask for a password reset by email. onCreate inflates the layout, binds the views in
 * initView and then registers click handlers in initLisrener. That order matters because the
 * listeners are set on fields that initView assigns. Submitting checks connectivity, then that the
 * email is non-empty, then its format, and only then sends a GET request carrying the email. A
 * progress dialog is shown before the request and closed in both the success and the failure
 * callback. On success, the numeric status in the JSON reply picks which info dialog appears.
 */
package com.alrovio.rainbocam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.common.NetConstants;
import com.alrovio.rainbocam.model.ForgetPasswordModelRespone;
import com.alrovio.rainbocam.net.NetUtil;
import com.alrovio.rainbocam.util.CommonUtil;
import com.alrovio.rainbocam.util.ComponentUtil;
import com.alrovio.rainbocam.util.LogUtil;
import com.alrovio.rainbocam.util.NetworkUtils;
import com.alrovio.rainbocam.util.StringUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener{
	private ImageButton mTitleLeft;
	private ImageButton mTitleRight;
	private Button mBtnComit;
	private TextView mFindPassword;
	private EditText mEdiEmail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_pwd);
		// Must run before initLisrener, otherwise the button fields are still null when listeners
		// are attached.
		initView();
		initLisrener();
	}
	private void initLisrener() {
		mTitleLeft.setOnClickListener(this);
		mTitleRight.setOnClickListener(this);
		mBtnComit.setOnClickListener(this);
	}
	private void initView() {
		mTitleLeft = (ImageButton) findViewById(R.id.title_bar_left_btn);
		mTitleLeft.setVisibility(View.VISIBLE);
		mTitleLeft.setImageResource(R.drawable.btn_return);
		mTitleRight = (ImageButton) findViewById(R.id.title_bar_right_btn);
		mFindPassword = (TextView) findViewById(R.id.title_bar_name);
		mFindPassword.setText(getResources().getString(R.string.forget_find_already_password));
		mEdiEmail = (EditText) findViewById(R.id.et_already_email);
		mBtnComit = (Button) findViewById(R.id.btn_forget_comit);
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.title_bar_left_btn:
			
			finish();
			break;
		case R.id.title_bar_right_btn:
			// FLAG_ACTIVITY_CLEAR_TOP means that if a RegisterActivity is already in the task, the
			// activities above it are finished and it is brought forward instead of stacking a new
			// one.
			Intent intent = new Intent(ForgetPasswordActivity.this,RegisterActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.btn_forget_comit:
			justEdiEmail();
			break;
		}
	}
	/**
	 * Checks run in a fixed order (network, empty, format), and each failing check shows its own
	 * message and stops before any request is made.
	 */
	private void justEdiEmail() {
		boolean isConnected = NetworkUtils.isNetworkAvaliable(ForgetPasswordActivity.this);
		if(isConnected){
			String emailCotent = mEdiEmail.getText().toString().trim();
			if(!StringUtils.isEmpty(emailCotent)){
				boolean isEmail = CommonUtil.isValidEmail(emailCotent);
				if(!isEmail){
					// An invalid address is cleared from the field before the warning dialog, so
					// the user retypes it from scratch.
					mEdiEmail.setText("");
					ComponentUtil.showInfoDialog(ForgetPasswordActivity.this, getResources().getString(R.string.forget_just_email));
				}else{
					showProgressDialog(ForgetPasswordActivity.this);
					RequestParams param = new RequestParams();
					param.put(NetConstants.FORGET_PARAM_EMAIL, emailCotent);
					NetUtil.get(NetConstants.FORGET_API, param, new AsyncHttpResponseHandler() {
						// Filled from the parsed reply on each success callback of this one
						// handler instance.
						private ForgetPasswordModelRespone forgetModel;
						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							// Closed before parsing so the progress dialog goes away even when the
							// body is null or the JSON fails to parse.
							closeProgressDialog(ForgetPasswordActivity.this);
							if(responseBody!=null){
								String jsStr = StringUtils.ByteToString(responseBody);
								try {
									JSONObject obj = new JSONObject(jsStr);
									forgetModel = new ForgetPasswordModelRespone(obj);
									int status = forgetModel.status;
									// Status 1020 shows forget_no_email, 1021 shows
									// forget_send_email_error and 1 shows
									// forget_email_already_send; any other status shows nothing.
									if(status ==1020){
										ComponentUtil.showInfoDialog(ForgetPasswordActivity.this, ForgetPasswordActivity.this.getResources().getString(R.string.forget_no_email));
									}else if(status == 1021){
										ComponentUtil.showInfoDialog(ForgetPasswordActivity.this, ForgetPasswordActivity.this.getResources().getString(R.string.forget_send_email_error));
									}else if(status == 1){
										ComponentUtil.showInfoDialog(ForgetPasswordActivity.this, ForgetPasswordActivity.this.getResources().getString(R.string.forget_email_already_send));
									}
									
								} catch (JSONException e) {
									// A malformed reply is only printed and logged, and the user
									// sees no dialog.
									e.printStackTrace();
									LogUtil.error("forgetpasswordactivity", e.toString());
								}
							}else{
								LogUtil.error("forgetpasswordactivity", ForgetPasswordActivity.this.getResources().getString(R.string.errcode_network_response_no_data));
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
							// Network failure is logged and the progress dialog closed, but no
							// message is shown to the user.
							LogUtil.error("forgetpasswordactivity", error.toString());
							closeProgressDialog(ForgetPasswordActivity.this);
						}
					});
				}
			}else{
				ComponentUtil.showInfoDialog(ForgetPasswordActivity.this, getResources().getString(R.string.forget_input_already_email));
			}
		}else{
			// With no connection a short toast is used, not a dialog, and the email field is left
			// untouched.
			ComponentUtil.showToast(ForgetPasswordActivity.this, getResources().getString(R.string.errcode_network_response_timeout));
		}
	}
}
