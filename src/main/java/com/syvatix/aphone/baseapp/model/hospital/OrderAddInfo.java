/*
 * Groups an order's doctor, health archive and hospital records, each built by its own class's
 * valueOfParam from the matching nested JSON object; a null input leaves all three null.
 */
package com.syvatix.aphone.baseapp.model.hospital;

import com.syvatix.aphone.baseapp.model.common.DoctorInfo;
import com.syvatix.aphone.baseapp.model.common.HealthArchivesInfo;
import com.syvatix.aphone.baseapp.model.common.HospitalInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAddInfo {
	public DoctorInfo doctor;
	public HealthArchivesInfo archives;
	public HospitalInfo hospital;
	
	public OrderAddInfo valueOfParam(JSONObject paramJSONObject) throws JSONException{
		if(paramJSONObject!=null){
			this.doctor=new DoctorInfo().valueOfParam(paramJSONObject.optJSONObject("doctorInfo"));
			this.archives=new HealthArchivesInfo().valueOfParam(paramJSONObject.optJSONObject("healthArchivesInfo"));
			this.hospital=new HospitalInfo().valueOfParam(paramJSONObject.optJSONObject("hospitalInfo"));
		}
		return this;
	}

}
