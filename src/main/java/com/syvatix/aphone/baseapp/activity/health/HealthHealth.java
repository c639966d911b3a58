/*
 * Shows a paged list of forum posts for one of four categories chosen by the radio group, and
 * opens a detail screen or a search screen on tap. Every reload (first open, category change,
 * pull-down or empty-view refresh) and every load-more sets mDoKind and then calls doWork, which
 * picks a download listener by that field. The list is kept one page ahead: a reload fetches two
 * pages' worth, shows the first pageSize posts and parks the rest in tmpForums. Each load-more
 * moves the parked posts onto the screen and parks the newly fetched page in their place. forums,
 * the list given to the adapter, is changed only inside the onSuccess callbacks, and each of them
 * then calls notifyDataSetChanged.
 */
package com.syvatix.aphone.baseapp.activity.health;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RadioGroup;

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

/**
 * 健康类帖子列表，按类别分页加载
 */
public class HealthHealth extends ThreadActivity {
	private ImageButton btnReturn, btnSearch;
	private RadioGroup radio;
	private RefreshableView boxEmpty;//空view
	private ScrollOverListView lstForum;
	private PullDownView pdvForum;
	private List<ForumHomeInfo> forums;//帖子集合
	/**
	 * Posts already fetched but not yet shown; emptied whenever they are moved into forums or a
	 * reload starts over.
	 */
	private List<ForumHomeInfo> tmpForums;//临时帖子集合
	private CommonAdapter<ForumHomeInfo> adapter;
	
	/**
	 * Set just before each doWork call; doWork reads it to choose a fresh load, a refresh or
	 * appending the next page.
	 */
	private DoKind mDoKind;//操作类型
	private enum DoKind {dataLoad, refresh, loadMore,}
	/**
	 * Handed to the PullDownView after each load; it stays true unless a reload returns more than
	 * pageSize posts or a load-more returns any.
	 */
	private boolean isNoMore= true;//是否没有更多列表数据
	private int category=12100;//默认类别
	
