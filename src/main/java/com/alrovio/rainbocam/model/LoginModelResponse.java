/*
 * Reads the login reply's "Data" object into a two-element list, with the user id at index 0 and
 * authority at index 1. When any part is missing, "-1" and "0" are used instead.
 */
package com.alrovio.rainbocam.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModelResponse extends BasicResponse<String>
{

	public LoginModelResponse(JSONObject json) throws JSONException
	{
		super(json);
	}

	@Override
	public List<String> getList(JSONObject objJSONObject)
	{
		List<String> list = new ArrayList<String>();

		String jsonuserid;
		String jsonauthority;

		try
		{
			JSONObject jsonData = objJSONObject.getJSONObject("Data");
			jsonuserid = jsonData.getString("UserId");
			jsonauthority = jsonData.getString("authority");

			// Both adds come after both reads, so a failure on "authority" adds nothing here and
			// the catch still yields exactly two entries.
			list.add(jsonuserid);
			list.add(jsonauthority);

		} catch (JSONException e)
		{
			// Fall back to an invalid user id and no authority
			e.printStackTrace();
			jsonuserid = "-1";
			jsonauthority = "0";

			list.add(jsonuserid);
			list.add(jsonauthority);
		}

		return list;
	}

}
