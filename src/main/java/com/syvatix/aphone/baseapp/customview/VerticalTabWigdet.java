package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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

	/** TabWidget gives a tab width 0 and weight 1, for a row: here each tab is a full-width row. */
	@Override
	public void addView(View child) {
		super.addView(child);
		child.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, child.getLayoutParams().height));
	}
}
