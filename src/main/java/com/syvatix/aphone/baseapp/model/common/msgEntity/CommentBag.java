/*
 * Message payload extending MessageBag that adds an id, a creation time and an upyunUrl string.
 */
package com.syvatix.aphone.baseapp.model.common.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

public class CommentBag extends MessageBag{
	
	public String Id;
	
	public String createTime;
	
	public String upyunUrl;
}
