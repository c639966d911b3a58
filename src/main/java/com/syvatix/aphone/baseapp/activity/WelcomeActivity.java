/*
 * Runs the launch screen: it first checks that the "Don't keep activities" developer option is off
 * and that a network is present, then reads saved credentials, then queues one background job. The
 * job checks the app version, loads the storage-domain info and the region table, and logs in with
 * the saved credentials. The job's result bag carries one flag per step, and initData uses those
 * flags to open an update flow, the guide page or the main page. Every failure path shows a
 * retry-or-exit dialog, and "exit" ends the process with System.exit(0).
 */
package com.syvatix.aphone.baseapp.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.UpYun;
import com.syvatix.aphone.baseapp.common.UpdateManager;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.SoftUpdateInfo;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.common.Base;
import com.syvatix.aphone.baseapp.dao.common.Region;
import com.syvatix.aphone.baseapp.dao.user.User;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.AESEncryptor;
import com.syvatix.aphone.baseapp.util.NetworkDetector;
import com.syvatix.aphone.baseapp.util.Security;
import com.syvatix.aphone.baseapp.util.StrUtil;

public class WelcomeActivity extends ThreadActivity {

	private RelativeLayout boxbieguide;
	private String mobile;
	private String password;
	/**
	 * Read and written nowhere in this class.
	 */
	Boolean user_first;
	/**
	 * Loaded in initView from the "FIRST" key, which defaults to true; nothing in this class
	 * writes that key.
	 */
	private Boolean isFirstStart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置ContentView
		setContentView(R.layout.welcome);
		// 判断当前网络状态
		boolean code = checkEnvironment();
		// checkEnvironment returns true only when both checks pass; otherwise its dialogs own the
		// retry and exit paths, so nothing more happens here.
		if (code) {
			initView();
			doWork();
		}

	}

	/**
	 * 判断手机是否已开启 不保留活动（Don't Keep Activites）
	 * 
	 * @return
	 */
	private boolean checkEnvironment() {
		// Stays false whenever a dialog is shown, so the caller never proceeds while a dialog is
		// waiting for the user.
		boolean result = false;
		boolean isActivity = isFinishActivitiesOptionEnabled(this); // 是否已开启不保留活动
		if (isActivity) {
			new AlertDialog.Builder(this)
					.setTitle("温馨提示")
					.setMessage(
							"由于您已开启\"不保留活动\"，程序将无法正常使用。请点击\"设置\"按钮，在\"开发者选项\"中关闭\"不保留活动\"功能，然后重启程序。")
					.setPositiveButton("设置", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
									intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
									WelcomeActivity.this
											.startActivity(intent); // 直接进入手机中的设置界面
									// The process ends right after the settings screen is
									// requested, so the user must relaunch the app once the option
									// is turned off.
									System.exit(0);
								}
							})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {// 取消按钮
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel(); // 关闭alertDialog
									System.exit(0);
								}
							}).show();

		} else {
			// 网络不成功，弹出对话框进行连结网络或者错误提示操作
			boolean networkState = NetworkDetector
					.detect(getApplicationContext());
			if (networkState == false) {
				Dialog alertDialog = new AlertDialog.Builder(this)
						.setTitle("提示")
						.setMessage("网络故障,请稍后再试")
						.setPositiveButton("重新尝试",
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int which) {
										// Re-runs the whole check, so a still-missing network
										// shows a fresh dialog rather than continuing.
										boolean code = checkEnvironment();
										if (code) {
											initView();
											// 获取HttpQueue
											mHttpQueue = HttpQueue.getInstance();
											doWork();
										}
									}
								})
						.setNegativeButton("退出",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();
										System.exit(0);
									}
								}).create();// 创建按钮

				// 显示对话框
				alertDialog.setCanceledOnTouchOutside(false);
				alertDialog.show();

			} else {
				result = true;
			}
		}

		return result;
	}

	private void initView() {

		// 初始化产品映射编号
		UserInfo.sourceEx = 0;
		// Both product mapping numbers are reset to 0 before any request in doWork reads them.
		UpYun.sourceEx = 0;

		// 首次进入加载 启动页
		boxbieguide = (RelativeLayout) findViewById(R.id.box_welcomeload);

		// 首次引导页加载
		final String FIRST = "FIRST";// 引导页标识
		SharedPreferences sp = this.getSharedPreferences("isFirst.ini",
				Context.MODE_PRIVATE);
		isFirstStart = sp.getBoolean(FIRST, true);


		// 自动登录
		SharedPreferences sharedFile = this.getSharedPreferences("passwordFile",
				Context.MODE_PRIVATE);
		mobile = sharedFile.getString("mobile", "");
		// If decryption throws, password keeps its earlier value, which is null on a first launch.
		try {
			String sourPass = sharedFile.getString("password", "");
			password = AESEncryptor.decrypt(sourPass);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Result of the startup job. The load flags are filled by doWork's get() and read by initData.
	 * isLoadSchool starts true and nothing here changes it.
	 */
	public class initMessageBag extends MessageBag {
		/** 是否执行加载学校排序 */
		public boolean isLoadSchool = true;

		/** 是否加载地区成功 */
		public boolean isLoadRegion;

		/** 是否获取又拍的域名成功 */
		public boolean isLoadUpYun;

		public boolean isLoginIn;

		/**
		 * Copies only isOk, message and status from the version-check result, so the load flags
		 * set later stay untouched.
		 */
		public void copy(MessageBag msgBag) {
			isOk = msgBag.isOk;
			message = msgBag.message;
			status = msgBag.status;
		}
	}

	private void initData(MessageBag messsageBag) {
		// The cast holds because doWork's get() always builds an initMessageBag.
		initMessageBag msgBag = (initMessageBag) messsageBag;
		// 版本检测接口调用成功
		if (msgBag.isOk) {
			// A status of 0 means no newer version; any other status goes to UpdateManager
			// together with the bag.
			if (SoftUpdateInfo.getStatus() == 0) {

				if (msgBag.isLoadRegion && msgBag.isLoadSchool
						&& msgBag.isLoadUpYun) {
					// The non-short-circuit | evaluates both key comparisons; apps with key ZJB or
					// NHB skip the guide page entirely.
					boolean v = (BaseConfig.getAppKey().equals("ZJB") | BaseConfig
							.getAppKey().equals("NHB"));
					if (v) {
						goIndex(msgBag);
					} else {
						// 首次启动进入引导页，否则进入首页
						if(isFirstStart){
							Intent intent = new Intent(WelcomeActivity.this,
									GuidActivity.class);
							startActivity(intent);
						}else{
							goIndex(msgBag);
						}

					}
					// Closes the launch screen only after the next activity has been started. The
					// failure branch below leaves it open behind the dialog.
					finish();
				} else {
					// 加载地区表失败则提示网络是否正常
					Dialog alertDialog = new AlertDialog.Builder(this)
							.setTitle("提示")
							.setMessage("加载数据失败")
							.setPositiveButton("重新尝试",
									new DialogInterface.OnClickListener() {

										public void onClick(
												DialogInterface dialog,
												int which) {
											doWork();
										}
									})
							.setNegativeButton("退出",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.cancel();
											System.exit(0);
										}
									}).create();// 创建按钮

					// 显示对话框
					alertDialog.setCanceledOnTouchOutside(false);
					alertDialog.show();
				}
			} else {
				// 存在更新版本
				UpdateManager update = new UpdateManager(WelcomeActivity.this,
						SoftUpdateInfo.getStatus(),
						SoftUpdateInfo.getDescription(),
						SoftUpdateInfo.getSequence(),
						SoftUpdateInfo.getDownload()
								+ getString(R.string.url_apk_download), msgBag);
				update.checkUpdate();
			}
		}
	}

	public void goIndex(initMessageBag messsageBag) {
		// The push alias is the user ID as a decimal string, for example 1024 becomes "1024". Tags
		// are passed as null.
		if(messsageBag.isLoginIn){
			//设置极光推送
	        JPushInterface.setAliasAndTags(this, String.valueOf(UserInfo.getUserID()), null);
		}
		Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * Same as goIndex for a logged-in bag; otherwise opens LoginActivity in a new task.
	 */
	public void goLoginPage(initMessageBag messsageBag) {
		if(messsageBag.isLoginIn){
			goIndex(messsageBag);
		}else{
			// 启动登陆界面
			Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	@Override
	public void doWork() {
		HttpItem item = new HttpItem();
		item.callback = new HttpCallback() {
			@Override
			public void update() {
				// A failed bag with status 8 goes to tipMessage. Any other failure shows the
				// server message with a retry that runs the whole job again.
				if (item.msgBag.isOk == false) {
					if (item.msgBag.status == 8) {
						tipMessage(item.msgBag);
					} else {
						// 重新尝试
						Dialog alertDialog = new AlertDialog.Builder(
								WelcomeActivity.this)
								.setTitle("提示")
								.setMessage(item.msgBag.message)
								.setPositiveButton("重新尝试",
										new DialogInterface.OnClickListener() {

											public void onClick(
													DialogInterface dialog,
													int which) {
												doWork();
											}
										})
								.setNegativeButton("退出",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.cancel();
												System.exit(0);
											}
										}).create();// 创建按钮

						// 显示对话框
						alertDialog.setCanceledOnTouchOutside(false);
						alertDialog.show();
					}
				} else {
					initData(item.msgBag);// 初始化数据
				}
			}

			@Override
			public MessageBag get() {
				initMessageBag msgBag = new initMessageBag();

				// Version check first; only when it succeeds are the storage info, region table
				// and login attempted.
				msgBag.copy(new Base().versionCheck(BaseConfig.getVersionCode(), 0));
				if (msgBag.isOk) {
					// 获取又拍空间信息
					msgBag.isLoadUpYun = new Base().getUpyun().isOk;

					Region region = new Region();
					if (region.init()) {
						msgBag.isLoadRegion = true;
					}

					// Auto-login runs only when both the stored mobile number and the decrypted
					// password are non-empty.
					if (!StrUtil.isEmpty(mobile) && !StrUtil.isEmpty(password)) {
						User _user = new User();
						MessageBag msgBagLogin = _user.login(mobile, password);
						if (msgBagLogin.isOk) {
							// The chat account name is the user ID, and its password is the MD5 of
							// that ID followed by a fixed suffix.
							String im_name = Long.toString(UserInfo.getUserID());
							String userid =  Long.toString(UserInfo.getUserID()) ;
							String im_password = Security
									.GetMD5Code(userid + "YOUR_IM_PASSWORD_SALT");
							login(im_name,im_password);
							// Set as soon as the user login succeeds. The chat login it starts
							// reports back asynchronously, so a chat failure only shows a toast.
							msgBag.isLoginIn=true;
						}
					}

				}
				return msgBag;
			}
		};
		mHttpQueue.downloadBeforeClean(item);

	}

	@Override
	public void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

    /**
	 * 判断手机是否已开启 不保留活动（Don't Keep Activites）
	 * @param context
	 * @return
	 */
	@SuppressLint("InlinedApi")
	public static boolean isFinishActivitiesOptionEnabled(Context context){
		int result = 0;
		// On API 16 and above the key comes from Settings.Global, and on older releases from
		// Settings.System. A missing entry reads as the default 0.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			result = Settings.System.getInt(context.getContentResolver(),
	                Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);    
		else
			result = Settings.System.getInt(context.getContentResolver(),
					Settings.System.ALWAYS_FINISH_ACTIVITIES, 0);    
		// Only a stored value of exactly 1 counts as enabled.
		return result == 1 ? true : false;
	}

	@Override
	public void back() {
		finish();
	}

	private void login( String userName, String pwd) {
		EMChatManager.getInstance().login(userName, pwd, new EMCallBack() {

			@Override
			public void onSuccess() {
				// A successful chat login does nothing beyond posting an empty task to the UI
				// thread.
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
				// The toast is posted to the UI thread because the chat SDK callback may arrive on
				// another thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(
								getApplicationContext(),
								"启动聊天服务失败，请退出后重新尝试",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
}
