package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 包含一个展开的ScrollOverListView(setIsMaster)的ScrollView：滚到底部时通知列表加载更多；
 * 在顶部向下拉时把手势让给列表所在的PullDownView下拉刷新。
 */
public class AbScrollView extends ScrollView {

	private ScrollOverListView listView;
	private float downY;

	public AbScrollView(Context context) {
		super(context);
	}

	public AbScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置里面的列表
	 */
	public void SetListView(ScrollOverListView listView) {
		this.listView = listView;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		checkBottom();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// 内容不满一屏时也算到底
		checkBottom();
	}

	private void checkBottom() {
		if (listView == null || getChildCount() == 0) {
			return;
		}
		View child = getChildAt(0);
		if (child.getBottom() <= getScrollY() + getHeight()) {
			listView.reachBottom();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (listView != null && listView.pullDownView != null && listView.pullDownView.canPullDown()) {
			if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
				downY = ev.getY();
			} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getScrollY() == 0
					&& ev.getY() > downY) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
}
