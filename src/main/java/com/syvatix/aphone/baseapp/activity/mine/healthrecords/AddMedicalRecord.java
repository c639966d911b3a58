/*
 * Lets the user fill in one medical visit for a health archive, attach up to four photos, and send
 * it to the server. The archive id comes in with the starting intent. The photos live in
 * listAffix, which always has at most one "add" tile with an empty path. While fewer than four
 * photos are chosen, that tile sits at the end of the list. The grid, the photo picker results and
 * the delete dialog all edit that shared list and then refresh GridAdapter. On submit the fields
 * are checked and copied into one MedicalRecordInfo, which is posted through the HTTP queue. On
 * success the record, with its new id, is returned to the caller as JSON under "info".
 */
package com.syvatix.aphone.baseapp.activity.mine.healthrecords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.AddPhoto;
import com.syvatix.aphone.baseapp.activity.common.IPhotoActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.MyGridView;
import com.syvatix.aphone.baseapp.dao.mine.HealthRecord;
import com.syvatix.aphone.baseapp.model.common.AffixInfo;
import com.syvatix.aphone.baseapp.model.mine.MedicalRecordInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.StrUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 添加病例
 */
public class AddMedicalRecord extends ThreadActivity implements
		IPhotoActivity {
	/** 返回 */
	private ImageButton btnReturn;

	/** 就诊日期 */
	private TextView txtDate;
	/** 医院 */
	private EditText edtHospital;
	/** 科室 */
	private EditText edtDepartment;
	/** 医生 */
	private EditText edtDoctor;
	/** 确诊疾病 */
	private EditText edtDisease;
	/** 病情描述 */
	private EditText edtDescribe;
	/** 添加图片列表 */
	private MyGridView gridView;
	/** 添加图 */
	private LinearLayout boxAddPic;
	/** 添加图片 */
	private ImageView imgAdd;
	/** 权限 */
	private CheckBox cbPermission;
	/** 提交 */
	private TextView txtSubmit;
	/** activity */
	private Activity mActivity;
	/** 图片数据 */
	private List<AffixInfo> listAffix;
	/** 适配器 */
	private GridAdapter adapter;
	/** 病例信息 */
	private MedicalRecordInfo info;
	/** 档案ID */
	private String archivesId = "";
	/** 年 */
	private int year;
	/** 月 */
	private int month;
	/** 日 */
	private int day;

	/**
	 * The order of these calls matters: the views must be found before listeners are attached to
	 * them, and initData comes last because it fills txtDate and sets the grid adapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_medicalrecord);

		// 初始化控件
		initView();
		// 设置事件
		setListener();
		// 数据初始化
		initData();
	}

	/** 初始化控件 */
	private void initView() {
		btnReturn = (ImageButton) findViewById(R.id.btn_return);

		txtDate = (TextView) findViewById(R.id.txt_visitdate);
		edtHospital = (EditText) findViewById(R.id.edt_hospital);
		edtDepartment = (EditText) findViewById(R.id.edt_department);
		edtDoctor = (EditText) findViewById(R.id.edt_doctor);
		edtDisease = (EditText) findViewById(R.id.edt_disease);
		edtDescribe = (EditText) findViewById(R.id.edt_describe);
		gridView = (MyGridView) findViewById(R.id.gv_piclist);
		boxAddPic = (LinearLayout) findViewById(R.id.box_addpic);
		imgAdd = (ImageView) findViewById(R.id.img_add);

		cbPermission = (CheckBox) findViewById(R.id.cb_permission);
		txtSubmit = (TextView) findViewById(R.id.txt_submit);

		// Kept so the anonymous listeners below can pass the activity as a Context without
		// qualifying this.
		mActivity = this;
	}

	/** 设置事件 */
	private void setListener() {
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		// The picker opens at the stored year, month and day, so it reopens at the last date
		// chosen rather than at today.
		txtDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 日期选择
				new DatePickerDialog(mActivity,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int y,
									int m, int d) {
								// The month arrives zero-based, the same as Calendar.MONTH, so it
								// is stored unchanged and only setDateValue adds one.
								year = y;
								month = m;
								day = d;
								setDateValue(txtDate, year, month, day);
							}
						}, year, month, day).show();
			}
		});

		// 选择照片
		imgAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddPhoto.take(mActivity, true);
			}
		});

		// 设置GridView点击事件
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// The add tile is the entry whose path is the empty string, so tapping it opens the
			// picker again and tapping any photo offers to delete it.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// 点击添加项则选图，否则允许删除
				if (listAffix.get(position).path.equals("")) {
					AddPhoto.take(mActivity, true);
				} else {
					AlertDialog dialog = new AlertDialog.Builder(mActivity)
							.setTitle("提示").setMessage("是否删除该图片")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								// With four photos the list holds no add tile, so one is appended
								// at the end first. For example, [p4,p3,p2,p1] becomes
								// [p4,p3,p2,p1,add], and removing position 1 leaves
								// [p4,p2,p1,add]. Appending at the end keeps position pointing at
								// the same photo.
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// 图片已满时补回添加项
									if (listAffix.size() == 4
											&& !StrUtil.isEmpty(listAffix.get(listAffix.size() - 1).path)) {
										listAffix.add(new AffixInfo(-1, ""));
									}

									listAffix.remove(position);
									adapter.notifyDataSetChanged();

									dialog.dismiss();

									// 判断是否显示GridView
									if (listAffix.size() == 1) {
										// Only the add tile is left, so the grid is swapped back
										// for the standalone add box, the reverse of what
										// loadImage does for the first photo.
										boxAddPic.setVisibility(View.VISIBLE);
										gridView.setVisibility(View.GONE);
									}
								}
							})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							}).create();
					dialog.show();
				}
			}
		});

		// 添加操作
		txtSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is copied or sent unless every field passes; checkData has already shown
				// the toast for the first empty one.
				if (checkData()) {
					// view中数据绑定到info
					bindInfoByView();
					// 提交
					doWork();
				}
			}
		});
	}

	/** 数据初始化 */
	private void initData() {
		// 档案ID
		archivesId = getIntent().getStringExtra("archivesId");

		// 图片数据
		listAffix = new ArrayList<AffixInfo>();
		// Seeds the list with the add tile, so a size of 1 means "no photos yet". Both loadImage
		// and the delete dialog rely on that.
		listAffix.add(new AffixInfo(-1, ""));

		adapter = new GridAdapter(this);
		gridView.setAdapter(adapter);

		info = new MedicalRecordInfo();

		// 初始化日期
		Calendar calendar = Calendar.getInstance();
		// Starts the form at today's date, so the date field is filled before the user touches it.
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		setDateValue(txtDate, year, month, day);
	}

	/** 校验数据格式 */
	private boolean checkData() {
		// Fields are checked top to bottom and only the first empty one is reported. If both the
		// hospital and the doctor are blank, only "请填写医院!" appears.
		boolean isOk = false;

		if (StrUtil.isEmpty(txtDate.getText().toString())) {
			toastMessage("请填写就诊日期!");
		} else if (StrUtil.isEmpty(edtHospital.getText().toString())) {
			toastMessage("请填写医院!");
		} else if (StrUtil.isEmpty(edtDepartment.getText().toString())) {
			toastMessage("请填写科室!");
		} else if (StrUtil.isEmpty(edtDoctor.getText().toString())) {
			toastMessage("请填写医生!");
		} else if (StrUtil.isEmpty(edtDisease.getText().toString())) {
			toastMessage("请填写确诊疾病!");
		} else if (StrUtil.isEmpty(edtDescribe.getText().toString())) {
			toastMessage("请填写病情资料!");
		} else {
			isOk = true;
		}

		return isOk;
	}

	/** view中数据绑定到info */
	private void bindInfoByView() {
		// The same info object is reused on every submit and overwritten in full from the current
		// views.
		info.archivesId = archivesId;
		info.diagnosisDate = txtDate.getText().toString();
		info.hospital = edtHospital.getText().toString();
		info.hdcName = edtDepartment.getText().toString();
		info.doctorName = edtDoctor.getText().toString();
		info.diagnosis = edtDisease.getText().toString();
		info.symptom = edtDescribe.getText().toString();
		// Only the chosen photos go (the add tile has an empty path); the list is rebuilt on every
		// submit, because info is created only once in initData.
		info.listAffix.clear();
		for (AffixInfo affix : listAffix) {
			if (!StrUtil.isEmpty(affix.path)) {
				info.listAffix.add(affix);
			}
		}
		// The permission box maps to status 1 when checked and 0 when not.
		if (cbPermission.isChecked()) {
			info.status = 1;
		} else {
			info.status = 0;
		}
	}

	/** 设置时间 */
	private void setDateValue(TextView txtDate, int y, int m, int d) {
		// The month is shifted from zero-based to one-based, and nothing is zero-padded. For
		// example, m=2 and d=5 give "y-3-5".
		txtDate.setText(y + "-" + (m + 1) + "-" + d);
	}

	/** 执行操作 */
	@Override
	public void doWork() {
		// 显示等待层
		showProgressDialog("...");

		// 添加病例
		HttpItem item = new HttpItem<MedicalRecordInfo>();
		// get supplies the request's MessageBag from addHealthCase, and update handles that result
		// through item.msgBag and closes the progress dialog first.
		item.callback = new HttpCallback() {

			@Override
			public void update() {
				// 取消显示等待层
				updateProgressDialog();

				if (!item.msgBag.isOk) {
					// 显示错误信息
					tipMessage(item.msgBag);
				} else {
					// On success msgBag.item carries the new record's id. It is stored on info
					// before info is serialized for the caller.
					info.id = item.msgBag.item.toString();
					Intent intent = new Intent();
					intent.putExtra("info", JSON.toJSONString(info));
					setResult(RESULT_OK, intent);
					back();
				}
			}

			@Override
			public MessageBag get() {
				return HealthRecord.getInstance().addHealthCase(info);
			}
		};
		// The request only starts once the callback is in place. Until update runs, the progress
		// dialog shown above stays up.
		mHttpQueue.download(item);

	}

	/**
	 * 裁切图片
	 * 
	 * @param data
	 * @param requestCode
	 */
	@Override
	public void cropPhoto(Intent data, int requestCode) {
		// Passes the picker result on to AddPhoto.GetImage together with its request code. The
		// final image arrives later through setPicture.
		AddPhoto.GetImage(mActivity, data, requestCode, 0);
	}

	@Override
	public void setPicture(Intent data) {
		loadImage(data);
	}

	/**
	 * 加载图片
	 * 
	 * @param data
	 */
	private void loadImage(Intent data) {
		// A null result intent is ignored, so cancelling leaves the list and the grid unchanged.
		if (data != null) {
			String imgPath = data.getStringExtra("imagePath");

			// 如果没有 图片显示GridView
			if (listAffix.size() == 1) {
				boxAddPic.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
			}

			// 添加图片进数据源
			listAffix.add(0, new AffixInfo(-1, imgPath));

			// 如果大于等于5，去掉添加项
			if (listAffix.size() >= 5) {
				// New photos are inserted at index 0, so the add tile stays last. The fourth photo
				// takes the size to 5, for example [p4,p3,p2,p1,add], and that drops the add tile,
				// which caps the list at four photos.
				for (int i = 0; i < listAffix.size(); i++) {
					if (StrUtil.isEmpty(listAffix.get(i).path)) {
						listAffix.remove(i);
					}
				}
			}

			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only successful results are handled. Codes 21001 and 21002 go to cropPhoto, and 21003
		// delivers the finished image to setPicture.
		if (resultCode == RESULT_OK) {
			// 图片裁切
			switch (requestCode) {
			case 21001:
			case 21002:
				cropPhoto(data, requestCode);
				break;
			case 21003:
				setPicture(data);
				break;
			}
		}
	}

	/**
	 * Reads the activity's listAffix directly, so each change to that list needs
	 * notifyDataSetChanged before the grid shows it.
	 */
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public GridAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return listAffix.size();
		}

		@Override
		public Object getItem(int position) {
			return listAffix.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row view is inflated once and then reused, with its ImageView cached in the tag.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.forumlist_gridview_item, null);
				holder = new ViewHolder();
				holder.indexitemImg = (ImageView) convertView
						.findViewById(R.id.check_indexitem_imgone);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			AffixInfo affixInfo = listAffix.get(position);
			if (StrUtil.isEmpty(affixInfo.path)) {
				// A reused cell may still hold a photo, so the add tile explicitly gets the add
				// icon.
				imageLoader.displayImage("", holder.indexitemImg,
						imageOptions);
				holder.indexitemImg.setImageResource(R.drawable.icon_addpic);
			} else {
				imageLoader.displayImage("file://" + affixInfo.path,
						holder.indexitemImg, imageOptions);
			}

			return convertView;
		}

		private class ViewHolder {
			ImageView indexitemImg;
		}
	}
}
