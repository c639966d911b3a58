/*
 * Checks HealthDetail as opened by the detail helper, which passes the post id and the page URL
 * built by pageOf. Tests that need a user log in first through Backend.login. Without a login,
 * commenting starts LoginActivity instead, as the last test checks. An added comment is checked
 * twice: in the store right after sending, and in a newly opened detail that must load it. Paging
 * is driven by scrolling the screen's scroll view to the bottom, and liking and collecting are
 * checked in the store's forum and focus tables.
 */
package com.syvatix.aphone.baseapp.activity.health;

import static com.syvatix.aphone.baseapp.Screens.list;
import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.send;
import static com.syvatix.aphone.baseapp.Screens.shown;
import static com.syvatix.aphone.baseapp.Screens.started;
import static com.syvatix.aphone.baseapp.Screens.tap;
import static com.syvatix.aphone.baseapp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.model.common.CommentInfo;

/** A post's detail as a list row opens it: its page and counts, comments added and paged on, like and collect, login first. */
@RunWith(RobolectricTestRunner.class)
public class HealthDetailTest {
	@Rule
	public final Backend backend = new Backend();

	@Test
	public void postShowsItsDetailAndAnAddedCommentIsListed() {
		// Logging in before opening makes the stored comment carry userId 1001.
		Backend.login("13800000001", "123456");
		HealthDetail screen = detail("101");
		assertEquals("电焊工如何保护眼睛", text(screen, R.id.hd_txttitle));
		assertEquals("李医生", text(screen, R.id.hd_txtauthor));
		assertEquals(pageOf("101"), shadowOf((WebView) screen.findViewById(R.id.hd_webview)).getLastLoadedUrl());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.hd_boxdoctor).getVisibility());
		assertEquals(1, shown(list(screen, R.id.hd_pdvcomment)));
		// The count label agrees with the single listed comment.
		assertEquals("1", text(screen, R.id.hd_txtcommentcount));

		screen.findViewById(R.id.hd_txtcomment).performClick();
		send("戴了护目镜眼睛还是疼");
		JSONObject stored = backend.last("comments");
		assertEquals(101, stored.getLongValue("communityId"));
		assertEquals(1001, stored.getLongValue("userId"));
		assertEquals("戴了护目镜眼睛还是疼", stored.getString("content"));

		// A second detail screen loads from the server again, so the new comment appears as row 1,
		// after the existing one.
		ListView again = list(detail("101"), R.id.hd_pdvcomment);
		assertEquals(2, shown(again));
		assertEquals("戴了护目镜眼睛还是疼", ((CommentInfo) again.getItemAtPosition(1)).content);
	}

	@Test
	public void moreCommentsLoadAtTheEnd() {
		// 25 comments on post 102. With pages of 10, the first scroll brings the list to 20, not
		// 25.
		for (int i = 1; i <= 25; i++) {
			JSONObject comment = new JSONObject();
			comment.put("communityId", 102);
			comment.put("userId", 1002);
			comment.put("content", "评论" + i);
			comment.put("createTime", "2015-06-03 08:00:00");
			backend.server.store.add("comments", comment);
		}
		HealthDetail screen = detail("102");
		ListView list = list(screen, R.id.hd_pdvcomment);
		assertEquals(10, shown(list));

		// A y far beyond the content pushes the scroll view to its end, which requests exactly one
		// more page.
		screen.findViewById(R.id.hd_abscrollview).scrollTo(0, 1000000);
		Backend.settle();
		assertEquals(20, shown(list));
		// Row 19 holds 评论20, so the comments are listed in the order they were added.
		assertEquals("评论20", ((CommentInfo) list.getItemAtPosition(19)).content);
	}

	@Test
	public void likeAndCollectReachTheStandIn() {
		Backend.login("13800000001", "123456");
		HealthDetail screen = detail("102");
		// The like is checked three ways: the user id in the post's likes, one entry in the liked
		// grid, and the like button hidden.
		tap(screen, R.id.hd_txtlike);
		assertTrue(backend.server.store.byId("forum", 102).getJSONArray("likes").contains(1001L));
		assertEquals(1, ((GridView) screen.findViewById(R.id.hd_gvliked)).getAdapter().getCount());
		assertEquals(View.GONE, screen.findViewById(R.id.hd_txtlike).getVisibility());

		screen.findViewById(R.id.hd_btnmore).performClick();
		// The more button opens a popup window, reached through the application shadow's latest
		// popup.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.hddm_txtcollect).performClick();
		Backend.settle();
		JSONObject collect = backend.last("focus");
		assertEquals(1001, collect.getLongValue("userId"));
		// A collect is a focus record of type 2, with the post id stored as a string objectId.
		assertEquals(2, collect.getIntValue("type"));
		assertEquals("102", collect.getString("objectId"));
	}

	@Test
	public void commentWhenNotLoggedInOpensLogin() {
		HealthDetail screen = detail("101");
		screen.findViewById(R.id.hd_txtcomment).performClick();
		started(screen, LoginActivity.class);
	}

	/** The detail as a list row starts it: the post id and its page. */
	private HealthDetail detail(String id) {
		// Mirrors how a list row starts the screen, with both extras: the id and the page URL.
		return open(HealthDetail.class, new Intent().putExtra("communityId", id).putExtra("communityUrl", pageOf(id)));
	}

	private String pageOf(String id) {
		// The page address that the web view is expected to load for a post.
		return backend.server.url() + "/v2_0/community/forum/page?communityId=" + id;
	}
}
