/*
 * Models a medical record and its archive owner, filled from several server responses:
 * valueOfParam builds summary entries for a list, valueOf fills the owner's body and lifestyle
 * fields, valueOfDetails fills diagnosis fields and attachment pictures, and init rebuilds a whole
 * object from a JSON string through fastjson. valueOf and valueOfDetails write into this and
 * return it, so they can be applied in sequence to the same instance.
 */
package com.syvatix.aphone.baseapp.model.mine;

import com.alibaba.fastjson.JSON;
import com.syvatix.aphone.baseapp.model.common.AffixInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedicalRecordInfo {

	public String id;// 病历Id
	public String archivesId;// 档案Id
	public String mobile;// 用户手机号
	public String realName;// 档案真实姓名
	public String upyunUrl;// 头像
	public boolean sex;// 性别
	public int age;// 年龄
	public double height;// 身高
	public double weight;// 体重
	public int marriage;// 婚否
	public String lastMenstruationPeriod;// 最后一次月经周期
	public int amCycle;// 平均月经周期
	public int amDuration;// 平均经期
	public int isPregnant;// 是否怀孕
	public int isBirth;// 是否生育过
	public int isSmoke;// 是否吸烟
	public int isDrink;// 是否饮酒
	public int isDiet;// 是否偏食
	public int isSleep;// 是否正常睡眠
	public int isDefecation;// 是否正常排便
	public int isMedication;// 是否服用药物
	public int status;

	public String doctorName;// 医生姓名
	public String hospital;// 医院名称
	public String hdcName;// 科室名称
	public String diagnosis;// 诊断
	public String symptom;// 症状

	public String diagnosisDate;// 诊断日期
	/**
	 * Filled only by valueOfDetails, which appends, so calling it twice on one instance duplicates
	 * the pictures.
	 */
	public List<AffixInfo> listAffix = new ArrayList<AffixInfo>();// 病例附件列表

	// list
	public List<MedicalRecordInfo> valueOfParam(JSONArray _jsonArry)
			throws JSONException {
		// Summary entries carry only id, date, hospital, department, diagnosis and symptom, and
		// the hospital name comes from the hospitalName key.
		List<MedicalRecordInfo> _list = new ArrayList<MedicalRecordInfo>();
		for (int i = 0; i < _jsonArry.length(); i++) {
			JSONObject _jsonObj = (JSONObject) _jsonArry.get(i);
			MedicalRecordInfo _entity = new MedicalRecordInfo();
			_entity.id = _jsonObj.optString("id");
			_entity.diagnosisDate = _jsonObj.optString("diagnosisDate");
			_entity.hospital = _jsonObj.optString("hospitalName");
			_entity.hdcName = _jsonObj.optString("hdcName");
			_entity.diagnosis = _jsonObj.optString("diagnosis");
			_entity.symptom = _jsonObj.optString("symptom");

			_list.add(_entity);
		}
		return _list;
	}

	public MedicalRecordInfo valueOf(JSONObject _jsonObj) throws JSONException {
		this.id = _jsonObj.optString("id");
		this.archivesId = _jsonObj.optString("archivesId");
		this.realName = _jsonObj.optString("realName");
		this.upyunUrl = _jsonObj.optString("upyunUrl");
		this.sex = _jsonObj.optBoolean("sex");
		this.age = _jsonObj.optInt("age");
		this.mobile = _jsonObj.optString("mobile");
		// optDouble gives NaN for an absent height or weight, while the int flags below default to
		// 0.
		this.height = _jsonObj.optDouble("height");
		this.weight = _jsonObj.optDouble("weight");

		this.marriage = _jsonObj.optInt("marriage");
		this.lastMenstruationPeriod = _jsonObj
				.optString("lastMenstruationPeriod");
		// The abbreviated fields take the averageMenstrualCycle and averageMenstrualDuration keys.
		this.amCycle = _jsonObj.optInt("averageMenstrualCycle");
		this.amDuration = _jsonObj.optInt("averageMenstrualDuration");
		this.isPregnant = _jsonObj.optInt("isPregnant");
		this.isBirth = _jsonObj.optInt("isBirth");
		this.isSmoke = _jsonObj.optInt("isSmoke");
		this.isDrink = _jsonObj.optInt("isDrink");
		this.isDiet = _jsonObj.optInt("isDiet");
		this.isSleep = _jsonObj.optInt("isSleep");
		this.isDefecation = _jsonObj.optInt("isDefecation");
		this.isMedication = _jsonObj.optInt("isMedication");
		
		return this;
	}
	
	public MedicalRecordInfo valueOfDetails(JSONObject _jsonObj) throws JSONException {
		this.id = _jsonObj.optString("id");

		this.diagnosisDate=_jsonObj.optString("diagnosisDate");
		this.doctorName=_jsonObj.optString("doctorName");
		this.hospital=_jsonObj.optString("hospitalName");
		this.hdcName=_jsonObj.optString("hdcName");
		this.diagnosis=_jsonObj.optString("diagnosis");
		this.symptom=_jsonObj.optString("symptom");
		// Each casePictureList element contributes only its upyunUrl, wrapped in a new AffixInfo;
		// a non-object element makes optJSONObject return null and the call throw.
		if(_jsonObj.optJSONArray("casePictureList")!=null){
			for (int i = 0; i < _jsonObj.optJSONArray("casePictureList").length(); i++) {
				listAffix.add(new AffixInfo(-1, _jsonObj
						.optJSONArray("casePictureList").optJSONObject(i)
						.optString("upyunUrl")));

			}
		}
		return this;
	}
	
	/**
	 * Ignores the receiver's state and returns a separate object parsed by fastjson, which matches
	 * JSON keys to this class's public field names.
	 */
	public MedicalRecordInfo init(String _strInfo) {
		MedicalRecordInfo _info = JSON.parseObject(_strInfo,
				MedicalRecordInfo.class);
		return _info;
	}
}