	/**
	 * Page index sent with load-more requests; each reload sets it to 2 and each successful
	 * load-more adds one.
	 */
	private int page = 0;
	private int pageSize = 10;//页码参数
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_health);
		initView();
		setListener();
		initData();
	}
	
	private void initView(){
		btnReturn = (ImageButton)findViewById(R.id.hh_btnreturn);
		btnSearch = (ImageButton)findViewById(R.id.hh_btnsearch);
		radio = (RadioGroup)findViewById(R.id.hh_radio);
		boxEmpty = (RefreshableView) findViewById(R.id.hh_boxempty);//空view
		pdvForum = (PullDownView)findViewById(R.id.hh_listview);
		pdvForum.enableAutoFetchMore(true, 0);
		lstForum = (ScrollOverListView)pdvForum.getListView();
		lstForum.setDivider(null);
		lstForum.setDividerHeight(35);
		// While forums is empty the list shows boxEmpty instead, and that view's own refresh
		// gesture also triggers a refresh.
		lstForum.setEmptyView(boxEmpty);//空view
	}
	
	private void setListener(){
		//btnReturn监听
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		//搜索获取
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, HealthSearch.class);//新建intent对象
				// The search screen always receives 12000, whichever radio button is checked.
				intent.putExtra("category", 12000);//传递搜索类别
				startActivity(intent);;//打开
			}
		});
		//配置类型
		radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// An id matching none of the four buttons keeps the previous category, but the
				// list is still reloaded below.
				if(checkedId==R.id.hh_radoagd){
					category=12100;
				}else if(checkedId==R.id.hh_radpd){
					category=12200;
				}else if(checkedId==R.id.hh_radhealth){
					category=12300;
				}else if(checkedId==R.id.hh_raddp){
					category=12400;
				}
				
				// A category change discards the current list through a full dataLoad, which also
				// resets page.
				mDoKind = DoKind.dataLoad;
				doWork();
			}
		});
		//空view刷新监听(空view)
		boxEmpty.setRefreshListener(new RefreshableView.RefreshListener() {
			@Override
			public void onRefresh(RefreshableView refreshableView) {
				mDoKind = DoKind.refresh;
				doWork();
			}
		});
		//PulldownView下拉刷新监听
		pdvForum.setOnPullDownListener(new PullDownView.OnPullDownListener() {
			@Override
			public void onRefresh() {
				mDoKind = DoKind.refresh;
				doWork();
			}
			@Override
			public void onLoadMore() {
				mDoKind = DoKind.loadMore;
				doWork();
			}
		});
		
		//lstForum帖子点击事件监听
		lstForum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
				Intent intent = new Intent(context, HealthDetail.class);//新建intent对象
				intent.putExtra("communityId", forums.get(postion).id);//帖子id
				intent.putExtra("communityUrl", forums.get(postion).contentUrl);//帖子url 
                startActivity(intent);
			}
		});
	}

	private void initData(){
		forums = new ArrayList<ForumHomeInfo>();//帖子列表
		tmpForums = new ArrayList<ForumHomeInfo>();//临时帖子列表
		// forums must exist before the adapter is built; doWork later changes this list and then
		// notifies the adapter.
		adapter = HealthAdapter.getAdapter(this.context, forums, imageOptions);
		lstForum.setAdapter(adapter);
		//加载第一页数据
		mDoKind = DoKind.dataLoad;
		doWork();
	}
	
	@SuppressWarnings("unchecked")
	public void doWork(){
		// mDoKind is null until first set, and a switch on a null enum throws
		// NullPointerException, so every caller sets it first.
		switch(mDoKind){
			case dataLoad://加载最新帖子
	            HttpItemDownLoad(new HttpItem.OnDownLoadListener<ForumHomeInfo>() {
	            	// 下载完成后，MessageBag<ForumHomeInfo>里面包含了从网上下载的数据，在这个onSuccess方法里面恢复UI
	            	@Override
					public void onSuccess(MessageBag<ForumHomeInfo> msgBag) {
	            		// After a reload the next load-more requests page 2 with pageSize 10,
	            		// following this request of page 0 with 20 posts.
	            		page = 2;
		            	forums.clear();
		            	tmpForums.clear();
		            	// Example with pageSize 10: 20 posts returned put posts 0-9 in forums and
		            	// 10-19 in tmpForums with isNoMore false; 7 or exactly 10 posts all go to
		            	// forums with isNoMore true, as the test is strictly greater.
		            	if(msgBag.list.size()>pageSize){
		            		//把后面的临时加载好
			            	for(int idx=0;idx<pageSize;idx++){
			            		forums.add(msgBag.list.get(idx));
			            	}
			            	for(int idx=pageSize;idx<msgBag.list.size();idx++){
			            		tmpForums.add(msgBag.list.get(idx));
			            	}
			            	isNoMore = false;
		            	}else{
		            		forums.addAll(msgBag.list);
		            		isNoMore = true;
		            	}
		            	
		            	adapter.notifyDataSetChanged();//通知数据已经改变
		            	pdvForum.notifyDidDataLoad(isNoMore);
					}
					// 在这个onStart方法里面去下载网上数据，返回对象是MessageBag<ForumHomeInfo>
					@Override
					public MessageBag<ForumHomeInfo> onStart() {
						// Asks for twice pageSize (20 posts) from page 0 so one page can be shown
						// and one kept in reserve.
						return Health.getInstance().getForumsByCategory(category, 0, pageSize * 2);
					}
				});
			break;
		case refresh://重新加载最新的帖子数据
			HttpItemDownLoad(new HttpItem.OnDownLoadListener<ForumHomeInfo>() {
            	@Override
				public void onSuccess(MessageBag<ForumHomeInfo> msgBag) {
            		// Splits the response exactly as dataLoad does; only the completion calls
            		// below differ.
            		page = 2;
	            	forums.clear();
	            	tmpForums.clear();
	            	if(msgBag.list.size()>pageSize){
	            		//把后面的临时加载好
		            	for(int idx=0;idx<pageSize;idx++){
		            		forums.add(msgBag.list.get(idx));
		            	}
		            	for(int idx=pageSize;idx<msgBag.list.size();idx++){
		            		tmpForums.add(msgBag.list.get(idx));
		            	}
		            	isNoMore = false;
	            	}else{
	            		forums.addAll(msgBag.list);
	            		isNoMore = true;
	            	}
	            	
	            	// Stops the empty view's refresh indicator, because a refresh can start from
	            	// boxEmpty as well as from the pull-down list.
	            	boxEmpty.finishRefresh();
	            	adapter.notifyDataSetChanged();//通知数据已经改变
	            	pdvForum.notifyDidRefresh(isNoMore);
				}
				
				@Override
				public MessageBag<ForumHomeInfo> onStart() {
					return Health.getInstance().getForumsByCategory(category, 0, pageSize * 2);
				}
			});
			break;
		case loadMore://加载更多的帖子列表数据
			HttpItemDownLoad(new HttpItem.OnDownLoadListener<ForumHomeInfo>() {
            	@Override
				public void onSuccess(MessageBag<ForumHomeInfo> msgBag) {
            		// page was read by onStart before this increment, so successive load-mores
            		// request pages 2, 3, 4 and so on.
            		page++;
	            	// The reserve from the previous request is shown now, while the current
	            	// response becomes the new reserve.
	            	if(tmpForums.size()>0){
	            		forums.addAll(tmpForums);
	            		tmpForums.clear();
	            	}

	            	// An empty response ends paging, although any reserve moved above is still
	            	// displayed; a nonempty response stays hidden until the next load-more.
	            	if(msgBag.list.size()>0){
	            		tmpForums.addAll(msgBag.list);
	            		isNoMore = false;
	            	}else{
	            		isNoMore = true;
	            	}
	            	
	            	adapter.notifyDataSetChanged();//通知数据已经改变
	            	pdvForum.notifyDidLoadMore(isNoMore);
				}
				
				@Override
				public MessageBag<ForumHomeInfo> onStart() {
					// Unlike reloads, a load-more asks for one page of pageSize at the current
					// page index.
					return Health.getInstance().getForumsByCategory(category, page, pageSize);
				}
			});
			break;
		}
	}
}
