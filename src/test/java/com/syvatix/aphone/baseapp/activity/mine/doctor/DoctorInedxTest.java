/*
 * Logs in as the doctor account, opens its home, then follows one box to the fans, patients or
 * consultations screen and checks what it lists. openFromHome does that login and navigation, so
 * anything another user must do first, as in the fans test, has to happen before the call. Store
 * edits and DAO calls seed the cases that the lists show.
 */
package com.syvatix.aphone.baseapp.activity.mine.doctor;

import static com.syvatix.aphone.baseapp.Screens.list;
import static com.syvatix.aphone.baseapp.Screens.next;
import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.rowTexts;
import static com.syvatix.aphone.baseapp.Screens.shown;
import static com.syvatix.aphone.baseapp.Screens.started;
import static com.syvatix.aphone.baseapp.Screens.tap;
import static com.syvatix.aphone.baseapp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.hospital.HistoricahInquiry;
import com.syvatix.aphone.baseapp.activity.hospital.LightChatInquiry;
import com.syvatix.aphone.baseapp.dao.find.Forum;

/** The doctor account 李医生 (user 1002, doctor 1) opens its area: fans, patients with their records, consultations. */
@RunWith(RobolectricTestRunner.class)
public class DoctorInedxTest {
	@Rule
	public final Backend backend = new Backend();

	/** The doctor's home, then the screen one of its boxes opens, loaded. */
	private <T extends Activity> T openFromHome(int box, Class<T> screen) {
		// This login comes after anything the test did as another user, so the doctor is the
		// current user when the home opens.
		Backend.login("13800000002", "123456");
		DoctorInedx home = open(DoctorInedx.class, null);
		assertEquals("李医生", text(home, R.id.txt_username));
		home.findViewById(box).performClick();
		return next(home, screen);
	}

	@Test
	public void fansShowAUserWhoFollowsTheDoctor() {
		Backend.login("13800000001", "123456");
		// 张三 follows doctor 1 before the doctor logs in, which gives exactly one fan.
		assertTrue(Forum.getInstance().FocusHealthCollect("1", 0).isOk);
		FansList fans = openFromHome(R.id.box_fans, FansList.class);
		assertEquals("粉丝", text(fans, R.id.txt_title));
		ListView list = list(fans, R.id.pv_fans);
		assertEquals(1, shown(list));
		assertTrue(rowTexts(list, 0), rowTexts(list, 0).startsWith("张三|"));
	}

	@Test
	public void patientsOpenTheirRecords() {
		PatientList patients = openFromHome(R.id.box_archives, PatientList.class);
		ListView list = list(patients, R.id.pv_fans);
		assertEquals(1, shown(list));
		assertTrue(rowTexts(list, 0), rowTexts(list, 0).startsWith("张三|"));
		tap(list, 0);
		Intent opened = started(patients, PatientDetails.class);
		// The patient row opens record 601, the same archive the consultation test shares below.
		assertEquals("601", opened.getStringExtra("archivesId"));
		PatientDetails details = open(PatientDetails.class, opened);
		assertEquals("张三", text(details, R.id.txt_patientname));
		// Height and weight are shown with one decimal place and units, joined with marital status
		// by four spaces.
		assertEquals("身高:175.0cm    体重:70.5kg    已婚", text(details, R.id.txt_patientdata));
		// only the record the patient shares (status 1) reaches the doctor
		ListView records = (ListView) details.findViewById(R.id.lv_record);
		assertEquals(1, records.getCount());
		assertEquals("原发性高血压（1级）", text(records.getChildAt(0), R.id.txt_disease));
	}

	@Test
	public void consultationAddressedToTheDoctorOpensTheChatAndThePatientsPublicHistory() {
		// 张三's consultation with 王芳 about the same record, shared
		backend.server.store.byId("healthOrders", 504).fluentPut("archivesId", 601).put("isPublic", true);
		InterrogationList consultations = openFromHome(R.id.box_light_interrogation, InterrogationList.class);
		// One consultation is addressed to this doctor, and its row shows the state 问诊中.
		assertEquals("1", text(consultations, R.id.txt_interrogationcount));
		ListView list = list(consultations, R.id.pv_lightinterrogation);
		assertEquals(1, shown(list));
		assertTrue(rowTexts(list, 0), rowTexts(list, 0).startsWith("张三|") && rowTexts(list, 0).contains("|问诊中|"));
		tap(list, 0);
		Intent chat = started(consultations, LightChatInquiry.class);
		// The consultation is order 503, opened in chat with doctorAndUser set to true.
		assertEquals("503", chat.getStringExtra("serviceId"));
		assertTrue(chat.getBooleanExtra("doctorAndUser", false));

		LightChatInquiry thread = open(LightChatInquiry.class, chat);
		tap(thread, R.id.box_history);
		HistoricahInquiry history = next(thread, HistoricahInquiry.class);
		list = list(history, R.id.listview);
		// The patient's public history shows two consultations. Row 1 opens one of them,
		// identified by its description.
		assertEquals(2, shown(list));
		tap(list, 1);
		assertEquals("白带增多伴瘙痒一周", text(next(history, LightChatInquiry.class), R.id.txt_description));
	}
}
