/*
 * Shows a single forum post, loaded by the communityId intent extra, with its author photo, text,
 * image grid, liker avatars and a paged comment list. It lets a signed-in user like, comment,
 * reply, adopt an answer, delete, collect and share the post. Every server action goes through
 * doWork, which switches on the mDoWork field set just before each call and queues an
 * HttpItemDownLoad. That item's onStart returns the MessageBag of a Forum request, and its
 * onSuccess updates views and lists. Comments are paged with a look-ahead buffer: commentInfoList
 * is what the adapter shows, and commentInfoListTemp holds the next batch already fetched. Most
 * handlers read communityForumDetail, which only the INIT detail response sets.
 */
package com.syvatix.aphone.baseapp.activity.find;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.LoginActivity;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.customview.AbScrollView;
import com.syvatix.aphone.baseapp.customview.MyGridView;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.customview.TouchImageView;
import com.syvatix.aphone.baseapp.dao.find.Forum;
import com.syvatix.aphone.baseapp.model.common.CommentInfo;
import com.syvatix.aphone.baseapp.model.common.LikeUserList;
import com.syvatix.aphone.baseapp.model.common.UpyunUrlList;
import com.syvatix.aphone.baseapp.model.common.msgEntity.CommentBag;
import com.syvatix.aphone.baseapp.model.find.CommunityForumDetail;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.aphone.baseapp.util.DensityUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布帖子详细信息
 */
public class UserDetails extends ThreadActivity {

    private ImageView imgPhoto;
    private TextView txtName;
    private TextView txtTitle;
    private TextView txtContent;
    /**
     * True while boxCommenthide is visible. imgComment toggles it, and liking, starting a comment
     * or tapping boxShowandhide hides the box and sets it back to false.
     */
    private boolean boxIsHide = false;//判断评论点赞框是否隐藏
    private LinearLayout boxCommenthide;
    private ImageView imgComment;
    private PullDownView pullDownView;
    private ScrollOverListView listview;
    private CommentAdapter commentAdapter;
    private GridViewApter gridViewApter;
    private GoodGridViewApter goodGridViewApter;
    private MyGridView imgGridView;
    private MyGridView photoGridView;
    private ImageView imgGoodhide;//点赞图标线条
    private LinearLayout boxGoodhide;//点赞点赞图标
    private LinearLayout boxHide;//点赞图标线条
    /**
     * Comments currently shown. CommentAdapter keeps this same list object, so changes made here
     * followed by notifyDataSetChanged are what update the list view.
     */
    private List<CommentInfo> commentInfoList;
    /**
     * Comments already fetched but not yet shown. Each MORECOMMENT success moves them into
     * commentInfoList and refills this buffer with the page just returned.
     */
    private List<CommentInfo> commentInfoListTemp;
    /**
     * Author photo URL from the intent extras, loaded into imgPhoto once the detail response
     * arrives.
     */
    private String photoUrl;
    /**
     * Post id from the intent extras. Every request except comment delete and adopt is keyed by
     * it.
     */
    private String communityId;
    private TextView txtTilteTime;
    private TextView txtGood;
    private TextView txtCommente;
    private AbScrollView abScrollView;
    /**
     * Chooses which branch doWork runs. Callers assign it right before each doWork call, and
     * success handlers that chain a reload set it to INIT again.
     */
    private DoWork mDoWork;
    /**
     * Passed to pullDownView after each load. True when the last response left no further comments
     * to buffer or show.
     */
    private boolean isNoMore = false;
    /**
     * One constant per server action that doWork can start.
     */
    private enum DoWork {
        INIT, AMENNOUT, DELEAT, MORECOMMENT, GOOD, SHARE, CAILA, DELEATS, COLLECT
    }
    /**
     * Post detail from the INIT response. It is null until that response arrives, yet the comment
     * tap menu, the more popup, the image dialog and all share builders read it.
     */
    private CommunityForumDetail communityForumDetail;
    private View viewHide;
    private TextView txtDelect;//删除
    private ImageButton imgMore;
    private LinearLayout boxShowandhide;// 帖子界面隐藏按钮
    private PopupWindow popWindow;
    private RelativeLayout boxCollection;//收藏布局
    private RelativeLayout boxShare;//分享布局
    private View view_1;
    private LinearLayout txwb;
    private LinearLayout wxhy;
    private LinearLayout wxqz;
    private LinearLayout qqhy;
    private LinearLayout qqZone;
    private LinearLayout sina;
    /**
     * Share controller used by the share content builders, by AppPlatform for posting and by
     * onActivityResult for sign-on callbacks.
     */
    final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

    /**
     * Page index sent with comment requests, counted in pageSize units once paging starts. INIT
     * asks with page 0 for firstPageSize (20) comments and then sets it to 2, since those 20 equal
     * two pages of pageSize (10). Each load-more success adds one.
     */
    private int page = 0;
    private int pageSize = 10;
    private int firstPageSize = 20;

    /**
     * Signed-in user id, read in initView; UserInfo gives 0 when nobody is signed in. onResume
     * compares it with the current id to detect a login change.
     */
    private long userId = -1;
    /**
     * Reply target for the next comment: the name, creator id and comment id of the comment being
     * answered. Empty strings and -1 mean a top-level comment. showCommentDialog uses the name for
     * the hint and AMENNOUT sends the ids.
     */
    private String creatorRealName = "";
    private long creatorID = -1;
    private String replyCommentId="";
    /**
     * Text appended locally after a successful post, including the reply prefix when replying.
     */
    private String newCommentContent="";
    /**
     * Raw text taken from edtComment when send is pressed; it is what the AMENNOUT request sends.
     */
    private String txtComment="";
    /**
     * Built on the first showCommentDialog call and reused afterwards, together with edtComment
     * and btnSend.
     */
    private Dialog mCommentDialog;
    private EditText edtComment;
    private ImageButton btnSend;
    private boolean isComment;
    /**
     * Index of the comment picked for adopt or delete. The matching onSuccess removes or moves the
     * entry at this index.
     */
    private int cl_postion;

