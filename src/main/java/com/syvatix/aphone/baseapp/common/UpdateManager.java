/*
 * Start-up variant of the update dialog: it keeps WelcomeActivity's initMessageBag so that
 * declining, or a failed download, can continue start-up through goIndex, and it finishes the
 * welcome screen in every outcome.
 */
package com.syvatix.aphone.baseapp.common;

import android.app.Activity;
import android.content.Context;

import com.syvatix.aphone.baseapp.activity.WelcomeActivity;

import java.io.File;

/**
 * 启动时发现新版本(WelcomeActivity)：对话框、下载和安装同设置里的检查更新；
 * "以后再说"接着启动(goIndex)，必须更新(status 2)时不能跳过，关闭启动页。
 */
public class UpdateManager extends UpdateManagerOfAbout {

	/** 版本检测的状态：必须更新 */
	private static final int STATUS_FORCE = 2;

	private final WelcomeActivity.initMessageBag msgBag;

	public UpdateManager(Context context, int status, String description, int sequence, String downloadUrl,
			WelcomeActivity.initMessageBag msgBag) {
		super(context, status, description, sequence, downloadUrl);
		this.msgBag = msgBag;
	}

	@Override
	protected void onLater() {
		goOn();
	}

	@Override
	protected void onDownloadFailed() {
		goOn();
	}

	/**
	 * 打开安装后关闭启动页
	 */
	@Override
	protected void install(File apk) {
		super.install(apk);
		((Activity) mContext).finish();
	}

	/**
	 * 不更新：可以跳过时接着启动，然后关闭启动页
	 */
	private void goOn() {
		// With status 2 start-up cannot go on, so only the finish below runs and the app stops at
		// this point.
		if (status != STATUS_FORCE) {
			((WelcomeActivity) mContext).goIndex(msgBag);
		}
		((Activity) mContext).finish();
	}
}
