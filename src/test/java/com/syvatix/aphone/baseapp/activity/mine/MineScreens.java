package com.syvatix.aphone.baseapp.activity.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;

import java.io.File;
import java.io.FileOutputStream;

/** Test support for the Mine screens: start a screen, pick a photo, answer the message box, read a list row. */
public class MineScreens {

	/** Builds the screen the intent names (or cls with no extras), shows it and waits for its first requests. */
	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		T screen = Robolectric.buildActivity(cls, intent).setup().get();
		Backend.settle();
		return screen;
	}

	/** The screen the intent names, as its caller started it. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent started) throws ClassNotFoundException {
		return open((Class<T>) Class.forName(started.getComponent().getClassName()), started);
	}

	/** Taps the photo button and picks a photo from the gallery: the screen gets it through AddPhoto. */
	public static void pickPhoto(Activity screen, int buttonId) throws Exception {
		File photo = File.createTempFile("photo", ".png");
		Bitmap bitmap = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.GREEN);
		FileOutputStream out = new FileOutputStream(photo);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		screen.findViewById(buttonId).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(screen).getNextStartedActivity();
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
	}

	/** The text of the message box shown last. */
	public static String message() {
		Dialog box = ShadowDialog.getLatestDialog();
		return ((TextView) box.findViewById(R.id.commsg_dialog_txtmessage)).getText().toString();
	}

	/** Taps 确定 in the message box shown last and waits for what it sends. */
	public static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.commsg_dialog_btnpositive).performClick();
		Backend.settle();
	}

	/** The screen's own adapter of a list (without the load-more footer a PullDownView adds). */
	public static ListAdapter rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** The text of one view of a list row, as the list's adapter draws it. */
	public static String row(ListView list, int position, int viewId) {
		View row = rows(list).getView(position, null, list);
		return ((TextView) row.findViewById(viewId)).getText().toString();
	}

	/** Taps a view and waits for its requests. */
	public static void tap(Activity screen, int viewId) {
		screen.findViewById(viewId).performClick();
		Backend.settle();
	}

	/** Types into a text field. */
	public static void type(Activity screen, int viewId, String text) {
		((TextView) screen.findViewById(viewId)).setText(text);
	}
}
