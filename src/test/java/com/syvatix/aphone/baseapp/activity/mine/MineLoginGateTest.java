package com.syvatix.aphone.baseapp.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;

import standin.StandIn;

/** Logged out, the 我的 tab's boxes of these screens ask for a login; customer service opens and only its chat asks. */
@RunWith(RobolectricTestRunner.class)
public class MineLoginGateTest {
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
	public void boxesOpenLoginWhenLoggedOut() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) main.findViewById(R.id.tabhost)).setCurrentTabByTag("mine");
		Backend.settle();
		for (int box : new int[] { R.id.box_collection, R.id.box_mycommunity, R.id.box_my_register, R.id.box_doctor }) {
			main.findViewById(box).performClick();
			assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}

		main.findViewById(R.id.box_customservice).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(JKCService.class.getName(), open.getComponent().getClassName());
		JKCService service = Robolectric.buildActivity(JKCService.class, open).setup().get();
		Backend.settle();
		assertEquals("400-800-1234", ((TextView) service.findViewById(R.id.txt_servicephone)).getText().toString());
		service.findViewById(R.id.box_serves).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
	}
}
