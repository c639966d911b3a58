package com.syvatix.aphone.baseapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syvatix.aphone.baseapp.common.entity.JsonBag;

/** The envelope every dao reads and HttpUtil's no-network marker (the failed-request one: UserDaoTest). */
@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

	@Test
	public void envelopeAndFailureMarkers() throws Exception {
		String body = "{\"status\":0,\"message\":\"成功\",\"data\":{\"id\":5}}";
		JsonBag data = JsonParser.parseJson(body);
		assertTrue(data.isOk);
		assertEquals(5, data.dataJson.getInt("id"));
		assertEquals(5, JsonParser.parseWholeJson(body).dataJson.getJSONObject("data").getInt("id"));

		JsonBag refused = JsonParser.parseJson("{\"status\":8,\"message\":\"请先登录\",\"data\":[1]}");
		assertFalse(refused.isOk);
		assertEquals(8, refused.status);
		assertEquals("请先登录", refused.message);
		assertEquals(0, refused.dataJson.length());

		JsonBag offline = JsonParser.parseWholeJson("<@>103<@>");
		assertFalse(offline.isOk);
		assertEquals(103, offline.status);
		assertEquals("网络不可用", offline.message);
	}
}
