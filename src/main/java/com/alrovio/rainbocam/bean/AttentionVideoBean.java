/*
 * Holds ten string fields of one followed video, with no parsing, so duration, size and date stay
 * text. Title, image, video URL, duration and publish date have getters. Id, status, size and the
 * RTMP and HLS addresses have only setters and cannot be read back through this class.
 */
package com.alrovio.rainbocam.bean;

/**
 * A followed video.
 */
public class AttentionVideoBean {
	private String videoId;
	private String title;
	private String imageUrl;
	private String videoUrl;
	private String status;
	private String duration;
	private String videoSize;
	private String publishDate;
	/**
	 * The two stream addresses are kept apart from videoUrl, and getVideoUrl returns neither of
	 * them.
	 */
	private String rtmpUrl;
	private String hlsUrl;

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setVideoSize(String videoSize) {
		this.videoSize = videoSize;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public void setRtmpUrl(String rtmpUrl) {
		this.rtmpUrl = rtmpUrl;
	}

	public void setHlsUrl(String hlsUrl) {
		this.hlsUrl = hlsUrl;
	}
}
