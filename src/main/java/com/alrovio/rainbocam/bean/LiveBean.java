/*
 * Serializable holder for one live stream or video entry. It holds device fields (id, name, audio,
 * motion detection, resolution, rotation support, status), stream addresses (HLS and RTMP), and
 * item fields (video id, title, image, user, likes, screenshot). Status is an int and defaults to
 * 0; every other field is a String that stays null until set. Because it is Serializable, it can
 * be passed whole between components, for example in an Intent extra.
 */
package com.alrovio.rainbocam.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class's shape. Adding, removing
 * or retyping a member changes it, and instances serialized before that change can no longer be
 * read back.
 */
public class LiveBean implements Serializable {
	private String Publish;
	private String Like;
	private int Status;
	private String DeviceId;
	private String Name;
	private String Screenshot;
	private String HlsUrl;
	private String VideoId;
	private String ImageUrl;
	private String UserId;
	private String Title;
	private String RtmpUrl;
	private String Audio;
	private String Detectmv;
	private String Resolution;
	private String RotationSupport;
	
	public String getLike() {
		return Like;
	}
	public void setLike(String like) {
		Like = like;
	}
	public String getScreenshot() {
		return Screenshot;
	}
	public String getHlsUrl() {
		return HlsUrl;
	}
	public void setHlsUrl(String hlsUrl) {
		HlsUrl = hlsUrl;
	}
	
	public String getVideoId() {
		return VideoId;
	}
	public void setVideoId(String videoId) {
		VideoId = videoId;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getRtmpUrl() {
		return RtmpUrl;
	}
	public void setRtmpUrl(String rtmpUrl) {
		RtmpUrl = rtmpUrl;
	}
	public void setScreenshot(String screenshot) {
		Screenshot = screenshot;
	}
	public String getPublish() {
		return Publish;
	}
	public void setPublish(String publish) {
		Publish = publish;
	}
	/**
	 * Returns 0 when setStatus was never called, since an int field cannot be null.
	 */
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getDeviceId() {
		return DeviceId;
	}
	public void setDeviceId(String deviceId) {
		DeviceId = deviceId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	
	public String getAudio() {
		return Audio;
	}
	public void setAudio(String audio) {
		Audio = audio;
	}
	public String getDetectmv() {
		return Detectmv;
	}
	public void setDetectmv(String detectmv) {
		Detectmv = detectmv;
	}
	public String getResolution() {
		return Resolution;
	}
	public void setResolution(String resolution) {
		Resolution = resolution;
	}
	public String getRotationSupport() {
		return RotationSupport;
	}
	public void setRotationSupport(String rotationSupport) {
		RotationSupport = rotationSupport;
	}
	/**
	 * Each field appears twice, once read directly and once through its getter. The text ends with
	 * getClass() as "class " plus the full name, hashCode(), and Object's toString(), which is the
	 * class name, "@" and that hash in hex. Since hashCode is not overridden, those last parts
	 * differ for two beans with the same data.
	 */
	@Override
	public String toString() {
		return "LiveBean [Publish=" + Publish + ", Like=" + Like + ", Status="
				+ Status + ", DeviceId=" + DeviceId + ", Name=" + Name
				+ ", Screenshot=" + Screenshot + ", HlsUrl=" + HlsUrl
				+ ", VideoId=" + VideoId + ", ImageUrl=" + ImageUrl
				+ ", UserId=" + UserId + ", Title=" + Title + ", RtmpUrl="
				+ RtmpUrl + ", Audio=" + Audio + ", Detectmv=" + Detectmv
				+ ", Resolution=" + Resolution + ", RotationSupport="
				+ RotationSupport + ", getLike()=" + getLike()
				+ ", getScreenshot()=" + getScreenshot() + ", getHlsUrl()="
				+ getHlsUrl() + ", getVideoId()=" + getVideoId()
				+ ", getImageUrl()=" + getImageUrl() + ", getUserId()="
				+ getUserId() + ", getTitle()=" + getTitle() + ", getRtmpUrl()="
				+ getRtmpUrl() + ", getPublish()=" + getPublish()
				+ ", getStatus()=" + getStatus() + ", getDeviceId()="
				+ getDeviceId() + ", getName()=" + getName() + ", getAudio()="
				+ getAudio() + ", getDetectmv()=" + getDetectmv()
				+ ", getResolution()=" + getResolution()
				+ ", getRotationSupport()=" + getRotationSupport()
				+ ", getClass()=" + getClass() + ", hashCode()=" + hashCode()
				+ ", toString()=" + super.toString() + "]";
	}
	
	
}
