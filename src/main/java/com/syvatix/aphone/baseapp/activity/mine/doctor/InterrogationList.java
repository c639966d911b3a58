/*
 * Shows a doctor's list of consultation services, filtered by status tabs and paged as the user
 * scrolls. onCreate inflates the layout, wires the listeners and starts a GETINFO load. Every load
 * goes through doWork, which reads the mode stored in mDoWork and queues HttpItems whose get()
 * calls Doctor and whose update() applies the returned MessageBag to the list fields. listService
 * holds the rows the adapter shows, while tmpListService buffers up to one page fetched ahead, so
 * displayed rows trail fetched rows by a page. status and page are shared by the tab listener, the
 * scroll callback and the request bodies.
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
import com.syvatix.aphone.baseapp.activity.hospital.LightChatInquiry;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.mine.Doctor;
import com.syvatix.aphone.baseapp.model.mine.RegisterInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊首页
 * 
 */
public class InterrogationList extends ThreadActivity
{

	private Activity mActivity;

	private ScrollOverListView slvInterrogation;

	private PullDownView pdvInterrogation;

	private ImageButton btnReturn;
	private RadioGroup rg;
	private TextView txtAllStatus;
	private TextView txtReplyStatus;
	private TextView txtInterrogationStatus;
	private TextView txtEvaluateStatus;
	private TextView txtReplyCount;
	private TextView txtInterrogationCount;
	private TextView txtEvaluateCount;
	private LinearLayout boxEmpty;

	private RegisterInfo info;
	private AppointmentAdapter adapter;
	private List<RegisterInfo> listService;
	/**
	 * Rows already fetched but not yet shown; they move into listService on the next successful
	 * load-more.
	 */
	private List<RegisterInfo> tmpListService;
	private int status = 0;// 0：全部的  1：待回复 2：问诊中 3：待评价

	/**
	 * Passed to the pull-down view after each load; true once a response brings no further rows.
	 */
	private boolean isNoMore = false;
	/**
	 * Page index sent with each request; get() reads it when the request runs, so it must be set
	 * before the item is queued.
	 */
	private int page = 0;
	private int pageSize = 10;
	/**
	 * Twice pageSize, so the first request fills one visible page plus one buffered page.
	 */
	private int firstPageSize = 20;

	/** 操作 类型 */
	private enum DoWork
	{
		DATALOAD, LOADMORE, GETINFO
	}

