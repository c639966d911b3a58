/*
 * Builds the settings-and-help screen: onCreate inflates the layout, binds the views, attaches
 * click handlers, then fills the version label and starts a silent version check. doWork queues an
 * HttpItem whose get calls Base().versionCheck and whose update handles the returned MessageBag.
 * The shared isUpdate flag decides whether that result only toggles the "new" marker or, after the
 * user taps check-update, shows a toast or starts UpdateManagerOfAbout. A user id of 0 from
 * UserInfo means nobody is logged in; it redirects password change and feedback to LoginActivity
 * and hides the logout entry.
 */
package com.syvatix.aphone.baseapp.activity.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.syvatix.aphone.baseapp.APPProxy;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.ShowUrlInWebView;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.UpdateManagerOfAbout;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.SoftUpdateInfo;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.common.Base;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;

/**
 * 设置 与 帮助
 *
 */
public class SettingAndHelp extends ThreadActivity {

	/**
	 * False for the automatic check started by initData, so only the new-version marker changes;
	 * the check-update tap sets it to true and nothing resets it, so every later check on this
	 * screen takes the interactive path.
	 */
	private boolean isUpdate = false;

	private ImageButton btnReturn;// 返回上一级

	private TextView txtModifyPassWord,// 修改密码
			txtMessage,// 消息设置
			txtIntegral,// 积分详情
			txtQuestion,// 常见问题
			txtPregnancySetting,// 怀孕设置
			txtRemind,// 提醒设置
			txtVersion,// 版本
			txtNew,// 最新
			txtAbout,// 关于
			txtFeedback;// 问题反馈
	private LinearLayout boxCheckupdate;
	private TextView txtExit;// 退出登录

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting_and_help);
		// Order matters: setListener and initData dereference the fields that initView fills, so
		// calling them first would hit null views.
		initView();
		setListener();
		initData();
	}

	private void initView() {
		btnReturn = (ImageButton) findViewById(R.id.btn_return);// 返回

		txtModifyPassWord = (TextView) findViewById(R.id.txt_modifypw);// 修改密码
		txtMessage = (TextView) findViewById(R.id.txt_message);// 消息设置
		txtIntegral = (TextView) findViewById(R.id.txt_integral);// 积分详情
		txtQuestion = (TextView) findViewById(R.id.txt_question);// 常见问题
		txtPregnancySetting = (TextView) findViewById(R.id.txt_pregnancy_settings);// 孕期设置
		txtRemind = (TextView) findViewById(R.id.txt_remind);// 提醒设置
		boxCheckupdate = (LinearLayout) findViewById(R.id.box_checkupdate);// 检查更新
		txtVersion = (TextView) findViewById(R.id.txt_version);// 版本
		txtNew = (TextView) findViewById(R.id.txt_new);// 最新图标
		txtAbout = (TextView) findViewById(R.id.txt_about);// 关于
		txtFeedback = (TextView) findViewById(R.id.txt_feedback);// 意见反馈
		txtExit = (TextView) findViewById(R.id.txt_exit);// 退出登录
	}

	private void initData() {
		// Reads the app's own package info; a failure is only logged and the label keeps its
		// layout text, while the update check below still runs.
		try {
			// 版本号
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			txtVersion.setText("版本" + pi.versionName);
		} catch (Exception e) {
			Log.write(e);
		}
		// 检查更新
		doWork();
		
		// The logout entry is shown only while a user id other than 0 is held.
		if (UserInfo.getUserID() == 0) {
			txtExit.setVisibility(View.GONE);
		} else {
			txtExit.setVisibility(View.VISIBLE);
		}
	}

	private void setListener() {
		btnReturn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				back();// 返回上一级
			}
		});

		txtModifyPassWord.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Logged-out users are sent to LoginActivity instead of the password screen.
				if (UserInfo.getUserID() == 0) {
					Intent intent = new Intent(SettingAndHelp.this,
							LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(SettingAndHelp.this,
							ModityPassword.class);
					intent.putExtra("isModity", true);
					startActivity(intent);
				}

			}
		});

		txtMessage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 消息--点赞、点评
			}
		});

		txtIntegral.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 积分详情
				Intent intent = new Intent(SettingAndHelp.this,
						ShowUrlInWebView.class);
				// Only the kind extra differs between this entry (3) and the common-questions
				// entry (4); both open ShowUrlInWebView.
				intent.putExtra("kind", 3);
				startActivity(intent);
			}
		});

		txtQuestion.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 常见问题--疑难问题
				Intent intent = new Intent(SettingAndHelp.this,
						ShowUrlInWebView.class);
				intent.putExtra("kind", 4);
				startActivity(intent);
			}
		});

		txtPregnancySetting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 怀孕设置

			}
		});

		txtRemind.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 提醒设置
			}
		});

		boxCheckupdate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 检查更新
				isUpdate=true;
				// isUpdate must be set before doWork so that update reports the result with a
				// toast or the update dialog instead of only toggling the marker.
				doWork();
			}
		});

		txtAbout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 关于
				Intent intent = new Intent(SettingAndHelp.this, AboutApp.class);
				startActivity(intent);
			}
		});

		txtFeedback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 问题反馈
				if(UserInfo.getUserID()==0){
					Intent intent = new Intent(SettingAndHelp.this,
							LoginActivity.class);
					startActivity(intent);
				}else{
					Intent intent = new Intent(SettingAndHelp.this, Feedback.class);
					startActivity(intent);
				}
			}
		});

		txtExit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 退出登录
				APPProxy.logout();
				// 清空自动登录信息
				SharedPreferences sp = getSharedPreferences("passwordFile",
						Activity.MODE_PRIVATE);
				// Only the password key is removed from passwordFile, so a saved mobile entry
				// stays; commit writes synchronously before the user data is cleared.
				SharedPreferences.Editor editer = sp.edit();
				editer.remove("password");
				editer.commit();
				
				UserInfo.clear();//清除用户id
				// An empty alias with null tags replaces the per-user alias that registration set.
				JPushInterface.setAliasAndTags(getApplicationContext(), "", null);//清空极光推送
				toastMessage("退出登录成功！");
				// Re-applies the same rule as initData after UserInfo.clear, hiding the entry when
				// the id is now 0.
				if (UserInfo.getUserID() == 0) {
					txtExit.setVisibility(View.GONE);
				} else {
					txtExit.setVisibility(View.VISIBLE);
				}
			}
		});

	}

	@Override
	public void doWork() {

		// The dialog is shown before queuing, and update closes or refreshes it first in both the
		// success and failure branches.
		showProgressDialog("处理进程...");

		HttpItem item = new HttpItem<>();

		item.callback = new HttpCallback() {
			public MessageBag get() {

				// Sends the current version code with 0 as the second argument; the result details
				// are read afterwards from SoftUpdateInfo.
				return new Base().versionCheck(BaseConfig.getVersionCode(),0);
			}

			public void update() {
				updateProgressDialog();
				// On failure the server message is shown and neither the marker nor the dialog is
				// touched.
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					if (isUpdate) {
						// Status 0 means up to date; any other status is passed on with the
						// description, sequence and download base, to which
						// R.string.url_apk_download is appended.
						if (SoftUpdateInfo.getStatus() == 0) {
							toastMessage("已经是最新版本了");
						} else {
							UpdateManagerOfAbout update = new UpdateManagerOfAbout(
									SettingAndHelp.this,
									SoftUpdateInfo.getStatus(),
									SoftUpdateInfo.getDescription(),
									SoftUpdateInfo.getSequence(),
									SoftUpdateInfo.getDownload()
											+ getString(R.string.url_apk_download));
							update.checkUpdate();
						}
					} else {
						if(SoftUpdateInfo.getStatus()==0){
							txtNew.setVisibility(View.GONE);
						}else{
							txtNew.setVisibility(View.VISIBLE);
						}
					}
					
				}
			}
		};

		mHttpQueue.download(item);

	}

}
