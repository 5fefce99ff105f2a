/*
 * Lists public live devices in a pull-to-refresh list with a slideshow header, and opens a tapped
 * device in AlreadyLoginVideoPlayActivity. Data comes through the BaseFragment hooks: getApi and
 * getApiParmars build the openLives request, getResponseParser builds a LiveListModelResponse, and
 * onReadyData puts the LiveBean list into the adapter and the slideshow. A pull from either end
 * calls reFresh, which reruns the base onLoadData, and onReadyData ends the refresh spinner. The
 * adapter's liveBeans list is shared state, read by the item click handler and by jumpPlayVideo.
 */
package com.alrovio.rainbocam.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.activity.AlreadyLoginVideoPlayActivity;
import com.alrovio.rainbocam.adapter.LiveAdapter;
import com.alrovio.rainbocam.adapter.MobileDeviceAdapter;
import com.alrovio.rainbocam.bean.LiveBean;
import com.alrovio.rainbocam.model.LiveListModelResponse;
import com.alrovio.rainbocam.util.LogUtil;
import com.alrovio.rainbocam.util.SPUtils;
import com.alrovio.rainbocam.widget.SlideShowView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicDeviceLiveListFragment extends BaseFragment<LiveBean, LiveListModelResponse> {
	private static final String TAG = "LiveListFragment";
	private PullToRefreshListView mPullRefreshListView;
	private LiveAdapter mLiveadapter;
	/**
	 * Last parsed response; if parsing throws, getResponseParser returns whatever this held
	 * before, or null on the first load.
	 */
	private LiveListModelResponse mLiveList;
	/**
	 * Sent as Page with every request; nothing here changes it, so each load asks for page 1.
	 */
	private int currentPage = 1 ;
	private String type = "live" ;
	List <LiveBean> headerList ;
	private SlideShowView mSlideShowView ;
	private View headerSlidingSwitcherView ;
	private LinearLayout llImages;
	private Integer[] imgResources;
	protected Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.frag_live, null);
		super.onLoadData();
		activity = getActivity();
		
		mPullRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);
		boolean pauseOnScroll =false; // or true
		boolean pauseOnFling = true; // or false
		PauseOnScrollListener listener = new PauseOnScrollListener(
				ImageLoader.getInstance(), pauseOnScroll, pauseOnFling);
		mPullRefreshListView.setOnScrollListener(listener);

		init();
		
		// The slideshow header is inflated with the activity captured above; onReadyData shows it
		// for a non-empty result and hides it otherwise.
		headerSlidingSwitcherView = View.inflate(activity,
				R.layout.live_frag_header, null);
		mSlideShowView = (SlideShowView)headerSlidingSwitcherView.findViewById(R.id.slideshowView);
		// not selectable: a tap on the slideshow is no row tap
		mPullRefreshListView.getRefreshableView().addHeaderView(headerSlidingSwitcherView, null, false);
		return view;
	}

	private void init() {
		mLiveadapter = new LiveAdapter( activity, type,"PublicDeviceLiveListFragment");
		// In BOTH mode, a pull down and a pull up each fire onRefresh, and both reload the same
		// list through reFresh.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(activity,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				// Do work to refresh the list here.
				reFresh () ;
			}
		});

		// Add an end-of-list listener
		mPullRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						// Each time the last row comes into view, a short toast says there are no
						// more live streams; nothing further is loaded.
						Toast.makeText(activity, "没有更多在线直播!",
								Toast.LENGTH_SHORT).show();
					}
				});

		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				if (mLiveadapter.liveBeans != null && mLiveadapter.liveBeans.size() > 0) {
					// offset by the refresh header and the slideshow header
					jumpPlayVideo(position-2);
				}
			}});
		
		mPullRefreshListView.setAdapter(mLiveadapter);
	}

	/**
	 * Example: the first data row arrives at list position 2, so liveBeans.get(0) supplies its
	 * device id and name, sent with "from" set to "liveList".
	 */
	private void jumpPlayVideo(int position) {
		Intent intent = new Intent(
				activity, AlreadyLoginVideoPlayActivity.class);
		
		String deviceid = mLiveadapter.liveBeans.get(position).getDeviceId();
		String title = mLiveadapter.liveBeans.get(position).getName();
		intent.putExtra("from", "liveList");	
		intent.putExtra("deviceid", deviceid);
		intent.putExtra("title", title);
		startActivity(intent);
	}



	/**
	 * Reruns the base onLoadData, the same call made in onCreateView.
	 */
	private void reFresh () {
		super.onLoadData();
	}
	

	@Override
	public void onReadyData(List<LiveBean> btResults) {
		if (btResults!=null && btResults.size()>0) {
			// mLiveadapter renders this list. An empty result keeps the previous rows and only
			// hides the slideshow.
			mLiveadapter.liveBeans = btResults ;
			mSlideShowView.setVisibility(View.VISIBLE);
			mSlideShowView.setImageUris(btResults);
			LogUtil.info(TAG, btResults.toString());
			mLiveadapter.notifyDataSetChanged();
		}else{
			mSlideShowView.setVisibility(View.GONE);
		}
		// Reached on both branches, so the pull indicator stops even when the result was empty or
		// null.
		mPullRefreshListView.onRefreshComplete();
	}

	@Override
	public int setResponseType() {
		return 1;
	}

	@Override
	public String getApi() {
		return "interface/openLives.htm?";
	}

	@Override
	public RequestParams getApiParmars() {
		RequestParams param = new RequestParams();
		param.put("UserId", SPUtils.getWXID(getActivity()));
		// Together with the fixed page of 1, a page size of 1000 lets one request carry the whole
		// list.
		param.put("Pagesize", 1000);
		param.put("Page", currentPage);
		return param;
	}

	@Override
	public LiveListModelResponse getResponseParser(JSONObject json) {
		// Empties the static liveBeans list of MobileDeviceAdapter before each public-device
		// response is parsed, so that adapter's rows are cleared whenever this list loads.
		MobileDeviceAdapter.liveBeans.clear();
		try {
			mLiveList = new LiveListModelResponse(json);
			Log.e("公共设备列表Json数据：", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mLiveList;
	}
}
