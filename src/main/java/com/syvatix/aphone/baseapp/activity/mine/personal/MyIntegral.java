/*
 * Shows a paged history of either points or prestige records, chosen once from the "isIntegral"
 * intent extra, with an optional begin and end date filter picked from date dialogs. onCreate
 * finds the views, then attaches the listeners, then runs initData, which picks the mode, creates
 * that mode's lists and adapter and starts the first load. Every request goes through doWork,
 * where mDoWork selects an HttpCallback that is queued on mHttpQueue. Its get builds the User
 * query from the shared page, beginTime and endTime fields, and its update applies the response to
 * the lists, the total label and the PullDownView. Rows are shown one batch behind: each fetched
 * batch waits in a temp list and is moved into the displayed list on the next load-more.
 */
package com.syvatix.aphone.baseapp.activity.mine.personal;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.ShowUrlInWebView;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.user.User;
import com.syvatix.aphone.baseapp.model.mine.IntegralInfo;
import com.syvatix.aphone.baseapp.model.mine.PrestigeInfo;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.StrUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 积分功能
 *
 */
public class MyIntegral extends ThreadActivity {

    private TextView txtTopTitle;
    /**
     * Registered as the list's empty view in initData, so it is shown in place of the list
     * whenever the adapter reports zero rows.
     */
    private LinearLayout boxEmpty;

    private TextView txtName;
    /**
     * Holds the total from the latest successful LOAD or SEARCH response; load-more never changes
     * it.
     */
    private TextView txtIntegral;
    /**
     * Both date fields hold yyyy-MM-dd text that the click handlers parse back by fixed character
     * positions, so they must keep that exact format.
     */
    private TextView txtBeginTime;
    private TextView txtEndTime;

    private ImageButton btnReturn;
    private ImageButton btnProblem;
    private ImageView imgSearch;


    private PullDownView pvListView;
    private ScrollOverListView svlListView;

    // 当前页面
    private int page = 0;
    // 第一页加载记录数
    private int firstPageSize = 20;
    //常规页面加载记录数
    private int pageSize = 10;

    /**
     * Set by every successful load and passed to notifyDidDataLoad or notifyDidLoadMore; a failed
     * load-more passes it on unchanged.
     */
    private boolean isNoMore = false;

    /**
     * Lets the anonymous click listeners pass the activity as the DatePickerDialog context,
     * because this inside them refers to the listener.
     */
    private Activity mActivity;

    /**
     * The date filter sent with every request, load-more included; it changes only when a search
     * passes validation, so paging after a search stays inside that search's range. Before any
     * search, the initial values are sent.
     */
    private String beginTime = "";
    private String endTime = "";

    /**
     * Created at the end of initData; the date handlers read it only when a field holds fewer than
     * ten characters, and no click can arrive before onCreate has finished.
     */
    private Calendar calendar;
    /**
     * Scratch date shared by both pickers: filled before a dialog opens, overwritten by onDateSet,
     * then read by setDateValue. mMonth is zero-based, as in Calendar and DatePicker.
     */
    private int mYear = 0;
    private int mMonth = 0;
    private int mDay = 0;

    private BrazeAdapter adapter;


    /**
     * Rows the adapter currently displays in points mode.
     */
    private List<IntegralInfo> listIntegral;
    /**
     * Records already fetched but not yet displayed; the next successful load-more appends them to
     * listIntegral before parking its own batch here.
     */
    private List<IntegralInfo> tmpListIntegral;

    /**
     * Prestige counterparts of the two points lists; initData creates only the pair for the active
     * mode, and the other pair stays null.
     */
    private List<PrestigeInfo> listPrestige;
    private List<PrestigeInfo> tmpListPrestige;

