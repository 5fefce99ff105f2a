package com.alrovio.rainbocam.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a password reset: status 1 sent, 1020 unknown address, 1021 sending failed.
 */
public class ForgetPasswordModelRespone {
	public int status;

	public ForgetPasswordModelRespone(JSONObject json) throws JSONException {
		status = json.getInt("Status");
	}
}
