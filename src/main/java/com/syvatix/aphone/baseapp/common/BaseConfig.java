/*
 * Static access to app settings: string resources are read through the application context stored
 * by setContext, the server root comes from a system property, and the version code from the
 * package manager. setContext must run before any resource getter, since they all use context.
 */
package com.syvatix.aphone.baseapp.common;

import android.content.Context;

import com.syvatix.aphone.baseapp.R;

/**
 * 应用设置：app_key、istest、packagename取自字符串资源；服务器根地址是本机上的设置
 * （系统属性jkc.server，默认http://127.0.0.1:8080，结尾不带"/"）。
 */
public class BaseConfig {

	private static Context context;

	/** 由Application启动时设置 */
	public static void setContext(Context ctx) {
		context = ctx.getApplicationContext();
	}

	public static String getAppKey() {
		return context.getString(R.string.app_key);
	}

	public static boolean isTest() {
		// parseBoolean gives true only for "true", ignoring case; any other text gives false.
		return Boolean.parseBoolean(context.getString(R.string.istest));
	}

	public static String getPackageName() {
		return context.getString(R.string.packagename);
	}

	public static String RootServerUrl() {
		return System.getProperty("jkc.server", "http://127.0.0.1:8080");
	}

	public static String TestRootServerUrl() {
		// Returns the same value as RootServerUrl, so test and normal builds use the same server.
		return RootServerUrl();
	}

	/** 版本号，取不到时为-1 */
	public static int getVersionCode() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return -1;
		}
	}
}
