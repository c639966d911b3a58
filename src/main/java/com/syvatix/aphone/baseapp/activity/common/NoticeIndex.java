package com.syvatix.aphone.baseapp.activity.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.activity.ChatHistoryActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.common.Notice;
import com.syvatix.aphone.baseapp.model.common.TypeNewsInfo;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.readystatesoftware.viewbadger.BadgeView;

public class NoticeIndex extends ThreadActivity {

	private ImageButton btnRetun;
	private RelativeLayout boxLight;
	private RelativeLayout boxAnnouncement;
	private ImageView imgLight;
	private static TypeNewsInfo newsInfo;
	private static BadgeView bvLight;
	private RelativeLayout boxIm;
	/**
	 * 未读消息textview
	 */
	private TextView unreadLabel;
	/**
	 * 本界面的消息接收
	 */
	private NewMessageBroadcastReceiver msgReceiver;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置ContentView
		setContentView(R.layout.circlemarket_notice_index);

		// 初始化View
		initView();
		// 跳转事件
		setListener();
		// 加载信息
		initData();
	}

	private void initView() {
		btnRetun = (ImageButton) findViewById(R.id.notice_index_btnreturn);
		boxLight = (RelativeLayout) findViewById(R.id.notice_index_boxlight);
		boxAnnouncement = (RelativeLayout) findViewById(R.id.notice_index_boxannouncement);
		imgLight = (ImageView) findViewById(R.notice.img_light);
		boxIm = (RelativeLayout) findViewById(R.notice.notice_index_im);

		// 未读消息
		unreadLabel = (TextView) findViewById(R.id.unread_msg_number);
		// 刷新未读事件
		updateUnreadLabel();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// 注册接收消息广播
		msgReceiver = new NewMessageBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		intentFilter.setPriority(3);
		registerReceiver(msgReceiver, intentFilter);

		EMChat.getInstance().setAppInited();

		doWork();
	}

	/**
	 * 事件用户跳转
	 */
	private void setListener() {
		btnRetun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		boxLight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				goNoticeListByType(5);

			}
		});

		boxAnnouncement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				goNoticeListByType(0);

			}
		});

		boxIm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(NoticeIndex.this, ChatHistoryActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * 获取未读消息数
	 * 
	 * @return
	 */
	public int getUnreadMsgCountTotal() {
		int unreadMsgCountTotal = 0;
		unreadMsgCountTotal = EMChatManager.getInstance().getUnreadMsgsCount();
		return unreadMsgCountTotal;
	}

	/**
	 * 刷新未读消息数
	 */
	public void updateUnreadLabel() {
		int count = getUnreadMsgCountTotal();
		if (count > 0) {
			unreadLabel.setText(String.valueOf(count));
			unreadLabel.setVisibility(View.VISIBLE);
		} else {
			unreadLabel.setVisibility(View.INVISIBLE);
		}
	}

	private void setBadgeView() {
		// 设置小红点
		bvLight = new BadgeView(context, imgLight);
		bvLight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		bvLight.setBadgeMargin(0);
		if (newsInfo.lightCount != 0) {
			bvLight.show();
			bvLight.setText(Long.toString(newsInfo.lightCount));
		} else {
			bvLight.hide();
		}

		if(newsInfo.getTotalCount() == 0){
			UserInfo.setNoun(0);
		}
	}

	public static void clearBadge(int noticeType) {
		if (noticeType == 5) {
			newsInfo.lightCount = 0;
			clearBadge(bvLight);
		}

		if(newsInfo.getTotalCount() == 0){
			UserInfo.setNoun(0);
		}
	}

	private static void clearBadge(BadgeView bv) {
		if (bv != null) {
			bv.setText("");
			bv.hide();
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		newsInfo = null;
		try {
			unregisterReceiver(msgReceiver);
		} catch (Exception e) {
		}
	}

	@Override
	public void doWork() {
		HttpItemDownLoad(new HttpItem.OnDownLoadListener<TypeNewsInfo>() {
			@Override
			public MessageBag<TypeNewsInfo> onStart() {
				return Notice.getInstance().getTypeCount();
			}

			@Override
			public void onSuccess(MessageBag<TypeNewsInfo> msgBag) {
				newsInfo = msgBag.item;
				setBadgeView();
			}

		});
	}

	private void goNoticeListByType(final int noticeType) {
		Intent intent = new Intent();
		intent.setClass(this, NoticeList.class);
		intent.putExtra("noticeType", noticeType);
		startActivity(intent);
	}

	/**
	 * 消息提示广播接收类
	 */
	private class NewMessageBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 刷新未读信息数
			updateUnreadLabel();
		}
	}

	@Override
	public void onResume() {
		updateUnreadLabel();
		super.onResume();
	}

}
