package com.syvatix.aphone.baseapp.dao;

import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * 业务层基类
 */
public class BaseAPI {

	public BaseAPI() {
	}

	/** 把解析结果的isOk、message、status复制到返回给界面的MessageBag */
	@SuppressWarnings("rawtypes")
	public void bagMap(MessageBag msgBag, JsonBag jsonBag) {
		msgBag.isOk = jsonBag.isOk;
		msgBag.message = jsonBag.message;
		msgBag.status = jsonBag.status;
	}
}
