/*
 * Shows the user's devices in a pull-to-refresh list backed by a LiveAdapter in "device" mode. The
 * base class's onLoadData is called from onCreateView, again from onStart, and on every pull. The
 * overrides below supply the request path, the parameters and a JSON parser. onReadyData swaps the
 * received list into the adapter and closes the refresh indicator. The host activity is cast to
 * HomeActivity, which getApiParmars asks for the user.
 */
package com.alrovio.rainbocam.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.activity.HomeActivity;
import com.alrovio.rainbocam.adapter.LiveAdapter;
import com.alrovio.rainbocam.bean.LiveBean;
import com.alrovio.rainbocam.bean.UserInforBean;
import com.alrovio.rainbocam.model.LiveListModelResponse;
import com.alrovio.rainbocam.util.LogUtil;
import com.alrovio.rainbocam.util.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pull-to-refresh list of the user's devices, kept in its adapter's liveBeans.
 */
public class DeviceListFragment extends BaseFragment<LiveBean, LiveListModelResponse> {
	private PullToRefreshListView mPullRefreshListView;
	private LiveAdapter mLiveadapter;
	/**
	 * Sent as the page number with each request. It stays at 1 in this class, so with a page size
	 * of 1000 every load asks for page 1.
	 */
	private int currentPage = 1;
	private LiveListModelResponse mLiveList;
	private static final String TAG = "LiveListFragment";
	private String type = "device";
	protected HomeActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Throws ClassCastException unless the host is a HomeActivity. The adapter, the refresh
		// label and getApiParmars all use this field.
		activity = (HomeActivity) getActivity();
		View view = inflater.inflate(R.layout.frag_device, null);
		super.onLoadData();
		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
		init();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		super.onLoadData();
		// Puts the list into its refreshing state. The onRefreshComplete call in onReadyData ends
		// it.
		mPullRefreshListView.setRefreshing(false);
	}

	private void init() {
		mLiveadapter = new LiveAdapter(activity, type, "DeviceListFragment");
		// Mode.BOTH allows pulling from either end. Both directions reach the same onRefresh and
		// reload the whole list.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// The current time, with abbreviated date and time, becomes the header's
				// last-updated label before the reload starts.
				String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				reFresh();
			}
		});

		mPullRefreshListView.setAdapter(mLiveadapter);
	}

	private void reFresh() {
		super.onLoadData();
	}

	@Override
	public int setResponseType() {

		return 1;
	}

	@Override
	public String getApi() {
		return "interface/lives.htm?";
	}

	@Override
	public RequestParams getApiParmars() {
		UserInforBean user = activity.getUserInfor();
		RequestParams param = new RequestParams();
		if (user != null) {
			// The user object only decides whether parameters are added. The id actually sent
			// comes from SPUtils.getWXID.
			param.put("UserId", SPUtils.getWXID(getActivity()));
			param.put("Pagesize", 1000);
			param.put("Page", currentPage);

		} else {
			// With no user, a long toast is shown and the parameters are returned empty.
			Toast.makeText(activity, "用户id不能为空", Toast.LENGTH_LONG).show();
		}

		return param;
	}

	@Override
	public void onReadyData(List<LiveBean> list) {
		// A null list leaves the current rows in place, but the refresh indicator is still closed
		// below.
		if (list != null) {
			// The received list is assigned by reference, not copied.
			mLiveadapter.liveBeans = list;
			LogUtil.info(TAG, list.toString());
			mLiveadapter.notifyDataSetChanged();
		}
		mPullRefreshListView.onRefreshComplete();
	}

	@Override
	public LiveListModelResponse getResponseParser(JSONObject object) {
		try {
			// If the constructor throws JSONException, mLiveList keeps the last successful parse,
			// or null before the first one, and that is what is returned.
			mLiveList = new LiveListModelResponse(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mLiveList;
	}

}
