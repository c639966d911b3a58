/*
 * Shows one patient's archive, using the archivesId and serviceOrderId that PatientList puts in
 * the launching Intent. doWork queues two requests on mHttpQueue: one for the patient profile and
 * one for the medical-record list. In each callback, get() issues the request and update() reads
 * the MessageBag left in the HttpItem's msgBag. The profile goes to bindViewByInfo, which fills
 * the header views and builds two summary texts. The records are appended to listMedicalRecord,
 * which MedicalRecordAdapter reads directly to draw each row.
 */
package com.syvatix.aphone.baseapp.activity.mine.doctor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.MyListView;
import com.syvatix.aphone.baseapp.dao.mine.Doctor;
import com.syvatix.aphone.baseapp.dao.mine.HealthRecord;
import com.syvatix.aphone.baseapp.model.mine.MedicalRecordInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 病例详情
 */
public class PatientDetails extends ThreadActivity {

	private ImageButton btnReturn;

	private ImageView imgAvatar;
	private TextView txtPatientName;
	private ImageView imgSex; // sex = true 男生 ； sex = false 女生
	private TextView txtPatientAge;
	private TextView txtPatientPhone;
	private TextView txtPatientData;
	private TextView txtHabit;
	private LinearLayout boxMedicalRecord;
	private MyListView lvRecord;

	/**
	 * Backing list shared with MedicalRecordAdapter; it must exist before the adapter is set in
	 * initData, because getCount reads its size.
	 */
	private List<MedicalRecordInfo> listMedicalRecord;
	private MedicalRecordAdapter adapter;

