/*
 * MessageBag subclass holding service contact details: a user id, photo URL, phone number and
 * service time as text.
 */
package com.syvatix.aphone.baseapp.model.common.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

public class ServicePhoneBag extends MessageBag{

	public long serviceUserId;
	
	public String servicePhotoUrl;
	
	public String servicePhone;
	
	public String serviceTime;	
}
