/*
 * Walks one download row through insert, lookup by record id, progress update and delete in the
 * local database.
 */
package com.alrovio.rainbocam.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import com.alrovio.rainbocam.bean.LocalVideoItem;
import com.alrovio.rainbocam.bean.MyVideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalSqlUtilsTest {
	@Test
	public void insertQueryUpdateAndDeleteADownload() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LocalSqlUtils sql = new LocalSqlUtils(RuntimeEnvironment.getApplication());
		MyVideoItem video = new MyVideoItem();
		video.setRecordId("R1");
		video.setTitle("clip");
		video.setVideoUrl("http://files/video.mp4");
		// The row is inserted under download id 77; it takes the record id and title from the
		// video and starts in state 0.
		sql.insertLocalVideo("77", video);

		LocalVideoItem row = sql.queryLocalVideoByRecordId("R1");
		assertNotNull(row);
		assertEquals("77", row.getLocDownloadId());
		assertEquals("clip", row.getLocVideoName());
		assertEquals(0, row.getLocDownloadState());

		// The arguments are the download id, then total size 1000, bytes done 400 and state 2, as
		// the reads below confirm.
		sql.updateloadBytesAndState("77", 1000, 400, 2);
		row = sql.queryLocalVideo().get(0);
		assertEquals(1000, row.getLocVideoTotalSize());
		assertEquals(400, row.getLocHasDownloadSize());
		assertEquals(2, row.getLocDownloadState());

		sql.deleteLocalVideoitem("R1");
		// Deleting by record id leaves no row, so the lookup returns null.
		assertNull(sql.queryLocalVideoByRecordId("R1"));
	}
}
