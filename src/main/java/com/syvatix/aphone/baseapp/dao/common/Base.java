/*
 * Access calls for version checking, storage list lookup and customer service phone data. Each
 * method fills a parameter list and posts it through HttpUtil.getString. It parses the reply into
 * a JsonBag and copies status into its result via the inherited bagMap. It reads data fields only
 * when isOk is set. Any exception is logged and turns the result into a failure with a fixed
 * message.
 */
package com.syvatix.aphone.baseapp.dao.common;

import com.syvatix.aphone.baseapp.common.UpYun;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.SoftUpdateInfo;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.common.msgEntity.ServicePhoneBag;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 基本access层
 * 
 */
public class Base extends BaseAPI {

	/**
	 * 版本检测
	 */
	public MessageBag versionCheck(int sequence, int type) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("sequence", Integer.toString(sequence)));
			params.add(new BasicNameValuePair("type", Integer.toString(type)));

			// parseJson is used here, while getUpyun uses parseWholeJson and then reads a "data"
			// array from dataJson.
			JsonBag temp = JsonParser.parseJson(HttpUtil.getString("/v2_0/client/version/check", params));

			this.bagMap(msgBag, temp);
			if (msgBag.isOk) {
				// SoftUpdateInfo.valueOf is called only for its effect; its return value is not
				// kept.
				SoftUpdateInfo.valueOf(temp.dataJson);
			}
		} catch (Exception e) {
			com.syvatix.aphone.baseapp.common.Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "版本检测失败";
		}

		return msgBag;
	}
	
	
	/**
	 * 获取又拍云存储空间列表
	 */
	public MessageBag getUpyun() {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// The "https@" prefix makes HttpUtil send this request over HTTPS against the root
			// URL.
			JsonBag temp = JsonParser.parseWholeJson(HttpUtil.getString("https@/v2_0/client/upyun/storage/list", params));
			this.bagMap(msgBag, temp);
			if (msgBag.isOk) {
				UpYun.valueOf(temp.dataJson.getJSONArray("data"));
			}
		} catch (Exception e) {
			com.syvatix.aphone.baseapp.common.Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}

	/**
	 * 获取客服电话
	 */
	public ServicePhoneBag getServicPhone() {
		ServicePhoneBag msgBag = new ServicePhoneBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			JsonBag temp = JsonParser.parseJson(HttpUtil.getString("/v2_0/client/service/about/phone", params));
			this.bagMap(msgBag, temp);
			if (msgBag.isOk) {
				msgBag.servicePhone = temp.dataJson.getString("servicePhone");
				msgBag.serviceTime = temp.dataJson.getString("serviceTime");
				// getLong throws on a missing or non-numeric key, which sends control to the catch
				// and marks the whole result failed, even if earlier fields were already set.
				msgBag.serviceUserId = temp.dataJson.getLong("customServiceUserId");
				msgBag.servicePhotoUrl = temp.dataJson.getString("customServicePhotoUrl");
			}
		} catch (Exception e) {
			// Errors are logged first, then the bag is forced to failure regardless of what bagMap
			// set.
			com.syvatix.aphone.baseapp.common.Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}

}
