/*
 * Builds a health home screen with four navigation boxes that open separate activities, an advert
 * carousel, and a forum post list that grows as the user scrolls. All loading goes through doWork,
 * which branches on mDoKind, so mDoKind must be set before each call. Each request is a listener
 * handed to HttpItemDownLoad: onStart returns the fetched MessageBag and onSuccess receives it.
 * The list stays one page ahead: forums holds the posts the adapter shows, while tmpForums holds
 * an already-fetched page that the next load-more moves into forums.
 */
package com.syvatix.aphone.baseapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.health.HealthDetail;
import com.syvatix.aphone.baseapp.activity.health.HealthForum;
import com.syvatix.aphone.baseapp.activity.health.HealthHealth;
import com.syvatix.aphone.baseapp.activity.health.HealthPolicy;
import com.syvatix.aphone.baseapp.activity.health.HealthThinkTank;
import com.syvatix.aphone.baseapp.common.adapter.CommonAdapter;
import com.syvatix.aphone.baseapp.common.adapter.CommonHolder;
import com.syvatix.aphone.baseapp.common.constant.General.AdvertType;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.customview.AbPlayView;
import com.syvatix.aphone.baseapp.customview.AbScrollView;
import com.syvatix.aphone.baseapp.customview.PullDownView;
import com.syvatix.aphone.baseapp.customview.PullDownView.OnPullDownListener;
import com.syvatix.aphone.baseapp.customview.ScrollOverListView;
import com.syvatix.aphone.baseapp.dao.common.Common;
import com.syvatix.aphone.baseapp.dao.health.Health;
import com.syvatix.aphone.baseapp.model.common.AdvertInfo;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;
import com.syvatix.aphone.baseapp.net.HttpItem.OnDownLoadListener;
import com.syvatix.aphone.baseapp.util.ADUtil;

import java.util.ArrayList;
import java.util.List;

public class HealthForumFragment extends ThreadFragment {
	private View view;
	private View boxFourm, boxHealth, boxPolicy, boxThinkTank,boxEmpty;
	private AbPlayView abPlayView;
	private AbScrollView abScrollView;
	private ScrollOverListView lstForum;
	private PullDownView pdvForum;

	/**
	 * Reported to the pull-down view after each successful load to say whether another page
	 * exists.
	 */
	private boolean isNoMore = true;
	private List<ForumHomeInfo> forums;
	/**
	 * Next page, fetched but not yet shown.
	 */
	private List<ForumHomeInfo> tmpForums;
	private ForumAdapter adapter;
	private DoKind mDoKind;
	/**
	 * Category id sent with every forum request.
	 */
	private int category = 6;
	/**
	 * Page number for the next load-more request; set to 2 by the initial load and incremented by
	 * each load-more success.
	 */
	private int page = 0;
	private int pageSize = 10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// The inflated view is kept in a field and reused when onCreateView runs again, so
		// inflation happens only once.
		if (view == null) {
			view = inflater.inflate(R.layout.health_index, container, false);
		}

		// initView must run first because setListener and initData use the views it finds, and
		// initData starts the first load.
		initView();
		setListener();
		initData();

		// A reused view may still be attached to an earlier container; it is detached so the
		// caller can add it again.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	private void initView() {

		boxFourm = view.findViewById(R.id.hi_boxforum);
		boxHealth = view.findViewById(R.id.hi_boxhealth);

		boxPolicy = view.findViewById(R.id.hi_boxpolicy);
		boxThinkTank = view.findViewById(R.id.hi_boxthinktank);
		abPlayView = (AbPlayView) view.findViewById(R.id.hi_playview);
		abPlayView.setPageLineHorizontalGravity(Gravity.CENTER);
		abScrollView = (AbScrollView) view.findViewById(R.id.hi_abscrollview);
		boxEmpty = view.findViewById(R.id.hi_boxempty);
		pdvForum = (PullDownView) view.findViewById(R.id.hi_listview);
		// Pull-down refresh is off, while auto fetch-more lets scrolling to the end call
		// onLoadMore.
		pdvForum.enablePullDown(false);		
		pdvForum.enableAutoFetchMore(true, 0);
				
		lstForum = pdvForum.getListView();
		lstForum.setDivider(null);
		lstForum.setDividerHeight(0);

		lstForum.setIsMaster();
		lstForum.setEmptyView(boxEmpty);
		
