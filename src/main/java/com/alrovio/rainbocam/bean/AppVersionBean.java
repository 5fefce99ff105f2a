/*
 * Carries the four string fields of a version check answer, each with a plain getter and setter
 * and no parsing, so callers compare text such as "1" and "0" rather than numbers.
 */
package com.alrovio.rainbocam.bean;

/**
 * The version check's answer: status "1" means a newer version exists; upgrade type "0" means optional.
 */
public class AppVersionBean {
	private String version_status;
	private String version_msg;
	/**
	 * Stored as given; nothing here checks that it is a usable address.
	 */
	private String version_downloadUrl;
	private String version_upgradeType;

	public String getVersion_status() {
		return version_status;
	}

	public void setVersion_status(String version_status) {
		this.version_status = version_status;
	}

	public String getVersion_msg() {
		return version_msg;
	}

	public void setVersion_msg(String version_msg) {
		this.version_msg = version_msg;
	}

	public String getVersion_downloadUrl() {
		return version_downloadUrl;
	}

	public void setVersion_downloadUrl(String version_downloadUrl) {
		this.version_downloadUrl = version_downloadUrl;
	}

	public String getVersion_upgradeType() {
		return version_upgradeType;
	}

	public void setVersion_upgradeType(String version_upgradeType) {
		this.version_upgradeType = version_upgradeType;
	}
}
