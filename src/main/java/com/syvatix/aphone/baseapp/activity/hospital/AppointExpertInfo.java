/*
 * Runs the expert-appointment form: it shows the chosen doctor, collects a patient record,
 * disease, details, consultation choice, prescription-visibility toggle and up to four images,
 * then submits an order. onCreate binds views, registers listeners and reads the intent extras. It
 * then sets mDoKind to dataLoad and calls doWork, which fetches OrderAddInfo to fill the doctor
 * panel and a default record. The submit button builds osInfo and calls doWork again in submit
 * mode, so mDoKind must be set before every doWork call. Picker and photo results return through
 * onActivityResult, and selectPostion links a grid tap to the later setPicture or delPicture call.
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
import android.widget.ToggleButton;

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

/**
 * 预约 --> 专家 --> 信息填写/订单提交
 */
public class AppointExpertInfo extends ThreadActivity implements IPhotoActivity, IPhotoUpdatePage
{
	/**
	 * Request codes for the record and disease pickers; they must not clash with the photo codes
	 * 21001 to 21003 handled in onActivityResult.
	 */
	private static final int REQUST_CODE_PATIEN = 2;
	private static final int REQUST_CODE_DISEASE = 3;
	/**
	 * Caps the affixs list size. At four entries the add tile is dropped, so four real images fit
	 * with no placeholder, while three or fewer images keep the trailing placeholder.
	 */
	private static final int AFFIX_MAX_COUNT = 4;
	private enum DoKind { dataLoad, submit }
	// 控件变量
	private ImageButton btnReturn;
	private ImageView imgAvatar;
	private ImageView imgPatienSex;
    private TextView txtName;
    private TextView txtRank;
    private TextView txtRegisterCount;
    private TextView txtDiagnosisCount;
    private TextView txtHospital;
    private TextView txtHdcName;
    private TextView txtCertifie;
    private View boxPatien;
    private TextView txtPatienName;
    private TextView txtPatienAge;
    private TextView txtDate;
    private EditText edtDisease;
    private EditText edtInfo;
    private RadioGroup rgDiagnosis;		//是否需要会诊
    private ToggleButton tbtnLook;		//是否允许自己医生看处方
    private MyGridView gvImage;
    private Button btnSubmit;
    private View boxAgreement; //协议
    // 数据变量
    private List<AffixInfo> affixs;				// 图片列表
    private CommonAdapter<AffixInfo> adapter;	// 影像Adapter
    private boolean isDiagnosis = false;	  	// 是否需要会诊(默认否)
    /**
     * Stays empty until a record is picked or the server supplies a default; submit refuses to run
     * while it is empty.
     */
    private String haId = "";					// 患者档案Id(默认空, 选择档案后记录Id)
    /**
     * Taken from the intent with default 1; 1 renders as morning and any other value as afternoon.
     */
    private int dateStatus;
    private DoKind mDoKind;

    private String hospitalId;
    private String hbId;
    private String doctorId;
    private String scheduleId;
    private String visitTime;

