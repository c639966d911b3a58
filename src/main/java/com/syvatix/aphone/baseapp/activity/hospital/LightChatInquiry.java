/*
 * Shows one inquiry service, its patient, description, pictures and comment thread, and lets the
 * viewer reply, from either the doctor side or the user side as chosen by the doctorAndUser extra.
 * Every onResume sets mDoWork to INIT and calls doWork, which sends two requests: one for the
 * service detail and one for the comment thread. Their callbacks fill userServiceDetail,
 * orderComment and the shared commentList, and they switch the panels by service status and viewer
 * side. Sending a reply runs ADDCOMMENT, whose success switches back to INIT and reloads both.
 * Tapping a picture opens a paged viewer dialog built over the same image URL list.
 */
package com.syvatix.aphone.baseapp.activity.hospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.PublishEvaluate;
import com.syvatix.aphone.baseapp.activity.mine.doctor.PatientDetails;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.AbScrollView;
import com.syvatix.aphone.baseapp.customview.MyGridView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.customview.TouchImageView;
import com.syvatix.aphone.baseapp.dao.hospital.HospitalInfoDao;
import com.syvatix.aphone.baseapp.model.hospital.OrderCommentList;
import com.syvatix.aphone.baseapp.model.hospital.UserServiceDetail;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Started with the extras serviceId, doctorAndUser and history; the click handlers and adapters
 * read userServiceDetail and orderComment, which are set only once the INIT requests succeed.
 */
public class LightChatInquiry extends ThreadActivity {
    /**
     * 姓名
     */
    private TextView txtName;
    /**
     * 性别
     */
    private ImageView imgSex;
    /**
     * 年纪
     */
    private TextView txtAge;
    /**
     * 历史问诊纪录按钮
     */
    private LinearLayout btnHistory;
    /**
     * 描述怎么了
     */
    private TextView txtDescription;
    /**
     * 图片View
     */
    private MyGridView imgGridView;
    /**
     * 发表时间
     */
    private TextView txtFbTime;
    /**
     * 点赞隐藏
     */
    private ImageView imgGoodhide;
    /**
     * 隐藏布局
     */
    private LinearLayout boxHide;
    /**
     * 评论LIST
     */
    private ScrollOverListView listview;
    /**
     * 滚动布局
     */
    private AbScrollView abScrollView;
    /**
     * 关闭状态 布局
     */
    private RelativeLayout boxIsclose;
    /**
     * 继续提问的按钮
     */
    private Button btnContinueask;
    /**
     * 为医生评价的按钮
     */
    private Button btnEvaluationfordoctors;
    /**
     * 点评隐藏
     */
    private LinearLayout boxCommenthide2;
    /**
     * 关闭
     */
    private ImageView imgClose;
    /**
     * 待医生关闭回话
     */
    private RelativeLayout boxDoctorisclose;
    /**
     * 医生评论
     */
    private LinearLayout boxDoctercomment;
    /**
     * 时间
     */
    private TextView txtTime;
    /**
     * Three rating bars filled on the doctor side at status 4, one per appraisal type code, from
     * the values in appraiseInfoList.
     */
    private RatingBar ratbatStar1;
    private RatingBar ratbatStar2;
    private RatingBar ratbatStar3;
    /**
     * Heading in the closed-state panel, set to a different text for status 3 and status 4 on the
     * user side.
     */
    private TextView txtTitle2;
    /**
     * 内容
     */
    private TextView txtContent;
    /**
     * 评论布局
     */
    private RelativeLayout boxComment;
    /**
     * 评论输入框
     */
    private EditText edtComment;
    /**
     * 发送
     */
    private ImageButton btnSend;
    /**
     * 用户医生点评
     */
    private LinearLayout boxYhda;

