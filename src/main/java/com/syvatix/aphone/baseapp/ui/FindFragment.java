/*
 * Shows a two-tab list of forum entries (tab 0 loads discoveryType 18000, tab 1 loads 19000), an
 * advert carousel and shortcut boxes that open other screens with fixed discoveryType codes. Both
 * tab lists use adapters over one shared forumHomeInfoList. An INIT request, made on resume or on
 * a tab click, fetches firstPageSize entries. It shows the first pageSize of them and holds the
 * rest in forumHomeInfoListTemp. Each MORE request, fired by scrolling to a list's end, moves the
 * held entries into view and holds the newly fetched page. The visible list therefore always
 * trails the fetched data by one buffered page.
 */
package com.syvatix.aphone.baseapp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabWidget;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.find.FreedomForum;
import com.syvatix.aphone.baseapp.activity.find.Newsclassificatio;
import com.syvatix.aphone.baseapp.activity.find.OfficialForumDetails;
import com.syvatix.aphone.baseapp.activity.find.PediatricObstetrics;
import com.syvatix.aphone.baseapp.activity.find.UserDetails;
import com.syvatix.aphone.baseapp.common.constant.General;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.AbPlayView;
import com.syvatix.aphone.baseapp.customview.AbScrollView;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.common.Common;
import com.syvatix.aphone.baseapp.dao.find.Forum;
import com.syvatix.aphone.baseapp.model.common.AdvertInfo;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.ADUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * doWork() is overridden from ThreadFragment and reads mDoWork, so callers must set mDoWork (and
 * page and discoveryType for INIT) before calling it.
 */
public class FindFragment extends ThreadFragment {

	private View view;// 缓存Fragment view
	private LinearLayout boxHotnews;// 新闻布局
	private LinearLayout boxPediatrics;// 儿科布局
	private LinearLayout boxObstetrics;// 妇科布局
	private LinearLayout freedomforum;// 自由论坛布局
	private PullDownView newsListview;// 新闻内容视图
	private PullDownView communityListview;// 社区内容视图
	private TabHost mTabHost;// Tabhost
	private TabWidget mTabWidget;
	private ScrollOverListView listview;
	private ScrollOverListView listview1;
	private ForumHomeInfoAdapter forumHomeInfoAdapter;// 自定义的适配器Adapter
	private ForumHomeInfoAdapter newsInfoAdapter;// 新闻列表的适配器
	/**
	 * Backs both adapters. It is rebuilt on each INIT and only appended to on MORE.
	 */
	private List<ForumHomeInfo> forumHomeInfoList;// 缓存列表数据
	/**
	 * Holds entries already fetched but not yet shown. A MORE success moves them into
	 * forumHomeInfoList before buffering the next page.
	 */
	private List<ForumHomeInfo> forumHomeInfoListTemp;// 缓存下一页列表数据
	/**
	 * Set to 18000 by the first tab and 19000 by the second. It picks which list's footer is
	 * notified after a load and decides which tab onResume reselects.
	 */
	private int discoveryType = 18000;// 发现的类型
	private enum DoWork {INIT, MORE}// 判断处理的网络数据请求(第一次加载和上拉加载数据)
	private DoWork mDoWork;// 调用doWork()方法的类型
	/**
	 * Page index sent with the next request. INIT asks for page 0 and then sets it to 2; each
	 * successful MORE increments it after the fetch.
	 */
	private int page = 0;// 发现的页数
	private int pageSize = 10;// 发现的页内容数量
	private int firstPageSize = 20;//发现的第一次页内容数量
	/**
	 * Passed to the PullDownView notify calls after each load. A failed MORE passes the previous
	 * value unchanged.
	 */
	private boolean isNoMore = true;// 是否没有下一页
	private LinearLayout boxIndexnew;//首页最新布局
	private AbScrollView abScrollView; //滚动视图
	private AbPlayView abPlayView;//轮播图

