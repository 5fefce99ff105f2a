/*
 * Turns a paged JSON reply of videos into a one-element list holding an AttentionVideoListBean.
 * Each object in "List" becomes an AttentionVideoBean with only its present keys copied, including
 * "RtmpUrl" and "HlsUrl". The page totals go on the wrapper as strings.
 */
package com.alrovio.rainbocam.model;

import com.alrovio.rainbocam.bean.AttentionVideoBean;
import com.alrovio.rainbocam.bean.AttentionVideoListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttentionVideoModelResponse extends BasicResponse<AttentionVideoListBean>
{

	public AttentionVideoModelResponse(JSONObject json) throws JSONException
	{
		super(json);
	}

	@Override
	public List<AttentionVideoListBean> getList(JSONObject objJSONObject) throws JSONException
	{
		// Exactly one wrapper bean is returned per call, so the items and totals always sit in
		// element 0.
		List<AttentionVideoListBean> myList = new ArrayList<AttentionVideoListBean>();
		AttentionVideoListBean myvideoBean = new AttentionVideoListBean();
		List<AttentionVideoBean> myVideoItems;
		// A missing "List" key leaves the item list unset, while "List": [] sets an empty list. A
		// value that is not an array makes getJSONArray throw.
		if(objJSONObject.has("List"))
		{
			JSONArray jsonList = objJSONObject.getJSONArray("List");
			myVideoItems = new ArrayList<AttentionVideoBean>();
			for (int i = 0; i < jsonList.length(); i++)
			{
				AttentionVideoBean cvItem = new AttentionVideoBean();
				JSONObject itemObj = jsonList.getJSONObject(i);
				// An absent key leaves that field unset instead of failing. For example, an item
				// with only "VideoId" and "Title" yields a bean with just those two fields set.
				if(itemObj.has("VideoId"))
				{
					cvItem.setVideoId(itemObj.getString("VideoId"));
				}
				if(itemObj.has("Title"))
				{
					cvItem.setTitle(itemObj.getString("Title"));
				}
				if(itemObj.has("ImageUrl"))
				{
					cvItem.setImageUrl(itemObj.getString("ImageUrl"));
				}
				if(itemObj.has("VideoUrl"))
				{
					cvItem.setVideoUrl(itemObj.getString("VideoUrl"));
				}
				if(itemObj.has("Status"))
				{
					cvItem.setStatus(itemObj.getString("Status"));
				}
				if(itemObj.has("Duration"))
				{
					cvItem.setDuration(itemObj.getString("Duration"));
				}
				if(itemObj.has("VideoSize"))
				{
					cvItem.setVideoSize(itemObj.getString("VideoSize"));
				}
				if(itemObj.has("PublishDate"))
				{
					cvItem.setPublishDate(itemObj.getString("PublishDate"));
				}
				if(itemObj.has("RtmpUrl"))
				{
					cvItem.setRtmpUrl(itemObj.getString("RtmpUrl"));
				}
				if(itemObj.has("HlsUrl"))
				{
					cvItem.setHlsUrl(itemObj.getString("HlsUrl"));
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