	/** 当前操作 类型 */
	private DoWork mDoWork;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.light_interrogation_index);
		initView();
		setListener();
		initData();
	}

	private void initView()
	{
		btnReturn = (ImageButton) findViewById(R.id.btn_return);
		rg = (RadioGroup) findViewById(R.id.rg);
		txtAllStatus = (TextView) findViewById(R.id.txt_allstatus);
		txtReplyStatus = (TextView) findViewById(R.id.txt_replystatus);
		txtInterrogationStatus = (TextView) findViewById(R.id.txt_interrogationstatus);
		txtEvaluateStatus = (TextView) findViewById(R.id.txt_evaluatestatus);
		txtReplyCount = (TextView) findViewById(R.id.txt_replycount);
		txtInterrogationCount = (TextView) findViewById(R.id.txt_interrogationcount);
		txtEvaluateCount = (TextView) findViewById(R.id.txt_evaluatecount);
		boxEmpty = (LinearLayout) findViewById(R.id.box_empty);
		pdvInterrogation = (PullDownView) findViewById(R.id.pv_lightinterrogation);

		slvInterrogation = pdvInterrogation.getListView();
		pdvInterrogation.enablePullDown(false);
		pdvInterrogation.enableAutoFetchMore(true, 0);
		slvInterrogation.setDivider(null);
		slvInterrogation.setDividerHeight(30);
		mActivity = this;
		info = new RegisterInfo();
	}

	private void setListener()
	{
		btnReturn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				back();
			}
		});

		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// The checked tab's label gets the skin colour and the other three go white, then
				// the list reloads for the matching status value.
				if (checkedId == R.id.rb_all)
				{
					txtAllStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
					txtReplyStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtInterrogationStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtEvaluateStatus.setBackgroundColor(getResources().getColor(R.color.white));

					// Re-checking the tab that is already active only recolours the labels and
					// does not fetch again.
					if (status != 0)
					{
						status = 0;
						mDoWork = DoWork.DATALOAD;
						doWork();
					}
				}
				else if (checkedId == R.id.rb_reply)
				{
					txtAllStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtReplyStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
					txtInterrogationStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtEvaluateStatus.setBackgroundColor(getResources().getColor(R.color.white));
					if (status != 1)
					{
						status = 1;
						mDoWork = DoWork.DATALOAD;
						doWork();
					}
				}
				else if (checkedId == R.id.rb_interrogationing)
				{
					txtAllStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtReplyStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtInterrogationStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
					txtEvaluateStatus.setBackgroundColor(getResources().getColor(R.color.white));
					if (status != 2)
					{
						status = 2;
						mDoWork = DoWork.DATALOAD;
						doWork();
					}
				}
				else if (checkedId == R.id.rb_evaluate)
				{
					txtAllStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtReplyStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtInterrogationStatus.setBackgroundColor(getResources().getColor(R.color.white));
					txtEvaluateStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));

					if (status != 3)
					{
						status = 3;
						mDoWork = DoWork.DATALOAD;
						doWork();
					}
				}
			}
		});

		slvInterrogation.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent = new Intent(mActivity, LightChatInquiry.class);
				// position indexes listService, the same list getCount uses, so buffered rows in
				// tmpListService can never be clicked.
				intent.putExtra("serviceId", listService.get(position).serviceId);
				intent.putExtra("doctorAndUser", true);
				startActivity(intent);
			}
		});

		pdvInterrogation.setOnPullDownListener(new PullDownView.OnPullDownListener()
		{
			@Override
			public void onRefresh()
			{

			}

			@Override
			public void onLoadMore()
			{
				// Fetches the next pageSize rows for the current status at the current page.
				mDoWork = DoWork.LOADMORE;
				doWork();
			}
		});
	}

	private void initData()
	{
		listService = new ArrayList<RegisterInfo>();
		tmpListService = new ArrayList<RegisterInfo>();
		adapter = new AppointmentAdapter(mActivity);
		slvInterrogation.setEmptyView(boxEmpty);
		slvInterrogation.setAdapter(adapter);
		// mDoWork must be set before each doWork call, because doWork switches on it.
		mDoWork = DoWork.GETINFO;
		doWork();
	}

	@Override
	public void doWork()
	{
		showProgressDialog("...");

		final HttpItem item = new HttpItem();

		switch (mDoWork)
		{
			case DATALOAD:
				// A tab change restarts paging from the first request.
				page = 0;
				item.callback = new HttpCallback()
				{
					@Override
					public void update()
					{
						updateProgressDialog();

						if (!item.msgBag.isOk)
						{
							tipMessage(item.msgBag);
							// On failure the old rows are dropped, so rows from the previous tab
							// are not left under the new one.
							listService.clear();
							tmpListService.clear();
							adapter.notifyDataSetChanged();
						}
						else
						{
							listService.clear();
							tmpListService.clear();
							// The first request asked for 20 rows, which is two pages of 10, so
							// the next load-more asks for page 2.
							page = 2;
							// Example with 15 rows: rows 0 to 9 are shown, rows 10 to 14 are
							// buffered, and isNoMore stays false so scrolling can reveal them.
							if (item.msgBag.list.size() > pageSize)
							{
								for (int i = 0; i < pageSize; i++)
								{
									listService.add((RegisterInfo) item.msgBag.list.get(i));
								}

								// The upper bound caps the buffer at firstPageSize minus pageSize,
								// which is 10 rows, even if the server returned more than
								// requested.
								for (int i = pageSize; i < Math.min(item.msgBag.list.size(), firstPageSize); i++)
								{
									tmpListService.add((RegisterInfo) item.msgBag.list.get(i));
								}

								isNoMore = false;
							}
							else
							{
								// With 10 rows or fewer, everything is shown at once and nothing
								// is buffered, so load-more is switched off.
								listService.addAll(item.msgBag.list);
								isNoMore = true;
							}
							slvInterrogation.setEmptyView(boxEmpty);
							pdvInterrogation.notifyDidDataLoad(isNoMore);
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public MessageBag get()
					{
						return Doctor.getInstance().getDoctorServiceList(23002, status, page, firstPageSize);
					}
				};
				mHttpQueue.download(item);
				break;

			case LOADMORE:
				item.callback = new HttpCallback()
				{
					@Override
					public void update()
					{
						updateProgressDialog();

						if (!item.msgBag.isOk)
						{
							tipMessage(item.msgBag);
							// On failure the rows and page stay as they were, so the next scroll
							// retries the same page.
							pdvInterrogation.notifyDidLoadMore(isNoMore);
						}
						else
						{
							// page advances only after a successful response, matching the page
							// get() just requested.
							page++;

							// The buffered page becomes visible now, one request after it was
							// fetched.
							if (tmpListService.size() > 0)
							{
								listService.addAll(tmpListService);
								tmpListService.clear();
							}

							// An empty response marks the end. In the 15-row example, page 2
							// returns nothing, the 5 buffered rows are shown, and isNoMore becomes
							// true.
							if (item.msgBag.list.size() > 0)
							{
								tmpListService.addAll(item.msgBag.list);
								isNoMore = false;
							}
							else
							{
								isNoMore = true;
							}

							pdvInterrogation.notifyDidLoadMore(isNoMore);
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public MessageBag get()
					{
						return Doctor.getInstance().getDoctorServiceList(23002, status, page, pageSize);
					}
				};
				mHttpQueue.download(item);
				break;
				
			// Same list load as DATALOAD, except that a failure leaves the current lists
			// untouched. A second request also fetches the per-status counts for the tab badges.
			case GETINFO:
				page = 0;
				item.callback = new HttpCallback()
				{
					@Override
					public void update()
					{
						updateProgressDialog();

						if (!item.msgBag.isOk)
						{
							tipMessage(item.msgBag);
						}
						else
						{
							listService.clear();
							tmpListService.clear();
							page = 2;
							if (item.msgBag.list.size() > pageSize)
							{
								for (int i = 0; i < pageSize; i++)
								{
									listService.add((RegisterInfo) item.msgBag.list.get(i));
								}

								for (int i = pageSize; i < Math.min(item.msgBag.list.size(), firstPageSize); i++)
								{
									tmpListService.add((RegisterInfo) item.msgBag.list.get(i));
								}

								isNoMore = false;
							}
							else
							{
								listService.addAll(item.msgBag.list);
								isNoMore = true;
							}
							slvInterrogation.setEmptyView(boxEmpty);
							pdvInterrogation.notifyDidDataLoad(isNoMore);
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public MessageBag get()
					{
						return Doctor.getInstance().getDoctorServiceList(23002, status, page, firstPageSize);
					}
				};
				
				final HttpItem itemInfo = new HttpItem();
				itemInfo.callback = new HttpCallback()
				{
					@Override
					public void update()
					{
						updateProgressDialog();

						if (!itemInfo.msgBag.isOk)
						{
							tipMessage(itemInfo.msgBag);
						}
						else
						{
							// The response carries a single RegisterInfo in item rather than a
							// list, holding the three counts.
							info = (RegisterInfo) itemInfo.msgBag.item;
							
							// Each badge shows only for a positive count and is hidden at zero.
							if (info.waitServiceCount > 0)
							{
								txtReplyCount.setVisibility(View.VISIBLE);
								txtReplyCount.setText(""+info.waitServiceCount);
							}
							else
							{
								txtReplyCount.setVisibility(View.GONE);
							}
							
							if (info.serviceIngCount > 0)
							{
								txtInterrogationCount.setVisibility(View.VISIBLE);
								txtInterrogationCount.setText(""+info.serviceIngCount);
							}
							else
							{
								txtInterrogationCount.setVisibility(View.GONE);
							}
							
							if (info.commentServiceCount > 0)
							{
								txtEvaluateCount.setVisibility(View.VISIBLE);
								txtEvaluateCount.setText(""+info.commentServiceCount);
							}
							else
							{
								txtEvaluateCount.setVisibility(View.GONE);
							}
						}
					}

					@Override
					public MessageBag get()
					{
						return Doctor.getInstance().getDoctorServiceInfo(23002);
					}
				};
				
				// Both requests are queued after the single showProgressDialog call, and each
				// update calls updateProgressDialog.
				mHttpQueue.download(item);
				mHttpQueue.download(itemInfo);
				break;

			default:
				break;
		}
	}

	/** 列表适配器 */
	private class AppointmentAdapter extends BaseAdapter
	{
		LayoutInflater inflater;

		public AppointmentAdapter(Context context)
		{
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount()
		{
			// Counts only the displayed rows, never the buffered ones.
			return listService.size();
		}

		@Override
		public Object getItem(int position)
		{
			return listService.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			// Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag
			// only when no convertView is passed in.
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.register_list_item, null);
				holder = new ViewHolder();
				holder.imgAvatar = (ImageView) convertView.findViewById(R.id.img_avatar);
				holder.txtName = (TextView) convertView.findViewById(R.id.txt_realname);
				holder.imgSex = (ImageView) convertView.findViewById(R.id.img_sex);
				holder.txtAge = (TextView) convertView.findViewById(R.id.txt_age);
				holder.txtStatus = (TextView) convertView.findViewById(R.id.txt_status);
				holder.txtTime = (TextView) convertView.findViewById(R.id.txt_time);
				holder.txtDescribe = (TextView) convertView.findViewById(R.id.txt_describe);
				convertView.setTag(holder);
			}
			else
			{

				holder = (ViewHolder) convertView.getTag();
			}

			RegisterInfo item = listService.get(position);
			// Avatar loaded from the item's upyunUrl at size 200 by the shared image loader.
			imageLoader.displayImage(item.upyunUrl, holder.imgAvatar, getImageAvatarOptions(200));
			holder.txtName.setText(item.realName);
			// The boolean sex field picks between the two sex drawables.
			if (item.sex)
			{
				holder.imgSex.setImageResource( R.drawable.nan);
			}
			else
			{
				holder.imgSex.setImageResource(R.drawable.nv);
			}
			holder.txtAge.setText(item.age + "岁");
			// Visibility is reset on every bind, because a recycled row may have had its status
			// label hidden.
			holder.txtStatus.setVisibility(View.VISIBLE);
			// These are item status codes, separate from the tab status values: 1 is awaiting
			// reply, 2 is in consultation, 4 is evaluated and 10 is closed on timeout. Any other
			// code hides the label.
			if (item.status == 1)
			{
				holder.txtStatus.setText("待回复");
			}
			else if (item.status == 2)
			{
				holder.txtStatus.setText("问诊中");
			}
			else if (item.status == 4)
			{
				holder.txtStatus.setText("已评价");
			}
			else if (item.status == 10)
			{
				holder.txtStatus.setText("超时关闭");
			}
			else
			{
				holder.txtStatus.setVisibility(View.GONE);
			}
			holder.txtTime.setText(item.serviceTime);
			holder.txtDescribe.setText(item.information);

			return convertView;
		}

		/**
		 * Caches one row's views so getView does not call findViewById again for recycled rows.
		 */
		class ViewHolder
		{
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
