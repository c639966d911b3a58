/*
 * Shows a paged list of health forum entries for a numeric category code, which two radio groups
 * choose and which pull-to-refresh and load-more gestures reload. Every load sets mDoKind and then
 * calls doWork, which starts an HttpItemDownLoad whose onStart asks Health for entries and whose
 * onSuccess updates the shared lists. A full load or refresh asks for two pages at once, shows the
 * first and keeps the second in reserve. Each load-more then reveals the reserve and fetches the
 * next page as the new reserve, so one page is always ahead of what is shown.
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

public class HealthThinkTank extends ThreadActivity {
	
	private ImageButton btnReturn;
	private ImageButton btnSearch;
	private RadioGroup radio;
	private RadioGroup radioSub;
	private RefreshableView boxEmpty;
	private PullDownView pdvForum;
	private ScrollOverListView lstForum;

	private CommonAdapter<ForumHomeInfo> adapter;	
	private List<ForumHomeInfo> forums ;
	/**
	 * Holds fetched entries not yet shown; load-more moves them into forums before fetching more.
	 */
	private List<ForumHomeInfo> tmpForums ;
	/**
	 * True when the last fetch shows no further entries exist; passed to the PullDownView notify
	 * calls.
	 */
	private boolean isNoMore = true;

	/**
	 * Category code sent with every fetch; the radio listeners rewrite it before reloading.
	 */
	private int category = 15100;
	private int type = 1;
	/**
	 * Page value the next load-more request sends; each full load or refresh resets it to 2, and
	 * each load-more adds one.
	 */
	private int page = 0;	
	private int pageSize =  10;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_thinktank);
		
		initView();
		setListener();
		initData();		
	}

	private void initView(){
		btnReturn = (ImageButton)findViewById(R.id.htt_btnreturn);
		btnSearch = (ImageButton)findViewById(R.id.htt_btnsearch);
		radio = (RadioGroup)findViewById(R.id.htt_radio);
		radioSub = (RadioGroup)findViewById(R.id.htt_radiosub);
		boxEmpty = (RefreshableView)findViewById(R.id.htt_boxempty);	
		pdvForum = (PullDownView)findViewById(R.id.htt_listview);
		pdvForum.enableAutoFetchMore(true,0);
		lstForum = pdvForum.getListView();		
		lstForum.setDivider(null);
		lstForum.setDividerHeight(35);
		lstForum.setEmptyView(boxEmpty);
	}
	
	private void setListener(){
		btnReturn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				back();
			}
		});
		btnSearch.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent intent = new Intent(context,HealthSearch.class);
				// The search screen always gets category 14000, whichever category is showing
				// here.
				intent.putExtra("category",14000);
				startActivity(intent);
			}
		});
		
		radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The exchange and case options set type, which the sub group listener uses to
				// pick between the 15xxx and 16xxx code ranges.
				if(checkedId == R.id.htt_radexchange){
					type = 1;
					radioSub.setVisibility(View.VISIBLE) ;
					radioSub.check(R.id.htt_radogad);
					
					category = 15100;
				}
				else if(checkedId == R.id.htt_radcase){
					type = 2;
					radioSub.setVisibility(View.VISIBLE) ;
					radioSub.check(R.id.htt_radogad);

					category = 16100;
					radioSub.check(R.id.htt_radogad);
				}
				else if(checkedId == R.id.htt_radliterature){
					radioSub.setVisibility(View.GONE) ;					
					category = 17000;
				}
				
				// Any change of main option restarts from the first page of the new category.
				mDoKind = DoKind.dataLoad;
				doWork();				
			}
		});
		
		radioSub.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.htt_radogad){					
					// For example, type 2 with the first sub option gives 16100, and type 1 with
					// the second gives 15200.
					category = (type == 1) ? 15100 : 16100; 
				}
				else if(checkedId == R.id.htt_radpd){
					category = (type == 1) ? 15200 : 16200;
				}
				
				mDoKind = DoKind.dataLoad;
				doWork();				
			}
		});
		
		// boxEmpty is the list's empty view, so pulling it refreshes too; the refresh success path
		// calls finishRefresh on it.
		boxEmpty.setRefreshListener(new RefreshableView.RefreshListener(){
			public void onRefresh(RefreshableView view) {
				mDoKind = DoKind.refresh;
				doWork();
			}			
		});
		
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
				
		lstForum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapter, View view,
                    int postion, long id) {
            	Intent intent = new Intent(context,HealthDetail.class);
                // Uses the position as an index into forums, the list the adapter shows.
                intent.putExtra("communityId",forums.get(postion).id);
                intent.putExtra("communityUrl", forums.get(postion).contentUrl);
         		startActivity(intent);
            }  
        });
	}
	
	private void initData(){
		forums = new ArrayList<ForumHomeInfo>();
		tmpForums = new ArrayList<ForumHomeInfo>();		
		// The adapter shows forums itself, so the download callbacks change that list and then
		// call notifyDataSetChanged.
		adapter = HealthAdapter.getAdapter(context,forums,imageOptions);
		lstForum.setAdapter(adapter);		
		
		mDoKind = DoKind.dataLoad;
		doWork();
	}
	
	private enum DoKind{
		dataLoad,
		refresh,
		loadMore
	}
	
	/**
	 * Must be set before doWork is called, because a switch on a null enum throws
	 * NullPointerException.
	 */
	private DoKind mDoKind;
	
	public void doWork(){
		switch(mDoKind){
			case dataLoad:{
				HttpItemDownLoad(new HttpItem.OnDownLoadListener<ForumHomeInfo>(){
					public MessageBag<ForumHomeInfo> onStart() {
						return Health.getInstance().getForumsByCategory(category,0,pageSize*2);
					}
					public void onSuccess(MessageBag<ForumHomeInfo> msgBag) {
						page = 2 ;						
						forums.clear();
						tmpForums.clear() ;
						
						// With pageSize 10, 15 results put 10 in forums and 5 in reserve with
						// isNoMore false; 10 or fewer are all shown with isNoMore true.
						if(msgBag.list.size() > pageSize){
							for(int i = 0; i < pageSize ; i++){
								forums.add(msgBag.list.get(i));
							}
							for(int i = pageSize; i < msgBag.list.size() ; i++){
								tmpForums.add(msgBag.list.get(i));
							}
							isNoMore = false ;
						}
						else{
							forums.addAll(msgBag.list);
							isNoMore = true;
						}
						
						adapter.notifyDataSetChanged();
						pdvForum.notifyDidDataLoad(isNoMore);
					}
				});
				break;
			}
			// Same as dataLoad, except it also ends the empty view's refresh and reports through
			// notifyDidRefresh.
			case refresh:{
				HttpItemDownLoad(new HttpItem.OnDownLoadListener<ForumHomeInfo>(){
					public MessageBag<ForumHomeInfo> onStart() {
						return Health.getInstance().getForumsByCategory(category,0,pageSize*2);
					}
					public void onSuccess(MessageBag<ForumHomeInfo> msgBag) {
						page = 2 ;
						forums.clear();
						tmpForums.clear() ;
						
						if(msgBag.list.size() > pageSize){
							for(int i = 0; i < pageSize ; i++){
								forums.add(msgBag.list.get(i));
							}
							for(int i = pageSize; i < msgBag.list.size() ; i++){
								tmpForums.add(msgBag.list.get(i));
							}
							isNoMore = false ;
						}
						else{
							forums.addAll(msgBag.list);
							isNoMore = true;
						}						
						
						boxEmpty.finishRefresh();
						adapter.notifyDataSetChanged();
						pdvForum.notifyDidRefresh(isNoMore);
					}
				});
				break;
			}
			case loadMore:{
				HttpItemDownLoad(new HttpItem.OnDownLoadListener<ForumHomeInfo>(){
					public MessageBag<ForumHomeInfo> onStart() {
						return Health.getInstance().getForumsByCategory(category,page,pageSize);
					}
					public void onSuccess(MessageBag<ForumHomeInfo> msgBag) {
						page++ ;
						
						// Reveals the page fetched last time before storing the new one, so the
						// shown list stays one page behind the requests.
						if(tmpForums.size() > 0){
							forums.addAll(tmpForums);
							tmpForums.clear();							
						}
						// An empty page ends paging, while the reserve moved above still gets
						// shown.
						if(msgBag.list.size() > 0){
							tmpForums.addAll(msgBag.list) ;
							isNoMore = false ;
						}
						else{
							isNoMore = true;
						}
						
						adapter.notifyDataSetChanged();
						pdvForum.notifyDidLoadMore(isNoMore);
					}
				});
				break;
			}
		}
	}
}
