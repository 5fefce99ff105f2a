package com.alrovio.rainbocam.model;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A back-end answer: its "Status" (0 when absent) and the items the subclass parses from it.
 */
public abstract class BasicResponse<T> {
	public int status;
	private final List<T> dataList;

	public BasicResponse(JSONObject json) throws JSONException {
		status = json.optInt("Status");
		dataList = getList(json);
	}

	public abstract List<T> getList(JSONObject json) throws JSONException;

	public List<T> getDataList() {
		return dataList;
	}
}
