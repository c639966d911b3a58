package com.dorrafen.micropay.sdk.res;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.View.MeasureSpec;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Example, not a test (Surefire's default includes skip the name): builds the three payment SDK
 * views, lays each out on a 320x480dp screen and saves target/paysdk-*.png.
 * mvn -B test -Dtest=PayViewsExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public class PayViewsExample {

	@Test
	public void savePngs() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		save(new sdk_havepwd_paycheck_view_layout().createView(context), "havepwd_paycheck", 480);
		save(new sdk_step3_view_layout().createView(context), "step3", 480);
		save(new sdk_supported_bank_item_layout().createView(context), "supported_bank_item", 0);
	}

	/** heightDp 0: the view's own height. */
	private static void save(View view, String name, int heightDp) throws Exception {
		float density = view.getResources().getDisplayMetrics().density;
		int width = Math.round(320 * density);
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightDp == 0
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(Math.round(heightDp * density), MeasureSpec.EXACTLY));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		view.draw(canvas);
		File file = new File("target/paysdk-" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file + " " + view.getWidth() + "x" + view.getHeight());
	}
}
