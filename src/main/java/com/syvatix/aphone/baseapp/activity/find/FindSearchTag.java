/*
 * Searches forum posts by keyword within one category and shows them in a list that loads more
 * rows as the user scrolls. doWork runs one of two jobs chosen by mDoWork. INIT fetches a first
 * batch of firstPageSize rows, and MORE fetches the next page of pageSize rows. Rows are shown
 * from forumHomeInfoList, which the adapter shares, while forumHomeInfoListTemp holds rows already
 * fetched but not yet shown. Each load-more shows that buffer and refills it from the new
 * response. Tapping a row opens its detail screen with the post id and content URL.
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
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.dao.find.Forum;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现模块-关键字搜索
 */
public class FindSearchTag extends ThreadActivity
{
	private List<ForumHomeInfo> forumHomeInfoList;
	/**
	 * Prefetch buffer. Rows move from here into the shown list on the next load-more, so the
	 * screen runs one page behind what has been fetched.
	 */
	private List<ForumHomeInfo> forumHomeInfoListTemp;
	private PullDownView pullDownView;
	private ListView listView;
	/**
	 * Page number sent with the next request. It is 0 for a fresh search, set to 2 after the first
	 * batch, and then rises by one after each successful load-more.
	 */
	private int page = 0;                          // 分页处理
	private int pageSize = 10;                     // 每页加载10条
	private int firstPageSize = 20;                // 首次加载20条
	/**
	 * Passed to pullDownView after every load to say whether further pages are expected.
	 */
	private boolean isNoMore = true;               // 是否没有更多数据
	private int tab;                               //类型
	private EditText editKey;
	private ImageButton imgSearch;
	private String key;
	private NewsClassIficationAdapter newsClassIficationAdapter;
	
	/** 当前工作（线程） */
	private DoWork mDoWork;
	/** 工作列表 */
	public static enum DoWork
	{
		INIT,
		MORE;
	}
	
