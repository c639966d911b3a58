package com.syvatix.aphone.baseapp.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class FindSearchTagTest {
	private StandIn server;

	@Before
	public void setUp() {
		server = Backend.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Searching the 儿科 board by keyword shows only the matching posts, also after loading more; a hit opens its page. */
	@Test
	public void keywordSearchShowsOnlyMatchesAfterLoadMore() {
		for (int i = 0; i < 25; i++) {
			FindScreens.addPost(server, 19200, "咳嗽" + i);
			FindScreens.addPost(server, 19200, "发烧" + i);
		}
		SearchList entry = Robolectric.buildActivity(SearchList.class,
				new Intent().putExtra("discoveryType", 19200)).setup().get();
		((EditText) entry.findViewById(R.id.edit_key)).setText("咳嗽");
		entry.findViewById(R.id.img_search).performClick();
		Intent next = shadowOf(entry).getNextStartedActivity();
		assertEquals(FindSearchTag.class.getName(), next.getComponent().getClassName());

		FindSearchTag results = Robolectric.buildActivity(FindSearchTag.class, next).setup().get();
		Backend.settle();
		ListView list = ((PullDownView) results.findViewById(R.id.listview)).getListView();
		assertEquals(10, FindScreens.shown(list));
		for (int more = 0; more < 3; more++) {
			FindScreens.loadMore(list);
		}
		assertEquals(25, FindScreens.shown(list));
		for (int i = 0; i < 25; i++) {
			assertTrue(FindScreens.text(list, i, R.id.txt_newstitle).startsWith("咳嗽"));
		}

		list.performItemClick(null, 0, 0);
		Intent page = shadowOf(results).getNextStartedActivity();
		assertEquals(OfficialForumDetails.class.getName(), page.getComponent().getClassName());
		String id = page.getStringExtra("communityId");
		assertEquals(server.url() + "/v2_0/community/forum/page?communityId=" + id, page.getStringExtra("contentUrl"));
	}
}
