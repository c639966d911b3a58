/*
 * A single shared data-access object that calls the health and hospital HTTP endpoints and wraps
 * each reply in a MessageBag or ServicePhoneBag. Every method follows the same path: it builds
 * name-value pairs, fetches the reply text with HttpUtil.getString, and parses it with JsonParser.
 * It then calls bagMap from BaseAPI, and fills the bag's item or list from dataJson only if isOk
 * is true afterwards. Any exception is logged, and the bag comes back with isOk false and a fixed
 * failure message, so callers check isOk rather than catching. The diagnosis submit methods first
 * upload local attachment files through UpYunUploader and send the returned URLs.
 */
package com.syvatix.aphone.baseapp.dao.hospital;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.dao.common.UpYunUploader;
import com.syvatix.aphone.baseapp.model.common.AffixInfo;
import com.syvatix.aphone.baseapp.model.common.DoctorInfo;
import com.syvatix.aphone.baseapp.model.common.HospitalInfo;
import com.syvatix.aphone.baseapp.model.common.msgEntity.ServicePhoneBag;
import com.syvatix.aphone.baseapp.model.hospital.AppointOrderTips;
import com.syvatix.aphone.baseapp.model.hospital.DepartInfo;
import com.syvatix.aphone.baseapp.model.hospital.DoctorCommentList;
import com.syvatix.aphone.baseapp.model.hospital.DoctorDetail;
import com.syvatix.aphone.baseapp.model.hospital.OrderCommentList;
import com.syvatix.aphone.baseapp.model.hospital.OrderDiagnosis;
import com.syvatix.aphone.baseapp.model.hospital.OrderHistoryList;
import com.syvatix.aphone.baseapp.model.hospital.UserServiceDetail;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class HospitalInfoDao extends BaseAPI {

	/**
	 * Created on the first getInstance call and then reused by later calls.
	 */
	private static HospitalInfoDao instance = null;

	/**
	 * Checks for null and then assigns, so every call after the first returns the same object.
	 */
	public static HospitalInfoDao getInstance() {
		if (instance == null) {
			instance = new HospitalInfoDao();
		}
		return instance;
	}

	public MessageBag<HospitalInfo> getHospitalInfo(String hospitalId) {
		MessageBag<HospitalInfo> msgBag = new MessageBag<HospitalInfo>();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("hospitalId", hospitalId));

			// Methods that parse with parseWholeJson read their payload under a "data" key of
			// dataJson. Methods that use parseJson read fields straight from dataJson.
			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/hospital/home/info", params));
			// bagMap runs before isOk is read, so the payload is parsed only when isOk is true
			// after this call.
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// getJSONObject throws if "data" is missing or not an object. The catch then turns
				// the result into isOk false with the failure message.
				msgBag.item = new HospitalInfo().valueOfParam(jsonBag.dataJson.getJSONObject("data"));
			}
		} catch (Exception ex) {
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
			Log.write(ex);
		}
		return msgBag;
	}

	/**
	 * Takes no hospital id, so the department list request is the same on every call.
	 */
	public MessageBag getDepartmentByHospitalId() {
		MessageBag msgBag = new MessageBag<DepartInfo>();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// Sends a fixed single-space value for hospitalId, whatever the caller's context.
			params.add(new BasicNameValuePair("hospitalId", " "));

			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/hospital/department/list",
					params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {

				new DepartInfo();

				// optJSONArray returns null instead of throwing when "data" is absent or not an
				// array. What happens next is up to DepartInfo.valueOfParam.
				msgBag.list = DepartInfo.valueOfParam(jsonBag.dataJson.optJSONArray("data"));
			}
		} catch (Exception ex) {
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
			Log.write(ex);
		}
		return msgBag;
	}

	public MessageBag getDoctorInfo(String doctorId) {
		MessageBag msgBag = new MessageBag<DoctorDetail>();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("doctorId", doctorId));

			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/doctor/detail", params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// Puts one DoctorDetail into item, built from the "data" object; a missing "data"
				// object ends in the catch.
				msgBag.item = new DoctorDetail().valueOfParam(jsonBag.dataJson.getJSONObject("data"));
			}
		} catch (Exception ex) {
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
			Log.write(ex);
		}
		return msgBag;
	}

	/**
	 * 获取医生评论列表
	 * 
	 * @param doctorUserId
	 * @return
	 */
	public MessageBag getDoctorComment(long doctorUserId, int page, int pageSize) {
		// Raw bag whose list is filled with the parsed comments on success.
		MessageBag msgBag = new MessageBag<>();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// Page and pageSize are sent as given, with no range check here; for example, page 2
			// and pageSize 10 become the strings "2" and "10".
			params.add(new BasicNameValuePair("doctorUserId", Long.toString(doctorUserId)));
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/doctor/comment/list", params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// getJSONArray throws when "data" is absent, so a reply with no comment array
				// reports failure rather than an empty list.
				msgBag.list = new DoctorCommentList().valueOfParam(jsonBag.dataJson.getJSONArray("data"));
			}
		} catch (Exception ex) {
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
			Log.write(ex);
		}
		return msgBag;
	}

	// /v2_0/health/order/diagnosis/submit
	/**
	 * 提交病历信息
	 * 
	 * @param haId
	 * @param doctorId
	 * @param diseaseName
	 * @param information
	 * @param status
	 * @param affix
	 * @return
	 */
	public MessageBag oredrDiagnsiosSubmit(String haId, String doctorId, String diseaseName, String information,
			boolean status, List<AffixInfo> affix) {
		MessageBag msgBag = new MessageBag<String>();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("haId", haId));
			params.add(new BasicNameValuePair("doctorId", doctorId));
			params.add(new BasicNameValuePair("diseaseName", diseaseName));
			params.add(new BasicNameValuePair("information", information));
			params.add(new BasicNameValuePair("status", String.valueOf(status)));
			// A null affix list throws here before any upload or request, and the catch reports
			// failure. An empty list gives a zero-length array, and upload is still called with
			// it.
			String[] affixArray = new String[affix.size()];
			for (int i = 0; i < affix.size(); i++) {
				affixArray[i] = affix.get(i).path;
			}
			// The upload runs before the submit request, so if it throws, nothing is submitted.
			String[] arrUpyunUrl = UpYunUploader.upload("health", affixArray);

			List<AffixInfo> listAffix = new ArrayList<AffixInfo>();
			for (int i = 0; i < arrUpyunUrl.length; i++) {
				// Each uploaded URL is wrapped in an AffixInfo with -1 as its first argument. The
				// list keeps the order returned by the upload.
				listAffix.add(new AffixInfo(-1, arrUpyunUrl[i]));
			}

			// All uploaded URLs travel as one upyunUrls value built by AffixInfo.getPathStr.
			params.add(new BasicNameValuePair("upyunUrls", AffixInfo.getPathStr(listAffix)));

			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/order/diagnosis/submit", params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// item holds the "id" string from the reply. optString does not throw when the key
				// is absent.
				msgBag.item = jsonBag.dataJson.optString("id");
			}
		} catch (Exception ex) {
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
			Log.write(ex);
		}
		return msgBag;

	}

	/**
	 * Same steps and endpoint as oredrDiagnsiosSubmit. The only difference is an extra tab
	 * parameter with a fixed value, added between diseaseName and information.
	 */
	public MessageBag oredrDiagnsiosSubmits(String haId, String doctorId, String diseaseName, String information,
			boolean status, List<AffixInfo> affix) {
		MessageBag msgBag = new MessageBag<String>();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("haId", haId));
			params.add(new BasicNameValuePair("doctorId", doctorId));
			params.add(new BasicNameValuePair("diseaseName", diseaseName));
			params.add(new BasicNameValuePair("tab", Integer.toString(23002)));
			params.add(new BasicNameValuePair("information", information));
			params.add(new BasicNameValuePair("status", String.valueOf(status)));
			String[] affixArray = new String[affix.size()];
			for (int i = 0; i < affix.size(); i++) {
				affixArray[i] = affix.get(i).path;
			}
			String[] arrUpyunUrl = UpYunUploader.upload("health", affixArray);

			List<AffixInfo> listAffix = new ArrayList<AffixInfo>();
			for (int i = 0; i < arrUpyunUrl.length; i++) {
				listAffix.add(new AffixInfo(-1, arrUpyunUrl[i]));
			}

			params.add(new BasicNameValuePair("upyunUrls", AffixInfo.getPathStr(listAffix)));

			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/order/diagnosis/submit", params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				msgBag.item = jsonBag.dataJson.optString("id");
			}
		} catch (Exception ex) {
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
			Log.write(ex);
		}
		return msgBag;

	}

	/**
	 * Sends an empty parameter list and fills item with an OrderDiagnosis read straight from
	 * dataJson.
	 */
	public MessageBag oredrDiagnsiosAdd() {
		MessageBag msgBag = new MessageBag<OrderDiagnosis>();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/order/diagnosis/add", params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				OrderDiagnosis orderDiagnosis = new OrderDiagnosis();
				orderDiagnosis.age = jsonBag.dataJson.optString("age");
				orderDiagnosis.id = jsonBag.dataJson.optString("id");
				orderDiagnosis.real_name = jsonBag.dataJson.optString("real_name");
				// optBoolean gives false when "sex" is absent or not a boolean, so a missing value
				// looks the same as false.
				orderDiagnosis.sex = jsonBag.dataJson.optBoolean("sex");
				msgBag.item = orderDiagnosis;
			}
		} catch (Exception ex) {
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
			Log.write(ex);
		}
		return msgBag;

	}

	/**
	 * 根据科室id获取科室名称
	 * 
	 * @return
	 */
	public MessageBag getDepatmentList(String hdcId) {
		// On success, item holds a List of String rather than a single String.
		MessageBag msgBag = new MessageBag<String>();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("hdcId", hdcId));

			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString(
					"/v2_0/health/hospital/department/disease/list", params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				List<String> nameList = new ArrayList<String>();
				// Looks up the "data" array on each pass. If it is absent, optJSONArray returns
				// null and length() throws, which ends in the failure result. For example,
				// ["a","b"] yields item = [a, b].
				for (int i = 0; i < jsonBag.dataJson.optJSONArray("data").length(); i++) {
					nameList.add(jsonBag.dataJson.optJSONArray("data").getString(i));
				}
				msgBag.item = nameList;
			}
		} catch (Exception ex) {
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
			Log.write(ex);
		}
		return msgBag;

	}

	/**
	 * 搜索
	 * 
	 * @param hospitalId
	 * @param hdcId
	 * @param key
	 * @return
	 */
	public MessageBag getSearchDoctor(String hospitalId, String hdcId, String key, int page, int pageSize, int tab) {
		MessageBag msgBag = new MessageBag<DoctorInfo>();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// An empty hospitalId, hdcId or key is left out of the request entirely, while page,
			// tab and pageSize are always sent. A null argument throws on equals and ends in the
			// failure result.
			if (!hospitalId.equals("")) {
				params.add(new BasicNameValuePair("hospitalId", hospitalId));
			}
			if (!hdcId.equals("")) {
				params.add(new BasicNameValuePair("hdcId", hdcId));
			}
			if (!key.equals("")) {
				params.add(new BasicNameValuePair("key", key));
			}
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("tab", Integer.toString(tab)));
			params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/search/doctor/list", params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {

				new DoctorInfo();

				// The matching doctors go into list, built by the static DoctorInfo.valueOf from
				// the "data" array, which may be null.
				msgBag.list = DoctorInfo.valueOf(jsonBag.dataJson.optJSONArray("data"));
			}
		} catch (Exception ex) {
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
			Log.write(ex);
		}
		return msgBag;
	}

	/**
	 * 订单详情
	 * 
	 * @param serviceId
	 * @return
	 */
	public MessageBag gethealthDoctorServiceDetail(String serviceId, boolean doctorAndUser) {
		MessageBag msgBag = new MessageBag<UserServiceDetail>();
		try {
			JsonBag jsonBag;
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("serviceId", serviceId));
			// true selects the doctor-side detail endpoint and false the user-side one. Both
			// replies are parsed into the same UserServiceDetail type.
			if (doctorAndUser) {
				jsonBag = JsonParser
						.parseJson(HttpUtil.getString("/v2_0/health/order/doctor/service/detail", params));
			} else {
				jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/order/user/service/detail", params));
			}
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				msgBag.item = new UserServiceDetail().valueOfParam(jsonBag.dataJson);
			}
		} catch (Exception ex) {
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
			Log.write(ex);
		}

		return msgBag;
	}

	/**
	 * 新增评论
	 * 
	 * @param serviceOrderId
	 * @param type
	 * @return
	 */
	public MessageBag healthDoctorAddComment(String serviceOrderId, int type, String content, String replyCommentId,
			Long replyUserId) {
		MessageBag msgBag = new MessageBag<UserServiceDetail>();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("serviceOrderId", serviceOrderId));
			params.add(new BasicNameValuePair("type", Integer.toString(type)));
			params.add(new BasicNameValuePair("content", content));
			// Reply fields are optional: a null replyCommentId or replyUserId leaves that
			// parameter out, so a plain comment sends only serviceOrderId, type and content.
			if (replyCommentId != null) {
				params.add(new BasicNameValuePair("replyCommentId", replyCommentId));
			}
			if (replyUserId != null) {
				// The null check above is needed because Long.toString takes a primitive long, and
				// unboxing a null replyUserId would throw.
				params.add(new BasicNameValuePair("replyUserId", Long.toString(replyUserId)));
			}

			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/order/comment/add", params));
			// Neither item nor list is filled here; callers learn the outcome only from the state
			// bagMap leaves on the bag.
			bagMap(msgBag, jsonBag);
		} catch (Exception ex) {
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
			Log.write(ex);
		}
		return msgBag;
	}

	/**
	 * 获取评论列表
	 * 
	 * @param serviceId
	 * @return
	 */
	public MessageBag getOrderCommentList(String serviceId) {
		MessageBag msgBag = new MessageBag<OrderCommentList>();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("serviceId", serviceId));

			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/order/comment/list", params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// Unlike the history list, comment data goes into item as one OrderCommentList
				// parsed from the whole dataJson.
				msgBag.item = new OrderCommentList().valueOfParam(jsonBag.dataJson);
			}
		} catch (Exception ex) {
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
			Log.write(ex);
		}
		return msgBag;
	}

	/**
	 * 获取人的历史订单列表
	 * 
	 * @param haId
	 * @return
	 */
	public MessageBag getOrderHistoryList(String haId, int page, int pageSize) {
		MessageBag msgBag = new MessageBag<OrderHistoryList>();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("haId", haId));
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));

			JsonBag jsonBag = JsonParser.parseWholeJson(HttpUtil.getString("/v2_0/health/order/history/list", params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// The history entries go into list, read from the "data" array for the requested
				// page.
				msgBag.list = new OrderHistoryList().valueOfParam(jsonBag.dataJson.optJSONArray("data"));
			}
		} catch (Exception ex) {
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
			Log.write(ex);
		}
		return msgBag;
	}

	/**
	 * 联系客服
	 * 
	 * @return
	 */
	public ServicePhoneBag getServicPhone() {
		ServicePhoneBag msgBag = new ServicePhoneBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/client/service/about/phone", params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// Each getString or getLong throws if its key is missing. Fields assigned before
				// the failing one stay set, even though the bag then reports isOk false.
				msgBag.servicePhone = jsonBag.dataJson.getString("servicePhone");
				msgBag.serviceTime = jsonBag.dataJson.getString("serviceTime");
				// The service user id is read from customServiceUserId as a long; a non-numeric
				// value throws and ends in the catch.
				msgBag.serviceUserId = jsonBag.dataJson.getLong("customServiceUserId");
				msgBag.servicePhotoUrl = jsonBag.dataJson.getString("customServicePhotoUrl");
			}

		} catch (Exception ex) {
			// Logs before setting the failure flags, the reverse of the other methods; the
			// returned bag is the same either way.
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}

	/**
	 * 获取订单提示信息
	 * 
	 * @param type
	 * @return
	 */
	public ServicePhoneBag getOrderTips(int type) {
		// Reuses ServicePhoneBag as the return type but fills only its item, with an
		// AppointOrderTips; the phone fields are not set here.
		ServicePhoneBag msgBag = new ServicePhoneBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("type", Integer.toString(type)));

			JsonBag jsonBag = JsonParser.parseJson(HttpUtil.getString("/v2_0/health/order/tips", params));
			bagMap(msgBag, jsonBag);
			if (msgBag.isOk) {
				// The tips object is parsed from the whole dataJson, and the type argument only
				// selects what the server returns.
				msgBag.item = new AppointOrderTips().valueOfParam(jsonBag.dataJson);
			}
		} catch (Exception ex) {
			Log.write(ex);
			msgBag.isOk = false;
			msgBag.message = "获取数据失败";
		}
		return msgBag;
	}
}
