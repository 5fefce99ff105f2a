/*
 * Turns a paged JSON reply of the user's videos into a one-element list holding a MyVideoBean.
 * Each object in "List" becomes a MyVideoItem with only its present keys copied. "totalCount" and
 * "totalPage" are stored on the wrapper through setVideoTotalCount and setVideoTotalPage.
 */
package com.alrovio.rainbocam.model;

import com.alrovio.rainbocam.bean.MyVideoBean;
import com.alrovio.rainbocam.bean.MyVideoItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyVideoModelResponse extends BasicResponse<MyVideoBean>
{

	public MyVideoModelResponse(JSONObject json) throws JSONException
	{
		super(json);
	}

	@Override
	public List<MyVideoBean> getList(JSONObject objJSONObject) throws JSONException
	{
		// The list always holds just this one wrapper bean, even for a reply with none of the
		// expected keys.
		List<MyVideoBean> myList = new ArrayList<MyVideoBean>();
		MyVideoBean myvideoBean = new MyVideoBean();
		List<MyVideoItem> myVideoItems;
		// No "List" key leaves the item list unset, while an empty array sets an empty list.
		if(objJSONObject.has("List"))
		{
			JSONArray jsonList = objJSONObject.getJSONArray("List");
			myVideoItems = new ArrayList<MyVideoItem>();
			for (int i = 0; i < jsonList.length(); i++)
			{
				MyVideoItem cvItem = new MyVideoItem();
				// A non-object element makes getJSONObject throw, and the exception leaves getList
				// with no partial result.
				JSONObject itemObj = jsonList.getJSONObject(i);
				if(itemObj.has("VideoId"))
				{
					cvItem.setVideoId(itemObj.getString("VideoId"));
				}
				if(itemObj.has("RecordId"))
				{
					cvItem.setRecordId(itemObj.getString("RecordId"));
				}
				if(itemObj.has("Like"))
				{
					cvItem.setLike(itemObj.getString("Like"));
				}
				if(itemObj.has("Title"))
				{
					cvItem.setTitle(itemObj.getString("Title"));
				}
				if(itemObj.has("Duration"))
				{
					cvItem.setDuration(itemObj.getString("Duration"));
				}
				if(itemObj.has("ImageUrl"))
				{
					cvItem.setImageUrl(itemObj.getString("ImageUrl"));
				}
				if(itemObj.has("VideoUrl"))
				{
					cvItem.setVideoUrl(itemObj.getString("VideoUrl"));
				}
				if(itemObj.has("VideoSize"))
				{
					cvItem.setVideoSize(itemObj.getString("VideoSize"));
				}
				if(itemObj.has("PublishDate"))
				{
					cvItem.setPublishDate(itemObj.getString("PublishDate"));
				}
				myVideoItems.add(cvItem);
			}
			myvideoBean.setMyItemList(myVideoItems);
		}
		// Totals are kept as strings as they arrive. For example, "totalCount": "25" is passed on
		// as "25" with no number parsing.
		if (objJSONObject.has("totalCount"))
		{
			myvideoBean.setVideoTotalCount(objJSONObject.getString("totalCount"));
		}
		if (objJSONObject.has("totalPage"))
		{
			myvideoBean.setVideoTotalPage(objJSONObject.getString("totalPage"));
		}
		myList.add(myvideoBean);
		return myList;
	}

}
