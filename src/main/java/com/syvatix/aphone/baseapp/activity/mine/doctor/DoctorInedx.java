/*
 * Shows a doctor's home page: it loads the doctor's profile and counts through the activity's HTTP
 * queue and fills the header views with them. onCreate runs initView, setListener and initData in
 * that order, and initData starts the single load through doWork. Each box on the page opens
 * another screen, and some of them pass identifiers read from the shared info field. On a failed
 * load the message is shown and the views keep what they had.
 */
package com.syvatix.aphone.baseapp.activity.mine.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.ShowUrlInWebView;
import com.syvatix.aphone.baseapp.activity.mine.personal.MyIntegral;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.mine.Doctor;
import com.syvatix.aphone.baseapp.model.common.DoctorInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;

/**
 * 医生的首页
 */
public class DoctorInedx extends ThreadActivity {
	/**
	 * Set to this activity at the end of initView; the click listeners use it as the Intent
	 * context.
	 */
	private Activity mActivity;
	private DoWork mDoWork;

	private ImageButton btnReturn;//返回键
	private ImageView imgAvatar;//头像
	private TextView txtUserName;//用户名
	private TextView txtPost;//职称
	private TextView txtSignature;//医院及科室
    private LinearLayout boxPrestige;//积分盒子
    private TextView txtIntegral;
    private LinearLayout boxFans;//粉丝盒子
    private TextView txtFansCount;//粉丝数量
    private LinearLayout boxRegister;//挂号盒子
    private TextView txtRegistercount;//挂号数
    private LinearLayout boxInterrogation;//问诊盒子
    private TextView txtInterrogationcount;//问诊数
    private TextView txtMessageCorner;//留言角标
    private LinearLayout boxPatientRecord;//病人档案
    private LinearLayout boxRaiders;

	/**
	 * Never null: initData puts a blank DoctorInfo here before the load, and only a successful
	 * load replaces it. A click on the fans or patient box before that sends the blank object's
	 * ids.
	 */
	private DoctorInfo info;
	
	private enum DoWork {
	    LOAD,
	    GETSERVICE
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_index);
		initView();
		setListener();
		initData();
	}

	private void initView() {
		btnReturn = (ImageButton) findViewById(R.id.btn_return);
		boxPrestige=(LinearLayout)findViewById(R.id.box_prestige);
		imgAvatar = (ImageView) findViewById(R.id.img_avatar);
		txtUserName = (TextView) findViewById(R.id.txt_username);
        txtPost = (TextView) findViewById(R.id.txt_post);
        txtSignature = (TextView) findViewById(R.id.txt_signature);
        txtIntegral = (TextView) findViewById(R.id.txt_jf);
        boxPrestige = (LinearLayout) findViewById(R.id.box_prestige);
        boxFans = (LinearLayout) findViewById(R.id.box_fans);
        txtRegistercount = (TextView) findViewById(R.id.txt_registercount);
        txtInterrogationcount = (TextView) findViewById(R.id.txt_interrogationcount);
        txtFansCount = (TextView) findViewById(R.id.txt_fans);
        boxRegister = (LinearLayout) findViewById(R.id.box_register);
        boxInterrogation = (LinearLayout) findViewById(R.id.box_light_interrogation);
        txtMessageCorner = (TextView) findViewById(R.id.txt_messagecorner);
        boxPatientRecord = (LinearLayout) findViewById(R.id.box_archives);
        boxRaiders = (LinearLayout) findViewById(R.id.box_raiders);
		mActivity = this;
	}

	private void setListener() {
		btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              back();
            }
        });
		boxPrestige.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Intent intent=new Intent(DoctorInedx.this,MyIntegral.class);
               startActivity(intent);
            }
        });
		boxFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The fans list reads this extra back with getStringExtra("doctorId") and sends it
              // with every page request.
              Intent intent=new Intent(mActivity,FansList.class);
              intent.putExtra("doctorId", info.doctorId);
              startActivity(intent);
            }
        });
		boxRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity,RegisterList.class));
            }
        });
		boxInterrogation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity,InterrogationList.class));
            }
        });
		boxPatientRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The patient list gets doctorUserId, a different field from the doctorId handed
                // to the fans list.
                Intent intent=new Intent(mActivity,PatientList.class);
                intent.putExtra("doctorUserId", info.doctorUserId);
                startActivity(intent);
            }
        });
		boxRaiders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mActivity,ShowUrlInWebView.class);
                // The shared web view screen is opened with kind 2; how it uses that value is
                // decided inside ShowUrlInWebView.
                intent.putExtra("kind", 2);
                startActivity(intent);
            }
        });
	}

	private void initData() {
		// Installs the blank object before doWork so the listeners never see a null info.
		info=new DoctorInfo();
		doWork();
	}
    private void bindViewByInfo() {
        // Copies the loaded info into the header. The numeric counts become text by joining them
        // with "", and the avatar is drawn through the inherited image loader.
        this.imageLoader.displayImage(info.upyunUrl, imgAvatar,
                this.getImageAvatarOptions(200));
        txtUserName.setText(info.realName);
        txtPost.setText(info.doctorRank);
        // Hospital and hdcName are joined with two spaces, so hospital "A" and hdcName "B" show as
        // "A  B".
        txtSignature.setText(info.hospital+"  "+info.hdcName);
        txtIntegral.setText(info.prestige+"");
        txtRegistercount.setText(info.registerCount+"");
        txtInterrogationcount.setText(info.diagnosisCount+"");
        txtFansCount.setText(info.fansCount+"");
        // Only the value 1 shows the message corner badge; 0 or any other value hides it with
        // GONE, so it takes no layout space.
        if(info.haveDiagnosis==1){
            txtMessageCorner.setVisibility(View.VISIBLE);
        }else{
            txtMessageCorner.setVisibility(View.GONE);
        }
    }
	@Override
	public void doWork() {
        // The dialog opened here is handled again by updateProgressDialog in the callback, on
        // success and on failure alike.
        this.showProgressDialog("...");

        HttpItem item=new HttpItem<DoctorInfo>();
        // get() supplies the MessageBag for this request, and update() reads the result from
        // item.msgBag.
        item.callback=new HttpCallback() {
            @Override
            public void update() {
                updateProgressDialog();
                // On failure the message is shown and info is left as it was.
                if(!item.msgBag.isOk){
                    tipMessage(item.msgBag);
                    return;
                }else{
                    // The bag's item is cast to DoctorInfo and becomes the shared info that the
                    // listeners read.
                    info=(DoctorInfo)item.msgBag.item;
                    bindViewByInfo();
                }
            }
            
            @Override
            public MessageBag get() {
                return Doctor.getInstance().getDoctorInfo();
            }
        };
        mHttpQueue.download(item);
	}
}
