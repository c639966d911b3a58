/*
 * Base fragment that runs requests through the shared HttpQueue singleton behind one reusable
 * progress dialog. showProgressDialog creates the dialog on first use; cancelling it marks each
 * queued item as not running and clears the queue. Callbacks call updateProgressDialog first,
 * which dismisses the dialog once the queue is empty, then either show a failed MessageBag or pass
 * a successful one on. mHttpQueue is set in onCreateView, so requests must start after that.
 */
package com.syvatix.aphone.baseapp.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;

public class ThreadFragment extends BaseFragment {

	protected HttpQueue mHttpQueue = null;
	protected ProgressDialog progressDialog;
	/**
	 * Only the first showProgressDialog call checks this flag; later calls always show the dialog.
	 */
	private boolean showMsg =true;
	
	public void setShowMsg(boolean showMsg) {
		this.showMsg = showMsg;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mHttpQueue = HttpQueue.getInstance();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public void showProgressDialog(String msg) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage(msg);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnCancelListener(
					new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							// Each queued item has isRuning set to false before the queue is
							// cleared.
							if (mHttpQueue != null) {
								int count = mHttpQueue.getItemCount();
								if (count > 0) {
									for (int i = 0; i < count; i++) {
										HttpItem httpItem = (HttpItem) mHttpQueue.getItem()
												.get(i);
										httpItem.isRuning = false;
									}
								}
								mHttpQueue.clear();
							}
						}
					});
			Window dialogWindow = progressDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// A dim amount of 0 leaves the screen behind the dialog undimmed.
			lp.dimAmount = 0.0f;
			dialogWindow.setAttributes(lp);
			if(showMsg){
				progressDialog.show();
			}
			progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		} else {
			progressDialog.setMessage(msg);
			progressDialog.show();
		}
	}

	public void updateProgressDialog() {
		if (mHttpQueue != null) {
			// Needs progressDialog to exist already, so showProgressDialog must have run first.
			if (mHttpQueue.getItemCount() == 0)
				progressDialog.dismiss();
		}
	}

	protected void HttpItemDownLoad(final HttpItem.OnDownLoadListener listener) {
		HttpItemDownLoad(listener, false);
	}

	/**
	 * onStart supplies the response bag; onSuccess receives it only when isOk is true. With
	 * beforeClean set, the item goes through downloadBeforeClean instead of download.
	 */
	protected void HttpItemDownLoad(final HttpItem.OnDownLoadListener listener,
			boolean beforeClean) {
		showProgressDialog("请稍候...");
		final HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			@Override
			public void update() {
				updateProgressDialog();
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
		if (beforeClean) {
			mHttpQueue.downloadBeforeClean(item);
		} else {
			mHttpQueue.download(item);
		}
	}
}
