/*
 * Keeps together, in final fields set once by its constructor, the application, the gesture
 * command register, an id, the gesture overlay widget and a point-recognition flag for the
 * player's gestures.
 */
package com.alrovio.rainbocam.gesture;

import android.gesture.GestureOverlayView;

import com.alrovio.rainbocam.application.RainbocamApplication;

/**
 * Binds the player's gesture commands to a gesture overlay.
 */
public class GesturesHandler {
	private final RainbocamApplication application;
	private final PlayerGestureCommandRegiser register;
	private final String id;
	private final GestureOverlayView widget;
	private final boolean isPointRecog;

	public GesturesHandler(RainbocamApplication application, PlayerGestureCommandRegiser register,
			String id, GestureOverlayView widget, boolean isPointRecog) {
		this.application = application;
		this.register = register;
		this.id = id;
		this.widget = widget;
		this.isPointRecog = isPointRecog;
	}
}
