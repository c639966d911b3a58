package com.syvatix.aphone.baseapp.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class Edit_To_PublishTest {
	private StandIn server;

	@Before
	public void setUp() {
		server = Backend.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** From the free forum: publish a post with a photo from the album; back in the forum it is the newest post. */
	@Test
	public void publishedPostWithPhotoShowsInFreeForum() throws Exception {
		Backend.login("13800000001", "123456");
		ActivityController<FreedomForum> forumScreen = Robolectric.buildActivity(FreedomForum.class).setup();
		FreedomForum forum = forumScreen.get();
		Backend.settle();
		forum.findViewById(R.id.img_publish).performClick();
		ShadowActivity.IntentForResult started = shadowOf(forum).getNextStartedActivityForResult();
		assertEquals(19100, started.requestCode);
		Edit_To_Publish edit = Robolectric.buildActivity(Edit_To_Publish.class, started.intent).setup().get();

		edit.findViewById(R.id.img_camrea).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		File photo = File.createTempFile("photo", ".png");
		Files.copy(Paths.get("stubs/data/placeholder.png"), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));
		edit.setPicture(new Intent()); // a picker answer without a file: shown, but not sent
		assertEquals(2, ((GridView) edit.findViewById(R.id.gv_piclist)).getAdapter().getCount());
		((EditText) edit.findViewById(R.id.edt_title)).setText("跑步膝盖疼");
		((EditText) edit.findViewById(R.id.edt_content)).setText("每次跑完五公里膝盖就疼");
		edit.findViewById(R.id.txt_publish).performClick();
		Backend.settle();
		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isFinishing());

		JSONArray posts = server.store.table("forum");
		JSONObject post = (JSONObject) posts.get(posts.size() - 1);
		assertEquals("跑步膝盖疼", post.getString("title"));
		assertEquals(19100, post.getIntValue("tab"));
		assertEquals(1001, post.getLongValue("userId"));
		assertEquals(1, post.getJSONArray("upyunUrlList").size());
		String picture = post.getJSONArray("upyunUrlList").getString(0);
		assertTrue(FindScreens.fetch(picture).length() > 0);

		forumScreen.pause().resume();
		Backend.settle();
		ListView list = ((PullDownView) forum.findViewById(R.id.freedomforumlistview)).getListView();
		assertEquals(2, FindScreens.shown(list));
		assertEquals("跑步膝盖疼", FindScreens.text(list, 0, R.id.txt_title));
		GridView photos = (GridView) list.getAdapter().getView(0, null, list).findViewById(R.id.gridview);
		assertEquals(1, photos.getAdapter().getCount());
	}
}
