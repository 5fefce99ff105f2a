/*
 * Static helpers for video storage and screen size. getVideoPath makes sure the VIDEO directory
 * exists and returns it, and getCurrentDateVideo turns the shared formatter's output into a
 * timestamp usable in file names. getDCIMurl picks the Camera folder under public DCIM storage
 * when ExistSDCard reports mounted external storage, and a fixed fallback path otherwise.
 */
package com.alrovio.tootooplus.util;

import android.content.Context;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtil {
	private static final String INSTALLATION = "INSTALLATION";
	private static String sID = null;
	public static final String VIDEO = ImageUtil.TOO_HOST + File.separator + "video"; // 视频目录
	/**
	 * Overwritten on every getDCIMurl call, so it only ever holds the last result.
	 */
	private static String DIRECTORY; // 在Camera目录下存
	public static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 根据当前系统时间生成视频文件名

	/**
	 * 返回视频路径，目录不存在则创建
	 */
	public static String getVideoPath() {
		File file = new File(VIDEO);
		if (!file.exists())// 判断文件目录是否存在
		{
			file.mkdirs();// 不存在则创建
		}
		// Returns the constant path whether or not the directory already existed.
		return VIDEO;
	}

	/**
	 * 获得屏幕宽度
	 */
	@SuppressWarnings("deprecation")
	public static int getWidth(Context context) {
		int screenWidth;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display d = wm.getDefaultDisplay();
		screenWidth = d.getWidth();
		return screenWidth;
	}

	/**
	 * 获得屏幕高度
	 */
	@SuppressWarnings("deprecation")
	public static int getHeight(Context context) {
		int screenHeight;
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display d = wm.getDefaultDisplay();
		screenHeight = d.getHeight();
		return screenHeight;
	}

	public static String getCurrentDateVideo() {
		// Removing the space and turning colons into dashes gives the pattern yyyy-MM-ddHH-mm-ss,
		// which has no spaces or colons.
		return df.format(new Date()).replace(" ", "").replace(":", "-");
	}

	/**
	 * 获取视频要存的目录
	 */
	public static String getDCIMurl() {
		if (ExistSDCard()) {
			String Dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
			DIRECTORY = Dcim + "/Camera";
		} else
			DIRECTORY = "/DCIM/Camera";
		return DIRECTORY;
	}

	public static boolean ExistSDCard() {
		// True only for MEDIA_MOUNTED; a read-only mount and every other state count as absent.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else
			return false;
	}

}
