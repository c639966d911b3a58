/*
 * Creates an unread reply notice through the DAO while logged in as the doctor, then checks it as
 * the patient across NoticeIndex and NoticeList. The order is required: the reply is posted first,
 * the cached user is cleared and the login switched, and only then is the index opened so its
 * badge counts the new notice. Opening the list hides the badge, and a row click starts the
 * consultation chat. Clearing empties both the shown list and the server's type-5 notices for user
 * 1001.
 */
package com.syvatix.aphone.baseapp.activity.common;

import static com.syvatix.aphone.baseapp.Screens.confirm;
import static com.syvatix.aphone.baseapp.Screens.list;
import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.row;
import static com.syvatix.aphone.baseapp.Screens.shown;
import static com.syvatix.aphone.baseapp.Screens.started;
import static com.syvatix.aphone.baseapp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.hospital.LightChatInquiry;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.hospital.HospitalInfoDao;

/** My messages: a doctor's reply to a consultation shows up as a badge, in its list, and is cleared. */
@RunWith(RobolectricTestRunner.class)
public class NoticeIndexTest {
	@Rule
	public final Backend backend = new Backend();

	@Test
	public void replyRaisesBadgeListsOpensAndClears() {
		// the doctor (user 1002) answers consultation 503 of user 1001, who already has one unread answer
		Backend.login("13800000002", "123456");
		// isOk shows the server accepted the comment, so the notice exists before the index reads
		// its counts.
		assertTrue(HospitalInfoDao.getInstance().healthDoctorAddComment("503", 1, "少量多次饮水", null, null).isOk);
		// Drops the doctor's cached identity so the next login takes effect cleanly.
		UserInfo.clear();
		Backend.login("13800000001", "123456");

		NoticeIndex index = open(NoticeIndex.class, null);
		View imgLight = index.findViewById(R.notice.img_light);
		// The badge is found as child 1 of the image's parent, so reordering that group's children
		// breaks this lookup.
		TextView badge = (TextView) ((ViewGroup) imgLight.getParent()).getChildAt(1);
		assertEquals(View.VISIBLE, badge.getVisibility());
		// One earlier unread answer plus the new reply gives 2.
		assertEquals("2", badge.getText().toString());

		index.findViewById(R.id.notice_index_boxlight).performClick();
		Intent next = shadowOf(index).getNextStartedActivity();
		// Type 5 is the same notice type that the final store check filters on.
		assertEquals(5, next.getIntExtra("noticeType", -1));
		NoticeList notices = open(NoticeList.class, next);
		// This is the same badge view read from the index, and it is hidden once the list has
		// opened.
		assertEquals(View.GONE, badge.getVisibility());
		ListView rows = list(notices, R.id.notice_list_pdvnotice);
		assertEquals(2, shown(rows));
		View first = row(rows, 0);
		assertEquals("李医生医生回复了您的问诊：少量多次饮水", text(first, R.id.notice_item_txtcontent));
		first.performClick();
		assertEquals("503", started(notices, LightChatInquiry.class).getStringExtra("serviceId"));

		notices.findViewById(R.id.notice_list_btnclear).performClick();
		// The list empties only after the confirmation step.
		confirm();
		assertEquals(0, shown(rows));
		assertEquals(View.VISIBLE, notices.findViewById(R.id.notice_list_boxempty).getVisibility());
		// Each remaining notice must belong to another user or have another type, so other users'
		// notices are allowed to stay.
		for (Object o : backend.server.store.table("notices")) {
			JSONObject n = (JSONObject) o;
			assertTrue(n.getLongValue("userId") != 1001 || n.getIntValue("noticeType") != 5);
		}
	}
}
