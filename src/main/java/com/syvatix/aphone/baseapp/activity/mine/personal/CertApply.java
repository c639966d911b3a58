/*
 * Real-name certification form: on open it loads any saved certificate data into the fields, then
 * the user picks front and back ID photos through AddPhoto, and the filled form is checked and
 * submitted. A single field, mDoWork, selects what doWork() runs, so it is set right before each
 * doWork() call. The pickingOn flag, set when an image view is tapped, decides which photo slot
 * setPicture fills when the result comes back through onActivityResult and cropPhoto. A successful
 * submit sets RESULT_OK and closes the page.
 */
package com.syvatix.aphone.baseapp.activity.mine.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.AddPhoto;
import com.syvatix.aphone.baseapp.activity.common.IPhotoActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.user.User;
import com.syvatix.aphone.baseapp.model.mine.UserCertInfo;
import com.syvatix.aphone.baseapp.net.HttpItem;

/**
 * 实名认证申请：真实姓名、身份证号、联系电话、身份证正反面照片。
 * 读"certStatus"(0 未认证, 1 已认证, 2 审核中)，提交成功后以RESULT_OK返回。
 */
public class CertApply extends ThreadActivity implements IPhotoActivity {

	/**
	 * The two jobs doWork() can run, chosen by the switch on mDoWork.
	 */
	private enum DoWork {
		LOAD, SUBMIT
	}

	private EditText edtRealName, edtIdCard, edtPhone;
	private ImageView imgIdCardOn, imgIdCardBack;
	private TextView txtCertMsg;

	private DoWork mDoWork;
	/**
	 * Taken from the intent and 0 when absent; it is only used to decide whether the review
	 * message is shown after loading.
	 */
	private int certStatus;
	/** 正在选的照片：true 正面，false 反面 */
	private boolean pickingOn;
	/**
	 * Local file paths of the chosen photos; an empty string means not chosen yet, which blocks
	 * submit.
	 */
	private String idCardOnPath = "", idCardBackPath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cert_apply);
		initView();
		setListener();

		// Read before doWork(), because the load callback compares certStatus.
		certStatus = getIntent().getIntExtra("certStatus", 0);
		mDoWork = DoWork.LOAD;
		doWork();
	}

	private void initView() {
		edtRealName = (EditText) findViewById(R.id.edt_realname);
		edtIdCard = (EditText) findViewById(R.id.edt_idcard);
		edtPhone = (EditText) findViewById(R.id.edt_phone);
		imgIdCardOn = (ImageView) findViewById(R.id.img_idcardon);
		imgIdCardBack = (ImageView) findViewById(R.id.img_idcardback);
		txtCertMsg = (TextView) findViewById(R.id.txt_certmsg);
	}

	private void setListener() {
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		imgIdCardOn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickingOn = true;
				AddPhoto.take(CertApply.this, true);
			}
		});
		imgIdCardBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickingOn = false;
				AddPhoto.take(CertApply.this, true);
			}
		});
		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (edtRealName.getText().toString().trim().equals("")) {
					toastMessage("请输入真实姓名");
				} else if (!edtIdCard.getText().toString().trim().matches("\\d{17}[\\dXx]")) {
					toastMessage("请输入正确的18位身份证号");
				} else if (idCardOnPath.equals("") || idCardBackPath.equals("")) {
					toastMessage("请上传身份证正反面照片");
				} else {
					mDoWork = DoWork.SUBMIT;
					doWork();
				}
			}
		});
	}

	@Override
	public void doWork() {
		switch (mDoWork) {
		case LOAD:
			// 已填过的资料(审核中或未通过时)带出来，并显示审核说明
			HttpItemDownLoad(new HttpItem.OnDownLoadListener<UserCertInfo>() {
				@Override
				public MessageBag<UserCertInfo> onStart() {
					return new User().getCertInfo();
				}

				@Override
				public void onSuccess(MessageBag<UserCertInfo> msgBag) {
					UserCertInfo info = msgBag.item;
					edtRealName.setText(info.realName);
					edtIdCard.setText(info.idCardCode);
					edtPhone.setText(info.phone);
					// The message row stays hidden when certStatus is 0 (not yet certified) or
					// certMsg is empty; otherwise it shows as "certInfo: certMsg".
					if (certStatus != 0 && !info.certMsg.equals("")) {
						txtCertMsg.setVisibility(View.VISIBLE);
						txtCertMsg.setText(info.certInfo + ": " + info.certMsg);
					}
				}
			});
			break;
		case SUBMIT:
			HttpItemDownLoad(new HttpItem.OnDownLoadListener<Object>() {
				@Override
				public MessageBag<Object> onStart() {
					// The same trimmed texts that passed the submit check are sent, with both
					// photo paths.
					return new User().applyCert(edtRealName.getText().toString().trim(),
							edtIdCard.getText().toString().trim(), edtPhone.getText().toString().trim(),
							idCardOnPath, idCardBackPath);
				}

				@Override
				public void onSuccess(MessageBag<Object> msgBag) {
					toastMessage("认证资料已提交，请等待审核");
					// Only this path sets RESULT_OK.
					setResult(RESULT_OK);
					finish();
				}
			});
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only these two request codes are forwarded to cropPhoto; any other code, or a result
		// other than RESULT_OK, is ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 21001:
			case 21002:
				cropPhoto(data, requestCode);
				break;
			}
		}
	}

	@Override
	public void cropPhoto(Intent data, int requestCode) {
		AddPhoto.GetImage(this, data, requestCode, 0, 1);
	}

	@Override
	public void setPicture(Intent data) {
		String path = data.getStringExtra("imagePath");
		// pickingOn still holds the slot chosen at the last tap; tapping the other image before
		// the result arrives switches which slot is filled.
		if (pickingOn) {
			idCardOnPath = path;
			imageLoader.displayImage("file://" + path, imgIdCardOn, imageOptions);
		} else {
			idCardBackPath = path;
			imageLoader.displayImage("file://" + path, imgIdCardBack, imageOptions);
		}
	}
}
