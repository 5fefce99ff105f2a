/*
 * Stores app session values (ids, stream and media URLs, user and device details, location,
 * binding and start flags) as key/value pairs in Android SharedPreferences. Each instance opens
 * one private preferences file named at construction and keeps a single Editor from it. Every
 * setter writes one key through that editor and commits at once. Every getter reads the key back
 * with a default, usually the empty string. The two static methods skip the instance and work on a
 * separate file, "too_rtmp_http", so values saved there cannot be read through the instance
 * getters.
 */
package com.alrovio.showtime.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The lint check is suppressed because the editor is created in the constructor and committed
 * later in each setter, not in the same statement.
 */
@SuppressLint("CommitPrefEdits")
public class SharePreferenceUtilShowtime {

	private SharedPreferences sp;
	/**
	 * Obtained once in the constructor and reused by every setter; commit() writes to disk
	 * synchronously, so each setter blocks the calling thread until the write finishes.
	 */
	private SharedPreferences.Editor editor;

	// 录制后视频的ID
	public String getVid() {
		return sp.getString("vId", "");
	}

	public void setVid(String vid) {
		editor.putString("vId", vid);
		editor.commit();
	}
	
	/**
	 * 保存rtmp和http协议的url
	 */
	public static void saveRtmpHttpUrl(Context context,String req_rtmp_url,String req_http_url){
		// Opens the shared static file rather than an instance file, and one commit writes both
		// URLs together.
		SharedPreferences sharePrefs = context.getSharedPreferences("too_rtmp_http",
				Context.MODE_PRIVATE);
		sharePrefs.edit().putString("req_rtmp_url", req_rtmp_url)
				.putString("req_http_url", req_http_url).commit();
	}
	
	/**
	 * 拿http协议url
	 */
	public static String getReqHttpUrl(Context context){
		SharedPreferences sharePrefs = context.getSharedPreferences("too_rtmp_http",
				Context.MODE_PRIVATE);
		String req_http_url = "";
		// A missing key and a stored empty string both return "", so the result cannot tell them
		// apart.
		if (!sharePrefs.getString("req_http_url", "").equals("")) {
			req_http_url = sharePrefs.getString("req_http_url", "");
		}
		return req_http_url;
	}

	// 录制后的直播id
	public void setRecordid(String recordid) {
		editor.putString("recordid", recordid).commit();
	}

	public String getRecordid() {
		return sp.getString("recordid", "");
	}

	// 推流rtmp地址
	public void setPushRtmpUrl(String pushRtmpurl) {
		editor.putString("pushRtmpurl", pushRtmpurl).commit();
	}

	public String getPushRtmpUrl() {
		return sp.getString("pushRtmpurl", "");
	}

	// 频道ID
	public String getCid() {
		return sp.getString("cId", "");
	}

	public void setCid(String cid) {
		editor.putString("cId", cid);
		editor.commit();
	}

	// 视频ID
	public String getVideoId() {
		return sp.getString("videoId", "");
	}

	public void setVideoId(String videoId) {
		editor.putString("videoId", videoId);
		editor.commit();
	}

	// hls
	public String getHls() {
		return sp.getString("hlsUrl", "");
	}

	public void setHlsUrl(String hlsUrl) {
		editor.putString("hlsUrl", hlsUrl);
		editor.commit();
	}

	// rtmp地址
	public String getRtmpUrl() {
		return sp.getString("rtmpUrl", "");
	}

	public void setRtmpUrl(String rtmpUrl) {
		editor.putString("rtmpUrl", rtmpUrl);
		editor.commit();
	}

	// mp4地址
	public void setMp4Url(String mp4url) {
		editor.putString("mp4url", mp4url).commit();
	}

	public String getMp4Url() {
		return sp.getString("mp4url", "");
	}

	// 图片地址
	public void setImageUrl(String imageUrl) {
		editor.putString("imageUrl", imageUrl).commit();
	}

	public String getImageUrl() {
		return sp.getString("imageUrl", "");
	}

	// 是否已经绑定设备
	public String getIsBind() {
		// Unlike most getters, an unset key returns the text "false" rather than "".
		return sp.getString("isBind", "false");
	}

	public void setIsBind(String isBind) {
		editor.putString("isBind", isBind);
		editor.commit();
	}

	// 获取设备ID (序列号)
	public String getDeviceID() {
		return sp.getString("deviceID", "");
	}

	public void setDeviceID(String deviceID) {
		editor.putString("deviceID", deviceID);
		editor.commit();
	}

	// 获取用户名
	public String getUserName() {
		return sp.getString("userName", "");
	}

	public void setUserName(String userName) {
		editor.putString("userName", userName);
		editor.commit();
	}

	// 取绑定的相机ID
	public String getRelationId() {
		return sp.getString("RelationId", "");
	}

	public void setRelationId(String RelationId) {
		editor.putString("RelationId", RelationId);
		editor.commit();
	}

	// logo地址
	public String getLogoUrl() {
		return sp.getString("logoUrl", "");
	}

	public void setLogoUrl(String logoUrl) {
		editor.putString("logoUrl", logoUrl);
		editor.commit();
	}

	// 在线视频 录制视频 还是直播
	public String getSource() {
		return sp.getString("source", "");
	}

	public void setSource(String source) {
		editor.putString("source", source);
		editor.commit();
		ELog.i("source=========" + source);
	}

	// 用户ID
	public String getUserId() {
		return sp.getString("userId", "");
	}

	public void setUserId(String userId) {
		editor.putString("userId", userId);
		editor.commit();
		ELog.i("userid=========" + userId);
	}
	
	public void setOurUserId(String userId){
		editor.putString("ourUserId", userId);
		editor.commit();
	}
	
	public String getOurUserId(){
		return sp.getString("ourUserId", "");
	}

	/**
	 * Both fields are set here before any getter or setter can run; instances built with the same
	 * file name read and write the same stored data.
	 */
	public SharePreferenceUtilShowtime(Context context, String file) {
		ELog.i("SharePreferenceUtil执行了 。。。。。");
		this.sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		this.editor = sp.edit();
	}

	// 保存时间
	public void setTime(String time) {
		editor.putString("time", time);
		editor.commit();
	}

	public String getTime() {
		return sp.getString("time", "");
	}

	// 设置是否已开始
	public void setIsStart(boolean isStart) {
		// Stored as a boolean, so it must be read with getBoolean as getIsStart does; reading this
		// key with getString would throw ClassCastException.
		editor.putBoolean("isStart", isStart);
		editor.commit();
	}

	public boolean getIsStart() {
		return sp.getBoolean("isStart", false);
	}

	// 坐标latitude
	public String getLat() {
		return sp.getString("lat", "");
	}

	public void setLat(String lat) {
		editor.putString("lat", lat);
		editor.commit();
	}

	// 坐标longitude
	public void setLng(String lng) {
		editor.putString("lng", lng);
		editor.commit();
	}

	public String getLng() {
		return sp.getString("lng", "");
	}

	// 坐标位置
	public void setPosition(String position) {
		editor.putString("position", position);
		editor.commit();
	}
	
	public String getPosition() {
		return sp.getString("position", "");
	}
	
	// 是否第一次登录
	public void setIsOneLogin(String isOneLogin){
		editor.putString("isOneLogin", isOneLogin);
		editor.commit();
	}
	
	public String getIsOneLogin(){
		return sp.getString("isOneLogin", "");
	}
}
