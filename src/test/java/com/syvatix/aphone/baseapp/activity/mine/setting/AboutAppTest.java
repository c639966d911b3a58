package com.syvatix.aphone.baseapp.activity.mine.setting;

import static com.syvatix.aphone.baseapp.activity.mine.MineScreens.open;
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
import org.robolectric.RobolectricTestRunner;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.common.ShowUrlInWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.StandIn;

/** About: the app's version, the call box dials the service phone the server gives, the service contract opens. */
@RunWith(RobolectricTestRunner.class)
public class AboutAppTest {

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
	public void aboutShowsTheVersionAndDialsTheServicePhone() throws Exception {
		AboutApp about = open(AboutApp.class, null);
		assertEquals("版本1.0", ((TextView) about.findViewById(R.id.txt_vesion)).getText().toString());
		about.findViewById(R.id.box_call).performClick();
		Intent dial = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + server.store.byId("settings", 1).getString("servicePhone"), dial.getDataString());

		about.findViewById(R.id.box_serves).performClick();
		ShowUrlInWebView contract = open(shadowOf(about).getNextStartedActivity());
		String url = shadowOf((WebView) contract.findViewById(R.id.csw_webview)).getLastLoadedUrl();
		assertEquals(server.url() + "/pages/contract", url);
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>服务协议</h3>"));
		}
	}
}
