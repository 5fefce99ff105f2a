package com.alrovio.showtime.utils;

import java.io.IOException;

/**
 * An HTTP answer: its status code and body.
 */
public class HttpResult {
	private final int statusCode;
	private final String body;

	public HttpResult(int statusCode, String body) {
		this.statusCode = statusCode;
		this.body = body;
	}

	public String getResult() throws IOException {
		return body;
	}
}
