/*
 * Shows a paged list of forum posts for discovery type 19100 and lets the user open, search,
 * publish and delete posts. onResume, a successful publish result and a successful delete each set
 * page to 0 and run doWork with INIT. INIT asks for firstPageSize rows, shows the first pageSize
 * of them and keeps the rest in forumHomeInfoListTemp. Each auto-fetched MORE then moves that
 * buffer onto the screen and fills it with the next response. doWork branches on mDoWork, so
 * callers set mDoWork before calling it, and both adapters read the activity's shared lists and
 * image loader.
 */
package com.syvatix.aphone.baseapp.activity.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.MyGridView;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.PullDownView.OnPullDownListener;
import com.syvatix.aphone.baseapp.dao.find.Forum;
import com.syvatix.aphone.baseapp.model.common.UpyunUrlList;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;

import java.util.ArrayList;
import java.util.List;

public class FreedomForum extends ThreadActivity {
	 private ImageView imgPublish; 
	 private PullDownView   pullDownView;
	 /**
	  * The adapter is built on this same list object, so adding to or clearing it and then calling
	  * notifyDataSetChanged is how the screen is updated.
	  */
	 private List<ForumHomeInfo> forumHomeInfoList;
	 /**
	  * Holds rows that have been fetched but not yet shown; MORE shows them before it buffers its
	  * own response.
	  */
	 private List<ForumHomeInfo> forumHomeInfoListTemp;
	 /**
	  * Cleared and refilled in the list adapter's getView, so it holds the image list of the row
	  * bound most recently.
	  */
	 private List<UpyunUrlList> upyunUrlList;
	 private FreeDomforumIficationAdapter freeDomforumIficationAdapter;
	 private GridViewApter gridViewApter;
	 private ListView listView;
	 /**
	  * Set to 0 before each INIT, to 2 after INIT succeeds, and incremented after each successful
	  * MORE; the get() callbacks read it when their request runs.
	  */
	 private int page = 0;
	 private int pageSize =10;
	 private int firstPageSize = 20;
	 private ImageButton imgSearch;
	 /**
	  * Passed to pullDownView after each load to tell it whether more rows remain to fetch.
	  */
	 private boolean isNoMore = true;
	 private String communityId;
	 public enum DoWork {INIT,MORE,DELECT};
	 
