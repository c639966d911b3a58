/*
 * Shows one article's detail screen: its title, counters, author and doctor card, the page itself
 * in a WebView, the users who liked it and a paged comment list. Each user action sets mDoKind and
 * then calls doWork, which starts one HttpItemDownLoad: its onStart returns the server result and
 * its onSuccess updates the views and the shared lists. The content box stays at a fixed computed
 * height until showAllContent expands it; for forum articles that can require login and a points
 * deduction. Likes, comments, replies and deletions edit the local lists directly instead of
 * reloading. onCreate builds everything, and onResume reloads whenever the logged-in user differs
 * from the one last loaded.
 */
package com.syvatix.aphone.baseapp.activity.health;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.activity.common.UMSocialShare;
import com.syvatix.aphone.baseapp.activity.hospital.DoctorDetails;
import com.syvatix.aphone.baseapp.activity.hospital.LightInterrOgation;
import com.syvatix.aphone.baseapp.common.adapter.CommonAdapter;
import com.syvatix.aphone.baseapp.common.adapter.CommonHolder;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.AbScrollView;
import com.syvatix.aphone.baseapp.customview.MyGridView;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.find.Forum;
import com.syvatix.aphone.baseapp.dao.health.Health;
import com.syvatix.aphone.baseapp.model.common.CommentInfo;
import com.syvatix.aphone.baseapp.model.common.LikeUserList;
import com.syvatix.aphone.baseapp.model.common.msgEntity.CommentBag;
import com.syvatix.aphone.baseapp.model.health.ForumInfo;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.util.DensityUtil;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Activity for one article, keyed by the "communityId" and "communityUrl" intent extras; the
 * network work and shared dialogs, image loader and display sizes come from ThreadActivity.
 */
public class HealthDetail extends ThreadActivity {

    // <editor-fold defaultstate="collapsed" desc="成员变量">

    private static final int WEBVIEW_DEFAULT_HEIGHT = 300;

    private ImageButton btnReturn;          // “返回”按钮
    private ImageButton btnMore;            // “更多”按钮
    private TextView txtTitle;              // 文章标题
    private TextView txtCommentCount;
    private TextView txtLikedCount;
    private TextView txtVisitCount;
    private TextView txtAuthor;
    private FrameLayout boxContent;
    private Button btnAll;
    private WebView webView;
    private PopupWindow popMore;                    // 右上角弹出更多功能
    private View boxDoctor;                         // 医生信息
    private ImageView imgAvatar;                    // 医生头像
    private TextView txtName;                       // 医生真实姓名
    private TextView txtHDC;                        // 疾病分类（医生专长科室）
    private TextView txtRank;                       // 医生级别
    private TextView txtHospital;                   // 所属医院
    private TextView txtGoodAt;                     // 擅长
    private TextView txtDisease;                    // 相关疾病分类
    private View boxConnect;
    private TextView txtTime;
    private ImageView btnOperate;
    private View boxOperate;
    private TextView txtLike;
    private View sploperate;
    private TextView txtComment;
    private View boxSquare;                         // 点赞和评论的容器
    private View boxLike;                           // 点赞容器
    private View boxComment;                        // 评论容器
    private MyGridView gvLiked;                          // 点赞列表
    private AbScrollView abScrollView;
    private PullDownView pdvComment;                // 评论下拉刷新组件
    private ScrollOverListView lstComment;          // 评论组件
    private CommonAdapter<CommentInfo> commentAdapter;         // 评论适配器
    /**
     * Page number for the next comment request; it is set to 2 after the first load because that
     * load fetches pageSize * 2 items.
     */
    private int page;
    private int pageSize;
    /**
     * Comments currently shown; commentAdapter reads this same list, so every change is followed
     * by notifyDataSetChanged.
     */
    private List<CommentInfo> comments; // 评论数据
    /**
     * Comments already downloaded but held back, so that the next "load more" can show them at
     * once while it fetches the following page.
     */
    private List<CommentInfo> tmpComments;
    private String communityId;         // 文章ID
    private String creatorName;         // 评论者名字
    /**
     * Id sent as the reply target when posting; an empty string means a plain comment on the
     * article. The delete request also reads its target id from here.
     */
    private String replyCommentId;      // 回复文章或评论ID
    private String commentContent;      // 评论内容
    private Dialog commentDialog;  // 评论文章或评论内容框
    private EditText edtContent;         // 评论输入框
    private ImageButton btnSend;         // 发表评论
    /**
     * Id of the user the data was last loaded for; it starts at -1 so the first onResume always
     * triggers a load.
     */
    private long userId;                // 用户ID
    /**
     * Id of the comment author being replied to; -1 when commenting on the article itself.
     */
    private long creatorId;             // 评论者ID
    private String communityUrl;
    /**
     * True when the server has no further comment pages; passed to the pull-down view to stop auto
     * fetching.
     */
    private boolean isNoMore;
    /**
     * Whether the full article is unlocked; it starts from the server's isBuy and becomes true
     * after a paid read or a share.
     */
    private boolean isBuy;