    /**
     * Set once in initData from the intent and never changed afterwards; the adapter and every
     * callback branch on it, and the lists of the other mode are null.
     */
    private boolean isIntegral = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_integral);

        // The order matters: setListener needs the views found by initView, and initData attaches
        // the adapter to the list view found there and starts the first request.
        initView();
        setListener();
        initData();

    }

    private void initView() {

        btnReturn = (ImageButton) this.findViewById(R.id.btn_return);

        txtTopTitle = (TextView) this.findViewById(R.id.txt_title);
        btnProblem = (ImageButton) this.findViewById(R.id.btn_problem);
        txtBeginTime = (TextView) this.findViewById(R.id.braze_txtbegintime);
        txtEndTime = (TextView) this.findViewById(R.id.braze_txtendtime);
        imgSearch = (ImageView) this.findViewById(R.id.braze_imgsearch);

        txtName = (TextView) this.findViewById(R.id.braze_txtname);
        txtIntegral = (TextView) this.findViewById(R.id.braze_txtintegral);

        boxEmpty = (LinearLayout) this.findViewById(R.id.box_empty);

        pvListView = (PullDownView) this.findViewById(R.id.braze_pulllist);
        svlListView = pvListView.getListView();
        pvListView.enableAutoFetchMore(true, 0);
        // Only load-more paging is enabled here; pull-down is switched off, and onRefresh below is
        // left empty.
        pvListView.enablePullDown(false);
        pvListView.enableLoadMore(true);

        mActivity = this;
    }

    private void setListener() {

        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();

            }
        });

        // 问号
        btnProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        txtBeginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A field shorter than ten characters holds no date yet, so the dialog opens on
                // the calendar's date; otherwise the text is split by position and the month is
                // made zero-based, so text month 05 becomes 4.
                String tmpBeginTime = txtBeginTime.getText().toString();
                if (tmpBeginTime.length() < 10) {
                    mYear = calendar.get(Calendar.YEAR);
                    mMonth = calendar.get(Calendar.MONTH);
                    mDay = calendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    mYear = Integer.parseInt(tmpBeginTime.substring(0, 4));
                    mMonth = Integer.parseInt(tmpBeginTime.substring(5, 7)) - 1;
                    mDay = Integer.parseInt(tmpBeginTime.substring(8, 10));
                }
                // The scratch fields are filled before the dialog is built because they become its
                // initial date.
                DatePickerDialog dPicker = new DatePickerDialog(mActivity,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Store the pick first, because setDateValue formats from the
                                // scratch fields, not from these parameters.
                                mYear = year;
                                mMonth = monthOfYear;
                                mDay = dayOfMonth;
                                setDateValue(txtBeginTime);
                            }
                        }, mYear, mMonth, mDay);
                dPicker.show();
            }
        });

        txtEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the begin-date handler for the end-date field and reuses the same
                // scratch fields.
                String tmpEndTime = txtEndTime.getText().toString();
                if (tmpEndTime.length() < 10) {
                    mYear = calendar.get(Calendar.YEAR);
                    mMonth = calendar.get(Calendar.MONTH);
                    mDay = calendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    mYear = Integer.parseInt(tmpEndTime.substring(0, 4));
                    mMonth = Integer.parseInt(tmpEndTime.substring(5, 7)) - 1;
                    mDay = Integer.parseInt(tmpEndTime.substring(8, 10));
                }
                DatePickerDialog dPicker = new DatePickerDialog(mActivity,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                mYear = year;
                                mMonth = monthOfYear;
                                mDay = dayOfMonth;
                                setDateValue(txtEndTime);
                            }
                        }, mYear, mMonth, mDay);
                dPicker.show();
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dates must be chosen; the first missing one is reported in a toast and no
                // request is sent.
                if (StrUtil.isEmpty(txtBeginTime.getText().toString())) {
                    toastMessage("请选择开始时间");
                } else if (StrUtil.isEmpty(txtEndTime.getText().toString())) {
                    toastMessage("请选择截止时间");
                } else {
                    // Copy the texts into the fields that every later request reads, then run a
                    // fresh first-page query through the SEARCH branch.
                    beginTime = txtBeginTime.getText().toString();
                    endTime = txtEndTime.getText().toString();

                    mDoWork = DoWork.SEARCH;
                    doWork();
                }
            }
        });

        pvListView.setOnPullDownListener(new PullDownView.OnPullDownListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Each load-more asks for the next page through the LOADMORE branch.
                mDoWork = DoWork.LOADMORE;
                doWork();
            }
        });

        btnProblem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens a page in ShowUrlInWebView; this button is made visible only in points
                // mode.
                Intent inShow = new Intent(MyIntegral.this, ShowUrlInWebView.class);
                inShow.putExtra("kind", 3);
                startActivity(inShow);
            }
        });
    }

    private void initData() {

        // A missing extra means prestige mode.
        isIntegral = getIntent().getBooleanExtra("isIntegral", false);

        if (isIntegral) {
            txtTopTitle.setText("我的积分");
            txtName.setText("积分:");

            // Each mode's lists are created before the adapter is attached, since getCount and
            // getView read them directly.
            listIntegral = new ArrayList<>();
            tmpListIntegral = new ArrayList<>();

            btnProblem.setVisibility(View.VISIBLE);
        } else {
            txtTopTitle.setText("我的威望值");
            txtName.setText("威望值:");

            listPrestige = new ArrayList<PrestigeInfo>();
            tmpListPrestige = new ArrayList<PrestigeInfo>();

            btnProblem.setVisibility(View.GONE);
        }


        adapter = new BrazeAdapter(this);
        svlListView.setAdapter(adapter);
        svlListView.setEmptyView(boxEmpty);


        // Start the first page load with the initial beginTime and endTime values.
        mDoWork = DoWork.LOAD;
        doWork();

        calendar = Calendar.getInstance();
    }

    private void setDateValue(TextView txtView) {
        // Builds yyyy-MM-dd from the scratch fields, turning the zero-based month back into a
        // calendar month and zero-padding month and day; mMonth 4 and mDay 7 give the suffix
        // -05-07.
        txtView.setText(mYear + "-" + (mMonth + 1 < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
                + "-" + (mDay < 10 ? "0" + mDay : mDay));
    }

    /**
     * Queues one request of the kind named by mDoWork, so callers set mDoWork first; each branch
     * calls showProgressDialog here and updateProgressDialog when its update runs.
     */
    @Override
    public void doWork() {
        showProgressDialog("...");
        HttpItem item = new HttpItem<>();
        // Captured before LOAD or SEARCH resets page, so a failed search can restore the paging
        // position it replaced.
        final int lastPage = page;
        switch (mDoWork) {
            case LOAD:
                // Reset before queueing; get reads page when it runs, so it asks for the first
                // page.
                page = 0;

                item.callback = new HttpCallback() {
                    @Override
                    public MessageBag get() {
                        if (isIntegral) {
                            // The first request asks for firstPageSize records, twice pageSize, so
                            // one response fills both the visible rows and the parked next batch.
                            return new User().getIntegralList(page, firstPageSize, beginTime, endTime);
                        } else {
                            return new User().getPrestigeList(page, firstPageSize, beginTime, endTime);
                        }
                    }

                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item.msgBag.isOk) {
                            tipMessage(item.msgBag);
                        } else {
                            // The first response covers firstPageSize records, counted as pages 0
                            // and 1 of pageSize each, so the next load-more asks for page 2.
                            page = 2;
                            if (isIntegral) {
                                IntegralInfo info = (IntegralInfo) item.msgBag.item;

                                txtIntegral.setText(" " + info.integralTotal + "分");
                                listIntegral.clear();
                                tmpListIntegral.clear();
                                // Split the first response: the first pageSize rows are shown and
                                // rows from pageSize up to firstPageSize are parked. With 15
                                // records, 10 are shown, 5 are parked and isNoMore is false; with
                                // 10 or fewer, all are shown and isNoMore is true.
                                if (info.list.size() > pageSize) {
                                    for (int i = 0; i < pageSize; i++) {
                                        listIntegral.add(info.list.get(i));
                                    }
                                    for (int i = pageSize; i < Math
                                            .min(info.list.size(), firstPageSize); i++) {
                                        tmpListIntegral.add(info.list.get(i));
                                    }
                                    isNoMore = false;
                                } else {
                                    listIntegral.addAll(info.list);
                                    isNoMore = true;
                                }
                            } else {
                                PrestigeInfo pInfo = (PrestigeInfo) item.msgBag.item;

                                txtIntegral.setText(" " + pInfo.prestigeTotal + "分");
                                listPrestige.clear();
                                tmpListPrestige.clear();
                                // Same split as the points branch, applied to the prestige lists.
                                if (pInfo.list.size() > pageSize) {
                                    for (int i = 0; i < pageSize; i++) {
                                        listPrestige.add(pInfo.list.get(i));
                                    }
                                    for (int i = pageSize; i < Math
                                            .min(pInfo.list.size(), firstPageSize); i++) {
                                        tmpListPrestige.add(pInfo.list.get(i));
                                    }
                                    isNoMore = false;
                                } else {
                                    listPrestige.addAll(pInfo.list);
                                    isNoMore = true;
                                }
                            }
                            // Report how the load ended to the pull view, then redraw the rows
                            // from the refilled lists.
                            pvListView.notifyDidDataLoad(isNoMore);
                            adapter.notifyDataSetChanged();
                        }
                    }

                };
                mHttpQueue.download(item);

                break;
            case SEARCH:
                // This branch works like LOAD, except that a failure puts page back to lastPage
                // and leaves the previous results on screen.
                page = 0;

                item.callback = new HttpCallback() {
                    @Override
                    public MessageBag get() {
                        if (isIntegral) {
                            return new User().getIntegralList(page, firstPageSize, beginTime, endTime);
                        } else {
                            return new User().getPrestigeList(page, firstPageSize, beginTime, endTime);
                        }
                    }

                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item.msgBag.isOk) {
                            // The lists were not touched, so restoring page keeps later load-more
                            // requests in step with the rows still shown.
                            page = lastPage;
                            tipMessage(item.msgBag);
                        } else {
                            page = 2;
                            if (isIntegral) {
                                IntegralInfo info = (IntegralInfo) item.msgBag.item;

                                txtIntegral.setText(" " + info.integralTotal + "分");
                                listIntegral.clear();
                                tmpListIntegral.clear();
                                if (info.list.size() > pageSize) {
                                    for (int i = 0; i < pageSize; i++) {
                                        listIntegral.add(info.list.get(i));
                                    }
                                    for (int i = pageSize; i < Math
                                            .min(info.list.size(), firstPageSize); i++) {
                                        tmpListIntegral.add(info.list.get(i));
                                    }
                                    isNoMore = false;
                                } else {
                                    listIntegral.addAll(info.list);
                                    isNoMore = true;
                                }
                            } else {
                                PrestigeInfo info = (PrestigeInfo) item.msgBag.item;

                                txtIntegral.setText(" " + info.prestigeTotal + "分");
                                listPrestige.clear();
                                tmpListPrestige.clear();
                                if (info.list.size() > pageSize) {
                                    for (int i = 0; i < pageSize; i++) {
                                        listPrestige.add(info.list.get(i));
                                    }
                                    for (int i = pageSize; i < Math
                                            .min(info.list.size(), firstPageSize); i++) {
                                        tmpListPrestige.add(info.list.get(i));
                                    }
                                    isNoMore = false;
                                } else {
                                    listPrestige.addAll(info.list);
                                    isNoMore = true;
                                }
                            }
                            pvListView.notifyDidDataLoad(isNoMore);
                            adapter.notifyDataSetChanged();
                        }
                    }
                };
                mHttpQueue.download(item);

                break;

            // Page is not reset here: get requests the current page and page advances only on
            // success, so a failed load-more asks for the same page next time.
            case LOADMORE:

                item.callback = new HttpCallback() {
                    @Override
                    public MessageBag get() {
                        if (isIntegral) {
                            // Load-more requests pageSize records per page, the page size the
                            // first load's page count assumes. Each returned batch is held whole
                            // in the temp list until the next load-more shows it.
                            return new User().getIntegralList(page, pageSize, beginTime, endTime);
                        } else {
                            return new User().getPrestigeList(page, pageSize, beginTime, endTime);
                        }
                    }

                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item.msgBag.isOk) {
                            tipMessage(item.msgBag);
                            // On failure page, the lists and isNoMore stay unchanged, and the old
                            // flag is still passed back to the pull view.
                            pvListView.notifyDidLoadMore(isNoMore);
                        } else {
                            page++;
                            if (isIntegral) {
                                IntegralInfo info = (IntegralInfo) item.msgBag.item;
                                // Show the batch parked by the previous load, then park the new
                                // one. After a first load of 20 records, the first load-more
                                // appends rows 11 to 20 and parks page 2's batch.
                                if (tmpListIntegral.size() > 0) {
                                    listIntegral.addAll(tmpListIntegral);
                                    tmpListIntegral.clear();
                                }
                                if (info.list.size() > 0) {
                                    tmpListIntegral.addAll(info.list);
                                    isNoMore = false;
                                } else {
                                    isNoMore = true;
                                }
                            } else {
                                PrestigeInfo info = (PrestigeInfo) item.msgBag.item;
                                if (tmpListPrestige.size() > 0) {
                                    listPrestige.addAll(tmpListPrestige);
                                    tmpListPrestige.clear();
                                }
                                if (info.list.size() > 0) {
                                    tmpListPrestige.addAll(info.list);
                                    isNoMore = false;
                                } else {
                                    isNoMore = true;
                                }
                            }
                            pvListView.notifyDidLoadMore(isNoMore);
                            adapter.notifyDataSetChanged();
                        }
                    }
                };
                mHttpQueue.download(item);

                break;

        }
    }

    /**
     * Reads whichever displayed list isIntegral selects; parked rows in the temp lists are neither
     * counted nor shown.
     */
    private class BrazeAdapter extends BaseAdapter {
        private class ViewHolder {
            public TextView txtTitle;
            public TextView txtContent;
            public TextView txtCreateTime;

        }

        private LayoutInflater inflater;

        public BrazeAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return isIntegral ? listIntegral.size() : listPrestige.size();
        }

        @Override
        public Object getItem(int position) {
            return isIntegral ? listIntegral.get(position) : listPrestige.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when there is no recycled view to reuse; the holder stored as
            // its tag avoids repeated findViewById calls.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.my_integral_item,
                        null);
                holder = new ViewHolder();
                holder.txtTitle = (TextView) convertView
                        .findViewById(R.id.txt_title);
                holder.txtContent = (TextView) convertView
                        .findViewById(R.id.txt_content);
                holder.txtCreateTime = (TextView) convertView
                        .findViewById(R.id.txt_createtime);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Row data comes from the same mode-selected list that getCount sizes, so positions
            // match.
            if (isIntegral) {
                IntegralInfo integralInfo = listIntegral.get(position);
                holder.txtTitle.setText(integralInfo.title);
                holder.txtContent.setText(integralInfo.integralContent);
                holder.txtCreateTime.setText(integralInfo.createTime);
            } else {
                PrestigeInfo prestigeInfo = listPrestige.get(position);
                holder.txtTitle.setText(prestigeInfo.title);
                holder.txtContent.setText(prestigeInfo.prestigeContent);
                holder.txtCreateTime.setText(prestigeInfo.createTime);
            }

            return convertView;
        }
    }


    /**
     * Selects the branch doWork runs: LOAD for the first page on open, SEARCH after a date search,
     * LOADMORE from the pull view.
     */
    private enum DoWork {LOAD, SEARCH, LOADMORE}

    /**
     * Assigned just before each doWork call; doWork switches on it, so it must not be null by
     * then.
     */
    private DoWork mDoWork;

}
