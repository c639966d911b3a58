/*
 * Shows a web page in a WebView, taking the URL and title from the launching intent or rebuilding
 * the URL from server settings according to an integer "kind" extra. onCreate sets up the social
 * share service, binds the views, attaches listeners and then runs initData, which reads the
 * intent through classification, sets the title and loads the URL. A WebViewClient shows a spinner
 * while each page loads. A WebChromeClient sends page file-upload requests to a system chooser,
 * and the result comes back through onActivityResult into the stored mUploadMessage callback.
 * doWork branches on the doWork field to queue an HTTP request whose callback opens the external
 * share panel with shareInfo.
 */
package com.syvatix.aphone.baseapp.activity.common;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.model.common.ShareInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 网页内容
 */
public class ShowUrlInWebView extends ThreadActivity {
	/**
	 * Request code for the file chooser; onActivityResult compares against it to tell chooser
	 * results apart from SSO results.
	 */
	public static final int FILECHOOSER_RESULTCODE = 1;
	// 属性
	private String actId;// 活动编号
	private String acoId;// 卡券编号
	private long adId;// 广告编号
	private String url;// 连接地址
	private String title;// 标题

	// 视图
	private TextView txtTitle;// 标题
	private ImageButton btnReturn;// 返回按钮
	private ImageView btnShare;// 右边功能按钮
	private UMSocialShare externalShare;// 分享视图
	private WebView webView = null;
	// 枚举
	public enum DoWork {
		INIT_AD, INIT_CARVEOUT, INIT_PAINT, SHARE
	}

	// 变量
	private ShareInfo shareInfo;// 分享实体
	private DoWork doWork;// 请求标识
	/**
	 * Holds the "kind" extra read in classification; -1 when the intent carries none.
	 */
	private int mWebKind = -1;
	private UMSocialService mController;

	/**
	 * showShareBox shows the share view as custom dialog id 1 and shareAppPlatform removes dialog
	 * id 1, so both ids must stay equal; shareCircle does nothing.
	 */
	private UMSocialShare.OnExternalShareListener mClickAppShare = new UMSocialShare.OnExternalShareListener() {

		@Override
		public void shareCircle() {
		}

		@Override
		public void showShareBox(View dialogView) {
			showDialog(1, dialogView, 160, 0, true, true, false, true);
		}

		@Override
		public void shareAppPlatform(int _shareType) {
			removeCustomDialog(1);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_showurl_webview);
		// Order matters: initData passes mController to UMSocialShare, so initShareConfig must run
		// first, and setListener and initData use views that initView looks up.
		initShareConfig();
		initView();
		setListener();
		initData();
	}
	private void initShareConfig(){
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		// 添加新浪微博和腾讯微博SSO授权的Handler
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		mController.getConfig().openToast();
	}
	/**
	 * 初始化界面组件。
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		txtTitle = (TextView) findViewById(R.id.csw_txttile);
		btnReturn = (ImageButton) findViewById(R.id.csw_btnreturn);
		btnShare = (ImageView) findViewById(R.id.csw_btnshare);
		webView = (WebView) findViewById(R.id.csw_webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new ContractWebViewClient());
		webView.setWebChromeClient(webChromeClient);
	}
	/**
	 * Upload callback waiting for a chooser result; each openFileChooser overwrites it, and
	 * onActivityResult clears it after delivering a value.
	 */
	public ValueCallback<Uri> mUploadMessage;
    private WebChromeClient webChromeClient = new WebChromeClient()
    {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result)
        {
            return super.onJsAlert(view, url, message, result);
        }

