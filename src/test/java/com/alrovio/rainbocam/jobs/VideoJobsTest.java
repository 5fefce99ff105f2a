/*
 * Runs the logged-in app against the test back end through three areas: the my-videos list
 * (expand, download, play, delete), the follow toggles of other users' videos, and the attention
 * tab. The download check links three stores: the server's record id for the clicked title, the
 * local download row kept under that record id, and the DownloadManager request whose id that row
 * holds.
 */
package com.alrovio.rainbocam.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;

import com.alrovio.rainbocam.AppLauncher;
import com.alrovio.rainbocam.R;
import com.alrovio.rainbocam.activity.AlreadyLoginVideoPlayActivity;
import com.alrovio.rainbocam.bean.LocalVideoItem;
import com.alrovio.rainbocam.util.LocalSqlUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import server.Backend;

/** My published videos, other users' videos, the attention tab. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
	final AppLauncher app = new AppLauncher();
	Backend backend;

	@Before
	public void login() throws Exception {
		backend = Backend.startIfNeeded();
		StartJobsTest.login(app, "demo", "123456");
	}

	@Test
	public void myVideosDownloadAndDelete() throws Exception {
		app.perform("tap rb_tab_my_video");
		ListView list = (ListView) AppLauncher.find(app.top().getWindow().getDecorView(), "my_cut_video_lv");
		String title = ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.cut_video_group_title)).getText().toString();
		app.perform("tap " + title);
		assertTrue(list.getChildAt(0).findViewById(R.id.cut_video_child_layout).isShown());
		app.perform("tap cut_video_child_download_layout");
		DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
		// The row title is the only link to the server, and the record id found by it is the key
		// of the local download row.
		String recordId = backend.videos.values().stream().filter(v -> v.title.equals(title)).findFirst().get().recordId;
		LocalVideoItem row = new LocalSqlUtils(RuntimeEnvironment.getApplication()).queryLocalVideoByRecordId(recordId);
		assertNotNull(row);
		// The row keeps the download id as text; parsed to a long, it names the request queued
		// with the DownloadManager.
		DownloadManager.Request request = shadowOf(dm).getRequest(Long.parseLong(row.getLocDownloadId()));
		assertEquals(Backend.FILES + "video.mp4", shadowOf(request).getUri().toString());
		File target = new File(shadowOf(request).getDestination().getPath());
		// the download manager finishes the file where the row looks for it
		target.getParentFile().mkdirs();
		new FileOutputStream(target).close();
		// The rows are bound again so they see the file that now exists; after settling, the first
		// row's download icon must have switched to btn_download_no.
		list.invalidateViews();
		app.settle(300);
		ImageView icon = (ImageView) list.getChildAt(0).findViewById(R.id.cut_video_child_download_iv);
		assertEquals(R.drawable.btn_download_no, shadowOf(icon.getDrawable()).getCreatedFromResId());

		app.perform("tap cut_video_group_video_pic");
		assertTrue(app.top() instanceof AlreadyLoginVideoPlayActivity);
		app.perform("back");
		app.perform("tap " + title);
		app.perform("tap cut_video_child_delete_layout");
		app.perform("tap 确定");
		assertEquals("删除成功", StartJobsTest.toast());
		assertFalse(AppLauncher.texts(app.top().getWindow().getDecorView()).contains(title));
		// The deletion must reach both the list on screen and the server's videos.
		assertFalse(backend.videos.values().stream().anyMatch(v -> v.title.equals(title)));
	}

	@Test
	public void otherUsersVideosFollowByTheirOwnState() throws Exception {
		// Video 3003 starts followed by user 1001 and video 3004 does not, so each toggle's click
		// has a known expected toast and server effect.
		backend.videos.get("3003").likes.add("1001");
		backend.videos.get("3004").likes.remove("1001");
		app.perform("tap rb_tab_my_video");
		app.perform("tap local_down_video_layout");
		ListView list = (ListView) AppLauncher.find(app.top().getWindow().getDecorView(), "other_video_lv");
		// the first row (followed) unfollows, the second follows, whatever was bound last
		list.getChildAt(0).findViewById(R.id.collect_item_toggle_othervideo).performClick();
		app.settle(500);
		assertEquals("已取消关注", StartJobsTest.toast());
		assertFalse(backend.videos.get("3003").likes.contains("1001"));
		list.getChildAt(1).findViewById(R.id.collect_item_toggle_othervideo).performClick();
		app.settle(500);
		assertEquals("已添加到关注设备列表", StartJobsTest.toast());
		assertTrue(backend.videos.get("3004").likes.contains("1001"));
	}

	@Test
	public void attentionTabListsFollowedVideosAndDevices() throws Exception {
		// Clearing every follow of user 1001 first leaves exactly one followed video and one
		// followed device on the attention tab.
		backend.videos.values().forEach(v -> v.likes.remove("1001"));
		backend.devices.values().forEach(d -> d.likes.remove("1001"));
		backend.videos.get("3003").likes.add("1001");
		backend.devices.get("2003").likes.add("1001");
		app.perform("tap rb_tab_attention_list");
		assertTrue(AppLauncher.texts(app.top().getWindow().getDecorView()).contains("西湖日落"));
		app.perform("tap video_video_group_video_pic");
		// Tapping the picture opens a screen whose intent carries the title under videoName; the
		// device picture's screen carries the device id under deviceid.
		assertEquals("西湖日落", app.top().getIntent().getStringExtra("videoName"));
		app.perform("back");
		app.perform("tap attentionDeviceLl");
		assertTrue(AppLauncher.texts(app.top().getWindow().getDecorView()).contains("西湖风景"));
		app.perform("tap device_video_group_video_pic");
		assertEquals("2003", app.top().getIntent().getStringExtra("deviceid"));
	}
}
