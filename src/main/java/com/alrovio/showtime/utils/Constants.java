package com.alrovio.showtime.utils;

import com.alrovio.tootooplus.common.NetConstants;

/**
 * The application's identity at the video service.
 */
public class Constants {
	public static String ApplicationID = NetConstants.APPLICATIONID_PARAM;
	public static String ApplicationKey = NetConstants.APPLICATION_KEY_PARAMER;
}
