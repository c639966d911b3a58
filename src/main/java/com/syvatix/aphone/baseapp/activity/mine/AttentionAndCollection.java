/*
 * Shows three lists taken from Mine's focus queries (doctors, communities and articles) in one
 * pull-down list, switched by a three-button radio group. A first load or a tab change queues a
 * request through doWork. Its HttpCallback fetches data in get() and, in update(), fills the list
 * for the tab that was active when the request was queued. The first request asks for 20 rows,
 * shows 10 and keeps the rest in a tmp list; each later load-more shows the buffered rows and
 * buffers the new page, so fetched data runs one page ahead of what is shown. ForumAdapter reads
 * tabType and the matching list on every call, so tabType, the lists and page are state shared by
 * the listeners, the callbacks and the adapter.
 */
package com.syvatix.aphone.baseapp.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import com.syvatix.aphone.baseapp.activity.find.OfficialForumDetails;
import com.syvatix.aphone.baseapp.activity.find.PediatricObstetrics;
import com.syvatix.aphone.baseapp.activity.find.UserDetails;
import com.syvatix.aphone.baseapp.activity.health.HealthDetail;
import com.syvatix.aphone.baseapp.activity.hospital.DoctorDetails;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.RefreshableView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.mine.Mine;
import com.syvatix.aphone.baseapp.model.common.DoctorInfo;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;
import com.syvatix.aphone.baseapp.model.mine.FocusCommunityInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends ThreadActivity, from which the code below uses mHttpQueue, the progress-dialog helpers,
 * tipMessage, imageLoader and the image options.
 */
public class AttentionAndCollection extends ThreadActivity {
    private Activity mActivity;
    private ImageButton btnReturn;
    private RadioGroup rg;
    private RefreshableView boxEmpty;
    /**
     * Selected tab: 0 for doctors, 1 for communities, 2 for articles. Only these three values are
     * ever assigned, and the adapter, the click handler and every callback branch on it.
     */
    private int tabType = 0;
    private int currentType = -1;

    private ViewPager viewPager;
    private ArrayList<View> pageViews;
    private ImageView imageView;
    private ImageView[] imageViews;
    private ViewGroup group;
    private ViewGroup main;
    private TextView txtDoctorStatus;
    private TextView txtPlateStatus;
    private TextView txtArticleStatus;

    private PullDownView pvList;
    private ScrollOverListView svList;
    /**
     * Rows of tab 0 the adapter shows; the tmp list holds rows already fetched but not yet shown,
     * and each load-more moves them in here.
     */
    private List<DoctorInfo> listDoctor;
    private List<DoctorInfo> tmpListDoctor;
    /**
     * Rows of tab 1, with tmpListFocus as its buffer in the same way as the doctor pair.
     */
    private List<FocusCommunityInfo> listFocus;
    private List<FocusCommunityInfo> tmpListFocus;
    /**
     * Rows of tab 2, with tmpListForum as its buffer in the same way as the doctor pair.
     */
    private List<ForumHomeInfo> listForum;
    private List<ForumHomeInfo> tmpListForum;
    private ForumAdapter adapter;
    private MyCommunity.GridAdapter gridAdapter;
    private DoWork mDoWork;
    /**
     * Passed to pvList after each load; true once a response holds no more rows than the list can
     * still take.
     */
    private boolean isNoMore = false;
    /**
     * Page index the next request sends. LOAD and REFRESH set it to 0 before queueing and to 2 on
     * success, and each successful load-more adds 1.
     */
    private int page = 0;
    /**
     * Rows shown per page and rows asked for by each load-more request.
     */
    private int pageSize = 10;
    /**
     * Row count of a LOAD or REFRESH request, so one response covers two shown pages: 10 shown, up
     * to 10 buffered.
     */
    private int firstPageSize = 20;

