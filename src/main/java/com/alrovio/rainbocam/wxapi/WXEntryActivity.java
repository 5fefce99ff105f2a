/*
 * Login screen that checks both fields, posts them to the login URL and hands the answer to
 * AccountHandler. AccountHandler shows a progress dialog while the request runs. On an accepted
 * answer, saveAccount writes the account into each store the app reads, then HomeActivity opens
 * and this screen finishes. The other buttons only open the register, password reset or guest
 * video screens. AccountHandler is public and static and keeps only the activity, name and
 * password it is given; subclasses supply refused().
 */
package com.alrovio.rainbocam.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.activity.BaseActivity;
import com.alrovio.rainbocam.activity.ForgetPasswordActivity;
import com.alrovio.rainbocam.activity.HomeActivity;
import com.alrovio.rainbocam.activity.RegisterActivity;
import com.alrovio.rainbocam.activity.WithOutLoginVideoPlayActivity;
import com.alrovio.rainbocam.common.NetConstants;
import com.alrovio.rainbocam.model.LoginModelResponse;
import com.alrovio.rainbocam.net.NetUtil;
import com.alrovio.rainbocam.util.ComponentUtil;
import com.alrovio.rainbocam.util.SPUtils;
import com.alrovio.rainbocam.util.SharePreferenceUtil;
import com.alrovio.rainbocam.util.StringUtils;
import com.alrovio.showtime.utils.SharePreferenceUtilShowtime;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The login screen: account login, and the ways to register, reset the password or watch the
 * public lives without an account.
 */
public class WXEntryActivity extends BaseActivity implements View.OnClickListener {
	private EditText userName, password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		userName = (EditText) findViewById(R.id.et_cou);
		password = (EditText) findViewById(R.id.et_pas);
		// All four views share this activity as listener, and onClick tells them apart by id.
		for (int id : new int[] { R.id.btn_login, R.id.tv_register, R.id.tv_forget_password, R.id.btn_video_online }) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			login();
			break;
		case R.id.tv_register:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.tv_forget_password:
			startActivity(new Intent(this, ForgetPasswordActivity.class));
			break;
		case R.id.btn_video_online:
			startActivity(new Intent(this, WithOutLoginVideoPlayActivity.class));
			break;
		default:
			break;
		}
	}

	private void login() {
		// Only the name is trimmed; the password is sent exactly as typed, spaces included.
		final String name = userName.getText().toString().trim();
		final String pwd = password.getText().toString();
		if (StringUtils.isEmpty(name)) {
			ComponentUtil.showToast(this, getString(R.string.str_login_editeusername));
			return;
		}
		if (StringUtils.isEmpty(pwd)) {
			ComponentUtil.showToast(this, getString(R.string.str_login_noedipassword));
			return;
		}
		RequestParams params = new RequestParams();
		params.put(NetConstants.LOGIN_PARAM_USERNAME, name);
		params.put(NetConstants.LOGIN_PARAM_PASSWORD, pwd);
		// The handler keeps name and pwd so they are stored only after the server accepts them.
		NetUtil.post(NetConstants.LOGIN_URL, params, new AccountHandler(this, name, pwd) {
			@Override
			protected void refused(int status) {
				// Every refusal shows the same wrong-name-or-password toast, whatever its status.
				ComponentUtil.showToast(WXEntryActivity.this, getString(R.string.str_login_erro_username_password));
			}
		});
	}

	/**
	 * Reads a login answer: status 1 stores the account where the app reads it and opens home,
	 * anything else goes to refused().
	 */
	public abstract static class AccountHandler extends AsyncHttpResponseHandler {
		/**
		 * Supplies the progress dialog, and is finished after a successful login.
		 */
		private final BaseActivity activity;
		private final String name, pwd;

		public AccountHandler(BaseActivity activity, String name, String pwd) {
			this.activity = activity;
			this.name = name;
			this.pwd = pwd;
		}

		protected abstract void refused(int status);

		@Override
		public void onStart() {
			// Shown when the request starts; onSuccess and onFailure both close it first.
			activity.showProgressDialog(activity);
		}

		@Override
		public void onSuccess(int code, Header[] headers, byte[] body) {
			activity.closeProgressDialog(activity);
			try {
				JSONObject json = new JSONObject(StringUtils.ByteToString(body));
				List<String> account = new LoginModelResponse(json).getDataList();
				// The first data item is the user id and the second the authority, as passed to
				// saveAccount below. An id of "-1" counts as a refusal even when Status is 1.
				if (json.optInt("Status") != 1 || "-1".equals(account.get(0))) {
					refused(json.optInt("Status"));
					return;
				}
				JSONObject data = json.getJSONObject("Data");
				saveAccount(activity, name, pwd, account.get(0), account.get(1));
				Intent home = new Intent(activity, HomeActivity.class);
				// HomeActivity gets true only when Data.RepeatName is the string "1"; an absent or
				// different value gives false.
				home.putExtra("isChangeName", "1".equals(data.optString("RepeatName")));
				activity.startActivity(home);
				activity.finish();
			} catch (JSONException e) {
				// Malformed JSON, or a missing Data object after the status check, ends here
				// before anything is saved.
				ComponentUtil.showToast(activity, activity.getString(R.string.errcode_network_json_exception));
			}
		}

		@Override
		public void onFailure(int code, Header[] headers, byte[] body, Throwable error) {
			activity.closeProgressDialog(activity);
			ComponentUtil.showToast(activity, activity.getString(R.string.errcode_network_response_timeout));
		}
	}

	/** Stores the logged-in account in every place the app reads it. */
	static void saveAccount(Context context, String name, String pwd, String userId, String authority) {
		// commit writes synchronously, so these values are stored before home starts.
		SharePreferenceUtil.getLoginShareference(context).edit().putString("username", name)
				.putString("password", pwd).putString("UserId", userId).commit();
		// The same user id fills both the WX id and the server id slots.
		SPUtils.saveWXID(context, userId);
		SPUtils.saveServerID(context, userId);
		SPUtils.saveAuthority(context, authority);
		SPUtils.saveUerName(context, name);
		SharePreferenceUtilShowtime user = new SharePreferenceUtilShowtime(context, "saveUser");
		user.setUserId(userId);
		user.setUserName(name);
	}
}
