/*
 * Shows a paged list of notices of one type, taken from the "noticeType" extra (5 when absent),
 * fetched through Notice.getNoticeList and drawn by a CommonAdapter over the shared list. Every
 * network action goes through doWork, which reads mDoKind to choose first load, pull-to-refresh,
 * next page or clear-all, so callers set mDoKind just before calling doWork. checkId carries the
 * paging cursor between fetches: -1 asks for the first page, otherwise it is the id of the last
 * notice received. Type 0 rows show template text without avatars and cannot be cleared; other
 * types show avatars and content and offer a clear button.
 */
package com.syvatix.aphone.baseapp.activity.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.hospital.LightChatInquiry;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.adapter.CommonAdapter;
import com.syvatix.aphone.baseapp.common.adapter.CommonHolder;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.common.Notice;
import com.syvatix.aphone.baseapp.model.common.NoticeInfo;
import com.syvatix.aphone.baseapp.net.HttpItem;

import java.util.ArrayList;
import java.util.List;

public class NoticeList extends ThreadActivity{
	private ImageButton btnRetun,btnClear;
	private View boxEmpty;
	private TextView txtTitle,txtEmpty;
	private PullDownView pdvNotice;
	private ScrollOverListView lstNotice;
	private CommonAdapter<NoticeInfo> adapter;
	private List<NoticeInfo> list;
	private DoKind mDoKind;
	/**
	 * Id of the last notice in the most recent nonempty page; MORE sends it as the cursor, and a
	 * refresh resets it to -1 so the fetch starts from the top.
	 */
	private long checkId = -1;
	private boolean isNoMore = false;
	private int noticeType;
	private String noticeTypeName = "";
	private static final int Links[]={80};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circlemarket_notice_list);
		initView();
		initData();
		setListener();
	}
        private void initView(){
        	btnRetun=(ImageButton)findViewById(R.id.notice_list_btnreturn);
        	txtTitle=(TextView)findViewById(R.id.notice_list_txttitle);
        	btnClear=(ImageButton)findViewById(R.id.notice_list_btnclear);
        	boxEmpty=findViewById(R.id.notice_list_boxempty);
        	txtEmpty=(TextView)findViewById(R.id.notice_list_txtempty);
        	pdvNotice=(PullDownView)findViewById(R.id.notice_list_pdvnotice);
        	pdvNotice.enableAutoFetchMore(true, 0);
        	lstNotice=pdvNotice.getListView();
        	// The empty box appears whenever the adapter has no rows, such as after a first load
        	// that returns nothing or after CLEAR.
        	lstNotice.setEmptyView(boxEmpty);
        }
        private void initData(){
        	// Must run after initView, because setNoticeNameByType writes into txtTitle and
        	// txtEmpty.
        	noticeType=getIntent().getIntExtra("noticeType",5);
        	setNoticeNameByType();
        	list=new ArrayList<NoticeInfo>();
        	adapter=new CommonAdapter<NoticeInfo>(context,list,R.layout.circlemarket_notice_item) {
				
				@Override
				public void convert(CommonHolder holder, final NoticeInfo info) {
					// Both views are reset before being set per item, so a row view reused for
					// another notice keeps no avatar or arrow state from the previous one.
					holder.getView(R.id.notice_item_imgavatar).setVisibility(View.GONE);
					holder.getView(R.id.notice_item_imgarrow).setVisibility(View.INVISIBLE);
					if (noticeType!=0) {
						holder.getView(R.id.notice_item_imgavatar).setVisibility(View.VISIBLE);
						holder.setImageByUrl(R.id.notice_item_imgavatar, info.getAvatarUrl(), getImageAvatarOptions(100));
					}		
					// Type 0 rows show the template, which is also passed as the page title when
					// the row is opened; other types show the content.
					holder.setText(R.id.notice_item_txtcontent,noticeType==0?info.getTemplate():info.getContent());
					holder.setText(R.id.notice_item_txttime, info.getCreateTime());
					// Only notice types listed in Links open a detail page
					for (int type : Links) {
						if(type==info.getType()){
							holder.getView(R.id.notice_item_imgarrow).setVisibility(View.VISIBLE);
							break;
						}						
					}
					// The listener is set again on each bind so it captures this row's info rather
					// than an earlier item's.
					holder.getConvertView().setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Only two paths act: type 0 opens the notice's URL in a web view, and
							// type 5 opens the consultation only for item type 80; every other
							// combination ignores the click.
							switch (noticeType) {
							case 0:
								goAnnouncement(info.getContentUrl(),info.getTemplate());
								break;
							
							case 5:
								switch (info.getType()) {
								case 80:
									goLight(info.getObjectId());
									break;
								}
								break;
							}
						}
					});
					
				}
			};
			lstNotice.setAdapter(adapter);
			// The first fetch starts only after the adapter is attached, so onSuccess can append
			// into list and notify it.
			mDoKind=DoKind.INIT;
			doWork();
        }
        private void setListener(){
        	btnRetun.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					back();
				}
			});
        	// Clearing is offered only for types other than 0.
        	if (noticeType!=0) {
        		btnClear.setVisibility(View.VISIBLE);
            	btnClear.setOnClickListener(new View.OnClickListener() {
    				
    				@Override
    				public void onClick(View v) {
    					tipConfirmMessage("确认清空所有消息?", new DialogInterface.OnClickListener() {
    						
    						@Override
    						public void onClick(DialogInterface dialog, int which) {
    							// Runs only after the user confirms the dialog.
    							mDoKind=DoKind.CLEAR;
    							doWork();
    						}
    					});
    				}
    			});
			}
        	else {
        		btnClear.setVisibility(View.GONE);
			}
        	pdvNotice.setOnPullDownListener(new PullDownView.OnPullDownListener() {

				@Override
				public void onRefresh() {
					checkId=-1;
					mDoKind=DoKind.REFRESH;
					doWork();
				}

				@Override
				public void onLoadMore() {
					mDoKind=DoKind.MORE;
					doWork();
				}
			});
        }
        @Override
        public void doWork() {
        	// Each fetching branch follows the same path: onStart calls Notice, and onSuccess
        	// clears the badge for this type, advances checkId, merges the page into list and
        	// tells pdvNotice which kind of load finished, passing isNoMore.
        	switch (mDoKind) {
			case INIT:
				HttpItemDownLoad(new HttpItem.OnDownLoadListener<NoticeInfo>() {

					@Override
					public MessageBag<NoticeInfo> onStart() {
						return Notice.getInstance().getNoticeList(-1, noticeType,displayWidth);
					}

					@Override
					public void onSuccess(MessageBag<NoticeInfo> msgBag) {
						NoticeIndex.clearBadge(noticeType);
						// An empty page leaves checkId unchanged, so the next MORE repeats the
						// same cursor.
						if (msgBag.list.size()>0) {
							checkId=msgBag.list.get(msgBag.list.size()-1).getId();
						}
						isNoMore=msgBag.isNoMore;
						// INIT appends; it runs once from onCreate, when list is still empty.
						list.addAll(msgBag.list);
						pdvNotice.notifyDidDataLoad(isNoMore);
						adapter.notifyDataSetChanged();
					}
				});
				break;
			case REFRESH:
				HttpItemDownLoad(new HttpItem.OnDownLoadListener<NoticeInfo>() {

					@Override
					public MessageBag<NoticeInfo> onStart() {
						return Notice.getInstance().getNoticeList(-1, noticeType, displayWidth);
					}

					@Override
					public void onSuccess(MessageBag<NoticeInfo> msgBag) {
						NoticeIndex.clearBadge(noticeType);
						if (msgBag.list.size()>0) {
							checkId=msgBag.list.get(msgBag.list.size()-1).getId();
						}
						// A refresh replaces the whole list with the first page instead of
						// appending to it.
						list.clear();
						list.addAll(msgBag.list);
						isNoMore=msgBag.isNoMore;
						pdvNotice.notifyDidRefresh(isNoMore);
						adapter.notifyDataSetChanged();												
					}
				});
				break;
			case MORE:
				HttpItemDownLoad(new HttpItem.OnDownLoadListener<NoticeInfo>() {

					@Override
					public MessageBag<NoticeInfo> onStart() {
						// If the last loaded notice had id 120, this asks for the page that
						// follows id 120.
						return Notice.getInstance().getNoticeList(checkId, noticeType, displayWidth);
					}

					@Override
					public void onSuccess(MessageBag<NoticeInfo> msgBag) {
						NoticeIndex.clearBadge(noticeType);
						if (msgBag.list.size()>0) {
							checkId=msgBag.list.get(msgBag.list.size()-1).getId();
						}
						list.addAll(msgBag.list);
						isNoMore=msgBag.isNoMore;
						pdvNotice.notifyDidLoadMore(isNoMore);
						adapter.notifyDataSetChanged();												
					}
				});
				break;
			case CLEAR:
				HttpItemDownLoad(new HttpItem.OnDownLoadListener<Object>() {

					@Override
					public MessageBag<Object> onStart() {
						return Notice.getInstance().remove(noticeType);
					}
					@Override
					public void onSuccess(MessageBag<Object> msgBag) {
						// The list is emptied only after the server call succeeds, and isNoMore is
						// set to true because nothing remains to page through.
						list.clear();
						isNoMore=true;
						pdvNotice.notifyDidDataLoad(isNoMore);
						adapter.notifyDataSetChanged();												
					}
				});
				break;
			}
        }
        private enum DoKind{
        	INIT,REFRESH,MORE,CLEAR
        }
        private void goLight(String serviceId){
    		Intent intent=new Intent(context,LightChatInquiry.class);
    		intent.putExtra("serviceId", serviceId);
    		// Drops whatever ActivityTaskManager holds under this name before a new
    		// LightChatInquiry is started.
    		ActivityTaskManager.getInstance().removeActivity("activity.hospital.LightChatInquiry");
    		startActivity(intent);
    	}
       private void goAnnouncement(String url,String title){
    	   Intent intent=new Intent();
    	   intent.putExtra("url", url);
    	   intent.putExtra("title", title);
    	   intent.setClass(context, ShowUrlInWebView.class);
    	   startActivity(intent);   	  
       }
       /**
        * Only types 0 and 5 have names; any other type leaves noticeTypeName empty, so the title
        * is blank and the empty text reads with no name.
        */
       private void setNoticeNameByType(){    	   
    	   switch (noticeType) {
		case 0:
			noticeTypeName="官方公告";
			break;
		case 5:
			noticeTypeName="轻问诊";
			break;
		}
    	   txtTitle.setText(noticeTypeName);
    	   txtEmpty.setText("暂无"+noticeTypeName+"的消息");
       }
}
