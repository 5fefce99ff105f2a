/*
 * Sends the app's HTTP requests through two shared static clients: an async client for get, post
 * and getRtmpUrl, and a sync client for postSync. Most calls join a relative path to a host read
 * from shared preferences each time. getRtmpUrl instead picks one of two fixed hosts from a flag.
 * Calls that take a Context first show a toast when no network is available, then send the request
 * anyway.
 */
package com.alrovio.tootooplus.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.showtime.utils.SharePreferenceUtilShowtime;
import com.alrovio.tootooplus.common.NetConstants;
import com.alrovio.tootooplus.util.ComponentUtil;
import com.alrovio.tootooplus.util.LogUtil;
import com.alrovio.tootooplus.util.NetworkUtils;

public class NetUtil {
	private static final String TAG = "NetUtil";
	/**
	 * One instance serves every async call, and each call sets the User-Agent header on it again
	 * before sending.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();
	private static SyncHttpClient syncClient = new SyncHttpClient();
	/**
	 * Overwritten by every request but postSync. Each method reads it right after justBaseUrl
	 * sets it.
	 */
	private static String baseUrl;//当前请求的完整地址

	/**
	 *网络不可用时用toast提示
	 * @param ctx
	 */
	private static void showNoNetConnectDialog(Context ctx) {
		// This only warns the user; callers never check the result and go on to send the request.
		if (!NetworkUtils.isNetworkAvaliable(ctx)) {
			ComponentUtil.showToast(
					ctx,
					ctx.getResources().getString(
							R.string.errcode_network_response_timeout));

		}
	}
	public static void get(String url, RequestParams params,
						   AsyncHttpResponseHandler responseHandler) {
		
		justBaseUrl(url, params);
		client.addHeader("User-Agent", "Android");
		if (params != null) {
			// This overload logs even when params is null, logging just the address.
			LogUtil.systemlogInfo("get请求url", baseUrl + params.toString());
		}else{
			LogUtil.systemlogInfo("get请求url", baseUrl);
		}
		client.get(baseUrl, params, responseHandler);
	}
	 
	public static void get(Context ctx,String url, RequestParams params,AsyncHttpResponseHandler responseHandler) {
		showNoNetConnectDialog(ctx);
		justBaseUrl(url, params);
		client.addHeader("User-Agent", "Android");
		if (params != null) {
			// Unlike the context-free overload, nothing is logged when params is null.
			LogUtil.info(TAG, baseUrl + params.toString()); 
		}
		client.get(baseUrl, params, responseHandler);
	}
	/*
	 * 获取rtmp地址后进接口
	 */
	public static void getRtmpUrl(Context context,String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		showNoNetConnectDialog(context);
		client.addHeader("User-Agent", "Android");
		LogUtil.systemlogInfo("接口地址", getAbsoluteRtmpUrl(url) + params);
		// The host comes from NetConstants.PUBLIC_OR_IN_NET rather than preferences, so these
		// requests ignore the preference-stored host.
		client.post(getAbsoluteRtmpUrl(url), params, responseHandler);
	}

	public static void post(Context context, String url,RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		showNoNetConnectDialog(context);
		client.addHeader("User-Agent", "Android");
		justBaseUrl(url, params);
		LogUtil.systemlogInfo("访问网络地址", baseUrl + params.toString());
		client.post(baseUrl, params, responseHandler);
	}
	public static void postSync(Context context, String url,RequestParams params,
								AsyncHttpResponseHandler responseHandler) {
		showNoNetConnectDialog(context);
		syncClient.addHeader("User-Agent", "Android");
		// its own address: it runs on a worker thread while get and post reset baseUrl
		String address = getAbsoluteUrl(url);
		LogUtil.systemlogInfo("访问网络地址", address + params.toString());
		syncClient.post(address, params, responseHandler);
	}

	public static void cancelRequest(Context context) {
		if (client != null) {
			// Passing true allows in-flight requests to be interrupted; the sync client's requests
			// are not cancelled here.
			client.cancelRequests(context, true);
		}
	}
	private static void justBaseUrl(String url, RequestParams params) {
		// This sets the shared field that the calling method reads on its next lines.
		baseUrl = getAbsoluteUrl(url);

	}
	
	
	public static String getAbsoluteUrl(String relativeUrl) {
		
		/*获取网络请求URL地址，从SP文件中读取*/
		String IP=SharePreferenceUtilShowtime.getReqHttpUrl(RainbocamApplication.getAppContext());
					 
		String url = IP+"/" + relativeUrl;
		
		
		return url;
	}

	private static String getAbsoluteRtmpUrl(String relativeUrl) {
		String IP=NetConstants.PUBLIC_OR_IN_NET ? "http://web.example/":"http://172.16.8.133:83/";
		// No separator is added, because both fixed hosts already end in a slash.
		String url = IP + relativeUrl;

		return url;
	}
}
