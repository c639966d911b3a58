/*
 * Fetches the advert list for a tab type through a lazily created shared instance. getAdvertList
 * posts the type as "tab", maps the parsed reply's status with bagMap and converts the "data"
 * array into AdvertInfo items.
 */
package com.syvatix.aphone.baseapp.dao.common;

import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.common.AdvertInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 基本access层
 * 
 */
public class Common extends BaseAPI {
	private static Common instance = null;

	public static Common getInstance() {
		// Created on the first call and reused on every later call.
		if (instance == null) {
			instance = new Common();
		}
		return instance;
	}

	/**
	 * 取得广告信息列表
	 * 
	 * @param type
	 *            广告类型，作为tab参数提交
	 */
	public MessageBag<AdvertInfo> getAdvertList(int type) {
		MessageBag<AdvertInfo> msgBag = new MessageBag<AdvertInfo>();

		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("tab", Integer.toString(type)));
			JsonBag temp = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/advert/list", params));
			this.bagMap(msgBag, temp);
			if (msgBag.isOk) {
				// The list is filled only on success; on failure it keeps whatever MessageBag
				// starts with.
				msgBag.list = AdvertInfo.valueOfAdvert(temp.dataJson.getJSONArray("data"));
			}
		} catch (Exception e) {
			// Any parse or network exception, including a missing "data" array, ends here.
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
			com.syvatix.aphone.baseapp.common.Log.write(e);
		}
		return msgBag;
	}


}
