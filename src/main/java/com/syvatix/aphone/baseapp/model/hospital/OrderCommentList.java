/*
 * Parses an order's comment thread: a user block, a doctor block and a commentList array, each
 * mapped into one of the three inner classes. valueOfParam replaces all three fields on each call
 * and returns this. The inner classes are non-static, so their instances are tied to an enclosing
 * OrderCommentList.
 */
package com.syvatix.aphone.baseapp.model.hospital;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCommentList {
	public UserInfoe userInfo;
	/**
	 * DoctorInfo here resolves to the inner class below, not the one in model.common.
	 */
	public DoctorInfo doctorInfo;
	public List<CommentList> commentList;
	
	public OrderCommentList valueOfParam(JSONObject paramJSONObject) throws JSONException{
		userInfo=new UserInfoe();
		doctorInfo=new DoctorInfo();
		commentList=new ArrayList<CommentList>();
		userInfo.id=paramJSONObject.optJSONObject("userInfo").optLong("id");
		userInfo.realName=paramJSONObject.optJSONObject("userInfo").optString("realName");
		userInfo.upyunPhotoUrl=paramJSONObject.optJSONObject("userInfo").optString("upyunPhotoUrl");
		
		doctorInfo.doctorId=paramJSONObject.optJSONObject("doctorInfo").optString("doctorId");
		doctorInfo.name=paramJSONObject.optJSONObject("doctorInfo").optString("name");
		doctorInfo.upyunUrl=paramJSONObject.optJSONObject("doctorInfo").optString("upyunUrl");
		
		if(paramJSONObject.optJSONArray("commentList").length()!=0){
			for(int i=0;i<paramJSONObject.optJSONArray("commentList").length();i++){
				JSONObject JsonItem=paramJSONObject.optJSONArray("commentList").getJSONObject(i);
				CommentList comment=new CommentList();
				comment.content=JsonItem.optString("content");
				// createTime from the JSON is stored in the field named crrateTiem.
				comment.crrateTiem=JsonItem.optString("createTime");
				comment.id=JsonItem.optString("id");
				comment.type=JsonItem.optInt("type");
				comment.userId=JsonItem.optLong("userId");
				commentList.add(comment);
			}
			return this;
		}
		return this;
	}
	
	
	public class UserInfoe{
		public  long id;
		public String realName;
		public String upyunPhotoUrl;
	}
	
	public class DoctorInfo{
		public String doctorId;
		public String name;
		public String upyunUrl;
	}
	
	public class CommentList{
		public int type;
		public String id;
		public String crrateTiem;
		public String content;
		public long userId;
		/**
		 * Not read from JSON; it starts false.
		 */
		public boolean isCommunt=false;
	}

}
