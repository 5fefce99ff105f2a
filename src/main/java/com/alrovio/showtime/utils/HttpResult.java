/*
 * Holds a response body as a string; getResult() returns it unchanged even though it declares
 * IOException.
 */
package com.alrovio.showtime.utils;

import java.io.IOException;

/**
 * An HTTP answer's body.
 */
public class HttpResult {
	private final String body;

	public HttpResult(String body) {
		this.body = body;
	}

	public String getResult() throws IOException {
		return body;
	}
}
