// Stand-in for the Umeng social SDK (com.umeng.socialize), a sign-in and sharing service that no
// package registry serves. Only the members the app calls; posts go nowhere and are answered at once.
package com.umeng.socialize.sso;

/**
 * 新浪微博的SSO授权处理
 */
public class SinaSsoHandler extends UMSsoHandler {

	public SinaSsoHandler() {
		super(5650);
	}
}