	/**
	 * Both ids are overwritten from the Intent extras in initData, and become null when an extra
	 * is absent; the request callbacks read them later in get().
	 */
	private String archivesId = "";
	private String serviceOrderId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView looks up views, and initData runs last because it
		// needs lvRecord and starts the requests.
		setContentView(R.layout.patient_details);
		initView();
		setListener();
		initData();
	}

	private void initView() {
		btnReturn = (ImageButton) findViewById(R.id.btn_return);
		imgAvatar = (ImageView) findViewById(R.id.img_avatar);
		txtPatientName = (TextView) findViewById(R.id.txt_patientname);
		imgSex = (ImageView) findViewById(R.id.img_sex);
		txtPatientAge = (TextView) findViewById(R.id.txt_patientage);
		txtPatientPhone = (TextView) findViewById(R.id.txt_patientphone);
		txtPatientData = (TextView) findViewById(R.id.txt_patientdata);
		txtHabit = (TextView) findViewById(R.id.txt_habit);
		boxMedicalRecord = (LinearLayout) findViewById(R.id.box_medicalrecord);
		lvRecord = (MyListView) findViewById(R.id.lv_record);
	}

	private void setListener() {
		btnReturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	private void initData() {
		archivesId = getIntent().getStringExtra("archivesId");
		serviceOrderId = getIntent().getStringExtra("serviceOrderId");
		listMedicalRecord = new ArrayList<MedicalRecordInfo>();
		adapter = new MedicalRecordAdapter(this);
		lvRecord.setAdapter(adapter);
		doWork();
	}

	/**
	 * Most int fields are tri-state here: 0 leaves the item out, 1 gives the positive wording, and
	 * any other value gives the negative wording.
	 */
	private void bindViewByInfo(MedicalRecordInfo info) {
		this.imageLoader.displayImage(info.upyunUrl, this.imgAvatar,getImageAvatarOptions(200));
		this.txtPatientName.setText(info.realName);
		if (info.sex) {
			imgSex.setImageResource(R.drawable.nan);
		} else {
			imgSex.setImageResource(R.drawable.nv);
		}

		this.txtPatientAge.setText(info.age + "岁");
		this.txtPatientPhone.setText(info.mobile);
		// One builder serves both texts: first the body-data line, then, after it is cleared, the
		// habits line.
		StringBuilder dataStr = new StringBuilder();

		// Zero height or weight is left out; for example, height 170, weight 60 and marriage 2
		// give "身高:170cm    体重:60kg    未婚".
		if (info.height != 0)
			dataStr.append("身高:" + info.height + "cm");
		if (info.weight != 0)
			dataStr.append("    体重:" + info.weight + "kg");
		if (info.marriage != 0) {
			if(info.marriage==1)
				dataStr.append("    已婚");
			else
				dataStr.append("    未婚");
		}

		if (info.sex == false)// 女
		{
			// Birth and pregnancy flags are appended only for this branch, and menstrual cycle and
			// duration only when they are above zero.
			if (info.isBirth != 0) {
				if(info.isBirth==1)
					dataStr.append("/已育");
				else
					dataStr.append("/未育");
			}
			if (info.isPregnant != 0) {
				if(info.isPregnant==1)
					dataStr.append("/怀孕中    ");
				else
					dataStr.append("/未怀孕    ");
			}
			if (info.amCycle > 0)
				dataStr.append("月经周期:" + info.amCycle + "天    ");
			if (info.amDuration > 0)
				dataStr.append("月经时长:" + info.amDuration + "天    ");
		}
		this.txtPatientData.setText(dataStr.toString());
		// Clearing is needed, or the habits text would start with the body-data text already
		// shown.
		dataStr.delete(0, dataStr.length());

		// Each habit item ends with "、" so the items read as one list, while the medication item,
		// always last, has none; for example, isSmoke 1, isDrink 2 and the rest 0 give "抽烟、不饮酒、".
		if (info.isSmoke != 0) {
			if(info.isSmoke==1)
				dataStr.append("抽烟、");
			else
				dataStr.append("不抽烟、");
		}

		if (info.isDrink != 0) {
			if(info.isDrink==1)
				dataStr.append("饮酒、");
			else
				dataStr.append("不饮酒、");
		}
		if (info.isDiet != 0) {
			if(info.isDiet==1)
				dataStr.append("饮食规律、");
			else
				dataStr.append("饮食不规律、");
		}

		if (info.isSleep != 0) {
			if(info.isSleep==1)
				dataStr.append("睡眠规律、");
			else
				dataStr.append("睡眠不规律、");
		}

		if (info.isDefecation != 0) {
			if(info.isDefecation==1)
				dataStr.append("大小便正常、");
			else
				dataStr.append("大小便不正常、");
		}

		if (info.isMedication != 0) {
			if(info.isMedication==1)
				dataStr.append("长期服用止痛或镇定安眠药");
			else
				dataStr.append("不服用止痛或镇定安眠药");
		}

		this.txtHabit.setText(dataStr.toString());
	}

	@Override
	public void doWork() {
		// One progress dialog covers both requests, and each update() calls updateProgressDialog
		// once.
		showProgressDialog("...");

		HttpItem itemDetail = new HttpItem<MedicalRecordInfo>();
		itemDetail.callback = new HttpCallback() {

			@Override
			public void update() {
				updateProgressDialog();
				// On failure only a message is shown, and the header views keep their layout
				// defaults.
				if (!itemDetail.msgBag.isOk) {
					tipMessage(itemDetail.msgBag);
				} else {
					bindViewByInfo((MedicalRecordInfo) itemDetail.msgBag.item);
				}
			}

			@Override
			public MessageBag get() {
				return Doctor.getInstance().getPatientDetail(archivesId);
			}
		};

		HttpItem itemList = new HttpItem<MedicalRecordInfo>();
		itemList.callback = new HttpCallback() {
			@Override
			public void update() {
				updateProgressDialog();
				if (!itemList.msgBag.isOk) {
					tipMessage(itemList.msgBag);
				} else {
					// Records are appended and the section is shown only when the list is
					// non-empty; an empty result hides the whole record box.
					listMedicalRecord.addAll(itemList.msgBag.list);
					if(listMedicalRecord.size() == 0)
						boxMedicalRecord.setVisibility(View.GONE);
					else
						boxMedicalRecord.setVisibility(View.VISIBLE);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public MessageBag get() {
				// The whole record list comes from this single call with 0 and 500 as the last
				// arguments; this screen has no further paging.
				return HealthRecord
						.getInstance()
						.getPatientRecordList(archivesId, serviceOrderId, 0, 500);
			}
		};

		// The two items are queued together, and each update() touches only its own item's msgBag,
		// so neither result depends on the other.
		mHttpQueue.download(itemDetail);
		mHttpQueue.download(itemList);
	}

	/**
	 * 病患档案列表适配器
	 */
	private class MedicalRecordAdapter extends BaseAdapter {

		LayoutInflater inflater;

		public MedicalRecordAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return listMedicalRecord.size();
		}

		@Override
		public Object getItem(int position) {
			return listMedicalRecord.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are simply positions in listMedicalRecord.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row views are looked up once per inflated row and kept in its tag, so a recycled
			// convertView skips the findViewById calls.
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.medical_record_item,
						null);
				holder = new ViewHolder();
				holder.txtTime = (TextView) convertView
						.findViewById(R.id.txt_time);
				holder.txtHospital = (TextView) convertView
						.findViewById(R.id.txt_hospital);
				holder.txtDepartment = (TextView) convertView
						.findViewById(R.id.txt_department);
				holder.txtDisease = (TextView) convertView
						.findViewById(R.id.txt_disease);
				holder.txtIllness = (TextView) convertView
						.findViewById(R.id.txt_illness);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			MedicalRecordInfo item = listMedicalRecord.get(position);

			holder.txtTime.setText(item.diagnosisDate);
			holder.txtHospital.setText(item.hospital);
			holder.txtDepartment.setText(item.hdcName);
			holder.txtDisease.setText(item.diagnosis);
			holder.txtIllness.setText(item.symptom);
			return convertView;
		}

		class ViewHolder {
			TextView txtTime;
			TextView txtHospital;
			TextView txtDepartment;
			TextView txtDisease;
			TextView txtIllness;
		}
	}

}
