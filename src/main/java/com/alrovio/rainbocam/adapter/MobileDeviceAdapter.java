/*
 * Shows devices from the static liveBeans list as rows, each with a thumbnail loaded through
 * ImageLoader and a title, plus a follow toggle button that is hidden when a row is first
 * inflated. A click on the toggle flips one adapter-wide isCollected flag, changes the button
 * background and sends a follow or unfollow request to interface/deviceVideoLike.htm through
 * NetUtil, showing the request and the reply in toasts and logs. showOpen sends Publish 1 to
 * interface/setupDevice.htm and reports any status other than 1 in a toast. Because liveBeans is
 * static, every instance of this adapter and any other code that fills it share the same rows, and
 * getCount follows its current size.
 */
package com.alrovio.rainbocam.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.activity.AlreadyLoginVideoPlayActivity;
import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.rainbocam.bean.LiveBean;
import com.alrovio.rainbocam.common.NetConstants;
import com.alrovio.rainbocam.net.NetUtil;
import com.alrovio.rainbocam.util.LogUtil;
import com.alrovio.rainbocam.util.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频列表管理
 */
@SuppressWarnings({ "deprecation", "unused" })
public class MobileDeviceAdapter extends BaseAdapter{
	// Tag passed to LogUtil.error when a response body fails to parse as JSON.
	protected static final String TAG = "MobileDeviceAdapter";
	private Activity act;
	private String videoType;
	// One flag for the whole adapter, not one per row; it starts false, so the first toggle click
	// takes the unfollow branch and then sets it true.
	private boolean isCollected;
	private boolean isUp = false;
	
	// Static and shared by all instances; rows reflect whatever this list holds when the list view
	// asks for them.
	public static List<LiveBean> liveBeans = new ArrayList<LiveBean>();//列表数据，静态

	public MobileDeviceAdapter(Activity act,String videoType) {
		super();
		this.videoType=videoType;
		this.act = act;
	}

