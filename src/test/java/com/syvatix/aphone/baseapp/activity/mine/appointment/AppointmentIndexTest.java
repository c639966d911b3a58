/*
 * Submits a general appointment through the Appoint DAO, then drives AppointmentIndex to check the
 * pending count, the pending row, its details screen and cancelling. The @Before step certifies
 * and logs in user 1001 before each test. The screen is built with an ActivityController so the
 * test can pause and resume it to reload the lists.
 */
package com.syvatix.aphone.baseapp.activity.mine.appointment;

import static com.syvatix.aphone.baseapp.Screens.list;
import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.rowTexts;
import static com.syvatix.aphone.baseapp.Screens.shown;
import static com.syvatix.aphone.baseapp.Screens.started;
import static com.syvatix.aphone.baseapp.Screens.tap;
import static com.syvatix.aphone.baseapp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.dao.hospital.Appoint;
import com.syvatix.aphone.baseapp.model.hospital.OrderSubmitInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 张三 books a general appointment; it waits under 待处理, opens its details, and cancelling it takes it off that tab. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentIndexTest {
	@Rule
	public final Backend backend = new Backend();

	@Before
	public void loginCertified() {
		backend.server.store.byId("users", 1001).put("certStatus", 1);
		Backend.login("13800000001", "123456");
	}

	@Test
	public void bookedAppointmentWaitsUnderPendingAndCancelMovesIt() {
		OrderSubmitInfo booking = new OrderSubmitInfo();
		booking.type = 0;
		booking.hospitalId = "1";
		booking.hbId = "11";
		booking.haId = "601";
		// 86400000 ms is one day, so the date is tomorrow's, formatted yyyy-MM-dd in the default
		// time zone.
		booking.dateTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
		booking.diseaseName = "偏头痛";
		booking.information = "头痛三天";
		// The submit result's item is the new order's id, later compared with the details intent's
		// serviceId.
		String serviceId = Appoint.getInstance().SubmitOrderInfo(booking).item;

		ActivityController<AppointmentIndex> controller = Robolectric.buildActivity(AppointmentIndex.class).setup();
		AppointmentIndex screen = controller.get();
		// Settling after setup lets the screen's loads finish before the pending count is read.
		Backend.settle();
		assertEquals("1", text(screen, R.id.txt_pendingcount));
		tap(screen, R.id.rb_pending);
		ListView list = list(screen, R.id.pv_appointment);
		assertEquals(1, shown(list));
		String row = rowTexts(list, 0);
		// The row's texts start with the hospital and the status 待处理, and further on hold the
		// information and the cancel button.
		assertTrue(row, row.startsWith("深圳市南山人民医院|待处理|") && row.contains("|头痛三天|取消预约|"));

		tap(list, 0);
		Intent opened = started(screen, AppointmentDetails.class);
		assertEquals(serviceId, opened.getStringExtra("serviceId"));
		AppointmentDetails details = open(AppointmentDetails.class, opened);
		assertEquals("张三", text(details, R.id.txt_patientname));
		assertEquals("偏头痛", text(details, R.id.txt_disease));
		assertEquals(View.VISIBLE, details.findViewById(R.id.box_hospital).getVisibility());

		// Cancels through the first visible child's button. Once settled, the toast, status 10 in
		// the store and the row's 已退积分 state all follow.
		list.getChildAt(0).findViewById(R.id.txt_btn).performClick();
		Backend.settle();
		assertEquals("取消预约成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(10, backend.server.store.byId("healthOrders", Long.parseLong(serviceId)).getIntValue("status"));
		assertTrue(rowTexts(list, 0), rowTexts(list, 0).startsWith("深圳市南山人民医院|已退积分|"));

		// Pausing and resuming reloads the pending tab, which is then empty, shows box_empty and
		// hides the count.
		controller.pause().resume();
		Backend.settle();
		list = list(screen, R.id.pv_appointment);
		assertEquals(0, shown(list));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.box_empty).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.txt_pendingcount).getVisibility());
	}
}
