/*
 * Holds the storage buckets, each with an upload address and a file domain, in a static list that
 * valueOf replaces as a whole and get searches by bucket name.
 */
package com.syvatix.aphone.baseapp.common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 又拍云存储空间：每个空间（bucket）的上传地址和文件访问地址，由Base.getUpyun加载
 */
public class UpYun {

	/** 产品映射编号 */
	public static int sourceEx = 0;

	/**
	 * Replaced, not appended to, on each valueOf, and empty until the first call.
	 */
	private static List<UpYun> storages = new ArrayList<UpYun>();

	/** 空间名，如dynamic、health、photo、attach */
	public String bucket;
	/** 上传地址（完整地址，或服务器上的路径） */
	public String uploadUrl;
	/** 文件访问地址前缀 */
	public String domain;

	/**
	 * data: [{bucket, uploadUrl, domain}]，保存为当前的存储空间列表
	 */
	public static List<UpYun> valueOf(JSONArray arrJson) throws JSONException {
		List<UpYun> list = new ArrayList<UpYun>();
		for (int i = 0; i < arrJson.length(); i++) {
			JSONObject obj = arrJson.getJSONObject(i);
			UpYun upYun = new UpYun();
			upYun.bucket = obj.getString("bucket");
			upYun.uploadUrl = obj.getString("uploadUrl");
			// domain is optional and becomes "" when absent, while bucket and uploadUrl are
			// required and throw JSONException; a throw leaves the previous list in place.
			upYun.domain = obj.optString("domain");
			list.add(upYun);
		}
		storages = list;
		return list;
	}

	/** 取得空间，未加载或没有时为null */
	public static UpYun get(String bucket) {
		for (UpYun upYun : storages) {
			if (upYun.bucket.equals(bucket)) {
				return upYun;
			}
		}
		return null;
	}
}