		// 网页文件选择回调，结果在onActivityResult中返回
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        public void openFileChooser( ValueCallback uploadMsg, String acceptType ) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
        }

		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture){
			mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

		}

    };
	private class ContractWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The dialog is built only once and reused for later pages; dimAmount 0 keeps the page
            // undimmed, and it can be cancelled with back but not by touching outside.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(ShowUrlInWebView.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage("请稍后...");
				progressDialog.setCancelable(true);
				progressDialog.setCanceledOnTouchOutside(false);

				Window dialogWindow = progressDialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				lp.dimAmount=0.0f;
				dialogWindow.setAttributes(lp);
            }
            progressDialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes the spinner that onPageStarted showed for this load.
            progressDialog.dismiss();
        }

    }
	/**
	 * 初始数据。
	 */
	private void initData() {

        mHttpQueue = HttpQueue.getInstance();
		externalShare = new UMSocialShare(this, mController, mClickAppShare);
		// Must run before setText and loadUrl, because it may replace both title and url.
		classification();
		txtTitle.setText(title);
		webView.loadUrl(url);
	}

	/**
	 * 设置界面监听。
	 */
	private void setListener() {
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		}); 
		//分享
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A user ID of 0 counts as not logged in, so the login screen opens instead of
				// sharing.
				if (UserInfo.getUserID() == 0){

					Intent intent = new Intent(ShowUrlInWebView.this, LoginActivity.class);
					startActivity(intent);

				} else {

					btnShare.setVisibility(View.VISIBLE);
					// Selects the SHARE branch for the next doWork call.
					doWork = DoWork.SHARE;
				}
			}
		});
	}

	/**
	 * 各种分类
	 */
	private void classification() {
		Intent intent = this.getIntent();
		// Kind 0 builds an ad URL, kinds 2, 3 and 4 set a fixed title and a help URL with that
		// number as type, and any other kind keeps the intent's url and title as they are; for
		// example, kind 3 gives title "积分攻略" and a URL ending "&type=3".
		mWebKind = intent.getIntExtra("kind", -1);
		title = intent.getStringExtra("title");
		url = intent.getStringExtra("url");
		switch (mWebKind) {
		case 0:
			// -1 when the intent has no "id" extra, and it is then sent as adId=-1.
			this.adId = intent.getLongExtra("id", -1);
			this.goAD();
			break;
		case 2:
			title="进阶攻略";
			this.goHelpUrl(2);
			break;
		case 3:
			title="积分攻略";
			this.goHelpUrl(3);
			break;
		case 4:
			title="常见问题";
			this.goHelpUrl(4);
			break;
		}
	}

	/*
	 * 广告链接
	 */
	private void goAD() {
		// The root comes from BaseConfig.isTest; with adId 42 the result is root +
		// "/v2_0/operation/advert/call?appKey=<key>&token=<token>&adId=42".
		this.url = (BaseConfig.isTest() ? BaseConfig.TestRootServerUrl() : BaseConfig
						.RootServerUrl())
				+ "/v2_0/operation/advert/call" + "?appKey="
				+ BaseConfig.getAppKey() + "&token=" + UserInfo.getTOKEN()
				+ "&adId=" + adId;
	}

	/**
	 * Builds the detail URL from acoId, shows the share button and sets INIT_CARVEOUT so the next
	 * doWork takes that branch.
	 */
	private void goCarveout() {
		this.url = (BaseConfig.isTest() ? BaseConfig.TestRootServerUrl() : BaseConfig
						.RootServerUrl())
				+ "/v2_0/activity/carveout/detailinfo" + "?appKey="
				+ BaseConfig.getAppKey() + "&token=" + UserInfo.getTOKEN()
				+ "&acoId=" + acoId;
		btnShare.setVisibility(View.VISIBLE);
		doWork = DoWork.INIT_CARVEOUT;
	}

	/**
	 * type is the kind number from classification (2, 3 or 4) and is appended unchanged.
	 */
	private void goHelpUrl(int type) {
		this.url = (BaseConfig.isTest() ? BaseConfig.TestRootServerUrl() : BaseConfig
                .RootServerUrl())
				+ "/v2_0/client/redirect/get"
				+ "?appKey="
				+ BaseConfig.getAppKey()
				+ "&token="
				+ UserInfo.getTOKEN()
				+ "&type=" + type;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView's own history; only when there is none does the key
		// go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the WebView's resources when the activity ends.
		if (webView != null) {
			webView.destroy();
		}
	}

	@Override
	public void doWork() {
		// The dialog is shown before the switch, and each branch's callback calls
		// updateProgressDialog once its response arrives.
		showProgressDialog("处理进程...");
		switch (doWork) {
		case INIT_CARVEOUT:
			HttpItem<ShareInfo> item_co = new HttpItem<ShareInfo>();
			item_co.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					// On failure the message bag is shown to the user; otherwise the share panel
					// opens with the topic, content, image URL and link from shareInfo.
					if (!item_co.msgBag.isOk) {
						tipMessage(item_co.msgBag);
					} else {
						externalShare.showExternalShare(shareInfo.topic,
								shareInfo.content, shareInfo.imgUrl, shareInfo.url);
					}
				}

				@Override
				public MessageBag get() {
					// Returns no message bag of its own.
					return null;
				}

			};
			// Queues the request; the result is handled later in update.
			mHttpQueue.download(item_co);
			break;
		case INIT_PAINT:
			HttpItem<ShareInfo> item_pt = new HttpItem<ShareInfo>();
			item_pt.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item_pt.msgBag.isOk) {
						tipMessage(item_pt.msgBag);
					} else {
						externalShare.showExternalShare(shareInfo.topic,
								shareInfo.content, shareInfo.imgUrl, shareInfo.url);
					}
				}

				@Override
				public MessageBag get() {
					return null;
				}

			};
			mHttpQueue.download(item_pt);
			break;
		case SHARE:
			HttpItem<ShareInfo> item_ad2 = new HttpItem<ShareInfo>();
			item_ad2.callback = new HttpCallback() {
				@SuppressWarnings("unchecked")
				@Override
				public void update() {
					updateProgressDialog();
					if (!item_ad2.msgBag.isOk) {
						tipMessage(item_ad2.msgBag);
					} else {

						externalShare.showExternalShare(shareInfo.topic,
								shareInfo.content, shareInfo.imgUrl, shareInfo.url);
					}
				}

				@Override
				public MessageBag get() {
					return null;
				}
			};
			mHttpQueue.download(item_ad2);
			break;
		default:
			break;
		}
	}
    @Override

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // SSO lookup and chooser handling are separate checks, so a request code is offered to
        // both.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
        }
		if(requestCode==FILECHOOSER_RESULTCODE)
		{
			// With no pending upload there is nothing to answer.
			if (null == mUploadMessage)
				return;
			// A cancelled pick or an empty intent yields null, which still tells the page that no
			// file was chosen.
			Uri result = intent == null || resultCode != RESULT_OK ? null
					: intent.getData();
			mUploadMessage.onReceiveValue(result);
			// Cleared so a later chooser result is not delivered to a callback that was already
			// answered.
			mUploadMessage = null;

		}
    }
}
