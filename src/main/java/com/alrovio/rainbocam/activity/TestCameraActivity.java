/*
 * Sets a CameraView, built with this activity and a null second argument, as the whole content
 * view with no layout file.
 */
package com.alrovio.rainbocam.activity;

import android.app.Activity;
import android.os.Bundle;

import com.example.camera.CameraView;

/**
 * Shows the camera preview alone.
 */
public class TestCameraActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new CameraView(this, null));
	}
}
