/*
 * Shows the user's published videos in a plain list that loads ten at a time and adds each page
 * below the last as the user scrolls to the bottom. loadData fetches one page with AUtils.download
 * and parses the JSON by hand into MyVideoItem objects. It adds them to myVideoItems, the list the
 * adapter was built on, and then notifies the adapter. isLoading guards against overlapping
 * requests: loadData sets it, a parsed response clears it, and onScroll asks for the next page
 * only while it is false. currentPage starts at 1 and is raised before each further page.
 */
package com.alrovio.rainbocam.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.adapter.MyVideoLvAdapter;
import com.alrovio.rainbocam.bean.MyVideoBean;
import com.alrovio.rainbocam.bean.MyVideoItem;
import com.alrovio.rainbocam.util.AUtils;
import com.alrovio.rainbocam.util.SPUtils;
import com.alrovio.showtime.utils.SharePreferenceUtilShowtime;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublishVideoFragment extends Fragment {

	private View view = null;
	private ListView cutVideoLv;
	private MyVideoLvAdapter myCutVideoLvAdapter = null;
	/**
	 * Backing list shared with myCutVideoLvAdapter; rows grow only by adding to this list, and the
	 * adapter is never replaced.
	 */
	private List<MyVideoItem> myVideoItems = new ArrayList<MyVideoItem>();
	private MyVideoBean myVideoBean;
	private SharePreferenceUtilShowtime prefs;
	private TextView tv;
	private boolean isLoading = false;
	private int currentPage = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_cut_video, null);
		prefs = new SharePreferenceUtilShowtime(getActivity(), "saveUser");

		cutVideoLv = (ListView) view.findViewById(R.id.my_cut_video_lv);
		tv = (TextView) view.findViewById(R.id.testTv);
		
		myCutVideoLvAdapter = new MyVideoLvAdapter(getActivity(),
				myVideoItems,"PublishVideo");
		cutVideoLv.setAdapter(myCutVideoLvAdapter);

		cutVideoLv.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// load the next page once the end of a non-empty list is visible
				if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount == totalItemCount)
						&& isLoading == false) {
					// Example: page 1 brings 10 rows; when row 10 is fully in view, currentPage
					// becomes 2 and the next request sends Page=2.
					currentPage++;
					loadData();
				}
			}
		});
		loadData();
		return view;
	}

	private void loadData() {
		isLoading = true;
		AUtils.download("http://videohost.example/videoLive/GetVideoList.htm?"
				+ "UserId=" + SPUtils.getWXID(getActivity()) + "&Type=0"
				+ "&PageSize=10" + "&Page=" + currentPage,
				new AUtils.Callback() {

					@Override
					public boolean isCancelled(String url) {
						return false;
					}

					@Override
					public void response(String url, byte[] data) {
						try {
							// Bytes are decoded as UTF-8; any exception from here on is printed,
							// and the rest of the block, including the adapter notify and the
							// isLoading reset, is skipped.
							String json = new String(data, "UTF-8");
							JSONObject objJSONObject = new JSONObject(json);
							List<MyVideoBean> myList = new ArrayList<MyVideoBean>();
							// A new bean is created for every response. Keys that are missing are
							// left unset, and without "List" the bean gets no item list. Each page's
							// items are added to the list the adapter shows.
							myVideoBean = new MyVideoBean();
							if (objJSONObject.has("List")) {
								JSONArray jsonList = objJSONObject
										.getJSONArray("List");
								for (int i = 0; i < jsonList.length(); i++) {
									MyVideoItem cvItem = new MyVideoItem();
									JSONObject itemObj = jsonList
											.getJSONObject(i);
									if (itemObj.has("VideoId")) {
										cvItem.setVideoId(itemObj
												.getString("VideoId"));
									}
									if (itemObj.has("RecordId")) {
										cvItem.setRecordId(itemObj
												.getString("RecordId"));
									}
									if (itemObj.has("Like")) {
										cvItem.setLike(itemObj
												.getString("Like"));
									}
									if (itemObj.has("Title")) {
										cvItem.setTitle(itemObj
												.getString("Title"));
									}
									if (itemObj.has("Duration")) {
										cvItem.setDuration(itemObj
												.getString("Duration"));
									}
									if (itemObj.has("ImageUrl")) {
										cvItem.setImageUrl(itemObj
												.getString("ImageUrl"));
									}
									if (itemObj.has("VideoUrl")) {
										cvItem.setVideoUrl(itemObj
												.getString("VideoUrl"));
									}
									if (itemObj.has("VideoSize")) {
										cvItem.setVideoSize(itemObj
												.getString("VideoSize"));
									}
									if (itemObj.has("PublishDate")) {
										cvItem.setPublishDate(itemObj
												.getString("PublishDate"));
									}
									// Items are added to the list the adapter already holds, so
									// earlier pages stay on screen and the new ones follow them.
									myVideoItems.add(cvItem);
								}
								myVideoBean.setMyItemList(myVideoItems);
							}
							if (objJSONObject.has("totalCount")) {
								myVideoBean.setVideoTotalCount(objJSONObject
										.getString("totalCount"));
							}
							if (objJSONObject.has("totalPage")) {
								myVideoBean.setVideoTotalPage(objJSONObject
										.getString("totalPage"));
							}
							myList.add(myVideoBean);
							// The notify comes after the items are added, so the view redraws with
							// the new rows; only after that is isLoading cleared, which lets the
							// next scroll to the bottom fetch the following page.
							myCutVideoLvAdapter.notifyDataSetChanged();
							isLoading = false;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});
	}

}
