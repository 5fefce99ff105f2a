/*
 * Small app helpers: a connectivity check that defers to NetworkUtils, the installed version name,
 * and an e-mail format check.
 */
package com.alrovio.rainbocam.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

public class CommonUtil {
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isNetworkAvaliable(Context context) {
		return NetworkUtils.isNetworkAvaliable(context);
	}

	/** The app's versionName, "" when it can't be read. */
	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static boolean isValidEmail(String email) {
		// null gives false; surrounding spaces are trimmed before matching.
		return email != null && EMAIL.matcher(email.trim()).matches();
	}
}
