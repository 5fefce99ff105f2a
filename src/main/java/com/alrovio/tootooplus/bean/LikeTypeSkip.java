/*
 * Serializable holder that bundles a LoginBean with string values for type, page, like, goods and
 * story ids and two sharing values; it has only plain getters and setters and never checks, parses
 * or defaults anything, so every field may be null.
 */
package com.alrovio.tootooplus.bean;

import java.io.Serializable;

public class LikeTypeSkip implements Serializable{

	/**
	 * Kept by reference and returned as is, so a caller that changes the bean it got changes this
	 * one too; it is serialized along with this object, which works because LoginBean is
	 * Serializable as well.
	 */
	private LoginBean loginBean;
	private String type;
	private String pageId;
	//-------------赞-----------
	private String likeId;
	
	private String goodsId;
	
	private String storyid;
	private String sharimage;//分享参数
	private String sharStory;//分享参数
	
	
	
	public String getSharStory() {
		return sharStory;
	}
	public void setSharStory(String sharStory) {
		this.sharStory = sharStory;
	}
	public String getSharimage() {
		return sharimage;
	}
	public void setSharimage(String sharimage) {
		this.sharimage = sharimage;
	}
	public String getStoryid() {
		return storyid;
	}
	public void setStoryid(String storyid) {
		this.storyid = storyid;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public LoginBean getLoginBean() {
		return loginBean;
	}
	public void setLoginBean(LoginBean loginBean) {
		this.loginBean = loginBean;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getPageId() {
		return pageId;
	}
	public void setPageId(String pageId) {
		this.pageId = pageId;
	}
	public String getLikeId() {
		return likeId;
	}
	public void setLikeId(String likeId) {
		this.likeId = likeId;
	}
	
	
	
	
	
}
