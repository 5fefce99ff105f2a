/*
 * Reports connectivity through ConnectivityManager's active network.
 */
package com.alrovio.rainbocam.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	/** Whether a network is connected (or connecting). */
	public static boolean isNetworkAvaliable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No service or no active network counts as offline; a connection still being set up
		// counts as available.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnectedOrConnecting();
	}
}
