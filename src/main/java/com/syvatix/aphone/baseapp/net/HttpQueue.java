package com.syvatix.aphone.baseapp.net;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 请求队列：按加入顺序在一个工作线程中依次执行每个HttpItem的callback.get()，结果放入item.msgBag，
 * 再在主线程中调用callback.update()。一个请求在update()执行前从队列中移除，
 * 所以update()中getItemCount()不再计入它。
 */
@SuppressWarnings("rawtypes")
public class HttpQueue {

	private static HttpQueue instance = null;

	/** 已加入且尚未回到主线程的请求 */
	private final List<HttpItem> items = Collections.synchronizedList(new ArrayList<HttpItem>());

	/** 唯一的工作线程 */
	private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "HttpQueue");
			t.setDaemon(true);
			return t;
		}
	});

	public static synchronized HttpQueue getInstance() {
		if (instance == null) {
			instance = new HttpQueue();
		}
		return instance;
	}

	/** 加入队列 */
	public void download(final HttpItem item) {
		items.add(item);
		worker.execute(new Runnable() {
			@Override
			public void run() {
				execute(item);
			}
		});
	}

	/** 清空队列后加入 */
	public void downloadBeforeClean(HttpItem item) {
		clear();
		download(item);
	}

	/** 队列中的请求 */
	public List<HttpItem> getItem() {
		return items;
	}

	public int getItemCount() {
		return items.size();
	}

	/** 清空队列：未执行的不再执行，执行中的不再回调update() */
	public void clear() {
		items.clear();
	}

	private void execute(final HttpItem item) {
		if (!items.contains(item)) {
			return;
		}
		item.msgBag = item.callback.get();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (items.remove(item) && item.isRuning) {
					item.callback.update();
				}
			}
		});
	}
}
