/*
 * Answers two connectivity questions: general availability is left to the rainbocam NetworkUtils,
 * while judgeNetConnectType asks ConnectivityManager about the mobile network only.
 */
package com.alrovio.showtime.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alrovio.rainbocam.util.NetworkUtils;

public class NetConnectionUtil {
	public static boolean isNetworkAvailable(Context context) {
		return NetworkUtils.isNetworkAvaliable(context);
	}

	/** The mobile network's state, UNKNOWN where the device has none. */
	public static NetworkInfo.State judgeNetConnectType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// A connected Wi-Fi does not show here, because only TYPE_MOBILE is queried.
		return info == null ? NetworkInfo.State.UNKNOWN : info.getState();
	}
}
