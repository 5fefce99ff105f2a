/*
 * Records video from a camera view and either streams it live when a network is available or saves
 * it only as MP4 when offline. initViews builds the views in code, and a tap on the record button
 * leads either to startRecordMp4 or, through a HANDLER_REQUEST_GETRTMP message, to startRecord,
 * which starts a background publish task. Every HTTP callback and background thread reports by
 * posting a numbered message to handler, and handleMessage turns those codes into UI changes and
 * follow-up requests: add video info, auto-create a slice, fetch slice info, update video info,
 * then finish. The first successful add-video reply starts two repeating timers, a 20-second
 * heartbeat and a 5-second new-comment poll. A TimeCount countdown of mShootTime stops recording
 * on its own, and onDestroy releases location, receivers, publishing and timers.
 */
package com.alrovio.showtime.cac;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.camera.CameraView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.activity.TestActivity;
import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.rainbocam.net.NetUtil;
import com.alrovio.rainbocam.util.SPUtils;
import com.alrovio.showtime.base.BaseActivity;
import com.alrovio.showtime.bean.CommentBean;
import com.alrovio.showtime.bean.VideoInf;
import com.alrovio.showtime.onekeyshare.OnekeyShare;
import com.alrovio.showtime.utils.DefaultHttpCallback;
import com.alrovio.showtime.utils.DefaultHttpCallback.EventListener2;
import com.alrovio.showtime.utils.DeviceUtil;
import com.alrovio.showtime.utils.DialogUtil;
import com.alrovio.showtime.utils.ELog;
import com.alrovio.showtime.utils.ExceptionHttpResult;
import com.alrovio.showtime.utils.FileUtils;
import com.alrovio.showtime.utils.HttpRequest;
import com.alrovio.showtime.utils.HttpRequest.Method;
import com.alrovio.showtime.utils.HttpResult;
import com.alrovio.showtime.utils.NetConnectionUtil;
import com.alrovio.showtime.utils.Util;
import com.alrovio.showtime.video.VideoModel;
import com.alrovio.showtime.view.BadgeView;
import com.alrovio.showtime.view.CommentAdapter;
import com.alrovio.showtime.view.ToastDialog;
import com.alrovio.showtime.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "HandlerLeak", "ResourceAsColor" })
public class VideoColActivity extends BaseActivity implements OnClickListener {

	// Default total shooting time in milliseconds, 30 minutes (1800000 / 60000 = 30); getShootTime
	// may replace it.
	private static final int RECORD_TIME_ALL_NOTIFICE_THIRTY = 1800000;// 1800000
	// The 5-, 3- and 1-minute values are divided by 1000 in TimeCount.onTick and compared with the
	// whole seconds left, so the warnings fire at 300, 180 and 60 seconds remaining.
	private static final int RECORD_TIME_NOTIFICE_FIVE_MINUTES = 300000;// 300000
	private static final int RECORD_TIME_NOTIFICE_THREE_MINUTES = 180000;// 180000
	private static final int RECORD_TIME_NOTIFICE_ONE_MINUTES = 60000;// 60000
	// Tick interval in milliseconds passed to every TimeCount, so onTick runs about once a second.
	private static final int RECORD_TIME_MIDDLE = 1000;// 差值
	private static final int RECORD_TIME_NOTIFICE_TWENTY_FIVE = 1500000;
	private static final int RECORD_TIME_NOTIFICE_TWENTY_SEVEN = 1620000;
	private static final int RECORD_TIME_NOTIFICE_TWENTY_NINE = 1740000;
	// Countdown length for both recording modes; getShootTime turns a stored value in seconds into
	// milliseconds, e.g. "600" gives 600000 ms, or 10 minutes.
	private long mShootTime = RECORD_TIME_ALL_NOTIFICE_THIRTY;
	// Message codes that handleMessage switches on; callbacks and background threads post them,
	// and each obj carries a string, Integer, id or list as noted per case.
	private static final int HANDLER_RESPONSE_PUBLISH_SUCCESS = 10;
	private static final int HANDLER_RESPONSE_PUBLISH_FAIL = 20;
	public static final int HANDLER_RESPONSE_ADDVIDEOINF = 30;
	public static final int HANDLER_RESPONSE_ADDVIDEOINF_SUCCESS = 40;
	public static final int HANDLER_REQUEST_GETRTMP = 60;
	public static final int HANDLER_ONLY_SAVE_MP4 = 61;
	// Carries the traffic text built by the mobileRxTxBytes thread for mTVBytes.
	public static final int HANDLER_REQUEST_BYTES = 700;
	protected static final int HANDLER_REQUEST_GETCOMMENT = 3;
	protected static final int HANDLER_RESPONSE_AUTOCREATE = 0;
	protected static final int HANDLER_RESPONSE_VIDEOPULIC_FAILED = 4;
	protected static final int HANDLER_RESPONSE_UPDATEVIDEOINF = 5;
	protected static final int HANDLER_RESPONSE_VIDEOINF = 1;
	protected static final int HANDLER_RESPONSE_VIDEOINF_SUCCESS = 2;
	// Handled by calling autoCreateVideo.
	public static final int TIMER_TWOSECONDS = 50;
	// Upper bound checked against FileUtils.calculateLength of the title before a live start; a
	// longer title only shows a toast and the start is dropped.
	public static final int MAX_COUNT = 100;
	/*--------------------------context & SharedPreferences--------------------------*/
	private Context context;
	// Default shared preferences; holds only the FIRST_LOGIN flag here.
	private SharedPreferences mVideoColEditFirst;

	private static final String FIRST_LOGIN = "first_login";
	// Read in initViews with a default of true, so the guide dialog shows when the key has never
	// been written.
	private boolean isfirstLogin;

	// Traffic sampler created anew on each live start; stopPublish and a failed PublishTask stop
	// it.
	private mobileRxTxBytes mMRTBytes = null;
	// Set in initContentView and read once by the traffic thread when it starts.
	private ConnectivityManager connectMgr = null;
	
	/*--------------------------找控件id--------------------------*/
	private RelativeLayout.LayoutParams layoutParam = null;
	// Root view built in code; the camera view, red dot, camera-switch button and control panel
	// are all added to it.
	private RelativeLayout mRLContainer;
	private ImageView mIVHeadPhoto, mIVShare, mIVBack, mIVTake, mIVChangeCamera;
	private ImageView mIVPause;
	private CheckBox mCBIfMp4;
	public TextView mTVBytes;
	private ImageView mIVPermission, mIVMsg, mIVAll, mIVFans;
	private TextView mTVPosition, mTVAll, mTVFans;
	private EditText mETTitle;
	private LinearLayout mLLAll, mLLFans, mLLDesc;
	private XListView mLVComment;
	private FrameLayout mFLBottom;
	/*--------------------------录制videView,界面--------------------------*/
	private LocationClient mLocClient;
	// Comment popup content, inflated by setPopwindow and shown by showCommentView.
	View view;
	// Control panel inflated from include_videocol and placed along the bottom of mRLContainer.
	View mContentView;
	public CameraView mCameraView;
	// Red recording dot, hidden until a recording starts and hidden again by the stop methods.
	private ImageView rec;// 小红点坐标
	// Set from the add-video success message and also stored in prefs; the comment and share
	// requests read the prefs copy.
	private String videoId;
	// Slice id taken from the auto-create reply; getVideoInfo builds its request path from it, so
	// it must be set first.
	private int vid;
	// True while recording; set only after timeOut is assigned, which is why the stop methods may
	// cancel timeOut without a null check.
	boolean isStart = false;
	// Visibility choice, true for everyone and false for fans; addVideoInf turns it into
	// permission "1" or "2".
	boolean isAll = true;
	// Set when either recording mode starts and not cleared anywhere here, so the visibility
	// buttons stay locked for the rest of the activity's life.
	boolean isPublish = false;

	/*--------------------------页数,小红点--------------------------*/
	private static int page = 1;
	BadgeView badge;
	PopupWindow pop;
	CommentAdapter adapter;
	// Total page count from the comment reply's "Count" field, kept as text and parsed in
	// onLoadMore.
	private String totalPage;

	/*--------------------------辅助类--------------------------*/
	private VideoModel videoModel;
	
	/*--------------------------定时器播放倒计时,timeCount--------------------------*/
	private Timer timer;
	// Heartbeat task and its timer, created in startTimer and discarded in stopTimer.
	private TimerTask timerTask;
	private Timer commentTimer;
	// New-comment polling task and its timer; same lifecycle as the heartbeat pair.
	private TimerTask commentTask;
	// Recording countdown; its onFinish calls stopRecord.
	private TimeCount timeOut;

	/*--------------------------OnekeyShare--------------------------*/
	OnekeyShare oks_tv;
	
