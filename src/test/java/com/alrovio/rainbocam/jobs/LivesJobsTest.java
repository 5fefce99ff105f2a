/*
 * Covers the public and mobile live lists, the device list with its settings screen, and adding a
 * device by scanning a QR code. Each test starts logged in as demo (user 1001), taps through the
 * home tabs with AppLauncher commands, and then checks that the device records in the Backend
 * changed. Some tests set a device field beforehand so a toggle has a known direction. The scan
 * test builds a camera frame holding a QR code and feeds it through the Robolectric camera shadow,
 * so the capture screen decodes it as a real preview would.
 */
package com.alrovio.rainbocam.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.widget.ListView;

import com.alrovio.rainbocam.AppLauncher;
import com.alrovio.rainbocam.activity.AddDeviceActivity;
import com.alrovio.rainbocam.activity.AlreadyLoginVideoPlayActivity;
import com.alrovio.rainbocam.activity.MipcaActivityCapture;
import com.alrovio.rainbocam.activity.SettingsActivity;
import com.google.zxing.BarcodeFormat;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import server.Backend;

/** Public lives, mobile lives, device list, device settings, add device. */
@RunWith(RobolectricTestRunner.class)
public class LivesJobsTest {
	final AppLauncher app = new AppLauncher();
	Backend backend;

	/**
	 * Runs before every test so each one begins on the home screen as demo.
	 */
	@Before
	public void login() throws Exception {
		backend = Backend.startIfNeeded();
		StartJobsTest.login(app, "demo", "123456");
	}

	@Test
	public void publicLivesFollowAndOpenThePlayer() throws Exception {
		// Removing demo from the likes makes the toggle below a follow, which must add the like
		// back.
		backend.devices.get("2001").likes.remove("1001");
		assertTrue(AppLauncher.texts(app.top().getWindow().getDecorView()).contains("客厅摄像头"));
		app.perform("tap collect_item_toggle");
		assertEquals("已添加到关注设备列表", StartJobsTest.toast());
		assertTrue(backend.devices.get("2001").likes.contains("1001"));
		// Opens the list row at position 2, which must belong to device 2001.
		app.perform("item pull_refresh_list 2");
		assertTrue(app.top() instanceof AlreadyLoginVideoPlayActivity);
		assertEquals("2001", app.top().getIntent().getStringExtra("deviceid"));
	}

	@Test
	public void mobileLivesOpenThePlayer() throws Exception {
		app.perform("tap ll_mobile_device_layout");
		assertTrue(AppLauncher.texts(app.top().getWindow().getDecorView()).contains("alice的手机直播"));
		// Position 1 of the mobile list is device 2005.
		app.perform("item pull_refresh_list 1");
		assertEquals("2005", app.top().getIntent().getStringExtra("deviceid"));
	}

	@Test
	public void anEmptyRefreshEmptiesTheMobileList() throws Exception {
		app.perform("tap ll_mobile_device_layout");
		// Closing device 2005 makes the next refresh return no mobile lives; the finally block
		// reopens it for later tests.
		backend.devices.get("2005").open = false;
		try {
			PullToRefreshListView pull = (PullToRefreshListView) AppLauncher.find(app.top().getWindow().getDecorView(),
					"pull_refresh_list");
			// No pull gesture is simulated, so the private refresh listener is read by reflection
			// and called directly.
			ReflectionHelpers.<PullToRefreshBase.OnRefreshListener<ListView>>getField(pull, "mOnRefreshListener")
					.onRefresh(pull);
			app.settle(1000);
			assertFalse(AppLauncher.texts(app.top().getWindow().getDecorView()).contains("alice的手机直播"));
		} finally {
			backend.devices.get("2005").open = true;
		}
	}

