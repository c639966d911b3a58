package com.syvatix.aphone.baseapp.common.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务层返回给界面的结果：是否成功、提示信息、状态码、列表或单项数据
 */
public class MessageBag<T> {

	/** 是否成功，出错时未赋值的一律为失败 */
	public boolean isOk = false;

	/** 提示信息 */
	public String message;

	/** 服务器返回的状态码 */
	public int status;

	/** 列表数据，永不为null */
	public List<T> list = new ArrayList<T>();

	/** 单项数据 */
	public T item;

	/** 是否没有更多数据 */
	public boolean isNoMore;

	public MessageBag() {
	}
}
