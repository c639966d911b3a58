/*
 * Loads one service by the "serviceId" extra, shows its doctor details and three rating bars, and
 * posts the user's written evaluation together with the ratings. doWork reads mDoWork to pick LOAD
 * (Mine.commentLoad) or PUBLISH (Mine.addAppraise), and queues each as an HttpItem whose update
 * callback closes the progress dialog and then reports the error or handles the result. listEvalue
 * is filled from the loaded info and then shared: the rating listeners write into its entries by
 * code (22001 service, 22002 effect, 22003 recommendation), checkData validates them and PUBLISH
 * sends them.
 */
package com.syvatix.aphone.baseapp.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.mine.Mine;
import com.syvatix.aphone.baseapp.model.common.EvaluateInfo;
import com.syvatix.aphone.baseapp.model.mine.MyServiceInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

public class PublishEvaluate extends ThreadActivity {
	private ImageButton btnReturn;
	private ImageView imgAvatar;
	private TextView txtDoctorName;
	private TextView txtDepartment;
	private TextView txtPost;
	private TextView txtTime;
	private TextView txtDescribe;
	private EditText edtEvaluate;
	private TextView txtTypeName1;
	private TextView txtTypeName2;
	private TextView txtTypeName3;
	private RatingBar ratingService;
	private RatingBar ratingEffect;
	private RatingBar ratingRecommend;
	private TextView txtPublish;
	/**
	 * Set only from the loaded info, so a publish made before the load succeeds sends an empty
	 * doctor id.
	 */
	private String doctorId="";
	private String serviceId = "";
	private List<EvaluateInfo> listEvalue;
	private DoWork mDoWork;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_evaluate);
		initView();
		// Listeners are attached before initData creates listEvalue; they read it only when fired,
		// by which time onCreate has finished.
		setListener();
		initData();
	}
	private void initView(){
		btnReturn=(ImageButton)findViewById(R.id.btn_return);
		imgAvatar=(ImageView)findViewById(R.id.img_avatar);
		txtDoctorName=(TextView)findViewById(R.id.txt_doctorname);
		txtDepartment=(TextView)findViewById(R.id.txt_department);
		txtPost=(TextView)findViewById(R.id.txt_post);
		txtTime=(TextView)findViewById(R.id.txt_time);
		txtDescribe=(TextView)findViewById(R.id.txt_describe);
		edtEvaluate=(EditText)findViewById(R.id.edt_evaluate);
		txtTypeName1=(TextView)findViewById(R.id.txt_typename1);
		txtTypeName2=(TextView)findViewById(R.id.txt_typename2);
		txtTypeName3=(TextView)findViewById(R.id.txt_typename3);
		ratingService=(RatingBar)findViewById(R.id.rating_service);
		ratingEffect=(RatingBar)findViewById(R.id.rating_effect);
		ratingRecommend=(RatingBar)findViewById(R.id.rating_recommend);
		txtPublish=(TextView)findViewById(R.id.txt_publish);
	}
	private void setListener(){
		btnReturn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back();
			}
		});
		txtPublish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (checkData()) {
					mDoWork=DoWork.PUBLISH;
					doWork();
				}
			}
		});
		ratingService.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// The rating is truncated into each entry carrying this code, so 3.5 stars stores
				// 3; if no loaded entry has the code, the rating is dropped.
				for (int i = 0; i < listEvalue.size(); i++) {
					if (listEvalue.get(i).code==22001) {
						listEvalue.get(i).value=(int)rating;
					}
				}
			}
		});
		ratingEffect.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				for (int i = 0; i < listEvalue.size(); i++) {
					if (listEvalue.get(i).code==22002) {
						listEvalue.get(i).value=(int) rating;
					}
				}
			}
		});
		ratingRecommend.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				for (int i = 0; i < listEvalue.size(); i++) {
					if (listEvalue.get(i).code==22003) {
						listEvalue.get(i).value=(int)rating;
					}
				}
			}
		});
	}
	private void initData(){
		serviceId=getIntent().getStringExtra("serviceId");
		listEvalue=new ArrayList<EvaluateInfo>();
		mDoWork = DoWork.LOAD;
		doWork();
	}
	private void bindViewByInfo(MyServiceInfo info) {
		doctorId=info.doctorId;
		imageLoader.displayImage(info.upyunUrl, imgAvatar, getImageAvatarOptions(200));
		txtDoctorName.setText(info.doctorName);
		txtDepartment.setText(info.hdcName);
		txtPost.setText(info.doctorRank);
		txtTime.setText(info.dateString);
		txtDescribe.setText(info.content);
		// The rating entries come from the server, while the three labels are fixed text that the
		// entries do not supply.
		listEvalue.addAll(info.listEvaluate);
		txtTypeName1.setText("服务态度");
		txtTypeName2.setText("治疗效果");
		txtTypeName3.setText("总推荐度");

	}
	private boolean checkData(){
		// Text is required first; then the first entry found with value 0 stops the publish, and a
		// zero entry whose code is neither 22001 nor 22002 gets the recommendation message. With
		// an empty listEvalue, only the text is checked.
		if (!StrUtil.isEmpty(edtEvaluate.getText().toString())) {
			for (int i = 0; i < listEvalue.size(); i++) {
				if (listEvalue.get(i).value==0) {
					if (listEvalue.get(i).code==22001) {
						toastMessage("服务态度评价不能为0星！");
						return false;
					}
					if (listEvalue.get(i).code==22002) {
						toastMessage("治疗效果评价不能为0星！");
						return false;
					}else {
						toastMessage("总推荐度评价不能为0星！");
						return false;
					}
				}
			}
		}else {
			toastMessage("请填写评价内容!");
			return false;
		}
		return true;
	}
	@Override
	public void doWork() {
		// The dialog is opened here for both requests, and each update callback calls
		// updateProgressDialog before looking at the result.
		showProgressDialog("...");
		// Typed for MyServiceInfo, but the PUBLISH branch only reads isOk from its result.
		final HttpItem<MyServiceInfo> item = new HttpItem<MyServiceInfo>();
		switch (mDoWork) {
		case LOAD:
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						// LOAD's result item is cast to MyServiceInfo, which bindViewByInfo uses
						// to fill the views and listEvalue.
						bindViewByInfo((MyServiceInfo) item.msgBag.item);
					}
				}

				@Override
				public MessageBag get() {
					return Mine.getInstance().commentLoad(serviceId);
				}
			};
			mHttpQueue.download(item);
			break;
		case PUBLISH:
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						toastMessage("评价成功!");
						// A successful publish closes the screen.
						back();
					}
				}

				@Override
				public MessageBag get() {
					// The text and ratings are read when the request runs, not when the button was
					// tapped.
					return Mine.getInstance().addAppraise(doctorId, serviceId, edtEvaluate.getText().toString(), listEvalue);
				}
			};
			mHttpQueue.download(item);
			break;
		}		
	}
	private enum DoWork{
		LOAD,PUBLISH
	}
}
