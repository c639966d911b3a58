/*
 * Shows one doctor's profile, fetched by the id passed in the launching intent, and then the first
 * page of that doctor's patient comments. onCreate inflates the layout, and initView binds the
 * views, attaches an empty comment list to its adapter and calls doWork in INIT mode. The INIT
 * success handler fills the header, switches mDoWork to COMMENT and calls doWork again, so
 * comments are requested only after the detail object exists. The follow button reuses doWork in
 * GUANZHU mode. The field info stays null until INIT succeeds, and the click handlers and the
 * COMMENT request read it.
 */
package com.syvatix.aphone.baseapp.activity.hospital;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.UMSocialShare;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.AbScrollView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.find.Forum;
import com.syvatix.aphone.baseapp.dao.hospital.HospitalInfoDao;
import com.syvatix.aphone.baseapp.model.hospital.DoctorCommentList;
import com.syvatix.aphone.baseapp.model.hospital.DoctorDetail;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * doWork overrides the parent's method, and HttpItemDownLoad, mHttpQueue, imageLoader and
 * toastMessage are inherited members used below.
 */
public class DoctorDetails extends ThreadActivity {
    /**
     * Assigned only in the INIT success handler; the click handlers and the COMMENT request
     * dereference it.
     */
    private DoctorDetail info;//专家详情

