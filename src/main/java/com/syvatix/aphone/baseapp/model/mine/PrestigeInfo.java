package com.syvatix.aphone.baseapp.model.mine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 威望：作为返回结果时有总威望和明细列表，作为明细时有标题、内容和时间
 */
public class PrestigeInfo {
	/** 总威望 */
	public int prestigeTotal;
	/** 威望明细 */
	public List<PrestigeInfo> list = new ArrayList<PrestigeInfo>();

	/** 标题 */
	public String title;
	/** 威望说明 */
	public String prestigeContent;
	/** 时间 */
	public String createTime;

	/** data: prestigeTotal, list[{title, prestigeContent, createTime}] */
	public PrestigeInfo valueOf(JSONObject _jsonObj) throws JSONException {
		prestigeTotal = _jsonObj.optInt("prestigeTotal");
		JSONArray array = _jsonObj.optJSONArray("list");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				PrestigeInfo info = new PrestigeInfo();
				info.title = obj.optString("title");
				info.prestigeContent = obj.optString("prestigeContent");
				info.createTime = obj.optString("createTime");
				list.add(info);
			}
		}
		return this;
	}
}
