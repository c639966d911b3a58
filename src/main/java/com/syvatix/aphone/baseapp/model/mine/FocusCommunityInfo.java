/*
 * Maps a JSON array of followed communities to a new list of FocusCommunityInfo, one entry per
 * element, in array order.
 */
package com.syvatix.aphone.baseapp.model.mine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FocusCommunityInfo {

	public String id;//	关注的社区ID
	public String code;//	关注的社区编号
	public String name;//	关注的社区名称
	public String upyunUrl;//关注的又拍图片

	public List<FocusCommunityInfo> valueOf(JSONArray _jsonArry) throws JSONException {
		List<FocusCommunityInfo> _list = new ArrayList<FocusCommunityInfo>();
		for (int i = 0; i < _jsonArry.length(); i++) {
			// optJSONObject returns null for an element that is not an object, so such an element
			// makes the following optString call throw NullPointerException.
			JSONObject _jsonObj = _jsonArry.optJSONObject(i);
			FocusCommunityInfo _entity = new FocusCommunityInfo();
			_entity.id = _jsonObj.optString("id");
			_entity.code = _jsonObj.optString("code");
			_entity.name = _jsonObj.optString("name");
			_entity.upyunUrl = _jsonObj.optString("upyunUrl");

			_list.add(_entity);
		}
		return _list;
	}
}
