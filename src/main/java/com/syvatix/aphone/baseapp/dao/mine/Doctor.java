/*
 * Wraps the doctor-side server endpoints as blocking calls that each return a MessageBag. Every
 * method builds a list of form parameters and sends it with an endpoint path to
 * HttpUtil.getString, then parses the reply with JsonParser and hands the result to the inherited
 * bagMap. Only when isOk is then true does it convert the payload into a model object (item) or a
 * list (list). Single-record calls use parseJson and read dataJson directly, while paged calls use
 * parseWholeJson and read the array under the "data" key. Any Exception is logged and turned into
 * isOk false with a fixed failure message, so callers check isOk instead of catching.
 */
package com.syvatix.aphone.baseapp.dao.mine;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.common.DoctorInfo;
import com.syvatix.aphone.baseapp.model.mine.FansInfo;
import com.syvatix.aphone.baseapp.model.mine.MedicalRecordInfo;
import com.syvatix.aphone.baseapp.model.mine.RegisterInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 医生数据类
 */
public class Doctor extends BaseAPI {

	/**
	 * Shared instance, created lazily by getInstance.
	 */
	private static Doctor _instance = null;

	/**
	 * Creates the instance on the first call and returns that same one on every later call; there
	 * is no locking around the null check.
	 */
	public static Doctor getInstance() {
		if (_instance == null) {
			_instance = new Doctor();
		}
		return _instance;
	}

	/**
	 * 获取医生信息
	 * 
	 * @return
	 */
	public MessageBag getDoctorInfo() {
		MessageBag msgBag = new MessageBag();

		try {
			// 准备参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

			// 发送请求
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/doctor/mine/top/info", params));
			// The request carries an empty parameter list; isOk, as left by bagMap, decides
			// whether the payload is deserialized below.
			bagMap(msgBag, jsonBag);

			// 反序列化
			if (msgBag.isOk) {
				msgBag.item = new DoctorInfo().valueOfParam(jsonBag.dataJson);
			}
		} catch (Exception ex) {
			// Network, parse and deserialization failures all end here and override whatever isOk
			// bagMap set, so item is never left half-filled with isOk true.
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}
	
	/**
	 * 获取粉丝列表
	 * @param doctorId
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public MessageBag getFansList(String doctorId, int page, int pageSize){
		MessageBag msgBag = new MessageBag();

		try {
			// 准备参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("doctorId", doctorId));
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

			// 发送请求
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/doctor/fans/list", params));
			bagMap(msgBag, jsonBag);

			// 反序列化
			if (msgBag.isOk) {

				// parseWholeJson keeps the outer wrapper, so the page of records is the array
				// under "data", and each element becomes a FansInfo.
				msgBag.list = new FansInfo().valueOfParam(jsonBag.dataJson.getJSONArray("data"));
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}

	/**
	 * 获取患者列表
	 * @param doctorId
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public MessageBag getPatientList(String doctorId, int page, int pageSize){
		MessageBag msgBag = new MessageBag();

		try {
			// 准备参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// The same doctorId argument is sent under the key doctorUserId here, unlike
			// getFansList.
			params.add(new BasicNameValuePair("doctorUserId", doctorId));
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

			// 发送请求
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/doctor/service/patient/list", params));
			bagMap(msgBag, jsonBag);

			// 反序列化
			if (msgBag.isOk) {

				// Patient rows are parsed with the FansInfo model, the same model used for fans.
				msgBag.list = new FansInfo().valueOfParam(jsonBag.dataJson.getJSONArray("data"));
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}
	
	/**
	 * 获取患者详情
	 * @param archivesId
	 * @return
	 */
	public MessageBag getPatientDetail(String archivesId){
		MessageBag msgBag = new MessageBag();

		try {
			// 准备参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("archivesId", archivesId));

			// 发送请求
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/doctor/service/patient/detail", params));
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
	 * 获取医生工作室里的门诊或会诊列表
	 * @param type
	 * @param status  为0时不传该参数
	 * @param page
	 * @param pageSize
	 * @return
	 */
	public MessageBag getDoctorServiceList(int type, int status,int page, int pageSize){
		MessageBag msgBag = new MessageBag();

		try {
			// 准备参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("type", Integer.toString(type)));
			// Status 0 means no status filter. For example, type 1, status 0, page 1, pageSize 20
			// sends only type, page and pageSize, while status 2 adds status=2 between type and
			// page.
			if(status != 0)
			{
				params.add(new BasicNameValuePair("status", Integer.toString(status)));
			}
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

			// 发送请求
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/order/doctor/service/list", params));
			bagMap(msgBag, jsonBag);

			// 反序列化
			if (msgBag.isOk) {

				msgBag.list = new RegisterInfo().valueOfParam(jsonBag.dataJson.getJSONArray("data"));
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}
	
	/**
	 * 获取门诊及会诊的详情
	 * @param type
	 * @return
	 */
	public MessageBag getDoctorServiceInfo(int type){
		MessageBag msgBag = new MessageBag();

		try {
			// 准备参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("type", Integer.toString(type)));

			// 发送请求
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/order/doctor/service/info", params));
			bagMap(msgBag, jsonBag);

			// 反序列化
			if (msgBag.isOk) {
				// The same RegisterInfo model has separate readers: valueOfParam for list rows,
				// valueOfInfo here and valueOfDetails for one service.
				msgBag.item = new RegisterInfo().valueOfInfo(jsonBag.dataJson);
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}
	
	/**
	 * 查看门诊及会诊详情
	 * @param serviceId
	 * @return
	 */
	public MessageBag getRegisterDetails(String serviceId){
		MessageBag msgBag = new MessageBag();

		try {
			// 准备参数
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("serviceId", serviceId));

			// 发送请求
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/order/doctor/service/detail", params));
			bagMap(msgBag, jsonBag);

			// 反序列化
			if (msgBag.isOk) {
				// The detail shape for one serviceId is read by valueOfDetails rather than
				// valueOfInfo.
				msgBag.item = new RegisterInfo().valueOfDetails(jsonBag.dataJson);
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}

		return msgBag;
	}
}