	// Pause state toggled by the pause button; the traffic thread takes no samples while it is
	// true.
	private boolean bIsPause = false;
	/*--------------------------超时回调--------------------------*/
	TimeoutBroadCastReceiver timeoutBroadcast;
	boolean isMute;
	// 切换摄像头
	int cameraPosition = 1;
	
	// Handles the reply to updateCommentState; each outcome is posted as a string under
	// HANDLER_REQUEST_GETCOMMENT, and afterGetComment ignores these strings, so they only reach
	// the log.
	final DefaultHttpCallback changeCommentStatusCallback = new DefaultHttpCallback(new EventListener2() {
		
		@Override
		public void onSuccess(HttpResult result) {
			String str;
			try {
				str = result.getResult();
				ELog.i(str);
				JSONObject json = new JSONObject(str);
				// A reply that carries ErrorCode is reported without reading Status.
				if (json.has("ErrorCode")) {// 列表接口返回号有误
					handler.sendMessage(handler.obtainMessage(HANDLER_REQUEST_GETCOMMENT,
							"更新评论状态参数异常"));
					return;

				}else {
					int Status = json.getInt("Status");
					ELog.i("Status===" + Status);
					// Status 1 posts the success text; any other Status value posts nothing.
					if (Status == 1) {// 0失败 1成功
						handler.sendMessage(handler.obtainMessage(HANDLER_REQUEST_GETCOMMENT,
								"更新评论状态成功"));
						return;
					}
				}
			} catch (Exception e) {
				ELog.e("Exception:" + e.getMessage() + e.toString());
				handler.sendMessage(handler.obtainMessage(HANDLER_REQUEST_GETCOMMENT,
						e.getMessage() + e.toString()));
				e.printStackTrace();
			}

		}
		
		@Override
		public void onForceClose(ExceptionHttpResult result) {
		}
		
		// Network failures become message 80 or 70 through netFaiedSendMsg.
		@Override
		public void onException(ExceptionHttpResult result) {
			netFaiedSendMsg(result);
		}
	});
	
	/*--------------------------自动生成切片回调--------------------------*/
	final DefaultHttpCallback autoCreateVideoCallback = new DefaultHttpCallback(new EventListener2() {
		
		@Override
		public void onSuccess(HttpResult result) {
			String str;
			try {
				str = result.getResult();
				ELog.i(str);
				JSONObject json = new JSONObject(str);
				Object Status = json.get("status");
				ELog.i("Status===" + Status.toString());
				// "status" is compared as an Object, so only a string value equal to "success"
				// passes; anything else posts HANDLER_RESPONSE_VIDEOINF, which just dismisses the
				// progress dialog.
				if (!"success".equals(Status)) {// 0失败 1成功
					handler.sendMessage(handler.obtainMessage(
							HANDLER_RESPONSE_VIDEOINF, "切片没有 生成"));

					return;

				} else {

					String list = json.get("list").toString();
					JSONArray array = new JSONArray(list);

					// Each id is posted separately, so a list like [7, 9] gives two messages
					// handled in order: vid becomes 7 and is fetched, then becomes 9 and is
					// fetched.
					for (int i = 0; i < array.length(); i++) {
						JSONObject json2 = (JSONObject) array.get(i);
						int id = json2.getInt("id");
						handler.sendMessage(handler.obtainMessage(
								HANDLER_RESPONSE_AUTOCREATE, 
								id));
					}
				}
			} catch (Exception e) {
				ELog.e("Exception:" + e.getMessage());
				handler.sendMessage(handler.obtainMessage(
						HANDLER_RESPONSE_VIDEOINF, "获取切片信息解析异常"));
				e.printStackTrace();
			}
		}

		@Override
		public void onForceClose(ExceptionHttpResult result) {
		}

		@Override
		public void onException(ExceptionHttpResult result) {
			netFaiedSendMsg(result);
		}
	});
	// Lets only the first add-video success start the timers; stopTimer also clears it, so no
	// success after a stop restarts them.
	private boolean isFirst=true;
	
	/*--------------------------更新超时回调--------------------------*/
	final DefaultHttpCallback updateTimeoutCallback = new DefaultHttpCallback(new EventListener2() {
		
		@Override
		public void onSuccess(HttpResult result) {
			String str;
			try {
				str = result.getResult();
				handler.sendMessage(handler.obtainMessage(8, "脉搏回掉函数success \n "+str));
				ELog.i(str);
				JSONObject json = new JSONObject(str);
				// Reading Status as an int checks that the field is present and numeric; otherwise
				// the catch reports an exception.
				json.getInt("Status");
			} catch (Exception e) {
				ELog.e("Exception:" + e.getMessage() + e.toString());
				handler.sendMessage(handler.obtainMessage(8, "脉搏回掉函数exception"));
				e.printStackTrace();
			}
		}
		@Override
		public void onForceClose(ExceptionHttpResult result) {
			handler.sendMessage(handler.obtainMessage(8, "脉搏回掉函数onForceClose"));
		}

		@Override
		public void onException(ExceptionHttpResult result) {
			handler.sendMessage(handler.obtainMessage(8, "脉搏回掉函数onException"));
		}
	});
	/*--------------------------获取最新评论小红点回调--------------------------*/
	final DefaultHttpCallback getCommentNewestNumCallback = new DefaultHttpCallback(new EventListener2() {
		
		@Override
		public void onSuccess(HttpResult result) {
			String str;
			try {
				str = result.getResult();
				ELog.i(str);
				JSONObject json = new JSONObject(str);
				if (json.has("ErrorCode")) {// 列表接口返回号有误
					handler.sendMessage(handler.obtainMessage(
							HANDLER_REQUEST_GETCOMMENT, "获取最新视频参数异常"));
					return;

				} else {

					int newestCommentNumber = json.getInt("NewCommentNumber");
					ELog.i("NewCommentNumber===" + newestCommentNumber);
					// Zero new comments posts nothing, so the badge keeps its current state.
					if (newestCommentNumber == 0) {// 0没有新评论
					} else {// 有列表数据
						handler.sendMessage(handler.obtainMessage(
								HANDLER_REQUEST_GETCOMMENT,
								newestCommentNumber));

					}
				}
			} catch (Exception e) {
				ELog.e("Exception:" + e.getMessage() + e.toString());
				handler.sendMessage(handler.obtainMessage(
						HANDLER_REQUEST_GETCOMMENT,
						e.getMessage() + e.toString()));
				e.printStackTrace();
			}

		}
		
		@Override
		public void onForceClose(ExceptionHttpResult result) {
		}
		
		// Failed polls are dropped; commentTimer sends the next request 5 seconds later.
		@Override
		public void onException(ExceptionHttpResult result) {
		}
	});
	
	/*--------------------------获取评论列表回调--------------------------*/
	private List<CommentBean> comments = new ArrayList<CommentBean>();
	
	// Handles a comment page; Status 0 posts the "no comments" text, otherwise entries are read
	// from keys "0", "1", ... and merged into comments.
	final DefaultHttpCallback getCommentCallback = new DefaultHttpCallback(new EventListener2() {
		
		@Override
		public void onSuccess(HttpResult result) {
			String str;
			try {
				str = result.getResult();
				ELog.i(str);
				JSONObject json = new JSONObject(str);
				int Status = json.getInt("Status");
				ELog.i("Status===" + Status);
				if (Status == 0) {// 0没有列表无数据
					handler.sendMessage(handler.obtainMessage(
							HANDLER_REQUEST_GETCOMMENT, "该视频目前还没有人评论"));
					return;

				} else {// 有列表数据
					// Count is kept as text for the onLoadMore page check.
					totalPage = json.getString("Count");
					List<CommentBean> temp = new ArrayList<CommentBean>();
					// The entry count is the number of keys minus two, assuming Status and Count
					// are the only other keys; e.g. keys Status, Count, "0", "1", "2" give length
					// 5 and read entries 0 to 2.
					for (int i = 0; i < json.length() - 2; i++) {
						JSONObject jsonObject = json.getJSONObject(i + "");
						String commentId = jsonObject.getString("CommentId");
						String userId, userName, parentUserId, parentUserName, logoUrl, type, content;
						userId = jsonObject.getString("UserId");
						userName = jsonObject.getString("UserName");
						parentUserId = jsonObject.getString("ParentUserId");
						parentUserName = jsonObject.getString("ParentUserName");
						logoUrl = jsonObject.getString("LogoUrl");
						type = jsonObject.getString("Type");
						content = jsonObject.getString("Content");
						CommentBean comment = new CommentBean(commentId,
								userId, userName, parentUserId, parentUserName,
								logoUrl, type, content);
						temp.add(comment);
						ELog.i("comment===" + comment.toString());

					}
					// Page 1 replaces the list; later pages append to it.
					if (page == 1) {
						comments.clear();
					}
					comments.addAll(temp);
					ELog.i("comments=====" + comments.toString());
					handler.sendMessage(handler.obtainMessage(
							HANDLER_REQUEST_GETCOMMENT, comments));
					return;
				}
			} catch (Exception e) {
				ELog.e("Exception:" + e.getMessage() + e.toString());
				handler.sendMessage(handler.obtainMessage(
						HANDLER_REQUEST_GETCOMMENT,
						e.getMessage() + e.toString()));
				e.printStackTrace();
			}

		}
		
		@Override
		public void onForceClose(ExceptionHttpResult result) {
		}
		
		@Override
		public void onException(ExceptionHttpResult result) {
		}
	});
	
