/*
 * Shows the details of one service record fetched by id. onCreate binds the views, wires the
 * listeners and creates the grid adapter, and each onResume starts a DATALOAD request whose
 * callback replaces info, fills the screen and refreshes the image grid. The grid adapter and the
 * click listeners all read the current info rather than a copy, so each successful load changes
 * what they use. Tapping a grid image opens a dialog with a ViewPager over the same URL list, plus
 * a row of dots that a page listener keeps in step with the pager; tapping a page image closes
 * that dialog.
 */
package com.syvatix.aphone.baseapp.activity.mine.appointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.PublishEvaluate;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.MyGridView;
import com.syvatix.aphone.baseapp.dao.mine.Mine;
import com.syvatix.aphone.baseapp.model.mine.MyServiceInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.DensityUtil;
import com.syvatix.aphone.baseapp.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

public class AppointmentDetails extends ThreadActivity {
	private ImageButton btnReturn;
	private LinearLayout boxDoctor;
	private ImageView imgAvatar;
	private TextView txtDoctorName;
	private TextView txtPost;
	private TextView txtCertStatus;
	private TextView txtDoctorHospital;
	private TextView txtDoctorDepartment;
	private LinearLayout boxHospital;
	private ImageView imgHospital;
	private TextView txtHospital;
	private TextView txtGrade;
	private ImageView imgGrade;
	private TextView txtHospitalAddress;
	private LinearLayout boxDepartment;
	private View viewSpline;
	private TextView txtDepartment;
	private TextView txtRealName;
	private ImageView imgSex;
	private TextView txtAge;
	private TextView txtTime;
	private TextView txtDisease;
	private MyGridView gridView;
	private TextView txtDescribe;
	private LinearLayout boxHospitalNavigation;
	private TextView txtNavigationAddress;
	private TextView txtComment;
	private LinearLayout boxComment;
	private TextView txtHint;
	private TextView txtCommentTime;
	private LinearLayout boxType1;
	private LinearLayout boxType2;
	private LinearLayout boxType3;
	private TextView txtTypeName1;
	private TextView txtTypeName2;
	private TextView txtTypeName3;
	private LinearLayout boxStar1;
	private LinearLayout boxStar2;
	private LinearLayout boxStar3;
	private TextView txtCommentContent;

	/**
	 * Set from the launching intent in initData and sent to Mine as the request id on every load.
	 */
	private String serviceId = "";
	/**
	 * Replaced whole by each successful load; the placeholder made in initView keeps it non-null
	 * until the first response arrives.
	 */
	private MyServiceInfo info;
	private GridAdapter adapter;

	// ---------------------dialog---------------------------
	private ViewGroup group;
	/**
	 * These dialog fields are overwritten on every dialogPicture call, and imageViews must match
	 * the page count of the pager currently shown, because GuidePageChangeListener indexes it by
	 * page position.
	 */
	private ViewPager viewPager;
	private ArrayList<View> pageViews;
	/**
	 * Reused as a temporary in the indicator loop of dialogPicture, so it ends up holding the last
	 * dot created.
	 */
	private ImageView imageView;
	private ImageView[] imageViews;
	// ---------------------dialog---------------------------

	private Activity mActivity;

	/**
	 * Chooses which request doWork builds, so it must be assigned before each doWork call.
	 */
	private DoWork mDoWork;