    private ForumInfo info;
    private CommentInfo selectComment;

    /**
     * Selects which request doWork starts; callers always assign it right before calling doWork.
     */
    private DoKind mDoKind;

    private CommonAdapter<LikeUserList> likeAdapter;     // 点赞人列表适配器
    private List<LikeUserList> likes;                   // 点赞人列表

    private UMSocialService mController;            // 友盟分享sdk
    private int shareType;
    private UMSocialShare externalShare;            // 外部自定义分享框

    private WebViewClient webViewClient;
    /**
     * Callbacks from the custom share box: it opens and closes as custom dialog id 1, and choosing
     * a platform records the type and sends the share request.
     */
    private UMSocialShare.OnExternalShareListener mClickAppShare = new UMSocialShare.OnExternalShareListener() {

        @Override
        public void showShareBox(View dialogView) {
            showDialog(1, dialogView, 160, 0, true, true, false, true);
        }

        @Override
        public void shareAppPlatform(int _shareType) {
            removeCustomDialog(1);
            shareType = _shareType;
            mDoKind = DoKind.share;
            doWork();
        }

        @Override
        public void shareCircle() {
        }
    };

    /**
     * The request kinds doWork can run, one switch branch each.
     */
    private enum DoKind {
        dataLoad,
        commentMore,
        commentAdd,
        commentDelete,
        lookAll,
        like,
        collect,
        share,
    }

