/*
 * Builds the share dialog view, binds each platform button and lets the owning activity display it
 * through OnExternalShareListener. A platform click first reports the platform's ordinal to the
 * listener. It then registers that platform's handler, sets the content and posts through the
 * shared UMSocialService. The health-circle button only calls shareCircle. Content is built on
 * each click from the strings captured when the dialog was built.
 */
package com.syvatix.aphone.baseapp.activity.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.util.StrUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 分享框：列出各平台(app_share_dialog)，由界面显示(showShareBox)；选中一个平台后交给界面(shareAppPlatform)，
 * 并把内容分享到该平台；选"健康圈"交给界面的shareCircle。
 */
public class UMSocialShare {

	/**
	 * 分享框的显示和选择
	 */
	public interface OnExternalShareListener {
		/** 显示分享框 */
		void showShareBox(View dialogView);

		/** 选中了一个平台，shareType是SHARE_MEDIA的序号 */
		void shareAppPlatform(int shareType);

		/** 选中了健康圈 */
		void shareCircle();
	}

	private final Activity mActivity;
	private final UMSocialService mController;
	private final OnExternalShareListener mListener;

	public UMSocialShare(Activity thisActivity, UMSocialService mController, OnExternalShareListener listener) {
		this.mActivity = thisActivity;
		this.mController = mController;
		this.mListener = listener;
	}

	/**
	 * 显示分享框
	 * 
	 * @param imgUrl
	 *            缩略图地址，可为空
	 * @param url
	 *            分享的链接
	 */
	public void showExternalShare(final String title, final String content, final String imgUrl, final String url) {
		View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.app_share_dialog, null);
		// All six platforms share the same title, content, image and link.
		bind(dialogView, R.id.wxhy, SHARE_MEDIA.WEIXIN, title, content, imgUrl, url);
		bind(dialogView, R.id.wxqz, SHARE_MEDIA.WEIXIN_CIRCLE, title, content, imgUrl, url);
		bind(dialogView, R.id.qqhy, SHARE_MEDIA.QQ, title, content, imgUrl, url);
		bind(dialogView, R.id.qqzone, SHARE_MEDIA.QZONE, title, content, imgUrl, url);
		bind(dialogView, R.id.sina, SHARE_MEDIA.SINA, title, content, imgUrl, url);
		bind(dialogView, R.id.txwb, SHARE_MEDIA.TENCENT, title, content, imgUrl, url);
		dialogView.findViewById(R.id.circle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.shareCircle();
			}
		});
		// Showing and closing the view is left to the listener.
		mListener.showShareBox(dialogView);
	}

	private void bind(View dialogView, int id, final SHARE_MEDIA platform, final String title, final String content,
			final String imgUrl, final String url) {
		dialogView.findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener hears of the choice before posting starts.
				mListener.shareAppPlatform(platform.ordinal());
				setShareContent(platform, title, content, imgUrl, url);
				// The post listener's callbacks are empty, so success or failure is not reported
				// here.
				mController.postShare(mActivity, platform, new SocializeListeners.SnsPostListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
					}
				});
			}
		});
	}

	/**
	 * 按平台设置分享的内容
	 */
	private void setShareContent(SHARE_MEDIA platform, String title, String content, String imgUrl, String url) {
		// null when imgUrl is empty, so no image is attached.
		UMImage image = StrUtil.isEmpty(imgUrl) ? null : new UMImage(mActivity, imgUrl);
		BaseShareContent share;
		switch (platform) {
		case WEIXIN:
			// The handler is registered again on every click, with the app id taken from
			// resources.
			new UMWXHandler(mActivity, mActivity.getString(R.string.share_weixin_appid)).addToSocialSDK();
			share = new WeiXinShareContent();
			break;
		case WEIXIN_CIRCLE:
			UMWXHandler circleHandler = new UMWXHandler(mActivity, mActivity.getString(R.string.share_weixin_appid));
			// The same WeChat handler class targets the moments timeline when setToCircle is true.
			circleHandler.setToCircle(true);
			circleHandler.addToSocialSDK();
			share = new CircleShareContent();
			break;
		case QQ:
			new UMQQSsoHandler(mActivity, mActivity.getString(R.string.share_qq_appid),
					mActivity.getString(R.string.share_qq_appkey)).addToSocialSDK();
			share = new QQShareContent();
			break;
		case QZONE:
			new QZoneSsoHandler(mActivity, mActivity.getString(R.string.share_qq_appid),
					mActivity.getString(R.string.share_qq_appkey)).addToSocialSDK();
			share = new QZoneShareContent();
			break;
		// Reached only by SINA and TENCENT from bind.
		default:
			// 微博：文字带链接，图片另设(没有图片时清除之前的内容)
			mController.setShareContent(content + url);
			mController.setShareMedia(image);
			return;
		}
		share.setTitle(title);
		share.setShareContent(content);
		share.setTargetUrl(url);
		share.setShareImage(image);
		// Title, text, target URL and image go into the platform-specific object, which replaces
		// the controller's media.
		mController.setShareMedia(share);
	}
}
