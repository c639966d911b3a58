/*
 * Shows hospitals in a list that loads more pages when scrolled, and opens AppointDepartChoice for
 * the tapped hospital. One page of results is held back in tmpHospitals so the list shows a page
 * only after the next request has been made. The first load asks for two pages at once; each
 * load-more moves the held page into view and holds the new results. isNoMore is passed to
 * PullDownView so it stops asking when a fetch returns nothing.
 */
package com.syvatix.aphone.baseapp.activity.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.adapter.CommonAdapter;
import com.syvatix.aphone.baseapp.common.adapter.CommonHolder;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.hospital.Appoint;
import com.syvatix.aphone.baseapp.model.common.HospitalInfo;
import com.syvatix.aphone.baseapp.net.HttpItem;

import java.util.ArrayList;
import java.util.List;

public class AppointHospitalChoice extends ThreadActivity {
	private enum DoKind {
		dataLoad, loadMore
	}

	private ImageButton btnReturn;
	private PullDownView pdvHospital;
	private ScrollOverListView lstHospital;

	private CommonAdapter<HospitalInfo> adpter;

	private List<HospitalInfo> hospitals;
	private List<HospitalInfo> tmpHospitals;

	private DoKind mDoKind;

	/**
	 * True until a load shows that further results exist.
	 */
	private boolean isNoMore = true;
	/**
	 * Next page index to request. The first load fetches pages 0 and 1 as one request of pageSize
	 * * 2, so it sets this to 2.
	 */
	private int page = 0;
	private int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospital_appoint_hospitalchoice);

		initView();
		setListener();
		initData();
	}

	private void initView() {
		btnReturn = (ImageButton) findViewById(R.id.hahc_btnreturn);
		pdvHospital = (PullDownView) findViewById(R.id.hahc_listview);
		// Pull-to-refresh is turned off, which is why onRefresh does nothing; only loading more is
		// used.
		pdvHospital.enablePullDown(false);
		pdvHospital.enableAutoFetchMore(true, 0);
		lstHospital = pdvHospital.getListView();
		lstHospital.setDivider(null);
	}

	private void setListener() {
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				back();
			}
		});

		pdvHospital.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				mDoKind = DoKind.loadMore;
				doWork();
			}
		});
	}

	private void initData() {
		hospitals = new ArrayList<HospitalInfo>();
		tmpHospitals = new ArrayList<HospitalInfo>();
		adpter = new CommonAdapter<HospitalInfo>(context, hospitals, R.layout.hospital_appoint_hospitalitem) {
			@Override
			public void convert(CommonHolder holder, final HospitalInfo info) {
				holder.setImageByUrl(R.id.hahi_imghospital, info.hospitalImgUrl, getImageAvatarOptions(10));
				holder.setText(R.id.hahi_txtname, info.name);
				holder.setImageByUrl(R.id.hahi_imggrade, info.gradeImgUrl, imageOptions);
				holder.setText(R.id.hahi_txtgrade, info.grade);
				holder.setText(R.id.hahi_txtcount, "预约量 " + info.registerCount);
				
				holder.getConvertView().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// No "update" extra is sent here, unlike the department re-pick from
						// AppointGeneralInfo.
						Intent intent = new Intent(context, AppointDepartChoice.class);
						intent.putExtra("hospitalId", info.id);
						intent.putExtra("hospitalName", info.name);
						startActivity(intent);
					}
				});
			}
		};
		lstHospital.setAdapter(adpter);

		mDoKind = DoKind.dataLoad;
		doWork();
	}

	@Override
	public void doWork() {
		switch (mDoKind) {
		case dataLoad:
			HttpItemDownLoad(new HttpItem.OnDownLoadListener<HospitalInfo>() {
				@Override
				public MessageBag<HospitalInfo> onStart() {
					return Appoint.getInstance().getHospitalByRegionId("", 0, pageSize * 2);
				}

				@Override
				public void onSuccess(MessageBag<HospitalInfo> msgBag) {
					page = 2;

					hospitals.clear();
					tmpHospitals.clear();

					// Splits the double page. For example, 20 results show 10 and hold 10. Any
					// count from 11 to 20 shows 10 and holds the rest. Ten or fewer are all shown,
					// and loading stops.
					if (msgBag.list.size() > pageSize) {
						for (int i = 0; i < pageSize; i++) {
							hospitals.add(msgBag.list.get(i));
						}

						for (int i = pageSize; i < msgBag.list.size(); i++) {
							tmpHospitals.add(msgBag.list.get(i));
						}

						isNoMore = false;
					} else {
						hospitals.addAll(msgBag.list);
						isNoMore = true;
					}

					adpter.notifyDataSetChanged();
					pdvHospital.notifyDidDataLoad(isNoMore);
				}
			});
			break;

		case loadMore:
			HttpItemDownLoad(new HttpItem.OnDownLoadListener<HospitalInfo>() {
				@Override
				public MessageBag<HospitalInfo> onStart() {
					return Appoint.getInstance().getHospitalByRegionId("", page, pageSize);
				}

				@Override
				public void onSuccess(MessageBag<HospitalInfo> msgBag) {
					// page advances only on success, so a failed request retries the same page
					// index next time.
					page++;

					// The page held from the previous fetch is shown now, and the new results take
					// its place in the buffer.
					if (tmpHospitals.size() > 0) {
						hospitals.addAll(tmpHospitals);
						tmpHospitals.clear();
					}

					if (msgBag.list.size() > 0) {
						tmpHospitals.addAll(msgBag.list);
						isNoMore = false;
					} else {
						// An empty fetch ends loading, but the page shown just before it was
						// already in the buffer, so nothing is lost.
						isNoMore = true;
					}

					adpter.notifyDataSetChanged();
					pdvHospital.notifyDidLoadMore(isNoMore);
				}
			});
			break;

		default:
			break;
		}
	}
}
