/*
 * Shows the follow tab's two sub-tabs, followed videos and followed devices, on top of
 * FragmentGroup. Once the view exists, initPrimaryFragment wires both tab rows to onClick. onClick
 * colors the tapped row orange and the other grey, then asks the group to switch children.
 * getPrimaryFragmentClass maps the device row's id to the device fragment and any other id to the
 * video fragment, shown in attention_content_layout. The BaseFragment request hooks return null or
 * 0, and onReadyData ignores its list.
 */
package com.alrovio.rainbocam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.model.BasicResponse;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.List;

/**
 * The "follow" tab: followed videos and followed devices, one sub-tab each.
 */
public class AttentionListFragment extends FragmentGroup implements View.OnClickListener {
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_attention, null);
		return view;
	}

	@Override
	protected void initPrimaryFragment() {
		view.findViewById(R.id.attentionVideoLl).setOnClickListener(this);
		view.findViewById(R.id.attentionDeviceLl).setOnClickListener(this);
		// Clicking the video row once in code selects it first, with the same colors and child a
		// tap would give.
		onClick(view.findViewById(R.id.attentionVideoLl));
	}

	@Override
	public void onClick(View v) {
		view.findViewById(R.id.attentionVideoLl).setBackgroundColor(getResources().getColor(
				v.getId() == R.id.attentionVideoLl ? R.color.page_or : R.color.page_gra));
		view.findViewById(R.id.attentionDeviceLl).setBackgroundColor(getResources().getColor(
				v.getId() == R.id.attentionDeviceLl ? R.color.page_or : R.color.page_gra));
		switchPrimaryFragment(v.getId());
	}

	@Override
	protected Class getPrimaryFragmentClass(int fragmentId) {
		return fragmentId == R.id.attentionDeviceLl ? AttentionDeviceFragment.class : AttentionVideoFragment.class;
	}

	@Override
	protected Bundle getPrimaryFragmentArguments(int fragmentId) {
		return null;
	}

	@Override
	protected int getPrimaryFragmentStubId() {
		return R.id.attention_content_layout;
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
	public void onReadyData(List list) {
	}

	@Override
	public BasicResponse getResponseParser(JSONObject json) {
		return null;
	}
}
