/*
 * Holds one video entry: ids, title, image and video addresses, duration, size, publish date and
 * like count, all as strings. It can be built in one step with the nine-argument constructor or
 * empty and then filled through setters.
 */
package com.alrovio.rainbocam.bean;

public class MyVideoItem
{
	private String VideoId;
	private String RecordId;
	private String Title;
	private String ImageUrl;
	private String VideoUrl;
	private String Duration;
	private String VideoSize;
	private String PublishDate;
	private String Like;
	
	
	/**
	 * Arguments go into fields in the order they are listed, so two swapped strings of the same
	 * type still compile; callers must keep videoId, recordId, title, imageUrl, videoUrl,
	 * duration, videoSize, publishDate, like in this order.
	 */
	public MyVideoItem(String videoId, String recordId, String title, String imageUrl, String videoUrl, String duration, String videoSize,
			String publishDate, String like)
	{
		VideoId = videoId;
		RecordId = recordId;
		Title = title;
		ImageUrl = imageUrl;
		VideoUrl = videoUrl;
		Duration = duration;
		VideoSize = videoSize;
		PublishDate = publishDate;
		Like = like;
	}

	/**
	 * Leaves every field null, for code that fills the object through the setters one value at a
	 * time.
	 */
	public MyVideoItem()
	{
	}

	public String getVideoId()
	{
		return VideoId;
	}

	public String getLike()
	{
		return Like;
	}
	

	public void setLike(String like)
	{
		Like = like;
	}

	public void setVideoId(String videoId)
	{
		VideoId = videoId;
	}

	public String getRecordId()
	{
		return RecordId;
	}

	public void setRecordId(String recordId)
	{
		RecordId = recordId;
	}

	public String getTitle()
	{
		return Title;
	}

	public void setTitle(String title)
	{
		Title = title;
	}

	public String getImageUrl()
	{
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl)
	{
		ImageUrl = imageUrl;
	}

	public String getVideoUrl()
	{
		return VideoUrl;
	}

	public void setVideoUrl(String videoUrl)
	{
		VideoUrl = videoUrl;
	}

	public String getDuration()
	{
		return Duration;
	}

	public void setDuration(String duration)
	{
		Duration = duration;
	}

	public String getVideoSize()
	{
		return VideoSize;
	}

	public void setVideoSize(String videoSize)
	{
		VideoSize = videoSize;
	}

	public String getPublishDate()
	{
		return PublishDate;
	}

	public void setPublishDate(String publishDate)
	{
		PublishDate = publishDate;
	}

	@Override
	public String toString()
	{
		// Builds one line for logging from eight fields; Like does not appear in it.
		return "MyVideoItem [VideoId=" + VideoId + ", RecordId=" + RecordId + ", Title=" + Title + ", ImageUrl=" + ImageUrl + ", VideoUrl="
				+ VideoUrl + ", Duration=" + Duration + ", VideoSize=" + VideoSize + ", PublishDate=" + PublishDate + "]";
	}

	
}
