package com.syvatix.aphone.baseapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.syvatix.aphone.baseapp.activity.GuidActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandIn;

/**
 * The start (not a test; the test command leaves it out): starts the stand-in backend with its seed data, starts
 * WelcomeActivity as the launcher does, follows each screen it starts to MainActivity (through the guide on a first
 * start), prints what each shows and saves a picture of the main screen as target/start-main.png.
 * Run: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

	@Test
	public void start() throws Exception {
		// Port 0 lets the system pick a free port; url() then reports the one chosen.
		StandIn server = new StandIn();
		server.start(0);
		// Set before the first activity is built, as Backend.before does for the tests.
		System.setProperty("jkc.server", server.url());
		System.out.println("[start] stand-in backend at " + server.url());
		try {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
			Activity screen = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
			// The loop ends only when a MainActivity has been built; step counts the screens
			// passed through.
			for (int step = 0; !(screen instanceof MainActivity); step++) {
				// Settle before printing, so the texts include what the answered requests filled
				// in.
				Backend.settle();
				show(screen);
				if (screen instanceof GuidActivity) {
					// 引导页：翻到最后一页，点"立即体验"
					ViewPager pager = (ViewPager) screen.findViewById(R.id.vPager);
					// Jumps straight to the last page before the button is tapped.
					pager.setCurrentItem(pager.getAdapter().getCount() - 1);
					screen.findViewById(R.id.btn_OK).performClick();
				}
				Intent next = shadowOf(screen).getNextStartedActivity();
				// Bounds the chain: on step 6 it throws even if a next screen was started, so at
				// most six screens are followed.
				if (next == null || step > 5) {
					throw new IllegalStateException(screen.getClass().getSimpleName() + " started no next screen");
				}
				System.out.println("[start] -> " + next.getComponent().getShortClassName());
				// The class is resolved from the intent's component; asSubclass fails fast if it
				// is not an Activity.
				screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
						.setup().get();
			}
			Backend.settle();
			// 图片(广告、头像)由图片加载器在自己的线程中取
			for (int i = 0; i < 20; i++) {
				// The real sleep lets loader threads work; idleFor then moves the main looper's
				// clock on 100 ms to run what they posted, about 2 s over 20 rounds.
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			show(screen);
			File png = new File("target/start-main.png");
			save(screen.getWindow().getDecorView(), png);
			System.out.println("[start] main screen saved to " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}

	/** Prints the screen's name and the texts it shows, and the dialog on top of it, if any. */
	private static void show(Activity screen) {
		StringBuilder out = new StringBuilder();
		texts(screen.getWindow().getDecorView(), out);
		System.out.println("[start] " + screen.getClass().getSimpleName() + ": " + out);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// getLatestDialog may return one already dismissed, so only a showing dialog is printed.
		if (dialog != null && dialog.isShowing()) {
			StringBuilder d = new StringBuilder();
			texts(dialog.getWindow().getDecorView(), d);
			System.out.println("[start]   dialog: " + d);
		}
	}

	private static void texts(View v, StringBuilder out) {
		// Skips an invisible or gone view together with its whole subtree.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			// Empty texts are dropped and newlines flattened, so each screen prints on one line.
			if (t.length() > 0) {
				out.append(t.toString().replace('\n', ' ')).append(" | ");
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	private static void save(View root, File png) throws Exception {
		// Falls back to 720 x 1280 when the view has no size, which matches w360dp-h640dp at
		// xhdpi's scale of 2.
		int w = root.getWidth() > 0 ? root.getWidth() : 720;
		int h = root.getHeight() > 0 ? root.getHeight() : 1280;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative, so the target directory is created under the working directory if
		// missing.
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
