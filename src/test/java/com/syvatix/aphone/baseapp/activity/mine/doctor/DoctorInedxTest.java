package com.syvatix.aphone.baseapp.activity.mine.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.hospital.LightChatInquiry;
import com.syvatix.aphone.baseapp.activity.mine.Rows;
import com.syvatix.aphone.baseapp.dao.find.Forum;

import standin.StandIn;

/** The doctor account 李医生 (user 1002, doctor 1) opens its area: fans, patients with their records, consultations. */
@RunWith(RobolectricTestRunner.class)
public class DoctorInedxTest {
	private StandIn server;

	@Before
	public void setUp() {
		server = Backend.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The doctor's home, then the screen one of its boxes opens, loaded. */
	private <T extends Activity> T openFromHome(int box, Class<T> screen) {
		Backend.login("13800000002", "123456");
		DoctorInedx home = Robolectric.buildActivity(DoctorInedx.class).setup().get();
		Backend.settle();
		assertEquals("李医生", text(home, R.id.txt_username));
		home.findViewById(box).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T next = Robolectric.buildActivity(screen, intent).setup().get();
		Backend.settle();
		return next;
	}

	@Test
	public void fansShowAUserWhoFollowsTheDoctor() {
		Backend.login("13800000001", "123456");
		assertTrue(Forum.getInstance().FocusHealthCollect("1", 0).isOk);
		FansList fans = openFromHome(R.id.box_fans, FansList.class);
		assertEquals("粉丝", text(fans, R.id.txt_title));
		ListView list = Rows.list(fans, R.id.pv_fans);
		assertEquals(1, list.getCount() - list.getFooterViewsCount());
		assertTrue(Rows.row(list, 0), Rows.row(list, 0).startsWith("张三|"));
	}

	@Test
	public void patientsOpenTheirRecords() {
		PatientList patients = openFromHome(R.id.box_archives, PatientList.class);
		ListView list = Rows.list(patients, R.id.pv_fans);
		assertEquals(1, list.getCount() - list.getFooterViewsCount());
		assertTrue(Rows.row(list, 0), Rows.row(list, 0).startsWith("张三|"));
		Rows.tap(list, 0);
		Intent open = shadowOf(patients).getNextStartedActivity();
		assertEquals("601", open.getStringExtra("archivesId"));
		PatientDetails details = Robolectric.buildActivity(PatientDetails.class, open).setup().get();
		Backend.settle();
		assertEquals("张三", text(details, R.id.txt_patientname));
		assertEquals("身高:175.0cm    体重:70.5kg    已婚", text(details, R.id.txt_patientdata));
		// only the record the patient shares (status 1) reaches the doctor
		ListView records = (ListView) details.findViewById(R.id.lv_record);
		assertEquals(1, records.getCount());
		assertEquals("原发性高血压（1级）", ((TextView) records.getChildAt(0).findViewById(R.id.txt_disease)).getText().toString());
	}

	@Test
	public void consultationAddressedToTheDoctorOpensTheChat() {
		InterrogationList consultations = openFromHome(R.id.box_light_interrogation, InterrogationList.class);
		assertEquals("1", text(consultations, R.id.txt_interrogationcount));
		ListView list = Rows.list(consultations, R.id.pv_lightinterrogation);
		assertEquals(1, list.getCount() - list.getFooterViewsCount());
		assertTrue(Rows.row(list, 0), Rows.row(list, 0).startsWith("张三|") && Rows.row(list, 0).contains("|问诊中|"));
		Rows.tap(list, 0);
		Intent chat = shadowOf(consultations).getNextStartedActivity();
		assertEquals(LightChatInquiry.class.getName(), chat.getComponent().getClassName());
		assertEquals("503", chat.getStringExtra("serviceId"));
		assertTrue(chat.getBooleanExtra("doctorAndUser", false));
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
