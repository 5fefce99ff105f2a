package com.alrovio.rainbocam.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's device list, parsed as the live lists are.
 */
public class DeviceListModelResponse extends LiveListModelResponse {
	public DeviceListModelResponse(JSONObject json) throws JSONException {
		super(json);
	}
}
