/*
 * Wraps the server's notice endpoints: each public method builds a parameter list, sends it with
 * HttpUtil.getString, parses the reply with JsonParser and copies its status into a result bag
 * with bagMap before reading any payload. Callers share one lazily created instance. getNoticeList
 * chains two requests: it fetches a page of notices, then passes the last notice's id to
 * getNoticeCheckIds, which only decides isNoMore. Notice type 0 takes a separate path that loads
 * every announcement at once. Failures are caught and logged; most methods also set isOk to false
 * and a message, while delete, remove and clear only log.
 */
package com.syvatix.aphone.baseapp.dao.common;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.common.NoticeInfo;
import com.syvatix.aphone.baseapp.model.common.TypeNewsInfo;
import com.syvatix.aphone.baseapp.model.common.msgEntity.NewsInfoBag;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class Notice extends BaseAPI {

	// 单例
	private static Notice instance = null;

	/**
	 * Creates the instance on the first call; every later call returns that same object.
	 */
	public static Notice getInstance() {
		if (instance == null) {
			instance = new Notice();
		}

		return instance;
	}

	/**
	 * 获取指定id的资讯列表
	 * @return
	 */
	public MessageBag<NoticeInfo> getNoticeList(long checkId, int noticeType,
			int screenX) {
		// Uses a default page size of 10.
		return getNoticeList(checkId, 10, noticeType, screenX);
	}
	
	/**
	 * 获取指定id的资讯列表
	 * @param noticeType 通知类型
	 * @return
	 */
	public MessageBag<NoticeInfo> getNoticeList(long checkId, int pageSize,
			int noticeType, int screenX) {
		MessageBag<NoticeInfo> msgBag;
		// Type 0 means announcements: checkId and pageSize are ignored, and screenX is used only
		// on this path.
		if (noticeType == 0) {
			msgBag = getAllAnnouncementList(screenX);
		} else {
			msgBag = new MessageBag<NoticeInfo>();
			try {
				List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				// -1 means no checkId, so the parameter is left out; any other value is sent as
				// text.
				if (checkId != -1)
					params.add(new BasicNameValuePair("checkId", Long
							.toString(checkId)));

				params.add(new BasicNameValuePair("pageSize", Integer
						.toString(pageSize)));
				params.add(new BasicNameValuePair("noticeType", Integer
						.toString(noticeType)));

				String json = HttpUtil.getString("/v2_0/notice/list/new",
						params);
				JsonBag jsonBag = JsonParser.parseWholeJson(json);

				// msgBag.isOk is read right after bagMap, so bagMap has to run before the payload
				// is parsed.
				bagMap(msgBag, jsonBag);

				if (msgBag.isOk) {
					msgBag.list = NoticeInfo.valueOf(jsonBag.dataJson
							.getJSONArray("data"));
				}
				// Example: 10 notices whose last id is 812 lead to an ids request with checkId
				// 812, pageSize 10 and the same type; that request can only set isNoMore or report
				// an error, and the list is kept.
				if (msgBag.list.size() > 0)
					getNoticeCheckIds(
							msgBag.list.get(msgBag.list.size() - 1).getId(),
							pageSize, noticeType, msgBag);
			} catch (Exception ex) {
				// Covers failures of the list request and its parsing; errors in the ids request
				// are handled inside getNoticeCheckIds.
				Log.write(ex);
				msgBag.isOk = false;
				msgBag.message = "获取通知列表信息失败";
			}
		}
		return msgBag;
	}

	/**
	 * 根据消息最后一条的id获取该消息集合的id集合
	 */
	public void getNoticeCheckIds(long checkId, int pageSize, int noticeType,
			MessageBag msgBag) {
		// 判断数据是否获取完
		if (msgBag.list.size() != 0)
			try {

				List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				if (checkId != -1)
					params.add(new BasicNameValuePair("checkId", Long
							.toString(checkId)));

				params.add(new BasicNameValuePair("pageSize", Integer
						.toString(pageSize)));
				params.add(new BasicNameValuePair("noticeType", Integer
						.toString(noticeType)));

				String json = HttpUtil.getString("/v2_0/notice/ids", params);
				JsonBag jsonBag = JsonParser.parseWholeJson(json);

				// On an error status only isOk and message change; the list already loaded stays
				// in the bag.
				if (!jsonBag.isOk) {
					msgBag.isOk = false;
					msgBag.message = jsonBag.message;
				} else
					msgBag.isNoMore = (jsonBag.dataJson
							.getJSONArray("data").length() >= 1 ? false : true);
			} catch (Exception ex) {
				Log.write(ex);
				msgBag.isOk = false;
				msgBag.message = "获取通知信息ID集合失败！";
			}
	}

	/**
	 * Sends no parameters and returns the whole list in one reply, so isNoMore is set to true
	 * whenever the load works.
	 */
	public MessageBag<NoticeInfo> getAllAnnouncementList(int screenX) {
		MessageBag<NoticeInfo> msgBag = new MessageBag<NoticeInfo>();
		try {

			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			String json = HttpUtil.getString(
					"/v2_0/notice/announcement/list", params);
			JsonBag jsonBag = JsonParser.parseWholeJson(json);

			bagMap(msgBag, jsonBag);

			if (msgBag.isOk) {
				msgBag.list = NoticeInfo.valueOf(jsonBag.dataJson
						.getJSONArray("data"), screenX);
				msgBag.isNoMore = true;
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取公告数据失败";
		}

		return msgBag;
	}

	/**
	 * 删除指定的资讯
	 * 
	 * @return
	 */
	public MessageBag delete(String notiesIds) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("noticeIds", notiesIds));
			String json = HttpUtil.getString("/v2_0/notice/remove", params);
			JsonBag jsonBag = JsonParser.parseWholeJson(json);
			bagMap(msgBag, jsonBag);
		} catch (Exception ex) {
			Log.write(ex);
		}
		return msgBag;
	}

	/**
	 * 用户提醒
	 * 
	 * @return
	 */
	public MessageBag getnewsStatisticsView() {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			String json = HttpUtil.getString("/v2_0/notice/news/count",
					params);
			JsonBag jsonBag = JsonParser.parseJson(json);
			bagMap(msgBag, jsonBag);
		} catch (Exception ex) {
			Log.write(ex);
		}
		return msgBag;
	}

	/**
	 * 根据通知类型删除通知
	 * 
	 * @return
	 */
	public MessageBag<Object> remove(int noticeType) {
		MessageBag<Object> msgBag = new MessageBag<Object>();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("noticeType", Integer
					.toString(noticeType)));
			String json = HttpUtil.getString(
					"/v2_0/notice/noticetype/remove", params);
			JsonBag jsonBag = JsonParser.parseWholeJson(json);
			bagMap(msgBag, jsonBag);
		} catch (Exception ex) {
			Log.write(ex);
		}
		return msgBag;
	}

	/**
	 * 清空所有的通知列表
	 * 
	 * @return
	 */
	public MessageBag clear() {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			String json = HttpUtil.getString("/v2_0/notice/clear", params);
			JsonBag jsonBag = JsonParser.parseWholeJson(json);
			bagMap(msgBag, jsonBag);
		} catch (Exception ex) {
			Log.write(ex);
		}
		return msgBag;
	}

	/**
	 * 获取消息数
	 * 
	 * @return
	 */
	public NewsInfoBag getCount() {
		NewsInfoBag msgBag = new NewsInfoBag();
		try {

			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			String json = HttpUtil.getString("/v2_0/notice/news/count",
					params);
			JsonBag jsonBag = JsonParser.parseJson(json);

			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				msgBag.count = jsonBag.dataJson.getInt("noticeCount");
				UserInfo.setNoun(msgBag.count);

			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取消息数失败";
		}

		return msgBag;
	}

	/**
	 * 获取各类型消息数
	 * 
	 * @return
	 */
	public MessageBag<TypeNewsInfo> getTypeCount() {
		MessageBag<TypeNewsInfo> msgBag = new MessageBag<TypeNewsInfo>();
		try {

			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			String json = HttpUtil.getString("/v2_0/notice/type/news/count",
					params);
			JsonBag jsonBag = JsonParser.parseWholeJson(json);

			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				msgBag.item = new TypeNewsInfo().valueOfParam(jsonBag.dataJson);
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取消息数失败";
		}

		return msgBag;
	}

	/**
	 * 去生成环信消息
	 * 
	 * @return
	 */
	public MessageBag addEsemobMsg(int type, long objectId) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("type", Integer.toString(type)));

			if (objectId != -1)
				params.add(new BasicNameValuePair("objectId", Long
						.toString(objectId)));

			String json = HttpUtil.getString(
					"/v2_0/notice/easemob/message/add", params);
			JsonBag jsonBag = JsonParser.parseWholeJson(json);
			bagMap(msgBag, jsonBag);
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

}
