/*
 * Shows a pageable, searchable list of doctors, filtered by a hospital chosen from one drop-down
 * popup or a department chosen from a second popup with vertical tabs. Every refresh, search or
 * filter change resets page and runs doWork in INIT mode, which reloads the doctor list and also
 * the hospital and department lists behind the two popups. Each INIT request fetches firstPageSize
 * doctors but shows only pageSize of them, holding the rest in doctorInfoListTemp. Each MORE
 * request moves that held batch onto the screen and holds the newly fetched one in its place.
 * Tapping a doctor either returns the doctor to the caller or opens its detail screen, depending
 * on the hospleType extra.
 */
package com.syvatix.aphone.baseapp.activity.hospital;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.VerticalTabWigdet;
import com.syvatix.aphone.baseapp.dao.hospital.Appoint;
import com.syvatix.aphone.baseapp.dao.hospital.HospitalInfoDao;
import com.syvatix.aphone.baseapp.model.common.DoctorInfo;
import com.syvatix.aphone.baseapp.model.common.HospitalInfo;
import com.syvatix.aphone.baseapp.model.hospital.DepartInfo;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择一个医生
 * 
 */
public class ChooseADoctor extends ThreadActivity {


	/**
	 * Header boxes that open the hospital popup and the department popup.
	 */
	private LinearLayout boxHospital;
	private LinearLayout boxKeshi;
	private ListView listView;
	private PullDownView pullDownView;
	private ImageButton imgSearch;
	private EditText edtSearch;

	/**
	 * Chooses which branch doWork runs, so it must be set before each doWork call.
	 */
	private DoWork mDoWork;
	/**
	 * Doctors on screen; DoctorAdapter holds this same list object, so it is changed in place and
	 * then the adapter is notified.
	 */
	private List<DoctorInfo> doctorInfoList;
	private DoctorAdapter doctorAdapter;

	/**
	 * Doctors already fetched but not yet shown; the next MORE result moves them into
	 * doctorInfoList.
	 */
	private List<DoctorInfo> doctorInfoListTemp;

	/**
	 * Page number passed to getSearchDoctor; INIT requests use the value set before the call (0
	 * after a reset), and a successful INIT sets it to 2.
	 */
	private int page = 0;
	private int pageSize = 10;
	/**
	 * Size of each INIT request; with pageSize 10, up to 10 rows are shown and up to 10 more are
	 * held back.
	 */
	private int firstPageSize = 20;// 默认显示的条数
	/**
	 * Passed to PullDownView after each load to signal whether more rows can be fetched.
	 */
	private boolean isNoMore = false;
	
	/**
	 * INIT reloads everything from the current filters; MORE appends the next page; doWork has no
	 * branch for HOSPITALMORE.
	 */
	private enum DoWork {
		INIT, // 初始化数据
		MORE, // 加载更多
		HOSPITALMORE
	}

	/**
	 * hospitalId, hdcId and key are the filters sent with every doctor search; picking a hospital
	 * clears hdcId and picking a department clears hospitalId.
	 */
	private String hospitalId = "";// 医院的id
	private String hdcId = "";// 科室id
	private String key = "";//搜索关键字

	private VerticalTabWigdet mTabWidget,mTabWidget1;
	private TabHost mTabHost;
	/**
	 * Departments for the tabs; tab index i is built from position i, and the tab listener reads
	 * it back by that index.
	 */
	private List<DepartInfo> DepartInfoList;
	/**
	 * Sub-departments of the selected tab, shown by hosptalAdapter in the department popup.
	 */
	private List<DepartInfo> subsetList;
	
	private List<HospitalInfo> hospitalInfoList;
	
	private HosptalAdapter hosptalAdapter;
	/**
	 * Built lazily on first open and then reused; opening one dismisses the other.
	 */
	private PopupWindow popWindow1;
	private PopupWindow popWindow2;
	
	//listview的popup
	private ListView listView1;
	private ListView listSearch;
	private HosptaloAdapter hosptaloAdapter;
	/**
	 * Stays true until the department tabs have been built once, so reopening the popup does not
	 * add them again.
	 */
	private boolean isRun = true;

