/*
 * Fetches and sends the user's own data (basic info, joined and followed lists, services,
 * registration, feedback and ratings) over HTTP, and wraps each result in a MessageBag. Every
 * method takes the same path: it builds name/value parameters, calls HttpUtil.getString with an
 * endpoint path, and turns the text into a JsonBag through JsonParser.parseJson or parseWholeJson.
 * bagMap then copies the outcome into the bag, and item or list is read from dataJson only when
 * isOk is set. Any exception on that path is logged and becomes isOk false with a fixed message,
 * so callers check isOk rather than catch. opinionFeedBack uploads attachments before it posts
 * their URLs.
 */
package com.syvatix.aphone.baseapp.dao.mine;

import com.alibaba.fastjson.JSON;
import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.dao.common.UpYunUploader;
import com.syvatix.aphone.baseapp.model.common.AffixInfo;
import com.syvatix.aphone.baseapp.model.common.DoctorInfo;
import com.syvatix.aphone.baseapp.model.common.EvaluateInfo;
import com.syvatix.aphone.baseapp.model.find.ForumHomeInfo;
import com.syvatix.aphone.baseapp.model.mine.FocusCommunityInfo;
import com.syvatix.aphone.baseapp.model.mine.HomeBaseInfo;
import com.syvatix.aphone.baseapp.model.mine.MyServiceInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 我的(首页)数据访问类
 */
