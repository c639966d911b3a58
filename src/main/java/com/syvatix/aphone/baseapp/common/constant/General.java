package com.syvatix.aphone.baseapp.common.constant;

/**
 * 常量
 */
public class General {

	/** 星期，下标0为周一，6为周日 */
	public static final String[] WEEKS = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };

	/** 广告类型，作为tab参数提交 */
	public static class AdvertType {
		/** 首页 */
		public static final int INDEX = 1;
		/** 健康 */
		public static final int HEALTH = 2;
	}
}
