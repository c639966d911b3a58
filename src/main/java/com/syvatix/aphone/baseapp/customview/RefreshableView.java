package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 可下拉刷新的容器(常作列表的空视图)：顶部藏着refresh_top_item，向下拉出它并松手即刷新，
 * 刷新完成后调用finishRefresh()收回。
 */
public class RefreshableView extends LinearLayout {

	/**
	 * 刷新监听
	 */
	public interface RefreshListener {
		void onRefresh(RefreshableView view);
	}

	private View header;
	private ProgressBar progress;
	private TextView refreshHint;
	private View refreshTimeLayout;
	private TextView refreshTime;

	private RefreshListener refreshListener;
	private int headerHeight;
	private int touchSlop;
	private float downY;
	private boolean dragging;
	private boolean refreshing;

	public RefreshableView(Context context) {
		super(context);
		init(context);
	}

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerHeight = getResources().getDimensionPixelSize(R.dimen.pulldown_headerview_height);
		header = LayoutInflater.from(context).inflate(R.layout.refresh_top_item, this, false);
		progress = (ProgressBar) header.findViewById(R.id.progress);
		refreshHint = (TextView) header.findViewById(R.id.refresh_hint);
		refreshTimeLayout = header.findViewById(R.id.refresh_time_layout);
		refreshTime = (TextView) header.findViewById(R.id.refresh_time);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		lp.topMargin = -headerHeight;
		addView(header, 0, lp);
	}

	public void setRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	/**
	 * 刷新完成：收回顶部并记下刷新时间
	 */
	public void finishRefresh() {
		refreshing = false;
		progress.setVisibility(View.GONE);
		refreshHint.setText("下拉刷新");
		refreshTime.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
		refreshTimeLayout.setVisibility(View.VISIBLE);
		setHeaderMargin(-headerHeight);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (refreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (ev.getY() - downY > touchSlop) {
				dragging = true;
			}
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshing) {
			return true;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			int margin = (int) Math.max(0, (ev.getY() - downY) / 2) - headerHeight;
			setHeaderMargin(Math.min(margin, headerHeight));
			refreshHint.setText(margin >= 0 ? "松开刷新" : "下拉刷新");
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			if (((LayoutParams) header.getLayoutParams()).topMargin >= 0 && refreshListener != null) {
				refreshing = true;
				setHeaderMargin(0);
				progress.setVisibility(View.VISIBLE);
				refreshHint.setText("正在刷新...");
				refreshListener.onRefresh(this);
			} else {
				setHeaderMargin(-headerHeight);
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void setHeaderMargin(int margin) {
		LayoutParams lp = (LayoutParams) header.getLayoutParams();
		lp.topMargin = margin;
		header.setLayoutParams(lp);
	}
}
