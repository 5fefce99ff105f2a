/*
 * Parses fixed JSON answers with the model classes and checks the resulting lists. Live-list rows
 * keep their order, absent keys stay unset, and a missing List key gives an empty list. Repeated
 * gallery parses do not pile up, my videos and attention videos come back as one bean holding
 * items and totals, and a non-object entry fails the whole answer.
 */
package com.alrovio.rainbocam.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.alrovio.rainbocam.bean.AttentionVideoListBean;
import com.alrovio.rainbocam.bean.LiveBean;
import com.alrovio.rainbocam.bean.MyVideoBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModelParsersTest {
	@Test
	public void liveListKeepsEachRowAndLeavesMissingKeysUnset() throws JSONException {
		List<?> rows = new LiveListModelResponse(new JSONObject("{\"Status\":1,\"List\":["
				+ "{\"DeviceId\":\"2001\",\"Name\":\"客厅\",\"Like\":\"1\",\"Publish\":\"1\",\"Status\":1,"
				+ "\"Screenshot\":\"http://files/s.png\"},{\"DeviceId\":\"2002\"}]}")).getDataList();
		assertEquals(2, rows.size());
		// The second row sets only DeviceId, so its name must stay null.
		LiveBean first = (LiveBean) rows.get(0), second = (LiveBean) rows.get(1);
		assertEquals("2001", first.getDeviceId());
		assertEquals("1", first.getLike());
		assertEquals(1, first.getStatus());
		assertEquals("http://files/s.png", first.getScreenshot());
		assertNull(second.getName());
		// An answer with no List key yields an empty list rather than null.
		assertEquals(0, new LiveListModelResponse(new JSONObject("{\"Status\":1}")).getDataList().size());
	}

	@Test
	public void galleryIsParsedAfreshEachTime() throws JSONException {
		JSONObject answer = new JSONObject("{\"Status\":1,\"GalleryList\":[{\"DeviceId\":\"2003\"}]}");
		LiveListModelResponse response = new LiveListModelResponse(answer);
		// This first call's result is dropped; if parsing added to an earlier list, the second
		// call would give 2 instead of 1.
		response.getHeaderList(answer);
		assertEquals(1, response.getHeaderList(answer).size());
	}

	@Test
	public void myVideoListIsOneBeanWithItemsAndTotals() throws JSONException {
		List<MyVideoBean> beans = new MyVideoModelResponse(new JSONObject("{\"Status\":1,\"List\":["
				+ "{\"VideoId\":\"3001\",\"RecordId\":\"R3001\",\"Like\":\"0\",\"Title\":\"t\",\"VideoUrl\":\"u\"}],"
				+ "\"totalCount\":\"1\",\"totalPage\":\"1\"}")).getDataList();
		assertEquals(1, beans.size());
		assertEquals("R3001", beans.get(0).getMyItemList().get(0).getRecordId());
		assertEquals("1", beans.get(0).getVideoTotalCount());
	}

	@Test
	public void attentionVideosParseAndAMalformedItemFailsTheAnswer() throws JSONException {
		// This answer has no Status key, and BasicResponse reads it with optInt, so parsing goes
		// on with status 0.
		List<AttentionVideoListBean> beans = new AttentionVideoModelResponse(new JSONObject(
				"{\"List\":[{\"VideoId\":\"3003\",\"Title\":\"西湖\",\"VideoUrl\":\"v\",\"Duration\":\"60\"}],"
						+ "\"totalCount\":\"1\",\"totalPage\":\"1\"}")).getDataList();
		assertEquals("西湖", beans.get(0).getMyItemList().get(0).getTitle());
		assertEquals("v", beans.get(0).getMyItemList().get(0).getVideoUrl());
		try {
			// The entry is a string, so reading it as an object must throw JSONException and no
			// response is built.
			new AttentionVideoModelResponse(new JSONObject("{\"List\":[\"not an object\"]}"));
			fail("a list entry that is not an object must fail the parse");
		} catch (JSONException expected) {
		}
	}
}
