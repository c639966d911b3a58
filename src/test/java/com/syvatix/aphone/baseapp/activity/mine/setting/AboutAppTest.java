/*
 * Checks the About screen: the version label, the dial intent built from the service phone in the
 * server's settings row 1, and the contract page loaded into ShowUrlInWebView. It also checks that
 * an offline About screen starts no dial.
 */
package com.syvatix.aphone.baseapp.activity.mine.setting;

import static com.syvatix.aphone.baseapp.Screens.next;
import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.common.ShowUrlInWebView;

/** About: the app's version, the call box dials the service phone the server gives, the service contract opens. */
@RunWith(RobolectricTestRunner.class)
public class AboutAppTest {
	@Rule
	public final Backend backend = new Backend();

	@Test
	public void aboutShowsTheVersionAndDialsTheServicePhone() throws Exception {
		AboutApp about = open(AboutApp.class, null);
		assertEquals("版本1.0", text(about, R.id.txt_vesion));
		about.findViewById(R.id.box_call).performClick();
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dial URI is "tel:" followed by the servicePhone from settings row 1.
		assertEquals("tel:" + backend.server.store.byId("settings", 1).getString("servicePhone"), dial.getDataString());

		about.findViewById(R.id.box_serves).performClick();
		ShowUrlInWebView contract = next(about, ShowUrlInWebView.class);
		// The WebView shadow records the URL handed to loadUrl, and it must point at the server's
		// /pages/contract.
		String url = shadowOf((WebView) contract.findViewById(R.id.csw_webview)).getLastLoadedUrl();
		assertEquals(backend.server.url() + "/pages/contract", url);
		// The page itself is fetched to confirm that the server serves the contract at that URL.
		assertTrue(Backend.page(url).contains("<h3>服务协议</h3>"));

		// without a network there is no service phone, and the call box dials nothing
		shadowOf((ConnectivityManager) about.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// A new screen is opened offline, so it never gets a service phone and the call box starts
		// nothing.
		AboutApp offline = open(AboutApp.class, null);
		offline.findViewById(R.id.box_call).performClick();
		assertNull(shadowOf(offline).getNextStartedActivity());
	}
}
