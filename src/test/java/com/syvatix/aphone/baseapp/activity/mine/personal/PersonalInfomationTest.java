/*
 * Opens the profile from the Mine tab of MainActivity and checks that it shows the server's
 * current data. It then saves a new name and avatar, checks them in the store, in UserInfo and in
 * the served image, and finally checks that the Mine tab shows the new name after a resume.
 */
package com.syvatix.aphone.baseapp.activity.mine.personal;

import static com.syvatix.aphone.baseapp.Screens.next;
import static com.syvatix.aphone.baseapp.Screens.pickPhoto;
import static com.syvatix.aphone.baseapp.Screens.tab;
import static com.syvatix.aphone.baseapp.Screens.tap;
import static com.syvatix.aphone.baseapp.Screens.text;
import static com.syvatix.aphone.baseapp.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;

/** The profile, opened from the Mine tab, shows what the server holds; a new name and avatar are kept and the tab shows the name. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalInfomationTest {
	@Rule
	public final Backend backend = new Backend("13800000001");

	@Test
	public void editedNameShowsOnTheMineTab() throws Exception {
		// MainActivity is kept as a controller so that it can be paused and resumed at the end,
		// which refreshes the username.
		ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
		Backend.settle();
		MainActivity main = mainScreen.get();
		// me is the live server row, so later reads of it see whatever the save wrote.
		JSONObject me = backend.server.store.byId("users", 1001);
		me.put("signature", "每天走两万步"); // changed on the server since the login
		// Tab index 3 is the Mine tab, which holds txt_personal.
		tab(main, 3);
		tap(main, R.id.txt_personal);

		PersonalInfomation profile = next(main, PersonalInfomation.class);
		assertEquals("张三", text(profile, R.id.edt_name));
		assertEquals("每天走两万步", text(profile, R.id.edt_signature));
		// The leading and trailing spaces are trimmed before saving, so the server gets "张三丰".
		type(profile, R.id.edt_name, "  张三丰 ");
		pickPhoto(profile, R.id.img_avatar);
		tap(profile, R.id.txt_save);
		assertEquals("张三丰", me.getString("realName"));
		assertTrue(me.getString("upyunPhotoUrl").startsWith(backend.server.url() + "/files/photo/"));
		// UserInfo keeps the same avatar URL as the server, so other screens show the new photo.
		assertEquals(me.getString("upyunPhotoUrl"), UserInfo.getAvatar());
		// The image is fetched back from the server to check what was actually uploaded, not what
		// was picked.
		byte[] served = Backend.fetch(me.getString("upyunPhotoUrl"));
		Bitmap avatar = BitmapFactory.decodeByteArray(served, 0, served.length);
		assertEquals("AddPhoto crops the avatar square", avatar.getWidth(), avatar.getHeight());

		// The resume refreshes the Mine tab, which then shows the saved name.
		mainScreen.pause().resume();
		Backend.settle();
		assertEquals("张三丰", text(main, R.id.txt_username));
	}
}
