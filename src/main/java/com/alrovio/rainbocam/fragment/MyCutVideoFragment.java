/*
 * Shows a list of the user's videos fetched from the PUBLISH_VIDEO__NEW endpoint. onCreateView
 * calls the base class's onLoadData before inflating the layout. getApiParmars sends the user id
 * and a type filter, and getResponseParser builds a MyVideoModelResponse. onReadyData takes the
 * first MyVideoBean from the received list and builds a fresh MyVideoLvAdapter over its item list.
 * That adapter goes on the list view found in initPrimaryFragment, so initPrimaryFragment must
 * have run before onReadyData.
 */
package com.alrovio.rainbocam.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.adapter.MyVideoLvAdapter;
import com.alrovio.rainbocam.bean.MyVideoBean;
import com.alrovio.rainbocam.common.NetConstants;
import com.alrovio.rainbocam.model.BasicResponse;
import com.alrovio.rainbocam.model.MyVideoModelResponse;
import com.alrovio.rainbocam.util.ComponentUtil;
import com.alrovio.rainbocam.util.SPUtils;
import com.alrovio.showtime.utils.SharePreferenceUtilShowtime;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCutVideoFragment extends FragmentGroup {

	private View view = null;
	private ListView cutVideoLv;
	private MyVideoBean myVideoBean;
	private SharePreferenceUtilShowtime prefs;
	private int currentPage = 1;
	private MyVideoLvAdapter myCutVideoLvAdapter = null;
	private TextView tv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onLoadData();
		view = inflater.inflate(R.layout.my_cut_video, null);
		prefs = new SharePreferenceUtilShowtime(getActivity(), "saveUser");
		return view;

	}

	@Override
	protected void initPrimaryFragment() {
		cutVideoLv = (ListView) view.findViewById(R.id.my_cut_video_lv);
		tv = (TextView) view.findViewById(R.id.testTv);
		// The false and true arguments pause image loading during flings but not during touch
		// scrolling.
		cutVideoLv.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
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

		Log.i("09090909090900909", list.toString());
		// Expects a non-empty list whose first element is a MyVideoBean. Only that element is
		// used, and its item list becomes the rows.
		myVideoBean = (MyVideoBean) list.get(0);
		// A new adapter is built on every delivery instead of updating the old one, so each
		// response replaces all rows. "PublishVideo" is the mode string handed to the adapter.
		myCutVideoLvAdapter = new MyVideoLvAdapter(getActivity(), myVideoBean.getMyItemList(), "PublishVideo");
		cutVideoLv.setAdapter(myCutVideoLvAdapter);
		myCutVideoLvAdapter.notifyDataSetChanged();

	}

	@Override
	public BasicResponse getResponseParser(JSONObject object) {
		MyVideoModelResponse myVideoModel = null;
		try {
			// On JSONException a toast reports the error and null is returned.
			myVideoModel = new MyVideoModelResponse(object);
		} catch (JSONException e) {
			e.printStackTrace();
			ComponentUtil.showToast(getActivity(), getResources().getString(R.string.errcode_network_json_exception));
		}
		return myVideoModel;
	}

	@Override
	public int setResponseType() {
		return 1;

	}

	@Override
	public String getApi() {
		return NetConstants.PUBLISH_VIDEO__NEW;
	}

	@Override
	public RequestParams getApiParmars() {
		RequestParams params = new RequestParams();
		params.put(NetConstants.PUBLISH_PARAM_USERID, SPUtils.getWXID(getActivity()));
		// Type "0" and a page size of 1000 go out with the user id from SPUtils.getWXID.
		params.put(NetConstants.PUBLISH_PARAM_TYPE, "0");
		params.put("PageSize", 1000);
		return params;
	}

}
