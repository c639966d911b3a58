/*
 * Shows a web page in a WebView under a title bar: the URL comes from the launching intent's
 * "contentUrl" extra, links open inside this same view, and the return button calls back().
 */
package com.syvatix.aphone.baseapp.activity.find;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;

/**
 * 官方帖子详情：在标题栏下的WebView中显示帖子页面contentUrl（启动时带"communityId"和"contentUrl"）
 */
public class OfficialForumDetails extends ThreadActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forumpostdetails);
		webView = (WebView) findViewById(R.id.webview);
		// 链接在本页内打开
		webView.setWebViewClient(new WebViewClient());
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		// getStringExtra gives null when the intent has no "contentUrl" extra, and that value is
		// passed straight to loadUrl.
		webView.loadUrl(getIntent().getStringExtra("contentUrl"));
	}
}
