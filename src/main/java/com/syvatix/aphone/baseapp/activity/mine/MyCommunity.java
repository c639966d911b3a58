/*
 * Shows the user's own forum involvement in two tabs as a paged list. Its entries open detail
 * screens, and their attached images open in a swipeable dialog. onCreate binds views, sets up the
 * list adapter and fires an initial LOAD, then wires listeners; every fetch goes through doWork,
 * whose mode comes from the mDoWork field set just before the call. The first request fetches
 * twenty items but shows only ten, keeping the rest in tmpListForum, and each load-more reveals
 * that buffer while buffering the newly fetched page. ForumAdapter reads listForum and tabType
 * directly, and the image dialog shares the imageViews dots with GuidePageChangeListener.
 */
package com.syvatix.aphone.baseapp.activity.mine;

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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.find.OfficialForumDetails;
import com.syvatix.aphone.baseapp.activity.find.UserDetails;
import com.syvatix.aphone.baseapp.activity.health.HealthDetail;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.MyGridView;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.RefreshableView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.mine.Mine;
import com.syvatix.aphone.baseapp.model.common.UpyunUrlList;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCommunity extends ThreadActivity
{
	private ImageButton btnReturn;
	private RadioGroup rg;
	private RefreshableView boxEmpty;
	private TextView txtShareStatus, txtHelpStatus;
	private ScrollOverListView svList;
	private PullDownView pvList;
	private List<ForumHomeInfo> listForum;
	private ForumAdapter adapter;
	/**
	 * Selected tab: 0 for the share button, 1 for the help button; passed to the server request
	 * and read by ForumAdapter to decide whether author photo and name are shown.
	 */
	private int tabType = 0;
	/**
	 * Items already fetched but not yet shown; load-more moves them into listForum before
	 * buffering the next fetched page, so the display stays one page behind the server.
	 */
	private List<ForumHomeInfo> tmpListForum;
	private boolean isNoMore = false;
	/**
	 * Next page index requested by LOADMORE; LOAD and REFRESH reset it to 0 for their request and
	 * set it to 2 on success, because their twenty-item fetch covers pages 0 and 1 of size ten.
	 */
	private int page = 0;
	private int pageSize = 10;// 定义每次加载条数;
	/**
	 * Size of the first request; with pageSize 10, items 10 to 19 of that response go to the
	 * buffer.
	 */
	private int firstPageSize = 20;
	private final int ADDNEW = 1;
	private GridAdapter gridAdapter;
	private Activity mActivity;
	private DoWork mDoWork;
	private ViewGroup main;
	private ImageView imageView;
	/**
	 * Indicator dots of the open image dialog, replaced on each dialogPicture call and read by
	 * GuidePageChangeListener.
	 */
	private ImageView[] imageViews;
	private ViewPager viewPager;
	private ViewGroup group;
	private ArrayList<View> pageViews;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_community);
		initView();
		initData();
		setListener();

	}
	private void initView()
	{
		btnReturn = (ImageButton) findViewById(R.id.btn_return);
		rg = (RadioGroup) findViewById(R.id.rg);
		txtShareStatus = (TextView) findViewById(R.id.txt_sharestatus);
		txtHelpStatus = (TextView) findViewById(R.id.txt_helpstatus);
		boxEmpty = (RefreshableView) findViewById(R.id.box_empty);
		pvList = (PullDownView) findViewById(R.id.forum_pulllist);
		svList = pvList.getListView();
		// Load-more fires automatically at the list end, while the pull-down gesture stays off.
		pvList.enableAutoFetchMore(true, 0);
		pvList.enablePullDown(false);
		mActivity = this;
	}
	private void initData()
	{
		tabType = 0;
		listForum = new ArrayList<ForumHomeInfo>();
		tmpListForum = new ArrayList<ForumHomeInfo>();
		adapter = new ForumAdapter(this);
		svList.setAdapter(adapter);
		// With no rows, boxEmpty is shown in place of the list.
		svList.setEmptyView(boxEmpty);
		// The mode must be set before doWork, which switches on this field rather than on a
		// parameter.
		mDoWork = DoWork.LOAD;
		doWork();
	}
	private void setListener()
	{
		btnReturn.setOnClickListener(new View.OnClickListener()
		{
			@Override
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
				// Each button recolors both status bars and reloads only when the tab actually
				// changes, so re-checking the current tab issues no request.
				if (group.getCheckedRadioButtonId() == R.id.rb_share)
				{
					txtShareStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
					txtHelpStatus.setBackgroundColor(getResources().getColor(R.color.white));
					if (tabType != 0)
					{
						tabType = 0;
						mDoWork = DoWork.LOAD;
						doWork();
					}
				}
				else if (group.getCheckedRadioButtonId() == R.id.rb_help)
				{
					txtHelpStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
					txtShareStatus.setBackgroundColor(getResources().getColor(R.color.white));
					if (tabType != 1)
					{
						tabType = 1;
						mDoWork = DoWork.LOAD;
						doWork();
					}
				}
			}
		});
		pvList.setOnPullDownListener(new PullDownView.OnPullDownListener()
		{
			@Override
			public void onRefresh()
			{
				mDoWork = DoWork.REFRESH;
				doWork();
			}
			@Override
			public void onLoadMore()
			{
				mDoWork = DoWork.LOADMORE;
				doWork();
			}
		});
		svList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// classType 18000 opens OfficialForumDetails with the content URL, 19000 opens
				// UserDetails with the author's photo URL, and any other value opens HealthDetail;
				// all three receive the item id as communityId.
				if (listForum.get(position).classType == 18000)
				{
					Intent intent = new Intent(MyCommunity.this, OfficialForumDetails.class);
					intent.putExtra("communityId", listForum.get(position).id);
					intent.putExtra("contentUrl", listForum.get(position).contentUrl);
					startActivity(intent);
				}
				else if (listForum.get(position).classType == 19000)
				{
					Intent intent = new Intent(MyCommunity.this, UserDetails.class);
					intent.putExtra("communityId", listForum.get(position).id);
					intent.putExtra("photoUrl", listForum.get(position).userInfo.upyunUrl);
					startActivity(intent);
				}
				else
				{
					Intent intent = new Intent(MyCommunity.this, HealthDetail.class);
					intent.putExtra("communityId", listForum.get(position).id);
					intent.putExtra("communityUrl", listForum.get(position).contentUrl);
					startActivity(intent);
				}
			}
		});
	}
	@Override
	public void doWork()
	{
		// Every mode shows the progress dialog first; each callback's update calls
		// updateProgressDialog before looking at the result.
		showProgressDialog("...");
		HttpItem item = new HttpItem<MessageBag>();
		// Page before this request, restored when LOAD or REFRESH fails so a later load-more still
		// asks for the right page.
		final int lastPage = page;
		switch (mDoWork)
		{
			case LOAD:
				// Reset before queuing, since get reads page when it builds the request.
				page = 0;
				item.callback = new HttpCallback()
				{
					@Override
					public void update()
					{
						updateProgressDialog();
						if (!item.msgBag.isOk)
						{
							page = lastPage;
							tipMessage(item.msgBag);
						}
						else
						{
							listForum.clear();
							tmpListForum.clear();
							page = 2;
							// Example: 20 items returned shows items 0 to 9, buffers 10 to 19 and
							// leaves isNoMore false; 10 or fewer are all shown and isNoMore
							// becomes true, because the check is strictly greater than pageSize.
							if (item.msgBag.list.size() > pageSize)
							{
								for (int i = 0; i < pageSize; i++)
								{
									listForum.add((ForumHomeInfo) item.msgBag.list.get(i));
								}
								// The bound of min(size, 20) drops anything past firstPageSize.
								for (int i = pageSize; i < Math.min(item.msgBag.list.size(), firstPageSize); i++)
								{
									tmpListForum.add((ForumHomeInfo) item.msgBag.list.get(i));
								}
								isNoMore = false;
							}
							else
							{
								listForum.addAll(item.msgBag.list);
								isNoMore = true;
							}
							pvList.notifyDidDataLoad(isNoMore);
							adapter.notifyDataSetChanged();
						}
					}
					@Override
					public MessageBag get()
					{
						return Mine.getInstance().getInvolvementList(tabType, page, firstPageSize);
					}
				};
				mHttpQueue.download(item);
			break;
			case REFRESH:
				page = 0;
				item.callback = new HttpCallback()
				{
					@Override
					public void update()
					{
						updateProgressDialog();
						if (!item.msgBag.isOk)
						{
							page = lastPage;
							tipMessage(item.msgBag);
						}
						else
						{
							page = 2;
							listForum.clear();
							tmpListForum.clear();
							// The list is emptied on screen before the new rows are filled in.
							adapter.notifyDataSetChanged();
							if (item.msgBag.list.size() > pageSize)
							{
								for (int i = 0; i < pageSize; i++)
								{
									listForum.add((ForumHomeInfo) item.msgBag.list.get(i));
								}
								for (int i = pageSize; i < Math.min(item.msgBag.list.size(), firstPageSize); i++)
								{
									tmpListForum.add((ForumHomeInfo) item.msgBag.list.get(i));
								}
								isNoMore = false;
							}
							else
							{
								listForum.addAll(item.msgBag.list);
								isNoMore = true;
							}
							// Same split as LOAD, but reported to the pull view as a finished
							// refresh instead of a data load.
							pvList.notifyDidRefresh(isNoMore);
							adapter.notifyDataSetChanged();
						}
					}
					@Override
					public MessageBag get()
					{
						return Mine.getInstance().getInvolvementList(tabType, page, firstPageSize);
					}
				};
				mHttpQueue.download(item);
			break;
			case LOADMORE:
				// page is left unchanged here, so get requests the current page with pageSize
				// items.
				item.callback = new HttpCallback()
				{
					@Override
					public void update()
					{
						updateProgressDialog();
						if (!item.msgBag.isOk)
						{
							// On failure page stays put and the previous isNoMore is reported
							// again, so the same page is asked for next time.
							tipMessage(item.msgBag);
							pvList.notifyDidLoadMore(isNoMore);
						}
						else
						{
							// Example after a first load of 20: page is 2 and this request got
							// page 2; the 10 buffered rows are shown (20 in all), the new rows are
							// buffered, and page becomes 3. An empty response only sets isNoMore,
							// the buffer having already been shown.
							page = page + 1;
							if (tmpListForum.size() > 0)
							{
								listForum.addAll(tmpListForum);
								tmpListForum.clear();
							}
							if (item.msgBag.list.size() > 0)
							{
								tmpListForum.addAll(item.msgBag.list);
								isNoMore = false;
							}
							else
							{
								isNoMore = true;
							}
							pvList.notifyDidLoadMore(isNoMore);
							adapter.notifyDataSetChanged();
						}
					}
					@Override
					public MessageBag get()
					{
						return Mine.getInstance().getInvolvementList(tabType, page, pageSize);
					}
				};
				mHttpQueue.download(item);
			break;
			default:
			break;
		}
	}
	private enum DoWork
	{
		LOAD, REFRESH, LOADMORE
	}
	/**
	 * Reads listForum directly, so every change to that list is followed by notifyDataSetChanged
	 * in doWork's callbacks.
	 */
	private class ForumAdapter extends BaseAdapter
	{
		LayoutInflater inflater;
		public ForumAdapter(Context context)
		{
			inflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount()
		{
			return listForum.size();
		}
		@Override
		public Object getItem(int position)
		{
			return listForum.get(position);
		}
		@Override
		public long getItemId(int position)
		{
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Row views are recycled through the ViewHolder stored in the view tag, so every field
			// must be set on each call or it keeps the previous row's value.
			final ViewHolder holder;
			if (convertView == null)
			{
				convertView = inflater.inflate(R.layout.freedomforum_item, null);
				holder = new ViewHolder();
				holder.imgPhoto = (ImageView) convertView.findViewById(R.id.img_photo);
				holder.txtAutor = (TextView) convertView.findViewById(R.id.txt_autor);
				holder.gridView = (MyGridView) convertView.findViewById(R.id.gridview);
				holder.txtContent = (TextView) convertView.findViewById(R.id.txt_counent);
				holder.txtCommentCount = (TextView) convertView.findViewById(R.id.txt_commentCount);
				holder.txtCount = (TextView) convertView.findViewById(R.id.txt_visitCount);
				holder.txtDelect = (TextView) convertView.findViewById(R.id.txt_delect);
				holder.txtLikeCount = (TextView) convertView.findViewById(R.id.txt_likeCount);
				holder.txtTime = (TextView) convertView.findViewById(R.id.txt_time);
				holder.txtVisitCount = (TextView) convertView.findViewById(R.id.txt_visitCount);
				holder.txtTitle = (TextView) convertView.findViewById(R.id.txt_title);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			final ForumHomeInfo item = listForum.get(position);
			// The share tab hides author photo and name; the help tab shows them, loading the
			// photo from userInfo.upyunUrl.
			if (tabType == 0)
			{
				holder.imgPhoto.setVisibility(View.GONE);
				holder.txtAutor.setVisibility(View.GONE);
			}
			else
			{
				holder.imgPhoto.setVisibility(View.VISIBLE);
				holder.txtAutor.setVisibility(View.VISIBLE);
				holder.txtAutor.setText(item.realName);
				imageLoader.displayImage(item.userInfo.upyunUrl, holder.imgPhoto, imageOptions);
			}
			holder.txtDelect.setVisibility(View.GONE);
			holder.txtCommentCount.setText(Integer.toString(item.commentCount));
			holder.txtCount.setText(Integer.toString(item.visitCount));
			holder.txtLikeCount.setText(Integer.toString(item.likeCount));
			holder.txtVisitCount.setText(Integer.toString(item.visitCount));
			holder.txtTime.setText(item.createTime);
			holder.txtContent.setText(item.topic);
			holder.txtTitle.setText(item.title);
			// A fresh GridAdapter over this item's image list is made on each bind; with no images
			// the grid is hidden.
			if (item.upyunUrlList.size() != 0)
			{
				gridAdapter = new GridAdapter(context, item.upyunUrlList);
				gridAdapter.notifyDataSetChanged();
				holder.gridView.setAdapter(gridAdapter);
				holder.gridView.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.gridView.setVisibility(View.GONE);
			}
			// Tapping a thumbnail opens the picture dialog at that image's index within this
			// item's list.
			holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					dialogPicture(item.upyunUrlList,position);
				}
			});
			return convertView;
		}
		class ViewHolder
		{
			ImageView imgPhoto;
			TextView txtAutor, txtTitle, txtTime, txtContent, txtDelect, txtCommentCount, txtCount, txtLikeCount, txtVisitCount;
			MyGridView gridView;
		}
	}
	/**
	 * Thumbnail grid for one forum item, one cell per entry of the given list, each loading its
	 * upyunUrl through the activity's imageLoader with recycled Holder views.
	 */
	public class GridAdapter extends BaseAdapter
	{
		Context context;
		private List<UpyunUrlList> _list;
		private LayoutInflater mInflater;
		public GridAdapter(Context context, List<UpyunUrlList> list)
		{
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
		}
		public int getCount()
		{
			return _list.size();
		}
		public Object getItem(int item)
		{
			return null;
		}
		public long getItemId(int id)
		{
			return 0;
		}
		// 绘制Item的布局
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			Holder holder = null;
			if (convertView == null)
			{
				convertView = mInflater.inflate(R.layout.forumlist_gridview_item, null);
				holder = new Holder();
				holder.indexitemImg = (ImageView) convertView.findViewById(R.id.check_indexitem_imgone);
				convertView.setTag(holder);
			}
			else
			{
				holder = (Holder) convertView.getTag();
			}
			imageLoader.displayImage(_list.get(position).upyunUrl, holder.indexitemImg, imageOptions);
			return convertView;
		}
		public final class Holder
		{
			private ImageView indexitemImg;
		}
	}
	
	/**
	 * Builds the picture dialog: a ViewPager over affix starting at posion, plus a row of
	 * indicator dots, then shows it as dialog 2.
	 */
	private void dialogPicture(List<UpyunUrlList> affix, int posion)
	{
		int viewSourceId = R.layout.forumlist_gridviewitem_pageview;
		LayoutInflater mInflater = LayoutInflater.from(mActivity);
		View dialogView1 = mInflater.inflate(viewSourceId, null);
		// Height passed to showDialog: the display height converted by px2dip, less 25.
		int height =DensityUtil.px2dip( displayHeight)-25;
		group = (ViewGroup) dialogView1.findViewById(R.id.viewGroup);
		viewPager = (ViewPager) dialogView1.findViewById(R.id.guidePages2);
		// 将要分页显示的View装入数组中
		pageViews = new ArrayList<View>();
		for (int i = 0; i < affix.size(); i++)
		{
			LinearLayout layout1 = new LinearLayout(mActivity);
			ViewGroup.LayoutParams ltp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			ImageView imageView = new ImageView(mActivity);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageLoader.displayImage(affix.get(i).upyunUrl, imageView, imageOptions);
			layout1.addView(imageView, ltp);
			pageViews.add(layout1);
		}
		viewPager.setCurrentItem(posion);
		// 创建imageviews数组，大小是要显示的图片的数量
		imageViews = new ImageView[pageViews.size()];
		// Dots are 10 by 10 with margins of 5 left and right and 7 on top; the one at posion gets
		// dyn_ico_10, the rest dyn_ico_9.
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(10, 10);
		ll.setMargins(5, 7, 5, 0);
		for (int i = 0; i < pageViews.size(); i++)
		{
			imageView = new ImageView(mActivity);
			imageView.setLayoutParams(ll);
			imageViews[i] = imageView;
			if (i == posion)
			{
				imageViews[i].setBackgroundResource(R.drawable.dyn_ico_10);
			}
			else
			{
				imageViews[i].setBackgroundResource(R.drawable.dyn_ico_9);
			}
			group.addView(imageViews[i]);
		}
		viewPager.setAdapter(new ImagePagerAdapter2(affix));
		// Set after the adapter is attached so the pager opens on the tapped image.
		viewPager.setCurrentItem(posion);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());// 绑定一个监听器
		// Id 2 is the same id that a tap on a page image passes to removeCustomDialog to close it.
		showDialog(2, dialogView1, height, 0, true, true, false, true);
		
	}
	/** 指引页面Adapter */
	private class ImagePagerAdapter2 extends PagerAdapter
	{
		private List<UpyunUrlList> images;
		private LayoutInflater inflater;
		private ImageView imageView;
		/**
		 * Keeps the list passed in, not a copy, and inflates pages with the activity's inflater.
		 */
		ImagePagerAdapter2(List<UpyunUrlList> affix)
		{
			this.images = affix;
			inflater = mActivity.getLayoutInflater();
		}
		/**
		 * Removes the page view that instantiateItem added when the pager drops that page.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			((ViewPager) container).removeView((View) object);
		}
		@Override
		public void finishUpdate(View container)
		{
		}
		@Override
		public int getCount()
		{
			return images.size();
		}
		/**
		 * Each page inflates forumlist_gridview_dialog, loads its image and adds itself to the
		 * pager. The returned layout is the page's key object, which is why isViewFromObject
		 * compares by identity; tapping the image closes dialog 2.
		 */
		@Override
		public Object instantiateItem(ViewGroup view, int position)
		{
			View imageLayout = inflater.inflate(R.layout.forumlist_gridview_dialog, view, false);
			imageView = (ImageView) imageLayout.findViewById(R.id.image);
			imageLoader.displayImage(images.get(position).upyunUrl, imageView, imageOptions);
			((ViewPager) view).addView(imageLayout);
			imageView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					removeCustomDialog(2);
				}
			});
			return imageLayout;
		}
		@Override
		public Parcelable saveState()
		{
			return null;
		}
		@Override
		public void startUpdate(View container)
		{
		}
		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}
	}
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener
	{
		@Override
		public void onPageScrollStateChanged(int arg0)
		{
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{
		}
		@Override
		public void onPageSelected(int arg0)
		{
			// Marks the selected dot dyn_ico_10 and resets every other dot to dyn_ico_9; the count
			// follows the dots built by the most recent dialogPicture call.
			for (int i = 0; i < imageViews.length; i++)
			{
				imageViews[arg0].setBackgroundResource(R.drawable.dyn_ico_10);
				if (arg0 != i)
				{
					imageViews[i].setBackgroundResource(R.drawable.dyn_ico_9);
				}
			}
		}
	}
}
