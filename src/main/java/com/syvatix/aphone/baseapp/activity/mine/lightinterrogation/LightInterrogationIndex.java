/*
 * Shows the user's consultation services as a paged list filtered by a four-tab status bar, with
 * count badges on three of the tabs. Each load works in two steps: set mDoWork, then call doWork.
 * doWork queues an HttpItem whose get builds the request from the shared status and page fields,
 * and whose update applies the response to listService, tmpListService and the adapter. Fetching
 * runs one page ahead of display: fetched rows wait in tmpListService and are only appended when
 * the next load-more succeeds. onResume rebuilds the lists and adapter and runs GETINFO, so the
 * list and badges reload each time the screen comes back to the foreground.
 */
package com.syvatix.aphone.baseapp.activity.mine.lightinterrogation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.PublishEvaluate;
import com.syvatix.aphone.baseapp.activity.hospital.LightChatInquiry;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.mine.Mine;
import com.syvatix.aphone.baseapp.model.mine.MyServiceInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;

import java.util.ArrayList;
import java.util.List;

/**
 * mHttpQueue, the progress dialog helpers, tipMessage, imageLoader and getImageAvatarOptions are
 * used here but not declared, so they come from ThreadActivity or its ancestors.
 */
public class LightInterrogationIndex extends ThreadActivity {
    private ImageButton btnReturn;
    private RadioGroup rg;
    private TextView txtAllStatus;
    private TextView txtReplyStatus;
    private TextView txtInterrogationStatus;
    private TextView txtEvaluateStatus;
    /**
     * Badge views for the pending-reply, in-progress and pending-evaluation counts; each is hidden
     * unless its count is above zero.
     */
    private TextView txtReplyCount;
    private TextView txtInterrogationCount;
    private TextView txtEvaluateCount;

    private LinearLayout boxEmpty;
    private PullDownView pdvInterrogation;
    private ScrollOverListView slvInterrogation;

    private Activity mActivity;

    private InterrogationAdapter adapter;
    /**
     * Rows the adapter shows. A new list is created on every onResume, so it is null until the
     * first resume.
     */
    private List<MyServiceInfo> listService;
    /**
     * Rows already fetched but not yet shown. After a first load it holds at most firstPageSize
     * minus pageSize rows; after a load-more it holds that whole response.
     */
    private List<MyServiceInfo> tmpListService;
    /**
     * Replaced by the counts object from each successful info request and read only inside that
     * callback.
     */
    private MyServiceInfo info;

