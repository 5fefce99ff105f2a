package com.alrovio.showtime.utils;

/**
 * A request that failed before an answer came.
 */
public class ExceptionHttpResult {
	private final Throwable exception;

	public ExceptionHttpResult(Throwable exception) {
		this.exception = exception;
	}

	public Throwable getException() {
		return exception;
	}

	@Override
	public String toString() {
		return "ExceptionHttpResult: " + exception;
	}
}
