/*
 * Searches the free forum, type 19100, from SearchList with a keyword and takes the single hit in
 * FreedomSearch. It then checks the intent that the hit starts for UserDetails. That intent
 * carries the post id and the author's photo URL.
 */
package com.syvatix.aphone.baseapp.activity.find;

import static com.syvatix.aphone.baseapp.Screens.list;
import static com.syvatix.aphone.baseapp.Screens.next;
import static com.syvatix.aphone.baseapp.Screens.shown;
import static com.syvatix.aphone.baseapp.Screens.started;
import static com.syvatix.aphone.baseapp.Screens.type;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.widget.ListView;

import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;

@RunWith(RobolectricTestRunner.class)
public class FreedomSearchTest {
	@Rule
	public final Backend backend = new Backend();

	/** A free-forum search (19100) opens the found post's detail with its author's photo. */
	@Test
	public void freeForumHitOpensDetailWithAuthorPhoto() {
		SearchList entry = Robolectric.buildActivity(SearchList.class,
				new Intent().putExtra("discoveryType", 19100)).setup().get();
		type(entry, R.id.edit_key, "锻炼");
		entry.findViewById(R.id.img_search).performClick();

		FreedomSearch results = next(entry, FreedomSearch.class);
		ListView list = list(results, R.id.listview1);
		// Exactly one post in the store matches the keyword.
		assertEquals(1, shown(list));
		list.performItemClick(null, 0, 0);
		Intent detail = started(results, UserDetails.class);
		assertEquals("131", detail.getStringExtra("communityId"));
		// The photo URL is the server address plus the avatar path of the post's author, user
		// 1001. No one is logged in here, so it cannot come from the current user.
		assertEquals(backend.server.url() + "/files/seed/avatar1001.png", detail.getStringExtra("photoUrl"));
	}
}
