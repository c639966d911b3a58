/*
 * Stand-in for the payment plugin's resource loader (com.dorrafen.micropay.payplugin.res.ResLoader),
 * part of a billing service that no registry serves. Only the members the SDK view builders call.
 * The keys they pass by id are hidden resources of the plugin: none is decoded; each call gives one
 * plain value (a translucent grey, one size, an empty string, a grey drawable) so the views build
 * and show. Sizes given in dp are converted to pixels through the system display metrics.
 */
package com.dorrafen.micropay.payplugin.res;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class ResLoader {

	/** 25% black: backgrounds, dividers and texts drawn over each other stay apart. */
	private static final int PLAIN_COLOR = 0x40000000;

	/** The one size given for every hidden dimension key, in dp. */
	private static final double PLAIN_SIZE_DP = 24;

	public static int getColor(int key) {
		return PLAIN_COLOR;
	}

	public static int getDim(int key) {
		return getDim(PLAIN_SIZE_DP, "dp");
	}

	public static int getDim(double value, String unit) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) value,
				Resources.getSystem().getDisplayMetrics()));
	}

	public static String getString(int key) {
		return "";
	}

	public static Drawable getDrawable(int key) {
		return new ColorDrawable(PLAIN_COLOR);
	}
}
