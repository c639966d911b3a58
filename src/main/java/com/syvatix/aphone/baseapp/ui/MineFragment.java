/*
 * Builds the "mine" screen: it inflates one layout, links each tile to an activity, and, when a
 * user ID is set, fetches profile data through the shared HTTP queue and binds it to the header
 * views. onCreateView runs initView, setListener and initData in that order. onResume calls
 * initData again, so the login state and profile refresh on every resume. doWork picks its request
 * from mDoWork, which must be set before the call: LOAD fetches profile data, and GETSERVICE
 * fetches a service phone number and offers to dial it. Tiles that need an account go through
 * checkLogin, which opens the login screen instead when nobody is logged in.
 */
package com.syvatix.aphone.baseapp.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.common.NoticeIndex;
import com.syvatix.aphone.baseapp.activity.mine.AttentionAndCollection;
import com.syvatix.aphone.baseapp.activity.mine.JKCService;
import com.syvatix.aphone.baseapp.activity.mine.MyCommunity;
import com.syvatix.aphone.baseapp.activity.mine.appointment.AppointmentIndex;
import com.syvatix.aphone.baseapp.activity.mine.doctor.DoctorInedx;
import com.syvatix.aphone.baseapp.activity.mine.healthrecords.HealthRecordsList;
import com.syvatix.aphone.baseapp.activity.mine.lightinterrogation.LightInterrogationIndex;
import com.syvatix.aphone.baseapp.activity.mine.personal.MyIntegral;
import com.syvatix.aphone.baseapp.activity.mine.personal.PersonalInfomation;
import com.syvatix.aphone.baseapp.activity.mine.setting.SettingAndHelp;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.common.Base;
import com.syvatix.aphone.baseapp.dao.mine.Mine;
import com.syvatix.aphone.baseapp.model.common.msgEntity.ServicePhoneBag;
import com.syvatix.aphone.baseapp.model.mine.HomeBaseInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.syvatix.aphone.baseapp.util.StrUtil;

public class MineFragment extends ThreadFragment {
	/**
	 * Selects which request doWork builds; the choice is held in mDoWork.
	 */
	private enum DoWork {
		LOAD, GETSERVICE
	}

	/**
	 * The inflated layout is cached for the fragment instance, so later onCreateView calls reuse
	 * it instead of inflating again.
	 */
	private View view;
	private Activity mActivity;
	private DoWork mDoWork;

	private TextView txtPersonal;
	private TextView txtMessageCorner;
	private TextView txtIntegral;
	private TextView txtUserName;
	private TextView txtCertStatus;
	private TextView txtSignature;
	private LinearLayout boxMyRegister;
	private LinearLayout boxHealthArchives;
	private LinearLayout boxLightInterrogation;
	private LinearLayout boxMyCommunity;
	private LinearLayout boxMessage;
	private LinearLayout boxCollection;
	private LinearLayout boxSettingAndHelp;
	private LinearLayout boxIntegral;
	private LinearLayout boxDoctor;
	private LinearLayout boxCustomerService;
	private LinearLayout boxLogin;
	
	private ImageView imgLogin;
	private ImageView imgSetting;
	private ImageView imgAvatar;