    private ViewPager viewPager;// 显示大图

    private ArrayList<View> pageViews;

    private ImageView imageView;

    /**
     * Indicator dots of the image dialog, one per image, recoloured by GuidePageChangeListener.
     */
    private ImageView[] imageViews;

    private ViewGroup group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.userpostdetail);

        // The image loader is set up before initView because initView starts the INIT requests,
        // whose success handler loads images.
        createImageLoaderInstance(true);

        initView();
        // Must come after initView, since it attaches listeners to listview, which initView takes
        // from pullDownView.
        setListener();
    }

    /**
     * Finds the views, reads the intent extras, wires the comment adapter to commentInfoList and
     * finally starts the INIT load.
     */
    private void initView() {
        imgPhoto = (ImageView) findViewById(R.id.img_photo);
        txtName = (TextView) findViewById(R.id.txt_name);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtContent = (TextView) findViewById(R.id.txt_content);
        boxCommenthide = (LinearLayout) findViewById(R.id.box_commenthide);
        imgGridView = (MyGridView) findViewById(R.id.imggridview);
        photoGridView = (MyGridView) findViewById(R.id.gridview);

        imgComment = (ImageView) findViewById(R.id.img_comment);
        pullDownView = (PullDownView) findViewById(R.id.listview);
        photoUrl = getIntent().getStringExtra("photoUrl");
        txtTilteTime = (TextView) findViewById(R.id.txt_time);
        communityId = getIntent().getStringExtra("communityId");
        txtGood = (TextView) findViewById(R.id.txt_good);
        txtCommente = (TextView) findViewById(R.id.txt_commente);
        abScrollView = (AbScrollView) findViewById(R.id.abScrollView);
        viewHide = (View) findViewById(R.id.view_hide);
        txtDelect = (TextView) findViewById(R.id.txt_delect);
        imgMore = (ImageButton) findViewById(R.id.img_more);
        boxShowandhide = (LinearLayout) findViewById(R.id.box_showandhide);

        commentInfoList = new ArrayList<CommentInfo>();
        commentInfoListTemp = new ArrayList<CommentInfo>();
        imgGoodhide = (ImageView) findViewById(R.id.img_goodhide);
        boxGoodhide = (LinearLayout) findViewById(R.id.box_goodhide);
        boxHide = (LinearLayout) findViewById(R.id.box_hide);

        userId = UserInfo.getUserID();

        // Pull-to-refresh is off and auto fetch-more is on. Reaching the end of the list fires
        // onLoadMore, which runs MORECOMMENT.
        pullDownView.enablePullDown(false);
        pullDownView.enableAutoFetchMore(true, 0);
        listview = pullDownView.getListView();
        commentAdapter = new CommentAdapter(this, commentInfoList);
        listview.setAdapter(commentAdapter);

        listview.setDivider(null);//去除listView分割线
        listview.setIsMaster();
        abScrollView.SetListView(listview);

        // The request queue must be set before doWork. doWork runs last so that the lists and
        // adapter its success handlers fill already exist.
        mHttpQueue = HttpQueue.getInstance();
        mDoWork = DoWork.INIT;
        doWork();
    }

    /**
     * Wires all taps. Most actions set mDoWork and call doWork, and several first send signed-out
     * users (id 0) to LoginActivity.
     */
    private void setListener() {

        findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        //监听Listview是否在顶部和地步
        pullDownView.setOnPullDownListener(new PullDownView.OnPullDownListener() {
            // Left empty because pull-down is disabled in initView.
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadMore() {
                mDoWork = DoWork.MORECOMMENT;
                doWork();
            }
        });

        //点击评论
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // User id 0 means signed out, so the tap opens the login screen instead of the
                // comment menu.
                if (UserInfo.getUserID() == 0) {
                    Intent intent = new Intent(UserDetails.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    LayoutInflater mInflater = LayoutInflater.from(UserDetails.this);
                    View dialogView = mInflater.inflate(R.layout.find_details_diologcomment, null);
                    final TextView txtAdopt = (TextView) dialogView.findViewById(R.id.txt_adopt);
                    final TextView txtReply = (TextView) dialogView.findViewById(R.id.txt_reply);
                    final TextView txtDelects = (TextView) dialogView.findViewById(R.id.txt_delects);//删除
                    final View view1 = dialogView.findViewById(R.id.view_1);
                    final View view2 = dialogView.findViewById(R.id.view_2);
                    // On one's own comment the menu offers only delete, shown as dialog id 2.
                    if (userId == commentInfoList.get(position).creatorId) {
                        showDialog(2, dialogView, 45, 40, true, true, false, true);
                        txtReply.setVisibility(View.GONE);
                        view2.setVisibility(View.GONE);
                        view1.setVisibility(View.GONE);
                        txtAdopt.setVisibility(View.GONE);
                        txtDelects.setVisibility(View.VISIBLE);
                    } else {
                        //判断是否已经采纳了过来的
                        if (communityForumDetail.isAccept) {
                            txtAdopt.setVisibility(View.GONE);
                            view1.setVisibility(View.GONE);
                            creatorID = commentInfoList.get(position).creatorId;
                            creatorRealName = commentInfoList.get(position).creatorRealName;
                            replyCommentId = commentInfoList.get(position).id;
                            isComment = true;
                            showCommentDialog();

                        } else {
                            txtDelects.setVisibility(View.GONE);
                            txtReply.setVisibility(View.VISIBLE);
                            view2.setVisibility(View.GONE);
                            // Only the post author gets a menu with adopt and reply, and only when
                            // the post carries integral above 0 and has status 1. Everyone else
                            // goes straight to replying.
                            if (userId == communityForumDetail.userId) { // 如果是楼主  
                                if (communityForumDetail.integral > 0 && communityForumDetail.status == 1) { //如果楼主发布是否有积分
                                    txtAdopt.setVisibility(View.VISIBLE);
                                    view1.setVisibility(View.VISIBLE);
                                    showDialog(2, dialogView, 90, 40, true, true, false, true);
                                } else {
                                    txtAdopt.setVisibility(View.GONE);
                                    view1.setVisibility(View.GONE);
                                    creatorID = commentInfoList.get(position).creatorId;
                                    creatorRealName = commentInfoList.get(position).creatorRealName;
                                    replyCommentId = commentInfoList.get(position).id;
                                    isComment = true;
                                    showCommentDialog();
                                }

                            } else {
                                txtAdopt.setVisibility(View.GONE);
                                view1.setVisibility(View.GONE);
                                creatorID = commentInfoList.get(position).creatorId;
                                creatorRealName = commentInfoList.get(position).creatorRealName;
                                replyCommentId = commentInfoList.get(position).id;
                                isComment = true;
                                showCommentDialog();
                            }
                        }
                    }
                    //采纳
                    txtAdopt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeCustomDialog(2);
                            // replyCommentId tells CAILA which comment to adopt, and cl_postion
                            // tells its onSuccess which entry to mark and move.
                            replyCommentId = commentInfoList.get(position).id;
                            cl_postion = position;
                            mDoWork = DoWork.CAILA;
                            doWork();
                        }
                    });
                    // 回复
                    txtReply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The reply target fields must be set before showCommentDialog, which
                            // reads creatorRealName for the hint.
                            creatorID = commentInfoList.get(position).creatorId;
                            creatorRealName = commentInfoList.get(position).creatorRealName;
                            replyCommentId = commentInfoList.get(position).id;
                            isComment = true;
                            removeCustomDialog(2);
                            showCommentDialog();

                        }
                    });

                    // 删除
                    txtDelects.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // DELEAT sends replyCommentId and, on success, removes the entry at
                            // cl_postion.
                            replyCommentId = commentInfoList.get(position).id;
                            cl_postion = position;
                            removeCustomDialog(2);
                            mDoWork = DoWork.DELEAT;
                            doWork();

                        }
                    });

                }
            }
        });

        //删除
        txtDelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deleting the post asks for confirmation first; cancelling only closes the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(UserDetails.this);
                builder.setTitle("提示");
                builder.setMessage("确认要删除?")
                    .setCancelable(false)
                    .setPositiveButton("确认",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    // The activity is finished before DELEATS is queued. The
                                    // DELEATS success handler then shows its toast and calls
                                    // back().
                                    finish();
                                    mDoWork = DoWork.DELEATS;
                                    doWork();
                                }
                            })
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                builder.show();
            }
        });
        //点赞
        txtGood.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the action box and runs GOOD, whose success reloads the whole page.
                boxIsHide = false;
                boxCommenthide.setVisibility(View.GONE);
                mDoWork = DoWork.GOOD;
                doWork();
            }
        });

        txtCommente.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boxIsHide = false;
                boxCommenthide.setVisibility(View.GONE);
                // A top-level comment: the reply fields are cleared, so the hint is empty, the
                // posted text gets no "回复@" prefix and no reply user is sent.
                creatorRealName = "";
                replyCommentId = "";
                creatorID = -1;
                isComment = false;
                showCommentDialog();
            }
        });

        //显示更多菜单
        imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more menu is only available to signed-in users.
                if (UserInfo.getUserID() == 0) {
                    Intent intent = new Intent(UserDetails.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    boxSortPopupWindow(v);
                }
            }
        });

        //显示评论点赞图形
        imgComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfo.getUserID() == 0) {
                    Intent intent = new Intent(UserDetails.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Toggles the comment/like action box and keeps boxIsHide in step with its
                    // visibility.
                    if (!boxIsHide) {
                        boxCommenthide.setVisibility(View.VISIBLE);
                        boxIsHide = true;
                    } else {
                        boxIsHide = false;
                        boxCommenthide.setVisibility(View.GONE);
                    }
                }
            }
        });

        //隐藏点击图形的图形
        boxShowandhide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boxIsHide = false;
                boxCommenthide.setVisibility(View.GONE);
            }
        });


        // Tapping a post image opens the full-screen pager at that image.
        imgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                dialogPicture(position);
            }
        });
    }

    /**
     * Each case queues one HttpItemDownLoad, and INIT queues two. onStart returns the MessageBag
     * of a Forum call and onSuccess applies it to lists and views. The GOOD success handler, and
     * the AMENNOUT one when no comments are listed, set mDoWork to INIT and call doWork again,
     * reloading everything from page 0.
     */
    @Override
    public void doWork() {
        switch (mDoWork) {
            case INIT:
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        // Stored for every later handler, including the comment-list handler
                        // below.
                        communityForumDetail = ((CommunityForumDetail) msgBag.item);
                        // The author photo comes from the intent's photoUrl, not from the detail
                        // response.
                        imageLoader.displayImage(photoUrl, imgPhoto, imageOptions);
                        txtName.setText(communityForumDetail.author);
                        txtTitle.setText(communityForumDetail.title);
                        txtContent.setText(communityForumDetail.content);
                        txtTilteTime.setText(communityForumDetail.createTime);
                        //判断是否是楼主
                        if (userId == communityForumDetail.userId) {
                            if (communityForumDetail.status == 1) {
                                txtDelect.setVisibility(View.GONE);
                            } else {
                                txtDelect.setVisibility(View.VISIBLE);
                            }
                        } else {
                            txtDelect.setVisibility(View.GONE);
                        }
                        //判断该论坛是否已经点赞	
                        if (!communityForumDetail.isAddLike) {
                            txtGood.setVisibility(View.GONE);
                            viewHide.setVisibility(View.GONE);
                        }
                        //判断是是否存在图片
                        if (communityForumDetail.upyunUrlList.size() != 0) {
                            gridViewApter = new GridViewApter(context, communityForumDetail.upyunUrlList);
                            imgGridView.setAdapter(gridViewApter);
                            gridViewApter.notifyDataSetChanged();
                            imgGridView.setVisibility(View.VISIBLE);
                        } else {
                            imgGridView.setVisibility(View.GONE);
                        }
                        // Liker avatars appear only when likeUserList is not empty.
                        if (communityForumDetail.likeUserList.size() != 0) {
                            goodGridViewApter = new GoodGridViewApter(context, communityForumDetail.likeUserList);
                            photoGridView.setAdapter(goodGridViewApter);
                            goodGridViewApter.notifyDataSetChanged();
                            boxGoodhide.setVisibility(View.VISIBLE);
                        } else {
                            boxGoodhide.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public MessageBag onStart() {

                        return new Forum().communityForumDetail(communityId);
                    }
                });

                /** 获取论坛评论列表 */
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        // Reads communityForumDetail, so this handler needs the detail response
                        // above to have arrived first. With no likes and no comments, the whole
                        // likes/comments section is hidden.
                        if (communityForumDetail.likeUserList.size() == 0 && msgBag.list.size() == 0) {
                            boxGoodhide.setVisibility(View.GONE);
                            boxHide.setVisibility(View.GONE);
                            imgGoodhide.setVisibility(View.GONE);
                        } else {
                            imgGoodhide.setVisibility(View.VISIBLE);
                            if (msgBag.list.size() == 0) {
                                boxHide.setVisibility(View.GONE);
                            } else {
                                boxHide.setVisibility(View.VISIBLE);
                                page = 2;
                                // Both lists are cleared because INIT also reruns after a like,
                                // after a first comment and after a login change.
                                commentInfoList.clear();
                                commentInfoListTemp.clear();
                                if (msgBag.list.size() == 0) {
                                    pullDownView.setVisibility(View.GONE);
                                } else if (msgBag.list.size() > pageSize) {
                                    for (int i = 0; i < pageSize; i++) {
                                        commentInfoList.add((CommentInfo) msgBag.list.get(i));
                                    }
                                    // Buffers the items from pageSize up to firstPageSize, which
                                    // is at most 10, since the request asked for 20.
                                    for (int i = pageSize; i < Math.min(msgBag.list.size(),firstPageSize); i++) {
                                        commentInfoListTemp.add((CommentInfo) msgBag.list.get(i));
                                    }
                                    isNoMore = false;
                                } else {
                                    commentInfoList.addAll(msgBag.list);
                                    isNoMore = true;
                                }
                                commentAdapter.notifyDataSetChanged();
                                // Tells pullDownView that the first load finished and whether more
                                // can be fetched.
                                pullDownView.notifyDidDataLoad(isNoMore);
                            }
                        }

                    }

                    @Override
                    public MessageBag onStart() {
                        return new Forum().getCommentList(communityId,page,firstPageSize);
                    }
                });
                break;
            // Posts the comment or reply. On success the edit box is cleared and the comments
            // section made visible.
            case AMENNOUT:
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        toastMessage("发表成功");
                        imgGoodhide.setVisibility(View.VISIBLE);
                        pullDownView.setVisibility(View.VISIBLE);
                        boxHide.setVisibility(View.VISIBLE);
                        imgGoodhide.setVisibility(View.VISIBLE);
                        edtComment.setText(""); //清空EditText
                        //判断评论列表是否有数据
                        if (commentInfoList.size() != 0) {
                            //判断是否是回复
                            if (!replyCommentId.equals("")) {
                                // Example: replying to a comment whose creatorRealName is A with
                                // the text ok shows 回复@A:ok, while a top-level comment shows just
                                // ok.
                                newCommentContent = "回复@" + creatorRealName + ":" + txtComment;
                            } else {
                                newCommentContent = txtComment;
                            }
                            // The response is cast to CommentBag. Any exception here is printed,
                            // and the comment is then not added to the list.
                            try {
                                CommentInfo info = new CommentInfo(((CommentBag) msgBag).Id,
                                        userId, UserInfo.getRealName(), newCommentContent,
                                        ((CommentBag) msgBag).createTime, false, ((CommentBag) msgBag).upyunUrl);
                                commentInfoList.add(info);
                                commentAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            page = 0;
                            mDoWork = DoWork.INIT;
                            doWork();
                        }

                    }

                    @Override
                    public MessageBag onStart() {
                        // isComment is cleared as the request starts. For a top-level comment,
                        // replyCommentId "" and creatorID -1 are sent.
                        isComment = false;

                        return new Forum().create(communityId, txtComment, replyCommentId, creatorID);
                    }
                });
                break;
            // On success the entry at cl_postion is removed. When that was the last comment, the
            // list and its box are hidden; if the post also has no likes, the separator is hidden
            // and page is reset to 0.
            case DELEAT://删除评论
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        toastMessage("删除评论成功");
                        commentInfoList.remove(cl_postion);
                        commentAdapter.notifyDataSetChanged();
                        listview.setSelection(1);
                        if (commentInfoList.size() == 0) {
                            pullDownView.setVisibility(View.GONE);
                            boxHide.setVisibility(View.GONE);
                            if (communityForumDetail.likeUserList.size() == 0) {
                                imgGoodhide.setVisibility(View.GONE);
                                page = 0;
                            }
                        }
                    }

                    @Override
                    public MessageBag onStart() {

                        return new Forum().delete(replyCommentId);
                    }
                });
                break;
            // Load-more trace after an INIT of 20: 10 shown, 10 buffered, page 2. This request
            // asks for page 2 with size 10. On success page becomes 3, the 10 buffered move into
            // the list (20 shown) and the new batch is buffered. An empty batch sets isNoMore, so
            // the shown list trails the fetched data by one batch.
            case MORECOMMENT:
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        page = page + 1;
                        if (commentInfoListTemp.size() > 0) {
                            commentInfoList.addAll(commentInfoListTemp);
                            commentInfoListTemp.clear();
                        }
                        if (msgBag.list.size() > 0) {   
                            commentInfoListTemp.addAll(msgBag.list);
                            isNoMore = false;
                        } else {
                            isNoMore = true;
                        }
                        commentAdapter.notifyDataSetChanged();
                        pullDownView.notifyDidLoadMore(isNoMore);
                    }

                    @Override
                    public MessageBag onStart() {

                        return new Forum().getCommentList(communityId, page,pageSize);
                    }
                });
                break;
            // After a like the whole page reloads, so the liker avatars and like button reflect
            // the server state.
            case GOOD:
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        toastMessage("点赞成功");
                        page = 0;
                        mDoWork = DoWork.INIT;
                        doWork();

                    }

                    @Override
                    public MessageBag onStart() {

                        return new Forum().likeAdd(communityId);
                    }
                });

                break;

            // Reports the share to the server when a platform is picked; the response is ignored.
            case SHARE://分享
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

                    @Override
                    public void onSuccess(MessageBag msgBag) {

                    }

                    @Override
                    public MessageBag onStart() {

                        return new Forum().ForumarticleRShare(communityId);
                    }
                });

                break;

            // Marks the comment adopted, sets isAccept so later comment taps skip the menu, and
            // moves the comment to the top. Example: adopting index 3 makes it index 0 and shifts
            // entries 0 to 2 down by one.
            case CAILA://采纳
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

                    @Override
                    public void onSuccess(MessageBag msgBag) {

                        commentInfoList.get(cl_postion).isAdopt = true;
                        communityForumDetail.isAccept=true;
                        // This local commentInfoListTemp holds only the moved comment and hides
                        // the buffer field within this handler.
                        CommentInfo commentInfoListTemp = commentInfoList.remove(cl_postion);
                        commentInfoList.add(0, commentInfoListTemp);
                        commentAdapter.notifyDataSetChanged();
                        toastMessage("采纳成功");
                    }

                    @Override
                    public MessageBag onStart() {

                        return new Forum().communityForumAdoptAdd(replyCommentId);
                    }
                });

                break;
            // Deletes the post by communityId and leaves the screen on success.
            case DELEATS://删除帖子
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        toastMessage("删除帖子成功");
                        back();
                    }

                    @Override
                    public MessageBag onStart() {

                        return new Forum().ForumarticleRemove(communityId);
                    }
                });
                break;
            // Collects the post by communityId; on success only a toast follows.
            case COLLECT:    //收藏帖子
                HttpItemDownLoad(new HttpItem.OnDownLoadListener() {

                    @Override
                    public void onSuccess(MessageBag msgBag) {
                        toastMessage("收藏帖子成功");

                    }

                    @Override
                    public MessageBag onStart() {

                        return new Forum().FocusHealthCollect(communityId,2);
                    }
                });


                break;
        }
    }

    /**
     * Shows the post images full screen in dialog 2: a ViewPager filled by ImagePagerAdapter, with
     * one dot per image below it, opened at the tapped index. It needs communityForumDetail, since
     * both the dots and the pages come from its upyunUrlList.
     */
    private void dialogPicture(int posion) {
        int viewSourceId=R.layout.check_indexitem_pageview;
        LayoutInflater mInflater = LayoutInflater.from(this);
        View dialogView = mInflater.inflate(viewSourceId, null);
        int height;
        // The dialog height passed to showDialog is the screen height converted to dip, minus 25.
        height = DensityUtil.px2dip(displayHeight)-25;
        group = (ViewGroup) dialogView.findViewById(R.id.viewGroup);
        viewPager = (ViewPager) dialogView.findViewById(R.id.guidePages2);
        pageViews = new ArrayList<View>();

        // pageViews only decide how many dots are built below; the pager's pages come from
        // ImagePagerAdapter.
        for (int i = 0; i < communityForumDetail.upyunUrlList.size(); i++) {

            LinearLayout l1 = new LinearLayout(this);
            ViewGroup.LayoutParams viewgroup = new ViewGroup.LayoutParams(-1,
                    -1);

            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            l1.addView(imageView, viewgroup);

            pageViews.add(l1);
        }

        viewPager.setCurrentItem(posion);
        imageViews = new ImageView[pageViews.size()];
        // Each dot is 15 by 15 px, with 5 px side margins and a 7 px top margin.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(15, 15);
        params.setMargins(5, 7, 5, 0);
        for (int i = 0; i < pageViews.size(); i++) {
            imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageViews[i] = imageView;
            // The dot of the opening image gets dyn_ico_10, and every other dot gets dyn_ico_9.
            if (i == posion) {
                imageViews[i].setBackgroundResource(R.drawable.dyn_ico_10);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.dyn_ico_9);
            }
            group.addView(imageViews[i]);
        }

        viewPager.setAdapter(new ImagePagerAdapter(communityForumDetail.upyunUrlList));

        // Set after setAdapter so that the pager opens at the tapped image.
        viewPager.setCurrentItem(posion);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());
        // Uses dialog id 2, the same id as the comment menu. Tapping an image closes it through
        // removeCustomDialog(2).
        showDialog(2, dialogView, height, 0, true, true, false, true);

    }
    /**
     * Creates pages on demand: each inflates safty_index_item_dialog, loads its image URL into the
     * TouchImageView and is added to the pager. destroyItem removes it again.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private List<UpyunUrlList> images;

        private LayoutInflater inflater;

        private TouchImageView imageView;


        ImagePagerAdapter(List<UpyunUrlList> affix) {
            images = affix;
            inflater = getLayoutInflater();
        }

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


            View imageLayout = inflater.inflate(R.layout.safty_index_item_dialog, view, false);
            imageView = (TouchImageView) imageLayout.findViewById(R.id.image);
            imageLoader.displayImage(images.get(position).upyunUrl, imageView, imageOptions);


            ((ViewPager) view).addView(imageLayout);
            // Tapping the image closes the whole picture dialog.
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    removeCustomDialog(2);

                }
            });
            // The page view itself serves as the key object, which is why isViewFromObject
            // compares by identity.
            return imageLayout;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * No pager state is saved, so the position is not restored.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }
    /** 指引页面更改事件监听器
     * 当滑动页面的时候,改变指引图片 */
    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {


        }

        /**
         * Sets the selected dot to dyn_ico_10 and every other dot to dyn_ico_9. Example with three
         * images and position 1: dot 1 shows as selected, dots 0 and 2 as unselected.
         */
        @Override
        public void onPageSelected(int position) {

            for (int i = 0; i < imageViews.length; i++) {
                imageViews[position].setBackgroundResource(R.drawable.dyn_ico_10);
                if (position != i) {
                    imageViews[i]
                    .setBackgroundResource(R.drawable.dyn_ico_9);
                }
            }
        }

    }

    /**
     * Builds the bottom comment dialog on the first call and reuses it later. Each call adds send
     * and text listeners again and sets the hint from creatorRealName, so the reply target fields
     * must be set before calling.
     */
    private void showCommentDialog() {
        if (mCommentDialog == null) {
            LayoutInflater mInflater = LayoutInflater.from(this);
            final View dialogView = mInflater.inflate(R.layout.details_addmemment_dialog, null);
            mCommentDialog = new Dialog(this, R.style.Dialog_Comment);
            setCommentLayoutParams(mCommentDialog,  Gravity.BOTTOM);
            // The content spans the full display width, with wrapped height.
            mCommentDialog.setContentView(dialogView, new LinearLayout.LayoutParams(displayWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            btnSend = (ImageButton)dialogView.findViewById(R.id.btn_send);
            edtComment = (EditText)dialogView.findViewById(R.id.edt_comment);
        }

        btnSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An empty box makes send unclickable. Otherwise the text is saved in txtComment,
                // the dialog closes and AMENNOUT starts.
                if (edtComment.getText().toString().equals("")) {
                    btnSend.setClickable(false);//将btnSend置为不可用

                } else {
                    txtComment = edtComment.getText().toString();
                    mCommentDialog.dismiss();
                    mDoWork = DoWork.AMENNOUT;
                    doWork();
                }
            }
        });

        edtComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Send is clickable only while the trimmed text is non-empty, so text of only
                // spaces leaves it disabled.
                if (edtComment.getText().toString().trim().length() > 0) {
                    btnSend.setClickable(true);
                } else {
                    btnSend.setClickable(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A reply shows @name as the hint; a top-level comment shows none.
        if (!creatorRealName.equals("")) {
            edtComment.setHint("@" + creatorRealName);
        } else {
            edtComment.setHint("");
        }

        mCommentDialog.show();
    }

    /**
     * requestWindowFeature must precede setContentView, which is why showCommentDialog calls this
     * before setting the content. The dialog is pinned to the given gravity at full screen width
     * and 100 dp high, opens the soft keyboard and closes on an outside touch.
     */
    private void setCommentLayoutParams(Dialog dialog, int gravity) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(gravity);
        lp.width = displayWidth;
        lp.height = DensityUtil.dip2px(100);
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.setAttributes(lp);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setWindowAnimations(R.style.Dialog_Animation);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 显示更多页面
     *
     * @param parent
     */
    public void boxSortPopupWindow(View parent) {
        // The popup and its listeners are built only on the first call, so the share entry's
        // visibility follows the post status at that moment (hidden unless status is 1). Needs
        // communityForumDetail to be loaded.
        if (popWindow == null) {
            LayoutInflater lay = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View v = lay.inflate(R.layout.find_popupwindow, null);
            popWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            boxCollection = (RelativeLayout)v.findViewById(R.id.box_collection);
            boxShare = (RelativeLayout)v.findViewById(R.id.box_share);
            view_1 = (View)v.findViewById(R.id.view_1);
            if (communityForumDetail.status != 1) {
                boxShare.setVisibility(View.GONE);
                view_1.setVisibility(View.GONE);
            }
            // Collect closes the popup and runs COLLECT.
            boxCollection.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popWindow.dismiss();
                    mDoWork = DoWork.COLLECT;
                    doWork();
                }
            });

            //分享
            boxShare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popWindow.dismiss();
                    // Sharing needs a signed-in user; otherwise the login screen opens.
                    if (UserInfo.getUserID() == 0) {
                        Intent intent = new Intent(UserDetails.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        LayoutInflater mInflater = LayoutInflater.from(UserDetails.this);
                        View dialogView = mInflater.inflate(R.layout.app_dialog_forseller, null);
                        // The share dialog uses id 1, which AppPlatform closes. Each platform
                        // button first fills mController with content for that platform, then
                        // calls AppPlatform.
                        showDialog(1, dialogView, 160, 0, true, true, false, true);
                        txwb = (LinearLayout)dialogView.findViewById(R.id.txwb);
                        wxhy = (LinearLayout)dialogView.findViewById(R.id.wxhy);
                        wxqz = (LinearLayout)dialogView.findViewById(R.id.wxqz);
                        qqhy = (LinearLayout)dialogView.findViewById(R.id.qqhy);
                        qqZone = (LinearLayout)dialogView.findViewById(R.id.qqzone);
                        sina = (LinearLayout)dialogView.findViewById(R.id.sina);
                        //各分享平台的点击事件
                        txwb.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                shareMedia();
                                AppPlatform(SHARE_MEDIA.TENCENT);
                            }
                        });
                        wxhy.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                WXPlatform();
                                AppPlatform(SHARE_MEDIA.WEIXIN);
                            }
                        });
                        wxqz.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                WXQPlatform();
                                AppPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                            }
                        });
                        qqhy.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                QQPlatform();
                                AppPlatform(SHARE_MEDIA.QQ);
                            }
                        });
                        qqZone.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                QQZonePlatform();
                                AppPlatform(SHARE_MEDIA.QZONE);
                            }
                        });
                        sina.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                shareMedia();
                                AppPlatform(SHARE_MEDIA.SINA);
                            }
                        });

                    }
                }
            });

        }
        // A background drawable together with outside-touchable lets a tap outside dismiss the
        // popup. The popup is not focusable and opens below img_more.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(false);
        popWindow.showAsDropDown(findViewById(R.id.img_more));
    }


    /**
     * Passes results to the SDK sign-on handler registered for the request code, so platform
     * logins started during sharing can finish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 微信分享
     */
    private void WXPlatform() {
        // 添加微信平台
        String appid = getString(R.string.share_weixin_appid);
        // Registers the handler with the app id from resources, then builds the share. The title
        // is set as is, and the text is the title or, when the title is null, the content. The
        // link is shareUrl, and the image is the first uploaded picture, or the more_icon_001
        // drawable when there is none. Image errors are logged and the link is still set.
        UMWXHandler wxHandler = new UMWXHandler(UserDetails.this, appid);
        wxHandler.addToSocialSDK();
        // 设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle(communityForumDetail.title);
        if (communityForumDetail.title != null) {
            weixinContent.setShareContent(communityForumDetail.title);
        } else {
            weixinContent.setShareContent(communityForumDetail.content);
        }
        weixinContent.setTargetUrl(communityForumDetail.shareUrl);
        try {
            // 设置分享图片
            if (communityForumDetail.upyunUrlList.size() == 0) {
                weixinContent.setShareImage(new UMImage(UserDetails.this, R.drawable.more_icon_001));
            } else {
                weixinContent.setShareImage(new UMImage(UserDetails.this, communityForumDetail.upyunUrlList.get(0).upyunUrl));
            }

        } catch (Exception e) {
            Log.write(e);
        }
        mController.setShareMedia(weixinContent);
    }

    /**
     * Same as WXPlatform, except that the handler is flagged with setToCircle(true) and
     * CircleShareContent carries the content.
     */
    private void WXQPlatform() {    //微信朋友圈分享

        // 支持微信朋友圈
        // 添加微信朋友圈
        String appId = getString(R.string.share_weixin_appid);
        UMWXHandler wxCircleHandler = new UMWXHandler(UserDetails.this, appId);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        // 设置微信朋友圈分享内容
        CircleShareContent circleMedia = new CircleShareContent();

        circleMedia.setTitle(communityForumDetail.title);//设置分享标题，只在朋友圈及空间分享内容中有展示

        if (communityForumDetail.title != null) {
            circleMedia.setShareContent(communityForumDetail.title);
        } else {
            circleMedia.setShareContent(communityForumDetail.content);
        }

        circleMedia.setTargetUrl(communityForumDetail.shareUrl);
        try {
            if (communityForumDetail.upyunUrlList.size() == 0) {
                circleMedia.setShareImage(new UMImage(UserDetails.this, R.drawable.more_icon_001));
            } else {
                circleMedia.setShareImage(new UMImage(UserDetails.this, communityForumDetail.upyunUrlList.get(0).upyunUrl));
            }

        } catch (Exception e) {
            Log.write(e);
        }
        mController.setShareMedia(circleMedia);

    }

    /**
     * QQ空间
     */
    private void QQZonePlatform() {
        // 支持QQ空间
        // 添加QQ空间
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, getString(R.string.share_qq_appid),
                getString(R.string.share_qq_appkey));
        // Same content rules as the other builders, using the QQ app id and key from resources.
        // Title, text and image share one try block, and the link is set after it.
        qZoneSsoHandler.addToSocialSDK();
        // 设置QQ空间分享内容
        QZoneShareContent qzone = new QZoneShareContent();
        try {
            qzone.setTitle(communityForumDetail.title);
            if (communityForumDetail.title != null) {
                qzone.setShareContent(communityForumDetail.title);
            } else {
                qzone.setShareContent(communityForumDetail.content);
            }
            if (communityForumDetail.upyunUrlList.size() == 0) {
                qzone.setShareImage(new UMImage(UserDetails.this, R.drawable.more_icon_001));
            } else {
                qzone.setShareImage(new UMImage(UserDetails.this, communityForumDetail.upyunUrlList.get(0).upyunUrl));
            }

        } catch (Exception e) {
            Log.write(e);
        }

        qzone.setTargetUrl(communityForumDetail.shareUrl);
        mController.setShareMedia(qzone);
    }

    /**
     * QQ好友
     */
    // 添加QQ支持
    private void QQPlatform() {
        // Like QQZonePlatform, but no title is set, only text, image and link.
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, getString(R.string.share_qq_appid),
                getString(R.string.share_qq_appkey));
        qqSsoHandler.addToSocialSDK();
        // 设置QQ好友分享内容
        QQShareContent qqShareContent = new QQShareContent();
        try {
            if (communityForumDetail.title != null) {
                qqShareContent.setShareContent(communityForumDetail.title);
            } else {
                qqShareContent.setShareContent(communityForumDetail.content);
            }
            if (communityForumDetail.upyunUrlList.size() == 0) {
                qqShareContent.setShareImage(new UMImage(UserDetails.this, R.drawable.more_icon_001));
            } else {
                qqShareContent.setShareImage(new UMImage(UserDetails.this, communityForumDetail.upyunUrlList.get(0).upyunUrl));
            }

        } catch (Exception e) {
            Log.write(e);
        }
        qqShareContent.setTargetUrl(communityForumDetail.shareUrl);
        mController.setShareMedia(qqShareContent);
    }

    //设置通用分享内容（腾讯微博、新浪微博）
    private void shareMedia() {

        //设置分享图片，参数2为图片资源ID
        try {
            // Serves the two targets without their own content type. The fallback image is set
            // first, then replaced by the first uploaded picture when one exists. The text is the
            // content followed directly by shareUrl, or the title plus shareUrl when the content
            // is null, with no separator: content abc and URL u give abcu.
            mController.setShareMedia(new UMImage(this, R.drawable.more_icon_001));

            if (communityForumDetail.upyunUrlList.size() == 0) {
                mController.setShareMedia(new UMImage(UserDetails.this, R.drawable.more_icon_001));
            } else {
                mController.setShareMedia(new UMImage(UserDetails.this, communityForumDetail.upyunUrlList.get(0).upyunUrl));
            }
            if (communityForumDetail.content != null) {
                mController.setShareContent(communityForumDetail.content + communityForumDetail.shareUrl);
            } else {
                mController.setShareContent(communityForumDetail.title + communityForumDetail.shareUrl);
            }
        } catch (Exception e) {
            Log.write(e);
        }

    }

    /**
     * 直接分享到指定平台
     *
     * @param AppName
     */
    private void AppPlatform(SHARE_MEDIA AppName) {
        //调用直接分享，调用该方法后，直接进入相应平台的分享流程

        removeCustomDialog(1);
        // Reports the share through SHARE before the SDK share starts, so the report is queued
        // whatever the share outcome. The share listener callbacks do nothing.
        mDoWork = DoWork.SHARE;
        doWork();
        mController.postShare(UserDetails.this, AppName, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode,
                                   SocializeEntity entity) {
            }
        });
    }
    /**
     * Shows the post's uploaded images with holder reuse: a recycled view keeps its Holder in the
     * tag and only its image is reloaded. getItem and getItemId return null and 0, and the grid's
     * click handler uses only the position.
     */
    class GridViewApter extends BaseAdapter {

        Context context;

        private List<UpyunUrlList> _list;

        private LayoutInflater mInflater;

        public GridViewApter(Context context, List<UpyunUrlList> list) {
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
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.welder_gridview_item, null);
                holder = new Holder();
                holder.imgShow = (ImageView) convertView.findViewById(R.id.img_show);
                convertView.setTag(holder);

            } else {
                holder = (Holder) convertView.getTag();
            }
            imageLoader.displayImage(_list.get(position).upyunUrl, holder.imgShow, imageOptions);
            return convertView;

        }

        public final class Holder {
            private ImageView imgShow;

        }

    }
    /**
     * Renders commentInfoList entries. Because it keeps the activity's own list object, the
     * activity's add, remove and reorder calls appear after notifyDataSetChanged.
     */
    class CommentAdapter extends BaseAdapter {

        Context context;

        private List<CommentInfo> _list;

        private LayoutInflater mInflater;

        public CommentAdapter(Context context, List<CommentInfo> list) {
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
        public View getView(final int persion, View convertView,
                            ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.commentitem, null);
                holder = new Holder();
                holder.imgPhoto = (ImageView) convertView.findViewById(R.id.img_photo);
                holder.txtContent = (TextView) convertView.findViewById(R.id.txt_content);
                holder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
                holder.txtTime = (TextView) convertView.findViewById(R.id.txt_time);
                holder.txtCaina = (TextView) convertView.findViewById(R.id.txt_caina);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            CommentInfo commentInfo = _list.get(persion);
            // creatorId -1 marks a deleted user. The text is set to a placeholder and the other
            // fields are cleared.
            if (commentInfo.creatorId == -1) {//当用户被删除时
                imageLoader.displayImage(null, holder.imgPhoto, imageOptions);
                holder.txtContent.setText("该用户已被删除");
                holder.txtName.setText("");
                holder.txtTime.setText("");
                holder.txtCaina.setVisibility(View.GONE);
            } else {
                imageLoader.displayImage(commentInfo.upyunUrl, holder.imgPhoto, imageOptions);
                holder.txtContent.setText(commentInfo.content);
                holder.txtName.setText(commentInfo.creatorRealName);
                holder.txtTime.setText(commentInfo.createTime);
                // The adopted label shows only on a comment whose isAdopt is set, either by CAILA
                // or in the server data.
                if (commentInfo.isAdopt) {
                    holder.txtCaina.setVisibility(View.VISIBLE);
                } else {
                    holder.txtCaina.setVisibility(View.GONE);
                }

            }
            return convertView;

        }

        public final class Holder {
            private ImageView imgPhoto;
            private TextView txtContent;
            private TextView txtName;
            private TextView txtTime;
            private TextView txtCaina;

        }

    }
    /**
     * 点赞情况
     *
     */
    class GoodGridViewApter extends BaseAdapter {

        /**
         * Backs the liker avatar grid with the same holder reuse as GridViewApter, loading each
         * LikeUserList entry's upyunUrl.
         */
        Context context;

        private List<LikeUserList> _list;

        private LayoutInflater mInflater;

        public GoodGridViewApter(Context context, List<LikeUserList> list) {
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
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.find_userdetails_gridview_item, null);
                holder = new Holder();
                holder.imgShow = (ImageView) convertView.findViewById(R.id.img_show);
                convertView.setTag(holder);

            } else {
                holder = (Holder) convertView.getTag();
            }
            imageLoader.displayImage(_list.get(position).upyunUrl, holder.imgShow, imageOptions);
            return convertView;

        }

        public final class Holder {
            private ImageView imgShow;

        }

    }
    /**
     * Reloads everything from page 0 when the signed-in user has changed since the last check, for
     * example after returning from LoginActivity, so the ownership checks and menus use the new
     * id.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (userId != UserInfo.getUserID()) {
            userId = UserInfo.getUserID();
            page = 0;
            mDoWork = DoWork.INIT;
            doWork();
        }
    }
}
