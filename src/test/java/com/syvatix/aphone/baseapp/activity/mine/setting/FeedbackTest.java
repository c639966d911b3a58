/*
 * Fills in and submits the feedback form, then checks the row the server stored and that the
 * screen has closed.
 */
package com.syvatix.aphone.baseapp.activity.mine.setting;

import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.pickPhoto;
import static com.syvatix.aphone.baseapp.Screens.tap;
import static com.syvatix.aphone.baseapp.Screens.text;
import static com.syvatix.aphone.baseapp.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;

/** Feedback: the text, the user's mobile and a picture reach the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {
	@Rule
	public final Backend backend = new Backend("13800000001");

	@Test
	public void feedbackIsSent() throws Exception {
		Feedback feedback = open(Feedback.class, null);
		// The phone field starts with the logged-in user's mobile.
		assertEquals("13800000001", text(feedback, R.id.edt_phonenum));
		type(feedback, R.id.edt_content, "问诊页面打不开");
		pickPhoto(feedback, R.id.img_add);
		tap(feedback, R.id.txt_submit);

		// The store has no feedback before this submit, so row 0 is the one just sent.
		JSONObject sent = (JSONObject) backend.server.store.table("feedbacks").get(0);
		assertEquals("问诊页面打不开", sent.getString("content"));
		assertEquals("13800000001", sent.getString("mobile"));
		assertEquals(1001, sent.getLongValue("userId"));
		// The single picked photo is uploaded and sent as one picture URL.
		assertEquals(1, sent.getJSONArray("pictureUrls").size());
		assertTrue(feedback.isFinishing());
	}
}
