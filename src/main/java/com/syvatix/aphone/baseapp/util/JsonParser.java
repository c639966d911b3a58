package com.syvatix.aphone.baseapp.util;

import com.syvatix.aphone.baseapp.common.entity.JsonBag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析服务器返回内容：{"status": int, "message": string, "data": ...}，status为0表示成功。
 * HttpUtil的失败标识"<@>103<@>"（无网络）和"<@>102<@>"（请求失败）解析为失败。
 */
public class JsonParser {

	private static final String NO_NETWORK = "<@>103<@>";
	private static final String REQUEST_FAILED = "<@>102<@>";

	/** dataJson为data对象（没有data或data不是对象时为空对象） */
	public static JsonBag parseJson(String str) throws JSONException {
		JsonBag bag = new JsonBag();
		JSONObject whole = parse(str, bag);
		if (whole != null) {
			JSONObject data = whole.optJSONObject("data");
			bag.dataJson = data == null ? new JSONObject() : data;
		}
		return bag;
	}

	/** dataJson为整个返回对象 */
	public static JsonBag parseWholeJson(String str) throws JSONException {
		JsonBag bag = new JsonBag();
		JSONObject whole = parse(str, bag);
		if (whole != null) {
			bag.dataJson = whole;
		}
		return bag;
	}

	/** 填isOk、message、status；失败标识时返回null */
	private static JSONObject parse(String str, JsonBag bag) throws JSONException {
		if (NO_NETWORK.equals(str)) {
			bag.isOk = false;
			bag.status = 103;
			bag.message = "网络不可用";
			bag.dataJson = new JSONObject();
			return null;
		}
		if (REQUEST_FAILED.equals(str)) {
			bag.isOk = false;
			bag.status = 102;
			bag.message = "请求失败";
			bag.dataJson = new JSONObject();
			return null;
		}
		JSONObject whole = new JSONObject(str);
		bag.status = whole.getInt("status");
		bag.message = whole.optString("message");
		bag.isOk = bag.status == 0;
		return whole;
	}
}
