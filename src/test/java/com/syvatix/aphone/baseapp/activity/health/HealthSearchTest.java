package com.syvatix.aphone.baseapp.activity.health;

import static org.junit.Assert.assertEquals;
import static com.syvatix.aphone.baseapp.activity.mine.MineScreens.open;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.mine.MineScreens;
import com.syvatix.aphone.baseapp.activity.mine.Rows;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;

import standin.StandIn;

/** 健康资讯's search (category 12000): the category's keywords, a tapped keyword's matches, a blank key refused. */
@RunWith(RobolectricTestRunner.class)
public class HealthSearchTest {
	private StandIn server;

	@Before
	public void setUp() {
		server = Backend.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void keywordSearchShowsMatches() {
		HealthSearch search = open(HealthSearch.class, new Intent().putExtra("category", 12000));
		GridView keys = (GridView) search.findViewById(R.id.hs_gdkey);
		assertEquals(View.VISIBLE, search.findViewById(R.id.hs_boxkey).getVisibility());
		assertEquals(6, keys.getAdapter().getCount());
		View cell = keys.getAdapter().getView(3, null, keys);
		assertEquals("颈椎", ((TextView) cell.findViewById(android.R.id.text1)).getText().toString());
		cell.performClick();

		HealthSearchResult result = open(HealthSearchResult.class, shadowOf(search).getNextStartedActivity());
		ListView list = Rows.list(result, R.id.hsr_listview);
		assertEquals(1, list.getCount() - list.getFooterViewsCount());
		assertEquals("久坐办公族的颈椎操", ((ForumHomeInfo) list.getItemAtPosition(0)).title);
	}

	@Test
	public void blankKeyIsRefused() {
		HealthSearch search = open(HealthSearch.class, new Intent().putExtra("category", 12000));
		((EditText) search.findViewById(R.id.hs_edtkey)).setText("  ");
		search.findViewById(R.id.hs_btnsearch).performClick();

		HealthSearchResult result = open(HealthSearchResult.class, shadowOf(search).getNextStartedActivity());
		assertEquals("请输入搜索关键字", MineScreens.message());
		ListView list = Rows.list(result, R.id.hsr_listview);
		assertEquals(0, list.getCount() - list.getFooterViewsCount());
	}
}
