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
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class NewsclassificatioTest {
	private StandIn server;

	@Before
	public void setUp() {
		server = Backend.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** 首要新闻 (18100, as FindFragment starts it) lists its posts; a post opens as its page in OfficialForumDetails. */
	@Test
	public void newsListOpensThePostsPage() throws Exception {
		Newsclassificatio news = Robolectric.buildActivity(Newsclassificatio.class,
				new Intent().putExtra("discoveryType", 18100)).setup().get();
		Backend.settle();
		assertEquals("首要新闻", ((TextView) news.findViewById(R.id.txt_title)).getText().toString());
		ListView list = ((PullDownView) news.findViewById(R.id.listview)).getListView();
		assertEquals(1, FindScreens.shown(list));
		assertEquals("本市新增三家体检中心", FindScreens.text(list, 0, R.id.txt_newstitle));

		list.performItemClick(null, 0, 0);
		Intent next = shadowOf(news).getNextStartedActivity();
		assertEquals(OfficialForumDetails.class.getName(), next.getComponent().getClassName());
		assertEquals("121", next.getStringExtra("communityId"));
		OfficialForumDetails page = Robolectric.buildActivity(OfficialForumDetails.class, next).setup().get();
		String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals(server.url() + "/v2_0/community/forum/page?communityId=121", url);
		assertTrue(FindScreens.fetch(url).contains("本市新增三家体检中心"));
		page.findViewById(R.id.btn_return).performClick();
		assertTrue(page.isFinishing());
	}
}
