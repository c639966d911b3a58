// Stand-in for the Umeng social SDK (com.umeng.socialize), a sign-in and sharing service that no
// package registry serves. Only the members the app calls; posts go nowhere and are answered at once.
package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 服务的设置：按请求码登记的SSO授权处理，是否提示分享结果
 */
public class SocializeConfig {

	private final SparseArray<UMSsoHandler> ssoHandlers = new SparseArray<UMSsoHandler>();
	private boolean toastOpen;

	public void setSsoHandler(UMSsoHandler handler) {
		ssoHandlers.put(handler.getRequestCode(), handler);
	}

	/**
	 * 请求码对应的SSO授权处理，没有时为null
	 */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return ssoHandlers.get(requestCode);
	}

	/**
	 * 分享完成后提示结果
	 */
	public void openToast() {
		toastOpen = true;
	}

	public boolean isToastOpen() {
		return toastOpen;
	}
}
