/*
 * Prepares an exception log upload; the result carries a failure message only for a null file or
 * an exception.
 */
package com.syvatix.aphone.baseapp.dao.common;

import com.syvatix.aphone.baseapp.common.entity.JsonBag;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 日志上传
 * 
 */
public class Log {

	/**
	 * 准备上传异常日志，文件为空时返回失败信息
	 */
	public JsonBag uploadException(File file) {
		// Stays null when a file is given and nothing throws.
		JsonBag msgBag = null;
		try {
			ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// 文件列表
			Map<String, Object> arrExceptionFile = new HashMap<String, Object>();
			// The file is stored in the map under the key "log".
			if (file != null) {
				arrExceptionFile.put("log", file);
			} else {
				msgBag = new JsonBag();
				msgBag.message = "请求数据失败！";
			}
		} catch (Exception e) {
			msgBag = new JsonBag();
			msgBag.message = "请求数据失败！";
		}
		return msgBag;
	}
}
