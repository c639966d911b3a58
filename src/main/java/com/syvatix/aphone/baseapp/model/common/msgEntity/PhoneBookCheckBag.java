/*
 * MessageBag subclass carrying one boolean result, isSync, and no other data.
 */
package com.syvatix.aphone.baseapp.model.common.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * 通讯录是否已同步
 * */
public class PhoneBookCheckBag extends MessageBag{

	public boolean isSync;
}
