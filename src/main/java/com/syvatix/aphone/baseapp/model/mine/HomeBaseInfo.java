/*
 * Fills the current user's profile header from one JSON object and returns the same instance.
 */
package com.syvatix.aphone.baseapp.model.mine;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeBaseInfo {
	/** 用户索引 */
	public long id;
	/** 真实姓名 */
	public String realName;
	/** 用户签名 */
	public String signature;
	/** 又拍头像地址 */
	public String upyunUrl;
	/** 积分 */
	public double integral;
	/** 认证信息（即医生头衔） */
	public String certInfo;
	/** 是否医生 */
	public boolean isDoctor;
	/** 即时问诊开关 */
	public int haveDiagnosis;

	public HomeBaseInfo valueOf(JSONObject _jsonObj) throws JSONException {
		id = _jsonObj.optLong("userId");
		realName = _jsonObj.optString("realName");
		signature = _jsonObj.optString("signature");
		upyunUrl = _jsonObj.optString("upyunUrl");
		// id comes from the userId key, and an absent integral yields NaN from optDouble rather
		// than 0.
		integral = _jsonObj.optDouble("integral");
		certInfo = _jsonObj.optString("certInfo");
		isDoctor = _jsonObj.optBoolean("isDoctor");
		haveDiagnosis = _jsonObj.optInt("haveDiagnosis");
		return this;
	}
}
