/*
 * Shows a list of MyVideoItem rows in a ListView and wires each row's download, play, delete and
 * like controls. For each row, getView looks up the local video database by record id and checks
 * whether the expected .mp4 file exists, then picks either an active download button that queues a
 * DownloadManager request or an inert finished icon. mmVideoClickWidget attaches one listener that
 * expands the row, starts the player, or confirms and sends a server delete that drops the row
 * when the server reports success. When fromType is "OtherVideo", a like toggle replaces the
 * delete panel and reports changes through closeCollect and showCollect. Those calls and the bind
 * code all write the adapter-wide isCollected flag.
 */
package com.alrovio.rainbocam.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.activity.AlreadyLoginVideoPlayActivity;
import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.rainbocam.bean.CutVideoItem;
import com.alrovio.rainbocam.bean.LocalVideoItem;
import com.alrovio.rainbocam.bean.MyVideoItem;
import com.alrovio.rainbocam.common.NetConstants;
import com.alrovio.rainbocam.net.NetUtil;
import com.alrovio.rainbocam.util.ComponentUtil;
import com.alrovio.rainbocam.util.LocalSqlUtils;
import com.alrovio.rainbocam.util.SPUtils;
import com.alrovio.rainbocam.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的视频适配器
 */
public class MyVideoLvAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows, reach the download service, show toasts and dialogs, start the player
	 * activity and build LocalSqlUtils.
	 */
	private Context context;
	/**
	 * Built once in the constructor. It supplies the video folder name, the SD card check and the
	 * download records keyed by record id.
	 */
	private LocalSqlUtils localSqlUtils;
	/**
	 * This adapter's rows, set by the constructor. The delete handlers read the video id through
	 * this field.
	 */
	public List<MyVideoItem> cutVideoItems = new ArrayList<MyVideoItem>();
	/**
	 * Only the exact value "OtherVideo" switches rows to the like-toggle layout; any other value,
	 * null included, keeps the like button hidden.
	 */
	public String fromType;
	/**
	 * One flag for the whole adapter, not one per row. Each "OtherVideo" bind overwrites it, and
	 * each successful like or unlike reply sets it again, so it holds whichever of these happened
	 * last.
	 */
	private boolean isCollected;

	/**
	 * The list reference is kept as given. Later changes to it, by the caller or by the delete
	 * handlers, appear once notifyDataSetChanged runs.
	 */
	public MyVideoLvAdapter(Context context, List<MyVideoItem> cutVideoItems,String fromType) {
		this.context = context;
		this.cutVideoItems = cutVideoItems;
		this.fromType =fromType;
		localSqlUtils = new LocalSqlUtils(context);
	}
	
	@Override
	public int getCount() {
		// A null list and an empty list both report zero rows, so the ListView never asks for a
		// row from a null list.
		return cutVideoItems != null && cutVideoItems.size() > 0 ? cutVideoItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// There is no bounds check, so an out-of-range position throws as List.get does.
		return cutVideoItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift down by one for every row after a removed one.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Holder pattern: a new view is inflated once and its child lookups are cached in a
		// ViewHolder stored as its tag. A recycled view reuses that tag, so every piece of per-row
		// state below must be set again on each bind.
		final ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.my_cut_video_lv_group_item, null);
			vh.cut_video_group_layout = (LinearLayout) convertView.findViewById(R.id.cut_video_group_layout);
			vh.cut_video_child_layout = (LinearLayout) convertView.findViewById(R.id.cut_video_child_layout);
			vh.cut_video_child_download_layout = (LinearLayout) convertView
					.findViewById(R.id.cut_video_child_download_layout);
			vh.cut_video_child_delete_layout = (LinearLayout) convertView.findViewById(R.id.cut_video_child_delete_layout);
			vh.cut_video_group_video_pic = (ImageView) convertView.findViewById(R.id.cut_video_group_video_pic);
			vh.cut_video_group_play = (ImageView) convertView.findViewById(R.id.cut_video_group_play);
			vh.cut_video_group_pb = (ProgressBar) convertView.findViewById(R.id.cut_video_group_pb);
			vh.cut_video_group_title = (TextView) convertView.findViewById(R.id.cut_video_group_title);
			vh.cut_video_group_video_duration = (TextView) convertView.findViewById(R.id.cut_video_group_video_duration);
			vh.cut_video_group_video_desc = (TextView) convertView.findViewById(R.id.cut_video_group_video_desc);
			vh.iv_selector = (ImageView) convertView.findViewById(R.id.iv_selector);
			vh.tvDefaultDesc = (TextView) convertView.findViewById(R.id.tvDefaultDesc);
			vh.cut_video_child_download_iv = (ImageView) convertView
					.findViewById(R.id.cut_video_child_download_iv);
			vh.collect_item_toggle_othervideo= (Button) convertView.findViewById(R.id.collect_item_toggle_othervideo);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final MyVideoItem live = cutVideoItems.get(position);
		// In the "OtherVideo" list the delete panel is replaced by the like toggle, and the
		// toggle's icon is set from this row's Like value.
		if("OtherVideo".equals(fromType)){
			vh.cut_video_child_delete_layout.setVisibility(View.GONE);
			vh.collect_item_toggle_othervideo.setVisibility(View.VISIBLE);
			showCollectToggleBtnStatus(vh, live);
		}else{
			vh.collect_item_toggle_othervideo.setVisibility(View.GONE);
		}
		// The child panel and progress bar are hidden on every bind, so a recycled view does not
		// show the previous row's expanded panel.
		vh.cut_video_child_layout.setVisibility(View.GONE);
		vh.cut_video_group_pb.setVisibility(View.GONE);

		//播放按钮不显示
		vh.cut_video_group_play.setVisibility(View.GONE);
		// A local class, so onClick can use the enclosing method's final live and context. The
		// holder it receives is the same one bound to this row.
		class CollectOnClickListener implements OnClickListener{

			private ViewHolder vh;

			public CollectOnClickListener(ViewHolder vh,final MyVideoItem live) {
				this.vh = vh;
			}

			@Override
			public void onClick(View arg0) {
				switch (arg0.getId()) {
				case R.id.collect_item_toggle_othervideo:
					// The row's own Like value decides. The icon and toast switch at once, before
					// the server answers.
					if (isCollect(live)) {
						// Like is changed on the list's own item, so a later rebind of this row
						// reads the new value through isCollect even before the server answers.
						live.setLike("0");
						// 设置背景图
						vh.collect_item_toggle_othervideo.setBackgroundResource(R.drawable.player_like_default);
						Toast.makeText(context, "已取消关注", Toast.LENGTH_SHORT).show();

						closeCollect(vh.collect_item_toggle_othervideo, live);

					} else {
						live.setLike("1");
						// 设置背景图
						vh.collect_item_toggle_othervideo.setBackgroundResource(R.drawable.player_like_press);
						Toast.makeText(context, "已添加到关注设备列表", Toast.LENGTH_SHORT).show();
						showCollect(vh.collect_item_toggle_othervideo, live);
					}
					break;

				default:
					break;
				}
			}
			
		};
		// A new listener is made on every bind, so a recycled toggle always acts on the item now
		// shown in it, not on the row it showed before.
		CollectOnClickListener colectListener=new CollectOnClickListener(vh, live);
		
		if("OtherVideo".equals(fromType)){
			//关注监听
			vh.collect_item_toggle_othervideo.setOnClickListener(colectListener);
			showCollectToggleBtnStatus(vh, live);
		}
		
		// Title, duration and size each fall back to an empty string when null or empty, so a
		// recycled view never keeps the previous row's text.
		if (cutVideoItems.get(position).getTitle() != null && !"".equals(cutVideoItems.get(position).getTitle())) {
			vh.cut_video_group_title.setText(cutVideoItems.get(position).getTitle());
		} else {
			vh.cut_video_group_title.setText("");
		}
		if (cutVideoItems.get(position).getDuration() != null && !"".equals(cutVideoItems.get(position).getDuration())) {
			vh.cut_video_group_video_duration.setText(cutVideoItems.get(position).getDuration());
		} else {
			vh.cut_video_group_video_duration.setText("");
		}
		if (cutVideoItems.get(position).getVideoSize() != null && !"".equals(cutVideoItems.get(position).getVideoSize())) {
			vh.cut_video_group_video_desc.setText(cutVideoItems.get(position).getVideoSize());
		} else {
			vh.cut_video_group_video_desc.setText("");
		}
		// A null or empty URL shows the default drawable without calling ImageLoader.
		// ImageViewAware wraps the view, so the loader ties the request to that view as it is
		// recycled.
		if (cutVideoItems.get(position).getImageUrl() != null && !"".equals(cutVideoItems.get(position).getImageUrl())) {
			ImageLoader.getInstance().displayImage(cutVideoItems.get(position).getImageUrl(),
					new ImageViewAware(vh.cut_video_group_video_pic), RainbocamApplication.OPTIONS_VIDEO_BG_PHOTO);
		} else {
			vh.cut_video_group_video_pic.setImageResource(R.drawable.rain_default);
		}
		// Expected local path: storage root, then locVideoDir, then title, "_", record id and
		// ".mp4". For example, title "Beach" and record id "42" give
		// root/locVideoDir/Beach_42.mp4. The file name depends on the title, so a changed title
		// points to a different file.
		final File videoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
				+ localSqlUtils.locVideoDir + "/" + cutVideoItems.get(position).getTitle() + "_"
				+ cutVideoItems.get(position).getRecordId() + ".mp4");
		// The record and the file together choose among three states. No record shows a download
		// button. A record with the file present shows the finished icon and no action. A record
		// without the file shows a download button that first drops the old record.
		final LocalVideoItem locVideoItem = localSqlUtils.queryLocalVideoByRecordId(cutVideoItems.get(position)
				.getRecordId());
		if (locVideoItem == null) {
			vh.cut_video_child_download_iv.setImageResource(R.drawable.btn_download);
			vh.cut_video_child_download_layout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 如果文件存在 删除文件
							if (videoFile.exists()) {
								videoFile.delete();
							}
							DownloadManager downloadManager;
							long downloadId;
							// All download work depends on the SD card check. Without a card, a
							// toast is shown and nothing is queued or recorded.
							if (localSqlUtils.existSDCard()) {
								// Makes sure the public folder named by locVideoDir exists. The
								// result of mkdirs is not checked.
								File videoDir = Environment.getExternalStoragePublicDirectory(localSqlUtils.locVideoDir);
									if (!videoDir.exists() || !videoDir.isDirectory()) {
										videoDir.mkdirs();
									}
								DownloadManager.Request request = new DownloadManager.Request(Uri.parse(cutVideoItems
										.get(position).getVideoUrl()));
								
								String tempPath = Environment.getExternalStorageDirectory().getAbsolutePath();
								
								// The destination is videoFile, whose folder downloadPath decides;
								// a path outside the storage root sets no destination on the request.
								if(RainbocamApplication.downloadPath!=null){//不为空，修改过路径
								// contains is a substring test. With storage root R, a
								// downloadPath of R/Videos takes this branch, exactly R takes the
								// next one, and null takes the outer else.
								if (RainbocamApplication.downloadPath.contains(tempPath)
										&&!RainbocamApplication.downloadPath.equals(tempPath)) {// 包含，说明选择了当前文件夹的子文件夹
									// videoFile already lies in the chosen folder (see
									// LocalSqlUtils.locVideoDir), where the lookup above finds it.
									request.setDestinationUri(Uri.fromFile(videoFile));
								}else if (tempPath.equals(RainbocamApplication.downloadPath)) {// 等于，说明选择了当前目录
									request.setDestinationUri(Uri.fromFile(videoFile));
								} 
								}else{//为空，未修改过路径
									request.setDestinationUri(Uri.fromFile(videoFile));
								}
								
								request.setTitle(cutVideoItems.get(position).getTitle());
								// Hides the download from the system Downloads app; the adapter
								// tracks it only through the stored download id.
								request.setVisibleInDownloadsUi(false);
								downloadManager = (DownloadManager) context
										.getSystemService(Context.DOWNLOAD_SERVICE);
								// enqueue returns the id that is then stored with the row. The
								// next bind therefore finds a record and no longer offers a plain
								// download.
								downloadId = downloadManager.enqueue(request);
								localSqlUtils.insertLocalVideo(String.valueOf(downloadId), cutVideoItems.get(position));
								// Rebinding every row lets this row read its new record and change
								// its icon and click handler.
								MyVideoLvAdapter.this.notifyDataSetChanged();
							} else {
								ComponentUtil.showToast(context, context.getResources().getString(R.string.no_sd_card));
							}
				}
			});
		} else {// 循环，或暂停，或已存到本地
			// 如果文件存在，不显示任何
			if (videoFile.exists()) {
				// A record plus an existing file counts as finished: the icon changes and the row
				// offers no download action.
				vh.cut_video_child_download_iv.setImageResource(R.drawable.btn_download_no);
				// a recycled row must not keep the previous row's download
				vh.cut_video_child_download_layout.setOnClickListener(null);
			} else {// 不存在，删除数据库记录，之后重新下载
				// A record exists but the file does not, so the button is offered again and the
				// click rebuilds the download from scratch.
				vh.cut_video_child_download_iv.setImageResource(R.drawable.btn_download);
				vh.cut_video_child_download_layout.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
							if (localSqlUtils.existSDCard()) {
								// 删除数据库
								localSqlUtils.deleteLocalVideoitem(cutVideoItems.get(position).getRecordId());
								// 下载新的
								DownloadManager downloadManager;
								long downloadId;
								File videoDir = Environment.getExternalStoragePublicDirectory(localSqlUtils.locVideoDir);
								if (!videoDir.exists() || !videoDir.isDirectory()) {
									videoDir.mkdirs();
								}
								DownloadManager.Request request = new DownloadManager.Request(Uri.parse(cutVideoItems
										.get(position).getVideoUrl()));
								String tempPath = Environment.getExternalStorageDirectory().getAbsolutePath();
								
								if(RainbocamApplication.downloadPath!=null){//不为空，修改过路径
									if (RainbocamApplication.downloadPath.contains(tempPath)
											&&!RainbocamApplication.downloadPath.equals(tempPath)) {// 包含，说明选择了当前文件夹的子文件
										request.setDestinationUri(Uri.fromFile(videoFile));
									}else if (tempPath.equals(RainbocamApplication.downloadPath)) {// 等于，说明选择了当前目录
										request.setDestinationUri(Uri.fromFile(videoFile));
									} 
								}else{//未设置路径
									request.setDestinationUri(Uri.fromFile(videoFile));
								}
								
								
								
								request.setTitle(cutVideoItems.get(position).getTitle());
								request.setVisibleInDownloadsUi(false);
								downloadManager = (DownloadManager) context
										.getSystemService(Context.DOWNLOAD_SERVICE);
								downloadId = downloadManager.enqueue(request);
								localSqlUtils.insertLocalVideo(String.valueOf(downloadId), cutVideoItems.get(position));
								MyVideoLvAdapter.this.notifyDataSetChanged();
							} else {
								ComponentUtil.showToast(context, context.getResources().getString(R.string.no_sd_card));
							}

					}

				});
			}
		}
		// Click handlers for expand, play and delete are attached on every bind and replace those
		// left from the row this view showed before.
		mmVideoClickWidget(position, cutVideoItems, vh);
		return convertView;
	}

	/**
	 * One holder per inflated view. Fields are looked up once in getView and reused through the
	 * view's tag.
	 */
	static class ViewHolder {
		LinearLayout cut_video_group_layout;
		LinearLayout cut_video_child_layout;
		ImageView cut_video_group_video_pic;
		ImageView cut_video_group_play;
		ProgressBar cut_video_group_pb;
		TextView cut_video_group_video_duration;
		TextView cut_video_group_video_desc;
		TextView cut_video_group_title;
		LinearLayout cut_video_child_download_layout;
		LinearLayout cut_video_child_delete_layout;
		private ImageView iv_selector;
		ImageView cut_video_child_download_iv;
		TextView tvDefaultDesc;
		Button collect_item_toggle_othervideo;
	}

	/**
	 * Same dispatch as mmVideoClickWidget, but for CutVideoItem lists: it reads getVideoName and
	 * getVideoFilePath for the dialog text and the player.
	 */
	private void mVideoClickWidget(final int position, final List<CutVideoItem> items,
			final ViewHolder vh) {
		OnClickListener mVideoWidgetClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.cut_video_group_layout:
					if (vh.cut_video_child_layout.getVisibility() != View.VISIBLE) {
						vh.cut_video_child_layout.setVisibility(View.VISIBLE);
						vh.iv_selector.setImageResource(R.drawable.btn_menu_1);
					} else {
						vh.cut_video_child_layout.setVisibility(View.GONE);
						vh.iv_selector.setImageResource(R.drawable.btn_menu);
					}
					break;
				case R.id.cut_video_group_video_pic:// 播放
					Intent playIntent = new Intent(context, AlreadyLoginVideoPlayActivity.class);
					playIntent.putExtra("videoName", items.get(position).getVideoName());
					playIntent.putExtra("videoPath", items.get(position).getVideoFilePath());
					context.startActivity(playIntent);
					break;
				case R.id.cut_video_child_delete_layout:// 删除本视频片段

					String delete_msg = "删除\u201c" + items.get(position).getVideoName() + "\u201d的视频片段";
					ComponentUtil.showAlertDialog(context, context.getResources()
							.getString(R.string.rainbo_hint), delete_msg, context.getResources()
							.getString(R.string.rainbo_sure), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 删除网络视频
							RequestParams params = new RequestParams();
							// The video id comes from the adapter's MyVideoItem list at this
							// position, while a successful reply removes the entry from items.
							params.put(NetConstants.PUBLISH_VIDEOID, cutVideoItems.get(position).getVideoId());
							NetUtil.get(NetConstants.PUBLISH_DELETE_VIDEO, params, new AsyncHttpResponseHandler() {
								@Override
								public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
									String jsonStr = StringUtils.ByteToString(arg2);
									try {
										JSONObject object = new JSONObject(jsonStr);
										// A reply without a Status key shows no toast and changes
										// nothing.
										if (object.has("Status")) {
											if (object.getString("Status").equals("1")) {
												// 删除本条item
												items.remove(position);
												MyVideoLvAdapter.this.notifyDataSetChanged();
												ComponentUtil.showToast(context, context.getResources().getString(R.string.video_delete_success));
											} else {
												ComponentUtil.showToast(context, context.getResources().getString(R.string.video_delete_fail));
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();
										ComponentUtil.showToast(context, context.getResources().getString(R.string.video_delete_fail));
									}
								}

								@Override
								public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
									// The failure toast appends the endpoint and the query
									// parameters to the timeout message.
									ComponentUtil.showToast(context, context.getResources()
											.getString(R.string.errcode_network_response_timeout)
											+ NetConstants.PUBLISH_DELETE_VIDEO + params.toString());
								}

							});
						}
					}, context.getResources().getString(R.string.rainbo_cancel),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							});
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
	 * One listener serves three views and dispatches on the clicked view's id. position, items and
	 * vh are captured when the row is bound.
	 */
	private void mmVideoClickWidget(final int position, final List<MyVideoItem> items,
			final ViewHolder vh) {
		OnClickListener mVideoWidgetClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.cut_video_group_layout:
					// Toggles the child panel and swaps the selector icon to match. getView
					// collapses the panel again on the next bind.
					if (vh.cut_video_child_layout.getVisibility() != View.VISIBLE) {
						vh.cut_video_child_layout.setVisibility(View.VISIBLE);
						vh.iv_selector.setImageResource(R.drawable.btn_menu_1);
					} else {
						vh.cut_video_child_layout.setVisibility(View.GONE);
						vh.iv_selector.setImageResource(R.drawable.btn_menu);
					}
					break;
				case R.id.cut_video_group_video_pic:// 播放
					Intent playIntent = new Intent(context, AlreadyLoginVideoPlayActivity.class);
					playIntent.putExtra("videoName", items.get(position).getTitle());
					// The player receives the remote video URL as videoPath, not the local file
					// path built in getView.
					playIntent.putExtra("videoPath", items.get(position).getVideoUrl());
					context.startActivity(playIntent);
					break;
				case R.id.cut_video_child_delete_layout:// 删除本视频片段

					String delete_msg = "删除\u201c" + items.get(position).getTitle() + "\u201d的视频片段";
					// Only the confirm button sends the delete request; the cancel listener does
					// nothing, so cancelling leaves the list unchanged.
					ComponentUtil.showAlertDialog(context, context.getResources()
							.getString(R.string.rainbo_hint), delete_msg, context.getResources()
							.getString(R.string.rainbo_sure), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 删除网络视频
							RequestParams params = new RequestParams();
							// The id is read from this adapter's list while the removal below goes
							// through items. getView passes that same list, so both refer to one
							// row. position is the index from bind time.
							params.put(NetConstants.PUBLISH_VIDEOID, cutVideoItems.get(position).getVideoId());
							NetUtil.get(NetConstants.PUBLISH_DELETE_VIDEO, params, new AsyncHttpResponseHandler() {
								@Override
								public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
									String jsonStr = StringUtils.ByteToString(arg2);
									try {
										JSONObject object = new JSONObject(jsonStr);
										// Only Status "1" removes the row. getString also turns a
										// numeric 1 into "1". Any other status shows the failure
										// toast, a missing key does nothing, and unparsable JSON
										// shows the failure toast.
										if (object.has("Status")) {
											if (object.getString("Status").equals("1")) {
												// 删除本条item
												items.remove(position);
												MyVideoLvAdapter.this.notifyDataSetChanged();
												ComponentUtil.showToast(context, context.getResources().getString(R.string.video_delete_success));
											} else {
												ComponentUtil.showToast(context, context.getResources().getString(R.string.video_delete_fail));
											}
										}
									} catch (JSONException e) {
										e.printStackTrace();
										ComponentUtil.showToast(context, context.getResources().getString(R.string.video_delete_fail));
									}
								}

								@Override
								public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
									ComponentUtil.showToast(context, context.getResources()
											.getString(R.string.errcode_network_response_timeout)
											+ NetConstants.PUBLISH_DELETE_VIDEO + params.toString());
								}

							});
						}
					}, context.getResources().getString(R.string.rainbo_cancel),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							});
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
	 * 取消关注服务器
	 */
	private void closeCollect(final Button btn_toggle_collect, MyVideoItem live) {
		// Sends the unlike request: UserId from SPUtils.getWXID, Type "2", the item's VideoId and
		// Status 0. The caller has already changed the icon and Like value, and nothing here
		// reverts them on failure.
		RequestParams params = new RequestParams();
		params.put("UserId", SPUtils.getWXID(context));
		params.put("Type", "2");
		params.put("VideoId", live.getVideoId());
		params.put("Status", 0);
		Log.e("关注地址closeCollect：", "interface/deviceVideoLike.htm?" + params.toString());
		// The path keeps a trailing "?"; NetUtil.get receives it together with params, as the log
		// line above shows.
		NetUtil.get("interface/deviceVideoLike.htm?", params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				try {
					// Decodes the body with the platform default charset, while the delete
					// handlers use StringUtils.ByteToString.
					JSONObject obj = new JSONObject(new String(arg2));
					if (obj != null && obj.has("Status")) {
						// A non-numeric Status makes getInt throw JSONException. It is caught
						// below and only printed, so isCollected stays as it was.
						int Status = obj.getInt("Status");
						switch (Status) {
						case 0:
							// 操作失败
							Log.e("关注地址closeCollect_status==0：", Status + "");
							break;
						case 1:
							// 操作成功
							Log.e("关注地址closeCollect_status==0：", Status + "");
							// Only a reply with Status 1 clears the flag. Status 0, other values
							// and network failures are only logged.
							isCollected = false;
							break;

						default:
							Log.e("关注地址closeCollect_无status：", "失败");
							break;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				Log.e("关注地址closeCollect_onFailure：", "失败");
			}
		});
	}

	/**
	 * 关注服务器
	 */
	private void showCollect(final Button btn_toggle_collect, MyVideoItem live) {
		// Sends the like request with the same fields as closeCollect but Status 1. Only a reply
		// with Status 1 sets isCollected true; every other outcome is only logged.
		RequestParams params = new RequestParams();
		params.put("UserId", SPUtils.getWXID(context));
		params.put("Type", "2");
		params.put("VideoId", live.getVideoId());
		params.put("Status", 1);
		Log.e("关注地址showCollect：", "interface/deviceVideoLike.htm?" + params.toString());
		NetUtil.get("interface/deviceVideoLike.htm?", params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				try {
					JSONObject obj = new JSONObject(new String(arg2));
					if (obj != null && obj.has("Status")) {
						int Status = obj.getInt("Status");
						switch (Status) {
						case 0:
							// 操作失败
							Log.e("关注地址showCollect_status==1：", Status + "");
							break;
						case 1:
							// 操作成功
							Log.e("关注地址showCollect_status==1：", Status + "");
							isCollected = true;
							break;

						default:
							Log.e("关注地址showCollect_无status：", "失败");
							break;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				Log.e("关注地址showCollect_onFailure：", "失败");
			}
		});
	}
	/**
	 * 判断设备视频是否关注，显示关注按钮
	 */
	public void showCollectToggleBtnStatus(ViewHolder vh, MyVideoItem live) {
		// This sets both the icon and the adapter-wide flag.
		if (isCollect(live)) {
			// A liked row gets the pressed heart, matching what the click handler sets after a
			// like.
			vh.collect_item_toggle_othervideo.setBackgroundResource(R.drawable.player_like_press);
			isCollected = true;
		} else {
			vh.collect_item_toggle_othervideo.setBackgroundResource(R.drawable.player_like_default);
			isCollected = false;
		}
	}
	
	/**
	 * 判断是否关注
	 */
	private boolean isCollect(MyVideoItem live) {
		// Only the exact string "1" counts as liked. Null, "0" and any other value read as not
		// liked, so a missing Like value shows the default icon.
		return "1".equals(live.getLike());
	}

};
