package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvatix.aphone.baseapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：addView加入的每个视图是一页，startPlay后自动翻页(到最后一页再回到第一页)，
 * 底部一行圆点表示当前页，点击一页时把它的序号交给AbOnItemClickListener。
 */
public class AbPlayView extends FrameLayout {

	/**
	 * 点击某一页
	 */
	public interface AbOnItemClickListener {
		void onClick(int position);
	}

	/** 自动翻页的间隔(毫秒) */
	private static final long PLAY_INTERVAL = 4000;

	private final List<View> pages = new ArrayList<View>();
	private ViewPager viewPager;
	private LinearLayout pageLine;
	private AbOnItemClickListener onItemClickListener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean playing;

	private final Runnable nextPage = new Runnable() {
		@Override
		public void run() {
			if (pages.size() > 1) {
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
			}
			handler.postDelayed(this, PLAY_INTERVAL);
		}
	};

	private final PagerAdapter adapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = pages.get(position);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			int index = pages.indexOf(object);
			return index < 0 ? POSITION_NONE : index;
		}
	};

	public AbPlayView(Context context) {
		super(context);
		init(context);
	}

	public AbPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		viewPager = new ViewPager(context);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updatePageLine(position);
			}
		});
		super.addView(viewPager, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		pageLine = new LinearLayout(context);
		pageLine.setOrientation(LinearLayout.HORIZONTAL);
		pageLine.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		int padding = (int) (6 * getResources().getDisplayMetrics().density);
		pageLine.setPadding(padding, padding, padding, padding);
		super.addView(pageLine, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM));
	}

	/**
	 * 加入一页
	 */
	@Override
	public void addView(View child) {
		final int position = pages.size();
		pages.add(child);
		child.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onClick(position);
				}
			}
		});
		ImageView dot = new ImageView(getContext());
		int size = (int) (7 * getResources().getDisplayMetrics().density);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
		lp.leftMargin = size / 2;
		lp.rightMargin = size / 2;
		pageLine.addView(dot, lp);
		adapter.notifyDataSetChanged();
		updatePageLine(viewPager.getCurrentItem());
	}

	/**
	 * 去掉所有页
	 */
	@Override
	public void removeAllViews() {
		stopPlay();
		pages.clear();
		pageLine.removeAllViews();
		adapter.notifyDataSetChanged();
	}

	public void setOnItemClickListener(AbOnItemClickListener listener) {
		onItemClickListener = listener;
	}

	/**
	 * 页码圆点的水平位置，如Gravity.CENTER
	 */
	public void setPageLineHorizontalGravity(int gravity) {
		pageLine.setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.CENTER_VERTICAL);
	}

	/**
	 * 开始自动翻页
	 */
	public void startPlay() {
		playing = true;
		handler.removeCallbacks(nextPage);
		handler.postDelayed(nextPage, PLAY_INTERVAL);
	}

	/**
	 * 停止自动翻页
	 */
	public void stopPlay() {
		playing = false;
		handler.removeCallbacks(nextPage);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (playing) {
			handler.removeCallbacks(nextPage);
			handler.postDelayed(nextPage, PLAY_INTERVAL);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(nextPage);
		super.onDetachedFromWindow();
	}

	private void updatePageLine(int current) {
		for (int i = 0; i < pageLine.getChildCount(); i++) {
			((ImageView) pageLine.getChildAt(i)).setImageResource(
					i == current ? R.drawable.ico_dot_blue : R.drawable.ico_dot_gray);
		}
	}
}
