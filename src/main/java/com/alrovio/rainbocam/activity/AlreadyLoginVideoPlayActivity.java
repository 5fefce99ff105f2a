/*
 * Video playback host that fills one container with a fragment chosen by whether a "deviceid"
 * extra was passed. A non-empty id selects the logged-in device player, otherwise the
 * recorded-video player is used. A flag records that back was pressed, and other code can read it
 * through isBackPressed.
 */
package com.alrovio.rainbocam.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.fragment.AlreadyLoginedVideoPlayFragment;
import com.alrovio.rainbocam.fragment.RecordedVideoPlayFragment;
import com.alrovio.rainbocam.util.LogUtil;
import com.alrovio.rainbocam.util.StringUtils;

public class AlreadyLoginVideoPlayActivity extends FragmentGroupActivity {
	/**
	 * Set only by onBackPressed and never reset here.
	 */
	private boolean backPressed = false;
	private static final int ALREADY_LOGIN_VIDEO_PLAY = R.id.fl_already_video_play;
	private String deviceid;

	public boolean isBackPressed() {
		return backPressed;
	}
	private String videoPath;
	private String videoName;

	public void setBackPressed(boolean backPressed) {
		this.backPressed = backPressed;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.already_login_video_play);
		getdeviceid();		
	}

	//获取序列号
	private void getdeviceid() {
		// With no extras, getExtras returns null and the resulting exception is caught, leaving
		// deviceid null, which selects the recorded-video fragment.
		try {
			deviceid = getIntent().getExtras().getString("deviceid");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	protected void initPrimaryFragment() {
		switchPrimaryFragment(ALREADY_LOGIN_VIDEO_PLAY);
	}

	@Override
	protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId) {
		switch (fragmentId) {
		case ALREADY_LOGIN_VIDEO_PLAY:
            Class<? extends Fragment> clazz;
			// Both null and empty ids count as missing, so either one falls back to
			// RecordedVideoPlayFragment.
			if (!StringUtils.isEmpty(deviceid)) {
				clazz = AlreadyLoginedVideoPlayFragment.class;
			} else {
				clazz = RecordedVideoPlayFragment.class;
			}						
			return clazz;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	protected Bundle getPrimaryFragmentArguments(int fragmentId) {
		return null;
	}

	@Override
	protected int getPrimaryFragmentStubId() {

		return R.id.fl_already_video_play;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		LogUtil.systemlogInfo("onBackPressed", "按下回退键");
		// The flag is set after the superclass has handled back, which may already be finishing
		// the activity.
		setBackPressed(true);
	}

}
