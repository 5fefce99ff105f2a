/*
 * List adapter that shows followed devices, one row per AttentionDeviceBean, with the device name
 * and a screenshot; tapping the screenshot opens playback for that device. Rows reuse inflated
 * views through a ViewHolder kept in the view tag. Every bind rewrites the title, the image and
 * the listeners, so a recycled row carries nothing over from its earlier position.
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
import com.alrovio.rainbocam.bean.AttentionDeviceBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class AttentionDeviceAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Kept by reference, so the caller's later changes to this list show up after
	 * notifyDataSetChanged.
	 */
	private List<AttentionDeviceBean> cutVideoItems ;
	
	public AttentionDeviceAdapter(Context context, List<AttentionDeviceBean> cutVideoItems) {
		this.context = context;
		this.cutVideoItems = cutVideoItems;
	}
	
	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows.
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
					R.layout.item_attention_device, null);
			vh.device_video_group_layout = (LinearLayout) convertView.findViewById(R.id.device_video_group_layout);
			vh.device_video_group_video_pic = (ImageView) convertView.findViewById(R.id.device_video_group_video_pic);
			vh.device_video_group_play = (ImageView) convertView.findViewById(R.id.device_video_group_play);
			vh.device_video_group_pb = (ProgressBar) convertView.findViewById(R.id.device_video_group_pb);
			vh.device_video_group_title = (TextView) convertView.findViewById(R.id.device_video_group_title);
			vh.device_video_group_video_duration = (TextView) convertView.findViewById(R.id.device_video_group_video_duration);
			vh.device_video_group_video_desc = (TextView) convertView.findViewById(R.id.device_video_group_video_desc);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// The progress bar and play icon are hidden on every bind in this list.
		vh.device_video_group_pb.setVisibility(View.GONE);
		vh.device_video_group_play.setVisibility(View.GONE);
		
		// A null or empty name shows blank text instead of the title left on a recycled row.
		if(cutVideoItems.get(position).getName()!=null&&!"".equals(cutVideoItems.get(position).getName())){
			vh.device_video_group_title.setText(cutVideoItems.get(position).getName());
		}else{
			vh.device_video_group_title.setText("");
		}
		
		if(cutVideoItems.get(position).getDeviceId()!=null){
			if((!"".equals(cutVideoItems.get(position).getDeviceId()))){
			}
		}
		// Without a screenshot URL the default drawable is set, which also replaces any image a
		// recycled row still shows.
		if(cutVideoItems.get(position).getScreenshot()!=null&&!"".equals(cutVideoItems.get(position).getScreenshot())){
			ImageLoader.getInstance().displayImage(cutVideoItems.get(position).getScreenshot(),
					new ImageViewAware(vh.device_video_group_video_pic), RainbocamApplication.OPTIONS_VIDEO_BG_PHOTO);
		}else{
			vh.device_video_group_video_pic.setImageResource(R.drawable.rain_default);
		}
		
		/*********************点击事件监听***********************/
		mmVideoClickWidget(position, cutVideoItems, vh);
		return convertView;
	}
	
	/**
	 * 视频模块点击响应事件集合
	 * @param position
	 * @param items 
	 * @param vh 
	 */
	private void mmVideoClickWidget(final int position, final List<AttentionDeviceBean> items, ViewHolder vh) {
		// A new listener is built on each bind so that it captures the current position.
		View.OnClickListener mVideoWidgetClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent playIntent ;
				// Only the screenshot id matches here. The row layout also gets this listener, but
				// its clicks match no case and do nothing. Playback receives the name as "title",
				// the device id, and the source marker "deviceList".
				switch (v.getId()) {
				case R.id.device_video_group_video_pic://播放点击
					playIntent = new Intent(context,
							AlreadyLoginVideoPlayActivity.class);
					playIntent.putExtra("title", items.get(position).getName());
					playIntent.putExtra("deviceid", items.get(position).getDeviceId());
					playIntent.putExtra("from","deviceList");
				    context.startActivity(playIntent);
					break;
				}
			}
		};

		vh.device_video_group_layout.setOnClickListener(mVideoWidgetClickListener);//整个条目布局响应事件
		vh.device_video_group_video_pic.setOnClickListener(mVideoWidgetClickListener);//播放点击
	}
	
	/**
	 * Views looked up once when a row is inflated and reused on every later bind.
	 */
	static class ViewHolder{
		LinearLayout device_video_group_layout;
		ImageView device_video_group_video_pic;//摄像头照片
		ImageView device_video_group_play;//视频播放
		ProgressBar device_video_group_pb;//下载进度
		TextView device_video_group_title;//视频标题
		TextView device_video_group_video_duration;//视频时长
		TextView device_video_group_video_desc;//视频描述
		
		ImageView device_video_child_download_iv;//下载
	}
	
}
