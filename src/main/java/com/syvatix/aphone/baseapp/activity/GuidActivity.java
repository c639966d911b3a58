/*
 * Three-page swipeable introduction built entirely in code from PAGES, with a row of dots below
 * that tracks the current page. The confirm button appears only on the last page; pressing it
 * records that the guide was seen, opens MainActivity and finishes this screen. The dot row, the
 * button and the adapter all index the same PAGES array. Adding a row therefore adds a page and a
 * dot, and moves the button to the new last page.
 */
package com.syvatix.aphone.baseapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.util.DensityUtil;

/**
 * 首次启动的引导页：最后一页进入首页，并记下已看过引导(isFirst.ini FIRST=false)，下次启动不再显示
 */
public class GuidActivity extends BaseActivity {

	/** 每页的标题、说明 */
	private static final String[][] PAGES = {
			{ "预约挂号", "在线选医院、选科室、选专家，足不出户预约挂号" },
			{ "轻问诊", "图文咨询医生，随时随地获得专业解答" },
			{ "健康资讯", "权威健康知识、新闻与社区交流，关注家人健康" } };

	private ViewPager vPager;
	private LinearLayout boxDots;
	private Button btnOK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guid);
		vPager = (ViewPager) findViewById(R.id.vPager);
		boxDots = (LinearLayout) findViewById(R.id.guidePages2);
		btnOK = (Button) findViewById(R.id.btn_OK);

		// One 8×8 dip dot per page with 5 dip on each side; showPage finds them by child index, so
		// dot i belongs to page i.
		for (int i = 0; i < PAGES.length; i++) {
			View dot = new View(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(8), DensityUtil.dip2px(8));
			lp.leftMargin = lp.rightMargin = DensityUtil.dip2px(5);
			boxDots.addView(dot, lp);
		}
		vPager.setAdapter(new GuidePagerAdapter());
		vPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPage(position);
			}
		});
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goIndex();
			}
		});
		// onPageSelected is not fired for the initial page, so page 0's dot and button state are
		// set here.
		showPage(0);
	}

	private void showPage(int position) {
		for (int i = 0; i < boxDots.getChildCount(); i++) {
			// 0x80FFFFFF is white at about half opacity, used for the pages not shown.
			boxDots.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : 0x80FFFFFF);
		}
		// With three pages, only position 2 shows the button.
		btnOK.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
	}

	private void goIndex() {
		// commit writes synchronously, so the flag is stored before MainActivity starts; finish
		// removes the guide from the back stack.
		getSharedPreferences("isFirst.ini", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	private class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return PAGES.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so identity comparison is
			// enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LinearLayout page = new LinearLayout(GuidActivity.this);
			page.setOrientation(LinearLayout.VERTICAL);
			page.setGravity(Gravity.CENTER);
			page.setBackgroundColor(getResources().getColor(R.color.skincolor));
			TextView title = new TextView(GuidActivity.this);
			title.setText(PAGES[position][0]);
			title.setTextSize(30);
			title.setTextColor(Color.WHITE);
			title.setGravity(Gravity.CENTER);
			page.addView(title);
			TextView text = new TextView(GuidActivity.this);
			text.setText(PAGES[position][1]);
			text.setTextSize(16);
			text.setTextColor(Color.WHITE);
			text.setPadding(40, 30, 40, 0);
			text.setGravity(Gravity.CENTER);
			page.addView(text);
			// The page must be added to the container here; the ViewPager does not add it itself.
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages scrolled far enough away are removed here and rebuilt by instantiateItem when
			// they come back.
			container.removeView((View) object);
		}
	}
}
