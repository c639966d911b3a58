/*
 * Calls the server endpoints for health archives, the medical-record data attached to an archive,
 * and visit (case history) records, each returning a MessageBag. Each method builds form
 * parameters, sends them through HttpUtil.getString and parses the reply with JsonParser. It then
 * lets the inherited bagMap fill the bag and deserializes only when isOk is true. AddArchives and
 * addHealthCase first pass files to UpYunUploader and send the returned URLs, so an exception from
 * the upload skips the request. Some endpoints are parsed with parseJson and others with
 * parseWholeJson, and the deserializing step reads dataJson to match. Every Exception is logged
 * and reported as isOk false with a fixed message.
 */
package com.syvatix.aphone.baseapp.dao.mine;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.dao.common.UpYunUploader;
import com.syvatix.aphone.baseapp.model.common.AffixInfo;
import com.syvatix.aphone.baseapp.model.mine.HealthRecordInfo;
import com.syvatix.aphone.baseapp.model.mine.MedicalRecordInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;
import com.syvatix.aphone.baseapp.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 我的 -> 健康档案
 */
public class HealthRecord extends BaseAPI {

	/**
	 * Shared instance, created lazily by getInstance.
	 */
	private static HealthRecord _instance = null;

	/**
	 * Creates the instance on the first call and returns that same one on every later call; there
	 * is no locking around the null check.
	 */
	public static HealthRecord getInstance() {
		if (_instance == null) {
			_instance = new HealthRecord();
		}
		return _instance;
	}

	/**
	 * 获取健康档案列表
	 * 
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public MessageBag getArchivesList(int page, int pageSize) {
		MessageBag msgBag = new MessageBag();

		try {
			// 准备参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

			// Unlike getPatientRecordList, this paged call uses parseJson and hands the whole
			// dataJson to HealthRecordInfo.valueOfParm, and the result goes into item, not list.
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/archives/list", params));
			bagMap(msgBag, jsonBag);

			// 反序列化
			if (msgBag.isOk) {
				msgBag.item = new HealthRecordInfo().valueOfParm(jsonBag.dataJson);
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * 健康档案 添加 & 修改（id为空时添加）
	 * 
	 * @return
	 */
	public MessageBag AddArchives(String id, String mobile, String realName, boolean sex, String birthday,
			String idCardCode, String area, String photoUrl) {
		MessageBag msgBag = new MessageBag();
		try {
			// 准备参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("realName", realName));
			// Concatenating with "" sends the boolean as the text "true" or "false".
			params.add(new BasicNameValuePair("sex", sex + ""));
			params.add(new BasicNameValuePair("birthday", birthday));
			params.add(new BasicNameValuePair("idCardCode", idCardCode));
			params.add(new BasicNameValuePair("area", area));
			// A non-empty photoUrl is passed to the uploader under "photo", and the URL it returns
			// is what the server receives; when photoUrl is empty the parameter is left out
			// entirely.
			if (!StrUtil.isEmpty(photoUrl)) {
				String upyunUrl = UpYunUploader.upload("photo", photoUrl);
				params.add(new BasicNameValuePair("photoUrl", upyunUrl));
			}
			// An empty id selects the add endpoint, and item becomes the new archive's id string.
			// Otherwise id is appended last and the change endpoint's reply is read into a
			// HealthRecordInfo.
			if (StrUtil.isEmpty(id)) {
				JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/archives/add", params));
				bagMap(msgBag, jsonBag);
				if (msgBag.isOk) {
					msgBag.item = jsonBag.dataJson.getString("id");
				}
			} else {
				params.add(new BasicNameValuePair("id", id));
				JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/archives/change", params));
				bagMap(msgBag, jsonBag);
				if (msgBag.isOk) {
					msgBag.item = new HealthRecordInfo().valueOfParm(jsonBag.dataJson);
				}
			}
		} catch (Exception ex) {
			// Both branches and a failed photo upload report the same add-failed message.
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "新增失败！";
		}
		return msgBag;
	}

	/**
	 * 健康档案 删除
	 * 
	 * @param id
	 *            档案ID
	 * @return
	 */
	public MessageBag DeleteArchives(String id) {
		MessageBag msgBag = new MessageBag();
		try {
			// 准备参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("id", id));

			// No payload is read, so success or failure rests only on what bagMap sets.
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/archives/delete", params));
			bagMap(msgBag, jsonBag);

		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "删除失败";
		}
		return msgBag;
	}

