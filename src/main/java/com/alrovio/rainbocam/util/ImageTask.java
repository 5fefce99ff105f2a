package com.alrovio.rainbocam.util;

public class ImageTask {
	/** Asked while a download runs whether it is still wanted. */
	public interface Callback {
		boolean isCancelled(String url);
	}
}
