package com.syvatix.aphone.baseapp.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.mine.MineScreens;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

/** The four tabs of the main screen, each with the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private StandIn server;

	@Before
	public void setUp() {
		server = Backend.start();
		Backend.login("13800000001", "123456");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void eachTabShowsTheStandInsData() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Backend.settle();
		List<String> doctors = new ArrayList<String>();
		for (Object o : server.store.table("doctors")) {
			doctors.add(((JSONObject) o).getString("realName"));
		}
		assertEquals(doctors, shown(main, R.id.lv_doctor, R.id.txt_name));

		tab(main, 1);
		assertEquals(titles(6), shown(main, R.id.hi_listview, R.id.txt_title));

		tab(main, 2);
		assertEquals(titles(18000), shown(main, R.id.newslistview, R.id.txt_title));
		((TabHost) main.findViewById(R.id.commoditymanage_tab)).getTabWidget().getChildAt(1).performClick();
		Backend.settle();
		assertEquals(titles(19000), shown(main, R.id.communitylistview, R.id.txt_title));

		tab(main, 3);
		JSONObject me = server.store.byId("users", 1001);
		assertEquals(me.getString("realName"), text(main, R.id.txt_username));
		assertEquals(me.getString("certInfo"), text(main, R.id.txt_certstatus));
	}

	private static void tab(MainActivity main, int index) {
		((TabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(index).performClick();
		Backend.settle();
	}

	/** The rows the list was told it has (its count, without the load-more footer), as its adapter draws them. */
	private static List<String> shown(MainActivity main, int pullDownId, int textId) {
		ListView list = ((PullDownView) main.findViewById(pullDownId)).getListView();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
			out.add(MineScreens.row(list, i, textId));
		}
		return out;
	}

	/** Titles of the posts under a tab, newest first. */
	private List<String> titles(int tab) {
		List<JSONObject> posts = new ArrayList<JSONObject>();
		for (Object o : server.store.table("forum")) {
			JSONObject p = (JSONObject) o;
			if (p.getIntValue("tab") == tab || (p.getJSONArray("tabs") != null && p.getJSONArray("tabs").contains(tab))) {
				posts.add(p);
			}
		}
		posts.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
		List<String> out = new ArrayList<String>();
		for (JSONObject p : posts) {
			out.add(p.getString("title"));
		}
		return out;
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}
}
