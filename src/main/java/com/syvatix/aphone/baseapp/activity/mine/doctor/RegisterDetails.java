/*
 * Shows the details of one registered service, fetched by the id passed in the launching Intent.
 * onCreate finds the views, wires the listeners, then starts a DATALOAD request through doWork.
 * When the request succeeds, the result replaces info, which bindViewByInfo, the photo grid
 * adapter and the full-screen viewer all read. Tapping a grid photo opens dialog 2, a ViewPager of
 * the same photo URLs with one indicator dot per page. Tapping a photo in the pager closes the
 * dialog.
 */
package com.syvatix.aphone.baseapp.activity.mine.doctor;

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
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.MyGridView;
import com.syvatix.aphone.baseapp.dao.mine.Mine;
import com.syvatix.aphone.baseapp.model.mine.MyServiceInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class RegisterDetails extends ThreadActivity {

	private ImageButton btnReturn;// 返回按钮
	private TextView txtRealName;// 患者姓名
	private ImageView imgSex;// 性别图标
	private TextView txtAge;// 年龄
	private TextView txtTime;// 预约时间
	private TextView txtDisease;// 疾病区域
	private TextView txtDescribe;// 病情描述
	private LinearLayout boxComment;// 评价区域
	private TextView txtHint;// 提示
	private TextView txtCommentTime;// 评价时间
	private LinearLayout boxType1;// 评价内容1
	private LinearLayout boxType2;// 评价内容2
	private LinearLayout boxType3;// 评价内容3
	private TextView txtTypeName1;// 评价类型1
	private TextView txtTypeName2;// 评价类型2
	private TextView txtTypeName3;// 评价类型3
	private LinearLayout boxStar1;// 评价星星集合1
	private LinearLayout boxStar2;// 评价星星集合2
	private LinearLayout boxStar3;// 评价星星集合3
	private TextView txtCommentContent;// 评价内容
	/**
	 * Starts as an empty MyServiceInfo so the grid adapter has an object to read before the load
	 * returns; replaced as a whole by the loaded result.
	 */
	private MyServiceInfo info;
	private Activity mActivity;

	/**
	 * Read from the "serviceId" Intent extra; it is null if the extra is missing, and it is passed
	 * unchanged to getRegisterDetails.
	 */
	private String serviceId = "";
	/**
	 * Chooses which request doWork builds; initData sets it to DATALOAD before calling doWork.
	 */
	private DoWork mDoWork;
	private enum DoWork {
		DATALOAD
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: setListener needs the views found by initView, and initData binds the
		// adapter to the grid and needs info to exist already.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointment_details); 
		initView();
		setListener();
		initData();
	}

	private void initView() { 
		btnReturn = (ImageButton) findViewById(R.id.btn_return);
		txtRealName = (TextView) findViewById(R.id.txt_patientname);
		imgSex = (ImageView) findViewById(R.id.img_sex);
		txtAge = (TextView) findViewById(R.id.txt_age);
		txtTime = (TextView) findViewById(R.id.txt_date);
		txtDisease = (TextView) findViewById(R.id.txt_disease);         
		gridView = (MyGridView) findViewById(R.id.gv_imgdisease);
		txtDescribe = (TextView) findViewById(R.id.txt_diseasedescribe);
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

		info = new MyServiceInfo();

		mActivity = this;
	}

	private GridAdapter adapter;// 适配器
	private MyGridView gridView;

	private void setListener() {

		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Passes the grid position, so the viewer opens on the photo that was tapped; the
				// grid and the pager use the same upyunUrlList indexes.
				dialogPicture(info.upyunUrlList, position);
			}
		});
	}

	private void initData() {

		Intent it = this.getIntent();
		serviceId = it.getStringExtra("serviceId");

		// The adapter reads the outer info field on each call rather than keeping its own list, so
		// a later notifyDataSetChanged picks up the loaded data.
		adapter = new GridAdapter(mActivity);
		gridView.setAdapter(adapter);

		mDoWork = DoWork.DATALOAD;
		this.doWork();
	}

	private void bindViewByInfo() {

		txtRealName.setText(info.realName);
		if (info.sex) {
			imgSex.setImageResource(R.drawable.nan);
		} else {
			imgSex.setImageResource(R.drawable.nv);
		}
		txtAge.setText(info.age + "岁");
		txtTime.setText(info.serviceTime);
		txtDisease.setText(info.description);
		txtDescribe.setText(info.content);

		// 判断是否评价过
		if (info.status == 4) {
			boxComment.setVisibility(View.VISIBLE);
			txtHint.setText("患者的评价");
			txtCommentTime.setText(info.dateString);
			txtCommentContent.setText(info.evaluateContent);
			txtTypeName1.setText("服务态度");
			txtTypeName2.setText("治疗效果");
			txtTypeName3.setText("总推荐度");

			// 按评价分值逐个添加星星
			ImageView imgStar;
			// Each evaluate code fills one row and its value gives the star count. For example,
			// code 22002 with value 3 adds three star images to boxStar2, the row labelled 治疗效果.
			// Entries with any other code are skipped.
			for (int i = 0; i < info.listEvaluate.size(); i++) {
				if (info.listEvaluate.get(i).code == 22001) {
					for (int j = 0; j < info.listEvaluate.get(i).value; j++) {
						// Stars are only appended here; nothing in this method removes stars
						// already in the rows.
						imgStar = new ImageView(mActivity);
						boxStar1.addView(imgStar);
						imgStar.setImageResource(R.drawable.room_unselect);
					}
				} else if (info.listEvaluate.get(i).code == 22002) {

					for (int j = 0; j < info.listEvaluate.get(i).value; j++) {
						imgStar = new ImageView(mActivity);
						boxStar2.addView(imgStar);
						imgStar.setImageResource(R.drawable.room_unselect);
					}
				} else if (info.listEvaluate.get(i).code == 22003) {

					for (int j = 0; j < info.listEvaluate.get(i).value; j++) {
						imgStar = new ImageView(mActivity);
						boxStar3.addView(imgStar);
						imgStar.setImageResource(R.drawable.room_unselect);
					}
				}
			}
		} else {
			// 未评价隐藏
			boxComment.setVisibility(View.GONE);
		}
	}

	@Override
	public void doWork() {
		// The progress dialog opened here is updated in the callback's update, on both success and
		// failure.
		showProgressDialog("...");
		HttpItem<MyServiceInfo> item = new HttpItem<MyServiceInfo>();

		switch (mDoWork) {
		case DATALOAD:
			// The queue uses get to obtain the MessageBag from Mine, then calls update, which
			// reads the result from item.msgBag.
			item.callback = new HttpCallback<MyServiceInfo>() {
				@Override
				public MessageBag get() {
					return Mine.getInstance().getRegisterDetails(serviceId);
				}

				@Override
				public void update() {
					updateProgressDialog();

					// On failure, info, the views and the grid are left as they were, and only the
					// message is shown.
					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						info = (MyServiceInfo) item.msgBag.item;
						bindViewByInfo();
						// With an empty URL list the grid is hidden rather than shown with no
						// cells.
						if (info.upyunUrlList.size() == 0) {
							gridView.setVisibility(View.GONE);
						} else {
							gridView.setVisibility(View.VISIBLE);
						}
						// Needed because the adapter counts info.upyunUrlList, and info has just
						// been replaced.
						adapter.notifyDataSetChanged();
					}
				}
			};
			mHttpQueue.download(item);

			break;
		}
	}

	private ViewGroup group;
	/**
	 * One indicator dot per photo, rebuilt on each dialogPicture call; GuidePageChangeListener
	 * reads the most recent array.
	 */
	private ImageView[] imageViews;
	private ViewPager viewPager;
	private ArrayList<View> pageViews;
	private ImageView imageView;

	/**
	 * 
	* 方法说明  展示大图
	* @param affix
	 */
	private void dialogPicture(List<String> affix, int posion) {
 
		int viewSourceId = R.layout.check_indexitem_pageview;

		LayoutInflater mInflater = LayoutInflater.from(mActivity);
		View dialogView1 = mInflater.inflate(viewSourceId, null); 
		
		// Dialog height is the display height converted by px2dip, minus 25.
		int height = DensityUtil.px2dip(displayHeight) - 25;

		group = (ViewGroup) dialogView1.findViewById(R.id.viewGroup);
		viewPager = (ViewPager) dialogView1.findViewById(R.id.guidePages2);

		pageViews = new ArrayList<View>();

		// Builds one wrapper layout per URL into pageViews; the pager itself gets its pages from
		// ImagePagerAdapter2.
		for (int i = 0; i < affix.size(); i++) {
			LinearLayout layout1 = new LinearLayout(this);

			ViewGroup.LayoutParams ltp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageLoader.displayImage(affix.get(i).toString(), imageView,
					imageOptions);
			layout1.addView(imageView, ltp);
			pageViews.add(layout1);
		}

		viewPager.setCurrentItem(posion);

		// The dot count equals the page count. For example, with three photos and posion 1, dot 1
		// gets dyn_ico_10 and dots 0 and 2 get dyn_ico_9.
		imageViews = new ImageView[pageViews.size()];

		// A single 10 by 10 LayoutParams with 5, 7, 5 and 0 margins is shared by every dot.
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(10, 10);
		ll.setMargins(5, 7, 5, 0);
		for (int i = 0; i < pageViews.size(); i++) {

			imageView = new ImageView(mActivity);
			imageView.setLayoutParams(ll);
			imageViews[i] = imageView;

			if (i == posion) {
				imageViews[i]
						.setBackgroundResource(R.drawable.dyn_ico_10);
			} else {
				imageViews[i]
						.setBackgroundResource(R.drawable.dyn_ico_9);
			}

			group.addView(imageViews[i]);
		}

		viewPager.setAdapter(new ImagePagerAdapter2(affix));
		// This is set again after the adapter is attached, so the pager opens on the tapped photo.
		viewPager.setCurrentItem(posion);

		viewPager.setOnPageChangeListener(new GuidePageChangeListener());

		// Dialog id 2 must match the removeCustomDialog(2) call in ImagePagerAdapter2, which
		// closes this dialog when a photo is tapped.
		showDialog(2, dialogView1, height, 0, true, true, false, true);
	}

	/**
	 * Backs the photo grid with the current info.upyunUrlList; count, items and images are all
	 * read from that list at call time.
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

		private class ViewHolder {
			ImageView indexitemImg;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// A new cell is inflated only when no recycled view is offered; its ImageView is
			// cached in a ViewHolder through the view tag, so recycled cells skip findViewById.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.forumlist_gridview_item,
						null);
				holder = new ViewHolder();

				holder.indexitemImg = (ImageView) convertView
						.findViewById(R.id.check_indexitem_imgone);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			imageLoader.displayImage(info.upyunUrlList.get(position)
					.toString(), holder.indexitemImg, imageOptions);

			return convertView;
		}
	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {

			// The selected page's dot is set to dyn_ico_10 and every other dot to dyn_ico_9. This
			// assumes that position is within imageViews.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position]
						.setBackgroundResource(R.drawable.dyn_ico_10);

				if (position != i) {
					imageViews[i].setBackgroundResource(R.drawable.dyn_ico_9);
				}
			}
		}
	}

	/**
	 * 
	 *         图片查看Adapter
	 */
	private class ImagePagerAdapter2 extends PagerAdapter {

		private List<String> images;
		private LayoutInflater inflater;
		private ImageView imageView;

		/**
		 * Keeps the caller's list as given; getCount and instantiateItem index straight into it.
		 */
		ImagePagerAdapter2(List<String> affix) {
			this.images = affix;
			inflater = getLayoutInflater();
		}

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
			// Each page is inflated fresh with the pager as parent but not attached, then added by
			// hand. The returned layout serves as the page key that isViewFromObject and
			// destroyItem use.
			View imageLayout = inflater.inflate(R.layout.safty_index_item_dialog,
					view, false);
			imageView = (ImageView) imageLayout.findViewById(R.id.image);
			imageLoader.displayImage(images.get(position).toString(), imageView,
					imageOptions);
			((ViewPager) view).addView(imageLayout);

			// Every page's image closes dialog 2, so one tap anywhere on a photo dismisses the
			// viewer.
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					removeCustomDialog(2);
				}
			});

			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the very view it added.
			return view == ((View) object);
		}

		@Override
		public Parcelable saveState() {
			// Returning null keeps no adapter state across saves; after a restore, pages are
			// rebuilt from the list.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

}
