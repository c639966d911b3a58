/*
 * Shows a community board for one of two departments, chosen by the discoveryType extra: a header
 * with follower and today-topic counts plus a follow button, and a paged list of posts whose
 * images open in a swipeable dialog. Every network action goes through doWork, which branches on
 * the mDoWork field, so callers must set mDoWork before calling it; each branch hands a request to
 * HttpItemDownLoad and updates views in onSuccess. onResume and a successful publish result reset
 * page to 0 and run INIT, reaching the list end runs MORE, and the follow button runs COLLECT,
 * which chains into GUANZHU to refresh the header.
 */
package com.syvatix.aphone.baseapp.activity.find;

import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.TouchImageView;
import com.syvatix.aphone.baseapp.dao.find.Forum;
import com.syvatix.aphone.baseapp.model.common.UpyunUrlList;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;
import com.syvatix.aphone.baseapp.model.find.IndexInfo;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区-儿科/妇产科主页
 */
public class PediatricObstetrics extends ThreadActivity {

	private ListView listView;
	/**
	 * Bound to forumHomeInfoList itself, so changes to that list show once notifyDataSetChanged is
	 * called.
	 */
	private PediatricObstetrics.PedoatocAdapter pedoatocAdapter;
	private ImageView imgKeshi;
	private PullDownView pulldownview;
	private ImageView imgFb;
	private Button btnGuanbzhu;
	private TextView txtTitle;// 标题
	/**
	 * Header data from communityInfo; null until the first INIT or GUANZHU response, which is why
	 * the follow button checks it before COLLECT reads appEnumId.
	 */
	private IndexInfo indexInfo;
	private ImageButton imgSearch;
	private GridViewApter gridViewApter;
	/**
	 * Image entries appended from every post row the list adapter binds with images.
	 */
	private List<UpyunUrlList> upyunUrlList;
	private ViewPager viewPager;
	private ArrayList<View> pageViews;
	/**
	 * Posts already fetched but not yet shown; the next MORE success moves them into the visible
	 * list before stashing its own results here.
	 */
	private List<ForumHomeInfo> forumHomeInfoListTemp;// 临时存储数据
	private ViewGroup group;
	private ImageView imageView;
	/**
	 * Dot indicators for the image viewer, one per page, rebuilt by each dialogPicture call and
	 * read by GuidePageChangeListener.
	 */
	private ImageView[] imageViews;
	private TextView txtFollow, txtTodaytopic;
	/**
	 * Selects which branch doWork runs; set before each call.
	 */
	private DoWork mDoWork;
	private List<ForumHomeInfo> forumHomeInfoList;// 数据
	/**
	 * Page index sent with the next list request: 0 for INIT, set to 2 when INIT succeeds, then
	 * raised by one on each MORE success.
	 */
	private int page = 0;// 第几页
	private int pageSize = 10;// 每页显示条数
	/**
	 * INIT asks for this many posts at once; anything past pageSize is held back in
	 * forumHomeInfoListTemp.
	 */
	private int firstPageSize = 20;// 首页播放数据
	/**
	 * Stays -1 when the launching intent carries no discoveryType extra.
	 */
	private int discoveryType = -1;// 栏目
	/**
	 * Passed to PullDownView after each load; true when the last response ended the list.
	 */
	private boolean isNoMore;// 加载判断语句
	
	/**
	 * 系统调用
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findobstetricsdepartment);
		createImageLoaderInstance(true);
		// initView must run before setListener, because the listeners attach to the views and the
		// ListView it looks up.
		initView();
		setListener();

	}

	/**
	 * 初始化view
	 */
	private void initView() {
		discoveryType = this.getIntent().getIntExtra("discoveryType", -1);
		txtTitle = (TextView) findViewById(R.id.txt_title);
		imgKeshi = (ImageView) findViewById(R.id.img_keshi);
		pulldownview = (PullDownView) findViewById(R.id.pulldownview);
		imgFb = (ImageView) findViewById(R.id.img_fb);
		btnGuanbzhu = (Button) findViewById(R.id.btn_guanbzhu);
		imgSearch = (ImageButton) findViewById(R.id.img_search);
		txtFollow = (TextView) findViewById(R.id.txt_follow);
		txtTodaytopic = (TextView) findViewById(R.id.txt_todaytopic);
		// 19200 gives the pediatrics title; any other value, including the -1 default, gives the
		// obstetrics title.
		if (discoveryType == 19200) {
			txtTitle.setText("社区-儿科");
		} else {
			txtTitle.setText("社区-妇产科");
		}
		// These lists are created once; the adapter keeps a reference to forumHomeInfoList, so
		// later loads clear and refill it rather than replace it.
		forumHomeInfoList = new ArrayList<ForumHomeInfo>();
		forumHomeInfoListTemp = new ArrayList<ForumHomeInfo>();
		upyunUrlList = new ArrayList<UpyunUrlList>();
		pedoatocAdapter = new PedoatocAdapter(this, forumHomeInfoList);
		// Only load-more is used here; the onRefresh callback set in setListener is empty.
		pulldownview.enablePullDown(false);// 禁止下拉事件
		pulldownview.enableAutoFetchMore(true, 0);
		listView = pulldownview.getListView();
		listView.setAdapter(pedoatocAdapter);
		listView.setDivider(null);
		mHttpQueue = HttpQueue.getInstance();

	}

