/*
 * Opens UserDetails for post 132 and runs one ordered flow on it: a reply to the existing comment,
 * a plain comment, a like, and then deletion of that comment. Each step checks the store's last
 * record or the post row, as well as the comment list. The order matters, because row indexes 1
 * and 2 and the final count of 2 depend on the comments added earlier.
 */
package com.syvatix.aphone.baseapp.activity.find;

import static com.syvatix.aphone.baseapp.Screens.list;
import static com.syvatix.aphone.baseapp.Screens.open;
import static com.syvatix.aphone.baseapp.Screens.row;
import static com.syvatix.aphone.baseapp.Screens.send;
import static com.syvatix.aphone.baseapp.Screens.shown;
import static com.syvatix.aphone.baseapp.Screens.tap;
import static com.syvatix.aphone.baseapp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.Backend;
import com.syvatix.aphone.baseapp.R;

@RunWith(RobolectricTestRunner.class)
public class UserDetailsTest {
	@Rule
	public final Backend backend = new Backend("13800000001");

	/**
	 * The owner of post 132 replies to 李医生's comment (the reply goes to him), then comments on the post (to nobody),
	 * likes it and deletes the comment again.
	 */
	@Test
	public void detailTakesReplyCommentLikeAndDelete() {
		UserDetails detail = open(UserDetails.class, new Intent().putExtra("communityId", "132")
				.putExtra("photoUrl", backend.server.url() + "/files/seed/avatar1001.png"));
		assertEquals("宝宝发烧38度要去医院吗", text(detail, R.id.txt_title));
		ListView comments = list(detail, R.id.listview);
		assertEquals(1, shown(comments));

		comments.performItemClick(null, 0, 0);
		// A row click opens a dialog, and its reply option targets that row's comment.
		ShadowDialog.getLatestDialog().findViewById(R.id.txt_reply).performClick();
		send("谢谢医生");
		JSONObject reply = backend.last("comments");
		// The reply records both the author of the replied comment, 1002, and that comment's id,
		// 151.
		assertEquals(1002, reply.getLongValue("replyUserId"));
		assertEquals(151, reply.getLongValue("replyCommentId"));
		// The shown text puts 回复@ and the replied user's name before the typed text.
		assertEquals("回复@李医生:谢谢医生", row(comments, 1, R.id.txt_content));

		detail.findViewById(R.id.img_comment).performClick();
		detail.findViewById(R.id.txt_commente).performClick();
		send("已经退烧了");
		// A comment made with the post's own button has no replyUserId key at all.
		assertFalse(backend.last("comments").containsKey("replyUserId"));
		assertEquals("已经退烧了", row(comments, 2, R.id.txt_content));

		tap(detail, R.id.txt_good);
		JSONObject post = backend.server.store.byId("forum", 132);
		assertTrue(post.getJSONArray("likes").contains(1001L));
		// After the like, the like button hides and the liked box shows.
		assertEquals(View.GONE, detail.findViewById(R.id.txt_good).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.box_goodhide).getVisibility());

		// The id is read before deleting, while the last stored comment is still the plain one at
		// row 2.
		long id = backend.last("comments").getLongValue("id");
		comments.performItemClick(null, 2, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.txt_delects).performClick();
		// The settle runs before the store and the list are read.
		Backend.settle();
		assertNull(backend.server.store.byId("comments", id));
		// Three rows minus the deleted one leaves 2.
		assertEquals(2, shown(comments));
	}
}
