/*
 * Adds 25 posts to board 19200, opens PediatricObstetrics, and checks its header counts, the
 * follow button and the paging of its post list. Following changes the button text, raises the
 * follower count, and writes a focus record for user 1001 with the board type as objectId.
 */
package com.syvatix.aphone.baseapp.activity.find;

import static com.syvatix.aphone.baseapp.Screens.list;
import static com.syvatix.aphone.baseapp.Screens.loadMore;
import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.row;
import static com.syvatix.aphone.baseapp.Screens.shown;
import static com.syvatix.aphone.baseapp.Screens.tap;
import static com.syvatix.aphone.baseapp.Screens.text;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;

@RunWith(RobolectricTestRunner.class)
public class PediatricObstetricsTest {
	@Rule
	public final Backend backend = new Backend("13800000001");

	/** The 儿科 board (19200): its header, following it, and its post list paging on to the end. */
	@Test
	public void boardShowsHeaderFollowsAndPagesOn() {
		for (int i = 0; i < 25; i++) {
			backend.addPost(19200, "儿科话题" + i);
		}
		PediatricObstetrics board = open(PediatricObstetrics.class, new Intent().putExtra("discoveryType", 19200));
		assertEquals("社区-儿科", text(board, R.id.txt_title));
		// 25 matches the posts just added; the board's existing post is not part of this count.
		assertEquals("25", text(board, R.id.txt_todaytopic));
		assertEquals("0", text(board, R.id.txt_follow));
		assertEquals("关注", text(board, R.id.btn_guanbzhu));

		tap(board, R.id.btn_guanbzhu);
		assertEquals("已关注", text(board, R.id.btn_guanbzhu));
		assertEquals("1", text(board, R.id.txt_follow));
		// The follow is stored with objectId as the string "19200", not as a number.
		JSONObject focus = backend.last("focus");
		assertEquals(1001, focus.getLongValue("userId"));
		assertEquals("19200", focus.getString("objectId"));

		ListView list = list(board, R.id.pulldownview);
		assertEquals(10, shown(list));
		// Newest first, so the last post added, number 24, is on top.
		assertEquals("儿科话题24", row(list, 0, R.id.txt_title));
		loadMore(list);
		assertEquals(20, shown(list));
		loadMore(list);
		// Pages of 10 give 10, then 20, then 26, because the board also holds one earlier post,
		// which ends the list at index 25.
		assertEquals(26, shown(list));
		assertEquals("宝宝发烧38度要去医院吗", row(list, 25, R.id.txt_title));
	}
}
