package com.syvatix.aphone.baseapp.activity.mine.setting;

import static com.syvatix.aphone.baseapp.activity.mine.MineScreens.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;

import standin.StandIn;

/** About: the app's version, and the call box dials the service phone the server gives. */
@RunWith(RobolectricTestRunner.class)
public class AboutAppTest {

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
	public void aboutShowsTheVersionAndDialsTheServicePhone() {
		AboutApp about = open(AboutApp.class, null);
		assertEquals("版本1.0", ((TextView) about.findViewById(R.id.txt_vesion)).getText().toString());
		about.findViewById(R.id.box_call).performClick();
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + server.store.byId("settings", 1).getString("servicePhone"), dial.getDataString());
	}
}
