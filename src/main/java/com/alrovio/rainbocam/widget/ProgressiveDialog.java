/*
 * A Dialog in the ProgressiveDialog style with the progress layout as content; setMessage replaces
 * its text.
 */
package com.alrovio.rainbocam.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.alrovio.rainbocam.R;

/**
 * A spinner with a message, shown while a request runs.
 */
public class ProgressiveDialog extends Dialog {
	private final TextView message;

	public ProgressiveDialog(Context context) {
		super(context, R.style.ProgressiveDialog);
		setContentView(R.layout.dialog_progress);
		// Looked up after setContentView, which has to run first or findViewById finds nothing.
		message = (TextView) findViewById(R.id.progress_message);
	}

	public void setMessage(int resId) {
		message.setText(resId);
	}
}