	/**
	 * Fragment加载布局
	 *
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// 解析XML文件转为View对象
		view = inflater.inflate(R.layout.findfragment, container, false);
		initView();
		setListener();
		return view;
	}

	/**
	 * 初始化
	 */
	private void initView() {
		createImageLoaderInstance(true);// 实例化图片加载器
		boxIndexnew = (LinearLayout) view.findViewById(R.id.box_indexnew);
		boxHotnews = (LinearLayout) view.findViewById(R.id.box_hotnews);
		newsListview = (PullDownView) view.findViewById(R.id.newslistview);
		boxPediatrics = (LinearLayout) view.findViewById(R.id.box_pediatrics);
		boxObstetrics = (LinearLayout) view.findViewById(R.id.box_obstetrics);
		freedomforum = (LinearLayout) view.findViewById(R.id.box_freedomforum);
		communityListview = (PullDownView) view.findViewById(R.id.communitylistview);
		abScrollView  = (AbScrollView) view.findViewById(R.id.abScrollView);
		abPlayView = (AbPlayView) view.findViewById(R.id.index_playview);


		//轮播图区域
		abPlayView.setPageLineHorizontalGravity(Gravity.CENTER);

			mTabHost = (TabHost) view.findViewById(R.id.commoditymanage_tab);
			mTabHost.setup();
			mTabWidget = mTabHost.getTabWidget();
			mTabHost.addTab(mTabHost.newTabSpec("tab1").setContent(R.id.box_news).setIndicator("新闻"));
			mTabHost.addTab(mTabHost.newTabSpec("tab2").setContent(R.id.box_community).setIndicator("社区"));
		
		forumHomeInfoListTemp = new ArrayList<>();
		forumHomeInfoList = new ArrayList<>();
		// Pull-to-refresh is turned off, which leaves onRefresh empty; only the auto fetch at the
		// list end drives loading.
		newsListview.enablePullDown(false);
		newsListview.enableAutoFetchMore(true, 0);
		listview = newsListview.getListView();
		newsInfoAdapter = new ForumHomeInfoAdapter(getActivity(), forumHomeInfoList);
		listview.setAdapter(newsInfoAdapter);
		listview.setDivider(null);
		listview.setIsMaster();
		abScrollView.SetListView(listview);


		communityListview.enablePullDown(false);
		communityListview.enableAutoFetchMore(true, 0);
		listview1 = communityListview.getListView();
		// Both list views get adapters over the same forumHomeInfoList, so a position in either
		// list indexes that list, and both adapters are notified whenever it changes.
		forumHomeInfoAdapter = new ForumHomeInfoAdapter(getActivity(), forumHomeInfoList);
		listview1.setAdapter(forumHomeInfoAdapter);
		listview1.setDivider(null);
		listview1.setIsMaster();
		abScrollView.SetListView(listview1);
		abScrollView.smoothScrollTo(0,20);
		mHttpQueue = HttpQueue.getInstance();

	}