	@Test
	public void deviceListTogglesPublishingAndOpensSettingsAndPlayer() throws Exception {
		// Starting from "1" fixes the direction of the first toggle, to "0", and the second back
		// to "1".
		backend.devices.get("2001").publish = "1";
		app.perform("tap rb_tab_device_list");
		app.perform("tap device_item_toggle");
		assertEquals("0", backend.devices.get("2001").publish);
		app.perform("tap device_item_toggle");
		assertEquals("1", backend.devices.get("2001").publish);
		// Expands the device row so its settings entry can be tapped.
		app.perform("tap device_item_updown");
		app.perform("tap device_item_tv_setitng");
		assertTrue(app.top() instanceof SettingsActivity);
		app.perform("back");
		app.perform("tap live_list_iv");
		assertTrue(app.top() instanceof AlreadyLoginVideoPlayActivity);
	}

	@Test
	public void settingsReachTheBackEnd() throws Exception {
		// Set to "1" so the sound switch must turn it to "0".
		backend.devices.get("2001").audio = "1";
		app.perform("tap rb_tab_device_list");
		app.perform("tap device_item_updown");
		app.perform("tap device_item_tv_setitng");
		app.perform("tap set_sound_switch");
		assertEquals("0", backend.devices.get("2001").audio);
		app.perform("tap set_live_layout");
		// Choosing 超清 sends resolution "2" and shows the label on the settings screen.
		app.perform("tap 超清");
		assertEquals("2", backend.devices.get("2001").resolution);
		assertTrue(AppLauncher.texts(app.top().getWindow().getDecorView()).contains("超清"));
	}

	@Test
	public void addDeviceByScanAndItsAnswers() throws Exception {
		app.perform("tap rb_tab_device_list");
		app.perform("tap titlebar_btn_adddevice");
		assertTrue(app.top() instanceof AddDeviceActivity);
		app.perform("tap adddevice_btn_scan");
		assertTrue(app.top() instanceof MipcaActivityCapture);
		Camera camera = ReflectionHelpers.getField(app.top(), "camera");
		// The frame must match the preview size the capture screen set, or the decoder would read
		// the wrong layout.
		Camera.Size size = camera.getParameters().getPreviewSize();
		BitMatrix code = new QRCodeWriter().encode("RC-0004", BarcodeFormat.QR_CODE, size.width, size.height);
		// Sized as a 4:2:0 YUV frame: width*height luma bytes plus half as many again for chroma,
		// for example 640x480 gives 307200 + 153600 = 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// Only the luma plane is filled, with dark modules 0 and light ones 255, which is
				// all a QR decoder reads.
				frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
			}
		}
		// Delivers the frame to the preview callback the capture screen registered; settle then
		// lets decoding finish and return to the add screen with the code filled in.
		shadowOf(camera).invokePreviewCallback(frame);
		app.settle(500);
		assertTrue(app.top() instanceof AddDeviceActivity);
		assertTrue(AppLauncher.texts(app.top().getWindow().getDecorView()).contains("RC-0004"));

		// A one-character name is refused as too short before any request is made.
		app.perform("type adddevice_et_name 卧");
		app.perform("tap adddevice_btn_adddevice");
		assertEquals("设备名称过短", StartJobsTest.toast());
		app.perform("type adddevice_et_name 卧室");
		app.perform("tap adddevice_btn_adddevice");
		assertEquals("添加成功", StartJobsTest.toast());
		// The device added from the scan is stored as 2007 and owned by demo.
		assertEquals("1001", backend.devices.get("2007").ownerId);
		// Binding the same serial again is refused because it now has an owner.
		app.perform("type adddevice_et_code RC-0004");
		app.perform("type adddevice_et_name 卧室");
		app.perform("tap adddevice_btn_adddevice");
		assertEquals("设备已绑定用户", StartJobsTest.toast());
		// An unknown serial gets its own refusal.
		app.perform("type adddevice_et_code RC-9999");
		app.perform("type adddevice_et_name 卧室");
		app.perform("tap adddevice_btn_adddevice");
		assertEquals("序列号不存在", StartJobsTest.toast());
	}
}
