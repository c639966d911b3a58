/*
 * Shows the signed-in user's appointment list, filtered by one of four status tabs, with
 * page-by-page loading and per-status count badges. Every request is chosen by setting mDoWork and
 * then calling doWork. doWork builds an HttpItem whose get() produces the MessageBag and whose
 * update() then reads item.msgBag and applies it to the shared listService and tmpListService. The
 * first load fetches firstPageSize rows, shows pageSize of them and buffers the rest in
 * tmpListService. Each load-more moves the buffer into view and buffers the newly fetched page.
 * onResume rebuilds the list and re-fetches both the list and the counts.
 */
package com.syvatix.aphone.baseapp.activity.mine.appointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.PublishEvaluate;
import com.syvatix.aphone.baseapp.activity.hospital.AppointHospitalChoice;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.mine.Mine;
import com.syvatix.aphone.baseapp.model.mine.MyServiceInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

public class AppointmentIndex extends ThreadActivity {
	
	/**
	 * Selects which request doWork builds; mDoWork must be set to one of these before each doWork
	 * call.
	 */
	private enum DoWork {
		DATALOAD,
		LOADMORE,
		GETINFO,
		REGISTERCANCEL
	}
	
	/**
	 * Holds the activity itself so that anonymous listeners and the adapter can build Intents
	 * without qualifying this.
	 */
	private Activity mActivity;
	
	private LinearLayout boxAllEmpty;
	private LinearLayout boxMain;
	private LinearLayout boxEmpty;
	private TextView txtTreatCount;
	private TextView txtPendingCount;
	private TextView txtEvaluateCount;
	
	private TextView txtAllStatus;
	private TextView txtPendingStatus;
	private TextView txtTreatStatus;
	private TextView txtEvaluateStatus;
	private TextView txtAppointment;
	
	private PullDownView pdvAppointment;
	private ScrollOverListView slvAppointment;
	private RadioGroup rg;
	private AppointmentAdapter adapter;
	private ImageButton btnReturn;
	
	/**
	 * Rows already fetched but not yet shown; the next successful load-more appends them to
	 * listService, so the visible list stays one page behind what has been fetched.
	 */
	private List<MyServiceInfo> tmpListService;
	private List<MyServiceInfo> listService;
	/**
	 * Current tab filter, 0 to 3 in the order all, pending, treat, evaluate; it is sent with every
	 * list request and lets a re-checked tab skip reloading.
	 */
	private int status = 0;
	/**
	 * Passed to the pull-down view after each load to say whether fetching more should stop.
	 */
	private boolean isNoMore = false;
	/**
	 * Page index sent with list requests; it is set to 2 after a first load, because that
	 * request's firstPageSize of 20 equals two pageSize pages of 10.
	 */
	private int page = 0;
	private int pageSize = 10;
	/**
	 * Size of the first request only; up to pageSize of these rows are shown and the remainder, at
	 * most 10, is buffered.
	 */
	private int firstPageSize=20;
	
	private MyServiceInfo info;
	/**
	 * Index in listService of the row whose cancel button was tapped; both get() and update() of
	 * REGISTERCANCEL read it.
	 */
	private int clickPosition=-1;
	