    //网络访问标识
    private int status = 0;//0全部1待回复2问诊中3待评价
    /**
     * Passed to the pull-down view after each load; a response that leaves nothing further to
     * fetch sets it to true.
     */
    private boolean isNoMore = false;
    /**
     * Page number sent in the next request. It is 0 for a first load and becomes 2 once that load
     * succeeds, because the first request asks for firstPageSize rows, which is two pages of
     * pageSize. Each successful load-more adds one.
     */
    private int page = 0;
    private int pageSize = 10;
    private int firstPageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.light_interrogation_index);

        // initView must run before setListener, which attaches listeners to the views it looks up;
        // data loading starts in onResume, not here.
        this.initView();
        this.setListener();
    }

    private void initView() {
        this.btnReturn = (ImageButton) findViewById(R.id.btn_return);
        this.rg = (RadioGroup) findViewById(R.id.rg);
        this.txtAllStatus = (TextView) findViewById(R.id.txt_allstatus);
        this.txtReplyStatus = (TextView) findViewById(R.id.txt_replystatus);
        this.txtInterrogationStatus = (TextView) findViewById(R.id.txt_interrogationstatus);
        this.txtEvaluateStatus = (TextView) findViewById(R.id.txt_evaluatestatus);
        this.txtReplyCount = (TextView) findViewById(R.id.txt_replycount);
        this.txtInterrogationCount = (TextView) findViewById(R.id.txt_interrogationcount);
        this.txtEvaluateCount = (TextView) findViewById(R.id.txt_evaluatecount);

        this.boxEmpty = (LinearLayout) findViewById(R.id.box_empty);
        this.pdvInterrogation = (PullDownView) findViewById(R.id.pv_lightinterrogation);
        // The list comes from inside the pull-down wrapper, so the adapter, empty view and click
        // listener are attached to this inner view.
        this.slvInterrogation = this.pdvInterrogation.getListView();

        // With pull-down disabled, reaching the end of the list is the only paging trigger, and
        // onRefresh below does nothing.
        this.pdvInterrogation.enablePullDown(false);
        this.pdvInterrogation.enableAutoFetchMore(true, 0);
        // No divider line is drawn; the height set afterwards leaves a 30-pixel gap between rows.
        this.slvInterrogation.setDivider(null);
        this.slvInterrogation.setDividerHeight(30);

        this.mActivity = this;
        this.info = new MyServiceInfo();
    }

    private void setListener() {
        this.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // Every tab change first recolours the four status bars so only the checked one uses the
        // skin colour. It then reloads only if the tab maps to a different status. For example,
        // moving from all (0) to the reply tab sets status 1 and runs DATALOAD, while tapping the
        // reply tab again just returns.
        this.rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_all) {
                    txtAllStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
                    txtReplyStatus.setBackgroundColor(getResources().getColor(R.color.white));
                    txtInterrogationStatus.setBackgroundColor(getResources().getColor(R.color.white));
                    txtEvaluateStatus.setBackgroundColor(getResources().getColor(R.color.white));

                    if (status == 0) {
                        return;
                    }
                    status = 0;
                    // mDoWork must be set before doWork, because doWork branches on it.
                    mDoWork = DoWork.DATALOAD;
                    doWork();
                } else if (checkedId == R.id.rb_reply) {
                    txtAllStatus.setBackgroundColor(getResources().getColor(R.color.white));
                    txtReplyStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
                    txtInterrogationStatus.setBackgroundColor(getResources().getColor(R.color.white));
                    txtEvaluateStatus.setBackgroundColor(getResources().getColor(R.color.white));

                    if (status == 1) {
                        return;
                    }
                    status = 1;
                    mDoWork = DoWork.DATALOAD;
                    doWork();
                } else if (checkedId == R.id.rb_interrogationing) {
                    txtAllStatus.setBackgroundColor(getResources().getColor(R.color.white));
                    txtReplyStatus.setBackgroundColor(getResources().getColor(R.color.white));
                    txtInterrogationStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
                    txtEvaluateStatus.setBackgroundColor(getResources().getColor(R.color.white));

                    if (status == 2) {
                        return;
                    }
                    status = 2;
                    mDoWork = DoWork.DATALOAD;
                    doWork();
                } else if (checkedId == R.id.rb_evaluate) {
                    txtAllStatus.setBackgroundColor(getResources().getColor(R.color.white));
                    txtReplyStatus.setBackgroundColor(getResources().getColor(R.color.white));
                    txtInterrogationStatus.setBackgroundColor(getResources().getColor(R.color.white));
                    txtEvaluateStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));

                    if (status == 3) {
                        return;
                    }
                    status = 3;
                    mDoWork = DoWork.DATALOAD;
                    doWork();
                }
            }
        });

        this.slvInterrogation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the chat screen for the tapped service, passing its id under the key
                // serviceId.
                Intent intent = new Intent(mActivity, LightChatInquiry.class);
                intent.putExtra("serviceId", listService.get(i).serviceId);
                startActivity(intent);
            }
        });

        this.pdvInterrogation.setOnPullDownListener(new PullDownView.OnPullDownListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                mDoWork = DoWork.LOADMORE;
                doWork();
            }
        });
    }

    /**
     * Creates fresh lists and a new adapter on each call, so rows from before the pause are
     * dropped.
     */
    private void initData() {
        this.listService = new ArrayList<MyServiceInfo>();
        this.tmpListService = new ArrayList<MyServiceInfo>();

        this.adapter = new InterrogationAdapter(mActivity);
        // While the adapter has no rows the list shows boxEmpty instead.
        this.slvInterrogation.setEmptyView(boxEmpty);
        this.slvInterrogation.setAdapter(adapter);

        // GETINFO reloads the first rows for the current status and also the badge counts.
        mDoWork = DoWork.GETINFO;
        doWork();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.initData();
    }

    /**
     * DATALOAD reloads the first rows for a newly chosen status, LOADMORE appends the next page,
     * and GETINFO does a first load plus the badge request.
     */
    private enum DoWork {
        DATALOAD, LOADMORE, GETINFO
    }

    private DoWork mDoWork;


    @Override
    public void doWork() {
        // The dialog is shown once per call; every queued item's update calls updateProgressDialog
        // on its own.
        this.showProgressDialog("...");

        final HttpItem item = new HttpItem();
        // Captured before page is reset below, so a failed DATALOAD can restore the page it had.
        final int lastPage = page;

        switch (mDoWork) {
            case DATALOAD:
                this.page = 0;
                item.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();

                        if (false == item.msgBag.isOk) {
                            page = lastPage;
                            tipMessage(item.msgBag);
                            return;
                        }
                        listService.clear();
                        tmpListService.clear();

                        // Twenty rows were requested from page 0, which is pages 0 and 1 at
                        // pageSize, so the next load-more asks for page 2.
                        page = 2;

                        // With 20 rows returned, rows 0 to 9 are shown and rows 10 to 19 are
                        // buffered. With 15 rows, rows 10 to 14 are buffered. With 10 or fewer,
                        // all are shown and isNoMore stops paging.
                        if (item.msgBag.list.size() > pageSize) {
                            for (int i = 0; i < pageSize; i++) {
                                listService.add((MyServiceInfo) item.msgBag.list.get(i));
                            }

                            // The upper bound drops any rows past firstPageSize even if the
                            // response holds more.
                            for (int i = pageSize; i < Math.min(item.msgBag.list.size(), firstPageSize); i++) {
                                tmpListService.add((MyServiceInfo) item.msgBag.list.get(i));
                            }

                            isNoMore = false;
                        } else {
                            listService.addAll(item.msgBag.list);

                            isNoMore = true;
                        }

                        slvInterrogation.setEmptyView(boxEmpty);
                        pdvInterrogation.notifyDidDataLoad(isNoMore);

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public MessageBag get() {
                        // status and page are read when get runs, so they reflect the tab chosen
                        // and the reset to page 0. The same constant 23002 is passed on every
                        // request on this screen.
                        return Mine.getInstance().getUserServiceList(23002, status, page, firstPageSize);
                    }
                };
                mHttpQueue.download(item);
                break;
            case LOADMORE:
                item.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();

                        // A failed load-more still answers the pull-down view, with the previous
                        // isNoMore. page is not advanced, so the next attempt asks for the same
                        // page.
                        if (false == item.msgBag.isOk) {
                            tipMessage(item.msgBag);
                            pdvInterrogation.notifyDidLoadMore(isNoMore);
                            return;
                        }

                        page++;

                        // Rows buffered by the previous request are shown first, then this
                        // response is buffered. Example: after a first load of 20, page 2 returns
                        // 7 rows, so page becomes 3, 20 rows are shown and 7 are buffered. The
                        // next request returns none, so page becomes 4, 27 rows are shown, the
                        // buffer is empty and isNoMore is true.
                        if (tmpListService.size() > 0) {
                            listService.addAll(tmpListService);
                            tmpListService.clear();
                        }

                        // Only an empty response ends paging; a short but non-empty page still
                        // allows another fetch.
                        if (item.msgBag.list.size() > 0) {
                            tmpListService.addAll(item.msgBag.list);

                            isNoMore = false;
                        } else {
                            isNoMore = true;
                        }

                        pdvInterrogation.notifyDidLoadMore(isNoMore);

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public MessageBag get() {
                        // Later pages ask for pageSize rows, not firstPageSize.
                        return Mine.getInstance().getUserServiceList(23002, status, page, pageSize);
                    }
                };
                mHttpQueue.download(item);
                break;
            case GETINFO:
                // GETINFO starts from page 0 like DATALOAD and uses the current status, so the
                // chosen tab is kept across a resume.
                page = 0;
                item.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();

                        if (false == item.msgBag.isOk) {
                            tipMessage(item.msgBag);
                            return;
                        }
                        listService.clear();
                        tmpListService.clear();

                        page = 2;

                        if (item.msgBag.list.size() > pageSize) {
                            for (int i = 0; i < pageSize; i++) {
                                listService.add((MyServiceInfo) item.msgBag.list.get(i));
                            }

                            for (int i = pageSize; i < Math.min(item.msgBag.list.size(), firstPageSize); i++) {
                                tmpListService.add((MyServiceInfo) item.msgBag.list.get(i));
                            }

                            isNoMore = false;
                        } else {
                            listService.addAll(item.msgBag.list);

                            isNoMore = true;
                        }

                        slvInterrogation.setEmptyView(boxEmpty);
                        pdvInterrogation.notifyDidDataLoad(isNoMore);

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public MessageBag get() {
                        return Mine.getInstance().getUserServiceList(23002, status, page, firstPageSize);
                    }
                };

                // A second request fetches the badge counts alongside the list and touches only
                // the three count views.
                final HttpItem itemInfo = new HttpItem();
                itemInfo.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();

                        if (false == itemInfo.msgBag.isOk) {
                            tipMessage(itemInfo.msgBag);
                            return;
                        }

                        info = (MyServiceInfo) itemInfo.msgBag.item;

                        // Each badge shows its number only when the count is positive; zero or a
                        // negative count hides it.
                        if (0 < info.waitServiceCount) {
                            txtReplyCount.setVisibility(View.VISIBLE);
                            txtReplyCount.setText("" + info.waitServiceCount);
                        } else {
                            txtReplyCount.setVisibility(View.GONE);
                        }

                        if (0 < info.serviceIngCount) {
                            txtInterrogationCount.setVisibility(View.VISIBLE);
                            txtInterrogationCount.setText("" + info.serviceIngCount);
                        } else {
                            txtInterrogationCount.setVisibility(View.GONE);
                        }

                        if (0 < info.commentServiceCount) {
                            txtEvaluateCount.setVisibility(View.VISIBLE);
                            txtEvaluateCount.setText("" + info.commentServiceCount);
                        } else {
                            txtEvaluateCount.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public MessageBag get() {
                        return Mine.getInstance().getUserServiceInfo(23002);
                    }
                };

                // Both items go on the same queue, list request first.
                mHttpQueue.download(item);
                mHttpQueue.download(itemInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Reads listService directly, so changing that list and calling notifyDataSetChanged is enough
     * to redraw. Rows still in tmpListService are never shown.
     */
    private class InterrogationAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public InterrogationAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return listService.size();
        }

        @Override
        public Object getItem(int i) {
            return listService.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id, so ids change whenever rows move.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;

            // A new row view is inflated only when none is recycled. Its child lookups are cached
            // in a ViewHolder kept in the view's tag.
            if (view == null) {
                view = inflater.inflate(R.layout.interrogation_index_item, null);
                holder = new ViewHolder();
                holder.imgAvatar = (ImageView) view.findViewById(R.id.img_avatar);
                holder.txtDoctorName = (TextView) view.findViewById(R.id.txt_doctorname);
                holder.txtDepartment = (TextView) view.findViewById(R.id.txt_department);
                holder.txtPost = (TextView) view.findViewById(R.id.txt_post);
                holder.txtStatus = (TextView) view.findViewById(R.id.txt_status);
                holder.txtTime = (TextView) view.findViewById(R.id.txt_time);
                holder.txtDescribe = (TextView) view.findViewById(R.id.txt_describe);
                holder.viewSpline = view.findViewById(R.id.view_spline);
                holder.txtBtn = (TextView) view.findViewById(R.id.txt_btn);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final MyServiceInfo item = listService.get(i);

            imageLoader.displayImage(item.upyunUrl, holder.imgAvatar, getImageAvatarOptions(200));
            holder.txtDoctorName.setText(item.doctorName);
            holder.txtDepartment.setText(item.hdcName);
            holder.txtPost.setText(item.doctorRank);
            holder.txtTime.setText(item.serviceTime);
            holder.txtDescribe.setText(item.information);
            // Visibility is set back to visible on every bind because a recycled row may have
            // hidden it. Statuses 1 to 3 use the same codes as the tabs, 10 shows as closed, and
            // any other value hides the label.
            holder.txtStatus.setVisibility(View.VISIBLE);
            if (item.status == 1) {
                holder.txtStatus.setText("待回复");
            } else if (item.status == 2) {
                holder.txtStatus.setText("问诊中");
            } else if (item.status == 3) {
                holder.txtStatus.setText("待评价");
            } else if (item.status == 10) {
                holder.txtStatus.setText("问诊关闭");
            } else {
                holder.txtStatus.setVisibility(View.GONE);
            }

            // Only rows with status 3 show the separator and the evaluation button.
            if (item.status == 3) {
                holder.viewSpline.setVisibility(View.VISIBLE);
                holder.txtBtn.setVisibility(View.VISIBLE);
            } else {
                holder.viewSpline.setVisibility(View.GONE);
                holder.txtBtn.setVisibility(View.GONE);
            }

            // The listener is replaced on every bind, so a recycled row opens the evaluation
            // screen for the item it now shows, captured through the final local.
            holder.txtBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, PublishEvaluate.class);
                    intent.putExtra("serviceId", item.serviceId);
                    startActivity(intent);
                }
            });

            return view;
        }

        /**
         * Holds the row's child views so getView does not look them up again on each bind.
         */
        class ViewHolder {
            ImageView imgAvatar;
            TextView txtDoctorName;
            TextView txtDepartment;
            TextView txtPost;
            TextView txtStatus;
            TextView txtTime;
            TextView txtDescribe;
            View viewSpline;
            TextView txtBtn;
        }
    }
}