	/**
	 * initView must run first because setListener dereferences the view fields and initData builds
	 * the adapter from mActivity, which initView sets.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.appointment_details);

		initView();
		setListener();
		initData();
	}

	private void initView() {
		btnReturn = (ImageButton) findViewById(R.id.btn_return);
		boxDoctor = (LinearLayout) findViewById(R.id.box_doctor);
		imgAvatar = (ImageView) findViewById(R.id.img_doctoravatar);
		txtDoctorName = (TextView) findViewById(R.id.txt_doctorname);
		txtPost = (TextView) findViewById(R.id.txt_post);
		txtCertStatus = (TextView) findViewById(R.id.txt_certstatus);
		txtDoctorHospital = (TextView) findViewById(R.id.txt_hospitalname);
		txtDoctorDepartment = (TextView) findViewById(R.id.txt_department);
		boxHospital = (LinearLayout) findViewById(R.id.box_hospital);
		imgHospital = (ImageView) findViewById(R.id.img_hospitalavatar);
		txtHospital = (TextView) findViewById(R.id.txt_hospital_hospitalname);
		txtGrade = (TextView) findViewById(R.id.txt_hospitalgrade);
		imgGrade = (ImageView) findViewById(R.id.img_pichospitalgrade);
		txtHospitalAddress = (TextView) findViewById(R.id.txt_address);
		boxDepartment = (LinearLayout) findViewById(R.id.box_department);
		viewSpline = findViewById(R.id.departmentspline);
		txtDepartment = (TextView) findViewById(R.id.txt_detailsdepartment);
		txtRealName = (TextView) findViewById(R.id.txt_patientname);
		imgSex = (ImageView) findViewById(R.id.img_sex);
		txtAge = (TextView) findViewById(R.id.txt_age);
		txtTime = (TextView) findViewById(R.id.txt_date);
		txtDisease = (TextView) findViewById(R.id.txt_disease);
		gridView = (MyGridView) findViewById(R.id.gv_imgdisease);
		txtDescribe = (TextView) findViewById(R.id.txt_diseasedescribe);
		boxHospitalNavigation = (LinearLayout) findViewById(R.id.box_hospitalnavigation);
		txtNavigationAddress = (TextView) findViewById(R.id.txt_navigationaddress);
		txtComment = (TextView) findViewById(R.id.txt_comment);
		boxComment = (LinearLayout) findViewById(R.id.box_evaluate);
		txtHint = (TextView) findViewById(R.id.txt_hint);
		txtCommentTime = (TextView) findViewById(R.id.txt_commenttime);
		boxType1 = (LinearLayout) findViewById(R.id.box_type1);
		boxType2 = (LinearLayout) findViewById(R.id.box_type2);
		boxType3 = (LinearLayout) findViewById(R.id.box_type3);
		txtTypeName1 = (TextView) findViewById(R.id.txt_typename1);
		txtTypeName2 = (TextView) findViewById(R.id.txt_typename2);
		txtTypeName3 = (TextView) findViewById(R.id.txt_typename3);
		boxStar1 = (LinearLayout) findViewById(R.id.box_star1);
		boxStar2 = (LinearLayout) findViewById(R.id.box_star2);
		boxStar3 = (LinearLayout) findViewById(R.id.box_star3);
		txtCommentContent = (TextView) findViewById(R.id.txt_commentcontent);

		mActivity = this;
		info = new MyServiceInfo();
	}

	private void setListener() {
		btnReturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});
		// Sends info.serviceId from the loaded record, not the serviceId field taken from the
		// intent.
		txtComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, PublishEvaluate.class);
				intent.putExtra("serviceId", info.serviceId);
				startActivity(intent);

			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position indexes info.upyunUrlList, the same list GridAdapter shows, so the
				// dialog opens at the tapped image.
				dialogPicture(info.upyunUrlList, position);

			}
		});
	}

	private void initData() {
		// getStringExtra returns null when the extra is absent, replacing the empty default, and
		// that value is what later goes to getRegisterDetails.
		serviceId = getIntent().getStringExtra("serviceId");
		adapter = new GridAdapter(mActivity);
		gridView.setAdapter(adapter);

	}

	/**
	 * Reloads on every resume, so returning from PublishEvaluate or any other screen fetches the
	 * record again and rebinds the views.
	 */
	@Override
	public void onResume() {
		super.onResume();

		mDoWork = DoWork.DATALOAD;
		doWork();
	}

