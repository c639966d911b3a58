/*
 * Logs in through LoginActivity before each test, then exercises settings. One test changes the
 * password, first with a wrong old password and then with the right one, and logs in again with
 * the new one. The other logs out and checks that a fresh start stays logged out. Results are read
 * from the server's users row, the saved login and UserInfo.
 */
package com.syvatix.aphone.baseapp.activity.mine.setting;

import static com.syvatix.aphone.baseapp.Backend.savedLogin;
import static com.syvatix.aphone.baseapp.Screens.message;
import static com.syvatix.aphone.baseapp.Screens.next;
import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.startAgain;
import static com.syvatix.aphone.baseapp.Screens.tap;
import static com.syvatix.aphone.baseapp.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.util.AESEncryptor;

/** Settings: changing the password, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingAndHelpTest {
	/**
	 * Built without a mobile, so the login comes from setUp going through the login screen.
	 */
	@Rule
	public final Backend backend = new Backend();

	@Before
	public void setUp() {
		logIn("123456"); // through the login screen, which keeps the login for the next start
	}

	/**
	 * The login screen finishing is the sign that the login succeeded.
	 */
	private static void logIn(String password) {
		LoginActivity login = open(LoginActivity.class, null);
		type(login, R.id.edt_loginmobile, "13800000001");
		type(login, R.id.edt_loginpwd, password);
		tap(login, R.id.btn_login);
		assertTrue(login.isFinishing());
	}

	@Test
	public void changedPasswordLogsIn() throws Exception {
		SettingAndHelp settings = open(SettingAndHelp.class, null);
		settings.findViewById(R.id.txt_modifypw).performClick();
		ModityPassword change = next(settings, ModityPassword.class);
		// Settings opens the password screen with isModity true, so it asks for the old password.
		assertTrue(change.getIntent().getBooleanExtra("isModity", false));

		type(change, R.id.edt_pw, "111111");
		type(change, R.id.edt_setpwd, "654321");
		type(change, R.id.edt_repwd, "654321");
		tap(change, R.id.txt_submit);
		// A wrong old password shows an error and leaves the server's password at 123456.
		assertEquals("原密码错误", message());
		assertEquals("123456", backend.server.store.byId("users", 1001).getString("password"));

		// Only the old password is retyped; the new-password fields keep their earlier text.
		type(change, R.id.edt_pw, "123456");
		tap(change, R.id.txt_submit);
		assertTrue(change.isFinishing());
		assertEquals("654321", backend.server.store.byId("users", 1001).getString("password"));
		// The saved login keeps the password AES-encrypted, and decrypting it gives the new
		// password.
		assertEquals("654321", AESEncryptor.decrypt(savedLogin().getString("password", null)));

		// The in-memory user is cleared so that the next login really checks the new password.
		UserInfo.clear();
		logIn("654321");
		assertEquals(1001, UserInfo.getUserID());
	}

	@Test
	public void logoutClearsTheLoginAndTheNextStartStaysLoggedOut() {
		SettingAndHelp settings = open(SettingAndHelp.class, null);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.txt_exit).getVisibility());
		tap(settings, R.id.txt_exit);
		// Logout resets the user id to 0, removes the saved password and hides the exit button.
		assertEquals(0, UserInfo.getUserID());
		assertFalse(savedLogin().contains("password"));
		assertEquals(View.GONE, settings.findViewById(R.id.txt_exit).getVisibility());

		// With the saved password gone, a fresh start leaves no user logged in.
		startAgain();
		assertEquals(0, UserInfo.getUserID());
	}
}
