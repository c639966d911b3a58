// Stand-in for android-viewbadger's BadgeView (com.readystatesoftware.viewbadger), a small widget that
// no package registry serves. Only the members the app calls; it really shows its text over the target.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 目标视图右上角的红色小标记：构造时把目标放进一个FrameLayout(占目标原来的位置)，标记叠在它上面。
 */
public class BadgeView extends TextView {

	public BadgeView(Context context, View target) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		int padding = (int) (4 * density);
		setPadding(padding, 0, padding, 0);
		setMinWidth((int) (16 * density));
		setMinHeight((int) (16 * density));
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.RED);
		background.setCornerRadius(8 * density);
		setBackground(background);
		setVisibility(View.GONE);

		// 目标换成一个同样布局的FrameLayout，目标和标记都放在里面
		ViewGroup parent = (ViewGroup) target.getParent();
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams targetParams = target.getLayoutParams();
		parent.removeView(target);
		FrameLayout container = new FrameLayout(context);
		parent.addView(container, index, targetParams);
		container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
	}

	/**
	 * 标记离目标右上角的距离(像素)
	 */
	public void setBadgeMargin(int margin) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
		lp.setMargins(0, margin, margin, 0);
		setLayoutParams(lp);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
