/*
 * Exercises the camera live screen, which is open only to VIP users, with the VIP flag of user
 * 1001 ("demo") switched in the Backend for each case. A test logs in, opens the screen from the
 * my-video tab and acts on its buttons. It then checks toasts, dialogs, private fields read by
 * reflection, and the video records that the screen creates or changes in the Backend. The live is
 * found again by its unique title through liveVideo, and network loss is simulated through
 * Robolectric's connectivity shadow.
 */
package com.alrovio.rainbocam.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alrovio.rainbocam.AppLauncher;
import com.alrovio.rainbocam.activity.HomeActivity;
import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.showtime.cac.VideoColActivity;
import com.example.camera.CameraView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.Backend;

/** Camera live, for VIP users only. */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
	/**
	 * A new launcher for each test keeps activity stacks from carrying over between tests.
	 */
	final AppLauncher app = new AppLauncher();
	Backend backend;

	@Before
	public void startBackend() throws Exception {
		backend = Backend.startIfNeeded();
		// Every test starts with demo as a non-VIP user; tests that need the camera switch it on
		// themselves.
		backend.setVip("1001", false);
	}

	/**
	 * Searches all videos in a linear scan for the first whose title equals the given one,
	 * returning null when none matches; titles carry a per-run suffix so the match is this test's
	 * live.
	 */
	Backend.Video liveVideo(String title) {
		return backend.videos.values().stream().filter(v -> title.equals(v.title)).findFirst().orElse(null);
	}

	@Test
	public void nonVipUsersAreRefused() throws Exception {
		StartJobsTest.login(app, "demo", "123456");
		app.perform("tap rb_tab_my_video");
		app.perform("tap titlebar_btn_playcamera");
		assertEquals("此功能非Vip用户不可用", StartJobsTest.toast());
		assertTrue(app.top() instanceof HomeActivity);
	}

	/** Logs demo in as a VIP user, opens the camera live screen and sets the live's title. */
	String openCameraLive() throws Exception {
		backend.setVip("1001", true);
		StartJobsTest.login(app, "demo", "123456");
		app.perform("tap rb_tab_my_video");
		app.perform("tap titlebar_btn_playcamera");
		// Dismisses the "开始直播" dialog that appears when the screen opens, so the description field
		// can be typed into.
		app.perform("back");
		// nanoTime modulo 10000 gives a suffix from 0 to 9999, for example 123456789 gives
		// "客厅直播6789", so a live added earlier to the same Backend is not matched by mistake.
		String title = "客厅直播" + System.nanoTime() % 10000;
		app.perform("type videocol_et_descrip " + title);
		return title;
	}

	@Test
	public void theCameraScreenOpensWithoutMobileData() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the mobile network entry is removed, which shows the screen still opens without
		// mobile data.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		openCameraLive();
		assertTrue(app.top() instanceof VideoColActivity);
	}

	@Test
	public void cameraLivePublishesPausesSharesAndStops() throws Exception {
		backend.setVip("1001", true);
		StartJobsTest.login(app, "demo", "123456");
		app.perform("tap rb_tab_my_video");
		app.perform("tap titlebar_btn_playcamera");
		assertTrue(app.top() instanceof VideoColActivity);
		assertTrue(AppLauncher.texts(AppLauncher.dialog().getWindow().getDecorView()).get(0).contains("开始直播"));
		app.perform("back");
		// new char[51] holds 51 zero chars and each is replaced by 直, giving a 51-character text,
		// one over the 50-character limit in the toast.
		app.perform("type videocol_et_descrip " + new String(new char[51]).replace('\0', '直'));
		app.perform("tap videocol_take_iv");
		assertEquals("视频描述不能超过50字", StartJobsTest.toast());
		String title = "客厅直播" + System.nanoTime() % 10000;
		app.perform("type videocol_et_descrip " + title);
		app.perform("tap videocol_take_iv");
		assertTrue(org.robolectric.shadows.ShadowToast.showedToast("开始直播"));
		// mCameraView is private, so it is read by reflection; its publish address must be
		// RTMP_BASE followed by this install's device id.
		CameraView camera = ReflectionHelpers.getField(app.top(), "mCameraView");
		assertEquals(Backend.RTMP_BASE + RainbocamApplication.deviceID, camera.publishUrl);
		Backend.Video live = liveVideo(title);
		assertEquals("1001", live.ownerId);
		assertEquals(RainbocamApplication.deviceID, live.deviceId);
		// The live's lastBeat must have been set within the last 5000 ms, so publishing must
		// report to the Backend at once.
		assertTrue(System.currentTimeMillis() - live.lastBeat < 5000);

		app.perform("tap videocol_pauseiv");
		assertTrue(live.paused);
		// A second tap resumes, so the pause button toggles the flag each time.
		app.perform("tap videocol_pauseiv");
		assertFalse(live.paused);

		app.perform("tap videocol_share_iv");
		// The share goes out as a chooser intent, and it is the last intent handed off so far.
		assertEquals(android.content.Intent.ACTION_CHOOSER, app.handedOff.get(app.handedOff.size() - 1).getAction());

		// Tapping the record button again stops the live and returns to home.
		app.perform("tap videocol_take_iv");
		assertTrue(app.top() instanceof HomeActivity);
		// Leaving the my-video tab and returning shows the list again, which must then hold one
		// row for each Backend video owned by 1001.
		app.perform("tap rb_tab_device_list");
		app.perform("tap rb_tab_my_video");
		ListView mine = (ListView) AppLauncher.find(app.top().getWindow().getDecorView(), "my_cut_video_lv");
		long owned = backend.videos.values().stream().filter(v -> "1001".equals(v.ownerId)).count();
		assertEquals(owned, mine.getAdapter().getCount());
	}

	@Test
	public void liveCommentsAreCountedAndShown() throws Exception {
		String title = openCameraLive();
		app.perform("tap videocol_take_iv");
		Backend.Video live = liveVideo(title);
		app.perform("tap videocol_msg_iv");
		assertEquals("该视频目前还没有人评论", StartJobsTest.toast());

		// Adding a comment and setting newComments to 1 stands for a viewer writing while the live
		// runs.
		live.comments.add(new String[] { "1002", "alice", "画面真清楚" });
		live.newComments = 1;
		// Advances 6000 ms so the screen's timed check runs and shows the count "1".
		app.settle(6000);
		assertTrue(AppLauncher.texts(app.top().getWindow().getDecorView()).contains("1"));
		app.perform("tap videocol_msg_iv");
		// Opening the comments clears the "1" badge and shows them in the private pop window read
		// below.
		assertFalse(AppLauncher.texts(app.top().getWindow().getDecorView()).contains("1"));
		PopupWindow pop = ReflectionHelpers.getField(app.top(), "pop");
		assertTrue(pop.isShowing());
		List<String> shown = AppLauncher.texts(pop.getContentView());
		assertTrue(shown.toString(), shown.contains("alice") && shown.contains("画面真清楚"));
	}

	@Test
	public void aFailedPublishOffersToPublishAgain() throws Exception {
		openCameraLive();
		// The finally block puts demo back even if the tap throws, so later tests still find user
		// 1001.
		Backend.User demo = backend.users.remove("1001"); // the back end refuses to add the live
		try {
			app.perform("tap videocol_take_iv");
		} finally {
			backend.users.put("1001", demo);
		}
		// The exact texts, message first and then the two buttons, confirm it is the retry dialog.
		assertEquals(Arrays.asList("视频发布失败，重新发布？", "取消", "确定"),
				AppLauncher.texts(AppLauncher.dialog().getWindow().getDecorView()));
		app.perform("tap 确定");
		// Confirming the retry dismisses the dialog; no dialog is left open afterwards.
		assertTrue(AppLauncher.dialog() == null);
	}

	@Test
	public void offlineSavesAnMp4Only() throws Exception {
		backend.setVip("1001", true);
		StartJobsTest.login(app, "demo", "123456");
		app.perform("tap rb_tab_my_video");
		app.perform("tap titlebar_btn_playcamera");
		app.perform("back");
		int videos = backend.videos.size();
		// Clears the active network, so the record button takes the offline path.
		StartJobsTest.offline();
		app.perform("tap videocol_take_iv");
		assertEquals("开始录制", StartJobsTest.toast());
		assertTrue(AppLauncher.dialog() == null);
		// Offline, saving to MP4 is switched on and no publish dialog appears.
		assertTrue(((android.widget.CheckBox) AppLauncher.find(app.top().getWindow().getDecorView(), "videocol_save_mp4")).isChecked());
		app.perform("tap videocol_take_iv");
		assertTrue(app.top() instanceof HomeActivity);
		// The video count is unchanged, so nothing was published to the Backend.
		assertEquals(videos, backend.videos.size());
	}
}
