/*
 * Update flow: checkUpdate shows a non-cancellable dialog with the description; "later" calls
 * onLater and "update" calls download. download shows a progress dialog, writes the APK from
 * downloadUrl into a cache directory on a new thread, and posts progress and the final result to
 * the main thread through handler. On success it calls install; on failure it shows a toast and
 * calls onDownloadFailed. Subclasses override these hooks to act on each outcome.
 */
package com.syvatix.aphone.baseapp.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.util.GeneralUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 软件更新(设置里的检查更新)：显示新版本的说明，用户选择更新时下载APK(显示进度)，下载完打开安装。
 * 选"以后再说"只关闭对话框，可在子类的onLater里接着做别的。
 */
public class UpdateManagerOfAbout {

	protected final Context mContext;
	/** 版本检测的状态：1有新版本，2必须更新 */
	protected final int status;
	protected final String description;
	protected final int sequence;
	protected final String downloadUrl;

	/**
	 * Bound to the main looper, so the download thread can update views only through post.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Dialog progressDialog;
	/**
	 * Set in download before the thread starts, so the posted progress runnables find them.
	 */
	private ProgressBar progressBar;

	public UpdateManagerOfAbout(Context context, int status, String description, int sequence, String downloadUrl) {
		this.mContext = context;
		this.status = status;
		this.description = description;
		this.sequence = sequence;
		this.downloadUrl = downloadUrl;
	}

	/**
	 * 显示更新对话框
	 */
	public void checkUpdate() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.update_dialogview, null);
		final Dialog dialog = new Dialog(mContext, R.style.MyDialogStyle);
		dialog.setContentView(view);
		// Not cancellable, so the dialog only closes through one of its two buttons, and one of
		// the two paths always runs.
		dialog.setCancelable(false);
		((TextView) view.findViewById(R.id.update_dialog_lblhint)).setText(description);
		view.findViewById(R.id.update_dialog_btncancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				onLater();
			}
		});
		view.findViewById(R.id.update_dialog_btnsubmit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				download();
			}
		});
		dialog.show();
	}

	/**
	 * 用户选了"以后再说"
	 */
	protected void onLater() {
	}

	/**
	 * 下载失败(已提示)
	 */
	protected void onDownloadFailed() {
	}

	/**
	 * 显示进度并在工作线程中下载APK，完成后打开安装
	 */
	protected void download() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.softupdate_progress, null);
		progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
		progressDialog = new Dialog(mContext, R.style.MyDialogStyle);
		progressDialog.setTitle("正在更新");
		progressDialog.setContentView(view);
		progressDialog.setCancelable(false);
		progressDialog.show();
		// Uses the external cache dir when available, else the internal cache; the name includes
		// sequence, e.g. update_42.apk, and an existing file with that name is overwritten.
		final File apk = new File(mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir()
				: mContext.getCacheDir(), "update_" + sequence + ".apk");
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean ok = false;
				HttpURLConnection conn = null;
				InputStream in = null;
				FileOutputStream out = null;
				try {
					conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
					// -1 when the server sends no length; progress then stays 0 throughout the
					// download.
					int length = conn.getContentLength();
					in = conn.getInputStream();
					out = new FileOutputStream(apk);
					byte[] buf = new byte[8192];
					int count = 0;
					// Loops until read returns -1 at the end of the stream.
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
						count += n;
						// Long math avoids int overflow: e.g. 30,000,000 of 40,000,000 bytes gives
						// 3,000,000,000 / 40,000,000 = 75.
						final int progress = length > 0 ? (int) (count * 100L / length) : 0;
						handler.post(new Runnable() {
							@Override
							public void run() {
								progressBar.setProgress(progress);
							}
						});
					}
					// Closed explicitly before ok is set, so an error on close counts as a
					// failure; the finally block then closes again quietly.
					out.close();
					in.close();
					conn.disconnect();
					ok = true;
				} catch (Exception e) {
					Log.write(e);
				} finally {
					GeneralUtil.closeQuietly(out);
					GeneralUtil.closeQuietly(in);
					if (conn != null) {
						conn.disconnect();
					}
				}
				final boolean done = ok;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Runs on the main thread; the dialog is dismissed before either outcome.
						progressDialog.dismiss();
						if (done) {
							install(apk);
						} else {
							Toast.makeText(mContext, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
							onDownloadFailed();
						}
					}
				});
			}
		}).start();
	}

	/**
	 * 打开安装
	 */
	protected void install(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// NEW_TASK lets startActivity work even when mContext is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			mContext.startActivity(intent);
		} catch (Exception e) {
			Log.write(e);
			Toast.makeText(mContext, "无法打开安装程序", Toast.LENGTH_SHORT).show();
		}
	}
}
