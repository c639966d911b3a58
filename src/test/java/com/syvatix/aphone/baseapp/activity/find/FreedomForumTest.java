package com.syvatix.aphone.baseapp.activity.find;

import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.started;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class FreedomForumTest {
	@Rule
	public final Backend backend = new Backend();

	/** Not logged in, 发帖 in the free forum opens the login screen instead of the editor. */
	@Test
	public void publishNeedsLogin() {
		FreedomForum forum = open(FreedomForum.class, null);
		forum.findViewById(R.id.img_publish).performClick();
		started(forum, LoginActivity.class);
	}
}
