package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabWidget;

/**
 * 竖排的选项卡栏(TabHost的@android:id/tabs)：选项卡自上而下排列
 */
public class VerticalTabWigdet extends TabWidget {

	public VerticalTabWigdet(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setStripEnabled(false);
	}

	public VerticalTabWigdet(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setStripEnabled(false);
	}
}
