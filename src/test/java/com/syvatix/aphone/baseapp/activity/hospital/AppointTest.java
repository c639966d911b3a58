/*
 * Exercises hospital booking end to end, reading the Backend's server store back to check what the
 * app submitted. Each test walks the screens in order, taking each following screen from the one
 * before it. Several steps call Backend.settle and Screens.confirm after a tap and before the next
 * screen is fetched. Two helpers build the extras an expert date screen expects and find the first
 * half day of the shown week still marked 预约. loginCertified marks user 1001 certified before
 * logging in.
 */
package com.syvatix.aphone.baseapp.activity.hospital;

import static com.syvatix.aphone.baseapp.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.Screens;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.mine.appointment.AppointmentDetails;
import com.syvatix.aphone.baseapp.activity.mine.personal.CertApply;
import com.syvatix.aphone.baseapp.activity.mine.personal.CertResult;

/** Booking: hospital, department, expert or general date, the order form and its checks. */
@RunWith(RobolectricTestRunner.class)
public class AppointTest {
	/**
	 * JUnit builds a new test instance for each test, so every test gets a fresh Backend. Tests
	 * use its server.store to seed records and inspect them.
	 */
	@Rule
	public final Backend backend = new Backend();

	@Test
	public void bookExpertFromHospitalList() throws Exception {
		// The user is certified before any screen opens, so the date tap goes on to the order form
		// instead of to CertApply, as it does in the uncertified test below.
		loginCertified();
		AppointHospitalChoice hospitals = Screens.open(AppointHospitalChoice.class, new Intent());
		// Row 0 of the hospital list is 深圳市南山人民医院, which the department screen's name then shows.
		Screens.row(Screens.list(hospitals, R.id.hahc_listview), 0).performClick();
		AppointDepartChoice departs = Screens.next(hospitals, AppointDepartChoice.class);
		assertEquals("深圳市南山人民医院", text(departs, R.id.hadc_txtname));
		Screens.row(departs.findViewById(R.id.hadc_lvsubdepart), 0).performClick();
		AppointKindChoice kinds = Screens.next(departs, AppointKindChoice.class);
		assertEquals("心血管内科", text(kinds, R.id.hakc_txtname));
		View expert = Screens.row(Screens.list(kinds, R.id.hakc_pdvexpert), 0);
		assertEquals("李医生", text(expert, R.id.hakcitem_name));
		expert.findViewById(R.id.hakcitem_txtappoint).performClick();
		AppointExpertDate dates = Screens.next(kinds, AppointExpertDate.class);
		// The afternoon half is picked, which is why the form's date is later checked to end with
		// " 下午".
		bookable(dates, R.id.haedi_txtpm).performClick();
		Backend.settle();
		Screens.confirm();

		AppointExpertInfo form = Screens.next(dates, AppointExpertInfo.class);
		// The patient name belongs to the logged-in user, whose id 1001 the stored order carries
		// below.
		assertEquals("张三", text(form, R.id.haei_txtpatienname));
		assertTrue(text(form, R.id.haei_txtdate).endsWith(" 下午"));
		// Tapping the first image cell and then photo attaches one picture. That is why the order
		// holds exactly one upload URL, and the bytes fetched from it equal Screens.PNG.
		Screens.row(form.findViewById(R.id.haei_gvimage), 0).performClick();
		Screens.photo(form);
		Screens.type(form, R.id.haei_edtinfo, "血压偏高两周");
		Screens.tap(form, R.id.haei_btnsubmit);

		// The success screen is only started here. Its serviceId extra is a string holding the
		// stored order's id, parsed to look the order up.
		Intent success = Screens.started(form, AppointSuccess.class);
		JSONObject order = backend.server.store.byId("healthOrders", Long.parseLong(success.getStringExtra("serviceId")));
		assertEquals(1001, order.getLongValue("userId"));
		assertEquals(1, order.getLongValue("doctorId"));
		assertEquals("血压偏高两周", order.getString("information"));
		assertEquals(1, order.getJSONArray("upyunUrls").size());
		assertArrayEquals(Screens.PNG, Backend.fetch(order.getJSONArray("upyunUrls").getString(0)));
		// The success screen is opened from the captured intent so its detail link can be
		// followed. The details screen's date must equal the form's.
		AppointSuccess done = Screens.open(AppointSuccess.class, success);
		Screens.tap(done, R.id.has_txtdetail);
		assertEquals(text(form, R.id.haei_txtdate), text(Screens.next(done, AppointmentDetails.class), R.id.txt_date));
	}

