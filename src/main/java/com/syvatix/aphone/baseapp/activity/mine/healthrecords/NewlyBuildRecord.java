/*
 * Creates a new health record or edits an existing one. Fields for avatar, name, sex, birthday, ID
 * card number, region and phone are filled in by the user, or loaded from the server when the
 * activity is started with an "id" extra. Both the load and the save run through doWork, and
 * mDoWork must be set just before each call to pick the request. The shared id field tells a new
 * record (empty) from an edit. It is also sent on save, and it is replaced by the server's
 * returned id once a new record is created.
 */
package com.syvatix.aphone.baseapp.activity.mine.healthrecords;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LocationActivity;
import com.syvatix.aphone.baseapp.activity.common.AddPhoto;
import com.syvatix.aphone.baseapp.activity.common.IPhotoActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.mine.HealthRecord;
import com.syvatix.aphone.baseapp.model.mine.HealthRecordInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.StrUtil;
import com.syvatix.aphone.baseapp.util.Validater;

/**
 * 创建健康档案
 */
public class NewlyBuildRecord extends LocationActivity implements IPhotoActivity {

	private ImageButton btnReturn;// 返回
	private ImageView imgAvatar;// 头像
	private EditText edtName;// 姓名
	private RadioGroup rgSex;// 性别
	private RadioButton rbMale;// 性别（男）
	private RadioButton rbFemale;// 性别（女）
	private TextView txtBirth;// 生日
	private EditText edtIdCard;// 身份证号码
	private TextView txtRegion;// 地区
	private EditText edtPhone;// 手机号
	private TextView txtNext;// 保存并查看详情

