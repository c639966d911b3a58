/*
 * Read-only view of the user's certification: on open it fetches the certificate info once through
 * User.getCertInfo and fills the status, name, ID number, phone and both ID photos from the
 * result. The review message row is only made visible when certMsg is non-empty, and the photos
 * load from the returned URLs with the shared image options.
 */
package com.syvatix.aphone.baseapp.activity.mine.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.user.User;
import com.syvatix.aphone.baseapp.model.mine.UserCertInfo;
import com.syvatix.aphone.baseapp.net.HttpItem;

/**
 * 查看个人认证：状态、审核说明、姓名、身份证号、联系电话、身份证照片
 */
public class CertResult extends ThreadActivity {

	private TextView txtCertInfo, txtCertMsg, txtRealName, txtIdCard, txtPhone;
	private ImageView imgIdCardOn, imgIdCardBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cert_result);

		txtCertInfo = (TextView) findViewById(R.id.txt_certinfo);
		txtCertMsg = (TextView) findViewById(R.id.txt_certmsg);
		txtRealName = (TextView) findViewById(R.id.txt_realname);
		txtIdCard = (TextView) findViewById(R.id.txt_idcard);
		txtPhone = (TextView) findViewById(R.id.txt_phone);
		imgIdCardOn = (ImageView) findViewById(R.id.img_idcardon);
		imgIdCardBack = (ImageView) findViewById(R.id.img_idcardback);
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		// Called after all views are found, because onSuccess writes into them.
		doWork();
	}

	@Override
	public void doWork() {
		HttpItemDownLoad(new HttpItem.OnDownLoadListener<UserCertInfo>() {
			@Override
			public MessageBag<UserCertInfo> onStart() {
				return new User().getCertInfo();
			}

			@Override
			public void onSuccess(MessageBag<UserCertInfo> msgBag) {
				UserCertInfo info = msgBag.item;
				txtCertInfo.setText(info.certInfo);
				// With an empty certMsg the row keeps the visibility set in the layout; nothing
				// here hides it.
				if (!info.certMsg.equals("")) {
					txtCertMsg.setVisibility(View.VISIBLE);
					txtCertMsg.setText(info.certMsg);
				}
				txtRealName.setText(info.realName);
				txtIdCard.setText(info.idCardCode);
				txtPhone.setText(info.phone);
				imageLoader.displayImage(info.idCardOnUrl, imgIdCardOn, imageOptions);
				imageLoader.displayImage(info.idCardBackUrl, imgIdCardBack, imageOptions);
			}
		});
	}
}
