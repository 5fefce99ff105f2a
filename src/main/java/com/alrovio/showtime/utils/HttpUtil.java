/*
 * Sends GET, POST and PUT through one static AsyncHttpClient, with each relative path prefixed by
 * the fixed base address; answers arrive on the given JsonHttpResponseHandler.
 */
package com.alrovio.showtime.utils;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.HttpEntity;

/**
 * JSON requests to the camera service, relative to one base address, over one shared client.
 */
public class HttpUtil {
	private static final String BASE_URL = "http://camera.videoservice.example/";
	/**
	 * One client serves every call, so any setting made on it applies to all requests.
	 */
	private static final AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, RequestParams params, JsonHttpResponseHandler handler) {
		// The path is joined as given after a base that already ends in a slash, so a leading
		// slash in url would double it.
		client.get(BASE_URL + url, params, handler);
	}

	public static void post(Context context, String url, HttpEntity entity, String contentType,
			JsonHttpResponseHandler handler) {
		client.post(context, BASE_URL + url, entity, contentType, handler);
	}

	public static void put(Context context, String url, HttpEntity entity, String contentType,
			JsonHttpResponseHandler handler) {
		client.put(context, BASE_URL + url, entity, contentType, handler);
	}
}
