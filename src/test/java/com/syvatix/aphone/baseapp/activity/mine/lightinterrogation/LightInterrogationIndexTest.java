package com.syvatix.aphone.baseapp.activity.mine.lightinterrogation;

import static com.syvatix.aphone.baseapp.activity.mine.MineScreens.open;
import static com.syvatix.aphone.baseapp.activity.mine.MineScreens.row;
import static com.syvatix.aphone.baseapp.activity.mine.MineScreens.rows;
import static com.syvatix.aphone.baseapp.activity.mine.MineScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.common.PublishEvaluate;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import standin.StandIn;

/** My light consultations, all of them and by status, with the counts on the tabs. */
@RunWith(RobolectricTestRunner.class)
public class LightInterrogationIndexTest {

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
	public void consultationsListByStatus() {
		// a third consultation, answered and waiting for the user's evaluation
		JSONObject answered = (JSONObject) server.store.byId("healthOrders", 503).clone();
		answered.remove("id");
		answered.put("status", 3);
		server.store.add("healthOrders", answered);

		LightInterrogationIndex screen = open(LightInterrogationIndex.class, null);
		ListView list = ((PullDownView) screen.findViewById(R.id.pv_lightinterrogation)).getListView();
		assertEquals(3, rows(list).getCount());
		assertEquals("1", ((TextView) screen.findViewById(R.id.txt_interrogationcount)).getText().toString());
		assertEquals("1", ((TextView) screen.findViewById(R.id.txt_evaluatecount)).getText().toString());

		tap(screen, R.id.rb_interrogationing);
		assertEquals(1, rows(list).getCount());
		assertEquals("问诊中", row(list, 0, R.id.txt_status));
		assertEquals("最近爬楼梯时胸闷气短，休息后缓解", row(list, 0, R.id.txt_describe));

		tap(screen, R.id.rb_reply);
		assertEquals(0, rows(list).getCount());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.box_empty).getVisibility());

		tap(screen, R.id.rb_evaluate);
		assertEquals(1, rows(list).getCount());
		View evaluate = rows(list).getView(0, null, list).findViewById(R.id.txt_btn);
		assertEquals(View.VISIBLE, evaluate.getVisibility());
		evaluate.performClick();
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(PublishEvaluate.class.getName(), started.getComponent().getClassName());
		assertEquals(answered.getString("id"), started.getStringExtra("serviceId"));
	}
}
