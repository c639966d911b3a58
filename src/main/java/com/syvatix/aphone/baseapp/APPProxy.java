/*
 * Application entry point that, once per process in onCreate, hands the application context to the
 * static helpers that need one and configures the shared image loader that every BaseActivity
 * later fetches. logout undoes a login by clearing the in-memory user state and deleting the saved
 * password. The stored mobile number stays, but automatic login no longer has a password to use.
 */
package com.syvatix.aphone.baseapp;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.util.NetworkDetector;

/**
 * 应用：启动时设置一次图片加载和配置、网络检测用的context；退出登录
 */
public class APPProxy extends Application {

	/**
	 * Set in onCreate; logout relies on it.
	 */
	private static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;
		BaseConfig.setContext(this);
		NetworkDetector.setContext(this);
		initImageLoader(this);
	}

	private static void initImageLoader(Context context) {
		// Priority NORM_PRIORITY - 2 (3) keeps image loading below UI work. LIFO makes the most
		// recently requested image load first, for example the rows just scrolled into view. The
		// disk cache is limited to 50 × 1024 × 1024 bytes, with MD5-named files.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * 退出登录：清除登录状态和保存的密码(不再自动登录)
	 */
	public static void logout() {
		UserInfo.clear();
		// commit writes synchronously, so the password is gone before this returns; the "mobile"
		// entry saved by LoginActivity is kept.
		appContext.getSharedPreferences("passwordFile", Context.MODE_PRIVATE).edit().remove("password").commit();
	}
}
