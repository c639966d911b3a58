/*
 * Shows a paged history of inquiry orders for the id passed in the "haId" extra, and lets the user
 * open one in LightChatInquiry or enlarge its pictures. doWork sends one of two requests, chosen
 * by mDoWork, through HttpItemDownLoad: INIT fetches a first batch and MORE fetches the next page.
 * Their success handlers fill the list that OrderHistoryListApter reads. Fetched rows are held
 * back in OrderHistoryListTemp one batch ahead of what is shown. Tapping a thumbnail in a row
 * calls dialogPicture, which opens a ViewPager dialog fed by ImagePagerAdapter, with dot
 * indicators kept in step by GuidePageChangeListener.
 */
package com.syvatix.aphone.baseapp.activity.hospital;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.MyGridView;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.TouchImageView;
import com.syvatix.aphone.baseapp.dao.hospital.HospitalInfoDao;
import com.syvatix.aphone.baseapp.model.hospital.OrderHistoryList;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoricahInquiry extends ThreadActivity {

	private PullDownView pullDownView;
	private ListView listView;
	private OrderHistoryListApter orderHistoryListApter;
	/**
	 * The list the adapter reads; it is cleared and refilled in place and never reassigned,
	 * because OrderHistoryListApter keeps this same reference.
	 */
	private List<OrderHistoryList> OrderHistoryList;
	/**
	 * Rows already fetched but not yet shown; each MORE success first moves these into
	 * OrderHistoryList and then buffers its own result here.
	 */
	private List<OrderHistoryList> OrderHistoryListTemp;
	/**
	 * Page index sent with the next request; reset to 0 by a pull-down refresh, set to 2 after
	 * INIT and incremented after each MORE.
	 */
	private int page = 0;
	private int pageSize = 10;
	/**
	 * INIT asks for 20 rows at once so that 10 can be shown and 10 buffered.
	 */
	private int firstPageSize = 20;
	private String haId = "";
	/**
	 * Passed to PullDownView after each load; true once a MORE reply is empty or an INIT reply has
	 * at most pageSize rows.
	 */
	private boolean isNoMore = false;
	private GridViewApter gridViewApter;
	private ViewPager viewPager;
	private ArrayList<View> pageViews;
	private ImageView[] imageViews;
	private ImageView imageView;
	private ViewGroup group;

	/**
	 * Selects which request the next doWork call sends.
	 */
	public enum DoWork {
		INIT, MORE
	}

	private DoWork mDoWork;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.historicalinquiry);
		createImageLoaderInstance(true);
		initView();
		setListener();
	}

	private void initView() {
		OrderHistoryList = new ArrayList<OrderHistoryList>();
		OrderHistoryListTemp = new ArrayList<OrderHistoryList>();
		pullDownView = (PullDownView) findViewById(R.id.listview);
		// Must be read before doWork runs below, since both requests send it.
		haId = this.getIntent().getStringExtra("haId");
		orderHistoryListApter = new OrderHistoryListApter(this,
				OrderHistoryList);
		pullDownView.enablePullDown(true);
		pullDownView.enableAutoFetchMore(true, 0);
		listView = pullDownView.getListView();
		// 给View设置适配器
		listView.setAdapter(orderHistoryListApter);
		listView.setDivider(null);
		listView.setDividerHeight(10);
		mHttpQueue = HttpQueue.getInstance();
		mDoWork = DoWork.INIT;
		// Starts the first load; the empty view is attached only once this load succeeds.
		doWork();
	}

	private void setListener() {
		findViewById(R.id.btn_return).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						back();
					}
				});
		pullDownView
				.setOnPullDownListener(new PullDownView.OnPullDownListener() {

					@Override
					public void onRefresh() {
						// Resets page so the INIT request asks for page 0 again instead of
						// continuing from the last loaded page.
						page = 0;
						mDoWork = DoWork.INIT;
						doWork();
					}

					@Override
					public void onLoadMore() {
						// Leaves page alone; the MORE request uses the value left by the previous
						// success.
						mDoWork = DoWork.MORE;
						doWork();
					}
				});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent it = new Intent();
				it.setClass(HistoricahInquiry.this, LightChatInquiry.class);
				it.putExtra("doctorAndUser", true);
				it.putExtra("history", true);
				// The tapped row's id is read from the same list the adapter shows and passed on
				// as serviceId.
				it.putExtra("serviceId",
						OrderHistoryList.get(position).id);
				HistoricahInquiry.this.startActivity(it);
			}
		});

	}

	@Override
	public void doWork() {
		switch (mDoWork) {
		case INIT:
			this.HttpItemDownLoad(new HttpItem.OnDownLoadListener() {
				@Override
				public MessageBag onStart() {// 在这儿写异步任务
					return new HospitalInfoDao().getOrderHistoryList(haId,
							page, firstPageSize);
				}

				@Override
				public void onSuccess(MessageBag msgBag) {

					// Set to 2 so the next MORE request asks for page 2 with pageSize rows.
					page = 2;
					// Both lists are cleared first so a refresh replaces the previous rows instead
					// of appending to them.
					OrderHistoryList.clear();
					OrderHistoryListTemp.clear();
					// Example: a 20-row reply shows rows 0–9 and buffers rows 10–19 with isNoMore
					// false; a 7-row reply shows all 7 and sets isNoMore true. Each element is
					// cast to the model type as it is copied.
					if (msgBag.list.size() > pageSize) {
						for (int i = 0; i < pageSize; i++) {
							OrderHistoryList
									.add((com.syvatix.aphone.baseapp.model.hospital.OrderHistoryList) msgBag.list
											.get(i));
						}
						for (int i = pageSize; i < msgBag.list.size(); i++) {
							OrderHistoryListTemp
									.add((com.syvatix.aphone.baseapp.model.hospital.OrderHistoryList) msgBag.list
											.get(i));
						}
						isNoMore = false;
					} else {
						OrderHistoryList
								.addAll(msgBag.list);
						isNoMore = true;
					}
					// Attached only after data arrives, so the empty box is not shown while the
					// first request is still running.
					listView.setEmptyView(findViewById(R.id.box_empty));
					orderHistoryListApter.notifyDataSetChanged();
					pullDownView.notifyDidDataLoad(isNoMore);
				}
			});
			break;
		case MORE:

			this.HttpItemDownLoad(new HttpItem.OnDownLoadListener() {
				@Override
				public MessageBag onStart() {// 在这儿写异步任务
					return new HospitalInfoDao().getOrderHistoryList(haId,
							page, pageSize);
				}

				@Override
				public void onSuccess(MessageBag msgBag) {

					// Continuing the example: after INIT page is 2; a 10-row MORE reply shows the
					// buffered 10 (20 in total), buffers the new 10 and sets page to 3; a later
					// empty reply shows those 10 (30 in total) and sets isNoMore true.
					page++;
					if (OrderHistoryListTemp.size() > 0) {
						OrderHistoryList.addAll(OrderHistoryListTemp);
						OrderHistoryListTemp.clear();
					}
					// Whether more exist is judged from this reply, not from the rows just moved
					// into view, so the last buffered batch is still shown on the empty reply.
					if (msgBag.list.size() > 0) {
						OrderHistoryListTemp
								.addAll(msgBag.list);
						isNoMore = false;
					} else {
						isNoMore = true;
					}
					orderHistoryListApter.notifyDataSetChanged();
					pullDownView.notifyDidLoadMore(isNoMore);
				}
			});
			break;
		}
	}

	/**
	 * Thumbnail adapter for one order's pictures: each URL is loaded into its cell through the
	 * activity's imageLoader with imageOptions.
	 */
	class GridViewApter extends BaseAdapter {
		Context context;

		private LayoutInflater mInflater;

		private List<String> _list;

		public GridViewApter(Context context, List<String> list) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
			this._list = list;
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
			Holder holder;
			// Inflates and caches the ImageView only for a new cell; recycled cells reuse the
			// Holder stored in their tag.
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.welder_gridview_item,
						null);
				holder = new Holder();
				holder.imgShow = (ImageView) convertView
						.findViewById(R.id.img_show);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			imageLoader.displayImage(_list.get(position), holder.imgShow,
					imageOptions);
			return convertView;
		}

		public final class Holder {
			private ImageView imgShow;
		}

	}

	/**
	 * Opens dialog 2 showing the given pictures in a swipeable pager starting at index posion,
	 * with one dot per picture below it.
	 */
	private void dialogPicture(int posion, List<String> upyunUrlList2) {
		int viewSourceId = R.layout.check_indexitem_pageview;

		LayoutInflater mInflater = LayoutInflater.from(this);
		View dialogView1 = mInflater.inflate(viewSourceId, null);

		// Dialog height is the display height converted by DensityUtil.px2dip, minus 25.
		int height = DensityUtil.px2dip(displayHeight) - 25;
		group = (ViewGroup) dialogView1.findViewById(R.id.viewGroup);
		viewPager = (ViewPager) dialogView1.findViewById(R.id.guidePages2);
		pageViews = new ArrayList<View>();

		// These layouts are only counted to size the dot row; the pager's pages come from
		// ImagePagerAdapter.
		for (int i = 0; i < upyunUrlList2.size(); i++) {
			LinearLayout l1 = new LinearLayout(this);
			ViewGroup.LayoutParams ltp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			l1.addView(imageView, ltp);
			pageViews.add(l1);

		}

		viewPager.setCurrentItem(posion);
		imageViews = new ImageView[pageViews.size()];
		// One 15×15 layout-params object, with its margins, is shared by every dot.
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(15, 15);
		ll.setMargins(5, 7, 5, 0);
		for (int i = 0; i < pageViews.size(); i++) {

			this.imageView = new ImageView(this);
			// 将自定义大小的布局参数配给图片
			this.imageView.setLayoutParams(ll);
			imageViews[i] = this.imageView;
			// The dot at the starting index gets dyn_ico_10 and the others dyn_ico_9, matching
			// what onPageSelected sets after a swipe.
			if (i == posion) {
				imageViews[i].setBackgroundResource(R.drawable.dyn_ico_10);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.dyn_ico_9);
			}
			group.addView(imageViews[i]);

		}

		viewPager.setAdapter(new ImagePagerAdapter(upyunUrlList2));
		viewPager.setCurrentItem(posion);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		// Uses id 2, the same id a tap on an enlarged picture passes to removeCustomDialog.
		this.showDialog(2, dialogView1, height, 0, true, true, false, true);

	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// For 3 pictures with page 1 selected: dot 1 is set to dyn_ico_10 on every pass, and
			// dots 0 and 2 are set to dyn_ico_9.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[arg0]
						.setBackgroundResource(R.drawable.dyn_ico_10);
				if (arg0 != i) {
					imageViews[i]
							.setBackgroundResource(R.drawable.dyn_ico_9);
				}

			}

		}

	}

	/**
	 * 图片填充
	 */
	private class ImagePagerAdapter extends PagerAdapter {
		private List<String> images;
		private LayoutInflater inflater;
		/**
		 * Holds only the image of the most recently instantiated page.
		 */
		private TouchImageView imageView;

		ImagePagerAdapter(List<String> images) {
			this.images = images;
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
			// Each page is inflated fresh, loaded from its URL and added to the pager; the layout
			// itself is returned as the page key, which is why isViewFromObject compares by
			// identity and destroyItem can cast the key back to a View.
			View imageLayout = inflater.inflate(R.layout.safty_index_item_dialog, view, false);
			imageView = (TouchImageView) imageLayout.findViewById(R.id.image);
			imageLoader.displayImage(images.get(position), imageView, imageOptions);
			((ViewPager) view).addView(imageLayout);
			// Tapping an enlarged picture closes the dialog opened by dialogPicture.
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
			return view == object;
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	/**
	 * List adapter for the history rows; it reads the activity's OrderHistoryList by reference, so
	 * notifyDataSetChanged after each load is enough to show new rows.
	 */
	public class OrderHistoryListApter extends BaseAdapter {

		Context context;

		private LayoutInflater mInflater;

		private List<OrderHistoryList> _list;

		public OrderHistoryListApter(Context context, List<OrderHistoryList> list) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
			this._list = list;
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Holder holder;
			if (convertView == null) {

				convertView = mInflater.inflate(
						R.layout.historicalinquiry_item, null);
				holder = new Holder();
				holder.gridview = (MyGridView) convertView
						.findViewById(R.id.gridview);
				holder.txtInformation = (TextView) convertView
						.findViewById(R.id.txt_information);
				holder.txtTime = (TextView) convertView
						.findViewById(R.id.txt_time);
				holder.txtTitle = (TextView) convertView
						.findViewById(R.id.txt_title);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.txtInformation.setText(_list.get(position).information);
			holder.txtTime.setText(_list.get(position).createTime);
			// The title is the order description with a fixed label in front of it.
			holder.txtTitle.setText("问诊："+_list.get(position).description);
			if (_list.get(position).pictureList != null) {
				// A new GridViewApter is built on every bind, so a recycled row shows this item's
				// pictures.
				gridViewApter = new GridViewApter(context, _list.get(position).pictureList);
				holder.gridview.setAdapter(gridViewApter);
				gridViewApter.notifyDataSetChanged();
			} else {
				// a recycled row must not keep the pictures of another item
				holder.gridview.setAdapter(null);
			}
			// position is captured final so a thumbnail tap opens the pictures of the row it
			// belongs to, at the tapped index.
			holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
					dialogPicture(arg2, _list.get(position).pictureList);
				}
			});
			return convertView;
		}

		public final class Holder {
			private MyGridView gridview;
			private TextView txtTitle;
			private TextView txtTime;
			private TextView txtInformation;
		}

	}
}
