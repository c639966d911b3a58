package com.syvatix.aphone.baseapp.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.SoftUpdateInfo;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.common.Base;
import com.syvatix.aphone.baseapp.dao.user.User;

import standin.StandIn;
import standin.UserRoutes;

/** The user dao and the start-up calls against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {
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
	public void registerThenLoginFillsUserInfo() {
		String mobile = "13900000009";
		assertTrue(new User().getValidateCode(mobile, 0).isOk);
		String code = server.lastCode(mobile);
		assertTrue(new User().checkValidateCode(mobile, code).isOk);
		assertTrue(new User().AddUser(mobile, "654321", code).isOk);
		long id = UserRoutes.byMobile(server, mobile).getLongValue("id");
		assertEquals(id, UserInfo.getUserID());

		UserInfo.clear();
		assertTrue(new User().login(mobile, "654321").isOk);
		assertEquals(id, UserInfo.getUserID());
		assertFalse(UserInfo.getTOKEN().isEmpty());

		server.store.byId("users", id).put("realName", "王五");
		assertTrue(new User().getBasicUserInfo(id, true).isOk);
		assertEquals("王五", UserInfo.getRealName());
	}

	@Test
	public void wrongPasswordAndWrongCodeCarryTheServersMessage() {
		MessageBag login = new User().login("13800000001", "wrong1");
		assertFalse(login.isOk);
		assertEquals("密码错误", login.message);
		assertEquals(0, UserInfo.getUserID());

		String mobile = "13900000008";
		new User().getValidateCode(mobile, 0);
		String wrong = server.lastCode(mobile).equals("000000") ? "111111" : "000000";
		MessageBag check = new User().checkValidateCode(mobile, wrong);
		assertFalse(check.isOk);
		assertEquals("验证码错误", check.message);
	}

	@Test
	public void versionCheckFillsSoftUpdateInfo() {
		assertTrue(new Base().versionCheck(0, 0).isOk);
		assertEquals(1, SoftUpdateInfo.getStatus());
		assertEquals(1, SoftUpdateInfo.getSequence());
		assertEquals(server.url(), SoftUpdateInfo.getDownload());

		assertTrue(new Base().versionCheck(1, 0).isOk);
		assertEquals(0, SoftUpdateInfo.getStatus());
	}

	@Test
	public void noServerGivesTheFailureMarker() {
		server.stop();
		MessageBag login = new User().login("13800000001", "123456");
		assertFalse(login.isOk);
		assertEquals(102, login.status);
		assertEquals("请求失败", login.message);
	}

	@Test
	public void avatarUploadIsServedBack() throws Exception {
		Backend.login("13800000001", "123456");
		File picture = File.createTempFile("avatar", ".png");
		byte[] bytes = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4 };
		Files.write(picture.toPath(), bytes);

		assertTrue(new User().UpdateUserInfo("张三丰", false, picture.getPath(), "", "太极", "1990-01-02", "", "z@example.com").isOk);
		JSONObject row = server.store.byId("users", 1001);
		assertEquals("张三丰", row.getString("realName"));
		assertEquals(UserInfo.getAvatar(), row.getString("upyunPhotoUrl"));
		assertNotEquals("", UserInfo.getAvatar());
		try (InputStream in = new URL(UserInfo.getAvatar()).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			assertArrayEquals(bytes, out.toByteArray());
		}
	}
}
