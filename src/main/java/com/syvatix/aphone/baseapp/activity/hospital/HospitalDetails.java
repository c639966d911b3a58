/*
 * Shows one hospital's details: onCreate binds views and click handlers, then initData reads the
 * hospitalId extra and starts one download. Its onStart asks HospitalInfoDao for the hospital, and
 * onSuccess writes the result into the image and text views. Tapping the doctor box opens
 * ChooseADoctor with the same id.
 */
package com.syvatix.aphone.baseapp.activity.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.hospital.HospitalInfoDao;
import com.syvatix.aphone.baseapp.model.common.HospitalInfo;
import com.syvatix.aphone.baseapp.net.HttpItem;

public class HospitalDetails extends ThreadActivity {
	
	/**
	 * Set in initData before doWork runs, because onStart and the doctor-box handler both read it.
	 */
	private String hospitalId;
	
	private HospitalInfo hospitalInfo;
	
	private ImageView imgPhoto;
	private TextView txtName;
	private TextView txtGrade;
	private TextView txtAddress;
	private TextView txtRegisterCount;
	private TextView txtIntroduction;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createImageLoaderInstance(true);
		setContentView(R.layout.health_hospital_details);

		initView();
		setListener();
		
		// Must run after initView, because the download's success handler writes into the views
		// found there.
		initData();
	}
	
	private void initView() {
		imgPhoto = (ImageView) findViewById(R.id.hhd_imgphoto);
		txtName = (TextView) findViewById(R.id.hhd_txtname);
		txtGrade = (TextView) findViewById(R.id.hhd_txtgrade);
		txtAddress = (TextView) findViewById(R.id.hhd_txtaddress);
		txtRegisterCount = (TextView) findViewById(R.id.hhd_txtregistercount);
		txtIntroduction = (TextView) findViewById(R.id.hhd_txtintroduction);
	}
	
	private void setListener() {
		findViewById(R.id.hhd_btnreturn).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				back();
			}
		});
		
		findViewById(R.id.hhd_boxappoint).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				back();
			}
		});
		
		
		findViewById(R.id.hhd_boxdoctor).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ChooseADoctor.class);
				// ChooseADoctor receives the same id string this screen was opened with.
				intent.putExtra("hospitalId", hospitalId);
				
				startActivity(intent);
			}
		});
	}
	
	private void initData() {
		hospitalId = getIntent().getStringExtra("hospitalId");
		
		doWork();
	}

	@Override
	public void doWork() {
		HttpItemDownLoad(new HttpItem.OnDownLoadListener<HospitalInfo>() {
			@Override
			public void onSuccess(MessageBag<HospitalInfo> msgBag) {
				hospitalInfo = msgBag.item;
				
				imageLoader.displayImage(hospitalInfo.hospitalImgUrl, imgPhoto, getLargeOptions());
				txtName.setText(hospitalInfo.name);
				txtGrade.setText(hospitalInfo.grade);
				txtAddress.setText(hospitalInfo.address);
				// registerCount is an int; turning it into a String keeps setText from reading it
				// as a string resource id.
				txtRegisterCount.setText(Integer.toString(hospitalInfo.registerCount));
				txtIntroduction.setText(hospitalInfo.introduction);
			}
			@Override
			public MessageBag<HospitalInfo> onStart() {
				return HospitalInfoDao.getInstance().getHospitalInfo(hospitalId);
			}
		});
	}
	
}
