/*
 * Shows the forum entries of one category that match a search key, with the same one-page
 * look-ahead as the category list but without pull-down refresh. The first load uses the category
 * and key from the starting intent. The search button replaces the key with the typed text and
 * restarts from the first request. Each fresh query asks Health for pageSize*2 entries, shows
 * pageSize of them and buffers the rest in tmpForums. Each load-more shows the buffer and refills
 * it with one further page. mDoKind selects the request in doWork and is set before each call.
 */
package com.syvatix.aphone.baseapp.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.adapter.CommonAdapter;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.health.Health;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;
import com.syvatix.aphone.baseapp.net.HttpItem;

import java.util.ArrayList;
import java.util.List;

public class HealthSearchResult extends ThreadActivity {

	private ImageButton btnReturn;
	private EditText edtKey;
	private ImageButton btnSearch;
	
	private PullDownView pdvForum;
	private ScrollOverListView lstForum;
	private List<ForumHomeInfo> forums;
	private List<ForumHomeInfo> tmpForums;
	private CommonAdapter<ForumHomeInfo> adapter;
	/**
	 * Overwritten in initData by the "key" extra, which is null when the extra is absent; the
	 * search button later replaces it with the trimmed typed text.
	 */
	private String key = "";
	
	/**
	 * Passed to PullDownView after each load; true when nothing beyond the shown entries was
	 * returned.
	 */
	private boolean isNoMore = true;
	private int category = 0; //分类
	/**
	 * Page argument for the next load-more; reset to 2 whenever a fresh query takes its first
	 * pageSize*2 entries.
	 */
	private int page = 0; //页码
	private int pageSize = 10; //每页条数
	private DoKind mDoKind;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_searchresult);
		initView();
		setListener();
		initData();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		btnReturn = (ImageButton)findViewById(R.id.hsr_btnreturn);
		edtKey = (EditText)findViewById(R.id.hsr_edtkey);
		btnSearch = (ImageButton)findViewById(R.id.hsr_btnsearch);
		pdvForum = (PullDownView)findViewById(R.id.hsr_listview);
		// Pull-down is turned off here. A new query comes from the search button instead, and
		// onRefresh below does nothing.
		pdvForum.enablePullDown(false);
		pdvForum.enableAutoFetchMore(true, 0);
		lstForum = pdvForum.getListView();
		lstForum.setDivider(null);
		lstForum.setDividerHeight(35);
		lstForum = pdvForum.getListView();
		lstForum.setEmptyView(findViewById(R.id.hsr_boxempty));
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
				// 搜索框查询			
				key = edtKey.getText().toString().trim();
				// Reruns the first pageSize*2 request with the new key, discarding whatever was
				// shown or buffered.
				mDoKind = DoKind.search;
				doWork();
			}
		});
		/*刷新加载*/
		pdvForum.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {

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
				intent.putExtra("communityUrl", forums.get(postion).contentUrl);
				startActivity(intent);	
			}
		});
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		category = this.getIntent().getIntExtra("category", 0);
		key = this.getIntent().getStringExtra("key");
		forums = new ArrayList<ForumHomeInfo>();
		tmpForums = new ArrayList<ForumHomeInfo>();
		// The adapter and forums share one list, so the result handlers change forums in place and
		// then only notify.
		adapter = HealthAdapter.getAdapter(context,forums,imageOptions);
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
					// This request already took pageSize*2 entries, so the next load-more asks
					// with page 2.
					page = 2;
					forums.clear();
					tmpForums.clear();
					/*分页循环*/
					if(msgBag.list.size() > pageSize)
					{
						// Example: 13 results give 10 shown, 3 buffered and paging left open; 10
						// or fewer results are all shown and close paging, since the test is
						// strictly greater than pageSize.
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
					// Uses the same category and key as the later load-more requests, so all pages
					// belong to one result set.
					return Health.getInstance().getForumsByCategoryAndKey(category, key, 0, pageSize*2);
				}
			});
			break;
		case loadMore:
			HttpItemDownLoad(new HttpItem.OnDownLoadListener<ForumHomeInfo>() {
				
				@Override
				public void onSuccess(MessageBag<ForumHomeInfo> msgBag) {
					// onStart has already sent the old page value, so the counter moves on only
					// after a successful response.
					page ++;
					if(tmpForums.size() > 0)
					{
						forums.addAll(tmpForums);
						tmpForums.clear();
					}
					// An empty page ends paging even though the buffer was just moved into view.
					if(msgBag.list.size() > 0)
					{
						tmpForums.addAll(msgBag.list);
						isNoMore = false;
					}
					else
					{	
						
						isNoMore = true;
					}
					adapter.notifyDataSetChanged();
					pdvForum.notifyDidLoadMore(isNoMore);
				}
				
				@Override
				public MessageBag<ForumHomeInfo> onStart() {
					return Health.getInstance().getForumsByCategoryAndKey(category, key, page, pageSize);
				}
			});
			break;
		case search:
			HttpItemDownLoad(new HttpItem.OnDownLoadListener<ForumHomeInfo>() {
				
				@Override
				public void onSuccess(MessageBag<ForumHomeInfo>  msgBag) {
					// Handled like dataLoad, except that PullDownView is told a refresh finished
					// rather than a first load.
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
					adapter.notifyDataSetChanged();
					pdvForum.notifyDidRefresh(isNoMore);
				}
				
				@Override
				public MessageBag<ForumHomeInfo> onStart() {
					return Health.getInstance().getForumsByCategoryAndKey(category, key, 0, pageSize*2);
				}
			});
			break;
		}
	}
	/**
	 * The request kinds doWork switches on; there is no refresh kind because pull-down is off on
	 * this screen.
	 */
	private enum DoKind{dataLoad,loadMore,search};
}
