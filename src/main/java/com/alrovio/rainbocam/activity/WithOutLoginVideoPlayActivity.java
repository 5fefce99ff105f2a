/*
 * Screen shown without login that hosts the public live-device list in a single fragment
 * container, under a title bar whose left button closes the screen. The fragment group base class
 * gets the container id, the fragment class for that id and null arguments. The container id also
 * serves as the fragment key.
 */
package com.alrovio.rainbocam.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.fragment.PublicDeviceLiveListFragment;

public class WithOutLoginVideoPlayActivity extends FragmentGroupActivity 
									implements View.OnClickListener {
	
	private static final int WITHOUT_LOGIN_VIDEO_PLAY = R.id.fl_widthout_video_play;
	private TextView mTvTitleName;
	private ImageButton mImBtnLeft;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.without_login_video_play);
		initView();
		initListener();
	}
	
	private void initListener() {
		mImBtnLeft.setOnClickListener(this);
	}

	private void initView() {
		mImBtnLeft = (ImageButton) findViewById(R.id.title_bar_left_btn);
		mTvTitleName = (TextView) findViewById(R.id.title_bar_name);
		mTvTitleName.setText(getResources().getString(R.string.online_play));
		mImBtnLeft.setVisibility(View.VISIBLE);
		mImBtnLeft.setImageResource(R.drawable.btn_return);
	}

	@Override
	protected void initPrimaryFragment() {
		// This is the only fragment id the screen handles.
		switchPrimaryFragment(WITHOUT_LOGIN_VIDEO_PLAY);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId) {
		switch (fragmentId) {
		case WITHOUT_LOGIN_VIDEO_PLAY:// 未登陆直播视频
			return PublicDeviceLiveListFragment.class;
		default:
			// Any other id is rejected, so a new fragment needs its own case here.
			throw new IllegalArgumentException();
		}
	}

	@Override
	protected Bundle getPrimaryFragmentArguments(int fragmentId) {
		return null;
	}

	@Override
	protected int getPrimaryFragmentStubId() {
		return R.id.fl_widthout_video_play;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_left_btn:
			finish();
			break;
		}
	}

}
