// Stand-in for the Umeng social SDK (com.umeng.socialize), a sign-in and sharing service that no
// package registry serves. Only the members the app calls; posts go nowhere and are answered at once.
package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * 一个平台的SSO授权处理；授权页面返回时由onActivityResult交给authorizeCallBack
 */
public abstract class UMSsoHandler {

	private final int requestCode;

	protected UMSsoHandler(int requestCode) {
		this.requestCode = requestCode;
	}

	public int getRequestCode() {
		return requestCode;
	}

	/**
	 * 替身没有授权页面，不会有要完成的授权
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * 替身没有平台SDK可以登记
	 */
	public void addToSocialSDK() {
	}
}