	@Override 
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_search_list);
		createImageLoaderInstance(true);
		initView();
		setListener();
	}
	
	private void initView(){
		editKey = (EditText) findViewById(R.id.edit_key);
		imgSearch = (ImageButton) findViewById(R.id.img_search);
		pullDownView = (PullDownView) findViewById(R.id.listview);
		tab = getIntent().getIntExtra("discoveryType", -1);
		// Key handed in by the caller; the search button later replaces it with the edited text.
		key = getIntent().getStringExtra("key");
		forumHomeInfoList = new ArrayList<ForumHomeInfo>();
		forumHomeInfoListTemp = new ArrayList<ForumHomeInfo>();
		pullDownView.setVisibility(View.VISIBLE);
		newsClassIficationAdapter = new NewsClassIficationAdapter(this,forumHomeInfoList);
		pullDownView.enablePullDown(false);
		pullDownView.enableAutoFetchMore(true, 0);
		listView = pullDownView.getListView();
		listView.setDivider(null);
		listView.setDividerHeight(15);
		listView.setAdapter(newsClassIficationAdapter);
		mHttpQueue = HttpQueue.getInstance();
		mDoWork = DoWork.INIT;
		// The first search runs at once with the key and category from the intent.
		doWork();
	}
	
	private void setListener(){
		pullDownView.setOnPullDownListener(new PullDownView.OnPullDownListener()
		{
			@Override
			public void onRefresh()
			{
				page = 0;
				mDoWork = DoWork.INIT;
				doWork();
			}
			@Override
			public void onLoadMore()
			{
				mDoWork = DoWork.MORE;
				doWork();
			}
		});
		
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				back();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
			{
				Intent it = new Intent();
				it.setClass(FindSearchTag.this, OfficialForumDetails.class);
				it.putExtra("communityId", forumHomeInfoList.get(position).id);
				it.putExtra("contentUrl", forumHomeInfoList.get(position).contentUrl);
				startActivity(it);
			}
		});
		imgSearch.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v){
				key = editKey.getText().toString();
				// Blank or whitespace-only input is refused with a toast and sends no request.
				if(key.trim().equals("")){
					toastMessage("请输入关键字");
				}
				else{
					page = 0;
					mDoWork = DoWork.INIT;
					doWork();
				}
			}
		});
	}
	
	@Override
	public void doWork()
	{
		showProgressDialog("处理中..");
		HttpItem item = new HttpItem();
		switch (mDoWork)
		{
			case INIT:
				item.callback = new HttpCallback()
				{
					@Override
					public void update()
					{
						updateProgressDialog();
						if(!item.msgBag.isOk)
						{
							tipMessage(item.msgBag);
							return;
						}
						forumHomeInfoList.addAll(item.msgBag.list);
						// Set to 2 so the next MORE request asks for page 2 with pageSize rows.
						page = 2;
						forumHomeInfoList.clear();
						forumHomeInfoListTemp.clear();
						// Splits the first batch: with 20 rows returned, rows 0–9 are shown, rows
						// 10–19 are buffered and more is expected. With 10 or fewer, all rows are
						// shown and isNoMore becomes true.
						if (item.msgBag.list.size() > pageSize)
						{
							for (int i = 0; i < pageSize; i++)
							{
								forumHomeInfoList.add((ForumHomeInfo) item.msgBag.list.get(i));
							}
							for (int i = pageSize; i < item.msgBag.list.size(); i++)
							{
								forumHomeInfoListTemp.add((ForumHomeInfo) item.msgBag.list.get(i));
							}
							isNoMore = false;
						}
						else
						{
							forumHomeInfoList.addAll(item.msgBag.list);
							isNoMore = true;
						}
						// The empty placeholder is attached only once a result has arrived, so it
						// does not show before the first load.
						listView.setEmptyView(findViewById(R.id.box_empty));
						newsClassIficationAdapter.notifyDataSetChanged();
						pullDownView.notifyDidDataLoad(isNoMore);
					}
					@Override
					public MessageBag get()
					{
						// Uses page 0 on a fresh search, or after a refresh or a new search resets
						// it.
						return new Forum().getKeyWordsByCategory(tab, key, page, firstPageSize);
					}
				};
				mHttpQueue.download(item);
				break;
			case MORE:
				HttpItem item1 = new HttpItem();
				item1.callback = new HttpCallback()
				{
					@Override
					public void update()
					{
						updateProgressDialog();
						if (!item1.msgBag.isOk)
						{
							// The error path still notifies pullDownView so its loading state
							// ends, leaving isNoMore unchanged.
							tipMessage(item1.msgBag.message);
							pullDownView.notifyDidLoadMore(isNoMore);
							return;
						}
						else
						{
							// Advanced only on success, so a failed load-more asks for the same
							// page again.
							page = page + 1;
						    //update the data list
						    if (forumHomeInfoListTemp.size() > 0)
						    {
							    forumHomeInfoList.addAll(forumHomeInfoListTemp);
							    forumHomeInfoListTemp.clear();
						    }
						    // 判断是否还有更多数据
						    if(item1.msgBag.list.size() > 0)
						    {
							    forumHomeInfoListTemp.addAll(item1.msgBag.list);
							    isNoMore = false;
						    }
						    else
						    {
							    isNoMore = true;
						    }
						    newsClassIficationAdapter.notifyDataSetChanged();      
						    pullDownView.notifyDidLoadMore(isNoMore);
						}
					}
					@Override
					public MessageBag get()
					{
						return new Forum().getKeyWordsByCategory(tab, key, page, pageSize);
					}
				};
				mHttpQueue.download(item1);
				break;
		}
	}
	
	//帖子列表的adapter
	public class NewsClassIficationAdapter extends BaseAdapter
	{
		Context context;
		private  List<ForumHomeInfo> _list;
		private LayoutInflater mInflater;

		public  NewsClassIficationAdapter(Context context,List<ForumHomeInfo> list)
		{
			this.context = context;
			mInflater = LayoutInflater.from(context);
			_list = list;
		}
		
		public int getCount()
		{
			return _list.size();
		}

		public Object getItem(int position)
		{
			return null;
		}

		public long getItemId(int position)
		{
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			Holder holder;
			if (convertView == null)
			{
				holder = new Holder();
				convertView = mInflater.inflate(R.layout.thefirstnews_item, null);
				holder.imgNewsimg = (ImageView) convertView.findViewById(R.id.img_newsimg);
				holder.txtCommentCount = (TextView) convertView.findViewById(R.id.txt_commentCount);
				holder.txtLikeCount =(TextView) convertView.findViewById(R.id.txt_likeCount);
				holder.txtNewscontent = (TextView) convertView.findViewById(R.id.txt_newscontent);
				holder.txtNewstime = (TextView) convertView.findViewById(R.id.txt_newstime);
				holder.txtNewstitle= (TextView) convertView.findViewById(R.id.txt_newstitle);
				holder.txtNewstype = (TextView) convertView.findViewById(R.id.txt_newstype);
				holder.txtVisitCount =(TextView) convertView.findViewById(R.id.txt_visitCount);
				
				convertView.setTag(holder);
			}
			else
			{
				holder = (Holder) convertView.getTag();
			}
			holder.txtVisitCount.setText(Integer.toString(_list.get(position).visitCount));                //访问量
			holder.txtCommentCount.setText(Integer.toString(_list.get(position).commentCount));            //回帖数量
			holder.txtLikeCount.setText(Integer.toString(_list.get(position).likeCount));                  //喜欢数量
			
			// Only the first image of a post is shown, and the image view is hidden when the post
			// has none.
			if (_list.get(position).upyunUrlList.size() != 0)
			{
				holder.imgNewsimg.setVisibility(View.VISIBLE);
				imageLoader.displayImage(_list.get(position).upyunUrlList.get(0).upyunUrl, holder.imgNewsimg, imageOptions);
			}
			else
			{
				holder.imgNewsimg.setVisibility(View.GONE);
			}
			
			holder.txtNewscontent.setText(_list.get(position).content);
			holder.txtNewstime.setText(_list.get(position).createTime);
			holder.txtNewstitle.setText(_list.get(position).title);
			holder.txtNewstype.setText(_list.get(position).author);
			return convertView;
		}
		
		public final class Holder
		{
			private ImageView imgNewsimg;
			private TextView txtCommentCount;
			private TextView txtLikeCount;
			private TextView txtNewscontent;
			private TextView txtNewstime;
			private TextView txtNewstitle;
			private TextView txtNewstype;
			private TextView txtVisitCount;
		}
	}
}