	/**
	 * Replaced by each successful LOAD response; bindViewByInfo reads all its fields from here.
	 */
	private HomeBaseInfo info;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (view == null) {
			view = inflater.inflate(R.layout.mine_index, container, false);
		}
		// initView must run first because setListener and initData both use the fields it fills.
		initView();
		setListener();
		initData();
		// 缓存的view需要判断是否已经被加载过parent, 如果有parent需要从parent删除
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	// 初始化控件
	private void initView() {

		mActivity = getActivity();
		
		imgLogin = (ImageView) view.findViewById(R.id.img_loginout);
		boxLogin = (LinearLayout) view.findViewById(R.id.box_loginin);
		imgSetting = (ImageView) view.findViewById(R.id.img_setting);
		
		imgAvatar = (ImageView) view.findViewById(R.id.img_avatar);
		txtUserName = (TextView) view.findViewById(R.id.txt_username);
		txtCertStatus = (TextView) view.findViewById(R.id.txt_certstatus);
		txtSignature = (TextView) view.findViewById(R.id.txt_signature);
		boxIntegral = (LinearLayout) view.findViewById(R.id.box_integral);
		txtIntegral = (TextView) view.findViewById(R.id.txt_jf);
		txtPersonal = (TextView) view.findViewById(R.id.txt_personal);
		boxDoctor = (LinearLayout) view.findViewById(R.id.box_doctor);
		txtMessageCorner = (TextView) view.findViewById(R.id.txt_messagecorner);

		boxMyRegister = (LinearLayout) view.findViewById(R.id.box_my_register);
		boxLightInterrogation = (LinearLayout) view.findViewById(R.id.box_lightinterrogation);
		boxHealthArchives = (LinearLayout) view.findViewById(R.id.box_healtharchives);
		boxMyCommunity = (LinearLayout) view.findViewById(R.id.box_mycommunity);
		boxMessage = (LinearLayout) view.findViewById(R.id.box_message);
		boxCollection = (LinearLayout) view.findViewById(R.id.box_collection);
		boxSettingAndHelp = (LinearLayout) view.findViewById(R.id.box_about);
		boxCustomerService = (LinearLayout) view.findViewById(R.id.box_customservice);

	}

