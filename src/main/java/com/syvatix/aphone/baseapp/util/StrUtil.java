package com.syvatix.aphone.baseapp.util;

/**
 * 字符串工具
 */
public class StrUtil {

	/** null或空串 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
