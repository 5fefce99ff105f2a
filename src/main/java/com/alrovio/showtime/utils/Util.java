package com.alrovio.showtime.utils;

import android.util.TypedValue;

import com.alrovio.rainbocam.application.RainbocamApplication;

public class Util {

	/**
	 * This method converts dp unit to equivalent pixels, depending on device density.
	 * 
	 * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
	 * @return An int value to represent px equivalent to dp depending on device density
	 */
	public static int convertDpToPx(int dp) {
	    // Needs the application resources to be available. For example, 15dp at density 1.5 gives
	    // 22.5, which rounds to 23 px.
	    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, RainbocamApplication.getAppResources().getDisplayMetrics()));       
	}
}
