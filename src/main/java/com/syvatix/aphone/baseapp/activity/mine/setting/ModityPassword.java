/*
 * Change-password form for a signed-in user: checkData validates the three fields, then doWork
 * sends the old and new passwords through User.changePassword in one queued HttpItem. On success,
 * if an auto-login password is saved under "password" in the "passwordFile" preferences, it is
 * replaced with the new password encrypted by AESEncryptor, so the saved login keeps matching.
 */
package com.syvatix.aphone.baseapp.activity.mine.setting;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.user.User;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.AESEncryptor;
import com.syvatix.aphone.baseapp.util.StrUtil;
import com.syvatix.aphone.baseapp.util.Validater;

/**
 * 修改密码（已登录，用原密码）；保存了自动登录的密码时一并换成新密码
 */
public class ModityPassword extends ThreadActivity {

	private EditText edtOldPwd;// 原密码
	private EditText edtNewPwd;// 新密码
	private EditText edtRePwd;// 确认密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modity_password);
		edtOldPwd = (EditText) findViewById(R.id.edt_pw);
		edtNewPwd = (EditText) findViewById(R.id.edt_setpwd);
		edtRePwd = (EditText) findViewById(R.id.edt_repwd);
		findViewById(R.id.btn_return).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		findViewById(R.id.txt_submit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkData()) {
					doWork();
				}
			}
		});
	}

	/**
	 * Checks in order and stops at the first failure with a single toast: old password non-empty,
	 * new password 6 to 16 long, confirmation equal. Passwords are not trimmed, so spaces count.
	 */
	private boolean checkData() {
		String newPwd = edtNewPwd.getText().toString();
		if (StrUtil.isEmpty(edtOldPwd.getText().toString())) {
			toastMessage("请输入原密码");
		} else if (!Validater.isValidLength(newPwd, 6, 16)) {
			toastMessage("新密码为6-16位");
		} else if (!newPwd.equals(edtRePwd.getText().toString())) {
			toastMessage("两次输入的新密码不一致");
		} else {
			return true;
		}
		return false;
	}

	@Override
	public void doWork() {
		showProgressDialog("...");
		// Read before queuing, so get() sends the values as they were at submit time.
		final String oldPwd = edtOldPwd.getText().toString();
		final String newPwd = edtNewPwd.getText().toString();
		final HttpItem<String> item = new HttpItem<String>();
		item.callback = new HttpCallback() {
			@Override
			public MessageBag get() {
				return new User().changePassword(oldPwd, newPwd);
			}

			@Override
			public void update() {
				updateProgressDialog();
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
					return;
				}
				// 自动登录保存的密码换成新密码
				SharedPreferences sp = getSharedPreferences("passwordFile", Activity.MODE_PRIVATE);
				// Only an existing saved password is overwritten; without one, nothing is written.
				if (sp.contains("password")) {
					try {
						sp.edit().putString("password", AESEncryptor.encrypt(newPwd)).commit();
					} catch (Exception e) {
						Log.write(e);
					}
				}
				toastMessage("密码修改成功");
				finish();
			}
		};
		mHttpQueue.download(item);
	}
}
