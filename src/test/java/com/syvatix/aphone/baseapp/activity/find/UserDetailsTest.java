package com.syvatix.aphone.baseapp.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.customview.PullDownView;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class UserDetailsTest {
	private StandIn server;

	@Before
	public void setUp() {
		server = Backend.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * The owner of post 132 replies to 李医生's comment (the reply goes to him), then comments on the post (to nobody),
	 * likes it and deletes the comment again.
	 */
	@Test
	public void detailTakesReplyCommentLikeAndDelete() {
		Backend.login("13800000001", "123456");
		UserDetails detail = Robolectric.buildActivity(UserDetails.class, new Intent().putExtra("communityId", "132")
				.putExtra("photoUrl", server.url() + "/files/seed/avatar1001.png")).setup().get();
		Backend.settle();
		assertEquals("宝宝发烧38度要去医院吗", ((TextView) detail.findViewById(R.id.txt_title)).getText().toString());
		ListView comments = ((PullDownView) detail.findViewById(R.id.listview)).getListView();
		assertEquals(1, FindScreens.shown(comments));

		comments.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.txt_reply).performClick();
		send("谢谢医生");
		JSONObject reply = lastComment();
		assertEquals(1002, reply.getLongValue("replyUserId"));
		assertEquals(151, reply.getLongValue("replyCommentId"));
		assertEquals("回复@李医生:谢谢医生", FindScreens.text(comments, 1, R.id.txt_content));

		detail.findViewById(R.id.img_comment).performClick();
		detail.findViewById(R.id.txt_commente).performClick();
		send("已经退烧了");
		assertFalse(lastComment().containsKey("replyUserId"));
		assertEquals("已经退烧了", FindScreens.text(comments, 2, R.id.txt_content));

		detail.findViewById(R.id.txt_good).performClick();
		Backend.settle();
		JSONObject post = server.store.byId("forum", 132);
		assertTrue(post.getJSONArray("likes").contains(1001L));
		assertEquals(View.GONE, detail.findViewById(R.id.txt_good).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.box_goodhide).getVisibility());

		long id = lastComment().getLongValue("id");
		comments.performItemClick(null, 2, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.txt_delects).performClick();
		Backend.settle();
		assertNull(server.store.byId("comments", id));
		assertEquals(2, FindScreens.shown(comments));
	}

	/** Types the text into the comment box that is showing and sends it. */
	private void send(String text) {
		Dialog box = ShadowDialog.getLatestDialog();
		((EditText) box.findViewById(R.id.edt_comment)).setText(text);
		box.findViewById(R.id.btn_send).performClick();
		Backend.settle();
	}

	private JSONObject lastComment() {
		JSONArray all = server.store.table("comments");
		return (JSONObject) all.get(all.size() - 1);
	}
}