    private final int ADDNEW = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, which uses svList and boxEmpty, and setListener
        // attaches handlers to the views found there.
        setContentView(R.layout.attention_and_collection);
        initView();
        initData();
        setListener();
    }

    private void initView() {
        btnReturn = (ImageButton) findViewById(R.id.btn_return);
        rg = (RadioGroup) findViewById(R.id.rg);
        txtDoctorStatus = (TextView) findViewById(R.id.txt_doctorstatus);
        txtPlateStatus = (TextView) findViewById(R.id.txt_platestatus);
        txtArticleStatus = (TextView) findViewById(R.id.txt_articlestatus);
        boxEmpty = (RefreshableView) findViewById(R.id.box_empty);

        pvList = (PullDownView) findViewById(R.id.forum_pulllist);
        // The list that the adapter, the empty view and the item-click listener are attached to.
        svList = pvList.getListView();
        pvList.enableAutoFetchMore(true, 0);
        pvList.enablePullDown(false);
        svList.setDivider(null);
        // Kept so the anonymous listeners can use the activity as the Intent context.
        mActivity = this;
    }

    private void initData() {
        tabType = 0;
        listDoctor = new ArrayList<DoctorInfo>();
        tmpListDoctor = new ArrayList<DoctorInfo>();
        listFocus = new ArrayList<FocusCommunityInfo>();
        tmpListFocus = new ArrayList<FocusCommunityInfo>();
        listForum = new ArrayList<ForumHomeInfo>();
        tmpListForum = new ArrayList<ForumHomeInfo>();
        adapter = new ForumAdapter(this);
        // boxEmpty is shown in place of the list whenever the current tab's list has no rows, for
        // example after a load that returned nothing.
        svList.setEmptyView(boxEmpty);
        svList.setAdapter(adapter);
        // The initial load is for tab 0, which the radio group has not yet reported, so it is
        // started here.
        mDoWork = DoWork.LOAD;
        doWork();
    }

    private void setListener() {
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Highlights the chosen tab's marker and resets the other two; the data work below
                // runs only when the tab really changes.
                if (group.getCheckedRadioButtonId() == R.id.rb_attentiondoctor) {
                    txtDoctorStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
                    txtPlateStatus.setBackgroundColor(getResources().getColor(R.color.white));
                    txtArticleStatus.setBackgroundColor(getResources().getColor(R.color.white));
                    // Re-checking the tab already shown does not reload. On a change, the adapter
                    // is refreshed at once so it reads the new tab's list, which may be empty or
                    // hold rows from an earlier load until the new request returns.
                    if (tabType != 0) {
                        tabType = 0;
                        adapter.notifyDataSetChanged();
                        mDoWork = DoWork.LOAD;
                        doWork();
                    }
                } else if (group.getCheckedRadioButtonId() == R.id.rb_attentionplate) {
                    txtDoctorStatus.setBackgroundColor(getResources().getColor(R.color.white));
                    txtPlateStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
                    txtArticleStatus.setBackgroundColor(getResources().getColor(R.color.white));
                    if (tabType != 1) {
                        tabType = 1;
                        adapter.notifyDataSetChanged();
                        mDoWork = DoWork.LOAD;
                        doWork();
                    }
                } else {
                    txtDoctorStatus.setBackgroundColor(getResources().getColor(R.color.white));
                    txtPlateStatus.setBackgroundColor(getResources().getColor(R.color.white));
                    txtArticleStatus.setBackgroundColor(getResources().getColor(R.color.skincolor));
                    if (tabType != 2) {
                        tabType = 2;
                        adapter.notifyDataSetChanged();
                        mDoWork = DoWork.LOAD;
                        doWork();
                    }

                }
            }
        });

        pvList.setOnPullDownListener(new PullDownView.OnPullDownListener() {
            @Override
            public void onRefresh() {
                mDoWork = DoWork.REFRESH;
                doWork();
            }

            @Override
            public void onLoadMore() {
                mDoWork = DoWork.LOADMORE;
                doWork();
            }
        });
        svList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                // position indexes the list of the current tab, the same list the adapter's
                // getCount and getView read.
                switch (tabType) {
                    case 0: {
                        intent = new Intent(mActivity, DoctorDetails.class);
                        intent.putExtra("doctorId", listDoctor.get(position).doctorId);
                    }
                    break;
                    case 1: {
                        intent = new Intent(mActivity, PediatricObstetrics.class);
                        // code must hold a decimal integer, or Integer.parseInt throws.
                        intent.putExtra("discoveryType", Integer.parseInt(listFocus.get(position).code));
                    }
                    break;
                    case 2: {
                        // classType picks the screen: 18000 opens OfficialForumDetails with the
                        // URL under "contentUrl", 19000 opens UserDetails with the author's photo
                        // URL, and any other value opens HealthDetail with the URL under
                        // "communityUrl".
                        if (listForum.get(position).classType == 18000) {
                            intent = new Intent(mActivity, OfficialForumDetails.class);
                            intent.putExtra("communityId", listForum.get(position).id);
                            intent.putExtra("contentUrl", listForum.get(position).contentUrl);
                        } else if (listForum.get(position).classType == 19000) {
                            intent = new Intent(mActivity, UserDetails.class);
                            intent.putExtra("communityId", listForum.get(position).id);
                            intent.putExtra("photoUrl", listForum.get(position).userInfo.upyunUrl);
                        } else {
                            intent = new Intent(mActivity, HealthDetail.class);
                            intent.putExtra("communityId", listForum.get(position).id);
                            intent.putExtra("communityUrl", listForum.get(position).contentUrl);
                        }
                    }
                    break;
                }

                // tabType is only ever 0, 1 or 2, so one of the cases above has always set intent.
                startActivity(intent);
            }
        });
    }

    @Override
    public void doWork() {
        // Each callback calls updateProgressDialog first, so every path through update() deals
        // with this dialog.
        showProgressDialog("...");
        HttpItem item = new HttpItem();
        // The tab and page are captured now: the tab so get() asks for the tab the user chose and
        // update() can drop a reply that arrives after a tab change, and the page so a failed LOAD
        // or REFRESH can restore it.
        final int requestTab = tabType;
        final int lastPage = page;

        switch (mDoWork) {
            case LOAD: {
                // Set before queueing, so get() asks for page 0 when the request runs.
                page = 0;
                item.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        // On failure the page goes back to its value before this request, the
                        // error is shown and the lists are left as they were.
                        if (!item.msgBag.isOk) {
                            page = lastPage;
                            tipMessage(item.msgBag);
                            return;
                        }

                        // The user switched tabs while this request was in flight; its rows belong
                        // to another list, so nothing is changed.
                        if (requestTab != tabType) {
                            return;
                        }
                        // The 20 rows fetched at page 0 stand for two pages of 10, so the next
                        // load-more asks for page 2 at pageSize.
                        page = 2;
                        // All six lists are cleared, not only the current tab's, so the other tabs
                        // keep no rows from before this load.
                        listDoctor.clear();
                        tmpListDoctor.clear();
                        listFocus.clear();
                        tmpListFocus.clear();
                        listForum.clear();
                        tmpListForum.clear();
                        switch (tabType) {
                            case 0: {
                                // Tells the list that its rows were cleared before they are
                                // refilled below.
                                adapter.notifyDataSetChanged();
                                // Example: 17 rows come back, so rows 0–9 are shown, rows 10–16 go
                                // to the buffer and isNoMore stays false. With 8 rows, all 8 are
                                // shown, nothing is buffered and isNoMore is true.
                                if (item.msgBag.list.size() > pageSize) {
                                    for (int i = 0; i < pageSize; i++) {
                                        listDoctor.add((DoctorInfo) item.msgBag.list.get(i));
                                    }
                                    // Math.min stops at firstPageSize, so the buffer never holds
                                    // more than firstPageSize minus pageSize, which is 10 rows.
                                    for (int i = pageSize; i < Math.min(item.msgBag.list.size(), firstPageSize); i++) {
                                        tmpListDoctor.add((DoctorInfo) item.msgBag.list.get(i));
                                    }
                                    isNoMore = false;
                                } else {
                                    listDoctor.addAll(item.msgBag.list);
                                    isNoMore = true;
                                }
                                // Passes the new isNoMore to the pull-down view, then redraws the
                                // list with the refilled rows.
                                pvList.notifyDidRefresh(isNoMore);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                            case 1: {
                                adapter.notifyDataSetChanged();
                                // Same split as tab 0, applied to community rows.
                                if (item.msgBag.list.size() > pageSize) {
                                    for (int i = 0; i < pageSize; i++) {
                                        listFocus.add((FocusCommunityInfo) item.msgBag.list.get(i));
                                    }
                                    for (int i = pageSize; i < Math.min(item.msgBag.list.size(), firstPageSize); i++) {
                                        tmpListFocus.add((FocusCommunityInfo) item.msgBag.list.get(i));
                                    }
                                    isNoMore = false;
                                } else {
                                    listFocus.addAll(item.msgBag.list);
                                    isNoMore = true;
                                }
                                pvList.notifyDidRefresh(isNoMore);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                            case 2: {
                                adapter.notifyDataSetChanged();
                                // Same split as tab 0, applied to article rows.
                                if (item.msgBag.list.size() > pageSize) {
                                    for (int i = 0; i < pageSize; i++) {
                                        listForum.add((ForumHomeInfo) item.msgBag.list.get(i));
                                    }
                                    for (int i = pageSize; i < Math.min(item.msgBag.list.size(), firstPageSize); i++) {
                                        tmpListForum.add((ForumHomeInfo) item.msgBag.list.get(i));
                                    }
                                    isNoMore = false;
                                } else {
                                    listForum.addAll(item.msgBag.list);
                                    isNoMore = true;
                                }
                                pvList.notifyDidRefresh(isNoMore);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }

                    @Override
                    public MessageBag get() {

                        // Chooses the query by requestTab, not tabType, so a tab change after
                        // queueing does not change what is fetched; each query asks for
                        // firstPageSize rows.
                        return requestTab == 0 ? Mine.getInstance().getFocusDoctorList(page, firstPageSize) :
                                (requestTab == 1 ? Mine.getInstance().getFocusCommunityList(page, firstPageSize) : Mine.getInstance().getFocusArticleList(page, firstPageSize));

                    }
                };
                mHttpQueue.download(item);
            }
            break;
            case REFRESH: {
                // REFRESH follows the same steps as LOAD: page reset to 0, a firstPageSize
                // request, and the same split of the reply into shown and buffered rows.
                page = 0;
                item.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item.msgBag.isOk) {
                            page = lastPage;
                            tipMessage(item.msgBag);
                            return;
                        }

                        if (requestTab != tabType) {
                            return;
                        }
                        page = 2;
                        listDoctor.clear();
                        tmpListDoctor.clear();
                        listFocus.clear();
                        tmpListFocus.clear();
                        listForum.clear();
                        tmpListForum.clear();
                        switch (tabType) {
                            case 0: {
                                adapter.notifyDataSetChanged();
                                if (item.msgBag.list.size() > pageSize) {
                                    for (int i = 0; i < pageSize; i++) {
                                        listDoctor.add((DoctorInfo) item.msgBag.list.get(i));
                                    }
                                    for (int i = pageSize; i < Math.min(item.msgBag.list.size(), firstPageSize); i++) {
                                        tmpListDoctor.add((DoctorInfo) item.msgBag.list.get(i));
                                    }
                                    isNoMore = false;
                                } else {
                                    listDoctor.addAll(item.msgBag.list);
                                    isNoMore = true;
                                }
                                pvList.notifyDidRefresh(isNoMore);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                            case 1: {
                                adapter.notifyDataSetChanged();
                                if (item.msgBag.list.size() > pageSize) {
                                    for (int i = 0; i < pageSize; i++) {
                                        listFocus.add((FocusCommunityInfo) item.msgBag.list.get(i));
                                    }
                                    for (int i = pageSize; i < Math.min(item.msgBag.list.size(), firstPageSize); i++) {
                                        tmpListFocus.add((FocusCommunityInfo) item.msgBag.list.get(i));
                                    }
                                    isNoMore = false;
                                } else {
                                    listFocus.addAll(item.msgBag.list);
                                    isNoMore = true;
                                }
                                pvList.notifyDidRefresh(isNoMore);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                            case 2: {
                                adapter.notifyDataSetChanged();
                                if (item.msgBag.list.size() > pageSize) {
                                    for (int i = 0; i < pageSize; i++) {
                                        listForum.add((ForumHomeInfo) item.msgBag.list.get(i));
                                    }
                                    for (int i = pageSize; i < Math.min(item.msgBag.list.size(), firstPageSize); i++) {
                                        tmpListForum.add((ForumHomeInfo) item.msgBag.list.get(i));
                                    }
                                    isNoMore = false;
                                } else {
                                    listForum.addAll(item.msgBag.list);
                                    isNoMore = true;
                                }
                                pvList.notifyDidRefresh(isNoMore);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }

                    @Override
                    public MessageBag get() {
                        return requestTab == 0 ? Mine.getInstance().getFocusDoctorList(page, firstPageSize) :
                                (requestTab == 1 ? Mine.getInstance().getFocusCommunityList(page, firstPageSize) : Mine.getInstance().getFocusArticleList(page, firstPageSize));
                    }
                };
                mHttpQueue.download(item);
            }
            break;
            case LOADMORE: {
                // Unlike LOAD and REFRESH, page is not reset, so this request continues from the
                // page reached so far.
                item.callback = new HttpCallback() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        // On failure, page and the lists stay as they were, and the pull-down view
                        // is told the load-more ended with the isNoMore value already set.
                        if (!item.msgBag.isOk) {
                            tipMessage(item.msgBag);
                            pvList.notifyDidLoadMore(isNoMore);
                            return;
                        }

                        // A reply for a tab that is no longer shown is dropped before page moves
                        // forward, so page is left unchanged.
                        if (requestTab != tabType) {
                            return;
                        }
                        // Advanced only after a successful reply for the shown tab, so the next
                        // load-more asks for the following page.
                        page++;

                        switch (tabType) {
                            case 0: {
                                // The buffered rows are shown first, then the new reply becomes
                                // the buffer. Example after a LOAD of 20: with 10 rows shown and
                                // 10 buffered, a reply of 10 gives 20 shown, 10 buffered and page
                                // 3; an empty reply gives 20 shown, none buffered and isNoMore
                                // true.
                                if (tmpListDoctor.size() > 0) {
                                    listDoctor.addAll(tmpListDoctor);
                                    tmpListDoctor.clear();
                                }
                                // An empty reply ends paging, but the rows buffered earlier were
                                // still moved into the shown list above.
                                if (item.msgBag.list.size() > 0) {
                                    tmpListDoctor.addAll(item.msgBag.list);
                                    isNoMore = false;
                                } else {
                                    isNoMore = true;
                                }
                                pvList.notifyDidLoadMore(isNoMore);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                            case 1: {
                                // Same buffer-then-show step as tab 0, applied to community rows.
                                if (tmpListFocus.size() > 0) {
                                    listFocus.addAll(tmpListFocus);
                                    tmpListFocus.clear();
                                }
                                if (item.msgBag.list.size() > 0) {
                                    tmpListFocus.addAll(item.msgBag.list);
                                    isNoMore = false;
                                } else {
                                    isNoMore = true;
                                }
                                pvList.notifyDidLoadMore(isNoMore);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                            case 2: {
                                // Same buffer-then-show step as tab 0, applied to article rows.
                                if (tmpListForum.size() > 0) {
                                    listForum.addAll(tmpListForum);
                                    tmpListForum.clear();
                                }
                                if (item.msgBag.list.size() > 0) {
                                    tmpListForum.addAll(item.msgBag.list);
                                    isNoMore = false;
                                } else {
                                    isNoMore = true;
                                }
                                pvList.notifyDidLoadMore(isNoMore);
                                adapter.notifyDataSetChanged();
                            }
                            break;
                        }

                    }

                    @Override
                    public MessageBag get() {
                        // get() reads page when the request runs, not when it was queued. The tab
                        // is the one active when the request was queued. The callback above moves
                        // page forward only after this call returns.
                        return requestTab == 0 ? Mine.getInstance().getFocusDoctorList(page, pageSize) :
                                (requestTab == 1 ? Mine.getInstance().getFocusCommunityList(page, pageSize) : Mine.getInstance().getFocusArticleList(page, pageSize));
                    }
                };
                mHttpQueue.download(item);
            }
            break;
        }
    }

    /**
     * Kind of request doWork queues: mDoWork is set to one of these just before each doWork call.
     */
    private enum DoWork {
        LOAD, REFRESH, LOADMORE
    }


    /**
     * Serves the rows of the current tab only. Every method reads tabType at call time, so a tab
     * change followed by notifyDataSetChanged switches the whole list to the other tab's data.
     */
    private class ForumAdapter extends BaseAdapter {
        int typeCount = 3;
        final int doctorType = 0;
        final int focusType = 1;
        final int forumType = 2;
        LayoutInflater inflater;

        public ForumAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Counts only the list of the current tab; the other two lists do not affect the row
            // count.
            return tabType == 0 ? listDoctor.size() : (tabType == 1 ? listFocus.size() : listForum.size());
        }

        @Override
        public Object getItem(int position) {
            return tabType == 0 ? listDoctor.get(position) : (tabType == 1 ? listFocus.get(position) : listForum.get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Three view types, one per tab, so the list reuses a row view only for rows of the same
         * layout, and a doctor row is never handed to the article code after a tab change.
         */
        @Override
        public int getViewTypeCount() {
            return typeCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Depends on the tab, not on position, so every row on screen has the same type.
            return tabType == 0 ? 0 : (tabType == 1 ? 1 : 2);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            int type = getItemViewType(position);
            // A new view is inflated for the current type and its child views are looked up once
            // and stored in the tag; a recycled view brings its holder back with it.
            if (convertView == null) {
                switch (type) {
                    case doctorType: {
                        convertView = inflater.inflate(R.layout.appointmentregistration_item, null);

                        holder = new ViewHolder();
                        holder.imgAvatar = (ImageView) convertView.findViewById(R.id.img_photo);
                        holder.txtDoctorName = (TextView) convertView.findViewById(R.id.txt_name);
                        holder.txtDoctorRank = (TextView) convertView.findViewById(R.id.txt_work);
                        holder.txtGrade = (TextView) convertView.findViewById(R.id.txt_fraction);
                        holder.txtRegisterCount = (TextView) convertView.findViewById(R.id.txt_peplenum);
                        holder.txtDiagnosisCount = (TextView) convertView.findViewById(R.id.txt_diagnosisCount);
                        holder.txtHospital = (TextView) convertView.findViewById(R.id.txt_hospitalpost);
                        holder.txtGoodAt = (TextView) convertView.findViewById(R.id.txt_goodat);
                    }
                    break;
                    case focusType:
                        convertView = inflater.inflate(R.layout.focus_community_item, null);

                        holder = new ViewHolder();
                        holder.viewSpline = (LinearLayout) convertView.findViewById(R.id.view_spline);
                        holder.imgIcon = (ImageView) convertView.findViewById(R.id.img_icon);
                        holder.txtName = (TextView) convertView.findViewById(R.id.txt_communityname);
                        break;
                    case forumType:
                        convertView = inflater.inflate(R.layout.forum_item, null);

                        holder = new ViewHolder();
                        holder.viewSpline = (LinearLayout) convertView.findViewById(R.id.view_spline);
                        holder.imgTitle = (ImageView) convertView.findViewById(R.id.img_title);
                        holder.txtCommentCount = (TextView) convertView.findViewById(R.id.txt_commentCount);
                        holder.txtLikeCount = (TextView) convertView.findViewById(R.id.txt_likeCount);
                        holder.txtTitle = (TextView) convertView.findViewById(R.id.txt_title);
                        holder.txtTopic = (TextView) convertView.findViewById(R.id.txt_topic);
                        holder.txtType = (TextView) convertView.findViewById(R.id.txt_type);
                        holder.txtVisitCount = (TextView) convertView.findViewById(R.id.txt_visitCount);
                        break;
                }
                // After this branch, holder holds the child views of the layout that was just
                // inflated.
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Fills the holder fields that belong to the current tab's layout; the other holder
            // fields are null for this view.
            if (tabType == 0) {
                DoctorInfo item = listDoctor.get(position);
                imageLoader.displayImage(item.upyunUrl, holder.imgAvatar, getImageAvatarOptions(200));
                holder.txtDoctorName.setText(item.realName);
                holder.txtDoctorRank.setText(item.doctorRank);
                // Numbers are turned into strings first, because TextView.setText(int) would read
                // an int as a string resource id.
                holder.txtGrade.setText(item.grade + "");
                holder.txtRegisterCount.setText(item.registerCount + "");
                holder.txtDiagnosisCount.setText("问诊" + item.diagnosisCount + "人");
                holder.txtHospital.setText(item.hospital + "  " + item.hdcName);
                holder.txtGoodAt.setText(item.goodAt);
            } else if (tabType == 1) {
                FocusCommunityInfo item = listFocus.get(position);
                // The divider view is hidden above the first row and shown on all others; both
                // branches set it because a recycled view may keep the earlier state.
                if (position == 0)
                    holder.viewSpline.setVisibility(View.GONE);
                else holder.viewSpline.setVisibility(View.VISIBLE);
                imageLoader.displayImage(item.upyunUrl, holder.imgIcon, getImageAvatarOptions(200));
                holder.txtName.setText(item.name);
            } else {
                ForumHomeInfo item = listForum.get(position);
                if (position == 0)
                    holder.viewSpline.setVisibility(View.GONE);
                else holder.viewSpline.setVisibility(View.VISIBLE);
                // Integer.toString for the same reason as the doctor counts: setText(int) would
                // take the number as a resource id.
                holder.txtCommentCount.setText(Integer.toString(item.commentCount));
                holder.txtLikeCount.setText(Integer.toString(item.likeCount));
                holder.txtVisitCount.setText(Integer.toString(item.visitCount));
                holder.txtTopic.setText(item.topic);
                holder.txtType.setText(item.sectorName + "  " + item.createTime);
                holder.txtTitle.setText(item.title);
                // The title image is shown only when the article has an image URL; hiding it
                // otherwise also clears an image left by a recycled view.
                if (!StrUtil.isEmpty(item.articleUpyunUrl)) {
                    imageLoader.displayImage(item.articleUpyunUrl, holder.imgTitle, imageOptions);
                    holder.imgTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.imgTitle.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        /**
         * One holder class for all three layouts; only the fields of the layout that was inflated
         * are set, and the rest stay null.
         */
        class ViewHolder {
            ImageView imgAvatar, imgIcon, imgTitle;
            LinearLayout viewSpline;
            TextView txtDoctorName, txtDoctorRank, txtGrade, txtRegisterCount, txtHospital, txtGoodAt, txtDiagnosisCount, txtName,
                    txtCommentCount, txtType, txtTitle, txtLikeCount, txtVisitCount, txtTopic;
        }
    }
}