	/**
	 * 设置监听事件
	 */
	private void setListener() {
		// 子集列表监听
		listview1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The clicked position indexes forumHomeInfoList directly, because the community
				// adapter is built over that same list.
				Intent it = new Intent();
				it.setClass(getActivity(), UserDetails.class);
				it.putExtra("communityId",forumHomeInfoList.get(arg2).id);//列表社区编号
				it.putExtra("photoUrl",forumHomeInfoList.get(arg2).userInfo.upyunUrl);//用户头像
				startActivity(it);
			}
		});

		// 子集列表监听
		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Intent it = new Intent();
				it.setClass(getActivity(), OfficialForumDetails.class);
					it.putExtra("communityId",forumHomeInfoList.get(arg2).id);//列表所用编号
					it.putExtra("contentUrl",forumHomeInfoList.get(arg2).contentUrl);
				startActivity(it);
			}
		});

			// newsListview的上拉加载监听
			newsListview.setOnPullDownListener(new PullDownView.OnPullDownListener() {
				// Never reached while pull-down is disabled in initView.
				@Override
				public void onRefresh() {

				}

				@Override
				public void onLoadMore() {
					mDoWork = DoWork.MORE;
					doWork();// 加载更多数据
				}
			});

		// communityListview的上拉加载监听
		communityListview.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				mDoWork = DoWork.MORE;
				doWork();// 加载更多数据
			}
		});



		// 更新选项卡样式
		updateTab(mTabHost);
		// 选项卡切换事件
		mTabHost.setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				updateTab(mTabHost);
			}
		});

		// 选项卡点击事件
		mTabHost.getTabWidget().getChildAt(0).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				abScrollView.smoothScrollTo(0,20);//设置滚动位置
				// Setting a click listener on the tab indicator replaces the TabWidget's own
				// tab-switching click, so the switch is done here before the reload.
				mTabHost.setCurrentTab(0);
				// Resetting page and discoveryType before INIT makes the new tab's first request
				// ask for page 0 of its own type.
				page = 0;// 初始化
				discoveryType = 18000;// 设置种类
				mDoWork = DoWork.INIT;// 设置请求类型
				doWork();// 重新加载数据
			}
		});

		// 选项卡点击事件
		mTabHost.getTabWidget().getChildAt(1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				abScrollView.smoothScrollTo(0,20);//设置滚动位置
				mTabHost.setCurrentTab(1);
				page = 0;// 初始化
				discoveryType = 19000;// 设置种类
				mDoWork = DoWork.INIT;// 设置请求类型
				doWork();// 重新加载数据
			}
		});

		//首页最新布局点击事件
		boxIndexnew.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent it = new Intent();
				it.setClass(getActivity(), Newsclassificatio.class);
				it.putExtra("discoveryType",18100);
				startActivity(it);
			}
		});

		//自由论坛点击事件
		freedomforum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent it = new Intent();
				it.setClass(getActivity(), FreedomForum.class);
				startActivity(it);
			}
		});

		//最热的新闻点击事件
		boxHotnews.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent it = new Intent();
				it.setClass(getActivity(), Newsclassificatio.class);
				it.putExtra("discoveryType",18200);
				startActivity(it);
			}
		});

		//儿科点击事件
		boxPediatrics.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent it = new Intent();
				it.setClass(getActivity(), PediatricObstetrics.class);
				it.putExtra("discoveryType",19200);
				startActivity(it);
			}
		});
		//妇科点击事件
		boxObstetrics.setOnClickListener(new  OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent it = new Intent();
				it.setClass(getActivity(), PediatricObstetrics.class);
				it.putExtra("discoveryType",19300);
				startActivity(it);
			}
		});
	}

	/**
	 * 选项卡事件
	 *
	 * @param tabHost
	 */
	private void updateTab(TabHost tabHost) {
		// Restyles every tab title at size 16 with the default typeface, blue_a for the current
		// tab and black for the others. It runs once when listeners are set, and again on each tab
		// change.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			TextView txt = (TextView) mTabWidget.getChildAt(i).findViewById(android.R.id.title);
			txt.setTextSize(16); // 设置字体大小
			txt.setTypeface((Typeface.DEFAULT));
			if (tabHost.getCurrentTab() == i) {
				txt.setTextColor(this.getResources().getColor(R.color.blue_a));
			} else {
				txt.setTextColor(Color.BLACK);
			}
		}
	}

	/**
	 * 网络数据请求
	 */
	@Override
	public void doWork() {
		// The dialog opened here is closed by updateProgressDialog() inside each callback's
		// update(), on both success and failure.
		showProgressDialog("处理中..");
		HttpItem<?> item = new HttpItem<>();
		switch (mDoWork) {
			case INIT:
				item.callback = new HttpCallback() {
					@SuppressWarnings("unchecked")
					@Override
					public void update() {
						updateProgressDialog();
						if (!item.msgBag.isOk) {// 不成功
							tipMessage(item.msgBag);
						} else { // 成功
							forumHomeInfoList.addAll((List<ForumHomeInfo>) item.msgBag.list);
							page = 2;
							// Both lists are emptied before the rebuild, so an INIT replaces the
							// previous content instead of adding to it.
							forumHomeInfoList.clear();
							forumHomeInfoListTemp.clear();
							// The split only happens when more than pageSize entries came back.
							// For example, 20 results show entries 0–9, buffer 10–19, and leave
							// isNoMore false. Exactly 10 or fewer results are all shown at once,
							// with isNoMore true.
							if (((List<ForumHomeInfo>) item.msgBag.list).size() > pageSize) {
								int i;
								for (i = 0; i < pageSize; i++) {
									forumHomeInfoList.add(((List<ForumHomeInfo>) item.msgBag.list).get(i));
								}
								for (i = pageSize; i < ((List<ForumHomeInfo>) item.msgBag.list).size(); i++) {
									forumHomeInfoListTemp.add(((List<ForumHomeInfo>) item.msgBag.list).get(i));
								}
								isNoMore = false;
							} else {
								forumHomeInfoList.addAll((List<ForumHomeInfo>) item.msgBag.list);
								isNoMore = true;
							}
							// Each list gets its own placeholder view, shown when the shared list
							// is empty.
							listview.setEmptyView(view.findViewById(R.id.box_blcakemptyyy));
							listview1.setEmptyView(view.findViewById(R.id.box_empty));
							// Both adapters read the same list, so both are refreshed whichever
							// tab is showing.
							forumHomeInfoAdapter.notifyDataSetChanged();
							newsInfoAdapter.notifyDataSetChanged();
							// Only the pull view of the active type is told the load finished; the
							// other list's footer is left untouched.
							if(discoveryType == 18000){
								newsListview.notifyDidDataLoad(isNoMore);
							} else if(discoveryType == 19000){
								communityListview.notifyDidDataLoad(isNoMore);
							}

						}
					}

					@Override
					public MessageBag<?> get() {
						Forum forum = new Forum();
						return forum.getForumHomeInfo(discoveryType,page,firstPageSize);
					}
				};
				// The list request is queued first, then the carousel request is made through the
				// inherited HttpItemDownLoad. Neither waits for the other.
				mHttpQueue.download(item);
			/*首页轮播图*/
				HttpItemDownLoad(new HttpItem.OnDownLoadListener<AdvertInfo>() {
					@Override
					public MessageBag<AdvertInfo> onStart() {
						return Common.getInstance().getAdvertList(General.AdvertType.INDEX);
					}

					@Override
					public void onSuccess(MessageBag<AdvertInfo> msgBag) {
						// An empty advert list hides the carousel, and a non-empty one rebuilds
						// its pages through ADUtil. Carousel loading only runs on INIT, not on
						// MORE.
						if (msgBag.list.size() != 0) {
							abPlayView.setVisibility(View.VISIBLE);
							ADUtil.addPlayView(FindFragment.this, abPlayView, msgBag.list);
						}else{
							abPlayView.setVisibility(View.GONE);
						}

					}
				});
				break;
			case MORE:
			    HttpItem<?> item1 = new HttpItem<>();
				item1.callback = new HttpCallback() {
					@SuppressWarnings("unchecked")
					@Override
					public void update() {
						updateProgressDialog();
						if (!item1.msgBag.isOk) {// 不成功
							// On failure nothing is moved out of the buffer. The footer is
							// notified with the old isNoMore, so the list can ask for the same
							// page again.
							tipMessage(item1.msgBag.message);
							if(discoveryType == 18000){
								newsListview.notifyDidLoadMore(isNoMore);
							} else if(discoveryType == 19000){
								communityListview.notifyDidLoadMore(isNoMore);
							}
						} else {// 成功
							// The page was already read by get() for this request, so incrementing
							// here makes the next MORE ask for the following page. For example,
							// the first MORE after INIT fetches page 2 and leaves page at 3.
							++page;
								// The entries buffered by the previous load become visible now,
								// whatever this request returned.
								if(forumHomeInfoListTemp.size() > 0){
									forumHomeInfoList.addAll(forumHomeInfoListTemp);
									forumHomeInfoListTemp.clear();
								}
							// isNoMore follows only the new page. If page 2 comes back empty, the
							// ten buffered entries are still shown above, and isNoMore turns true.
							if(item1.msgBag.list.size() > 0){
								forumHomeInfoListTemp.addAll(((List<ForumHomeInfo>) item1.msgBag.list));
								isNoMore = false;
							}else{
								isNoMore = true;
							}
							if(discoveryType == 18000){
								newsListview.notifyDidLoadMore(isNoMore);
								forumHomeInfoAdapter.notifyDataSetChanged();
								newsInfoAdapter.notifyDataSetChanged();
							} else if(discoveryType == 19000){
								communityListview.notifyDidLoadMore(isNoMore);
								forumHomeInfoAdapter.notifyDataSetChanged();
								newsInfoAdapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public MessageBag<?>  get() {
						Forum forum = new Forum();
						return forum.getForumHomeInfo(discoveryType,page,pageSize);
					}
				};
				mHttpQueue.download(item1);
				break;

		}
	}

	/**
	 * 页面恢复时重新加载数据
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Reselecting the tab triggers onTabChanged, which restyles the titles. The list is then
		// reloaded from page 0 for the remembered type.
		if (discoveryType == 18000)
			mTabHost.setCurrentTab(0);
		else {
			mTabHost.setCurrentTab(1);
		}
		page = 0;
		mDoWork = DoWork.INIT;
		doWork();// 重新加载数据
	}



	/**
	 * 论坛列表适配器
	 *
	 */
	public class ForumHomeInfoAdapter extends BaseAdapter {
		private LayoutInflater mInflater;// 声明布局填充器
		private List<ForumHomeInfo> _list;
		Context context;

		/**
		 * The list is held by reference, not copied, so changes made by doWork show up after
		 * notifyDataSetChanged.
		 */
		public ForumHomeInfoAdapter(Context con, List<ForumHomeInfo> list) {
			context = con;
			mInflater = LayoutInflater.from(con);
			_list = list;
		}

		@Override
		public int getCount() {
			return _list.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Nothing in this file calls getItem or getItemId. The click listeners look positions
			// up in forumHomeInfoList instead.
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * 子集形变量设置装载
		 */
		@Override
		public View getView(int arg0, View convertView, ViewGroup arg2) {
			// Uses the view-holder pattern: a new row inflates forum_item and stores its child
			// views in a Holder tag, and a recycled row reuses them. Each field is then reset from
			// the entry at the given position.
			Holder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.forum_item, null);
				holder = new Holder();
				// 获取控件对象
				holder.imgTitle = (ImageView) convertView.findViewById(R.id.img_title);
				holder.txtCommentCount = (TextView) convertView.findViewById(R.id.txt_commentCount);
				holder.txtLikeCount = (TextView) convertView.findViewById(R.id.txt_likeCount);
				holder.txtTitle = (TextView) convertView.findViewById(R.id.txt_title);
				holder.txtTopic = (TextView) convertView.findViewById(R.id.txt_topic);
				holder.txtType = (TextView) convertView.findViewById(R.id.txt_type);
				holder.txtVisitCount = (TextView) convertView.findViewById(R.id.txt_visitCount);
				// 设置控件集到convertView
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			holder.txtCommentCount.setText(Integer.toString(_list.get(arg0).commentCount));
			holder.txtLikeCount.setText(Integer.toString(_list.get(arg0).likeCount));
			holder.txtVisitCount.setText(Integer.toString(_list.get(arg0).visitCount));
			holder.txtTopic.setText(_list.get(arg0).content);
			holder.txtType.setText(_list.get(arg0).author);
			// The title is read from the fragment's forumHomeInfoList rather than _list. Both
			// adapters in this file are built over that same list, so the index matches.
			holder.txtTitle.setText(forumHomeInfoList.get(arg0).title);
			// The first URL, if any, is loaded into the image view. Visibility is set in both
			// branches because a recycled row may still show the image or hidden state of an
			// earlier entry.
			if(_list.get(arg0).upyunUrlList.size()!=0) {
				imageLoader.displayImage(_list.get(arg0).upyunUrlList.get(0).upyunUrl, holder.imgTitle, imageOptions);
				holder.imgTitle.setVisibility(View.VISIBLE);
			} else {
				holder.imgTitle.setVisibility(View.GONE);
			}

			return convertView;
		}

		/**
		 * 存放控件 的ViewHolder
		 */
		public final class Holder {
			/**
			 * These fields are only filled when a row is first inflated, and are read back through
			 * the view tag on reuse.
			 */
			private TextView txtCommentCount;
			private TextView txtLikeCount;
			private TextView txtVisitCount;
			private TextView txtTitle;
			private TextView txtTopic;
			private TextView txtType;
			private ImageView imgTitle;
		}
	}
}
