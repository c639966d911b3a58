package com.syvatix.aphone.baseapp.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.find.PediatricObstetrics;
import com.syvatix.aphone.baseapp.activity.hospital.DoctorDetails;
import com.syvatix.aphone.baseapp.dao.find.Forum;

import standin.StandIn;

/** 张三 follows doctor 李医生 and the 儿科 board; both show in their tabs of 关注与收藏 and open their screens. */
@RunWith(RobolectricTestRunner.class)
public class AttentionAndCollectionTest {
	private StandIn server;

	@Before
	public void setUp() {
		server = Backend.start();
		Backend.login("13800000001", "123456");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void followedDoctorAndBoardShowInTheirTabs() {
		assertTrue(Forum.getInstance().FocusHealthCollect("1", 0).isOk);
		assertTrue(Forum.getInstance().FocusHealthCollect("19200", 1).isOk);
		AttentionAndCollection screen = Robolectric.buildActivity(AttentionAndCollection.class).setup().get();
		Backend.settle();
		ListView list = Rows.list(screen, R.id.forum_pulllist);
		assertEquals(1, list.getCount() - list.getFooterViewsCount());
		assertTrue(Rows.row(list, 0), Rows.row(list, 0).startsWith("李医生|主任医师|"));
		Rows.tap(list, 0);
		Intent doctor = shadowOf(screen).getNextStartedActivity();
		assertEquals(DoctorDetails.class.getName(), doctor.getComponent().getClassName());
		assertEquals("1", doctor.getStringExtra("doctorId"));

		screen.findViewById(R.id.rb_attentionplate).performClick();
		Backend.settle();
		assertEquals("儿科|", Rows.row(list, 0));
		Rows.tap(list, 0);
		Intent board = shadowOf(screen).getNextStartedActivity();
		assertEquals(PediatricObstetrics.class.getName(), board.getComponent().getClassName());
		assertEquals(19200, board.getIntExtra("discoveryType", 0));
	}
}
