/*
 * Opens Newsclassificatio for type 18100, checks its title and single post row, and follows the
 * row click into OfficialForumDetails. The intent the click starts is used to build that activity,
 * so the page loaded into the web view can be read from its shadow and fetched from the server.
 * The return button must finish the page.
 */
package com.syvatix.aphone.baseapp.activity.find;

import static com.syvatix.aphone.baseapp.Screens.list;
import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.row;
import static com.syvatix.aphone.baseapp.Screens.shown;
import static com.syvatix.aphone.baseapp.Screens.started;
import static com.syvatix.aphone.baseapp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;

@RunWith(RobolectricTestRunner.class)
public class NewsclassificatioTest {
	@Rule
	public final Backend backend = new Backend();

	/** 首要新闻 (18100, as FindFragment starts it) lists its posts; a post opens as its page in OfficialForumDetails. */
	@Test
	public void newsListOpensThePostsPage() throws Exception {
		// discoveryType picks the board, and 18100 yields the title checked next.
		Newsclassificatio news = open(Newsclassificatio.class, new Intent().putExtra("discoveryType", 18100));
		assertEquals("首要新闻", text(news, R.id.txt_title));
		ListView list = list(news, R.id.listview);
		assertEquals(1, shown(list));
		assertEquals("本市新增三家体检中心", row(list, 0, R.id.txt_newstitle));

		list.performItemClick(null, 0, 0);
		Intent next = started(news, OfficialForumDetails.class);
		assertEquals("121", next.getStringExtra("communityId"));
		// Built from the exact intent the list started, so the page gets the same communityId,
		// 121.
		OfficialForumDetails page = Robolectric.buildActivity(OfficialForumDetails.class, next).setup().get();
		String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
		assertEquals(backend.server.url() + "/v2_0/community/forum/page?communityId=121", url);
		// Fetches the URL so the check covers the served content, not only the address.
		assertTrue(Backend.page(url).contains("本市新增三家体检中心"));
		page.findViewById(R.id.btn_return).performClick();
		assertTrue(page.isFinishing());
	}
}
