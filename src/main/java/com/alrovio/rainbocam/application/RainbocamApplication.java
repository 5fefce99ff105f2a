/*
 * Sets up process-wide state for the app when Android starts it, then serves it to the rest of the
 * program through static fields and getAppContext(). onCreate sets up the shared ImageLoader with
 * memory and disk caches, stores the instance, creates the Baidu location client, applies any
 * saved language, and reads a device id into relationid. Screens share the static URL, path and
 * flag fields, the fixed thread pool, the comment cache and the DisplayImageOptions presets used
 * for each kind of picture. onTerminate tears down the image loader and the pool.
 */
package com.alrovio.rainbocam.application;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

import com.baidu.location.LocationClient;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.bean.LocalProBarBean;
import com.alrovio.rainbocam.gesture.GesturesHandler;
import com.alrovio.rainbocam.gesture.PlayerGestureCommandRegiser;
import com.alrovio.showtime.utils.CommentCache;
import com.alrovio.showtime.utils.DeviceUtil;
import com.alrovio.showtime.utils.ELog;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Android creates a single instance of this class per process before any activity, so instance is
 * set once onCreate has run.
 */
public class RainbocamApplication extends Application {
	public static String deviceID = "";
	public static String recordUrl;
	public static String hlsUrl;
	public static String rtmpUrl;
	public static boolean isBind=false;//标记是否绑定
	private static long timeOffset;
	public static final String SLEEP_INTENT = "com.alrovio.showtime.SleepIntent";
	public static final Locale LOCALE = Locale.CHINA;
	public static String username,pwd,relationid;
	// 加载失败图片
	public static final int FAILED_IMG_ID = R.drawable.rain_big_default;//动态方形大图片
	public static final int FAILED_IMG_PHOTO_ID = R.drawable.rain_default;//首页视频圆形小头像
	//Camera屏幕的宽、高
	public static String CAMERA_SRREEN_WIDTH="";
	public static String CAMERA_SRREEN_HEIGHT ="";
	
	private static  File cacheDir= null;
	// 应用Context
	private static RainbocamApplication instance;

