// Stand-in for the Easemob UI demo's conversation list (com.easemob.chatuidemo.activity.ChatHistoryActivity, served
// by no Maven registry): opened without extras; there is no chat server here, so the list is empty.
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChatHistoryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText("会话");
		title.setTextSize(18);
		title.setGravity(Gravity.CENTER);
		title.setPadding(0, 24, 0, 24);
		root.addView(title);
		TextView none = new TextView(this);
		none.setText("暂无会话");
		none.setPadding(24, 24, 24, 24);
		root.addView(none);
		setContentView(root);
	}
}
