/*
 * Shows a doctor's fans as a paged list that loads more by itself when scrolled to the end. The
 * doctorId comes in with the launching Intent. doWork reads mDoWork to choose between a first load
 * and a load-more request, and every request goes through the inherited HTTP queue. The adapter
 * always draws listFans. tmpListFans holds one page ahead, so each load-more first shows the page
 * held from before and then holds the new one.
 */
package com.syvatix.aphone.baseapp.activity.mine.doctor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.mine.Doctor;
import com.syvatix.aphone.baseapp.model.mine.FansInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝列表
 */
public class FansList extends ThreadActivity {
	private ImageButton btnReturn;//返回键
	private LinearLayout boxEmpty;//空数据
	
	private TextView txtTitle;
	private PullDownView pdvFans;//分页加载组件
    private ScrollOverListView slvFans;//粉丝列表
	private FansAdapter adapter;//粉丝列表适配器
	
	private List<FansInfo> listFans;//粉丝数据
    /**
     * Items already fetched but not yet shown; the next successful load-more moves them into
     * listFans.
     */
    private List<FansInfo> tmpListFans;
	
	private DoWork mDoWork;
	
    /**
     * Set true when a response shows nothing left to fetch, and passed to pdvFans so it can stop
     * asking for more.
     */
    private boolean isNoMore=false;
    /**
     * Page number sent with the next request: 0 for the first load, 2 after it, and one more after
     * each successful load-more.
     */
    private int page=0;
    private int pageSize=10;
    /**
     * The first request asks for 20 rows, ten to show and ten to hold, and later requests ask for
     * pageSize rows.
     */
    private int firstPageSize=20;
    private String doctorId = "";

	private enum DoWork {
	    DATALOAD,
	    LOADMORE
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fans_list);
		
