/*
 * Turns a JSON array of comments into DoctorCommentList objects, copying each item's text fields
 * and turning its appraiseList entries into AppraiseInfo objects with integer scores. valueOfParam
 * is an instance method that ignores the instance's own fields and returns new objects, so callers
 * need a throwaway instance to call it.
 */
package com.syvatix.aphone.baseapp.model.hospital;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoctorCommentList {
	public String userName;
	public String content;
	public String createTime;
	public String description;
	public String serviceType;
	public List<AppraiseInfo> appraiseInfoList=new ArrayList<AppraiseInfo>();
	
	/**
	 * A null array gives an empty list; items are read with getJSONObject, so an entry that is not
	 * an object throws JSONException.
	 */
	public List<DoctorCommentList> valueOfParam(JSONArray paramJSONObject) throws JSONException{
		List<DoctorCommentList> doctorCommentList=new ArrayList<DoctorCommentList>();
		if(paramJSONObject!=null){
			for(int i=0;i<paramJSONObject.length();i++){
				DoctorCommentList doctorComment=new DoctorCommentList();
				doctorComment.userName=paramJSONObject.getJSONObject(i).optString("userName");
				doctorComment.content=paramJSONObject.getJSONObject(i).optString("content");
				doctorComment.createTime=paramJSONObject.getJSONObject(i).optString("createTime");
				doctorComment.description=paramJSONObject.getJSONObject(i).optString("description");
				doctorComment.serviceType=paramJSONObject.getJSONObject(i).optString("serviceType");
				if(paramJSONObject.getJSONObject(i).optJSONArray("appraiseList").length()!=0){
					for(int j=0;j<paramJSONObject.getJSONObject(i).optJSONArray("appraiseList").length();j++){
						JSONObject jsonItem=paramJSONObject.getJSONObject(i).optJSONArray("appraiseList").getJSONObject(j);
						AppraiseInfo appraiseInfo=new AppraiseInfo();
						// Scores go to averageValueD, 0 when appraiseValue is missing or not
						// numeric, and averageValue stays null.
						appraiseInfo.averageValueD=jsonItem.optInt("appraiseValue",0);
						appraiseInfo.type=jsonItem.optString("type");
						doctorComment.appraiseInfoList.add(appraiseInfo);
					}
				}
				doctorCommentList.add(doctorComment);
			}
			return doctorCommentList;
		}
		return doctorCommentList;
		
	}

}
