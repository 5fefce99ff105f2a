/*
 * A Dialog with the ProgressiveDialog style and dialog_progress layout that a touch outside it
 * does not close; callers set its text through getMessageView().
 */
package com.alrovio.showtime.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.alrovio.rainbocam.R;

/**
 * A spinner with a message.
 */
public class ProgressDialog extends Dialog {
	private final TextView messageView;

	public ProgressDialog(Context context) {
		super(context, R.style.ProgressiveDialog);
		setContentView(R.layout.dialog_progress);
		setCanceledOnTouchOutside(false);
		messageView = (TextView) findViewById(R.id.progress_message);
	}

	public TextView getMessageView() {
		return messageView;
	}
}