	/**
	 * A non-empty doctorId selects the doctor layout; otherwise the hospital and department boxes
	 * are shown, and upyunUrl fills the hospital image instead of the avatar.
	 */
	private void bindViewByInfo() {

		if (!StrUtil.isEmpty(info.doctorId)) {
			boxDoctor.setVisibility(View.VISIBLE);
			boxHospital.setVisibility(View.GONE);
			boxDepartment.setVisibility(View.GONE);

			imageLoader.displayImage(info.upyunUrl, imgAvatar, getImageAvatarOptions(200));
			txtDoctorName.setText(info.doctorName);
			txtPost.setText(info.doctorRank);
			txtDoctorHospital.setText(info.hospital);
			txtDoctorDepartment.setText(info.hdcName);
			// certInfo must be non-null whenever a doctor is present, and the badge appears only
			// on an exact match with this label.
			if (info.certInfo.equals("已认证")) {
				txtCertStatus.setVisibility(View.VISIBLE);
				txtCertStatus.setText("已认证");
			} else {
				txtCertStatus.setVisibility(View.GONE);
			}

		} else {
			boxDoctor.setVisibility(View.GONE);
			boxHospital.setVisibility(View.VISIBLE);
			boxDepartment.setVisibility(View.VISIBLE);
			imageLoader.displayImage(info.upyunUrl, imgHospital, getLargeOptions());
			txtHospital.setText(info.hospital);
			imageLoader.displayImage(info.gradeUrl, imgGrade, getLargeOptions());
			txtGrade.setText(info.grade);
			txtHospitalAddress.setText(info.hospitalAdress);
			txtDepartment.setText(info.hdcName);
		}
		txtRealName.setText(info.realName);
		if (info.sex)
			imgSex.setImageResource(R.drawable.nan);
		else
			imgSex.setImageResource(R.drawable.nv);
		// The age is concatenated with a fixed suffix, so an age of 30 shows as "30" followed by
		// that suffix.
		txtAge.setText(info.age + "岁");
		txtTime.setText(info.serviceTime);
		txtDisease.setText(info.description);
		txtDescribe.setText(info.content);
		// Status 3 shows only the evaluate button and status 4 shows only the saved evaluation.
		// Every other status shows the navigation box and hides the button and the evaluation.
		if (info.status == 3) {
			boxHospitalNavigation.setVisibility(View.GONE);
			txtComment.setVisibility(View.VISIBLE);
			boxComment.setVisibility(View.GONE);
		} else if (info.status == 4) {
			boxHospitalNavigation.setVisibility(View.GONE);
			txtComment.setVisibility(View.GONE);
			boxComment.setVisibility(View.VISIBLE);
			txtHint.setText("我的评价");
			txtCommentTime.setText(info.dateString);
			txtCommentContent.setText(info.evaluateContent);
			txtTypeName1.setText("服务态度");
			txtTypeName2.setText("治疗效果");
			txtTypeName3.setText("总推荐度");
			// data is reloaded on every resume, so clear stars from the previous load
			boxStar1.removeAllViews();
			boxStar2.removeAllViews();
			boxStar3.removeAllViews();
			// Each entry's code chooses a row and its value gives the number of star images: code
			// 22002 with value 4 adds four stars to the second row. Unknown codes are skipped, and
			// a repeated code appends more stars to the same row.
			for (int i = 0; i < info.listEvaluate.size(); i++) {
				if (info.listEvaluate.get(i).code == 22001) {
					// A value of zero or below adds no stars.
					for (int j = 0; j < info.listEvaluate.get(i).value; j++) {
						ImageView imgStar = new ImageView(mActivity);
						boxStar1.addView(imgStar);
						imgStar.setImageResource(R.drawable.room_unselect);
					}
				} else if (info.listEvaluate.get(i).code == 22002) {
					for (int j = 0; j < info.listEvaluate.get(i).value; j++) {
						ImageView imgStar = new ImageView(mActivity);
						boxStar2.addView(imgStar);
						imgStar.setImageResource(R.drawable.room_unselect);
					}
				} else if (info.listEvaluate.get(i).code == 22003) {
					for (int j = 0; j < info.listEvaluate.get(i).value; j++) {
						ImageView imgStar = new ImageView(mActivity);
						boxStar3.addView(imgStar);
						imgStar.setImageResource(R.drawable.room_unselect);
					}
				}
			}

		} else {
			boxHospitalNavigation.setVisibility(View.VISIBLE);
			txtComment.setVisibility(View.GONE);
			boxComment.setVisibility(View.GONE);
			txtNavigationAddress.setText(info.hospitalAdress);

		}
	}

	/**
	 * The progress dialog is shown before the request is queued, and the callback's update calls
	 * updateProgressDialog when it runs.
	 */
	@Override
	public void doWork() {
		showProgressDialog("...");

		// Declared final so the anonymous callback can read msgBag from the same item that was
		// queued.
		final HttpItem<MyServiceInfo> item = new HttpItem<MyServiceInfo>();

		switch (mDoWork) {
		case DATALOAD:
			item.callback = new HttpCallback() {
				@Override
				public void update() {
					updateProgressDialog();
					// On failure only a message is shown, so info and the views keep whatever the
					// previous load put there.
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {

						// The cast requires the response item to be a MyServiceInfo.
						info = (MyServiceInfo) item.msgBag.item;
						bindViewByInfo();

						// An empty image list hides the grid entirely instead of leaving an empty
						// area.
						if (info.upyunUrlList.size() == 0)
							gridView.setVisibility(View.GONE);
						else
							gridView.setVisibility(View.VISIBLE);
						// Needed after info is replaced, because GridAdapter reads
						// info.upyunUrlList on every call and holds no list of its own.
						adapter.notifyDataSetChanged();

					}

				}

				@Override
				public MessageBag get() {
					return Mine.getInstance().getRegisterDetails(serviceId);
				}

			};
			mHttpQueue.download(item);

			break;
		}
	}

