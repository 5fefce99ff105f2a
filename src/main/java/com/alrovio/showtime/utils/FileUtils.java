package com.alrovio.showtime.utils;

public class FileUtils {
	/** The text's length with each Chinese (CJK) character counted twice. */
	public static long calculateLength(CharSequence c) {
		long len = 0;
		for (int i = 0; i < c.length(); i++) {
			len += Character.UnicodeScript.of(c.charAt(i)) == Character.UnicodeScript.HAN ? 2 : 1;
		}
		return len;
	}
}