	/*--------------------------更新视频信息回调--------------------------*/
	final DefaultHttpCallback updateVideoInfCallback = new DefaultHttpCallback(new EventListener2() {
		
		@Override
		public void onSuccess(HttpResult result) {
			String str;
			try {
				str = result.getResult();
				ELog.i(str);
				JSONObject json = new JSONObject(str);
				// The check is on the raw text, so ErrorCode is read whenever that word appears
				// anywhere in the reply; values other than -1 fall through to the Status check.
				if (str.contains("ErrorCode")) {// 参数不对
					int ErrorCode = json.getInt("ErrorCode");
					if (ErrorCode == -1) {
						handler.sendMessage(handler.obtainMessage(
								HANDLER_RESPONSE_UPDATEVIDEOINF, "更新视频参数错误"));
						return;
					}
				}

				int Status = json.getInt("Status");
				ELog.i("Status===" + Status);
				// Status 0 means failure; any other value counts as success.
				if (Status == 0) {// 0失败 1成功
					handler.sendMessage(handler.obtainMessage(
							HANDLER_RESPONSE_UPDATEVIDEOINF, "更新视频信息失败"));
					return;

				} else {// 成功
					handler.sendMessage(handler.obtainMessage(
							HANDLER_RESPONSE_UPDATEVIDEOINF, "更新视频成功"));

					return;
				}
			} catch (Exception e) {
				ELog.e("Exception:" + e.getMessage());
				handler.sendMessage(handler.obtainMessage(
						HANDLER_RESPONSE_UPDATEVIDEOINF, "更新视频解析异常"));
				e.printStackTrace();
			}

		}
		
		@Override
		public void onForceClose(ExceptionHttpResult result) {
		}
		
		@Override
		public void onException(ExceptionHttpResult result) {
			netFaiedSendMsg(result);
		}
	});
	
	/*--------------------------添加视频信息回调--------------------------*/
	final DefaultHttpCallback addVideoInfCallback = new DefaultHttpCallback(new EventListener2() {
		
		@Override
		public void onSuccess(HttpResult result) {
			String str;
			try {
				str = result.getResult();
				ELog.i(str);
				JSONObject json = new JSONObject(str);
				
				// VideoId is read here before any branch, so a reply without it goes straight to
				// the catch and posts HANDLER_RESPONSE_VIDEOINF; code 54321 has no case in
				// handleMessage.
				handler.sendMessage(handler.obtainMessage(54321, str+"\n VideoColActivity-1427，在判断之外 \n"+json.getString("VideoId")));
				if (str.contains("ErrorCode")) {// 参数不对
					int ErrorCode = json.getInt("ErrorCode");
					if (ErrorCode == -1) {
						handler.sendMessage(handler.obtainMessage(54321, str+"\n VideoColActivity-1427 \n"+json.getString("VideoId")));
						handler.sendMessage(handler.obtainMessage(
								HANDLER_RESPONSE_ADDVIDEOINF, "添加视频参数错误"));
						ELog.i("添加视频参数错误");
					} else if (ErrorCode == -9) {// 重新提交
						handler.sendMessage(handler.obtainMessage(
								HANDLER_RESPONSE_ADDVIDEOINF, "添加视频请求重复"));
						ELog.i("添加视频请求重复");
					}
				} else {
					int Status = json.getInt("Status");
					ELog.i("Status===" + Status);
					if (Status == 0) {// 0失败 1成功
						handler.sendMessage(handler.obtainMessage(
								HANDLER_RESPONSE_ADDVIDEOINF, "添加视频信息失败"));
						ELog.i("添加视频信息失败");

					} else {// 成功
						String videoId = json.getString("VideoId");
						// The message carries the id, a newline and the push address, and
						// afterAddVideoSuccess stores that whole combined string as videoId.
						handler.sendMessage(handler.obtainMessage(
								HANDLER_RESPONSE_ADDVIDEOINF_SUCCESS, videoId
										+ "\n" + RainbocamApplication.rtmpUrl));
						ELog.i("添加视频信息成功");
					}
				}

			} catch (Exception e) {
				ELog.e("Exception:" + e.getMessage());
				handler.sendMessage(handler.obtainMessage(
						HANDLER_RESPONSE_VIDEOINF, "添加视频解析异常"));
				e.printStackTrace();
			}

		}
		
		@Override
		public void onForceClose(ExceptionHttpResult result) {
		}
		
		@Override
		public void onException(ExceptionHttpResult result) {
			netFaiedSendMsg(result);
		}
	});
	
	/*--------------------------获取切片信息回调--------------------------*/
	private VideoInf vInf = null;

