package com.syvatix.aphone.baseapp.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.hospital.LightChatInquiry;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.dao.hospital.HospitalInfoDao;

import standin.StandIn;

/** My messages: a doctor's reply to a consultation shows up as a badge, in its list, and is cleared. */
@RunWith(RobolectricTestRunner.class)
public class NoticeIndexTest {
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
	public void replyRaisesBadgeListsOpensAndClears() {
		// the doctor (user 1002) answers consultation 503 of user 1001, who already has one unread answer
		Backend.login("13800000002", "123456");
		assertTrue(HospitalInfoDao.getInstance().healthDoctorAddComment("503", 1, "少量多次饮水", null, null).isOk);
		UserInfo.clear();
		Backend.login("13800000001", "123456");

		NoticeIndex index = Robolectric.buildActivity(NoticeIndex.class).setup().get();
		Backend.settle();
		View imgLight = index.findViewById(R.notice.img_light);
		TextView badge = (TextView) ((ViewGroup) imgLight.getParent()).getChildAt(1);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("2", badge.getText().toString());

		index.findViewById(R.id.notice_index_boxlight).performClick();
		Intent next = shadowOf(index).getNextStartedActivity();
		assertEquals(5, next.getIntExtra("noticeType", -1));
		NoticeList list = Robolectric.buildActivity(NoticeList.class, next).setup().get();
		Backend.settle();
		assertEquals(View.GONE, badge.getVisibility());
		ListView rows = ((PullDownView) list.findViewById(R.id.notice_list_pdvnotice)).getListView();
		assertEquals(2, rows.getAdapter().getCount() - rows.getFooterViewsCount());
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals("李医生医生回复了您的问诊：少量多次饮水",
				((TextView) first.findViewById(R.id.notice_item_txtcontent)).getText().toString());
		first.performClick();
		Intent consultation = shadowOf(list).getNextStartedActivity();
		assertEquals(LightChatInquiry.class.getName(), consultation.getComponent().getClassName());
		assertEquals("503", consultation.getStringExtra("serviceId"));

		list.findViewById(R.id.notice_list_btnclear).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.commsg_dialog_btnpositive).performClick();
		Backend.settle();
		assertEquals(0, rows.getAdapter().getCount() - rows.getFooterViewsCount());
		assertEquals(View.VISIBLE, list.findViewById(R.id.notice_list_boxempty).getVisibility());
		for (Object o : server.store.table("notices")) {
			JSONObject n = (JSONObject) o;
			assertTrue(n.getLongValue("userId") != 1001 || n.getIntValue("noticeType") != 5);
		}
	}

	@Test
	public void myMessagesNeedsLogin() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag("mine");
		Backend.settle();
		main.findViewById(R.id.box_message).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		Backend.login("13800000001", "123456");
		main.findViewById(R.id.box_message).performClick();
		assertEquals(NoticeIndex.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
