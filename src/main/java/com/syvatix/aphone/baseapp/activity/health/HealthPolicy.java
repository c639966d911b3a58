/*
 * Shows a pull-to-refresh list of forum entries for category 13000 and pages through it with a
 * one-page look-ahead buffer. The first load and every refresh ask Health for pageSize*2 entries
 * with offset argument 0. The first pageSize entries are shown from forums and the rest wait in
 * tmpForums. Each load-more first moves the buffered entries into view and then refills the buffer
 * with one more fetched page. Callers set mDoKind and then call doWork, which picks both the
 * request and how its result is applied from that shared field.
 */
package com.syvatix.aphone.baseapp.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.adapter.CommonAdapter;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.RefreshableView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.health.Health;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;
import com.syvatix.aphone.baseapp.net.HttpItem;

import java.util.ArrayList;
import java.util.List;

public class HealthPolicy extends ThreadActivity {

	/*定义控件与变量*/
	private PullDownView pdvForum;
	private ScrollOverListView lstForum;
	/**
	 * Backing list of the adapter; item clicks read from it by position, so it holds exactly what
	 * the list shows.
	 */
	private List<ForumHomeInfo> forums;
	/**
	 * Entries already fetched but not yet shown; the next load-more appends them to forums.
	 */
	private List<ForumHomeInfo> tmpForums;
	private CommonAdapter<ForumHomeInfo> adapter;
	private ImageButton btnReturn;
	private ImageButton btnSearch;
	private RefreshableView boxEmpty;
	/**
	 * Passed to PullDownView after every load; true when the last response gave nothing beyond
	 * what is shown.
	 */
	private boolean isNoMore = true;
	/**
	 * Must be set before each doWork call, because switching on a null enum throws
	 * NullPointerException.
	 */
	private DoKind mDoKind;
	private int category = 13000;
	/**
	 * Page argument for the next load-more; set to 2 once the first pageSize*2 entries are in hand
	 * and raised after each successful load-more.
	 */
	private int page = 0; //页码
	private int pageSize = 10; //每页条数
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_policy);
		initView();
		setListener();
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		btnReturn =(ImageButton)findViewById(R.id.hp_btnreturn);
		btnSearch = (ImageButton)findViewById(R.id.hp_btnsearch);
		boxEmpty = (RefreshableView)findViewById(R.id.hp_boxempty);
		pdvForum = (PullDownView)findViewById(R.id.hp_listview);
		/*自动加载更多*/
		pdvForum.enableAutoFetchMore(true, 0);
		lstForum = pdvForum.getListView();
		lstForum.setDivider(null);
		lstForum.setDividerHeight(35);
		lstForum.setEmptyView(boxEmpty);
	}

	/**
	 * 设置监听事件
	 */
	private void setListener() {
		/*返回*/
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		/*搜索*/
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,HealthSearch.class);
				// Same value as the category field, so the search screen filters on this list's
				// category.
				intent.putExtra("category", 13000);
				startActivity(intent);
			}
		});
		/*下拉刷新*/
		boxEmpty.setRefreshListener(new RefreshableView.RefreshListener() {
			@Override
			public void onRefresh(RefreshableView view) {
				// The empty view is pullable too, so a refresh can start even when no entry is
				// shown.
				mDoKind = DoKind.refresh;
				doWork();
			}
		});
		/*刷新加载*/
		pdvForum.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {
				// 下拉刷新
				mDoKind = DoKind.refresh;
				doWork();
			}
			@Override
			public void onLoadMore() {
				// 加载更多
				mDoKind = DoKind.loadMore;
				doWork();			
			}
		});
		/*项目选择*/
		lstForum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int postion, long id) {
				Intent intent = new Intent(context,HealthDetail.class);
				intent.putExtra("communityId",forums.get(postion).id);
				intent.putExtra("communityUrl",forums.get(postion).contentUrl);
				startActivity(intent);
			}
		});
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		forums = new ArrayList<ForumHomeInfo>();
		tmpForums = new ArrayList<ForumHomeInfo>();
		// The adapter holds this same list instance, so later changes to forums need only
		// notifyDataSetChanged.
		adapter = HealthAdapter.getAdapter(context, forums,imageOptions);
		lstForum.setAdapter(adapter);
		mDoKind = DoKind.dataLoad;
		doWork();
	}

	/**
	 * 独立线程获取数据
	 */
	@Override
	public void doWork() {
		switch (mDoKind) {
		case dataLoad:
			HttpItemDownLoad(new HttpItem.OnDownLoadListener<ForumHomeInfo>() {
										
				@Override
				public void onSuccess(MessageBag<ForumHomeInfo>  msgBag) {
					// The first request already took pageSize*2 entries, so the next load-more
					// asks with page 2.
					page = 2;
					forums.clear();
					tmpForums.clear();
					/*分页循环*/
					if(msgBag.list.size() > pageSize)
					{
						// Split example: 20 entries give 10 shown, 10 buffered and paging left
						// open; exactly 10 or fewer are all shown and close paging, since the test
						// is strictly greater than pageSize.
						for(int i = 0;i < pageSize;i++){
							forums.add(msgBag.list.get(i));
						}
						for(int i = pageSize;i < msgBag.list.size();i++){
							tmpForums.add(msgBag.list.get(i));
						}
						isNoMore = false;
					}
					else
					{
						forums.addAll(msgBag.list);
						isNoMore = true;
					}
					adapter.notifyDataSetChanged();
					pdvForum.notifyDidDataLoad(isNoMore);
				}
										
				@Override
				public MessageBag<ForumHomeInfo> onStart() {
					// onStart performs the query whose MessageBag is then handed to onSuccess;
					// pageSize*2 fills both the visible page and the buffer in one request.
					return Health.getInstance().getForumsByCategory(category, 0, pageSize*2);
				}
			});
			break;
		case refresh:
			HttpItemDownLoad(new HttpItem.OnDownLoadListener<ForumHomeInfo>() {
				
				@Override
				public void onSuccess(MessageBag<ForumHomeInfo> msgBag) {
					page = 2;
					forums.clear();
					tmpForums.clear();
					/*分页循环*/
					if(msgBag.list.size() > pageSize)
					{
						for(int i = 0;i < pageSize;i++){
							forums.add(msgBag.list.get(i));
						}
						for(int i = pageSize;i < msgBag.list.size();i++){
							tmpForums.add(msgBag.list.get(i));
						}
						isNoMore = false;
					}
					else
					{
						forums.addAll(msgBag.list);
						isNoMore = true;
					}
					// Stops the empty view's own refresh, since a refresh may have been started
					// there rather than in the list.
					boxEmpty.finishRefresh();
					adapter.notifyDataSetChanged();
					pdvForum.notifyDidRefresh(isNoMore);
				}
				
				@Override
				public MessageBag<ForumHomeInfo> onStart() {
					return Health.getInstance().getForumsByCategory(category, 0, pageSize*2);
				}
			});
			break;
		case loadMore:
			HttpItemDownLoad(new HttpItem.OnDownLoadListener<ForumHomeInfo>() {
				
				@Override
				public void onSuccess(MessageBag<ForumHomeInfo> msgBag) {
					// onStart has already sent the old value, so page 2 is requested first and the
					// counter reaches 3 here.
					page ++;
					// Shows the entries buffered by the previous request before storing the newly
					// fetched ones.
					if(tmpForums.size() > 0)
					{
						forums.addAll(tmpForums);
						tmpForums.clear();
					}
					if(msgBag.list.size() > 0)
					{
						tmpForums.addAll(msgBag.list);
						isNoMore = false;
					}
					else
					{				
						// An empty response ends paging even though the buffer was just shown,
						// because nothing is left for another load-more.
						isNoMore = true;
					}
					adapter.notifyDataSetChanged();
					pdvForum.notifyDidLoadMore(isNoMore);
				}
				
				@Override
				public MessageBag<ForumHomeInfo> onStart() {
					// Fetches a single page into the buffer, one page ahead of what the user sees.
					return Health.getInstance().getForumsByCategory(category, page, pageSize);
				}
			});
			break;
		}
	}

	/**
	 * 枚举项
	 *
	 */
	private enum DoKind{dataLoad,refresh,loadMore};

}
