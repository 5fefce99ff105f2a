/*
 * Feeds a list with one row per LiveBean in one of two layouts picked by videoType: "live" rows
 * with a like button, or device rows with a publish toggle, a status label, a fold-out menu with
 * settings and delete entries, and a clickable screenshot. getView inflates or recycles a row,
 * keeps its views in a ViewHolder tag, loads the screenshot, then attaches listeners built on that
 * call that capture the row's bean and position. Clicks change the icon and the bean at once, then
 * send a GET through NetUtil. The reply handlers read a JSON "Status" to show toasts, set
 * isCollected, or remove the row. Rows come only from the public liveBeans list, which nothing
 * here adds to.
 */
package com.alrovio.rainbocam.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.alrovio.rainbocam.activity.SettingsActivity;
import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.rainbocam.bean.LiveBean;
import com.alrovio.rainbocam.common.NetConstants;
import com.alrovio.rainbocam.net.NetUtil;
import com.alrovio.rainbocam.util.ComponentUtil;
import com.alrovio.rainbocam.util.LogUtil;
import com.alrovio.rainbocam.util.SPUtils;
import com.alrovio.rainbocam.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveAdapter extends BaseAdapter {

	/**
	 * Tag for the LogUtil.error calls in the reply handlers.
	 */
	protected static final String TAG = "LiveAdapter";
	/**
	 * This adapter's rows; getCount and getView read it directly, and a successful delete removes
	 * from it.
	 */
	public List<LiveBean> liveBeans = new ArrayList<LiveBean>();
	/**
	 * Used to inflate rows, start activities, show toasts and dialogs, read resources, and get the
	 * user id through SPUtils.getWXID.
	 */
	private Activity act;
	/**
	 * Only "live" selects live_list_item and the like button; any other value, null included,
	 * selects device_list_item and the device controls.
	 */
	private String videoType;
	/**
	 * Only "DeviceListFragment" has an effect: it hides the title of each newly inflated row.
	 */
	private String fromType;
	private boolean isOn;
	/**
	 * Written by changeButtonBg, which sets it true when it hides a row's menu and false when it
	 * shows one; one value for all rows.
	 */
	private boolean isUp = false;
	/**
	 * One flag for the whole adapter. It is set by showCollectToggleBtnStatus for whichever row
	 * was bound last and by the like replies on Status 1, so it tracks the latest event, not a
	 * particular row.
	 */
	private boolean isCollected;

	/**
	 * liveBeans starts empty, so getCount is 0 until it is filled and the adapter is notified.
	 */
	public LiveAdapter(Activity act, String videoType, String fromType) {
		this.videoType = videoType;
		this.act = act;
		this.fromType = fromType;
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

	/**
	 * With an empty list getCount is 0 and no rows are requested; the guard then only returns
	 * convertView as given.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		if (liveBeans != null && liveBeans.size() > 0) {
			// position indexes liveBeans directly. live and publish are final so the local
			// listener classes below can capture them.
			final LiveBean live = liveBeans.get(position);
			final String publish = live.getPublish();
			final ViewHolder vh;
			// The holder is only built when a view is inflated. A recycled view brings back its
			// holder from the tag, so anything that varies per bean must be set again on each
			// bind. The title reset further down does this.
			if (convertView == null) {
				vh = new ViewHolder();
				//获取首页不同界面 的视图，公共界面和设备列表界面
				if ("live".equals(videoType)) {
					convertView = View.inflate(act, R.layout.live_list_item,
							null);
				} else {
					convertView = View.inflate(act, R.layout.device_list_item,
							null);
					// Only device rows get these fields filled; for "live" rows they stay null, so
					// device-only code below runs only when videoType is not "live".
					initDeviceItem(vh, convertView);
				}
				// tv_title and iv_img are used for both layouts below, so both layouts are looked
				// up with the same ids.
				vh.tv_title = (TextView) convertView
						.findViewById(R.id.live_list_camera_title);
				vh.iv_img = (ImageView) convertView
						.findViewById(R.id.live_list_iv);

				vh.btn_item_toggle = (Button) convertView
						.findViewById(R.id.collect_item_toggle);
				// This runs only on inflate, so a recycled view keeps the title visibility it was
				// given then.
				if ("DeviceListFragment".equals(fromType)) {
					vh.tv_title.setVisibility(View.GONE);
				}
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			if ("live".equals(videoType)) {
				showCollectToggleBtnStatus(vh, live);
			}
			// The screenshot is loaded for both layouts, before any listener is set.
			showVideoImg(live, vh);

			// A new class instance is made on every bind, so clicks always act on the bean bound
			// last. onClick uses the enclosing call's live, publish and position; the live
			// constructor argument is not kept.
			class MyOnClickListener implements OnClickListener {

				private ViewHolder vh;

				public MyOnClickListener(ViewHolder vh, LiveBean live) {
					this.vh = vh;
				}

				@Override
				public void onClick(View view) {
						// One instance serves the screenshot, the menu button, the delete entry
						// and the settings entry; the clicked view's id picks the branch.
						switch (view.getId()) {
						// 跳转播放界面
						case R.id.live_list_iv:
							Intent intent;
							// video_publish carries the publish value read when the row was bound,
							// while audio, detectmv and resolution are read from the bean at click
							// time.
							intent = new Intent(act,
									AlreadyLoginVideoPlayActivity.class);
							String deviceid = live.getDeviceId();
							String title = live.getName();
							intent.putExtra("deviceid", deviceid);
							intent.putExtra("title", title);
							intent.putExtra("from", "deviceList");
							intent.putExtra("video_publish", publish);
							intent.putExtra("video_audio",  live.getAudio());
							intent.putExtra("video_detectmv",  live.getDetectmv());
							intent.putExtra("live_quality",  live.getResolution());
							act.startActivity(intent);
							break;
							// 展开/收起菜单
						case R.id.device_item_updown:
							changeButtonBg(vh);
							break;
							// 删除事件
						case R.id.device_item_tv_delete:
							// The device is deleted only from the confirm button. The cancel
							// button's listener does nothing, so the dialog just closes.
							ComponentUtil.showAlertDialog(act, "提示信息",
									"确定删除该设备吗？", "确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface arg0,
												int arg1) {
											deleteDevice(live, position);
										}
									}, "取消",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface arg0,
												int arg1) {
										}
									});
							break;
							// 设置事件
						case R.id.device_item_tv_setitng:
							// The settings screen gets the same bean fields as the player, keyed
							// by video_device_id instead of deviceid.
							Intent set_intent = new Intent(act,
									SettingsActivity.class);
							set_intent.putExtra("video_device_id", live.getDeviceId());
							set_intent.putExtra("video_publish", publish);
							set_intent.putExtra("video_audio",  live.getAudio());
							set_intent.putExtra("video_detectmv",  live.getDetectmv());
							set_intent.putExtra("live_quality",  live.getResolution());
							act.startActivity(set_intent);
							break;

						default:
							break;
						}
				}

				
			}

			MyOnClickListener myOnClickListener = new MyOnClickListener(vh, live);
			
			// Built the same way as MyOnClickListener, but only for the like button of "live"
			// rows.
			class CollectOnClickListener implements OnClickListener {

				private ViewHolder vh;

				public CollectOnClickListener(ViewHolder vh, LiveBean live) {
					this.vh = vh;
				}

				@Override
				public void onClick(View arg0) {
						switch (arg0.getId()) {
						case R.id.collect_item_toggle:
							// The row's own Like value decides. The icon and toast change at once,
							// before the server answers.
							if(isCollect(live)){
								live.setLike("0");
								vh.btn_item_toggle.setBackgroundResource(R.drawable.player_like_default);
								Toast.makeText(act, "已取消关注", Toast.LENGTH_SHORT).show();
								closeCollect(vh.btn_item_toggle, live);
							}else{
								live.setLike("1");
								vh.btn_item_toggle.setBackgroundResource(R.drawable.player_like_press);
								Toast.makeText(act, "已添加到关注设备列表", Toast.LENGTH_SHORT).show();
								showCollect(vh.btn_item_toggle, live);
							}
							break;
							
						default:
							break;
						}
					
				}
			}
			
			// Both listeners are built for every row. Each layout attaches only the one it uses.
			CollectOnClickListener colectOnClickListener = new CollectOnClickListener(vh, live);
			//设备列表界面
			if(!"live".equals(videoType)){
				// 改变UI
				showUI(vh, live);
				// 给相应控件设置监听
				setListener(myOnClickListener, live, vh);
			}
			
			//公共界面
			else{
				
				// Device rows are handled in the branch above through showUI and setListener; live
				// rows get only the like listener and the icon refresh.
				vh.btn_item_toggle.setOnClickListener(colectOnClickListener);
				showCollectToggleBtnStatus(vh,live);
			}
			
			// An empty or null name shows an empty title, not a recycled row's old one.
			if (live != null && !TextUtils.isEmpty(live.getName())) {
				vh.tv_title.setText(live.getName());
			} else {
				vh.tv_title.setText("");
			}
			
		}
		return convertView;
	}

	/**
	 * Uses the app-wide OPTIONS_VIDEO_BG display options. The URL is logged at error level even
	 * when null, since String.valueOf prints "null".
	 */
	private void showVideoImg(LiveBean live, final ViewHolder vh) {
		ImageLoader.getInstance().displayImage(live.getScreenshot(),
				new ImageViewAware(vh.iv_img),
				RainbocamApplication.OPTIONS_VIDEO_BG);
		
		Log.e("公共设备缩略图", String.valueOf(live.getScreenshot()));
	}

	/**
	 * Runs on every bind, so a recycled row's old listeners are replaced. btn_toggle gets its own
	 * listener from toggle; the other four views share myOnClickListener.
	 */
	private void setListener(OnClickListener myOnClickListener, LiveBean live,
			ViewHolder vh) {
		toggle(vh.btn_toggle, live);
		vh.btn_upDown.setOnClickListener(myOnClickListener);
		vh.tv_delete.setOnClickListener(myOnClickListener);
		vh.tv_setting.setOnClickListener(myOnClickListener);
		vh.iv_img.setOnClickListener(myOnClickListener);
	}

	/**
	 * For a null bean, the toggle and status label keep whatever the recycled row showed before.
	 */
	private void showUI(ViewHolder vh, LiveBean live) {
		if (live == null)
			return;
		// 开关按钮状态
		showToggleBtnStatus(vh, live);
		// 显示正常工作/已关闭
		showIsNormalWorkText(vh, live);
	}

	/**
	 * Only status 1 counts as working. For example, status 0 or 2 shows the closed label.
	 */
	private void showIsNormalWorkText(ViewHolder vh, LiveBean live) {
		if (isNormalWork(live)) {// 正常工作
			vh.tv_open.setVisibility(View.VISIBLE);
			vh.tv_close.setVisibility(View.GONE);
		} else {// 已关闭
			vh.tv_open.setVisibility(View.GONE);
			vh.tv_close.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Publish "1" shows checked; any other value, null included, shows unchecked.
	 */
	private void showToggleBtnStatus(ViewHolder vh, LiveBean live) {
		if (isPublish(live)) {
			vh.btn_toggle.setBackgroundResource(R.drawable.toggle_btn_checked);
		} else {
			vh.btn_toggle
					.setBackgroundResource(R.drawable.toggle_btn_unchecked);
		}
	}
	
	public void showCollectToggleBtnStatus(ViewHolder vh, LiveBean live) {
		// Also sets the adapter-wide isCollected.
		if (isCollect(live)) {
			vh.btn_item_toggle.setBackgroundResource(R.drawable.player_like_press);
			isCollected = true;
		} else {
			vh.btn_item_toggle.setBackgroundResource(R.drawable.player_like_default);
			isCollected = false;
		}
	}
	

	/**
	 * Comparing from the literal side makes a null publish read as not published instead of
	 * throwing.
	 */
	private boolean isPublish(LiveBean live) {
		return "1".equals(live.getPublish());
	}

	private boolean isCollect(LiveBean live) {
		return "1".equals(live.getLike());
	}

	private boolean isNormalWork(LiveBean live) {
		return 1 == live.getStatus();
	}

	/**
	 * Shows the row's menu when it is hidden and hides it when it is shown.
	 */
	private void changeButtonBg(ViewHolder vh) {
		// The menu's own visibility is the only state read. getView never resets it, so a recycled
		// row keeps the open or closed menu of the bean it showed before.
		if (vh.rl_back_selector.getVisibility() == View.VISIBLE) {
			isUp = true;
			vh.btn_upDown.setBackgroundResource(R.drawable.btn_menu);
			vh.rl_back_selector.setVisibility(View.GONE);
		} else {
			isUp = false;
			vh.btn_upDown.setBackgroundResource(R.drawable.btn_menu_1);
			vh.rl_back_selector.setVisibility(View.VISIBLE);
			vh.rl_back_selector.setBackgroundColor(act.getResources().getColor(
					R.color.titlebg));

		}
	}

	/**
	 * Holds the found views of one inflated row and is stored as its tag. The device-only fields
	 * stay null in "live" rows; btn_item_toggle and the title and image fields are looked up for
	 * both layouts.
	 */
	static class ViewHolder {
		Button btn_upDown;
		Button btn_toggle;
		TextView tv_delete;
		TextView tv_setting;
		TextView tv_open;
		TextView tv_close;
		ImageView iv_img;
		TextView tv_title;
		RelativeLayout rl_back_selector;
		
		Button btn_item_toggle;
	}

	private void initDeviceItem(ViewHolder vh, View convertView) {
		vh.btn_toggle = (Button) convertView
				.findViewById(R.id.device_item_toggle);
		vh.btn_upDown = (Button) convertView
				.findViewById(R.id.device_item_updown);
		vh.tv_delete = (TextView) convertView
				.findViewById(R.id.device_item_tv_delete);
		vh.tv_delete.setVisibility(View.GONE);

		vh.tv_setting = (TextView) convertView
				.findViewById(R.id.device_item_tv_setitng);

		vh.tv_close = (TextView) convertView
				.findViewById(R.id.device_item_close);
		vh.tv_open = (TextView) convertView
				.findViewById(R.id.device_item_normal);
		vh.rl_back_selector = (RelativeLayout) convertView
				.findViewById(R.id.rl_back_selector);
	}

	/**
	 * Only Status 1 removes the row and refreshes the list; 1420 and request failures show a
	 * failure toast, other codes do nothing, and unparsable replies are only logged.
	 */
	private void deleteDevice(final LiveBean live, final int position) {
		RequestParams param = new RequestParams();
		param.put("DeviceId", live.getDeviceId());
		AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				// getInt throws JSONException when Status is missing or not a number; the catch
				// below logs it and shows nothing.
				String content = StringUtils.ByteToString(arg2);
				int code;
				try {
					code = new JSONObject(content).getInt("Status");
					switch (code) {
					case 1:
						// remove(Object) drops the first element equal to live rather than the
						// element at position, so the right row goes even if the list shifted
						// while the request was pending.
						liveBeans.remove(live);
						notifyDataSetChanged();
						Toast.makeText(act, "删除设备成功", Toast.LENGTH_LONG).show();
						break;
					case 1420:
						Toast.makeText(act, "删除失败", Toast.LENGTH_LONG).show();
						break;
					default:
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					LogUtil.error(TAG, e.getMessage());
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				LogUtil.error(TAG, StringUtils.ByteToString(arg2));
				Toast.makeText(act, "删除失败", Toast.LENGTH_LONG).show();
			}
		};
		// 删除设备请求地址
		NetUtil.get("interface/deleteDevice.htm?", param, responseHandler);
	}

	// toggleBtn事件
	private void toggle(final Button btn_toggle, final LiveBean live) {
		// A new listener is set on every bind, capturing the currently bound bean.
		btn_toggle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The row's own publish value decides, and follows each click.
				if (!isPublish(live)) {
					// The icon changes and the bean's publish flips before the server answers. A
					// failed reply only shows a toast, leaving both as switched.
					showOpen(btn_toggle, live);
					live.setPublish("1");
				} else {
					showClose(btn_toggle, live);
					live.setPublish("0");
				}
			}
		});
	}
	
	//关注事件接口
	private void closeCollect(final Button btn_toggle_collect, final LiveBean live) {
		// Sends the WeChat-style user id from SPUtils with Type "1", and Status and Like both 0.
		// showCollect sends the same request with both set to 1.
		RequestParams params = new RequestParams();
		params.put("UserId", SPUtils.getWXID(act));
		params.put("Type", "1");
		params.put("DeviceId", live.getDeviceId());
		params.put("Status", 0);
		params.put("Like", 0);
		Log.e("关注地址closeCollect：", "interface/deviceVideoLike.htm?" + params.toString());
		NetUtil.get("interface/deviceVideoLike.htm?", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						JSONObject obj;
						try {
							obj = new JSONObject(new String(arg2));
							// A reply without Status is ignored. Only Status 1 changes
							// isCollected; 0 and other codes are just logged.
							if (obj != null && obj.has("Status")) {
								int Status = obj.getInt("Status");
								switch (Status) {
								case 0:// 失败0
									Log.e("关注地址closeCollect_status==0：", Status+"");
									break;
								case 1:// 成功1
									Log.e("关注地址closeCollect_status==0：", Status+"");
									// Cleared only after a confirmed success, while the bean's
									// Like was already set to "0" by the click.
									isCollected = false;
									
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
						Log.e("关注地址closeCollect_onFailure：", "失败");
					}

				});
	}
	
	//关注事件接口
	private void showCollect(final Button btn_toggle_collect, final LiveBean live) {
		RequestParams params = new RequestParams();
		params.put("UserId", SPUtils.getWXID(act));
		params.put("Type", "1");
		params.put("DeviceId", live.getDeviceId());
		params.put("Status", 1);
		params.put("Like", 1);
		Log.e("关注地址showCollect：", "interface/deviceVideoLike.htm?" + params.toString());
		NetUtil.get("interface/deviceVideoLike.htm?", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						JSONObject obj;
						try {
							obj = new JSONObject(new String(arg2));
							if (obj != null && obj.has("Status")) {
								int Status = obj.getInt("Status");
								switch (Status) {
								case 0:
									Log.e("关注地址showCollect_status==1：", Status+"");
									break;
								case 1:
									Log.e("关注地址showCollect_status==1：", Status+"");
									// Set only after a confirmed success, while the bean's Like
									// was already set to "1" by the click.
									isCollected = true;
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
						Log.e("关注地址showCollect_onFailure：", "失败");
					}

				});
	}
	// showClose
	private void showClose(final Button btn_toggle, final LiveBean live) {
		// Sends Publish "0" to setupDevice. Status 1 is silent; any other status shows "失败"
		// followed by the code, so Status 3 shows "失败3".
		btn_toggle.setBackgroundResource(R.drawable.toggle_btn_unchecked);
		RequestParams params = new RequestParams();
		params.put(NetConstants.DEVICEID, live.getDeviceId());
		params.put("Publish", "0");
		NetUtil.get("interface/setupDevice.htm?", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						JSONObject obj;
						try {
							obj = new JSONObject(new String(arg2));
							if (obj != null && obj.has("Status")) {
								int Status = obj.getInt("Status");
								switch (Status) {
								case 1:// 成功
									break;
								default:
									Toast.makeText(act, "失败" + Status,
											Toast.LENGTH_SHORT).show();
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
						// A failed request shows "失败" with no code, and the icon and bean stay
						// switched.
						Toast.makeText(act, "失败", Toast.LENGTH_SHORT).show();
					}
				});
	}
	
	//showOpen
	private void showOpen(final Button btn_toggle, final LiveBean live) {
		// The same request as showClose with Publish "1": the checked icon first, then the same
		// Status handling and toasts.
		btn_toggle.setBackgroundResource(R.drawable.toggle_btn_checked);
		RequestParams params = new RequestParams();
		params.put(NetConstants.DEVICEID, live.getDeviceId());
		params.put("Publish", "1");
		NetUtil.get("interface/setupDevice.htm?", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						JSONObject obj;
						try {
							obj = new JSONObject(new String(arg2));
							if (obj != null && obj.has("Status")) {
								int Status = obj.getInt("Status");
								switch (Status) {
								case 1:// 成功
									break;
								default:
									Toast.makeText(act, "失败" + Status,
											Toast.LENGTH_SHORT).show();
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
