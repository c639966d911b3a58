package com.syvatix.aphone.baseapp.net;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * HttpQueue中的一个请求
 */
@SuppressWarnings("rawtypes")
public class HttpItem<T> {

	/** 请求的回调 */
	public HttpCallback callback;

	/** get()的结果，update()时读取 */
	public MessageBag<T> msgBag = new MessageBag<T>();

	/** 置为false后不再调用update() */
	public boolean isRuning = true;

	public HttpItem() {
	}

	/**
	 * ThreadActivity/ThreadFragment的HttpItemDownLoad使用：onStart在工作线程中执行，成功时onSuccess在主线程中执行
	 */
	public interface OnDownLoadListener<T> {
		MessageBag<T> onStart();

		void onSuccess(MessageBag<T> msgBag);
	}
}
