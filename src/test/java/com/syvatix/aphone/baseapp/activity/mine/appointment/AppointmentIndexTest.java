package com.syvatix.aphone.baseapp.activity.mine.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.mine.Rows;
import com.syvatix.aphone.baseapp.dao.hospital.Appoint;
import com.syvatix.aphone.baseapp.model.hospital.OrderSubmitInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.StandIn;

/** 张三 books a general appointment; it waits under 待处理, opens its details, and cancelling it takes it off that tab. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentIndexTest {
	private StandIn server;

	@Before
	public void setUp() {
		server = Backend.start();
		server.store.byId("users", 1001).put("certStatus", 1);
		Backend.login("13800000001", "123456");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void bookedAppointmentWaitsUnderPendingAndCancelMovesIt() {
		OrderSubmitInfo booking = new OrderSubmitInfo();
		booking.type = 0;
		booking.hospitalId = "1";
		booking.hbId = "11";
		booking.haId = "601";
		booking.dateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
		booking.diseaseName = "偏头痛";
		booking.information = "头痛三天";
		String serviceId = Appoint.getInstance().SubmitOrderInfo(booking).item;

		ActivityController<AppointmentIndex> controller = Robolectric.buildActivity(AppointmentIndex.class).setup();
		AppointmentIndex screen = controller.get();
		Backend.settle();
		assertEquals("1", ((TextView) screen.findViewById(R.id.txt_pendingcount)).getText().toString());
		screen.findViewById(R.id.rb_pending).performClick();
		Backend.settle();
		ListView list = Rows.list(screen, R.id.pv_appointment);
		assertEquals(1, list.getCount() - list.getFooterViewsCount());
		String row = Rows.row(list, 0);
		assertTrue(row, row.startsWith("深圳市南山人民医院|待处理|") && row.contains("|头痛三天|取消预约|"));

		Rows.tap(list, 0);
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals(AppointmentDetails.class.getName(), open.getComponent().getClassName());
		assertEquals(serviceId, open.getStringExtra("serviceId"));
		AppointmentDetails details = Robolectric.buildActivity(AppointmentDetails.class, open).setup().get();
		Backend.settle();
		assertEquals("张三", ((TextView) details.findViewById(R.id.txt_patientname)).getText().toString());
		assertEquals("偏头痛", ((TextView) details.findViewById(R.id.txt_disease)).getText().toString());
		assertEquals(View.VISIBLE, details.findViewById(R.id.box_hospital).getVisibility());

		list.getChildAt(0).findViewById(R.id.txt_btn).performClick();
		Backend.settle();
		assertEquals("取消预约成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(10, server.store.byId("healthOrders", Long.parseLong(serviceId)).getIntValue("status"));
		assertTrue(Rows.row(list, 0), Rows.row(list, 0).startsWith("深圳市南山人民医院|已退积分|"));

		controller.pause().resume();
		Backend.settle();
		list = Rows.list(screen, R.id.pv_appointment);
		assertEquals(0, list.getCount() - list.getFooterViewsCount());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.box_empty).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.txt_pendingcount).getVisibility());
	}
}
