package com.alrovio.rainbocam.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The server addresses that the splash looked up, and the login store.
 */
public class SharePreferenceUtil {
	private static final String SERVER_FILE = "rainbocam_rtmp_http";
	private static final String LOGIN_FILE = "login";

	public static void saveRtmpHttpUrl(Context context, String rtmpUrl, String httpUrl) {
		context.getSharedPreferences(SERVER_FILE, Context.MODE_PRIVATE).edit()
				.putString("rtmpUrl", rtmpUrl).putString("httpUrl", httpUrl).commit();
	}

	/** The HTTP base of the back end, "" before one was looked up. */
	public static String getReqHttpUrl(Context context) {
		return context.getSharedPreferences(SERVER_FILE, Context.MODE_PRIVATE).getString("httpUrl", "");
	}

	/** Keys "username", "password" and "UserId". */
	public static SharedPreferences getLoginShareference(Context context) {
		return context.getSharedPreferences(LOGIN_FILE, Context.MODE_PRIVATE);
	}

	/** The logged-in user's id, "" when nobody is logged in. */
	public static String getUserID(Context context) {
		return getLoginShareference(context).getString("UserId", "");
	}
}
