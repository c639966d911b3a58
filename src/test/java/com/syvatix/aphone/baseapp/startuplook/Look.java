package com.syvatix.aphone.baseapp.startuplook;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import static org.robolectric.Shadows.shadowOf;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.syvatix.aphone.baseapp.*;
import com.syvatix.aphone.baseapp.activity.*;
import java.io.*;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Look {
	@Test public void look() throws Exception {
		standin.StandIn s = Backend.start();
		Backend.login("13800000001", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.settle();
		for (int t = 1; t < 4; t++) {
			((TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(t).performClick();
			Backend.settle();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			save(main, "/tmp/b-startup/tab" + t + ".png");
		}
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		save(login, "/tmp/b-startup/login.png");
		GuidActivity g = Robolectric.buildActivity(GuidActivity.class).setup().get();
		save(g, "/tmp/b-startup/guid.png");
		s.stop();
	}
	static void save(Activity a, String f) throws Exception {
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		FileOutputStream o = new FileOutputStream(f); b.compress(Bitmap.CompressFormat.PNG, 100, o); o.close();
	}
}
