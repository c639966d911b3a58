/*
 * Calls User.login directly, with the server stopped and then with no network, and checks that
 * each failure comes back as a MessageBag. Each bag has isOk false and its own status and message:
 * 102 "请求失败" when the server is gone, 103 "网络不可用" when there is no network.
 */
package com.syvatix.aphone.baseapp.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.user.User;

/** A dao call with the server gone, or with no network, carries HttpUtil's failure marker as JsonParser reads it. */
@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {
	/**
	 * Built without a mobile, since the test calls login itself.
	 */
	@Rule
	public final Backend backend = new Backend();

	@Test
	public void noServerOrNoNetworkGivesTheFailureMarker() {
		// The server is stopped, so the request fails and gives status 102.
		backend.server.stop();
		MessageBag login = new User().login("13800000001", "123456");
		assertFalse(login.isOk);
		assertEquals(102, login.status);
		assertEquals("请求失败", login.message);

		// With no active network the call gives the separate 103 marker, which shows a different
		// path from a failed request.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		MessageBag offline = new User().login("13800000001", "123456");
		assertFalse(offline.isOk);
		assertEquals(103, offline.status);
		assertEquals("网络不可用", offline.message);
	}
}