	private void initData() {
		// Reset on every call; nothing here clears the views, so on logout they keep whatever
		// bindViewByInfo last wrote.
		info = new HomeBaseInfo();
		// A user ID of 0 counts as logged out: the login icon is shown and no request is sent.
		if(UserInfo.getUserID()==0){
			loginChange(false);
		}else{
			loginChange(true);
			mDoWork = DoWork.LOAD;
			doWork();
		}
	}
	/**
	 * Exactly one of the two is visible: boxLogin when logged in, imgLogin otherwise.
	 */
	private void loginChange(boolean isLogin){
		if(isLogin){
			boxLogin.setVisibility(LinearLayout.VISIBLE);
			imgLogin.setVisibility(ImageView.GONE);
		}else{
			boxLogin.setVisibility(LinearLayout.GONE);
			imgLogin.setVisibility(ImageView.VISIBLE);
		}
			
	}
	private void setListener(){
		//登陸
		imgLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mActivity, LoginActivity.class));
					
			}
		});
		//設置
		imgSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), SettingAndHelp.class));
			}
		});
		//頭像 -> 個人信息
		imgAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mActivity, PersonalInfomation.class));
					
			}
		});
		//我的積分
		boxIntegral.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i =new Intent(getActivity(),MyIntegral.class);
				// MyIntegral receives the boolean extra "isIntegral" set to true.
				i.putExtra("isIntegral", true);
				startActivity(i);
				
			}
		});
		//個人信息
		txtPersonal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mActivity, PersonalInfomation.class));
			}
		});
		//預約挂號
		boxMyRegister.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// checkLogin opens LoginActivity and returns false when logged out, so the target
				// screen is only started for a logged-in user.
				if(checkLogin()){
					Intent intent = new Intent(mActivity, AppointmentIndex.class);
					startActivity(intent);
				}
			}
		});
		
		//輕問診
		boxLightInterrogation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkLogin()){
					Intent intent = new Intent(mActivity, LightInterrogationIndex.class);
					startActivity(intent);
				}
			}
		});
		// 我的健康记录
		boxHealthArchives.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkLogin())
					startActivity(new Intent(mActivity, HealthRecordsList.class));

			}
		});
		// 我参与的圈子
		boxMyCommunity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkLogin())
					startActivity(new Intent(getActivity(), MyCommunity.class));

			}
		});
		// 我是医生 医生的诊疗入口
		boxDoctor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkLogin())
					startActivity(new Intent(getActivity(), DoctorInedx.class));

			}
		});
		// 我的所有message
		boxMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkLogin())
					startActivity(new Intent(getActivity(), NoticeIndex.class));

			}
		});
		// 设置和帮助
		boxSettingAndHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens without a login check, and goes to the same screen as imgSetting.
				startActivity(new Intent(getActivity(), SettingAndHelp.class));

			}
		});
		// 收藏或關注
		boxCollection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkLogin())
					startActivity(new Intent(getActivity(), AttentionAndCollection.class));
			}
		});
		// 客服
		boxCustomerService.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Customer service also opens without a login check.
				Intent i =new Intent(mActivity,JKCService.class);
				startActivity(i);
			}
		});
	}

	@Override
	public void doWork() {
		// The dialog is shown before queueing; each callback calls updateProgressDialog first,
		// which dismisses it once the queue is empty.
		showProgressDialog("...");
		final HttpItem item = new HttpItem();
		// Switching on a null mDoWork throws NullPointerException, so callers set it before
		// calling doWork.
		switch (mDoWork) {
		case LOAD:
			item.callback = new HttpCallback() {

				@Override
				public void update() {
					updateProgressDialog();
					// On failure the bag's message is shown and info keeps its previous value.
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						// For LOAD the payload is the bag's item field, cast to HomeBaseInfo.
						info = (HomeBaseInfo) item.msgBag.item;
						bindViewByInfo();
					}
				}

				@Override
				public MessageBag get() {
					// Returns the MessageBag for this request from Mine; update then reads the
					// result from item.msgBag.
					return Mine.getInstance().getHomeBaseInfo();
				}
			};
			mHttpQueue.download(item);

			break;
		case GETSERVICE:
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						// Unlike LOAD, here the bag itself is cast, to ServicePhoneBag.
						final ServicePhoneBag bag = (ServicePhoneBag) item.msgBag;
						// For example, with servicePhone "123" and serviceTime "9-18", the dialog
						// text is the prompt line, then "123", then the work-time label followed
						// by "9-18".
						tipConfirmMessage(
								"确定拨打健康橙客服电话\n"+bag.servicePhone +"\n工作时间"+ bag.serviceTime,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										dialog.cancel();
										// ACTION_CALL places the call directly to "tel:" plus the
										// phone number; Android requires the CALL_PHONE permission
										// for this.
										Intent intent = new Intent(Intent.ACTION_CALL);
										intent.setData(Uri.parse("tel:"+ bag.servicePhone));
										startActivity(intent);
									}
								});
					}
				}
				@Override
				public MessageBag get() {
					return new Base().getServicPhone();
				}
			};
			mHttpQueue.download(item);
			break;
		default:
			break;
		}
	}

	// 设置下数值
	private void bindViewByInfo() {
		// The avatar is loaded from upyunUrl with the avatar display options for size 200.
		imageLoader.displayImage(info.upyunUrl, imgAvatar,
				getImageAvatarOptions(200));
		txtUserName.setText(info.realName);
		// An empty signature shows a placeholder text instead of a blank line.
		if (StrUtil.isEmpty(info.signature))
			txtSignature.setText("暂无个性签名");
		else
			txtSignature.setText(info.signature);
		// The points value is formatted through GeneralUtil.doubleDeal before display.
		txtIntegral.setText(GeneralUtil.doubleDeal(info.integral));
		txtCertStatus.setText(info.certInfo);
		// The doctor tile is visible only for doctors; its corner badge shows only when
		// haveDiagnosis equals 1.
		if (info.isDoctor) {
			boxDoctor.setVisibility(LinearLayout.VISIBLE);
			if (info.haveDiagnosis == 1)
				txtMessageCorner.setVisibility(TextView.VISIBLE);
			else
				txtMessageCorner.setVisibility(TextView.GONE);
		} else{
			boxDoctor.setVisibility(LinearLayout.GONE);
		}

	}

	/**
	 * Returns true for any nonzero user ID; otherwise it starts LoginActivity and returns false.
	 */
	private boolean checkLogin(){
		if (UserInfo.getUserID() == 0) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
			return false;
		}
		return true;
	}
	
	@Override
	public void onResume() {

		super.onResume();
		// Reruns on each resume, so returning from login updates the header and sends a new LOAD;
		// on first display, onCreateView and onResume both call initData, so LOAD is queued twice.
		initData();
	}
	
	
}
