/*
 * Drives the health search screen for category 12000 against a per-test Backend. It checks that
 * the keyword box is visible and the grid holds six keywords, with 颈椎 fourth. It then taps that
 * keyword and checks that the result screen lists exactly one matching post.
 */
package com.syvatix.aphone.baseapp.activity.health;

import static com.syvatix.aphone.baseapp.Screens.list;
import static com.syvatix.aphone.baseapp.Screens.next;
import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.row;
import static com.syvatix.aphone.baseapp.Screens.shown;
import static com.syvatix.aphone.baseapp.Screens.text;
import static com.syvatix.aphone.baseapp.Screens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;

/** 健康资讯's search (category 12000): the category's keywords, a tapped keyword's matches. */
@RunWith(RobolectricTestRunner.class)
public class HealthSearchTest {
	@Rule
	public final Backend backend = new Backend();

	@Test
	public void keywordSearchShowsMatches() {
		// The category extra decides which keywords load, so the grid size and the fourth cell's
		// text below depend on the Backend's data for 12000.
		HealthSearch search = open(HealthSearch.class, new Intent().putExtra("category", 12000));
		GridView keys = (GridView) search.findViewById(R.id.hs_gdkey);
		assertEquals(View.VISIBLE, search.findViewById(R.id.hs_boxkey).getVisibility());
		assertEquals(6, keys.getAdapter().getCount());
		// Row index 3 is the fourth keyword, counted from zero.
		View cell = row(keys, 3);
		assertEquals("颈椎", text(cell, android.R.id.text1));
		cell.performClick();

		HealthSearchResult result = next(search, HealthSearchResult.class);
		ListView list = list(result, R.id.hsr_listview);
		// Exactly one post matches the tapped keyword, and the list item itself is read as a
		// ForumHomeInfo to check its title.
		assertEquals(1, shown(list));
		assertEquals("久坐办公族的颈椎操", ((ForumHomeInfo) list.getItemAtPosition(0)).title);
	}
}
