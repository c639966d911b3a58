/*
 * Reads a user's certification status and identity-card data from one JSON object into this
 * instance.
 */
package com.syvatix.aphone.baseapp.model.mine;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCertInfo {

	public String certInfo;
	public String certMsg;
	public int certStatus;
	public String phone;
	public String realName;
	public String idCardCode;
	public String idCardBackUrl;
	public String idCardOnUrl;
	
	public UserCertInfo valueOf(JSONObject _jsonObj) throws JSONException {
		certInfo= _jsonObj.optString("certInfo");
		realName= _jsonObj.optString("realName");
		idCardCode= _jsonObj.optString("idCardCode");
		certStatus= _jsonObj.optInt("certStatus");
		certMsg= _jsonObj.optString("certMsg");
		
		// Unlike the optional keys above, personalCert is required: getJSONObject throws
		// JSONException if it is missing or not an object, after the fields above have already
		// been set.
		JSONObject _personalObj=_jsonObj.getJSONObject("personalCert");
		idCardOnUrl=_personalObj.optString("idCardOnUrl");
		phone=_personalObj.optString("phone");
		idCardBackUrl=_personalObj.optString("idCardBackUrl");
		
		return this;
	}
}
