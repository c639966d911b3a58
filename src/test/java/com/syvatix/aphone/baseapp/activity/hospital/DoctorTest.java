/*
 * Covers doctor search, following a doctor, and how comment rows bind their ratings. The search
 * test narrows one list first by keyword and then by a department picked from a popup's tabs.
 * names collects the doctor names shown. reusedRowStars rebinds an existing row to another comment
 * to see whether stale stars stay behind.
 */
package com.syvatix.aphone.baseapp.activity.hospital;

import static com.syvatix.aphone.baseapp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TabWidget;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.Screens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Finding a doctor and his profile page. */
@RunWith(RobolectricTestRunner.class)
public class DoctorTest {
	@Rule
	public final Backend backend = new Backend();

	@Test
	public void searchDoctorsByKeywordAndByDepartment() {
		ChooseADoctor search = Screens.open(ChooseADoctor.class, new Intent());
		ListView list = Screens.list(search, R.id.pulldownview);
		// With no filter, all four doctors are listed, in this order.
		assertEquals(Arrays.asList("李医生", "王芳", "刘洋", "陈静"), names(list));

		Screens.type(search, R.id.edt_search, "妇科");
		Screens.tap(search, R.id.img_search);
		assertEquals(Arrays.asList("王芳"), names(list));

		// The keyword is cleared and searched again before the department filter, so the filter
		// applies to the full list and not to 妇科's single result.
		Screens.type(search, R.id.edt_search, "");
		Screens.tap(search, R.id.img_search);
		Screens.tap(search, R.id.box_keshi);
		// The department picker is a popup window, reached through the application's shadow as the
		// latest one shown.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView subs = (ListView) popup.getContentView().findViewById(R.id.list_search);
		assertEquals("消化内科", text(Screens.row(subs, 1), R.id.txt_name));
		TabWidget tabs = (TabWidget) popup.getContentView().findViewById(android.R.id.tabs);
		// The fourth tab's width is checked to equal the whole tab bar's width before it is
		// tapped.
		assertEquals(tabs.getWidth(), tabs.getChildTabViewAt(3).getWidth());
		tabs.getChildTabViewAt(3).performClick();
		assertEquals("小儿内科", text(Screens.row(subs, 0), R.id.txt_name));
		// Picking 小儿内科 reloads the doctor list, which needs settle before the list shows only 陈静.
		subs.performItemClick(Screens.row(subs, 0), 0, 0);
		Backend.settle();
		assertEquals(Arrays.asList("陈静"), names(list));
	}

	@Test
	public void followDoctorAndReadTheWholeIntroduction() {
		Backend.login("13800000001", "123456");
		// Logged in as user 1001, the doctor page shows 关注 until box_translate is tapped.
		DoctorDetails doctor = Screens.open(DoctorDetails.class, new Intent().putExtra("doctorId", "1"));
		assertEquals("关注", text(doctor, R.id.txt_guanzhu));
		Screens.tap(doctor, R.id.box_translate);
		assertEquals("已关注", text(doctor, R.id.txt_guanzhu));
		// The stored focus record carries type 0 for a doctor and the doctor id as a string.
		JSONObject focus = backend.last("focus");
		assertEquals(1001, focus.getLongValue("userId"));
		assertEquals(0, focus.getIntValue("type"));
		assertEquals("1", focus.getString("objectId"));

		String introduction = backend.server.store.byId("doctors", 1).getString("introduction");
		// The page first shows the first 29 characters of the stored introduction followed by
		// "...". Tapping box_ckqb then shows the text in full.
		assertEquals(introduction.substring(0, 29) + "...", text(doctor, R.id.txt_introduction));
		doctor.findViewById(R.id.box_ckqb).performClick();
		assertEquals(introduction, text(doctor, R.id.txt_introduction));
	}

	@Test
	public void commentRowsShowOnlyTheirOwnStars() {
		// Copies order 504 through a JSON round trip into order 505, whose comment carries no star
		// rating. The doctor 2 page then lists one rated comment and one unrated comment.
		JSONObject unrated = JSONObject.parseObject(backend.server.store.byId("healthOrders", 504).toJSONString());
		unrated.put("id", 505);
		unrated.put("commentInfo", JSONObject.parseObject("{\"content\": \"还行\", \"dateString\": \"2015-06-03 12:00:00\"}"));
		backend.server.store.add("healthOrders", unrated);
		DoctorDetails doctor = Screens.open(DoctorDetails.class, new Intent().putExtra("doctorId", "2"));
		// Both the doctor page and the full comment list must reset the stars when a row is
		// reused, giving 0 for the unrated comment.
		assertEquals(0, reusedRowStars((ListView) doctor.findViewById(R.id.pulldownview)), 0);
		Screens.tap(doctor, R.id.box_comment_ckqb);
		HospitalCommentMore more = Screens.next(doctor, HospitalCommentMore.class);
		assertEquals(0, reusedRowStars(Screens.list(more, R.id.comment_listview)), 0);
	}

	/** The first stars of the unrated second comment, bound into the rated first comment's row. */
	private static float reusedRowStars(ListView list) {
		// Row 0 is the rated comment with five stars. Passing it as convertView for position 1
		// makes the adapter rebind that same view, so any star left unreset would still read 5.
		View row = Screens.row(list, 0);
		assertEquals(5, ((RatingBar) row.findViewById(R.id.tabar_star1)).getRating(), 0);
		return ((RatingBar) list.getAdapter().getView(1, row, list).findViewById(R.id.tabar_star1)).getRating();
	}

	/** The doctors' names the list shows. */
	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		// Reads txt_name from each row the list shows, in order.
		for (int i = 0; i < Screens.shown(list); i++) {
			names.add(Screens.row(list, i, R.id.txt_name));
		}
		return names;
	}
}
