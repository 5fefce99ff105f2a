/*
 * Wraps an EventListener2 and passes an HttpRequest's success or exception result to it unchanged;
 * the listener must not be null, since each call dereferences it.
 */
package com.alrovio.showtime.utils;

/**
 * Hands an HttpRequest's outcome to its listener.
 */
public class DefaultHttpCallback {
	public interface EventListener2 {
		void onSuccess(HttpResult result);

		void onException(ExceptionHttpResult result);

		void onForceClose(ExceptionHttpResult result);
	}

	private final EventListener2 listener;

	public DefaultHttpCallback(EventListener2 listener) {
		this.listener = listener;
	}

	public void onSuccess(HttpResult result) {
		listener.onSuccess(result);
	}

	public void onException(ExceptionHttpResult result) {
		listener.onException(result);
	}
}
