/*
 * Lets the user add a description to a recorded MP4 and then publishes it in two server steps. The
 * file path and page context arrive in a "bundle" intent extra. Tapping the complete button reads
 * the video's size, name and duration, then starts a multipart upload of the file and a thumbnail;
 * the upload reports back through this class's own handler. When the handler gets an
 * UpLoadFileBean with UPLOAD_VIDEO_SUCCESS, addVideoInfo posts the returned URLs and the metadata
 * on the application's thread pool. The JSON reply then decides whether the activity finishes or
 * offers to upload again.
 */
package com.alrovio.tootooplus.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.rainbocam.util.SPUtils;
import com.alrovio.showtime.utils.DefaultHttpCallback;
import com.alrovio.showtime.utils.ELog;
import com.alrovio.showtime.utils.ExceptionHttpResult;
import com.alrovio.showtime.utils.HttpRequest;
import com.alrovio.showtime.utils.HttpResult;
import com.alrovio.tootooplus.bean.UpLoadFileBean;
import com.alrovio.tootooplus.common.NetConstants;
import com.alrovio.tootooplus.net.HttpMultipartPost;
import com.alrovio.tootooplus.net.NetUtil;
import com.alrovio.tootooplus.util.CommonUtil;
import com.alrovio.tootooplus.util.ComponentUtil;
import com.alrovio.tootooplus.util.ImageUtil;
import com.alrovio.tootooplus.util.MyTextwatcherUtil;
import com.alrovio.tootooplus.util.NetworkUtils;
import com.alrovio.tootooplus.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

	public class VideoUploadMp4Activity extends BaseActivity implements View.OnClickListener{
		private String mp4path;
		private Button mBtnComp;
		private ImageView iVThumb,iVBack;
		private EditText mEtDes;
		private String desContent;//描述内容
		/**
		 * mDuration, mVideoSize and mVideoName stay null until GetPlayTime fills them. A null
		 * value is sent as-is in the AddVideoInfo request.
		 */
		private String mDuration =null;
		private String mVideoSize =null;
		private String mVideoName=null;
		// 视频上传成功
		public static final int UPLOAD_VIDEO_SUCCESS = 1;
		// 视频上传失败
		public static final int UPLOAD_VIDEO_FAILED = 0;
		private Bundle bundle;
		private String storyid,title,type,userid,goodid,pageidEdit,UpdateStoryId;//上个界面传过来的值
		private UpLoadFileBean bean;
		private boolean isCreateView,isEditorView,isMiddleEditor,isdraftEditory;
		private TextView mTvTitle;
		private String tag="[VideoUploadMp4Activity]";

		
		
		@Override
		protected void onCreate(Bundle arg0) {
			super.onCreate(arg0);
			setContentView(R.layout.video_upload_mp4);
			// getType must run before initViewId, because initViewId reads mp4path to build the
			// thumbnail.
			getType();
			initViewId();
			setOnClickListener();
			

		}
		
		/**
		 * 弹框  确认是否放弃已拍摄视频并退出
		 */
		private void justSaveContent(){
			desContent = mEtDes.getText().toString().trim();
				final AlertDialog.Builder builder = new AlertDialog.Builder(VideoUploadMp4Activity.this);
				builder.setTitle("提示");
				builder.setMessage("退出会丢失已拍摄视频，是否继续？");
				builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						VideoUploadMp4Activity.this.finish();
					}
				});
				builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								builder.create().dismiss();
							}
						});
				builder.show();
			
		}
		private void getType(){
			// Any failure is caught and printed, such as a missing "bundle" extra, which makes
			// getBundleExtra return null and the first getString throw. Fields read before the
			// failure keep their values and the rest keep their defaults.
			try {
				bundle = getIntent().getBundleExtra("bundle");
				storyid = bundle.getString("storyid");
				title = bundle.getString("title");
				type = bundle.getString("PageType");
				userid = bundle.getString("userid");
				goodid = bundle.getString("goodid");
				UpdateStoryId = bundle.getString("UpdateStoryId");//草稿id
				isdraftEditory = bundle.getBoolean("isDraftOrStory");//草稿编辑页
				isEditorView = bundle.getBoolean("isEditorView");
				isMiddleEditor = bundle.getBoolean("isMiddleEditor");
				
				pageidEdit=bundle.getString("pageid");
				mp4path = bundle.getString("mp4path");
				isCreateView = bundle.getBoolean("isCreateView");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		

		private void setOnClickListener(){
			iVBack.setOnClickListener(this);
			iVThumb.setOnClickListener(this);
			mBtnComp.setOnClickListener(this);
		}
		
		private void initViewId(){
			iVBack = (ImageView) findViewById(R.id.two_or_one_iv_back);
			iVThumb = (ImageView) findViewById(R.id.iv_video_thumb);
			ViewGroup.LayoutParams iVThumbpar = iVThumb.getLayoutParams();
			// The description box takes the screen width left over beside the thumbnail and the
			// thumbnail's height. For example, a 1080 px screen with a 300 px thumbnail gives a
			// 780 px box.
			int editTextWidth =CommonUtil.getWidth(this)-iVThumbpar.width;
			
			mEtDes = (EditText)findViewById(R.id.et_video_des);
			//自定义 输入EditText 限制
			TextView textCount = (TextView)findViewById(R.id.count);
			// The watcher is given the counter view and a limit of 100 for the description.
			mEtDes.addTextChangedListener(new MyTextwatcherUtil(
					VideoUploadMp4Activity.this,  mEtDes, textCount, 100));
			mBtnComp =(Button)findViewById(R.id.btn_comp);
			ViewGroup.LayoutParams mEtDesPar = mEtDes.getLayoutParams();
			mEtDesPar.width = editTextWidth;
			mEtDesPar.height= iVThumbpar.height;
			if(!StringUtils.isEmpty(mp4path)) {
				Bitmap videoThumbnail = ImageUtil.getVideoThumbnail(mp4path, 170, 170,MediaStore.Video.Thumbnails.MICRO_KIND);
				if(videoThumbnail != null) {
					iVThumb.setImageBitmap(videoThumbnail);
				}
			}
			mEtDes.setLayoutParams(mEtDesPar);
			mTvTitle = (TextView) findViewById(R.id.two_or_one_btn_head_title);
			mTvTitle.setText(getResources().getString(R.string.add_des));
			
			
		}

		@Override
		public void onClick(View v) {
			// Tapping the thumbnail has a listener but reaches the default branch, so it does
			// nothing.
			switch (v.getId()) {
			case R.id.two_or_one_iv_back:
				justSaveContent();
				break;
			case R.id.btn_comp:
				desContent = mEtDes.getText().toString().trim();
				uploadVideo();	
				break;
			default:
				break;
			}
			
			
			
			
		}

		private void uploadVideo(){
			// Without a network connection only a timeout toast is shown and nothing is uploaded.
			if (NetworkUtils.isNetworkAvaliable(this)) {
				File upFile = new File(mp4path);
				File imageThumb = ImageUtil.getVideoThumbnailPhoto(mp4path, 2, 480, 480);
				// The upload starts only if both the MP4 and the extracted 480x480 thumbnail file
				// exist. Otherwise a "no video" toast is shown.
				if (upFile.exists() && imageThumb.exists()) {
					// GetPlayTime runs before the upload so the size, name and duration are
					// already set when the success message leads to addVideoInfo.
					GetPlayTime(mp4path);
					HashMap<String, String> param = new HashMap<String, String>();
					param.put(NetConstants.UPLOAD_FIRLE_TYPE,
							NetConstants.UPLOAD_FIRLE_TYPE_VIDEO);
					param.put(NetConstants.UPLOAD_FIRLE_FLAG,
							NetConstants.UPLOAD_FIRLE_FLAG_DEBUG);
					param.put("ApplicationId","5");
					param.put("ElementType","");
					//从sp拿到userid 作为上传参数
					param.put("UserId",SPUtils.getWXID(this));
					String strurl = NetUtil.getAbsoluteUrl(NetConstants.UPLOAD_FIRLE);
					// The handler passed here is the private field of this class, whose
					// UPLOAD_VIDEO_SUCCESS case expects an UpLoadFileBean in msg.obj.
					HttpMultipartPost uploadVieo = new HttpMultipartPost(this,
							strurl, imageThumb, upFile, param,handler);
					uploadVieo.execute();
				} else {
					ComponentUtil.showToast(this,getResources().getString(R.string.already_no_video));
				}

			} else {
				ComponentUtil.showToast(this,getResources().getString(R.string.errcode_network_response_timeout));
			}

		}

		@Override
		protected void initViews() {
			
		}

		@Override
		protected void loadData() {
			
		}

		@Override
		protected void setListener() {
			
		}
		
		/**
		 * This private field hides BaseActivity's handler inside this class. Codes other than
		 * UPLOAD_VIDEO_FAILED and UPLOAD_VIDEO_SUCCESS, including the 30 and 40 sent by
		 * addVideoInfCallback, reach the default branch.
		 */
		private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				 switch (msg.what) {
					 case UPLOAD_VIDEO_FAILED:
						uploadfailed();
						break;
					 case UPLOAD_VIDEO_SUCCESS:
						 bean = (UpLoadFileBean) msg.obj;
						
						 if (bean != null) {
							 // The description is read again from the field here, untrimmed, and
							 // the video is always published with isAll true.
							 addVideoInfo(bean, mEtDes.getText().toString(), true);
						 }
						 break;
					 default:
						break;
				 }
			}
		};
		 //上传失败提示
	    public void uploadfailed(){
	    	// Pressing "yes" only closes the dialog, leaving the screen open so the user can tap
	    	// complete again. Pressing "no" finishes the activity.
	    	final AlertDialog.Builder builder = new AlertDialog.Builder(VideoUploadMp4Activity.this, R.style.MyDialog);
			builder.setTitle("提示");
			builder.setMessage("上传失败,重新上传？");
			builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							VideoUploadMp4Activity.this.finish();
						}
					});
			builder.show();
	    }

	    /**
	     * 添加视频信息
	     */
		public void addVideoInfo(UpLoadFileBean bean, String des, final boolean isAll) {
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userid", SPUtils.getWXID(this)));

			// If the description is empty, the file name from GetPlayTime becomes the title, for
			// example "clip.mp4".
			if (!des.isEmpty()) {
				params.add(new BasicNameValuePair("title", des));
			} else {
				params.add(new BasicNameValuePair("title", mVideoName));
			}
			params.add(new BasicNameValuePair("imageurl", bean.getThumbFileUrl()));
			params.add(new BasicNameValuePair("videourl", bean.getFileUrl()));

			params.add(new BasicNameValuePair("rtmpurl", ""));
			params.add(new BasicNameValuePair("hlsurl", ""));

			// isAll true sends permission "1" and false sends "2", the two values named in the
			// inline comments.
			if (!isAll) {
				params.add(new BasicNameValuePair("permission", "2")); // 1 所有人都可见，2：自己可见
			} else {
				params.add(new BasicNameValuePair("permission", "1")); // 1 所有人都可见，2：自己可见
			}

			params.add(new BasicNameValuePair("Duration", mDuration));
			params.add(new BasicNameValuePair("VideoSize", mVideoSize));

			// Location values come from the shared preferences set up in BaseActivity.onCreate.
			params.add(new BasicNameValuePair("latitude", prefs.getLat()));
			params.add(new BasicNameValuePair("longitude", prefs.getLng()));
			params.add(new BasicNameValuePair("Location", prefs.getPosition()));

			params.add(new BasicNameValuePair("status","2"));
			params.add(new BasicNameValuePair("deviceid", RainbocamApplication.deviceID));
			params.add(new BasicNameValuePair("recordid", "0"));

			ELog.i(params.toString());

			HttpRequest req = new HttpRequest("http://web.videoshare.example/videoLive/AddVideoInfo.htm",
					params, HttpRequest.Method.POST, addVideoInfCallback);
			// The request runs off the main thread, so addVideoInfCallback may run off the main
			// thread as well; it reports back by sending messages to the handler.
			RainbocamApplication.getAppContext().threadPool.execute(req);
		}

		private DefaultHttpCallback addVideoInfCallback = new DefaultHttpCallback(
				new DefaultHttpCallback.EventListener2() {
					private String state;

					@Override
					public void onSuccess(HttpResult result) {
						if (result != null) {
							try {
								String str = result.getResult();
								// The reply is parsed before any branch, so text that is not JSON
								// goes straight to the JSONException branch.
								JSONObject jSONObject = new JSONObject(str);
								// This checks the raw text for the substring "ErrorCode", not a
								// key of the parsed object. Any error code then finishes the
								// activity, with a message only for -1 and -9.
								if (str.contains("ErrorCode")) {
									if (-1 == jSONObject.getInt("ErrorCode")) {
										handler.sendMessage(handler
												.obtainMessage(
														30,
														"添加视频参数错误"));
										ELog.i("添加视频参数错误");
									} else if (-9 == jSONObject
											.getInt("ErrorCode")) {
										handler.sendMessage(handler
												.obtainMessage(
														30,
														"添加视频请求重复"));
										ELog.i("添加视频请求重复");
									}
									// 退出Activity
									finish();
								} else {
									// A reply without ErrorCode must contain Status, or getInt
									// throws JSONException. Status 0 counts as failure, and any
									// other value counts as success.
									int status = jSONObject.getInt("Status");
									ELog.i("Status===" + status);
									if (status == 0) {
										handler.sendMessage(handler
												.obtainMessage(
														30,
														"添加视频信息失败"));
										ELog.i("添加视频信息失败");
										// 退出Activity
										finish();
									} else{
										// On success the VideoId, if present, is sent with code
										// 40, and the activity finishes either way.
										if (jSONObject.has("VideoId")) {
											String videoiD = jSONObject.getString("VideoId");
											handler.sendMessage(handler.obtainMessage(
													40,
													videoiD));
											finish();
										}
										// 退出Activity
										finish();
									}
								}
							} catch (ParseException e) {
								// Parse and JSON errors are logged and offer to upload again.
								System.err.println("视频注册——————————"
										+ e.toString());
								e.printStackTrace();
								// Each of the three parse failures triggers the "upload again?"
								// dialog.
								handler.sendEmptyMessage(UPLOAD_VIDEO_FAILED);
							} catch (IOException e) {
								System.err.println("视频注册——————————"
										+ e.toString());
								e.printStackTrace();
								handler.sendEmptyMessage(UPLOAD_VIDEO_FAILED);
							} catch (JSONException e) {
								System.err.println("视频注册——————————"
										+ e.toString());
								e.printStackTrace();
								handler.sendEmptyMessage(UPLOAD_VIDEO_FAILED);
							}

						}
					}

					@Override
					public void onException(ExceptionHttpResult result) {
						// A transport failure also leads to the "upload again?" dialog. A forced
						// close does nothing.
						handler.sendEmptyMessage(UPLOAD_VIDEO_FAILED);
					}

					@Override
					public void onForceClose(ExceptionHttpResult result) {

					}
				});
		
		 @SuppressLint("NewApi") 
		 private void GetPlayTime(String path) { 
			 String duration = null;
			 File file = new File(path); 
			 if (file.exists()) { 
				long fileS = file.length();
				// The size is the byte length as a decimal string, for example 5242880 for a 5 MiB
				// file.
				mVideoSize =fileS+""; 
				mVideoName = file.getName();
			}
			 MediaMetadataRetriever mmr = new MediaMetadataRetriever(); 
			 try {	
				 if (path != null) { 
					 HashMap<String, String> headers = null; 
					 if (headers == null) {
						 headers = new HashMap<String, String>(); 
						 headers.put("User-Agent","Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
					 } 
					 mmr.setDataSource(path, headers); 
				 }
				 
				 //get mp4/3gp info 
				 duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
				 // 转换为秒
				 Long mDuration =Long.valueOf(duration)/1000;
				 this.mDuration =mDuration+"";
				 } 
			catch (Exception ex) {
				Log.e("TAG", "MediaMetadataRetriever exception "+ ex);
			 }finally{
			 	try {
			 		// The retriever is released on both the success path and the failure path.
			 		mmr.release();
			 	} catch (java.io.IOException e) {
			 		Log.e("TAG", "MediaMetadataRetriever release " + e);
			 	}
		 } 
		}



		private void postDataEdit(UpLoadFileBean upload) {
		}

		private void createVideoInfo(UpLoadFileBean bean) {
		}
	}
