/*
 * Lists videos recorded in a local database and keeps download progress bars current.
 * initPrimaryFragment sets up the list, the DownloadManager helper and a ContentObserver. It fills
 * the adapter from LocalSqlUtils.queryLocalVideo only when an SD card is present, and otherwise
 * shows a toast. Between onResume and onPause the observer watches the download provider's URI.
 * Each change runs updateView, which walks the download ids kept in RainbocamApplication.LocPbMap.
 * The request hooks return null or 0 and onReadyData does nothing, so this fragment defines no
 * request of its own.
 */
package com.alrovio.rainbocam.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.loopj.android.http.RequestParams;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.adapter.LocVideoLvAdapter;
import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.rainbocam.bean.LocalVideoItem;
import com.alrovio.rainbocam.model.BasicResponse;
import com.alrovio.rainbocam.util.ComponentUtil;
import com.alrovio.rainbocam.util.DownloadManagerUtils;
import com.alrovio.rainbocam.util.LocalSqlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.List;

import org.json.JSONObject;

public class LocalVideoFragment extends FragmentGroup {

	private View view = null;
	private ListView local_video_lv;
	private LocalSqlUtils locSqlUtils;
	private LocVideoLvAdapter locVideoLvAdapter = null;
	private DownloadManager downloadManager = null;
	private List<LocalVideoItem> locVideoItems = null;
	private DownloadChangeObserver downloadObserver;
	private DownloadManagerUtils downloadManagerUtils;
	/**
	 * The download provider's per-app downloads URI, which onResume registers the observer on.
	 */
	public String downManagerObserverUri = "content://downloads/my_downloads";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.local_video, null);

		return view;
	}

	@Override
	protected void initPrimaryFragment() {
		local_video_lv = (ListView) view.findViewById(R.id.local_video_lv);
		local_video_lv.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
		locSqlUtils = new LocalSqlUtils(getActivity());
		downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
		downloadObserver = new DownloadChangeObserver();
		downloadManagerUtils = new DownloadManagerUtils(downloadManager);
		// Without an SD card, locVideoItems and locVideoLvAdapter stay null and the list view gets
		// no adapter.
		if (locSqlUtils.existSDCard()) {
			locVideoItems = locSqlUtils.queryLocalVideo();
			locVideoLvAdapter = new LocVideoLvAdapter(getActivity(), locVideoItems, downloadManager);
			local_video_lv.setAdapter(locVideoLvAdapter);

		} else {
			ComponentUtil.showToast(getActivity(), getActivity().getResources().getString(R.string.no_sd_card));
		}
	}

	@Override
	public void onReadyData(List list) {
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
	public BasicResponse getResponseParser(JSONObject object) {
		return null;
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

	class DownloadChangeObserver extends ContentObserver {

		public DownloadChangeObserver() {
			// A Handler built with no arguments uses the looper of the thread that creates the
			// observer. onChange callbacks are posted to that thread.
			super(new Handler());
		}

		@Override
		public void onChange(boolean selfChange) {
			updateView();
		}
	}

	public void updateView() {
		// Keys are download ids stored as strings, and Long.parseLong turns them back. A key of
		// "42" queries download 42; a non-numeric key throws NumberFormatException.
		for (String s : RainbocamApplication.LocPbMap.keySet()) {

			/** 根据downloadID查询出当前的下载状态、下载字节数和总字节数 */
			int[] bytesAndStatus = downloadManagerUtils.getBytesAndStatus(Long.parseLong(s));

			// Slot 1 of the returned array becomes the bar's maximum and slot 0 its progress. For
			// example, 512 in slot 0 and 2048 in slot 1 draw a bar a quarter full.
			ProgressBar locPb = RainbocamApplication.LocPbMap.get(s).getLocPb();
			locPb.setMax(bytesAndStatus[1]);
			locPb.setProgress(bytesAndStatus[0]);
			// The same numbers are written to the local database for this id: slot 1, then slot 0,
			// then slot 2 as the state.
			locSqlUtils.updateloadBytesAndState(s, bytesAndStatus[1], bytesAndStatus[0], bytesAndStatus[2]);
		}
	}

	@Override
	public void onPause() {
		// 注销监听
		super.onPause();
		// This pairs with the registration in onResume, so each resume adds one registration that
		// the next pause removes, and no updates arrive while paused.
		getActivity().getContentResolver().unregisterContentObserver(downloadObserver);

	}

	@Override
	public void onResume() {
		// 注册监听
		super.onResume();
		// notifyForDescendants is true, so changes on child URIs under this path, such as one
		// download's row, also trigger onChange.
		getActivity().getContentResolver().registerContentObserver(Uri.parse(downManagerObserverUri), true,
				downloadObserver);
	}

}
