package com.syvatix.aphone.baseapp.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;

/**
 * 所有界面的基类：context、屏幕大小、图片加载和显示选项、提示、返回
 */
public class BaseActivity extends Activity {

	/** 图片加载中、无地址、失败时显示的底色 */
	private static final int IMAGE_PLACEHOLDER_COLOR = 0xFFEEEEEE;

	protected Context context;
	/** 屏幕宽、高(像素) */
	protected int displayWidth;
	protected int displayHeight;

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
		createImageLoaderInstance(true);
		ActivityTaskManager.getInstance().putActivity(this);
	}

	@Override
	protected void onDestroy() {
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
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(new ColorDrawable(IMAGE_PLACEHOLDER_COLOR))
				.showImageForEmptyUri(new ColorDrawable(IMAGE_PLACEHOLDER_COLOR))
				.showImageOnFail(new ColorDrawable(IMAGE_PLACEHOLDER_COLOR))
				.cacheInMemory(true).cacheOnDisk(cacheOnDisc).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * 头像的显示选项：圆角
	 * 
	 * @param radius
	 *            圆角半径(像素)
	 */
	public DisplayImageOptions getImageAvatarOptions(int radius) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(new ColorDrawable(IMAGE_PLACEHOLDER_COLOR))
				.showImageForEmptyUri(new ColorDrawable(IMAGE_PLACEHOLDER_COLOR))
				.showImageOnFail(new ColorDrawable(IMAGE_PLACEHOLDER_COLOR))
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(radius)).build();
	}

	/**
	 * 大图(广告、整屏图片)的显示选项
	 */
	public DisplayImageOptions getLargeOptions() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(new ColorDrawable(IMAGE_PLACEHOLDER_COLOR))
				.showImageForEmptyUri(new ColorDrawable(IMAGE_PLACEHOLDER_COLOR))
				.showImageOnFail(new ColorDrawable(IMAGE_PLACEHOLDER_COLOR))
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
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
