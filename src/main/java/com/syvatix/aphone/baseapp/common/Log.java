/*
 * Logs an exception at error level under tag "JKC"; valueOf turns a null message into "null".
 */
package com.syvatix.aphone.baseapp.common;

/**
 * 异常日志
 */
public class Log {

	private static final String TAG = "JKC";

	public static void write(Exception e) {
		android.util.Log.e(TAG, String.valueOf(e.getMessage()), e);
	}
}
