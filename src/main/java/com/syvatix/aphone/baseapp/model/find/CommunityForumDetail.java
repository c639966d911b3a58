/*
 * Holds the detail of one community post and fills itself from a single JSON object through
 * valueOfParam. That method returns this, so a caller can write new
 * CommunityForumDetail().valueOfParam(obj). Scalar fields are read with opt getters, so a missing
 * key gives a default value instead of throwing. The attachment and like-user lists are rebuilt
 * from nested arrays on every call.
 */
package com.syvatix.aphone.baseapp.model.find;

import com.syvatix.aphone.baseapp.model.common.LikeUserList;
import com.syvatix.aphone.baseapp.model.common.UpyunUrlList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社区详情
 * */
public class CommunityForumDetail {
	
	/**
	 * 社区id
	 * */
	public String id;
	/**
	 * 标题
	 * */
	public String title;
	/**
	 * 内容
	 * */
	public String content;
	/**
	 * 分类
	 * */
	public int type;
	/**
	 * 问题状态
	 * */
	public int status;
	/**
	 * 问题积分
	 * */
	public Double integral;
	/**
	 * 问题浏览数
	 * */
	public int visitCount;
	/**
	 * 问题点赞数
	 * */
	public int likeCount;
	/**
	 * 问题评论数
	 * */
	public int commentCount;
	/**
	 * 作者
	 * */
	public String author;
	/**
	 * 发表时间
	 * */
	public String createTime;
	/**
	 * 分享地址
	 * */
	public String shareUrl;
	/**
	 * 文章用户id
	 * */
	public long userId;
	/**
	 * 是否已经购买过
	 * */
	public boolean isBuy;
	/**
	 * 附件
	 * */
	public List<UpyunUrlList> upyunUrlList;
	/**
	 * 是否点赞
	 * */
	public boolean isAddLike;
	/**
	 * 是否评论
	 * */
	public boolean isAddComment;
	/**
	 * 点赞用户列表
	 * */
	public List<LikeUserList> likeUserList;
	
	public boolean isAccept;
	
	public int surplusIntegral;
	
	/**
	 * 解析服务器返回的的JSONObject，注意不是JSONArray
	 * */
	public CommunityForumDetail valueOfParam(JSONObject paramJSONObject) throws JSONException{
		
		// Both lists are replaced on every call, so parsing again into the same object does not
		// append to earlier entries. A missing array leaves a list empty rather than null.
		upyunUrlList = new ArrayList<UpyunUrlList>();
		likeUserList = new ArrayList<LikeUserList>();
		/**
		 * 社区id
		 * */
		id = paramJSONObject.optString("id");
		/**
		 * 标题
		 * */
		title = paramJSONObject.optString("title");
		/**
		 * 问题积分
		 * */
		integral = paramJSONObject.optDouble("integral", 0);
		/**
		 * 问题评论数
		 * */
		commentCount = paramJSONObject.optInt("commentCount", 0);
		
		// optString gives an empty string when shareUrl is absent.
		shareUrl = paramJSONObject.optString("shareUrl");
		/**
		 * 问题点赞数
		 * */
		likeCount = paramJSONObject.optInt("likeCount", 0);
		
		visitCount = paramJSONObject.optInt("visitCount", 0);
		/**
		 * 作者
		 * */
		author = paramJSONObject.optString("author");
		/**
		 * 发表时间
		 * */
		createTime = paramJSONObject.optString("createTime");
		
		content = paramJSONObject.optString("content");
		/**
		 * 是否购买过
		 * */
		isBuy = paramJSONObject.optBoolean("isBuy");
		
		// Falls back to -1, not 0, when userId is absent or not a number.
		userId = paramJSONObject.optLong("userId",-1);
		/**
		 * 问题状态
		 * */
		status = paramJSONObject.optInt("status");
		
		// optBoolean gives false when the key is absent.
		isAccept = paramJSONObject.optBoolean("isAccept");
		/***
		 * 是否评论
		 * */
		isAddComment = paramJSONObject.optBoolean("isAddComment");
		/**
		 * 是否添加点赞
		 * */
		isAddLike = paramJSONObject.optBoolean("isAddLike");
		
		// Defaults to 0. optInt truncates a fractional JSON number, so 3.7 becomes 3.
		surplusIntegral = paramJSONObject.optInt("surplusIntegral",0);
		
		// optJSONArray returns null when the key is missing or is not an array. This guards the
		// getJSONArray calls below, which would throw JSONException in that case.
		if(paramJSONObject.optJSONArray("upyunUrlList") != null){
			for(int i = 0;i < paramJSONObject.getJSONArray("upyunUrlList").length();i++){
				UpyunUrlList upyunUrlList_temp = new UpyunUrlList();
				// Each array element becomes one entry holding that element as a string. For
				// example, ["a.jpg","b.jpg"] yields two UpyunUrlList entries in the same order.
				upyunUrlList_temp.upyunUrl = paramJSONObject.getJSONArray("upyunUrlList").getString(i);
				upyunUrlList.add(upyunUrlList_temp);
			}
		}
		
		if(paramJSONObject.optJSONArray("likeUserList") != null){
			for(int w = 0;w < paramJSONObject.getJSONArray("likeUserList").length();w++){
				// getJSONObject throws JSONException if an element is not an object, and that
				// exception propagates out of valueOfParam.
				JSONObject jb = paramJSONObject.getJSONArray("likeUserList").getJSONObject(w);
				LikeUserList likeUserList_temp = new LikeUserList();
				// optLong gives 0 when a liker has no id.
				likeUserList_temp.id = jb.optLong("id");
				likeUserList_temp.name = jb.optString("name");
				// The JSON key is upyunPhotoUrl, but the value is stored in the entry's upyunUrl
				// field.
				likeUserList_temp.upyunUrl = jb.optString("upyunPhotoUrl");
				likeUserList.add(likeUserList_temp);
			}
		}
		
		// Returns the same instance so the call can be chained after construction.
		return this;
	}
	
	
	
	
	
	
	
}
