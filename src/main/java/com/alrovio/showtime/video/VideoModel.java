/*
 * Sends requests to a remote video service on the application thread pool and reports results to
 * the caller's Handler as Message codes, not through return values. Publishing is a chain:
 * registerVideo stores the context and prefs, its callback saves the returned DeviceId and, when
 * that is non-empty, calls pushVideoDemo, whose callback writes record, stream, cover and MP4
 * paths into RainbocamApplication statics and prefs. addVideoInfo later reads those statics to
 * submit the finished work. Playback uses loadVedioPlayData, which may ask the user before calling
 * getVideoinfo, plus getLiveUrl and updateCountPlay. Each callback's onException goes through
 * netFaiedSendMsg, which picks one of two codes.
 */
package com.alrovio.showtime.video;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.format.Time;
import android.view.View;
import android.widget.Toast;

import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.rainbocam.util.SPUtils;
import com.alrovio.showtime.bean.VideoInfoBean;
import com.alrovio.showtime.cac.VideoColActivity;
import com.alrovio.showtime.utils.Constants;
import com.alrovio.showtime.utils.DefaultHttpCallback;
import com.alrovio.showtime.utils.DialogFactory;
import com.alrovio.showtime.utils.DialogUtil;
import com.alrovio.showtime.utils.ELog;
import com.alrovio.showtime.utils.ExceptionHttpResult;
import com.alrovio.showtime.utils.HttpRequest;
import com.alrovio.showtime.utils.HttpResult;
import com.alrovio.showtime.utils.NetConnectionUtil;
import com.alrovio.showtime.utils.SharePreferenceUtilShowtime;
import com.alrovio.showtime.view.ProgressDialog;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance keeps one Activity and one Handler; the callback fields are built with the object,
 * so responses only ever reach this instance's handler.
 */
public class VideoModel{

	/**
	 * Used for the network-type check, as the dialog owner, and finished when the user declines to
	 * continue.
	 */
	private Activity activity;
	/**
	 * Receives every result this class reports; the Message what codes are the only contract with
	 * the screen using it.
	 */
	private Handler handler;
	/**
	 * Written by loadVedioPlayData and read by getVideoinfo, so getVideoinfo called on its own
	 * sends whatever id was stored last.
	 */
	private String vedioId;
	protected ProgressDialog dialog;
	private String testStr = null;
	private SharedPreferences.Editor ediDevId;
	/**
	 * Set by registerVideo, pushVideoDemo and addVideoInfo; pushvideodemoCallBack writes the
	 * returned paths into it.
	 */
	private SharePreferenceUtilShowtime prefs;
	/**
	 * Only registerVideo and pushVideoDemo assign it; addVideoInfo, the add-failure Toast and
	 * showProgressDialog all read it.
	 */
	private Context context;
	

	/**
	 * Leaves context and prefs null; they are filled in later by registerVideo or pushVideoDemo.
	 */
	public VideoModel(Activity activity ,Handler handler){
		this.handler=handler;
		this.activity=activity;
	}

