/*
 * Builds absolute request URLs and sends GET and POST calls through one shared asynchronous HTTP
 * client. get and post first call justBaseUrl, which stores the chosen URL in the static baseUrl,
 * and then send to that stored value. getRtmpAndHttp skips that step and always uses the
 * fixed-host form. Every send first sets the "User-Agent: Android" header on the shared client,
 * and cancelRequest stops the requests tied to a Context.
 */
package com.alrovio.rainbocam.net;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.rainbocam.common.NetConstants;
import com.alrovio.rainbocam.util.LogUtil;
import com.alrovio.rainbocam.util.SharePreferenceUtil;

public class NetUtil {
	/**
	 * Holds the URL picked by the most recent justBaseUrl call; get and post read it right after
	 * setting it.
	 */
	private static String baseUrl;
	/**
	 * Static and shared, so headers set on it and pending requests span all callers.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		justBaseUrl(url, params);
		client.addHeader("User-Agent", "Android");
		Log.e("NetUtil_get()", baseUrl + params);
		client.get(baseUrl, params, responseHandler);
	}

	public static void getRtmpAndHttp(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		client.addHeader("User-Agent", "Android");
		LogUtil.systemlogInfo("接口地址",getAbsoluteRtmpUrl(url) + params);
		client.get(getAbsoluteRtmpUrl(url), params, responseHandler);
	}

	private static void justBaseUrl(String url, RequestParams params) {
		// The test is on the whole serialized parameter text, so the marker text may appear in a
		// key or a value; the marker key is removed so the server never receives it.
		if (params.toString().contains(NetConstants.GET_LIVE_URL_TYPE)) {
			params.remove(NetConstants.GET_LIVE_URL_TYPE);
			baseUrl = getAbsoluteRtmpUrl(url);
		} else {
			baseUrl = getAbsoluteUrl(url);
		}
	}

	public static void post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		client.addHeader("User-Agent", "Android");
		justBaseUrl(url, params);
		client.post(baseUrl, params, responseHandler);
	}

	/**
	 * Joins the stored base directly to the path with no separator added, so a stored "base/" plus
	 * "list" gives "base/list".
	 */
	public static String getAbsoluteUrl(String relativeUrl) {
		Log.e("NetUtil_getAbsoluteUrl()",SharePreferenceUtil
				.getReqHttpUrl(RainbocamApplication.getAppContext()) + "\n" + relativeUrl);
		return SharePreferenceUtil
				.getReqHttpUrl(RainbocamApplication.getAppContext())
				+ relativeUrl;
	}

	private static String getAbsoluteRtmpUrl(String relativeUrl) {
		// The flag chooses between two fixed hosts, and the relative path is appended after the
		// trailing slash.
		if (NetConstants.PUBLIC_OR_IN_NET) {
			return "http://service.example/" + relativeUrl;
		} else {
			return "http://172.16.8.96:83/" + relativeUrl;
		}
	}
	public static void cancelRequest(Context context){
		// Passing true also interrupts requests that are already running, not just queued ones.
		client.cancelRequests(context, true);
	}
}