	static {
		// Runs once when the class loads, so every thread without its own handler ends here; the
		// error is printed and then handed to the system's handler, which ends the app.
		final Thread.UncaughtExceptionHandler system = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread t, Throwable e) {
			   e.printStackTrace();
			   if (system != null)
				   system.uncaughtException(t, e);
			}
		});
	}

	/**
	 * Eleven worker threads shared by the app; after onTerminate calls shutdown, new tasks are
	 * rejected while queued ones still run.
	 */
	public final ExecutorService threadPool = Executors.newFixedThreadPool(11); // 线程池
	public final CommentCache commentCache = new CommentCache();

	// 百度LBS
	public LocationClient mLocationClient = null;

	// 视频直播
	public	static String mRtmp = "";
	// m3u8
	public	static String mHls = "";
	// rtmp video picture
	public	static String mLiveImgPath = "";
	// LocalVideo
	public static String mMp4Path = "";
	//记录Id
	public static String mRecordId;
	
	//绑定设备  管理权限+访问权限分享id
	public static String UNIONID = "";

	//视频下载目录
	public static String downloadPath = null;
	//标记重名
	public static boolean isRepetOfName = false;
	
	public static  String MP4_SELECT_PATH = " ";
	
	public static String USER_HEAD_IMG_URL = null;

	//用户是否是会员
	public static boolean isVipUser=false;

	
	/**
	 * Entries are keyed by String and hold LocalProBarBean values; the map is static and so lives
	 * as long as the process.
	 */
	public static Map<String, LocalProBarBean>  LocPbMap = new HashMap<String, LocalProBarBean>();
	/**
	 * Square big-picture preset: the same default drawable is used while loading, for an empty URI
	 * and on failure. RGB_565 takes 2 bytes per pixel instead of 4, and IN_SAMPLE_INT lets the
	 * decoder shrink by any whole-number factor.
	 */
	public static final DisplayImageOptions OPTIONS_VIDEO_BG  = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.rain_big_default)
	.showImageForEmptyUri(R.drawable.rain_big_default)
	.showImageOnFail(R.drawable.rain_big_default)
	.cacheInMemory(true)
	.cacheOnDisc(true)
	.cacheInMemory(true)
	.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.build();
	
	/**
	 * Same as OPTIONS_VIDEO_BG but with the small round default image, and scaling only by powers
	 * of two (for example 1/2 or 1/4).
	 */
	public static final DisplayImageOptions OPTIONS_VIDEO_BG_PHOTO  = new DisplayImageOptions.Builder()
    .showImageOnLoading(R.drawable.rain_default)
    .showImageForEmptyUri(R.drawable.rain_default)
    .showImageOnFail(R.drawable.rain_default)
    .cacheInMemory(true)
    .cacheInMemory(true)
    .cacheOnDisc(true)
    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
    .bitmapConfig(Bitmap.Config.RGB_565)
    .build();
	
	//首页头像的Options
	public static final DisplayImageOptions OPTIONS_HEADPHOTO = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.icon_default_photo)
	.showImageForEmptyUri(R.drawable.icon_default_photo)
	.showImageOnFail(R.drawable.icon_default_photo)
	.resetViewBeforeLoading(true)
	.delayBeforeLoading(1000)
	.cacheInMemory(true)
	.cacheOnDisc(true)
	.displayer(new RoundedBitmapDisplayer(50))
	.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
	.build();	
	
	/**
	 * new Handler() binds to the looper of the thread that initializes this class, and that thread
	 * must have one. The 1000 ms delay and resetViewBeforeLoading clear the view before a slow
	 * load starts.
	 */
	public static final DisplayImageOptions OPTIONS_DYNAMIC_BG = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.defaultimage)
	.showImageForEmptyUri(R.drawable.defaultimage)
	.showImageOnFail(R.drawable.defaultimage)
	.resetViewBeforeLoading(true)
	.delayBeforeLoading(1000)
	.cacheInMemory(true)
	.cacheOnDisc(true)
	.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
	.bitmapConfig(Bitmap.Config.RGB_565).handler(new Handler()).build();

	BroadcastReceiver mNetworkStateReceiver;

	@Override
	public void onCreate() {
		// The loader is set up before instance is assigned, so anything it triggers cannot rely on
		// getAppContext() yet.
		initImageLoader(this);
		instance = this;
		mLocationClient = new LocationClient(this);
		mLocationClient.setAK("YOUR_BAIDU_AK");
		ELog.i("onCreate");
		initConfig();
		// Reads the device id from the application context and keeps it in the static relationid
		// for later requests.
		relationid=DeviceUtil.getuniqueId(this);
		ELog.i("deviceID"+relationid);
		initImageLoader(this);
	}

	public LayoutInflater inflater;
	public 	DisplayMetrics mDisplayMetric;
	public Activity   mActivity;
	
	/**
	 * A saved value starting with "zh" (for example "zh_TW") maps to Locale.CHINA, and any other
	 * value goes straight to new Locale(value), for example "en" becomes English. A missing or
	 * empty value returns early and keeps the system language. The default locale and the base
	 * context's resources are both updated, so strings loaded after this follow the choice.
	 */
	private void initConfig() {
		// 设置语言
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		String local = sp.getString("set_locale", "");
		if (local == null || local.equals(""))
			return;
		Locale locale;
		if (local.startsWith("zh")) {
			locale = Locale.CHINA;
		} else {
			locale = new Locale(local);
		}

		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
	}

	@Override
	public void onTerminate() {
		destoryImageLoad();
		threadPool.shutdown();

		// nothing registers it yet; the host (Robolectric) calls onTerminate after every test
		if (mNetworkStateReceiver != null)
			unregisterReceiver(mNetworkStateReceiver);
		
		super.onTerminate();
	}

	public static RainbocamApplication getAppContext() {
		return instance;
	}

	public static void initImageLoader(Context context) {
		
		// Picks a cache folder by that relative name from StorageUtils; the disk cache below
		// writes there.
		cacheDir = StorageUtils.getOwnCacheDirectory(context,"TooToo/tt/cache");
		
		// One eighth of the heap cap: with a 64 MB limit this gives 8 MB for decoded bitmaps.
		int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		MemoryCache memoryCache = null;
		if (Build.VERSION.SDK_INT >= 9) {
			memoryCache = new LruMemoryCache(memoryCacheSize);
		} else {
			memoryCache = new LRULimitedMemoryCache(memoryCacheSize);
		}
		ImageLoaderConfiguration config = null;
		try {
			 // Loader threads run at priority 3 (NORM_PRIORITY 5 minus 2). Each image is kept in
			 // one size only in memory. The disk cache holds at most 10 * 1024 * 1024 = 10,485,760
			 // bytes with MD5-named files. LIFO serves the newest requests first, which suits fast
			 // list scrolling.
			 config = new ImageLoaderConfiguration.Builder(
					context)
					.threadPriority(Thread.NORM_PRIORITY - 2)// 设置加载线程的优先级
					.memoryCache(memoryCache)
					.denyCacheImageMultipleSizesInMemory()
					.diskCache(
							new LruDiscCache(cacheDir, new Md5FileNameGenerator(),
									10 * 1024 * 1024))
					.imageDownloader(new BaseImageDownloader(context))
					.tasksProcessingOrder(QueueProcessingType.LIFO)
					.writeDebugLogs().build();
		} catch (Exception e) {
			e .printStackTrace();
		}

		// init on an ImageLoader that is already set up is ignored by the library (it only logs a
		// warning), so the second call in onCreate keeps the first configuration.
		ImageLoader.getInstance().init(config);
	}

	private GesturesHandler mPlayerGestureHandler;
	private GestureOverlayView mPlayerGestureWidget;

	/**
	 * 手势绑定
	 */
	public GesturesHandler getPlayerGestureHandler(String id,
			GestureOverlayView widget, boolean isPointRecog) {
		// Created on the first call and again for each new overlay; a call with the same overlay
		// gets the same handler and its id and isPointRecog are ignored.
		if (mPlayerGestureHandler == null || mPlayerGestureWidget != widget) {
			// Storing the overlay first lets the next call tell by reference whether it is the
			// same widget.
			mPlayerGestureWidget = widget;
			mPlayerGestureHandler = new GesturesHandler(this,
					new PlayerGestureCommandRegiser(this), id,
					widget, isPointRecog);
		}
		return mPlayerGestureHandler;
	}

	/**
	 * After destroy the ImageLoader singleton must be given a configuration again before it can
	 * display images.
	 */
	private void destoryImageLoad() {
		ImageLoader.getInstance().destroy();
	}

	/**
	 * 获取应用的Resources对象
	 * 
	 * @return Resources，应用未创建时为null
	 */
	public static Resources getAppResources() {
		// Returns null before onCreate has run, so callers that run early have to check for it.
		return (RainbocamApplication.getAppContext() == null) ? null
				: RainbocamApplication.getAppContext().getResources();
	}

}