	@Test
	public void bookGeneralSlotWithDiseasePicked() {
		loginCertified();
		// Opens the kind screen directly with the extras the department screen would pass,
		// skipping the hospital and department lists.
		Intent intent = new Intent().putExtra("hospitalId", "1").putExtra("hdcId", "11").putExtra("hdcName", "心血管内科");
		AppointKindChoice kinds = Screens.open(AppointKindChoice.class, intent);
		Screens.tap(kinds, R.id.hakc_radgeneral);
		GridView days = (GridView) kinds.findViewById(R.id.hakc_gdvgeneral);
		View day = null;
		// Scans the day cells from index 7 upward and stops at the first whose date text is
		// colored 0xFF333333. The loop has no upper bound and ends only when such a cell is found.
		for (int i = 7; day == null; i++) {
			View cell = Screens.row(days, i);
			if (((TextView) cell.findViewById(R.id.hadi_txtdate)).getCurrentTextColor() == 0xFF333333) {
				day = cell;
			}
		}
		day.performClick();
		Backend.settle();
		Screens.confirm();

		AppointGeneralInfo form = Screens.next(kinds, AppointGeneralInfo.class);
		assertEquals("深圳市南山人民医院", text(form, R.id.hagi_txthospital));
		form.findViewById(R.id.hagi_edtdisease).performClick();
		// The picker is opened from the intent the form started. Its result is handed back by hand
		// through receiveResult, because Robolectric does not deliver activity results between
		// screens by itself.
		Intent pick = Screens.started(form, SelectDisease.class);
		SelectDisease diseases = Screens.open(SelectDisease.class, pick);
		ListView names = (ListView) diseases.findViewById(R.id.listview);
		assertEquals(4, names.getAdapter().getCount());
		// Item 1 of the four diseases is 冠心病, which the form's disease field then shows.
		names.performItemClick(Screens.row(names, 1), 1, 0);
		shadowOf(form).receiveResult(pick, shadowOf(diseases).getResultCode(), shadowOf(diseases).getResultIntent());
		assertEquals("冠心病", text(form, R.id.hagi_edtdisease));
		Screens.tap(form, R.id.hagi_btnsubmit);

		Intent success = Screens.started(form, AppointSuccess.class);
		JSONObject order = backend.server.store.byId("healthOrders", Long.parseLong(success.getStringExtra("serviceId")));
		// A general booking stores kind 0. hdcId 11 comes from the extras, and dateTime is the
		// form's date text from the picked day.
		assertEquals(0, order.getIntValue("kind"));
		assertEquals(11, order.getLongValue("hdcId"));
		assertEquals("冠心病", order.getString("diseaseName"));
		assertEquals(text(form, R.id.hagi_txtdate), order.getString("dateTime"));
	}

	@Test
	public void expertWithNoScheduleShowsAnEmptyWeek() {
		// Doctor 4, 刘洋, has no schedule, so the time grid holds only one cell, the cell that
		// bookable skips by starting at index 1.
		AppointExpertDate dates = Screens.open(AppointExpertDate.class, expert("4", "刘洋"));
		assertEquals("刘洋", text(dates, R.id.haed_txtname));
		assertEquals(1, ((GridView) dates.findViewById(R.id.haed_gdtime)).getAdapter().getCount());
	}

