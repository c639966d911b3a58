/*
 * Factory for Universal Image Loader display options: the private builder() sets the shared
 * placeholder color, memory caching and EXIF rotation, and each public method adds its own disk
 * caching, bitmap config, scaling or rounded corners.
 */
package com.syvatix.aphone.baseapp.common;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 图片显示选项(BaseActivity、BaseFragment共用)：加载中、无地址、失败时都显示浅灰底色
 */
public class ImageOptions {

	/** 图片加载中、无地址、失败时显示的底色 */
	private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

	/**
	 * 默认的显示选项
	 * 
	 * @param cacheOnDisc
	 *            图片是否缓存到磁盘
	 */
	public static DisplayImageOptions normal(boolean cacheOnDisc) {
		// RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, which halves memory for
		// opaque photos.
		return builder().cacheOnDisk(cacheOnDisc).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * 头像：圆角
	 * 
	 * @param radius
	 *            圆角半径(像素)
	 */
	public static DisplayImageOptions avatar(int radius) {
		// RGB_565 is not set here, so the rounded bitmap uses the default config.
		return builder().cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(radius)).build();
	}

	/**
	 * 大图(广告、整屏图片)
	 */
	public static DisplayImageOptions large() {
		// EXACTLY decodes the image scaled down to the exact target view size.
		return builder().cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/** 各选项共同的部分：底色、内存缓存、按EXIF旋转 */
	private static DisplayImageOptions.Builder builder() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(new ColorDrawable(PLACEHOLDER_COLOR))
				.showImageForEmptyUri(new ColorDrawable(PLACEHOLDER_COLOR))
				.showImageOnFail(new ColorDrawable(PLACEHOLDER_COLOR))
				.cacheInMemory(true).considerExifParams(true);
	}
}
