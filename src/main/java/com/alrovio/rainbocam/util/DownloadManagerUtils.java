/*
 * Reads one DownloadManager entry's progress and state through a query cursor.
 */
package com.alrovio.rainbocam.util;

import android.app.DownloadManager;
import android.database.Cursor;

public class DownloadManagerUtils {
	private final DownloadManager downloadManager;

	public DownloadManagerUtils(DownloadManager downloadManager) {
		this.downloadManager = downloadManager;
	}

	/** {bytes so far, total bytes, status} of a download, -1 for what is unknown. */
	public int[] getBytesAndStatus(long downloadId) {
		// Each slot stays -1 when no row matches the id.
		int[] result = new int[] { -1, -1, -1 };
		Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
		try {
			if (c != null && c.moveToFirst()) {
				result[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
				result[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
				result[2] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
			}
		} finally {
			// Closed in finally, also when a column is missing and getColumnIndexOrThrow throws.
			if (c != null) {
				c.close();
			}
		}
		return result;
	}
}
