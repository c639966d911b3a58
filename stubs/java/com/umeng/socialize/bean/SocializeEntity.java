// Stand-in for the Umeng social SDK (com.umeng.socialize), a sign-in and sharing service that no
// package registry serves. Only the members the app calls; posts go nowhere and are answered at once.
package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMediaObject;

/**
 * 一次分享：服务的描述符和分享出去的内容
 */
public class SocializeEntity {

	public final String descriptor;
	public final String shareContent;
	public final UMediaObject shareMedia;

	public SocializeEntity(String descriptor, String shareContent, UMediaObject shareMedia) {
		this.descriptor = descriptor;
		this.shareContent = shareContent;
		this.shareMedia = shareMedia;
	}
}
