// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMChat, served by no Maven registry): only the flag the
// app sets once its screens are ready to take chat broadcasts.
package com.easemob.chat;

public class EMChat {
	private static final EMChat instance = new EMChat();
	private boolean appInited;

	public static EMChat getInstance() {
		return instance;
	}

	public void setAppInited() {
		appInited = true;
	}
}
