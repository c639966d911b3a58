/*
 * Models a forum post as shown in a home feed and offers three entry points. checkData validates a
 * draft's title and content and reports the first problem as a toast through the given
 * BaseActivity. init maps a JSON string with fastjson. parseJson walks an org.json array and
 * builds one new instance per element. init and parseJson return new objects and leave the
 * receiver's fields untouched, so they work like factory methods called on any instance.
 */
package com.syvatix.aphone.baseapp.model.find;

import com.alibaba.fastjson.JSON;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.model.common.AffixInfo;
import com.syvatix.aphone.baseapp.model.common.UpyunUrlList;
import com.syvatix.aphone.baseapp.model.common.UserInfo;
import com.syvatix.aphone.baseapp.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumHomeInfo {
	// {"id":"","title":"","content":"","createTime":"","visitCount":2,"likeCount":2,"commentCount":0,"author":"","isGood":false,"topic":"","type":0,"realName":null,"contentUrl":null,"upyunUrl":null}
	public String id; // 主题ID
	public String title; // 主题标题
	public String content; // 内容
	public String createTime; // 发表时间
	public int visitCount  = 0; // 主题浏览数
	public int likeCount  = 0; // 主题点赞数
	public int commentCount = 0; // 主题评论数
	public String author; // 主题作者
	public String realName;
	public boolean isGood; // 是否推荐
	public String topic; // 摘要

	public int type;
	
	public int classType;
	
	public String sectorName;
	
	public String contentUrl;
	
	public String articleUpyunUrl;
	
	public List<UpyunUrlList> upyunUrlList = new ArrayList<UpyunUrlList>();
	
	
	public List<AffixInfo> affix = new ArrayList<AffixInfo>(); // 附件 
	
	public UserInfo userInfo = new UserInfo();

	
	/**
	 * Title is checked before content, so at most one toast appears. The method returns true only
	 * when StrUtil.isEmpty is false for both fields.
	 */
	public boolean checkData(BaseActivity act)
	{
		boolean isChecked = false;
		if (StrUtil.isEmpty(title))
			act.toastMessage("请填写标题");
		else if (StrUtil.isEmpty(content))
			act.toastMessage("请填写内容");
		else
			isChecked = true;
		return isChecked;
	}

	public ForumHomeInfo init(String forumInfoJsonString)
	{
		// fastjson matches JSON keys to field names and returns a new object. This instance is not
		// modified.
		return JSON.parseObject(forumInfoJsonString, ForumHomeInfo.class);
	}
	
	public List<ForumHomeInfo> parseJson(JSONArray json) throws JSONException
	{
		List<ForumHomeInfo> list = new ArrayList<ForumHomeInfo>();
		// A null array yields an empty list rather than null.
		if(null == json) return list;
		for (int i = 0; i < json.length(); i++)
		{
			JSONObject item = json.optJSONObject(i);
			ForumHomeInfo forum = new ForumHomeInfo();
			//社群id
			forum.id = item.optString("id");
//			社群标题
			forum.title = item.optString("title");
			forum.createTime = item.optString("createTime");
//			社群浏览数
			forum.visitCount = item.optInt("visitCount");
//			社群作者
			forum.author = item.optString("author");
			
			// isNull is true for both a missing key and a JSON null. optString alone would turn a
			// JSON null into the text "null", so the ternary stores an empty string instead.
			forum.realName = item.isNull("realName") ? "" : item.optString("realName");
//			社群点赞数
			forum.likeCount = item.optInt("likeCount");
//			社群评论数
			forum.commentCount = item.optInt("commentCount");
//			是否推荐可以为空
			forum.isGood = item.optBoolean("isGood");
//			社群可以为空
			forum.content = item.optString("content");
//			摘要
			forum.topic = item.optString("topic");
			// Uses the same null handling as realName, so contentUrl is never the text "null".
			forum.contentUrl = item.isNull("contentUrl") ? "" : item.optString("contentUrl");
			forum.classType = item.optInt("classType");
			
			forum.sectorName = item.optString("sectorName");
			
			// The item's upyunUrl is used twice: here as articleUpyunUrl, and below as the
			// fallback user picture when userInfo is absent.
			forum.articleUpyunUrl = item.isNull("upyunUrl") ? "" : item.optString("upyunUrl");
			
			
			// Adds entries to the list that the field initializer created for this new forum
			// object.
			if(item.optJSONArray("upyunUrlList") != null){
				for(int j = 0;j < item.optJSONArray("upyunUrlList").length();j++){
					UpyunUrlList upyunUrl = new UpyunUrlList();
					upyunUrl.upyunUrl = item.optJSONArray("upyunUrlList").getString(j);
					forum.upyunUrlList.add(upyunUrl);
				}
			}
			
			// When userInfo is present, its userId and realName are required, because getLong and
			// getString throw JSONException if either is missing. upyunPhotoUrl is optional.
			if(item.optJSONObject("userInfo") != null){
				UserInfo user = new UserInfo();
				user.id = item.getJSONObject("userInfo").getLong("userId");
				user.name = item.getJSONObject("userInfo").getString("realName");
				user.upyunUrl = item.getJSONObject("userInfo").optString("upyunPhotoUrl");
				forum.userInfo = user;
			}else{
				UserInfo user = new UserInfo();
				user.upyunUrl = item.isNull("upyunUrl") ? "" : item.optString("upyunUrl");
				forum.userInfo = user;
			}
			
			list.add(forum);
		}
		return list;
	}
	

}
