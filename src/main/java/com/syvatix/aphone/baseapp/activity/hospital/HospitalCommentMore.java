/*
 * Lists comments on a doctor in a pull-to-refresh list that shows one batch less than it has
 * fetched. onCreate builds the list and starts an INIT load, pulling down repeats INIT, and
 * reaching the end runs MORE. Both go through doWork: onStart builds the request from the shared
 * page counter, and onSuccess fills doctorCommentList, which the adapter reads, and
 * doctorCommentListTemp, which holds fetched rows until the next MORE shows them.
 */
package com.syvatix.aphone.baseapp.activity.hospital;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.dao.hospital.HospitalInfoDao;
import com.syvatix.aphone.baseapp.model.hospital.DoctorCommentList;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生 评价列表页面
 * 
 */
public class HospitalCommentMore extends ThreadActivity {

	/**
	 * Page number sent with the next request: 0 for the first load and after a refresh, 2 after
	 * the first load succeeds, then one higher after each successful MORE load.
	 */
	private int page = 0;
	private int pageSize = 10;
	/**
	 * The first request asks for two batches so one can be held back: a full reply of 20 shows 10
	 * rows and holds 10.
	 */
	private int firstPageSize = 20;
	private PullDownView commentListview;
	/**
	 * Rows on screen; the adapter holds this same list, so changes show after
	 * notifyDataSetChanged.
	 */
	private List<DoctorCommentList> doctorCommentList;
	/**
	 * Rows already fetched but not yet shown; the next MORE load moves them into view.
	 */
	private List<DoctorCommentList> doctorCommentListTemp;
	private DoctorCommentApter doctorCommentApter;
	private ListView listView;
	private boolean isNoMore = false;
	private long doctourUserId;
	private DoWork mDoWork;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createImageLoaderInstance(true);
		setContentView(R.layout.commentlist);
		
