package com.syvatix.aphone.baseapp.activity.find;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class PediatricObstetricsTest {
	private StandIn server;

	@Before
	public void setUp() {
		server = Backend.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The 儿科 board (19200): its header, following it, and its post list paging on to the end. */
	@Test
	public void boardShowsHeaderFollowsAndPagesOn() {
		for (int i = 0; i < 25; i++) {
			FindScreens.addPost(server, 19200, "儿科话题" + i);
		}
		Backend.login("13800000001", "123456");
		PediatricObstetrics board = Robolectric.buildActivity(PediatricObstetrics.class,
				new Intent().putExtra("discoveryType", 19200)).setup().get();
		Backend.settle();
		TextView followers = (TextView) board.findViewById(R.id.txt_follow);
		Button follow = (Button) board.findViewById(R.id.btn_guanbzhu);
		assertEquals("社区-儿科", ((TextView) board.findViewById(R.id.txt_title)).getText().toString());
		assertEquals("25", ((TextView) board.findViewById(R.id.txt_todaytopic)).getText().toString());
		assertEquals("0", followers.getText().toString());
		assertEquals("关注", follow.getText().toString());

		follow.performClick();
		Backend.settle();
		assertEquals("已关注", follow.getText().toString());
		assertEquals("1", followers.getText().toString());
		JSONObject focus = (JSONObject) server.store.table("focus").get(server.store.table("focus").size() - 1);
		assertEquals(1001, focus.getLongValue("userId"));
		assertEquals("19200", focus.getString("objectId"));

		ListView list = ((PullDownView) board.findViewById(R.id.pulldownview)).getListView();
		assertEquals(10, FindScreens.shown(list));
		assertEquals("儿科话题24", FindScreens.text(list, 0, R.id.txt_title));
		FindScreens.loadMore(list);
		assertEquals(20, FindScreens.shown(list));
		FindScreens.loadMore(list);
		assertEquals(26, FindScreens.shown(list));
		assertEquals("宝宝发烧38度要去医院吗", FindScreens.text(list, 25, R.id.txt_title));
	}
}