		initView();
		setListener();
		initData();
	}
	
	private void initView() {
		btnReturn=(ImageButton)findViewById(R.id.btn_return);
		boxEmpty=(LinearLayout)findViewById(R.id.box_empty);
		
		txtTitle=(TextView)findViewById(R.id.txt_title);
		pdvFans=(PullDownView)findViewById(R.id.pv_fans);
        slvFans = pdvFans.getListView();
        // Pull-to-refresh is switched off, which is why onRefresh below is empty; only the
        // load-more path is used.
        pdvFans.enablePullDown(false);
        pdvFans.enableAutoFetchMore(true, 0);
        slvFans.setDivider(null);
        slvFans.setDividerHeight(10);
	}
	
	private void setListener() {
		btnReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		pdvFans.setOnPullDownListener(
            new PullDownView.OnPullDownListener() {
                
                @Override
                public void onRefresh() {
                }
                
                @Override
                public void onLoadMore() {
                    mDoWork=DoWork.LOADMORE;
                    doWork();
                }
            });
	}


	private void initData() {
		// Replaces the "" default. getStringExtra gives null when the extra is missing.
		doctorId=this.getIntent().getStringExtra("doctorId");
	    txtTitle.setText("粉丝");
	    listFans = new ArrayList<FansInfo>();
	    tmpListFans =  new ArrayList<FansInfo>();
	    adapter = new FansAdapter(this);
		listFans = new ArrayList<FansInfo>();
		// The list shows boxEmpty while the adapter reports zero rows.
		slvFans.setEmptyView(boxEmpty);
		slvFans.setAdapter(adapter);
		mDoWork=DoWork.DATALOAD;
		doWork();
	}
	@Override
    public void doWork() {
		showProgressDialog("...");
	    
        HttpItem item=new HttpItem<>();
	    // mDoWork must be set before each call; initData sets DATALOAD and the load-more listener
	    // sets LOADMORE.
	    switch (mDoWork) {
            case DATALOAD:
                // Reset before queueing, because get() reads page when the request runs.
                page=0;
                item.callback=new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        if(!item.msgBag.isOk){
                            tipMessage(item.msgBag);
                        } else {
                            listFans.clear();
                            tmpListFans.clear();
                            // The next load-more asks for page 2. Pages 0 and 1 are taken as
                            // covered by the 20-row first request.
                            page=2;
                            // 判断是否还有后续分页数据没有加载
                            if (item.msgBag.list.size() > pageSize) {
                                // 显示并加载第一页，缓存第二页数据
                                for (int i = 0; i < pageSize; i++) {
                                    listFans.add((FansInfo) item.msgBag.list.get(i));
                                }
                                // Math.min caps what is held at firstPageSize, so rows beyond
                                // index 19 would be dropped.
                                for (int i = pageSize; i < Math.min(item.msgBag.list.size(), firstPageSize); i++) {
                                    tmpListFans.add((FansInfo) item.msgBag.list.get(i));
                                }
                                isNoMore = false;
                            } else {
                                listFans.addAll(item.msgBag.list);
                                isNoMore = true;
                            }
                            pdvFans.notifyDidDataLoad(isNoMore);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public MessageBag get() {
                        // Asks for page 0 with firstPageSize rows, which lets one call fill both
                        // the shown list and the held page.
                        return Doctor.getInstance().getFansList(doctorId, page, firstPageSize);
                    }
                };
                mHttpQueue.download(item);
            
                break;
            case LOADMORE:
                item.callback=new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        if(!item.msgBag.isOk){
                            tipMessage(item.msgBag);
                            // On failure page is not advanced, so the next load-more asks for the
                            // same page again. pdvFans is still told the load finished so it can
                            // leave its loading state.
                            pdvFans.notifyDidLoadMore(isNoMore);
                        } else {
                            // Advanced only on success, so with page at 2 the request above
                            // fetched page 2 and the next one asks for page 3.
                            page++;
                            // 将上次缓存的数据显示出来
                            if (tmpListFans.size() > 0) {
                                listFans.addAll(tmpListFans);
                                tmpListFans.clear();
                            }
                            // 判断是否还有后续分页数据没有加载
                            if (item.msgBag.list.size() > 0) {
                                tmpListFans.addAll(item.msgBag.list);
                                isNoMore = false;
                            } else {
                                isNoMore = true;
                            }
                            pdvFans.notifyDidLoadMore(isNoMore);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public MessageBag get() {
                        // Uses pageSize, unlike the first load's firstPageSize.
                        return Doctor.getInstance().getFansList(doctorId, page, pageSize);
                    }
                };
                mHttpQueue.download(item);
                break;
            default:
                break;
        }
    }
	
	/**
	 * Keeps one row's child views in the row's tag so that recycled rows skip findViewById.
	 */
	class ViewHolder
    {
        public TextView txtRealName;
        public ImageView imgAvatar;
        public ImageView imgSex;
        public TextView txtAge;
    }
	
	/**
	 * Reads listFans directly, so changes to it show up only after notifyDataSetChanged in the
	 * doWork callbacks.
	 */
	private class FansAdapter extends BaseAdapter
    {
        LayoutInflater inflater;
        
        public FansAdapter(Context context)
        {
            this.inflater = LayoutInflater.from(context);
        }
        
        @Override
        public int getCount()
        {
            return listFans.size();
        }
        
        @Override
        public Object getItem(int position)
        {
            return listFans.get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            if (convertView == null)
            {
                // Inflating with a null parent makes the row ignore the list's layout params.
                convertView = inflater.inflate(R.layout.fans_list_item, null);
                holder = new ViewHolder();
                holder.imgAvatar = (ImageView) convertView.findViewById(R.id.img_avatar);
                holder.txtRealName = (TextView) convertView.findViewById(R.id.txt_realname);
                holder.imgSex = (ImageView) convertView.findViewById(R.id.img_sex);
                holder.txtAge = (TextView) convertView.findViewById(R.id.txt_age);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            // Reads the outer listFans by position, the same list that getCount measures.
            final FansInfo item = listFans.get(position);
            imageLoader.displayImage(item.upyunUrl, holder.imgAvatar, getImageAvatarOptions(200));
            holder.txtRealName.setText(item.realName);
            // The boolean sex picks R.drawable.nan when true and R.drawable.nv when false.
            if(item.sex){
                holder.imgSex.setImageResource(R.drawable.nan);
            }else{
                holder.imgSex.setImageResource(R.drawable.nv);
            }
            // The age number is shown with the suffix "岁", so 30 shows as "30岁".
            holder.txtAge.setText(item.age+"岁");
            return convertView;
        }
    }
}
