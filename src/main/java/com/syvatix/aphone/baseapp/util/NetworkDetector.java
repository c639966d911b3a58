package com.syvatix.aphone.baseapp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络是否可用
 */
public class NetworkDetector {

	private static Context context;

	/** 由Application启动时设置 */
	public static void setContext(Context ctx) {
		context = ctx.getApplicationContext();
	}

	/** 用Application的Context检测；还没有Context时视为可用 */
	public static boolean detect() {
		if (context == null) {
			return true;
		}
		return detect(context);
	}

	@SuppressWarnings("deprecation")
	public static boolean detect(Context ctx) {
		ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
