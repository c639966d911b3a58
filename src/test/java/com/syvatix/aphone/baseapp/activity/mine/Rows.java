package com.syvatix.aphone.baseapp.activity.mine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.customview.PullDownView;

/** What a screen's paged list shows: the texts of its laid-out rows. */
public class Rows {

	/** The list inside the PullDownView with that id. */
	public static ListView list(Activity screen, int pullDownId) {
		return ((PullDownView) screen.findViewById(pullDownId)).getListView();
	}

	/** The texts of the shown row at that position, joined by "|". */
	public static String row(ListView list, int position) {
		StringBuilder out = new StringBuilder();
		texts(list.getChildAt(position - list.getFirstVisiblePosition()), out);
		return out.toString();
	}

	/** Taps the shown row at that position. */
	public static void tap(ListView list, int position) {
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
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
