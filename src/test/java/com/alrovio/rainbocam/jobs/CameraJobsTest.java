package com.alrovio.rainbocam.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.alrovio.rainbocam.AppLauncher;
import com.alrovio.rainbocam.activity.HomeActivity;
import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.showtime.cac.VideoColActivity;
import com.example.camera.CameraView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import server.Backend;

/** J22: camera live, for VIP users only. */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
	final AppLauncher app = new AppLauncher();
	Backend backend;

	@Before
	public void startBackend() throws Exception {
		backend = Backend.startIfNeeded();
		backend.setVip("1001", false);
	}

	Backend.Video liveVideo(String title) {
		return backend.videos.values().stream().filter(v -> title.equals(v.title)).findFirst().orElse(null);
	}

	@Test
	public void j22NonVipUsersAreRefused() throws Exception {
		StartJobsTest.login(app, "demo", "123456");
		app.perform("tap rb_tab_my_video");
		app.perform("tap titlebar_btn_playcamera");
		assertEquals("此功能非Vip用户不可用", StartJobsTest.toast());
		assertTrue(app.top() instanceof HomeActivity);
	}

	@Test
	public void j22CameraLivePublishesPausesSharesAndStops() throws Exception {
		backend.setVip("1001", true);
		StartJobsTest.login(app, "demo", "123456");
		app.perform("tap rb_tab_my_video");
		app.perform("tap titlebar_btn_playcamera");
		assertTrue(app.top() instanceof VideoColActivity);
		assertTrue(AppLauncher.texts(AppLauncher.dialog().getWindow().getDecorView()).get(0).contains("开始直播"));
		app.perform("back");
		app.perform("type videocol_et_descrip " + new String(new char[51]).replace('\0', '直'));
		app.perform("tap videocol_take_iv");
		assertEquals("视频描述不能超过50字", StartJobsTest.toast());
		String title = "客厅直播" + System.nanoTime() % 10000;
		app.perform("type videocol_et_descrip " + title);
		app.perform("tap videocol_take_iv");
		assertTrue(org.robolectric.shadows.ShadowToast.showedToast("开始直播"));
		CameraView camera = ReflectionHelpers.getField(app.top(), "mCameraView");
		assertEquals(Backend.RTMP_BASE + RainbocamApplication.deviceID, camera.publishUrl);
		Backend.Video live = liveVideo(title);
		assertEquals("1001", live.ownerId);
		assertEquals(RainbocamApplication.deviceID, live.deviceId);
		assertTrue(System.currentTimeMillis() - live.lastBeat < 5000);

		app.perform("tap videocol_pauseiv");
		assertTrue(live.paused);
		app.perform("tap videocol_pauseiv");
		assertFalse(live.paused);

		live.newComments = 2;
		app.settle(6000);
		assertTrue(AppLauncher.texts(app.top().getWindow().getDecorView()).contains("2"));

		app.perform("tap videocol_share_iv");
		assertEquals(android.content.Intent.ACTION_CHOOSER, app.handedOff.get(app.handedOff.size() - 1).getAction());

		app.perform("tap videocol_take_iv");
		assertTrue(app.top() instanceof HomeActivity);
		app.perform("tap rb_tab_device_list");
		app.perform("tap rb_tab_my_video");
		ListView mine = (ListView) AppLauncher.find(app.top().getWindow().getDecorView(), "my_cut_video_lv");
		long owned = backend.videos.values().stream().filter(v -> "1001".equals(v.ownerId)).count();
		assertEquals(owned, mine.getAdapter().getCount());
	}

	@Test
	public void j22OfflineSavesAnMp4Only() throws Exception {
		backend.setVip("1001", true);
		StartJobsTest.login(app, "demo", "123456");
		app.perform("tap rb_tab_my_video");
		app.perform("tap titlebar_btn_playcamera");
		app.perform("back");
		int videos = backend.videos.size();
		StartJobsTest.offline();
		app.perform("tap videocol_take_iv");
		assertEquals("开始录制", StartJobsTest.toast());
		assertTrue(AppLauncher.dialog() == null);
		assertTrue(((android.widget.CheckBox) AppLauncher.find(app.top().getWindow().getDecorView(), "videocol_save_mp4")).isChecked());
		app.perform("tap videocol_take_iv");
		assertTrue(app.top() instanceof HomeActivity);
		assertEquals(videos, backend.videos.size());
	}
}
