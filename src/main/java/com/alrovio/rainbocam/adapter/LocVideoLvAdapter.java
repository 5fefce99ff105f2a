/*
 * Binds a list of locally saved video records to rows that show a thumbnail, title, duration,
 * description and a download progress bar, and wires taps to expand a row, play the saved file or
 * delete it. The file path for play and delete is built the same way: external storage, then the
 * directory held by LocalSqlUtils, then the video name and record id, so both act on one file. For
 * any record whose download state is not successful, the row's ProgressBar is stored in the
 * application-wide LocPbMap under the record's download id, where other code can reach the bar on
 * screen. Deleting removes the DownloadManager entry, the file, the database record and the list
 * element, then refreshes the list.
 */
package com.alrovio.rainbocam.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.activity.AlreadyLoginVideoPlayActivity;
import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.rainbocam.bean.LocalProBarBean;
import com.alrovio.rainbocam.bean.LocalVideoItem;
import com.alrovio.rainbocam.util.ComponentUtil;
import com.alrovio.rainbocam.util.LocalSqlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.File;
import java.util.List;

public class LocVideoLvAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied, so removals made on delete also shrink the caller's list.
	 */
	private List<LocalVideoItem> locVideoItems;
	private Context context;
	private LocalSqlUtils localSqlUtils;

	/**
	 * Used here only to remove a record's download entry when the user confirms a delete.
	 */
	private DownloadManager downloadManager;

	public LocVideoLvAdapter(Context context, List<LocalVideoItem> locVideoItems, DownloadManager downloadManager) {
		this.context = context;
		this.locVideoItems = locVideoItems;
		this.downloadManager = downloadManager;
		// Supplies the video directory name used in file paths and deletes database records by
		// record id.
		localSqlUtils = new LocalSqlUtils(context);
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows, so getView is never asked for a position in that
		// case.
		if (locVideoItems != null && locVideoItems.size() > 0) {
			return locVideoItems.size();
		} else {
			return 0;
		}

	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// A recycled row keeps its ViewHolder in the view tag, so the findViewById lookups run
		// only when a row is first inflated.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.local_video_lv_group_item, null);
			vh.cut_video_group_layout = (LinearLayout) convertView.findViewById(R.id.cut_video_group_layout);
			vh.cut_video_child_layout = (LinearLayout) convertView.findViewById(R.id.cut_video_child_layout);
			vh.cut_video_child_delete_layout = (LinearLayout) convertView.findViewById(R.id.cut_video_child_delete_layout);
			vh.cut_video_group_video_pic = (ImageView) convertView.findViewById(R.id.cut_video_group_video_pic);
			vh.cut_video_group_play = (ImageView) convertView.findViewById(R.id.cut_video_group_play);
			vh.cut_video_group_pb = (ProgressBar) convertView.findViewById(R.id.cut_video_group_pb);
			vh.cut_video_group_title = (TextView) convertView.findViewById(R.id.cut_video_group_title);
			vh.cut_video_group_video_duration = (TextView) convertView.findViewById(R.id.cut_video_group_video_duration);
			vh.cut_video_group_video_desc = (TextView) convertView.findViewById(R.id.cut_video_group_video_desc);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// A recycled row may have been left expanded by a tap, so the child panel is collapsed on
		// every bind.
		vh.cut_video_child_layout.setVisibility(View.GONE);
		vh.cut_video_group_play.setVisibility(View.GONE);

		// A null or empty name still writes empty text, so a recycled row never keeps the previous
		// item's title; the same holds for duration and description below.
		if (locVideoItems.get(position).getLocVideoName() != null && !"".equals(locVideoItems.get(position).getLocVideoName())) {
			vh.cut_video_group_title.setText(locVideoItems.get(position).getLocVideoName());
		} else {
			vh.cut_video_group_title.setText("");
		}
		if (locVideoItems.get(position).getLocVideoDuration() != null && !"".equals(locVideoItems.get(position).getLocVideoDuration())) {
			vh.cut_video_group_video_duration.setText(locVideoItems.get(position).getLocVideoDuration());
		} else {
			vh.cut_video_group_video_duration.setText("");
		}
		if (locVideoItems.get(position).getLocVideoDesc() != null && !"".equals(locVideoItems.get(position).getLocVideoDesc())) {
			vh.cut_video_group_video_desc.setText(locVideoItems.get(position).getLocVideoDesc());
		} else {
			vh.cut_video_group_video_desc.setText("");
		}

		// The screenshot is handed to ImageLoader to load into the thumbnail; without one, the
		// default drawable replaces whatever a recycled row showed.
		if (locVideoItems.get(position).getLocVideoScreenshot() != null && !"".equals(locVideoItems.get(position).getLocVideoScreenshot())) {
			ImageLoader.getInstance().displayImage(
					locVideoItems.get(position).getLocVideoScreenshot(), new ImageViewAware(vh.cut_video_group_video_pic),
					RainbocamApplication.OPTIONS_VIDEO_BG_PHOTO);
		} else {
			vh.cut_video_group_video_pic.setImageResource(R.drawable.rain_default);
		}

		// With a total of 2000 and 500 downloaded, the bar has max 2000 and progress 500, so it is
		// a quarter full; a zero total resets both to 0.
		if (locVideoItems.get(position).getLocVideoTotalSize() != 0) {
			vh.cut_video_group_pb.setMax(locVideoItems.get(position).getLocVideoTotalSize());
			vh.cut_video_group_pb.setProgress(locVideoItems.get(position).getLocHasDownloadSize());
		} else {
			vh.cut_video_group_pb.setMax(0);
			vh.cut_video_group_pb.setProgress(0);
		}

		// Every state other than STATUS_SUCCESSFUL, such as pending, running, paused or failed,
		// keeps the bar visible and registered.
		if (locVideoItems.get(position).getLocDownloadState() != DownloadManager.STATUS_SUCCESSFUL) {
			vh.cut_video_group_pb.setVisibility(View.VISIBLE);
			// An existing bean for this download id is reused and only its bar reference is
			// replaced, because the recycled row may now hold a different ProgressBar.
			LocalProBarBean locPbBean = RainbocamApplication.LocPbMap.get(locVideoItems.get(position).getLocDownloadId());
			if (locPbBean == null) {
				locPbBean = new LocalProBarBean();
			}
			locPbBean.setLocPb(vh.cut_video_group_pb);
			RainbocamApplication.LocPbMap.put(locVideoItems.get(position).getLocDownloadId(), locPbBean);
		} else {
			vh.cut_video_group_pb.setVisibility(View.GONE);
		}

		// Listeners are attached again on each bind so they capture this row's position and
		// holder, not those of the item the view last showed.
		mVideoClickWidget(position, locVideoItems, vh);

		return convertView;
	}

	/**
	 * video widget listener
	 * 
	 * @param position
	 * @param items
	 * @param vh
	 */
	private void mVideoClickWidget(final int position, final List<LocalVideoItem> items, final ViewHolder vh) {
		// One listener serves the header, thumbnail and delete views and picks its action from the
		// clicked view's id.
		View.OnClickListener mVideoWidgetClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.cut_video_group_layout:
					// Each tap on the header flips the child panel between shown and hidden.
					if (vh.cut_video_child_layout.getVisibility() != View.VISIBLE) {
						vh.cut_video_child_layout.setVisibility(View.VISIBLE);
					} else {
						vh.cut_video_child_layout.setVisibility(View.GONE);
					}

					break;

				case R.id.cut_video_group_video_pic:
					// For a video named clip with record id 7 the path is the external storage
					// root, then the locVideoDir folder, then clip_7.mp4.
					String locPlayVideoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + localSqlUtils.locVideoDir + "/"
							+ items.get(position).getLocVideoName() + "_" + items.get(position).getLocVideoRecordId() + ".mp4";

					File videoFile = new File(locPlayVideoPath);
					
					// Playback starts only if that file is on disk; otherwise a toast says the
					// video does not exist.
					if (videoFile.exists()) {
						Intent playIntent = new Intent(context, AlreadyLoginVideoPlayActivity.class);
						playIntent.putExtra("videoName", items.get(position).getLocVideoName());
						playIntent.putExtra("videoPath", locPlayVideoPath);
						context.startActivity(playIntent);
					}else {
						ComponentUtil.showToast(context, context.getResources().getString(R.string.loc_video_no_exist));
					}


					break;

				case R.id.cut_video_child_delete_layout:

					// The confirmation message names the video being removed.
					if (items != null && items.size() > 0) {
						final String delete_msg = "删除“" + items.get(position).getLocVideoName() + "”的视频片段";
						ComponentUtil.showAlertDialog(context, context.getResources().getString(R.string.rainbo_hint), delete_msg,
								context.getResources().getString(R.string.rainbo_sure), new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										// The download id is stored as a string and must parse as
										// a long, or Long.parseLong throws before anything is
										// deleted.
										downloadManager.remove(Long.parseLong(items.get(position).getLocDownloadId()));

										// 2，删除记录位置的视频资源
										File videoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
												+ localSqlUtils.locVideoDir + "/" + items.get(position).getLocVideoName() + "_"
												+ items.get(position).getLocVideoRecordId() + ".mp4");

										if (videoFile.exists()) {
											videoFile.delete();
										}
										// The database record goes after the file and before the
										// list element, so the list is changed only once storage
										// and database are cleared.
										localSqlUtils.deleteLocalVideoitem(items.get(position).getLocVideoRecordId());
										// position is an int, so this removes by index from the
										// same list the adapter reads.
										items.remove(position);
										notifyDataSetChanged();
									}
								}, context.getResources().getString(R.string.rainbo_cancel), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {

									}
								});
					}
					break;

				default:
					break;
				}
			}
		};

		vh.cut_video_group_layout.setOnClickListener(mVideoWidgetClickListener);
		vh.cut_video_child_delete_layout.setOnClickListener(mVideoWidgetClickListener);
		vh.cut_video_group_video_pic.setOnClickListener(mVideoWidgetClickListener);

	}

	/**
	 * Caches the row's child views in its tag so binding skips repeated lookups.
	 */
	static class ViewHolder {

		LinearLayout cut_video_group_layout;
		LinearLayout cut_video_child_layout;
		ImageView cut_video_group_video_pic;
		ImageView cut_video_group_play;
		ProgressBar cut_video_group_pb;
		TextView cut_video_group_title;
		TextView cut_video_group_video_duration;
		TextView cut_video_group_video_desc;

		LinearLayout cut_video_child_delete_layout;
	}
}
