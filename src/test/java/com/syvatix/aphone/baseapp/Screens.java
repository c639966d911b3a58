package com.syvatix.aphone.baseapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.WelcomeActivity;
import com.syvatix.aphone.baseapp.activity.common.IPhotoActivity;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Steps the screen tests share: open a screen or the one it started, type and tap, read texts and list rows, answer the
 * message box, hand in a photo, load a list's next page.
 */
public class Screens {
	/** A 1x1 PNG. */
	public static final byte[] PNG = Base64.decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==",
			Base64.DEFAULT);

	/** Starts a screen with the intent its caller built (null: none) and waits for its first requests. */
	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		T screen = Robolectric.buildActivity(cls, intent).setup().get();
		Backend.settle();
		return screen;
	}

	/** The intent of the screen that `from` started last, which must be a `cls`. */
	public static Intent started(Activity from, Class<?> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Opens the screen that `from` started last, which must be a `cls`. */
	public static <T extends Activity> T next(Activity from, Class<T> cls) {
		return open(cls, started(from, cls));
	}

	/** The next start (not the first: no guide), the login in memory gone: WelcomeActivity goes on to the main screen. */
	public static void startAgain() {
		UserInfo.clear();
		RuntimeEnvironment.getApplication().getSharedPreferences("isFirst.ini", Context.MODE_PRIVATE).edit()
				.putBoolean("FIRST", false).commit();
		started(open(WelcomeActivity.class, null), MainActivity.class);
	}

	/** Shows the main screen's tab at that index, as a tap on it does, and waits for its requests. */
	public static void tab(MainActivity main, int index) {
		((TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(index).performClick();
		Backend.settle();
	}

	/** The text a TextView shows. */
	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Types into a text field. */
	public static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** Taps a view and waits for its requests. */
	public static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		Backend.settle();
	}

	/** The text of the message box shown last. */
	public static String message() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.commsg_dialog_txtmessage)).getText().toString();
	}

	/** Taps 确定 in the message box shown last and waits for what it sends. */
	public static void confirm() {
		ShadowDialog.getLatestDialog().findViewById(R.id.commsg_dialog_btnpositive).performClick();
		Backend.settle();
	}

	/** Types the text into the comment box that is showing and sends it. */
	public static void send(String text) {
		Dialog box = ShadowDialog.getLatestDialog();
		((TextView) box.findViewById(R.id.edt_comment)).setText(text);
		box.findViewById(R.id.btn_send).performClick();
		Backend.settle();
	}

	/** Writes a small picture and hands its path to the screen as AddPhoto does once the photo is taken. */
	public static void photo(IPhotoActivity screen) throws Exception {
		File file = File.createTempFile("photo", ".png");
		FileOutputStream out = new FileOutputStream(file);
		out.write(PNG);
		out.close();
		screen.setPicture(new Intent().putExtra("imagePath", file.getPath()));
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

	/** The list inside the PullDownView with that id. */
	public static ListView list(Activity screen, int pullDownId) {
		return ((PullDownView) screen.findViewById(pullDownId)).getListView();
	}

	/** Rows the list's own adapter has (without the load-more footer a PullDownView adds). */
	public static int shown(ListView list) {
		return list.getCount() - list.getFooterViewsCount();
	}

	/** Row `position` of a list or grid, as its adapter binds it. */
	public static View row(AbsListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** The text of one view of a list row, as the list's adapter binds it. */
	public static String row(ListView list, int position, int viewId) {
		return text(row(list, position), viewId);
	}

	/** The texts of the laid-out row at that position, joined by "|". */
	public static String rowTexts(ListView list, int position) {
		StringBuilder out = new StringBuilder();
		texts(list.getChildAt(position - list.getFirstVisiblePosition()), out);
		return out.toString();
	}

	/** Taps the laid-out row at that position. */
	public static void tap(ListView list, int position) {
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
	}

	/** Scrolls the last row to the top, so that the list asks for more, and waits for the answer. */
	public static void loadMore(ListView list) {
		list.setSelectionFromTop(list.getCount() - 2, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Backend.settle();
	}

	/** Loads page after page, as scrolling to the end does, until no more rows come. */
	public static void loadAll(ListView list) {
		for (int before = -1; before != shown(list);) {
			before = shown(list);
			loadMore(list);
		}
	}

	private static void texts(View v, StringBuilder out) {
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
			out.append(((TextView) v).getText()).append('|');
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
