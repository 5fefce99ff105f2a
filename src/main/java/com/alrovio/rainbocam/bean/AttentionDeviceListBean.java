/*
 * Holds one page's item list and two page counters kept as strings; the counters have setters but
 * no getters, so only the list can be read back.
 */
package com.alrovio.rainbocam.bean;

import java.util.List;

/**
 * One page of followed devices.
 */
public class AttentionDeviceListBean {
	private List<AttentionDeviceBean> myItemList;
	private String totalCount;
	private String totalPage;

	public List<AttentionDeviceBean> getMyItemList() {
		return myItemList;
	}

	public void setMyItemList(List<AttentionDeviceBean> myItemList) {
		this.myItemList = myItemList;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}
}
