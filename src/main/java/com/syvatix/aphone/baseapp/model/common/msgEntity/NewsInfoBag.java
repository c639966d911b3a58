package com.syvatix.aphone.baseapp.model.common.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * MessageBag with the unread message count.
 */
public class NewsInfoBag extends MessageBag {

	/** 消息数 */
	public int count;
}
