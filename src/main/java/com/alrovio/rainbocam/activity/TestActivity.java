package com.alrovio.rainbocam.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alrovio.rainbocam.R;

/**
 * Shows the text it is given as extra "content".
 */
public class TestActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		((TextView) findViewById(R.id.tv_test)).setText(getIntent().getStringExtra("content"));
	}
}