		abScrollView.SetListView(lstForum);
	}

	private void setListener() {

		boxFourm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, HealthForum.class));
			}
		});

		boxHealth.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, HealthHealth.class));
			}
		});

		boxPolicy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, HealthPolicy.class));
			}
		});

		boxThinkTank.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, HealthThinkTank.class));
			}
		});

		pdvForum.setOnPullDownListener(new OnPullDownListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				// doWork reads mDoKind, so it is set before the call.
				mDoKind = DoKind.loadMore;
				doWork();
			}
		});

	}

	private void initData() {
		forums = new ArrayList<ForumHomeInfo>();
		tmpForums = new ArrayList<ForumHomeInfo>();

		adapter = new ForumAdapter();
		lstForum.setAdapter(adapter);

		mDoKind = DoKind.dataLoad;
		doWork();
	}

	private enum DoKind {
		dataLoad, loadMore
	}

	/**
	 * Binds each ForumHomeInfo to a forum_item row built from the forums list.
	 */
	class ForumAdapter extends CommonAdapter<ForumHomeInfo> {

		public ForumAdapter() {
			super(context, forums, R.layout.forum_item);
		}

		@Override
		public void convert(CommonHolder holder, final ForumHomeInfo item) {
			holder.setText(R.id.txt_title, item.title);
			holder.setText(R.id.txt_topic, item.content);
			holder.setText(R.id.txt_type, item.author);
			holder.setText(R.id.txt_commentCount,
					Integer.toString(item.commentCount));
			holder.setText(R.id.txt_likeCount,
					Integer.toString(item.likeCount));
			holder.setText(R.id.txt_visitCount,
					Integer.toString(item.visitCount));

			// Only the first image URL is shown; with an empty list the image view is hidden.
			if (item.upyunUrlList.size() > 0) {
				holder.setImageByUrl(R.id.img_title,item.upyunUrlList.get(0).upyunUrl, imageOptions);
				holder.getView(R.id.img_title).setVisibility(View.VISIBLE);
			} else
				holder.getView(R.id.img_title).setVisibility(View.GONE);

			// Tapping a row opens HealthDetail with the post id and content URL as extras.
			holder.getConvertView().setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent it = new Intent(context, HealthDetail.class);
					it.putExtra("communityId", item.id);
					it.putExtra("communityUrl", item.contentUrl);
					startActivity(it);
				}
			});
		}
	}

	@Override
	public void doWork() {
		switch (mDoKind) {
		case dataLoad:
			HttpItemDownLoad(new OnDownLoadListener<ForumHomeInfo>() {

				@Override
				public void onSuccess(MessageBag<ForumHomeInfo> msgBag) {
					// The initial request asked for pageSize * 2 posts from page 0, so the next
					// load-more requests page 2 with pageSize.
					page = 2;
					forums.clear();
					tmpForums.clear();
					// With 20 posts returned, 10 are shown, 10 go to tmpForums and isNoMore is
					// false; with 10 or fewer, all are shown and isNoMore is true.
					if (msgBag.list.size() > pageSize) {
						for (int i = 0; i < pageSize; i++) {
							forums.add(msgBag.list.get(i));
						}
						for (int i = pageSize; i < msgBag.list.size(); i++) {
							tmpForums.add(msgBag.list.get(i));
						}
						isNoMore = false;
					} else {
						forums.addAll(msgBag.list);
						isNoMore = true;
					}
					adapter.notifyDataSetChanged();
					pdvForum.notifyDidDataLoad(isNoMore);
				}

				@Override
				public MessageBag<ForumHomeInfo> onStart() {
					return Health.getInstance().getForumsByCategory(category,
							0, pageSize * 2);
				}
			});

			// The advert request is issued in the same step as the first forum load, and its
			// result fills the carousel.
			HttpItemDownLoad(new OnDownLoadListener<AdvertInfo>() {

				@Override
				public MessageBag<AdvertInfo> onStart() {
					return Common.getInstance().getAdvertList(
							AdvertType.HEALTH);

				}

				@Override
				public void onSuccess(MessageBag<AdvertInfo> msgBag) {
					ADUtil.addPlayView(HealthForumFragment.this, abPlayView, msgBag.list);
				}
			});
			break;
		case loadMore:
			HttpItemDownLoad(new OnDownLoadListener<ForumHomeInfo>() {

				@Override
				public void onSuccess(MessageBag<ForumHomeInfo> msgBag) {
					// page advances on success only, so a failed load-more repeats the same page
					// next time.
					page++;
					// The buffered page becomes visible and the new result becomes the buffer.
					// Example: 10 buffered and 10 returned gives 10 more shown and 10 buffered; 0
					// returned still shows the buffered 10 but sets isNoMore.
					if (tmpForums.size() > 0) {
						forums.addAll(tmpForums);
						tmpForums.clear();
					}
					if (msgBag.list.size() > 0) {
						tmpForums.addAll(msgBag.list);
						isNoMore = false;
					} else {
						isNoMore = true;
					}
					adapter.notifyDataSetChanged();
					pdvForum.notifyDidLoadMore(isNoMore);
				}

				@Override
				public MessageBag<ForumHomeInfo> onStart() {
					// Uses the page value current when the request starts, before onSuccess
					// increments it.
					return Health.getInstance().getForumsByCategory(category,
							page, pageSize);
				}
			});
			break;
		default:
			break;
		}

	}

}
