package com.syvatix.aphone.baseapp.activity.mine.personal;

import static com.syvatix.aphone.baseapp.activity.mine.MineScreens.open;
import static com.syvatix.aphone.baseapp.activity.mine.MineScreens.pickPhoto;
import static com.syvatix.aphone.baseapp.activity.mine.MineScreens.tap;
import static com.syvatix.aphone.baseapp.activity.mine.MineScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.dao.common.Base;

import standin.StandIn;

/** The profile, opened from the Mine tab: a new name and avatar are kept and the tab shows the new name. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalInfomationTest {

	private StandIn server;

	@Before
	public void setUp() {
		server = Backend.start();
		Backend.login("13800000001", "123456");
		new Base().getUpyun();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void editedNameShowsOnTheMineTab() throws Exception {
		ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
		Backend.settle();
		MainActivity main = mainScreen.get();
		((TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
		tap(main, R.id.txt_personal);

		PersonalInfomation profile = open(shadowOf(main).getNextStartedActivity());
		assertEquals("张三", ((EditText) profile.findViewById(R.id.edt_name)).getText().toString());
		type(profile, R.id.edt_name, "张三丰");
		pickPhoto(profile, R.id.img_avatar);
		tap(profile, R.id.txt_save);
		JSONObject me = server.store.byId("users", 1001);
		assertEquals("张三丰", me.getString("realName"));
		assertTrue(me.getString("upyunPhotoUrl").startsWith(server.url() + "/files/photo/"));
		try (InputStream in = new URL(me.getString("upyunPhotoUrl")).openStream()) {
			Bitmap avatar = BitmapFactory.decodeStream(in);
			assertEquals("AddPhoto crops the avatar square", avatar.getWidth(), avatar.getHeight());
		}

		mainScreen.pause().resume();
		Backend.settle();
		assertEquals("张三丰", ((TextView) main.findViewById(R.id.txt_username)).getText().toString());
	}
}
