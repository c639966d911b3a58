/*
 * Process-wide list of open activities behind a lazily created singleton. Activities are added and
 * removed one at a time, and can be finished by class name or all at once. Both finishing loops
 * walk a copy of the list, so changes to the list during finish do not disturb the iteration.
 */
package com.syvatix.aphone.baseapp.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的界面：BaseActivity创建时加入、销毁时移除；可以按名字关闭一个界面或关闭全部
 */
public class ActivityTaskManager {

	private static ActivityTaskManager instance;

	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized ActivityTaskManager getInstance() {
		if (instance == null) {
			instance = new ActivityTaskManager();
		}
		return instance;
	}

	public void putActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 界面已销毁，不再记录
	 */
	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 关闭名字为name的界面。name是完整类名(如包名+".activity.LoginActivity")或它的结尾部分(如"activity.hospital.LightChatInquiry")
	 */
	public void removeActivity(String name) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			String className = activity.getClass().getName();
			// E.g. name "LoginActivity" matches "x.activity.LoginActivity" but not
			// "x.SubLoginActivity", because a dot must come before the suffix; every match is
			// closed, not just the first.
			if (className.equals(name) || className.endsWith("." + name)) {
				activities.remove(activity);
				activity.finish();
			}
		}
	}

	/**
	 * 关闭所有界面
	 */
	public void closeAllActivity() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
