/*
 * Hosts the cut-time video fragment in one container under a title bar whose left button closes
 * the screen. The fragment-group superclass asks for the fragment class, arguments and stub id,
 * and each answer here is fixed.
 */
package com.alrovio.rainbocam.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.fragment.CutTimeVideoFragment;

/**
 * 剪切时间视频播放页面
 */
public class CutTimeVideoPlayActivity extends FragmentGroupActivity implements
		View.OnClickListener {

	private ImageButton mImBtnLeft;
	private TextView mTvTitleName;
	/**
	 * The switch id and the stub id are the same resource, so the fragment is placed into the
	 * container it is keyed by.
	 */
	private static final int CUT_TIME_LAYOUT = R.id.fl_cut_time_video;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cut_time_video_play);
		initView();
		initListener();
	}

	private void initListener() {
		mImBtnLeft.setOnClickListener(this);
	}

	private void initView() {
		mImBtnLeft = (ImageButton) findViewById(R.id.title_bar_left_btn);
		mTvTitleName = (TextView) findViewById(R.id.title_bar_name);
		mTvTitleName.setText(getResources().getString(R.string.cut_play));
		mImBtnLeft.setVisibility(View.VISIBLE);
		mImBtnLeft.setImageResource(R.drawable.btn_return);
	}

	@Override
	protected void initPrimaryFragment() {
		switchPrimaryFragment(CUT_TIME_LAYOUT);
	}

	@Override
	protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId) {
		switch (fragmentId) {
		// Any other id throws, because this screen has only one fragment slot.
		case CUT_TIME_LAYOUT:
			return CutTimeVideoFragment.class;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	protected Bundle getPrimaryFragmentArguments(int fragmentId) {

		// The fragment gets no arguments, so it must take what it needs elsewhere.
		return null;
	}

	@Override
	protected int getPrimaryFragmentStubId() {

		return R.id.fl_cut_time_video;
	}

	@Override
	public void onClick(View v) {
		// Only the title-bar back button is registered with this listener; other ids are ignored.
		switch (v.getId()) {
		case R.id.title_bar_left_btn:
			finish();
			break;
		default:
			break;
		}
	}
}
