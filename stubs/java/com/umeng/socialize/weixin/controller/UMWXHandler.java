// Stand-in for the Umeng social SDK (com.umeng.socialize), a sign-in and sharing service that no
// package registry serves. Only the members the app calls; posts go nowhere and are answered at once.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 微信(好友或朋友圈)的处理
 */
public class UMWXHandler extends UMSsoHandler {

	private boolean toCircle;

	public UMWXHandler(Context context, String appId) {
		super(5654);
	}

	/**
	 * true：分享到朋友圈
	 */
	public void setToCircle(boolean toCircle) {
		this.toCircle = toCircle;
	}
}
