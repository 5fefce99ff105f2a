/*
 * Pairs the six clip fields of CutVideoItem, under loc-prefixed names, with four download fields:
 * an id, the amount done, the total size and a state. Each field has a plain getter and setter.
 */
package com.alrovio.rainbocam.bean;

/**
 * A downloaded (or downloading) video as the local database keeps it.
 */
public class LocalVideoItem {
	/**
	 * The download id is a string, unlike the three int download fields.
	 */
	private String locDownloadId;
	/**
	 * The sizes are ints, so each holds at most 2147483647 in whatever unit the caller stores. The
	 * class does not relate the two sizes, so the amount done can exceed the total, or the total
	 * can be 0, and nothing here objects.
	 */
	private int locHasDownloadSize;
	private int locVideoTotalSize;
	/**
	 * The class gives no meaning to state values; it keeps whatever int it is handed, and 0 when
	 * it was never set.
	 */
	private int locDownloadState;
	private String locVideoRecordId;
	private String locVideoName;
	private String locVideoDesc;
	private String locVideoDuration;
	private String locVideoScreenshot;
	private String locVideoFilePath;

	public String getLocDownloadId() {
		return locDownloadId;
	}

	public void setLocDownloadId(String locDownloadId) {
		this.locDownloadId = locDownloadId;
	}

	public int getLocHasDownloadSize() {
		return locHasDownloadSize;
	}

	public void setLocHasDownloadSize(int locHasDownloadSize) {
		this.locHasDownloadSize = locHasDownloadSize;
	}

	public int getLocVideoTotalSize() {
		return locVideoTotalSize;
	}

	public void setLocVideoTotalSize(int locVideoTotalSize) {
		this.locVideoTotalSize = locVideoTotalSize;
	}

	public int getLocDownloadState() {
		return locDownloadState;
	}

	public void setLocDownloadState(int locDownloadState) {
		this.locDownloadState = locDownloadState;
	}

	public String getLocVideoRecordId() {
		return locVideoRecordId;
	}

	public void setLocVideoRecordId(String locVideoRecordId) {
		this.locVideoRecordId = locVideoRecordId;
	}

	public String getLocVideoName() {
		return locVideoName;
	}

	public void setLocVideoName(String locVideoName) {
		this.locVideoName = locVideoName;
	}

	public String getLocVideoDesc() {
		return locVideoDesc;
	}

	public void setLocVideoDesc(String locVideoDesc) {
		this.locVideoDesc = locVideoDesc;
	}

	public String getLocVideoDuration() {
		return locVideoDuration;
	}

	public void setLocVideoDuration(String locVideoDuration) {
		this.locVideoDuration = locVideoDuration;
	}

	public String getLocVideoScreenshot() {
		return locVideoScreenshot;
	}

	public void setLocVideoScreenshot(String locVideoScreenshot) {
		this.locVideoScreenshot = locVideoScreenshot;
	}

	public String getLocVideoFilePath() {
		return locVideoFilePath;
	}

	public void setLocVideoFilePath(String locVideoFilePath) {
		this.locVideoFilePath = locVideoFilePath;
	}
}
