package com.syvatix.aphone.baseapp.common.entity;

import org.json.JSONObject;

/**
 * 版本检测结果（静态）：status为0表示已是最新版本
 */
public class SoftUpdateInfo {

	private static int status;
	private static String description;
	private static int sequence;
	private static String download;

	/** data: status, description, sequence, download */
	public static void valueOf(JSONObject _jsonObj) {
		status = _jsonObj.optInt("status");
		description = _jsonObj.optString("description");
		sequence = _jsonObj.optInt("sequence");
		download = _jsonObj.optString("download");
	}

	public static int getStatus() {
		return status;
	}

	public static String getDescription() {
		return description;
	}

	public static int getSequence() {
		return sequence;
	}

	public static String getDownload() {
		return download;
	}
}