	/*
	 * 获取视频信息，使用运营商网络时先提示可能产生费用
	 * */
	public void loadVedioPlayData(String vedioid){
		this.vedioId=vedioid;
		// The confirmation dialog appears only when the returned state is CONNECTED; any other
		// state requests the info straight away.
		NetworkInfo.State state=NetConnectionUtil.judgeNetConnectType(activity);
		if(NetworkInfo.State.CONNECTED==state){
			DialogUtil.showTowButtonDialog(activity, "提示", "您目前使用的是运营商网络,可能会造成一定费用，是否继续？", "继续", "退出", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The dialog is dismissed before the request, so the info request starts only
					// after the user taps continue.
					DialogUtil.dismissDialog();
					getVideoinfo();
				}
			},			
			new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Declining ends the activity, so no info request is ever sent on this path.
					activity.finish();
					DialogUtil.dismissDialog();
				}
			});
		}else{
			getVideoinfo();
		}
	}

	/**
	 * Handles the play-count response; nothing is sent to the handler on success, only on failure.
	 */
	DefaultHttpCallback updateCountPlayCallback=new DefaultHttpCallback(new DefaultHttpCallback.EventListener2() {

		@Override
		public void onForceClose(ExceptionHttpResult result) {

		}

		@Override
		public void onException(ExceptionHttpResult result) {
			netFaiedSendMsg(result);
		}

		@Override
		public void onSuccess(HttpResult result) {

			try{
				String str=result.getResult();
				ELog.i(str);
				JSONObject obj=new JSONObject(str);
				// The contains check keeps getInt from throwing on bodies without ErrorCode; those
				// go to the Status branch instead.
				if(str.contains("ErrorCode") && -1==obj.getInt("ErrorCode")){
					handler.sendMessage(handler.obtainMessage(40, "更新视频观看人数参数错误"));
				}else{
					// getInt throws if Status is missing, which lands in the catch below; any
					// non-zero Status counts as success and sends nothing.
					int temp=obj.getInt("Status");
					ELog.i("Status==="+temp);
					if(temp==0){
						handler.sendMessage(handler.obtainMessage(40, "更新视频观看人数失败"));
					}
				}


			}catch(Exception e){
				// Unlike the other callbacks, this catch also reports the exception text to the
				// handler under code 40.
				ELog.e("Exception:" + e.getMessage() + e.toString());
				handler.sendMessage(handler.obtainMessage(40, e.getMessage() +e.toString()));
				e.printStackTrace();
			}

		}
	});

	/**
	 * Fire-and-forget: the method returns at once and any failure arrives later as a code 40, 70
	 * or 80 message.
	 */
	public void updateCountPlay(String videoid){
		ELog.i("updateCountPlay");
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		ELog.i("videoid======"+videoid);
		params.add(new BasicNameValuePair("videoid", videoid));
		HttpRequest req = new HttpRequest("http://web.videoservice.example/video/UpdateCountPlay.htm",
				params, HttpRequest.Method.GET, updateCountPlayCallback);
		RainbocamApplication.getAppContext().threadPool.execute(req);
	}

	/**
	 * Maps Status 0 to code 100 and both -1 and -2 to code 19; any other Status with a Data field
	 * yields the stream URLs and code 17.
	 */
	private DefaultHttpCallback getLiveUrlCallback=new DefaultHttpCallback(new DefaultHttpCallback.EventListener2() {

		@Override
		public void onForceClose(ExceptionHttpResult result) {

		}

		@Override
		public void onException(ExceptionHttpResult result) {
			netFaiedSendMsg(result);
		}

		@Override
		public void onSuccess(HttpResult result) {

			try{
				String str=result.getResult();
				ELog.i(str);
				JSONObject obj=new JSONObject(str);
				// getString and getInt throw when a key is missing; the catch here only logs, so
				// the handler hears nothing in that case.
				int temp=obj.getInt("Status");
				if(temp==0){
					handler.sendMessage(handler.obtainMessage(100, "地址不存在"));
				}else if(-2==temp ){
					handler.sendMessage(handler.obtainMessage(19, "地址不存在"));
				}else if(-1==temp ){
					handler.sendMessage(handler.obtainMessage(19, "地址不存在"));
				}else{
					// With a success Status but no Data field, no message at all is sent.
					if(obj.has("Data")==true){
						String resda=obj.getString("Data");
						JSONArray resJsonArray= new JSONArray(resda);
						// Data is a JSON array encoded as a string; only its first element is
						// read, and an empty array throws into the catch.
						JSONObject o = (JSONObject) resJsonArray.get(0);
						String rtmpvideo=o.getString("Rtmp");
						String hlsvideo=o.getString("Hls");
						// The URLs are stored in RainbocamApplication statics rather than in the
						// message, so the code 17 receiver reads them from there.
						RainbocamApplication.rtmpUrl=rtmpvideo;
						RainbocamApplication.hlsUrl=hlsvideo;
						handler.sendEmptyMessage(17);
					}
				}


			}catch(Exception e){
				ELog.e("Exception:" + e.getMessage() + e.toString());
				e.printStackTrace();
			}

		}
	});

	/**
	 * deviceid goes out as the DeviceId query parameter alongside the fixed application id.
	 */
	public void getLiveUrl(String deviceid){

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ApplicationId", Constants.ApplicationID));
		params.add(new BasicNameValuePair("DeviceId", deviceid));
		HttpRequest req = new HttpRequest("http://service.videoservice.example/video/GetLiveUrl.htm",
				params, HttpRequest.Method.GET, getLiveUrlCallback);
		RainbocamApplication.getAppContext().threadPool.execute(req);
	}

	/*
	 * 获取视频信息*/
	private DefaultHttpCallback getVideoInfoCallback=new DefaultHttpCallback(new DefaultHttpCallback.EventListener2() {

		@Override
		public void onForceClose(ExceptionHttpResult result) {

		}

		@Override
		public void onException(ExceptionHttpResult result) {
			netFaiedSendMsg(result);
		}

		@Override
		public void onSuccess(HttpResult result) {

			try{
				String str=result.getResult();
				ELog.i(str);
				JSONObject obj=new JSONObject(str);

				// An ErrorCode of -1 reports a parameter error; a body holding any other ErrorCode
				// falls through to the Status check.
				if(str.contains("ErrorCode") && -1==obj.getInt("ErrorCode")){
					handler.sendMessage(handler.obtainMessage(40, "获取视频信息参数错误"));
				}else{
					int temp=obj.getInt("Status");
					ELog.i("Status==="+temp);
					if(temp==0){
						handler.sendMessage(handler.obtainMessage(40, "该视频不存在"));
					}else{

						// The record sits under the key "0" as an object; each getString below
						// throws if its key is absent, and the catch then only logs, so no code 50
						// is sent.
						JSONObject obj3=obj.getJSONObject("0");

						String Permission=obj3.getString("Permission");
						String VideoId=obj3.getString("VideoId");
						String ImageUrl = obj3.getString("ImageUrl");
						String HlsUrl = obj3.getString("HlsUrl");
						String RtmpUrl=obj3.getString("RtmpUrl");
						String Title=obj3.getString("Title");
						String Status=obj3.getString("Status");
						String Duration=obj3.getString("Duration");
						String VideoSize=obj3.getString("VideoSize");
						String CountLike=obj3.getString("CountLike");
						String CountComment=obj3.getString("CountComment");
						String CountPlay=obj3.getString("CountPlay");
						String PublishDate=obj3.getString("PublishDate");
						String Location=obj3.getString("Location");
						String LogoUrl=obj3.getString("LogoUrl");
						String UserName=obj3.getString("UserName");
						String UserId=obj3.getString("UserId");
						String videoUrl=obj3.getString("VideoUrl");
						String recordId=obj3.getString("RecordId");
						String deviceId=obj3.getString("DeviceId");
						String GreenRibbon=obj3.getString("GreenRibbon");
						VideoInfoBean vinfo=new VideoInfoBean();
						vinfo.setPermission(Permission);
						vinfo.setImageUrl(ImageUrl);
						vinfo.setVideoId(VideoId);
						vinfo.setHlsUrl(HlsUrl);
						vinfo.setRtmpUrl(RtmpUrl);
						vinfo.setTitle(Title);
						vinfo.setStatus(Status);
						vinfo.setDuration(Duration);
						vinfo.setVideoSize(VideoSize);
						vinfo.setCountLike(CountLike);
						vinfo.setCountComment(CountComment);
						vinfo.setCountPlay(CountPlay);
						vinfo.setPublishDate(PublishDate);
						vinfo.setLocation(Location);
						vinfo.setLogoUrl(LogoUrl);
						vinfo.setUserName(UserName);
						vinfo.setUserId(UserId);
						vinfo.setVideoUrl(videoUrl);
						vinfo.setRecordId(recordId);
						vinfo.setDeviceId(deviceId);


						// The handler receives the filled VideoInfoBean as the message object
						// under code 50.
						handler.sendMessage(handler.obtainMessage(50, vinfo));
					}
				}


			}catch(Exception e){
				ELog.e("Exception:" + e.getMessage() + e.toString());
				e.printStackTrace();
			}

		}
	});

	/**
	 * The video id comes from the vedioId field, not from a parameter.
	 */
	public void getVideoinfo(){

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("videoid", vedioId));
		HttpRequest req = new HttpRequest("http://web.videoservice.example/video/ShowVideoInfo.htm",
				params, HttpRequest.Method.GET, getVideoInfoCallback);
		RainbocamApplication.getAppContext().threadPool.execute(req);
	}

	/**
	 * 提交作品
	 * @param prefs 
	 * @param videodescri 米秀描述
	 * @param isAll 是否对所有人可见 ：true  所有人可见，false 仅自己可见
	 */
	public void addVideoInfo(SharePreferenceUtilShowtime prefs, String videodescri, boolean isAll){
		// prefs supplies latitude, longitude and position below; context must already be set by
		// registerVideo or pushVideoDemo for the SPUtils lookups.
		this.prefs=prefs;
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userid", SPUtils.getWXID(context)));
		// videodescri must be non-null because isEmpty is called on it; an empty description gets
		// a generated title.
		if (!videodescri.isEmpty()) {
			params.add(new BasicNameValuePair("title", videodescri));
		}else{
			Time t=new Time();
			t.setToNow(); // 取得系统时间。

			// Time.month is zero-based, hence the +1; fields are joined with no separators or
			// padding, so hour 9, minute 5, second 7 add "957" to the user name.
			String publishName = SPUtils.getUerName(context) 
					+ t.year+(t.month+1)+t.monthDay+t.hour+t.minute+t.second;
			params.add(new BasicNameValuePair("title", publishName));
		}
		// These five statics are filled by pushvideodemoCallBack, so they hold that response's
		// paths only if publishing finished before this call.
		params.add(new BasicNameValuePair("imageurl", RainbocamApplication.mLiveImgPath));
		params.add(new BasicNameValuePair("videourl", RainbocamApplication.mMp4Path));
		params.add(new BasicNameValuePair("rtmpurl", RainbocamApplication.mRtmp));
		params.add(new BasicNameValuePair("hlsurl",RainbocamApplication.mHls));
		// Visible to everyone sends permission "1"; visible only to the owner sends "2".
		if (!isAll) {
			params.add(new BasicNameValuePair("permission", "2"));
		}else {
			params.add(new BasicNameValuePair("permission", "1"));
		}
		params.add(new BasicNameValuePair("latitude", prefs.getLat()));
		params.add(new BasicNameValuePair("longitude", prefs.getLng()));
		params.add(new BasicNameValuePair("Location", prefs.getPosition()));
		params.add(new BasicNameValuePair("status", "1"));
		params.add(new BasicNameValuePair("deviceid", RainbocamApplication.deviceID));
		params.add(new BasicNameValuePair("recordid", RainbocamApplication.mRecordId));

		HttpRequest req = new HttpRequest("http://web.videoservice.example/videoLive/AddVideoInfo.htm",
				params, HttpRequest.Method.POST, addVideoInfCallback);
		RainbocamApplication.getAppContext().threadPool.execute(req);
		// Sent right after queuing, before any response exists.
		handler.sendMessage(handler.obtainMessage(16564, "addVideoInfo(SharePreferenceUtil prefs, String videodescri,boolean isAll)"));
	}
	/**
	 * Interprets the submit response: ErrorCode -1 or -9 reports a specific error, Status 0
	 * reports failure, and a non-zero Status with VideoId reports success.
	 */
	private DefaultHttpCallback addVideoInfCallback = new DefaultHttpCallback(
			new DefaultHttpCallback.EventListener2() {

				private String state;


				@Override
				public void onSuccess(HttpResult result) {
					if (result != null) {
						try {
							String str=result.getResult();
							JSONObject json = new JSONObject(str);
							
							// The raw body is posted under code 321 before any checks, so the
							// receiver sees it whatever the outcome.
							handler.sendMessage(handler.obtainMessage(321, str));
							
							// ErrorCode values other than -1 and -9 send nothing beyond the
							// earlier code 321 message.
							if(str.contains("ErrorCode")){
								int n=json.getInt("ErrorCode");
								if(-1==n){
									handler.sendMessage(handler.obtainMessage(VideoColActivity.HANDLER_RESPONSE_ADDVIDEOINF, "添加视频参数错误"));
									handler.sendMessage(handler.obtainMessage(321, str+"\n VideoModel-521 \n"));
									ELog.i("添加视频参数错误");
								}else if(-9==n){
									handler.sendMessage(handler.obtainMessage(VideoColActivity.HANDLER_RESPONSE_ADDVIDEOINF, "添加视频请求重复"));
									ELog.i("添加视频请求重复");
								}
							}else{
							// Read only when no ErrorCode text appears in the body; a missing
							// Status throws into the JSONException catch.
							int temp=json.getInt("Status");
							ELog.i("Status==="+temp);
							if(temp==0){
								handler.sendMessage(handler.obtainMessage(VideoColActivity.HANDLER_RESPONSE_ADDVIDEOINF, "添加视频信息失败"));
								// The Toast uses the context field, the one stored by
								// registerVideo or pushVideoDemo.
								Toast.makeText(context, "添加视频信息失败", Toast.LENGTH_SHORT).show();
								handler.sendMessage(handler.obtainMessage(321, str));
								ELog.i("添加视频信息失败");
							}else{
								// A success Status without VideoId sends no success message.
								if(json.has("VideoId")){
									String  id =json.getString("VideoId");
									handler.sendMessage(handler.obtainMessage(VideoColActivity.HANDLER_RESPONSE_ADDVIDEOINF_SUCCESS, id));
									handler.sendMessage(handler.obtainMessage(123, str));
								}
							}
							}
						} catch (ParseException e) {
							// Only these three checked exceptions are caught; other runtime
							// exceptions from parsing leave onSuccess uncaught.
							System.err.println("视频注册——————————"+ e.toString());
							e.printStackTrace();
						} catch (IOException e) {
							System.err.println("视频注册——————————"+ e.toString());
							e.printStackTrace();
						} catch (JSONException e) {
							System.err.println("视频注册——————————"+ e.toString());
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onForceClose(ExceptionHttpResult result) {
					// The force-close result text is passed on under code 987.
					handler.sendMessage(handler.obtainMessage(987, "onForceClose\n"+result.toString()));
					
				}

				@Override
				public void onException(ExceptionHttpResult result) {
					// The raw failure text goes out under code 789 first, then netFaiedSendMsg
					// adds code 70 or 80.
					handler.sendMessage(handler.obtainMessage(789, "onException\n"+result.toString()));
					netFaiedSendMsg(result);
				}

			});

	/**
	 * On success stores the publish paths in both application statics and prefs; a failing Status
	 * sends code 551 and stops.
	 */
	DefaultHttpCallback pushvideodemoCallBack = new DefaultHttpCallback(
			new DefaultHttpCallback.EventListener2() {

				// Holds the last Status string read by this callback.
				private String state;

				@Override
				public void onSuccess(HttpResult result) {
					if (result != null) {
						try {
							String returnContent = result.getResult();
							JSONObject regisJOBJ = new JSONObject(returnContent);

							if (regisJOBJ.has("Status")) {

								state = regisJOBJ.getString("Status");
								// Status is compared as text, so a numeric 0 or -1 in the JSON
								// matches too; any other value continues to Data.
								if (state.equals("0") || state.equals("-1")) {
									handler.sendEmptyMessage(551);
									return;
								}
							}
							String mRecordId; // 录制ID
							String mRtmp; // 推流路径
							String mHls; // Hls直播路径
							String mLiveImgPath; // 视频封面图
							String mMP4Path; // 录制完成的MP4视频
							// Data is a string holding a JSON array, and only its first element is
							// used; without Data nothing is stored and no message is sent.
							if (regisJOBJ.has("Data")) {


								String dataString = regisJOBJ
										.getString("Data");

								JSONArray resJsonArray = new JSONArray(dataString);
								JSONObject jobjDevid = (JSONObject) resJsonArray.get(0);
								mRecordId = jobjDevid.getString("RecordId");
								mRtmp = jobjDevid.getString("Rtmp");
								mHls = jobjDevid.getString("Hls");
								mLiveImgPath = jobjDevid.getString("LiveImgPath");
								mMP4Path = jobjDevid.getString("MP4Path");

								RainbocamApplication.mRecordId	 = mRecordId;	// 录制ID
								RainbocamApplication.mRtmp 		= mRtmp;	// 推流路径
								RainbocamApplication.mHls		= mHls;	// Hls直播路径
								RainbocamApplication.mLiveImgPath = mLiveImgPath;	// 视频封面图
								RainbocamApplication.mMp4Path	= mMP4Path;	// 录制完成的MP4视频

								// prefs is the object passed to the most recent pushVideoDemo or
								// addVideoInfo call.
								prefs.setRecordid(mRecordId);
								prefs.setPushRtmpUrl(mRtmp);
								prefs.setHlsUrl(mHls);
								prefs.setImageUrl(mLiveImgPath);
								prefs.setMp4Url(mMP4Path);
							}
						} catch (ParseException e) {
							System.err.println("视频注册——————————"
									+ e.toString());
							e.printStackTrace();
						} catch (IOException e) {
							System.err.println("视频注册——————————"
									+ e.toString());
							e.printStackTrace();
						} catch (JSONException e) {
							System.err.println("视频注册——————————"
									+ e.toString());
							e.printStackTrace();
						}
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

	/**
	 * Stores context and prefs for the callback and for addVideoInfo; called directly or from
	 * registerVideoCallBack after a successful bind.
	 */
	public void pushVideoDemo(Context context,SharePreferenceUtilShowtime prefs) {
		this.context = context;
		this.prefs = prefs;
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ApplicationId",
				Constants.ApplicationID));
		params.add(new BasicNameValuePair("DeviceUUID", RainbocamApplication.relationid));

		HttpRequest req = new HttpRequest("http://service.videoservice.example/video/PublishVideo.htm",
				params, HttpRequest.Method.POST, pushvideodemoCallBack);
		RainbocamApplication.getAppContext().threadPool.execute(req);
	}

	/**
	 * Creates the dialog once from the context field and reuses it, only changing the message;
	 * show is called only if it is not already showing.
	 */
	public void showProgressDialog(String message) {
		if (dialog == null) {
			dialog = DialogFactory.createProgressDialog(context);
			dialog.getMessageView().setText(message);
		} else {
			dialog.getMessageView().setText(message);
		}
		if (!dialog.isShowing())
			dialog.show();
	}
	
	
	/**
	 * Starts the publish chain; the context and prefs stored here are reused when the callback
	 * calls pushVideoDemo.
	 */
	public void registerVideo(Context context, SharePreferenceUtilShowtime prefs) {
		this.prefs = prefs;
		this.context = context;
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ApplicationId", Constants.ApplicationID));
		params.add(new BasicNameValuePair("ApplicationKey", Constants.ApplicationKey));
		params.add(new BasicNameValuePair("RelationId", RainbocamApplication.relationid));
		HttpRequest req = new HttpRequest("http://service.videoservice.example/device/RegisterDevice.htm",
				params, HttpRequest.Method.POST, registerVideoCallBack);

		RainbocamApplication.getAppContext().threadPool.execute(req);
	}
	/**
	 * A failing Status sends 173 and 551 and clears isBind; otherwise the returned DeviceId is
	 * stored and, if non-empty, publishing starts.
	 */
	DefaultHttpCallback registerVideoCallBack = new DefaultHttpCallback(
			new DefaultHttpCallback.EventListener2() {

				private String state;

				@Override
				public void onSuccess(HttpResult result) {
					if (result != null) {
						try {
							String returnContent = result.getResult();
							JSONObject regisJOBJ = new JSONObject(returnContent);

							if (regisJOBJ.has("Status")) {

								state = regisJOBJ.getString("Status");
								// Same string comparison as the publish callback, so numeric 0 or
								// -1 also ends here.
								if (state.equals("0") || state.equals("-1")) {
									handler.sendMessage(handler.obtainMessage(173, "失败\n"+state.toString()));
									handler.sendEmptyMessage(551);
									RainbocamApplication.isBind=false;
									return;
								}
							}
							String deviceId; // 设备ID


							if (regisJOBJ.has("Data")) {
								String dataString = regisJOBJ.getString("Data");
								JSONArray resJsonArray = new JSONArray(dataString);
								JSONObject jobjDevid = (JSONObject) resJsonArray.get(0);
								deviceId = jobjDevid.getString("DeviceId");
								// The DeviceId is stored even when empty; only the check below
								// decides whether publishing continues.
								RainbocamApplication.deviceID=deviceId;
								handler.sendMessage(handler.obtainMessage(173, "成功\n"+dataString));
								// An empty DeviceId leaves isBind unchanged and does not call
								// pushVideoDemo.
								if(deviceId!=null&&!deviceId.equals("")){
									RainbocamApplication.isBind=true;
									// Reuses the fields set by registerVideo, so the publish
									// request runs with the same context and prefs.
									pushVideoDemo(context, prefs);
									handler.sendMessage(handler.obtainMessage(173, "成功发布"));
								}



							}
						} catch (ParseException e) {
							System.err.println("视频注册——————————"
									+ e.toString());
							e.printStackTrace();
						} catch (IOException e) {
							System.err.println("视频注册——————————"
									+ e.toString());
							e.printStackTrace();
						} catch (JSONException e) {
							System.err.println("视频注册——————————"
									+ e.toString());
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onForceClose(ExceptionHttpResult result) {
					System.err.println(result.toString());
				}

				@Override
				public void onException(ExceptionHttpResult result) {
					netFaiedSendMsg(result);
				}

			});
	/**
	 * Sends code 80 when the exception text contains the hostname-resolution message and code 70
	 * for every other failure, including a null exception.
	 */
	private void netFaiedSendMsg(ExceptionHttpResult result) {
		if(result.getException()!=null&&result.getException().toString().contains("No address associated with hostname")){
			handler.sendEmptyMessage(80);
		}else{
			handler.sendEmptyMessage(70);
		}
	}
}
