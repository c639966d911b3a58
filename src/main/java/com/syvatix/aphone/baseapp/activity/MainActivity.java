/*
 * Hosts four tabs whose real content is a fragment in realtabcontent; the TabHost itself only
 * supplies the indicators and empty placeholder views. TAGS, LABELS, ICONS and FRAGMENTS are
 * parallel arrays indexed by tab position. showTab is the only place tab fragments are added,
 * attached or detached after startup. currentTag records which fragment is attached, so only one
 * tab fragment is live at a time.
 */
package com.syvatix.aphone.baseapp.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.ui.FindFragment;
import com.syvatix.aphone.baseapp.ui.HealthForumFragment;
import com.syvatix.aphone.baseapp.ui.HospitalIndexFragment;
import com.syvatix.aphone.baseapp.ui.MineFragment;

import java.util.Arrays;

/**
 * 首页：底部四个选项卡(首页、健康、发现、我的)，内容在realtabcontent中。
 * 切换时离开的选项卡detach、回到的选项卡attach，所以每次回到一个选项卡它的view重建并重新加载。
 */
public class MainActivity extends BaseActivity {

	private static final String[] TAGS = { "index", "health", "find", "mine" };
	private static final String[] LABELS = { "首页", "健康", "发现", "我的" };
	private static final int[] ICONS = { android.R.drawable.ic_menu_today, android.R.drawable.ic_menu_info_details,
			android.R.drawable.ic_menu_search, android.R.drawable.ic_menu_myplaces };
	/**
	 * Order must match TAGS: the class at index i is created for TAGS[i].
	 */
	@SuppressWarnings("unchecked")
	private static final Class<? extends Fragment>[] FRAGMENTS = new Class[] { HospitalIndexFragment.class,
			HealthForumFragment.class, FindFragment.class, MineFragment.class };

	private TabHost tabHost;
	private String currentTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_layout);
		tabHost = (TabHost) findViewById(R.id.tabhost);
		tabHost.setup();

		// 恢复时已有的选项卡先detach，只留当前的一个
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		for (String tag : TAGS) {
			Fragment f = fm.findFragmentByTag(tag);
			if (f != null && !f.isDetached()) {
				ft.detach(f);
			}
		}
		ft.commit();
		// Runs the detaches now so showTab sees their result.
		fm.executePendingTransactions();

		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < TAGS.length; i++) {
			View indicator = inflater.inflate(R.layout.tab_item_view, null);
			((ImageView) indicator.findViewById(R.id.imageview)).setImageResource(ICONS[i]);
			((TextView) indicator.findViewById(R.id.textview)).setText(LABELS[i]);
			tabHost.addTab(tabHost.newTabSpec(TAGS[i]).setIndicator(indicator)
					.setContent(new TabHost.TabContentFactory() {
						@Override
						public View createTabContent(String tag) {
							// An empty view: the TabHost requires content, but what is shown lives
							// in realtabcontent.
							return new View(MainActivity.this);
						}
					}));
		}
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				showTab(tabId);
			}
		});
		// The listener does not fire for the initial tab, so the first tab, "index", is shown
		// here.
		showTab(tabHost.getCurrentTabTag());
	}

	private void showTab(String tag) {
		for (int i = 0; i < TAGS.length; i++) {
			TextView txt = (TextView) tabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.textview);
			// The colors are applied on every call, including a repeat of the current tab.
			txt.setTextColor(getResources().getColor(TAGS[i].equals(tag) ? R.color.skincolor : R.color.dgrey_end));
		}
		// Selecting the tab already shown changes nothing. currentTag is null after recreation, so
		// a restored fragment is still attached on the first call.
		if (tag.equals(currentTag)) {
			return;
		}
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (currentTag != null) {
			Fragment old = fm.findFragmentByTag(currentTag);
			if (old != null) {
				ft.detach(old);
			}
		}
		Fragment f = fm.findFragmentByTag(tag);
		if (f == null) {
			// Creates the fragment lazily the first time a tab is visited. For example, "find"
			// gives index 2 and FindFragment, which is registered under its tag so later visits
			// find it and attach it.
			int i = Arrays.asList(TAGS).indexOf(tag);
			f = Fragment.instantiate(this, FRAGMENTS[i].getName());
			ft.add(R.id.realtabcontent, f, tag);
		} else {
			ft.attach(f);
		}
		ft.commit();
		// Executed immediately so currentTag and the FragmentManager agree before the next tab
		// change.
		fm.executePendingTransactions();
		currentTag = tag;
	}
}