public class Mine extends BaseAPI {
	/**
	 * 实例
	 */
	private static Mine _instance = null;
	/**
	 * Creates the instance lazily on the first call and returns that same object on every later
	 * call; there is no locking around the null check.
	 */
	public static Mine getInstance()
	{
		if(Mine._instance == null){Mine._instance = new Mine();}
		return Mine._instance;
	}
	/**
	 * 获取基本信息
	 * @return
	 */
	public MessageBag<HomeBaseInfo> getHomeBaseInfo()
	{
		MessageBag<HomeBaseInfo> msgBag = new MessageBag<HomeBaseInfo>();
		try
		{
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// No parameters are needed; the list is passed empty. This endpoint uses parseJson,
			// while most list endpoints below use parseWholeJson, and the two are not
			// interchangeable here.
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/user/get/basicinfo", params));
			bagMap(msgBag,jsonBag);
			// bagMap, inherited from BaseAPI, sets isOk and message from the parsed reply; reading
			// dataJson only after it keeps a failed reply from being parsed as data.
			if(msgBag.isOk)
			{
				msgBag.item = new HomeBaseInfo().valueOf(jsonBag.dataJson);
			}
		}
		catch (Exception ex)
		{
			// Errors from the network, the parser or a missing field all land here, so msgBag.item
			// stays unset and the caller sees only the message.
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}
	/**
	 * 我参与的
	 * @param tabType
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public MessageBag<ForumHomeInfo>  getInvolvementList(int tabType,int page, int pageSize)
	{
		MessageBag<ForumHomeInfo> msgBag = new MessageBag<ForumHomeInfo>();
		try
		{
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// Numbers travel as decimal text, e.g. tabType 3, page 2, pageSize 20 become "3", "2"
			// and "20".
			params.add(new BasicNameValuePair("tab",Integer.toString(tabType)));
			params.add(new BasicNameValuePair("page",Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize",Integer.toString(pageSize)));
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/community/forum/article/mine/list",params));
			bagMap(msgBag,jsonBag);
			if(msgBag.isOk)
			{
				// Unlike the followed lists, which read a "data" array, this reply carries its
				// rows under "communityForumList".
				msgBag.list = new ForumHomeInfo().parseJson(jsonBag.dataJson.getJSONArray("communityForumList"));
			}
		}
		catch(Exception e)
		{
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}
	/**
	 * 关注的医生列表
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public MessageBag<DoctorInfo> getFocusDoctorList(int page, int pageSize)
	{
		MessageBag<DoctorInfo> msgBag = new MessageBag<DoctorInfo>();
		try
		{
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("page",Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize",Integer.toString(pageSize)));
			// parseWholeJson is paired with reading a "data" array from dataJson; the community
			// and article lists below use the same pairing.
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/focus/doctor/list",params));
			bagMap(msgBag,jsonBag);
			if(msgBag.isOk)
			{
				msgBag.list = new DoctorInfo().valueOf(jsonBag.dataJson.getJSONArray("data"));
			}
		}
		catch(Exception e)
		{
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}
	/**
	 * 关注的社区列表
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public MessageBag<FocusCommunityInfo> getFocusCommunityList(int page, int pageSize)
	{
		MessageBag<FocusCommunityInfo> msgBag = new MessageBag<FocusCommunityInfo>();
		try
		{
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("page",Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize",Integer.toString(pageSize)));
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/focus/community/list",params));
			bagMap(msgBag,jsonBag);
			if(msgBag.isOk)
			{
				msgBag.list = new FocusCommunityInfo().valueOf(jsonBag.dataJson.getJSONArray("data"));
			}
		}
		catch(Exception e)
		{
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}
	
	/**
	 * 关注的文章列表
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public MessageBag<ForumHomeInfo> getFocusArticleList(int page, int pageSize)
	{
		MessageBag<ForumHomeInfo> msgBag = new MessageBag<ForumHomeInfo>();
		try
		{
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("page",Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize",Integer.toString(pageSize)));
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/focus/article/list",params));
			bagMap(msgBag,jsonBag);
			if(msgBag.isOk)
			{
				// Followed articles reuse the ForumHomeInfo parser from the involvement list, but
				// take their array from "data".
				msgBag.list = new ForumHomeInfo().parseJson(jsonBag.dataJson.getJSONArray("data"));
			}
		}
		catch(Exception e)
		{
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}
	/**
	 * 意见反馈
	 * @param mobile
	 * @param content
	 * @param list
	 * @return
	 */
	public MessageBag<String> opinionFeedBack(String mobile,String content,List<AffixInfo> list)
	{
		MessageBag<String> msgBag = new MessageBag<String>();
		try
		{
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("content",content));
			params.add(new BasicNameValuePair("mobile",mobile));
			// Collects the local path of each attachment in list order; a null list throws here
			// and ends as "保存失败" without any upload or post.
			String[] affixArray =  new String[list.size()];
			for(int i = 0;i<list.size();i++)
			{
				affixArray[i] = list.get(i).path;
			}
			// The upload runs before the feedback request, so if it throws, no feedback is sent.
			// An empty list gives a zero-length array.
			String[] arrUpyunUrl =  UpYunUploader.upload("attach", affixArray);
			List<AffixInfo>listAffix = new ArrayList<AffixInfo>();
			for (int i = 0; i < arrUpyunUrl.length; i++) {
				// Each uploaded URL becomes an AffixInfo with id -1 so that getPathStr can join
				// the URLs into the single pictureUrl value.
				listAffix.add(new AffixInfo(-1, arrUpyunUrl[i]));
			}
			params.add(new BasicNameValuePair("pictureUrl",AffixInfo.getPathStr(listAffix)));
			// Only the status is mapped; msgBag.item is never filled, so callers use isOk and
			// message alone.
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/feedback/opinion/add", params));
			bagMap(msgBag, jsonBag);
		}
		catch (Exception ex)
		{
			msgBag.isOk = false;
			msgBag.message = "保存失败";
			Log.write(ex);
		}
		return msgBag;
	}
	
