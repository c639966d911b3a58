package com.syvatix.aphone.baseapp.activity;

import static com.syvatix.aphone.baseapp.Screens.list;
import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.row;
import static com.syvatix.aphone.baseapp.Screens.shown;
import static com.syvatix.aphone.baseapp.Screens.started;
import static com.syvatix.aphone.baseapp.Screens.tab;
import static com.syvatix.aphone.baseapp.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.health.HealthDetail;

import java.util.ArrayList;
import java.util.List;

/** The four tabs of the main screen, each with the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Logs in as the seed user with this mobile before each test, so the mine tab has a profile to
	 * show.
	 */
	@Rule
	public final Backend backend = new Backend("13800000001");

	@Test
	public void eachTabShowsTheStandInsData() {
		// Tab 0 is shown first; open has already waited for its requests.
		MainActivity main = open(MainActivity.class, null);
		List<String> doctors = new ArrayList<String>();
		// Expected doctor names in the store's row order.
		for (Object o : backend.server.store.table("doctors")) {
			doctors.add(((JSONObject) o).getString("realName"));
		}
		assertEquals(doctors, shownTexts(main, R.id.lv_doctor, R.id.txt_name));

		tab(main, 1);
		assertEquals(titles(6), shownTexts(main, R.id.hi_listview, R.id.txt_title));
		// the carousel's first advert is post 101: it opens in HealthDetail with the post's own page
		((ViewGroup) ((ViewGroup) main.findViewById(R.id.hi_playview)).getChildAt(0)).getChildAt(0).performClick();
		Intent post = started(main, HealthDetail.class);
		assertEquals("101", post.getStringExtra("communityId"));
		assertEquals(backend.server.url() + "/v2_0/community/forum/page?communityId=101", post.getStringExtra("communityUrl"));

		tab(main, 2);
		// The tab's first inner list shows the posts under section 18000.
		assertEquals(titles(18000), shownTexts(main, R.id.newslistview, R.id.txt_title));
		((TabHost) main.findViewById(R.id.commoditymanage_tab)).getTabWidget().getChildAt(1).performClick();
		Backend.settle();
		assertEquals(titles(19000), shownTexts(main, R.id.communitylistview, R.id.txt_title));

		tab(main, 3);
		// The test expects the logged-in seed user to be row 1001.
		JSONObject me = backend.server.store.byId("users", 1001);
		assertEquals(me.getString("realName"), text(main, R.id.txt_username));
		assertEquals(me.getString("certInfo"), text(main, R.id.txt_certstatus));
	}

	/** The text of that view in each row the list was told it has, as its adapter binds them. */
	private static List<String> shownTexts(MainActivity main, int pullDownId, int textId) {
		ListView list = list(main, pullDownId);
		List<String> out = new ArrayList<String>();
		// shown leaves out the load-more footer, so only the adapter's own rows are read.
		for (int i = 0; i < shown(list); i++) {
			// Binds each row through getView with no recycled view, so it does not matter which
			// rows are laid out.
			out.add(row(list, i, textId));
		}
		return out;
	}

	/** Titles of the posts under a tab, newest first. */
	private List<String> titles(int tab) {
		List<JSONObject> posts = new ArrayList<JSONObject>();
		for (Object o : backend.server.store.table("forum")) {
			JSONObject p = (JSONObject) o;
			// A post counts under its own tab or any tab in its tabs list; e.g. addPost(18003)
			// stores tabs [18003, 18000], so titles(18000) includes it.
			if (p.getIntValue("tab") == tab || (p.getJSONArray("tabs") != null && p.getJSONArray("tabs").contains(tab))) {
				posts.add(p);
			}
		}
		// Descending string order of createTime; List.sort is stable, so equal times keep store
		// order.
		posts.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
		List<String> out = new ArrayList<String>();
		for (JSONObject p : posts) {
			out.add(p.getString("title"));
		}
		return out;
	}
}
