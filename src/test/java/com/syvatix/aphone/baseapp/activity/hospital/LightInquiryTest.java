package com.syvatix.aphone.baseapp.activity.hospital;

import static com.syvatix.aphone.baseapp.activity.hospital.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;

import standin.StandIn;

/** A light consultation: the form, its thread with replies, and asking the same doctor again. */
@RunWith(RobolectricTestRunner.class)
public class LightInquiryTest {
	private StandIn server;

	@Before
	public void setUp() {
		server = Backend.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void submitConsultationThenReplyInItsThread() {
		server.store.byId("users", 1001).put("integral", 5); // exactly what a consultation costs
		Backend.login("13800000001", "123456");
		DoctorDetails doctor = Screens.open(DoctorDetails.class, new Intent().putExtra("doctorId", "5"));
		assertEquals(View.GONE, doctor.findViewById(R.id.box_yygh).getVisibility());
		assertEquals("在线咨询", text(doctor, R.id.txt_zxzx));
		doctor.findViewById(R.id.box_zxzx).performClick();

		LightInterrOgation form = Screens.next(doctor, LightInterrOgation.class);
		assertEquals("陈静", text(form, R.id.txt_doctor));
		assertEquals("points that equal the cost are enough", View.VISIBLE, form.findViewById(R.id.img_close).getVisibility());
		((EditText) form.findViewById(R.id.edit_jb)).setText("小儿发热");
		((EditText) form.findViewById(R.id.txt_theillness)).setText("孩子发烧两天，最高38度5");
		form.findViewById(R.id.togbtn_isok).performClick();
		form.findViewById(R.id.btn_sumbint).performClick();
		Backend.settle();

		Intent opened = Screens.started(form, LightChatInquiry.class);
		JSONObject order = server.store.byId("healthOrders", Long.parseLong(opened.getStringExtra("serviceId")));
		assertEquals(5, order.getLongValue("doctorId"));
		assertFalse(order.getBooleanValue("isPublic"));
		LightChatInquiry thread = Screens.open(LightChatInquiry.class, opened);
		assertEquals("孩子发烧两天，最高38度5", text(thread, R.id.txt_description));
		((EditText) thread.findViewById(R.id.edt_comment)).setText("今天降到37度8了");
		thread.findViewById(R.id.btn_send).performClick();
		Backend.settle();

		ListView comments = (ListView) thread.findViewById(R.id.listview);
		assertEquals(1, comments.getAdapter().getCount());
		assertEquals("今天降到37度8了", text(Screens.row(comments, 0), R.id.txt_commnet2));
		JSONArray stored = server.store.table("healthOrderComments");
		JSONObject comment = stored.getJSONObject(stored.size() - 1);
		assertEquals(order.getLongValue("id"), comment.getLongValue("serviceOrderId"));
		assertEquals("今天降到37度8了", comment.getString("content"));
	}

	@Test
	public void continueAskingOpensTheFormForTheSameDoctor() {
		Backend.login("13800000001", "123456");
		LightChatInquiry thread = Screens.open(LightChatInquiry.class, new Intent().putExtra("serviceId", "504"));
		thread.findViewById(R.id.btn_continueask).performClick();
		LightInterrOgation form = Screens.next(thread, LightInterrOgation.class);
		assertEquals("王芳", text(form, R.id.txt_doctor));
		assertEquals(View.GONE, form.findViewById(R.id.img_boxname).getVisibility());
	}
}
