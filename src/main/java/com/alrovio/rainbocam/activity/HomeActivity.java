/*
 * Main screen: a bottom RadioGroup switches the primary fragment held by FragmentGroupActivity.
 * switchTab sets the title bar for the chosen tab and then calls switchPrimaryFragment.
 * getPrimaryFragmentClass maps the same tab id to a fragment class and shows or hides the
 * add-device, camera and local-upload buttons. onCreate opens the login preferences, may show a
 * rename prompt, binds the views, registers the tab listener and starts live-channel setup. The
 * VIP flag, refreshed in onResume, gates the camera and local-upload buttons. A local upload goes
 * through the file picker, onActivityResult, a remaining-space query, a size check and a thumbnail
 * check before VideoUploadMp4Activity opens.
 */
package com.alrovio.rainbocam.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.rainbocam.bean.UserInforBean;
import com.alrovio.rainbocam.fragment.AboutAppFragment;
import com.alrovio.rainbocam.fragment.AttentionListFragment;
import com.alrovio.rainbocam.fragment.DeviceListFragment;
import com.alrovio.rainbocam.fragment.MyVideoListFragment;
import com.alrovio.rainbocam.fragment.OnLinePlayVideoListFragment;
import com.alrovio.rainbocam.net.NetUtil;
import com.alrovio.rainbocam.selectMp4.MyFileManager;
import com.alrovio.rainbocam.util.SPUtils;
import com.alrovio.rainbocam.util.SharePreferenceUtil;
import com.alrovio.rainbocam.util.StringUtils;
import com.alrovio.showtime.cac.ChangeUserNameActivity;
import com.alrovio.showtime.cac.VideoColActivity;
import com.alrovio.showtime.utils.SharePreferenceUtilShowtime;
import com.alrovio.showtime.video.VideoModel;
import com.alrovio.tootooplus.activity.VideoUploadMp4Activity;
import com.alrovio.tootooplus.util.ComponentUtil;
import com.alrovio.tootooplus.util.ImageUtil;
import com.alrovio.tootooplus.util.NetworkUtils;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页activity
 * 
 */
public class HomeActivity extends FragmentGroupActivity implements RadioGroup.OnCheckedChangeListener {
	private ImageView mNewMsg;// 有新消息标记
	private RadioGroup mTab;// 底部导航
	private RadioButton mRbDeviceList;// 设备列表
	private RadioButton mRbAttention;// 关注列表
	private RadioButton mRbPlayVideo;// 才艺列表
	private RadioButton mRbMyVideo;// 我的视频
	private RadioButton mRbAbout;// 关于
	private TextView mTitleView;// 标题
	private ImageButton mSettings;// 设置
	private ImageButton mTitleImg;// 标题中间图标
	private Button mBTNAddDevice;// 添加设备
	private ImageButton mtitlebar_btn_playcamera;// 摄像头实景
	/**
	 * Set to true only when a VIP user opens VideoColActivity.
	 */
	private boolean isCameraTag;// 判断是否是实景
	private VideoModel videoModel;
	/**
	 * Created during construction on the main thread, so it is bound to the main looper. It is
	 * handed to VideoModel in getRtmpHttp and has no handleMessage override.
	 */
	private Handler handler = new Handler(){
	};

