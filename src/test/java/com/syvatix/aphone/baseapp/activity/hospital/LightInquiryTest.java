/*
 * Tests a light consultation: submitting the form to a doctor, replying in the thread that opens,
 * and reopening the form from an existing thread. Each test reads the Backend store to check what
 * was sent. The second test removes the network to check that the form will not submit while the
 * points are unknown.
 */
package com.syvatix.aphone.baseapp.activity.hospital;

import static com.syvatix.aphone.baseapp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.Screens;

/** A light consultation: the form, its thread with replies, and asking the same doctor again. */
@RunWith(RobolectricTestRunner.class)
public class LightInquiryTest {
	@Rule
	public final Backend backend = new Backend();

	@Test
	public void submitConsultationThenReplyInItsThread() {
		backend.server.store.byId("users", 1001).put("integral", 5); // exactly what a consultation costs
		Backend.login("13800000001", "123456");
		DoctorDetails doctor = Screens.open(DoctorDetails.class, new Intent().putExtra("doctorId", "5"));
		// Doctor 5's page hides the appointment box and offers only 在线咨询.
		assertEquals(View.GONE, doctor.findViewById(R.id.box_yygh).getVisibility());
		assertEquals("在线咨询", text(doctor, R.id.txt_zxzx));
		doctor.findViewById(R.id.box_zxzx).performClick();

		LightInterrOgation form = Screens.next(doctor, LightInterrOgation.class);
		assertEquals("陈静", text(form, R.id.txt_doctor));
		assertEquals("points that equal the cost are enough", View.VISIBLE, form.findViewById(R.id.img_close).getVisibility());
		Screens.type(form, R.id.edit_jb, "小儿发热");
		Screens.type(form, R.id.txt_theillness, "孩子发烧两天，最高38度5");
		// One tap on the toggle leaves the order private, as the stored isPublic false confirms.
		form.findViewById(R.id.togbtn_isok).performClick();
		Screens.tap(form, R.id.btn_sumbint);

		// The thread is started with the new order's id as serviceId, which is used to find the
		// order in the store.
		Intent opened = Screens.started(form, LightChatInquiry.class);
		JSONObject order = backend.server.store.byId("healthOrders", Long.parseLong(opened.getStringExtra("serviceId")));
		assertEquals(5, order.getLongValue("doctorId"));
		assertFalse(order.getBooleanValue("isPublic"));
		LightChatInquiry thread = Screens.open(LightChatInquiry.class, opened);
		assertEquals("孩子发烧两天，最高38度5", text(thread, R.id.txt_description));
		Screens.type(thread, R.id.edt_comment, "今天降到37度8了");
		// Sending adds one comment row and one stored comment, linked to the order by
		// serviceOrderId.
		Screens.tap(thread, R.id.btn_send);

		ListView comments = (ListView) thread.findViewById(R.id.listview);
		assertEquals(1, comments.getAdapter().getCount());
		assertEquals("今天降到37度8了", text(Screens.row(comments, 0), R.id.txt_commnet2));
		JSONObject comment = backend.last("healthOrderComments");
		assertEquals(order.getLongValue("id"), comment.getLongValue("serviceOrderId"));
		assertEquals("今天降到37度8了", comment.getString("content"));
	}

	@Test
	public void continueAskingOpensTheFormForTheSameDoctor() {
		Backend.login("13800000001", "123456");
		// Thread 504 exists in the seeded store. Continuing from it opens the form for its doctor
		// 王芳, with the name field hidden.
		LightChatInquiry thread = Screens.open(LightChatInquiry.class, new Intent().putExtra("serviceId", "504"));
		thread.findViewById(R.id.btn_continueask).performClick();
		Intent ask = Screens.started(thread, LightInterrOgation.class);
		LightInterrOgation form = Screens.open(LightInterrOgation.class, ask);
		assertEquals("王芳", text(form, R.id.txt_doctor));
		assertEquals(View.GONE, form.findViewById(R.id.img_boxname).getVisibility());

		// without a network the points are unknown, and submitting asks to wait for them
		shadowOf((ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// A new form is opened from the same intent after the network is removed, so it starts
		// without points. The earlier form is left untouched.
		LightInterrOgation offline = Screens.open(LightInterrOgation.class, ask);
		Screens.tap(offline, R.id.btn_sumbint);
		assertEquals("正在获取积分信息，请稍后再试", ShadowToast.getTextOfLatestToast());
	}
}
