/*
 * Builds a custom dialog from the common_message_dialog layout. The Builder collects the title,
 * message or custom view, and button texts and listeners, and create(cancelOut) inflates the
 * layout, sizes the window and wires the buttons. The dialog keeps the activity it was built from
 * so it can size itself to that window's width.
 */
package com.syvatix.aphone.baseapp.activity.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.util.DensityUtil;

/**
 * 消息提示框
 * 
 */
public class MessageDialog extends Dialog {
	/**
	 * Used by resizeWidth to measure the window the dialog is sized against.
	 */
	private Activity mActivity;

	public MessageDialog(Activity activity) {
		super(activity);
		this.mActivity = activity;
	}

	public MessageDialog(Activity activity, int theme) {
		super(activity, theme);
		this.mActivity = activity;
	}

	/**
	 * Only delegates to Dialog, so it behaves exactly like the inherited method.
	 */
	@Override
	public void setCanceledOnTouchOutside(boolean cancel) {
		super.setCanceledOnTouchOutside(cancel);
	}

	/**
	 * 设置宽度
	 * 
	 * @return
	 */
	public MessageDialog resizeWidth() {
		int width = DensityUtil.getWindowWidth(mActivity);
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// The window width becomes four fifths of the activity's width. For example, 1080 px gives
		// 1080 * 4 / 5 = 864 px.
		lp.width = (width == 0 ? WindowManager.LayoutParams.FILL_PARENT : width) * 4 / 5;
		this.getWindow().setAttributes(lp);
		return this;
	}

	public static class Builder {
		private Activity mActivity;
		private String message;
		private String title;
		private String positiveButtonText;
		private String negativeButtonText;
		private View contentView;
		/**
		 * Package-private listeners that create() calls with the dialog and the matching
		 * BUTTON_POSITIVE or BUTTON_NEGATIVE constant.
		 */
		OnClickListener positiveButtonClickListener,
				negativeButtonClickListener;

		public Builder(Activity mActivity) {
			this.mActivity = mActivity;
		}

		/**
		 * 设置提示内容文本
		 * 
		 * @param message
		 * @return
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * 设置提示内容文本
		 * 
		 * @param message
		 * @return
		 */
		public Builder setMessage(int message) {
			this.message = (String) mActivity.getText(message);
			return this;
		}

		/**
		 * 设置标题
		 * 
		 * @param title
		 * @return
		 */
		public Builder setTitle(int title) {
			this.title = (String) mActivity.getText(title);
			return this;
		}

		/**
		 * 设置标题
		 * 
		 * @param title
		 * @return
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * 设置自定义的视图
		 * 
		 * @param v
		 * @return
		 */
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * 设置正面按钮
		 * 
		 * @param positiveButtonText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(int positiveButtonText,
				OnClickListener listener) {
			this.positiveButtonText = (String) mActivity
					.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * 设置正面按钮
		 * 
		 * @param positiveButtonText
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(String positiveButtonText,
				OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * 设置负面按钮
		 * 
		 * @param negativeButtonText
		 * @param listener
		 * @return
		 */
		public Builder setNegativeButton(int negativeButtonText,
				OnClickListener listener) {
			this.negativeButtonText = (String) mActivity
					.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * 设置负面按钮
		 * 
		 * @param negativeButtonText
		 * @param listener
		 * @return
		 */
		public Builder setNegativeButton(String negativeButtonText,
				OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * 创建一个提示框
		 * 
		 * @param cancelOut
		 *            点击提示框外区域是否关闭提示框
		 * @return
		 */
		public MessageDialog create(boolean cancelOut) {
			// Declared final so the button click wrappers below can pass this same dialog to the
			// caller's listeners.
			final MessageDialog dialog;
			LayoutInflater inflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// 实例化一个对话框
			dialog = new MessageDialog(mActivity, R.style.MyDialogStyle);
			// 加载资源提示框界面
			View layout = inflater.inflate(R.layout.common_message_dialog, null);
			// The root is added with fill-parent width, so the 4/5 window width set next governs
			// its real width.
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// 设置长度和参数
			dialog.resizeWidth().setCanceledOnTouchOutside(cancelOut);
			// 设置标题
			((TextView) layout.findViewById(R.id.commsg_dialog_txttitle))
					.setText(title);
			// 确定参数
			if (positiveButtonText != null) {
				((Button) layout.findViewById(R.id.commsg_dialog_btnpositive))
						.setText(positiveButtonText);
				// Clicks only forward to the caller's listener and do not dismiss the dialog, so
				// the listener must dismiss it. With text but no listener, the button does
				// nothing.
				if (positiveButtonClickListener != null) {
					((Button) layout
							.findViewById(R.id.commsg_dialog_btnpositive))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									positiveButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				((Button) layout.findViewById(R.id.commsg_dialog_btnpositive))
						.setOnClickListener(null);
			}
			// 取消参数
			if (negativeButtonText != null) {
				((Button) layout.findViewById(R.id.commsg_dialog_btnnegative))
						.setText(negativeButtonText);
				// When no negative text is set the button is hidden with GONE. A missing positive
				// text instead leaves that button visible with the layout's own label and no click
				// listener.
				if (negativeButtonClickListener != null) {
					((Button) layout
							.findViewById(R.id.commsg_dialog_btnnegative))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									negativeButtonClickListener
											.onClick(
													dialog,
													DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				// 没有取消按钮则隐藏该按钮
				layout.findViewById(R.id.commsg_dialog_btnnegative)
						.setVisibility(View.GONE);
			}
			// 内容
			if (message != null) {
				((TextView) layout.findViewById(R.id.commsg_dialog_txtmessage))
						.setText(message);
			} else if (contentView != null) {
				// Used only when no message text was set. The custom view takes the text view's
				// place at the same child index and reuses its layout params, so it sits exactly
				// where the message would have been.
				TextView txtMessage = (TextView) layout
						.findViewById(R.id.commsg_dialog_txtmessage);
				ViewGroup msgParent = (ViewGroup) txtMessage.getParent();
				int msgIndex = msgParent.indexOfChild(txtMessage);
				msgParent.removeView(txtMessage);
				msgParent.addView(contentView, msgIndex, txtMessage.getLayoutParams());
			}

			// If neither a message nor a custom view was set, the text view keeps whatever the
			// layout defines.
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
