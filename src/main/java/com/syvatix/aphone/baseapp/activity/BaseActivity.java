/*
 * Base for the app's screens: in onCreate it records the screen size, takes the shared image
 * loader with default options and registers itself with ActivityTaskManager, removing itself in
 * onDestroy. Subclasses call super.onCreate first so these fields are ready before their own
 * setup.
 */
package com.syvatix.aphone.baseapp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.ImageOptions;

/**
 * 所有界面的基类：context、屏幕大小、图片加载和显示选项、提示、返回
 */
public class BaseActivity extends Activity {

	/**
	 * The activity itself, kept for use inside anonymous listeners.
	 */
	protected Context context;
	/** 屏幕宽、高(像素) */
	protected int displayWidth;
	protected int displayHeight;

	/**
	 * The process-wide ImageLoader singleton configured in APPProxy.onCreate.
	 */
	public ImageLoader imageLoader;
	/** 默认的图片显示选项 */
	protected DisplayImageOptions imageOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		displayWidth = dm.widthPixels;
		displayHeight = dm.heightPixels;
		// Defaults to disk caching; a subclass can call createImageLoaderInstance(false) later to
		// replace imageOptions.
		createImageLoaderInstance(true);
		ActivityTaskManager.getInstance().putActivity(this);
	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy so the manager never holds an activity that has finished
		// destroying.
		ActivityTaskManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * 取得图片加载器并建立默认的显示选项
	 * 
	 * @param cacheOnDisc
	 *            图片是否缓存到磁盘
	 */
	public void createImageLoaderInstance(boolean cacheOnDisc) {
		imageLoader = ImageLoader.getInstance();
		imageOptions = ImageOptions.normal(cacheOnDisc);
	}

	/**
	 * 头像的显示选项：圆角
	 * 
	 * @param radius
	 *            圆角半径(像素)
	 */
	public DisplayImageOptions getImageAvatarOptions(int radius) {
		return ImageOptions.avatar(radius);
	}

	/**
	 * 大图(广告、整屏图片)的显示选项
	 */
	public DisplayImageOptions getLargeOptions() {
		return ImageOptions.large();
	}

	/**
	 * 短暂的提示
	 */
	public void toastMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 返回：关闭当前界面
	 */
	public void back() {
		finish();
	}
}
