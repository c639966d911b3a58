/*
 * Shows a customer-service screen that loads the service contact details once, then lets the user
 * open a chat with the service account or call its phone. onCreate binds the views, attaches the
 * click handlers, then starts the request through doWork. The request's update callback stores the
 * loaded bag, which both click handlers read. Until it arrives, those handlers do nothing, apart
 * from the login redirect.
 */
package com.syvatix.aphone.baseapp.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.common.Base;
import com.syvatix.aphone.baseapp.model.common.msgEntity.ServicePhoneBag;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;

/**
 * 在线客服
 */
public class JKCService extends ThreadActivity {

	// 界面组件
	private LinearLayout boxServes;
	private TextView txtPhone, txtWorkTime;
	private ImageButton btnReturn;
	private LinearLayout boxCall;

	/**
	 * Stays null until a request succeeds, so the chat and call handlers check it before use.
	 */
	private ServicePhoneBag bag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jkc_service);
		// Views must be bound before setListener attaches handlers to them and before update
		// writes text into them.
		initView();
		setListener();
		doWork();
	}

	private void initView() {
		boxServes = (LinearLayout) findViewById(R.id.box_serves);
		txtPhone = (TextView) findViewById(R.id.txt_servicephone);
		btnReturn = (ImageButton) findViewById(R.id.btn_return);
		txtWorkTime=(TextView) findViewById(R.id.txt_worktime);
		boxCall = (LinearLayout) findViewById(R.id.box_referral);
	}

	private void setListener() {
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				back();
			}
		});
		
		boxServes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A user ID of 0 is taken as not logged in, so the user is sent to log in instead
				// of to chat.
				if (UserInfo.getUserID() == 0) {
					Intent intent = new Intent(JKCService.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					// service info not loaded yet
					if (bag == null) {
						return;
					}
					Intent intent = new Intent(JKCService.this, ChatActivity.class);
					intent.putExtra("userId", Long.toString(bag.serviceUserId));
					intent.putExtra("realName", "在线客服");
					intent.putExtra("photoUrl", bag.servicePhotoUrl);
					intent.putExtra("type", 1);
					startActivity(intent);
				}
			}
		});
		boxCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// service info not loaded yet
				if (bag == null) {
					return;
				}
				// ACTION_CALL places the call directly with the number from the loaded bag, rather
				// than only opening a dialer.
				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + bag.servicePhone));
				startActivity(intent);
			}
		});

	}

	@Override
	public void doWork() {
		showProgressDialog("...");

		HttpItem<MessageBag> item = new HttpItem<MessageBag>();
		item.callback = new HttpCallback() {
			@Override
			public MessageBag get() {
				return new Base().getServicPhone();
			}

			@Override
			public void update() {
				updateProgressDialog();
				// On failure bag keeps its previous value, so if nothing loaded before, both
				// handlers keep ignoring taps.
				if (item.msgBag.isOk) {
					bag = (ServicePhoneBag) item.msgBag;
					txtPhone.setText(bag.servicePhone);
					txtWorkTime.setText("工作时间"+bag.serviceTime);
				} else {
					tipMessage(item.msgBag);
				}
			}
		};
		// Queues the item: get supplies the response and update applies it to the screen.
		mHttpQueue.download(item);
	}

}
