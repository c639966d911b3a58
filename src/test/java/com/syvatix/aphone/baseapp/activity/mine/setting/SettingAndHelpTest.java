package com.syvatix.aphone.baseapp.activity.mine.setting;

import static com.syvatix.aphone.baseapp.activity.mine.MineScreens.message;
import static com.syvatix.aphone.baseapp.activity.mine.MineScreens.open;
import static com.syvatix.aphone.baseapp.activity.mine.MineScreens.tap;
import static com.syvatix.aphone.baseapp.activity.mine.MineScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.WelcomeActivity;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.util.AESEncryptor;

import standin.StandIn;

/** Settings: changing the password, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingAndHelpTest {

	private StandIn server;

	@Before
	public void setUp() {
		server = Backend.start();
		logIn("123456"); // through the login screen, which keeps the login for the next start
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static void logIn(String password) {
		LoginActivity login = open(LoginActivity.class, null);
		type(login, R.id.edt_loginmobile, "13800000001");
		type(login, R.id.edt_loginpwd, password);
		tap(login, R.id.btn_login);
		assertTrue(login.isFinishing());
	}

	private static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("passwordFile", Context.MODE_PRIVATE);
	}

	@Test
	public void changedPasswordLogsIn() throws Exception {
		SettingAndHelp settings = open(SettingAndHelp.class, null);
		settings.findViewById(R.id.txt_modifypw).performClick();
		Intent started = shadowOf(settings).getNextStartedActivity();
		assertTrue(started.getBooleanExtra("isModity", false));
		ModityPassword change = open(started);

		type(change, R.id.edt_pw, "111111");
		type(change, R.id.edt_setpwd, "654321");
		type(change, R.id.edt_repwd, "654321");
		tap(change, R.id.txt_submit);
		assertEquals("原密码错误", message());
		assertEquals("123456", server.store.byId("users", 1001).getString("password"));

		type(change, R.id.edt_pw, "123456");
		tap(change, R.id.txt_submit);
		assertTrue(change.isFinishing());
		assertEquals("654321", server.store.byId("users", 1001).getString("password"));
		assertEquals("654321", AESEncryptor.decrypt(saved().getString("password", null)));

		UserInfo.clear();
		logIn("654321");
		assertEquals(1001, UserInfo.getUserID());
	}

	@Test
	public void logoutClearsTheLoginAndTheNextStartStaysLoggedOut() {
		SettingAndHelp settings = open(SettingAndHelp.class, null);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.txt_exit).getVisibility());
		tap(settings, R.id.txt_exit);
		assertEquals(0, UserInfo.getUserID());
		assertFalse(saved().contains("password"));
		assertEquals(View.GONE, settings.findViewById(R.id.txt_exit).getVisibility());

		// the next start (not the first: no guide)
		RuntimeEnvironment.getApplication().getSharedPreferences("isFirst.ini", Context.MODE_PRIVATE).edit()
				.putBoolean("FIRST", false).commit();
		WelcomeActivity welcome = open(WelcomeActivity.class, null);
		assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, UserInfo.getUserID());
	}
}