	/**
	 * 获取健康档案详情
	 * 
	 * @param id
	 *            档案ID
	 * @return
	 */
	public MessageBag getArchivesInfo(String id) {
		MessageBag msgBag = new MessageBag();
		try {
			// 准备参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("id", id));

			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/archives/get", params));
			bagMap(msgBag, jsonBag);

			// 反序列化
			if (msgBag.isOk) {
				msgBag.item = new HealthRecordInfo().valueOfInfo(jsonBag.dataJson);
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * 获取健康档案的医疗档案信息
	 * @param id
	 *            档案ID
	 * @return
	 */
	public MessageBag getArchivesInfomation(String id) {
		MessageBag msgBag = new MessageBag();
		try {
			// 准备参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// This endpoint takes the archive id under the key archivesId, not id.
			params.add(new BasicNameValuePair("archivesId", id));

			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/archives/infomation/get", params));
			bagMap(msgBag, jsonBag);

			// 反序列化
			if (msgBag.isOk) {
				msgBag.item = new MedicalRecordInfo().valueOf(jsonBag.dataJson);
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * 新增医疗档案
	 * 
	 * @return
	 */
	public MessageBag addInfomation(MedicalRecordInfo info) {
		MessageBag msgBag = new MessageBag();

		try {
			// 准备参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// The field list matches changeInfomation except the first entry: a new record is tied
			// to its archive by archivesId, while a change names the record by id. Numbers go out
			// as Java text, so height 170.0 becomes "170.0" and marriage 1 becomes "1".
			params.add(new BasicNameValuePair("archivesId", info.archivesId));
			params.add(new BasicNameValuePair("height", Double.toString(info.height)));
			params.add(new BasicNameValuePair("weight", Double.toString(info.weight)));
			params.add(new BasicNameValuePair("marriage", Integer.toString(info.marriage)));
			params.add(new BasicNameValuePair("lastMenstruationPeriod", info.lastMenstruationPeriod));
			// Model fields amCycle and amDuration map to the longer server keys
			// averageMenstrualCycle and averageMenstrualDuration.
			params.add(new BasicNameValuePair("averageMenstrualCycle", Integer.toString(info.amCycle)));
			params.add(new BasicNameValuePair("averageMenstrualDuration", Integer.toString(info.amDuration)));
			params.add(new BasicNameValuePair("isPregnant", Integer.toString(info.isPregnant)));
			params.add(new BasicNameValuePair("isBirth", Integer.toString(info.isBirth)));
			params.add(new BasicNameValuePair("isSmoke", Integer.toString(info.isSmoke)));
			params.add(new BasicNameValuePair("isDrink", Integer.toString(info.isDrink)));
			params.add(new BasicNameValuePair("isDiet", Integer.toString(info.isDiet)));
			params.add(new BasicNameValuePair("isSleep", Integer.toString(info.isSleep)));
			params.add(new BasicNameValuePair("isDefecation", Integer.toString(info.isDefecation)));
			params.add(new BasicNameValuePair("isMedication", Integer.toString(info.isMedication)));

			// 发送请求
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/archives/infomation/add", params));
			bagMap(msgBag, jsonBag);

			// 反序列化
			if (msgBag.isOk) {
				msgBag.item = new MedicalRecordInfo().valueOf(jsonBag.dataJson);
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}

	/**
	 * 修改医疗档案
	 * 
	 * @return
	 */
	public MessageBag changeInfomation(MedicalRecordInfo info) {
		MessageBag msgBag = new MessageBag();

		try {
			// 准备参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// Identifies the medical record itself by info.id; info.archivesId is not sent on
			// change.
			params.add(new BasicNameValuePair("id", info.id));
			params.add(new BasicNameValuePair("height", Double.toString(info.height)));
			params.add(new BasicNameValuePair("weight", Double.toString(info.weight)));
			params.add(new BasicNameValuePair("marriage", Integer.toString(info.marriage)));
			params.add(new BasicNameValuePair("lastMenstruationPeriod", info.lastMenstruationPeriod));
			params.add(new BasicNameValuePair("averageMenstrualCycle", Integer.toString(info.amCycle)));
			params.add(new BasicNameValuePair("averageMenstrualDuration", Integer.toString(info.amDuration)));
			params.add(new BasicNameValuePair("isPregnant", Integer.toString(info.isPregnant)));
			params.add(new BasicNameValuePair("isBirth", Integer.toString(info.isBirth)));
			params.add(new BasicNameValuePair("isSmoke", Integer.toString(info.isSmoke)));
			params.add(new BasicNameValuePair("isDrink", Integer.toString(info.isDrink)));
			params.add(new BasicNameValuePair("isDiet", Integer.toString(info.isDiet)));
			params.add(new BasicNameValuePair("isSleep", Integer.toString(info.isSleep)));
			params.add(new BasicNameValuePair("isDefecation", Integer.toString(info.isDefecation)));
			params.add(new BasicNameValuePair("isMedication", Integer.toString(info.isMedication)));

			// 发送请求
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/archives/infomation/change",
					params));
			bagMap(msgBag, jsonBag);

			// 反序列化
			if (msgBag.isOk) {
				msgBag.item = new MedicalRecordInfo().valueOf(jsonBag.dataJson);
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}

	/**
	 *  获取档案就诊记录列表
	 * @param archivesId
	 * @param serviceOrderId
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public MessageBag getPatientRecordList(String archivesId, String serviceOrderId, int page, int pageSize) {
		MessageBag msgBag = new MessageBag();

		try {
			// 准备参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("archivesId", archivesId));
			// An empty serviceOrderId leaves the parameter out rather than sending an empty value.
			if (!StrUtil.isEmpty(serviceOrderId)) {
				params.add(new BasicNameValuePair("serviceOrderId", serviceOrderId));
			}
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

			// 发送请求
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/case/history/list", params));
			bagMap(msgBag, jsonBag);

			// 反序列化
			if (msgBag.isOk) {
				// Rows come from the "data" array, because parseWholeJson keeps the outer wrapper.
				msgBag.list = new MedicalRecordInfo().valueOfParam(jsonBag.dataJson.getJSONArray("data"));
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}

	/**
	 *  添加就诊档案
	 * @param info
	 * @return
	 */
	public MessageBag addHealthCase(MedicalRecordInfo info) {
		MessageBag msgBag = new MessageBag();

		try {
			// 准备参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("archivesId", info.archivesId));
			params.add(new BasicNameValuePair("hospitalName", info.hospital));
			params.add(new BasicNameValuePair("hdcName", info.hdcName));
			params.add(new BasicNameValuePair("doctorName", info.doctorName));
			params.add(new BasicNameValuePair("diagnosisDate", info.diagnosisDate));
			params.add(new BasicNameValuePair("diagnosis", info.diagnosis));
			params.add(new BasicNameValuePair("symptom", info.symptom));
			params.add(new BasicNameValuePair("status", Integer.toString(info.status)));
			// 上传 图片数组
			String[] affixArray = new String[info.listAffix.size()];
			for (int i = 0; i < info.listAffix.size(); i++) {
				affixArray[i] = info.listAffix.get(i).path;
			}
			// All paths go to one upload call under "health". Each returned URL is wrapped as an
			// AffixInfo with id -1, and getPathStr joins them into the single pictureUrl
			// parameter, so two returned URLs produce one string built from both.
			String[] arrUpyunUrl = UpYunUploader.upload("health", affixArray);
			List<AffixInfo> listAffix = new ArrayList<AffixInfo>();
			for (int x = 0; x < arrUpyunUrl.length; x++) {
				listAffix.add(new AffixInfo(-1, arrUpyunUrl[x]));
			}
			params.add(new BasicNameValuePair("pictureUrl", AffixInfo.getPathStr(listAffix)));

			// 发送请求
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/case/history/add", params));
			bagMap(msgBag, jsonBag);

			// 反序列化
			if (msgBag.isOk) {
				// Because the whole reply is kept, the new id sits one level down, inside the
				// "data" object.
				msgBag.item = jsonBag.dataJson.getJSONObject("data").getString("id");
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "添加失败";
		}

		return msgBag;
	}

	/**
	 *  获取就诊档案详情
	 * @param id
	 * @return
	 */
	public MessageBag getHealthCaseDetails(String id) {
		MessageBag msgBag = new MessageBag();

		try {
			// 准备参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("id", id));

			// 发送请求
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/case/history/detail", params));
			bagMap(msgBag, jsonBag);

			// 反序列化
			if (msgBag.isOk) {
				// valueOfDetails reads the visit-record detail shape, distinct from valueOf used
				// for an archive's medical-record info.
				msgBag.item = new MedicalRecordInfo().valueOfDetails(jsonBag.dataJson);
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}

	/**
	 * 删除就诊档案
	 * @param id
	 * @return
	 */
	public MessageBag deleteHealthCaseDetails(String id) {
		MessageBag msgBag = new MessageBag();

		try {
			// 准备参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("id", id));

			// 发送请求
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/case/history/delete", params));
			// No payload is read, so the outcome rests only on what bagMap sets.
			bagMap(msgBag, jsonBag);

		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "删除失败";
		}

		return msgBag;
	}
}
