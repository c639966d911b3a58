package com.syvatix.aphone.baseapp.common.entity;

/**
 * 当前登录用户（静态）。userID为0表示未登录。
 */
public class UserInfo {

	/** 产品映射编号 */
	public static int sourceEx = 0;

	private static String TOKEN = "";
	private static long userID = 0;
	private static String mobile;
	private static String realName;
	private static String avatar;
	private static boolean sex;
	private static String birthday;
	private static String email;
	private static String signature;
	/** 认证状态 */
	private static int certStatus;
	/** 认证状态说明 */
	private static String certInfo;
	/** 未读消息数 */
	private static int noun;

	public static String getTOKEN() {
		return TOKEN;
	}

	public static void setTOKEN(String token) {
		TOKEN = token;
	}

	public static long getUserID() {
		return userID;
	}

	public static void setUserID(long id) {
		userID = id;
	}

	public static String getMobile() {
		return mobile;
	}

	public static void setMobile(String value) {
		mobile = value;
	}

	public static String getRealName() {
		return realName;
	}

	public static void setRealName(String value) {
		realName = value;
	}

	public static String getAvatar() {
		return avatar;
	}

	public static void setAvatar(String value) {
		avatar = value;
	}

	public static boolean getSex() {
		return sex;
	}

	public static void setSex(boolean value) {
		sex = value;
	}

	public static String getBirthday() {
		return birthday;
	}

	public static void setBirthday(String value) {
		birthday = value;
	}

	public static String getEmail() {
		return email;
	}

	public static void setEmail(String value) {
		email = value;
	}

	public static String getSignature() {
		return signature;
	}

	public static void setSignature(String value) {
		signature = value;
	}

	public static int getCertStatus() {
		return certStatus;
	}

	public static void setCertStatus(int value) {
		certStatus = value;
	}

	public static String getCertInfo() {
		return certInfo;
	}

	public static void setCertInfo(String value) {
		certInfo = value;
	}

	public static void setNoun(int value) {
		noun = value;
	}

	/** 退出登录时清空 */
	public static void clear() {
		TOKEN = "";
		userID = 0;
		mobile = null;
		realName = null;
		avatar = null;
		sex = false;
		birthday = null;
		email = null;
		signature = null;
		certStatus = 0;
		certInfo = null;
		noun = 0;
	}
}
