package com.alrovio.rainbocam.bean;

/**
 * The title and description typed for a clip.
 */
public class TitleDesBean {
	private String title;
	private String des;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}
}
