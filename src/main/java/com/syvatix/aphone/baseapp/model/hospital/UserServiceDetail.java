/*
 * Fills one service record from a JSON object: scalar fields via the opt getters, the upyunUrlList
 * strings, and an optional commentInfo block turned into a ServiceCommentInfo with integer
 * ratings. serviceCommentInfo is always replaced with a fresh object, so it is non-null after
 * parsing even when commentInfo is absent, while upyunUrlList is appended to.
 */
package com.syvatix.aphone.baseapp.model.hospital;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserServiceDetail {
	public String serviceId;
	public String doctorId;
	public long userId;
	public String realName;
	public String haId;
	public String information;
	public String doctorUserId;
	public String registerUserId;
	public boolean sex;
	public String haUpyunUrl;
	public int age;
	public String description;
	public String content;
	public List<String> upyunUrlList=new ArrayList<String>();
	public ServiceCommentInfo serviceCommentInfo;
	public int status;
	public String serviceTime;
	
	public UserServiceDetail valueOfParam(JSONObject paramJSONObject) throws JSONException{
		serviceCommentInfo=new ServiceCommentInfo();
		serviceCommentInfo.appraiseInfoList=new ArrayList<AppraiseInfo>();
		serviceId=paramJSONObject.optString("serviceId");
		doctorId=paramJSONObject.optString("doctorId");
		userId=paramJSONObject.optLong("userId");
		realName=paramJSONObject.optString("realName");
		// The JSON key archivesId goes to the field haId.
		haId=paramJSONObject.optString("archivesId");
		information=paramJSONObject.optString("information");
		// doctorUserId is read as a string here, while DoctorDetail reads it as a long.
		doctorUserId=paramJSONObject.optString("doctorUserId");
		registerUserId=paramJSONObject.optString("registerUserId");
		sex=paramJSONObject.optBoolean("sex");
		haUpyunUrl=paramJSONObject.optString("haUpyunUrl");
		age=paramJSONObject.optInt("age");
		description=paramJSONObject.optString("description");
		content=paramJSONObject.optString("content");
		// A missing upyunUrlList leaves the list unchanged, since optJSONArray gives null then.
		if(paramJSONObject.optJSONArray("upyunUrlList")!=null){
			for(int i=0;i<paramJSONObject.optJSONArray("upyunUrlList").length();i++){
				upyunUrlList.add(paramJSONObject.optJSONArray("upyunUrlList").optString(i));
			}
		}
		status=paramJSONObject.optInt("status");
		serviceTime=paramJSONObject.optString("serviceTime");
		if(paramJSONObject.optJSONObject("commentInfo")!=null){
		JSONObject item=paramJSONObject.optJSONObject("commentInfo");
		// Inside commentInfo, content and each appraisal's type use strict getters, so a missing
		// one throws JSONException, while dateString and appraiseValue fall back to an empty
		// string or 0.
		serviceCommentInfo.content=item.getString("content");
		serviceCommentInfo.dateString=item.optString("dateString");
		for(int j=0;j<item.optJSONArray("appraiseList").length();j++){
			AppraiseInfo appraiseInfo=new AppraiseInfo();
			appraiseInfo.type=item.getJSONArray("appraiseList").getJSONObject(j).getString("type");
			appraiseInfo.averageValueD=item.getJSONArray("appraiseList").getJSONObject(j).optInt("appraiseValue");
			serviceCommentInfo.appraiseInfoList.add(appraiseInfo);
		}
		}
		return this;
	}
}
