/*
 * Keeps a per-user SQLite table of video download records on external storage and works out the
 * per-user download directory. The constructor builds both paths, creates the directory and the
 * database file, and opens the helper only when storage is mounted. The data methods use that
 * helper, so they work only on an instance built while storage was mounted. Rows are read and
 * deleted by videoRecordId and updated by downloadId. Inserts start sizes and state at zero, and
 * updateloadBytesAndState later fills them in.
 */
package com.alrovio.rainbocam.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.alrovio.rainbocam.application.RainbocamApplication;
import com.alrovio.rainbocam.bean.CutVideoItem;
import com.alrovio.rainbocam.bean.LocalVideoItem;
import com.alrovio.rainbocam.bean.MyVideoItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocalSqlUtils {

	private String db_name = "videoData.db";
	private final int DB_VERSION = 1;

	private LocalSQLiteOpenHelper locSQLiteOpenHelper;

	/**
	 * Directory that holds the database file, one per user ID under the external storage root.
	 */
	private String localVideoPath;
	public final static String RAIN_INSTALL = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/rainbocam/install";
	/**
	 * Download directory relative to the external storage root; it stays null when storage is not
	 * mounted, or when downloadPath is set but lies outside the storage root.
	 */
	public String locVideoDir;
	
	public LocalSqlUtils(Context context) {
		if (existSDCard()) {// 用户的专属目录
			localVideoPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/rainbocam/localVideo/"
					+ SharePreferenceUtil.getUserID(context)
					+ "/videoData";
			String tempPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	// 用户专属的视频下载地址
			if (RainbocamApplication.downloadPath != null) {
				// Case for a download path under the storage root but not equal to it.
				if (RainbocamApplication.downloadPath.contains(tempPath)
						&& !RainbocamApplication.downloadPath.equals(tempPath)) {
					// Splitting on the root leaves the remainder as the last element: for root +
					// "/Movies/" the parts are "" and "/Movies/", and since the remainder is
					// joined directly to the user ID, user 42 gives "/Movies/42/downloadVideo".
					String[] str = RainbocamApplication.downloadPath.split(Environment.getExternalStorageDirectory().toString());
					// 取存储根目录之后的相对路径
					String relativePath = str.length > 0 ? str[str.length - 1] : "";
					locVideoDir = relativePath+ SharePreferenceUtil
							.getUserID(context)+"/downloadVideo";
				} else if(tempPath.equals(RainbocamApplication.downloadPath)) {
					locVideoDir = SharePreferenceUtil
							.getUserID(context) + "/downloadVideo";
				} 
				}else {
					// With no download path chosen, the default lies under rainbocam/localVideo
					// beside the database directory.
					locVideoDir = "rainbocam/localVideo/" + SharePreferenceUtil.getUserID(context) +"/downloadVideo";
				}
			
			// The directory must exist before the database file can be created inside it.
			File dirFile = new File(localVideoPath);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			// An empty file is a valid empty SQLite database, so creating it here leaves the table
			// setup to the helper.
			File dbFile = new File(localVideoPath + File.separator + db_name);
			if (!dbFile.exists()) {
				try {
					dbFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// The helper gets the full absolute path, so the database lives in the user's external
			// directory.
			locSQLiteOpenHelper = new LocalSQLiteOpenHelper(context,
					localVideoPath + File.separator + db_name, DB_VERSION);
			// Opens the database once during construction, so any setup in the helper runs before
			// the first query; the returned handle is not kept.
			locSQLiteOpenHelper.getReadableDatabase();
		}
	}

	/**
	 * sd卡是否存在
	 */
	public  boolean existSDCard() {
		// Only the fully mounted state counts, so a read-only mount returns false and the
		// constructor skips all setup.
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	public synchronized void deleteLocalVideoitem(String videoRecordId) {
		// Every method opens the database and closes it before returning; they are synchronized so
		// that one never closes it under another.
		SQLiteDatabase db = locSQLiteOpenHelper.getWritableDatabase();
		// Removes every row with that record ID; an ID with no row changes nothing.
		db.delete("localVideoTab",
				"videoRecordId=?", new String[] { videoRecordId });
		db.close();
	}

	/**
	 * Returns every row, or an empty list when the table is empty, reading each column by name.
	 */
	public synchronized List<LocalVideoItem> queryLocalVideo() {
		List<LocalVideoItem> locVideoItems = new ArrayList<LocalVideoItem>();
		SQLiteDatabase db = locSQLiteOpenHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(
				"select * from localVideoTab",
				null);
		while (cursor.moveToNext()) {
			LocalVideoItem locVideoItem = new LocalVideoItem();
			locVideoItem.setLocDownloadId(cursor.getString(cursor
					.getColumnIndex("downloadId")));
			locVideoItem.setLocHasDownloadSize(cursor.getInt(cursor
					.getColumnIndex("hasDownloadSize")));
			locVideoItem.setLocVideoTotalSize(cursor.getInt(cursor
					.getColumnIndex("videoTotalSize")));
			locVideoItem.setLocDownloadState(cursor.getInt(cursor
					.getColumnIndex("downloadState")));
			locVideoItem.setLocVideoRecordId(cursor.getString(cursor
					.getColumnIndex("videoRecordId")));
			locVideoItem.setLocVideoName(cursor.getString(cursor
					.getColumnIndex("videoName")));
			locVideoItem.setLocVideoDesc(cursor.getString(cursor
					.getColumnIndex("videoDesc")));
			locVideoItem.setLocVideoDuration(cursor.getString(cursor
					.getColumnIndex("videoDuration")));
			locVideoItem.setLocVideoScreenshot(cursor.getString(cursor
					.getColumnIndex("videoScreenshot")));
			locVideoItem.setLocVideoFilePath(cursor.getString(cursor
					.getColumnIndex("videoFilePath")));
			locVideoItems.add(locVideoItem);
		}
		cursor.close();
		db.close();
		return locVideoItems;

	}

	/**
	 * Returns null when no row matches; if several rows share the ID, the loop keeps only the last
	 * one read.
	 */
	public synchronized LocalVideoItem queryLocalVideoByRecordId(String videoRecordId) {
		LocalVideoItem locVideoItem = null;
		SQLiteDatabase db = locSQLiteOpenHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from localVideoTab"
				+ " where videoRecordId=?", new String[] { videoRecordId });
		while (cursor.moveToNext()) {
			locVideoItem = new LocalVideoItem();
			locVideoItem.setLocDownloadId(cursor.getString(cursor
					.getColumnIndex("downloadId")));
			locVideoItem.setLocHasDownloadSize(cursor.getInt(cursor
					.getColumnIndex("hasDownloadSize")));
			locVideoItem.setLocVideoTotalSize(cursor.getInt(cursor
					.getColumnIndex("videoTotalSize")));
			locVideoItem.setLocDownloadState(cursor.getInt(cursor
					.getColumnIndex("downloadState")));
			locVideoItem.setLocVideoRecordId(cursor.getString(cursor
					.getColumnIndex("videoRecordId")));
			locVideoItem.setLocVideoName(cursor.getString(cursor
					.getColumnIndex("videoName")));
			locVideoItem.setLocVideoDesc(cursor.getString(cursor
					.getColumnIndex("videoDesc")));
			locVideoItem.setLocVideoDuration(cursor.getString(cursor
					.getColumnIndex("videoDuration")));
			locVideoItem.setLocVideoScreenshot(cursor.getString(cursor
					.getColumnIndex("videoScreenshot")));
			locVideoItem.setLocVideoFilePath(cursor.getString(cursor
					.getColumnIndex("videoFilePath")));
		}
		cursor.close();
		db.close();
		return locVideoItem;
	}

	/**
	 * Sizes and state start at zero until updateloadBytesAndState fills them; the result is the
	 * new row ID, or -1 if the insert fails.
	 */
	public synchronized long insertLocalVideo(String locDownloadId,
			CutVideoItem cutVideoItem) {
		SQLiteDatabase db = locSQLiteOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("downloadId", locDownloadId);
		values.put("hasDownloadSize", 0);
		values.put("videoTotalSize", 0);
		values.put("downloadState", 0);
		values.put("videoRecordId", cutVideoItem.getVideoRecordId());
		values.put("videoName", cutVideoItem.getVideoName());
		values.put("videoDesc", cutVideoItem.getVideoDesc());
		values.put("videoDuration", cutVideoItem.getVideoDuration());
		values.put("videoScreenshot", cutVideoItem.getVideoScreenshot());
		values.put("videoFilePath", cutVideoItem.getVideoFilePath());
		long insertResult = db.insert(
				"localVideoTab", null, values);

		db.close();
		return insertResult;

	}

	/**
	 * Maps MyVideoItem onto the same columns: the video size goes into videoDesc, the image URL
	 * into videoScreenshot and the video URL into videoFilePath.
	 */
	public synchronized long insertLocalVideo(String locDownloadId,
			MyVideoItem myVideoItem) {
		SQLiteDatabase db = locSQLiteOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("downloadId", locDownloadId);
		values.put("hasDownloadSize", 0);
		values.put("videoTotalSize", 0);
		values.put("downloadState", 0);
		values.put("videoRecordId", myVideoItem.getRecordId());
		values.put("videoName", myVideoItem.getTitle());
		values.put("videoDesc", myVideoItem.getVideoSize());
		values.put("videoDuration", myVideoItem.getDuration());
		values.put("videoScreenshot", myVideoItem.getImageUrl());
		values.put("videoFilePath", myVideoItem.getVideoUrl());
		long insertResult = db.insert(
				"localVideoTab", null, values);

		db.close();
		return insertResult;

	}

	/**
	 * Updates every row with that downloadId, overwriting total size, downloaded size and state
	 * together; no match leaves the table unchanged.
	 */
	public synchronized void  updateloadBytesAndState(String downloadId,
			int videoTotalSize, int hasDownloadedSize, int downloadState) {
		SQLiteDatabase db = locSQLiteOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("videoTotalSize", videoTotalSize);
		values.put("hasDownloadSize", hasDownloadedSize);
		values.put("downloadState", downloadState);
		db.update("localVideoTab", values,
				"downloadId=?", new String[] { downloadId });
		db.close();

	}

}
