/*
 * Health-section forum post that fills itself from one JSON object in valueOfParam and returns
 * this. Scalar fields use opt getters with defaults. The attachment list, like-user list and
 * doctor are handed to the valueOfParam methods of UpyunUrlList, LikeUserList and DoctorInfo,
 * which receive null when the key is missing or has the wrong type.
 */
package com.syvatix.aphone.baseapp.model.health;

import com.syvatix.aphone.baseapp.model.common.DoctorInfo;
import com.syvatix.aphone.baseapp.model.common.LikeUserList;
import com.syvatix.aphone.baseapp.model.common.UpyunUrlList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumInfo {
	public static int FORUM = 11000;
	
	public String id;
	public String title;
	public String content;
	public int type;
	public int classType = 0;
	public DoctorInfo doctor;
	public int status;
	public double integral;
	public int visitCount;
	public int likeCount;
	public int commentCount;
	public String author;// 作者
	public String createTime;// 时间
	public String shareUrl;
	public long userId;
	public boolean isBuy;
	public List<UpyunUrlList> upyunUrlList;
	public boolean isAddLike;
	public boolean isAddComment;
	public List<LikeUserList> likeUserList;
	
	public ForumInfo valueOfParam(JSONObject paramJSONObject) throws JSONException{
		
		// Whatever the delegated parsers return below replaces these empty lists.
		upyunUrlList = new ArrayList<UpyunUrlList>();
		likeUserList = new ArrayList<LikeUserList>();
		id = paramJSONObject.optString("id");
		title = paramJSONObject.optString("title");
		commentCount = paramJSONObject.optInt("commentCount", 0);
		likeCount = paramJSONObject.optInt("likeCount", 0);
		visitCount = paramJSONObject.optInt("visitCount", 0);
		author = paramJSONObject.optString("author");
		createTime = paramJSONObject.optString("createTime");
		
		content = paramJSONObject.optString("content");
		// optJSONArray passes the raw array, or null, and UpyunUrlList decides how to build the
		// list.
		upyunUrlList = new UpyunUrlList().valueOfParam(paramJSONObject.optJSONArray("upyunUrlList"));
		
		// Falls back to -1, not 0, when userId is absent or not a number.
		userId = paramJSONObject.optLong("userId",-1);
		shareUrl = paramJSONObject.optString("shareUrl");
		isBuy = paramJSONObject.optBoolean("isBuy");
		status = paramJSONObject.optInt("status");
		likeUserList = new LikeUserList().valueOfParam(paramJSONObject.optJSONArray("likeUserList"));
		isAddLike = paramJSONObject.optBoolean("isAddLike");
		isAddComment = paramJSONObject.optBoolean("isAddComment");
		
		type = paramJSONObject.optInt("type", 0);
		// Stored as a primitive double, so a missing integral becomes 0.0, never null.
		integral = paramJSONObject.optDouble("integral", 0);
		classType = paramJSONObject.optInt("classType", 0);
		status = paramJSONObject.optInt("status", 0);
		// The JSON key doctorInfo maps to the doctor field. optJSONObject passes null when that
		// key is absent or is not an object.
		doctor = new DoctorInfo().valueOfParam(paramJSONObject.optJSONObject("doctorInfo"));
		
		return this;
	}

}
