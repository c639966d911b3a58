package com.syvatix.aphone.baseapp.activity;

import static com.syvatix.aphone.baseapp.Backend.savedLogin;
import static com.syvatix.aphone.baseapp.Screens.message;
import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.startAgain;
import static com.syvatix.aphone.baseapp.Screens.tab;
import static com.syvatix.aphone.baseapp.Screens.tap;
import static com.syvatix.aphone.baseapp.Screens.text;
import static com.syvatix.aphone.baseapp.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.user.Register_CheckValidateCode;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.util.AESEncryptor;

import standin.UserRoutes;

/** Login from the Mine tab, a wrong password, and registration (a wrong code first) through the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	/**
	 * The no-argument Backend starts each test logged out, with saved login preferences cleared.
	 */
	@Rule
	public final Backend backend = new Backend();

	@Test
	public void loginFromMineTabShowsTheUser() throws Exception {
		// The controller is kept so that the main screen can later be paused and resumed.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// Tab 3 is the one whose login button opens the login screen.
		tab(main, 3);
		main.findViewById(R.id.img_loginout).performClick();

		// Built from the intent the main screen recorded, so any extras it passed arrive as well.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		type(login, R.id.edt_loginmobile, "13800000001");
		type(login, R.id.edt_loginpwd, "123456");
		tap(login, R.id.btn_login);
		assertTrue(login.isFinishing());
		assertFalse(UserInfo.getTOKEN().isEmpty());
		assertEquals("13800000001", savedLogin().getString("mobile", null));
		// The password is stored encrypted; decrypting it gives back the typed value.
		assertEquals("123456", AESEncryptor.decrypt(savedLogin().getString("password", null)));

		// Replays the lifecycle the main screen goes through when the login screen closes; settle
		// waits for the requests it sends.
		controller.pause().resume(); // back from the login screen
		Backend.settle();
		assertEquals(View.VISIBLE, main.findViewById(R.id.box_loginin).getVisibility());
		assertEquals("张三", text(main, R.id.txt_username));
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.edt_loginmobile, "13800000001");
		type(login, R.id.edt_loginpwd, "654321");
		tap(login, R.id.btn_login);
		assertEquals("密码错误", message());
		assertFalse(login.isFinishing());
		// The user id stays 0 after a failed login.
		assertEquals(0, UserInfo.getUserID());
		assertFalse(savedLogin().contains("password"));
	}

	@Test
	public void registrationSavesTheLoginAndTheNextStartUsesIt() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.txt_register).performClick();
		type(login, R.id.edt_registermobile, "13900000009");
		type(login, R.id.edt_registerpwd, "abc123");
		// Asking for a code starts the check screen, passing the mobile and password as extras.
		tap(login, R.id.btn_getcode);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals("13900000009", next.getStringExtra("mobile"));
		assertEquals("abc123", next.getStringExtra("password"));

		Register_CheckValidateCode check = open(Register_CheckValidateCode.class, next);
		assertTrue(text(check, R.id.txt_getmobile).contains("139000****9"));
		String code = backend.server.lastCode("13900000009");
		// Picks a code that can never match: 111111 when the real code is 000000, and 000000
		// otherwise.
		type(check, R.id.edt_resetcode, code.equals("000000") ? "111111" : "000000");
		tap(check, R.id.txt_next);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(check.isFinishing());
		assertNull(UserRoutes.byMobile(backend.server, "13900000009"));

		type(check, R.id.edt_resetcode, code);
		tap(check, R.id.txt_next);
		JSONObject user = UserRoutes.byMobile(backend.server, "13900000009");
		assertNotNull(user);
		assertEquals("abc123", user.getString("password"));
		// Registration also logs the user in, so UserInfo holds the new row's id.
		assertEquals(user.getLongValue("id"), UserInfo.getUserID());
		assertTrue(check.isFinishing());
		// Both screens close once registration succeeds.
		assertTrue(login.isFinishing());
		assertEquals("13900000009", savedLogin().getString("mobile", null));
		assertEquals("abc123", AESEncryptor.decrypt(savedLogin().getString("password", null)));

		// the next start logs in with what was saved
		startAgain();
		// startAgain clears UserInfo first, so this id can only come from the saved login.
		assertEquals(user.getLongValue("id"), UserInfo.getUserID());
	}
}