	/**
	 * Keeps no copy of the data; count, items and views all come from the outer info field at call
	 * time.
	 */
	public class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return info.upyunUrlList.size();
		}

		@Override
		public Object getItem(int position) {
			return info.upyunUrlList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// A row is inflated only when there is no recycled view; a recycled view brings its
			// cached ViewHolder through the tag.
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.forumlist_gridview_item, null);
				holder = new ViewHolder();
				holder.indexitemImg = (ImageView) convertView.findViewById(R.id.check_indexitem_imgone);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			imageLoader.displayImage(info.upyunUrlList.get(position).toString(), holder.indexitemImg, imageOptions);

			return convertView;
		}

		private class ViewHolder {
			ImageView indexitemImg;
		}
	}

	/**
	 * DATALOAD is the only constant, and the switch in doWork handles only that case.
	 */
	private enum DoWork {
		DATALOAD;
	}

	/**
	 * Builds one page layout per URL, then one dot per page with the dot at posion highlighted,
	 * attaches ImagePagerAdapter2 over the same list and shows the result as dialog id 2, which
	 * the page images later close.
	 */
	private void dialogPicture(List<String> affix, int posion) {
		int viewSourceId = R.layout.check_indexitem_pageview;
		LayoutInflater mInflater = LayoutInflater.from(mActivity);
		View dialogView = mInflater.inflate(viewSourceId, null);
		// displayHeight is converted from pixels to dip and reduced by 25; if px2dip returns 640,
		// the height passed to showDialog is 615.
		int height = DensityUtil.px2dip(this.displayHeight) - 25;
		group = (ViewGroup) dialogView.findViewById(R.id.viewGroup);
		viewPager = (ViewPager) dialogView.findViewById(R.id.guidePages2);

		pageViews = new ArrayList<View>();
		for (int i = 0; i < affix.size(); ++i) {
			LinearLayout layout = new LinearLayout(this);
			ViewGroup.LayoutParams ltp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

			imageLoader.displayImage(affix.get(i).toString(), imageView, imageOptions);
			layout.addView(imageView, ltp);
			pageViews.add(layout);
		}

		viewPager.setCurrentItem(posion);

		// The dot array has the same length as pageViews, so there is one dot per URL.
		imageViews = new ImageView[pageViews.size()];
		// Every dot is 10 by 10 with margins of 5 at the sides and 7 on top.
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(10, 10);
		ll.setMargins(5, 7, 5, 0);
		for (int i = 0; i < pageViews.size(); i++) {
			imageView = new ImageView(mActivity);
			imageView.setLayoutParams(ll);
			imageViews[i] = imageView;
			// With four URLs and posion 2, dot 2 gets dyn_ico_10 and dots 0, 1 and 3 get
			// dyn_ico_9.
			if (i == posion) {
				imageViews[i].setBackgroundResource(R.drawable.dyn_ico_10);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.dyn_ico_9);
			}
			group.addView(imageViews[i]);
		}
		PagerAdapter pa = new ImagePagerAdapter2(affix);
		viewPager.setAdapter(pa);
		// Coming after setAdapter, this call has pages to select, so the pager opens at the tapped
		// image.
		viewPager.setCurrentItem(posion);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		showDialog(2, dialogView, height, 0, true, true, false, true);
	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Highlights the dot of the selected page and resets every other dot; with three dots and
		 * arg0 of 1, dot 1 is highlighted and dots 0 and 2 are reset.
		 */
		@Override
		public void onPageSelected(int arg0) {
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[arg0].setBackgroundResource(R.drawable.dyn_ico_10);
				if (arg0 != i) {
					imageViews[i].setBackgroundResource(R.drawable.dyn_ico_9);
				}
			}
		}

	}

	/**
	 * Shares the list passed in rather than copying it, inflating each page only when the pager
	 * asks for that position.
	 */
	private class ImagePagerAdapter2 extends PagerAdapter {

		private List<String> images;
		private LayoutInflater inflater;
		private ImageView imageView;

		ImagePagerAdapter2(List<String> affix) {
			images = affix;
			inflater = getLayoutInflater();
		}

		/**
		 * Removes the page the pager no longer keeps, pairing with the addView in instantiateItem.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// The page is inflated with attachToRoot false and then added to the pager by hand, so
			// it is attached exactly once.
			View imageLayout = inflater.inflate(R.layout.safty_index_item_dialog, view, false);
			imageView = (ImageView) imageLayout.findViewById(R.id.image);
			imageLoader.displayImage(images.get(position).toString(), imageView, imageOptions);

			((ViewPager) view).addView(imageLayout);
			// Tapping a page image closes dialog id 2, the same id dialogPicture passes to
			// showDialog.
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					removeCustomDialog(2);
				}
			});
			return imageLayout;
		}

		/**
		 * An identity comparison is enough because instantiateItem returns the page view itself as
		 * its key.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Returning null means no pager state is saved and restored by this adapter.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}
}
