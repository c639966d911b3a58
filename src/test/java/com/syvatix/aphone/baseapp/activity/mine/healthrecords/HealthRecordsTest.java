/*
 * Drives the health-archive screens end to end against the test server held by the Backend rule,
 * then checks the rows that server stores. One test creates an archive through NewlyBuildRecord,
 * lists it, edits it from HealthRecordDetails and deletes it from the list. Another saves the
 * information sheet twice. A third adds a case history through AddMedicalRecord, opens it in
 * MedicalRecordDetails and deletes it. Each test taps or types on a screen, lets the app's work
 * finish, and reads the result either from the views or from backend.server.store.
 */
package com.syvatix.aphone.baseapp.activity.mine.healthrecords;

import static com.syvatix.aphone.baseapp.Screens.confirm;
import static com.syvatix.aphone.baseapp.Screens.next;
import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.pickPhoto;
import static com.syvatix.aphone.baseapp.Screens.row;
import static com.syvatix.aphone.baseapp.Screens.started;
import static com.syvatix.aphone.baseapp.Screens.tap;
import static com.syvatix.aphone.baseapp.Screens.text;
import static com.syvatix.aphone.baseapp.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.dao.common.Region;

/** Health archives from the Mine tab: an archive with its photo and region, its information sheet, its case histories. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HealthRecordsTest {
	/**
	 * The rule is built with the mobile "13800000001", and the tests treat its rows (such as
	 * archives 601 and 602) as the user's seed data.
	 */
	@Rule
	public final Backend backend = new Backend("13800000001");

	/**
	 * Runs before each test, so region data is in place before any region popup is built; the area
	 * asserted in the first test depends on it.
	 */
	@Before
	public void loadRegions() {
		new Region().init(); // as the start does
	}

	@Test
	public void archiveIsCreatedWithPhotoAndRegionListedEditedAndDeleted() throws Exception {
		// setup() takes the list screen through create, start and resume, so its first load has
		// been started before settle() is called.
		ActivityController<HealthRecordsList> listScreen = Robolectric.buildActivity(HealthRecordsList.class).setup();
		Backend.settle();
		HealthRecordsList list = listScreen.get();
		ListView rows = (ListView) list.findViewById(R.id.lv_records);
		// The seed gives this user two archives; the new archive is expected as the third row, at
		// index 2.
		assertEquals(2, rows.getAdapter().getCount());

		list.findViewById(R.id.txt_add).performClick();
		NewlyBuildRecord create = next(list, NewlyBuildRecord.class);
		type(create, R.id.edt_name, "赵敏");
		((RadioButton) create.findViewById(R.id.rb_female)).setChecked(true);
		create.findViewById(R.id.txt_birthday).performClick();
		// DatePickerDialog months count from zero, so updateDate(1992, 6, 9) is 9 July 1992, which
		// is stored as "1992-07-09".
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(1992, 6, 9);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Backend.settle();
		type(create, R.id.edt_idcard, "440305199207090021");
		type(create, R.id.edt_phonen, "13900000009");
		pickPhoto(create, R.id.img_avatar);
		create.findViewById(R.id.txt_region).performClick();
		PopupWindow regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((NumberPicker) regions.getContentView().findViewById(R.id.regionwheel)).setValue(1);
		regions.getContentView().findViewById(R.id.distance_pop_lay_confirm).performClick();
		tap(create, R.id.txt_next);

		JSONObject stored = (JSONObject) backend.server.store.table("archives").get(2);
		assertEquals("赵敏", stored.getString("realName"));
		assertEquals("1992-07-09", stored.getString("birthday"));
		assertEquals("广东省 深圳市 南山区", stored.getString("area"));
		// The female radio button is stored as sex false, and the list later shows it as "女".
		assertFalse(stored.getBooleanValue("sex"));
		// The picked photo has been uploaded to the test server, and its URL is stored under the
		// /files/photo/ path.
		assertTrue(stored.getString("photoUrl").startsWith(backend.server.url() + "/files/photo/"));
		// After the archive is saved, the form opens the details screen with the new id as a
		// string extra and then finishes itself.
		Intent details = started(create, HealthRecordDetails.class);
		assertEquals(stored.getString("id"), details.getStringExtra("id"));
		assertTrue(create.isFinishing());

		// Pausing and resuming the list makes it load again, so the count goes from 2 to 3.
		listScreen.pause().resume();
		Backend.settle();
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("赵敏", row(rows, 2, R.id.txt_name));
		assertEquals("女", row(rows, 2, R.id.txt_sex));

		// edit: the details' header opens the archive with its id
		HealthRecordDetails detailScreen = open(HealthRecordDetails.class, details);
		// Tapping the header opens the same NewlyBuildRecord form, filled from the archive whose
		// id came in the details intent.
		detailScreen.findViewById(R.id.box_head).performClick();
		NewlyBuildRecord edit = next(detailScreen, NewlyBuildRecord.class);
		assertEquals("赵敏", text(edit, R.id.edt_name));
		assertEquals("广东省 深圳市 南山区", text(edit, R.id.txt_region));
		type(edit, R.id.edt_name, "赵小敏");
		tap(edit, R.id.txt_next);
		// The server changes the stored object in place, so the reference taken before the edit
		// already holds the new name.
		assertEquals("赵小敏", stored.getString("realName"));
		// Still 3 rows, so the edit updated the archive instead of adding a new one.
		assertEquals(3, backend.server.store.table("archives").size());
		// In edit mode, saving does not open the details screen again.
		assertNull(shadowOf(edit).getNextStartedActivity());

		// delete: a long press and 确定
		listScreen.pause().resume();
		Backend.settle();
		// The long-click listener is called directly with a null view, for position 2 and id 2,
		// which is the archive made above.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 2, 2);
		confirm();
		assertEquals(2, rows.getAdapter().getCount());
		// After 确定, the server no longer has a row with that id.
		assertNull(backend.server.store.byId("archives", stored.getLongValue("id")));
	}

	@Test
	public void informationSavedTwiceChangesTheSameSheet() {
		// The id travels as a string extra, even though the store keys it as a number.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthRecordDetails.class).putExtra("id", "602");
		HealthRecordDetails details = open(HealthRecordDetails.class, intent);
		type(details, R.id.edt_heights, "160");
		type(details, R.id.edt_weights, "50");
		// Saving twice must update one sheet: the first save creates it, and the second changes
		// only the height.
		tap(details, R.id.txt_save);
		type(details, R.id.edt_heights, "162");
		tap(details, R.id.txt_save);

		// Counts every sheet tied to archive 602; a second save that inserted a new row would make
		// this 2.
		int sheets = 0;
		for (Object o : backend.server.store.table("archiveInfos")) {
			JSONObject info = (JSONObject) o;
			if (info.getLongValue("archivesId") == 602) {
				sheets++;
				// A delta of 0 asks for an exact match: 162 from the second save, and 50 kept from
				// the first.
				assertEquals(162.0, info.getDoubleValue("height"), 0);
				assertEquals(50.0, info.getDoubleValue("weight"), 0);
			}
		}
		assertEquals(1, sheets);
	}

	@Test
	public void caseHistoryIsAddedWithPhotoOpenedAndDeleted() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthRecordDetails.class).putExtra("id", "601");
		ActivityController<HealthRecordDetails> detailScreen = Robolectric.buildActivity(HealthRecordDetails.class, intent).setup();
		Backend.settle();
		HealthRecordDetails details = detailScreen.get();
		ListView cases = (ListView) details.findViewById(R.id.lv_medicalrecord);
		int before = cases.getAdapter().getCount();
		((RadioButton) details.findViewById(R.id.rb_medicalrecord)).performClick();
		details.findViewById(R.id.txt_add).performClick();

		AddMedicalRecord add = next(details, AddMedicalRecord.class);
		type(add, R.id.edt_hospital, "深圳市人民医院");
		type(add, R.id.edt_department, "心内科");
		type(add, R.id.edt_doctor, "陈医生");
		type(add, R.id.edt_disease, "高血压");
		type(add, R.id.edt_describe, "头晕一周");
		add.findViewById(R.id.txt_visitdate).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2015, 2, 5); // 2015-3-5: between the seed's 2015-04-18 and 2015-02-03
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Backend.settle();
		pickPhoto(add, R.id.img_add);
		tap(add, R.id.txt_submit);
		assertTrue(add.isFinishing());
		// The add screen finishes with RESULT_OK after submitting.
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

		// Resuming the details screen reloads the cases, so the new one is counted.
		detailScreen.pause().resume();
		Backend.settle();
		assertEquals(before + 1, cases.getAdapter().getCount());
		// The new case sorts to position 1 because of the visit date chosen above.
		assertEquals("深圳市人民医院", row(cases, 1, R.id.txt_hospital));
		// A click on row 1 opens MedicalRecordDetails, with the case id as a string extra.
		cases.performItemClick(null, 1, 1);
		Intent opened = started(details, MedicalRecordDetails.class);
		String caseId = opened.getStringExtra("id");
		// The id is parsed to a long to look the case up in the store, which confirms the single
		// uploaded picture.
		JSONObject stored = backend.server.store.byId("healthCases", Long.parseLong(caseId));
		assertEquals(1, stored.getJSONArray("pictureUrls").size());

		MedicalRecordDetails record = open(MedicalRecordDetails.class, opened);
		assertEquals("高血压", text(record, R.id.txt_disease));
		// The patient name comes from archive 601, not from the form.
		assertEquals("张三", text(record, R.id.txt_patientname));
		// One thumbnail in the grid, which matches the one picture sent.
		assertEquals(1, ((GridView) record.findViewById(R.id.gv_piclist)).getAdapter().getCount());
		record.findViewById(R.id.txt_delete).performClick();
		confirm();
		assertNull(backend.server.store.byId("healthCases", Long.parseLong(caseId)));
		// After deleting, the record screen sets RESULT_OK, which the caller can use to reload.
		assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
	}
}
