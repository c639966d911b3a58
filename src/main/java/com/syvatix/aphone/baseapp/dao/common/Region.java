package com.syvatix.aphone.baseapp.dao.common;

import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * 地区数据：按版本从服务器加载，版本已是最新时保留已加载的数据
 */
public class Region extends BaseAPI {

	/** 已加载的地区数据版本，0为未加载 */
	private static int version = 0;

	/** 地区列表：{id, name, parentId, level} */
	private static JSONArray regions = new JSONArray();

	/**
	 * 加载地区数据，成功返回true
	 */
	public boolean init() {
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("version", Integer.toString(version)));
			JsonBag temp = JsonParser.parseJson(HttpUtil.getString("/v2_0/client/region/version/check", params));
			if (!temp.isOk) {
				return false;
			}
			int newVersion = temp.dataJson.getInt("version");
			if (newVersion != version) {
				regions = temp.dataJson.getJSONArray("list");
				version = newVersion;
			}
			return true;
		} catch (Exception e) {
			com.syvatix.aphone.baseapp.common.Log.write(e);
			return false;
		}
	}

	/**
	 * 已加载的地区列表(未加载时为空)
	 */
	public static JSONArray getRegions() {
		return regions;
	}
}
