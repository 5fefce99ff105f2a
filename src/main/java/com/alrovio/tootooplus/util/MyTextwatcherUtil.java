/*
 * Set on an EditText as a TextWatcher, it cuts any excess after each change and sets the counter
 * to max minus the current length.
 */
package com.alrovio.tootooplus.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Keeps a text box at most max characters long and shows in the counter how many are left.
 */
public class MyTextwatcherUtil implements TextWatcher {
	private final EditText editText;
	private final TextView counter;
	private final int max;

	public MyTextwatcherUtil(Context context, EditText editText, TextView counter, int max) {
		this.editText = editText;
		this.counter = counter;
		this.max = max;
		counter.setText(String.valueOf(max - editText.length()));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Pasting 12 characters into a box with max 10 deletes everything from index 10 on and
		// puts the cursor at 10; the counter then shows 0.
		if (s.length() > max) {
			s.delete(max, s.length());
			editText.setSelection(max);
		}
		counter.setText(String.valueOf(max - s.length()));
	}
}
