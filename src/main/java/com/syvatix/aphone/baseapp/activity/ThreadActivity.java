/*
 * Base for screens that call the server. HttpItemDownLoad wraps a listener in an HttpItem, shows
 * the shared waiting dialog and hands the item to the HttpQueue singleton. When the item finishes,
 * its callback closes the dialog once the queue is empty and then either shows the error or calls
 * onSuccess. Dialogs opened by showDialog are tracked by id, so they can be replaced, removed, and
 * dismissed when the activity is destroyed.
 */
package com.syvatix.aphone.baseapp.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.DensityUtil;
import com.syvatix.aphone.baseapp.util.DialogUtil;

/**
 * 发请求的界面的基类：请求队列、等待框(队列做完才关闭)、出错提示、确认框、自定义的弹出框
 */
public class ThreadActivity extends BaseActivity {

	/**
	 * Process-wide queue shared by all activities.
	 */
	protected HttpQueue mHttpQueue;
	protected ProgressDialog progressDialog;
	/** showDialog打开的弹出框，按id */
	private final SparseArray<Dialog> customDialogs = new SparseArray<Dialog>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHttpQueue = HttpQueue.getInstance();
	}

	@Override
	protected void onDestroy() {
		// Open dialogs are dismissed here so none outlives the activity's window.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		for (int i = 0; i < customDialogs.size(); i++) {
			customDialogs.valueAt(i).dismiss();
		}
		customDialogs.clear();
		super.onDestroy();
	}

	/**
	 * 发请求：子类按自己的状态决定发哪个请求
	 */
	public void doWork() {
	}

	/**
	 * 显示等待框；已显示时不再新建。返回键取消等待框并取消队列中的请求。
	 */
	public void showProgressDialog(String msg) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// Every queued item is flagged as no longer running before the queue is
					// emptied; toArray gives a copy to iterate.
					for (Object item : mHttpQueue.getItem().toArray()) {
						((HttpItem<?>) item).isRuning = false;
					}
					mHttpQueue.clear();
				}
			});
			WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
			// No dimming behind the spinner.
			lp.dimAmount = 0.0f;
			progressDialog.getWindow().setAttributes(lp);
		}
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	/**
	 * 一个请求做完：队列空了才关闭等待框(一次show之后几个请求各调用一次)
	 */
	public void updateProgressDialog() {
		// If two requests start together, the first completion leaves one in the queue and the
		// dialog stays open; the second finds zero and closes it.
		if (progressDialog != null && mHttpQueue.getItemCount() == 0) {
			progressDialog.dismiss();
		}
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
		DialogUtil.tipMessage(this, message, "确定", new DialogInterface.OnClickListener() {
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
		DialogUtil.tipMessage(this, message, "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The dialog is closed before the caller's action runs.
				listener.onClick(dialog, which);
			}
		}, "取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 发一个请求：显示等待框，listener.onStart在工作线程取得结果，成功时在主线程调用onSuccess，失败时提示信息
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void HttpItemDownLoad(final HttpItem.OnDownLoadListener listener) {
		showProgressDialog("请稍候...");
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			@Override
			public void update() {
				// Called before the result is handled, so the tip or the next screen is not
				// covered by the waiting dialog.
				updateProgressDialog();
				// isOk decides the branch; the failure path only shows msgBag.message.
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					listener.onSuccess(item.msgBag);
				}
			}

			@Override
			public MessageBag get() {
				return listener.onStart();
			}
		};
		mHttpQueue.download(item);
	}

	/**
	 * 显示一个包含view的弹出框，同一id已有的先关闭
	 * 
	 * @param id
	 *            removeCustomDialog用它关闭
	 * @param height
	 *            高度(dip)
	 * @param margin
	 *            左右离屏幕边的距离(dip)
	 * @param cancelable
	 *            返回键可以关闭
	 * @param cancelOnTouchOutside
	 *            点框外可以关闭
	 * @param center
	 *            true在屏幕中间，false在屏幕底部
	 * @param animation
	 *            从底部滑入
	 */
	public void showDialog(int id, View view, int height, int margin, boolean cancelable,
			boolean cancelOnTouchOutside, boolean center, boolean animation) {
		// Reusing an id closes and forgets the previous dialog first, so each id holds at most one
		// dialog.
		removeCustomDialog(id);
		final Dialog dialog = new Dialog(this, animation ? R.style.Dialog_Comment : R.style.MyDialogStyle);
		dialog.setContentView(view);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		Window window = dialog.getWindow();
		window.setGravity(center ? Gravity.CENTER : Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Full screen width minus both margins; for example, a width of 1080 with dip2px(margin) =
		// 60 gives 960 pixels.
		lp.width = displayWidth - 2 * DensityUtil.dip2px(margin);
		lp.height = DensityUtil.dip2px(height);
		window.setAttributes(lp);
		customDialogs.put(id, dialog);
		dialog.show();
	}

	/**
	 * 关闭showDialog以同一id打开的弹出框
	 */
	public void removeCustomDialog(int id) {
		Dialog dialog = customDialogs.get(id);
		if (dialog != null) {
			// Removed from the map before dismiss, so onDestroy will not dismiss it again.
			customDialogs.remove(id);
			dialog.dismiss();
		}
	}
}
