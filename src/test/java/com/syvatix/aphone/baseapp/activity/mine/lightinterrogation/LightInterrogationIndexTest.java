/*
 * Checks that the light-consultation list shows every order and filters by status tab, using one
 * seeded order cloned into an extra answered one. The tab counts and the empty box are read from
 * the screen, and the evaluate button on a row is checked to open PublishEvaluate for that order.
 */
package com.syvatix.aphone.baseapp.activity.mine.lightinterrogation;

import static com.syvatix.aphone.baseapp.Screens.list;
import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.row;
import static com.syvatix.aphone.baseapp.Screens.shown;
import static com.syvatix.aphone.baseapp.Screens.started;
import static com.syvatix.aphone.baseapp.Screens.tap;
import static com.syvatix.aphone.baseapp.Screens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.common.PublishEvaluate;

/** My light consultations, all of them and by status, with the counts on the tabs. */
@RunWith(RobolectricTestRunner.class)
public class LightInterrogationIndexTest {
	/**
	 * The user behind this mobile owns the seeded health orders the list shows.
	 */
	@Rule
	public final Backend backend = new Backend("13800000001");

	@Test
	public void consultationsListByStatus() {
		// a third consultation, answered and waiting for the user's evaluation
		JSONObject answered = (JSONObject) backend.server.store.byId("healthOrders", 503).clone();
		answered.remove("id");
		// Status 3 is the state the evaluate tab filters for, as the test asserts below.
		answered.put("status", 3);
		backend.server.store.add("healthOrders", answered);

		// The screen needs no extras, so a null intent is passed.
		LightInterrogationIndex screen = open(LightInterrogationIndex.class, null);
		ListView list = list(screen, R.id.pv_lightinterrogation);
		// Three orders in all: the two seeded ones plus the clone.
		assertEquals(3, shown(list));
		assertEquals("1", text(screen, R.id.txt_interrogationcount));
		assertEquals("1", text(screen, R.id.txt_evaluatecount));

		tap(screen, R.id.rb_interrogationing);
		assertEquals(1, shown(list));
		assertEquals("问诊中", row(list, 0, R.id.txt_status));
		assertEquals("最近爬楼梯时胸闷气短，休息后缓解", row(list, 0, R.id.txt_describe));

		tap(screen, R.id.rb_reply);
		assertEquals(0, shown(list));
		// When a tab filters out every row, the empty box is shown instead.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.box_empty).getVisibility());

		tap(screen, R.id.rb_evaluate);
		assertEquals(1, shown(list));
		View evaluate = row(list, 0).findViewById(R.id.txt_btn);
		assertEquals(View.VISIBLE, evaluate.getVisibility());
		evaluate.performClick();
		// The evaluate button passes the clone's id as serviceId.
		assertEquals(answered.getString("id"), started(screen, PublishEvaluate.class).getStringExtra("serviceId"));
	}
}
