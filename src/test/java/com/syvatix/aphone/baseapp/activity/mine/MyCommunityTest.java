/*
 * Publishes a post through the Forum DAO, then opens MyCommunity. It checks that the new post
 * heads the first tab's four rows and that tapping it starts UserDetails with the stored post's
 * id.
 */
package com.syvatix.aphone.baseapp.activity.mine;

import static com.syvatix.aphone.baseapp.Screens.list;
import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.rowTexts;
import static com.syvatix.aphone.baseapp.Screens.shown;
import static com.syvatix.aphone.baseapp.Screens.started;
import static com.syvatix.aphone.baseapp.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.find.UserDetails;
import com.syvatix.aphone.baseapp.dao.find.Forum;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;

/** A post 张三 published earlier heads the first tab of 我的社区 and opens in the community post's screen. */
@RunWith(RobolectricTestRunner.class)
public class MyCommunityTest {
	@Rule
	public final Backend backend = new Backend("13800000001");

	@Test
	public void publishedPostShowsInMyCommunity() {
		ForumHomeInfo post = new ForumHomeInfo();
		post.title = "跑步膝盖疼怎么办";
		post.content = "最近每天跑五公里，膝盖有点疼";
		post.type = 19100;
		assertTrue(Forum.getInstance().publishForun(post, 0.0).isOk);
		// The id is read from the store's last forum record, so the check compares against what
		// the server kept.
		String stored = backend.last("forum").getString("id");

		MyCommunity screen = open(MyCommunity.class, null);
		ListView list = list(screen, R.id.forum_pulllist);
		// Four rows: the new post plus three the user already has in the seeded data.
		assertEquals(4, shown(list));
		assertTrue(rowTexts(list, 0), rowTexts(list, 0).contains("|跑步膝盖疼怎么办|"));
		tap(list, 0);
		assertEquals(stored, started(screen, UserDetails.class).getStringExtra("communityId"));
	}
}
