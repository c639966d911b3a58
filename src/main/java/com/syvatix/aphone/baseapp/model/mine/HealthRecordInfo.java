/*
 * Holds a user's health-record profile and fills it from three server responses: valueOfInfo sets
 * the personal fields on this instance, while valueOf and valueOfParm read a total or counts and
 * append child entries to listRecord. All three return this for chaining. Because listRecord is
 * only ever appended to, reusing one instance across calls mixes the entries of both lists.
 */
package com.syvatix.aphone.baseapp.model.mine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthRecordInfo {

	/**
	 * id String
	 */
	public String id;
	/**
	 * mobile 手机号码 String
	 */
	public String mobile;
	/**
	 * 生日 birthday String
	 */
	public String birthday;
	/**
	 * 头像 imgUrl String
	 */
	public String imgUrl;
	/**
	 * 用户名 name String
	 */
	public String name;
	/**
	 * sex 性别（是否男）
	 */
	public boolean sex;
	/**
	 * idCardCode String 身份证号码
	 */
	public String idCardCode;
	/**
	 * 地区 area String
	 */
	public String area;
	/**
	 * 年龄 String
	 */
	public String age;
	/*
	 * 已赠送档案数 haveAddCount integer
	 */
	public int haveAddCount;
	/*
	 * 可赠送档案数 canAddCount integer
	 */
	public int canAddCount;
	/**
	 * 积分总数 integralTotal integer
	 */
	public int integralTotal;

	/**
	 * Child entries built by valueOf (points list) and valueOfParm (archives list); each child
	 * carries only image, name, sex and age, plus id when it comes from valueOfParm.
	 */
	public List<HealthRecordInfo> listRecord = new ArrayList<HealthRecordInfo>();

	public HealthRecordInfo() {
	}

	// 积分列表
	public HealthRecordInfo valueOf(JSONObject _josnObj) throws JSONException {
		integralTotal = _josnObj.optInt("integralTotal");
		// A missing or non-array integralList gives null, which leaves listRecord unchanged while
		// integralTotal is still set.
		JSONArray _jsonArry = _josnObj.optJSONArray("integralList");
		if (_jsonArry != null) {
			for (int i = 0; i < _jsonArry.length(); i++) {
				JSONObject _jsonObj = _jsonArry.getJSONObject(i);
				HealthRecordInfo _info = new HealthRecordInfo();
				_info.imgUrl = _jsonObj.optString("imgUrl");
				_info.name = _jsonObj.optString("name");
				_info.sex = _jsonObj.optBoolean("sex");
				_info.age = _jsonObj.optString("age");
				listRecord.add(_info);
			}
			return this;
		}
		return this;
	}

	// 个人信息
	public HealthRecordInfo valueOfInfo(JSONObject _jsonObj)
			throws JSONException {
		id = _jsonObj.optString("id");
		mobile = _jsonObj.optString("mobile");
		birthday = _jsonObj.optString("birthday");
		// Server keys differ from field names here: photoUrl feeds imgUrl and realName feeds name.
		imgUrl = _jsonObj.optString("photoUrl");
		name = _jsonObj.optString("realName");
		sex = _jsonObj.optBoolean("sex");
		idCardCode = _jsonObj.optString("idCardCode");
		area = _jsonObj.optString("area");
		return this;
	}

	// 档案信息列表
	public HealthRecordInfo valueOfParm(JSONObject _josnObj)
			throws JSONException {
		canAddCount = _josnObj.optInt("canAddCount");
		haveAddCount = _josnObj.optInt("haveAddCount");
		JSONArray _jsonArry = _josnObj.optJSONArray("archivesList");
		if (_jsonArry != null) {
			for (int i = 0; i < _jsonArry.length(); i++) {
				JSONObject _jsonObj = _jsonArry.getJSONObject(i);
				HealthRecordInfo _info = new HealthRecordInfo();
				_info.id = _jsonObj.optString("id");
				// Archive entries read the picture from upyunUrl rather than imgUrl, unlike the
				// points list.
				_info.imgUrl = _jsonObj.optString("upyunUrl");
				_info.name = _jsonObj.optString("realName");
				_info.sex = _jsonObj.optBoolean("sex");
				_info.age = _jsonObj.optString("age");
				listRecord.add(_info);
			}
			return this;
		}
		return this;
	}
}
