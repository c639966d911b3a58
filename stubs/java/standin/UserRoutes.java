// Stand-in for the app's own server (which can't be had here): the user account endpoints (/v2_0/user/*) with its SMS
// gateway (a random validation code per mobile, printed and kept for StandIn.lastCode), and the points, prestige and QR
// code of /v2_0/welder/* and /v2_0/user/*qrcode.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class UserRoutes {
	public static void register(StandIn s) {
		// 获取验证码: type 0 = registration (the mobile must be new), otherwise the mobile must be registered
		s.route("/v2_0/user/get/code", r -> {
			String mobile = mobile(r);
			boolean exists = byMobile(s, mobile) != null;
			if (r.i("type", 0) == 0 && exists) {
				throw new Fail(2, "该手机号已注册");
			}
			if (r.i("type", 0) != 0 && !exists) {
				throw new Fail(4, "该手机号未注册");
			}
			s.newCode(mobile);
			return null;
		});
		s.route("/v2_0/user/check/code", r -> {
			checkCode(s, mobile(r), r.p("code"));
			return null;
		});
		s.route("/v2_0/user/check/exist", r -> {
			JSONObject data = new JSONObject(true);
			data.put("isExist", byMobile(s, mobile(r)) != null);
			return data;
		});
		// 注册: the code must be the last one sent to the mobile; answers as login does
		s.route("/v2_0/user/new/add", r -> {
			String mobile = mobile(r);
			checkCode(s, mobile, r.p("code"));
			if (byMobile(s, mobile) != null) {
				throw new Fail(2, "该手机号已注册");
			}
			String password = r.p("password");
			if (password == null || password.length() < 6) {
				throw new Fail(1, "密码至少6位");
			}
			JSONObject u = new JSONObject(true);
			u.put("mobile", mobile);
			u.put("password", password);
			u.put("realName", "用户" + mobile.substring(mobile.length() - 4));
			u.put("sex", true);
			u.put("birthday", "");
			u.put("email", "");
			u.put("signature", "");
			u.put("upyunPhotoUrl", "");
			u.put("certStatus", 0);
			u.put("certInfo", "未认证");
			u.put("isDoctor", false);
			u.put("integral", 0);
			u.put("prestige", 0);
			u.put("region", "");
			u.put("school", "");
			u.put("createTime", StandIn.now());
			s.store.add("users", u);
			s.newCode(mobile); // the used code is no longer valid
			return login(s, u);
		});
		s.route("/v2_0/user/new/login", r -> {
			JSONObject u = byMobile(s, mobile(r));
			if (u == null) {
				throw new Fail(4, "该手机号未注册");
			}
			if (!u.getString("password").equals(r.p("password"))) {
				throw new Fail(5, "密码错误");
			}
			return login(s, u);
		});
		// 修改密码: with a validation code (forgotten password) or, logged in, with the old password
		s.route("/v2_0/user/change/new/password", r -> {
			JSONObject u;
			if (r.has("code")) {
				String mobile = mobile(r);
				checkCode(s, mobile, r.p("code"));
				u = byMobile(s, mobile);
				if (u == null) {
					throw new Fail(4, "该手机号未注册");
				}
				s.newCode(mobile);
			} else {
				u = r.user();
				if (!u.getString("password").equals(r.p("oldPassword"))) {
					throw new Fail(5, "原密码错误");
				}
			}
			String password = r.p("password");
			if (password == null || password.length() < 6) {
				throw new Fail(1, "密码至少6位");
			}
			u.put("password", password);
			return null;
		});

		// 个人信息: another user's public profile, or the caller's own (with mobile) when userId is the caller's
		s.route("/v2_0/user/get/basicinfo", r -> profile(s, r, false));
		s.route("/v2_0/user/get/detailinfo", r -> profile(s, r, true));
		s.route("/v2_0/user/change/userinfo", r -> {
			JSONObject u = r.user();
			if (r.has("realName")) {
				u.put("realName", r.p("realName"));
			}
			if (r.has("sex")) {
				u.put("sex", Boolean.parseBoolean(r.p("sex")));
			}
			for (String k : new String[] { "upyunPhotoUrl", "region", "signature", "birthday", "school", "email" }) {
				if (r.has(k)) {
					u.put(k, r.p(k));
				}
			}
			return profile(u, true, true, s);
		});

		// 个人认证: 0 未认证, 1 已认证, 2 审核中
		s.route("/v2_0/user/cert/personal/get", r -> {
			JSONObject u = r.user();
			JSONObject cert = u.getJSONObject("cert");
			JSONObject data = new JSONObject(true);
			data.put("certStatus", u.getIntValue("certStatus"));
			data.put("certInfo", u.getString("certInfo"));
			data.put("certMsg", cert == null ? "" : cert.getString("certMsg"));
			data.put("realName", cert == null ? u.getString("realName") : cert.getString("realName"));
			data.put("idCardCode", cert == null ? "" : cert.getString("idCardCode"));
			JSONObject personal = new JSONObject(true);
			personal.put("idCardOnUrl", cert == null ? "" : cert.getString("idCardOnUrl"));
			personal.put("idCardBackUrl", cert == null ? "" : cert.getString("idCardBackUrl"));
			personal.put("phone", cert == null ? u.getString("mobile") : cert.getString("phone"));
			data.put("personalCert", personal);
			return data;
		});
		// 申请认证: reviewed at once (the back office has no screen in the app): a name, an ID number and both photos
		// uploaded here give 已认证, anything less is refused
		s.route("/v2_0/user/cert/personal/apply", r -> {
			JSONObject u = r.user();
			if (u.getIntValue("certStatus") == 1) {
				throw new Fail(1, "已通过认证");
			}
			if (!r.has("realName") || !r.has("idCardCode")) {
				throw new Fail(1, "请填写姓名和身份证号");
			}
			if (!r.p("idCardCode").trim().matches("\\d{17}[\\dXx]")) {
				throw new Fail(1, "身份证号格式不正确");
			}
			for (String k : new String[] { "idCardOnUrl", "idCardBackUrl" }) {
				boolean uploaded = false;
				for (Object o : s.store.table("uploads")) {
					uploaded |= (s.url() + ((JSONObject) o).getString("path")).equals(r.p(k));
				}
				if (!uploaded) {
					throw new Fail(1, "请上传身份证正反面照片");
				}
			}
			JSONObject cert = new JSONObject(true);
			for (String k : new String[] { "realName", "idCardCode", "phone", "idCardOnUrl", "idCardBackUrl" }) {
				cert.put(k, r.has(k) ? r.p(k) : "");
			}
			cert.put("certMsg", "资料审核通过");
			cert.put("createTime", StandIn.now());
			u.put("cert", cert);
			u.put("certStatus", 1);
			u.put("certInfo", "已认证");
			return null;
		});

		s.route("/v2_0/welder/mine/integral/list", records(s, "integral"));
		s.route("/v2_0/welder/mine/prestige/list", records(s, "prestige"));

		// 我的二维码: the caller's card, once generated; generating makes a new one
		s.route("/v2_0/user/qrcode", r -> {
			JSONObject u = r.user();
			for (Object o : s.store.table("qrcodes")) {
				if (((JSONObject) o).getLongValue("userId") == u.getLongValue("id")) {
					return qrcode((JSONObject) o);
				}
			}
			throw new Fail(6, "还没有二维码名片，请先生成");
		});
		s.route("/v2_0/user/generate/qrcode", r -> {
			JSONObject u = r.user();
			s.store.table("qrcodes").removeIf(o -> ((JSONObject) o).getLongValue("userId") == u.getLongValue("id"));
			JSONObject row = new JSONObject(true);
			row.put("id", s.store.nextId());
			row.put("userId", u.getLongValue("id"));
			row.put("url", StandIn.ROOT + "/files/seed/qrcode_" + row.getLongValue("id") + ".png");
			row.put("shareInfo", "扫一扫，加我为健康城好友：" + u.getString("realName"));
			row.put("createTime", StandIn.now());
			s.store.add("qrcodes", row);
			return qrcode(row);
		});
	}

	public static JSONObject byMobile(StandIn s, String mobile) {
		for (Object o : s.store.table("users")) {
			if (((JSONObject) o).getString("mobile").equals(mobile)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** The user's public profile: userId, realName, upyunPhotoUrl, sex, signature, certStatus, certInfo, isDoctor, ... */
	public static JSONObject profile(JSONObject u, boolean self, boolean detail, StandIn s) {
		JSONObject p = new JSONObject(true);
		p.put("userId", u.getLongValue("id"));
		p.put("realName", u.getString("realName"));
		p.put("upyunPhotoUrl", u.getString("upyunPhotoUrl"));
		p.put("sex", u.getBooleanValue("sex"));
		p.put("signature", u.getString("signature"));
		p.put("certStatus", u.getIntValue("certStatus"));
		p.put("certInfo", u.getString("certInfo"));
		p.put("isDoctor", u.getBooleanValue("isDoctor"));
		if (u.containsKey("doctorId")) {
			p.put("doctorId", u.getLongValue("doctorId"));
		}
		p.put("integral", u.getIntValue("integral"));
		p.put("prestige", u.getIntValue("prestige"));
		if (self) {
			p.put("mobile", u.getString("mobile"));
			p.put("birthday", u.getString("birthday"));
			p.put("email", u.getString("email"));
		}
		if (detail) {
			p.put("region", u.getString("region"));
			p.put("school", u.getString("school"));
			int posts = 0;
			for (Object o : s.store.table("forum")) {
				if (((JSONObject) o).getLongValue("userId") == u.getLongValue("id")) {
					posts++;
				}
			}
			p.put("articleCount", posts);
			p.put("createTime", u.getString("createTime"));
		}
		return p;
	}

	private static JSONObject profile(StandIn s, Req r, boolean detail) throws Fail {
		JSONObject me = r.userOrNull();
		long id = r.l("userId", me == null ? -1 : me.getLongValue("id"));
		JSONObject u = s.store.byId("users", id);
		if (u == null) {
			throw new Fail(7, "用户不存在");
		}
		return profile(u, me != null && me.getLongValue("id") == id, detail, s);
	}

	private static JSONObject login(StandIn s, JSONObject u) {
		JSONObject data = profile(u, true, false, s);
		data.put("token", s.issueToken(u.getLongValue("id")));
		return data;
	}

	private static String mobile(Req r) throws Fail {
		String mobile = r.p("mobile");
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			throw new Fail(1, "请输入正确的手机号");
		}
		return mobile;
	}

	private static void checkCode(StandIn s, String mobile, String code) throws Fail {
		if (code == null || !code.equals(s.lastCode(mobile))) {
			throw new Fail(3, "验证码错误");
		}
	}

	/**
	 * 积分记录 / 声望记录 (kind "integral" or "prestige"): the caller's total and rows (table kind + "s"), newest first,
	 * within beginTime..endTime (yyyy-MM-dd, each optional).
	 */
	private static Handler records(StandIn s, String kind) {
		return r -> {
			JSONObject u = r.user();
			String begin = r.has("beginTime") ? r.p("beginTime") : "";
			String end = r.has("endTime") ? r.p("endTime") : "";
			JSONArray out = new JSONArray();
			for (Object o : s.store.table(kind + "s")) {
				JSONObject row = (JSONObject) o;
				String day = row.getString("createTime").substring(0, 10);
				if (row.getLongValue("userId") == u.getLongValue("id") && (begin.isEmpty() || day.compareTo(begin) >= 0)
						&& (end.isEmpty() || day.compareTo(end) <= 0)) {
					out.add(row);
				}
			}
			out.sort((a, b) -> ((JSONObject) b).getString("createTime").compareTo(((JSONObject) a).getString("createTime")));
			JSONObject data = new JSONObject(true);
			data.put(kind + "Total", u.getIntValue(kind));
			data.put("list", Req.page(out, r.page(), r.pageSize()));
			return data;
		};
	}

	private static JSONObject qrcode(JSONObject row) {
		JSONObject data = new JSONObject(true);
		data.put("id", String.valueOf(row.getLongValue("id")));
		data.put("url", row.getString("url"));
		data.put("shareInfo", row.getString("shareInfo"));
		return data;
	}
}
