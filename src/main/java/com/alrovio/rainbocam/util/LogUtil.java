/*
 * Writes log lines to the Android log at error and info level, or to standard output and error as
 * "tag: message".
 */
package com.alrovio.rainbocam.util;

import android.util.Log;

/**
 * Log lines; a null message is logged as "null".
 */
public class LogUtil {
	public static void error(String tag, String msg) {
		// String.valueOf turns null into "null", since Log's methods don't accept a null message.
		Log.e(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void systemlogInfo(String tag, String msg) {
		System.out.println(tag + ": " + msg);
	}

	public static void systemlogError(String tag, String msg) {
		System.err.println(tag + ": " + msg);
	}
}
