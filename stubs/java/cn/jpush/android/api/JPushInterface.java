// Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface, served by no Maven registry): no push
// service here, so setting the alias and pausing or resuming do nothing.
package cn.jpush.android.api;

import java.util.Set;

import android.content.Context;

public class JPushInterface {
	public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
