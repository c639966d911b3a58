// Stand-in for the Umeng social SDK (com.umeng.socialize), a sign-in and sharing service that no
// package registry serves. Only the members the app calls; posts go nowhere and are answered at once.
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

/**
 * 取得分享服务：同一个描述符得到同一个服务
 */
public class UMServiceFactory {

	private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	public static synchronized UMSocialService getUMSocialService(String descriptor) {
		UMSocialService service = services.get(descriptor);
		if (service == null) {
			service = new UMSocialService(descriptor);
			services.put(descriptor, service);
		}
		return service;
	}
}
