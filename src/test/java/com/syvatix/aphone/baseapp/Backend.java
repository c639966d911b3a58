package com.syvatix.aphone.baseapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.robolectric.RuntimeEnvironment;

import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.UpYun;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.user.User;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.NetworkDetector;

import standin.StandIn;

/** Test support: the stand-in backend on a free port, a logged-out app pointed at it, and waiting for the request queue. */
public class Backend {

	/** Starts a stand-in on a free port and points the app at it, logged out. Call in @Before; stop() it in @After. */
	public static StandIn start() {
		StandIn server = new StandIn();
		server.start(0);
		System.setProperty("jkc.server", server.url());
		Context app = RuntimeEnvironment.getApplication();
		BaseConfig.setContext(app);
		NetworkDetector.setContext(app);
		UserInfo.clear();
		app.getSharedPreferences("passwordFile", Context.MODE_PRIVATE).edit().clear().commit();
		HttpQueue.getInstance().clear();
		try {
			UpYun.valueOf(new JSONArray()); // the storage list names the last stand-in's port: load it again
		} catch (JSONException e) {
			throw new AssertionError(e);
		}
		return server;
	}

	/** Runs the main looper until HttpQueue has no items left and the looper is idle (at most 10 s). */
	public static void settle() {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (HttpQueue.getInstance().getItemCount() == 0) {
				shadowOf(Looper.getMainLooper()).idle();
				if (HttpQueue.getInstance().getItemCount() == 0) {
					return;
				}
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
		throw new AssertionError("HttpQueue still busy after 10 s: " + HttpQueue.getInstance().getItemCount() + " items");
	}

	/** Logs in through the real User dao, so that UserInfo holds the token and profile. */
	public static void login(String mobile, String password) {
		if (!new User().login(mobile, password).isOk) {
			throw new AssertionError("login failed for " + mobile);
		}
	}
}
