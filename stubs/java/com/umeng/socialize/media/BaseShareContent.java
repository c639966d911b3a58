// Stand-in for the Umeng social SDK (com.umeng.socialize), a sign-in and sharing service that no
// package registry serves. Only the members the app calls; posts go nowhere and are answered at once.
package com.umeng.socialize.media;

/**
 * 一个平台的分享内容：标题、文字、链接、图片
 */
public abstract class BaseShareContent implements UMediaObject {

	private String title;
	private String shareContent;
	private String targetUrl;
	private UMImage shareImage;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}
}
