/*
 * Drives the About tab end to end through an AppLauncher, which replays text commands such as "tap
 * id", "type id text" and "back" against the top activity. Each test first logs in with
 * StartJobsTest.login and then checks the screen state, the saved preferences or the records of
 * the Backend. The nickname test edits a user record in the Backend before logging in, so the app
 * asks for a new name. The static download path is reset around the folder steps, because it
 * persists between tests.
 */
package com.alrovio.rainbocam.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alrovio.rainbocam.AppLauncher;
import com.alrovio.rainbocam.activity.AboutActivity;
import com.alrovio.rainbocam.activity.AboutSettingActivity;
import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.rainbocam.selectMp4.MyFileManager;
import com.alrovio.rainbocam.util.SPUtils;
import com.alrovio.rainbocam.util.SharePreferenceUtil;
import com.alrovio.rainbocam.wxapi.WXEntryActivity;
import com.alrovio.showtime.cac.ChangeUserNameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;

/** About tab, settings and download folder, logout, nickname. */
@RunWith(RobolectricTestRunner.class)
public class AboutJobsTest {
	/**
	 * A new launcher is created for each test instance, so every test starts with an empty
	 * activity stack.
	 */
	final AppLauncher app = new AppLauncher();
	Backend backend;

	@Before
	public void startBackend() throws Exception {
		// Runs before each test; tests change the returned Backend's users directly to set up
		// their cases and restore what they change.
		backend = Backend.startIfNeeded();
	}

	@Test
	public void aboutSettingsFolderAndLogout() throws Exception {
		StartJobsTest.login(app, "demo", "123456");
		app.perform("tap rb_tab_about");
		app.perform("tap about_version_code");
		assertTrue(app.top() instanceof AboutActivity);
		app.perform("back");
		app.perform("tap title_bar_right_btn");
		assertTrue(app.top() instanceof AboutSettingActivity);
		app.perform("tap radio320");
		// Choosing the 320 option stores false under SPUtils.getData, which is the value read back
		// here.
		assertFalse(SPUtils.getData(RuntimeEnvironment.getApplication()));
		// Cleared first so the check below proves that confirming in the file manager assigns a
		// new path, rather than finding an old one.
		RainbocamApplication.downloadPath = null;
		app.perform("tap radioCustom");
		assertTrue(app.top() instanceof MyFileManager);
		app.perform("tap button");
		assertTrue(app.top() instanceof AboutSettingActivity);
		// The chosen folder is kept with a trailing slash, so file names can be appended to it
		// directly.
		assertTrue(RainbocamApplication.downloadPath.endsWith("/"));
		// The settings screen must show the same path it stored, checked by searching all texts
		// under its decor view.
		assertTrue(AppLauncher.texts(app.top().getWindow().getDecorView()).contains(RainbocamApplication.downloadPath));
		app.perform("back");
		app.perform("tap exit");
		assertTrue(app.top() instanceof WXEntryActivity);
		// Logging out leads back to the login screen and leaves an empty user id in the
		// preferences.
		assertEquals("", SharePreferenceUtil.getUserID(RuntimeEnvironment.getApplication()));
		// Reset again because the field is static and would otherwise leak into the next test.
		RainbocamApplication.downloadPath = null;
	}

	@Test
	public void aTakenNicknameIsChangedAfterTheRules() throws Exception {
		// Renaming user 1003 to "rainbow" and flagging the name as taken makes this login end in a
		// prompt whose 确定 opens the rename screen.
		backend.users.get("1003").name = "rainbow";
		backend.users.get("1003").nameTaken = true;
		StartJobsTest.login(app, "rainbow", "123456");
		app.perform("tap 确定");
		assertTrue(app.top() instanceof ChangeUserNameActivity);
		// "a b" contains a space and fails the format check, so the format toast is expected, not
		// the length toast.
		app.perform("type username a b");
		app.perform("tap submit_button");
		assertEquals("请输入正确的昵称格式！", StartJobsTest.toast());
		// A single character passes the format check but falls under the 4 to 24 length rule shown
		// in the toast.
		app.perform("type username 彩");
		app.perform("tap submit_button");
		assertEquals("请输入昵称长度在4-24字符之间！", StartJobsTest.toast());
		// "alice" passes both local checks but is refused, and the refusal is shown in the
		// ckmessage view rather than as a toast.
		app.perform("type username alice");
		app.perform("tap submit_button");
		assertTrue(app.top().findViewById(com.alrovio.rainbocam.R.id.ckmessage).isShown());
		// Four characters reach the lower bound of the length rule, so this name is accepted and
		// the Backend record is updated and no longer flagged.
		app.perform("type username 彩虹小屋");
		app.perform("tap submit_button");
		assertEquals("改名成功！", StartJobsTest.toast());
		assertEquals("彩虹小屋", backend.users.get("1003").name);
		assertFalse(backend.users.get("1003").nameTaken);
	}
}
