/*
 * Shows the followed-device list inside a FragmentGroup that switches no fragments: the
 * fragment-switch hooks return null and 0. The request hooks supply the path, UserId and a page
 * size of 1000, and the parser wraps the JSON reply. onReadyData then puts the first result's
 * items into the list.
 */
package com.alrovio.rainbocam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.adapter.AttentionDeviceAdapter;
import com.alrovio.rainbocam.bean.AttentionDeviceListBean;
import com.alrovio.rainbocam.common.NetConstants;
import com.alrovio.rainbocam.model.AttentionDeviceModelResponse;
import com.alrovio.rainbocam.model.BasicResponse;
import com.alrovio.rainbocam.util.ComponentUtil;
import com.alrovio.rainbocam.util.SPUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The devices the user follows, fetched in one GET request.
 */
public class AttentionDeviceFragment extends FragmentGroup {
	private View view;
	private ListView deviceLv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onLoadData();
		view = inflater.inflate(R.layout.my_cut_video, null);
		return view;
	}

	@Override
	protected void initPrimaryFragment() {
		// Reads view, so it works only after onCreateView has stored the inflated layout.
		deviceLv = (ListView) view.findViewById(R.id.my_cut_video_lv);
	}

	@Override
	protected Class getPrimaryFragmentClass(int fragmentId) {
		return null;
	}

	@Override
	protected Bundle getPrimaryFragmentArguments(int fragmentId) {
		return null;
	}

	@Override
	protected int getPrimaryFragmentStubId() {
		return 0;
	}

	@Override
	public void onReadyData(List list) {
		// Expects the first element to be an AttentionDeviceListBean; an empty list or another
		// type throws.
		deviceLv.setAdapter(new AttentionDeviceAdapter(getActivity(),
				((AttentionDeviceListBean) list.get(0)).getMyItemList()));
	}

	@Override
	public BasicResponse getResponseParser(JSONObject json) {
		try {
			return new AttentionDeviceModelResponse(json);
		} catch (JSONException e) {
			// A reply that does not parse shows a toast and yields null instead of a response.
			ComponentUtil.showToast(getActivity(), getResources().getString(R.string.errcode_network_json_exception));
			return null;
		}
	}

	@Override
	public int setResponseType() {
		return 1;
	}

	@Override
	public String getApi() {
		return NetConstants.ATTENTION_DEVICE_URL;
	}

	@Override
	public RequestParams getApiParmars() {
		RequestParams params = new RequestParams();
		params.put(NetConstants.ATTENTION_VIDEO_PARAM_USERID, SPUtils.getWXID(getActivity()));
		// Asks for up to 1000 devices so they come back in one page.
		params.put(NetConstants.ATTENTION_VIDEO_PARAM_PAGESIZE, 1000);
		return params;
	}
}
