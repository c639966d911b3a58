package com.syvatix.aphone.baseapp.activity.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class FreedomForumTest {
	private StandIn server;

	@Before
	public void setUp() {
		server = Backend.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Not logged in, 发帖 in the free forum opens the login screen instead of the editor. */
	@Test
	public void publishNeedsLogin() {
		FreedomForum forum = Robolectric.buildActivity(FreedomForum.class).setup().get();
		Backend.settle();
		forum.findViewById(R.id.img_publish).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(forum).getNextStartedActivity().getComponent().getClassName());
	}
}
