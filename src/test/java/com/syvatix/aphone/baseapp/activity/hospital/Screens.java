package com.syvatix.aphone.baseapp.activity.hospital;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.common.IPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Steps the hospital tests share: open a screen, follow to the next one, tap a row, confirm a dialog, hand in a photo. */
final class Screens {
	/** A 1x1 PNG. */
	static final byte[] PNG = Base64.decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==",
			Base64.DEFAULT);

	/** Starts a screen with the intent its caller built and waits for its first requests. */
	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		T screen = Robolectric.buildActivity(cls, intent).setup().get();
		Backend.settle();
		return screen;
	}

	/** Opens the screen that `from` started last, which must be a `cls`. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		return open(cls, started(from, cls));
	}

	/** The intent of the screen that `from` started last, which must be a `cls`. */
	static Intent started(Activity from, Class<?> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Row `position` of a list or grid, as its adapter binds it. */
	static View row(View list, int position) {
		AbsListView l = (AbsListView) list;
		return l.getAdapter().getView(position, null, l);
	}

	/** The text a TextView shows. */
	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Taps the positive button of the message dialog shown last. */
	static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.commsg_dialog_btnpositive).performClick();
		Backend.settle();
	}

	/** Writes a small picture and hands its path to the screen as AddPhoto does once the photo is taken. */
	static String photo(IPhotoActivity screen) throws Exception {
		File file = File.createTempFile("photo", ".png");
		FileOutputStream out = new FileOutputStream(file);
		out.write(PNG);
		out.close();
		screen.setPicture(new Intent().putExtra("imagePath", file.getPath()));
		return file.getPath();
	}
}
