/*
 * Opens the SQLite database of downloaded videos at the given path and creates its single table,
 * localVideoTab, when the database is new.
 */
package com.alrovio.rainbocam.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of downloaded videos, at the path it is given.
 */
public class LocalSQLiteOpenHelper extends SQLiteOpenHelper {
	public LocalSQLiteOpenHelper(Context context, String dbPath, int version) {
		// The null factory uses default cursors; raising version makes the next open call
		// onUpgrade.
		super(context, dbPath, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS localVideoTab (downloadId TEXT, hasDownloadSize INTEGER,"
				+ " videoTotalSize INTEGER, downloadState INTEGER, videoRecordId TEXT, videoName TEXT,"
				+ " videoDesc TEXT, videoDuration TEXT, videoScreenshot TEXT, videoFilePath TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
