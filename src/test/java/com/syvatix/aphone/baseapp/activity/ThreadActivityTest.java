package com.syvatix.aphone.baseapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.Screens;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.net.HttpItem;

import java.util.concurrent.CountDownLatch;

/** The wait box stays while any queued request is out and closes when the last is back; a failed bag is shown. */
@RunWith(RobolectricTestRunner.class)
public class ThreadActivityTest {

	/** A screen like those of the tree: it queues requests from doWork. */
	public static class Screen extends ThreadActivity {
	}

	private int successes;

	@Test
	@SuppressWarnings("rawtypes")
	public void waitBoxClosesWhenBothRequestsAreBackAndAFailureIsTold() throws Exception {
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		final CountDownLatch secondMayFinish = new CountDownLatch(1);
		screen.HttpItemDownLoad(listener(null, "甲"));
		screen.HttpItemDownLoad(listener(secondMayFinish, "乙"));
		ProgressDialog waitBox = screen.progressDialog;
		assertTrue(waitBox.isShowing());

		// the first answer is back, the second still out: the box stays
		long end = System.currentTimeMillis() + 5000;
		while (successes == 0 && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, successes);
		assertTrue(waitBox.isShowing());

		secondMayFinish.countDown();
		Backend.settle();
		assertEquals(2, successes);
		assertFalse(waitBox.isShowing());

		final MessageBag refused = new MessageBag();
		refused.message = "请先登录";
		screen.HttpItemDownLoad(new HttpItem.OnDownLoadListener() {
			@Override
			public MessageBag onStart() {
				return refused;
			}

			@Override
			public void onSuccess(MessageBag msgBag) {
				successes++;
			}
		});
		Backend.settle();
		assertFalse(waitBox.isShowing());
		assertEquals(2, successes);
		Dialog tip = ShadowDialog.getLatestDialog();
		assertTrue(tip.isShowing());
		assertEquals("请先登录", Screens.message());
	}

	@SuppressWarnings("rawtypes")
	private HttpItem.OnDownLoadListener listener(final CountDownLatch wait, final String name) {
		return new HttpItem.OnDownLoadListener() {
			@Override
			public MessageBag onStart() {
				try {
					if (wait != null) {
						wait.await();
					}
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
				MessageBag bag = new MessageBag();
				bag.isOk = true;
				bag.message = name;
				return bag;
			}

			@Override
			public void onSuccess(MessageBag msgBag) {
				successes++;
			}
		};
	}
}
