/*
 * Lists a doctor's patients with load-more paging and opens PatientDetails for a tapped row,
 * passing that row's archivesId and serviceOrderId. doWork reads mDoWork to choose between the
 * first load (DATALOAD, started from initData) and a next-page load (LOADMORE, started from the
 * pull-down view's onLoadMore). Downloaded rows wait in tmpListPatient and move into listPatient,
 * which FansAdapter draws, only on the following successful load, so the visible list lags one
 * fetch behind what has been downloaded. page, isNoMore and both lists are shared by the two
 * callbacks.
 */
package com.syvatix.aphone.baseapp.activity.mine.doctor;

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
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.mine.Doctor;
import com.syvatix.aphone.baseapp.model.mine.FansInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 病患档案列表
 */
public class PatientList extends ThreadActivity {

	/**
	 * Picks which request doWork builds; it is set just before every doWork call.
	 */
	private static enum DoWork {
		DATALOAD, LOADMORE
	}

	private DoWork mDoWork;
	/**
	 * Passed to the pull-down view after each load; it becomes true when a fetch yields no further
	 * rows.
	 */
	private boolean isNoMore = false;
	/**
	 * Page index sent with the next request: DATALOAD resets it to 0, its success sets it to 2,
	 * and each successful LOADMORE adds 1.
	 */
	private int page = 0;
	private int pageSize = 10;
	/**
	 * The first request asks for two pageSize blocks at once: up to 10 rows are shown and up to 10
	 * are buffered.
	 */
	private int firstPageSize = 20;
	private String doctorUserId = "";

	private LinearLayout boxEmpty;
	private ImageButton btnReturn;
	private TextView txtTitle;
	private PullDownView pdvPatient;
	private ScrollOverListView slvPatient;