	private DoWork mDoWork;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointment_index);
		initView();
		setListener();
	}
	
	private void initView(){
		btnReturn=(ImageButton)findViewById(R.id.btn_return);
		boxAllEmpty=(LinearLayout)findViewById(R.id.box_allempty);
		boxMain=(LinearLayout)findViewById(R.id.box_main);
		boxEmpty=(LinearLayout)findViewById(R.id.box_empty);
		txtAppointment=(TextView)findViewById(R.id.txt_appointment);
		rg=(RadioGroup)findViewById(R.id.rg);
		txtAllStatus=(TextView)findViewById(R.id.txt_allstatus);
		txtPendingStatus=(TextView)findViewById(R.id.txt_pendingstatus);
		txtTreatStatus=(TextView)findViewById(R.id.txt_treatstatus);
		txtEvaluateStatus=(TextView)findViewById(R.id.txt_evaluatestatus);
		txtPendingCount=(TextView)findViewById(R.id.txt_pendingcount);
		txtTreatCount=(TextView)findViewById(R.id.txt_treatcount);
		txtEvaluateCount=(TextView)findViewById(R.id.txt_evaluatecount);
		pdvAppointment=(PullDownView)findViewById(R.id.pv_appointment);
		slvAppointment=pdvAppointment.getListView();
		
		// Pull-to-refresh is off, so onRefresh is never needed; reaching the list end triggers
		// onLoadMore instead.
		pdvAppointment.enablePullDown(false);
		pdvAppointment.enableAutoFetchMore(true,0);
		
		// setDivider resets the divider height, so the 30px height must be set after it to leave a
		// gap between rows.
		slvAppointment.setDivider(null);
		slvAppointment.setDividerHeight(30);
		
		mActivity=this;
		info=new MyServiceInfo();
	}
	
	private void setListener(){
		btnReturn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back();
			}
		});
		
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each branch highlights only the chosen tab's bar and reloads only when the
				// filter actually changes, so re-checking the same tab sends no request.
				if(group.getCheckedRadioButtonId()==R.id.rb_all){
					txtAllStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
					txtPendingStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtTreatStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtEvaluateStatus.setBackgroundColor(getResources().getColor(R.color.white));
					if(status!=0){
						status=0;
						mDoWork=DoWork.DATALOAD;
						doWork();
					}
				}
				else if(group.getCheckedRadioButtonId()==R.id.rb_pending){
					txtAllStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtPendingStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
					txtTreatStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtEvaluateStatus.setBackgroundColor(getResources().getColor(R.color.white));
					if(status!=1){
						status=1;
						mDoWork=DoWork.DATALOAD;
						doWork();
					}
				}
				else if(group.getCheckedRadioButtonId()==R.id.rb_treat){
					txtAllStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtPendingStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtTreatStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
					txtEvaluateStatus.setBackgroundColor(getResources().getColor(R.color.white));
					if(status!=2){
						status=2;
						mDoWork=DoWork.DATALOAD;
						doWork();
					}
				}
				else if(group.getCheckedRadioButtonId()==R.id.rb_evaluate){
					txtAllStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtPendingStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtTreatStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtEvaluateStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
					if(status!=3){
						status=3;
						mDoWork=DoWork.DATALOAD;
						doWork();
					}
				}
			}
		});
		
		txtAppointment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mActivity,AppointHospitalChoice.class));
			}
		});
		
		pdvAppointment.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			
			// Left empty because pull-down is disabled above.
			@Override
			public void onRefresh() {
			}
			
			@Override
			public void onLoadMore() {
				mDoWork=DoWork.LOADMORE;
				doWork();
			}
		});
		
		slvAppointment.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The click position indexes listService directly, which matches the adapter
				// because getItem reads the same list.
				Intent intent=new Intent(mActivity,AppointmentDetails.class);
				intent.putExtra("serviceId", listService.get(position).serviceId);
				startActivity(intent);
			}
		});
	}

	/**
	 * Runs on every resume, so the lists and adapter are replaced and the screen reloads from page
	 * 0 after returning from detail, booking or evaluation screens.
	 */
	private void initData(){
		listService=new ArrayList<MyServiceInfo>();
		tmpListService=new ArrayList<MyServiceInfo>();
		adapter=new AppointmentAdapter(mActivity);
		// boxEmpty appears inside boxMain whenever the adapter has no rows, for example on a tab
		// with no appointments.
		slvAppointment.setEmptyView(boxEmpty);
		slvAppointment.setAdapter(adapter);
		
		mDoWork=DoWork.GETINFO;
		doWork();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		initData();
	}
	
	@Override
	public void doWork() {
		// One dialog is shown per doWork; each callback's update calls updateProgressDialog, and
		// GETINFO queues two callbacks.
		showProgressDialog("...");
		
		HttpItem item=new HttpItem();
		// Kept so that a failed DATALOAD can put page back to what it was before the reset below.
		final int lastPage=page;
		
		switch (mDoWork) {
		case DATALOAD:
			// Reset before queuing because get() reads the page field when it runs.
			page=0;
			
			item.callback=new HttpCallback() {
				
				@Override
				public void update() {
					updateProgressDialog();
					if(!item.msgBag.isOk) {
						page=lastPage;
						tipMessage(item.msgBag);
					} else {
						listService.clear();
						tmpListService.clear();
						// Two pageSize pages have now been fetched; see the page field.
						page=2;
						// Example: 17 rows returned gives 10 shown, 7 buffered and isNoMore false;
						// 8 rows gives all 8 shown and isNoMore true; exactly 10 rows also ends
						// paging.
						if(item.msgBag.list.size()>pageSize){
							for(int i=0;i<pageSize;i++){
								listService.add((MyServiceInfo)item.msgBag.list.get(i));
							}
							for(int i=pageSize;i<Math.min(item.msgBag.list.size(),firstPageSize);i++){
								tmpListService.add((MyServiceInfo)item.msgBag.list.get(i));
							}
							isNoMore=false;
						}else{
							listService.addAll(item.msgBag.list);
							isNoMore=true;
						}
						// The full-screen empty layout is used only for the all tab; other tabs
						// keep the tab bar and fall back to boxEmpty.
						if(status==0 && listService.size()==0){
							boxAllEmpty.setVisibility(View.VISIBLE);
							boxMain.setVisibility(View.GONE);
						}else{
							boxAllEmpty.setVisibility(View.GONE);
							boxMain.setVisibility(View.VISIBLE);
						}
						slvAppointment.setEmptyView(boxEmpty);
						pdvAppointment.notifyDidDataLoad(isNoMore);
						adapter.notifyDataSetChanged();
					}
				}
				
				@Override
				public MessageBag get() {
					return Mine.getInstance().getUserServiceList(23001, status, page, firstPageSize);
				}
			};
			
			mHttpQueue.download(item);
			break;
		case LOADMORE:
			// On failure page and the buffer stay unchanged, so the next fetch-more asks for the
			// same page again.
			item.callback=new HttpCallback() {
				
				@Override
				public void update() {
					updateProgressDialog();
					if(!item.msgBag.isOk) {
						tipMessage(item.msgBag);
						pdvAppointment.notifyDidLoadMore(isNoMore);
					} else {
						// Example after a first load of 17 rows: the 7 buffered rows join the
						// list, making 17 visible; if this request returns no rows, isNoMore
						// becomes true and fetching stops.
						page++;
						if(tmpListService.size()>0){
							listService.addAll(tmpListService);
							tmpListService.clear();
						}
						
						if(item.msgBag.list.size()>0){
							tmpListService.addAll(item.msgBag.list);
							isNoMore=false;
						}else{
							isNoMore=true;
						}	
						pdvAppointment.notifyDidLoadMore(isNoMore);
						adapter.notifyDataSetChanged();
					}
				}
				
				@Override
				public MessageBag get() {
					return Mine.getInstance().getUserServiceList(23001, status, page, pageSize);
				}
			};
			
			mHttpQueue.download(item);
			break;
		// The same list load as DATALOAD plus a second request for the badge counts, used on each
		// resume; unlike DATALOAD, a failure here does not restore page.
		case GETINFO:
			page=0;
			
			item.callback=new HttpCallback() {
				
				@Override
				public void update() {
					updateProgressDialog();
					if(!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						listService.clear();
						tmpListService.clear();
						page=2;
						if(item.msgBag.list.size()>pageSize){
							for(int i=0;i<pageSize;i++){
								listService.add((MyServiceInfo)item.msgBag.list.get(i));
							}
							for(int i=pageSize;i<Math.min(item.msgBag.list.size(),firstPageSize);i++){
								tmpListService.add((MyServiceInfo)item.msgBag.list.get(i));
							}
							isNoMore=false;
						}else{
							listService.addAll(item.msgBag.list);
							isNoMore=true;
						}
						if(status==0 && listService.size()==0){
							boxAllEmpty.setVisibility(View.VISIBLE);
							boxMain.setVisibility(View.GONE);
						}else{
							boxAllEmpty.setVisibility(View.GONE);
							boxMain.setVisibility(View.VISIBLE);
						}
						slvAppointment.setEmptyView(boxEmpty);
						pdvAppointment.notifyDidDataLoad(isNoMore);
						adapter.notifyDataSetChanged();
					}
				}
				
				@Override
				public MessageBag get() {
					return Mine.getInstance().getUserServiceList(23001, status, page, firstPageSize);
				}
			};
			
			// A separate HttpItem so that the counts have their own result and callback; both
			// items are queued one after the other.
			HttpItem itemInfo=new HttpItem();
			itemInfo.callback=new HttpCallback() {
				
				@Override
				public void update() {
					updateProgressDialog();
					if(!itemInfo.msgBag.isOk) {
						tipMessage(itemInfo.msgBag);
					} else {
						info=(MyServiceInfo)itemInfo.msgBag.item;
						// Each badge is shown only for a positive count and hidden at zero, so a
						// stale number never remains.
						if(info.waitServiceCount>0){
							txtPendingCount.setVisibility(View.VISIBLE);
							txtPendingCount.setText(""+info.waitServiceCount);
						}else{
							txtPendingCount.setVisibility(View.GONE);
						}
						if(info.serviceIngCount>0){
							txtTreatCount.setVisibility(View.VISIBLE);
							txtTreatCount.setText(""+info.serviceIngCount);
						}else{
							txtTreatCount.setVisibility(View.GONE);
						}
						if(info.commentServiceCount>0){
							txtEvaluateCount.setVisibility(View.VISIBLE);
							txtEvaluateCount.setText(""+info.commentServiceCount);
						}else{
							txtEvaluateCount.setVisibility(View.GONE);
						}
						
					}
				}
				
				@Override
				public MessageBag get() {
					return Mine.getInstance().getUserServiceInfo(23001);
				}
			};
			
			mHttpQueue.download(item);
			mHttpQueue.download(itemInfo);
			break;
		// On success the row is only marked locally with status 11 and not re-fetched; the adapter
		// then shows the refunded label for it and hides its button.
		case REGISTERCANCEL:
			item.callback=new HttpCallback() {
				
				@Override
				public void update() {
					updateProgressDialog();
					if(!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						toastMessage("取消预约成功!");
						listService.get(clickPosition).status=11;
						adapter.notifyDataSetChanged();
					}
				}
				
				@Override
				public MessageBag get() {
					return Mine.getInstance().orderRegisterCancel(listService.get(clickPosition).serviceId);
				}
			};
			
			mHttpQueue.download(item);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Binds rows straight from listService; buffered rows in tmpListService are not counted until
	 * load-more moves them over.
	 */
	private class AppointmentAdapter extends BaseAdapter {
		   
		LayoutInflater inflater ;
		
		public AppointmentAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}
		
		class ViewHolder {
			ImageView imgAvatar;
			TextView txtName;
			TextView txtDepartment;
			TextView txtPost;
			TextView txtStatus;
			TextView txtHospital;
			TextView txtAddress;
			TextView txtTime;
			TextView txtDescribe;
			View viewBtnSpline;
			TextView txtBtn;
		}
		
		@Override
		public int getCount() {
			return listService.size();
		}

		@Override
		public Object getItem(int position) {
			return listService.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are plain positions, so they change whenever rows are inserted ahead of
			// them.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			
			// Inflated rows are reused through ViewHolder, so every branch below sets visibility
			// both ways to clear state left by a previous row.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.appointment_index_item, null);
				
				holder = new ViewHolder();  
				
				holder.imgAvatar=(ImageView)convertView.findViewById(R.id.img_avatar);
				holder.txtName=(TextView)convertView.findViewById(R.id.txt_name);
				holder.txtDepartment=(TextView)convertView.findViewById(R.id.txt_department);
				holder.txtPost=(TextView)convertView.findViewById(R.id.txt_post);
				holder.txtStatus=(TextView)convertView.findViewById(R.id.txt_status);
				holder.txtHospital=(TextView)convertView.findViewById(R.id.txt_hospital);
				holder.txtAddress=(TextView)convertView.findViewById(R.id.txt_address);
				holder.txtTime=(TextView)convertView.findViewById(R.id.txt_date);
				holder.txtDescribe=(TextView)convertView.findViewById(R.id.txt_describe);
				holder.viewBtnSpline=(View)convertView.findViewById(R.id.view_btnspline);
				holder.txtBtn=(TextView)convertView.findViewById(R.id.txt_btn);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final MyServiceInfo item=listService.get(position);
			imageLoader.displayImage(item.upyunUrl, holder.imgAvatar, getImageAvatarOptions(200));
			// A row with no doctor name is treated as a hospital booking: the hospital takes the
			// name slot and the rank and hospital lines are hidden. Otherwise the doctor, rank and
			// hospital are shown and the address is wrapped in parentheses.
			if(StrUtil.isEmpty(item.doctorName)){
				holder.txtName.setText(item.hospital);
				holder.txtDepartment.setText(item.hdcName);
				holder.txtPost.setVisibility(View.GONE);
				holder.txtHospital.setVisibility(View.GONE);
				holder.txtAddress.setText(item.hospitalAdress);
			}else{
				holder.txtName.setText(item.doctorName);
				holder.txtDepartment.setText(item.hdcName);
				holder.txtPost.setVisibility(View.VISIBLE);
				holder.txtPost.setText(item.doctorRank);
				holder.txtHospital.setVisibility(View.VISIBLE);
				holder.txtHospital.setText(item.hospital);
				holder.txtAddress.setText("("+item.hospitalAdress+")");
			}
			// A label is shown for statuses 1, 2, 3, 10 and 11; any other status, including 0,
			// hides it.
			holder.txtStatus.setVisibility(View.VISIBLE);
			if(item.status==1){
				holder.txtStatus.setText("待处理");
			}else if(item.status==2){
				holder.txtStatus.setText("待就诊");
			}else if(item.status==3){
				holder.txtStatus.setText("待评价");
			}
			else if (item.status==10 ||item.status==11 ){
				holder.txtStatus.setText("已退积分");
			}
			else{
				holder.txtStatus.setVisibility(View.GONE);
			}
			// The action button appears for statuses 0 and 1 as cancel and for 3 as evaluate;
			// status 3 hides it again when doctorId is empty.
			if(item.status==0 || item.status==1 || item.status==3){
				holder.viewBtnSpline.setVisibility(View.VISIBLE);
				holder.txtBtn.setVisibility(View.VISIBLE);
				if(item.status==0 || item.status==1){
					holder.txtBtn.setText("取消预约");
				}else{
					if(StrUtil.isEmpty(item.doctorId)){
						holder.txtBtn.setVisibility(View.GONE);
					}else{
						holder.txtBtn.setText("评价");
					}
				}
			}else{
				holder.viewBtnSpline.setVisibility(View.GONE);
				holder.txtBtn.setVisibility(View.GONE);
			}
			holder.txtTime.setText(item.serviceTime);
			holder.txtDescribe.setText(item.information);
			
			// The listener is set again on every bind so that it uses this row's item and
			// position. Its else branch only runs for status 3 rows with a doctorId, because every
			// other row hides the button.
			holder.txtBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(item.status==0 || item.status==1){
						// Stored before doWork because the REGISTERCANCEL callbacks read
						// clickPosition and not the row item.
						clickPosition=position;
						mDoWork=DoWork.REGISTERCANCEL;
						doWork();
					}else{
						Intent intent=new Intent(mActivity,PublishEvaluate.class);
						intent.putExtra("serviceId", item.serviceId);
						startActivity(intent);
					}
				}
			});
			
			return convertView;
		}
	}
	
}
