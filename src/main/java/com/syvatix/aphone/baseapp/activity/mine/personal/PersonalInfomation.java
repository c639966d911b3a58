/*
 * Shows and edits the current user's profile: avatar, real name, sex, birthday, e-mail, signature
 * and certification status. On creation it finds the views, sets the listeners, then runs the LOAD
 * task, whose success fills the views from UserInfo. Save runs checkData, which copies the inputs
 * into the fields near the bottom, and then the SAVE task sends them. doWork picks its branch from
 * mDoWork, so that field must be set before each call. A new avatar comes back through
 * onActivityResult, cropPhoto and setPicture, which stores the image path for the next save.
 */
package com.syvatix.aphone.baseapp.activity.mine.personal;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.AddPhoto;
import com.syvatix.aphone.baseapp.activity.common.IPhotoActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.user.User;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.StrUtil;
import com.syvatix.aphone.baseapp.util.Validater;

public class PersonalInfomation extends ThreadActivity implements IPhotoActivity {

	/**
	 * Request code for the certification screen; onActivityResult reloads the profile only when
	 * that screen returns RESULT_OK under this code.
	 */
	private static final int CERTAPPLY = 1;
	private ImageButton btnReturn;
	private TextView txtSave;
	private LinearLayout boxCode;
	private LinearLayout boxCert;
	private RadioButton rbMale;
	private RadioButton rbFemale;
	private ImageView imgAvatar;
	private TextView txtCertStatus;
	private EditText edtName;
	private TextView txtBirth;
	private EditText edtEmail;
	private EditText edtSignature;

