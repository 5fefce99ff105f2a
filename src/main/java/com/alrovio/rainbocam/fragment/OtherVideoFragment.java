/*
 * Shows another user's video list fetched through the FragmentGroup request hooks. getApi and
 * getApiParmars describe the request: the user id from SPUtils, type "1" and a page size of 1000.
 * getResponseParser turns the JSON into a MyVideoModelResponse. onReadyData takes the first
 * element of the delivered list as a MyVideoBean and binds its items to the list view through a
 * new MyVideoLvAdapter. The list view is found in initPrimaryFragment, which must run before
 * onReadyData. The primary-fragment hooks return null or 0, so this group hosts no child
 * fragments.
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

public class OtherVideoFragment extends FragmentGroup {

	private View view = null;
	private ListView cutVideoLv;
	private MyVideoLvAdapter myCutVideoLvAdapter;

	private MyVideoBean myVideoBean;
	private SharePreferenceUtilShowtime prefs;
	private TextView tv;
	private String currentPage = "1";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onLoadData();
		view = inflater.inflate(R.layout.fragment_other_video, null);
		prefs = new SharePreferenceUtilShowtime(getActivity(), "saveUser");
		return view;
	}

	@Override
	protected void initPrimaryFragment() {
		

		cutVideoLv = (ListView) view.findViewById(R.id.other_video_lv);
		tv = (TextView) view.findViewById(R.id.test2Tv);
		// With these flags, images keep loading during a slow drag and pause only while the list
		// is flung.
		boolean pauseOnScroll = false; // or true
		boolean pauseOnFling = true; // or false
		PauseOnScrollListener listener = new PauseOnScrollListener(
				ImageLoader.getInstance(), pauseOnScroll, pauseOnFling);
		cutVideoLv.setOnScrollListener(listener);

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
		Log.i("09090909090900909",list.toString());
		myVideoBean  = (MyVideoBean) list.get(0);
		// A new adapter replaces the previous one on each delivery, so the rows match the latest
		// response instead of adding to the old rows; "OtherVideo" is passed to the adapter as its
		// source tag.
		myCutVideoLvAdapter = new MyVideoLvAdapter(getActivity(), myVideoBean.getMyItemList(),"OtherVideo");
		cutVideoLv.setAdapter(myCutVideoLvAdapter);
	}

	@Override
	public BasicResponse getResponseParser(JSONObject json) {
		// On a JSONException a network-JSON error toast is shown and null is returned.
		MyVideoModelResponse myVideoModel = null;
		try {
			myVideoModel = new MyVideoModelResponse(json);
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
		return NetConstants.OTHER_VIDEO__NEW ;
	}

	@Override
	public RequestParams getApiParmars() {
		// No Page value is sent; PageSize 1000 sets how many rows this single request may bring
		// back.
		RequestParams params = new RequestParams();
		params.put(NetConstants.OTHER_PARAM_USERID, SPUtils.getWXID(getActivity()));
		params.put(NetConstants.OTHER_PARAM_TYPE, "1");
		params.put("PageSize", 1000);
		return params;
	}

}
