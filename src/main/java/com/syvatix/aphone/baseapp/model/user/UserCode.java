package com.syvatix.aphone.baseapp.model.user;

import org.json.JSONObject;

/**
 * 我的二维码
 */
public class UserCode {
	/** 二维码ID */
	public String id;
	/** 二维码图片地址 */
	public String url;
	/** 分享文字 */
	public String shareInfo;

	/** data: id, url, shareInfo */
	public UserCode valueOf(JSONObject _jsonObj) {
		id = _jsonObj.optString("id");
		url = _jsonObj.optString("url");
		shareInfo = _jsonObj.optString("shareInfo");
		return this;
	}
}