	/**
	 * 设置事件监听
	 */
	private void setListener() {
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				back();
			}
		});
		// Reads forumHomeInfoList by position directly, since the adapter's getItem returns null;
		// passes the post id and the poster's avatar URL on.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent it = new Intent();
				it.setClass(PediatricObstetrics.this, UserDetails.class);// 社区帖子具体页面
				it.putExtra("communityId", forumHomeInfoList.get(position).id);
				it.putExtra("photoUrl", forumHomeInfoList.get(position).userInfo.upyunUrl);// 发帖人头像
				startActivity(it);
			}
		});
		imgSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();//搜索
				it.setClass(PediatricObstetrics.this, SearchList.class);
				it.putExtra("discoveryType", discoveryType);
				startActivity(it);
			}
		});
		imgFb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A user ID of 0 is treated as not logged in and sends the user to LoginActivity
				// instead of the publish page.
				if (UserInfo.getUserID() == 0) {
					Intent intent = new Intent(PediatricObstetrics.this, LoginActivity.class);
					startActivity(intent);
				} else {
					Intent it = new Intent();
					it.setClass(PediatricObstetrics.this, Edit_To_Publish.class);// 发帖
					// The request code equals the type sent, 19200 or 19300; onActivityResult
					// reloads the list for either code on RESULT_OK.
					if (discoveryType == 19200) {
						it.putExtra("discoveryType", 19200);
						startActivityForResult(it, 19200);
					} else {
						it.putExtra("discoveryType", 19300);
						startActivityForResult(it, 19300);
					}
				}
			}
		});
		pulldownview.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				// Auto fetch-more from PullDownView drives paging through the MORE branch.
				mDoWork = DoWork.MORE;
				doWork();
			}
		});
		btnGuanbzhu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// COLLECT runs only for a logged-in user and only after the header has loaded,
				// since its request reads indexInfo.
				if (UserInfo.getUserID() == 0) {
					Intent intent = new Intent(PediatricObstetrics.this, LoginActivity.class);
					startActivity(intent);
				} else if (indexInfo != null) {
					mDoWork = DoWork.COLLECT;
					doWork();
				}
			}
		});
	}

	/**
	 * 枚举出的小类型
	 * 
	 */
	private static enum DoWork {
		/**
		 * INIT loads the first list batch and the header, MORE the next page, COLLECT sends the
		 * follow request, GUANZHU reloads the header only.
		 */
		INIT, MORE, COLLECT, GUANZHU
	}

	/**
	 * 执行方法
	 */
	@Override
	public void doWork() {
		// Each case queues its request with HttpItemDownLoad: onStart returns the MessageBag from
		// Forum, and onSuccess applies it to the views.
		switch (mDoWork) {
		case INIT:// 初始化数据
			HttpItemDownLoad(new HttpItem.OnDownLoadListener() {
				@Override
				public MessageBag onStart() {
					return new Forum().getForumHomeInfo(discoveryType, page, firstPageSize);
				}

				@Override
				public void onSuccess(MessageBag msgBag) {
					// Example with pageSize 10 and firstPageSize 20: a full reply of 20 shows
					// posts 0 to 9, holds 10 to 19 in the temp list, and sets isNoMore false; a
					// reply of 7 shows all 7 and sets isNoMore true.
					page = 2;
					forumHomeInfoList.clear();
					forumHomeInfoListTemp.clear();
					if (msgBag.list.size() > pageSize) {
						for (int j = 0; j < pageSize; j++) {
							forumHomeInfoList.add((ForumHomeInfo) msgBag.list.get(j));
						}
						for (int i = pageSize; i < msgBag.list.size(); i++) {
							forumHomeInfoListTemp.add((ForumHomeInfo) msgBag.list.get(i));
						}
						isNoMore = false;
					} else {
						forumHomeInfoList.addAll(msgBag.list);
						isNoMore = true;
					}
					// The box_empty view appears only while the adapter has no posts.
					listView.setEmptyView(findViewById(R.id.box_empty));// 空数据时调用
					pedoatocAdapter.notifyDataSetChanged();
					pulldownview.notifyDidDataLoad(isNoMore);
				}
			});

			// The second download of INIT fills the header counts, icon and follow button.
			HttpItemDownLoad(new HttpItem.OnDownLoadListener() {
				@Override
				public MessageBag onStart() {
					return new Forum().communityInfo(discoveryType);
				}

				@SuppressLint("ResourceAsColor")
				@Override
				public void onSuccess(MessageBag msgBag) {
					indexInfo = (IndexInfo) msgBag.item;
					txtFollow.setText(Integer.toString(indexInfo.allCollect));
					txtTodaytopic.setText(Integer.toString(indexInfo.count));
					imageLoader.displayImage(indexInfo.upyunUrl, imgKeshi, getImageAvatarOptions(100));
					// The button's background and text mirror isCollect: followed shows 已关注,
					// otherwise 关注.
					if (indexInfo.isCollect) {
						btnGuanbzhu.setBackgroundResource(R.drawable.btn_sharess_click);
						btnGuanbzhu.setText("已关注");
					} else {
						btnGuanbzhu.setBackgroundResource(R.drawable.btn_sharsee);
						btnGuanbzhu.setText("关注");
					}
				}
			});
			break;
		case MORE:
			HttpItemDownLoad(new HttpItem.OnDownLoadListener() {
				@Override
				public MessageBag onStart() {
					// Requests pageSize posts at the current page, starting at 2 after INIT.
					return new Forum().getForumHomeInfo(discoveryType, page, pageSize);
				}
				
				@Override
				public void onSuccess(MessageBag msgBag) {
					// Shown posts lag one fetch behind: after a full INIT, the first MORE reply of
					// 10 moves the 10 held posts into view (20 shown), holds the new 10, and page
					// becomes 3. An empty reply still shows the held posts and sets isNoMore true.
					page++;
					if (forumHomeInfoListTemp.size() > 0) {
						forumHomeInfoList.addAll(forumHomeInfoListTemp);
						forumHomeInfoListTemp.clear();
					}
					if (msgBag.list.size() > 0) {
						forumHomeInfoListTemp.addAll(msgBag.list);
						isNoMore = false;
					} else {
						isNoMore = true;
					}
					
					pedoatocAdapter.notifyDataSetChanged();
					pulldownview.notifyDidLoadMore(isNoMore);
				}
			});
			break;
		case COLLECT:
			HttpItemDownLoad(new HttpItem.OnDownLoadListener() {
				@Override
				public MessageBag onStart() {
					// Sends appEnumId with the fixed value 1, whether or not the community is
					// already followed.
					return new Forum().FocusHealthCollect(indexInfo.appEnumId, 1);
				}
				
				@Override
				public void onSuccess(MessageBag msgBag) {
					// The message uses isCollect from before the request, so a followed community
					// reports unfollowing.
					if (indexInfo.isCollect == true) {
						toastMessage("取消关注成功");
					} else {
						toastMessage("关注成功");
					}
					// Chains into GUANZHU so the counts and button state are reloaded from the
					// server after the change.
					mDoWork = DoWork.GUANZHU;
					doWork();
				}
			});
			break;
		case GUANZHU:// 刷新关注状态
			HttpItemDownLoad(new HttpItem.OnDownLoadListener() {
				@Override
				public MessageBag onStart() {
					// Same request as the header part of INIT, but the department icon is not
					// reloaded.
					return new Forum().communityInfo(discoveryType);
				}
				@SuppressLint("ResourceAsColor")
				@Override
				public void onSuccess(MessageBag msgBag) {
					indexInfo = (IndexInfo) msgBag.item;
					txtFollow.setText(Integer.toString(indexInfo.allCollect));
					txtTodaytopic.setText(Integer.toString(indexInfo.count));
					if (indexInfo.isCollect) {
						btnGuanbzhu.setBackgroundResource(R.drawable.btn_sharess_click);
						btnGuanbzhu.setText("已关注");
					} else {
						btnGuanbzhu.setBackgroundResource(R.drawable.btn_sharsee);
						btnGuanbzhu.setText("关注");
					}
				}
			});
			break;
		}
	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// The selected page's dot gets dyn_ico_10 and every other dot dyn_ico_9; imageViews
			// must come from dialogPicture with one entry per page.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position].setBackgroundResource(R.drawable.dyn_ico_10);
				if (position != i) {
					imageViews[i].setBackgroundResource(R.drawable.dyn_ico_9);
				}
			}
		}

	}

	/**
	 * 弹出窗口相显示图片
	 * 
	 * @param position
	 * @param upyunUrlList
	 */
	private void dialogPicture(int position, List<UpyunUrlList> upyunUrlList) {
		LayoutInflater mInflater = LayoutInflater.from(this);
		// Each call inflates a new viewer layout, so the dot group starts empty every time.
		View dialogView1 = mInflater.inflate(R.layout.check_indexitem_pageview, null);
		// Dialog height is displayHeight passed through DensityUtil.px2dip, less 25.
		int height = DensityUtil.px2dip(displayHeight) - 25;
		group = (ViewGroup) dialogView1.findViewById(R.id.viewGroup);
		viewPager = (ViewPager) dialogView1.findViewById(R.id.guidePages2);
		pageViews = new ArrayList<View>();
		// 每张图片一个页面
		for (int i = 0; i < upyunUrlList.size(); i++) {
			LinearLayout layout1 = new LinearLayout(this);
			ViewGroup.LayoutParams ltp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			layout1.addView(imageView, ltp);
			pageViews.add(layout1);
		}
		viewPager.setCurrentItem(position);
		// 需要几个view就创建几个ImageView当导航点，并设置背景样式（选中或未选中）
		imageViews = new ImageView[pageViews.size()];

		// 为导航圆点设置布局属性
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(15, 15);
		// Every dot is 15 by 15 with the same margins, so the row spacing is even.
		ll.setMargins(5, 7, 5, 0);

		for (int i = 0; i < pageViews.size(); i++) {
			imageView = new ImageView(this);
			imageView.setLayoutParams(ll);
			imageViews[i] = imageView;
			if (i == position) {
				// 当前位置的圆点是选中状态
				imageViews[i].setBackgroundResource(R.drawable.dyn_ico_10);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.dyn_ico_9);
			}
			// Dots are added in page order, so dot i matches pager page i.
			group.addView(imageViews[i]);
		}
		viewPager.setAdapter(new ImagePagerAdapter(upyunUrlList));
		// Set again after the adapter is attached, so the pager opens on the tapped image.
		viewPager.setCurrentItem(position);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		// Dialog id 2 matches removeCustomDialog(2) in ImagePagerAdapter, which closes this viewer
		// when an image is tapped.
		this.showDialog(2, dialogView1, height, 0, true, true, false, true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored; both department codes reset to page 0 and
		// rerun INIT so a new post appears.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 19200:// 儿科
				page = 0;
				mDoWork = DoWork.INIT;
				doWork();
				break;
			case 19300:// 妇产科
				page = 0;
				mDoWork = DoWork.INIT;
				doWork();
				break;
			}
		}
	}

	/*
	 * 宫格适配器
	 */
	class GridViewApter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<UpyunUrlList> _list;
		Context context;

		/**
		 * Holds one post's image list; getItem and getItemId return fixed values that nothing here
		 * reads.
		 */
		public GridViewApter(Context context, List<UpyunUrlList> upyunUrlList) {
			this.context = context;
			this.mInflater = LayoutInflater.from(context);
			this._list = upyunUrlList;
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
			// Row views are recycled: a new row gets its Holder stored as the tag, a reused row
			// gets it back, so findViewById runs only once per row.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.welder_gridview_item, null);
				holder = new Holder();
				holder.imgShow = (ImageView) convertView.findViewById(R.id.img_show);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// Loads the image URL for this cell with the shared imageOptions.
			imageLoader.displayImage(_list.get(position).upyunUrl, holder.imgShow, imageOptions);
			return convertView;
		}

		public final class Holder {
			private ImageView imgShow;// 宫格图片
		}
	}

	/**
	 * listview 适配器
	 * 
	 * 
	 */
	public class PedoatocAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<ForumHomeInfo> _list;
		Context context;

		public PedoatocAdapter(Context contex, List<ForumHomeInfo> forumHomeInfos) {
			this.context = contex;
			this.mInflater = LayoutInflater.from(context);
			// Keeps the activity's list, not a copy, so clear and addAll in doWork change what
			// this adapter shows.
			this._list = forumHomeInfos;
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
			final Holder holder;
			// Same holder pattern as GridViewApter, saving the lookups for the post row's views.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.freedomforum_item, null);
				holder = new Holder();
				holder.imgPhoto = (ImageView) convertView.findViewById(R.id.img_photo);// 头像
				holder.txtAutor = (TextView) convertView.findViewById(R.id.txt_autor);// 作者
				holder.gridView = (GridView) convertView.findViewById(R.id.gridview);
				holder.txtContent = (TextView) convertView.findViewById(R.id.txt_counent);
				holder.txtCommentCount = (TextView) convertView.findViewById(R.id.txt_commentCount);
				holder.txtCount = (TextView) convertView.findViewById(R.id.txt_visitCount);
				holder.txtDelect = (TextView) convertView.findViewById(R.id.txt_delect);
				holder.txtLikeCount = (TextView) convertView.findViewById(R.id.txt_likeCount);
				holder.txtTime = (TextView) convertView.findViewById(R.id.txt_time);
				holder.imgIsgood = (ImageView) convertView.findViewById(R.id.img_isgood);
				holder.txtVisitCount = (TextView) convertView.findViewById(R.id.txt_visitCount);
				holder.txtTitle = (TextView) convertView.findViewById(R.id.txt_title);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// All text fields are rebound on every call, since a recycled row may still show
			// another post.
			holder.txtTitle.setText(_list.get(position).title);
			holder.txtAutor.setText(_list.get(position).author);
			holder.txtCommentCount.setText(Integer.toString(_list.get(position).commentCount));
			holder.txtCount.setText(Integer.toString(_list.get(position).visitCount));
			holder.txtLikeCount.setText(Integer.toString(_list.get(position).likeCount));
			holder.txtVisitCount.setText(Integer.toString(_list.get(position).visitCount));
			holder.txtTime.setText(_list.get(position).createTime);
			holder.txtContent.setText(_list.get(position).content);
			imageLoader.displayImage(_list.get(position).userInfo.upyunUrl, holder.imgPhoto, imageOptions);
			// A new grid adapter is made per bind for posts with images; posts without images hide
			// the grid.
			if (_list.get(position).upyunUrlList.size() > 0) {
				gridViewApter = new GridViewApter(context, _list.get(position).upyunUrlList);
				upyunUrlList.addAll(_list.get(position).upyunUrlList);
				gridViewApter.notifyDataSetChanged();
				holder.gridView.setAdapter(gridViewApter);
				holder.gridView.setVisibility(View.VISIBLE);
			} else {
				holder.gridView.setVisibility(View.GONE);
			}
			if (_list.get(position).isGood) {// 精品
				holder.imgIsgood.setVisibility(View.VISIBLE);
			} else {
				holder.imgIsgood.setVisibility(View.GONE);
			}
			// The listener is replaced on every bind: the captured position picks the post,
			// position1 picks the tapped image within it.
			holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position1, long arg3) {
					dialogPicture(position1, _list.get(position).upyunUrlList);
				}
			});
			return convertView;
		}

		public final class Holder {
			private TextView txtCommentCount;// 评论数量
			private TextView txtCount;// 点击查看数量
			private TextView txtAutor;// 作者
			private TextView txtDelect;// 删除
			private TextView txtLikeCount;// 喜欢人数
			private ImageView imgPhoto;// 人头
			private TextView txtContent;// 内容
			private TextView txtTitle;// 标题
			private TextView txtTime;// 时间
			private TextView txtVisitCount;// 浏览数量
			private ImageView imgIsgood;// 精品图片
			private GridView gridView;// 宫格
		}
	}

	/**
	 * gallary适配器
	 * 
	 * 
	 */
	private class ImagePagerAdapter extends PagerAdapter {
		private LayoutInflater inflater;
		private TouchImageView imageView;
		private List<UpyunUrlList> images;

		/**
		 * Takes the image list of the tapped post; the inflater comes from the activity.
		 */
		ImagePagerAdapter(List<UpyunUrlList> affix) {
			this.images = affix;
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
			// Inflated without attaching, then added explicitly; the returned layout is the key
			// that isViewFromObject compares by identity.
			View imageLayout = inflater.inflate(R.layout.safty_index_item_dialog, view, false);
			imageView = (TouchImageView) imageLayout.findViewById(R.id.image);
			// The imageView field holds only the most recently built page's view.
			imageLoader.displayImage(images.get(position).upyunUrl, imageView, imageOptions);
			((ViewPager) view).addView(imageLayout);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping a picture closes the viewer dialog opened with id 2.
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
			// Returning null saves no pager state.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	/**
	 * 系统方法
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Every return to the activity, including the first start after onCreate, reloads posts
		// and header from page 0.
		page = 0;
		mDoWork = DoWork.INIT;
		doWork();
	}

}
