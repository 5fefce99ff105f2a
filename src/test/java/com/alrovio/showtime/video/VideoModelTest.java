/*
 * Checks the video model and the HTTP request against the test back end. Registering then
 * publishing must fill in the device id and stream addresses kept on RainbocamApplication. A
 * request to a closed port must report through onException.
 */
package com.alrovio.showtime.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.showtime.utils.DefaultHttpCallback;
import com.alrovio.showtime.utils.ExceptionHttpResult;
import com.alrovio.showtime.utils.HttpRequest;
import com.alrovio.showtime.utils.HttpResult;
import com.alrovio.showtime.utils.SharePreferenceUtilShowtime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class VideoModelTest {
	@Test
	public void registerThenPublishGivesThePushAddress() throws Exception {
		Backend.startIfNeeded();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The push address is cleared first so the wait loop below can tell when it has been set.
		RainbocamApplication.mRtmp = "";
		new VideoModel(activity, new Handler(Looper.getMainLooper()))
				.registerVideo(activity, new SharePreferenceUtilShowtime(activity, "saveUser"));
		// Waits at most 200 × 50 ms = 10 s, running the main looper each time so that results
		// posted to the handler are delivered.
		for (int i = 0; i < 200 && RainbocamApplication.mRtmp.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(RainbocamApplication.deviceID.isEmpty());
		assertEquals(Backend.RTMP_BASE + RainbocamApplication.deviceID, RainbocamApplication.mRtmp);
		assertTrue(RainbocamApplication.mHls.startsWith("http://"));
	}

	@Test
	public void aRequestThatCannotConnectReachesOnException() throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		final AtomicReference<ExceptionHttpResult> failure = new AtomicReference<ExceptionHttpResult>();
		// Nothing listens on port 1 of the loopback address, so connecting fails; run() is called
		// on the test thread.
		new HttpRequest("http://127.0.0.1:1/nothing", null, HttpRequest.Method.GET,
				new DefaultHttpCallback(new DefaultHttpCallback.EventListener2() {
					public void onSuccess(HttpResult result) {
						done.countDown();
					}

					public void onException(ExceptionHttpResult result) {
						failure.set(result);
						done.countDown();
					}

					public void onForceClose(ExceptionHttpResult result) {
					}
				})).run();
		assertTrue(done.await(5, TimeUnit.SECONDS));
		// ExceptionHttpResult.toString appends the exception, so a connection failure such as
		// java.net.ConnectException puts Connect in the text.
		assertTrue(failure.get().toString().contains("Connect"));
	}
}
