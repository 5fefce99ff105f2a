/*
 * Turns the version check's JSON text into an AppVersionBean.
 */
package com.alrovio.rainbocam.model;

import com.alrovio.rainbocam.bean.AppVersionBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the version check's answer.
 */
public class AppVersionResponse {
	public AppVersionBean parserVersion(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		AppVersionBean bean = new AppVersionBean();
		// version_status is required, and getString throws JSONException when it is absent; the
		// other three use optString and become "" when missing.
		bean.setVersion_status(obj.getString("version_status"));
		bean.setVersion_msg(obj.optString("version_msg"));
		bean.setVersion_downloadUrl(obj.optString("version_downloadUrl"));
		bean.setVersion_upgradeType(obj.optString("version_upgradeType"));
		return bean;
	}
}