	/**
	 * Chooses which branch doWork runs; it is set to LOAD on start and after certification, and to
	 * SAVE only after checkData passes.
	 */
	private DoWork mDoWork;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_infomation);
		
		initView();
		setListener();
		initData();
	}
	
	private void initView() {
		
		btnReturn=(ImageButton)findViewById(R.id.btn_return);
		txtSave=(TextView)findViewById(R.id.txt_save);
		imgAvatar=(ImageView)findViewById(R.id.img_avatar);
		edtName=(EditText)findViewById(R.id.edt_name);
		rbMale=(RadioButton)findViewById(R.id.rb_personal_male);
		rbFemale=(RadioButton)findViewById(R.id.rb_personal_female);
		txtBirth=(TextView)findViewById(R.id.txt_birthday);
		boxCode=(LinearLayout)findViewById(R.id.box_code);
		boxCert=(LinearLayout)findViewById(R.id.box_cert);
		txtCertStatus=(TextView)findViewById(R.id.txt_certstatus);
		edtEmail=(EditText)findViewById(R.id.edt_e_mail);
		edtSignature=(EditText)findViewById(R.id.edt_signature);
	}
	
	private void setListener() {
		//退出当前页面
		btnReturn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				back();
			}
		});
		
		//修改头像
		imgAvatar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AddPhoto.take(PersonalInfomation.this, true);
			}
		});
		
		//修改生日
		txtBirth.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String sBirth = txtBirth.getText().toString();
				// The birthday text is read as yyyy-MM-dd by fixed positions; anything shorter
				// than ten characters, such as an empty birthday, opens the picker on 1980-01-01,
				// month 0 being January.
				if(sBirth.length() < 10 ) {
					mYear = 1980;
					mMonth = 0;
					mDay = 1;
				} else {
					mYear = Integer.parseInt(sBirth.substring(0,4));
					// The picker counts months from zero, so "1992-07-15" gives year 1992, month
					// 6, day 15.
					mMonth = Integer.parseInt(sBirth.substring(5,7))-1;
					mDay = Integer.parseInt(sBirth.substring(8,10));
				}
				new DatePickerDialog(PersonalInfomation.this, mDateSetListener, mYear, mMonth, mDay).show();
			}
		});
		
		//查看编号
		boxCode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PersonalInfomation.this, MyCode.class));
			}
		});
		
		//认证申请
		boxCert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Status 1 only opens the result page; any other status opens the application form
				// for a result, passing the current status as the certStatus extra.
				if(UserInfo.getCertStatus() == 1) {
					Intent intent = new Intent(PersonalInfomation.this, CertResult.class);
					startActivity(intent);					
				} else {
					Intent intent = new Intent(PersonalInfomation.this, CertApply.class);
					intent.putExtra("certStatus", UserInfo.getCertStatus());
					startActivityForResult(intent, CERTAPPLY);
				}
			}
		});
		
		//选择性别
		rbMale.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// sex is true for male and false for female, the same meaning bindViewByInfo takes
				// from UserInfo.getSex.
				sex = true;
			}
		});
		rbFemale.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				sex = false;
			}});
		
		//保存修改
		txtSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Nothing is sent unless checkData passes, because the SAVE task reads the fields
				// that checkData fills.
				if(checkData()) {
					mDoWork = DoWork.SAVE;
					doWork();
				}
			}
		});
	}
	
	private void initData() {
		mDoWork = DoWork.LOAD;
		doWork();
	}
	
	private boolean checkData() {
		// Checks run in order and stop at the first failure, which is shown as a toast; the result
		// is true only when name, birthday and signature all pass.
		boolean result = false;
		// 检查真实姓名
		name = edtName.getText().toString().trim();
		if (!Validater.isValidLength(name, 2, 15)) {
			toastMessage("您的姓名不能低于2个字，不能超于15个字");
		} else {
			//检查生日
			birth = txtBirth.getText().toString();
			if (StrUtil.isEmpty(birth)) {
				toastMessage("请填写生日");
			} else {
				// E-mail is copied as typed, with no check of its own.
				email=edtEmail.getText().toString();				
				sign=edtSignature.getText().toString();
				if(!Validater.isValidLength(sign, 140)){
					toastMessage("你的签名不能超过140字");
				}else{
					result = true;
				}
			}
		}
		return result;
	}


	@Override
	protected Dialog onCreateDialog(int id) {
		return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
	}
	
	/**
	 * Date the picker opens on and the last date it returned; month is zero-based.
	 */
	private int mYear = 0;
	private int mMonth = 0;
	private int mDay = 0 ;
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener(){
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			// Writing the chosen date into txtBirth is what lets it reach the save, since
			// checkData reads the birthday from that text view.
			updateDateDisplay();
		}		
	};
	
	private void updateDateDisplay() {
		// Month is shifted back to one-based and month and day are zero-padded, so 1992, 6, 5
		// becomes "1992-07-05", the layout the birthday click parses.
		txtBirth.setText(new StringBuilder().append(mYear).append("-").append((mMonth+1)<10?"0"+(mMonth+1) : (mMonth+1)).append("-").append((mDay < 10)?"0"+mDay : mDay));
	}	
	
	/**
	 * Runs only after a successful LOAD; besides filling the views it resets sex, so an untouched
	 * radio group still saves the loaded value.
	 */
	private void bindViewByInfo() {
		imageLoader.displayImage(UserInfo.getAvatar(), imgAvatar, getImageAvatarOptions(200));//显示头像
		edtName.setText(UserInfo.getRealName()); //显示姓名
		if (UserInfo.getSex()) { //显示性别
			rbMale.setChecked(true);
			rbFemale.setChecked(false);
			sex = true;
		} else {
			rbMale.setChecked(false);
			rbFemale.setChecked(true);
			sex = false;
		}
		txtBirth.setText(UserInfo.getBirthday()); //显示生日
		edtEmail.setText(UserInfo.getEmail());
//		加载签名
		edtSignature.setText(UserInfo.getSignature());
//		显示认证状态
		txtCertStatus.setText(UserInfo.getCertInfo());
	}
	
	private enum DoWork{
		LOAD,SAVE
	}
	@Override
	public void doWork() {
		// Each branch builds a callback whose get makes the request and whose update reads the
		// outcome from item.msgBag, then queues the item on mHttpQueue.
		showProgressDialog("...");
		final HttpItem<MessageBag> item = new HttpItem<MessageBag>();
		switch (mDoWork) {
		case LOAD:	
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					// On failure the bag is handed to tipMessage; on success the views are filled
					// from UserInfo, not from the bag.
					if(!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						bindViewByInfo();
					}
				}
				
				@Override
				public MessageBag get() {
					User user = new User();
					return user.getBasicUserInfo(UserInfo.getUserID(), true);
				}
			};
			mHttpQueue.download(item);
			break;
		case SAVE:
			item.callback = new HttpCallback(){
				@Override
				public void update() {
					updateProgressDialog();
					if(!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						toastMessage("保存个人信息成功"); //显示保存成功
					}
				}
				
				@Override
				public MessageBag get() {
					User user = new User();
					// region and school are never assigned in this class, so they go out as empty
					// strings; imgPath stays empty unless a picture was picked.
					return user.UpdateUserInfo(name, sex, imgPath, region, sign, birth, school, email);
				}
			};
			mHttpQueue.download(item);
			break;
		default:
			break;
		}
	}

	private String name;
	private String birth;
	private String region = "";
	private boolean sex = true;
	private String school = "";
	private String sign;
	private String email;
	private String imgPath = "";

	@Override
	public void cropPhoto(Intent data, int requestCode) {
		AddPhoto.GetImage(this, data, requestCode, 1);
	}

	@Override
	public void setPicture(Intent data) {
		// With no returned data, the earlier path and avatar are kept.
		if(data != null){
			// 获取选择的图片
			imgPath = data.getStringExtra("imagePath");
			// The path is a local file, so the file scheme is prefixed for the image loader; the
			// new picture shows before it is saved.
			imageLoader.displayImage("file://" + imgPath, imgAvatar, getImageAvatarOptions(200));
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// Canceled or failed results are ignored for every request code.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case CERTAPPLY:
				//从认证页面返回以后重新拉一下数据
				mDoWork = DoWork.LOAD;
				doWork();
				break;
			// Both of these codes go to cropPhoto, which passes the code on to AddPhoto.GetImage;
			// 21003 carries the picture to setPicture.
			case 21001:
			case 21002:
				//取得图片后截图
				cropPhoto(data, requestCode);
				break;
			case 21003:
				//显示选择的图片
				setPicture(data);
				break;
			default:
				break;
			}
		}
	}
}
