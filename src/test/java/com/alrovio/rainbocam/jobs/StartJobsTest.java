/*
 * Covers the first screens: the splash, which looks up the server address and may offer an update,
 * then the guide, login, registration, password reset, guest viewing and the home tabs. Tests
 * switch the Backend's version, upgrade type and list of failing paths, and @After puts them back.
 * Network loss is simulated through the connectivity shadow, and a second AppLauncher in the same
 * test shows what a later start sees from saved preferences. The static helpers toast, offline and
 * login are shared with the other job tests.
 */
package com.alrovio.rainbocam.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.alrovio.rainbocam.AppLauncher;
import com.alrovio.rainbocam.activity.ForgetPasswordActivity;
import com.alrovio.rainbocam.activity.GuideActivity;
import com.alrovio.rainbocam.activity.HomeActivity;
import com.alrovio.rainbocam.activity.RegisterActivity;
import com.alrovio.rainbocam.activity.StartActivity;
import com.alrovio.rainbocam.activity.WithOutLoginVideoPlayActivity;
import com.alrovio.rainbocam.util.SPUtils;
import com.alrovio.rainbocam.util.SharePreferenceUtil;
import com.alrovio.rainbocam.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/** Start, update, guide, login, register, forgot password, guest lives, home. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
	final AppLauncher app = new AppLauncher();
	Backend backend;

	@Before
	public void startBackend() throws Exception {
		backend = Backend.startIfNeeded();
	}

	/**
	 * The Backend is shared between tests, so the version, upgrade type and failing paths changed
	 * here must be restored after each one.
	 */
	@After
	public void restoreVersion() {
		backend.latestVersion = "1.0";
		backend.latestUpgradeType = "0";
		backend.down.clear();
	}

	static String toast() {
		// String.valueOf turns a missing toast into the text "null", so comparisons fail with a
		// message instead of throwing.
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network makes the app see no connection at all.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** From a new install through the guide to a logged-in home screen. */
	static void login(AppLauncher app, String name, String password) throws Exception {
		app.start();
		app.perform("tap iv_start_tootoo");
		app.perform("type et_cou " + name);
		app.perform("type et_pas " + password);
		app.perform("tap btn_login");
	}

	@Test
	public void startLooksUpTheServerAndRoutesToTheGuideThenLogin() throws Exception {
		app.start();
		assertTrue(app.top() instanceof GuideActivity);
		// The splash saves the HTTP base it looked up, and this must be the Backend's address.
		assertEquals(Backend.HTTP_BASE, SharePreferenceUtil.getReqHttpUrl(RuntimeEnvironment.getApplication()));
		app.perform("tap iv_start_tootoo");
		assertTrue(app.top() instanceof WXEntryActivity);
	}

	@Test
	public void offlineWithoutASavedAddressStaysOnTheSplash() throws Exception {
		offline();
		app.start();
		assertTrue(app.top() instanceof StartActivity);
		assertEquals("网络连接超时，请稍后再试", toast());
	}

	@Test
	public void aFailedLookupSaysSoAndStaysOnTheSplash() throws Exception {
		// Marking the lookup path as down makes the server lookup fail.
		backend.down.add("server/GetServerIPPortByType.htm");
		app.start();
		assertTrue(app.top() instanceof StartActivity);
		assertEquals("网络连接超时，请稍后再试", toast());
	}

	@Test
	public void offlineWithASavedAddressGoesOn() throws Exception {
		// A saved address pair lets the splash go on when the lookup cannot run.
		SharePreferenceUtil.saveRtmpHttpUrl(RuntimeEnvironment.getApplication(), "rtmp://x/", Backend.HTTP_BASE);
		offline();
		app.start();
		assertTrue(app.top() instanceof GuideActivity);
	}

	@Test
	public void anOptionalUpdateCanBeLeftForLater() throws Exception {
		// Raising latestVersion above the 1.0 restored after each test makes the splash offer an
		// update.
		backend.latestVersion = "2.0";
		app.start();
		assertTrue(AppLauncher.dialog() != null);
		app.perform("tap 取消");
		assertTrue(app.top() instanceof GuideActivity);
	}

	@Test
	public void aForcedUpdateClosesTheAppWhenCancelled() throws Exception {
		backend.latestVersion = "2.0";
		// Upgrade type "1" makes the update forced, so cancelling closes every activity.
		backend.latestUpgradeType = "1";
		app.start();
		app.perform("tap 取消");
		assertEquals(null, app.top());
	}

	@Test
	public void updateDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
		backend.latestVersion = "2.0";
		app.start();
		app.perform("tap 确定");
		// Gives the download 2000 ms to finish before the installer intent is checked.
		app.settle(2000);
		android.content.Intent install = app.handedOff.get(0);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(new java.io.File(install.getData().getPath()).length() > 0);
		// The app closes after handing the file to the installer.
		assertEquals(null, app.top());
	}

	@Test
	public void guideIsShownOnlyOnTheFirstStart() throws Exception {
		app.start();
		app.perform("tap iv_start_tootoo");
		assertTrue(app.top() instanceof WXEntryActivity);
		// A second launcher in the same test reads the preferences saved by the first, so it skips
		// the guide.
		AppLauncher again = new AppLauncher();
		again.start();
		assertTrue(again.top() instanceof WXEntryActivity);
	}

	@Test
	public void loginStoresTheAccountAndOpensHome() throws Exception {
		login(app, "demo", "123456");
		assertTrue(app.top() instanceof HomeActivity);
		assertEquals("1001", SPUtils.getWXID(RuntimeEnvironment.getApplication()));
		// The saved authority is the string "false", not a boolean.
		assertEquals("false", SPUtils.getAuthority(RuntimeEnvironment.getApplication()));
		// A later start with the account saved goes straight to home.
		AppLauncher again = new AppLauncher();
		again.start();
		assertTrue(again.top() instanceof HomeActivity);
	}

	@Test
	public void emptyFieldsAndAWrongPasswordStayOnLogin() throws Exception {
		app.start();
		app.perform("tap iv_start_tootoo");
		// The fields are checked in order, so an empty name is reported first, then an empty
		// password, then a wrong password from the server.
		app.perform("tap btn_login");
		assertEquals("请输入用户名", toast());
		app.perform("type et_cou demo");
		app.perform("tap btn_login");
		assertEquals("请输入密码", toast());
		app.perform("type et_pas wrong");
		app.perform("tap btn_login");
		assertEquals("用户名或密码错误", toast());
		assertTrue(app.top() instanceof WXEntryActivity);
	}

	@Test
	public void registerCreatesTheAccountAndLogsIn() throws Exception {
		app.start();
		app.perform("tap iv_start_tootoo");
		app.perform("tap tv_register");
		assertTrue(app.top() instanceof RegisterActivity);
		// nanoTime modulo 100000 keeps the name unique across runs against the same Backend, for
		// example "new12345".
		String name = "new" + System.nanoTime() % 100000;
		app.perform("type edit_register_username " + name);
		app.perform("type edit_register_email " + name + "@example.org");
		app.perform("type edit_register_password pw1234");
		app.perform("tap btn_agree_register");
		assertTrue(app.top() instanceof HomeActivity);
		assertEquals(name, SPUtils.getUerName(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void forgotPasswordChecksTheAddressAndAsksTheServer() throws Exception {
		app.start();
		app.perform("tap iv_start_tootoo");
		app.perform("tap tv_forget_password");
		assertTrue(app.top() instanceof ForgetPasswordActivity);
		// The email is checked in order: empty, then malformed, then unregistered; each failure is
		// shown in a dialog, which back dismisses.
		app.perform("tap btn_forget_comit");
		assertTrue(AppLauncher.texts(AppLauncher.dialog().getWindow().getDecorView()).contains("请输入注册邮箱"));
		app.perform("back");
		app.perform("type et_already_email not-an-address");
		app.perform("tap btn_forget_comit");
		assertTrue(AppLauncher.texts(AppLauncher.dialog().getWindow().getDecorView()).contains("请输入正确的邮箱地址"));
		app.perform("back");
		app.perform("type et_already_email nobody@example.org");
		app.perform("tap btn_forget_comit");
		assertTrue(AppLauncher.texts(AppLauncher.dialog().getWindow().getDecorView()).contains("该邮箱未注册"));
		app.perform("back");
		app.perform("type et_already_email demo@rainbocam.example");
		app.perform("tap btn_forget_comit");
		assertTrue(AppLauncher.texts(AppLauncher.dialog().getWindow().getDecorView())
				.contains("重置密码的邮件已发送，请查收"));
	}

	@Test
	public void aGuestWatchesThePublicLives() throws Exception {
		app.start();
		app.perform("tap iv_start_tootoo");
		// A guest can open the public lives without logging in.
		app.perform("tap btn_video_online");
		assertTrue(app.top() instanceof WithOutLoginVideoPlayActivity);
		assertTrue(AppLauncher.texts(app.top().getWindow().getDecorView()).contains("客厅摄像头"));
	}

	@Test
	public void homeTabsSwitchTitleAndButtonsAndBackTwiceExits() throws Exception {
		login(app, "demo", "123456");
		app.perform("tap rb_tab_device_list");
		// The title bar shows the add-device button only on the device list tab and the camera
		// button only on the my-video tab.
		assertTrue(app.top().findViewById(com.alrovio.rainbocam.R.id.titlebar_btn_adddevice).isShown());
		app.perform("tap rb_tab_my_video");
		assertTrue(app.top().findViewById(com.alrovio.rainbocam.R.id.titlebar_btn_playcamera).isShown());
		assertTrue(!app.top().findViewById(com.alrovio.rainbocam.R.id.titlebar_btn_adddevice).isShown());
		assertTrue(AppLauncher.texts(app.top().getWindow().getDecorView()).contains("我发布的"));
		// Reaching home registers this install's relation id with the Backend.
		assertTrue(backend.relations.containsKey(com.alrovio.rainbocam.application.RainbocamApplication.relationid));
		app.perform("back");
		// The first back only shows a toast; the second, within the allowed time, closes every
		// activity.
		assertEquals("再按一次退出程序", toast());
		app.perform("back");
		assertEquals(null, app.top());
	}
}
