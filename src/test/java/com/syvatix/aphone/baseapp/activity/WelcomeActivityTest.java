/*
 * Drives WelcomeActivity under Robolectric against the Backend rule's local server in two cases: a
 * fresh install, and a newer version record in the server store. The first test pages through the
 * guide to its end and checks that the first-start flag in shared preferences is cleared, so a
 * second open goes straight to MainActivity. The second test edits the store's first version row
 * before opening the screen. It then submits the update dialog and polls with waitForStart until
 * the download hands back an install intent.
 */
package com.syvatix.aphone.baseapp.activity;

import static com.syvatix.aphone.baseapp.Screens.next;
import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.started;
import static com.syvatix.aphone.baseapp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The start: the guide on the first start only, and a newer version on the server. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
	/**
	 * JUnit builds a new instance of this class for each test, so each test gets its own Backend
	 * rule.
	 */
	@Rule
	public final Backend backend = new Backend();

	@Test
	public void firstStartShowsTheGuideOnce() {
		WelcomeActivity welcome = open(WelcomeActivity.class, null);
		GuidActivity guide = next(welcome, GuidActivity.class);
		assertTrue(welcome.isFinishing());

		ViewPager pager = (ViewPager) guide.findViewById(R.id.vPager);
		// Moves to the final page, index count minus one (3 for four pages), before clicking OK.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		guide.findViewById(R.id.btn_OK).performClick();
		started(guide, MainActivity.class);
		// The guide must have written FIRST as false; because the default is true, a key that was
		// never written fails this check.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("isFirst.ini", Context.MODE_PRIVATE)
				.getBoolean("FIRST", true));

		// A second open in the same application must skip the guide, which shows that the stored
		// flag is read back.
		started(open(WelcomeActivity.class, null), MainActivity.class);
	}

	@Test
	public void newerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
		// Edits the store's first version row in place before the screen opens, so the check made
		// at start sees sequence 2.
		JSONObject version = (JSONObject) backend.server.store.table("version").get(0);
		version.put("sequence", 2);
		version.put("versionName", "1.1");
		version.put("description", "1.1：新增在线咨询");

		WelcomeActivity welcome = open(WelcomeActivity.class, null);
		// open is expected to leave the update dialog showing, and getLatestDialog returns the
		// most recent one.
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals("1.1：新增在线咨询", text(update.getWindow().getDecorView(), R.id.update_dialog_lblhint));

		update.findViewById(R.id.update_dialog_btnsubmit).performClick();
		// The download finishes off the main thread, so a single getNextStartedActivity call here
		// could still return null.
		Intent install = waitForStart(welcome);
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Reads the downloaded file at the intent's path and compares it with the package body the
		// server serves.
		assertEquals("stand-in update package, version 1.1",
				new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), StandardCharsets.UTF_8));
		assertTrue(welcome.isFinishing());
	}

	/** The update downloads on its own thread: run the looper until the screen starts something (at most 10 s). */
	private static Intent waitForStart(Activity screen) throws InterruptedException {
		// 1000 rounds with a 10 ms sleep give the 10 s limit. Each round first drains posted
		// main-looper work, so a completion callback can start the activity before the check.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(10);
		}
		// Reached after 1000 rounds with nothing started, so the test fails instead of hanging.
		throw new AssertionError("nothing started");
	}
}
