/*
 * Checks PullDownView's callbacks with a three-row list and no real server. A pull gesture must
 * call onRefresh once. After notifyDidDataLoad the short list must call onLoadMore once. After
 * notifyDidLoadMore(true), scrolling to the end must call nothing more. The two counters are the
 * only state that the listener and the assertions share.
 */
package com.syvatix.aphone.baseapp.customview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Pull to refresh, automatic load-more once data is loaded, and no more asking after notifyDidLoadMore(true). */
@RunWith(RobolectricTestRunner.class)
public class PullDownViewTest {

	/**
	 * Each counter is incremented only by its callback and is read by the asserts.
	 */
	private int refreshes;
	private int loads;

	@Test
	public void refreshesOnPullAndLoadsMoreUntilNoMore() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PullDownView view = new PullDownView(activity);
		view.enablePullDown(true);
		view.enableAutoFetchMore(true, 0);
		view.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {
				refreshes++;
			}

			@Override
			public void onLoadMore() {
				loads++;
			}
		});
		List<String> rows = new ArrayList<String>(Arrays.asList("a", "b", "c"));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows);
		view.getListView().setAdapter(adapter);
		activity.setContentView(view);
		// The view has to be laid out and its posted work run before the first count is read.
		settle();
		assertEquals("nothing is fetched before the first load is done", 0, loads);

		// A 300 px pull, far past the header, triggers a refresh.
		pull(view, 300);
		assertEquals(1, refreshes);

		// the first page leaves the list short of the screen: the footer shows and more is asked for
		view.notifyDidDataLoad(false);
		settle();
		assertEquals(1, loads);

		// A new row plus notifyDidLoadMore(true) marks the data as complete, so reaching the end
		// must not call onLoadMore again.
		rows.add("d");
		adapter.notifyDataSetChanged();
		view.notifyDidLoadMore(true);
		settle();
		view.getListView().smoothScrollToPosition(rows.size());
		settle();
		// Still 1 load after scrolling to the last row, and the scroll did not cause another
		// refresh.
		assertEquals(1, loads);
		assertEquals(1, refreshes);
	}

	/**
	 * Sends DOWN at y 5, MOVEs every 20 px from 25 up to the distance, then UP; for 300 the moves
	 * run 25, 45, … 285 and the UP lands at 300.
	 */
	private static void pull(PullDownView view, int distance) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
		for (int y = 25; y <= distance; y += 20) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + distance + 1, MotionEvent.ACTION_UP, 50, distance, 0));
	}

	/**
	 * Advances the main looper's clock by 100 ms and runs the tasks due by then, such as layout
	 * passes and delayed posts.
	 */
	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
