/*
 * Base for the app's screens. onCreate looks up the application object and a preferences wrapper
 * first, then calls the abstract hooks initViews, loadData and setListener in that order, so each
 * hook can already use app and prefs. Messages posted to the shared handler land in handleMessage,
 * which subclasses override. While resumed, the activity listens for an EXIT_ACTION broadcast and
 * finishes when one arrives; onDestroy removes that receiver. One progress dialog is kept in a
 * field and reused by the show and dismiss helpers.
 */
package com.alrovio.showtime.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.showtime.utils.DialogFactory;
import com.alrovio.showtime.utils.ELog;
import com.alrovio.showtime.utils.SharePreferenceUtilShowtime;
import com.alrovio.showtime.view.ProgressDialog;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity implements Handler.Callback {

	/**
	 * The handler is created with the activity on the main thread, so it dispatches to
	 * handleMessage there; worker threads use it to reach the UI.
	 */
	protected final Handler handler = new Handler(this);
	protected ProgressDialog dialog;
	protected RainbocamApplication app;
	public SharePreferenceUtilShowtime prefs;
	protected boolean NetFlag=false;
	public static final String EXIT_ACTION = "exit_action";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = RainbocamApplication.getAppContext();
		prefs=new SharePreferenceUtilShowtime(BaseActivity.this, "saveUser");
		initViews();
		loadData();
		setListener();
		ELog.i("onCreate");
		ActivityStack.add(this);
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before teardown so it does not outlive this window.
		dismissProgressDialog();
		super.onDestroy();
		try {
			unregisterReceiver(finishBroadcastReceiver);
		} catch (IllegalArgumentException neverResumed) {
			// finished before its first onResume registered it
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		IntentFilter if1 = new IntentFilter();
		if1.addAction(EXIT_ACTION);
		registerReceiver(finishBroadcastReceiver, if1);
	
	}

	protected abstract void initViews();
	protected abstract void loadData();
	protected abstract void setListener();
	
	/**
	 * By default the message is reported as unhandled.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	////////////////////提示框start////////////////////
	public boolean isShowingProgressDialog() {
		return dialog != null && dialog.isShowing();
	}
	/**
	 * Text is set on both a new and a reused dialog, so a repeat call while the dialog is showing
	 * only changes the message.
	 */
	public void showProgressDialog(String text){
		if(dialog == null){
			dialog = DialogFactory.createProgressDialog(this);
			dialog.getMessageView().setText(text);
		}else{
			dialog.getMessageView().setText(text);
		}
		if(!dialog.isShowing()){dialog.show();}
	}
	
	public void showProgressDialog(){
		if(dialog == null){
			dialog = DialogFactory.createProgressDialog(this);
			dialog.show();
		}else{
			if(!dialog.isShowing()){dialog.show();}
		}
	}
	/**
	 * Nulling the field makes the next show call build a new dialog; a dialog that is not showing
	 * is kept.
	 */
	public void dismissProgressDialog(){
		ELog.i("dismissProgressDialog");
		if(dialog != null && dialog.isShowing()){
			dialog.cancel();
			dialog = null;
			ELog.i("dialog.dismiss();");
		}
	}
	
	/**
	 * 重写退出按钮，达到与finish一样操作
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
	private BroadcastReceiver finishBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if (EXIT_ACTION.equals(action)) {
					finish();
				}
			}
		}
	};
}
