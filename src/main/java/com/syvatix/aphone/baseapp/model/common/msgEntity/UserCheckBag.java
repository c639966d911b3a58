/*
 * MessageBag subclass carrying a single boolean answer, isExist, and no other fields.
 */
package com.syvatix.aphone.baseapp.model.common.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

public class UserCheckBag extends MessageBag{

	public boolean isExist;
}
