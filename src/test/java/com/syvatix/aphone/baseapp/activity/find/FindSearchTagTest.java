/*
 * Adds 25 matching and 25 other posts to the 儿科 board, runs a keyword search from SearchList, and
 * follows the results through paging and into a post page. FindSearchTag is the activity that
 * SearchList starts. Its list is checked for page size, for the full total, and for every row
 * matching the keyword.
 */
package com.syvatix.aphone.baseapp.activity.find;

import static com.syvatix.aphone.baseapp.Screens.list;
import static com.syvatix.aphone.baseapp.Screens.loadAll;
import static com.syvatix.aphone.baseapp.Screens.next;
import static com.syvatix.aphone.baseapp.Screens.row;
import static com.syvatix.aphone.baseapp.Screens.shown;
import static com.syvatix.aphone.baseapp.Screens.started;
import static com.syvatix.aphone.baseapp.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;

@RunWith(RobolectricTestRunner.class)
public class FindSearchTagTest {
	@Rule
	public final Backend backend = new Backend();

	/** Searching the 儿科 board by keyword shows only the matching posts, also after loading more; a hit opens its page. */
	@Test
	public void keywordSearchShowsOnlyMatchesAfterLoadMore() {
		// 25 of each title gives 50 posts on the board, of which only half should appear.
		for (int i = 0; i < 25; i++) {
			backend.addPost(19200, "咳嗽" + i);
			backend.addPost(19200, "发烧" + i);
		}
		SearchList entry = Robolectric.buildActivity(SearchList.class,
				new Intent().putExtra("discoveryType", 19200)).setup().get();
		type(entry, R.id.edit_key, "咳嗽");
		entry.findViewById(R.id.img_search).performClick();

		FindSearchTag results = next(entry, FindSearchTag.class);
		ListView list = list(results, R.id.listview);
		// The first page holds 10 rows. loadAll then pages on until all 25 hits are shown.
		assertEquals(10, shown(list));
		loadAll(list);
		assertEquals(25, shown(list));
		// Every row, not just the first page, must start with the keyword.
		for (int i = 0; i < 25; i++) {
			assertTrue(row(list, i, R.id.txt_newstitle).startsWith("咳嗽"));
		}

		list.performItemClick(null, 0, 0);
		Intent page = started(results, OfficialForumDetails.class);
		String id = page.getStringExtra("communityId");
		// The contentUrl joins the server's page address with the communityId the clicked row
		// carried.
		assertEquals(backend.server.url() + "/v2_0/community/forum/page?communityId=" + id, page.getStringExtra("contentUrl"));
	}
}
