package com.alrovio.rainbocam.bean;

import java.io.Serializable;

/**
 * A moment of the live video (milliseconds since 1970) that a clip's time range starts from.
 */
public class TimeClander implements Serializable {
	private static final long serialVersionUID = 1L;
	private final long timeMillis;

	public TimeClander(long timeMillis) {
		this.timeMillis = timeMillis;
	}

	public long getTimeMillis() {
		return timeMillis;
	}
}
