/*
 * Starts ShowUrlInWebView with the extras that an advert of kind 0 carries. It checks the shown
 * title, the URL loaded into the web view, and that the server returns a page for that URL. The
 * url extra is empty, so the loaded address comes from the server address and the advert id.
 */
package com.syvatix.aphone.baseapp.activity.common;

import static com.syvatix.aphone.baseapp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;

/** An advert of type 0 opens its page in the web view, as ADUtil starts it. */
@RunWith(RobolectricTestRunner.class)
public class ShowUrlInWebViewTest {
	@Rule
	public final Backend backend = new Backend();

	@Test
	public void advertOpensItsPage() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowUrlInWebView.class);
		intent.putExtra("title", "健康体检季");
		intent.putExtra("kind", 0);
		intent.putExtra("url", "");
		intent.putExtra("id", 1L);
		// setup runs create, start and resume, so the web view has loaded by the time its shadow
		// is read.
		ShowUrlInWebView screen = Robolectric.buildActivity(ShowUrlInWebView.class, intent).setup().get();

		assertEquals("健康体检季", text(screen, R.id.csw_txttile));
		String url = shadowOf((WebView) screen.findViewById(R.id.csw_webview)).getLastLoadedUrl();
		// The test does not fix the appKey value between this prefix and the adId suffix.
		assertTrue(url, url.startsWith(backend.server.url() + "/v2_0/operation/advert/call?appKey="));
		assertTrue(url, url.endsWith("&adId=1"));
		// Fetches the loaded URL so the check covers the served page text, not only the address.
		assertTrue(Backend.page(url).contains("健康体检季，详情请关注健康城"));
	}
}
