/*
 * Feedback form with text, a phone number prefilled from UserInfo, and up to MAX_PICTURES images.
 * Picked images come back through onActivityResult, cropPhoto and setPicture, and each becomes an
 * AffixInfo in listAffix plus a thumbnail in boxPics; tapping a thumbnail removes both. doWork
 * copies the form values and the list, then queues one HttpItem whose get() sends them through
 * Mine.opinionFeedBack and whose update() reports the result, finishing the page on success.
 */
package com.syvatix.aphone.baseapp.activity.mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.AddPhoto;
import com.syvatix.aphone.baseapp.activity.common.IPhotoActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.mine.Mine;
import com.syvatix.aphone.baseapp.model.common.AffixInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.DensityUtil;
import com.syvatix.aphone.baseapp.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈：内容、手机号和最多4张图片
 */
public class Feedback extends ThreadActivity implements IPhotoActivity {

	/**
	 * The add button is hidden once listAffix reaches this count, so no more than four pictures
	 * can be picked through it.
	 */
	private static final int MAX_PICTURES = 4;

	private EditText edtContent;// 反馈内容
	private EditText edtMobile;// 手机号
	private LinearLayout boxPics;// 选好的图片
	private ImageView imgAdd;// 添加图片
	/**
	 * Kept in step with the thumbnails in boxPics: each entry and its view are added and removed
	 * together.
	 */
	private List<AffixInfo> listAffix = new ArrayList<AffixInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_back);
		edtContent = (EditText) findViewById(R.id.edt_content);
		edtMobile = (EditText) findViewById(R.id.edt_phonenum);
		boxPics = (LinearLayout) findViewById(R.id.box_pics);
		imgAdd = (ImageView) findViewById(R.id.img_add);
		edtMobile.setText(UserInfo.getMobile());
		findViewById(R.id.btn_return).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		imgAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AddPhoto.take(Feedback.this, true);
			}
		});
		findViewById(R.id.txt_submit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the content is required; the phone and the pictures may be empty.
				if (StrUtil.isEmpty(edtContent.getText().toString().trim())) {
					toastMessage("请填写反馈内容");
				} else {
					doWork();
				}
			}
		});
	}

	@Override
	public void cropPhoto(Intent data, int requestCode) {
		AddPhoto.GetImage(this, data, requestCode, 0, 1);
	}

	/**
	 * 加一张选好的图片；点图片删除它
	 */
	@Override
	public void setPicture(Intent data) {
		final AffixInfo affix = new AffixInfo(-1, data.getStringExtra("imagePath"));
		listAffix.add(affix);
		final ImageView img = new ImageView(this);
		// Square 64dp thumbnails with a 6dp gap on the right, converted to pixels for the layout
		// params.
		int size = DensityUtil.dip2px(64);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
		lp.rightMargin = DensityUtil.dip2px(6);
		img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		img.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removing any picture brings the add button back, since the count is now below
				// the limit.
				listAffix.remove(affix);
				boxPics.removeView(img);
				imgAdd.setVisibility(View.VISIBLE);
			}
		});
		boxPics.addView(img, lp);
		imageLoader.displayImage("file://" + affix.path, img, imageOptions);
		// E.g. after the fourth picture the size is 4, which is not below 4, so the add button is
		// hidden.
		imgAdd.setVisibility(listAffix.size() < MAX_PICTURES ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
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
	public void doWork() {
		showProgressDialog("...");
		final String mobile = edtMobile.getText().toString().trim();
		final String content = edtContent.getText().toString().trim();
		// A copy, so changes to listAffix while the request runs do not change what get() sends.
		final List<AffixInfo> pictures = new ArrayList<AffixInfo>(listAffix);
		final HttpItem<String> item = new HttpItem<String>();
		item.callback = new HttpCallback() {
			@Override
			public MessageBag get() {
				return Mine.getInstance().opinionFeedBack(mobile, content, pictures);
			}

			@Override
			public void update() {
				updateProgressDialog();
				// On failure the page stays open with the form intact, so the user can submit
				// again.
				if (!item.msgBag.isOk) {
					tipMessage(item.msgBag);
				} else {
					toastMessage("感谢您的反馈！");
					finish();
				}
			}
		};
		mHttpQueue.download(item);
	}
}