	private List<FansInfo> listPatient;
	/**
	 * Rows already downloaded but not yet shown; they are moved into listPatient at the next
	 * successful LOADMORE.
	 */
	private List<FansInfo> tmpListPatient;
	private FansAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fans_list);
		initView();
		setListener();
		initData();
	}

	private void initView() {
		btnReturn = (ImageButton) findViewById(R.id.btn_return);
		boxEmpty = (LinearLayout) findViewById(R.id.box_empty);
		txtTitle = (TextView) findViewById(R.id.txt_title);
		pdvPatient = (PullDownView) findViewById(R.id.pv_fans);
		slvPatient = pdvPatient.getListView();
		// Pull-to-refresh is off, so rows only grow through load-more at the end of the list.
		pdvPatient.enablePullDown(false);
		pdvPatient.enableAutoFetchMore(true, 0);
		slvPatient.setDivider(null);
		slvPatient.setDividerHeight(10);
	}

	private void setListener() {
		// 返回
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		// 上下拉刷新
		pdvPatient.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				mDoWork = DoWork.LOADMORE;
				doWork();
			}
		});

		// listview 选中Item
		slvPatient.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent = new Intent(PatientList.this,
						PatientDetails.class);
				// position indexes listPatient directly, which matches the rows because
				// FansAdapter draws that same list.
				intent.putExtra("archivesId", listPatient.get(position).archivesId);
				intent.putExtra("serviceOrderId",listPatient.get(position).serviceOrderId);
				startActivity(intent);
			}
		});
	}

	private void initData() {
		// Sent with every page request for this doctor.
		doctorUserId = getIntent().getStringExtra("doctorUserId");
		txtTitle.setText("我的患者档案");
		listPatient = new ArrayList<FansInfo>();
		tmpListPatient = new ArrayList<FansInfo>();
		adapter = new FansAdapter(this);
		listPatient = new ArrayList<FansInfo>();
		slvPatient.setEmptyView(boxEmpty);
		slvPatient.setAdapter(adapter);

		mDoWork = DoWork.DATALOAD;
		doWork();
	}

	@Override
	public void doWork() {
		showProgressDialog("...");

		final HttpItem<FansInfo> item = new HttpItem<FansInfo>();
		switch (mDoWork) {
			case DATALOAD:
				page = 0;
				item.callback = new HttpCallback() {

					@Override
					public void update() {
						updateProgressDialog();
						if (!item.msgBag.isOk) {
							tipMessage(item.msgBag);
						} else {
							listPatient.clear();
							tmpListPatient.clear();
							// Set to 2 because the first request covered firstPageSize = 2 ×
							// pageSize rows, so the next block of pageSize rows is index 2.
							page = 2;
							// Example: 15 rows returned means rows 0–9 are shown, rows 10–14 are
							// buffered and isNoMore is false; 8 rows, or exactly 10, are all shown
							// with isNoMore true.
							if (item.msgBag.list.size() > pageSize) {
								for (int i = 0; i < pageSize; i++)
									listPatient.add(item.msgBag.list.get(i));

								// Math.min stops buffering at firstPageSize even if more rows come
								// back.
								for (int i = pageSize; i < Math.min(
										item.msgBag.list.size(), firstPageSize); i++)
									tmpListPatient.add(item.msgBag.list.get(i));
								isNoMore = false;
							} else {
								listPatient.addAll(item.msgBag.list);
								isNoMore = true;
							}
							pdvPatient.notifyDidDataLoad(isNoMore);
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public MessageBag get() {
						return Doctor.getInstance().getPatientList(doctorUserId, page,firstPageSize);
					}
				};
				mHttpQueue.download(item);
				break;
			case LOADMORE:
				item.callback = new HttpCallback() {

					@Override
					public void update() {
						updateProgressDialog();
						if (!item.msgBag.isOk) {
							tipMessage(item.msgBag);
							// On failure page and the buffer stay unchanged, so the next load-more
							// asks for the same page again.
							pdvPatient.notifyDidLoadMore(isNoMore);
						} else {
							// Trace with 25 patients: the first load gets 20 (10 shown, 10
							// buffered); LOADMORE gets 5 (20 shown, 5 buffered); the next gets 0
							// (25 shown, isNoMore true).
							page++;
							if (tmpListPatient.size() > 0) {
								listPatient.addAll(tmpListPatient);
								tmpListPatient.clear();
							}

							// isNoMore turns true only after an empty fetch, so one extra request
							// follows the last rows.
							if (item.msgBag.list.size() > 0) {
								tmpListPatient.addAll(item.msgBag.list);
								isNoMore = false;
							} else {
								isNoMore = true;
							}
							pdvPatient.notifyDidLoadMore(isNoMore);
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public MessageBag get() {
						return Doctor.getInstance().getPatientList(doctorUserId, page,pageSize);
					}
				};
				mHttpQueue.download(item);
				break;
			default:
				break;
		}
	}

	/**
	 * 患者档案列表适配器
	 */
	private class FansAdapter extends BaseAdapter {

		LayoutInflater inflater;

		public FansAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return listPatient.size();
		}

		@Override
		public Object getItem(int position) {
			return listPatient.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row views are found once per inflated row and kept in its tag; a recycled
			// convertView reuses them.
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.patient_list_item, null);
				holder = new ViewHolder();
				holder.imgAvatar = (ImageView) convertView.findViewById(R.id.img_avatar);
				holder.txtRealName = (TextView) convertView.findViewById(R.id.txt_realname);
				holder.imgSex = (ImageView) convertView.findViewById(R.id.img_sex);
				holder.txtAge = (TextView) convertView.findViewById(R.id.txt_age);
				holder.txtDescribe = (TextView) convertView.findViewById(R.id.txt_describe);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			FansInfo item = listPatient.get(position);

			// The avatar, sex icon and texts are set on every bind, because a recycled row may
			// still show another patient.
			imageLoader.displayImage(item.upyunUrl, holder.imgAvatar, getImageAvatarOptions(200));
			holder.txtRealName.setText(item.realName);
			if (item.sex) {
				holder.imgSex.setImageResource(R.drawable.nan);
			} else {
				holder.imgSex.setImageResource(R.drawable.nv);
			}
			
			holder.txtAge.setText(item.age + "岁");
			holder.txtDescribe.setText(item.information);

			return convertView;
		}

		class ViewHolder {
			ImageView imgAvatar;
			TextView txtRealName;
			ImageView imgSex;
			TextView txtAge;
			TextView txtDescribe;
		}
	}
}
