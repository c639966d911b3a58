/*
 * Shows the user's QR code card fetched from the server, lets them regenerate it, copy the cached
 * image into the gallery, and share a link plus the image to several platforms through the Umeng
 * socialize SDK. initView starts the INIT fetch through doWork, whose callbacks fill userCode, url
 * and qrcodeId, and the save and share handlers then read those fields. The platform methods read
 * userCode and url, so sharing depends on a completed fetch. The share dialog uses id 1, which
 * AppPlatform removes before posting, and onActivityResult passes SSO results to the handler
 * registered for the request code.
 */
package com.syvatix.aphone.baseapp.activity.mine.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.AddPhoto;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.user.User;
import com.syvatix.aphone.baseapp.model.user.UserCode;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 商家二维码名片
 */
public class MyCode extends ThreadActivity {
	
	/**
	 * Selects which request doWork() issues, so it is assigned just before every doWork() call.
	 */
	private DoWork doWork;
	private UserCode userCode;
	private LinearLayout boxDownload;//保存图片到相册
	private LinearLayout boxShare;//分享
	private LinearLayout boxGetcode;//获取/生成二维码
	private ImageView imgMycode;//二维码
	/**
	 * Empty until a fetch succeeds, then serves both as the image loader's disc cache key and as
	 * the share image source.
	 */
	private String url = "";//图片完整路径
	private String qrcodeId = "";//二维码ID
	private LinearLayout txwb,wxhy,wxqz,qqhy,qqZone,sina;
	/**
	 * Rebuilt on every share click, so it always carries the current qrcodeId.
	 */
	private String contentUrl = "";//链接地址
	/**
	 * One controller shared by every platform method; each one replaces the controller's share
	 * media before AppPlatform posts it.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");//创建UMSocialService实例
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_code);
		// initView runs before setListener so the box views are found before listeners are
		// attached to them.
		initView();
		initShareConfig();
		setListener();
	}
	
	/**
	 * 初始分享控制器配置
	 */
	private void initShareConfig(){
		// 添加新浪SSO授权支持
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		// 设置腾讯微博SSO handler
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		//显示toast消息
		mController.getConfig().openToast();
	}
	
