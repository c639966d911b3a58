package com.syvatix.aphone.baseapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.mine.MineScreens;
import com.syvatix.aphone.baseapp.activity.user.Register_CheckValidateCode;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.util.AESEncryptor;

import standin.StandIn;

/** Login from the Mine tab, a wrong password, and registration through the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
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
	public void loginFromMineTabShowsTheUser() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		((TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
		Backend.settle();
		main.findViewById(R.id.img_loginout).performClick();

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		type(login, R.id.edt_loginmobile, "13800000001");
		type(login, R.id.edt_loginpwd, "123456");
		login.findViewById(R.id.btn_login).performClick();
		Backend.settle();
		assertTrue(login.isFinishing());
		SharedPreferences saved = prefs();
		assertEquals("13800000001", saved.getString("mobile", null));
		assertEquals("123456", AESEncryptor.decrypt(saved.getString("password", null)));
		assertEquals("1001", JPushInterface.getAlias());
		assertEquals("1001", EMChatManager.getInstance().getCurrentUser());

		controller.pause().resume(); // back from the login screen
		Backend.settle();
		assertEquals(View.VISIBLE, main.findViewById(R.id.box_loginin).getVisibility());
		assertEquals("张三", ((TextView) main.findViewById(R.id.txt_username)).getText().toString());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.edt_loginmobile, "13800000001");
		type(login, R.id.edt_loginpwd, "654321");
		login.findViewById(R.id.btn_login).performClick();
		Backend.settle();
		assertEquals("密码错误", MineScreens.message());
		assertFalse(login.isFinishing());
		assertEquals(0, UserInfo.getUserID());
		assertFalse(prefs().contains("password"));
	}

	@Test
	public void registrationSavesTheLoginAndTheNextStartUsesIt() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.txt_register).performClick();
		type(login, R.id.edt_registermobile, "13900000009");
		type(login, R.id.edt_registerpwd, "abc123");
		login.findViewById(R.id.btn_getcode).performClick();
		Backend.settle();
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals("13900000009", next.getStringExtra("mobile"));
		assertEquals("abc123", next.getStringExtra("password"));

		Register_CheckValidateCode check = Robolectric.buildActivity(Register_CheckValidateCode.class, next).setup().get();
		type(check, R.id.edt_resetcode, server.lastCode("13900000009"));
		check.findViewById(R.id.txt_next).performClick();
		Backend.settle();
		JSONObject user = null;
		for (Object o : server.store.table("users")) {
			if ("13900000009".equals(((JSONObject) o).getString("mobile"))) {
				user = (JSONObject) o;
			}
		}
		assertNotNull(user);
		assertEquals("abc123", user.getString("password"));
		assertTrue(check.isFinishing());
		assertTrue(login.isFinishing());
		assertEquals("13900000009", prefs().getString("mobile", null));
		assertEquals("abc123", AESEncryptor.decrypt(prefs().getString("password", null)));

		// the next start logs in with what was saved
		UserInfo.clear();
		RuntimeEnvironment.getApplication().getSharedPreferences("isFirst.ini", Context.MODE_PRIVATE).edit()
				.putBoolean("FIRST", false).commit();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Backend.settle();
		assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		assertEquals(user.getLongValue("id"), UserInfo.getUserID());
	}

	private static void type(android.app.Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("passwordFile", Context.MODE_PRIVATE);
	}
}