	// Handles slice info and retries through getVideoInfo while the status or slice is not ready.
	final DefaultHttpCallback videoInfCallback = new DefaultHttpCallback(new EventListener2() {
		// The retry counters belong to this single callback object, so they count across every
		// slice request of the activity, not per request.
		int i = 0;
		int j = 0;
		@Override
		public void onSuccess(HttpResult result) {
			String str;
			try {
				str = result.getResult();
				ELog.i(str);
				JSONObject json = new JSONObject(str);
				Object Status = json.get("status");
				ELog.i("Status===" + Status.toString());
				// Retries while i is 0 to 5, six in all; after that any reply goes to the else
				// branch whatever its status, and a reply without "item" ends in the catch.
				if (!"success".equals(Status) && i <= 5) {// 0失败 1成功
					i++;
					getVideoInfo();
				} else {
					JSONObject item = json.getJSONObject("item");
					String camera_id = item.getString("camera_id");
					String end_at = item.getString("end_at");
					int id = item.getInt("id");
					String start_at = item.getString("start_at");
					int filesize = item.getInt("filesize");
					String status = item.getString("status");
					// The same six-retry limit for a slice not yet "usable"; after it, vInf is
					// built with whatever status arrived.
					if (!"usable".equals(status) && j <= 5) {// 切片不可用时重试
						j++;
						getVideoInfo();
						return;
					}
					vInf = new VideoInf(camera_id, end_at, id, start_at, status,
							filesize);
					// Leads to updateVideoInf with the current videoId and vid.
					handler.sendMessage(handler.obtainMessage(
							HANDLER_RESPONSE_VIDEOINF_SUCCESS, "切片信息获取成功"));
				}
			} catch (Exception e) {
				ELog.e("Exception:" + e.getMessage());
				handler.sendMessage(handler.obtainMessage(
						HANDLER_RESPONSE_VIDEOINF, "获取切片信息解析异常"));
				e.printStackTrace();
			}

		}
		
		@Override
		public void onForceClose(ExceptionHttpResult result) {
		}
		
		@Override
		public void onException(ExceptionHttpResult result) {
			netFaiedSendMsg(result);
		}
	});
	// Registered with the shared location client in setActivityView and unregistered in onDestroy.
	private MyLocationListenner myLocationListener = new MyLocationListenner();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		getShootTime();
	}

	/** 设置定位参数 */
	private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setPoiExtraInfo(true);
		option.setAddrType("all");
		option.setPriority(1);
		option.setPoiNumber(10);
		option.disableCache(true);
		mLocClient.setLocOption(option);
		if (mLocClient != null) {
			if (mLocClient.isStarted()) {
				mLocClient.requestLocation();			// 请求本次定位
			} else {
				mLocClient.start();// 启动
			}
		}
	}

	// Inflates the control panel and sizes it to the screen height minus the screen width, aligned
	// to the bottom, which is the area below a square preview; e.g. 1920 by 1080 gives an
	// 840-pixel panel.
	private void initContentView() {
		ELog.i("initContentView.......");
		mContentView = View.inflate(this, R.layout.include_videocol, null);
		connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
		// Binds the panel's widgets before the panel is added, so setListener and loadData find
		// them set.
		findViewById(mContentView);
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				(getWindowManager().getDefaultDisplay().getHeight())
						- getWindowManager().getDefaultDisplay().getWidth());
		rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRLContainer.addView(mContentView, rl);

	}

	@Override
	protected void onStart() {
		super.onStart();
		NetConnectionUtil.isNetworkAvailable(app);
		setLocationOption();
	}

	// Binds the panel's widgets by id; pause and message icons start hidden and appear only when
	// recording begins.
	private void findViewById(View mContentView) {
		mIVHeadPhoto = (ImageView) findViewByContentView(R.id.rec_iv_photoimg,
				mContentView);
		mTVPosition = (TextView) findViewByContentView(R.id.rec_tv_position,
				mContentView);
		mIVShare = (ImageView) findViewByContentView(R.id.videocol_share_iv,
				mContentView);
		mIVBack = (ImageView) findViewByContentView(R.id.videocol_backiv,
				mContentView);
		mIVTake = (ImageView) findViewByContentView(R.id.videocol_take_iv,
				mContentView);
		mIVPause = (ImageView) findViewByContentView(R.id.videocol_pauseiv, mContentView);
		mIVPause.setVisibility(View.GONE);
		mTVBytes = (TextView) findViewByContentView(R.id.videocol_bytes,
				mContentView);
		mCBIfMp4 = (CheckBox)findViewByContentView(R.id.videocol_save_mp4, mContentView);
		// Left enabled so the MP4 option can be changed until a recording starts.
		mCBIfMp4.setEnabled(true);
		mIVPermission = (ImageView) findViewByContentView(
				R.id.videocol_permission_iv, mContentView);
		mIVMsg = (ImageView) findViewByContentView(R.id.videocol_msg_iv,
				mContentView);
		mIVMsg.setVisibility(View.GONE);
		mETTitle = (EditText) findViewByContentView(R.id.videocol_et_descrip,
				mContentView);
		mLLDesc = (LinearLayout) findViewByContentView(R.id.videocol_desc_ll,
				mContentView);
	}

	// Looks the id up inside the given view rather than the activity, so it works before the view
	// is attached.
	public View findViewByContentView(int id, View mContentView) {
		View view = mContentView.findViewById(id);
		return view;
	}

	// Adds a camera view width by width×4/3 with a negative top margin of half the extra height,
	// which centres the 4:3 preview on the square above the panel; e.g. width 1080 gives height
	// 1440 and margin -180.
	private void initCameraView() {
		ELog.i("initCameraView.......");
		int width = getWindowManager().getDefaultDisplay().getWidth();
		mIVChangeCamera = new ImageView(this);
		mIVChangeCamera.setImageResource(R.drawable.icon_camera);
		layoutParam = new RelativeLayout.LayoutParams(width, width * 4 / 3);
		layoutParam.topMargin = -(width * 4 / 3 - width) / 2;
		mCameraView = new CameraView(this, null);
		ELog.i(mCameraView.getWidth() + "   " + mCameraView.getHeight());
		mRLContainer.addView(mCameraView, layoutParam);

		rec = new ImageView(this);
		rec.setVisibility(View.GONE);
		rec.setImageResource(R.drawable.icon_rec);
		layoutParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		layoutParam.topMargin = Util.convertDpToPx(5);
		layoutParam.leftMargin = Util.convertDpToPx(5);

		// The rules added after addView still take effect because the view keeps this same params
		// object and reads it at the next layout pass.
		mRLContainer.addView(rec, layoutParam);
		layoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		// Camera-switch button in the top-right corner, 5 dp from the edges.
		layoutParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParam.topMargin = Util.convertDpToPx(5);
		layoutParam.rightMargin = Util.convertDpToPx(5);
		layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mRLContainer.addView(mIVChangeCamera, layoutParam);
	}

	// Creates the black root container; on the first launch it writes FIRST_LOGIN false before
	// showing the guide, so the guide appears only once.
	private void initContainerView() {
		ELog.i("initContainerView.......");
		mRLContainer = new RelativeLayout(this);
		mRLContainer.setBackgroundColor(Color.BLACK);
		if (isfirstLogin) {
			// 首次进入，记录下来以后不再显示引导
			mVideoColEditFirst.edit().putBoolean(FIRST_LOGIN, false).commit();
			showDialogGuide();
			setContentView(mRLContainer);
		} else {
			setContentView(mRLContainer);
		}
	}

	// Shows the guide as a dialog fragment tagged "dialog" on the support fragment manager.
	private void showDialogGuide() {
		VideoColFragmentGuide newFragment = new VideoColFragmentGuide();
		FragmentManager mFragmentManager = VideoColActivity.this.getSupportFragmentManager();
		FragmentTransaction ft = mFragmentManager.beginTransaction();

		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.addToBackStack(null);

		// Create and show the dialog.
		newFragment.show(mFragmentManager, "dialog");
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.videocol_share_iv: // 分享
			setShare(v);
			break;
		case R.id.videocol_backiv: // 退出录制
			finish();
			break;
		case R.id.videocol_take_iv: // 拍摄
			clickRecordButton();
			break;
		case R.id.videocol_pauseiv: // 暂停拍摄
			// Each tap flips bIsPause, pauses or resumes the camera stream and the server state,
			// and swaps the icon to play while paused.
			if (bIsPause == false) {
				bIsPause = true;
				pauseRecord(bIsPause);
				mIVPause.setImageResource(R.drawable.icon_play);
			} else {
				bIsPause = false;
				pauseRecord(bIsPause);
				mIVPause.setImageResource(R.drawable.icon_pause);
			}
			break;
		case R.id.videocol_msg_iv: // 评论
			showMsg();
			break;
		case R.id.video_fans_ll: // 粉丝可见
			setFansPermission();
			break;

		case R.id.video_all_ll: // 所有人可见
			ELog.i("所有人可见");

			setAllPermission();

			break;
		default:
			break;
		}
	}
	
	/**
	 * 点击发布视频按钮，有网络时发布直播视频，无网络时录制本地视频
	 */
	private void clickRecordButton() {
		// 有网络时发布直播视频，无网络时录制本地视频
		if (!NetConnectionUtil.isNetworkAvailable(this)) {
			rec.setVisibility(View.VISIBLE);
			mIVChangeCamera.setVisibility(View.VISIBLE);
			mCameraView.setVisibility(View.VISIBLE);
			// The checkbox is ticked to match MP4-only recording and cleared again on stop.
			if (!isStart) {
				mCBIfMp4.setChecked(true);
				handler.sendMessage(handler.obtainMessage(
						HANDLER_ONLY_SAVE_MP4, "录制mp4"));
			}else {
				mCBIfMp4.setChecked(false);
				stopRecordMp4();
			}
		} else {
			if (!(TextUtils.isEmpty(mETTitle.getText()))) {
				long count = FileUtils.calculateLength(mETTitle.getText());
				if (count > VideoColActivity.MAX_COUNT) {
					ELog.i("count======" + count);
					Toast.makeText(this, "视频描述不能超过50字",
							Toast.LENGTH_LONG).show();
					return;
				}
			}
			// A camera that failed to open ends the activity instead of recording.
			if (mCameraView.isFailed == true) {
				finish();
			}else {
				rec.setVisibility(View.VISIBLE);
				mIVChangeCamera.setVisibility(View.VISIBLE);
				mCameraView.setVisibility(View.VISIBLE);
				if (!isStart) {
					// With a push address already cached, the start goes straight through the
					// GETRTMP message; otherwise getPushContent is asked for one and no recording
					// starts on this tap.
					if (!RainbocamApplication.mRtmp.equals("")) {
						handler.sendMessage(handler.obtainMessage(
								HANDLER_REQUEST_GETRTMP, "获取rtmp地址成功"));
					} else {
						getPushContent();
					}

				} else {
					stopRecord();
				}
			}
		}
	}

	/**
	 * 从服务端获取rtmp地址
	 */
	private void getRtmpFromService() {

		HttpRequest req = new HttpRequest("http://203.0.113.10:8080/rtmp_url/"
				+ RainbocamApplication.relationid, null, Method.GET,
				new DefaultHttpCallback(new EventListener2() {
					@Override
					public void onSuccess(HttpResult result) {
						String str;
						try {
							str = result.getResult();
							ELog.i(str);
							JSONObject json = new JSONObject(str);
							String Status = json.getString("status");
							ELog.i("Status===" + Status);
							if ("success".equalsIgnoreCase(Status)) {
								String rtmp = json.getString("rtmp_url");
								RainbocamApplication.rtmpUrl = rtmp;
								String hls = json.getString("hls_url");
								RainbocamApplication.hlsUrl = hls;
								Log.e("RainbocamApplication.rtmpUrl",
										RainbocamApplication.rtmpUrl);
								handler.sendMessage(handler.obtainMessage(HANDLER_REQUEST_GETRTMP,
										"获取rtmp地址成功"));
							}
						} catch (Exception e) {
							ELog.e("Exception:" + e.getMessage()+ e.toString());
							e.printStackTrace();
						}
					}
					@Override
					public void onForceClose(ExceptionHttpResult result) {
					}
					@Override
					public void onException(ExceptionHttpResult result) {
					}
				}));
	}

	//仅录制MP4
	private void stopRecordMp4() {
		stopPublishMp4();
		showProgressDialog("loading...");
		stopTimer();
		dismissProgressDialog();
		finish();
	}
	// Live counterpart of stopRecordMp4; it also runs when the countdown ends and on message 80.
	private void stopRecord() {
		
		stopPublish();
		showProgressDialog("loading...");
		stopTimer();
		dismissProgressDialog();
		finish();
	}

	//直播中暂停
	private void pauseRecord(boolean isPause) {
		mCameraView.pausePublish(isPause);
		publishPause(isPause?"0":"1");
	}
	
	// Starts offline recording: countdown, locked controls and a background SaveMp4PublishTask,
	// but no traffic thread and no server calls.
	private void startRecordMp4() {
		bIsPause = false;
		mIVPause.setVisibility(View.VISIBLE);
		timeOut = new TimeCount(mShootTime, RECORD_TIME_MIDDLE);
		timeOut.start();// 开始计时
		Toast.makeText(this, "开始录制", Toast.LENGTH_LONG).show();
		isStart = true;
		isPublish = true;
		mIVTake.setImageResource(R.drawable.rec_recing);
		mIVPermission.setVisibility(View.GONE);
		mLLDesc.setVisibility(View.INVISIBLE);
		//录视频时不可选保存MP4
		mCBIfMp4.setEnabled(false);
		// Offline: no push address is asked for and nothing waits for one.

		// 开始拍摄,发布
		SaveMp4PublishTask selTask = new SaveMp4PublishTask();
		selTask.execute();
	}
	// Starts live recording: countdown, traffic sampler thread, locked controls and a progress
	// dialog, then PublishTask in the background; the dialog is dismissed later by the add-video,
	// failure or network messages.
	private void startRecord() {
		bIsPause = false;
		mIVPause.setVisibility(View.VISIBLE);
		mIVMsg.setVisibility(View.VISIBLE);
		timeOut = new TimeCount(mShootTime, RECORD_TIME_MIDDLE);
		timeOut.start();// 开始计时
		Toast.makeText(this, "开始直播", Toast.LENGTH_LONG).show();
		isStart = true;
		isPublish = true;
		// A new sampler per start; stopPublish stops it through stopRecording.
		mMRTBytes = new mobileRxTxBytes();
		Thread mThreadBytes = new Thread(mMRTBytes);
		mThreadBytes.start();
		mIVTake.setImageResource(R.drawable.rec_recing);
		mIVPermission.setVisibility(View.GONE);
		mLLDesc.setVisibility(View.INVISIBLE);
		//录视频时不可选保存MP4
		mCBIfMp4.setEnabled(false);
		// 调用RTMP
		if (TextUtils.isEmpty(RainbocamApplication.mRtmp)) {
			getPushContent();
		}
		showProgressDialog("loading...");

		// 开始拍摄,发布
		PublishTask selTask = new PublishTask();
		selTask.execute();
	}

	// Hides the new-comment badge, loads the current comment page and asks the server to mark the
	// comments as seen.
	private void showMsg() {
		if (badge != null) {
			if (badge.isShown()) {
				badge.toggle();
			}
		}
		loadCommentData(page);
		// 将评论类型改为新
		updateCommentState();

	}

	/**
	 * 将评论类型改为新
	 */
	private void updateCommentState() {
		List<NameValuePair> params = new ArrayList<NameValuePair>(3);
		params.add(new BasicNameValuePair("videoid",prefs.getVideoId()));// 视频id
		HttpRequest req = new HttpRequest("http://web.videoapp.example/comment/ChangeCommentNewType", params,
				Method.GET, changeCommentStatusCallback);
		app.threadPool.execute(req);
	}

	
	// Builds a share sheet; when no live image path is cached it calls getPushContent but still
	// shares with the empty path read before that call.
	private void setShare(View v) {
		ShareSDK.initSDK(this);
		oks_tv = new OnekeyShare();
		oks_tv.setNotification(R.drawable.ic_launcher,
				this.getString(R.string.app_name));
		oks_tv.setTitle(this.getString(R.string.share));
		String imageUrl = RainbocamApplication.mLiveImgPath;
		if (!imageUrl.equals("")) {
			setImageShare(imageUrl);
		} else {
			getPushContent();
			setImageShare(imageUrl);
		}
	}

	// Shares a link built from the video id stored in prefs, with the link also appended to the
	// share text.
	private void setImageShare(String imageUrl) {
		oks_tv.setImageUrl(imageUrl);
		String urlStr = "http://web.videoapp.example" + "/share?id="
				+ prefs.getVideoId();
		oks_tv.setUrl(urlStr);
		oks_tv.setText(getResources().getString(
				R.string.video_share_weibo_weixin_friend_content)
				+ urlStr);
		oks_tv.setTitle(getResources().getString(
				R.string.share_weixin_title));
		oks_tv.show(app);

	}
	
	// Switches visibility to fans only; ignored once publishing has started or when fans is
	// already selected.
	private void setFansPermission() {
		if (!isPublish) {
			// 选粉丝
			if (isAll) {
				mTVFans.setTextColor(getResources().getColor(
						R.color.front_orange));
				mTVAll.setTextColor(getResources().getColor(R.color.front_gray));
				ELog.i("粉丝可见");
				mIVAll.setBackgroundResource(R.drawable.rec_all_default);
				mIVFans.setBackgroundResource(R.drawable.rec_fans_press);
				mIVPermission.setImageResource(R.drawable.rec_btn_fans_bg);
				isAll = false;
			}

		}
	}

	// Switches visibility back to everyone under the same conditions.
	private void setAllPermission() {
		if (!isPublish) {
			// 选所有人
			if (!isAll) {
				mTVAll.setTextColor(getResources()
						.getColor(R.color.front_orange));
				mTVFans.setTextColor(getResources()
						.getColor(R.color.front_gray));
				mIVAll.setBackgroundResource(R.drawable.rec_all_press);
				mIVFans.setBackgroundResource(R.drawable.rec_fans_default);
				mIVPermission.setImageResource(R.drawable.rec_btn_all_bg);
				isAll = true;
			}
		}

	}

	// Resets the UI after an MP4-only recording; does nothing unless isStart is true, so repeated
	// calls are harmless.
	private void stopPublishMp4() {// 点击停止
		if (isStart) {
			timeOut.cancel();
			mIVPause.setVisibility(View.GONE);
			isStart = false;
			mIVTake.setImageResource(R.drawable.rec_rec);
			mIVMsg.setVisibility(View.GONE);
			mLLDesc.setVisibility(View.VISIBLE);
			mCameraView.setVisibility(View.INVISIBLE);
			// 停止发布
			mCameraView.stopPublish();
			rec.setVisibility(View.GONE);
			rec.setImageResource(R.drawable.icon_rec);
			mCBIfMp4.setEnabled(true);
		}
	}
	
	// Live counterpart that also stops the traffic thread; onDestroy, the timeout broadcast and
	// the failure dialogs call it, and the isStart guard makes extra calls no-ops.
	private void stopPublish() {
		if (isStart) {
			timeOut.cancel();
			// 停止流量统计线程
			if (mMRTBytes != null) {
				mMRTBytes.stopRecording();
			}
			mIVPause.setVisibility(View.GONE);
			isStart = false;
			mIVTake.setImageResource(R.drawable.rec_rec);
			mIVMsg.setVisibility(View.GONE);
			mLLDesc.setVisibility(View.VISIBLE);
			mCameraView.setVisibility(View.INVISIBLE);
			// 停止发布
			mCameraView.stopPublish();
			rec.setVisibility(View.GONE);
			rec.setImageResource(R.drawable.icon_rec);
			mCBIfMp4.setEnabled(true);
		}
	}

	// Zero is ignored, so the badge never shows "0".
	private void showBadgeView(int num) {
		if (num != 0) {
			badge.setText("" + num);
			badge.show();
		}
	}

	// Looks the message icon up on the activity, which works only because setActivityView runs
	// this after the panel has been added to the container.
	private void initBadge() {
		View target = findViewById(R.id.videocol_msg_iv);
		badge = new BadgeView(this, target);
		badge.setBadgePosition(2);
	}

	@SuppressLint("NewApi")
	private void autoCreateVideo() {
		ELog.i("autoCreateVideo执行");
		HttpRequest req = new HttpRequest("http://203.0.113.10:8080/anto_create_video/"
				+ RainbocamApplication.relationid, null, Method.GET,
				autoCreateVideoCallback);
		ELog.i("RainbocamApplication.relationid" + RainbocamApplication.relationid);
		app.threadPool.execute(req);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// Code 70 is any network failure other than a DNS failure, from netFaiedSendMsg.
		case 70:// 请求超时
			dismissProgressDialog();
			ToastDialog
					.showToast(app, getResources().getString(R.string.net_timeout));
			break;
		// Code 80 is a DNS failure; unlike 70 and 90, it also stops the recording and closes the
		// activity.
		case 80:// 未连接服务器
			dismissProgressDialog();
			ToastDialog.showToast(app, getResources().getString(R.string.no_net));
			stopRecord();
			break;
		// Code 90 comes from the timeout broadcast, which has already stopped publishing.
		case 90:// 网络中断
			dismissProgressDialog();
			ToastDialog
					.showToast(app, getResources().getString(R.string.net_break));
			break;

		case HANDLER_RESPONSE_AUTOCREATE: 

			afterAutoCreate(msg);

			break;

		case HANDLER_RESPONSE_UPDATEVIDEOINF:

			afterUpdateVideoInfo(msg);

			break;
		// Once the stream is up the camera can no longer be switched, and the model is asked to
		// register the video with the title and visibility.
		case HANDLER_RESPONSE_PUBLISH_SUCCESS:
			mIVChangeCamera.setVisibility(View.GONE);
			mIVChangeCamera.setClickable(false);
			mIVChangeCamera.setFocusable(false);
			videoModel.addVideoInfo(prefs, mETTitle.getText().toString(), isAll);
			break;
		case HANDLER_RESPONSE_VIDEOINF_SUCCESS:
			ELog.i("videoId===" + videoId);
			updateVideoInf(videoId, vid);

			break;
		case HANDLER_RESPONSE_VIDEOINF:
			dismissProgressDialog();

			break;
		// Code 11 opens a test screen showing the text; addVideoInf posts it with the push
		// address.
		case 11:
			Intent intent = new Intent(this, TestActivity.class);
			intent.putExtra("content", msg.obj.toString());
			startActivity(intent);
			break;
		case HANDLER_RESPONSE_PUBLISH_FAIL:

			Toast.makeText(VideoColActivity.this,"视频发布失败",Toast.LENGTH_SHORT).show();
			showVideoPublishFailedDialog();

			break;
		case HANDLER_RESPONSE_ADDVIDEOINF:
			
			Toast.makeText(VideoColActivity.this,"添加视频信息失败",Toast.LENGTH_SHORT).show();
			afterAddVideoFail(msg);
			break;
		case HANDLER_RESPONSE_ADDVIDEOINF_SUCCESS:

			afterAddVideoSuccess(msg);
			break;
		case HANDLER_REQUEST_GETCOMMENT:
			afterGetComment(msg);
			break;

		case TIMER_TWOSECONDS:
			ELog.i("2秒后 。。。。");
			autoCreateVideo();
			break;
		// Only the exact success text starts live recording; any other text or a null obj shows
		// the failure dialog.
		case HANDLER_REQUEST_GETRTMP:
			if (msg.obj != null) {
				if ("获取rtmp地址成功".equals(msg.obj)) {
					startRecord();
				}else{
					showVideoPublishFailedDialog();
				}
			}else{
				showVideoPublishFailedDialog();
			}
			
			break;
		case HANDLER_REQUEST_BYTES:
			mTVBytes.setText((String)msg.obj);
			break;
		case HANDLER_ONLY_SAVE_MP4:
			// 开始拍摄
			startRecordMp4();	
			break;

		default:
			break;
		}
		return false;

	}

	// Shows a toast, then the server's text and the failure dialog when obj is present;
	// handleMessage has already shown one toast before this.
	private void afterAddVideoFail(Message msg) {
		Toast.makeText(this, "添加视频失败", Toast.LENGTH_LONG).show();

		if (msg.obj != null) {
			Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_LONG).show();
			showVideoPublishFailedDialog();

		}

	}

	// Keeps the id in the field and in prefs, then starts the timers only on the first success.
	private void afterAddVideoSuccess(Message msg) {
		dismissProgressDialog();

		videoId = (String) msg.obj;
		prefs.setVideoId(videoId);
		if (isFirst) {
			startTimer();
			isFirst=false;
		}
	}

	// A List refreshes and shows the comment popup, an Integer updates the badge, the "no
	// comments" text shows a toast, and other texts are ignored.
	private void afterGetComment(Message msg) {
		if (msg.obj != null) {
			if (msg.obj instanceof List) {
				comments = (List<CommentBean>) msg.obj;
				showCommentView();
			} else if (msg.obj instanceof Integer) {
				int newestCommentNum = (Integer) msg.obj;
				showBadgeView(newestCommentNum);
			} else if ("该视频目前还没有人评论".equals(msg.obj)) {
				Toast.makeText(this, (String) msg.obj, Toast.LENGTH_SHORT).show();
			}
		}
	}

	// The last step of the live flow: a non-success text shows the failure dialog, and the
	// activity finishes either way.
	private void afterUpdateVideoInfo(Message msg) {
		if (msg.obj != null) {
			if (!"更新视频成功".equals(msg.obj)) {
				showVideoPublishFailedDialog();
			}
		}
		dismissProgressDialog();
		finish();

	}

	// Dismisses the progress dialog and offers a retry; the listener stops publishing and closes
	// the dialog.
	private void showVideoPublishFailedDialog() {
		Toast.makeText(context,"视频发布失败",Toast.LENGTH_LONG).show();
		dismissProgressDialog();
		showTwoButtonDialog("视频发布失败，重新发布？", "取消", "确定",
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						stopPublish();
						DialogUtil.dismissDialog();
					}
				});
	}

	// An Integer id sets vid and fetches that slice's info; the failure text shows the retry
	// dialog.
	private void afterAutoCreate(Message msg) {
		dismissProgressDialog();
		if (msg.obj != null) {
			
			if (msg.obj instanceof Integer) {

				// Must run before getVideoInfo, which builds its paths from vid.
				showSuccedDialog(msg);
				ELog.i("RainbocamApplication.rtmpUrl==="+RainbocamApplication.rtmpUrl);
				getVideoInfo();

			} else if ("自动生成切片失败".equals(msg.obj)) {
				showFailedDialog();
			}
		}

	}

	// Stores the slice id from the message and shows a success toast.
	private void showSuccedDialog(Message msg) {
		vid = (Integer) msg.obj;
		Toast.makeText(app, "发布成功", Toast.LENGTH_LONG).show();
	}

	private void showFailedDialog() {
		showTwoButtonDialog("自动生成切片失败,请重新发布", "取消", "确定",
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						stopPublish();
						DialogUtil.dismissDialog();
					}
				});
	}

	// Schedules the heartbeat at once and every 20000 ms, and the comment poll at once and every
	// 5000 ms; since a TimerTask may be scheduled only once, calling this again before stopTimer
	// would throw, which isFirst prevents.
	private void startTimer() {
		if (timer == null) {
			timer = new Timer();
		}
		if (timerTask == null) {
			timerTask = new TimerTask() {

				@Override
				public void run() {
					List<NameValuePair> params = new ArrayList<NameValuePair>(3);
					params.add(new BasicNameValuePair("videoid", videoId));// 视频id
					HttpRequest req = new HttpRequest(
							"http://web.videoapp.example/videoLive/updateTimeOut.htm",
							params, Method.GET,
							updateTimeoutCallback);

					app.threadPool.execute(req);
					// Toast 只能在主线程中显示
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(
									getApplicationContext(),
									"脉搏回调函数已调用",
									Toast.LENGTH_LONG).show();
						}
					});

				}
			};

		}
		timer.schedule(timerTask, 0, 20000);

		if (commentTimer == null) {
			commentTimer = new Timer();
		}
		if (commentTask == null) {
			commentTask = new TimerTask() {

				@Override
				public void run() {
					getNewestCommentNum();
				}
			};
		}
		commentTimer.schedule(commentTask, 0, 5000);

	}

	// Countdown for one recording; a tick shows a warning when the whole seconds left equal 300,
	// 180 or 60, e.g. 300400 ms becomes 300 and shows the 5-minute text.
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Time is up, so the live flow is stopped and the activity finishes.
			stopRecord();
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			long time = millisUntilFinished / 1000;
			long twentyFiveTime = RECORD_TIME_NOTIFICE_FIVE_MINUTES / 1000;
			long twentySevenTime = RECORD_TIME_NOTIFICE_THREE_MINUTES / 1000;
			long twentyNineTime = RECORD_TIME_NOTIFICE_ONE_MINUTES / 1000;
			if (time == twentyFiveTime) {
				Toast.makeText(getApplicationContext(),
						"本段视频您还剩余5分钟的拍摄时间", Toast.LENGTH_SHORT).show();
			} else if (time == twentySevenTime) {
				Toast.makeText(getApplicationContext(),
						"本段视频您还剩余3分钟的拍摄时间", Toast.LENGTH_SHORT).show();
			} else if (time == twentyNineTime) {
				Toast.makeText(getApplicationContext(),
						"本段视频您还剩余1分钟的拍摄时间", Toast.LENGTH_SHORT).show();
			}

		}

	}

	// Passes the right label before the left one to DialogUtil, with an empty message.
	private void showTwoButtonDialog(String title, String left, String right,
			OnClickListener listener) {
		DialogUtil.showTowButtonDialog(this, title, "", right, left, listener);
	}

	/**
	 * 获取评论新消息数
	 */
	protected void getNewestCommentNum() {
		List<NameValuePair> params = new ArrayList<NameValuePair>(3);
		params.add(new BasicNameValuePair("videoid",prefs.getVideoId()));// 视频id
		HttpRequest req = new HttpRequest("http://web.videoapp.example/comment/GetCommentByNewType", params,
				Method.GET, getCommentNewestNumCallback);
		app.threadPool.execute(req);
	}

	/**
	 * 加载评论数据
	 */
	private void loadCommentData(int page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>(3);
		params.add(new BasicNameValuePair("videoid",prefs.getVideoId()));// 视频id
		params.add(new BasicNameValuePair("pagesize",new StringBuilder(String.valueOf(comments.size())).toString()));
		params.add(new BasicNameValuePair("pageno",new StringBuilder(String.valueOf(page)).toString()));
		HttpRequest req = new HttpRequest("http://web.videoapp.example/comment/getComment", params,
				Method.GET, getCommentCallback);
		app.threadPool.execute(req);
	}

	// Sends the slice's end time, size and start time with status 1 while still recording or 2
	// otherwise; vInf must already be set by videoInfCallback.
	private void updateVideoInf(String videoId, int vid) {
		ELog.i("updateVideoInf........");

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userid", prefs.getUserId()));// 用户id
		params.add(new BasicNameValuePair("videoid", videoId));// 视频id
		params.add(new BasicNameValuePair("vid", new StringBuilder(String.valueOf(
				vid)).toString()));// 切片id
		params.add(new BasicNameValuePair("stopdate", vInf.getEnd_at()));// 结束时间
		int status;// 0 正常, 1已停播, 2视频已删除
		if (isStart) {
			status = 1;
		} else {
			status = 2;
		}
		params.add(new BasicNameValuePair("videosize", new StringBuilder(String.valueOf(
				vInf.getFilesize())).toString()));// 视频大小
		params.add(new BasicNameValuePair("status", new StringBuilder(String.valueOf(
				status)).toString()));// 状态码
		params.add(new BasicNameValuePair("publishdate", vInf.getStart_at()));// 发布时间

		HttpRequest req = new HttpRequest("http://web.videoapp.example/video/UpdateVideoInfo.htm", params,
				Method.POST, updateVideoInfCallback);
		app.threadPool.execute(req);
	}

	// Registers the video with user, device, title, push and HLS addresses, visibility and the
	// location saved by the listener.
	private void addVideoInf() {
		ELog.i("addVideoInf..... 向社区添加视频");

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userid", prefs.getUserId()));// 用户id
		params.add(new BasicNameValuePair("cid",RainbocamApplication.relationid));// 设备id
		ELog.i("RainbocamApplication.relationid"+ RainbocamApplication.relationid);
		params.add(new BasicNameValuePair("title", mETTitle.getText().toString()));
		params.add(new BasicNameValuePair("rtmpurl",RainbocamApplication.rtmpUrl));// 视频链接
		params.add(new BasicNameValuePair("hlsurl",RainbocamApplication.hlsUrl));
		String permission;
		if (!isAll) {
			permission = "2";// 1全部2粉丝
		} else {
			permission = "1";// 1全部2粉丝
		}
		params.add(new BasicNameValuePair("permission", permission));
		params.add(new BasicNameValuePair("latitude", prefs.getLat()));// 经纬度
		params.add(new BasicNameValuePair("longitude", prefs.getLng()));// 经纬度
		params.add(new BasicNameValuePair("Location", prefs.getPosition()));// 地址
		params.add(new BasicNameValuePair("status", "1"));// 状态（1表可用）
		ELog.i(params.toString());
		// The title parameter was read above, so overwriting the field here does not change what
		// is sent.
		mETTitle.setText(RainbocamApplication.rtmpUrl);
		handler.sendMessage(handler.obtainMessage(11,RainbocamApplication.rtmpUrl));
		Log.e("RainbocamApplication.rtmpUrl", RainbocamApplication.rtmpUrl);

		HttpRequest req = new HttpRequest("http://web.videoapp.example/videoLive/AddVideoInfo.htm", params,
				Method.GET, addVideoInfCallback);
		app.threadPool.execute(req);

	}

	// Stores the slice's MP4 address on the application class, then requests the slice details for
	// vid.
	private void getVideoInfo() {

		RainbocamApplication.recordUrl = "http://203.0.113.10/static/video/" + vid + ".mp4";
		HttpRequest req = new HttpRequest("http://203.0.113.10:8080/video/" + vid, null,
				Method.GET, videoInfCallback);

		app.threadPool.execute(req);
	}

	// A DNS failure text posts 80, which stops the recording; any other failure, including one
	// with no exception, posts 70.
	private void netFaiedSendMsg(ExceptionHttpResult result) {
		if (result.getException() != null
				&& result.getException().toString()
						.contains("No address associated with hostname")) {
			handler.sendEmptyMessage(80);
		} else {
			handler.sendEmptyMessage(70);
		}
	}

	@Override
	protected void initViews() {
		videoModel = new VideoModel(this,handler);
		mVideoColEditFirst = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		isfirstLogin = mVideoColEditFirst.getBoolean(FIRST_LOGIN, true);
		setActivityView();
	}

	
	/**
	 * 设置View
	 */
	private void setActivityView() {
		judgeNetConnectType();
		// 保持屏幕亮度
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		context = getApplicationContext();		
		mLocClient = ((RainbocamApplication) getApplication()).mLocationClient;
		mLocClient.registerLocationListener(myLocationListener);
		setLocationOption();
		initContainerView();
		initCameraView();
		initContentView();
		view = setPopwindow();
		initBadge();
		registTimeoutBroadcast();
	}

	// Listens for "rectimeoutbroadcast"; onDestroy unregisters it.
	private void registTimeoutBroadcast() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("rectimeoutbroadcast");
		timeoutBroadcast = new TimeoutBroadCastReceiver();
		registerReceiver(timeoutBroadcast, intentFilter);
	}

	private void judgeNetConnectType() {
		ConnectivityManager manager =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);  
		NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// a device without mobile data has no such network
		if (mobile != null)
			mobile.getState();
	}

	@Override
	public void onDestroy() {
		// 退出时销毁定位
		mLocClient.unRegisterLocationListener(myLocationListener);
		CameraView.unRegisterReceiver(this);
		mLocClient.stop();
		unregisterReceiver(timeoutBroadcast);
		// 释放所占用的资源
		stopPublish();
		stopTimer();
		super.onDestroy();
	}

	// Safe to call repeatedly; it cancels and clears whatever exists and clears isFirst so later
	// add-video successes start nothing.
	private void stopTimer() {
		isFirst=false;
		if (commentTimer != null) {
			commentTimer.cancel();
			commentTimer = null;
		}
		if (commentTask != null) {
			commentTask.cancel();
			commentTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	// Sizes the popup to the screen width and to the part of the panel above the bottom bar plus
	// 10 dp; e.g. screen 1920, panel 840 (so height_cam 1080) and bar 200 give 640 px plus 10 dp,
	// shown below the message icon.
	private void showCommentView() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		pop.setWidth(getWindowManager().getDefaultDisplay().getWidth());
		int height_cam = getWindowManager().getDefaultDisplay().getHeight()
				- mContentView.getHeight();
		int height = (getWindowManager().getDefaultDisplay().getHeight()
				- mFLBottom.getHeight() - height_cam) + Util.convertDpToPx(10);
		pop.setHeight(height);
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		pop.setContentView(view);
		pop.showAsDropDown(mIVMsg, 0, 0);
	}

	// Builds the comment popup; paging is by pull-up only, and the adapter reads the shared
	// comments list through its static field.
	private View setPopwindow() {
		pop = new PopupWindow(this);
		View view = View.inflate(context, R.layout.popwindow_rec_comment, null);
		mLVComment = (XListView) findViewByContentView(
				R.id.rec_comment_xlistview, view);
		mLVComment.setPullRefreshEnable(false);
		mLVComment.setPullLoadEnable(true);
		mLVComment.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				if (NetConnectionUtil.isNetworkAvailable(app)) {
					// A missing count counts as zero pages, so nothing more is loaded.
					if (totalPage == null || totalPage.equals("")) {
						totalPage = "0";
					}
					// With totalPage "3" and page 1, two pulls load pages 2 and 3, and the next
					// shows the no-data toast.
					if (page < Integer.parseInt(totalPage)) {
						page = page + 1;
						loadCommentData(page);
					} else {
						Toast.makeText(app, "无新数据要展示", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					ToastDialog.showToast(app, getResources().getString(R.string.no_net));
				}
				// Ends the loading indicator in every branch.
				mLVComment.stopLoadMore();
			}

		});
		adapter = new CommentAdapter(this, null, null, null);
		CommentAdapter.comments = comments;
		mLVComment.setAdapter(adapter);
		// The bottom bar lives in the control panel, so this needs mContentView, which
		// initContentView sets before this runs.
		mFLBottom = (FrameLayout) findViewByContentView(R.id.videocol_bottomfl,
				mContentView);
		return view;
	}

	@Override
	protected void loadData() {
		mIVHeadPhoto.setImageResource(R.drawable.default_avatar);
		if (!TextUtils.isEmpty(prefs.getLogoUrl())) {
			ImageLoader.getInstance().displayImage(prefs.getLogoUrl(),
					mIVHeadPhoto, RainbocamApplication.OPTIONS_HEADPHOTO);
		}
		getPushContent();
		DeviceUtil.prepareToCollect(this);
	}

	/**
	 * 获取推流地址
	 */
	public void getPushContent(){
		if (!RainbocamApplication.isBind) {
			videoModel.registerVideo(this,prefs);
		}else {
			videoModel.pushVideoDemo(this,prefs);
		}
	}
	
	@Override
	protected void onStop() {
		// Stops the share SDK on every stop; setShare initialises it again on each share tap.
		ShareSDK.stopSDK(this);
		super.onStop();
	}

	@Override
	protected void setListener() {
		mIVBack.setOnClickListener(this);
		mIVShare.setOnClickListener(this);
		mIVTake.setOnClickListener(this);
		mIVPause.setOnClickListener(this);
		mIVPermission.setOnClickListener(this);
		mIVMsg.setOnClickListener(this);

		mIVChangeCamera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setAction("changecamera");
				intent.putExtra("cameraPosition", cameraPosition);
				ELog.i("发送了。。。。。");
				context.sendBroadcast(intent);

				if (cameraPosition == 1) {
					cameraPosition = 0;
				} else {
					cameraPosition = 1;
				}
			}
		});
	}
	// Reports pause state by device and user id; the reply is parsed, but neither outcome and no
	// failure changes any state.
	private void publishPause(String state) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", RainbocamApplication.deviceID);// 设备id
		params.put("UserId",SPUtils.getWXID(this));// 用户id
		params.put("Status", state);
		NetUtil.get("interface/livePause.htm?", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try {
					JSONObject json = new JSONObject(new String(responseBody));
					if (json != null) {
						if (json.has("Status")) {
							int code = json.getInt("Status");
							switch (code) {
							case 1:// 成功
								break;
							case 0:// 失败
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
			}
		});
	}
	
	/**
	 * 获取拍摄视频时长
	 */
	private void getShootTime() {
		String shoottime = SPUtils.getShoottime(this);
		if (!shoottime.isEmpty()) {
			long longTime = Long.valueOf(shoottime);
			mShootTime  = longTime * 1000L;
		}
	}
	
	// Saves each location fix to prefs and shows city plus street, or "未知" when there is no
	// address text.
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;
			// Builds "province;city;district;street;number" for the Location parameter of
			// addVideoInf.
			StringBuffer sb = new StringBuffer(128);
			sb.append(location.getProvince() + ";");
			sb.append(location.getCity() + ";");
			sb.append(location.getDistrict() + ";");
			sb.append(location.getStreet() + ";");
			sb.append(location.getStreetNumber());
			if (TextUtils.isEmpty(location.getAddrStr())) {
				mTVPosition.setText("未知");
			} else {
				mTVPosition.setText(location.getCity() + " ".concat(location.getStreet()));

			}
			prefs.setLat(location.getLatitude() + "");
			prefs.setLng(location.getLongitude() + "");
			ELog.i("position===" + sb.toString());
			prefs.setPosition(sb.toString());
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	// Starts the stream off the UI thread using the cached push address, keeping an MP4 copy when
	// the checkbox is ticked, and reports success or failure through handler.
	public class PublishTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			mCameraView.publishUrl = RainbocamApplication.mRtmp;
			ELog.i("PublishTask执行了。。。。。");
			boolean isSeuccess = true;
			boolean selectMp4 = mCBIfMp4.isChecked();
			isSeuccess = mCameraView.startPublish(selectMp4);
			if (isSeuccess) {
				ELog.i("发布成功 。。。。。");
				handler.sendMessage(handler.obtainMessage(
						HANDLER_RESPONSE_PUBLISH_SUCCESS, "发布成功"));
			} else {
				ELog.i("发布失败 。。。。。");
				// Cleared on this background thread so that a tap after a failed start begins a
				// new attempt instead of stopping; stopPublish will not run, so the traffic
				// thread is stopped here.
				isStart = false;
				if (mMRTBytes != null) {
					mMRTBytes.stopRecording();
				}
				handler.sendMessage(handler.obtainMessage(
						HANDLER_RESPONSE_PUBLISH_FAIL, "发布失败"));
			}
			ELog.i("mCameraView.publishUrl 。。。。。===" + mCameraView.publishUrl);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

		}
	}

	// Starts the MP4-only recording off the UI thread; failure only clears isStart and posts
	// nothing to handler.
	public class SaveMp4PublishTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			boolean isSeuccess = true;
			boolean selectMp4 = true;
			isSeuccess = mCameraView.startPublish(selectMp4);
			if (isSeuccess) {
				ELog.i("发布成功 。。。。。");
			} else {
				ELog.i("发布失败 。。。。。");
				isStart = false;
			}
			ELog.i("mCameraView.publishUrl 。。。。。===" + mCameraView.publishUrl);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

		}
	}

	// On the timeout broadcast, stops publishing and posts 90 for the network-break toast.
	class TimeoutBroadCastReceiver extends BroadcastReceiver {// 超时广播接收器

		@Override
		public void onReceive(Context arg0, Intent intent) {
			stopPublish();
			handler.sendEmptyMessage(90);
		}
	}

	// While recording live and not paused, samples this app's traffic every 3 seconds and posts
	// the megabytes used since the first sample.
	public class mobileRxTxBytes implements Runnable {

		/**
		 * Volatile so the loop sees a stopRecording call made from another thread.
		 */
		private volatile boolean isRecording = false;

		public void stopRecording() {
			this.isRecording = false;
		}

		@Override
		public void run() {
			isRecording = true;
			double firstBytes = 0;
			// 根据包名获得该APP应用程序的信息
			ApplicationInfo info = getApplicationInfo(); 
			// The network type is read once before the loop, so the mobile or Wi-Fi branch stays
			// fixed for the thread's life.
			NetworkInfo netinfo = connectMgr.getActiveNetworkInfo();
			while (isRecording) {	
				if (bIsPause==false && isStart && isPublish) {
					if (netinfo.getType() ==  ConnectivityManager.TYPE_MOBILE) {
						System.out.println(info.packageName);
						//判断是否是camera
					    if(info.packageName.equals("com.alrovio.rainbocam")||info.packageName=="com.alrovio.rainbocam"){
				            int uid=info.uid;   //获得该应用程序的uid
				            // The first sample only sets the baseline; later ones report the total
				            // since it, e.g. 5242880 more bytes shows "流量:5.0M".
				            if (firstBytes == 0) {
				            	firstBytes = TrafficStats.getUidRxBytes(uid)+TrafficStats.getUidTxBytes(uid);
				            }else {
								double secondBytes = TrafficStats.getUidRxBytes(uid)+TrafficStats.getUidTxBytes(uid);//最新接收到网络流量的字节数
								double bytesInSecond = (secondBytes - firstBytes)/(1024*1024);
								BigDecimal b   =   new   BigDecimal(bytesInSecond);
								// Rounds half up to two decimals, e.g. 1.2345 becomes 1.23.
								double   bytepeSecond   =  b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
								handler.sendMessage(handler.obtainMessage(HANDLER_REQUEST_BYTES,
										"流量:"+bytepeSecond+"M"));
							}
				        }
					}
					// Same sampling for Wi-Fi; the two branches share one baseline.
					if (netinfo.getType() ==  ConnectivityManager.TYPE_WIFI) {
						System.out.println(info.packageName);
						//判断是否是camera
					    if(info.packageName.equals("com.alrovio.rainbocam")||info.packageName=="com.alrovio.rainbocam"){
				            int uid=info.uid;   //获得该应用程序的uid
				            if (firstBytes == 0) {
				            	firstBytes = TrafficStats.getUidRxBytes(uid)+TrafficStats.getUidTxBytes(uid);
				            }else {
								double secondBytes = TrafficStats.getUidRxBytes(uid)+TrafficStats.getUidTxBytes(uid);//最新接收到网络流量的字节数
								double bytesInSecond = (secondBytes - firstBytes)/(1024*1024);
								BigDecimal b   =   new   BigDecimal(bytesInSecond);
								double   bytepeSecond   =  b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
								handler.sendMessage(handler.obtainMessage(HANDLER_REQUEST_BYTES,
										"流量:"+bytepeSecond+"M"));
							}
				        }
					}
				}
				// also while paused, so the loop never spins
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}// 多久获取一次

			}
		}
	}
}
