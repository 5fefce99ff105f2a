/*
 * Shows the user's published videos in a pull-to-refresh list, fed through the BaseFragment hooks
 * instead of a hand-written download. getApi and getApiParmars name the publish endpoint with type
 * "0", and getResponseParser wraps the JSON in a MyVideoModelResponse. onReadyData marks every
 * delivered item as liked, stores the items in a MyVideoBean and binds a new MyVideoLvAdapter. A
 * pull from either end reruns the base onLoadData through reFresh, and onReadyData closes the
 * refresh animation at its end.
 */
package com.alrovio.rainbocam.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.adapter.MyVideoLvAdapter;
import com.alrovio.rainbocam.bean.MyVideoBean;
import com.alrovio.rainbocam.bean.MyVideoItem;
import com.alrovio.rainbocam.common.NetConstants;
import com.alrovio.rainbocam.model.MyVideoModelResponse;
import com.alrovio.rainbocam.util.SPUtils;
import com.alrovio.showtime.utils.SharePreferenceUtilShowtime;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishVideoFragment2 extends
		BaseFragment<MyVideoItem, MyVideoModelResponse> {

	private View view = null;
	private MyVideoLvAdapter myCutVideoLvAdapter = null;
	private MyVideoBean myVideoBean;
	private SharePreferenceUtilShowtime prefs;
	private TextView tv;
	private int currentPage = 1;
	private MyVideoModelResponse mLiveList;
	private PullToRefreshListView mPullRefreshListView;
	/**
	 * Activity captured in onCreateView; the end-of-list toast uses it, while the refresh label
	 * calls getActivity() again.
	 */
	protected Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_cut_video, null);
		activity = getActivity();
		super.onLoadData();
		// Same list id as PublishVideoFragment, since both inflate my_cut_video; here the layout
		// must hold a PullToRefreshListView for the cast to succeed.
		mPullRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.my_cut_video_lv);
		boolean pauseOnScroll = false; // or true
		boolean pauseOnFling = true; // or false
		PauseOnScrollListener listener = new PauseOnScrollListener(
				ImageLoader.getInstance(), pauseOnScroll, pauseOnFling);
		mPullRefreshListView.setOnScrollListener(listener);

		init();

		return view;
	}

	private void init() {
		// In BOTH mode, a pull down and a pull up both call reFresh, and each reloads the full
		// list.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				// Do work to refresh the list here.
				reFresh();
			}
		});

		// Add an end-of-list listener
		mPullRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						Toast.makeText(activity, "没有更多在线直播!",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void reFresh() {
		super.onLoadData();
	}

	@Override
	public void onReadyData(List<MyVideoItem> btResults) {
		Log.e("onReadyData", btResults.toString());
		// Builds a new list with Like set to "1" on each item before binding, so every row reaches
		// the adapter as liked; the item objects themselves are changed, not copies.
		List<MyVideoItem> itemList = new ArrayList<MyVideoItem>();
		for (int i = 0; i < btResults.size(); i++) {
			MyVideoItem m=btResults.get(i);
			m.setLike("1");
			itemList.add(m);
		}
		if (btResults != null && btResults.size() > 0) {
			// The bean is created once and then reused; each result replaces its item list instead
			// of adding to it.
			if (myVideoBean == null) {
				myVideoBean = new MyVideoBean();
			}
			myVideoBean.setMyItemList(itemList);
			// A new adapter is built and set for each non-empty result; an empty result leaves the
			// previous adapter and rows in place.
			myCutVideoLvAdapter = new MyVideoLvAdapter(getActivity(),
					myVideoBean.getMyItemList(), "PublishVideo");
			mPullRefreshListView.setAdapter(myCutVideoLvAdapter);
			myCutVideoLvAdapter.notifyDataSetChanged();
		}
		mPullRefreshListView.onRefreshComplete();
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
		RequestParams param = new RequestParams();
		param.put(NetConstants.PUBLISH_PARAM_USERID, SPUtils.getWXID(getActivity()));
		param.put(NetConstants.PUBLISH_PARAM_TYPE, "0");
		param.put("PageSize", 1000);
		// Always page 1: PageSize 1000 brings every row at once, and a refresh from either end
		// reloads them in place of the rows on screen.
		param.put("Page", currentPage);
		return param;
	}

	@Override
	public MyVideoModelResponse getResponseParser(JSONObject json) {
		try {
			// If this throws, null is returned and nothing is shown.
			mLiveList = new MyVideoModelResponse(json);
			Log.e("公共设备列表Json数据：", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			// Clears the earlier response so a failed parse cannot hand back data from a previous
			// load.
			mLiveList = null;
		}
		return mLiveList;
	}

}
