/*
 * Holds one page of a user's video list: the items plus the total count and total page number,
 * both kept as strings as given.
 */
package com.alrovio.rainbocam.bean;

import java.util.List;

public class MyVideoBean {
	
	/**
	 * Stays null until setMyItemList is called; the list reference is stored as passed.
	 */
	private List<MyVideoItem> myItemList;
	private String videoTotalCount;
	private String videoTotalPage;
	public List<MyVideoItem> getMyItemList() {
		return myItemList;
	}
	public void setMyItemList(List<MyVideoItem> myItemList) {
		this.myItemList = myItemList;
	}
	public String getVideoTotalCount() {
		return videoTotalCount;
	}
	public void setVideoTotalCount(String videoTotalCount) {
		this.videoTotalCount = videoTotalCount;
	}
	public String getVideoTotalPage() {
		return videoTotalPage;
	}
	public void setVideoTotalPage(String videoTotalPage) {
		this.videoTotalPage = videoTotalPage;
	}
	@Override
	public String toString() {
		// The label printed for the list is "cutItemList", so log searches must use that word.
		return "MyVideoBean [cutItemList=" + myItemList + ", videoTotalCount="
				+ videoTotalCount + ", videoTotalPage=" + videoTotalPage + "]";
	}
	
	
	
	
	

}