	@Override
	public int getCount() {
		return liveBeans.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {

		// With an empty list nothing is bound and convertView is returned as passed in.
		if (liveBeans != null && liveBeans.size() > 0) {

			final LiveBean live = liveBeans.get(position);
			// 供下面的点击事件使用
			final String publish = live.getPublish();
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = View.inflate(act,
						R.layout.live_list_item, null);
				vh.tv_title = (TextView) convertView
						.findViewById(R.id.live_list_camera_title);
				vh.iv_img = (ImageView) convertView
						.findViewById(R.id.live_list_iv);
				vh.btn_item_toggle= (Button) convertView
						.findViewById(R.id.collect_item_toggle);
				// The toggle is hidden only at inflation; nothing else in this adapter makes it
				// visible again.
				vh.btn_item_toggle.setVisibility(View.GONE);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			showVideoImg(live, vh);
			Log.e("showVideoImg()", live.toString());
			
			
			//给关注按钮添加事件
			class CollectOnClickListener implements View.OnClickListener {
				/**
				 * Listener class local to getView: it reads live and publish from the enclosing
				 * call and keeps the holder whose button it updates.
				 */
				private ViewHolder vh;
				public CollectOnClickListener(ViewHolder vh, LiveBean live) {
					this.vh = vh;
				}

				@Override
				public void onClick(View arg0) {
					switch (arg0.getId()) {
					// Opens the play activity with the device id, name, publish flag, audio,
					// motion-detect value and resolution, marking the source as deviceList.
					case R.id.live_list_iv:
						Intent intent = new Intent(act,
								AlreadyLoginVideoPlayActivity.class);
						String deviceid = live.getDeviceId();
						String title = live.getName();
						intent.putExtra("deviceid", deviceid);
						intent.putExtra("title", title);
						intent.putExtra("from", "deviceList");
						intent.putExtra("video_publish", publish);
						intent.putExtra("video_audio", live.getAudio());
						intent.putExtra("video_detectmv", live.getDetectmv());
						intent.putExtra("live_quality", live.getResolution());
						act.startActivity(intent);
						break;
					case R.id.collect_item_toggle:
						// When true, the button shows checked and a follow request goes out; when
						// false, it shows unchecked and an unfollow goes out; the flag flips
						// either way, before any reply arrives.
						if(isCollected){
							vh.btn_item_toggle.setBackgroundResource(R.drawable.toggle_btn_checked);
							
							showCollect(vh.btn_item_toggle,live);
							isCollected =false;
						}else{
							vh.btn_item_toggle.setBackgroundResource(R.drawable.toggle_btn_unchecked);
							closeCollect(vh.btn_item_toggle,live);
							isCollected =true;
						}
						break;
					default:
						break;
					}

				}

			}
         
			// A new listener is built on every bind so it captures the current row's bean, not the
			// one a recycled view last showed.
			CollectOnClickListener colectOnClickListener = new CollectOnClickListener(vh, live);
			vh.btn_item_toggle.setOnClickListener(colectOnClickListener);

			// When the name is empty the title is emptied, not left as a recycled row's.
			if (live != null && !TextUtils.isEmpty(live.getName())) {
				vh.tv_title.setText(live.getName());
			} else {
				vh.tv_title.setText("");
			}
		}
		return convertView;
	}
	
	// Loads the device thumbnail from its image URL with the video background display options and
	// logs the URL.
	private void showVideoImg(LiveBean live, ViewHolder vh) {
		ImageLoader.getInstance().displayImage(live.getImageUrl(), new ImageViewAware(vh.iv_img), 
				RainbocamApplication.OPTIONS_VIDEO_BG);
		Log.e("移动设备缩略图",String.valueOf(live.getImageUrl()));
		
	}

	// getView fills only tv_title, iv_img and btn_item_toggle; the other fields are never assigned
	// here.
	static class ViewHolder {
		TextView tv_title, tv_close;
		TextView tv_setting,tv_open,tv_delete;
		
		RelativeLayout rl_back_selector;
		ImageView iv_img;
		Button btn_toggle;
		Button btn_upDown;
		Button btn_item_toggle;
	}
	
	//根据关注状态设置按钮背景
	public void showCollectToggleBtnStatus(ViewHolder vh,LiveBean live){
		// A like value of exactly the string 1 shows checked; null or any other value shows
		// unchecked.
		if(isCollect(live)){
			vh.btn_item_toggle.setBackgroundResource(R.drawable.toggle_btn_checked);
		}else{
			vh.btn_item_toggle.setBackgroundResource(R.drawable.toggle_btn_unchecked);
		}
	}
	
	//是否关注
	private boolean isCollect(LiveBean live){
		//根据like字段判断
		return "1".equals(live.getLike());
	}
	
	
	//关闭关注
	private void closeCollect(final Button btn_toggle_collect, LiveBean live) {

		// Unfollow request: Status and Like are both 0 for Type 1, with the user id read by
		// SPUtils.getWXID.
		RequestParams params = new RequestParams();
		params.put("UserId", SPUtils.getWXID(act));
		params.put("Type", "1");
		params.put("DeviceId", live.getDeviceId());
		params.put("Status", 0);
		params.put("Like", 0);

		Toast.makeText(act, "closeCollect_interface/deviceVideoLike.htm?" + params.toString(), Toast.LENGTH_SHORT).show();
		Log.e("关注地址closeCollect：","interface/deviceVideoLike.htm?" + params.toString());
		// The request runs asynchronously; the button background was already changed before this
		// call, and no reply changes it back.
		NetUtil.get("interface/deviceVideoLike.htm?", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						try {
							// The reply body is decoded with the platform default charset; a
							// Status of 0 or 1 is only logged, and any other value logs a failure.
							JSONObject obj = new JSONObject(new String(arg2));
							Toast.makeText(act, obj.toString(), Toast.LENGTH_LONG).show();
							if (obj != null && obj.has("Status")) {
								int Status = obj.getInt("Status");
								switch (Status) {
								case 0:
									Log.e("关注地址closeCollect_status==0：", Status+"");
									break;
								case 1:
									Log.e("关注地址closeCollect_status==0：", Status+"");
									break;
								default:
									Log.e("关注地址closeCollect_无status：", "失败");
									break;
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							LogUtil.error(TAG, e.getMessage());
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
						Toast.makeText(act, "失败", Toast.LENGTH_SHORT).show();
						Log.e("关注地址closeCollect_onFailure：", "失败");
					}
				});
	}

	
	//开启关注
	private void showCollect(final Button btn_toggle_collect, final LiveBean live) {

		// Follow request: the same parameters as unfollow, but with Status and Like both set to 1.
		RequestParams params = new RequestParams();
		params.put("UserId", SPUtils.getWXID(act));
		params.put("Type", "1");
		params.put("DeviceId", live.getDeviceId());
		params.put("Status", 1);
		params.put("Like", 1);

		Toast.makeText(act, "showCollectinterface/deviceVideoLike.htm?" + params.toString(), Toast.LENGTH_SHORT).show();
		Log.e("关注地址showCollect：","interface/deviceVideoLike.htm?" + params.toString());
		NetUtil.get("interface/deviceVideoLike.htm?", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						try {
							JSONObject obj = new JSONObject(new String(arg2));
							Toast.makeText(act, obj.toString(), Toast.LENGTH_LONG).show();
							if (obj != null && obj.has("Status")) {
								int Status = obj.getInt("Status");
								switch (Status) {
								case 0:
									Log.e("关注地址showCollect_status==1：", Status+"");
									break;
								case 1:
									Log.e("关注地址showCollect_status==1：", Status+"");
									break;								
								default:
									Log.e("关注地址showCollect_无status：", "失败");
									break;
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							LogUtil.error(TAG, e.getMessage());
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
						Toast.makeText(act, "失败", Toast.LENGTH_SHORT).show();
						Log.e("关注地址showCollect_onFailure：", "失败");
					}
				});
	}

	
	// The button is shown as checked before the request is sent and is not reset if the server
	// refuses.
	private void showOpen(final Button btn_toggle, LiveBean live) {
		// 将设备设为公开
		
		btn_toggle.setBackgroundResource(R.drawable.toggle_btn_checked);

		RequestParams params = new RequestParams();
		params.put(NetConstants.DEVICEID, live.getDeviceId());
		params.put("Publish", "1");

		NetUtil.get("interface/setupDevice.htm?", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						try {
							JSONObject obj = new JSONObject(new String(arg2));
							// A Status of 1 passes silently; any other status appears in a toast,
							// and a reply without Status does nothing.
							if (obj != null && obj.has("Status")) {
								int Status = obj.getInt("Status");
								switch (Status) {
								case 1:
									break;
								default:
									Toast.makeText(act, "失败" + Status, Toast.LENGTH_SHORT)
											.show();
									break;
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							LogUtil.error(TAG, e.getMessage());
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
						Toast.makeText(act, "失败", Toast.LENGTH_SHORT).show();
					}
				});
	}
	
}
