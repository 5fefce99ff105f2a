/*
 * Collects request paths and query keys as plain strings. Several keys share one value, so
 * swapping a constant for another with the same text changes nothing on the wire.
 */
package com.alrovio.rainbocam.common;

/**
 * Paths (relative to the server's HTTP base, ending in "?") and parameter keys of the back end.
 */
public class NetConstants {
	/** true: the public address-lookup server; false: the one in the office network. */
	public static boolean PUBLIC_OR_IN_NET = true;
	/** A parameter key that sends a request to the address-lookup server instead; it is not sent. */
	public static final String GET_LIVE_URL_TYPE = "GetLiveUrlType";

	public static final String VERSION_UPDATE_URL = "notice/versionUpgrade.htm?";
	public static final String VERION_UPDATE_TYPE = "Type";
	public static final String VERION_UPDATE_VERSION = "Version";

	public static final String LOGIN_URL = "user/Login.htm?";
	public static final String LOGIN_PARAM_USERNAME = "UserName";
	public static final String LOGIN_PARAM_PASSWORD = "Password";
	/**
	 * Register reuses the login keys for name and password and adds only Email.
	 */
	public static final String REGISTER_URL = "user/Register.htm?";
	public static final String REGISTER_PARAM_EMAIL = "Email";

	public static final String FORGET_API = "user/ForgetPassword.htm?";
	/**
	 * Same text as REGISTER_PARAM_EMAIL.
	 */
	public static final String FORGET_PARAM_EMAIL = "Email";

	public static final String ATTENTION_VIDEO_VIDEL_URL = "videoLive/GetAttentionVideoList.htm?";
	public static final String ATTENTION_VIDEO_PARAM_USERID = "UserId";
	public static final String ATTENTION_VIDEO_PARAM_PAGESIZE = "PageSize";
	/**
	 * The followed-device list sends the followed-video keys UserId and PageSize to this path.
	 */
	public static final String ATTENTION_DEVICE_URL = "interface/attentionDevices.htm?";

	public static final String CREATE_VIDEO = "videoLive/CreateVideo.htm?";
	public static final String CREATE_VIDEO_USERID = "UserId";
	public static final String CREATE_VIDEO_DEVICEID = "DeviceId";
	public static final String CREATE_VIDEO_START_AT = "StartAt";
	public static final String CREATE_VIDEO_END_AT = "EndAt";
	public static final String CREATE_VIDEO_NAME = "Name";
	public static final String CREATE_VIDEO_DESCRIPTION = "Description";

	/**
	 * Both names point to the same path with the same UserId and Type keys, so the two lists
	 * differ only in the values a caller sends.
	 */
	public static final String PUBLISH_VIDEO__NEW = "videoLive/GetVideoList.htm?";
	public static final String PUBLISH_PARAM_USERID = "UserId";
	public static final String PUBLISH_PARAM_TYPE = "Type";
	public static final String OTHER_VIDEO__NEW = "videoLive/GetVideoList.htm?";
	public static final String OTHER_PARAM_USERID = "UserId";
	public static final String OTHER_PARAM_TYPE = "Type";

	public static final String PUBLISH_DELETE_VIDEO = "videoLive/DeleteVideo.htm?";
	public static final String PUBLISH_VIDEOID = "VideoId";
	/**
	 * Shares its text with CREATE_VIDEO_DEVICEID; the settings screen sends it to setupDevice.
	 */
	public static final String DEVICEID = "DeviceId";
}