    /**
     * 头像
     */
    private ImageView imgPhoto;
    /**
     * 从医生端 或用户端 访问时 使用
     */
    private boolean doctorAndUser = false;
    /**
     * Picks the branch doWork runs, so it must be assigned before every doWork call, as onResume,
     * the send button and the add-comment callback do.
     */
    private DoWork mDoWork;
    /**
     * 轻问诊 详情
     */
    private UserServiceDetail userServiceDetail;
    /**
     * 满意度評論
     */
    private OrderCommentList orderComment;
    /**
     * 适配器
     */
    private GridViewApter gridViewApter;
    /**
     * 评论 适配器
     */
    private CommentAptear commentAptear;
    /**
     * 評論
     */
    private List<OrderCommentList.CommentList> commentList;
    /**
     * 问诊服务 id
     */
    private String serviceId;

    /**
     * 回复人的id
     */
    private Long replyUserId = null;
    /**
     * 回复人 评论的id
     */
    private String replyCommentId = null;

    /**
     * 评论内容
     */
    private String txtComment = "";

    /**
     * 是否从历史问诊进来
     */
    private boolean history = false;

    /**
     * Only builds views and listeners; onResume runs after onCreate and starts the first load, so
     * no request is sent here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lightchatinquiry);
        createImageLoaderInstance(true);
        initView();
        setListener();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        txtName = (TextView) findViewById(R.id.txt_name);
        imgSex = (ImageView) findViewById(R.id.img_sex);
        txtAge = (TextView) findViewById(R.id.txt_age);
        btnHistory = (LinearLayout) findViewById(R.id.box_history);
        txtDescription = (TextView) findViewById(R.id.txt_description);

        imgGridView = (MyGridView) findViewById(R.id.gridview);
        txtFbTime = (TextView) findViewById(R.id.txt_fbtime);
        imgGoodhide = (ImageView) findViewById(R.id.img_goodhide);
        boxHide = (LinearLayout) findViewById(R.id.box_hide);
        listview = (ScrollOverListView) findViewById(R.id.listview);
        abScrollView = (AbScrollView) findViewById(R.id.abScrollView);
        boxIsclose = (RelativeLayout) findViewById(R.id.box_isclose);
        btnContinueask = (Button) findViewById(R.id.btn_continueask);
        btnEvaluationfordoctors = (Button) findViewById(R.id.btn_evaluationfordoctors);
        boxDoctercomment = (LinearLayout) findViewById(R.id.box_doctercomment);
        txtTime = (TextView) findViewById(R.id.txt_time);
        ratbatStar1 = (RatingBar) findViewById(R.id.ratbat_star1);
        ratbatStar2 = (RatingBar) findViewById(R.id.ratbat_star2);
        ratbatStar3 = (RatingBar) findViewById(R.id.ratbat_star3);
        txtTitle2 = (TextView) findViewById(R.id.txt_title2);
        txtContent = (TextView) findViewById(R.id.txt_content);
        boxComment = (RelativeLayout) findViewById(R.id.box_comment);
        edtComment = (EditText) findViewById(R.id.edt_comment);
        btnSend = (ImageButton) findViewById(R.id.btn_send);
        boxDoctorisclose = (RelativeLayout) findViewById(R.id.box_doctorisclose);
        boxCommenthide2 = (LinearLayout) findViewById(R.id.box_commenthide2);
        imgClose = (ImageView) findViewById(R.id.img_close);
        boxYhda = (LinearLayout) findViewById(R.id.box_yhda);

        imgPhoto = (ImageView) findViewById(R.id.img_photo);

        // This list is the comment adapter's backing list; it is created once here and then
        // cleared and refilled in place, so the adapter built below keeps seeing the same
        // instance.
        commentList = new ArrayList<OrderCommentList.CommentList>();
        // 判断是用户端还是医生端
        doctorAndUser = getIntent().getBooleanExtra("doctorAndUser", false);
        // This id is sent with every request on this page and passed on to PublishEvaluate.
        serviceId = getIntent().getStringExtra("serviceId");
        // The history button shows only on the doctor side; the load hides it again when the page
        // was opened from history.
        if (doctorAndUser) {
            btnHistory.setVisibility(View.VISIBLE);
        }
        // 是否从历史问诊进来
        history = getIntent().getBooleanExtra("history", false);
        // The comment adapter reads this activity's doctorAndUser, orderComment and serviceId
        // fields directly when it binds rows.
        commentAptear = new CommentAptear(this, commentList);
        listview.setDivider(null);
        listview.setAdapter(commentAptear);
        listview.setIsMaster();
        abScrollView.SetListView(listview);

        createImageLoaderInstance(true);

    }

    /**
     * Each handler here reads data from the INIT callbacks, so taps are meant to come after the
     * detail and comment thread have loaded.
     */
    private void setListener() {
        findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                back();
            }
        });
        /**
         * 用户信息监听
         **/
        boxYhda.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The patient details page opens only when haId is not empty, and it gets the
                // archive id and the service order id.
                if (!userServiceDetail.haId.equals("")) {
                    Intent it = new Intent();
                    it.setClass(LightChatInquiry.this, PatientDetails.class);
                    it.putExtra("archivesId", userServiceDetail.haId);
                    it.putExtra("serviceOrderId", userServiceDetail.serviceId);
                    startActivity(it);
                }
            }
        });
        /**
         * 历史问诊纪录的监听事件
         **/
        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Lists past inquiries for the same haId taken from the loaded detail.
                Intent it = new Intent();
                it.setClass(LightChatInquiry.this, HistoricahInquiry.class);
                it.putExtra("haId", userServiceDetail.haId);
                startActivity(it);
            }
        });
        /**
         * (继续提问)监听事件
         **/
        btnContinueask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this page before the new inquiry screen starts, so going back does
                // not return here; the doctor id and name come from the loaded detail and comment
                // data.
                Intent it = new Intent();
                finish();
                it.putExtra("doctorId", userServiceDetail.doctorId);
                it.putExtra("doctorName", orderComment.doctorInfo.name);
                it.setClass(LightChatInquiry.this, LightInterrOgation.class);
                startActivity(it);
            }
        });
        /**
         * 查看评价关闭按钮监听事件
         **/
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Hides the doctor's rating panel only until the next load, because status 4 on
                // the doctor side sets it visible again.
                boxCommenthide2.setVisibility(View.GONE);
            }
        });
        /**
         * 为医生评价监听事件
         **/
        btnEvaluationfordoctors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent it = new Intent();
                it.setClass(LightChatInquiry.this, PublishEvaluate.class);
                it.putExtra("serviceId", serviceId);
                startActivity(it);
            }
        });

        /**
         * 问诊图片GRIDVIEW 监听事件
         **/
        imgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 is the tapped grid position, and it becomes the starting page and the
                // highlighted dot of the picture viewer.
                dialogPicture(arg2);

            }
        });
        // Sends the typed text as a reply to the last comment in the thread.
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                txtComment = edtComment.getText().toString();
                // Text that is empty or only whitespace just shows a toast, and no request is
                // sent.
                if (txtComment.trim().equals("")) {
                    toastMessage("请输入评论");
                } else {
                    // With an empty thread both reply ids are null; otherwise they come from the
                    // last entry, e.g. a thread of 3 comments takes the id and userId of index 2.
                    if (orderComment.commentList.size() == 0) {
                        replyCommentId = null;// 回复评论的ID
                        replyUserId = null;// 被回复人的ID
                    } else {
                        int i = orderComment.commentList.size();
                        replyCommentId = orderComment.commentList.get(i - 1).id;// 回复评论的ID
                        replyUserId = orderComment.commentList.get(i - 1).userId;// 被回复人的ID
                    }
                    // 提交评论内容
                    mDoWork = DoWork.ADDCOMMENT;
                    // The ADDCOMMENT request reads txtComment, replyCommentId and replyUserId from
                    // the fields set just above.
                    doWork();
                }

            }
        });
    }

    /**
     * INIT loads the detail and the comment thread; ADDCOMMENT posts a reply and then chains into
     * INIT.
     */
    private enum DoWork {
        INIT, ADDCOMMENT
    }

    @Override
    public void doWork() {
        switch (mDoWork) {
            case INIT:

                // The first INIT request fetches the service detail, passing the viewer-side flag
                // along with serviceId.
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {
                    @Override
                    public MessageBag onStart() {
                        return new HospitalInfoDao().gethealthDoctorServiceDetail(serviceId, doctorAndUser);
                    }

                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        userServiceDetail = (UserServiceDetail) msgBag.item;
                        txtName.setText("患者：" + userServiceDetail.realName);
                        // true selects the nan drawable and false the nv drawable for the sex
                        // icon.
                        if (userServiceDetail.sex == true) {
                            imgSex.setBackgroundResource(R.drawable.nan);
                        } else {
                            imgSex.setBackgroundResource(R.drawable.nv);
                        }
                        imageLoader.displayImage(userServiceDetail.haUpyunUrl, imgPhoto,
                                getImageAvatarOptions(100));
                        // age is an int, so it is converted to a string before setText.
                        txtAge.setText(Integer.toString(userServiceDetail.age));
                        // 判断是否从医生端进来
                        if (doctorAndUser) {
                            txtDescription.setText(userServiceDetail.information);

                        } else {

                            txtDescription.setText(userServiceDetail.information);

                        }
                        // 判断是从历史问诊进来
                        if (history == false) {
                            switch (userServiceDetail.status) {
                                // Status 1 and 2 share this branch: the reply box stays open and
                                // the closed and rating panels are hidden.
                                case 1:
                                case 2:

                                    boxComment.setVisibility(View.VISIBLE);

                                    boxDoctercomment.setVisibility(View.GONE);

                                    boxIsclose.setVisibility(View.GONE);

                                    boxDoctorisclose.setVisibility(View.GONE);

                                    break;
                                // Status 3: the doctor side sees the closed panel with no buttons,
                                // and the user side sees the continue and evaluate buttons under
                                // its heading.
                                case 3:
                                    // 待客户点评

                                    boxComment.setVisibility(View.GONE);
                                    boxDoctercomment.setVisibility(View.GONE);
                                    if (doctorAndUser) {

                                        btnContinueask.setVisibility(View.GONE);
                                        btnEvaluationfordoctors.setVisibility(View.GONE);
                                        boxDoctorisclose.setVisibility(View.VISIBLE);
                                        boxIsclose.setVisibility(View.GONE);
                                    } else {
                                        btnContinueask.setVisibility(View.VISIBLE);
                                        boxDoctorisclose.setVisibility(View.GONE);

                                        btnEvaluationfordoctors.setVisibility(View.VISIBLE);
                                        boxIsclose.setVisibility(View.VISIBLE);
                                        txtTitle2.setText("请为我的服务打个分吧");
                                    }

                                    break;
                                // Status 4: the reply box and the doctor-side closed panel are
                                // hidden, and then the panels depend on the viewer side.
                                case 4:
                                    boxComment.setVisibility(View.GONE);

                                    boxDoctorisclose.setVisibility(View.GONE);
                                    if (doctorAndUser) {
                                        // 待医生点评

                                        boxIsclose.setVisibility(View.GONE);
                                        boxDoctercomment.setVisibility(View.VISIBLE);
                                        // Each appraisal entry fills one bar: type 22003 goes to
                                        // the first, 22002 to the second and any other type to the
                                        // third, and a later entry of the same type overwrites an
                                        // earlier one.
                                        for (int i = 0; i < userServiceDetail.serviceCommentInfo.appraiseInfoList
                                                .size(); i++) {

                                            // averageValueD is a double, cast to float because
                                            // RatingBar takes a float.
                                            double d = userServiceDetail.serviceCommentInfo.appraiseInfoList.get(i).averageValueD;
                                            if (userServiceDetail.serviceCommentInfo.appraiseInfoList.get(i).type
                                                    .equals("22003")) {
                                                ratbatStar1.setRating((float) d);
                                            } else if (userServiceDetail.serviceCommentInfo.appraiseInfoList.get(i).type
                                                    .equals("22002")) {
                                                ratbatStar2.setRating((float) d);
                                            } else {
                                                ratbatStar3.setRating((float) d);
                                            }

                                        }
                                        txtTime.setText(userServiceDetail.serviceCommentInfo.dateString);
                                        txtContent.setText(userServiceDetail.serviceCommentInfo.content);
                                        // Shown again on every load, even if the viewer closed it
                                        // before with imgClose.
                                        boxCommenthide2.setVisibility(View.VISIBLE);

                                    } else {

                                        // 待医生点评
                                        boxIsclose.setVisibility(View.VISIBLE);
                                        txtTitle2.setText("感谢您对我的评价");
                                        boxDoctercomment.setVisibility(View.GONE);
                                        // At status 4 the user side keeps continue ask but hides
                                        // the evaluate button.
                                        btnContinueask.setVisibility(View.VISIBLE);
                                        btnEvaluationfordoctors.setVisibility(View.GONE);
                                        boxCommenthide2.setVisibility(View.GONE);
                                    }

                                    break;
                                // Any other status value changes no visibility, so the layout
                                // defaults or the last load's settings stay.
                                default:
                                    break;
                            }

                        } else {
                            boxIsclose.setVisibility(View.GONE);
                            boxDoctercomment.setVisibility(View.GONE);
                            btnContinueask.setVisibility(View.GONE);
                            btnEvaluationfordoctors.setVisibility(View.GONE);
                            boxComment.setVisibility(View.GONE);
                            boxDoctorisclose.setVisibility(View.GONE);
                            btnHistory.setVisibility(View.GONE);// 隐藏历史问诊按钮

                        }

                        // The service time is set in every mode, history included.
                        txtFbTime.setText(userServiceDetail.serviceTime);
                        // With no image URLs the grid is hidden; otherwise a new adapter is built
                        // on each load over the detail's upyunUrlList.
                        if (userServiceDetail.upyunUrlList.size() != 0) {
                            imgGridView.setVisibility(View.VISIBLE);
                            gridViewApter = new GridViewApter(context, userServiceDetail.upyunUrlList);
                            imgGridView.setAdapter(gridViewApter);
                            gridViewApter.notifyDataSetChanged();

                        } else {
                            // 无
                            imgGridView.setVisibility(View.GONE);
                        }
                    }
                });

                // The second INIT request fetches the comment thread for the same serviceId; it is
                // sent right after the detail request.
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

                    @Override
                    public MessageBag onStart() {
                        return new HospitalInfoDao().getOrderCommentList(serviceId);
                    }

                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        // The send handler, the continue-ask handler and the row adapter all read
                        // orderComment for the thread and the names and photos.
                        orderComment = (OrderCommentList) msgBag.item;
                        // commentList is cleared and refilled only when the fetched thread has
                        // entries.
                        if (orderComment.commentList.size() != 0) {
                            commentList.clear();
                            // 如果 list 不为空时
                            imgGoodhide.setVisibility(View.VISIBLE);
                            boxHide.setVisibility(View.VISIBLE);

                            commentList.addAll(orderComment.commentList);

                            // 改变评论列表
                            if (userServiceDetail != null && userServiceDetail.status == 2) {
                                for (int i = commentList.size(); i > 0; i--) {
                                    if (commentList.get(i - 1).type == 1) {
                                        commentList.get(i - 1).isCommunt = true;
                                        break;
                                    }
                                }
                            }
                            // The list was changed in place, so the adapter is told to redraw.
                            commentAptear.notifyDataSetChanged();
                        } else

                        {
                            // 如果list 为空时
                            imgGoodhide.setVisibility(View.GONE);
                            boxHide.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            case ADDCOMMENT:
                // Posts txtComment for this service with the reply ids chosen by the send handler.
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

                    @Override
                    public MessageBag onStart() {
                        return new HospitalInfoDao().healthDoctorAddComment(serviceId, 1, txtComment, replyCommentId,
                                replyUserId);
                    }

                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        // On success the input and the stored text are cleared, then INIT runs
                        // again so the new comment and any status change appear.
                        toastMessage("发送成功");
                        txtComment = "";
                        edtComment.setText("");
                        mDoWork = DoWork.INIT;
                        doWork();
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * 问诊图片列表
     */
    class GridViewApter extends BaseAdapter {
        Context         context;
        private LayoutInflater  mInflater;
        private List<String>     _list;

        /**
         * Keeps the list passed in, so the count and the images follow the detail's upyunUrlList.
         */
        public GridViewApter(Context context, List<String> list) {
            this.context = context;
            this.mInflater = LayoutInflater.from(context);
            _list = list;
        }

        @Override
        public int getCount() {
            return _list.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            final Holder holder;
            // Inflates a row only when there is no recycled view, and keeps the ImageView in a
            // holder stored as the view's tag.
            if (arg1 == null) {
                arg1 = mInflater.inflate(R.layout.welder_img_show, null);
                holder = new Holder();
                holder.imgShow = (ImageView) arg1.findViewById(R.id.img_show);
                arg1.setTag(holder);
            } else {
                holder = (Holder) arg1.getTag();
            }

            // Loads the URL at this position into the possibly recycled ImageView, replacing the
            // image it showed before.
            imageLoader.displayImage(_list.get(arg0), holder.imgShow, imageOptions);
            return arg1;
        }

        public final class Holder {
            private ImageView imgShow;

        }
    }

    /**
     * Row holder for CommentAptear; box1 and box2 are two alternative row layouts, and exactly one
     * is visible per bound row.
     */
    public final class Holder {
        private LinearLayout box1;
        private ImageView imgPhoto;// 头像
        private TextView txtCommnet1;// 内容
        private TextView txtTime1;// 时间
        private TextView txtName1;// 姓名
        private LinearLayout box2;
        private ImageView imgPhoto2;// 头像
        private TextView txtCommnet2;// 内容
        private TextView txtTime2;// 时间
        private TextView txtName2;// 姓名
        private LinearLayout boxCommenthide;// 隐藏评价
        private TextView txtButton;// 点评按钮

    }

    /***
     * 评论 适配器
     */
    public class CommentAptear extends BaseAdapter {
        Context                  context;
        private LayoutInflater   mInflater;
        private List<OrderCommentList.CommentList> _list;

        /**
         * Stores the list it is given, which is commentList, so refills in the INIT callback show
         * after notifyDataSetChanged.
         */
        public CommentAptear(Context context, List<OrderCommentList.CommentList> list) {
            this.context = context;
            this.mInflater = LayoutInflater.from(context);
            _list = list;
        }

        @Override
        public int getCount() {
            return _list.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            Holder holder;
            if (arg1 == null) {
                arg1 = mInflater.inflate(R.layout.lightchatinquiry_item, null);
                holder = new Holder();
                holder.box1 = (LinearLayout) arg1.findViewById(R.id.box_1);
                holder.box2 = (LinearLayout) arg1.findViewById(R.id.box_2);

                holder.boxCommenthide = (LinearLayout) arg1.findViewById(R.id.box_commenthide);
                holder.imgPhoto = (ImageView) arg1.findViewById(R.id.img_photo);
                holder.imgPhoto2 = (ImageView) arg1.findViewById(R.id.img_photo2);
                holder.txtButton = (TextView) arg1.findViewById(R.id.txt_button);
                holder.txtCommnet1 = (TextView) arg1.findViewById(R.id.txt_commnet1);
                holder.txtCommnet2 = (TextView) arg1.findViewById(R.id.txt_commnet2);
                holder.txtTime1 = (TextView) arg1.findViewById(R.id.txt_time1);
                holder.txtTime2 = (TextView) arg1.findViewById(R.id.txt_time2);
                holder.txtName1 = (TextView) arg1.findViewById(R.id.txt_name1);
                holder.txtName2 = (TextView) arg1.findViewById(R.id.txt_name2);

                arg1.setTag(holder);
            } else {
                holder = (Holder) arg1.getTag();
            }

            // On the doctor side, type 1 rows use box2 with the doctor's name and photo, and other
            // rows use box1 with the patient's. On the user side, type 0 rows use box2 with the
            // patient's, and other rows use box1 with the doctor's. So the viewer's own side of
            // the thread always lands in box2.
            if (doctorAndUser) {

                if (_list.get(arg0).type == 1) {
                    holder.box1.setVisibility(View.GONE);
                    holder.box2.setVisibility(View.VISIBLE);
                    holder.boxCommenthide.setVisibility(View.GONE);
                    holder.txtName2.setText(orderComment.doctorInfo.name);
                    imageLoader.displayImage(orderComment.doctorInfo.upyunUrl, holder.imgPhoto2,
                            getImageAvatarOptions(100));
                    holder.txtCommnet2.setText(_list.get(arg0).content);
                    holder.txtTime2.setText(_list.get(arg0).crrateTiem);
                } else {
                    holder.box1.setVisibility(View.VISIBLE);
                    holder.box2.setVisibility(View.GONE);
                    holder.txtName1.setText(orderComment.userInfo.realName);
                    holder.boxCommenthide.setVisibility(View.GONE);
                    imageLoader
                            .displayImage(orderComment.userInfo.upyunPhotoUrl, holder.imgPhoto, getImageAvatarOptions(100));
                    holder.txtCommnet1.setText(_list.get(arg0).content);
                    holder.txtTime1.setText(_list.get(arg0).crrateTiem);
                }

            } else {
                if (_list.get(arg0).type == 0) {
                    holder.box1.setVisibility(View.GONE);
                    holder.box2.setVisibility(View.VISIBLE);
                    holder.boxCommenthide.setVisibility(View.GONE);
                    holder.txtName2.setText(orderComment.userInfo.realName);
                    imageLoader.displayImage(orderComment.userInfo.upyunPhotoUrl, holder.imgPhoto2,
                            getImageAvatarOptions(100));
                    holder.txtCommnet2.setText(_list.get(arg0).content);
                    holder.txtTime2.setText(_list.get(arg0).crrateTiem);
                } else {
                    holder.box1.setVisibility(View.VISIBLE);
                    holder.box2.setVisibility(View.GONE);
                    holder.txtName1.setText(orderComment.doctorInfo.name);

                    imageLoader.displayImage(orderComment.doctorInfo.upyunUrl, holder.imgPhoto,
                            getImageAvatarOptions(100));
                    holder.txtCommnet1.setText(_list.get(arg0).content);
                    holder.txtTime1.setText(_list.get(arg0).crrateTiem);
                    // 判断是否显示点评按钮
                    if (_list.get(arg0).isCommunt) {
                        holder.boxCommenthide.setVisibility(View.VISIBLE);
                    } else {
                        holder.boxCommenthide.setVisibility(View.GONE);
                    }

                }
            }
            // Set again on every bind, which replaces the listener from whatever row this view
            // showed before; it opens the same evaluation page as the evaluate button.
            holder.txtButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent it = new Intent();
                    it.setClass(LightChatInquiry.this, PublishEvaluate.class);
                    it.putExtra("serviceId", serviceId);
                    startActivity(it);
                }
            });

            return arg1;
        }
    }

    /**
     * Builds a paged viewer over the detail's image URLs starting at posion, with a row of dot
     * indicators, and shows it as dialog 2. Tapping an image closes it.
     */
    private void dialogPicture(int posion) {
        int      viewSourceId = R.layout.check_indexitem_pageview;
        LayoutInflater mInflater     = LayoutInflater.from(this);
        View     dialogView1  = mInflater.inflate(viewSourceId, null);
        // The display height is converted from px to dip and 25 is taken off, and the result is
        // passed to showDialog as the dialog height.
        int      height       = DensityUtil.px2dip(displayHeight) - 25;

        group = (ViewGroup) dialogView1.findViewById(R.id.viewGroup);
        viewPager = (ViewPager) dialogView1.findViewById(R.id.guidePages2);
        pageViews = new ArrayList<View>();

        // pageViews gets one entry per URL and sets the size of the indicator array; the pages the
        // pager shows come from ImagePagerAdapter.
        for (int i = 0; i < userServiceDetail.upyunUrlList.size(); i++) {

            LinearLayout layout1 = new LinearLayout(this);
            final ViewGroup.LayoutParams ltp = new ViewGroup.LayoutParams(-1, -1);
            ImageView     imageView;
            imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout1.addView(imageView, ltp);

            pageViews.add(layout1);
        }
        viewPager.setCurrentItem(posion);
        imageViews = new ImageView[pageViews.size()];
        // 创建图片
        final LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(15, 15);
        ll.setMargins(5, 7, 5, 0);
        for (int i = 0; i < pageViews.size(); i++) {
            imageView = new ImageView(this);
            imageView.setLayoutParams(ll);
            imageViews[i] = imageView;
            // The dot at posion gets dyn_ico_10 and every other dot gets dyn_ico_9, the same pair
            // that onPageSelected uses.
            if (i == posion) {
                imageViews[i].setBackgroundResource(R.drawable.dyn_ico_10);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.dyn_ico_9);
            }
            group.addView(imageViews[i]);
        }
        viewPager.setAdapter(new ImagePagerAdapter(userServiceDetail.upyunUrlList));

        // Set after setAdapter, so the pager opens on the tapped image.
        viewPager.setCurrentItem(posion);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());
        // Dialog id 2 matches removeCustomDialog(2) in the page click handler.
        showDialog(2, dialogView1, height, 0, true, true, false, true);

    }

    /**
     * Viewer state, replaced on each dialogPicture call and read by GuidePageChangeListener to
     * move the highlight.
     */
    private ViewGroup group;
    private ImageView[] imageViews;
    private ViewPager   viewPager;
    private ArrayList<View> pageViews;
    private ImageView imageView;

    // 指引页面Change事件监听器
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * The selected index gets the highlighted dot and all others the plain one; e.g. with 3
         * dots, selecting 1 highlights dot 1 and clears dots 0 and 2.
         */
        @Override
        public void onPageSelected(int arg0) {
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[arg0].setBackgroundResource(R.drawable.dyn_ico_10);
                if (arg0 != i) {
                    imageViews[i].setBackgroundResource(R.drawable.dyn_ico_9);
                }
            }
        }

    }

    /**
     * 大图ViewPager
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private List<String>     images;
        private LayoutInflater  inflater;
        /**
         * Holds the view of the page instantiated last, and each new page overwrites it.
         */
        private TouchImageView imageView;

        ImagePagerAdapter(List<String> images) {

            this.images = images;
            inflater = getLayoutInflater();
        }

        /**
         * Removes the page view, matching the addView in instantiateItem.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);

        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated with the container for its layout params but not attached, then added to
            // the pager explicitly.
            View imageLayout = inflater.inflate(R.layout.safty_index_item_dialog, view, false);

            imageView = (TouchImageView) imageLayout.findViewById(R.id.image);
            imageLoader.displayImage(images.get(position), imageView, imageOptions);

            ((ViewPager) view).addView(imageLayout);
            // Tapping the image closes viewer dialog 2.
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    removeCustomDialog(2);
                }
            });
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    /**
     * Reloads on every return, e.g. after PublishEvaluate or the patient details page, so the
     * status, panels and comment thread are up to date.
     */
    @Override
    public void onResume() {
        super.onResume();
        mDoWork = DoWork.INIT;
        doWork();
    }
}
