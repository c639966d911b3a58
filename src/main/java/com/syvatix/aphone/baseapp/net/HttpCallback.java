package com.syvatix.aphone.baseapp.net;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * HttpQueue的回调：get在工作线程中执行，update在主线程中执行
 */
public interface HttpCallback<T> {

	/** 在工作线程中取得数据，结果放入HttpItem.msgBag */
	@SuppressWarnings("rawtypes")
	MessageBag get();

	/** 在主线程中更新界面 */
	void update();
}
