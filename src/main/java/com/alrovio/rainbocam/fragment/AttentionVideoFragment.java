/*
 * Lists the videos of the accounts the user follows. The inherited onLoadData sends a GET (type 1)
 * to the attention-video address with the user's WeChat id and a page size of 1000. BaseFragment
 * parses the reply with getResponseParser and hands its data list to onReadyData, which binds the
 * first bean's items to the list view. initPrimaryFragment looks that list view up, so it must
 * have run before onReadyData can set the adapter.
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
import com.alrovio.rainbocam.adapter.AttentionVideoAdapter;
import com.alrovio.rainbocam.bean.AttentionVideoListBean;
import com.alrovio.rainbocam.common.NetConstants;
import com.alrovio.rainbocam.model.AttentionVideoModelResponse;
import com.alrovio.rainbocam.model.BasicResponse;
import com.alrovio.rainbocam.util.ComponentUtil;
import com.alrovio.rainbocam.util.SPUtils;
import com.alrovio.showtime.utils.SharePreferenceUtilShowtime;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentionVideoFragment extends FragmentGroup{
	private ListView cutVideoLv;
	private AttentionVideoAdapter myCutVideoLvAdapter;
	private View view = null;
	private String currentPage = "1";
	private AttentionVideoListBean myVideoBean;
	private SharePreferenceUtilShowtime prefs;
	private TextView tv;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The load is requested before the layout is inflated; the reply comes back later through
		// the async HTTP callbacks, and the views it needs are found in initPrimaryFragment.
		super.onLoadData();
		view = inflater.inflate(R.layout.my_cut_video, null);
		prefs = new SharePreferenceUtilShowtime(getActivity(),
				"saveUser");
		return view;
	}

	protected void initPrimaryFragment() {
		cutVideoLv = (ListView) view.findViewById(R.id.my_cut_video_lv);
		tv = (TextView) view.findViewById(R.id.testTv);
		boolean pauseOnScroll = false;// 普通滚动时不暂停加载
		boolean pauseOnFling = true;// 快速滑动时暂停加载
		// Image loading keeps going during a slow scroll but pauses during a fling.
		final PauseOnScrollListener pause= new PauseOnScrollListener(
				ImageLoader.getInstance(), pauseOnScroll, pauseOnFling);
		cutVideoLv.setOnScrollListener(pause);
	}
	@Override
	protected Class getPrimaryFragmentClass(int index) {
		return null;
	}
	@Override
	protected Bundle getPrimaryFragmentArguments(int index) {
		return null;
	}
	@Override
	protected int getPrimaryFragmentStubId() {
		return 0;
	}

	@Override
	public void onReadyData(List list) {
		Log.i("AttentionVideoFragment_onReadyData()", list.toString());
		// Only the first element is read, so the parsed list must hold at least one
		// AttentionVideoListBean; an empty list throws here.
		myVideoBean = (AttentionVideoListBean) list.get(0);
		myCutVideoLvAdapter = new AttentionVideoAdapter(getActivity(),
				myVideoBean.getMyItemList(),"AttentionVideo");
		cutVideoLv.setAdapter(myCutVideoLvAdapter);
	}

	@Override
	public BasicResponse getResponseParser(JSONObject json) {
		AttentionVideoModelResponse myVideoModel = null;
		try {
			myVideoModel = new AttentionVideoModelResponse(json);
			Log.e("AttenTionVideoFragemnt_GetResponseParser", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			ComponentUtil.showToast(getActivity(), getResources()
					.getString(R.string.errcode_network_json_exception));
		}
		return myVideoModel;
	}

	@Override
	public int setResponseType() {
		return 1;
	}

	@Override
	public String getApi() {
		return NetConstants.ATTENTION_VIDEO_VIDEL_URL;
	}

	@Override
	public RequestParams getApiParmars() {
		RequestParams paramMap = new RequestParams();

		paramMap.put(NetConstants.ATTENTION_VIDEO_PARAM_USERID, SPUtils.getWXID(getActivity()));
		// A page size of 1000 asks for the followed videos in one request instead of paging.
		paramMap.put(NetConstants.ATTENTION_VIDEO_PARAM_PAGESIZE, 1000);
		return paramMap;
	}
}
