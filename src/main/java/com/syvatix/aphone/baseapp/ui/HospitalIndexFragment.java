/*
 * Hospital home screen that shows an advert carousel, shortcut tiles and a paged doctor list.
 * onCreateView wires the views, the adapter and the click handlers, and each onResume runs the
 * INIT work, which fetches the first doctor batch, the adverts and the service contact. Load-more
 * runs the MORE work. Each download item's onStart makes the DAO call, and its onSuccess applies
 * the returned bag. The doctor list keeps a one-batch look-ahead: rows fetched but not yet shown
 * wait in doctorInfoListTemp and are moved into the visible list on the next load-more.
 */
package com.syvatix.aphone.baseapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ChatActivity;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.hospital.AppointHospitalChoice;
import com.syvatix.aphone.baseapp.activity.hospital.ChooseADoctor;
import com.syvatix.aphone.baseapp.activity.hospital.DoctorDetails;
import com.syvatix.aphone.baseapp.activity.hospital.LightInterrOgation;
import com.syvatix.aphone.baseapp.common.constant.General;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.AbPlayView;
import com.syvatix.aphone.baseapp.customview.AbScrollView;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.common.Common;
import com.syvatix.aphone.baseapp.dao.hospital.HospitalInfoDao;
import com.syvatix.aphone.baseapp.model.common.AdvertInfo;
import com.syvatix.aphone.baseapp.model.common.DoctorInfo;
import com.syvatix.aphone.baseapp.model.common.msgEntity.ServicePhoneBag;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.ADUtil;

import java.util.ArrayList;
import java.util.List;

public class HospitalIndexFragment extends ThreadFragment {
	private LinearLayout boxRegistration;
	private LinearLayout boxConsultation;
	private LinearLayout boxAfterConsultation;
	private PullDownView pullDownView;
	private ScrollOverListView listView;
	private DoctorAdapter doctorAdapter;
	/**
	 * doctorInfoList is the adapter's backing list (shared by reference); doctorInfoListTemp
	 * buffers rows already fetched but not yet displayed.
	 */
	private List<DoctorInfo> doctorInfoList, doctorInfoListTemp;
	/**
	 * Set only by the service-phone download in the INIT work; the online-consultation tile reads
	 * its user id and photo URL.
	 */
	private ServicePhoneBag bag;
	private AbPlayView abPlayView;
	private AbScrollView abscrolview;
	private RelativeLayout boxMore;

	private static enum DoWork {
		INIT, MORE
	}

	private DoWork mDoWork;
	private View view;
	/**
	 * pageSize is both the rows per load-more request and the rows shown from the first batch,
	 * while firstPageSize rows are requested up front so that one batch is pre-buffered.
	 */
	private int pageSize = 10;
	private int firstPageSize = 20;
	private boolean isNoMore = false;
	/**
	 * Page number sent to getSearchDoctor: reset to 0 before INIT, set to 2 after INIT succeeds,
	 * then advanced by one on each successful load-more.
	 */
	private int page = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// The inflated view is cached in a field and reused, so a later call skips inflation;
		// initView, initData and setListener still run again, and initData replaces both lists and
		// the adapter.
		if (view == null) {
			view = inflater.inflate(R.layout.hospital_index, container, false);
		}

