package com.syvatix.aphone.baseapp.dao.user;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.dao.common.UpYunUploader;
import com.syvatix.aphone.baseapp.model.mine.IntegralInfo;
import com.syvatix.aphone.baseapp.model.mine.PrestigeInfo;
import com.syvatix.aphone.baseapp.model.mine.UserCertInfo;
import com.syvatix.aphone.baseapp.model.user.UserCode;
import com.syvatix.aphone.baseapp.util.JsonParser;
import com.syvatix.aphone.baseapp.util.StrUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 用户access层：注册、登录、个人信息、认证、积分、二维码
 */
public class User extends BaseAPI {

	/**
	 * 获取短信验证码
	 * 
	 * @param type
	 *            0 注册（手机号须未注册），其他 已注册的手机号（找回密码）
	 */
	public MessageBag getValidateCode(String mobile, int type) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("type", Integer.toString(type)));
			JsonBag temp = JsonParser.parseJson(HttpUtil.getString("/v2_0/user/get/code", params));
			this.bagMap(msgBag, temp);
		} catch (Exception e) {
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "获取验证码失败";
		}
		return msgBag;
	}

	/**
	 * 验证短信验证码
	 */
	public MessageBag checkValidateCode(String mobile, String code) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("code", code));
			JsonBag temp = JsonParser.parseJson(HttpUtil.getString("/v2_0/user/check/code", params));
			this.bagMap(msgBag, temp);
		} catch (Exception e) {
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "验证失败";
		}
		return msgBag;
	}

	/**
	 * 注册：成功后即为登录状态
	 */
	public MessageBag AddUser(String mobile, String password, String code) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("password", password));
			params.add(new BasicNameValuePair("code", code));
			JsonBag temp = JsonParser.parseJson(HttpUtil.getString("https@/v2_0/user/new/add", params));
			this.bagMap(msgBag, temp);
			if (msgBag.isOk) {
				setLogin(temp.dataJson);
			}
		} catch (Exception e) {
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "注册失败";
		}
		return msgBag;
	}

	/**
	 * 登录：成功后UserInfo保存token和个人信息
	 */
	public MessageBag login(String mobile, String password) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("mobile", mobile));
			params.add(new BasicNameValuePair("password", password));
			JsonBag temp = JsonParser.parseJson(HttpUtil.getString("https@/v2_0/user/new/login", params));
			this.bagMap(msgBag, temp);
			if (msgBag.isOk) {
				setLogin(temp.dataJson);
			}
		} catch (Exception e) {
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "登录失败";
		}
		return msgBag;
	}

	/**
	 * 修改密码（已登录）
	 */
	public MessageBag changePassword(String oldPassword, String newPassword) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("oldPassword", oldPassword));
			params.add(new BasicNameValuePair("password", newPassword));
			JsonBag temp = JsonParser.parseJson(HttpUtil.getString("https@/v2_0/user/change/new/password", params));
			this.bagMap(msgBag, temp);
		} catch (Exception e) {
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "修改密码失败";
		}
		return msgBag;
	}

	/**
	 * 获取用户基础信息
	 * 
	 * @param isSelf
	 *            是本人时更新UserInfo中的个人信息
	 */
	public MessageBag getBasicUserInfo(long userId, boolean isSelf) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("userId", Long.toString(userId)));
			JsonBag temp = JsonParser.parseJson(HttpUtil.getString("/v2_0/user/get/basicinfo", params));
			this.bagMap(msgBag, temp);
			if (msgBag.isOk && isSelf) {
				setProfile(temp.dataJson);
			}
		} catch (Exception e) {
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "获取个人信息失败";
		}
		return msgBag;
	}

	/**
	 * 修改个人信息，imgPath不为空时先上传头像
	 */
	public MessageBag UpdateUserInfo(String name, boolean sex, String imgPath, String region, String sign,
			String birth, String school, String email) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("realName", name));
			params.add(new BasicNameValuePair("sex", Boolean.toString(sex)));
			if (!StrUtil.isEmpty(imgPath)) {
				params.add(new BasicNameValuePair("upyunPhotoUrl", UpYunUploader.upload("photo", imgPath)));
			}
			params.add(new BasicNameValuePair("region", region));
			params.add(new BasicNameValuePair("signature", sign));
			params.add(new BasicNameValuePair("birthday", birth));
			params.add(new BasicNameValuePair("school", school));
			params.add(new BasicNameValuePair("email", email));
			JsonBag temp = JsonParser.parseJson(HttpUtil.getString("/v2_0/user/change/userinfo", params));
			this.bagMap(msgBag, temp);
			if (msgBag.isOk) {
				setProfile(temp.dataJson);
			}
		} catch (Exception e) {
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "保存个人信息失败";
		}
		return msgBag;
	}

	/**
	 * 获取个人认证信息，item为UserCertInfo
	 */
	public MessageBag getCertInfo() {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			JsonBag temp = JsonParser.parseJson(HttpUtil.getString("/v2_0/user/cert/personal/get", params));
			this.bagMap(msgBag, temp);
			if (msgBag.isOk) {
				msgBag.item = new UserCertInfo().valueOf(temp.dataJson);
			}
		} catch (Exception e) {
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "获取认证信息失败";
		}
		return msgBag;
	}

	/**
	 * 申请个人认证，先上传身份证正反面照片；成功后UserInfo的认证状态为审核中
	 */
	public MessageBag applyCert(String realName, String idCardCode, String phone, String idCardOnPath,
			String idCardBackPath) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("realName", realName));
			params.add(new BasicNameValuePair("idCardCode", idCardCode));
			params.add(new BasicNameValuePair("phone", phone));
			params.add(new BasicNameValuePair("idCardOnUrl", UpYunUploader.upload("attach", idCardOnPath)));
			params.add(new BasicNameValuePair("idCardBackUrl", UpYunUploader.upload("attach", idCardBackPath)));
			JsonBag temp = JsonParser.parseJson(HttpUtil.getString("/v2_0/user/cert/personal/apply", params));
			this.bagMap(msgBag, temp);
			if (msgBag.isOk) {
				getBasicUserInfo(UserInfo.getUserID(), true);
			}
		} catch (Exception e) {
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = "提交认证失败";
		}
		return msgBag;
	}

	/**
	 * 积分记录，item为IntegralInfo（总积分和明细）
	 */
	public MessageBag getIntegralList(int page, int pageSize, String beginTime, String endTime) {
		return records("integral", page, pageSize, beginTime, endTime);
	}

	/**
	 * 威望记录，item为PrestigeInfo（总威望和明细）
	 */
	public MessageBag getPrestigeList(int page, int pageSize, String beginTime, String endTime) {
		return records("prestige", page, pageSize, beginTime, endTime);
	}

	/**
	 * 我的二维码，item为UserCode
	 */
	public MessageBag getMyCode() {
		return userCode("/v2_0/user/qrcode", "获取二维码失败");
	}

	/**
	 * 生成二维码，item为UserCode
	 */
	public MessageBag getGenerateMyCode() {
		return userCode("/v2_0/user/generate/qrcode", "生成二维码失败");
	}

	private MessageBag userCode(String url, String failMessage) {
		MessageBag msgBag = new MessageBag();
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			JsonBag temp = JsonParser.parseJson(HttpUtil.getString(url, params));
			this.bagMap(msgBag, temp);
			if (msgBag.isOk) {
				msgBag.item = new UserCode().valueOf(temp.dataJson);
			}
		} catch (Exception e) {
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = failMessage;
		}
		return msgBag;
	}

	/** 积分（kind为"integral"）或威望（"prestige"）记录 */
	private MessageBag records(String kind, int page, int pageSize, String beginTime, String endTime) {
		MessageBag msgBag = new MessageBag();
		boolean integral = kind.equals("integral");
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("page", Integer.toString(page)));
			params.add(new BasicNameValuePair("pageSize", Integer.toString(pageSize)));
			params.add(new BasicNameValuePair("beginTime", beginTime));
			params.add(new BasicNameValuePair("endTime", endTime));
			JsonBag temp = JsonParser.parseJson(HttpUtil.getString("/v2_0/welder/mine/" + kind + "/list", params));
			this.bagMap(msgBag, temp);
			if (msgBag.isOk) {
				msgBag.item = integral ? new IntegralInfo().valueOf(temp.dataJson) : new PrestigeInfo().valueOf(temp.dataJson);
			}
		} catch (Exception e) {
			Log.write(e);
			msgBag.isOk = false;
			msgBag.message = integral ? "获取积分记录失败" : "获取威望记录失败";
		}
		return msgBag;
	}

	/** 登录或注册成功：保存token和个人信息 */
	private static void setLogin(JSONObject data) throws Exception {
		UserInfo.setTOKEN(data.getString("token"));
		UserInfo.setUserID(data.getLong("userId"));
		UserInfo.setMobile(data.optString("mobile"));
		setProfile(data);
	}

	private static void setProfile(JSONObject data) {
		UserInfo.setRealName(data.optString("realName"));
		UserInfo.setAvatar(data.optString("upyunPhotoUrl"));
		UserInfo.setSex(data.optBoolean("sex", true));
		UserInfo.setBirthday(data.optString("birthday"));
		UserInfo.setEmail(data.optString("email"));
		UserInfo.setSignature(data.optString("signature"));
		UserInfo.setCertStatus(data.optInt("certStatus"));
		UserInfo.setCertInfo(data.optString("certInfo"));
	}
}
