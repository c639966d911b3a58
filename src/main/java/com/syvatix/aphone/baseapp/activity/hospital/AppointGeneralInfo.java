/*
 * Fills in and submits an appointment order for one hospital and department. It starts from the
 * intent extras, loads the order's hospital and default patient record, and lets the user re-pick
 * the department, patient and disease through child activities whose results come back in
 * onActivityResult. The user can attach images in a grid whose last cell, with an empty path, is
 * the "add" cell. Every network call goes through doWork, which reads mDoKind, so callers set
 * mDoKind just before calling it. A successful submit opens AppointSuccess with the returned id.
 */
package com.syvatix.aphone.baseapp.activity.hospital;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.AddPhoto;
import com.syvatix.aphone.baseapp.activity.common.IPhotoActivity;
import com.syvatix.aphone.baseapp.activity.common.IPhotoUpdatePage;
import com.syvatix.aphone.baseapp.activity.common.ShowUrlInWebView;
import com.syvatix.aphone.baseapp.activity.mine.healthrecords.HealthRecordsList;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.adapter.CommonAdapter;
import com.syvatix.aphone.baseapp.common.adapter.CommonHolder;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.MyGridView;
import com.syvatix.aphone.baseapp.dao.hospital.Appoint;
import com.syvatix.aphone.baseapp.model.common.AffixInfo;
import com.syvatix.aphone.baseapp.model.hospital.OrderAddInfo;
import com.syvatix.aphone.baseapp.model.hospital.OrderSubmitInfo;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

public class AppointGeneralInfo extends ThreadActivity implements IPhotoActivity, IPhotoUpdatePage {
	private enum DoKind {
		dataLoad, submit
	}

	/**
	 * Cap on the size of the affix list; when four images are held the "add" cell is dropped.
	 */
	private final static int AFFIX_MAX_COUNT = 4;
	private final static int REQUST_CODE_HDC = 1;
	private final static int REQUST_CODE_PATIEN = 2;
	private final static int REQUST_CODE_DISEASE = 3;

	private ImageButton btnReturn;

	private ImageView imgHospital, imgGrade, imgPatienSex;
	private TextView txtHosptial, txtGrade, txtAddress, txtHdcName, txtPatienName, txtPatienAge, txtDate;

	private View boxHdc, boxPatien, boxAgreement;

	private EditText edtDisease, edtInfo;

	private RadioGroup rgDiagnosis;

	private Button btnSubmit;

	private MyGridView gvImage;

	private List<AffixInfo> affixs;
	private CommonAdapter<AffixInfo> adapter;

	private DoKind mDoKind;

	/**
	 * Grid index of the last tapped image cell, -1 until one is tapped; setPicture and delPicture
	 * act on it.
	 */
	private int selectPostion = -1;

	private String hospitalId, hdcName, visitTime;
	private String hbId;
	/**
	 * Starts empty so submitting is refused until a patient comes from the loaded record or from
	 * the health-records picker.
	 */
	private String haId = "";
	private boolean isDiagnosis = false;

