/*
 * Common base for the app's activities: it sets up shared state, drives subclass setup hooks,
 * manages one lazily created progress dialog, and closes itself when a broadcast with EXIT_ACTION
 * arrives. onCreate fetches the application object and the "saveUser" preferences, then calls
 * initViews, loadData and setListener in that order. The exit receiver is registered in onResume
 * and unregistered only in onDestroy.
 */
package com.alrovio.tootooplus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.showtime.base.ActivityStack;
import com.alrovio.showtime.utils.DialogFactory;
import com.alrovio.showtime.utils.ELog;
import com.alrovio.showtime.utils.SharePreferenceUtilShowtime;
import com.alrovio.showtime.view.ProgressDialog;
import com.umeng.analytics.MobclickAgent;

public abstract
class BaseActivity extends FragmentActivity implements Handler.Callback {
    public static final String EXIT_ACTION = "exit_action";
    /**
     * The handler uses this activity as its callback, and handleMessage here returns false, so
     * messages do nothing unless a subclass overrides it.
     */
    protected final Handler handler = new Handler(this);
    protected ProgressDialog dialog;
    protected RainbocamApplication app;
    public SharePreferenceUtilShowtime prefs;
    protected boolean NetFlag = false;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// app and prefs are set before the three hooks run, so subclass setup can use them. A
		// subclass that calls setContentView after super.onCreate has no layout yet while these
		// hooks run.
		app = RainbocamApplication.getAppContext();
		prefs = new SharePreferenceUtilShowtime(this, "saveUser");
		initViews();
		loadData();
		setListener();
		ELog.i("onCreate");
        ActivityStack.add(this);

    }

    protected void onDestroy() {
        // The dialog is dismissed before the window is destroyed.
        dismissProgressDialog();
        super.onDestroy();
        try {
            // If onResume never ran, nothing was registered and unregisterReceiver throws
            // IllegalArgumentException, which is swallowed here.
            this.unregisterReceiver(finishBroadcastReceiver);
        } catch (IllegalArgumentException neverResumed) {
            // nothing was registered
        }
    }
    protected abstract void initViews();


    protected abstract void setListener();

    @Override
    public boolean handleMessage(Message arg0) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(EXIT_ACTION);
        // Because unregistering happens only in onDestroy, a paused activity still finishes when
        // the exit broadcast arrives.
        this.registerReceiver(finishBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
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

    @SuppressWarnings("unused")
	public boolean isShowingProgressDialog() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * One dialog per activity is created on first use. Each later call only updates its message
     * and shows it again if it is hidden.
     */
    public void showProgressDialog(String message) {
        if (dialog == null) {
            dialog = DialogFactory.createProgressDialog(BaseActivity.this);
            dialog.getMessageView().setText(message);
        } else {
            dialog.getMessageView().setText(message);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showProgressDialog() {
        if (dialog == null) {
            dialog = DialogFactory.createProgressDialog(BaseActivity.this);
            dialog.show();
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissProgressDialog() {
        ELog.i("dismissProgressDialog");
        if ((dialog != null) && (dialog.isShowing())) {
            dialog.cancel();
            // Clearing the reference makes the next show call build a new dialog. A dialog that
            // exists but is not showing is kept.
            dialog = null;
            ELog.i("dialog.dismiss();");
        }
    }

    @Override
    public void onBackPressed() {
        // Back always finishes this activity directly, without running the framework's default
        // back handling.
        finish();
    }

    protected abstract void loadData();

}
