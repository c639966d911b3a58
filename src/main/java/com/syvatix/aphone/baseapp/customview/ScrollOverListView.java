package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * PullDownView中的列表：滚到底部时通知PullDownView加载更多。
 * setIsMaster()后列表放在AbScrollView里，展开显示全部行，由AbScrollView滚动并在到底时通知。
 */
public class ScrollOverListView extends ListView {

	/** 所在的PullDownView，单独使用时为null */
	PullDownView pullDownView;
	/** 离最后一行还有几行时算到底 */
	int bottomPosition;
	private boolean isMaster;

	public ScrollOverListView(Context context) {
		super(context);
	}

	public ScrollOverListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollOverListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 列表放在AbScrollView中：展开全部行，自己不再滚动
	 */
	public void setIsMaster() {
		isMaster = true;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isMaster) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 列表滚动和重新布局后都会调到这里
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (!isMaster) {
			int count = getCount();
			if (count > 0 && getChildCount() > 0 && getLastVisiblePosition() >= count - 1 - bottomPosition) {
				reachBottom();
			}
		}
	}

	/**
	 * 到底了：交给PullDownView加载更多
	 */
	void reachBottom() {
		if (pullDownView != null) {
			pullDownView.reachBottom();
		}
	}
}
