/*
 * Displays a paged list of registration records filtered by a status tab, plus badge counts for
 * three of the statuses. Every resume rebuilds the lists and adapter and runs the GETINFO request
 * pair. A tab change runs DATALOAD, and reaching the list end runs LOADMORE. All three go through
 * doWork, which picks its request from the mDoWork field set just before each call. Fetched rows
 * go either straight into listService, which the adapter renders, or into tmpListService, a
 * one-page buffer that is shown on the next load-more, so while more rows remain the display runs
 * one page behind the last fetch.
 */
package com.syvatix.aphone.baseapp.activity.mine.doctor;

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
import com.syvatix.aphone.baseapp.activity.hospital.AppointHospitalChoice;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.mine.Doctor;
import com.syvatix.aphone.baseapp.model.mine.RegisterInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;

import java.util.ArrayList;
import java.util.List;

public class RegisterList extends ThreadActivity{
	private LinearLayout boxAllEmpty;			//空布局
	private ImageButton btnReturn;				//返回按钮
	private LinearLayout boxEmpty;				 //无数据提示
	private LinearLayout boxMain;				 //主布局
	private TextView txtAppointment;			//我要挂号
	private RadioGroup rg;
	private TextView txtAllStatus;              //全部
	private TextView txtPendingStatus;			//待处理
	private TextView txtTreatStatus;			//待就诊
	private TextView txtEvaluateStatus;			//待评价
	private TextView txtPendingCount;			//待处理数量
	private TextView txtTreatCount;				//待就诊数量
	private TextView txtEvaluateCount;			//待评价数量
	private PullDownView pdvAppointment;
	private ScrollOverListView listAppointment;
	private RegisterInfo info;						 //挂号数据
	private List<RegisterInfo> listService;			 //挂号数据列表
	private List<RegisterInfo> tmpListService;		//缓存数据列表
	private AppointmentAdapter adapter;
	private Activity mActivity;
	private DoWork mDoWork;
	/**
	 * Filter sent with every list request: 0 all, 1 pending, 2 awaiting visit, 3 awaiting
	 * evaluation, matching the four radio buttons. It is not reset on resume, so the chosen tab
	 * survives a return to this screen.
	 */
	private int status = 0;
	/**
	 * True once a fetch yields nothing beyond what is shown or buffered; passed to the pull-down
	 * view after each load.
	 */
	private boolean isNoMore = false;
	/**
	 * Page counter in units of pageSize; the first load fetches firstPageSize rows (two pages of
	 * 10), so it jumps to 2 afterwards.
	 */
	private int page = 0;
	private int pageSize = 10;
	private int firstPageSize = 20;
	private int clickPosition = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointment_index);
		initView();
		setListener();
	}
	
	private void initView(){
		btnReturn = (ImageButton)findViewById(R.id.btn_return);
		boxAllEmpty = (LinearLayout)findViewById(R.id.box_allempty);
		boxMain = (LinearLayout)findViewById(R.id.box_main);
		boxEmpty = (LinearLayout)findViewById(R.id.box_empty);
		txtAppointment = (TextView)findViewById(R.id.txt_appointment);
		rg = (RadioGroup)findViewById(R.id.rg);
		txtAllStatus = (TextView)findViewById(R.id.txt_allstatus);
		txtPendingStatus = (TextView)findViewById(R.id.txt_pendingstatus);
		txtTreatStatus = (TextView)findViewById(R.id.txt_treatstatus);
		txtEvaluateStatus = (TextView)findViewById(R.id.txt_evaluatestatus);
		txtPendingCount = (TextView)findViewById(R.id.txt_pendingcount);
		txtTreatCount = (TextView)findViewById(R.id.txt_treatcount);
		txtEvaluateCount = (TextView)findViewById(R.id.txt_evaluatecount);
		pdvAppointment = (PullDownView)findViewById(R.id.pv_appointment);
		listAppointment = pdvAppointment.getListView();
		// Pull-to-refresh is switched off, which is why onRefresh below is empty; only fetch-more
		// at the bottom triggers requests.
		pdvAppointment.enablePullDown(false);
		pdvAppointment.enableAutoFetchMore(true,0);
		listAppointment.setDivider(null);
		listAppointment.setDividerHeight(30);
		mActivity = this;
		// Placeholder until the GETINFO info request replaces it with the server's counts.
		info = new RegisterInfo();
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
				// Each branch highlights its own label with skincolor and whites out the other
				// three, then reloads only if the filter actually changed, so re-checking the
				// current tab makes no request.
				if(group.getCheckedRadioButtonId()==R.id.rb_all){
					txtAllStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
					txtPendingStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtTreatStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtEvaluateStatus.setBackgroundColor(getResources().getColor(R.color.white));
					if(status != 0){
						status = 0;
						mDoWork = DoWork.DATALOAD;
						doWork();
					}				
				}else if(group.getCheckedRadioButtonId()==R.id.rb_pending){
					txtAllStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtPendingStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
					txtTreatStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtEvaluateStatus.setBackgroundColor(getResources().getColor(R.color.white));
					if(status != 1){
						status = 1;
						mDoWork = DoWork.DATALOAD;
						doWork();
					}
				}else if(group.getCheckedRadioButtonId()==R.id.rb_treat){
					txtAllStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtPendingStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtTreatStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
					txtEvaluateStatus.setBackgroundColor(getResources().getColor(R.color.white));
					if(status != 2){
						status = 2;
						mDoWork = DoWork.DATALOAD;
						doWork();
					}
				}else if(group.getCheckedRadioButtonId()==R.id.rb_evaluate){
					txtAllStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtPendingStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtTreatStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtEvaluateStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
					if(status != 3){
						status = 3;
						mDoWork = DoWork.DATALOAD;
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
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				// The load-more path appends the buffered page and fetches the next one; see the
				// LOADMORE case in doWork.
				mDoWork = DoWork.LOADMORE;
				doWork();
			}
		});
		
		listAppointment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent it = new Intent(mActivity,RegisterDetails.class);
				// Indexes listService by the clicked position, so the adapter's rows and this list
				// must stay in the same order.
				it.putExtra("serviceId",listService.get(position).serviceId);
				startActivity(it);
			}
			
		});
	}

	/**
	 * Runs on every onResume, so coming back from the details or hospital-choice screen discards
	 * the old rows and adapter and reloads counts and the first page for the current status.
	 */
	private void initData(){
		listService = new ArrayList<RegisterInfo>();
		tmpListService = new ArrayList<RegisterInfo>();
		adapter = new AppointmentAdapter(mActivity);
		// The empty view is set before the adapter so boxEmpty shows while listService is still
		// empty.
		listAppointment.setEmptyView(boxEmpty);
		listAppointment.setAdapter(adapter);
		boxAllEmpty.setVisibility(View.GONE);
		boxMain.setVisibility(View.VISIBLE);
		mDoWork = DoWork.GETINFO;
		doWork();
	}
	
	@Override
    public void onResume() {
		super.onResume();
		initData();
    }
	
	/**
	 * DATALOAD reloads the first page after a tab change, LOADMORE fetches the next page, GETINFO
	 * reloads the first page plus the status counts.
	 */
	private enum DoWork {DATALOAD,LOADMORE,GETINFO}
	
	@Override
	public void doWork(){
		showProgressDialog("...");
		final HttpItem<RegisterInfo> item = new HttpItem<RegisterInfo>();
		// Remembered so a failed DATALOAD can put the counter back; page is reset to 0 before
		// download so the request's get() asks for the first block.
		final int lastPage = page;
		switch (mDoWork) {
			case DATALOAD:
				page = 0;
				item.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						if (!item.msgBag.isOk) {
							page = lastPage;
							tipMessage(item.msgBag);
							return;
						}
						// Success replaces the whole list. Example: 20 rows returned, so rows 0-9
						// are shown, rows 10-19 are buffered and isNoMore is false; with 7 rows
						// all 7 are shown and isNoMore is true.
						listService.clear();
						tmpListService.clear();
						page = 2;
						if (item.msgBag.list.size() > pageSize) {
							int i = 0;
							while (i < pageSize) {
								listService.add((RegisterInfo)item.msgBag.list.get(i));
								i++;
							}
							i = pageSize;
							// The bound also caps the buffer at firstPageSize, so at most ten rows
							// are held back even if the server returns more.
							while (i < Math.min(item.msgBag.list.size(), firstPageSize)) {
								tmpListService.add((RegisterInfo)item.msgBag.list.get(i));
								i++;
							}
							isNoMore = false;
						} else {
							listService.addAll(item.msgBag.list);
							isNoMore = true;
						}
						listAppointment.setEmptyView(boxEmpty);
						pdvAppointment.notifyDidDataLoad(isNoMore);
						adapter.notifyDataSetChanged();
					}
					@Override
					public MessageBag get() {
						return Doctor.getInstance().getDoctorServiceList(23001,status,page, firstPageSize);
					}
				};
				mHttpQueue.download(item);
				break;
			case LOADMORE:
				item.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						// On failure page is not advanced and the buffer is kept, so the next
						// scroll retries the same page.
						if (!item.msgBag.isOk) {
							tipMessage(item.msgBag);
							pdvAppointment.notifyDidLoadMore(isNoMore);
							return;
						}
						// Counted only after a successful fetch; get() already read the old value
						// when the request ran.
						page++;
						// The previously buffered page becomes visible now, and the freshly
						// fetched rows take its place in the buffer; an empty fetch means nothing
						// is left beyond what is now shown.
						if (tmpListService.size() > 0) {
							listService.addAll(tmpListService);
							tmpListService.clear();
						}
						if (item.msgBag.list.size() > 0) {
							tmpListService.addAll(item.msgBag.list);
							isNoMore = false;
						} else
							isNoMore = true;
						pdvAppointment.notifyDidLoadMore(isNoMore);
						adapter.notifyDataSetChanged();
					}
					@Override                                                      
					public MessageBag get() {
						return Doctor.getInstance().getDoctorServiceList(23001,status,page, pageSize);
					}
				};
				mHttpQueue.download(item);
				break;
			case GETINFO:
				// Unlike DATALOAD, a failure here leaves page at 0 rather than restoring the old
				// value.
				page = 0;
				item.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						if (!item.msgBag.isOk) {
							tipMessage(item.msgBag);
							return;
						}
						// Same first-page split as DATALOAD: up to pageSize rows shown, the rest
						// up to firstPageSize buffered, page set to 2.
						listService.clear();
						tmpListService.clear();
						page = 2;
						if (item.msgBag.list.size() > pageSize) {
							int i = 0;
							while (i < pageSize) {
								listService.add((RegisterInfo)item.msgBag.list.get(i));
								i++;
							}
							i = pageSize;
							while (i < Math.min(item.msgBag.list.size(), firstPageSize)) {
								tmpListService.add((RegisterInfo)item.msgBag.list.get(i));
								i++;
							}
							isNoMore = false;
						} else {
							listService.addAll(item.msgBag.list);
							isNoMore = true;
						}
						listAppointment.setEmptyView(boxEmpty);
						pdvAppointment.notifyDidDataLoad(isNoMore);
						adapter.notifyDataSetChanged();
					}
					@Override
					public MessageBag get() {
						return Doctor.getInstance().getDoctorServiceList(23001,status,page, firstPageSize);
					}
				};
				
				// Second request for the status counts; it shares the single progress dialog, and
				// both callbacks call updateProgressDialog.
				final HttpItem<RegisterInfo> itemInfo = new HttpItem<RegisterInfo>();
				itemInfo.callback = new HttpCallback() {
					@Override
					public void update() {
						updateProgressDialog();
						if (!itemInfo.msgBag.isOk) {
							tipMessage(itemInfo.msgBag);
							return;
						}
						
						info = (RegisterInfo)itemInfo.msgBag.item;
						// Each badge is shown with its number only when the count is positive and
						// hidden at zero, so an empty status shows no badge.
						if(info.waitServiceCount > 0){
							txtPendingCount.setVisibility(View.VISIBLE);
							txtPendingCount.setText(info.waitServiceCount+"");
						}else{
							txtPendingCount.setVisibility(View.GONE);
						}
						
						if(info.serviceIngCount > 0){
							txtTreatCount.setVisibility(View.VISIBLE);
							txtTreatCount.setText(info.serviceIngCount+"");
						}else{
							txtTreatCount.setVisibility(View.GONE);
						}
						
						if(info.commentServiceCount > 0){
							txtEvaluateCount.setVisibility(View.VISIBLE);
							txtEvaluateCount.setText(info.commentServiceCount+"");
						}else{
							txtEvaluateCount.setVisibility(View.GONE);
						}
						
					}
					@Override
					public MessageBag get() {
						return Doctor.getInstance().getDoctorServiceInfo(23001);
					}
				};
				// The list request is queued before the counts request; the two callbacks touch
				// separate views, so their completion order does not matter.
				mHttpQueue.download(item);
				mHttpQueue.download(itemInfo);
				break;
				
			default:
				break;
		}
	}
	
	/**
	 * Renders listService directly, so every change to that list must be followed by
	 * notifyDataSetChanged, as the doWork callbacks do.
	 */
	private class AppointmentAdapter extends BaseAdapter {

		LayoutInflater inflater;
		
		public AppointmentAdapter(Context c) {
			inflater = LayoutInflater.from(c);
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
			// The row position doubles as the id; records have no stable id at this level.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows keep their holder in the view tag, so findViewById runs only when a
			// row is first inflated.
			if (convertView == null) {			
				convertView = inflater.inflate(R.layout.register_list_item, null);
				holder = new ViewHolder();
				holder.imgAvatar = (ImageView)convertView.findViewById(R.id.img_avatar);
				holder.txtName = (TextView)convertView.findViewById(R.id.txt_realname);
				holder.imgSex = (ImageView)convertView.findViewById(R.id.img_sex);
				holder.txtAge = (TextView)convertView.findViewById(R.id.txt_age);
				holder.txtStatus = (TextView)convertView.findViewById(R.id.txt_status);
				holder.txtTime = (TextView)convertView.findViewById(R.id.txt_time);
				holder.txtDescribe = (TextView)convertView.findViewById(R.id.txt_describe);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			
			RegisterInfo item = listService.get(position);
			imageLoader.displayImage(item.upyunUrl,holder.imgAvatar,getImageAvatarOptions(200));
			holder.txtName.setText(item.realName);
			// A true sex flag selects the nan drawable, false selects nv.
			if(item.sex){
				holder.imgSex.setImageResource(R.drawable.nan);
			}else{
				holder.imgSex.setImageResource(R.drawable.nv);
			}
			holder.txtAge.setText(item.age + "岁");
			
			// Visibility is set again on every bind because a recycled row may have hidden the
			// label for an earlier record.
			holder.txtStatus.setVisibility(View.VISIBLE);
			// Same status codes as the tabs; any other value, such as 0, hides the label rather
			// than showing stale text.
			if(item.status == 1){
				holder.txtStatus.setText("待处理");
			}else if(item.status == 2){
				holder.txtStatus.setText("待就诊");
			}else if(item.status == 3){
				holder.txtStatus.setText("待评价");
			}else{
				holder.txtStatus.setVisibility(View.GONE);
			}
			
			holder.txtTime.setText(item.serviceTime);
			holder.txtDescribe.setText(item.information);
			return convertView;
		}
		
		class ViewHolder {
			ImageView imgAvatar;
			TextView txtName;
			ImageView imgSex;
			TextView txtAge;
			TextView txtStatus;
			TextView txtTime;
			TextView txtDescribe;
		}
	}
}
