// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMChatManager, served by no Maven registry): there is no
// chat server here; login answers through the callback (success for a user name and password given, an error
// otherwise); no messages arrive, so the unread count stays 0.
package com.easemob.chat;

import com.easemob.EMCallBack;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();
	private int unreadMsgsCount;

	public static EMChatManager getInstance() {
		return instance;
	}

	public void login(String userName, String password, EMCallBack callback) {
		if (userName == null || userName.length() == 0 || password == null || password.length() == 0) {
			callback.onError(-1, "用户名或密码为空");
			return;
		}
		callback.onSuccess();
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg.standin";
	}

	public int getUnreadMsgsCount() {
		return unreadMsgsCount;
	}
}
