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

	/** 用Application的Context检测 */
	public static boolean detect() {
		return detect(context);
	}

	@SuppressWarnings("deprecation")
	public static boolean detect(Context ctx) {
		ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