	public SharePreferenceUtilShowtime prefs;
	/**
	 * Kept as a string and compared with "true", and it stays "false" until onResume reads the
	 * stored authority.
	 */
	private String isVip = "false";
	/**
	 * 申明一个空间
	 */
	public long memoryspace = -1;
	private ImageButton up_bar_left_btn;
	/**
	 * These constants equal the radio button ids, so the checkedId from the RadioGroup can be
	 * passed straight to switchTab and getPrimaryFragmentClass.
	 */
	private static final int HOME_TAB_PLAY_VIDEO = R.id.rb_tab_play_video;
	private static final int HOME_TAB_ATTENTION = R.id.rb_tab_attention_list;
	private static final int HOME_TAB_MY_VIDEO = R.id.rb_tab_my_video;
	private static final int HOME_TAB_DEVICE_LIST = R.id.rb_tab_device_list;
	private static final int HOME_TAB_ABOUT = R.id.rb_tab_about;
	/**
	 * Used both as an intent extra key for AddDeviceActivity and as the request parameter name in
	 * getMemorySpace.
	 */
	protected static final String USER_ID = "UserId";
	/**
	 * Passed as the request code to startActivityForResult and matched against requestCode in
	 * onActivityResult.
	 */
	public static final int FILE_RESULT_CODE = 1;// 上传存储卡视频
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		prefs = new SharePreferenceUtilShowtime(this, "saveUser");
		// A true isChangeName extra shows the rename dialog even before the views are bound,
		// because the dialog touches none of them.
		boolean isChangeName = getIntent().getBooleanExtra("isChangeName", false);
		if(isChangeName){
			changNickName();
		}
		initView();
		mTab.setOnCheckedChangeListener(this); // 底部tab的选择监听
		getRtmpHttp();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The application-wide flag is not cleared here, so the rename dialog appears on every
		// resume while it stays true.
		if(RainbocamApplication.isRepetOfName){
			changNickName();
		}
		// Re-read on every resume so the VIP-gated buttons reflect the latest stored authority.
		isVip = SPUtils.getAuthority(HomeActivity.this);
	}
	
	/**
	 * Both buttons finish HomeActivity. OK first opens ChangeUserNameActivity with changeFrom
	 * "login" and the stored username, while Cancel just closes the dialog.
	 */
	private void changNickName() {
		
		AlertDialog.Builder builder  = new AlertDialog.Builder(HomeActivity.this);  
	     builder.setTitle(R.string.hint)  
        .setMessage(R.string.user_name_exit_hint) 
        .setPositiveButton(R.string.ok,  
                new DialogInterface.OnClickListener() {  
                    public void onClick(DialogInterface dialog,  
                            int which) {  
                         Intent change_intent = new Intent(HomeActivity.this, ChangeUserNameActivity.class);
		        	     change_intent.putExtra("changeFrom", "login");
		        	     change_intent.putExtra("usernamePut", prefs.getUserName());
		        	     startActivity(change_intent);
		        	     finish();
                         }  
                })  
        .setNegativeButton(R.string.cancel,  
                new DialogInterface.OnClickListener() {  
                    public void onClick(DialogInterface dialog,  
                            int which) {  
                          dialog.cancel();
                          finish();
                    }  
                }).show();
	}
	private void initView() {
		mBTNAddDevice = (Button) findViewById(R.id.titlebar_btn_adddevice);
		mBTNAddDevice.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this, AddDeviceActivity.class);
				// getUserInfor returns null when no user id is stored, in which case
				// AddDeviceActivity starts without the UserId extra.
				if(getUserInfor()!=null){
					intent.putExtra(USER_ID, getUserInfor().getUserId());
				}
				startActivity(intent);
			}
		});
		// 摄像头实景
		mtitlebar_btn_playcamera = (ImageButton) findViewById(R.id.titlebar_btn_playcamera);
		mtitlebar_btn_playcamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Comparing with the literal keeps this from failing if the stored authority is
				// null.
				if ("true".equals(isVip)) {
					isCameraTag = true;
					startActivity(new Intent(HomeActivity.this,
							VideoColActivity.class));
				} else {
					Toast.makeText(HomeActivity.this, "此功能非Vip用户不可用", Toast.LENGTH_SHORT).show();
				}
			}
		});
		//本地上传按钮
		up_bar_left_btn = (ImageButton) findViewById(R.id.up_bar_left_btn);
		up_bar_left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("true".equals(isVip)) {
					// 打开选择对话框，选择上传的视频
					Intent intent = new Intent(HomeActivity.this,
							MyFileManager.class);
					intent.putExtra("isCreate", false);
					// The chosen path comes back under the "file" extra in onActivityResult.
					startActivityForResult(intent, FILE_RESULT_CODE);

				} else {
					Toast.makeText(HomeActivity.this, "此功能非Vip用户不可用", Toast.LENGTH_SHORT).show();
				}
			}
		});
		mNewMsg = (ImageView) findViewById(R.id.newmsg);
		mTab = (RadioGroup) findViewById(R.id.rg_tab_bar);
		mRbDeviceList = (RadioButton) findViewById(R.id.rb_tab_device_list);
		mRbAttention = (RadioButton) findViewById(R.id.rb_tab_attention_list);
		mRbPlayVideo = (RadioButton) findViewById(R.id.rb_tab_play_video);
		mRbMyVideo = (RadioButton) findViewById(R.id.rb_tab_my_video);
		mRbAbout = (RadioButton) findViewById(R.id.rb_tab_about);
		mTitleView = (TextView) findViewById(R.id.title_bar_title);
		
		mSettings = (ImageButton) findViewById(R.id.title_bar_right_btn);
		mSettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HomeActivity.this, AboutSettingActivity.class));
			}
		});
		mTitleImg = (ImageButton) findViewById(R.id.title_bar_img_title);
	}

	@Override
	protected void initPrimaryFragment() {
		// The play-video tab is the starting tab.
		switchTab(HOME_TAB_PLAY_VIDEO);// 点击才艺
	}

	@Override
	protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId) {
		Class<? extends Fragment> clazz;
		// Add-device shows only on the device tab, while camera and local-upload show only on the
		// my-video tab. An unknown id throws IllegalArgumentException.
		switch (fragmentId) {
		case HOME_TAB_PLAY_VIDEO:
			hideView(mBTNAddDevice);
			hideView(mtitlebar_btn_playcamera);
			hideView(up_bar_left_btn);
			clazz = OnLinePlayVideoListFragment.class;// 才艺tab
			break;
		case HOME_TAB_ATTENTION:
			hideView(mBTNAddDevice);
			hideView(up_bar_left_btn);
			hideView(mtitlebar_btn_playcamera);
			clazz = AttentionListFragment.class;// 关注
			break;
		case HOME_TAB_MY_VIDEO:
			hideView(mBTNAddDevice);
			showView(up_bar_left_btn);
			showView(mtitlebar_btn_playcamera);
			clazz = MyVideoListFragment.class;// 我的tab
			break;
		case HOME_TAB_DEVICE_LIST:
			clazz = DeviceListFragment.class;
			hideView(mtitlebar_btn_playcamera);
			hideView(up_bar_left_btn);
			showView(mBTNAddDevice);// 设备tab
			break;
		case HOME_TAB_ABOUT:// 设置页面
			hideView(mBTNAddDevice);
			hideView(up_bar_left_btn);
			hideView(mtitlebar_btn_playcamera);
			clazz = AboutAppFragment.class;
			break;
		default:
			throw new IllegalArgumentException();
		}
		return clazz;
	}

	/**
	 * 在Activity中得到新打开Activity 关闭后返回的数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the file picker's request with a non-empty "file" extra goes on to the space check;
		// resultCode is not inspected.
		if (FILE_RESULT_CODE == requestCode && data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				if (!TextUtils.isEmpty(bundle.getString("file"))) {
					String mp4url = bundle.getString("file");
					//要判断容量是否符合
					getMemorySpace(mp4url);
				}
			}
		}
	}

	private void showView(View view) {
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}
	}

	private void hideView(View view) {
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	protected Bundle getPrimaryFragmentArguments(int fragmentId) {
		// No tab fragment receives arguments.
		return null;
	}

	@Override
	protected int getPrimaryFragmentStubId() {
		return R.id.fragment_stub;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switchTab(checkedId);
	}
	/**
	 * 切换tab
	 */
	private void switchTab(int index){
		// Only the play-video case checks its own radio button, which keeps the tab bar in step
		// when called from initPrimaryFragment rather than from a tap. An unknown id throws before
		// any fragment switch.
		switch (index) {
		case R.id.rb_tab_play_video:
			mRbPlayVideo.setChecked(true);
			mSettings.setVisibility(View.VISIBLE);
			mTitleView.setVisibility(View.VISIBLE);
			mTitleImg.setVisibility(View.GONE);
			mTitleView.setText(getResources().getString(R.string.videoplay_online));
			break;
		case R.id.rb_tab_attention_list:// 关注
			mSettings.setVisibility(View.VISIBLE);
			mTitleView.setVisibility(View.VISIBLE);
			mTitleImg.setVisibility(View.GONE);
			mTitleView.setText(R.string.attention);// 设置标题
			break;
		case R.id.rb_tab_my_video:
			mSettings.setVisibility(View.VISIBLE);
			mTitleView.setVisibility(View.VISIBLE);
			mTitleImg.setVisibility(View.GONE);
			mTitleView.setText(R.string.my_video);// 设置标题
			break;
		case R.id.rb_tab_device_list:// 设备列表
			mSettings.setVisibility(View.VISIBLE);
			mTitleView.setVisibility(View.VISIBLE);
			mTitleImg.setVisibility(View.GONE);
			mTitleView.setText(getResources().getString(R.string.device_list));
			break;
		case R.id.rb_tab_about:// 设置
			mTitleView.setVisibility(View.VISIBLE);
			mSettings.setVisibility(View.VISIBLE);
			mTitleImg.setVisibility(View.GONE);
			mTitleView.setText(R.string.about_app);// 设置标题
			break;
		default:
			throw new IllegalArgumentException();

		}
		switchPrimaryFragment(index);
	}
	
	/**
	 * 返回键退出程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with repeat count 0, calls exitApp; the method returns false
        // for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	HomeActivity.super.exitApp(this);
        }
        return false;
	}
	
	/**
	 * Built from the login preferences; returns null when UserId is empty, while a missing
	 * username or password becomes "".
	 */
	public UserInforBean getUserInfor(){
		UserInforBean bean = null;
		SharedPreferences shr = SharePreferenceUtil.getLoginShareference(this);
		String username = shr.getString("username", "");
		String password = shr.getString("password", "");
		String userid = shr.getString("UserId", "");
		if(!StringUtils.isEmpty(userid)){
			bean = new UserInforBean(username, userid, password);
		}
		return bean;
	}
	
	/**
	 * All extras travel in one nested Bundle under "bundle". The ids are empty strings and the
	 * editor/create flags are true, with mp4path carrying the chosen file. CLEAR_TOP reuses an
	 * existing VideoUploadMp4Activity in the task.
	 */
	public void skipToUpload(String mp4url){
		Intent intent = new Intent(HomeActivity.this, VideoUploadMp4Activity.class);// mp4跳转编辑页面
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putString("storyid", "");
		bundle.putString("title", "");
		bundle.putString("PageType", "");
		bundle.putString("goodid", "");
		bundle.putString("userid", "");
		bundle.putBoolean("isDraftOrStory", true);
		bundle.putString("mp4path", mp4url);
		bundle.putBoolean("isEditorView", true);
		bundle.putBoolean("isMiddleEditor", true);
		bundle.putString("pageid", "");
		bundle.putBoolean("isCreateView", true);
		bundle.putString("UpdateStoryId", "");
		intent.putExtra("bundle", bundle);
		startActivity(intent);
	}
	/**
	 * 建立直播通道
	 */
	private void getRtmpHttp() {
		// With no stored device id the video is registered first; otherwise pushVideoDemo runs.
		// The RTMP and HTTP URLs are saved in either case, but nothing runs when the network is
		// down beyond a toast.
		if (NetworkUtils.isNetworkAvaliable(HomeActivity.this)) {
			String deviceid = RainbocamApplication.deviceID;
			videoModel = new VideoModel(HomeActivity.this,handler);
			if (deviceid == null || deviceid.equals("")) {
				videoModel.registerVideo(HomeActivity.this,prefs);
			}else{
				videoModel.pushVideoDemo(HomeActivity.this, prefs);
			}
			SharePreferenceUtilShowtime.saveRtmpHttpUrl(this,RainbocamApplication.rtmpUrl ,
					"http://web.camhost.example/");
		} else {
			ComponentUtil.showToast(HomeActivity.this, getResources().getString(R.string.errcode_network_response_timeout));
		}
	}
	private void getMemorySpace(final String url){
		RequestParams params = new RequestParams();
		// The user id sent here comes from SPUtils.getWXID, not from getUserInfor.
		params.put(USER_ID,SPUtils.getWXID(HomeActivity.this));
		NetUtil.get("interface/getMemorySpaceById?", params, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] bytes) {
				JSONObject json;
				try {
					json = new JSONObject(new String(bytes));
					if(json!=null&&json.has("Status")){
						int Status = json.getInt("Status");
						switch (Status) {
						case 1:
							JSONObject obj = json.getJSONObject("Data");
							// ResidualSize is compared with the file length in KB. For example, a
							// 5,242,880-byte file gives 5120, so a ResidualSize of 4000 shows the
							// toast and stops.
							memoryspace = obj.getLong("ResidualSize");
							File mp4file = new File(url);
							// If the file does not exist the size check is skipped and the flow
							// goes on to the thumbnail step.
							if(mp4file.exists()){
								long lens = mp4file.length()/1024;
								if(lens > memoryspace){
									Toast.makeText(getApplicationContext(), "个人上传空间不足!", Toast.LENGTH_LONG).show();
									return;
								}
							}
							// The thumbnail only serves as a check that the video can be read; the
							// upload screen opens only when it is non-null, and the bitmap is not
							// kept.
							Bitmap bitmap = ImageUtil.getVideoThumbnail(url, 170, 170, 3);
							if(bitmap!=null){
								skipToUpload(url);
							}
							break;
						// Any Status other than 1 does nothing, leaving memoryspace at its
						// previous value.
						default:
							break;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				// Failure only resets the stored space, so the user gets no message and the upload
				// screen does not open.
				memoryspace = -1;
			}
		}) ;
	}
}
