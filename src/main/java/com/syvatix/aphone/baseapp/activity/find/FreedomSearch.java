/*
 * Shows a paged, keyword-filtered list of forum posts, fetched through HttpQueue with
 * Forum.getKeyWordsByCategory. Each query runs doWork with mDoWork set first: INIT asks for a
 * first batch of firstPageSize, shows up to pageSize of it, and holds the rest in
 * forumHomeInfoListTemp. MORE shows that held batch and holds the newly fetched page in its place,
 * so the display stays one batch behind the data already fetched. FreeDomforumIficationAdapter
 * reads the same list object as forumHomeInfoList, so each change there shows after
 * notifyDataSetChanged. Each post row gets a new GridViewApter for its images.
 */
package com.syvatix.aphone.baseapp.activity.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.MyGridView;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.dao.find.Forum;
import com.syvatix.aphone.baseapp.model.common.UpyunUrlList;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FreedomSearch extends ThreadActivity {

	private ImageButton imgSearch;

	private ListView listView;
	private PullDownView pullDownView;

	/**
	 * The adapter keeps this exact list instance, so it is changed in place and never reassigned.
	 */
	private List<ForumHomeInfo> forumHomeInfoList;
	/**
	 * Posts already fetched but not yet shown; a MORE reply moves them into forumHomeInfoList
	 * first.
	 */
	private List<ForumHomeInfo> forumHomeInfoListTemp; //临时数据

	private FreeDomforumIficationAdapter freeDomforumIficationAdapter;

	private EditText editKey;
	private GridViewApter gridViewApter;

	private List<UpyunUrlList> upyunUrlList;
	private int tab;
	/**
	 * Page index passed to the next request; it is set to 0 before a new search or refresh, 2
	 * after an INIT reply, and one higher after each successful MORE reply.
	 */
	private int page = 0;
	private int pageSize = 10;
	private int firstPageSize = 20;
	private String key; // 输入的关键字
	/**
	 * Sent to pullDownView after each load, so it can tell whether more pages remain.
	 */
	private boolean isNoMore = true;
	/**
	 * Chooses which request doWork builds; callers set it before each call.
	 */
	private DoWork mDoWork;

	public static enum DoWork {
		INIT, MORE
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_search_list);
		createImageLoaderInstance(true);
		initView();
		setListener();
	}

	private void initView() {
		editKey = (EditText) this.findViewById(R.id.edit_key);
		imgSearch = (ImageButton) findViewById(R.id.img_search);
		pullDownView = (PullDownView) findViewById(R.id.listview1);
		// Category and starting keyword come from the launching Intent; tab is -1 when the extra
		// is absent.
		tab = getIntent().getIntExtra("discoveryType", -1);
		key = getIntent().getStringExtra("key");
		pullDownView.setVisibility(View.VISIBLE);
		forumHomeInfoList = new ArrayList<ForumHomeInfo>();
		forumHomeInfoListTemp = new ArrayList<ForumHomeInfo>(); // 临时数据
		upyunUrlList = new ArrayList<UpyunUrlList>();
		freeDomforumIficationAdapter = new FreeDomforumIficationAdapter(this, forumHomeInfoList);
		pullDownView.enablePullDown(true);
		pullDownView.enableAutoFetchMore(true, 0);
		listView = pullDownView.getListView();
		listView.setAdapter(freeDomforumIficationAdapter);
		listView.setDivider(null);

		mHttpQueue = HttpQueue.getInstance();

		// The first load uses the Intent's key and page 0.
		mDoWork = DoWork.INIT;
		doWork();
	}

	private void setListener() {
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		pullDownView.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			// 刷新
			@Override
			public void onRefresh() {
				// A refresh restarts from the first page with the current key.
				page = 0;// 默认第一页
				mDoWork = DoWork.INIT;
				doWork();
			}

			// 加载下一页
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
				it.setClass(FreedomSearch.this, UserDetails.class);
				// Reads forumHomeInfoList directly, since the adapter's getItem returns null.
				it.putExtra("communityId", forumHomeInfoList.get(position).id);
				it.putExtra("photoUrl", forumHomeInfoList.get(position).userInfo.upyunUrl);
				startActivity(it);

			}
		});

		imgSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				key = editKey.getText().toString();
				// Only the trimmed text is checked for emptiness; the untrimmed text is what gets
				// sent as the keyword.
				if (key.trim().equals(""))
					toastMessage("请输入关键字");
				else {
					page = 0;// 默认第一页
					mDoWork = DoWork.INIT;
					doWork();
				}
			}
		});
	}

	@Override
	public void doWork() {
		// Each callback's update calls updateProgressDialog, so the dialog opened here is settled
		// whether the reply succeeds or fails.
		showProgressDialog("处理中..");
		HttpItem<ForumHomeInfo> item = new HttpItem<ForumHomeInfo>();
		switch (mDoWork) {
		case INIT:
			item.callback = new HttpCallback() {
				@SuppressWarnings("unchecked")
				@Override
				public void update() {
					updateProgressDialog();

					if (!item.msgBag.isOk) {
						tipMessage(item.msgBag);
					} else {
						forumHomeInfoList.addAll(item.msgBag.list);
						// Paging goes on from page 2 after a first batch of firstPageSize (twice
						// pageSize).
						page = 2;
						// Both lists are emptied before the new batch is split, so results from an
						// earlier search do not remain.
						forumHomeInfoList.clear();
						forumHomeInfoListTemp.clear();
						// Example: a 20-item reply puts items 0–9 on screen and items 10–19 in
						// forumHomeInfoListTemp; a 7-item reply shows all 7 and marks no more
						// pages.
						if (item.msgBag.list.size() > pageSize) {
							for (int i = 0; i < pageSize; i++) {
								forumHomeInfoList.add(item.msgBag.list.get(i));
							}
							for (int i = pageSize; i < item.msgBag.list.size(); i++) {
								forumHomeInfoListTemp.add(item.msgBag.list.get(i));
							}

							isNoMore = false;// 还有下一页数据

						} else {
							forumHomeInfoList.addAll((Collection<? extends ForumHomeInfo>) item.msgBag.list);
							isNoMore = true;// 没有下一页数据
						}

						freeDomforumIficationAdapter.notifyDataSetChanged();
						pullDownView.notifyDidDataLoad(isNoMore);
						// The empty view is set only after a successful load, so it does not show
						// before the first reply.
						listView.setEmptyView(findViewById(R.id.box_empty));
					}
				}

				@Override
				public MessageBag<ForumHomeInfo> get() {
					// get reads page, key and tab when the queue calls it, so a change to them
					// before then alters the request.
					return new Forum().getKeyWordsByCategory(tab, key, page, firstPageSize);

				}
			};
			mHttpQueue.download(item);
			break;
		case MORE:
			HttpItem<ForumHomeInfo> moreItem = new HttpItem<ForumHomeInfo>();
			moreItem.callback = new HttpCallback() {
				@SuppressWarnings("unchecked")
				@Override
				public void update() {
					updateProgressDialog();
					if (!moreItem.msgBag.isOk) {
						// On failure the pull-down view is still told the load ended, keeping the
						// old isNoMore value.
						tipMessage(moreItem.msgBag.message);
						pullDownView.notifyDidLoadMore(isNoMore);
					} else {
						// The increment follows the request, which used the value before it: a
						// request for page 2 leaves page at 3.
						page++;// 当前可使用页数第几页

						// 如果临时数据存在，先添加进去
						if (forumHomeInfoListTemp.size() > 0) {
							forumHomeInfoList.addAll(forumHomeInfoListTemp);
							forumHomeInfoListTemp.clear();
						}

						// 如果网络返回的数据，放到forumHomeInfoListTemp里面临时存储。
						if (moreItem.msgBag.list.size() > 0) {
							forumHomeInfoListTemp.addAll((Collection<? extends ForumHomeInfo>) moreItem.msgBag.list);
							isNoMore = false;// 还有下一页数据
						} else {
							isNoMore = true;// 没有下一页数据
						}

						freeDomforumIficationAdapter.notifyDataSetChanged();
						pullDownView.notifyDidLoadMore(isNoMore);

					}
				}

				@Override
				public MessageBag<ForumHomeInfo> get() {
					// Later pages ask for pageSize items, while the first load asks for
					// firstPageSize.
					return new Forum().getKeyWordsByCategory(tab, key, page, pageSize);

				}
			};
			mHttpQueue.download(moreItem);
			break;

		}
	}

	// -----------------------适配器---------------------------------------

	public class FreeDomforumIficationAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		Context context;

		public final class Holder {
			private ImageView imgPhoto;
			private TextView txtAutor;
			private TextView txtTitle;
			private MyGridView gridView;
			private TextView txtContent;
			private TextView txtCommentCount; // 评论的数量
			private TextView txtVisitCount;// 浏览的数量
			private TextView txtLikeCount; // 点赞的数量
			private ImageView imgIsgood;
			private TextView txtCount; // 浏览人数
			private TextView txtTime; // 时间
			private TextView txtDelect;// 举报

		}

		/**
		 * The same list object as forumHomeInfoList, so getCount follows every addAll and clear
		 * made there.
		 */
		private List<ForumHomeInfo> _list;

		public FreeDomforumIficationAdapter(Context context, List<ForumHomeInfo> list) {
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

			Holder holder;
			// Rows are reused through the Holder tag, so every field below is set again for each
			// position to clear values from the row's earlier post.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.freedomforum_item, null);// 进行实例化
				holder = new Holder();

				// 显示图片
				holder.imgPhoto = (ImageView) convertView.findViewById(R.id.img_photo);
				holder.txtAutor = (TextView) convertView.findViewById(R.id.txt_autor); // 发帖人
				holder.gridView = (MyGridView) convertView.findViewById(R.id.gridview);
				holder.txtContent = (TextView) convertView.findViewById(R.id.txt_counent);// 内容
				holder.txtCommentCount = (TextView) convertView.findViewById(R.id.txt_commentCount);// 评论
				// txtCount and txtVisitCount are looked up with the same view id, so both get the
				// visitCount value.
				holder.txtCount = (TextView) convertView.findViewById(R.id.txt_visitCount); // 人数
				holder.txtDelect = (TextView) convertView.findViewById(R.id.txt_delect); // 举报
				holder.txtLikeCount = (TextView) convertView.findViewById(R.id.txt_likeCount); // 点赞
				holder.txtTime = (TextView) convertView.findViewById(R.id.txt_time);
				holder.txtVisitCount = (TextView) convertView.findViewById(R.id.txt_visitCount);// 浏览
				holder.txtTitle = (TextView) convertView.findViewById(R.id.txt_title); // 标题
				holder.imgIsgood = (ImageView) convertView.findViewById(R.id.img_isgood); // 精华板块图片
				convertView.setTag(holder);

			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.txtAutor.setText(_list.get(position).author); // 发布人

			holder.txtCommentCount.setText(Integer.toString(_list.get(position).commentCount)); // 评论数
			holder.txtCount.setText(Integer.toString(_list.get(position).visitCount));// 浏览人数
			holder.txtLikeCount.setText(Integer.toString(_list.get(position).likeCount));// 点赞数字
			holder.txtVisitCount.setText(Integer.toString(_list.get(position).visitCount));// 浏览
			holder.txtTime.setText(_list.get(position).createTime); // 时间
			holder.txtContent.setText(_list.get(position).content);// 内容
			holder.txtTitle.setText(_list.get(position).title);

			// Loads the author's photo with the activity's imageLoader and imageOptions.
			imageLoader.displayImage(_list.get(position).userInfo.upyunUrl, holder.imgPhoto, imageOptions);
			// Rows with no images hide the grid, so a reused row shows no images from its previous
			// post.
			if (_list.get(position).upyunUrlList.size() != 0) { // 当size=0的时候不加载图片
				// 动态表格实现
				upyunUrlList.clear();
				// Each row gets its own GridViewApter over that post's image list; the activity's
				// upyunUrlList is filled with a copy but the grid does not read it.
				gridViewApter = new GridViewApter(context, _list.get(position).upyunUrlList);
				upyunUrlList.addAll(_list.get(position).upyunUrlList);
				gridViewApter.notifyDataSetChanged();

				holder.gridView.setAdapter(gridViewApter);
				holder.gridView.setVisibility(View.VISIBLE);

			} else {

				holder.gridView.setVisibility(View.GONE);

			}

			// The marker is shown or hidden on every bind, because a reused row may keep the
			// visibility set for another post.
			if (_list.get(position).isGood) { // 如果是精品就显示,如果不是就消失
				holder.imgIsgood.setVisibility(View.VISIBLE);
			} else {
				holder.imgIsgood.setVisibility(View.GONE);
			}

			return convertView;
		}

	}

	// -----------------------图片动态表格适配器------------------------------
	class GridViewApter extends BaseAdapter {
		Context context;
		private LayoutInflater mInflater;
		private List<UpyunUrlList> _list;

		public final class Holder {

			private ImageView imgShow;

		}

		public GridViewApter(Context context, List<UpyunUrlList> list) {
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

			Holder holder;
			if (convertView == null) {
				// Grid cells reuse convertView the same way as the post rows, through a tag
				// holding the ImageView.
				convertView = mInflater.inflate(R.layout.welder_gridview_item, null);
				holder = new Holder();

				holder.imgShow = (ImageView) convertView.findViewById(R.id.img_show);// 显示图片
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			// Each cell shows one image URL from the post's upyunUrlList, loaded with the
			// activity's shared imageLoader.
			imageLoader.displayImage(_list.get(position).upyunUrl, holder.imgShow, imageOptions);
			return convertView;
		}
	}
}
