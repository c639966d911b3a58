// Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface, served by no Maven registry): no push
// service here; it keeps the alias the app sets (the user id, or "" after logout).
package cn.jpush.android.api;

import java.util.Set;

import android.content.Context;

public class JPushInterface {
	private static String alias = "";

	public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
		JPushInterface.alias = alias;
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** The alias last set (what the push server would address this device by). */
	public static String getAlias() {
		return alias;
	}
}