	/**
	 * 我的服务列表
	 * @param type
	 * @param status
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public MessageBag<MyServiceInfo> getUserServiceList(int type,int status,int page, int pageSize)
	{
		MessageBag<MyServiceInfo> msgBag = new MessageBag<MyServiceInfo>();
		try
		{
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("type",Integer.toString(type)));
			// A status of 0 leaves the parameter out entirely; e.g. type 1, status 0, page 1,
			// pageSize 10 sends only type, page and pageSize.
			if(status!= 0)
				params.add(new BasicNameValuePair("status",Integer.toString(status)));
			params.add(new BasicNameValuePair("page",Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize",Integer.toString(pageSize)));
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/order/user/service/list",params));
			bagMap(msgBag,jsonBag);
			if(msgBag.isOk)
			{
				// List rows go through valueOfParam, while the single-record calls below use
				// valueOfInfo, valueOfDetails or valueOfComment, each matched to its endpoint's
				// reply.
				msgBag.list = new MyServiceInfo().valueOfParam(jsonBag.dataJson.getJSONArray("data"));
			}
		}
		catch(Exception e)
		{
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}
	/**
	 * 服务信息
	 * @param type
	 * @return
	 */
	public MessageBag<MyServiceInfo> getUserServiceInfo(int type)
	{
		MessageBag<MyServiceInfo> msgBag = new MessageBag<MyServiceInfo>();
		try
		{
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("type",Integer.toString(type)));
			// Single-object reply read straight from dataJson, so it uses parseJson like
			// getHomeBaseInfo.
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/order/user/service/info",params));
			bagMap(msgBag,jsonBag);
			if(msgBag.isOk)
			{
				msgBag.item = new MyServiceInfo().valueOfInfo(jsonBag.dataJson);
			}
		}
		catch(Exception e)
		{
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}
	/**
	 * 取消挂号
	 * @param serviceId
	 * @return
	 */
	public  MessageBag<String> orderRegisterCancel(String serviceId)
	{
		MessageBag<String> msgBag = new MessageBag<String>();
		try
		{
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("serviceId",serviceId));
			// Cancellation returns no data, so the bag carries only the status that bagMap sets.
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/order/register/cancel",params));
			bagMap(msgBag,jsonBag);
		}
		catch(Exception e)
		{
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}
	/**
	 * 挂号详情
	 * @param serviceId
	 * @return
	 */
	public MessageBag<MyServiceInfo> getRegisterDetails(String serviceId)
	{
		MessageBag<MyServiceInfo> msgBag = new MessageBag<MyServiceInfo>();
		try
		{
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("serviceId",serviceId));
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/order/user/service/detail",params));
			bagMap(msgBag,jsonBag);
			if(msgBag.isOk)
			{
				// The same valueOfDetails mapping is used after addAppraise, so both replies fill
				// MyServiceInfo the same way.
				msgBag.item = new MyServiceInfo().valueOfDetails(jsonBag.dataJson);
			}
		}
		catch(Exception e)
		{
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}
	/**
	 * 评价信息
	 * @param serviceId
	 * @return
	 */
	public MessageBag<MyServiceInfo> commentLoad(String serviceId)
	{
		MessageBag<MyServiceInfo> msgBag = new MessageBag<MyServiceInfo>();
		try
		{
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("serviceId",serviceId));
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/order/comment/title",params));
			bagMap(msgBag,jsonBag);
			if(msgBag.isOk)
			{
				// Loads what the rating screen shows for this service through valueOfComment; the
				// failure text matches addAppraise's.
				msgBag.item = new MyServiceInfo().valueOfComment(jsonBag.dataJson);
			}
		}
		catch(Exception e)
		{
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "发表评价失败失败";
		}
		return msgBag;
	}
	
	/**
	 * 发表评价
	 * @param doctorId
	 * @param serviceId
	 * @param content
	 * @param list
	 * @return
	 */
	public MessageBag<MyServiceInfo> addAppraise(String doctorId,String serviceId,String content,List<EvaluateInfo> list)
	{
		MessageBag<MyServiceInfo> msgBag = new MessageBag<MyServiceInfo>();
		try
		{
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("doctorId",doctorId));
			// The service id is sent under the name serviceOrderId, not serviceId as in the other
			// service calls.
			params.add(new BasicNameValuePair("serviceOrderId",serviceId));
			params.add(new BasicNameValuePair("content",content));
			// fastjson turns the whole EvaluateInfo list into one JSON text sent as a single form
			// value; an empty list is sent as "[]".
			params.add(new BasicNameValuePair("appraiseValues",JSON.toJSONString(list)));
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/order/appraise/add",params));
			bagMap(msgBag,jsonBag);
			if(msgBag.isOk)
			{
				// On success the reply is mapped into a MyServiceInfo with valueOfDetails and
				// returned as msgBag.item.
				msgBag.item = new MyServiceInfo().valueOfDetails(jsonBag.dataJson);
			}
		}
		catch(Exception e)
		{
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "发表评价失败失败";
		}
		return msgBag;
	}
}
