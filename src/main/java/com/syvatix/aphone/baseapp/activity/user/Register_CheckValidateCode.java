/*
 * Runs the second registration step: shows the masked phone number, runs a 120-second countdown
 * that locks the resend button, and watches the SMS provider to auto-fill a six-digit code. The
 * doWork field selects which request doWork queues: GETCODE asks for a new code, while VALIDATCODE
 * checks the code and, only if that succeeds, creates the account in the same get call. On success
 * update stores auto-login data in passwordFile, sets the JPush alias to the user id, logs into
 * EMChatManager, removes LoginActivity from ActivityTaskManager and finishes. onDestroy cancels
 * the timer and unregisters the observer that initView registers.
 */
package com.syvatix.aphone.baseapp.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.user.User;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.AESEncryptor;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.syvatix.aphone.baseapp.util.Security;

public class Register_CheckValidateCode extends ThreadActivity {

	private String mobile, password;
	private EditText edtResetCode;
	private TextView txtNext;
	private Button btnReset;
	private TextView txtgetMobile;
	/**
	 * Stays empty until Next is tapped; the VALIDATCODE request reads it when get runs.
	 */
	private String validateCode = "";
	private ImageView btnReturn;
	/**
	 * Holds the current countdown; onDestroy cancels the timer referenced here.
	 */
	private MyCount mc;
	private SmsObserver smsObserver;
	/**
	 * Registered with notifyForDescendants true, so a change under any SMS sub-URI triggers
	 * SmsObserver.onChange.
	 */
	private Uri SMS_INBOX = Uri.parse("content://sms/");
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_register_checkvalidatecode);
		initView();
		setListener();
	}

	@Override
	protected void onDestroy() {
		if (mc != null) {
			mc.cancel();
		}
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
		}
		super.onDestroy();
	}

	private void initView() {
		txtNext = (TextView) findViewById(R.id.txt_next);

		btnReset = (Button) findViewById(R.id.btn_reset);// 重新获取验证码
		btnReturn = (ImageView) findViewById(R.id.btn_return);
		txtgetMobile = (TextView) findViewById(R.id.txt_getmobile);
		edtResetCode = (EditText) findViewById(R.id.edt_resetcode);

		// 倒数计时器
		mc = new MyCount(120000, 1000);
		// 120000 ms with 1000 ms ticks: the button shows roughly 120 seconds counting down and
		// unlocks in onFinish.
		mc.start();
		// 自动填充
		smsObserver = new SmsObserver(this, new Handler());
		getContentResolver().registerContentObserver(SMS_INBOX, true,
				smsObserver);

		Intent it = getIntent();
		mobile = it.getStringExtra("mobile");
		password = it.getStringExtra("password");

		sp = getSharedPreferences("passwordFile", Activity.MODE_PRIVATE);

		// Masks the number by keeping characters 0-5 and from index 10 on, so "13812345678"
		// becomes "138123****8"; mobile must be non-null and at least 10 characters long.
		txtgetMobile.setText("我们发送了一条短信到您的手机："
				+ mobile.substring(0, 6) + "****" + mobile.substring(10) + "请将短信中的数字作为验证码填写在上面");

		// doWork queues through this shared HttpQueue instance.
		mHttpQueue = HttpQueue.getInstance();
	}

	private void setListener() {

		btnReset.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 重新获取验证码
				doWork = DoWork.GETCODE;
				// The doWork field must be set before calling doWork(), because the switch reads
				// it and a null value would throw.
				doWork();
				// 重新计时
				mc = new MyCount(120000, 1000);
				// A fresh timer restarts the 120-second lock on the resend button.
				mc.start();
			}
		});

		txtNext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				validateCode = edtResetCode.getText().toString();
				// Empty input is rejected locally without sending any request.
				if (validateCode.equals("")) {
					toastMessage("验证失败，请重新获取验证码");
				} else {
					doWork = DoWork.VALIDATCODE;
					doWork();
				}
			}
		});

		btnReturn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	// 当前任务类型
	private DoWork doWork;

	public enum DoWork {
		GETCODE, VALIDATCODE;
	}

	@Override
	public void doWork() {
		showProgressDialog("处理进程...");
		switch (doWork) {
		case GETCODE:
			HttpItem item = new HttpItem<>();
			item.callback = new HttpCallback() {
				public MessageBag get() {
					return new User().getValidateCode(mobile, 0);
				}

				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					}
				}
			};
			mHttpQueue.downloadBeforeClean(item);
			break;
		case VALIDATCODE:
			HttpItem item2 = new HttpItem<>();
			item2.callback = new HttpCallback() {
				public MessageBag get() {
					MessageBag msgBag = new User().checkValidateCode(mobile,
							validateCode);
					// AddUser runs only after a successful code check; otherwise the failing
					// MessageBag from the check is returned as is.
					if (msgBag.isOk) {
						msgBag = new User().AddUser(mobile, password,
								validateCode);
					}
					return msgBag;
				}

				public void update() {
					updateProgressDialog();
					// On failure the server message is toasted and the user stays on this screen
					// to retry.
					if (!item2.msgBag.isOk) {
						toastMessage(item2.msgBag.message);
					} else {
						// 清空登陆密码
						sp.edit().putString(mobile, "").commit();
						// 保存自动登陆信息
						sp.edit().putString("mobile", mobile).commit();
						// Stores the AES-encrypted password for auto-login; if encryption fails
						// the password key is not written, but registration still continues.
						try {
							sp.edit().putString("password",
									AESEncryptor.encrypt(password)).commit();
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Uses whatever user id UserInfo holds once the request has completed.
						JPushInterface.setAliasAndTags(
								Register_CheckValidateCode.this,
								String.valueOf(UserInfo.getUserID()), null);// 设置别名

						// Chat login uses the decimal user id as the name and the MD5 of that id
						// plus a fixed suffix as the password.
						login(Long.toString(UserInfo.getUserID()),
								Security.GetMD5Code(Long.toString(UserInfo
										.getUserID()) + "<chat-password-salt>"));
						// Removes LoginActivity by its full class name, built from the package
						// name, before this screen finishes.
						ActivityTaskManager.getInstance().removeActivity(
								BaseConfig.getPackageName()
										+ ".activity.LoginActivity");
						finish();
					}
				}
			};
			mHttpQueue.download(item2);
			break;
		}
	}

	private void login(String userName, String pwd) {
		EMChatManager.getInstance().login(userName, pwd, new EMCallBack() {// 回调
					@Override
					public void onSuccess() {
						runOnUiThread(new Runnable() {
							public void run() {

							}
						});
					}

					@Override
					public void onProgress(int progress, String status) {

					}

					@Override
					public void onError(int code, final String message) {
						// The error toast is posted with runOnUiThread, since a Toast must be
						// shown on the main thread; duration 0 is Toast.LENGTH_SHORT.
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(getApplicationContext(),
										"启动聊天服务失败,请退出后重新尝试" + message, 0).show();
							}
						});
					}
				});
	}

	// 定义计时器
	class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@SuppressLint("NewApi")
		@Override
		public void onFinish() {
			btnReset.setText("重新获取");
			btnReset.setClickable(true);
			btnReset.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.btn_xxwidth));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick keeps the button locked and shows the whole seconds left, for example
			// 119500 ms / 1000 = 119.
			btnReset.setClickable(false);
			btnReset.setBackgroundResource(R.color.yzm_gray);
			btnReset.setText(GeneralUtil.colorFormat("重新获取({0})", "#000000",
					new String[] { (millisUntilFinished / 1000) + "秒" }));
		}
	}

	// 短信自动填充
	class SmsObserver extends ContentObserver {

		public SmsObserver(Context context, Handler handler) {
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);

			try {
				// Queries unread messages newest first; only the first row is examined.
				Cursor cursor = managedQuery(
						SMS_INBOX,
						new String[] { "_id", "address", "body", "read" },
						"read=?", new String[] { "0" }, "date desc"); // 按date排序查询未读短信
				if (cursor != null) {
					cursor.moveToFirst();
					if (cursor.moveToFirst()) {
						String smsbody = cursor.getString(cursor
								.getColumnIndex("body"));
						// The message is used only if it contains this character and the app name
						// from R.string.app_name; any other message is ignored.
						int idx = smsbody.indexOf((char) 0xFF1A);
						if (idx != -1
								&& smsbody.indexOf(getResources().getString(
										R.string.app_name)) != -1) {
							// Keeps the text after the last "：" and takes its first six
							// characters, so "验证码：123456，" yields "123456"; a shorter tail throws
							// and is caught below, and non-digit text is not filled in.
							smsbody = smsbody
									.substring(smsbody.lastIndexOf("：") + 1);
							String code = smsbody.substring(0, 6);
							if (code.matches("[0-9]+")) {
								edtResetCode.setText(code);
							}
						}

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
