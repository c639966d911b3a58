/*
 * Shows the app name and version and the customer service number, links to the referral and
 * service contract pages, and can check for a new version. onCreate runs the PHONE task at once,
 * and a tap on the update box runs UPLOAD. doWork builds one HttpItem, picks its callback from the
 * doWork field and queues it after the switch, so that field must be set before each call. The
 * fetched number is kept in bag for the dial box.
 */
package com.syvatix.aphone.baseapp.activity.mine.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.ShowUrlInWebView;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.UpdateManagerOfAbout;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.SoftUpdateInfo;
import com.syvatix.aphone.baseapp.dao.common.Base;
import com.syvatix.aphone.baseapp.model.common.msgEntity.ServicePhoneBag;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;

public class AboutApp extends ThreadActivity{
	
	private RelativeLayout boxAppKeFu;
	private LinearLayout boxServes;
	private LinearLayout boxReferral;
	private LinearLayout boxUpload;
	private LinearLayout boxCall;
	private TextView txtPhonenum;
	private TextView txtVesion;
	private ImageButton btnReturn;
	private TextView txtName;
	private TextView txtNew;
	private TextView txtTime;
	
	/**
	 * Null until the PHONE task succeeds; the dial click does nothing while it is null.
	 */
	private ServicePhoneBag bag;
	//任务类型
	public enum DoWork{
		UPLOAD, PHONE
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_app);
		initView();//初始化绑定控件
		setListener();//给各控件设置事件
		doWork = DoWork.PHONE;//客服电话
		doWork();
	}
	
	private void initView() {
		//初始化各控件
		boxServes=(LinearLayout)findViewById(R.id.box_serves);
		boxReferral=(LinearLayout)findViewById(R.id.box_referral);
		boxUpload=(LinearLayout)findViewById(R.id.box_upload);
		txtPhonenum=(TextView)findViewById(R.id.txt_phonenum);
		txtVesion=(TextView) findViewById(R.id.txt_vesion);
		btnReturn=(ImageButton)findViewById(R.id.btn_return);
		txtName=(TextView)findViewById(R.id.txt_name);
		txtNew=(TextView)findViewById(R.id.txt_new);
		txtTime=(TextView)findViewById(R.id.txt_time);
		boxCall=(LinearLayout)findViewById(R.id.box_call);
		boxAppKeFu=(RelativeLayout)findViewById(R.id.box_appkefu);
		
		// If package info cannot be read, the error is logged and the version text keeps its
		// layout value.
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			//显示版本号
			txtVesion.setText("版本"+pi.versionName);
		} catch(Exception e) {
			Log.write(e);
		}
		// The app name from resources is followed by the fixed "android版" suffix.
		txtName.setText(getString(R.string.app_name)+"android版");
	}
	
	private void setListener() {
		//返回上页
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				back();
			}
		});
		//跳转转介说明
		boxReferral.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(AboutApp.this, More_Referral.class);
				startActivity(it);
			}
		});
		
		//拨打客服电话
		boxCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bag == null) {
					return;
				}
				// ACTION_DIAL only opens the dialer with the number filled in; the user still
				// places the call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+bag.servicePhone));
				startActivity(intent);
			}
		});
		
		//检测新版本
		boxUpload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				type = 2;
				doWork = DoWork.UPLOAD;
				doWork();
			}
		});
		
		//进入应用协议页面
		boxServes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it=new Intent();
				// ShowUrlInWebView receives the page title and the address: the server root
				// followed by the url_web_servivecontract path.
				it.putExtra("title", "服务协议");
				it.putExtra("url", BaseConfig.RootServerUrl() + getString(R.string.url_web_servivecontract));
				it.setClass(AboutApp.this, ShowUrlInWebView.class);
				startActivity(it);
			}
		});
		
		boxAppKeFu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
	}


	//任务执行
	private DoWork doWork;
	private int type=1;

	@Override
	public void doWork() {
		showProgressDialog("处理进程...");	
		final HttpItem item = new HttpItem();
		// There is no default branch, and switching on a null enum throws, so every caller sets
		// doWork first.
		switch (doWork) {
		case UPLOAD:
			item.callback = new HttpCallback() {
				public MessageBag get() {
					// The current version code is sent with a second argument of 0; the answer is
					// then read from SoftUpdateInfo rather than from the bag.
					return new Base().versionCheck(BaseConfig.getVersionCode(), 0);
				}

				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else if (SoftUpdateInfo.getStatus() == 0) {
						toastMessage("已经是最新版本了");
					} else {
						new UpdateManagerOfAbout(AboutApp.this, SoftUpdateInfo.getStatus(), SoftUpdateInfo.getDescription(),
								SoftUpdateInfo.getSequence(), SoftUpdateInfo.getDownload() + getString(R.string.url_apk_download))
								.checkUpdate();
					}
				}
			};
			break;
		case PHONE:
			item.callback = new HttpCallback() {
				public MessageBag get() {
					return new Base().getServicPhone();
				}

				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						// The bag is cast to ServicePhoneBag and kept, so the dial click can use
						// its servicePhone.
						bag = (ServicePhoneBag) item.msgBag;
						txtPhonenum.setText(bag.servicePhone);
					}
				}
			};
			break;
		}
		// A single queue call after the switch serves both branches.
		mHttpQueue.download(item);
	}
}
