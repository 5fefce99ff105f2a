/*
 * Parses JSON replies listing live streams into flat lists of LiveBean. getList reads the "List"
 * array and getHeaderList reads the "GalleryList" array, each applying the same mapping of sixteen
 * keys to every item. Both return an empty list when their key is absent. The class extends
 * BasicResponse without a type argument. getHeaderList also stores its result in the static
 * headerList, which every instance shares.
 */
package com.alrovio.rainbocam.model;

import com.alrovio.rainbocam.bean.LiveBean;
import com.alrovio.rainbocam.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveListModelResponse extends BasicResponse
{

	// Each getHeaderList call fills a new list
	static List<LiveBean> headerList;

	private static final String		TAG	= "LiveListModelResponse";

	/**
	 * Created once per class load; getHeaderList replaces it on each call.
	 */
	static
	{
		headerList = new ArrayList<LiveBean>();
	}

	public LiveListModelResponse(JSONObject json) throws JSONException
	{
		super(json);
	}

	@Override
	public List<LiveBean> getList(JSONObject objJSONObject) throws JSONException
	{
		// Unlike the paged responses, the items are returned directly, one LiveBean per array
		// element in array order, and no totals are read.
		List<LiveBean> arrayList = new ArrayList<LiveBean>();
		// The whole reply is logged at info level before any parsing, so it appears even when
		// parsing then throws.
		LogUtil.info(TAG, objJSONObject.toString());
		if (objJSONObject.has("List"))
		{
			JSONArray jsonArray = objJSONObject.getJSONArray("List");
			JSONObject jsonItem;
			LiveBean liveBean = null;
			for (int i = 0; i < jsonArray.length(); i++)
			{
				jsonItem = jsonArray.getJSONObject(i);
				// A fresh bean per element keeps the items independent. Reusing one liveBean would
				// add the same object several times.
				liveBean = new LiveBean();
				if (jsonItem.has("DeviceId"))
				{
					liveBean.setDeviceId(jsonItem.getString("DeviceId"));
				}
				if (jsonItem.has("Like"))
				{
					liveBean.setLike(jsonItem.getString("Like"));
				}
				if (jsonItem.has("Name"))
				{
					liveBean.setName(jsonItem.getString("Name"));
				}
				if (jsonItem.has("Publish"))
				{
					liveBean.setPublish(jsonItem.getString("Publish"));
				}
				if (jsonItem.has("Audio"))
				{
					liveBean.setAudio(jsonItem.getString("Audio"));
				}
				if (jsonItem.has("Detectmv"))
				{
					liveBean.setDetectmv(jsonItem.getString("Detectmv"));
				}
				if (jsonItem.has("Resolution"))
				{
					liveBean.setResolution(jsonItem.getString("Resolution"));
				}
				if (jsonItem.has("RotationSupport"))
				{
					liveBean.setRotationSupport(jsonItem.getString("RotationSupport"));
				}
				if (jsonItem.has("Status"))
				{
					// Status is the only field read with getInt, so setStatus receives an int
					// rather than a string.
					liveBean.setStatus(jsonItem.getInt("Status"));
				}
				if (jsonItem.has("Screenshot"))
				{
					liveBean.setScreenshot(jsonItem.getString("Screenshot"));
				}
				if (jsonItem.has("HlsUrl"))
				{
					liveBean.setHlsUrl(jsonItem.getString("HlsUrl"));
				}
				if (jsonItem.has("VideoId"))
				{
					liveBean.setVideoId(jsonItem.getString("VideoId"));
				}
				if (jsonItem.has("ImageUrl"))
				{
					liveBean.setImageUrl(jsonItem.getString("ImageUrl"));
				}
				if (jsonItem.has("UserId"))
				{
					liveBean.setUserId(jsonItem.getString("UserId"));
				}
				if (jsonItem.has("Title"))
				{
					liveBean.setTitle(jsonItem.getString("Title"));
				}
				if (jsonItem.has("RtmpUrl"))
				{
					liveBean.setRtmpUrl(jsonItem.getString("RtmpUrl"));
				}
				arrayList.add(liveBean);
			}
			return arrayList;
		}
		// Reached only when "List" is absent, and returns the empty list.
		return arrayList;
	}

	/**
	 * Returns a new list of the gallery items; without "GalleryList" it is empty.
	 */
	public List<LiveBean> getHeaderList(JSONObject objJSONObject) throws JSONException
	{
		// Replacing the reference before parsing leaves any list handed out earlier untouched. If
		// an item throws part way, the static field keeps the items read so far.
		headerList = new ArrayList<LiveBean>();
		// The item mapping here is written out separately from the one in getList, so a key added
		// to one mapping is not read by the other.
		if (objJSONObject.has("GalleryList"))
		{
			JSONArray jsonArray = objJSONObject.getJSONArray("GalleryList");
			JSONObject jsonItem;
			LiveBean liveBean = null;
			for (int i = 0; i < jsonArray.length(); i++)
			{
				jsonItem = jsonArray.getJSONObject(i);
				liveBean = new LiveBean();
				if (jsonItem.has("DeviceId"))
				{
					liveBean.setDeviceId(jsonItem.getString("DeviceId"));
				}
				if (jsonItem.has("Like"))
				{
					liveBean.setLike(jsonItem.getString("Like"));
				}
				if (jsonItem.has("Name"))
				{
					liveBean.setName(jsonItem.getString("Name"));
				}
				if (jsonItem.has("Publish"))
				{
					liveBean.setPublish(jsonItem.getString("Publish"));
				}
				if (jsonItem.has("Audio"))
				{
					liveBean.setAudio(jsonItem.getString("Audio"));
				}
				if (jsonItem.has("Detectmv"))
				{
					liveBean.setDetectmv(jsonItem.getString("Detectmv"));
				}
				if (jsonItem.has("Resolution"))
				{
					liveBean.setResolution(jsonItem.getString("Resolution"));
				}
				if (jsonItem.has("RotationSupport"))
				{
					liveBean.setRotationSupport(jsonItem.getString("RotationSupport"));
				}
				if (jsonItem.has("Status"))
				{
					// As in getList, a non-numeric Status throws and stops the loop.
					liveBean.setStatus(jsonItem.getInt("Status"));
				}
				if (jsonItem.has("Screenshot"))
				{
					liveBean.setScreenshot(jsonItem.getString("Screenshot"));
				}
				if (jsonItem.has("HlsUrl"))
				{
					liveBean.setHlsUrl(jsonItem.getString("HlsUrl"));
				}
				if (jsonItem.has("VideoId"))
				{
					liveBean.setVideoId(jsonItem.getString("VideoId"));
				}
				if (jsonItem.has("ImageUrl"))
				{
					liveBean.setImageUrl(jsonItem.getString("ImageUrl"));
				}
				if (jsonItem.has("UserId"))
				{
					liveBean.setUserId(jsonItem.getString("UserId"));
				}
				if (jsonItem.has("Title"))
				{
					liveBean.setTitle(jsonItem.getString("Title"));
				}
				if (jsonItem.has("RtmpUrl"))
				{
					liveBean.setRtmpUrl(jsonItem.getString("RtmpUrl"));
				}
				headerList.add(liveBean);
			}
		}
		// The returned list is the same object now held in headerList, so a change made through
		// either reference shows through the other.
		return headerList;
	}

}
