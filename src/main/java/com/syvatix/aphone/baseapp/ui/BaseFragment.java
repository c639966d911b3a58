package com.syvatix.aphone.baseapp.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvatix.aphone.baseapp.common.ImageOptions;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.util.DialogUtil;

/**
 * 主界面各选项卡的基类(android.app.Fragment，宿主可以是任何Activity)：context、图片加载和显示选项、提示
 */
public class BaseFragment extends Fragment {

	/** 宿主界面，onAttach后可用 */
	protected Context context;
	public ImageLoader imageLoader;
	/** 默认的图片显示选项 */
	protected DisplayImageOptions imageOptions;

	public BaseFragment() {
		createImageLoaderInstance(true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	/**
	 * 发请求：子类按自己的状态决定发哪个请求
	 */
	public void doWork() {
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
	 * 大图(广告)的显示选项
	 */
	public DisplayImageOptions getLargeOptions() {
		return ImageOptions.large();
	}

	/**
	 * 提示请求的出错信息
	 */
	@SuppressWarnings("rawtypes")
	public void tipMessage(MessageBag msgBag) {
		tipMessage(msgBag.message);
	}

	/**
	 * 提示一条信息，点确定关闭
	 */
	public void tipMessage(String message) {
		DialogUtil.tipMessage(getActivity(), message, "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 确认框：点确定关闭并执行listener，点取消只关闭
	 */
	public void tipConfirmMessage(String message, final DialogInterface.OnClickListener listener) {
		DialogUtil.tipMessage(getActivity(), message, "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				listener.onClick(dialog, which);
			}
		}, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}
}
