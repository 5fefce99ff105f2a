/*
 * Logs at five Android levels, using the caller's class name as the tag and prefixing the message
 * with [method:line] of the call site. When isDebug is false, every method returns without
 * logging.
 */
package com.alrovio.showtime.utils;

import android.util.Log;

/**
 * app log 打印
 */
public class ELog {
	/**
	 * Public and mutable; setting it false silences all five methods.
	 */
	public static boolean isDebug = true;

	public static void d(String msg) {
		if (isDebug) {
			StackTraceElement ste = getInvoker();

			Log.d(ste.getClassName(), "[" + ste.getMethodName() + ":"
					+ ste.getLineNumber() + "]" + msg);
		}
	}

	public static void i(String msg) {
		if (isDebug) {
			StackTraceElement ste = getInvoker();

			Log.i(ste.getClassName(), "[" + ste.getMethodName() + ":"
					+ ste.getLineNumber() + "]" + msg);
		}
	}

	public static void e(String msg) {
		if (isDebug) {
			StackTraceElement ste = getInvoker();

			Log.e(ste.getClassName(), "[" + ste.getMethodName() + ":"
					+ ste.getLineNumber() + "]" + msg);
		}
	}

	public static void v(String msg) {
		if (isDebug) {
			StackTraceElement ste = getInvoker();

			Log.v(ste.getClassName(), "[" + ste.getMethodName() + ":"
					+ ste.getLineNumber() + "]" + msg);
		}
	}

	public static void w(String msg) {
		if (isDebug) {
			StackTraceElement ste = getInvoker();

			Log.w(ste.getClassName(), "[" + ste.getMethodName() + ":"
					+ ste.getLineNumber() + "]" + msg);
		}
	}

	private static StackTraceElement getInvoker() {
		int callerDepth = 4;
		return Thread.currentThread().getStackTrace()[callerDepth];
	}

}
