package com.alrovio.tootooplus.bean;

/**
 * Where the back end keeps an uploaded video and its thumbnail.
 */
public class UpLoadFileBean {
	private final String fileUrl, thumbFileUrl;

	public UpLoadFileBean(String fileUrl, String thumbFileUrl) {
		this.fileUrl = fileUrl;
		this.thumbFileUrl = thumbFileUrl;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getThumbFileUrl() {
		return thumbFileUrl;
	}
}
