// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMChat, served by no Maven registry): only the call the
// app makes once its screens are ready to take chat broadcasts; there is no chat server here, so it does nothing.
package com.easemob.chat;

public class EMChat {
	private static final EMChat instance = new EMChat();

	public static EMChat getInstance() {
		return instance;
	}

	public void setAppInited() {
	}
}
