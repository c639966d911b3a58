/*
 * Fills one doctor's profile from a JSON object: scalar fields are copied with the opt getters,
 * and the appraiseInfo and serviceInfo arrays become AppraiseInfo and ServiceInfo lists.
 * valueOfParam writes into this instance and returns it, so it can be chained after new
 * DoctorDetail(). The lists are appended to, not replaced, so a second call on the same instance
 * doubles their entries.
 */
package com.syvatix.aphone.baseapp.model.hospital;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorDetail {
	public String id;
	public String name;
	public String hospitalName;
	public String address;
	public String hdcName;
	public boolean isCollect;
	public String code;
	public String jobTitle;
	public String photoUrl;
	public String hospitalId;
	public String hdcId;
	public String certStatus;
	public int  registerCount;
	public int diagnosisCount;
	public String  goodAt;
	public String  introduction;
	public long doctorUserId;
	
	public List<AppraiseInfo> appraiseInfoList =new ArrayList<AppraiseInfo>();
	public List<ServiceInfo> serviceInfoList=new ArrayList<ServiceInfo>();
	
	public DoctorDetail valueOfParam(JSONObject paramJSONObject) throws JSONException{
			// For a missing key, optString yields an empty string, not null.
			id=paramJSONObject.optString("id");
			name=paramJSONObject.optString("name");
			hospitalName=paramJSONObject.optString("hospitalName");
			address=paramJSONObject.optString("address");
			hdcName= paramJSONObject.optString("hdcName");
			isCollect= paramJSONObject.optBoolean("isCollect");
			code= paramJSONObject.optString("code");
			jobTitle= paramJSONObject.optString("jobTitle");
			photoUrl= paramJSONObject.optString("photoUrl");
			hospitalId= paramJSONObject.optString("hospitalId");
			hdcId= paramJSONObject.optString("hdcId");
			certStatus= paramJSONObject.optString("certStatus");
			// Missing counts read as 0 and a missing doctorUserId as 0L, since the opt getters
			// fall back to zero.
			registerCount=paramJSONObject.optInt("registerCount");
			diagnosisCount=paramJSONObject.optInt("diagnosisCount");
			goodAt= paramJSONObject.optString("goodAt");
			introduction= paramJSONObject.optString("introduction");
			doctorUserId=paramJSONObject.optLong("doctorUserId");
			
			if(paramJSONObject.optJSONArray("appraiseInfo").length()!=0){
				for(int i=0;i<paramJSONObject.optJSONArray("appraiseInfo").length();i++){
					JSONObject _josnItem=paramJSONObject.optJSONArray("appraiseInfo").getJSONObject(i);
					AppraiseInfo appraiseInfo=new AppraiseInfo();
					// These ratings are averages, so they land in averageValue as a Double, 0 when
					// absent, unlike the integer scores in the comment parsers.
					appraiseInfo.averageValue=_josnItem.optDouble("averageValue",0);
					appraiseInfo.type=_josnItem.optString("type");
					appraiseInfoList.add(appraiseInfo);
				}
			}

			if(paramJSONObject.optJSONArray("serviceInfo").length()!=0){
				for(int i=0;i<paramJSONObject.optJSONArray("serviceInfo").length();i++){
					JSONObject _josnItem=paramJSONObject.optJSONArray("serviceInfo").getJSONObject(i);
					ServiceInfo serviceInfo=new ServiceInfo();
					serviceInfo.id=_josnItem.optString("id");
					serviceInfo.name=_josnItem.optString("name");
					// The JSON key is code, but the field is serviceCode.
					serviceInfo.serviceCode=_josnItem.optString("code");
					serviceInfoList.add(serviceInfo);
				}
			}
			return this;
		
	}

}
