/*
 * Wraps the community forum endpoints for posts, comments, likes, adoption, follows and keyword
 * search. Each method builds a parameter list, calls HttpUtil.getString and parses the reply, then
 * runs bagMap; on success it turns the payload into a list or an item on the returned bag.
 * publishForun is the only two-step flow: it uploads local attachment files with UpYunUploader
 * first and then sends the returned URLs with the post. Errors are caught, but not in one way:
 * most methods log and set isOk to false with a message, while delete, ForumarticleRemove,
 * ForumarticleRShare and FocusHealthCollect only set a message.
 */
package com.syvatix.aphone.baseapp.dao.find;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.dao.common.UpYunUploader;
import com.syvatix.aphone.baseapp.model.common.AffixInfo;
import com.syvatix.aphone.baseapp.model.common.CommentInfo;
import com.syvatix.aphone.baseapp.model.common.msgEntity.CommentBag;
import com.syvatix.aphone.baseapp.model.find.CommunityForumDetail;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;
import com.syvatix.aphone.baseapp.model.find.IndexInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class Forum extends BaseAPI {
	// 单例
	public static Forum instance = null;

	/**
	 * Creates the instance on first use; because the field is public, other code can also read or
	 * replace it.
	 */
	public static Forum getInstance() {
		if (instance == null) {
			instance = new Forum();
		}
		return instance;
	}

	/**
	 * 社区发帖
	 */
	public MessageBag publishForun(ForumHomeInfo info, Double integral) {

		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("title", info.title));
			params.add(new BasicNameValuePair("content", info.content));
			params.add(new BasicNameValuePair("type", Integer
					.toString(info.type)));
			params.add(new BasicNameValuePair("integral", Double
					.toString(integral)));

			// Collects each attachment's local path in list order; with no attachments the array
			// is empty.
			String[] affixArray = new String[info.affix.size()];
			for (int i = 0; i < info.affix.size(); i++) {
				affixArray[i] = info.affix.get(i).path;
			}
			String[] arrUpyunUrl = UpYunUploader.upload("dynamic", affixArray);
			List<AffixInfo> listAffix = new ArrayList<AffixInfo>();
			// Each uploaded URL becomes an AffixInfo with id -1, and AffixInfo.getPathStr turns
			// the list into the single upyunUrls value.
			for (int i = 0; i < arrUpyunUrl.length; i++) {
				listAffix.add(new AffixInfo(-1, arrUpyunUrl[i]));
			}
			params.add(new BasicNameValuePair("upyunUrls", AffixInfo
					.getPathStr(listAffix)));

			String json = HttpUtil.getString(
					"/v2_0/community/forum/article/add", params);
			JsonBag jsonBag = JsonParser.parseWholeJson(json);
			bagMap(msgBag, jsonBag);
		} catch (Exception ex) {
			msgBag.isOk = false;
			msgBag.message = "保存失败";
			Log.write(ex);
		}
		return msgBag;

	}

	/**
	 * 获取社区首页发帖数据
	 * 
	 * @param tab
	 * @param page
	 * @param pageSize
	 */
	public MessageBag getForumHomeInfo(int tab, int page, int pageSize) {

		MessageBag msgBag = new MessageBag();

		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("tab", Integer.toString(tab)));
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer
					.toString(pageSize)));

			String json = HttpUtil.getString(
					"/v2_0/community/forum/home/info", params);
			JsonBag jsonBag = JsonParser.parseWholeJson(json);

			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				msgBag.list = new ForumHomeInfo().parseJson(jsonBag.dataJson
						.getJSONArray("data"));
			}
		} catch (Exception ex) {
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
			Log.write(ex);
		}
		return msgBag;
	}

	/**
	 * 获取社区帖子详情
	 * 
	 * @param communityId
	 * @return
	 */
	public MessageBag communityForumDetail(String communityId) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

			params.add(new BasicNameValuePair("communityId", communityId));

			String json = HttpUtil.getString(
					"/v2_0/community/forum/detail", params);
			JsonBag jsonBag = JsonParser.parseJson(json);
			bagMap(msgBag, jsonBag);

			if (msgBag.isOk) {
				msgBag.item = new CommunityForumDetail()
						.valueOfParam(jsonBag.dataJson);
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取详情失败";
		}
		return msgBag;

	}

	/**
	 * 采纳
	 * 
	 * @param commentId
	 * @return
	 */
	public MessageBag communityForumAdoptAdd(String commentId) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

			params.add(new BasicNameValuePair("commentId", commentId));

			String json = HttpUtil.getString(
					"/v2_0/community/forum/adopt/add", params);
			JsonBag jsonBag = JsonParser.parseWholeJson(json);
			bagMap(msgBag, jsonBag);
			// optInt gives 0 when integral is absent, so item is a boxed Integer whenever the call
			// works.
			if (msgBag.isOk) {
				msgBag.item = jsonBag.dataJson.optInt("integral", 0);
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取详情失败";
		}
		return msgBag;

	}

	/**
	 * 点赞
	 * 
	 * @param communityId
	 * @return
	 */
	public MessageBag likeAdd(String communityId) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

			params.add(new BasicNameValuePair("communityId", communityId));

			String json = HttpUtil.getString(
					"/v2_0/community/forum/like/add", params);

			JsonBag jsonBag = JsonParser.parseWholeJson(json);
			bagMap(msgBag, jsonBag);

		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "点赞失败";
		}
		return msgBag;

	}

	/**
	 * 获取关注信息
	 * 
	 * @param tab
	 * @return
	 */
	public MessageBag communityInfo(int tab) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("tab", Integer.toString(tab)));

			String json = HttpUtil.getString("/v2_0/community/index/info",
					params);
			JsonBag jsonBag = JsonParser.parseJson(json);
			bagMap(msgBag, jsonBag);
			// This checks jsonBag.isOk rather than msgBag.isOk. allCollect uses getInt, so a
			// missing key throws and ends in the catch; the other fields fall back to opt defaults
			// (empty string, 0, false).
			if (jsonBag.isOk) {
				IndexInfo indexInfo = new IndexInfo();
				indexInfo.allCollect = jsonBag.dataJson.getInt("allCollect");
				indexInfo.appEnumId = jsonBag.dataJson.optString("appEnumId");
				indexInfo.count = jsonBag.dataJson.optInt("count");
				indexInfo.isCollect = jsonBag.dataJson.optBoolean("isCollect",
						false);
				indexInfo.upyunUrl = jsonBag.dataJson.optString("upyunUrl");
				msgBag.item = indexInfo;
			}

		} catch (Exception e) {
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "获取关注信息失败";
		}
		return msgBag;
	}

	/**
	 * 获取评论列表
	 * 
	 * @param communityId
	 * @param page
	 * @param PageSize
	 * @return
	 */
	public MessageBag<CommentInfo> getCommentList(String communityId, int page,
			int PageSize) {

		MessageBag<CommentInfo> msgBag = new MessageBag<CommentInfo>();
		try {

			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("communityId", String
					.valueOf(communityId)));
			params.add(new BasicNameValuePair("page", String.valueOf(page)));
			params.add(new BasicNameValuePair("PageSize", String
					.valueOf(PageSize)));

			String json = HttpUtil.getString(
					"/v2_0/community/forum/comment/list", params);
			JsonBag jsonBag = JsonParser.parseWholeJson(json);
			bagMap(msgBag, jsonBag);

			if (msgBag.isOk) {
				msgBag.list = new CommentInfo().valueOfParam(jsonBag.dataJson
						.getJSONArray("data"));

			}

		} catch (Exception e) {
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "获取评论失败";
		}

		return msgBag;
	}

	/**
	 * 删除评论
	 * 
	 * @param commentId
	 * @return
	 */
	public MessageBag delete(String commentId) {
		MessageBag msgBag = new MessageBag();
		try {

			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("commentId", commentId));

			String json = HttpUtil.getString(
					"/v2_0/community/forum/comment/remove", params);
			JsonBag jsonBag = JsonParser.parseWholeJson(json);
			bagMap(msgBag, jsonBag);

		} catch (Exception e) {
			msgBag.message = "删除失败";
		}
		return msgBag;

	}

	/**
	 * 删除文章
	 * 
	 * @param communityId
	 * @return
	 */
	public MessageBag ForumarticleRemove(String communityId) {
		MessageBag msgBag = new MessageBag();
		try {

			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("communityId", communityId));

			String json = HttpUtil.getString(
					"/v2_0/community/forum/article/remove", params);
			JsonBag jsonBag = JsonParser.parseWholeJson(json);
			bagMap(msgBag, jsonBag);

		} catch (Exception e) {
			msgBag.message = "删除失败";
		}
		return msgBag;

	}

	/**
	 * 文章分享
	 * 
	 * @param communityId
	 * @return
	 */
	public MessageBag ForumarticleRShare(String communityId) {
		MessageBag msgBag = new MessageBag();
		try {

			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("communityId", communityId));

			String json = HttpUtil.getString(
					"/v2_0/community/forum/article/share", params);
			JsonBag jsonBag = JsonParser.parseWholeJson(json);
			bagMap(msgBag, jsonBag);

		} catch (Exception e) {
			msgBag.message = "删除失败";
		}
		return msgBag;

	}

	/**
	 * 关注 健康
	 * 
	 * @param objectId
	 * @param type
	 * @return
	 */
	public MessageBag FocusHealthCollect(String objectId, int type) {
		MessageBag msgBag = new MessageBag();
		try {

			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("objectId", objectId));
			params.add(new BasicNameValuePair("type", Integer.toString(type)));

			String json = HttpUtil
					.getString("/v2_0/focus/health/collect", params);
			JsonBag jsonBag = JsonParser.parseWholeJson(json);
			bagMap(msgBag, jsonBag);

		} catch (Exception e) {
			msgBag.message = "关注失败";
		}
		return msgBag;

	}

	/**
	 * 增加评论
	 * 
	 * @param communityId
	 * @param content
	 * @param replyCommentId
	 * @param replyUserId
	 * @return
	 */
	public CommentBag create(String communityId, String content,
			String replyCommentId, long replyUserId) {

		CommentBag msgBag = new CommentBag();
		try {

			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("communityId", communityId));
			params.add(new BasicNameValuePair("content", content));

			if (!replyCommentId.equals("")) {
				params.add(new BasicNameValuePair("replyCommentId",
						replyCommentId));
			}

			if (replyUserId != -1) {
				params.add(new BasicNameValuePair("replyUserId", Long
						.toString(replyUserId)));
			}

			String json = HttpUtil.getString(
					"/v2_0/community/forum/comment/add", params);
			JsonBag jsonBag = JsonParser.parseJson(json);
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				msgBag.Id = jsonBag.dataJson.getString("id");
				msgBag.createTime = jsonBag.dataJson.getString("createTime");
				msgBag.upyunUrl = jsonBag.dataJson.getString("upyunUrl");
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "评论失败";
		}

		return msgBag;
	}

	/**
	 * 关键字查询
	 * 
	 * @param category
	 * @param key
	 *            关键字
	 * @param page
	 * @param PageSize
	 */
	public MessageBag getKeyWordsByCategory(int category, String key,
			int page, int PageSize) {

		MessageBag msgBag = new MessageBag();

		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

			params.add(new BasicNameValuePair("tab", Integer.toString(category)));
			params.add(new BasicNameValuePair("key", key));
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer
					.toString(PageSize)));

			String json = HttpUtil.getString("/v2_0/search/community/key",
					params);

			JsonBag jsonBag = JsonParser.parseWholeJson(json);

			bagMap(msgBag, jsonBag);

			if (msgBag.isOk) {
				msgBag.list = new ForumHomeInfo().parseJson(jsonBag.dataJson
						.getJSONArray("data"));
			}
		} catch (Exception ex) {
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
			Log.write(ex);
		}
		return msgBag;
	}
}
