/*
 * Shows mobile live devices in a pull-to-refresh list and opens the player for a tapped row. Rows
 * live in MobileDeviceAdapter.liveBeans, a static list shared by every adapter instance.
 * getResponseParser clears that list and onReadyData replaces it. onCreateView calls the base
 * class's onLoadData, and each pull calls it again; getApi and getApiParmars give the path and
 * parameters. Scrolling to the last item shows a short toast.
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
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.activity.AlreadyLoginVideoPlayActivity;
import com.alrovio.rainbocam.adapter.MobileDeviceAdapter;
import com.alrovio.rainbocam.bean.LiveBean;
import com.alrovio.rainbocam.model.LiveListModelResponse;
import com.alrovio.rainbocam.util.LogUtil;
import com.alrovio.rainbocam.util.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileDeviceLiveListFragment extends BaseFragment<LiveBean, LiveListModelResponse> {
	private PullToRefreshListView mPullRefreshListView;
	private MobileDeviceAdapter mLiveadapter;
	private int currentPage = 1;
	private LiveListModelResponse mLiveList;
	private static final String TAG = "LiveListFragment";
	private String type = "live";
	protected Activity activity;
	List<LiveBean> headerList;

	public MobileDeviceLiveListFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_live, null);
		super.onLoadData();
		activity = getActivity();
		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
		init();
		return view;
	}

	private void init() {
		mLiveadapter = new MobileDeviceAdapter(activity, type);

		// Both ends can be pulled, and both reach the same onRefresh, which reloads the whole
		// list.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				reFresh();
			}
		});

		// Fires whenever the last row comes into view, so the toast shows on each scroll to the
		// bottom.
		mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				Toast.makeText(activity, "没有更多在线直播!", Toast.LENGTH_SHORT).show();

			}
		});
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// 直播播放界面
				if (MobileDeviceAdapter.liveBeans != null && MobileDeviceAdapter.liveBeans.size() > 0) {
					// Positions count the pull-to-refresh header row, so they are shifted down by
					// one. The first device row arrives as position 1 and reads liveBeans index 0.
					jumpPlayVideo(position - 1);
				}
			}
		});
		mPullRefreshListView.setAdapter(mLiveadapter);
	}

	private void jumpPlayVideo(int position) {
		// The player receives the device id, the name as its title, and a "from" extra of
		// "liveList".
		String deviceid = MobileDeviceAdapter.liveBeans.get(position).getDeviceId();
		String title = MobileDeviceAdapter.liveBeans.get(position).getName();
		Intent intent = new Intent(activity, AlreadyLoginVideoPlayActivity.class);
		intent.putExtra("from", "liveList");
		intent.putExtra("deviceid", deviceid);
		intent.putExtra("title", title);
		startActivity(intent);
	}

	private void reFresh() {
		super.onLoadData();
	}

	@Override
	public void onReadyData(List<LiveBean> list) {
		// Null and empty lists both skip the swap. The indicator below is closed either way.
		if (list != null && list.size() > 0) {
			// Replaces the static list for every MobileDeviceAdapter, not only this fragment's
			// one.
			MobileDeviceAdapter.liveBeans = list;
			LogUtil.info(TAG, list.toString());
			mLiveadapter.notifyDataSetChanged();
		}
		// stops the pull-to-refresh indicator, as the other lists do
		mPullRefreshListView.onRefreshComplete();
	}

	@Override
	public int setResponseType() {
		return 1;
	}

	@Override
	public String getApi() {
		return "videoLive/mobileLives.htm?";
	}

	@Override
	public RequestParams getApiParmars() {
		RequestParams param = new RequestParams();
		// Unlike DeviceListFragment, the user id here comes from SPUtils.getServerID, and no page
		// number is sent, only a page size of 1000.
		param.put("UserId", SPUtils.getServerID(getActivity()));
		param.put("Pagesize", 1000);
		return param;
	}

	@Override
	public LiveListModelResponse getResponseParser(JSONObject object) {
		// The shared list is emptied before parsing, and the list told so, so the old rows are
		// gone even if parsing fails. Because of this, an empty reply ends with an empty list.
		MobileDeviceAdapter.liveBeans.clear();
		mLiveadapter.notifyDataSetChanged();
		try {
			mLiveList = new LiveListModelResponse(object);
			// The raw JSON is logged at error level only after a successful parse, because a
			// throwing constructor skips this line.
			Log.e("移动设备列表Json数据：", object.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			// Resetting to null means a failed parse never hands back the previous reply's object.
			mLiveList = null;
		}

		return mLiveList;
	}
}
