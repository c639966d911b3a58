/*
 * Models a booked service order from the patient's side, filled from three responses: valueOfParam
 * builds list entries with patient and scheduling fields, valueOfDetails fills this instance with
 * the order, patient, pictures and any comment, and valueOfInfo sets the three counters.
 * valueOfDetails appends to upyunUrlList and listEvaluate, so calling it twice on one instance
 * repeats their entries.
 */
package com.syvatix.aphone.baseapp.model.mine;

import com.syvatix.aphone.baseapp.model.common.EvaluateInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterInfo {

	public String serviceId;// 服务订单索引

	public long registerUserId;// 挂号用户Id
	public String realName;// 用户真实姓名
	public String upyunUrl;// 用户头像
	public boolean sex;// 性别
	public int age;// 年龄
	public String description;// 患者/故事描述
	public String information;// 备注文本

	public String serviceTime;// 服务时间
	public int status;// 服务状态（bit0=待服务；bit1=预约失败；bit2=预约成功；bit4=处理中；bit3=待评论；bit5=已完成）
	public int isReply;// 是否商家确认

	public String evaluateContent;// 评价内容
	public String dateString;// 评价时间
	/**
	 * Holds the information key from the detail response, while list entries store the same key in
	 * information.
	 */
	public String content;
	public List<String> upyunUrlList = new ArrayList<String>();// 服务图片url合集
	public List<EvaluateInfo> listEvaluate = new ArrayList<EvaluateInfo>();// 评价列表

	// bit0=待服务；bit1=预约失败；bit2=预约成功；bit3=待评论；bit4=处理中；bit5=完成
	public int waitServiceCount;// 待服务
	/**
	 * Set only by valueOfInfo; the other methods leave these counters at 0.
	 */
	public int serviceIngCount;// 处理中
	public int commentServiceCount;// 评论服务

	public List<RegisterInfo> valueOfParam(JSONArray _jsonArry)
			throws JSONException {
		List<RegisterInfo> _list = new ArrayList<RegisterInfo>();
		for (int i = 0; i < _jsonArry.length(); i++) {
			// A non-object element fails the cast, and entries get no description, pictures or
			// evaluations.
			JSONObject _jsonObj = (JSONObject) _jsonArry.get(i);
			RegisterInfo _entity = new RegisterInfo();
			_entity.serviceId = _jsonObj.optString("serviceId");
			_entity.registerUserId = _jsonObj.optLong("registerUserId");
			_entity.realName = _jsonObj.optString("realName");
			_entity.upyunUrl = _jsonObj.optString("upyunUrl");
			_entity.sex = _jsonObj.optBoolean("sex");
			_entity.age = _jsonObj.optInt("age");
			_entity.information = _jsonObj.optString("information");

			_entity.serviceTime = _jsonObj.optString("serviceTime");
			_entity.status = _jsonObj.optInt("status");
			_entity.isReply = _jsonObj.optInt("isReply");

			_list.add(_entity);
		}
		return _list;
	}

	/**
	 * Does not read upyunUrl, so the avatar keeps whatever value it already had, unlike list
	 * entries.
	 */
	public RegisterInfo valueOfDetails(JSONObject _jsonObj)
			throws JSONException {
		serviceId = _jsonObj.optString("serviceId");
		registerUserId = _jsonObj.optLong("registerUserId");
		realName = _jsonObj.optString("realName");
		sex = _jsonObj.optBoolean("sex");
		age = _jsonObj.optInt("age");

		description = _jsonObj.optString("description");
		content = _jsonObj.optString("information");

		JSONArray _jsonArryPics = _jsonObj.optJSONArray("upyunUrlList");
		// Pictures are appended as strings in array order; an empty or missing array adds nothing.
		if (_jsonArryPics != null && _jsonArryPics.length() > 0) {
			for (int j = 0; j < _jsonArryPics.length(); j++) {
				upyunUrlList.add(_jsonArryPics.getString(j).toString());
			}
		}

		status = _jsonObj.optInt("status");
		serviceTime = _jsonObj.optString("serviceTime");
		// Without a commentInfo object the evaluation fields and listEvaluate are left as they
		// were.
		JSONObject temp = _jsonObj.optJSONObject("commentInfo");
		if (temp != null) {
			dateString = temp.optString("dateString");
			evaluateContent = temp.optString("content");

			JSONArray _jsonArry = temp.optJSONArray("appraiseList");
			if (_jsonArry != null && _jsonArry.length() > 0) {
				for (int j = 0; j < _jsonArry.length(); j++) {
					EvaluateInfo _evaluateInfo = new EvaluateInfo();
					JSONObject _jsonObject = _jsonArry.optJSONObject(j);
					// Each evaluation maps type to code and appraiseValue to value; a non-object
					// element yields null from optJSONObject and throws.
					_evaluateInfo.code = _jsonObject.optInt("type");
					_evaluateInfo.value = _jsonObject.optInt("appraiseValue");
					listEvaluate.add(_evaluateInfo);
				}
				return this;
			}
		}
		return this;
	}

	public RegisterInfo valueOfInfo(JSONObject _jsonObj) throws JSONException {
		waitServiceCount = _jsonObj.optInt("waitServiceCount");
		serviceIngCount = _jsonObj.optInt("serviceIngCount");
		commentServiceCount = _jsonObj.optInt("commentServiceCount");
		return this;
	}

}