    private OrderAddInfo oaInfo;
    private OrderSubmitInfo osInfo;
    /**
     * Grid index of the last tapped tile, -1 until a tap; setPicture and delPicture use it as the
     * list index.
     */
    private int selectPostion = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospital_appoint_expertinfo);
		
        initView();
		setListener();
		initData();
	}
	/**
	 * 获取界面控件
	 */
	private void initView()
	{
        btnReturn = (ImageButton) findViewById(R.id.haei_btnreturn);
        imgAvatar = (ImageView) findViewById(R.id.haei_imgavatar);
        imgPatienSex = (ImageView) findViewById(R.id.haei_imgpatiensex);
        txtName = (TextView) findViewById(R.id.haei_txtname);
        txtRank = (TextView) findViewById(R.id.haei_txtrank);
        txtRegisterCount = (TextView) findViewById(R.id.haei_txtregistercount);
        txtDiagnosisCount = (TextView) findViewById(R.id.haei_txtdiagnosiscount);
        txtHospital = (TextView) findViewById(R.id.haei_txthospital);
        txtHdcName = (TextView) findViewById(R.id.haei_txthdcname);
        txtCertifie = (TextView) findViewById(R.id.haei_txtcertifie);
        boxPatien = findViewById(R.id.haei_boxpatient);
        boxAgreement = findViewById(R.id.haei_boxagreement);
        txtPatienName = (TextView) findViewById(R.id.haei_txtpatienname);
        txtPatienAge = (TextView) findViewById(R.id.haei_txtpatienage);
        txtDate = (TextView) findViewById(R.id.haei_txtdate);
        edtDisease = (EditText) findViewById(R.id.haei_edtdisease);
        edtInfo = (EditText) findViewById(R.id.haei_edtinfo);
        rgDiagnosis = (RadioGroup) findViewById(R.id.haei_rgdiagnosis);
        tbtnLook = (ToggleButton) findViewById(R.id.haei_tbtnlook);
        gvImage = (MyGridView) findViewById(R.id.haei_gvimage);
        btnSubmit = (Button) findViewById(R.id.haei_btnsubmit);
	}
	/**
	 * 注册事件监听
	 */
	private void setListener()
	{
		btnReturn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				back();
			}
		});
		boxPatien.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(context, HealthRecordsList.class);
				intent.putExtra("isSelect", true); //跳转档案选择界面
		        startActivityForResult(intent, REQUST_CODE_PATIEN);
			}
		});
		edtDisease.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(context, SelectDisease.class);
				intent.putExtra("hdcId", hbId);
				startActivityForResult(intent, REQUST_CODE_DISEASE);
			}
		});
		boxAgreement.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(context, ShowUrlInWebView.class);
				intent.putExtra("title", "示例应用医生用户协议");
				intent.putExtra("url", "xxx");
				startActivity(intent);
			}
		});
		rgDiagnosis.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup radio, int checkedId)
			{
				// Only the yes button yields true; any other id, including -1 when the group is
				// cleared, leaves the flag false.
				isDiagnosis = checkedId == R.id.haei_rbyes ? true : false;
			}
		});
		btnSubmit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A fresh OrderSubmitInfo is built on every click, before validation, so the
				// request always carries the current form state. type is fixed at 1.
				osInfo = new OrderSubmitInfo();
				osInfo.type = 1;
				osInfo.hospitalId = hospitalId;
				osInfo.hbId = hbId;
				osInfo.haId = haId;
				osInfo.dateTime = visitTime;
				osInfo.isDiagnosis = isDiagnosis;
				osInfo.information = edtInfo.getText().toString().trim();
				osInfo.diseaseName = edtDisease.getText().toString().trim();
				// The list is passed as is, so with fewer than four images it still contains the
				// empty-path add tile.
				osInfo.affixs = affixs;
				osInfo.doctorId = doctorId;
				osInfo.scheduleId = scheduleId;
				osInfo.dateStatus = dateStatus;
				osInfo.status = tbtnLook.isChecked();
				// 验证并提交数据
				if (StrUtil.isEmpty(haId)) { tipMessage("请选择患者!"); }
				else { mDoKind = DoKind.submit; doWork(); }
			}
		});
	}
	/**
	 * 初始化数据
	 */
	private void initData()
	{
		Intent intent = getIntent();
		hospitalId = intent.getStringExtra("hospitalId");
		hbId = intent.getStringExtra("hbId");
		doctorId = intent.getStringExtra("doctorId");
		scheduleId = intent.getStringExtra("scheduleId");
		visitTime = intent.getStringExtra("visitTime");
		dateStatus = intent.getIntExtra("dateStatus", 1); //1-上午, 其他-下午

		//1,初始化图片
		affixs = new ArrayList<AffixInfo>();
		// Seeds the list with the add tile (empty path), which is also what the empty-path checks
		// in convert and delPicture look for.
		affixs.add(new AffixInfo(-1, ""));
		adapter = new CommonAdapter<AffixInfo>(context, affixs, R.layout.com_image_griditem)
		{
			@Override
			public void convert(final CommonHolder holder, final AffixInfo affix)
			{
				// Grid cells are reused, so both the URL and the resource are set on every bind. A
				// cell that showed a photo may now be the add tile, or the reverse, and each
				// branch overrides what the other set.
				if (affix.path.equals(""))
				{
					holder.setImageByUrl(R.id.cig_image, null, imageOptions);
					holder.setImageResource(R.id.cig_image, R.drawable.icon_addpic);
				}
				else
				{
					holder.setImageResource(R.id.cig_image, 0);
					holder.setImageByUrl(R.id.cig_image, "file://" + affix.path, imageOptions);
				}
				holder.getConvertView().setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Recorded at tap time because the photo result comes back later through
						// onActivityResult, where only this field tells which entry to replace.
						selectPostion = holder.getPosition();
						// The boolean tells AddPhoto whether the add tile or an existing image was
						// tapped.
						AddPhoto.take(AppointExpertInfo.this, affix.path.equals(""));
					}
				});
			}
		};
		gvImage.setAdapter(adapter);

		//2,加载数据
		mDoKind = DoKind.dataLoad;
		doWork();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed returns are ignored, so haId and the shown fields keep their
		// previous values.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				//回调(档案信息)
				case REQUST_CODE_PATIEN:
					// Overwrites any default record from the data load, so the picked record's id
					// is what gets submitted.
					haId = data.getStringExtra("id");
					txtPatienName.setText(data.getStringExtra("realName"));
					imgPatienSex.setBackgroundResource(data.getBooleanExtra("sex", true) ? R.drawable.male : R.drawable.female);
					txtPatienAge.setText(new StringBuilder(String.valueOf(data.getStringExtra("age"))).append("岁").toString());
					break;
				case REQUST_CODE_DISEASE:
					edtDisease.setText(data.getStringExtra("name"));
					break;
				//裁剪照片
				case 21001: case 21002:
					cropPhoto(data, requestCode);
					break;
				//获取照片
				case 21003:
					setPicture(data);
					break;
			}
		}
	}
	@Override
	public void cropPhoto(Intent data, int requestCode)
	{
		AddPhoto.GetImage(this, data, requestCode, 0, 1);
	}
	@Override
	public void setPicture(Intent data)
	{
		if(data != null)
		{
			// The last index is treated as the add tile. New images go to the front, so the add
			// tile stays last. Example: [+] becomes [a,+], and [c,b,a,+] becomes [d,c,b,a,+], size
			// 5, after which index 4 (the add tile) is removed to leave [d,c,b,a].
			if(selectPostion == affixs.size()-1) //加号(排除)
			{
				affixs.add(0, new AffixInfo(-1, data.getStringExtra("imagePath")));
				if(affixs.size() > AFFIX_MAX_COUNT) //超过3张, 去掉加号
				{
					affixs.remove(AFFIX_MAX_COUNT);
				}
			}
			else //参考图(修改)
			{
				// Replaces in place so the image keeps its grid position.
				affixs.remove(selectPostion);
				affixs.add(selectPostion, new AffixInfo(-1, data.getStringExtra("imagePath")));
			}
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void delPicture()
	{
		// Removes the tapped entry and restores the add tile only when the list was full without
		// one. Example: [d,c,b,a] minus c gives [d,b,a], size 3 with a real last path, so
		// [d,b,a,+]. Deleting from [b,a,+] gives [a,+] and adds nothing.
		affixs.remove(selectPostion);
		if(affixs.size() == AFFIX_MAX_COUNT-1 && !affixs.get(affixs.size()-1).path.equals("")) //少于4张且无加号, 添加加号
		{
			affixs.add(new AffixInfo(-1, ""));
		}
		adapter.notifyDataSetChanged();
	}
	@Override
	public void back()
	{
		// finish is called only from the dialog's click listener, so the page stays open until the
		// user confirms.
		tipConfirmMessage("你填写的信息可能未保存, 确定离开此页面?",  new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				AppointExpertInfo.this.finish();
			}
		});
	}
	@Override
	public void doWork()
	{
		switch (mDoKind)
		{
			// 加载数据
			case dataLoad:
				// onStart performs the request for doctorId, and onSuccess reads the returned
				// bag's item to fill the screen.
				HttpItemDownLoad(new HttpItem.OnDownLoadListener<OrderAddInfo>()
				{
					@Override
					public void onSuccess(MessageBag<OrderAddInfo> msgBag)
					{
						oaInfo = msgBag.item;
						// 信息填充
						txtDate.setText(new StringBuilder(String.valueOf(visitTime)).append(dateStatus == 1 ? " 上午" : " 下午").toString());
						imageLoader.displayImage(oaInfo.doctor.upyunUrl, imgAvatar, getImageAvatarOptions(80));
						// The certificate view is made visible only for a non-empty name; an empty
						// name leaves the view's visibility unchanged.
						if(!oaInfo.doctor.certifieName.equals(""))
						{
							txtCertifie.setVisibility(View.VISIBLE);
							txtCertifie.setText(oaInfo.doctor.certifieName);
						}
						txtName.setText(oaInfo.doctor.realName);
						txtRank.setText(oaInfo.doctor.doctorRank);
						txtRegisterCount.setText("接诊" + oaInfo.doctor.registerCount +"人");
						txtDiagnosisCount.setText("总接诊" + oaInfo.doctor.diagnosisCount + "人");
						txtHospital.setText(oaInfo.doctor.hospital);
						txtHdcName.setText(oaInfo.doctor.hdcName);
						// 默认档案
						if (!StrUtil.isEmpty(oaInfo.archives.id))
						{
							haId = oaInfo.archives.id;
							txtPatienName.setText(oaInfo.archives.realName);
							imgPatienSex.setBackgroundResource(oaInfo.archives.sex ? R.drawable.male : R.drawable.female);
							txtPatienAge.setText(new StringBuilder(String.valueOf(oaInfo.archives.age)).append("岁").toString());
						}
					}
					@Override
					public MessageBag<OrderAddInfo> onStart()
					{
						return Appoint.getInstance().getOrderAddInfo(doctorId);
					}
				});
				break;
			// 提交订单
			case submit:
				HttpItemDownLoad(new HttpItem.OnDownLoadListener<String>()
				{
					@Override
					public void onSuccess(MessageBag<String> msgBag)
					{
						// The server's returned item is forwarded as serviceId to the success
						// screen.
						Intent intent = new Intent(context, AppointSuccess.class);
						intent.putExtra("serviceId", msgBag.item);
						startActivity(intent);
						// Runs after startActivity, which clears the activities tracked by
						// ActivityTaskManager so that returning from the success screen does not
						// lead back into this booking flow.
						ActivityTaskManager.getInstance().closeAllActivity();
					}
					@Override
					public MessageBag<String> onStart()
					{
						// osInfo is always set by the submit click before mDoKind becomes submit,
						// so it is never null here.
						return Appoint.getInstance().SubmitOrderInfo(osInfo);
					}
				});
				break;
		}
	}
}
