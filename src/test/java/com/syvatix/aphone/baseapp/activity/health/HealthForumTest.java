package com.syvatix.aphone.baseapp.activity.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.mine.Rows;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;

import standin.StandIn;

/** 健康论坛 (started by the health tab with no extras): a tab's posts, newest first, paged on by scrolling to the end. */
@RunWith(RobolectricTestRunner.class)
public class HealthForumTest {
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
	public void categoryListShowsItsPostsAndPagesOn() {
		for (int i = 1; i <= 24; i++) {
			JSONObject post = new JSONObject();
			post.put("tab", 11100);
			post.put("title", "帖子" + i);
			post.put("content", "内容" + i);
			post.put("userId", 1001);
			post.put("author", "张三");
			post.put("createTime", String.format("2015-05-%02d 08:00:00", i));
			server.store.add("forum", post);
		}
		HealthForum screen = Robolectric.buildActivity(HealthForum.class).setup().get();
		Backend.settle();
		ListView list = Rows.list(screen, R.id.hf_listview);
		assertEquals(10, shown(list));
		assertTrue(Rows.row(list, 0), Rows.row(list, 0).startsWith("电焊工如何保护眼睛|"));

		for (int before = -1; before != shown(list);) {
			before = shown(list);
			list.setSelection(shown(list) - 1);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Backend.settle();
		}
		assertEquals(25, shown(list));
		assertTrue(Rows.row(list, 24), Rows.row(list, 24).startsWith("帖子1|"));

		screen.findViewById(R.id.hf_radpd).performClick();
		Backend.settle();
		assertEquals(1, shown(list));
		assertEquals("噪声作业的听力保护", ((ForumHomeInfo) list.getItemAtPosition(0)).title);
	}

	private static int shown(ListView list) {
		return list.getCount() - list.getFooterViewsCount();
	}
}
