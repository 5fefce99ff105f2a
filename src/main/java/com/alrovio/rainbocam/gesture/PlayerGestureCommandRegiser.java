package com.alrovio.rainbocam.gesture;

import com.alrovio.rainbocam.application.RainbocamApplication;

/**
 * The player's gesture commands, registered for one application.
 */
public class PlayerGestureCommandRegiser {
	private final RainbocamApplication application;

	public PlayerGestureCommandRegiser(RainbocamApplication application) {
		this.application = application;
	}
}
