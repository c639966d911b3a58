// Stand-in for the Easemob UI demo's chat screen (com.easemob.chatuidemo.activity.ChatActivity, served by no Maven
// registry): it opens with the extras the app passes ("userId", "realName", "photoUrl", "type") and shows who the
// chat is with; there is no chat server here, so no messages.
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChatActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String userId = getIntent().getStringExtra("userId");
		String realName = getIntent().getStringExtra("realName");
		int type = getIntent().getIntExtra("type", 0);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(realName);
		title.setTextSize(18);
		title.setGravity(Gravity.CENTER);
		title.setPadding(0, 24, 0, 24);
		root.addView(title);
		TextView who = new TextView(this);
		who.setText("与 " + realName + "（" + userId + "）聊天" + (type == 1 ? "：在线咨询" : ""));
		who.setPadding(24, 24, 24, 24);
		root.addView(who);
		TextView none = new TextView(this);
		none.setText("暂无消息");
		none.setPadding(24, 24, 24, 24);
		root.addView(none);
		setContentView(root);
	}
}
