package com.syvatix.aphone.baseapp.model.mine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分：作为返回结果时有总积分和明细列表，作为明细时有标题、内容和时间
 */
public class IntegralInfo {
	/** 总积分 */
	public int integralTotal;
	/** 积分明细 */
	public List<IntegralInfo> list = new ArrayList<IntegralInfo>();

	/** 标题 */
	public String title;
	/** 积分说明 */
	public String integralContent;
	/** 时间 */
	public String createTime;

	/** data: integralTotal, list[{title, integralContent, createTime}] */
	public IntegralInfo valueOf(JSONObject _jsonObj) throws JSONException {
		integralTotal = _jsonObj.optInt("integralTotal");
		JSONArray array = _jsonObj.optJSONArray("list");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				IntegralInfo info = new IntegralInfo();
				info.title = obj.optString("title");
				info.integralContent = obj.optString("integralContent");
				info.createTime = obj.optString("createTime");
				list.add(info);
			}
		}
		return this;
	}
}
