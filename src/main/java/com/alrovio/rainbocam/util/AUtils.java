/*
 * Downloads an HTTP GET body fully into memory in one of two ways. The Callback form runs on a new
 * thread and posts the finished byte array to mHandler's thread. The ImageTask.Callback form
 * blocks the caller and returns the bytes. Both poll isCancelled after every chunk and stop early
 * when it is true. A non-200 status or any exception ends the download with nothing delivered in
 * the first form and null returned in the second.
 */
package com.alrovio.rainbocam.util;

import android.os.Handler;

import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;

public class AUtils {
	/**
	 * Created without a Looper argument, so it binds to the looper of the thread that first loads
	 * this class, and response callbacks run on that thread.
	 */
	static Handler mHandler = new Handler();
	
	public static void download (final String url, final Callback callback) {
		// Results can only be delivered through the callback, so a null callback is rejected
		// before any thread starts.
		if(callback == null){
			throw new RuntimeException("AUtils.Callback is not null!");
		}
		new Thread () {
			@Override
			public void run() {
				try {
					HttpClient client = new DefaultHttpClient();
					HttpGet get = new HttpGet (url);
					get.addHeader("User-Agent", "Android");
					HttpResponse resp = client.execute(get);
					// Only status 200 is read, and any other status ends the thread without
					// calling the callback.
					if (resp.getStatusLine().getStatusCode() == 200) {
						ByteArrayBuffer bytesBuffer = new ByteArrayBuffer(0);
						InputStream is = resp.getEntity().getContent();
						byte[] buffer = new byte[1024 * 50];
						int len;
						while (true) {
							// At end of stream the collected bytes are copied out and posted, so
							// response runs on the handler's thread, not on this download thread.
							if ((len  = is.read(buffer)) == -1) {
								final byte[] bytes = bytesBuffer.toByteArray();
								mHandler.post(new Runnable () {
									@Override
									public void run() {
										callback.response(url, bytes);
									}
								});
								break;
							} else {
								bytesBuffer.append(buffer, 0, len);
								// A cancelled download breaks out without posting anything, so the
								// callback never hears about that URL again.
								if(callback.isCancelled(url)){
									break;
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
	
	/**
	 * Blocks the calling thread for the whole transfer and returns null on a non-200 status, an
	 * exception or a cancellation; the callback may be null, which disables cancellation.
	 */
	public static byte[] download (String url, ImageTask.Callback callback) {
		try {
            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(url);
            HttpResponse resp = client.execute(get);
            if (resp.getStatusLine().getStatusCode() == 200) {
                ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(0);
                HttpEntity  entity = resp.getEntity();
                InputStream is = entity.getContent();
                byte[] buffer = new byte[1024 * 5];
                int len = 0;
                while (true) {
                	len = is.read(buffer);
                	if(len == -1){
                		return byteArrayBuffer.toByteArray();
                	}else {
                        byteArrayBuffer.append(buffer, 0, len); 
                        if(callback != null && callback.isCancelled(url)){
                        	break;
                        }
                        // Pausing 100 ms after each read of at most 5 KB (5120 bytes) caps the
                        // rate at about 51200 bytes per second.
                        Thread.sleep(100);
					}
                }
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
		return null;
	}

	/**
	 * isCancelled is polled from the download thread, while response runs on the handler's thread.
	 */
	public interface Callback {
		public void response (String url, byte[] bytes);
		public boolean isCancelled(String url);
	}
}
