/*
 * Builds MainActivity and switches to tab index 3. While logged out, each listed box must start
 * LoginActivity, while customer service opens its own screen and only its chat box asks for a
 * login. After logging in, the message box starts NoticeIndex instead.
 */
package com.syvatix.aphone.baseapp.activity.mine;

import static com.syvatix.aphone.baseapp.Screens.next;
import static com.syvatix.aphone.baseapp.Screens.started;
import static com.syvatix.aphone.baseapp.Screens.tab;
import static com.syvatix.aphone.baseapp.Screens.text;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.common.NoticeIndex;

/**
 * Logged out, the 我的 tab's boxes of these screens ask for a login (my messages opens once logged in); customer
 * service opens and only its chat asks.
 */
@RunWith(RobolectricTestRunner.class)
public class MineLoginGateTest {
	@Rule
	public final Backend backend = new Backend();

	@Test
	public void boxesOpenLoginWhenLoggedOut() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		tab(main, 3);
		// started is checked after each click, so every box in the array must start LoginActivity
		// by itself.
		for (int box : new int[] { R.id.box_collection, R.id.box_mycommunity, R.id.box_my_register, R.id.box_doctor,
				R.id.box_message }) {
			main.findViewById(box).performClick();
			started(main, LoginActivity.class);
		}

		main.findViewById(R.id.box_customservice).performClick();
		JKCService service = next(main, JKCService.class);
		assertEquals("400-800-1234", text(service, R.id.txt_servicephone));
		service.findViewById(R.id.box_serves).performClick();
		started(service, LoginActivity.class);

		// Logging in on the same MainActivity changes where the message box leads, without
		// rebuilding the screen.
		Backend.login("13800000001", "123456");
		main.findViewById(R.id.box_message).performClick();
		started(main, NoticeIndex.class);
	}
}
