package com.syvatix.aphone.baseapp.activity.mine.setting;

import static com.syvatix.aphone.baseapp.activity.mine.MineScreens.open;
import static com.syvatix.aphone.baseapp.activity.mine.MineScreens.pickPhoto;
import static com.syvatix.aphone.baseapp.activity.mine.MineScreens.tap;
import static com.syvatix.aphone.baseapp.activity.mine.MineScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.dao.common.Base;

import standin.StandIn;

/** Feedback: the text, the user's mobile and a picture reach the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest {

	private StandIn server;

	@Before
	public void setUp() {
		server = Backend.start();
		Backend.login("13800000001", "123456");
		new Base().getUpyun();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void feedbackIsSent() throws Exception {
		Feedback feedback = open(Feedback.class, null);
		assertEquals("13800000001", ((EditText) feedback.findViewById(R.id.edt_phonenum)).getText().toString());
		type(feedback, R.id.edt_content, "问诊页面打不开");
		pickPhoto(feedback, R.id.img_add);
		tap(feedback, R.id.txt_submit);

		JSONObject sent = (JSONObject) server.store.table("feedbacks").get(0);
		assertEquals("问诊页面打不开", sent.getString("content"));
		assertEquals("13800000001", sent.getString("mobile"));
		assertEquals(1001, sent.getLongValue("userId"));
		assertEquals(1, sent.getJSONArray("pictureUrls").size());
		assertTrue(feedback.isFinishing());
	}
}