	@Test
	public void uncertifiedBookingAppliesForCertificationThenGoesOn() throws Exception {
		// User 1001 logs in without certStatus being set, so the booking tap leads to CertApply
		// instead of the form.
		Backend.login("13800000001", "123456");
		AppointExpertDate dates = Screens.open(AppointExpertDate.class, expert("1", "李医生"));
		bookable(dates, R.id.haedi_txtam).performClick();
		Backend.settle();
		Screens.confirm();

		CertApply apply = Screens.next(dates, CertApply.class);
		// The application form is prefilled with the login phone. The name, ID number and both ID
		// card photos are filled before submitting.
		assertEquals("13800000001", text(apply, R.id.edt_phone));
		Screens.type(apply, R.id.edt_realname, "张三");
		Screens.type(apply, R.id.edt_idcard, "440305198805120013");
		apply.findViewById(R.id.img_idcardon).performClick();
		Screens.photo(apply);
		apply.findViewById(R.id.img_idcardback).performClick();
		Screens.photo(apply);
		Screens.tap(apply, R.id.btn_submit);
		// Submitting finishes the form with RESULT_OK. The stored cert then holds both photo URLs
		// under the server's /files/ path.
		assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
		assertTrue(apply.isFinishing());
		JSONObject cert = backend.server.store.byId("users", 1001).getJSONObject("cert");
		assertTrue(cert.getString("idCardOnUrl").startsWith(backend.server.url() + "/files/"));
		assertTrue(cert.getString("idCardBackUrl").startsWith(backend.server.url() + "/files/"));

		// A freshly opened CertResult reads back the certified state and the submitted identity.
		CertResult result = Screens.open(CertResult.class, new Intent());
		assertEquals("已认证", text(result, R.id.txt_certinfo));
		assertEquals("张三", text(result, R.id.txt_realname));
		assertEquals("440305198805120013", text(result, R.id.txt_idcard));

		// The same date screen, still open, now gets past certification to the form on a second
		// tap.
		bookable(dates, R.id.haedi_txtam).performClick();
		Backend.settle();
		Screens.confirm();
		AppointExpertInfo form = Screens.next(dates, AppointExpertInfo.class);
		Screens.tap(form, R.id.haei_btnsubmit);
		Screens.started(form, AppointSuccess.class);
	}

	@Test
	public void bookingWithoutLoginOpensLogin() {
		// With no login at all, the first tap on a bookable morning starts LoginActivity, with no
		// settle or confirm needed.
		AppointExpertDate dates = Screens.open(AppointExpertDate.class, expert("1", "李医生"));
		bookable(dates, R.id.haedi_txtam).performClick();
		Screens.started(dates, LoginActivity.class);
	}

	private void loginCertified() {
		// Marks user 1001 certified in the store first, then logs in with that user's phone
		// number.
		backend.server.store.byId("users", 1001).put("certStatus", 1);
		Backend.login("13800000001", "123456");
	}

	/** The extras AppointKindChoice passes for an expert of 南山人民医院. */
	private static Intent expert(String doctorId, String name) {
		// hospitalId, hdcId and doctorId travel as strings, while registerCount and diagnosisCount
		// are ints. upyunUrl and certifieName are left empty.
		return new Intent().putExtra("hospitalId", "1").putExtra("hdcId", "11").putExtra("doctorId", doctorId)
				.putExtra("upyunUrl", "").putExtra("doctorName", name).putExtra("doctorRank", "主任医师")
				.putExtra("hospital", "深圳市南山人民医院").putExtra("hdcName", "心血管内科").putExtra("certifieName", "")
				.putExtra("registerCount", 0).putExtra("diagnosisCount", 0);
	}

	/** The first half day (haedi_txtam: morning, haedi_txtpm: afternoon) of the shown week that can still be booked. */
	private static View bookable(AppointExpertDate dates, int half) {
		GridView grid = (GridView) dates.findViewById(R.id.haed_gdtime);
		// Index 0 is skipped, so the grid's first cell is never returned. A later cell counts as
		// bookable when its chosen half-day view reads 预约. A one-cell grid, like 刘洋's, runs the
		// loop zero times and reaches the AssertionError.
		for (int i = 1; i < grid.getAdapter().getCount(); i++) {
			View cell = Screens.row(grid, i).findViewById(half);
			if ("预约".equals(((TextView) cell).getText().toString())) {
				return cell;
			}
		}
		throw new AssertionError("no bookable half day in the first week");
	}
}
