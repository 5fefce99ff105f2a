/*
 * Shows the app's standard messages: a short toast, a two-button alert with caller-given texts and
 * listeners, and a one-button info dialog titled with the hint string.
 */
package com.alrovio.rainbocam.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.alrovio.rainbocam.R;

public class ComponentUtil {
	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showAlertDialog(Context context, String title, String message,
			String positiveText, DialogInterface.OnClickListener positiveListener,
			String negativeText, DialogInterface.OnClickListener negativeListener) {
		// A null listener still shows its button, which then only closes the dialog.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(positiveText, positiveListener)
				.setNegativeButton(negativeText, negativeListener).show();
	}

	/** A message with one OK button. */
	public static void showInfoDialog(Context context, String message) {
		new AlertDialog.Builder(context).setTitle(R.string.hint).setMessage(message)
				.setPositiveButton(R.string.ok, null).show();
	}
}
