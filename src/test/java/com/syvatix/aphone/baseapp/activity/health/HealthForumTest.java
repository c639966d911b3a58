/*
 * Adds 24 dated posts to tab 11100 and opens HealthForum with no intent extras. It checks the
 * default tab's newest-first order and paging to the end, then switches tab with the hf_radpd
 * button and expects that tab's single post.
 */
package com.syvatix.aphone.baseapp.activity.health;

import static com.syvatix.aphone.baseapp.Screens.list;
import static com.syvatix.aphone.baseapp.Screens.loadAll;
import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.rowTexts;
import static com.syvatix.aphone.baseapp.Screens.shown;
import static com.syvatix.aphone.baseapp.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;

/** 健康论坛 (started by the health tab with no extras): a tab's posts, newest first, paged on by scrolling to the end. */
@RunWith(RobolectricTestRunner.class)
public class HealthForumTest {
	@Rule
	public final Backend backend = new Backend();

	@Test
	public void categoryListShowsItsPostsAndPagesOn() {
		for (int i = 1; i <= 24; i++) {
			JSONObject post = new JSONObject();
			post.put("tab", 11100);
			post.put("title", "帖子" + i);
			post.put("content", "内容" + i);
			post.put("userId", 1001);
			post.put("author", "张三");
			// The day comes from the index, zero-padded, so a higher index is a newer post; the
			// post already in the store is newer still, as row 0 shows.
			post.put("createTime", String.format("2015-05-%02d 08:00:00", i));
			backend.server.store.add("forum", post);
		}
		HealthForum screen = open(HealthForum.class, null);
		ListView list = list(screen, R.id.hf_listview);
		assertEquals(10, shown(list));
		// The trailing | in the expected prefix makes this match the first field as a whole.
		assertTrue(rowTexts(list, 0), rowTexts(list, 0).startsWith("电焊工如何保护眼睛|"));

		loadAll(list);
		// 24 added posts plus the existing one give 25, and the oldest added, 帖子1, is last at
		// index 24.
		assertEquals(25, shown(list));
		assertTrue(rowTexts(list, 24), rowTexts(list, 24).startsWith("帖子1|"));

		// Switching tab replaces the list with that tab's posts, here a single one.
		tap(screen, R.id.hf_radpd);
		assertEquals(1, shown(list));
		assertEquals("噪声作业的听力保护", ((ForumHomeInfo) list.getItemAtPosition(0)).title);
	}
}