	/**
	 * When true, picking a doctor returns it as the activity result instead of opening its
	 * details.
	 */
	private boolean hospleType = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets up the image loader that DoctorAdapter uses for doctor photos.
		this.createImageLoaderInstance(false);
		setContentView(R.layout.chooseadoctor);
		// initView must run before setListener, because the listeners are attached to views and a
		// ListView that initView looks up.
		initView();
		setListener();
	}
	

	private void initView() {

		this.boxHospital = (LinearLayout) this.findViewById(R.id.box_hospital);
		this.boxKeshi = (LinearLayout) this.findViewById(R.id.box_keshi);
		this.pullDownView = (PullDownView) findViewById(R.id.pulldownview);
		this.imgSearch = (ImageButton) this.findViewById(R.id.img_search);
		this.edtSearch = (EditText) this.findViewById(R.id.edt_search);

		this.doctorInfoList = new ArrayList<DoctorInfo>();
		this.doctorInfoListTemp = new ArrayList<DoctorInfo>();
		this.DepartInfoList = new ArrayList<DepartInfo>();
		this.hospitalInfoList = new ArrayList<HospitalInfo>();
		this.subsetList = new ArrayList<DepartInfo>();
		
		this.pullDownView.enablePullDown(true);
		this.pullDownView.enableAutoFetchMore(true, 0);

		// The adapter is bound to doctorInfoList itself, so later clear/add calls on the field
		// show up after notifyDataSetChanged.
		this.doctorAdapter = new DoctorAdapter(this,doctorInfoList);
		this.listView = this.pullDownView.getListView();
		this.listView.setAdapter(doctorAdapter);
		this.listView.setDivider(null);

		// Read from the launching Intent; without the extra the screen opens doctor details.
		this.hospleType = this.getIntent().getBooleanExtra("hospleType", false);
		this.hospitalId = getIntent().getStringExtra("hospitalId");
		// A missing hospitalId extra becomes an empty string, so the first search is sent with no
		// hospital filter.
		if (this.hospitalId == null) {
			this.hospitalId = "";
		}
		this.mHttpQueue = HttpQueue.getInstance();
		this.mDoWork = DoWork.INIT;
		// Starts the first INIT load with page 0 and empty hdcId and key.
		this.doWork();
	}

	private void setListener() {
		
		this.findViewById(R.id.btn_return).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ChooseADoctor.this.back();
					}

				});

		this.pullDownView.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {
				// 刷新数据
				ChooseADoctor.this.page = 0;
				// Pull-to-refresh restarts from page 0 and keeps the current hospital, department
				// and keyword filters.
				ChooseADoctor.this.mDoWork = DoWork.INIT;
				ChooseADoctor.this.doWork();
			}

			@Override
			public void onLoadMore() {
				// 加载更多
				ChooseADoctor.this.mDoWork = DoWork.MORE;
				ChooseADoctor.this.doWork();
			}
		});

		this.imgSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The keyword is combined with the hospital and department filters that are
				// already set, and paging restarts at 0.
				ChooseADoctor.this.key = ChooseADoctor.this.edtSearch.getText().toString();
				ChooseADoctor.this.page = 0;
				ChooseADoctor.this.mDoWork = DoWork.INIT;
				ChooseADoctor.this.doWork();

			}
		});
		
		this.boxHospital.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ChooseADoctor.this.boxHospitalmakePopupWindow(v);
			}
		});
		
		this.boxKeshi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opening the department popup drops the hospital filter straight away, even if no
				// department is then picked.
				ChooseADoctor.this.hospitalId = "";
				ChooseADoctor.this.boxKeshimakePopupWindow(v);
			}
		});
		
		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent it = new Intent();

				// Both branches read the tapped doctor directly from doctorInfoList by position,
				// since the adapter's getItem returns null.
				if (hospleType) {
					it.putExtra("realName",
							ChooseADoctor.this.doctorInfoList.get(position).realName);
					it.putExtra("doctorId",
							ChooseADoctor.this.doctorInfoList.get(position).doctorId);

					// The caller receives realName and doctorId in the result Intent, and this
					// screen then closes.
					ChooseADoctor.this.setResult(RESULT_OK, it);
					ChooseADoctor.this.back();
				} else {
					it.setClass(ChooseADoctor.this, DoctorDetails.class);
					it.putExtra("doctorId",
							ChooseADoctor.this.doctorInfoList.get(position).doctorId);
					ChooseADoctor.this.startActivity(it);
				}

			}
		});
	}
	
	/*
	 *显示用切出的弹出窗口表示框中的内容
	 */
	public void boxHospitalmakePopupWindow(View parent) {

		//判断popupwindow是否存在,没有初始化一个
		if (popWindow1 == null) {
			// 获取自定义布局文件的视图
	        LayoutInflater lay = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        View view = lay.inflate(R.layout.sort_popwindow, null);

	        this.popWindow1 = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);

	        this.listView1 = (ListView) view.findViewById(R.id.listview);
	        this.hosptaloAdapter = new HosptaloAdapter(this,this.hospitalInfoList);

	        view.findViewById(R.id.aa).setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View v) {
					popWindow1.dismiss();
				}
			});

			hosptaloAdapter = new HosptaloAdapter(this, hospitalInfoList);
			listView1.setAdapter(hosptaloAdapter);
			listView1.setDivider(null);
		}
		
		// Only one filter popup is open at a time.
		if (this.popWindow2 != null){
			this.popWindow2.dismiss();
		}
		
		this.popWindow1.setAnimationStyle(R.style.PopupWindowAnimation);// 这里就是使用我们自定义的popubwindow的动画样式
		this.popWindow1.setBackgroundDrawable(new BitmapDrawable());
		this.popWindow1.setFocusable(true);
		this.popWindow1.setOutsideTouchable(false);
		// Both popups drop down below the view with id bb, not below the box that was tapped.
		this.popWindow1.showAsDropDown(this.findViewById(R.id.bb));
		
		this.listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(popWindow1 != null){
					popWindow1.dismiss();
				}
				// A hospital choice replaces any department filter and restarts the doctor list
				// from page 0.
				ChooseADoctor.this.hdcId = "";
				ChooseADoctor.this.page=0;
				// Indexes hospitalInfoList, the same list hosptaloAdapter shows, so the row
				// position matches the hospital.
				ChooseADoctor.this.hospitalId = ChooseADoctor.this.hospitalInfoList.get(position).id;
				ChooseADoctor.this.mDoWork = DoWork.INIT;
				ChooseADoctor.this.doWork();
				
			}
		});
	}
	
	/*
	 *显示用切出的弹出窗口表示框中的内容
	 */
	public void boxKeshimakePopupWindow(View parent) {

		//判断popupwindow是否存在,没有初始化一个
		if (popWindow2 == null) {
			// 获取自定义布局文件的视图
	        LayoutInflater lay = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        View view = lay.inflate(R.layout.hospital_popwindow, null);

	        this.popWindow2 = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);

	        //搜索
	        this.listSearch = (ListView) view.findViewById(R.id.list_search);
	        this.mTabHost = (TabHost) view.findViewById(R.id.tabhost);
	        this.mTabHost.setup();
	        this.mTabWidget = (VerticalTabWigdet) this.mTabHost.getTabWidget();
	        this.hosptalAdapter = new HosptalAdapter(this,this.subsetList);
	        this.listSearch.setAdapter(this.hosptalAdapter);
	        this.listSearch.setDivider(null);
	        this.hosptalAdapter.notifyDataSetChanged();

	        
	        view.findViewById(R.id.aa).setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View v) {
					popWindow2.dismiss();
				}
			});
		}
		
		if (this.popWindow1 != null){
			this.popWindow1.dismiss();
		}
		
		// Tabs are built only once department data has arrived; if the list is still empty,
		// building waits for a later opening.
		if(this.isRun && this.DepartInfoList.size() != 0){
			 
			for(int i = 0;i<this.DepartInfoList.size();i++) {
				// Names longer than four characters show only the first four plus "..", e.g. a
				// six-character name shows four characters and "..".
				if(this.DepartInfoList.get(i).name.length()>4){
					// 名称过长时只显示前四个字
					mTabHost.addTab(mTabHost.newTabSpec(this.DepartInfoList.get(i).name).setContent(R.id.widget34)
	                .setIndicator(this.DepartInfoList.get(i).name.substring(0,4) + ".."));
				}else{
					mTabHost.addTab(mTabHost.newTabSpec(this.DepartInfoList.get(i).name).setContent(R.id.widget34)
	                .setIndicator(this.DepartInfoList.get(i).name));
				}
			}
			// The tab is moved to 1 and back to 0 further down; the sub-department list is filled
			// from department 0 in between.
			mTabHost.setCurrentTab(1);
			// Fills the sub-department list for the first tab, since no tab-change event has
			// filled it yet.
			this.subsetList.clear();
			this.subsetList.addAll(this.DepartInfoList.get(0).getSubsetList());
			this.hosptalAdapter.notifyDataSetChanged();
			
			//第二次不进入
			this.isRun = false;
			// The popup then opens with the first tab selected, matching the sub-departments just
			// loaded.
			mTabHost.setCurrentTab(0);
		}
		
		this.popWindow2.setAnimationStyle(R.style.PopupWindowAnimation);// 这里就是使用我们自定义的popubwindow的动画样式
		this.popWindow2.setBackgroundDrawable(new BitmapDrawable());
		this.popWindow2.setFocusable(true);
		// Unlike the hospital popup, this one is dismissed by a touch outside it.
		this.popWindow2.setOutsideTouchable(true);
		this.popWindow2.showAsDropDown(this.findViewById(R.id.bb));
		
		// 刷新标签样式
		this.updateTab();
		
		// Registered on each opening; it restyles the tabs and swaps in the sub-departments of the
		// department at the new tab's index.
		this.mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			
			public void onTabChanged(String tabId) {
				ChooseADoctor.this.updateTab();
				
				ChooseADoctor.this.subsetList.clear();
				ChooseADoctor.this.subsetList.addAll(ChooseADoctor.this.DepartInfoList.get(ChooseADoctor.this.mTabHost.getCurrentTab()).subsetList);
				ChooseADoctor.this.hosptalAdapter.notifyDataSetChanged();
			}
		});
		
		// Picking a sub-department sets hdcId, clears hospitalId and restarts the doctor list from
		// page 0.
		this.listSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				if(popWindow2 != null){
					popWindow2.dismiss();
				}
				ChooseADoctor.this.page=0;
				ChooseADoctor.this.hospitalId = "";
				ChooseADoctor.this.hdcId = ChooseADoctor.this.subsetList.get(position).id;
				ChooseADoctor.this.mDoWork = DoWork.INIT;
				ChooseADoctor.this.doWork();
				
			}
		});
	}
	
	@SuppressLint("ResourceAsColor")
	private void updateTab(){
		 // Resets each tab title to 13dip and the default typeface, then colours it and its
		 // background by whether it is the current tab.
		 for(int i=0;i<this.mTabHost.getTabWidget().getChildCount();i++){  
			 View view=this.mTabHost.getTabWidget().getChildAt(i);

			 // Reads the title through mTabWidget, the same TabWidget that getTabWidget returns,
			 // cast to the custom vertical type.
			 TextView tabTitle = (TextView) this.mTabWidget.getChildAt(i).findViewById(android.R.id.title);

			 //修改左侧的文字大小
			 tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			 tabTitle.setTypeface(Typeface.DEFAULT);
			 tabTitle.setTextColor(R.color.black);

			 if(this.mTabHost.getCurrentTab() == i){//选中状态
				 // The selected tab gets a white background and blue_a text; the rest get qgreate
				 // with textgreate text.
				 view.setBackgroundResource(R.color.white);
				 tabTitle.setTextColor(this.getResources().getColor(R.color.blue_a));
			 }else{//未选中状态 
				 view.setBackgroundResource(R.color.qgreate);
				 tabTitle.setTextColor(this.getResources().getColor(R.color.textgreate));
			 }
		 }
	}
	
	// 调用http请求相关数据；
	@Override
	public void doWork() {
		// INIT queues three requests: doctors, hospitals and departments; MORE queues only the
		// next doctor page.
		switch (mDoWork) {
		case INIT://初始化数据
			// 主界面上的医生列表
			this.HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

				@Override
				public void onSuccess(MessageBag msgBag) {
					// The next MORE request will ask for page 2 at pageSize; with 0-based pages of
					// 10 that starts at row 20, just after the 20 rows of this request.
					ChooseADoctor.this.page = 2;
					ChooseADoctor.this.doctorInfoList.clear();
					ChooseADoctor.this.doctorInfoListTemp.clear();
					// With more than pageSize rows, e.g. 20, rows 0–9 are shown, 10–19 are held in
					// the temp list and more may follow; with 10 or fewer, all are shown and
					// loading stops.
					if(msgBag.list.size() > ChooseADoctor.this.pageSize){
					
							for (int i = 0; i < ChooseADoctor.this.pageSize; i ++) {
								ChooseADoctor.this.doctorInfoList.add((DoctorInfo) msgBag.list.get(i));
							}
	
							// Copies rows from pageSize to the end of the result into the temp
							// buffer for the next MORE.
							for (int j = ChooseADoctor.this.pageSize; j < msgBag.list.size(); j ++) {
								ChooseADoctor.this.doctorInfoListTemp.add((DoctorInfo) msgBag.list.get(j));
							}
						
						
						ChooseADoctor.this.isNoMore = false;
					}else{
						ChooseADoctor.this.doctorInfoList.addAll(msgBag.list);
						ChooseADoctor.this.isNoMore = true;
					}
					
					// The box_empty view is shown in place of the list when the result has no
					// rows.
					ChooseADoctor.this.listView.setEmptyView(findViewById(R.id.box_empty));
					ChooseADoctor.this.doctorAdapter.notifyDataSetChanged();
					// Ends the refresh state in PullDownView and tells it whether to allow loading
					// more.
					ChooseADoctor.this.pullDownView.notifyDidDataLoad(isNoMore);

				}

				@Override
				public MessageBag onStart() {

					// Sends the current filters with page (0 after any reset) and firstPageSize.
					return new HospitalInfoDao().getSearchDoctor(ChooseADoctor.this.hospitalId,ChooseADoctor.this.hdcId,
							ChooseADoctor.this.key,ChooseADoctor.this.page, ChooseADoctor.this.firstPageSize,23002);

				}
			});
			
			// 加载全部的医院
			this.HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

				@Override
				public void onSuccess(MessageBag msgBag) {
					// The list is replaced in place because hosptaloAdapter holds this same
					// object.
					ChooseADoctor.this.hospitalInfoList.clear();
					ChooseADoctor.this.hospitalInfoList.addAll(msgBag.list);
					// The hospital adapter exists only after the hospital popup has been opened
					// once.
					if (ChooseADoctor.this.hosptaloAdapter != null) {
						ChooseADoctor.this.hosptaloAdapter.notifyDataSetChanged();
					}

				}

				@Override
				public MessageBag onStart() {

					return new Appoint().getHospitalByRegionId("",0,100);

				}
			});
		
			
			//加载全部的科室
			this.HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

				@Override
				public void onSuccess(MessageBag msgBag) {
					// Replaced in place; tabs already built in the department popup are not
					// rebuilt, because isRun is already false.
					ChooseADoctor.this.DepartInfoList.clear();
					ChooseADoctor.this.DepartInfoList.addAll(msgBag.list);
				}

				@Override
				public MessageBag onStart() {

					return new HospitalInfoDao().getDepartmentByHospitalId();

				}
			});
			break;
		case MORE:
			// 加载更多
			this.HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

				@Override
				public void onSuccess(MessageBag msgBag) {

					// After the first MORE, page goes from 2 to 3, so each following request asks
					// for the page after the one just fetched.
					ChooseADoctor.this.page = ChooseADoctor.this.page+1;
					// Shows the rows held back by the previous load; the page just fetched is not
					// shown yet.
					if(ChooseADoctor.this.doctorInfoListTemp.size()>0){
						ChooseADoctor.this.doctorInfoList.addAll(ChooseADoctor.this.doctorInfoListTemp);
						ChooseADoctor.this.doctorInfoListTemp.clear();
					}
					// An empty page ends paging, but any held rows were still moved onto the
					// screen above.
					if(msgBag.list.size()>0){					
						ChooseADoctor.this.doctorInfoListTemp.addAll(msgBag.list);
						ChooseADoctor.this.isNoMore = false;
					}else{
						ChooseADoctor.this.isNoMore = true;
					}
					ChooseADoctor.this.doctorAdapter.notifyDataSetChanged();
					// Ends the load-more state in PullDownView and tells it whether further pages
					// exist.
					ChooseADoctor.this.pullDownView.notifyDidLoadMore(ChooseADoctor.this.isNoMore);
				}

				@Override
				public MessageBag onStart() {

					// Uses page before this call's increment, with pageSize rows per request.
					return new HospitalInfoDao().getSearchDoctor(ChooseADoctor.this.hospitalId,ChooseADoctor.this.hdcId,
							ChooseADoctor.this.key,ChooseADoctor.this.page, ChooseADoctor.this.pageSize,23002);
				}
			});

			break;
		default:
			break;
		}
	}
	

	/**
	 * Binds each DoctorInfo to an appointmentregistration_item row, reusing recycled rows through
	 * the tag Holder.
	 */
	public class DoctorAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private List<DoctorInfo> _list;
		Context context;

		public DoctorAdapter(Context context, List<DoctorInfo> list) {

			this.context = context;
			this.mInflater = LayoutInflater.from(context);
			// Keeps a reference to the caller's list, not a copy, so changes to that list show
			// after notifyDataSetChanged.
			this._list = list;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			// New rows are inflated once and their child views cached in a Holder; recycled rows
			// only get fresh values.
			if (convertView == null) {
				holder = new Holder();
				convertView = mInflater.inflate(
						R.layout.appointmentregistration_item, null);

				holder.imgPhoto = (ImageView) convertView.findViewById(R.id.img_photo);
				holder.txtFraction = (TextView) convertView
						.findViewById(R.id.txt_fraction);
				holder.txtGoodat = (TextView) convertView
						.findViewById(R.id.txt_goodat);
				holder.txtHospitalpost = (TextView) convertView
						.findViewById(R.id.txt_hospitalpost);
				holder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
				holder.txtPeplenum = (TextView) convertView
						.findViewById(R.id.txt_peplenum);
				holder.txtWork = (TextView) convertView.findViewById(R.id.txt_work);
				holder.txtDiagnosisCount = (TextView) convertView.findViewById(R.id.txt_diagnosisCount);
				
				convertView.setTag(holder);

			} else {
				holder = (Holder) convertView.getTag();
			}

			// Loads the doctor photo from upyunUrl through the shared image loader with the avatar
			// options.
			ChooseADoctor.this.imageLoader.displayImage(this._list.get(position).upyunUrl, holder.imgPhoto, ChooseADoctor.this.getImageAvatarOptions(100));
			
			holder.txtFraction.setText(Integer.toString(this._list.get(position).grade));
			holder.txtGoodat
					.setText("擅长:" + this._list.get(position).goodAt);
			holder.txtHospitalpost.setText(this._list.get(position).hospital
					+ "  " + this._list.get(position).hdcName);
			holder.txtName.setText(this._list.get(position).realName);
			holder.txtPeplenum.setText(Integer.toString(this._list.get(position).registerCount));
			holder.txtWork.setText(this._list.get(position).doctorRank);
			holder.txtDiagnosisCount.setText("总接诊"+Integer.toString(this._list.get(position).diagnosisCount)+"人");
			return convertView;

		}

		@Override
		public long getItemId(int position) {
			// Row ids and items are not used; click handlers index the backing lists directly.
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public int getCount() {
			// The row count follows the shared list, so it changes as doWork fills or clears that
			// list.
			return this._list.size();
		}

		public final class Holder {

			private ImageView imgPhoto;
			private TextView txtName;
			private TextView txtFraction;
			private TextView txtGoodat;
			private TextView txtHospitalpost;
			private TextView txtWork;
			private TextView txtPeplenum;
			private TextView txtDiagnosisCount;//总接诊人次
		}

	}
	
	/**
	 * Shows the names of the sub-departments in subsetList in the department popup.
	 */
	public class HosptalAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private List<DepartInfo> _list;
		Context context;

		public HosptalAdapter(Context context, List<DepartInfo> list) {

			this.context = context;
			this.mInflater = LayoutInflater.from(context);
			this._list = list;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;

			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.selectdisease_item,
						null);

				holder = new Holder();
				holder.name = (TextView) convertView
						.findViewById(R.id.txt_name);

				convertView.setTag(holder);

			} else {

				holder = (Holder) convertView.getTag();

			}

			holder.name.setText(this._list.get(position).name);


			return convertView;

		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public int getCount() {
			return this._list.size();
		}

		public final class Holder {

			private TextView name;

		}

	}
	
	/**
	 * Shows hospital names from hospitalInfoList in the hospital popup, using the same row layout
	 * as the department list.
	 */
	public class HosptaloAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private List<HospitalInfo> _list;
		Context context;

		public HosptaloAdapter(Context context, List<HospitalInfo> list) {

			this.context = context;
			this.mInflater = LayoutInflater.from(context);
			this._list = list;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.selectdisease_item,
						null);

				holder = new Holder();
				holder.name = (TextView) convertView
						.findViewById(R.id.txt_name);
				convertView.setTag(holder);

			} else {

				holder = (Holder) convertView.getTag();

			}

			holder.name.setText(this._list.get(position).name);


			return convertView;

		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public int getCount() {
			return this._list.size();
		}

		public final class Holder {

			private TextView name;

		}

	}

}
