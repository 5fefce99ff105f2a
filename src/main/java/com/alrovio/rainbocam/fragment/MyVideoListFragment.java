/*
 * Hosts two tabs and swaps the child fragment shown in R.id.my_video_content_layout when one is
 * chosen. A click, or either public switch method, goes through switchTab. switchTab highlights
 * the chosen tab, greys the other, and passes the tab's view id to switchPrimaryFragment.
 * getPrimaryFragmentClass maps that id to MyCutVideoFragment or OtherVideoFragment.
 * initPrimaryFragment opens the first tab, and the request hooks return null or 0.
 */
package com.alrovio.rainbocam.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.loopj.android.http.RequestParams;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.model.BasicResponse;

import java.util.List;

import org.json.JSONObject;

public class MyVideoListFragment extends FragmentGroup implements View.OnClickListener {

	private View view = null;
	private LinearLayout myCutVideoLayout;
	private LinearLayout localDownVideoLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_video, null);
		return view;
	}

	@Override
	public int setResponseType() {
		return 0;
	}

	@Override
	public String getApi() {
		return null;
	}

	@Override
	public RequestParams getApiParmars() {
		return null;
	}

	@Override
	protected void initPrimaryFragment() {
		myCutVideoLayout = (LinearLayout) view.findViewById(R.id.my_cut_video_layout);
		localDownVideoLayout = (LinearLayout) view.findViewById(R.id.local_down_video_layout);

		myCutVideoLayout.setOnClickListener(this);
		localDownVideoLayout.setOnClickListener(this);

		// Selecting the first tab here means a child fragment shows as soon as the tabs are set
		// up.
		switchTab(R.id.my_cut_video_layout);
	}

	@Override
	protected Class getPrimaryFragmentClass(int fragmentId) {
		Class<? extends Fragment> clazz;
		switch (fragmentId) {
		case R.id.my_cut_video_layout:
			clazz = MyCutVideoFragment.class;
			break;
		case R.id.local_down_video_layout:
			clazz = OtherVideoFragment.class;
			break;
		default:
			// Only the two tab ids are accepted; any other id throws. A new tab needs a case here
			// and one in switchTab.
			throw new IllegalArgumentException();
		}
		return clazz;
	}

	@Override
	protected Bundle getPrimaryFragmentArguments(int fragmentId) {
		return null;
	}

	@Override
	protected int getPrimaryFragmentStubId() {
		return R.id.my_video_content_layout;
	}

	@Override
	public BasicResponse getResponseParser(JSONObject object) {
		return null;
	}

	@Override
	public void onReadyData(List list) {
	}

	@Override
	public void onClick(View v) {
		// Both tab layouts share this listener, so the clicked view's id picks the tab.
		switchTab(v.getId());
	}

	private void switchTab(int vId) {
		switch (vId) {
		case R.id.my_cut_video_layout:
			// page_or marks the selected tab and page_gra the other one.
			myCutVideoLayout.setBackgroundColor(getResources().getColor(R.color.page_or));
			localDownVideoLayout.setBackgroundColor(getResources().getColor(R.color.page_gra));
			break;
		case R.id.local_down_video_layout:
			myCutVideoLayout.setBackgroundColor(getResources().getColor(R.color.page_gra));
			localDownVideoLayout.setBackgroundColor(getResources().getColor(R.color.page_or));
			break;
		default:
			throw new IllegalArgumentException();
		}
		// Reached only for the two known ids, since the default branch throws first.
		switchPrimaryFragment(vId);
	}

	/**
	 * Needs initPrimaryFragment to have run, because switchTab uses the two layouts it looks up.
	 */
	public void switchFragment1() {
		switchTab(R.id.my_cut_video_layout);
	}

	public void switchFragment2() {
		switchTab(R.id.local_down_video_layout);
	}
}
