/*
 * List adapter for followed videos, one row per AttentionVideoBean, showing title, duration,
 * publish date and thumbnail; tapping the thumbnail opens playback with the video URL. The source
 * string given at construction only changes one label. Long-pressing a row deletes that item and
 * refreshes the list. Rows reuse views through a ViewHolder kept in the view tag.
 */
package com.alrovio.rainbocam.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.alrovio.rainbocam.bean.AttentionVideoBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class AttentionVideoAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Kept by reference, so a long-press deletion also shrinks the list the caller passed in.
	 */
	private List<AttentionVideoBean> cutVideoItems ;
	
	/**
	 * Source marker that getView compares with "AttentionVideo".
	 */
	private String fromType;
	
	public AttentionVideoAdapter(Context context, List<AttentionVideoBean> cutVideoItems,String from) {
		this.context = context;
		this.cutVideoItems = cutVideoItems;
		this.fromType = from;
	}
	
	@Override
	public int getCount() {
		return (cutVideoItems != null && cutVideoItems.size() > 0) ? cutVideoItems.size() : 0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_attention_video, null);
			vh.video_video_group_layout = (LinearLayout) convertView.findViewById(R.id.video_video_group_layout);
			vh.video_video_group_video_pic = (ImageView) convertView.findViewById(R.id.video_video_group_video_pic);
			vh.video_video_group_play = (ImageView) convertView.findViewById(R.id.video_video_group_play);
			vh.video_video_group_pb = (ProgressBar) convertView.findViewById(R.id.video_video_group_pb);
			vh.video_video_group_title = (TextView) convertView.findViewById(R.id.video_video_group_title);
			vh.video_video_group_video_duration = (TextView) convertView.findViewById(R.id.video_video_group_video_duration);
			vh.video_video_group_video_desc = (TextView) convertView.findViewById(R.id.video_video_group_video_desc);
			
			vh.tvAttentionVideoDesc = (TextView) convertView.findViewById(R.id.tvAttentionVideoDesc);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		vh.video_video_group_pb.setVisibility(View.GONE);
		vh.video_video_group_play.setVisibility(View.GONE);

		// Only the "AttentionVideo" source sets this label to the date string; other sources keep
		// the text from the layout.
		if("AttentionVideo".equals(fromType)){
			vh.tvAttentionVideoDesc.setText(R.string.cut_video_group_video_date);
		}
		
		// Title, duration and date each fall back to "", so a recycled row never shows an earlier
		// item's values.
		if(cutVideoItems.get(position).getTitle()!=null&&!"".equals(cutVideoItems.get(position).getTitle())){
			vh.video_video_group_title.setText(cutVideoItems.get(position).getTitle());
		}else{
			vh.video_video_group_title.setText("");
		}
		
		if(cutVideoItems.get(position).getDuration()!=null&&!"".equals(cutVideoItems.get(position).getDuration())){
			vh.video_video_group_video_duration.setText(cutVideoItems.get(position).getDuration());
		}else{
			vh.video_video_group_video_duration.setText("");
		}
		
		if(cutVideoItems.get(position).getPublishDate()!=null&&!"".equals(cutVideoItems.get(position).getPublishDate())){
			vh.video_video_group_video_desc.setText(cutVideoItems.get(position).getPublishDate());
		}else{
			vh.video_video_group_video_desc.setText("");
		}
		
		// Without an image URL the default drawable is set, which replaces any thumbnail left on a
		// recycled row.
		if(cutVideoItems.get(position).getImageUrl()!=null&&!"".equals(cutVideoItems.get(position).getImageUrl())){
			ImageLoader.getInstance().displayImage(cutVideoItems.get(position).getImageUrl(),
					new ImageViewAware(vh.video_video_group_video_pic), RainbocamApplication.OPTIONS_VIDEO_BG_PHOTO);
		}else{
			vh.video_video_group_video_pic.setImageResource(R.drawable.rain_default);
		}
		
		/*********************点击事件监听***********************/
		mmVideoClickWidget(position, cutVideoItems, vh);
		
		// The position is the one captured at bind time. Long-pressing row 2 of 5 removes index 2,
		// and the list redraws with 4 rows. Returning true consumes the long press so it is not
		// also delivered as a click.
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View arg0) {
				cutVideoItems.remove(position);
				notifyDataSetChanged();
				return true;
			}
		});
		return convertView;
	}
	
	/**
	 * 视频模块点击响应事件集合
	 * @param position
	 * @param items 
	 * @param vh 
	 */
	private void mmVideoClickWidget(final int position, final List<AttentionVideoBean> items, ViewHolder vh) {
		// A new listener is built on each bind so that it captures the current position.
		View.OnClickListener mVideoWidgetClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent playIntent ;
				// Only the thumbnail id matches, so clicks on the row layout do nothing. Playback
				// receives "videoName" and "videoPath", which differ from the extras the device
				// list sends.
				switch (v.getId()) {
				case R.id.video_video_group_video_pic://播放点击
					playIntent = new Intent(context,
							AlreadyLoginVideoPlayActivity.class);
					playIntent.putExtra("videoName", items.get(position).getTitle());
					playIntent.putExtra("videoPath", items.get(position).getVideoUrl());
				    context.startActivity(playIntent);
					break;
				}
			}
		};

		vh.video_video_group_layout.setOnClickListener(mVideoWidgetClickListener);//整个条目布局响应事件
		vh.video_video_group_video_pic.setOnClickListener(mVideoWidgetClickListener);//播放点击
	}
	
	/**
	 * Views looked up once when a row is inflated and reused on every later bind.
	 */
	static class ViewHolder{
		LinearLayout video_video_group_layout;
		ImageView video_video_group_video_pic;//摄像头照片
		ImageView video_video_group_play;//视频播放
		ProgressBar video_video_group_pb;//下载进度
		TextView video_video_group_title;//视频标题
		TextView video_video_group_video_duration;//视频时长
		TextView video_video_group_video_desc;//视频描述
		
		TextView tvAttentionVideoDesc;
		
		ImageView video_video_child_download_iv;//下载
	}
	
}
