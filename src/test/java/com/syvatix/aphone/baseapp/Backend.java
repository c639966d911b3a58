package com.syvatix.aphone.baseapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.json.JSONException;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.UpYun;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.user.User;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.NetworkDetector;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import standin.StandIn;

/**
 * Test support, a JUnit rule: for each test the stand-in backend on a free port and the app pointed at it, logged out
 * or logged in as a seed user; waiting for the request queue; what the stand-in serves.
 * Use: {@code @Rule public final Backend backend = new Backend();}
 */
public class Backend extends ExternalResource {
	/** The running test's stand-in. */
	public StandIn server;
	private final String mobile;

	/** The app starts each test logged out. */
	public Backend() {
		this(null);
	}

	/** The app starts each test logged in as the seed user with that mobile (password 123456). */
	public Backend(String mobile) {
		this.mobile = mobile;
	}

	@Override
	protected void before() {
		server = new StandIn();
		server.start(0);
		System.setProperty("jkc.server", server.url());
		Context app = RuntimeEnvironment.getApplication();
		BaseConfig.setContext(app);
		NetworkDetector.setContext(app);
		UserInfo.clear();
		savedLogin().edit().clear().commit();
		HttpQueue.getInstance().clear();
		try {
			UpYun.valueOf(new org.json.JSONArray()); // the storage list names the last stand-in's port: load it again
		} catch (JSONException e) {
			throw new AssertionError(e);
		}
		if (mobile != null) {
			login(mobile, "123456");
		}
	}

	@Override
	protected void after() {
		server.stop();
	}

	/** The row the stand-in stored last in that table. */
	public JSONObject last(String table) {
		JSONArray rows = server.store.table(table);
		return rows.getJSONObject(rows.size() - 1);
	}

	/** A post by user 1002 under the tab (and its section), created now. */
	public JSONObject addPost(int tab, String title) {
		JSONObject p = new JSONObject(true);
		p.put("tab", tab);
		p.put("tabs", new JSONArray(Arrays.<Object>asList(tab, tab / 1000 * 1000)));
		p.put("classType", tab / 1000 * 1000);
		p.put("title", title);
		p.put("content", title + "的内容");
		p.put("topic", "");
		p.put("userId", 1002);
		p.put("author", "李医生");
		p.put("upyunUrlList", new JSONArray());
		p.put("createTime", StandIn.now());
		return server.store.add("forum", p);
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

	/** The preferences where login and registration keep the login for the next start. */
	public static SharedPreferences savedLogin() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("passwordFile", Context.MODE_PRIVATE);
	}

	/** The bytes the stand-in serves at url. */
	public static byte[] fetch(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/** The page the stand-in serves at url. */
	public static String page(String url) throws IOException {
		return new String(fetch(url), StandardCharsets.UTF_8);
	}
}
