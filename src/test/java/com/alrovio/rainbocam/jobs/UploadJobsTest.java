/*
 * Drives the logged-in app through uploading a local video to the test back end. It checks the VIP
 * gate, the personal space check, the description counter, the leave dialog and a failed upload.
 * Before each test, a 4096-byte file is made on external storage and server user 1001 is adjusted.
 */
package com.alrovio.rainbocam.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.TextView;

import com.alrovio.rainbocam.AppLauncher;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.activity.HomeActivity;
import com.alrovio.rainbocam.selectMp4.MyFileManager;
import com.alrovio.tootooplus.activity.VideoUploadMp4Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

import server.Backend;

/** Uploading a local video, for VIP users only. */
@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest {
	final AppLauncher app = new AppLauncher();
	Backend backend;
	File clip;

	@Before
	public void login() throws Exception {
		backend = Backend.startIfNeeded();
		// User 1001 gets 1024 KB of space, which is enough for the 4 KB clip; the tests lower
		// spaceKb to reach the space check.
		backend.setVip("1001", true);
		backend.users.get("1001").spaceKb = 1024;
		StartJobsTest.login(app, "demo", "123456");
		// a 4 KB video on the phone, whose first frame the media decoder hands over
		clip = new File(Environment.getExternalStorageDirectory(), "clip" + System.nanoTime() % 100000 + ".mp4");
		FileOutputStream out = new FileOutputStream(clip);
		out.write(new byte[4096]);
		out.close();
		Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		// A frame registered at time 0 for this path makes getFrameAtTime(0) return a bitmap, so
		// ImageUtil.getVideoThumbnail gives a thumbnail instead of null.
		ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, frame);
		app.perform("tap rb_tab_my_video");
	}

	void pickClip() throws Exception {
		app.perform("tap up_bar_left_btn");
		assertTrue(app.top() instanceof MyFileManager);
		app.perform("tap " + clip.getName());
	}

	@Test
	public void uploadRegistersTheVideo() throws Exception {
		pickClip();
		assertTrue(app.top() instanceof VideoUploadMp4Activity);
		app.perform("type et_video_des 我的上传");
		// The counter shows what is left of 100 characters: 100 − 4 = 96, since each Chinese
		// character counts once.
		assertEquals("96", ((TextView) app.top().findViewById(R.id.count)).getText().toString());
		app.perform("tap btn_comp");
		app.settle(1500);
		assertTrue(app.top() instanceof HomeActivity);
		Backend.Video uploaded = backend.videos.values().stream().filter(v -> "我的上传".equals(v.title)).findFirst().get();
		assertEquals("2", uploaded.status);
		assertEquals("4096", uploaded.size);
		// The video URL starts with Backend.FILES, and the rest is the key of the stored upload,
		// which must hold all 4096 bytes.
		assertEquals(4096, backend.uploads.get(uploaded.videoUrl.substring(Backend.FILES.length())).length);
	}

	@Test
	public void spaceCheckCounterBackAndUploadFailure() throws Exception {
		// 1 KB is below the 4 KB clip, so picking the clip is refused and the app stays on the
		// home screen.
		backend.users.get("1001").spaceKb = 1;
		pickClip();
		assertEquals("个人上传空间不足!", StartJobsTest.toast());
		assertTrue(app.top() instanceof HomeActivity);

		backend.users.get("1001").spaceKb = 1024;
		pickClip();
		// 120 characters are typed, but the field keeps 100 and the counter reaches 0.
		app.perform("type et_video_des " + new String(new char[120]).replace('\0', 'a'));
		assertEquals(100, ((TextView) app.top().findViewById(R.id.et_video_des)).getText().length());
		assertEquals("0", ((TextView) app.top().findViewById(R.id.count)).getText().toString());
		app.perform("tap two_or_one_iv_back");
		assertTrue(AppLauncher.texts(AppLauncher.dialog().getWindow().getDecorView()).contains("退出会丢失已拍摄视频，是否继续？"));
		app.perform("tap 否");
		// Space drops to 0 only after the clip was accepted, so the upload itself fails and the
		// retry dialog appears.
		backend.users.get("1001").spaceKb = 0;
		app.perform("tap btn_comp");
		app.settle(1000);
		assertTrue(AppLauncher.texts(AppLauncher.dialog().getWindow().getDecorView()).contains("上传失败,重新上传？"));
	}

	@Test
	public void nonVipUsersAreRefused() throws Exception {
		// VIP is turned off on the server only, so the test logs out through the about tab and
		// logs in again before trying to pick a file.
		backend.setVip("1001", false);
		app.perform("tap rb_tab_about");
		app.perform("tap exit");
		app.perform("type et_cou demo");
		app.perform("type et_pas 123456");
		app.perform("tap btn_login");
		app.perform("tap rb_tab_my_video");
		app.perform("tap up_bar_left_btn");
		assertEquals("此功能非Vip用户不可用", StartJobsTest.toast());
		assertTrue(app.top() instanceof HomeActivity);
	}
}
