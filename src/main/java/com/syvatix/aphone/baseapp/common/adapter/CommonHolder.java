/*
 * Row holder for CommonAdapter: the first time a row is needed it inflates the layout and stores
 * itself as the view's tag, and later reuses read it back. Views found by id are cached in a
 * SparseArray per row, and the setters look up views through that cache.
 */
package com.syvatix.aphone.baseapp.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * CommonAdapter的一行：缓存行内的视图，记录当前的位置
 */
public class CommonHolder {

	private final SparseArray<View> mViews = new SparseArray<View>();
	private final View mConvertView;
	private int mPosition;

	private CommonHolder(Context context, ViewGroup parent, int layoutId) {
		// attachToRoot is false, so parent only supplies layout params and the adapter adds the
		// row itself.
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		mConvertView.setTag(this);
	}

	/**
	 * 复用convertView中的holder，没有时新建一行
	 */
	static CommonHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		CommonHolder holder;
		if (convertView == null) {
			holder = new CommonHolder(context, parent, layoutId);
		} else {
			// A recycled view is taken to come from this adapter, so its tag is a CommonHolder.
			holder = (CommonHolder) convertView.getTag();
		}
		// Updated on each bind, since a reused holder may last have shown another position.
		holder.mPosition = position;
		return holder;
	}

	public View getConvertView() {
		return mConvertView;
	}

	/**
	 * 这一行当前的位置
	 */
	public int getPosition() {
		return mPosition;
	}

	/**
	 * 行内id为viewId的视图
	 */
	public View getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			// A missing id is cached as null, so the next call finds null and searches again.
			mViews.put(viewId, view);
		}
		return view;
	}

	public void setText(int viewId, CharSequence text) {
		((TextView) getView(viewId)).setText(text);
	}

	/**
	 * 显示图片资源，0为清除
	 */
	public void setImageResource(int viewId, int resId) {
		((ImageView) getView(viewId)).setImageResource(resId);
	}

	/**
	 * 加载网络(或file://)图片
	 */
	public void setImageByUrl(int viewId, String url, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(url, (ImageView) getView(viewId), options);
	}
}
