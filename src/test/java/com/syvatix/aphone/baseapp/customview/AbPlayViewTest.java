package com.syvatix.aphone.baseapp.customview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The carousel turns its pages by itself and a tap reports the advert shown. */
@RunWith(RobolectricTestRunner.class)
public class AbPlayViewTest {

	private int clicked = -1;

	@Test
	public void tapReportsThePositionOfTheAdvertShown() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AbPlayView playView = new AbPlayView(activity);
		FrameLayout root = new FrameLayout(activity);
		root.addView(playView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
		activity.setContentView(root);
		for (int i = 0; i < 3; i++) {
			playView.addView(new ImageView(activity));
		}
		playView.setOnItemClickListener(new AbPlayView.AbOnItemClickListener() {
			@Override
			public void onClick(int position) {
				clicked = position;
			}
		});
		playView.startPlay();
		// one play interval: the second advert comes up
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));

		// frames are drawn, as on the screen, so that the page slide runs to its end
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		root.draw(canvas);
		root.draw(canvas);
		long t = SystemClock.uptimeMillis();
		playView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		playView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, clicked);
	}
}
