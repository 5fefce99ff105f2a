/*
 * Mutable holder for one video record, with no behavior beyond accessors. Every value, counts,
 * duration and size included, is a String, so any arithmetic or comparison needs parsing by the
 * caller. The class is not Serializable and has only the implicit no-argument constructor, so all
 * fields start null. toString covers every field except VideoUrl, RecordId and DeviceId.
 */
package com.alrovio.showtime.bean;

public class VideoInfoBean {
    /**
     * Permission and Status are free text; no allowed values are checked here.
     */
    private String Permission;
	private String VideoId;
	private String Title;
	private String Vid;
	private String ImageUrl;
	/**
	 * The RTMP and HLS addresses are independent fields; setting one leaves the other untouched.
	 */
	private String RtmpUrl;
	private String HlsUrl;
	private String Status;
	/**
	 * Duration, VideoSize and the three counters are kept as received text, not numbers; an empty
	 * or non-numeric value passes through unchanged.
	 */
	private String Duration;
	private String VideoSize;
	private String CountLike;
	private String CountComment;
    private String CountPlay;
    private String PublishDate;
    private String Location;
	private String LogoUrl;
	private String UserName;
	private String GreenRibbon;//加绿丝带
	private String UserId;
	/**
	 * VideoUrl, RecordId and DeviceId have accessors but are left out of toString, so logs show
	 * nothing of them.
	 */
	private String VideoUrl;
    private String RecordId;
    private String DeviceId;
	
	public String getVideoUrl() {
        return VideoUrl;
    }
    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }
    public String getRecordId() {
        return RecordId;
    }
    public void setRecordId(String recordId) {
        RecordId = recordId;
    }
    public String getDeviceId() {
        return DeviceId;
    }
    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }
    public String getVideoId() {
		return VideoId;
	}
	public void setVideoId(String videoId) {
		VideoId = videoId;
	}
	public String getVid() {
		return Vid;
	}
	public void setVid(String vid) {
		Vid = vid;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	
	public String getHlsUrl() {
		return HlsUrl;
	}
	public void setHlsUrl(String hlsUrl) {
		HlsUrl = hlsUrl;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	@Override
	public String toString() {
		// Nulls print as the word null; field order follows the declarations except UserId, which
		// comes before LogoUrl.
		return "VideoInfoBean [Permission=" + Permission + ", VideoId="
				+ VideoId + ", Title=" + Title + ", Vid=" + Vid + ", ImageUrl="
				+ ImageUrl + ", RtmpUrl=" + RtmpUrl + ", HlsUrl=" + HlsUrl
				+ ", Status=" + Status + ", Duration=" + Duration
				+ ", VideoSize=" + VideoSize + ", CountLike=" + CountLike
				+ ", CountComment=" + CountComment + ", CountPlay=" + CountPlay
				+ ", PublishDate=" + PublishDate + ", Location=" + Location
				+ ", UserId=" + UserId + ", LogoUrl=" + LogoUrl + ", UserName=" + UserName + ", GreenRibbon=" + GreenRibbon + "]";
	}
	public String getPermission() {
		return Permission;
	}
	public void setPermission(String permission) {
		Permission = permission;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getDuration() {
		return Duration;
	}
	public void setDuration(String duration) {
		Duration = duration;
	}
	public String getVideoSize() {
		return VideoSize;
	}
	public void setVideoSize(String videoSize) {
		VideoSize = videoSize;
	}
	public String getCountLike() {
		return CountLike;
	}
	public void setCountLike(String countLike) {
		CountLike = countLike;
	}
	public String getCountComment() {
		return CountComment;
	}
	public void setCountComment(String countComment) {
		CountComment = countComment;
	}
	public String getCountPlay() {
		return CountPlay;
	}
	public void setCountPlay(String countPlay) {
		CountPlay = countPlay;
	}
	public String getPublishDate() {
		return PublishDate;
	}
	public void setPublishDate(String publishDate) {
		PublishDate = publishDate;
	}
	public String getLocation() {
		return Location;
	}
	public void setLocation(String location) {
		Location = location;
	}
	public String getLogoUrl() {
		return LogoUrl;
	}
	public void setLogoUrl(String logoUrl) {
		LogoUrl = logoUrl;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getGreenRibbon() {
		return GreenRibbon;
	}
	public void setGreenRibbon(String greenRibbon) {
		GreenRibbon = greenRibbon;
	}
	
	/**
	 * Works like the other setters; the this. prefix changes nothing here.
	 */
	public  void setRtmpUrl(String rtmpUrl) {
	    this.RtmpUrl = rtmpUrl;
    }
	public String getRtmpUrl() {
	    return RtmpUrl;
    }
	
}
