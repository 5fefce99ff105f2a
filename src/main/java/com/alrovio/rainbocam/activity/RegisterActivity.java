/*
 * Reads three trimmed fields and rejects an empty username or password, then an email that
 * CommonUtil finds invalid, each with its own toast. Otherwise it posts the three fields to the
 * register path. The reply goes to a WXEntryActivity.AccountHandler given the same name and
 * password, and only its refused hook is replaced here.
 */
package com.alrovio.rainbocam.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.common.NetConstants;
import com.alrovio.rainbocam.net.NetUtil;
import com.alrovio.rainbocam.util.CommonUtil;
import com.alrovio.rainbocam.util.ComponentUtil;
import com.alrovio.rainbocam.util.StringUtils;
import com.alrovio.rainbocam.wxapi.WXEntryActivity;
import com.loopj.android.http.RequestParams;

/**
 * Registers an account on the back end, then logs in with it.
 */
public class RegisterActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		findViewById(R.id.btn_agree_register).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
		});
	}

	private String text(int id) {
		// Trimming makes a field of only spaces count as empty.
		return ((EditText) findViewById(id)).getText().toString().trim();
	}

	private void register() {
		String name = text(R.id.edit_register_username), email = text(R.id.edit_register_email),
				pwd = text(R.id.edit_register_password);
		if (StringUtils.isEmpty(name) || StringUtils.isEmpty(pwd)) {
			ComponentUtil.showToast(this, getString(R.string.str_login_editeusername));
			return;
		}
		if (!CommonUtil.isValidEmail(email)) {
			ComponentUtil.showToast(this, getString(R.string.forget_just_email));
			return;
		}
		RequestParams params = new RequestParams();
		// Username and password go under the login keys, so register and login name them the same
		// way.
		params.put(NetConstants.LOGIN_PARAM_USERNAME, name);
		params.put(NetConstants.REGISTER_PARAM_EMAIL, email);
		params.put(NetConstants.LOGIN_PARAM_PASSWORD, pwd);
		NetUtil.post(NetConstants.REGISTER_URL, params, new WXEntryActivity.AccountHandler(this, name, pwd) {
			@Override
			protected void refused(int status) {
				// Status 1012 gets its own message; every other refused status gets the generic
				// failure text.
				ComponentUtil.showToast(RegisterActivity.this, status == 1012 ? "用户名已存在" : "注册失败");
			}
		});
	}
}
