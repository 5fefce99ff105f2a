/*
 * Six string fields with getters only; no setter or constructor assigns them, so a plainly
 * constructed instance returns null from each.
 */
package com.alrovio.rainbocam.bean;

/**
 * A published clip as a download row needs it.
 */
public class CutVideoItem {
	private String videoRecordId, videoName, videoDesc, videoDuration, videoScreenshot, videoFilePath;

	public String getVideoRecordId() {
		return videoRecordId;
	}

	public String getVideoName() {
		return videoName;
	}

	public String getVideoDesc() {
		return videoDesc;
	}

	public String getVideoDuration() {
		return videoDuration;
	}

	public String getVideoScreenshot() {
		return videoScreenshot;
	}

	public String getVideoFilePath() {
		return videoFilePath;
	}
}
