package com.syvatix.aphone.baseapp.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.StandIn;

/** An advert of type 0 opens its page in the web view, as ADUtil starts it. */
@RunWith(RobolectricTestRunner.class)
public class ShowUrlInWebViewTest {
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
	public void advertOpensItsPage() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowUrlInWebView.class);
		intent.putExtra("title", "健康体检季");
		intent.putExtra("kind", 0);
		intent.putExtra("url", "");
		intent.putExtra("id", 1L);
		ShowUrlInWebView screen = Robolectric.buildActivity(ShowUrlInWebView.class, intent).setup().get();

		assertEquals("健康体检季", ((TextView) screen.findViewById(R.id.csw_txttile)).getText().toString());
		String url = shadowOf((WebView) screen.findViewById(R.id.csw_webview)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(server.url() + "/v2_0/operation/advert/call?appKey="));
		assertTrue(url, url.endsWith("&adId=1"));
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("健康体检季，详情请关注健康城"));
		}
	}
}