		initView();
		initData();
		setListener();
		// A cached view may still be attached to the container from an earlier call, and a view
		// can have only one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	private void initView() {
		boxRegistration = (LinearLayout) view.findViewById(R.id.box_appointmentregistration);
		boxConsultation = (LinearLayout) view.findViewById(R.id.box_ondutyzx);
		boxAfterConsultation = (LinearLayout) view.findViewById(R.id.box_afterzx);
		abPlayView = (AbPlayView) view.findViewById(R.id.index_playview);
		abPlayView.setPageLineHorizontalGravity(Gravity.CENTER);
		pullDownView = (PullDownView) view.findViewById(R.id.lv_doctor);
		abscrolview = (AbScrollView) view.findViewById(R.id.abscrolview);
		boxMore = (RelativeLayout) view.findViewById(R.id.box_more);
	}

	private void initData() {
		doctorInfoList = new ArrayList<DoctorInfo>();
		doctorInfoListTemp = new ArrayList<DoctorInfo>();
		// Pull-to-refresh is turned off and automatic fetch-more is turned on, so scrolling to the
		// end triggers onLoadMore and the MORE work.
		pullDownView.enablePullDown(false);
		pullDownView.enableAutoFetchMore(true, 0);
		listView = pullDownView.getListView();
		doctorAdapter = new DoctorAdapter(getActivity(), doctorInfoList);
		listView.setAdapter(doctorAdapter);
		listView.setDivider(null);
		listView.setIsMaster();
		abscrolview.SetListView(listView);
		// mHttpQueue is an inherited field; it is assigned the shared HttpQueue instance here.
		mHttpQueue = HttpQueue.getInstance();

	}

	private void setListener() {
		boxRegistration.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A user id of 0 is treated as not logged in, so the login screen opens instead of
				// the chat.
				if (UserInfo.getUserID() == 0L) {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getActivity(), ChatActivity.class);
					intent.putExtra("userId", Long.toString(bag.serviceUserId));// 聊天对象ID
					intent.putExtra("realName", "在线咨询");
					intent.putExtra("photoUrl", bag.servicePhotoUrl);
					intent.putExtra("type", 1);// 1：表示为在线咨询
					startActivity(intent);
				}

			}
		});
		boxConsultation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, AppointHospitalChoice.class));
			}
		});
		boxAfterConsultation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (UserInfo.getUserID() == 0L) {
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					Intent it = new Intent();
					it.setClass(getActivity(), LightInterrOgation.class);
					startActivity(it);
				}
			}
		});

		pullDownView.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {
				// Resetting page to 0 makes the INIT request start again from the first page.
				page = 0;
				mDoWork = DoWork.INIT;
				doWork();
			}

			@Override
			public void onLoadMore() {
				mDoWork = DoWork.MORE;
				doWork();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it = new Intent();
				// The adapter draws rows from doctorInfoList, so the clicked position indexes that
				// same list.
				it.putExtra("doctorId", doctorInfoList.get(position).doctorId);
				it.setClass(getActivity(), DoctorDetails.class);
				startActivity(it);
			}
		});

		boxMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(getActivity(), ChooseADoctor.class);
				startActivity(it);
			}
		});

	}

	private void bindViewByInfo() {

	}

	@Override
	public void doWork() {
		// mDoWork must be set before doWork is called; onResume and the pull-down listener always
		// set it first.
		switch (mDoWork) {
			case INIT:
				// INIT starts three independent downloads for doctors, adverts and the service
				// contact; none of them waits for the others.
				HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

					@Override
					public void onSuccess(MessageBag msgBag) {
						// The first request covered two pages of pageSize rows, so the next
						// load-more asks for page 2.
						page = 2;
						doctorInfoList.clear();
						doctorInfoListTemp.clear();
						// A batch with more than pageSize rows is split: 20 rows give 10 shown and
						// 10 buffered, with more possibly available. A batch of 10 or fewer rows
						// is shown whole, and isNoMore becomes true.
						if (msgBag.list.size() > pageSize) {
							for (int i = 0; i < pageSize; i++) {
								doctorInfoList.add((DoctorInfo) msgBag.list.get(i));
							}
							for (int i = pageSize; i < msgBag.list.size(); i++) {
								doctorInfoListTemp.add((DoctorInfo) msgBag.list.get(i));
							}
							isNoMore = false;
						} else {
							doctorInfoList.addAll(msgBag.list);
							isNoMore = true;
						}
						doctorAdapter.notifyDataSetChanged();
						pullDownView.notifyDidDataLoad(isNoMore);
					}

					@Override
					public MessageBag onStart() {
						return new HospitalInfoDao().getSearchDoctor("", "", "", page, firstPageSize, 0);
					}
				});

				HttpItemDownLoad(new HttpItem.OnDownLoadListener<AdvertInfo>() {

					// The advert list for the index page is fetched separately and handed to
					// ADUtil to populate the carousel.
					@Override
					public MessageBag<AdvertInfo> onStart() {
						return Common.getInstance().getAdvertList(General.AdvertType.INDEX);
					}

					@Override
					public void onSuccess(MessageBag<AdvertInfo> msgBag) {
						ADUtil.addPlayView(HospitalIndexFragment.this, abPlayView, msgBag.list);

					}

				});

				HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

					@Override
					public MessageBag onStart() {
						return new HospitalInfoDao().getServicPhone();
					}

					@Override
					public void onSuccess(MessageBag msgBag) {
						// The result of getServicPhone is cast to ServicePhoneBag; the
						// registration tile depends on this bag.
						bag = (ServicePhoneBag) msgBag;
					}

				});
				break;
			case MORE:
				HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

					@Override
					public void onSuccess(MessageBag msgBag) {
						// page advances only inside onSuccess, so the next request goes to the
						// following page only after this one has returned.
						page++;
						// The buffered rows are shown first, and then this response becomes the
						// new buffer, so the screen stays one batch behind the server. Example: 10
						// shown and 10 buffered, then a 10-row reply gives 20 shown and 10
						// buffered. An empty reply still shows the old buffer but sets isNoMore.
						if (doctorInfoListTemp.size() > 0) {
							doctorInfoList.addAll(doctorInfoListTemp);
							doctorInfoListTemp.clear();
						}
						if (msgBag.list.size() > 0) {
							doctorInfoListTemp.addAll(msgBag.list);
							isNoMore = false;
						} else {
							isNoMore = true;
						}
						doctorAdapter.notifyDataSetChanged();
						pullDownView.notifyDidLoadMore(isNoMore);
					}

					@Override
					public MessageBag onStart() {
						// Load-more asks for pageSize rows at the current page, whereas INIT asks
						// for firstPageSize rows.
						return new HospitalInfoDao().getSearchDoctor("", "", "", page, pageSize, 0);
					}
				});
			default:
				break;
		}
	}

	/**
	 * The adapter holds the fragment's list by reference, so adding or clearing rows there plus
	 * notifyDataSetChanged updates the screen. getItem and getItemId return placeholders, so
	 * callers read the list directly.
	 */
	public class DoctorAdapter extends BaseAdapter {
		private List<DoctorInfo> _list;
		Context context;
		private LayoutInflater mInflater;

		public DoctorAdapter(Context context, List<DoctorInfo> list) {
			super();
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
		}

		public final class Holder {
			private ImageView imgPhoto;
			private TextView txtFraction, txtName, txtHospitalpost, txtGoodat, txtWork, txtPeplenum, txtDiagnosisCount;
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder;
			// The row layout is inflated and its views looked up once per recycled view. They are
			// stored in a Holder tag so that later calls only rebind the data.
			if (convertView == null) {
				holder = new Holder();
				convertView = mInflater.inflate(R.layout.appointmentregistration_item, null);

				holder.imgPhoto = (ImageView) convertView.findViewById(R.id.img_photo);
				holder.txtFraction = (TextView) convertView.findViewById(R.id.txt_fraction);
				holder.txtGoodat = (TextView) convertView.findViewById(R.id.txt_goodat);
				holder.txtHospitalpost = (TextView) convertView.findViewById(R.id.txt_hospitalpost);
				holder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
				holder.txtPeplenum = (TextView) convertView.findViewById(R.id.txt_peplenum);
				holder.txtWork = (TextView) convertView.findViewById(R.id.txt_work);
				holder.txtDiagnosisCount = (TextView) convertView.findViewById(R.id.txt_diagnosisCount);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// imageLoader and getImageAvatarOptions come from the superclass; the avatar loads
			// from the doctor's upyunUrl.
			imageLoader.displayImage(_list.get(position).upyunUrl, holder.imgPhoto, getImageAvatarOptions(100));
			holder.txtFraction.setText(Integer.toString(_list.get(position).grade));
			holder.txtGoodat.setText("擅长:" + _list.get(position).goodAt);
			// The hospital name and department are joined with two spaces; String.valueOf turns a
			// null hospital into the text "null".
			holder.txtHospitalpost.setText(new StringBuilder(String.valueOf(_list.get(position).hospital)).append("  ").append(_list.get(position).hdcName).toString());
			holder.txtName.setText(_list.get(position).realName);
			holder.txtPeplenum.setText(Integer.toString(_list.get(position).registerCount));
			holder.txtWork.setText(_list.get(position).doctorRank);
			holder.txtDiagnosisCount.setText("总接诊" + Integer.toString(_list.get(position).diagnosisCount) + "人");
			return convertView;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume resets paging and reruns all INIT downloads, replacing the doctor list, the
		// carousel and the service contact.
		page = 0;
		mDoWork = DoWork.INIT;
		doWork();
	}
}
