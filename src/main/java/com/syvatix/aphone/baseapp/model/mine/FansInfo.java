/*
 * Turns a JSON array of fan records into a new list of FansInfo objects, one per element in array
 * order; valueOfParam can be called on any instance, since it builds fresh entries and leaves the
 * receiver untouched.
 */
package com.syvatix.aphone.baseapp.model.mine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FansInfo {

	/**档案索引*/
	public String archivesId;
	/**真实姓名*/
	public String realName;
	/**头像*/
	public String upyunUrl;
	/**性别*/
	public boolean sex;
	/**年龄*/
	public int age;
	public String information;
	/**服务订单*/
	public String serviceOrderId;

	/**
	 * Each element must be a JSON object or the cast throws ClassCastException; missing keys fall
	 * back to optString's empty string, optInt's 0 and optBoolean's false.
	 */
	public List<FansInfo> valueOfParam(JSONArray _jsonArry) throws JSONException {
		List<FansInfo> _list = new ArrayList<FansInfo>();
		for (int i = 0; i < _jsonArry.length(); i++) {
			JSONObject _jsonObj = (JSONObject) _jsonArry.get(i);
			FansInfo _entity=new FansInfo();
			_entity.archivesId=_jsonObj.optString("archivesId");
			_entity.realName=_jsonObj.optString("realName");
			_entity.upyunUrl=_jsonObj.optString("upyunUrl");
			_entity.sex=_jsonObj.optBoolean("sex");
			_entity.age=_jsonObj.optInt("age");
			_entity.information=_jsonObj.optString("information");
			_entity.serviceOrderId=_jsonObj.optString("serviceOrderId");
			_list.add(_entity);
		}
		return _list;
	}
}
