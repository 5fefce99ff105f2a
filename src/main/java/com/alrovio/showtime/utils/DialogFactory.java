/*
 * Creates the app's ProgressDialog for a context, with its fixed style and layout.
 */
package com.alrovio.showtime.utils;

import android.content.Context;

import com.alrovio.showtime.view.ProgressDialog;

public class DialogFactory {
	public static ProgressDialog createProgressDialog(Context context) {
		return new ProgressDialog(context);
	}
}
