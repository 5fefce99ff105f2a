/*
 * Checks the live player, the recorded player and cutting a clip from a live, all reached from the
 * home lists after logging in as demo. Playback is inspected through Robolectric's VideoView
 * shadow. Duration and preparation are set by hand, because the shadow plays nothing. The clip
 * test walks the cut screen's checks in order, range first and then title, before it checks the
 * new video in the Backend. RecordedTime formats a position in milliseconds the way the player's
 * time texts are compared.
 */
package com.alrovio.rainbocam.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.alrovio.rainbocam.AppLauncher;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.activity.AlreadyLoginVideoPlayActivity;
import com.alrovio.rainbocam.activity.CutTimeVideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import server.Backend;

/** Live player, recorded player, cutting a clip. */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {
	final AppLauncher app = new AppLauncher();
	Backend backend;

	@Before
	public void login() throws Exception {
		backend = Backend.startIfNeeded();
		StartJobsTest.login(app, "demo", "123456");
	}

	/**
	 * Looked up again on every call, because the top activity changes between steps and may be
	 * recreated.
	 */
	VideoView video() {
		return (VideoView) app.top().findViewById(R.id.sfv_video);
	}

	@Test
	public void livePlayerPlaysTheDevicesLiveAddressAndShares() throws Exception {
		app.perform("item pull_refresh_list 2");
		assertTrue(app.top() instanceof AlreadyLoginVideoPlayActivity);
		assertTrue(AppLauncher.texts(app.top().getWindow().getDecorView()).contains("客厅摄像头"));
		// Both players load the test file served under Backend.FILES and start playing at once.
		assertEquals(Backend.FILES + "video.mp4", shadowOf(video()).getVideoURIString());
		assertEquals(ShadowVideoView.START, shadowOf(video()).getCurrentVideoState());
		app.perform("tap tv_share");
		// The share chooser is the first intent this launcher has handed off in this test.
		assertEquals(android.content.Intent.ACTION_CHOOSER, app.handedOff.get(0).getAction());
		app.perform("tap tv_cut_video");
		assertTrue(app.top() instanceof CutTimeVideoPlayActivity);
		assertEquals("2001", app.top().getIntent().getStringExtra("deviceid"));
	}

	@Test
	public void recordedPlayerPlaysPausesAndSeeks() throws Exception {
		app.perform("tap rb_tab_my_video");
		app.perform("tap cut_video_group_video_pic");
		// Either of the demo's recorded videos may be first in the list, so either title is
		// accepted.
		assertTrue(AppLauncher.texts(app.top().getWindow().getDecorView()).contains("周末录像")
				|| AppLauncher.texts(app.top().getWindow().getDecorView()).contains("客厅片段"));
		assertEquals(Backend.FILES + "video.mp4", shadowOf(video()).getVideoURIString());
		// The shadow reports no duration and never prepares, so 90000 ms is set and the prepared
		// listener is fired by hand; 90000 ms is shown as "01:30".
		shadowOf(video()).setDuration(90000);
		shadowOf(video()).getOnPreparedListener().onPrepared(null);
		assertEquals("01:30", ((TextView) app.top().findViewById(R.id.duration)).getText().toString());
		// Playback starts on prepare, so the first tap pauses and the second resumes.
		app.perform("tap ibtn_play");
		assertEquals(ShadowVideoView.PAUSE, shadowOf(video()).getCurrentVideoState());
		app.perform("tap ibtn_play");
		assertEquals(ShadowVideoView.START, shadowOf(video()).getCurrentVideoState());
		SeekBar seek = (SeekBar) app.top().findViewById(R.id.seekBar);
		// A right key press moves the seek bar by its key increment, and the player seeks to
		// match, so the position becomes positive and the played text follows.
		seek.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertTrue(video().getCurrentPosition() > 0);
		assertEquals(RecordedTime.of(video().getCurrentPosition()),
				((TextView) app.top().findViewById(R.id.has_played)).getText().toString());
	}

	@Test
	public void cutAClipNeedsRangeAndTitleThenCreatesIt() throws Exception {
		int before = backend.videos.size();
		app.perform("item pull_refresh_list 2");
		app.perform("tap tv_cut_video");
		// Submitting with no range chosen gives the range toast.
		app.perform("tap title_bar_right_btn");
		assertEquals("请选择截取的时间段", StartJobsTest.toast());
		app.perform("tap rl_time");
		// Accepting the picker's default range fills the range text as "start - end".
		app.perform("tap 确定");
		assertTrue(((TextView) app.top().findViewById(R.id.tv_time_range)).getText().toString().contains(" - "));
		app.perform("tap title_bar_right_btn");
		assertEquals("标题和描述不能为空", StartJobsTest.toast());
		app.perform("tap rl_detail");
		app.perform("type et_title 精彩瞬间");
		app.perform("type et_des 客厅里");
		// The first tap confirms the title and description entry; the second submits the cut.
		app.perform("tap title_bar_right_btn");
		app.perform("tap title_bar_right_btn");
		assertEquals("视频截取成功", StartJobsTest.toast());
		assertTrue(app.top() instanceof AlreadyLoginVideoPlayActivity);
		// Exactly one video is added to the Backend, and the my-video list then counts every video
		// owned by 1001.
		assertEquals(before + 1, backend.videos.size());
		app.perform("back");
		app.perform("tap rb_tab_my_video");
		android.widget.ListView mine = (android.widget.ListView) AppLauncher.find(app.top().getWindow().getDecorView(),
				"my_cut_video_lv");
		long owned = backend.videos.values().stream().filter(v -> "1001".equals(v.ownerId)).count();
		assertEquals(owned, mine.getAdapter().getCount());
	}

	@Test
	public void theTitleDialogOutlivesARotation() throws Exception {
		app.perform("item pull_refresh_list 2");
		app.perform("tap tv_cut_video");
		app.perform("tap rl_detail");
		// Reaches the private activity stack of the launcher and takes the controller of the top
		// entry, so the cut screen can be recreated as on a rotation.
		java.util.List<?> stack = ReflectionHelpers.getField(app, "stack");
		ActivityController<?> cut = ReflectionHelpers.getField(stack.get(stack.size() - 1), "controller");
		cut.recreate();
		app.settle(300);
		app.perform("type et_title 精彩瞬间");
		app.perform("tap title_bar_right_btn");
		// The title typed after recreation must reach the detail text, so the dialog must survive
		// recreation and stay tied to the new activity.
		assertEquals("精彩瞬间", ((TextView) app.top().findViewById(R.id.tv_dtitle)).getText().toString());
	}

	/** The player's time text for a position. */
	static class RecordedTime {
		static String of(int ms) {
			// Minutes are ms/1000/60 and seconds ms/1000%60, for example 61500 gives "01:01";
			// minutes are not capped, so 3600000 gives "60:00".
			return String.format(java.util.Locale.CHINA, "%02d:%02d", ms / 1000 / 60, ms / 1000 % 60);
		}
	}
}
