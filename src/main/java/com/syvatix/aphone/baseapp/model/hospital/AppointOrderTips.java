/*
 * Reads three values from a JSON object into this instance and returns it; a null object leaves
 * the defaults of false, 0 and 0.
 */
package com.syvatix.aphone.baseapp.model.hospital;

import org.json.JSONObject;

public class AppointOrderTips {
	public boolean isCert=false;
	public int integral=0;
	public int userIntegral=0;
	
	public AppointOrderTips valueOfParam(JSONObject parmJsonObject){
		if(parmJsonObject!=null){
			isCert=parmJsonObject.optBoolean("isCert");
			integral=parmJsonObject.optInt("integral");
			userIntegral=parmJsonObject.optInt("userIntegral");
		}
		return this;
	}

}
