package com.syvatix.aphone.baseapp.activity.find;

import static org.junit.Assert.assertEquals;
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
public class FreedomSearchTest {
	private StandIn server;

	@Before
	public void setUp() {
		server = Backend.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** A free-forum search (19100) opens the found post's detail with its author's photo. */
	@Test
	public void freeForumHitOpensDetailWithAuthorPhoto() {
		SearchList entry = Robolectric.buildActivity(SearchList.class,
				new Intent().putExtra("discoveryType", 19100)).setup().get();
		((EditText) entry.findViewById(R.id.edit_key)).setText("锻炼");
		entry.findViewById(R.id.img_search).performClick();
		Intent next = shadowOf(entry).getNextStartedActivity();
		assertEquals(FreedomSearch.class.getName(), next.getComponent().getClassName());

		FreedomSearch results = Robolectric.buildActivity(FreedomSearch.class, next).setup().get();
		Backend.settle();
		ListView list = ((PullDownView) results.findViewById(R.id.listview1)).getListView();
		assertEquals(1, FindScreens.shown(list));
		list.performItemClick(null, 0, 0);
		Intent detail = shadowOf(results).getNextStartedActivity();
		assertEquals(UserDetails.class.getName(), detail.getComponent().getClassName());
		assertEquals("131", detail.getStringExtra("communityId"));
		assertEquals(server.url() + "/files/seed/avatar1001.png", detail.getStringExtra("photoUrl"));
	}
}
