/*
 * Turns a paged JSON reply of devices into a one-element list holding an AttentionDeviceListBean.
 * getList reads each object of the "List" array into an AttentionDeviceBean and copies only the
 * keys that are present. It then puts the page totals "totalCount" and "totalPage" on the same
 * wrapper bean as strings.
 */
package com.alrovio.rainbocam.model;

import com.alrovio.rainbocam.bean.AttentionDeviceBean;
import com.alrovio.rainbocam.bean.AttentionDeviceListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttentionDeviceModelResponse extends BasicResponse<AttentionDeviceListBean>
{

	public AttentionDeviceModelResponse(JSONObject json) throws JSONException
	{
		super(json);
	}

	@Override
	public List<AttentionDeviceListBean> getList(JSONObject objJSONObject) throws JSONException
	{
		// The result always has exactly one element, the wrapper bean, even when the reply has no
		// "List", "totalCount" or "totalPage" key.
		List<AttentionDeviceListBean> myList = new ArrayList<AttentionDeviceListBean>();
		AttentionDeviceListBean myvideoBean = new AttentionDeviceListBean();
		List<AttentionDeviceBean> myVideoItems;
		// Without a "List" key, setMyItemList is never called and the item list stays as the bean
		// sets it. An empty array instead sets an empty list.
		if(objJSONObject.has("List"))
		{
			JSONArray jsonList = objJSONObject.getJSONArray("List");
			myVideoItems = new ArrayList<AttentionDeviceBean>();
			for (int i = 0; i < jsonList.length(); i++)
			{
				AttentionDeviceBean cvItem = new AttentionDeviceBean();
				// getJSONObject throws JSONException if an element is not an object. That aborts
				// the whole parse, and no list is returned.
				JSONObject itemObj = jsonList.getJSONObject(i);
				if(itemObj.has("Publish"))
				{
					cvItem.setPublish(itemObj.getString("Publish"));
				}
				if(itemObj.has("Name"))
				{
					cvItem.setName(itemObj.getString("Name"));
				}
				if(itemObj.has("Status"))
				{
					cvItem.setStatus(itemObj.getString("Status"));
				}
				if(itemObj.has("DeviceId"))
				{
					cvItem.setDeviceId(itemObj.getString("DeviceId"));
				}
				if(itemObj.has("Screenshot"))
				{
					cvItem.setScreenshot(itemObj.getString("Screenshot"));
				}
				if(itemObj.has("Resolution"))
				{
					cvItem.setResolution(itemObj.getString("Resolution"));
				}
				if(itemObj.has("RotationSupport"))
				{
					cvItem.setRotationSupport(itemObj.getString("RotationSupport"));
				}
				if(itemObj.has("Detectmv"))
				{
					cvItem.setDetectmv(itemObj.getString("Detectmv"));
				}
				if(itemObj.has("Audio"))
				{
					cvItem.setAudio(itemObj.getString("Audio"));
				}
				myVideoItems.add(cvItem);
			}
			myvideoBean.setMyItemList(myVideoItems);
		}
		if (objJSONObject.has("totalCount"))
		{
			myvideoBean.setTotalCount(objJSONObject.getString("totalCount"));
		}
		if (objJSONObject.has("totalPage"))
		{
			myvideoBean.setTotalPage(objJSONObject.getString("totalPage"));
		}
		myList.add(myvideoBean);
		return myList;
	}

}