		initView();
		setListener();
	}
	
	private void initView(){
		commentListview =(PullDownView) findViewById(R.id.comment_listview);
		doctorCommentList = new ArrayList<DoctorCommentList>();
		doctorCommentListTemp = new ArrayList<DoctorCommentList>();
		doctorCommentApter = new DoctorCommentApter(this,doctorCommentList);
		commentListview.enablePullDown(true);
		commentListview.enableAutoFetchMore(true,0);
		listView = commentListview.getListView();
		listView.setAdapter(doctorCommentApter);
		listView.setDivider(null);
		listView.setDividerHeight(10);
		
		
		// Falls back to -1 when the intent has no doctourUserId, and -1 is then sent in every
		// request.
		doctourUserId = getIntent().getLongExtra("doctourUserId", -1);
		
		mHttpQueue = HttpQueue.getInstance();
		mDoWork = DoWork.INIT;
		doWork();
	}
	private void setListener(){
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		commentListview.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {
				// Resetting page makes the refresh ask for the first page again; the INIT handler
				// then clears and refills both lists.
				page=0;
				mDoWork = DoWork.INIT;
				doWork();
			}
			
			@Override
			public void onLoadMore() {
				mDoWork = DoWork.MORE;
				doWork();
			}
		});
	}
	

	@Override
	public void doWork() {
		switch (mDoWork) {
			case INIT: {
				HttpItemDownLoad(new HttpItem.OnDownLoadListener() {
					@Override
					public void onSuccess(MessageBag msgBag) {
						page = 2;
						doctorCommentList.clear();
						doctorCommentListTemp.clear();

						// 第一页多取的部分先缓存，加载更多时再显示
						if (msgBag.list.size() > pageSize) {
							// Example: a reply of 15 rows shows rows 0 to 9 and holds rows 10 to
							// 14; a reply of 10 or fewer rows is shown in full and marks the list
							// as ended.
							for (int i = 0; i < pageSize; i++)
								doctorCommentList.add((DoctorCommentList) msgBag.list.get(i));

							for (int i = pageSize; i < msgBag.list.size(); i++)
								doctorCommentListTemp.add((DoctorCommentList) msgBag.list.get(i));

							isNoMore = false;
						} else {
							doctorCommentList.addAll(msgBag.list);
							isNoMore = true;
						}
						doctorCommentApter.notifyDataSetChanged();
						commentListview.notifyDidDataLoad(isNoMore);
					}
					@Override
					public MessageBag onStart() {
						// page is read here when the request is built, so it must be set before
						// doWork runs.
						return new HospitalInfoDao().getDoctorComment(doctourUserId,page,firstPageSize);
					}
				});
				break;
			}
			case MORE: {
				HttpItemDownLoad(new HttpItem.OnDownLoadListener() {
					@Override
					public void onSuccess(MessageBag msgBag) {
						page++;
						// Held rows go on screen first, so rows appear in the order they arrived;
						// the new reply then takes their place in the hold.
						if (doctorCommentListTemp.size() > 0) {
							doctorCommentList.addAll(doctorCommentListTemp);
							doctorCommentListTemp.clear();
						}

						// An empty reply ends loading, but any rows held before it were still made
						// visible above.
						if (msgBag.list.size() > 0) {
							doctorCommentListTemp.addAll(msgBag.list);
							isNoMore = false;
						} else
							isNoMore = true;
						
						
						doctorCommentApter.notifyDataSetChanged();
						commentListview.notifyDidLoadMore(isNoMore);
					}
					@Override
					public MessageBag onStart() {
						return new HospitalInfoDao().getDoctorComment(doctourUserId,page,pageSize);
					}
				});
				break;
			}
			default:
				break;
		}

		
	}
	
	/**
	 * Keeps a reference to the activity's list, not a copy, so the activity's adds and clears show
	 * once notifyDataSetChanged runs.
	 */
	public class DoctorCommentApter extends BaseAdapter{
		private LayoutInflater mInflater;
		private List<DoctorCommentList> _list;
		Context context;
		public DoctorCommentApter(Context context,List<DoctorCommentList> list) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
		}
		

		@Override
		public int getCount() {
			return _list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Holder holder;
			// A row view is inflated only when none is recycled; its subviews are looked up once
			// and kept in a Holder set as the view's tag.
			if(convertView==null){
				holder=new Holder();
				//内容
				convertView=mInflater.inflate(R.layout.doctordetails_item_comment, null);
				holder.tabarStar1 = (RatingBar)convertView.findViewById(R.id.tabar_star1);
				holder.tabarStar2 = (RatingBar)convertView.findViewById(R.id.tabar_star2);
				holder.tabarStar3 = (RatingBar)convertView.findViewById(R.id.tabar_star3);
				holder.txtContent = (TextView)convertView.findViewById(R.id.txt_content);
				holder.txtDescription = (TextView)convertView.findViewById(R.id.txt_description);
				holder.txtName = (TextView)convertView.findViewById(R.id.txt_name);
				holder.txtTime = (TextView)convertView.findViewById(R.id.txt_time);
				holder.txtWz = (TextView)convertView.findViewById(R.id.txt_wz);
				convertView.setTag(holder);
			}else{
				holder=(Holder) convertView.getTag();
			}
			holder.txtName.setText(_list.get(position).userName);
			holder.txtTime.setText(_list.get(position).createTime);
			holder.txtWz.setText(_list.get(position).serviceType);
			holder.txtContent.setText(_list.get(position).content);
			holder.txtDescription.setText(_list.get(position).description);
			double Star1 =0;
			double Star2 =0;
			double Star3 =0;
			// Ratings are read only when there are exactly three appraisal entries, taken in order
			// for the three bars; otherwise all three bars show 0.
			if(_list.get(position).appraiseInfoList.size()==3){
				Star1 = _list.get(position).appraiseInfoList.get(0).averageValueD;
				Star2 = _list.get(position).appraiseInfoList.get(1).averageValueD;
				Star3 = _list.get(position).appraiseInfoList.get(2).averageValueD;
			}
			// setRating takes a float, so each double average is narrowed.
			holder.tabarStar1.setRating((float)Star1);
			holder.tabarStar2.setRating((float)Star2);
			holder.tabarStar3.setRating((float)Star3);
			
			return convertView;
		}

		public final class Holder{
			//点评
			private RatingBar tabarStar1;
			private RatingBar tabarStar2;
			private RatingBar tabarStar3;
			private TextView txtContent;
			private TextView txtDescription;
			private TextView txtName;
			private TextView txtTime;
			private TextView txtWz;
		}
	}
	
	/**
	 * INIT replaces the list from the first page; MORE shows the held rows and fetches the next
	 * batch.
	 */
	private enum DoWork {
		INIT, MORE
	}

}
