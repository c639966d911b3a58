/*
 * Screen with two panels, toggled by the tabs: login, and the first registration step. Login sends
 * the mobile and password through ThreadActivity's request queue. On success it stores the mobile
 * and an AES-encrypted password in "passwordFile" for automatic login, registers the user id as
 * the push alias, signs into the chat service and closes. Registration checks the input, requests
 * a verification code and passes the mobile and password on to Register_CheckValidateCode.
 */
package com.syvatix.aphone.baseapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.user.Register_CheckValidateCode;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.user.User;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.AESEncryptor;
import com.syvatix.aphone.baseapp.util.Security;
import com.syvatix.aphone.baseapp.util.StrUtil;

/**
 * 登录，以及注册的第一步(手机号、密码、获取验证码)
 */
public class LoginActivity extends ThreadActivity {

	private TextView btnReturn, txtLogin, txtRegister;
	private LinearLayout boxLogin, boxRegister;
	private EditText edtLoginMobile, edtLoginPwd, edtRegisterMobile, edtRegisterPwd;
	private Button btnLogin, btnGetCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		initView();
		setListener();
	}

	private void initView() {
		btnReturn = (TextView) findViewById(R.id.btn_return);
		txtLogin = (TextView) findViewById(R.id.txt_login);
		txtRegister = (TextView) findViewById(R.id.txt_register);
		boxLogin = (LinearLayout) findViewById(R.id.box_login);
		boxRegister = (LinearLayout) findViewById(R.id.box_register);
		edtLoginMobile = (EditText) findViewById(R.id.edt_loginmobile);
		edtLoginPwd = (EditText) findViewById(R.id.edt_loginpwd);
		edtRegisterMobile = (EditText) findViewById(R.id.edt_registermobile);
		edtRegisterPwd = (EditText) findViewById(R.id.edt_registerpwd);
		btnLogin = (Button) findViewById(R.id.btn_login);
		btnGetCode = (Button) findViewById(R.id.btn_getcode);
	}

	private void setListener() {
		btnReturn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		txtLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showRegister(false);
			}
		});
		txtRegister.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showRegister(true);
			}
		});
		btnLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mobile is trimmed, but the password is passed as typed, so spaces stay part
				// of it.
				login(edtLoginMobile.getText().toString().trim(), edtLoginPwd.getText().toString());
			}
		});
		btnGetCode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getCode(edtRegisterMobile.getText().toString().trim(), edtRegisterPwd.getText().toString());
			}
		});
	}

	/**
	 * Only one panel is visible at a time; the active tab label is white and the other grey.
	 */
	private void showRegister(boolean register) {
		boxLogin.setVisibility(register ? View.GONE : View.VISIBLE);
		boxRegister.setVisibility(register ? View.VISIBLE : View.GONE);
		txtLogin.setTextColor(getResources().getColor(register ? R.color.vlgrey : R.color.white));
		txtRegister.setTextColor(getResources().getColor(register ? R.color.white : R.color.vlgrey));
	}

	@SuppressWarnings("rawtypes")
	private void login(final String mobile, final String password) {
		// Only emptiness is checked here; the format is left to the server.
		if (StrUtil.isEmpty(mobile) || StrUtil.isEmpty(password)) {
			toastMessage("请输入手机号和密码");
			return;
		}
		HttpItemDownLoad(new HttpItem.OnDownLoadListener() {
			@Override
			public MessageBag onStart() {
				// Runs in onStart, which ThreadActivity's queue calls to produce the result.
				return new User().login(mobile, password);
			}

			@Override
			public void onSuccess(MessageBag msgBag) {
				// 保存自动登录信息(WelcomeActivity启动时读取)
				SharedPreferences sp = getSharedPreferences("passwordFile", Context.MODE_PRIVATE);
				try {
					// If encryption throws, nothing is written and login continues without
					// automatic-login data.
					sp.edit().putString("mobile", mobile).putString("password", AESEncryptor.encrypt(password)).commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// UserInfo is expected to hold the logged-in id once User.login has succeeded.
				String userId = Long.toString(UserInfo.getUserID());
				JPushInterface.setAliasAndTags(LoginActivity.this, userId, null);// 设置别名
				// The chat account name is the user id and its password is the MD5 of the id plus
				// a fixed suffix, so it can be recomputed on any later login without being stored.
				chatLogin(userId, Security.GetMD5Code(userId + "YOUR_IM_PASSWORD_SALT"));
				// Closes right after starting the chat login; the chat result arrives only through
				// the callback.
				finish();
			}
		});
	}

	/**
	 * 注册：先发验证码，成功后到验证码页面完成注册
	 */
	@SuppressWarnings("rawtypes")
	private void getCode(final String mobile, final String password) {
		// Exactly 11 characters; for example, a 10-character entry is rejected.
		if (mobile.length() != 11) {
			toastMessage("请输入11位手机号");
			return;
		}
		// Length 6 to 16 inclusive: 5 characters fail, 16 pass.
		if (password.length() < 6 || password.length() > 16) {
			toastMessage("请输入6-16位密码");
			return;
		}
		HttpItemDownLoad(new HttpItem.OnDownLoadListener() {
			@Override
			public MessageBag onStart() {
				return new User().getValidateCode(mobile, 0);
			}

			@Override
			public void onSuccess(MessageBag msgBag) {
				Intent intent = new Intent(LoginActivity.this, Register_CheckValidateCode.class);
				intent.putExtra("mobile", mobile);
				intent.putExtra("password", password);
				// The password is carried to the next step in the intent; this screen stays open
				// underneath it.
				startActivity(intent);
			}
		});
	}

	private void chatLogin(String userName, String pwd) {
		EMChatManager.getInstance().login(userName, pwd, new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onProgress(int progress, String status) {
			}

			@Override
			public void onError(int code, String message) {
				// Posted to the UI thread because the toast is shown from the chat service's
				// callback.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						toastMessage("启动聊天服务失败，请退出后重新尝试");
					}
				});
			}
		});
	}
}
