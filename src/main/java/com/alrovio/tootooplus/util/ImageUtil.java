package com.alrovio.tootooplus.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
	/** The app's folder on external storage. */
	public static final String TOO_HOST = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + "TooToo";

	/** A frame of the video scaled to w x h, null when the file is not a readable video. */
	public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(videoPath);
			Bitmap frame = retriever.getFrameAtTime(0);
			return frame == null ? null : ThumbnailUtils.extractThumbnail(frame, width, height);
		} catch (RuntimeException e) {
			return null;
		} finally {
			try {
				retriever.release();
			} catch (IOException e) {
				LogUtil.error("ImageUtil", e.getMessage());
			}
		}
	}

	/** The video's thumbnail written as a JPEG file; the file does not exist when none could be made. */
	public static File getVideoThumbnailPhoto(String videoPath, int kind, int width, int height) {
		File dir = new File(TOO_HOST, "thumb");
		dir.mkdirs();
		File file = new File(dir, new File(videoPath).getName() + ".jpg");
		file.delete();
		Bitmap thumb = getVideoThumbnail(videoPath, width, height, kind);
		if (thumb != null) {
			try {
				FileOutputStream out = new FileOutputStream(file);
				thumb.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			} catch (IOException e) {
				file.delete();
			}
		}
		return file;
	}
}
