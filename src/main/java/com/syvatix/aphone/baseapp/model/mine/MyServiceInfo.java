/*
 * Models one service order booked with a doctor and fills it from four server responses.
 * valueOfParam builds list entries; valueOfDetails fills the order, doctor, patient, pictures and
 * the attached comment; valueOfComment fills the doctor and rating codes for a comment view;
 * valueOfInfo sets only the three counters. The detail and comment methods write into this and
 * return it, and they append to upyunUrlList or listEvaluate, so filling one instance twice
 * repeats those entries.
 */
package com.syvatix.aphone.baseapp.model.mine;

import com.syvatix.aphone.baseapp.model.common.EvaluateInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyServiceInfo {

	public String serviceId;// 服务订单索引
	public long doctorUserId;// 医生用户Id
	public String doctorId;// 医生Id
	public String doctorName;// 医生姓名
	public String upyunUrl;// 医生用户图像
	public String doctorRank;// 医生职称
	public String hospital;// 所属医院
	public String hospitalAdress;// 医院地址
	public String hdcName;// 医院科室
	public String evaluateContent;// 评价文字
	public String grade;// 医生评级
	public String gradeUrl;// 医生评级图片
	public int certStatus;// 医生认证状态
	public String certInfo;// 医生认证信息（即从业资格信息）
	public String dateString;// 评价时间

	public long registerUserId;// 挂号用户Id
	public String realName;// 用户真实姓名
	public boolean sex;// 性别
	public int age;// 年龄
	public String description;// 患者/故事描述
	public String information;// 备注文本

	public String type;// 服务类型
	public String serviceTime;// 服务时间
	public int status;// 服务状态（bit0=待服务；bit1=预约失败；bit2=预约成功；bit4=处理中；bit3=待评论；bit5=已完成）
	public int isReply;// 是否商家确认

	/**
	 * Set from the information key by valueOfDetails and from Information by valueOfComment, while
	 * list entries put that key into information instead.
	 */
	public String content;
	public List<String> upyunUrlList = new ArrayList<String>();// 服务图片url合集
	public List<EvaluateInfo> listEvaluate = new ArrayList<EvaluateInfo>();// 评价列表

	// bit0=待服务；bit1=预约失败；bit2=预约成功；bit3=待评论；bit4=处理中；bit5=完成
	public int waitServiceCount;// 待服务
	/**
	 * These counters are filled only by valueOfInfo and do not depend on any other field.
	 */
	public int serviceIngCount;// 处理中
	public int commentServiceCount;// 评论服务

	public List<MyServiceInfo> valueOfParam(JSONArray _jsonArry)
			throws JSONException {
		List<MyServiceInfo> _list = new ArrayList<MyServiceInfo>();
		for (int i = 0; i < _jsonArry.length(); i++) {
			// Each list entry gets doctor, hospital and scheduling fields but no patient, picture
			// or evaluation data; a non-object element fails the cast.
			JSONObject _jsonObj = (JSONObject) _jsonArry.get(i);
			MyServiceInfo _entity = new MyServiceInfo();
			_entity.serviceId = _jsonObj.optString("serviceId");
			_entity.doctorUserId = _jsonObj.optLong("doctorUserId");
			_entity.doctorName = _jsonObj.optString("doctorName");
			_entity.upyunUrl = _jsonObj.optString("upyunUrl");
			_entity.doctorId = _jsonObj.optString("doctorId");
			_entity.doctorRank = _jsonObj.optString("doctorRank");

			_entity.hdcName = _jsonObj.optString("hdcName");
			// List entries take the address from hospitalAdress, whereas valueOfDetails reads the
			// address key.
			_entity.hospital = _jsonObj.optString("hospital");
			_entity.hospitalAdress = _jsonObj.optString("hospitalAdress");
			_entity.information = _jsonObj.optString("information");
			_entity.type = _jsonObj.optString("type");

			_entity.serviceTime = _jsonObj.optString("serviceTime");
			_entity.status = _jsonObj.optInt("status");
			_entity.isReply = _jsonObj.optInt("isReply");

			_list.add(_entity);
		}
		return _list;
	}

	public MyServiceInfo valueOfDetails(JSONObject _jsonObj)
			throws JSONException {
		serviceId = _jsonObj.optString("serviceId");
		doctorId = _jsonObj.optString("doctorId");
		doctorUserId = _jsonObj.optLong("doctorUserId");
		doctorName = _jsonObj.optString("doctorName");
		upyunUrl = _jsonObj.optString("upyunUrl");
		doctorRank = _jsonObj.optString("doctorRank");
		hospital = _jsonObj.optString("hospital");
		hdcName = _jsonObj.optString("hdcName");
		grade = _jsonObj.optString("grade");
		gradeUrl = _jsonObj.optString("gradeImgUrl");
		certStatus = _jsonObj.optInt("certStatus");
		certInfo = _jsonObj.optString("certInfo");
		registerUserId = _jsonObj.optLong("registerUserId");
		realName = _jsonObj.optString("realName");
		sex = _jsonObj.optBoolean("sex");
		age = _jsonObj.optInt("age");
		description = _jsonObj.optString("description");
		content = _jsonObj.optString("information");

		// Pictures are plain strings in upyunUrlList, and each is appended in array order.
		JSONArray _jsonArryPics = _jsonObj.optJSONArray("upyunUrlList");
		if (_jsonArryPics != null && _jsonArryPics.length() > 0) {
			for (int j = 0; j < _jsonArryPics.length(); j++) {
				upyunUrlList.add(_jsonArryPics.getString(j).toString());
			}
		}

		status = _jsonObj.optInt("status");
		serviceTime = _jsonObj.optString("serviceTime");
		hospitalAdress = _jsonObj.optString("address");
		// Without a commentInfo object, dateString, evaluateContent and listEvaluate stay as they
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
					// Here the rating category comes from type and its score from appraiseValue.
					_evaluateInfo.code = _jsonObject.optInt("type");
					_evaluateInfo.value = _jsonObject.optInt("appraiseValue");
					listEvaluate.add(_evaluateInfo);
				}
				return this;
			}
		}
		return this;
	}

	public MyServiceInfo valueOfInfo(JSONObject _jsonObj) throws JSONException {
		waitServiceCount = _jsonObj.optInt("waitServiceCount");
		serviceIngCount = _jsonObj.optInt("serviceIngCount");
		commentServiceCount = _jsonObj.optInt("commentServiceCount");
		return this;
	}

	public MyServiceInfo valueOfComment(JSONObject _jsonObj)
			throws JSONException {
		doctorId = _jsonObj.optString("doctorId");
		// This response uses other key names than the detail one: name, upyunURL with capitals,
		// createTime and Information.
		doctorName = _jsonObj.optString("name");
		upyunUrl = _jsonObj.optString("upyunURL");
		doctorRank = _jsonObj.optString("doctorRank");
		hospital = _jsonObj.optString("hospital");
		hdcName = _jsonObj.optString("hdcName");
		dateString = _jsonObj.optString("createTime");
		content = _jsonObj.optString("Information");

		JSONArray _jsonArry = _jsonObj.optJSONArray("appraiseInfo");
		if (_jsonArry != null && _jsonArry.length() > 0) {
			for (int j = 0; j < _jsonArry.length(); j++) {
				EvaluateInfo _evaluateInfo = new EvaluateInfo();
				JSONObject _jsonObject = _jsonArry.optJSONObject(j);
				// Only code is read from each appraiseInfo element, so value is not set here; a
				// non-object element gives null from optJSONObject and throws.
				_evaluateInfo.code = _jsonObject.optInt("code");
				listEvaluate.add(_evaluateInfo);
			}

			return this;
		}
		return this;
	}
}