	 /**
	  * Selects the branch doWork runs, so it must be set before each doWork call.
	  */
	 private DoWork mDoWork;
	 
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.freedomforum);
			createImageLoaderInstance(true);
			initView();
			setListener();
		}
	 
	    private void initView() {
		    imgPublish = (ImageView)findViewById(R.id.img_publish);
 	        pullDownView =  (PullDownView)findViewById(R.id.freedomforumlistview);
	        imgSearch = (ImageButton)findViewById(R.id.img_search);
	        forumHomeInfoList = new ArrayList<ForumHomeInfo>();
	        forumHomeInfoListTemp = new ArrayList<ForumHomeInfo>();
	        upyunUrlList = new ArrayList<UpyunUrlList>();
	        freeDomforumIficationAdapter = new FreeDomforumIficationAdapter(this,forumHomeInfoList);
	        // Pull-down refresh is turned off, which is why onRefresh below does nothing;
	        // automatic fetch-more is what calls onLoadMore.
	        pullDownView.enablePullDown(false);
	        pullDownView.enableAutoFetchMore(true, 0);
	        listView = pullDownView.getListView();
	        listView.setAdapter(freeDomforumIficationAdapter);
	        listView.setDivider(null);
	        mHttpQueue = HttpQueue.getInstance();         
	    }
	    
	    
	    private void setListener() {
		    findViewById(R.id.btn_return).setOnClickListener(new OnClickListener() {
				  @Override
					public void onClick(View v) {
						back();
				   } 
			  });
		    imgSearch.setOnClickListener(new OnClickListener() {
			  @Override
				public void onClick(View v) {
				  Intent it = new Intent();
					it.setClass(FreedomForum.this, SearchList.class);
					it.putExtra("discoveryType", 19100);
					startActivity(it);
				
			}
			
		   });
		    listView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
						long arg3) {
							Intent it = new Intent();
							it.setClass(FreedomForum.this, UserDetails.class);
							// The clicked position indexes forumHomeInfoList directly, and the
							// post id is sent as communityId along with the author's photo URL.
							it.putExtra("communityId", forumHomeInfoList.get(arg2).id);
							it.putExtra("photoUrl", forumHomeInfoList.get(arg2).userInfo.upyunUrl);
							startActivity(it);
				}
				
			});
		    pullDownView.setOnPullDownListener(new OnPullDownListener() {
				
				@Override
				public void onRefresh() {
					
				}
				
				@Override
				public void onLoadMore() {
					// Loads go through doWork with MORE, which shows the buffered rows and fetches
					// the next page into the buffer.
					mDoWork = DoWork.MORE;
					doWork();
				}
			 });
		    imgPublish.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								//判断用户是否登录
								if(UserInfo.getUserID()==0){
									Intent intent = new Intent(FreedomForum.this, LoginActivity.class);
									startActivity(intent);
								}else{
									Intent it = new Intent();
									it.setClass(context, Edit_To_Publish.class);
									it.putExtra("discoveryType", 19100);
									// Request code 19100 comes back to onActivityResult, which
									// reloads the list from page 0 when the result is RESULT_OK.
									startActivityForResult(it, 19100);
								}
							}
			});
	    }
	    
	    @Override
		public void doWork() {
			 // Each branch's update() calls updateProgressDialog, pairing with the dialog shown
			 // here.
			 showProgressDialog("处理中..");
			 final HttpItem<ForumHomeInfo> item = new HttpItem<ForumHomeInfo>();
		 switch (this.mDoWork) {
			case INIT:
			 item.callback = new HttpCallback() {
					
					@Override
					public void update() {
						updateProgressDialog();
						if (!item.msgBag.isOk) {
							FreedomForum.this.tipMessage(item.msgBag);
						} else {
							forumHomeInfoList.addAll(item.msgBag.list);
							// After the first load the next MORE asks for page 2.
							page = 2;
							forumHomeInfoList.clear();
							forumHomeInfoListTemp.clear();
							// With 20 rows returned, rows 0-9 are shown, rows 10-19 are buffered,
							// and isNoMore is false. With exactly 10 or fewer, all rows are shown
							// and isNoMore is true, because the test is strictly greater than
							// pageSize.
							if(item.msgBag.list.size()>pageSize){
								for (int i = 0; i < pageSize; i++) {
									forumHomeInfoList.add(item.msgBag.list.get(i));
								}
								
								for (int j = pageSize; j < item.msgBag.list.size(); j++) {
									forumHomeInfoListTemp.add(item.msgBag.list.get(j));
								}
								isNoMore = false;
							}else{
								forumHomeInfoList.addAll(item.msgBag.list);
								isNoMore = true;
							}
							
							// The empty view appears only when forumHomeInfoList has no rows.
							listView.setEmptyView(findViewById(R.id.box_empty));
							freeDomforumIficationAdapter.notifyDataSetChanged();
							pullDownView.notifyDidDataLoad(isNoMore);
							
						}
					}
					
					@Override
					public MessageBag get() {
						return new Forum().getForumHomeInfo(19100,page,firstPageSize);
						 
					}
				};
				mHttpQueue.download(item);
				break;
			case MORE:
				 final HttpItem<ForumHomeInfo> item1 = new HttpItem<ForumHomeInfo>();
				 item1.callback = new HttpCallback() {
						
						@Override
						public void update() {
							updateProgressDialog();
							if (!item1.msgBag.isOk) {
								// On failure page is not advanced and the buffer is kept, and
								// notifyDidLoadMore ends the loading state with the previous
								// isNoMore.
								tipMessage(item1.msgBag.message);
								pullDownView.notifyDidLoadMore(isNoMore);
							} else {
								page++;
								// The rows buffered by the previous load reach the screen first,
								// so the visible list stays one response behind what has been
								// fetched. For example, with 10 rows buffered and 10 returned, 10
								// rows are added to the screen and the new 10 are buffered.
								if(forumHomeInfoListTemp.size()>0){
									forumHomeInfoList.addAll(forumHomeInfoListTemp);
									forumHomeInfoListTemp.clear();
								}
								
								// An empty response means the buffer now stays empty and no
								// further load is expected.
								if(item1.msgBag.list.size()>0){
									forumHomeInfoListTemp.addAll(item1.msgBag.list);
									isNoMore = false;
								}else{
									isNoMore = true;
								}
								
								freeDomforumIficationAdapter.notifyDataSetChanged();
								pullDownView.notifyDidLoadMore(isNoMore);
							}
						}

						
						@Override
						public MessageBag<?> get() {
							return new Forum().getForumHomeInfo(19100,page,pageSize);
						}
					};
					mHttpQueue.download(item1);
					break;
			
			case DELECT:
				final  HttpItem<ForumHomeInfo> item2 = new  HttpItem<ForumHomeInfo>();
				item2.callback = new  HttpCallback() {

					@Override
					public void update() {
						updateProgressDialog();
						if(!item2.msgBag.isOk){
							FreedomForum.this.tipMessage(item2.msgBag.message);
						}else {
							toastMessage("删除成功");
							// After a delete, the list is rebuilt from page 0 by re-running doWork
							// as INIT.
							page = 0;
							mDoWork = DoWork.INIT;
							doWork();
						}
					}
 
					@Override
					public MessageBag<?> get() {
					return new Forum().ForumarticleRemove(communityId);
					}
				}; 
				mHttpQueue.download(item2);
				break;
			}
	}
		    
	     /**
	      * Binds each image URL of one post to a grid cell through the activity's imageLoader and
	      * imageOptions.
	      */
	     class GridViewApter extends BaseAdapter{
	    	 private LayoutInflater mInflater; 
		     private List<UpyunUrlList> _list; 	 
	    	 
        	 Context context;

			public GridViewApter(Context context,List<UpyunUrlList> list) {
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
						public View getView(int position, View convertView,
								ViewGroup parent) {
							final Holder holder; 
							// A new row is inflated and its ImageView cached in a Holder tag;
							// recycled rows reuse that Holder and skip findViewById.
							if(convertView == null){
								convertView = mInflater.inflate(R.layout.welder_gridview_item, null);
								holder = new Holder();  
								holder.imgShow = (ImageView)convertView.findViewById(R.id.img_show);
								convertView.setTag(holder);
							}else{
								holder = (Holder)convertView.getTag();
							}
							imageLoader.displayImage(_list.get(position).upyunUrl, holder.imgShow,imageOptions);
							
							return convertView;
						}
					  public final class Holder{
			   			private ImageView imgShow;	
				      }  

			}
					   
	/**
	 * Renders one post per row from the list handed in, which is the activity's forumHomeInfoList.
	 */
	public class FreeDomforumIficationAdapter extends BaseAdapter{
		
		Context context;
		private LayoutInflater mInflater; 
		private List<ForumHomeInfo> _list; 	 
		
		public FreeDomforumIficationAdapter(Context context,List<ForumHomeInfo> list) {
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
						public View getView(final int position, View convertView, ViewGroup parent) {
							final Holder holder; 
							if(convertView == null){
								convertView = mInflater.inflate(R.layout.freedomforum_item, null);
								holder = new Holder();  
								holder.imgPhoto = (ImageView)convertView.findViewById(R.id.img_photo);
								holder.txtAutor = (TextView)convertView.findViewById(R.id.txt_autor);
								holder.gridView = (MyGridView)convertView.findViewById(R.id.gridview);
								holder.txtContent = (TextView)convertView.findViewById(R.id.txt_counent);
								holder.txtCommentCount = (TextView)convertView.findViewById(R.id.txt_commentCount);
								holder.txtCount = (TextView)convertView.findViewById(R.id.txt_visitCount);
								holder.txtDelect = (TextView)convertView.findViewById(R.id.txt_delect);
								holder.txtLikeCount = (TextView)convertView.findViewById(R.id.txt_likeCount);
								holder.txtTime = (TextView)convertView.findViewById(R.id.txt_time);
								holder.txtVisitCount = (TextView)convertView.findViewById(R.id.txt_visitCount);
								holder.txtTitle = (TextView)convertView.findViewById(R.id.txt_title);
								convertView.setTag(holder);
							}else{
								holder = (Holder)convertView.getTag();
							}
						    holder.txtAutor.setText(_list.get(position).author);
						    	 holder.txtCommentCount.setText(Integer.toString(_list.get(position).commentCount));
								 holder.txtCount.setText(Integer.toString(_list.get(position).visitCount));
								 holder.txtLikeCount.setText(Integer.toString(_list.get(position).likeCount));
								 holder.txtVisitCount.setText(Integer.toString(_list.get(position).visitCount));
									holder.txtTime.setText(_list.get(position).createTime);
									holder.txtContent.setText(_list.get(position).content);
									holder.txtTitle.setText(_list.get(position).title);
									imageLoader.displayImage(_list.get(position).userInfo.upyunUrl, holder.imgPhoto,imageOptions);
						    	// Posts with images get a new GridViewApter over their own URL
						    	// list each time the row is bound, because recycled rows may
						    	// belong to a different post. Visibility values 0 and 8 are
						    	// View.VISIBLE and View.GONE.
						    	if(_list.get(position).upyunUrlList.size()!=0)
								  {
					        		upyunUrlList.clear();
					        		gridViewApter = new GridViewApter(context,_list.get(position).upyunUrlList);
					        		upyunUrlList.addAll(_list.get(position).upyunUrlList);
					            	gridViewApter.notifyDataSetChanged();
					        		holder.gridView.setAdapter(gridViewApter);		
					        		holder.gridView.setVisibility(0);
								  }else{
									  holder.gridView.setVisibility(8);
								  }
							return convertView;
						}

						 public final class Holder{
				   			private ImageView imgPhoto;	
				   			private TextView txtAutor;
				   			private MyGridView gridView;
				   			private TextView txtContent;
				   			private TextView txtCommentCount;
				   			private TextView txtDelect;
				   			private TextView txtCount;
				   			private TextView txtLikeCount;
				   			private TextView txtTime;
				   			private TextView txtVisitCount;
				   			private TextView txtTitle;
				   		  }  
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the publish request code and 40000 trigger a full reload from page 0 when the
		// result is RESULT_OK. Android calls onActivityResult before onResume, and onResume starts
		// its own INIT as well.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case 19100:
				page = 0;
				this.mDoWork = DoWork.INIT;
				doWork();
				break;
			case 40000:
				page = 0;
				this.mDoWork = DoWork.INIT;
				doWork();
				break;
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Every return to this screen resets paging and reloads the first page through INIT.
		page = 0;
		mDoWork = DoWork.INIT;
		doWork();
	}
}
