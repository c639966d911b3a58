/*
 * Publishes a post with a photo from FreedomForum through Edit_To_Publish, then checks it in the
 * server store and back in the forum list. The forum is built with an ActivityController so that
 * the same screen can later be paused and resumed to reload. The editor is built from the intent
 * the forum recorded with startActivityForResult, so it receives exactly what the forum sent.
 */
package com.syvatix.aphone.baseapp.activity.find;

import static com.syvatix.aphone.baseapp.Screens.list;
import static com.syvatix.aphone.baseapp.Screens.pickPhoto;
import static com.syvatix.aphone.baseapp.Screens.row;
import static com.syvatix.aphone.baseapp.Screens.shown;
import static com.syvatix.aphone.baseapp.Screens.tap;
import static com.syvatix.aphone.baseapp.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;

@RunWith(RobolectricTestRunner.class)
public class Edit_To_PublishTest {
	@Rule
	public final Backend backend = new Backend("13800000001");

	/** From the free forum: publish a post with a photo from the album; back in the forum it is the newest post. */
	@Test
	public void publishedPostWithPhotoShowsInFreeForum() throws Exception {
		ActivityController<FreedomForum> forumScreen = Robolectric.buildActivity(FreedomForum.class).setup();
		FreedomForum forum = forumScreen.get();
		Backend.settle();
		forum.findViewById(R.id.img_publish).performClick();
		ShadowActivity.IntentForResult started = shadowOf(forum).getNextStartedActivityForResult();
		// 19100 serves as the request code here and as the stored post's tab below, so the free
		// forum's type carries through to the post.
		assertEquals(19100, started.requestCode);
		Edit_To_Publish edit = Robolectric.buildActivity(Edit_To_Publish.class, started.intent).setup().get();

		pickPhoto(edit, R.id.img_camrea);
		edit.setPicture(new Intent()); // a picker answer without a file: shown, but not sent
		// Two grid entries: the album photo and the picker answer that has no file.
		assertEquals(2, ((GridView) edit.findViewById(R.id.gv_piclist)).getAdapter().getCount());
		type(edit, R.id.edt_title, "跑步膝盖疼");
		type(edit, R.id.edt_content, "每次跑完五公里膝盖就疼");
		tap(edit, R.id.txt_publish);
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isFinishing());

		JSONObject post = backend.last("forum");
		assertEquals("跑步膝盖疼", post.getString("title"));
		assertEquals(19100, post.getIntValue("tab"));
		assertEquals(1001, post.getLongValue("userId"));
		// Only one URL is stored, because the picker answer without a file is not uploaded.
		assertEquals(1, post.getJSONArray("upyunUrlList").size());
		// Fetches the uploaded photo to check that it has real bytes behind it.
		assertTrue(Backend.fetch(post.getJSONArray("upyunUrlList").getString(0)).length > 0);

		// The same forum instance is paused and resumed, and after the settle it must list the new
		// post without being rebuilt.
		forumScreen.pause().resume();
		Backend.settle();
		ListView list = list(forum, R.id.freedomforumlistview);
		// The forum already held one post, so the new one makes two and appears first as the
		// newest.
		assertEquals(2, shown(list));
		assertEquals("跑步膝盖疼", row(list, 0, R.id.txt_title));
		GridView photos = (GridView) row(list, 0).findViewById(R.id.gridview);
		assertEquals(1, photos.getAdapter().getCount());
	}
}
