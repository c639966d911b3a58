/*
 * Base list adapter: getView gets a CommonHolder that reuses a recycled row or inflates a new one
 * from mLayoutId, then hands it and the item to the subclass's convert. The adapter keeps the
 * caller's list rather than a copy, so counts and items reflect its current contents.
 */
package com.syvatix.aphone.baseapp.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器：每行用layoutId布局，由子类的convert填充。
 * 保留调用者传入的List，调用者改变它后调用notifyDataSetChanged即可。
 * (没有名为context的字段：子类在super(context, ...)中传入的是自己的context)
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

	private final Context mContext;
	private final List<T> mDatas;
	private final int mLayoutId;

	public CommonAdapter(Context context, List<T> datas, int layoutId) {
		this.mContext = context;
		this.mDatas = datas;
		this.mLayoutId = layoutId;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonHolder holder = CommonHolder.get(mContext, convertView, parent, mLayoutId, position);
		convert(holder, getItem(position));
		return holder.getConvertView();
	}

	/**
	 * 用一行的数据填充这一行
	 */
	public abstract void convert(CommonHolder holder, T item);
}