    //专家详情控件
    private ImageView imgPhoto;
    private TextView txtCertstatus, txtName, txtJobTitle, txtRegistercount, txtDiagnosiscount, txtHdcname,
            txtAveragevalue1, txtAveragevalue2, txtAveragevalue3, txtCkqb, txtGoodat, txtIntroduction;
    /**
     * Whole comment section, made visible only when the first comment page comes back non-empty.
     */
    private LinearLayout boxCommnetadd;//是否隐藏
    private RatingBar ratbarStart1, ratbarStart2, ratbarStart3;//评价
    private AbScrollView abScrollView;//父布局
    private LinearLayout boxTranslate;//底部关注按钮
    private ScrollOverListView pullDownView;//评论列表
    private DoctorCommentApter doctorCommentApter;
    /**
     * The same list instance is handed to the adapter, so entries appended by the COMMENT request
     * appear once the adapter is notified.
     */
    private List<DoctorCommentList> DoctorCommentList;
    /**
     * Read from the "doctorId" intent extra; getStringExtra yields null if the extra is absent.
     * Used for the detail and follow requests and passed on to the consultation screen.
     */
    private String doctorId;//专家id
    private TextView txtGuanzhu;//关注文本
    private RelativeLayout boxCkqb;//查看全部/收起操作表面
    /**
     * True while the introduction shows its truncated form; the boxCkqb click flips it.
     */
    private boolean upAndDown = true;
    private RelativeLayout boxCommenTckqb;//查看更多列表评论
    private LinearLayout boxZxzx, boxYygh;
    private TextView txtYygh, txtZxzx;//预约挂号，在线咨询文案
    /**
     * Separator between the two service buttons, hidden when only one service is offered.
     */
    private View viewHide;//是否显示
    private LinearLayout boxBtnhide;//两个按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The image loader must exist before the INIT success handler calls
        // imageLoader.displayImage.
        this.createImageLoaderInstance(true);
        // The layout must be set before initView, because every findViewById there searches this
        // content view.
        setContentView(R.layout.doctordetails);
        initView();
        setListener();
    }

    private void initView() {
        imgPhoto = (ImageView) findViewById(R.id.img_photo);
        txtCertstatus = (TextView) findViewById(R.id.txt_certstatus);
        txtName = (TextView) findViewById(R.id.txt_name);
        txtJobTitle = (TextView) findViewById(R.id.txt_jobTitle);
        txtRegistercount = (TextView) findViewById(R.id.txt_registercount);
        txtDiagnosiscount = (TextView) findViewById(R.id.txt_diagnosiscount);
        txtHdcname = (TextView) findViewById(R.id.txt_hdcname);
        txtAveragevalue1 = (TextView) findViewById(R.id.txt_averagevalue1);
        txtAveragevalue2 = (TextView) findViewById(R.id.txt_averagevalue2);
        txtAveragevalue3 = (TextView) findViewById(R.id.txt_averagevalue3);
        ratbarStart1 = (RatingBar) findViewById(R.id.ratbar_start1);
        ratbarStart2 = (RatingBar) findViewById(R.id.ratbar_start2);
        ratbarStart3 = (RatingBar) findViewById(R.id.ratbar_start3);
        txtGoodat = (TextView) findViewById(R.id.txt_goodat);
        txtIntroduction = (TextView) findViewById(R.id.txt_introduction);
        abScrollView = (AbScrollView) findViewById(R.id.abScrollView);
        boxTranslate = (LinearLayout) findViewById(R.id.box_translate);
        boxCommnetadd = (LinearLayout) findViewById(R.id.box_commnetadd);
        pullDownView = (ScrollOverListView) findViewById(R.id.pulldownview);
        txtGuanzhu = (TextView) findViewById(R.id.txt_guanzhu);
        boxCkqb = (RelativeLayout) findViewById(R.id.box_ckqb);
        txtCkqb = (TextView) findViewById(R.id.txt_ckqb);
        boxCommenTckqb = (RelativeLayout) findViewById(R.id.box_comment_ckqb);
        boxYygh = (LinearLayout) findViewById(R.id.box_yygh);
        boxZxzx = (LinearLayout) findViewById(R.id.box_zxzx);
        txtZxzx = (TextView) findViewById(R.id.txt_zxzx);
        txtYygh = (TextView) findViewById(R.id.txt_yygh);
        viewHide = findViewById(R.id.view_hide);
        boxBtnhide = (LinearLayout) findViewById(R.id.box_btnhide);

        doctorId = getIntent().getStringExtra("doctorId");

        // The adapter keeps a reference to this list rather than its own copy, so later addAll
        // calls feed it directly.
        DoctorCommentList = new ArrayList<DoctorCommentList>();
        doctorCommentApter = new DoctorCommentApter(DoctorDetails.this, DoctorCommentList);
        pullDownView.setAdapter(doctorCommentApter);
        pullDownView.setDivider(null);
        pullDownView.setIsMaster();
        abScrollView.SetListView(pullDownView);

        mHttpQueue = HttpQueue.getInstance();
        // The mode is set before doWork because the switch reads it to choose the request; INIT
        // fetches the doctor details.
        mDoWork = DoWork.INIT;
        doWork();
    }

    private void setListener() {
        //返回
        findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        //点击“查看更多”按钮
        boxCommenTckqb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent();
                it.setClass(DoctorDetails.this, HospitalCommentMore.class);
                // The extra key is spelled "doctourUserId" as it stands, and the receiving screen
                // must read exactly this key.
                it.putExtra("doctourUserId", info.doctorUserId);
                startActivity(it);
            }
        });

        //点击“查看全部”
        boxCkqb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The expanded branch shows the full text with an up arrow. The collapsed branch
                // repeats INIT's truncation: for a 40-character introduction it shows characters 0
                // to 28 plus "...". The toggle is visible only when the text is longer than 30
                // characters, so substring(0, 29) always has enough text.
                if (upAndDown == true) {
                    txtIntroduction.setText(info.introduction);
                    // setCompoundDrawables draws using the drawable's own bounds, so they are set
                    // from its minimum size first.
                    Drawable nav_up = getResources().getDrawable(R.drawable.doc_detail_up);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    txtCkqb.setCompoundDrawables(null, null, nav_up, null);
                    txtIntroduction.setText(info.introduction);
                    upAndDown = false;
                } else {
                    txtIntroduction.setText(info.introduction);
                    Drawable nav_up = getResources().getDrawable(R.drawable.doc_detail_down);
                    //需要加上下面这句，不然图标不显示
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    txtCkqb.setCompoundDrawables(null, null, nav_up, null);
                    txtIntroduction.setText(info.introduction.substring(0, 29) + "...");
                    upAndDown = true;
                }
            }
        });

        //前往预约挂号
        boxYygh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user id of 0 is treated as no signed-in user, so the login screen opens
                // instead of the appointment flow.
                if (UserInfo.getUserID() == 0) {
                    Intent intent = new Intent(DoctorDetails.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // These extra keys must match what AppointExpertDate reads. Here "doctorId"
                    // carries info.id, whereas the consultation button passes the intent's
                    // doctorId.
                    Intent intent = new Intent();
                    intent.setClass(DoctorDetails.this, AppointExpertDate.class);
                    intent.putExtra("hospitalId", info.hospitalId);
                    intent.putExtra("hdcId", info.hdcId);
                    intent.putExtra("doctorId", info.id);
                    intent.putExtra("upyunUrl", info.photoUrl);
                    intent.putExtra("doctorName", info.name);
                    intent.putExtra("doctorRank", info.jobTitle);
                    intent.putExtra("hospital", info.hospitalName);
                    intent.putExtra("hdcName", info.hdcName);
                    intent.putExtra("certifieName", info.certStatus);
                    intent.putExtra("registerCount", info.registerCount);
                    intent.putExtra("diagnosisCount", info.diagnosisCount);
                    startActivity(intent);
                }
            }
        });

        //前往在线咨询
        boxZxzx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UserInfo.getUserID() == 0) {
                    Intent intent = new Intent(DoctorDetails.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent it = new Intent();
                    it.setClass(DoctorDetails.this, LightInterrOgation.class);
                    // This passes the id received in the intent, not info.id.
                    it.putExtra("doctorId", doctorId);
                    it.putExtra("doctorName", info.name);
                    startActivity(it);
                }
            }
        });

        //点击底部“关注”按钮
        boxTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfo.getUserID() == 0) {
                    Intent intent = new Intent(DoctorDetails.this, LoginActivity.class);
                    startActivity(intent);
                } else if (info != null) {
                    mDoWork = DoWork.GUANZHU;
                    doWork();
                }
            }
        });
    }

    /**
     * Selects which request the next doWork call issues; INIT changes it to COMMENT, and the
     * follow button sets GUANZHU.
     */
    private DoWork mDoWork;

    private enum DoWork {
        INIT,
        GUANZHU,
        COMMENT
    }

    @Override
    public void doWork() {
        // Each case registers a listener: onStart builds a MessageBag from a data-layer call, and
        // onSuccess applies it to the views.
        switch (mDoWork) {
            case INIT:
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

                    @Override
                    public MessageBag onStart() {
                        //从业务层获得返回内容
                        return new HospitalInfoDao().getDoctorInfo(doctorId);
                    }

                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        // For the detail request, the payload arrives in msgBag.item and is cast
                        // to DoctorDetail.
                        info = (com.syvatix.aphone.baseapp.model.hospital.DoctorDetail) msgBag.item;

                        imageLoader.displayImage(info.photoUrl,
                                imgPhoto, getImageAvatarOptions(100));
                        txtCertstatus.setText(info.certStatus);
                        txtName.setText(info.name);
                        txtJobTitle.setText(info.jobTitle);
                        // The counts render as, for example, "接诊12人" and "总接诊30人".
                        txtRegistercount.setText("接诊" + Integer.toString(info.registerCount) + "人");
                        txtDiagnosiscount.setText("总接诊" + Integer.toString(info.diagnosisCount) + "人");
                        txtHdcname.setText(info.hdcName);
                        txtGoodat.setText(info.goodAt);
                        // Only text longer than 30 characters is truncated and gets the toggle. A
                        // 31-character text shows 29 characters plus "...", while a 30-character
                        // text shows in full with the toggle hidden.
                        if (info.introduction.length() > 30) {
                            txtIntroduction.setText(info.introduction.substring(0, 29) + "...");
                            boxCkqb.setVisibility(View.VISIBLE);
                        } else {
                            txtIntroduction.setText(info.introduction);
                            boxCkqb.setVisibility(View.GONE);
                        }
                        //设置挂号/咨询位置
                        if (info.serviceInfoList.size() == 2) {
                            boxBtnhide.setVisibility(View.VISIBLE);
                            if (info.serviceInfoList.get(0).serviceCode.equals("23001")) {
                                txtYygh.setText(info.serviceInfoList.get(0).name);
                                txtZxzx.setText(info.serviceInfoList.get(1).name);

                            } else {
                                txtYygh.setText(info.serviceInfoList.get(1).name);
                                txtZxzx.setText(info.serviceInfoList.get(0).name);
                            }
                        } else if (info.serviceInfoList.size() == 1) {
                            boxBtnhide.setVisibility(View.VISIBLE);
                            viewHide.setVisibility(View.GONE);
                            if (info.serviceInfoList.get(0).serviceCode.equals("23001")) {
                                boxZxzx.setVisibility(View.GONE);
                                txtYygh.setText(info.serviceInfoList.get(0).name);
                            } else {
                                boxYygh.setVisibility(View.GONE);
                                txtZxzx.setText(info.serviceInfoList.get(0).name);
                            }
                        } else {
                            boxBtnhide.setVisibility(View.GONE);
                        }

                        //按评价类型填写三项评分
                        for (int i = 0; i < info.appraiseInfoList.size(); i++) {
                            double d = info.appraiseInfoList.get(i).averageValue;
                            if (info.appraiseInfoList.get(i).type.equals("22003")) {
                                txtAveragevalue1.setText(String.valueOf(info.appraiseInfoList.get(i).averageValue));
                                ratbarStart1.setRating((float) d);
                            } else if (info.appraiseInfoList.get(i).type.equals("22002")) {
                                txtAveragevalue2.setText(String.valueOf(info.appraiseInfoList.get(i).averageValue));
                                ratbarStart2.setRating((float) d);
                            } else {
                                txtAveragevalue3.setText(String.valueOf(info.appraiseInfoList.get(i).averageValue));
                                ratbarStart3.setRating((float) d);
                            }
                        }
                        //是否关注（初始化数据）
                        if (info.isCollect) {
                            txtGuanzhu.setText("已关注");
                        } else {
                            txtGuanzhu.setText("关注");
                        }
                        // The comment request is chained here because it needs info.doctorUserId,
                        // which exists only after this handler runs.
                        mDoWork = DoWork.COMMENT;
                        doWork();
                    }
                });
                break;
            case GUANZHU:
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

                    @Override
                    public MessageBag onStart() {
                        //从业务层获得返回内容
                        return new Forum().FocusHealthCollect(doctorId, 0);
                    }

                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        // Only the success callback matters here: the response bag is not read,
                        // and the local flag is inverted to match the new state.
                        if (info.isCollect) {
                            txtGuanzhu.setText("关注");
                            toastMessage("取消关注成功");
                            info.isCollect = false;
                        } else {
                            txtGuanzhu.setText("已关注");
                            toastMessage("关注成功");
                            info.isCollect = true;
                        }
                    }
                });
                break;

            case COMMENT:
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

                    @Override
                    public MessageBag onStart() {
                        //从业务层获得返回内容
                        return new HospitalInfoDao().getDoctorComment(info.doctorUserId, 0, 5);
                    }

                    @Override
                    public void onSuccess(MessageBag msgBag) {

                        // An empty page hides the whole comment section. Otherwise the entries are
                        // appended to the list the adapter shares.
                        if (msgBag.list.size() != 0) {
                            List<DoctorCommentList> plist = msgBag.list;
                            DoctorCommentList.addAll(plist);
                            boxCommnetadd.setVisibility(View.VISIBLE);
                            //评论是否显示“查看更多”
                            if (DoctorCommentList.size() < 5) {
                                boxCommenTckqb.setVisibility(View.GONE);
                            } else {
                                boxCommenTckqb.setVisibility(View.VISIBLE);
                            }
                        } else {
                            boxCommnetadd.setVisibility(View.GONE);
                        }
                        // The adapter does not observe the list itself, so without this call the
                        // appended rows would not be drawn.
                        doctorCommentApter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    /**
     * Row views read fields straight from _list by position, which is the activity's shared
     * comment list.
     */
    public class DoctorCommentApter extends BaseAdapter {

        Context context;
        private List<DoctorCommentList> _list;
        private LayoutInflater mInflater;

        public DoctorCommentApter(Context context, List<DoctorCommentList> list) {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // A new row is inflated once and its child views are cached in a Holder stored as the
            // view's tag; a recycled row reuses the Holder from getTag.
            if (convertView == null) {
                holder = new Holder();
                convertView = mInflater.inflate(R.layout.doctordetails_item_comment, null);
                holder.tabarStar1 = (RatingBar) convertView.findViewById(R.id.tabar_star1);
                holder.tabarStar2 = (RatingBar) convertView.findViewById(R.id.tabar_star2);
                holder.tabarStar3 = (RatingBar) convertView.findViewById(R.id.tabar_star3);
                holder.txtContent = (TextView) convertView.findViewById(R.id.txt_content);
                holder.txtDescription = (TextView) convertView.findViewById(R.id.txt_description);
                holder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
                holder.txtWz = (TextView) convertView.findViewById(R.id.txt_wz);
                holder.txtTime = (TextView) convertView.findViewById(R.id.txt_time);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            //评论列表内容
            holder.txtName.setText(_list.get(position).userName);
            holder.txtTime.setText(_list.get(position).createTime);
            holder.txtWz.setText(_list.get(position).serviceType);
            holder.txtContent.setText(_list.get(position).content);
            holder.txtDescription.setText(_list.get(position).description);
            //评价是否为三项
            double d1 = 0, d2 = 0, d3 = 0;
            if (_list.get(position).appraiseInfoList.size() == 3) {
                d1 = _list.get(position).appraiseInfoList.get(0).averageValueD;
                d2 = _list.get(position).appraiseInfoList.get(1).averageValueD;
                d3 = _list.get(position).appraiseInfoList.get(2).averageValueD;
            }
            holder.tabarStar1.setRating((float) d1);
            holder.tabarStar2.setRating((float) d2);
            holder.tabarStar3.setRating((float) d3);
            return convertView;
        }

        /**
         * Caches a row's child views so rebinding skips findViewById.
         */
        public final class Holder {
            private TextView txtName, txtWz, txtTime, txtDescription, txtContent;
            private RatingBar tabarStar1, tabarStar2, tabarStar3;
        }
    }

    //应用分享到指定版块点击事件
    private UMSocialShare.OnExternalShareListener mClickAppShare = new UMSocialShare.OnExternalShareListener() {
        @Override
        public void showShareBox(View dialogView) {
            showDialog(1, dialogView, 160, 0, true, true, false, true);
        }

        @Override
        public void shareAppPlatform(int _shareType) {
            removeCustomDialog(1);
        }

        @Override
        public void shareCircle() {

        }
    };
}
