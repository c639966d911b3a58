package com.syvatix.aphone.baseapp.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.health.HealthDetail;
import com.syvatix.aphone.baseapp.dao.find.Forum;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;

import standin.StandIn;

/** A post 张三 published earlier heads the first tab of 我的社区 and opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyCommunityTest {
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
	public void publishedPostShowsInMyCommunity() {
		ForumHomeInfo post = new ForumHomeInfo();
		post.title = "跑步膝盖疼怎么办";
		post.content = "最近每天跑五公里，膝盖有点疼";
		post.type = 19100;
		assertTrue(Forum.getInstance().publishForun(post, 0.0).isOk);
		JSONObject stored = (JSONObject) server.store.table("forum").get(server.store.table("forum").size() - 1);

		MyCommunity screen = Robolectric.buildActivity(MyCommunity.class).setup().get();
		Backend.settle();
		ListView list = Rows.list(screen, R.id.forum_pulllist);
		assertEquals(4, list.getCount() - list.getFooterViewsCount());
		assertTrue(Rows.row(list, 0), Rows.row(list, 0).contains("|跑步膝盖疼怎么办|"));
		Rows.tap(list, 0);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(HealthDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(stored.getString("id"), detail.getStringExtra("communityId"));
	}
}