	/**
	 * True means male, matching rb_male in the sex listener and the male button in bindViewByInfo.
	 */
	private boolean sex = true; // 性别状态
	private String imgPath = ""; // 存储图片路径
	private String id = ""; // 档案ID
	/**
	 * Month is kept 0-based, as DatePickerDialog expects, and only becomes 1-based when shown as
	 * text.
	 */
	private int mYear = 0; // 生日
	private int mMonth = 0; // 生日
	private int mDay = 0; // 生日
	/**
	 * Set immediately before every doWork call, because doWork switches on it to choose between
	 * loading and saving.
	 */
	private DoWork mDoWork; // 当前请求类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newly_build_record);
		initView();
		setListener();
		initData();
	}

	private void initView() {
		btnReturn = (ImageButton) findViewById(R.id.btn_return);
		imgAvatar = (ImageView) findViewById(R.id.img_avatar);
		edtName = (EditText) findViewById(R.id.edt_name);
		rgSex = (RadioGroup) findViewById(R.id.rg_sex);
		rbMale = (RadioButton) findViewById(R.id.rb_male);
		rbFemale = (RadioButton) findViewById(R.id.rb_female);
		txtBirth = (TextView) findViewById(R.id.txt_birthday);
		edtIdCard = (EditText) findViewById(R.id.edt_idcard);
		txtRegion = (TextView) findViewById(R.id.txt_region);
		edtPhone = (EditText) findViewById(R.id.edt_phonen);
		txtNext = (TextView) findViewById(R.id.txt_next);
		setWheelMin(3);
		initWheel();
	}

	private void setListener() {
		// 返回
		btnReturn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		// 上传头像
		imgAvatar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AddPhoto.take(NewlyBuildRecord.this, true);
			}
		});
		// 性别
		rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb_male) {
					sex = true;
				} else {
					sex = false;
				}
			}
		});
		// 生日
		txtBirth.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Parses the "yyyy-MM-dd" text written by updateDateDisplay. For example
				// "1990-07-15" gives year 1990, month index 6 and day 15. Text shorter than 10
				// characters, such as an empty field, falls back to fixed defaults instead.
				String birth = txtBirth.getText().toString();
				if (birth.length() < 10) {
					mYear = 1980;
					mMonth = 1;
					mDay = 1;
				} else {
					mYear = Integer.parseInt(birth.substring(0, 4));
					mMonth = Integer.parseInt(birth.substring(5, 7)) - 1;
					mDay = Integer.parseInt(birth.substring(8, 10));
				}
				new DatePickerDialog(NewlyBuildRecord.this, mDateSetListener,
						mYear, mMonth, mDay).show();
			}
		});
		// 区域
		txtRegion.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDistancePopupWindow(v);

			}
		});
		// 保存并查看健康档案
		txtNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The save request is only sent after every field check passes; otherwise
				// checkData has already shown a toast.
				if (checkData()) {
					mDoWork = DoWork.SAVE;
					doWork();
				}

			}
		});
	}

	private void initData() {
		// An empty id leaves the form blank for a new record. A non-empty id switches the button
		// text to save-only and loads the record to fill the form.
		id = getIntent().getStringExtra("id");
		if (!StrUtil.isEmpty(id)) {
			txtNext.setText("保存");
			mDoWork = DoWork.LOAD;
			doWork();
		}
	}

	/**
	 * 绑定view
	 * 
	 * @param info
	 */
	private void bindViewByInfo(HealthRecordInfo info) {
		imageLoader.displayImage(info.imgUrl, imgAvatar,
				getImageAvatarOptions(200));
		edtName.setText(info.name);
		if (info.sex) {
			rbMale.setChecked(true);
		} else {
			rbFemale.setChecked(true);
		}
		txtBirth.setText(info.birthday);
		edtIdCard.setText(info.idCardCode);
		// An empty area leaves the region text as it was instead of clearing it.
		if (!StrUtil.isEmpty(info.area)) {
			txtRegion.setText(info.area);
		}
		edtPhone.setText(info.mobile);
	}

	/**
	 * 判断数据
	 */
	private boolean checkData() {
		// Checks run in a fixed order and stop at the first failure, so only one toast is shown
		// per tap. The phone number must be both non-empty and accepted by
		// Validater.isMobileNumber.
		boolean ischeck = false;
		// 姓名
		if (StrUtil.isEmpty(edtName.getText().toString())) {
			toastMessage("请填写真实姓名");
		}
		// 生日
		else if (StrUtil.isEmpty(txtBirth.getText().toString())) {
			toastMessage("请填写生日");
		}
		// 身份证
		else if (StrUtil.isEmpty(edtIdCard.getText().toString())) {
			toastMessage("请填写身份证号码");
		}
		// 手机号
		else if (StrUtil.isEmpty(edtPhone.getText().toString())) {
			toastMessage("请填写手机号码");
		} else if (!Validater
				.isMobileNumber(edtPhone.getText().toString())) {
			toastMessage("请填写正确的手机号码");
		} else {
			ischeck = true;
		}
		return ischeck;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDateDisplay();
		}
	};

	/**
	 * Pads month and day to two digits so the click handler's fixed substrings can parse it back.
	 * For example, year 1990, monthOfYear 6 and day 5 become "1990-07-05".
	 */
	private void updateDateDisplay() {
		txtBirth.setText(new StringBuilder()
				// Month is 0 based so add 1
				.append(mYear).append("-")
				.append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
				.append("-").append((mDay < 10) ? "0" + mDay : mDay));
	}

	/**
	 * 剪切图片
	 */
	@Override
	public void cropPhoto(Intent data, int cropImg) {
		AddPhoto.GetImage(this, data, cropImg, 1);
	}

	/**
	 * 显示选取的头像
	 */
	@Override
	public void setPicture(Intent data) {
		if (data != null) {
			imgPath = data.getStringExtra("imagePath");
			String imgUrl = "file://" + imgPath;
			imageLoader.displayImage(imgUrl, imgAvatar,
					getImageAvatarOptions(200));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored. Codes 21001 and 21002 are passed on to
		// cropping with their request code, and 21003 carries the cropped avatar.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 21001:
			case 21002:
				cropPhoto(data, requestCode);// 裁剪图片
				break;
			case 21003: // 剪裁头像
				setPicture(data);
				break;
			}
		}
	}

	/***************************** 网络请求 *************************************/

	/**
	 * 网络请求
	 */
	@Override
	public void doWork() {
		// The progress dialog shown here is handled again at the start of each callback's update,
		// before the result is checked.
		showProgressDialog("...");
		HttpItem<Object> item = new HttpItem<Object>();
		switch (mDoWork) {
		case LOAD:
			// 获取健康档案的个人信息
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					// item.msgBag holds the result of the request. On failure the message is shown
					// and the form stays unchanged.
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						bindViewByInfo((HealthRecordInfo) item.msgBag.item);
					}
				}

				@Override
				public MessageBag get() {
					return HealthRecord.getInstance().getArchivesInfo(id);
				}
			};
			mHttpQueue.download(item);
			break;
		case SAVE:
			// 保存个人信息
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						// 新建档案时，记录返回的id并跳转到详情
						if (StrUtil.isEmpty(id)) {
							// For a new record, the server's returned item is taken as the new id
							// and passed to the details screen. An edit skips this step and just
							// closes.
							id = item.msgBag.item.toString();
							Intent intent = new Intent(
									NewlyBuildRecord.this,
									HealthRecordDetails.class);
							intent.putExtra("id", id);
							startActivity(intent);
						}
						// Runs after every successful save, whether the record was new or edited.
						finish();
					}
				}

				@Override
				public MessageBag get() {
					// The same call serves both create and edit, with id empty for a new record.
					// It sends the current text of every field plus the stored avatar path.
					return HealthRecord.getInstance().AddArchives(id,
							edtPhone.getText().toString(),
							edtName.getText().toString(), sex,
							txtBirth.getText().toString(),
							edtIdCard.getText().toString(),
							txtRegion.getText().toString(), imgPath);
				}
			};
			mHttpQueue.download(item);
			break;
		}
	}

	private enum DoWork {
		LOAD, SAVE;
	}

}
