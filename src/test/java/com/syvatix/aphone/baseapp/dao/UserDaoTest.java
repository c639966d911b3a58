package com.syvatix.aphone.baseapp.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.user.User;

/** A dao call with the server gone carries HttpUtil's failure marker. */
@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {
	@Rule
	public final Backend backend = new Backend();

	@Test
	public void noServerGivesTheFailureMarker() {
		backend.server.stop();
		MessageBag login = new User().login("13800000001", "123456");
		assertFalse(login.isOk);
		assertEquals(102, login.status);
		assertEquals("请求失败", login.message);
	}
}
