/*
 * Abstract base for the app's fragment activities. It keeps one lazily created progress dialog
 * that subclasses show and close around network work. It also handles double-press-to-exit,
 * cancelling pending NetUtil requests on the first press.
 */
package com.alrovio.rainbocam.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.net.NetUtil;
import com.alrovio.rainbocam.widget.ProgressiveDialog;

public abstract class BaseActivity extends FragmentActivity {
	protected static final int STATE_LOADING_START = 0;
	protected static final int STATE_LOADING_FINISH = 1;
	private ProgressiveDialog progressDialog;
	/**
	 * Time of the last first back press, in milliseconds; 0 means none yet.
	 */
	private long exitTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public BaseActivity() {
	}

	// 进度框提示加载
	public void showProgressDialog(final Context context) {
		// The context must be an Activity or the cast fails. The dialog is created once, only
		// while the activity is not finishing, and then reused. If it was never created, nothing
		// is shown.
		if (!((Activity) context).isFinishing() && progressDialog == null) {
			progressDialog = new ProgressiveDialog(context);
		}
		if (progressDialog != null) {
			progressDialog.setMessage(R.string.loading);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}
	}

	public void closeProgressDialog(Context context) {
		if (progressDialog != null) {
			progressDialog.isShowing();
			progressDialog.dismiss();
		}
	}

	/*
	 * 双击返回键退出程序
	 */
	public void exitApp(Context context) {
		// A second press within 2000 ms finishes the activity. For example, presses at t and
		// t+1500 exit, while presses at t and t+2500 just show the toast again and restart the
		// window.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(context.getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			NetUtil.cancelRequest(context);
			exitTime = System.currentTimeMillis();
		} else
			finish();
	}
}
