package com.syvatix.aphone.baseapp.common.entity;

import org.json.JSONObject;

/**
 * JsonParser解析服务器返回内容的结果
 */
public class JsonBag {

	/** status为0时为true */
	public boolean isOk = false;

	public String message;

	public int status;

	/** parseJson时为data对象，parseWholeJson时为整个返回对象 */
	public JSONObject dataJson;
}
