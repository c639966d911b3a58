package com.syvatix.aphone.baseapp.util;

/**
 * 输入校验
 */
public class Validater {

	/** 长度在min到max之间（含两端）；null按长度0 */
	public static boolean isValidLength(String str, int min, int max) {
		int length = str == null ? 0 : str.length();
		return length >= min && length <= max;
	}

	/** 长度不超过max */
	public static boolean isValidLength(String str, int max) {
		return isValidLength(str, 0, max);
	}

	/** 手机号：1开头的11位数字 */
	public static boolean isMobileNumber(String str) {
		return str != null && str.matches("1\\d{10}");
	}
}
