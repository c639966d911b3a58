/*
 * Shows a paged list of forum news items for the discovery type passed in the launching Intent,
 * and titles the screen by whether that type is 18100. onCreate builds the views and at once runs
 * doWork in INIT mode, which queues a request through HttpQueue; each request's HttpCallback
 * fetches in get() and applies the result in update(). The first request asks for firstPageSize
 * items, shows pageSize of them and buffers the rest in forumHomeInfoListTemp. Each later
 * load-more shows the buffer and buffers the newly fetched batch, so the visible list runs one
 * batch behind the network. The adapter holds the same list object as forumHomeInfoList, so
 * changing that list and calling notifyDataSetChanged refreshes the rows.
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

public class Newsclassificatio extends ThreadActivity {

    private ListView listView;
    private ImageView imgSearch;
    private TextView txtTitle;
    private PullDownView pullDownView;
    /**
     * Backing list for the adapter; it is only changed in place and never reassigned, because the
     * adapter keeps this exact reference.
     */
    private List<ForumHomeInfo> forumHomeInfoList;
    // Items already fetched but not shown yet; they are appended on the next load-more
    private List<ForumHomeInfo> forumHomeInfoListTemp;

    /**
     * Page index sent to getForumHomeInfo: 0 for the first request, set to 2 once it succeeds,
     * then raised by one after each successful load-more; a failed load-more leaves it alone, so
     * the next attempt asks for the same page.
     */
    private int page = 0;
    /**
     * Batch size for load-more requests and the number of first-response items shown at once,
     * while firstPageSize is what the first request asks for.
     */
    private int pageSize = 10;
    private int firstPageSize = 20;
    /**
     * Category id from the Intent, -1 when absent; it picks the title, goes with every request and
     * is forwarded to SearchList.
     */
    private int discoveryType = -1;
    /**
     * Recomputed after each successful load and handed to the PullDownView to say whether another
     * load-more may follow.
     */
    private boolean isNoMore = true; // 没有下一页

    private NewsClassIficationAdapter newsClassIficationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.thefirstnews);

        initView();
        setListener();
    }

    private void initView() {
        discoveryType = getIntent().getIntExtra("discoveryType", -1);

        forumHomeInfoList = new ArrayList<ForumHomeInfo>();
        forumHomeInfoListTemp = new ArrayList<ForumHomeInfo>();
        this.txtTitle = (TextView) findViewById(R.id.txt_title);
        this.pullDownView = (PullDownView) findViewById(R.id.listview);
        this.imgSearch = (ImageView) findViewById(R.id.img_search);
        newsClassIficationAdapter = new NewsClassIficationAdapter(this, forumHomeInfoList);

        // Pull-to-refresh is off and onRefresh is empty, so only auto-fetch at the list end drives
        // paging, through onLoadMore.
        pullDownView.enablePullDown(false);
        pullDownView.enableAutoFetchMore(true, 0);
        listView = pullDownView.getListView();

        listView.setDivider(null);
        listView.setDividerHeight(15);

        listView.setAdapter(newsClassIficationAdapter);

        discoveryType = getIntent().getIntExtra("discoveryType", -1);

        if (discoveryType == 18100) {
            txtTitle.setText("首要新闻");
        } else {
            txtTitle.setText("热点新闻");
        }

        // doWork reads mHttpQueue and mDoWork, so both are set before the first call; INIT selects
        // the first-page request.
        mHttpQueue = HttpQueue.getInstance();
        mDoWork = DoWork.INIT;
        doWork();
    }

    private void setListener() {
        findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                back();
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(Newsclassificatio.this, SearchList.class);
                it.putExtra("discoveryType", discoveryType);
                startActivity(it);
            }
        });

        pullDownView.setOnPullDownListener(new PullDownView.OnPullDownListener() {

            public void onRefresh() {
            }

            public void onLoadMore() {
                mDoWork = DoWork.MORE;
                doWork();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent it = new Intent();
                it.setClass(Newsclassificatio.this, OfficialForumDetails.class);
                // arg2 is the clicked row position, used directly as an index into the list the
                // adapter shows; the item's id and contentUrl go to the detail screen.
                it.putExtra("communityId", forumHomeInfoList.get(arg2).id);
                it.putExtra("contentUrl", forumHomeInfoList.get(arg2).contentUrl);
                startActivity(it);
            }
        });

    }

    /**
     * Chooses which request doWork builds: INIT for the first page, MORE for each load-more.
     */
    public static enum DoWork {
        INIT, MORE
    }

    private DoWork mDoWork;

    @Override
    public void doWork() {
        // Each callback's update starts with updateProgressDialog, on success and on failure
        // alike.
        showProgressDialog("处理中..");
        switch (mDoWork) {
            case INIT:
                HttpItem<ForumHomeInfo> item = new HttpItem<ForumHomeInfo>();
                item.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();

                        // On failure the whole MessageBag goes to tipMessage and the list and
                        // paging state stay as they were.
                        if (!item.msgBag.isOk) {
                            tipMessage(item.msgBag);
                        } else {
                            forumHomeInfoList.addAll(item.msgBag.list);

                            page = 2;

                            // Both lists are emptied before the split, so what is shown and
                            // buffered comes only from this response.
                            forumHomeInfoList.clear();

                            forumHomeInfoListTemp.clear();

                            // Show the first pageSize items, keep the rest for the next load-more
                            if (item.msgBag.list.size() > pageSize) {
                                for (int i = 0; i < pageSize; i++) {
                                    forumHomeInfoList.add(item.msgBag.list.get(i));
                                }
                                // For example, 20 returned items give 10 shown and 10 buffered
                                // with load-more kept on; 10 or fewer are all shown and paging
                                // ends.
                                for (int i = pageSize; i < item.msgBag.list.size(); i++) {
                                    forumHomeInfoListTemp.add(item.msgBag.list.get(i));
                                }
                                isNoMore = false;
                            } else {
                                forumHomeInfoList.addAll(item.msgBag.list);
                                isNoMore = true;
                            }

                            // The empty view is attached only after the first successful response,
                            // so box_empty can appear only when that response had no items.
                            listView.setEmptyView(findViewById(R.id.box_empty));

                            newsClassIficationAdapter.notifyDataSetChanged();

                            // Reports the finished first load to the PullDownView together with
                            // isNoMore.
                            pullDownView.notifyDidDataLoad(isNoMore);
                        }
                    }

                    @Override
                    public MessageBag get() {

                        // Asks for firstPageSize items at the current page, which is 0 on the
                        // first request.
                        return new Forum().getForumHomeInfo(discoveryType, page, firstPageSize);
                    }
                };
                mHttpQueue.download(item);
                break;
            case MORE:
                HttpItem<ForumHomeInfo> item1 = new HttpItem<ForumHomeInfo>();
                item1.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();

                        if (!item1.msgBag.isOk) {
                            // Only the message text is shown here, and notifyDidLoadMore is still
                            // called with the unchanged isNoMore so the PullDownView is told the
                            // load ended.
                            tipMessage(item1.msgBag.message);
                            pullDownView.notifyDidLoadMore(isNoMore);
                        } else {
                            page++;
                            // The batch buffered by the previous load becomes visible now, while
                            // the new batch is only buffered, keeping the display one batch behind
                            // the fetch.
                            if (forumHomeInfoListTemp.size() > 0) {
                                forumHomeInfoList.addAll(forumHomeInfoListTemp);
                                forumHomeInfoListTemp.clear();
                            }

                            // An empty response ends paging, yet the buffer moved above is still
                            // shown; for example, after INIT the first load-more shows the 10
                            // buffered items and fetches page 2, and if page 2 is empty isNoMore
                            // becomes true.
                            if (item1.msgBag.list.size() > 0) {
                                forumHomeInfoListTemp.addAll(item1.msgBag.list);
                                isNoMore = false;
                            } else {
                                isNoMore = true;
                            }
                            newsClassIficationAdapter.notifyDataSetChanged();

                            pullDownView.notifyDidLoadMore(isNoMore);
                        }
                    }

                    @Override
                    public MessageBag<?> get() {

                        // Runs with page before update increments it, asking for pageSize items.
                        return new Forum().getForumHomeInfo(discoveryType, page, pageSize);

                    }

                };
                mHttpQueue.download(item1);
                break;

        }
    }

    /**
     * Binds each ForumHomeInfo in the shared list to a thefirstnews_item row.
     */
    public class NewsClassIficationAdapter extends BaseAdapter {
        Context context;
        private LayoutInflater mInflater;
        private List<ForumHomeInfo> _list;

        public NewsClassIficationAdapter(Context context, List<ForumHomeInfo> list) {
            this.context = context;
            this.mInflater = LayoutInflater.from(context);
            this._list = list;
        }

        public int getCount() {
            return _list.size();
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        public View getView(int list_postion, View convertView, ViewGroup arg2) {

            Holder h;
            // Rows are inflated once with their child views cached in a Holder tag; recycled rows
            // reuse that Holder and only their data is rebound.
            if (convertView == null) {
                h = new Holder();
                convertView = mInflater.inflate(R.layout.thefirstnews_item, null);

                h.imgNewsimg = (ImageView) convertView.findViewById(R.id.img_newsimg);
                h.txtCommentCount = (TextView) convertView.findViewById(R.id.txt_commentCount);
                h.txtLikeCount = (TextView) convertView.findViewById(R.id.txt_likeCount);
                h.txtNewscontent = (TextView) convertView.findViewById(R.id.txt_newscontent);
                h.txtNewstime = (TextView) convertView.findViewById(R.id.txt_newstime);
                h.txtNewstitle = (TextView) convertView.findViewById(R.id.txt_newstitle);
                h.txtNewstype = (TextView) convertView.findViewById(R.id.txt_newstype);
                h.txtVisitCount = (TextView) convertView.findViewById(R.id.txt_visitCount);
                convertView.setTag(h);
            } else {
                h = (Holder) convertView.getTag();
            }

            h.txtVisitCount.setText(Integer.toString(_list.get(list_postion).visitCount));
            h.txtCommentCount.setText(Integer.toString(_list.get(list_postion).commentCount));
            h.txtLikeCount.setText(Integer.toString(_list.get(list_postion).likeCount));
            // Visibility is set on both branches because a recycled row may carry the previous
            // item's state; only the first upyunUrl is loaded, through imageLoader with
            // imageOptions.
            if (_list.get(list_postion).upyunUrlList.size() != 0) {
                h.imgNewsimg.setVisibility(View.VISIBLE);
                imageLoader.displayImage(_list.get(list_postion).upyunUrlList.get(0).upyunUrl,
                        h.imgNewsimg, imageOptions);
            } else {
                h.imgNewsimg.setVisibility(View.GONE);
            }

            h.txtNewscontent.setText(_list.get(list_postion).content);
            h.txtNewstime.setText(_list.get(list_postion).createTime);
            h.txtNewstitle.setText(_list.get(list_postion).title);
            // The type text view receives the item's author.
            h.txtNewstype.setText(_list.get(list_postion).author);

            return convertView;
        }

        public final class Holder {

            private ImageView imgNewsimg; // 新闻图片
            private TextView txtNewstitle; // 新闻标题
            private TextView txtNewstype; // 新闻作者
            private TextView txtNewscontent; // 新闻详情
            private TextView txtVisitCount; // 正在围观
            private TextView txtNewstime; // 新闻时间
            private TextView txtCommentCount; // 跟帖数
            private TextView txtLikeCount; // 点赞

        }
    }

}