	private OrderAddInfo oaInfo;
	private OrderSubmitInfo osInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospital_appoint_generalinfo);

		initView();
		setListener();
		initData();
	}

	private void initView() {
		btnReturn = (ImageButton) findViewById(R.id.hagi_btnreturn);
		imgHospital = (ImageView) findViewById(R.id.hagi_imghospital);
		imgGrade = (ImageView) findViewById(R.id.hagi_imggrade);
		imgPatienSex = (ImageView) findViewById(R.id.hagi_imgpatiensex);
		txtHosptial = (TextView) findViewById(R.id.hagi_txthospital);
		txtGrade = (TextView) findViewById(R.id.hagi_txtgrade);
		txtAddress = (TextView) findViewById(R.id.hagi_txtaddress);
		boxHdc = findViewById(R.id.hagi_boxhdc);
		boxPatien = findViewById(R.id.hagi_boxpatient);
		boxAgreement = findViewById(R.id.hagi_boxagreement);
		txtHdcName = (TextView) findViewById(R.id.hagi_txthdcname);
		txtPatienName = (TextView) findViewById(R.id.hagi_txtpatienname);
		txtPatienAge = (TextView) findViewById(R.id.hagi_txtpatienage);
		txtDate = (TextView) findViewById(R.id.hagi_txtdate);
		edtDisease = (EditText) findViewById(R.id.hagi_edtdisease);
		edtInfo = (EditText) findViewById(R.id.hagi_edtinfo);
		rgDiagnosis = (RadioGroup) findViewById(R.id.hagi_rgdiagnosis);
		gvImage = (MyGridView) findViewById(R.id.hagi_gvimage);
		btnSubmit = (Button) findViewById(R.id.hagi_btnsubmit);
	}

	private void setListener() {
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				back();
			}
		});

		boxHdc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The department picker needs the hospital name from the loaded order info, so
				// taps are ignored until the load has succeeded.
				if (oaInfo == null)
					return;
				Intent intent = new Intent(context, AppointDepartChoice.class);
				intent.putExtra("hospitalId", hospitalId);
				intent.putExtra("hospitalName", oaInfo.hospital.name);
				intent.putExtra("update", true);
				startActivityForResult(intent, REQUST_CODE_HDC);
			}
		});

		edtDisease.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Passes the department currently held in hbId, which may have changed since the
				// page opened.
				Intent intent = new Intent(context, SelectDisease.class);
				intent.putExtra("hdcId", hbId);
				startActivityForResult(intent, REQUST_CODE_DISEASE);
			}
		});

		boxPatien.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, HealthRecordsList.class);
				intent.putExtra("isSelect", true);
				startActivityForResult(intent, REQUST_CODE_PATIEN);
			}
		});

		boxAgreement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, ShowUrlInWebView.class);
				intent.putExtra("title", "示例平台医生用户协议");
				intent.putExtra("url", "xxx");
				startActivity(intent);
			}
		});

		// Only the hagi_rbyes button counts as yes; any other checked id sets false.
		rgDiagnosis.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radio, int checkedId) {
				isDiagnosis = checkedId == R.id.hagi_rbyes;
			}
		});

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The submit object is built before the patient check, so a refused submit still
				// replaces osInfo; doWork reads osInfo when it sends.
				osInfo = new OrderSubmitInfo();
				osInfo.type = 0;
				osInfo.hospitalId = hospitalId;
				osInfo.hbId = hbId;
				osInfo.haId = haId;
				osInfo.dateTime = visitTime;
				osInfo.isDiagnosis = isDiagnosis;
				osInfo.information = edtInfo.getText().toString().trim();
				osInfo.diseaseName = edtDisease.getText().toString().trim();
				osInfo.affixs = affixs;

				if (StrUtil.isEmpty(haId)) {
					tipMessage("请选择患者!");
					return;
				}

				mDoKind = DoKind.submit;
				doWork();
			}
		});
	}

	/**
	 * hospitalId and hdcId from the caller are needed by the first load; visitTime and hdcName are
	 * only shown and sent back unchanged.
	 */
	private void initData() {
		Intent intent = getIntent();
		hospitalId = intent.getStringExtra("hospitalId");
		hbId = intent.getStringExtra("hdcId");
		hdcName = intent.getStringExtra("hdcName");
		visitTime = intent.getStringExtra("visitTime");

		affixs = new ArrayList<AffixInfo>();
		// Placeholder with an empty path; convert and setPicture treat it as the "add" cell.
		affixs.add(new AffixInfo(-1, ""));
		adapter = new CommonAdapter<AffixInfo>(context, affixs, R.layout.com_image_griditem) {
			@Override
			public void convert(final CommonHolder holder, final AffixInfo affix) {
				// The URL image is cleared before the add icon is set, and the resource is cleared
				// before a file is loaded, so a reused cell does not keep the other kind of image.
				if (affix.path.equals("")) {
					holder.setImageByUrl(R.id.cig_image, null, imageOptions);
					holder.setImageResource(R.id.cig_image, R.drawable.icon_addpic);
				} else {
					holder.setImageResource(R.id.cig_image, 0);
					holder.setImageByUrl(R.id.cig_image, "file://" + affix.path, imageOptions);
				}

				holder.getConvertView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Records which cell was tapped and tells AddPhoto whether it was the
						// empty "add" cell or an existing image.
						selectPostion = holder.getPosition();
						AddPhoto.take(AppointGeneralInfo.this, affix.path.equals(""));
					}
				});
			}
		};
		gvImage.setAdapter(adapter);

		mDoKind = DoKind.dataLoad;
		doWork();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled child activities leave the page unchanged; on RESULT_OK the extras in data are
		// read without a null check.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUST_CODE_HDC:
			hbId = data.getStringExtra("hdcId");
			txtHdcName.setText(data.getStringExtra("hdcName"));
			break;

		case REQUST_CODE_PATIEN:
			haId = data.getStringExtra("id");
			txtPatienName.setText(data.getStringExtra("realName"));
			// Sex defaults to true (the male icon) when the extra is missing.
			imgPatienSex.setBackgroundResource(data.getBooleanExtra("sex", true) ? R.drawable.male : R.drawable.female);
			txtPatienAge.setText(data.getStringExtra("age") + "岁");
			break;

		case REQUST_CODE_DISEASE:
			edtDisease.setText(data.getStringExtra("name"));
			break;

		// request codes used by the photo picker / camera / crop flow
		case 21001:
		case 21002:
			cropPhoto(data, requestCode);
			break;
		case 21003:
			setPicture(data);
			break;
		default:
			break;
		}
	}

	@Override
	public void cropPhoto(Intent data, int requestCode) {
		AddPhoto.GetImage(this, data, requestCode, 0, 1);
	}

	@Override
	public void setPicture(Intent data) {
		if (data != null) {
			// Tapping the last cell adds a new image at the front, and the overflow check drops
			// index 4. For example, [i3,i2,i1,add] plus i4 becomes [i4,i3,i2,i1,add], and the add
			// cell is then removed. With four images and no add cell, tapping the last image puts
			// the new one first and drops that last one.
			if (selectPostion == affixs.size() - 1) {
				affixs.add(0, new AffixInfo(-1, data.getStringExtra("imagePath")));

				if (affixs.size() > AFFIX_MAX_COUNT)
					affixs.remove(AFFIX_MAX_COUNT);
			} else {
				// Any other cell is replaced where it stands.
				affixs.remove(selectPostion);
				affixs.add(selectPostion, new AffixInfo(-1, data.getStringExtra("imagePath")));
			}

			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void delPicture() {
		affixs.remove(selectPostion);

		// restore the "add" cell only if it is not already at the end
		if (affixs.size() == AFFIX_MAX_COUNT - 1 && !"".equals(affixs.get(affixs.size() - 1).path)) {
			affixs.add(new AffixInfo(-1, ""));
		}

		adapter.notifyDataSetChanged();
	}

	@Override
	public void back() {
		// Leaving always asks for confirmation; finish runs only from the dialog's button.
		tipConfirmMessage("你填写的信息可能未保存, 确定离开此页面?", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
	}

	@Override
	public void doWork() {
		switch (mDoKind) {
		case dataLoad:
			HttpItemDownLoad(new HttpItem.OnDownLoadListener<OrderAddInfo>() {
				@Override
				public MessageBag<OrderAddInfo> onStart() {
					// The initial load uses the department passed in by the caller, not any later
					// pick.
					return Appoint.getInstance().getOrderAddInfo(hospitalId, hbId);
				}

				@Override
				public void onSuccess(MessageBag<OrderAddInfo> msgBag) {
					oaInfo = msgBag.item;

					txtDate.setText(visitTime);
					imageLoader.displayImage(oaInfo.hospital.hospitalImgUrl, imgHospital, imageOptions);
					txtHosptial.setText(oaInfo.hospital.name);
					imageLoader.displayImage(oaInfo.hospital.gradeImgUrl, imgGrade, imageOptions);
					txtGrade.setText(oaInfo.hospital.grade);
					txtAddress.setText(oaInfo.hospital.address);
					txtHdcName.setText(hdcName);

					// A default patient record fills in haId only when its id is non-empty;
					// otherwise the user must pick a patient.
					if (!StrUtil.isEmpty(oaInfo.archives.id)) {
						haId = oaInfo.archives.id;
						txtPatienName.setText(oaInfo.archives.realName);
						imgPatienSex.setBackgroundResource(oaInfo.archives.sex ? R.drawable.male : R.drawable.female);
						txtPatienAge.setText(oaInfo.archives.age + "岁");
					}
				}
			});
			break;

		case submit:
			HttpItemDownLoad(new HttpItem.OnDownLoadListener<String>() {
				@Override
				public MessageBag<String> onStart() {
					return Appoint.getInstance().SubmitOrderInfo(osInfo);
				}

				@Override
				public void onSuccess(MessageBag<String> msgBag) {
					// msgBag.item holds the id the server returns for the order. The new page is
					// started before ActivityTaskManager is asked to close all activities.
					Intent intent = new Intent(context, AppointSuccess.class);
					intent.putExtra("serviceId", msgBag.item);
					startActivity(intent);
					ActivityTaskManager.getInstance().closeAllActivity();
				}
			});
			break;

		default:
			break;
		}
	}
}
