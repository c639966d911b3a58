/*
 * Checks the QR card screen, first before any code exists and then after one has been generated.
 * The second visit waits for the image to load and then checks that the image sits in
 * ImageLoader's disk cache under the server's address.
 */
package com.syvatix.aphone.baseapp.activity.mine.personal;

import static com.syvatix.aphone.baseapp.Screens.message;
import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;

import standin.StandIn;

/** The QR card: none yet, then generated and shown, and shown again on the next visit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCodeTest {
	@Rule
	public final Backend backend = new Backend("13800000001");

	@Test
	public void qrCardShowsTheUsersCode() throws Exception {
		// With no qrcodes row for the user yet, the screen only shows a prompt.
		MyCode card = open(MyCode.class, null);
		assertEquals("还没有二维码名片，请先生成", message());
		tap(card, R.id.box_getcode);
		// Generating stores the first qrcodes row, and that row belongs to user 1001.
		JSONObject code = (JSONObject) backend.server.store.table("qrcodes").get(0);
		assertEquals(1001, code.getLongValue("userId"));

		// A fresh screen finds the stored code and loads its image.
		MyCode again = open(MyCode.class, null);
		ImageView picture = (ImageView) again.findViewById(R.id.img_mycode);
		// ImageLoader loads off the main thread and posts the bitmap back, so the loop sleeps and
		// drains the main looper until a BitmapDrawable appears, or for at most 5 s.
		for (long end = System.currentTimeMillis() + 5000; !(picture.getDrawable() instanceof BitmapDrawable)
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(picture.getDrawable() instanceof BitmapDrawable);
		// The cache key is the URL the loader fetched, so the stored URL is rewritten to point at
		// the running server.
		String url = code.getString("url").replace(StandIn.ROOT, backend.server.url());
		assertTrue(ImageLoader.getInstance().getDiskCache().get(url).exists());
	}
}
