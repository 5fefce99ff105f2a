package com.alrovio.rainbocam.util;

import java.io.UnsupportedEncodingException;

public class StringUtils {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** The bytes as UTF-8 text, "" for null. */
	public static String ByteToString(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		try {
			return new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return new String(bytes);
		}
	}

	/** The number of Chinese (CJK) characters in the text. */
	public static int getChineseTextCount(String s) {
		int count = 0;
		for (int i = 0; s != null && i < s.length(); i++) {
			if (Character.UnicodeScript.of(s.charAt(i)) == Character.UnicodeScript.HAN) {
				count++;
			}
		}
		return count;
	}
}
