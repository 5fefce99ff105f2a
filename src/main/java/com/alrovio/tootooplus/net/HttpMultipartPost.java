/*
 * Builds a RequestParams from the text fields plus the video and thumbnail files and posts it
 * through a shared AsyncHttpClient. A missing file, network failure, other status, bad JSON or bad
 * encoding each ends as UPLOAD_VIDEO_FAILED. The caller learns the outcome only through messages
 * on its Handler.
 */
package com.alrovio.tootooplus.net;

import android.content.Context;
import android.os.Handler;

import com.alrovio.tootooplus.activity.VideoUploadMp4Activity;
import com.alrovio.tootooplus.bean.UpLoadFileBean;
import com.alrovio.tootooplus.common.NetConstants;
import com.alrovio.tootooplus.util.LogUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads a video and its thumbnail with the given fields as one multipart POST, then tells the
 * handler UPLOAD_VIDEO_SUCCESS with the UpLoadFileBean, or UPLOAD_VIDEO_FAILED.
 */
public class HttpMultipartPost {
	/**
	 * Shared by every upload, so the 60-second timeout set in execute() also stays in force for
	 * later uploads.
	 */
	private static final AsyncHttpClient client = new AsyncHttpClient();
	private final Context context;
	private final String url;
	private final File thumbFile, videoFile;
	private final Map<String, String> fields;
	private final Handler handler;

	public HttpMultipartPost(Context context, String url, File thumbFile, File videoFile,
			Map<String, String> fields, Handler handler) {
		this.context = context;
		this.url = url;
		this.thumbFile = thumbFile;
		this.videoFile = videoFile;
		this.fields = fields;
		this.handler = handler;
	}

	public void execute() {
		RequestParams params = new RequestParams(fields);
		try {
			// A file that does not exist makes put throw, so failure is reported before any
			// network use.
			params.put(NetConstants.UPLOAD_FIRLE_FILE1, videoFile);
			params.put(NetConstants.UPLOAD_FIRLE_FILE2, thumbFile);
		} catch (FileNotFoundException e) {
			handler.sendEmptyMessage(VideoUploadMp4Activity.UPLOAD_VIDEO_FAILED);
			return;
		}
		client.setTimeout(60000);
		client.post(context, url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				try {
					JSONObject json = new JSONObject(new String(body, "UTF-8"));
					// getInt, getJSONObject and getString throw on missing keys; the catch then
					// falls through to the failure message below.
					if (json.getInt("Status") == 1) {
						JSONObject data = json.getJSONObject("Data");
						handler.sendMessage(handler.obtainMessage(VideoUploadMp4Activity.UPLOAD_VIDEO_SUCCESS,
								new UpLoadFileBean(data.getString("FileUrl"), data.getString("ThumbFileUrl"))));
						// Returning here is what keeps the failure message below from also being
						// sent.
						return;
					}
				} catch (JSONException e) {
					LogUtil.error("HttpMultipartPost", e.getMessage());
				} catch (java.io.UnsupportedEncodingException e) {
					LogUtil.error("HttpMultipartPost", e.getMessage());
				}
				handler.sendEmptyMessage(VideoUploadMp4Activity.UPLOAD_VIDEO_FAILED);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
				handler.sendEmptyMessage(VideoUploadMp4Activity.UPLOAD_VIDEO_FAILED);
			}
		});
	}
}
