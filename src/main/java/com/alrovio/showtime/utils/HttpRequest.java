/*
 * Performs one exchange with HttpURLConnection. encodedParams() turns the name/value list into a
 * form string, and run() sends it as a query or body, reads the whole response as UTF-8 and
 * reports it through DefaultHttpCallback. Any exception in these steps becomes an
 * ExceptionHttpResult, and the connection is disconnected either way.
 */
package com.alrovio.showtime.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * One HTTP request, sent when it is run (on a pool thread); the outcome goes to the callback on
 * that thread. GET puts the parameters in the query string, POST sends them as a UTF-8 form.
 */
public class HttpRequest implements Runnable {
	public enum Method {
		GET, POST
	}

	/**
	 * Used for connecting and for each read, so a stalled server fails after 20 seconds at that
	 * stage instead of blocking the thread.
	 */
	private static final int TIMEOUT_MS = 20000;
	private final String url;
	private final List<NameValuePair> params;
	private final Method method;
	private final DefaultHttpCallback callback;

	public HttpRequest(String url, List<NameValuePair> params, Method method, DefaultHttpCallback callback) {
		this.url = url;
		this.params = params;
		this.method = method;
		this.callback = callback;
	}

	private String encodedParams() throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (NameValuePair p : params) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Names and values are percent-encoded as UTF-8. A null value gives "name=" and is
				// not skipped; e.g. [a=1, b=null] gives "a=1&b=".
				sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
						.append(p.getValue() == null ? "" : URLEncoder.encode(p.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			String query = encodedParams();
			String target = method == Method.GET && query.length() > 0 ? url + "?" + query : url;
			conn = (HttpURLConnection) new URL(target).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setRequestMethod(method.name());
			if (method == Method.POST) {
				byte[] body = query.getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int code = conn.getResponseCode();
			// Status 400 and above reads the error stream, so the server's error body still goes
			// to onSuccess; the status code itself is not passed on.
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					bytes.write(buf, 0, n);
				}
				in.close();
			}
			callback.onSuccess(new HttpResult(bytes.toString("UTF-8")));
		} catch (Exception e) {
			callback.onException(new ExceptionHttpResult(e));
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
