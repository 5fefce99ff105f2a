// Stand-in for the camera SDK's CameraView (preview, encoder and RTMP publisher): a plain View that
// keeps the publish address and state; a publish succeeds when it has an address or saves MP4 only.
package com.example.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CameraView extends View {
	public boolean isFailed;
	public String publishUrl = "";
	private boolean publishing, paused;

	public CameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xff202020);
	}

	public boolean startPublish(boolean saveMp4) {
		publishing = saveMp4 || (publishUrl != null && publishUrl.length() > 0);
		isFailed = !publishing;
		paused = false;
		return publishing;
	}

	public void pausePublish(boolean pause) {
		paused = pause;
	}

	public void stopPublish() {
		publishing = false;
		paused = false;
	}

	public static void unRegisterReceiver(Context context) {
	}
}
