package com.alrovio.rainbocam.bean;

import android.widget.ProgressBar;

/**
 * The progress bar that shows a local download's progress.
 */
public class LocalProBarBean {
	private ProgressBar locPb;

	public ProgressBar getLocPb() {
		return locPb;
	}

	public void setLocPb(ProgressBar locPb) {
		this.locPb = locPb;
	}
}