	/**
	 * 初始化界面
	 */
	private void initView() {
		boxDownload = (LinearLayout) findViewById(R.id.box_download);
		boxShare = (LinearLayout) findViewById(R.id.box_share);
		boxGetcode = (LinearLayout) findViewById(R.id.box_getcode);
		imgMycode = (ImageView) findViewById(R.id.img_mycode);
		findViewById(R.id.btn_return).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				back();
			}
		});
		doWork = DoWork.INIT;
		doWork();
	}
	/**
	 * 设置监听器
	 */
	private void setListener() {
		//保存到相册
		boxDownload.setOnClickListener(new OnClickListener() {
			
			@SuppressWarnings("resource") 
			@Override
			public void onClick(View v) {
				// Reads the file the image loader cached for url when displayImage ran after a
				// fetch; the save copies that file rather than downloading again.
				File imgFile = imageLoader.getDiscCache().get(url);
				String ImgCreateFile = AddPhoto.getFilename();// 要写入图片的路径
				InputStream inStream = null;
				FileOutputStream fs = null;
				try {
					inStream = new FileInputStream(imgFile);
					fs = new FileOutputStream(ImgCreateFile);
					int byteread = 0;
					byte[] b = new byte[1444];
					// Copies 1444-byte chunks until read returns -1, writing only byteread bytes
					// so the last chunk is not padded: a 3000-byte file is written as 1444, 1444
					// and 112 bytes.
					while ((byteread = inStream.read(b)) != -1) {
					fs.write(b, 0, byteread);
					}
					// Closed here so the file is complete before the scan broadcast; the finally
					// block closes again quietly to cover the failure path.
					inStream.close();
					fs.close();
					toastMessage("图片已成功保存到相册");
					// 最后通知图库更新
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		            Uri uri = Uri.fromFile(new File(ImgCreateFile));
		            intent.setData(uri);
		            sendBroadcast(intent);
				} catch (Exception e) {
					// Any failure is only printed, so the user sees no message when the save does
					// not happen.
					e.printStackTrace();
				} finally {
					GeneralUtil.closeQuietly(inStream);
					GeneralUtil.closeQuietly(fs);
				}
			}
		});
		//生成/获取
		boxGetcode.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// LOAD makes the server generate a code instead of only reading the existing one.
				doWork = DoWork.LOAD;
				doWork();
			}
		});
		//分享
		boxShare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Picks the beta or production site by BaseConfig.isTest(); with qrcodeId "42" the
				// link ends in "/u/qrcard/42".
				contentUrl = new StringBuilder(getString(BaseConfig.isTest() ? R.string.share_website_beta : R.string.share_website)).append("/").append("u").append("/").append("qrcard").append("/").append(qrcodeId).toString();
				LayoutInflater mInflater = LayoutInflater.from(MyCode.this);
				View dialogView = mInflater.inflate(R.layout.app_dialog_forseller, null);
				// Dialog id 1 must match the removeCustomDialog(1) call in AppPlatform, which
				// closes it before sharing.
				showDialog(1, dialogView, 160, 0, true, true, false, true);
				txwb = (LinearLayout) dialogView.findViewById(R.id.txwb);
				wxhy = (LinearLayout) dialogView.findViewById(R.id.wxhy);
				wxqz = (LinearLayout) dialogView.findViewById(R.id.wxqz);
				qqhy = (LinearLayout) dialogView.findViewById(R.id.qqhy);
				qqZone = (LinearLayout) dialogView.findViewById(R.id.qqzone);
				sina = (LinearLayout) dialogView.findViewById(R.id.sina);
				//腾讯微博
				txwb.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Tencent Weibo and Sina get only the bare image from shareMedia, while
						// the other platforms get built content with title, text and link.
						shareMedia();
						AppPlatform(SHARE_MEDIA.TENCENT);
					}
				});
				//微信好友
				wxhy.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// The content must be set before AppPlatform, because postShare sends
						// whatever media the controller holds at that moment.
						WXPlatform();
						AppPlatform(SHARE_MEDIA.WEIXIN);
					}
				});
				//微信朋友圈
				wxqz.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						WXQPlatform();
						AppPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
					}
				});
				//QQ好友
				qqhy.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						QQPlatform();
						AppPlatform(SHARE_MEDIA.QQ);
					}
				});
				//QQ空间
				qqZone.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						QQZonePlatform();
						AppPlatform(SHARE_MEDIA.QZONE);
					}
				});
				//新浪微博
				sina.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						shareMedia();
						AppPlatform(SHARE_MEDIA.SINA);
					}
				});
			}
		});
	}

	@Override
	public void doWork() {
		// Each request shows the progress dialog here; the callback's update() calls
		// updateProgressDialog once the result is in.
		showProgressDialog("处理进程...");
		switch (doWork) {
		case INIT:
			final HttpItem<UserCode> item = new HttpItem<UserCode>();
			item.callback = new HttpCallback() {

				@Override
				public void update() {
					updateProgressDialog();
					// On failure the message bag is shown and url, qrcodeId and userCode keep
					// their previous values.
					if (!item.msgBag.isOk) {

						tipMessage(item.msgBag);
					} else {

						// Copying url and id here is what lets the save and share handlers use the
						// newest code.
						userCode = (UserCode) item.msgBag.item;
						url = userCode.url;
						qrcodeId = userCode.id;
						imageLoader.displayImage(url, imgMycode, imageOptions);
					}
				}

				@Override
				public MessageBag get() {
					// get() performs the request; update() then handles the MessageBag it returned
					// through item.msgBag.
					return new User().getMyCode();
				}
			};
			mHttpQueue.download(item);
			break;
		case LOAD:
			// Mirrors INIT but calls getGenerateMyCode and adds a success toast.
			final HttpItem<UserCode> items = new HttpItem<UserCode>();
			items.callback = new HttpCallback() {

				@Override
				public void update() {
					updateProgressDialog();
					if (!items.msgBag.isOk) {

						tipMessage(items.msgBag);
					} else {

						userCode = (UserCode) items.msgBag.item;
						url = userCode.url;
						qrcodeId = userCode.id;
						imageLoader.displayImage(url, imgMycode, imageOptions);
						toastMessage("生成二维码成功");
					}
				}

				@Override
				public MessageBag get() {
					return new User().getGenerateMyCode();
				}
			};
			mHttpQueue.download(items);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Registers the WeChat handler with the app id, then builds friend content with a fixed title,
	 * shareInfo text, the link and the image; if the image cannot be built, the error is logged
	 * and the content is still set without it.
	 */
	private void WXPlatform(){
		//要分享的平台的appid（在微信中申请）
		String appId = getString(R.string.share_weixin_appid);
		//添加微信appid
		UMWXHandler wxHandler = new UMWXHandler(MyCode.this, appId);
		wxHandler.addToSocialSDK();

		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle("我的二维码名片");//微信好友分享的标题
		weixinContent.setShareContent(userCode.shareInfo);
		weixinContent.setTargetUrl(contentUrl);
		try {
			weixinContent.setShareImage(new UMImage(MyCode.this, url));
		} catch (Exception ex) {
			Log.write(ex);
		}
		mController.setShareMedia(weixinContent);
	}
	
	private void WXQPlatform(){
		String appId = getString(R.string.share_weixin_appid);
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appId);
		// Marks this handler for Moments; title and body both use shareInfo.
		wxCircleHandler.setToCircle(true);//表示使用微信朋友圈分享
		wxCircleHandler.addToSocialSDK();
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle(userCode.shareInfo);//微信朋友圈分享时的标题
		circleMedia.setShareContent(userCode.shareInfo);//微信友盟分享面板中的content信息
		circleMedia.setTargetUrl(contentUrl);
		try {
			circleMedia.setShareImage(new UMImage(MyCode.this, url));
		} catch (Exception ex) {
			Log.write(ex);
		}
		mController.setShareMedia(circleMedia);
	}
	
	/**
	 * QZone gets a fixed text and the image; the target link is set outside the try so it is
	 * applied even when building the image throws.
	 */
	private void QQZonePlatform(){
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(MyCode.this, getString(R.string.share_qq_appid), getString(R.string.share_qq_appkey));
		qZoneSsoHandler.addToSocialSDK();
		QZoneShareContent qzone = new QZoneShareContent();
		try {
			qzone.setShareContent("我的二维码名片");
			qzone.setShareImage(new UMImage(MyCode.this, url));
		} catch (Exception ex) {
			Log.write(ex);
		}
		//设置分享内容的跳转链接
		qzone.setTargetUrl(contentUrl);
		mController.setShareMedia(qzone);
	}
	
	/**
	 * Same shape as QQZonePlatform but with a QQ friend handler and QQShareContent, using the same
	 * QQ app id and key.
	 */
	private void QQPlatform(){
		// 添加QQ平台
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(MyCode.this, getString(R.string.share_qq_appid), getString(R.string.share_qq_appkey));
		qqSsoHandler.addToSocialSDK();
		QQShareContent qqShareContent = new QQShareContent();
		try {
			qqShareContent.setShareContent("我的二维码名片");
			qqShareContent.setShareImage(new UMImage(MyCode.this, url));
		} catch (Exception ex) {
			Log.write(ex);
		}
		//设置分享内容的跳转链接
		qqShareContent.setTargetUrl(contentUrl);
		mController.setShareMedia(qqShareContent);
	}
	
	/**
	 * Closes dialog 1, then posts straight to the given platform; the listener callbacks are
	 * empty, so the result is reported only by the SDK toast enabled in initShareConfig.
	 */
	private void AppPlatform(final SHARE_MEDIA AppName){
		removeCustomDialog(1);
		//执行直接分享
		mController.postShare(MyCode.this, AppName,new SocializeListeners.SnsPostListener() {
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,
					SocializeEntity entity) {
				
			}
		});
	}
	
	/**
	 * Sets the bare image at url as the share media; a failure is logged and leaves the earlier
	 * media in place.
	 */
	private void shareMedia(){
		try {
			mController.setShareMedia(new UMImage(MyCode.this, url));
		} catch (Exception ex) {
			Log.write(ex);
		}
	}
	
	/** 使用SSO授权必须添加如下代码 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The handler is looked up by requestCode; null means the result did not come from an SSO
		// login and is left to the superclass.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Chooses the request doWork() makes: INIT reads the existing code, LOAD generates a new one.
	 */
	public enum DoWork {
		/**
		 * 初始化
		 */
		INIT,
		/**
		 * 生成二维码
		 */
		LOAD;
	}
}
