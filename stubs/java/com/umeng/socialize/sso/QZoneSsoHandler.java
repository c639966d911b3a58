// Stand-in for the Umeng social SDK (com.umeng.socialize), a sign-in and sharing service that no
// package registry serves. Only the members the app calls; posts go nowhere and are answered at once.
package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * QQ空间的SSO授权处理
 */
public class QZoneSsoHandler extends UMSsoHandler {

	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
		super(5652);
	}
}
