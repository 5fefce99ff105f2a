/*
 * Same shape as the followed-device page: an item list with a getter and setter, and two string
 * counters that can be set but not read back.
 */
package com.alrovio.rainbocam.bean;

import java.util.List;

/**
 * One page of followed videos.
 */
public class AttentionVideoListBean {
	private List<AttentionVideoBean> myItemList;
	private String totalCount;
	private String totalPage;

	public List<AttentionVideoBean> getMyItemList() {
		return myItemList;
	}

	public void setMyItemList(List<AttentionVideoBean> myItemList) {
		this.myItemList = myItemList;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}
}