    // </editor-fold>

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initShareConfig runs before initData, because initData builds UMSocialShare from
        // mController; initView must also run before setListener, which attaches listeners to the
        // views it finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_detail);
        initShareConfig();
        initView();
        setListener();
        initData();
    }

    private void initView() {
        btnReturn = (ImageButton) findViewById(R.id.hd_btnreturn);
        btnMore = (ImageButton) findViewById(R.id.hd_btnmore);
        txtTitle = (TextView) findViewById(R.id.hd_txttitle);
        txtCommentCount = (TextView) findViewById(R.id.hd_txtcommentcount);
        txtLikedCount = (TextView) findViewById(R.id.hd_txtlikedcount);
        txtVisitCount = (TextView) findViewById(R.id.hd_txtvisitcount);
        txtAuthor = (TextView) findViewById(R.id.hd_txtauthor);
        boxContent = (FrameLayout) findViewById(R.id.hd_boxcontent);
        btnAll = (Button) findViewById(R.id.hd_btnall);
        webView = (WebView) findViewById(R.id.hd_webview);
        boxDoctor = findViewById(R.id.hd_boxdoctor);
        imgAvatar = (ImageView) findViewById(R.id.hd_imgavatar);
        txtName = (TextView) findViewById(R.id.hd_txtname);
        txtHDC = (TextView) findViewById(R.id.hd_txthdcname);
        txtRank = (TextView) findViewById(R.id.hd_txtrank);
        txtHospital = (TextView) findViewById(R.id.hd_txthospital);
        txtGoodAt = (TextView) findViewById(R.id.hd_txtgoodat);
        txtDisease = (TextView) findViewById(R.id.hd_txtdisease);
        boxConnect = findViewById(R.id.hd_boxconnect);
        txtTime = (TextView) findViewById(R.id.hd_txttime);
        btnOperate = (ImageView) findViewById(R.id.hd_btnoperate);
        boxOperate = findViewById(R.id.hd_boxoperate);
        txtLike = (TextView) findViewById(R.id.hd_txtlike);
        sploperate = findViewById(R.id.hd_sploperate);
        txtComment = (TextView) findViewById(R.id.hd_txtcomment);
        boxSquare = findViewById(R.id.hd_boxsquare);
        boxLike = findViewById(R.id.hd_boxlike);
        boxComment = findViewById(R.id.hd_boxcomment);
        gvLiked = (MyGridView) findViewById(R.id.hd_gvliked);
        abScrollView = (AbScrollView) findViewById(R.id.hd_abscrollview);
        pdvComment = (PullDownView) findViewById(R.id.hd_pdvcomment);

        // Comments only grow at the bottom, so pull-to-refresh is off and reaching the end
        // triggers onLoadMore.
        pdvComment.enablePullDown(false);
        pdvComment.enableAutoFetchMore(true, 0);
        lstComment = pdvComment.getListView();
        lstComment.setDivider(null);
        lstComment.setIsMaster();
        // Links the outer scroll view to the comment list so that the two scroll together.
        abScrollView.SetListView(lstComment);
    }

    private void setListener() {
        btnReturn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        btnMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openPopMore(view);
            }
        });

        // Non-forum articles expand immediately. Forum articles need a login; if bought they
        // expand, if free (integral 0.0) they are unlocked without asking, and otherwise the user
        // must confirm the point deduction before the lookAll request runs.
        btnAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (info.classType != ForumInfo.FORUM) {
                    showAllContent();
                } else if (isLogOn()) {
                    if (isBuy) {
                        showAllContent();
                    } else {
                        if (info.integral == 0.0) {
                            mDoKind = DoKind.lookAll;
                            doWork();
                        } else {
                            tipConfirmMessage("阅读全文将扣除您" + info.integral + "个积分", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mDoKind = DoKind.lookAll;
                                    doWork();
                                }
                            });
                        }
                    }
                }
            }
        });

        // Both doctor actions require login and pass the doctor id from the loaded info, so they
        // rely on dataLoad having succeeded.
        boxDoctor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogOn()) {
                    Intent intent = new Intent(context, DoctorDetails.class);
                    intent.putExtra("doctorId", info.doctor.doctorId);
                    startActivity(intent);
                }
            }
        });

        boxConnect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogOn()) {
                    Intent intent = new Intent(context, LightInterrOgation.class);
                    intent.putExtra("doctorId", info.doctor.doctorId);
                    intent.putExtra("doctorName", info.doctor.realName);
                    startActivity(intent);
                }
            }
        });

        // The operate icon and a tap on the scroll area both toggle the like/comment action bar.
        btnOperate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boxOperate.setVisibility(boxOperate.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });

        abScrollView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boxOperate.setVisibility(boxOperate.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });

        // The bar is hidden before the request so it can't be tapped twice while the like is in
        // flight.
        txtLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogOn()) {
                    boxOperate.setVisibility(View.GONE);
                    mDoKind = DoKind.like;
                    doWork();
                }
            }
        });

        // Clears the reply fields so the dialog posts a comment on the article rather than a reply
        // to an earlier selection.
        txtComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogOn()) {
                    boxOperate.setVisibility(View.GONE);
                    creatorName = "";
                    creatorId = -1;
                    replyCommentId = "";
                    showCommentDialog();
                }
            }
        });

        // Only loading more is handled, since pull-down is disabled in initView.
        pdvComment.setOnPullDownListener(new PullDownView.OnPullDownListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                mDoKind = DoKind.commentMore;
                doWork();
            }
        });

        webView.setWebViewClient(webViewClient);
        webView.setHorizontalScrollBarEnabled(false); // 隐藏水平滚动条
        webView.setVerticalScrollBarEnabled(false); // 隐藏垂直滚动条
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Returns to the top whenever the window regains focus, for example after a dialog or
        // another activity closes.
        if (hasFocus) {
            abScrollView.scrollTo(0, 0);
        }
    }

    /**
     * Resets all paging and reply state and creates the lists, adapters and WebView client; the
     * adapters wrap the list objects created here, so later code must clear and refill these
     * lists, never replace them.
     */
    private void initData() {

        // Rebuilds mController, which the UMSocialShare created below takes as an argument.
        initShareConfig();

        communityId = getIntent().getStringExtra("communityId");
        communityUrl=getIntent().getStringExtra("communityUrl");

        page = 0;
        pageSize = 10;
        userId = -1;
        creatorId = -1;
        creatorName = "";
        replyCommentId = "";
        commentContent = "";
        isNoMore = true;
        isBuy = false;
        selectComment = null;

        externalShare = new UMSocialShare(this, mController, mClickAppShare);

        likes = new ArrayList<LikeUserList>();
        comments = new ArrayList<CommentInfo>();
        tmpComments = new ArrayList<CommentInfo>();

        // Each grid cell shows only the avatar of the user who liked the article.
        likeAdapter = new CommonAdapter<LikeUserList>(context, likes, R.layout.find_userdetails_gridview_item) {
            @Override
            public void convert(CommonHolder holder, LikeUserList likeUser) {
                holder.setImageByUrl(R.id.img_show, likeUser.upyunUrl, imageOptions);
            }
        };

        commentAdapter = new CommonAdapter<CommentInfo>(context, comments, R.layout.commentitem) {
            @Override
            public void convert(final CommonHolder holder, final CommentInfo comment) {
                // A creatorId of -1 marks a deleted user. The content text is set to a placeholder
                // and the other fields are cleared.
                if (comment.creatorId == -1) {
                    holder.setImageByUrl(R.id.img_photo, null, imageOptions);
                    holder.setText(R.id.txt_content, "该用户已被删除");
                    holder.setText(R.id.txt_name, "");
                    holder.setText(R.id.txt_time, "");
                    holder.getView(R.id.txt_caina).setVisibility(View.GONE);
                } else {
                    holder.setImageByUrl(R.id.img_photo, comment.upyunUrl, imageOptions);
                    holder.setText(R.id.txt_content, comment.content);
                    holder.setText(R.id.txt_name, comment.creatorRealName);
                    holder.setText(R.id.txt_time, comment.createTime);
                    if (comment.isAdopt) {
                        holder.getView(R.id.txt_caina).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.txt_caina).setVisibility(View.GONE);
                    }
                }
                // Tapping a comment needs a login. showCommentDeleteDialog then offers deletion
                // when the user wrote it, and opens a reply otherwise.
                holder.getConvertView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isLogOn()) {
                            selectComment = comment;
                            showCommentDeleteDialog();
                        }
                    }
                });
            }
        };

        // Shows a spinner while a page loads in the WebView and keeps link navigation inside the
        // same WebView.
        webViewClient = new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // progressDialog is created once and reused; dimAmount 0 leaves the screen behind
                // it undimmed.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("请稍后...");
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(false);
                    Window window = progressDialog.getWindow();
                    android.view.WindowManager.LayoutParams lp = window
                            .getAttributes();
                    lp.dimAmount = 0.0f; // 去背景遮盖
                    window.setAttributes(lp);
                }
                progressDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialog.dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        };
        // setListener runs before the client exists, so attach it here
        webView.setWebViewClient(webViewClient);

        gvLiked.setAdapter(likeAdapter);
        lstComment.setAdapter(commentAdapter);
    }

    private void initShareConfig() {
        // Registers Sina and Tencent Weibo single sign-on handlers on the share service;
        // onActivityResult forwards their results back.
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
        mController.getConfig().setSsoHandler(new TencentWBSsoHandler()); // 设置腾讯微博单点登录
        mController.getConfig().openToast();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first layout, getHeight returns 0 for the measured boxes, so the first call
        // sizes the box to the full displayHeight.
        setWebViewHeight();
        // Reloads only when the logged-in id changed. For example, userId is -1 on first resume,
        // and after logging in from LoginActivity the id changes again, so login-dependent flags
        // such as isBuy and isAddLike are fetched anew.
        if (userId != UserInfo.getUserID()) {
            userId = UserInfo.getUserID();
            mDoKind = DoKind.dataLoad;
            doWork();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /* 使用SSO授权必须添加，下面一段代码 */
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void doWork() {
        switch (mDoKind) {
            case dataLoad:
                // dataLoad starts two independent requests, article detail and first comments;
                // both finish by calling setBoxLikeAndComment and setWebViewHeight, because either
                // may complete first.
                HttpItemDownLoad(new HttpItem.OnDownLoadListener<ForumInfo>() {
                    @Override
                    public void onSuccess(MessageBag<ForumInfo> msgBag) {
                        info = msgBag.item;

                        txtTitle.setText(info.title);
                        txtCommentCount.setText(Integer.toString(info.commentCount));
                        txtLikedCount.setText(Integer.toString(info.likeCount));
                        txtVisitCount.setText(Integer.toString(info.visitCount));
                        txtAuthor.setText(info.author);
                        isBuy = info.isBuy;

                        webView.loadUrl(communityUrl);

                        // The doctor card is filled only when the article names a doctor with an
                        // id.
                        if (info.doctor != null && info.doctor.doctorId != null) {
                            boxDoctor.setVisibility(View.VISIBLE);
                            imageLoader.displayImage(info.doctor.upyunUrl, imgAvatar, getImageAvatarOptions(100));
                            txtName.setText(info.doctor.realName);
                            txtHDC.setText(info.doctor.hdcName);
                            txtRank.setText(info.doctor.doctorRank);
                            txtHospital.setText(info.doctor.hospital);
                            txtGoodAt.setText(info.doctor.goodAt);
                            txtDisease.setText("");
                        }
                        txtTime.setText(info.createTime);
                        // The operate icon appears if liking or commenting is allowed, and the
                        // separator between the two actions only if both are.
                        btnOperate.setVisibility(info.isAddLike || info.isAddComment ? View.VISIBLE : View.GONE);
                        sploperate.setVisibility(info.isAddLike && info.isAddComment ? View.VISIBLE : View.GONE);
                        txtLike.setVisibility(info.isAddLike ? View.VISIBLE : View.GONE);
                        txtComment.setVisibility(info.isAddComment ? View.VISIBLE : View.GONE);
                        likes.clear();
                        likes.addAll(info.likeUserList);
                        likeAdapter.notifyDataSetChanged();
                        setBoxLikeAndComment();
                        setWebViewHeight();
                    }

                    @Override
                    public MessageBag<ForumInfo> onStart() {
                        return Health.getInstance().getForumsDetailById(communityId);
                    }
                });

                HttpItemDownLoad(new HttpItem.OnDownLoadListener<CommentInfo>() {
                    @Override
                    public void onSuccess(MessageBag<CommentInfo> msgBag) { // 文章评论信息
                        // The first request asked for pageSize * 2 items, so the next page to
                        // fetch is 2. Example: 15 comments arrive, so 10 are shown, 5 wait in
                        // tmpComments and isNoMore is false; if 10 or fewer arrive, all are shown
                        // and isNoMore is true.
                        page = 2;
                        comments.clear();
                        tmpComments.clear();
                        if (msgBag.list.size() > pageSize) {
                            int i = 0;
                            for (i = 0; i < pageSize; i++) {
                                comments.add(msgBag.list.get(i));
                            }
                            for (i = pageSize; i < msgBag.list.size(); i++) {
                                tmpComments.add(msgBag.list.get(i));
                            }
                            isNoMore = false;
                        } else {
                            comments.addAll(msgBag.list);
                            isNoMore = true;
                        }
                        commentAdapter.notifyDataSetChanged();
                        pdvComment.notifyDidDataLoad(isNoMore);
                        setBoxLikeAndComment();
                        setWebViewHeight();
                    }

                    @Override
                    public MessageBag<CommentInfo> onStart() {
                        // Requests two pages' worth at once so that one page can be held back in
                        // tmpComments.
                        return Forum.getInstance().getCommentList(communityId, 0, pageSize * 2);
                    }
                });
                break;
            case commentMore:
                HttpItemDownLoad(new HttpItem.OnDownLoadListener<CommentInfo>() {
                    @Override
                    public void onSuccess(MessageBag<CommentInfo> msgBag) {
                        // Each load more first shows the held-back comments, then holds back the
                        // newly fetched page. Example: with 5 buffered, page 2 is requested, the 5
                        // are appended, up to 10 new ones are buffered and page becomes 3; an
                        // empty response ends paging, with the buffer already shown.
                        page += 1;
                        if (tmpComments.size() > 0) {
                            comments.addAll(tmpComments);
                            tmpComments.clear();
                        }
                        if (msgBag.list.size() > 0) {
                            tmpComments.addAll(msgBag.list);
                            isNoMore = false;
                        } else {
                            isNoMore = true;
                        }
                        commentAdapter.notifyDataSetChanged();
                        pdvComment.notifyDidLoadMore(isNoMore);
                    }

                    @Override
                    public MessageBag<CommentInfo> onStart() {
                        return Forum.getInstance().getCommentList(communityId, page, pageSize);
                    }
                });
                break;
            case commentAdd:
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {
                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        toastMessage("发表成功");
                        boxSquare.setVisibility(View.VISIBLE);
                        boxComment.setVisibility(View.VISIBLE);
                        edtContent.setText("");
                        // A reply is shown locally with the same "回复@name:" prefix, so it reads
                        // like a reply without a reload.
                        if (!replyCommentId.equals("")) {
                            commentContent = "回复@" + creatorName + ":" + commentContent;
                        }
                        // The create response is a CommentBag; its id, time and avatar build the
                        // new CommentInfo, which is appended at the end of the list.
                        CommentBag bag = (CommentBag) msgBag;
                        try {
                            CommentInfo info = new CommentInfo(bag.Id, userId, UserInfo.getRealName(), commentContent, bag.createTime, false, bag.upyunUrl);
                            comments.add(info);
                            commentAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public MessageBag onStart() {
                        return Forum.getInstance().create(communityId, commentContent, replyCommentId, creatorId);
                    }
                });
                break;
            case commentDelete:
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {
                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        // selectComment identifies the row to remove locally; the server deletion
                        // used replyCommentId, set from the same comment just before.
                        if (selectComment != null) {
                            toastMessage("删除评论成功");
                            comments.remove(selectComment);
                            selectComment = null;
                            commentAdapter.notifyDataSetChanged();
                            setBoxLikeAndComment();
                        }
                    }

                    @Override
                    public MessageBag onStart() {
                        return Forum.getInstance().delete(replyCommentId);
                    }
                });
                break;
            case lookAll:
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {
                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        // A successful paid-read request unlocks the article and expands the
                        // content at once.
                        isBuy = true;
                        showAllContent();
                    }

                    @Override
                    public MessageBag onStart() {
                        return Health.getInstance().lookAllContent(communityId);
                    }
                });
                break;
            case share:
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {
                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        isBuy = true;
                        showAllContent();
                    }

                    @Override
                    public MessageBag onStart() {
                        return Health.getInstance().ForumarticleRShare(communityId);
                    }
                });
                break;
            case like:
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {
                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        toastMessage("点赞成功");
                        sploperate.setVisibility(View.GONE);
                        txtLike.setVisibility(View.GONE);
                        boxSquare.setVisibility(View.VISIBLE);
                        boxLike.setVisibility(View.VISIBLE);
                        LikeUserList likeUser = new LikeUserList();
                        likeUser.id = UserInfo.getUserID();
                        likeUser.name = UserInfo.getRealName();
                        likeUser.upyunUrl = UserInfo.getAvatar();
                        likes.add(likeUser);
                        likeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public MessageBag onStart() {
                        return Forum.getInstance().likeAdd(communityId);
                    }
                });
                break;
            case collect:
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {
                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        // Only a toast is shown; no view state tracks whether the article is
                        // collected.
                        toastMessage("收藏成功!");
                    }

                    @Override
                    public MessageBag onStart() {
                        return Forum.getInstance().FocusHealthCollect(communityId, 2);
                    }
                });
                break;
        }
    }

    // <editor-fold defaultstate="collapsed" desc="自定义方法">

    /**
     * 未登录时跳转到APP登录页面
     */
    private boolean isLogOn() {
        // A user id of 0 means nobody is logged in; the login screen opens and the caller's action
        // is skipped.
        if (UserInfo.getUserID() == 0) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
            return false;
        }
        return true;
    }

    private void showAllContent() {
        btnAll.setVisibility(View.GONE);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the content box grows to fit the whole
        // page and the "read all" button disappears.
        boxContent.getLayoutParams().height = -2;
    }

    /**
     * 展开收缩右上角的更多功能
     */
    private void openPopMore(View v) {
        // The popup is built once and reused; its background and outside-touch settings let a tap
        // outside close it.
        if (popMore == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.health_details_dialog_more, null);
            TextView txtCollect = (TextView) view.findViewById(R.id.hddm_txtcollect);
            TextView txtShare = (TextView) view.findViewById(R.id.hddm_txtshare);
            popMore = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popMore.setBackgroundDrawable(new BitmapDrawable()); // 设置背景
            popMore.setOutsideTouchable(true); // 设置popmwindow外部可点击
            popMore.setWidth(displayWidth / 3); // 设置弹出窗体的宽
            popMore.setFocusable(true); // 获取焦点

            txtCollect.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isLogOn()) {
                        popMore.dismiss();
                        mDoKind = DoKind.collect;
                        doWork();
                    }
                }
            });

            txtShare.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLogOn()) {
                        // Sharing is blocked while a paid article (nonzero integral) is still
                        // locked; free or unlocked articles share with the first image, or an
                        // empty string when there is none.
                        if (!isBuy && info.integral != 0.0) {
                            tipMessage("该文章需要阅读后才能分享!");
                        } else {
                            String s = info.upyunUrlList.size() == 0 ? "" : info.upyunUrlList.get(0).upyunUrl;
                            externalShare.showExternalShare(info.title, info.content, s, info.shareUrl);
                        }
                    }
                }
            });
        }
        popMore.showAsDropDown(v);
    }

    /**
     * 发表文章评论或回复评论
     */
    private void showCommentDialog() {
        // The dialog and its views are created once; the send listener and text watcher are
        // attached on every call.
        if (commentDialog == null) {

            LayoutInflater mInflater = LayoutInflater.from(context);
            View dialogView = mInflater.inflate(R.layout.details_addmemment_dialog, null);

            commentDialog = new Dialog(this, R.style.Dialog_Comment);
            setCommentLayoutParams(commentDialog, Gravity.BOTTOM);
            commentDialog.setContentView(dialogView, new LinearLayout.LayoutParams(displayWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            btnSend = (ImageButton) dialogView.findViewById(R.id.btn_send);
            edtContent = (EditText) dialogView.findViewById(R.id.edt_comment);
        }

        btnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty input only disables the button; the watcher below turns it back on once
                // the text holds a non-blank character.
                if (edtContent.getText().toString().equals("")) {
                    btnSend.setClickable(false);
                } else {
                    commentContent = edtContent.getText().toString();
                    commentDialog.dismiss();
                    mDoKind = DoKind.commentAdd;
                    doWork();
                }
            }
        });

        edtContent.addTextChangedListener(new TextWatcher() {

            @SuppressLint("ResourceAsColor")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edtContent.getText().toString().trim().length() > 0) {
                    btnSend.setClickable(true);
                } else {
                    btnSend.setClickable(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // For a reply, the hint shows "@" followed by the author's name; for a plain comment it is
        // blank.
        if (!creatorName.equals("")) {
            edtContent.setHint("@" + creatorName);
        } else {
            edtContent.setHint("");
        }

        commentDialog.show();
    }

    /**
     * 删除评论或回复评论
     */
    private void showCommentDeleteDialog() {
        // Only the delete row of the shared comment dialog is kept; the adopt and reply rows and
        // their dividers are hidden.
        LayoutInflater mInflater = LayoutInflater.from(context);
        View dialogView = mInflater.inflate(R.layout.find_details_diologcomment, null);

        dialogView.findViewById(R.id.txt_adopt).setVisibility(View.GONE);
        dialogView.findViewById(R.id.view_1).setVisibility(View.GONE);
        dialogView.findViewById(R.id.txt_reply).setVisibility(View.GONE);
        dialogView.findViewById(R.id.view_2).setVisibility(View.GONE);

        TextView txtDelects = (TextView) dialogView.findViewById(R.id.txt_delects);
        // The current user's own comment opens the delete dialog (custom dialog id 2); anyone
        // else's comment starts a reply, so replyCommentId and creatorId point at that comment and
        // its author.
        if (userId == selectComment.creatorId) {
            showDialog(2, dialogView, 45, 40, true, true, false, true);
            txtDelects.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    replyCommentId = selectComment.id;
                    removeCustomDialog(2);
                    mDoKind = DoKind.commentDelete;
                    doWork();
                }
            });
        } else {
            creatorName = selectComment.creatorRealName;
            creatorId = selectComment.creatorId;
            replyCommentId = selectComment.id;
            showCommentDialog();
        }
    }

    /**
     * 点赞列表或评论列表为空时隐藏对应容器，两者都为空时隐藏整个点赞、评论界面
     */
    private void setBoxLikeAndComment() {
        // Example: with 3 likes and no comments, the like box shows, the comment box hides and the
        // outer box stays visible; with both lists empty, all three hide.
        boxLike.setVisibility(likes.size() == 0 ? View.GONE : View.VISIBLE);
        boxComment.setVisibility(comments.size() == 0 ? View.GONE : View.VISIBLE);
        boxSquare.setVisibility(likes.size() + comments.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 动态设置WebView的高度
     */
    private void setWebViewHeight() {
        // Fits the content box to the screen space left after the header, title and footer.
        // Example: displayHeight 1280, with heights 96, 200 and 120, gives 864; anything below 300
        // is raised to 300.
        int hHeader = findViewById(R.id.hd_boxheader).getHeight();                   // 界面头部高度
        int hTitle = findViewById(R.id.hd_boxtitle).getHeight();                     // 界面标题高度
        int hFooter = findViewById(R.id.hd_boxfooter).getHeight();                   // 界面底部高度
        int hWebView = displayHeight - hHeader - hTitle - hFooter;  // WebView的高度

        // Only the height field of the existing params is changed, which also replaces any
        // WRAP_CONTENT that showAllContent set earlier.
        ViewGroup.LayoutParams layoutParams = boxContent.getLayoutParams();
        layoutParams.height = hWebView < WEBVIEW_DEFAULT_HEIGHT ? WEBVIEW_DEFAULT_HEIGHT : hWebView;
    }

    /**
     * 设置 评论dialog 的布局
     */
    private void setCommentLayoutParams(Dialog dialog, int gravity) {
        // requestWindowFeature must run before setContentView, which is why showCommentDialog
        // calls this first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(gravity);
        lp.width = displayWidth;
        // The dialog is fixed at 100dp, converted to pixels, and spans the full display width at
        // the requested gravity.
        lp.height = DensityUtil.dip2px(100);
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.setAttributes(lp);
        // Opens the soft keyboard as soon as the dialog appears, so the user can type right away.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setWindowAnimations(R.style.Dialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
    }

    // </editor-fold>
}
