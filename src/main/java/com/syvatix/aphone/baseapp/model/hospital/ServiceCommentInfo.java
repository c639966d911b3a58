/*
 * Comment text, date and ratings; UserServiceDetail fills it from commentInfo.
 */
package com.syvatix.aphone.baseapp.model.hospital;

import java.util.List;

public class ServiceCommentInfo {
	public String dateString;
	public String content;
	public List<AppraiseInfo> appraiseInfoList;
}
