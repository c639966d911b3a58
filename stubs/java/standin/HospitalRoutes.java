// Stand-in for the app's own server (which can't be had here): the hospital, doctor, order and health search endpoints
// (/v2_0/health/hospital/*, /v2_0/health/doctor/*, /v2_0/health/order/*, /v2_0/health/search/*).
// Tables: "hospitals", "departments" (two levels: parentId 0 = top), "doctors" (with a weekly "schedule"),
// "healthOrders" (bookings type "23001" and light consultations type "23002"), "healthOrderComments", "archives";
// it also reads "users" and "focus" and appends to "integrals" and "notices".
// Order status: 1 待处理/待回复, 2 待就诊/问诊中, 3 待评价, 4 已评价, 10 已取消 (points refunded) / 问诊关闭.
package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class HospitalRoutes {
	static final String REGISTER = "23001";
	static final String DIAGNOSIS = "23002";
	static final String[] WEEK_NAMES = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
	static final String[] APPRAISE_CODES = { "22001", "22002", "22003" };
	static final String[] APPRAISE_NAMES = { "服务态度", "治疗效果", "总推荐度" };
	/** How many days ahead an expert's schedule is shown. */
	static final int EXPERT_DAYS = 14;
	/** Points a light consultation costs when no doctor is named yet (tips type 3). */
	static final int DIAGNOSIS_INTEGRAL = 5;

	public static void register(StandIn s) {
		// 医院列表: filtered by region (the hospital's region or one of its parents), paged
		s.route("/v2_0/health/hospital/list", r -> {
			long regionId = r.l("regionId", -1);
			JSONArray out = new JSONArray();
			for (Object o : s.store.table("hospitals")) {
				JSONObject h = (JSONObject) o;
				if (regionId == -1 || inRegion(s, h.getLongValue("regionId"), regionId)) {
					out.add(hospitalRow(s, h));
				}
			}
			return Req.page(out, r.page(), r.pageSize());
		});

		// 医院主页
		s.route("/v2_0/health/hospital/home/info", r -> {
			JSONObject h = need(s, "hospitals", r.l("hospitalId", -1), "医院不存在");
			JSONObject data = hospitalRow(s, h);
			data.remove("grade");
			data.remove("gradeImgUrl");
			JSONObject grade = new JSONObject(true);
			grade.put("name", h.getString("grade"));
			grade.put("gradeImgUrl", h.getString("gradeImgUrl"));
			data.put("gradeInfo", grade);
			return data;
		});

		// 科室（两级）: a hospital's departments; a blank hospitalId gives the whole catalogue
		s.route("/v2_0/health/hospital/department/list", r -> {
			JSONArray has = null;
			if (r.has("hospitalId") && !r.p("hospitalId").trim().isEmpty()) {
				has = need(s, "hospitals", r.l("hospitalId", -1), "医院不存在").getJSONArray("departmentIds");
			}
			JSONArray out = new JSONArray();
			for (Object o : s.store.table("departments")) {
				JSONObject top = (JSONObject) o;
				if (top.getLongValue("parentId") != 0) {
					continue;
				}
				JSONArray subs = new JSONArray();
				for (Object c : s.store.table("departments")) {
					JSONObject sub = (JSONObject) c;
					if (sub.getLongValue("parentId") == top.getLongValue("id")
							&& (has == null || has.contains(sub.getIntValue("id")))) {
						subs.add(departRow(sub, new JSONArray()));
					}
				}
				if (!subs.isEmpty()) {
					out.add(departRow(top, subs));
				}
			}
			return out;
		});

		// 科室常见疾病: a sub-department's diseases; a top department gives those of all its sub-departments
		s.route("/v2_0/health/hospital/department/disease/list", r -> {
			JSONObject d = need(s, "departments", r.l("hdcId", -1), "科室不存在");
			JSONArray out = new JSONArray();
			for (Object o : s.store.table("departments")) {
				JSONObject x = (JSONObject) o;
				if (x == d || x.getLongValue("parentId") == d.getLongValue("id")) {
					for (Object name : x.getJSONArray("diseases")) {
						if (!out.contains(name)) {
							out.add(name);
						}
					}
				}
			}
			return out;
		});

		// 专家列表 of a hospital department (tab = the service the doctor must offer)
		s.route("/v2_0/health/hospital/doctor/list", r -> {
			long hospitalId = r.l("hospitalId", -1);
			long hdcId = r.l("hdcId", -1);
			String tab = r.has("tab") ? r.p("tab") : REGISTER;
			JSONArray out = new JSONArray();
			for (Object o : s.store.table("doctors")) {
				JSONObject d = (JSONObject) o;
				if (d.getLongValue("hospitalId") == hospitalId && inDepartment(s, d.getLongValue("hdcId"), hdcId)
						&& d.getJSONArray("services").contains(tab)) {
					out.add(doctorRow(s, d));
				}
			}
			return Req.page(out, r.page(), r.pageSize());
		});

		// 找医生: hospitalId, hdcId (a sub-department or a top one), key (name, speciality, hospital, department) all
		// optional; tab 0 = any service, else the service the doctor must offer
		s.route("/v2_0/health/search/doctor/list", r -> {
			long hospitalId = r.l("hospitalId", -1);
			long hdcId = r.l("hdcId", -1);
			String key = r.has("key") ? r.p("key").trim() : "";
			int tab = r.i("tab", 0);
			JSONArray out = new JSONArray();
			for (Object o : s.store.table("doctors")) {
				JSONObject d = (JSONObject) o;
				JSONObject row = doctorRow(s, d);
				if ((hospitalId == -1 || d.getLongValue("hospitalId") == hospitalId)
						&& (hdcId == -1 || inDepartment(s, d.getLongValue("hdcId"), hdcId))
						&& (tab == 0 || d.getJSONArray("services").contains(String.valueOf(tab)))
						&& (key.isEmpty() || row.getString("realName").contains(key) || row.getString("goodAt").contains(key)
								|| row.getString("hospital").contains(key) || row.getString("hdcName").contains(key))) {
					out.add(row);
				}
			}
			return Req.page(out, r.page(), r.pageSize());
		});

		// 医生详情
		s.route("/v2_0/health/doctor/detail", r -> {
			JSONObject d = need(s, "doctors", r.l("doctorId", -1), "医生不存在");
			JSONObject row = doctorRow(s, d);
			JSONObject h = s.store.byId("hospitals", d.getLongValue("hospitalId"));
			JSONObject me = r.userOrNull();
			JSONObject data = new JSONObject(true);
			data.put("id", row.getString("id"));
			data.put("name", row.getString("realName"));
			data.put("hospitalName", row.getString("hospital"));
			data.put("address", h == null ? "" : h.getString("address"));
			data.put("hdcName", row.getString("hdcName"));
			data.put("isCollect", me != null && focused(s, me.getLongValue("id"), 0, row.getString("id")));
			data.put("code", row.getString("id"));
			data.put("jobTitle", row.getString("doctorRank"));
			data.put("photoUrl", row.getString("upyunUrl"));
			data.put("hospitalId", String.valueOf(d.getLongValue("hospitalId")));
			data.put("hdcId", String.valueOf(d.getLongValue("hdcId")));
			data.put("certStatus", row.getString("certifieName"));
			data.put("registerCount", row.getIntValue("registerCount"));
			data.put("diagnosisCount", row.getIntValue("diagnosisCount"));
			data.put("goodAt", row.getString("goodAt"));
			data.put("introduction", d.getString("introduction"));
			data.put("doctorUserId", d.getLongValue("userId"));
			JSONArray appraise = new JSONArray();
			for (String code : APPRAISE_CODES) {
				double sum = 0;
				int n = 0;
				for (JSONObject o : orders(s, d.getLongValue("id"), null)) {
					for (Object a : appraisals(o)) {
						if (code.equals(((JSONObject) a).getString("type"))) {
							sum += ((JSONObject) a).getIntValue("appraiseValue");
							n++;
						}
					}
				}
				JSONObject a = new JSONObject(true);
				a.put("type", code);
				a.put("averageValue", n == 0 ? 0 : Math.round(sum * 10 / n) / 10.0);
				appraise.add(a);
			}
			data.put("appraiseInfo", appraise);
			JSONArray services = new JSONArray();
			for (Object code : d.getJSONArray("services")) {
				JSONObject sv = new JSONObject(true);
				sv.put("id", code);
				sv.put("name", REGISTER.equals(code) ? "预约挂号" : "在线咨询");
				sv.put("code", code);
				services.add(sv);
			}
			data.put("serviceInfo", services);
			return data;
		});

		// 医生收到的评价 (by the doctor's user id), newest first
		s.route("/v2_0/health/doctor/comment/list", r -> {
			JSONObject d = doctorByUser(s, r.l("doctorUserId", -1));
			JSONArray out = new JSONArray();
			if (d != null) {
				List<JSONObject> rated = new ArrayList<>();
				for (JSONObject o : orders(s, d.getLongValue("id"), null)) {
					if (o.getJSONObject("commentInfo") != null) {
						rated.add(o);
					}
				}
				rated.sort((a, b) -> b.getJSONObject("commentInfo").getString("dateString")
						.compareTo(a.getJSONObject("commentInfo").getString("dateString")));
				for (JSONObject o : rated) {
					JSONObject c = o.getJSONObject("commentInfo");
					JSONObject u = s.store.byId("users", o.getLongValue("userId"));
					JSONObject row = new JSONObject(true);
					row.put("userName", u == null ? "" : mask(u.getString("realName")));
					row.put("content", c.getString("content"));
					row.put("createTime", c.getString("dateString"));
					row.put("description", o.getString("diseaseName"));
					row.put("serviceType", REGISTER.equals(o.getString("type")) ? "预约挂号" : "在线咨询");
					row.put("appraiseList", appraisals(o));
					out.add(row);
				}
			}
			return Req.page(out, r.page(), r.pageSize());
		});

		// 专家排班: the next EXPERT_DAYS days from tomorrow; per half day -1 = no clinic, 0 = full, n = places left
		s.route("/v2_0/health/doctor/register/time/info", r -> {
			JSONObject d = need(s, "doctors", r.l("doctorId", -1), "医生不存在");
			JSONArray out = new JSONArray();
			if (d.getJSONArray("schedule").isEmpty()) {
				return out;
			}
			Calendar cal = Calendar.getInstance();
			for (int k = 0; k < EXPERT_DAYS; k++) {
				cal.add(Calendar.DAY_OF_MONTH, 1);
				String date = day(cal.getTime());
				JSONObject row = new JSONObject(true);
				row.put("id", scheduleId(d, date));
				row.put("date", date);
				row.put("textDate", date.substring(5));
				row.put("textWeek", WEEK_NAMES[weekIndex(cal) - 1]);
				int[] left = placesLeft(s, d, date);
				if (left[0] >= 0) {
					row.put("morning", left[0]);
				}
				if (left[1] >= 0) {
					row.put("afternoon", left[1]);
				}
				out.add(row);
			}
			return out;
		});

		// 预约/问诊提示: type 1 doctor, 2 hospital department, 3 light consultation → {isCert, integral, userIntegral};
		// type 4 → the general booking days {today, days}
		s.route("/v2_0/health/order/tips", r -> {
			int type = r.i("type", 0);
			JSONObject data = new JSONObject(true);
			if (type == 4) {
				JSONObject h = need(s, "hospitals", r.l("hospitalId", -1), "医院不存在");
				data.put("today", day(new Date()));
				data.put("days", h.getIntValue("generalDays"));
				return data;
			}
			int integral;
			if (type == 1) {
				integral = need(s, "doctors", r.l("doctorId", -1), "医生不存在").getIntValue("registerIntegral");
			} else if (type == 2) {
				integral = need(s, "hospitals", r.l("hospitalId", -1), "医院不存在").getIntValue("registerIntegral");
			} else if (type == 3) {
				integral = DIAGNOSIS_INTEGRAL;
			} else {
				throw new Fail(1, "类型错误");
			}
			JSONObject me = r.userOrNull();
			data.put("isCert", me != null && me.getIntValue("certStatus") == 1);
			data.put("integral", integral);
			data.put("userIntegral", me == null ? 0 : me.getIntValue("integral"));
			return data;
		});

		// 预约下单页: type 1 = expert (doctorId), 0 = general (hospitalId, hbId); with the user's first archive
		s.route("/v2_0/health/order/register/add", r -> {
			JSONObject me = r.user();
			JSONObject data = new JSONObject(true);
			JSONObject h;
			if (r.i("type", 0) == 1) {
				JSONObject d = need(s, "doctors", r.l("doctorId", -1), "医生不存在");
				data.put("doctorInfo", doctorRow(s, d));
				h = s.store.byId("hospitals", d.getLongValue("hospitalId"));
			} else {
				h = need(s, "hospitals", r.l("hospitalId", -1), "医院不存在");
			}
			data.put("hospitalInfo", hospitalRow(s, h));
			JSONObject a = firstArchive(s, me.getLongValue("id"));
			if (a != null) {
				data.put("healthArchivesInfo", archiveRow(a));
			}
			return data;
		});

		// 提交预约: checks the archive, the place, certification and points; charges the points; status 1
		s.route("/v2_0/health/order/register/submit", r -> {
			JSONObject me = r.user();
			int type = r.i("type", 0);
			JSONObject a = ownArchive(s, me, r.l("haId", -1));
			if (!r.has("dateTime")) {
				throw new Fail(1, "请选择就诊时间");
			}
			JSONObject order = new JSONObject(true);
			order.put("type", REGISTER);
			order.put("kind", type);
			order.put("userId", me.getLongValue("id"));
			order.put("archivesId", a.getLongValue("id"));
			int cost;
			if (type == 1) {
				JSONObject d = need(s, "doctors", r.l("doctorId", -1), "医生不存在");
				String date = r.p("dateTime").trim();
				if (!scheduleId(d, date).equals(r.p("scheduleId"))) {
					throw new Fail(1, "排班不存在");
				}
				if (!within(date, 1, EXPERT_DAYS)) {
					throw new Fail(1, "请选择可预约的日期");
				}
				int half = r.i("dateStatus", 0); // 1 上午, 2 下午
				int left = half == 1 || half == 2 ? placesLeft(s, d, date)[half - 1] : -1;
				if (left < 0) {
					throw new Fail(1, "该医生该时段没有门诊");
				}
				if (left == 0) {
					throw new Fail(1, "该时段已约满");
				}
				order.put("doctorId", d.getLongValue("id"));
				order.put("hospitalId", d.getLongValue("hospitalId"));
				order.put("hdcId", d.getLongValue("hdcId"));
				order.put("scheduleId", r.p("scheduleId"));
				order.put("half", half);
				cost = d.getIntValue("registerIntegral");
			} else {
				JSONObject h = need(s, "hospitals", r.l("hospitalId", -1), "医院不存在");
				JSONObject dep = need(s, "departments", r.l("hbId", -1), "科室不存在");
				if (!h.getJSONArray("departmentIds").contains(dep.getIntValue("id"))) {
					throw new Fail(1, "该医院没有这个科室");
				}
				if (!within(r.p("dateTime").trim(), 0, h.getIntValue("generalDays") - 1)) {
					throw new Fail(1, "请选择可预约的日期");
				}
				order.put("doctorId", 0);
				order.put("hospitalId", h.getLongValue("id"));
				order.put("hdcId", dep.getLongValue("id"));
				order.put("scheduleId", "");
				cost = h.getIntValue("registerIntegral");
			}
			if (me.getIntValue("certStatus") != 1) {
				throw new Fail(1, "请先完成实名认证");
			}
			charge(s, me, cost, "预约挂号");
			order.put("dateTime", r.p("dateTime").trim());
			order.put("isDiagnosis", "true".equals(r.p("isDiagnosis")));
			order.put("information", text(r, "information"));
			order.put("diseaseName", text(r, "diseaseName"));
			order.put("upyunUrls", urls(r.p("upyunUrls")));
			order.put("isPublic", !"false".equals(r.p("status")));
			order.put("integral", cost);
			order.put("status", 1);
			order.put("createTime", StandIn.now());
			s.store.add("healthOrders", order);
			return idData(order);
		});

		// 轻问诊下单页: the user's first archive (opt keys: id, real_name, age, sex)
		s.route("/v2_0/health/order/diagnosis/add", r -> {
			JSONObject a = firstArchive(s, r.user().getLongValue("id"));
			JSONObject data = new JSONObject(true);
			if (a != null) {
				data.put("id", String.valueOf(a.getLongValue("id")));
				data.put("real_name", a.getString("realName"));
				data.put("age", String.valueOf(age(a.getString("birthday"))));
				data.put("sex", a.getBooleanValue("sex"));
			}
			return data;
		});

		// 提交轻问诊: archive, doctor offering consultations, points; status 1 (待回复). The visibility toggle comes
		// as "status".
		s.route("/v2_0/health/order/diagnosis/submit", r -> {
			JSONObject me = r.user();
			JSONObject a = ownArchive(s, me, r.l("haId", -1));
			JSONObject d = need(s, "doctors", r.l("doctorId", -1), "请选择医生");
			if (!d.getJSONArray("services").contains(DIAGNOSIS)) {
				throw new Fail(1, "该医生暂不提供在线咨询");
			}
			if (text(r, "information").isEmpty()) {
				throw new Fail(1, "请描述病情");
			}
			int cost = d.getIntValue("diagnosisIntegral");
			charge(s, me, cost, "轻问诊");
			String visible = r.p("status");
			JSONObject order = new JSONObject(true);
			order.put("type", DIAGNOSIS);
			order.put("userId", me.getLongValue("id"));
			order.put("archivesId", a.getLongValue("id"));
			order.put("doctorId", d.getLongValue("id"));
			order.put("hospitalId", d.getLongValue("hospitalId"));
			order.put("hdcId", d.getLongValue("hdcId"));
			order.put("information", text(r, "information"));
			order.put("diseaseName", text(r, "diseaseName"));
			order.put("upyunUrls", urls(r.p("upyunUrls")));
			order.put("isPublic", !"false".equals(visible));
			order.put("integral", cost);
			order.put("status", 1);
			order.put("createTime", StandIn.now());
			s.store.add("healthOrders", order);
			return idData(order);
		});

		// 我的预约/我的问诊 (type 23001/23002), status 0 = all, newest first
		s.route("/v2_0/health/order/user/service/list", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject o : ordersOf(s, r.p("type"), r.i("status", 0), "userId", r.user().getLongValue("id"))) {
				out.add(userServiceRow(s, o));
			}
			return Req.page(out, r.page(), r.pageSize());
		});
		s.route("/v2_0/health/order/user/service/info", r -> {
			return counts(ordersOf(s, r.p("type"), 0, "userId", r.user().getLongValue("id")));
		});
		// 服务详情 for the user who ordered it (RegisterDetails also opens it for the order's doctor)
		s.route("/v2_0/health/order/user/service/detail", r -> {
			JSONObject me = r.user();
			JSONObject o = need(s, "healthOrders", r.l("serviceId", -1), "订单不存在");
			if (!isOwner(o, me) && !isDoctorOf(s, o, me)) {
				throw new Fail(1, "无权查看该订单");
			}
			return serviceDetail(s, o);
		});

		// 医生的挂号/问诊 (type), status 0 = all, newest first
		s.route("/v2_0/health/order/doctor/service/list", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject o : ordersOf(s, r.p("type"), r.i("status", 0), "doctorId", myDoctor(s, r.user()).getLongValue("id"))) {
				out.add(doctorServiceRow(s, o));
			}
			return Req.page(out, r.page(), r.pageSize());
		});
		s.route("/v2_0/health/order/doctor/service/info", r -> {
			return counts(ordersOf(s, r.p("type"), 0, "doctorId", myDoctor(s, r.user()).getLongValue("id")));
		});
		// 服务详情 on the doctor's side, for whoever may see the order (mayView: also a public one 历史问诊 lists)
		s.route("/v2_0/health/order/doctor/service/detail", r -> {
			JSONObject me = r.user();
			JSONObject o = need(s, "healthOrders", r.l("serviceId", -1), "订单不存在");
			if (!mayView(s, o, me)) {
				throw new Fail(1, "无权查看该订单");
			}
			return serviceDetail(s, o);
		});

		// 取消预约: only a booking still waiting (status 0/1); refunds the points; status 10
		s.route("/v2_0/health/order/register/cancel", r -> {
			JSONObject me = r.user();
			JSONObject o = need(s, "healthOrders", r.l("serviceId", -1), "订单不存在");
			if (!isOwner(o, me) || !REGISTER.equals(o.getString("type"))) {
				throw new Fail(1, "无权操作该订单");
			}
			int st = o.getIntValue("status");
			if (st != 0 && st != 1) {
				throw new Fail(1, "当前状态不能取消预约");
			}
			o.put("status", 10);
			refund(s, me, o.getIntValue("integral"), "取消预约退还");
			return null;
		});

		// 问诊对话: posted by the order's user (type 0) or its doctor (type 1; the first reply moves 1 → 2 and tells
		// the user by a notice) while the order is open (status 1/2)
		s.route("/v2_0/health/order/comment/add", r -> {
			JSONObject me = r.user();
			JSONObject o = need(s, "healthOrders", r.l("serviceOrderId", -1), "订单不存在");
			boolean doctor = isDoctorOf(s, o, me);
			if (!doctor && !isOwner(o, me)) {
				throw new Fail(1, "无权操作该订单");
			}
			int st = o.getIntValue("status");
			if (st != 1 && st != 2) {
				throw new Fail(1, "问诊已结束");
			}
			String content = text(r, "content");
			if (content.isEmpty()) {
				throw new Fail(1, "请输入内容");
			}
			JSONObject c = new JSONObject(true);
			c.put("serviceOrderId", o.getLongValue("id"));
			c.put("userId", me.getLongValue("id"));
			c.put("type", doctor ? 1 : 0);
			c.put("content", content);
			if (r.has("replyCommentId")) {
				c.put("replyCommentId", r.p("replyCommentId"));
			}
			if (r.has("replyUserId")) {
				c.put("replyUserId", r.l("replyUserId", 0));
			}
			c.put("createTime", StandIn.now());
			s.store.add("healthOrderComments", c);
			if (doctor) {
				if (st == 1) {
					o.put("status", 2);
				}
				// noticeType 5 (轻问诊), type 80 = opens the consultation
				JSONObject d = s.store.byId("doctors", o.getLongValue("doctorId"));
				NoticeRoutes.add(s, o.getLongValue("userId"), me, 5, 80, String.valueOf(o.getLongValue("id")),
						"{fromUser}医生回复了您的问诊：{content}", d.getString("realName"), content);
			}
			return null;
		});
		s.route("/v2_0/health/order/comment/list", r -> {
			JSONObject me = r.user();
			JSONObject o = need(s, "healthOrders", r.l("serviceId", -1), "订单不存在");
			if (!mayView(s, o, me)) {
				throw new Fail(1, "无权查看该订单");
			}
			JSONObject u = s.store.byId("users", o.getLongValue("userId"));
			JSONObject d = s.store.byId("doctors", o.getLongValue("doctorId"));
			JSONObject data = new JSONObject(true);
			JSONObject ui = new JSONObject(true);
			ui.put("id", o.getLongValue("userId"));
			ui.put("realName", u == null ? "" : u.getString("realName"));
			ui.put("upyunPhotoUrl", u == null ? "" : u.getString("upyunPhotoUrl"));
			data.put("userInfo", ui);
			JSONObject di = new JSONObject(true);
			di.put("doctorId", d == null ? "" : String.valueOf(d.getLongValue("id")));
			di.put("name", d == null ? "" : d.getString("realName"));
			di.put("upyunUrl", d == null ? "" : d.getString("upyunUrl"));
			data.put("doctorInfo", di);
			JSONArray list = new JSONArray();
			for (Object x : s.store.table("healthOrderComments")) {
				JSONObject c = (JSONObject) x;
				if (c.getLongValue("serviceOrderId") == o.getLongValue("id")) {
					JSONObject row = new JSONObject(true);
					row.put("id", String.valueOf(c.getLongValue("id")));
					row.put("content", c.getString("content"));
					row.put("createTime", c.getString("createTime"));
					row.put("type", c.getIntValue("type"));
					row.put("userId", c.getLongValue("userId"));
					list.add(row);
				}
			}
			data.put("commentList", list);
			return data;
		});

		// 历史问诊 of an archive: all for its owner; for a doctor, the public ones and his own
		s.route("/v2_0/health/order/history/list", r -> {
			JSONObject me = r.user();
			JSONObject a = need(s, "archives", r.l("haId", -1), "档案不存在");
			boolean owner = a.getLongValue("userId") == me.getLongValue("id");
			if (!owner && !isDoctorOfArchive(s, me, a.getLongValue("id"))) {
				throw new Fail(1, "无权查看该档案");
			}
			JSONObject d = owner ? null : myDoctor(s, me);
			JSONArray out = new JSONArray();
			for (JSONObject o : newestFirst(s, DIAGNOSIS, 0)) {
				if (o.getLongValue("archivesId") == a.getLongValue("id")
						&& (owner || o.getBooleanValue("isPublic") || o.getLongValue("doctorId") == d.getLongValue("id"))) {
					JSONObject row = new JSONObject(true);
					row.put("id", String.valueOf(o.getLongValue("id")));
					row.put("description", o.getString("diseaseName"));
					row.put("createTime", o.getString("createTime"));
					row.put("information", o.getString("information"));
					row.put("pictureList", o.getJSONArray("upyunUrls"));
					out.add(row);
				}
			}
			return Req.page(out, r.page(), r.pageSize());
		});

		// 评价页: the doctor and the three rating items
		s.route("/v2_0/health/order/comment/title", r -> {
			JSONObject me = r.user();
			JSONObject o = need(s, "healthOrders", r.l("serviceId", -1), "订单不存在");
			if (!isOwner(o, me)) {
				throw new Fail(1, "无权操作该订单");
			}
			JSONObject d = s.store.byId("doctors", o.getLongValue("doctorId"));
			if (d == null) {
				throw new Fail(1, "该服务没有医生，无需评价");
			}
			JSONObject row = doctorRow(s, d);
			JSONObject data = new JSONObject(true);
			data.put("doctorId", row.getString("id"));
			data.put("name", row.getString("realName"));
			data.put("upyunURL", row.getString("upyunUrl"));
			data.put("doctorRank", row.getString("doctorRank"));
			data.put("hospital", row.getString("hospital"));
			data.put("hdcName", row.getString("hdcName"));
			data.put("createTime", serviceTime(o));
			data.put("Information", o.getString("information"));
			JSONArray items = new JSONArray();
			for (int k = 0; k < APPRAISE_CODES.length; k++) {
				JSONObject it = new JSONObject(true);
				it.put("code", Integer.parseInt(APPRAISE_CODES[k]));
				it.put("name", APPRAISE_NAMES[k]);
				items.add(it);
			}
			data.put("appraiseInfo", items);
			return data;
		});

		// 发表评价: once, by the order's user, while in progress or waiting for it (status 2/3); status 4
		s.route("/v2_0/health/order/appraise/add", r -> {
			JSONObject me = r.user();
			JSONObject o = need(s, "healthOrders", r.l("serviceOrderId", -1), "订单不存在");
			if (!isOwner(o, me)) {
				throw new Fail(1, "无权操作该订单");
			}
			if (o.getLongValue("doctorId") == 0 || (o.getIntValue("status") != 2 && o.getIntValue("status") != 3)) {
				throw new Fail(1, "该服务当前不能评价");
			}
			String content = text(r, "content");
			if (content.isEmpty()) {
				throw new Fail(1, "请填写评价内容");
			}
			JSONArray values;
			try {
				values = JSON.parseArray(r.p("appraiseValues"));
			} catch (Exception e) {
				values = null;
			}
			if (values == null || values.isEmpty()) {
				throw new Fail(1, "请为医生打分");
			}
			JSONArray list = new JSONArray();
			for (Object v : values) {
				JSONObject x = (JSONObject) v;
				int value = x.getIntValue("value");
				if (value < 1 || value > 5) {
					throw new Fail(1, "请为医生打分");
				}
				JSONObject a = new JSONObject(true);
				a.put("type", String.valueOf(x.getIntValue("code")));
				a.put("appraiseValue", value);
				list.add(a);
			}
			JSONObject c = new JSONObject(true);
			c.put("content", content);
			c.put("dateString", StandIn.now());
			c.put("appraiseList", list);
			o.put("commentInfo", c);
			o.put("status", 4);
			return serviceDetail(s, o);
		});

		// 医生个人中心 (the logged-in doctor)
		s.route("/v2_0/health/doctor/mine/top/info", r -> doctorRow(s, myDoctor(s, r.user())));

		// 粉丝: users following the doctor (focus type 0)
		s.route("/v2_0/health/doctor/fans/list", r -> {
			r.user();
			JSONObject d = need(s, "doctors", r.l("doctorId", -1), "医生不存在");
			JSONArray out = new JSONArray();
			for (JSONObject f : MineRoutes.followers(s, 0, String.valueOf(d.getLongValue("id")))) {
				JSONObject u = s.store.byId("users", f.getLongValue("userId"));
				if (u != null) {
					JSONObject a = firstArchive(s, u.getLongValue("id"));
					JSONObject row = new JSONObject(true);
					row.put("archivesId", a == null ? "" : String.valueOf(a.getLongValue("id")));
					row.put("realName", u.getString("realName"));
					row.put("upyunUrl", u.getString("upyunPhotoUrl"));
					row.put("sex", u.getBooleanValue("sex"));
					row.put("age", age(u.getString("birthday")));
					row.put("information", u.getString("signature"));
					row.put("serviceOrderId", "");
					out.add(row);
				}
			}
			return Req.page(out, r.page(), r.pageSize());
		});

		// 我的患者: the archives the logged-in doctor has served (doctorUserId must be that doctor's user), with the
		// latest order of each
		s.route("/v2_0/health/doctor/service/patient/list", r -> {
			JSONObject me = r.user();
			if (r.l("doctorUserId", -1) != me.getLongValue("id")) {
				throw new Fail(1, "无权查看");
			}
			JSONObject d = myDoctor(s, me);
			JSONArray out = new JSONArray();
			List<Long> seen = new ArrayList<>();
			for (JSONObject o : newestFirst(s, null, 0)) {
				JSONObject a = s.store.byId("archives", o.getLongValue("archivesId"));
				if (o.getLongValue("doctorId") == d.getLongValue("id") && a != null && !seen.contains(a.getLongValue("id"))) {
					seen.add(a.getLongValue("id"));
					JSONObject row = new JSONObject(true);
					row.put("archivesId", String.valueOf(a.getLongValue("id")));
					row.put("realName", a.getString("realName"));
					row.put("upyunUrl", a.getString("photoUrl"));
					row.put("sex", a.getBooleanValue("sex"));
					row.put("age", age(a.getString("birthday")));
					row.put("information", o.getString("information"));
					row.put("serviceOrderId", String.valueOf(o.getLongValue("id")));
					out.add(row);
				}
			}
			return Req.page(out, r.page(), r.pageSize());
		});
		s.route("/v2_0/health/doctor/service/patient/detail", r -> {
			JSONObject me = r.user();
			JSONObject a = need(s, "archives", r.l("archivesId", -1), "档案不存在");
			if (a.getLongValue("userId") != me.getLongValue("id") && !isDoctorOfArchive(s, me, a.getLongValue("id"))) {
				throw new Fail(1, "无权查看该档案");
			}
			return RecordRoutes.information(s, a);
		});
	}

	// ---- rows as the models read them ----

	static JSONObject hospitalRow(StandIn s, JSONObject h) {
		JSONObject row = new JSONObject(true);
		row.put("id", String.valueOf(h.getLongValue("id")));
		row.put("name", h.getString("name"));
		row.put("address", h.getString("address"));
		row.put("hospitalImgUrl", h.getString("hospitalImgUrl"));
		row.put("grade", h.getString("grade"));
		row.put("gradeImgUrl", h.getString("gradeImgUrl"));
		int n = 0;
		for (JSONObject o : newestFirst(s, REGISTER, 0)) {
			if (o.getLongValue("hospitalId") == h.getLongValue("id") && o.getIntValue("status") != 10) {
				n++;
			}
		}
		row.put("registerCount", n);
		row.put("introduction", h.getString("introduction"));
		return row;
	}

	static JSONObject departRow(JSONObject d, JSONArray subs) {
		JSONObject row = new JSONObject(true);
		row.put("id", String.valueOf(d.getLongValue("id")));
		row.put("name", d.getString("name"));
		row.put("subsetList", subs);
		return row;
	}

	/** A doctor as DoctorInfo.valueOfParam reads it, with counts computed from the orders and follows. */
	public static JSONObject doctorRow(StandIn s, JSONObject d) {
		long id = d.getLongValue("id");
		JSONObject h = s.store.byId("hospitals", d.getLongValue("hospitalId"));
		JSONObject dep = s.store.byId("departments", d.getLongValue("hdcId"));
		JSONObject u = s.store.byId("users", d.getLongValue("userId"));
		int register = 0, diagnosis = 0, waiting = 0, sum = 0, rated = 0;
		for (JSONObject o : orders(s, id, null)) {
			if (o.getIntValue("status") == 10) {
				continue;
			}
			if (REGISTER.equals(o.getString("type"))) {
				register++;
			} else {
				diagnosis++;
				if (o.getIntValue("status") == 1) {
					waiting++;
				}
			}
			for (Object a : appraisals(o)) {
				sum += ((JSONObject) a).getIntValue("appraiseValue");
				rated++;
			}
		}
		JSONObject row = new JSONObject(true);
		row.put("id", String.valueOf(id));
		row.put("doctorId", String.valueOf(id));
		row.put("doctorUserId", String.valueOf(d.getLongValue("userId")));
		row.put("realName", d.getString("realName"));
		row.put("upyunUrl", d.getString("upyunUrl"));
		row.put("doctorRank", d.getString("doctorRank"));
		row.put("hospital", h == null ? "" : h.getString("name"));
		row.put("hospitalId", String.valueOf(d.getLongValue("hospitalId")));
		row.put("hdcName", dep == null ? "" : dep.getString("name"));
		row.put("hdcId", String.valueOf(d.getLongValue("hdcId")));
		row.put("goodAt", d.getString("goodAt"));
		row.put("registerCount", register);
		row.put("diagnosisCount", diagnosis);
		row.put("fansCount", MineRoutes.followers(s, 0, String.valueOf(id)).size());
		row.put("prestige", u != null ? u.getIntValue("prestige") : d.getIntValue("prestige"));
		row.put("grade", rated == 0 ? 0 : Math.round((float) sum / rated));
		row.put("certifie", d.getIntValue("certifie"));
		row.put("certifieName", d.getString("certifieName"));
		row.put("haveDiagnosis", waiting > 0 ? 1 : 0);
		return row;
	}

	static JSONObject archiveRow(JSONObject a) {
		JSONObject row = new JSONObject(true);
		row.put("id", String.valueOf(a.getLongValue("id")));
		row.put("realName", a.getString("realName"));
		row.put("upyunUrl", a.getString("photoUrl"));
		row.put("sex", a.getBooleanValue("sex"));
		row.put("age", age(a.getString("birthday")));
		return row;
	}

	/** A row of the user's service list (MyServiceInfo.valueOfParam). */
	static JSONObject userServiceRow(StandIn s, JSONObject o) {
		JSONObject d = s.store.byId("doctors", o.getLongValue("doctorId"));
		JSONObject h = s.store.byId("hospitals", o.getLongValue("hospitalId"));
		JSONObject dep = s.store.byId("departments", o.getLongValue("hdcId"));
		JSONObject row = new JSONObject(true);
		row.put("serviceId", String.valueOf(o.getLongValue("id")));
		row.put("doctorUserId", d == null ? 0 : d.getLongValue("userId"));
		row.put("doctorName", d == null ? "" : d.getString("realName"));
		row.put("upyunUrl", d != null ? d.getString("upyunUrl") : h == null ? "" : h.getString("hospitalImgUrl"));
		row.put("doctorId", d == null ? "" : String.valueOf(d.getLongValue("id")));
		row.put("doctorRank", d == null ? "" : d.getString("doctorRank"));
		row.put("hdcName", dep == null ? "" : dep.getString("name"));
		row.put("hospital", h == null ? "" : h.getString("name"));
		row.put("hospitalAdress", h == null ? "" : h.getString("address"));
		row.put("information", o.getString("information"));
		row.put("type", o.getString("type"));
		row.put("serviceTime", serviceTime(o));
		row.put("status", o.getIntValue("status"));
		row.put("isReply", replied(s, o) ? 1 : 0);
		return row;
	}

	/** A row of the doctor's service list (RegisterInfo.valueOfParam). */
	static JSONObject doctorServiceRow(StandIn s, JSONObject o) {
		JSONObject a = s.store.byId("archives", o.getLongValue("archivesId"));
		JSONObject row = new JSONObject(true);
		row.put("serviceId", String.valueOf(o.getLongValue("id")));
		row.put("registerUserId", o.getLongValue("userId"));
		row.put("realName", a == null ? "" : a.getString("realName"));
		row.put("upyunUrl", a == null ? "" : a.getString("photoUrl"));
		row.put("sex", a != null && a.getBooleanValue("sex"));
		row.put("age", a == null ? 0 : age(a.getString("birthday")));
		row.put("information", o.getString("information"));
		row.put("serviceTime", serviceTime(o));
		row.put("status", o.getIntValue("status"));
		row.put("isReply", replied(s, o) ? 1 : 0);
		return row;
	}

	/** One order with every key UserServiceDetail, MyServiceInfo.valueOfDetails and RegisterInfo.valueOfDetails read. */
	static JSONObject serviceDetail(StandIn s, JSONObject o) {
		JSONObject row = userServiceRow(s, o);
		JSONObject a = s.store.byId("archives", o.getLongValue("archivesId"));
		JSONObject d = s.store.byId("doctors", o.getLongValue("doctorId"));
		JSONObject h = s.store.byId("hospitals", o.getLongValue("hospitalId"));
		row.remove("hospitalAdress");
		row.put("userId", o.getLongValue("userId"));
		row.put("registerUserId", o.getLongValue("userId"));
		row.put("archivesId", String.valueOf(o.getLongValue("archivesId")));
		row.put("realName", a == null ? "" : a.getString("realName"));
		row.put("sex", a != null && a.getBooleanValue("sex"));
		row.put("age", a == null ? 0 : age(a.getString("birthday")));
		row.put("haUpyunUrl", a == null ? "" : a.getString("photoUrl"));
		row.put("description", o.getString("diseaseName"));
		row.put("content", o.getString("information"));
		row.put("upyunUrlList", o.getJSONArray("upyunUrls"));
		row.put("grade", h == null ? "" : h.getString("grade"));
		row.put("gradeImgUrl", h == null ? "" : h.getString("gradeImgUrl"));
		row.put("certStatus", d == null ? 0 : d.getIntValue("certifie"));
		row.put("certInfo", d == null ? "" : d.getString("certifieName"));
		row.put("address", h == null ? "" : h.getString("address"));
		if (o.getJSONObject("commentInfo") != null) {
			row.put("commentInfo", o.getJSONObject("commentInfo"));
		}
		return row;
	}

	// ---- rules and look-ups ----

	static JSONObject need(StandIn s, String table, long id, String message) throws Fail {
		JSONObject row = s.store.byId(table, id);
		if (row == null) {
			throw new Fail(1, message);
		}
		return row;
	}

	/** The doctor row of a logged-in doctor account. */
	static JSONObject myDoctor(StandIn s, JSONObject me) throws Fail {
		JSONObject d = doctorOf(s, me);
		if (d == null) {
			throw new Fail(1, "您还不是认证医生");
		}
		return d;
	}

	/** The user's doctor row, or null when the account is not a doctor's. */
	static JSONObject doctorOf(StandIn s, JSONObject me) {
		return me.getBooleanValue("isDoctor") ? doctorByUser(s, me.getLongValue("id")) : null;
	}

	static JSONObject doctorByUser(StandIn s, long userId) {
		for (Object o : s.store.table("doctors")) {
			if (((JSONObject) o).getLongValue("userId") == userId) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	static boolean isOwner(JSONObject o, JSONObject me) {
		return o.getLongValue("userId") == me.getLongValue("id");
	}

	static boolean isDoctorOf(StandIn s, JSONObject o, JSONObject me) {
		JSONObject d = doctorOf(s, me);
		return d != null && o.getLongValue("doctorId") == d.getLongValue("id");
	}

	/** Whether the user is a doctor who has an order from this archive. */
	public static boolean isDoctorOfArchive(StandIn s, JSONObject me, long archivesId) {
		for (JSONObject o : newestFirst(s, null, 0)) {
			if (o.getLongValue("archivesId") == archivesId && isDoctorOf(s, o, me)) {
				return true;
			}
		}
		return false;
	}

	/** Whether the user may see the order: its user, its doctor, or a doctor of its archive where it is public (历史问诊). */
	static boolean mayView(StandIn s, JSONObject o, JSONObject me) {
		return isOwner(o, me) || isDoctorOf(s, o, me)
				|| o.getBooleanValue("isPublic") && isDoctorOfArchive(s, me, o.getLongValue("archivesId"));
	}

	static JSONObject ownArchive(StandIn s, JSONObject me, long id) throws Fail {
		JSONObject a = s.store.byId("archives", id);
		if (a == null || a.getLongValue("userId") != me.getLongValue("id")) {
			throw new Fail(1, "请选择就诊人");
		}
		return a;
	}

	static JSONObject firstArchive(StandIn s, long userId) {
		for (Object o : s.store.table("archives")) {
			if (((JSONObject) o).getLongValue("userId") == userId) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** Orders of a doctor (type null = both kinds). */
	static List<JSONObject> orders(StandIn s, long doctorId, String type) {
		List<JSONObject> out = new ArrayList<>();
		for (Object x : s.store.table("healthOrders")) {
			JSONObject o = (JSONObject) x;
			if (o.getLongValue("doctorId") == doctorId && (type == null || type.equals(o.getString("type")))) {
				out.add(o);
			}
		}
		return out;
	}

	/** Orders of a type (null = any) and status (0 = any), newest first. */
	static List<JSONObject> newestFirst(StandIn s, String type, int status) {
		List<JSONObject> out = new ArrayList<>();
		for (Object x : s.store.table("healthOrders")) {
			JSONObject o = (JSONObject) x;
			if ((type == null || type.equals(o.getString("type"))) && (status == 0 || o.getIntValue("status") == status)) {
				out.add(o);
			}
		}
		out.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
		return out;
	}

	/** newestFirst, only the orders whose key (userId or doctorId) is id. */
	static List<JSONObject> ordersOf(StandIn s, String type, int status, String key, long id) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : newestFirst(s, type, status)) {
			if (o.getLongValue(key) == id) {
				out.add(o);
			}
		}
		return out;
	}

	static JSONObject counts(List<JSONObject> list) {
		int wait = 0, going = 0, comment = 0;
		for (JSONObject o : list) {
			int st = o.getIntValue("status");
			wait += st == 1 ? 1 : 0;
			going += st == 2 ? 1 : 0;
			comment += st == 3 ? 1 : 0;
		}
		JSONObject data = new JSONObject(true);
		data.put("waitServiceCount", wait);
		data.put("serviceIngCount", going);
		data.put("commentServiceCount", comment);
		return data;
	}

	static JSONArray appraisals(JSONObject o) {
		JSONObject c = o.getJSONObject("commentInfo");
		return c == null || c.getJSONArray("appraiseList") == null ? new JSONArray() : c.getJSONArray("appraiseList");
	}

	static boolean replied(StandIn s, JSONObject o) {
		for (Object x : s.store.table("healthOrderComments")) {
			JSONObject c = (JSONObject) x;
			if (c.getLongValue("serviceOrderId") == o.getLongValue("id") && c.getIntValue("type") == 1) {
				return true;
			}
		}
		return false;
	}

	static String serviceTime(JSONObject o) {
		if (!REGISTER.equals(o.getString("type"))) {
			return o.getString("createTime");
		}
		int half = o.getIntValue("half");
		return o.getString("dateTime") + (half == 1 ? " 上午" : half == 2 ? " 下午" : "");
	}

	static boolean focused(StandIn s, long userId, int type, String objectId) {
		for (JSONObject f : MineRoutes.followers(s, type, objectId)) {
			if (f.getLongValue("userId") == userId) {
				return true;
			}
		}
		return false;
	}

	static boolean inRegion(StandIn s, long regionId, long wanted) {
		for (int guard = 0; regionId != 0 && guard < 10; guard++) {
			if (regionId == wanted) {
				return true;
			}
			JSONObject region = s.store.byId("regions", regionId);
			regionId = region == null ? 0 : region.getLongValue("parentId");
		}
		return false;
	}

	/** Whether a doctor's sub-department is the wanted one or under it. */
	static boolean inDepartment(StandIn s, long hdcId, long wanted) {
		if (hdcId == wanted) {
			return true;
		}
		JSONObject d = s.store.byId("departments", hdcId);
		return d != null && d.getLongValue("parentId") == wanted;
	}

	static String scheduleId(JSONObject d, String date) {
		return d.getLongValue("id") + "-" + date.replace("-", "");
	}

	/** Places left on a date: {morning, afternoon}, -1 where the doctor holds no clinic that half day. */
	static int[] placesLeft(StandIn s, JSONObject d, String date) {
		int[] left = { -1, -1 };
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (ParseException e) {
			return left;
		}
		for (Object x : d.getJSONArray("schedule")) {
			JSONObject w = (JSONObject) x;
			if (w.getIntValue("week") == weekIndex(cal)) {
				left[0] = w.containsKey("morning") ? w.getIntValue("morning") : -1;
				left[1] = w.containsKey("afternoon") ? w.getIntValue("afternoon") : -1;
			}
		}
		String id = scheduleId(d, date);
		for (JSONObject o : orders(s, d.getLongValue("id"), REGISTER)) {
			if (id.equals(o.getString("scheduleId")) && o.getIntValue("status") != 10) {
				left[o.getIntValue("half") == 1 ? 0 : 1]--;
			}
		}
		return left;
	}

	/** Whether a "yyyy-MM-dd" date lies from today + first to today + last days. */
	static boolean within(String date, int first, int last) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, first);
		String from = day(cal.getTime());
		cal.add(Calendar.DAY_OF_MONTH, last - first);
		return date.matches("\\d{4}-\\d{2}-\\d{2}") && date.compareTo(from) >= 0 && date.compareTo(day(cal.getTime())) <= 0;
	}

	/** 1 = Monday .. 7 = Sunday. */
	static int weekIndex(Calendar cal) {
		int dow = cal.get(Calendar.DAY_OF_WEEK);
		return dow == Calendar.SUNDAY ? 7 : dow - 1;
	}

	static String day(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/** Whole years from a "yyyy-MM-dd" birthday to today; 0 when unknown. */
	public static int age(String birthday) {
		try {
			Calendar born = Calendar.getInstance();
			born.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
			Calendar now = Calendar.getInstance();
			int years = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
			if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
				years--;
			}
			return Math.max(0, years);
		} catch (Exception e) {
			return 0;
		}
	}

	static String mask(String name) {
		return name == null || name.isEmpty() ? "" : name.substring(0, 1) + "**";
	}

	static String text(Req r, String name) {
		return r.has(name) ? r.p(name).trim() : "";
	}

	/** The comma-joined uploaded URLs as a list, without the empty entries. */
	public static JSONArray urls(String joined) {
		JSONArray out = new JSONArray();
		if (joined != null && !joined.equals("null")) {
			for (String u : joined.split(",")) {
				if (!u.trim().isEmpty()) {
					out.add(u.trim());
				}
			}
		}
		return out;
	}

	static JSONObject idData(JSONObject row) {
		JSONObject data = new JSONObject(true);
		data.put("id", String.valueOf(row.getLongValue("id")));
		return data;
	}

	/** Takes points from the user and records it in the points history ("integrals"). */
	static void charge(StandIn s, JSONObject u, int cost, String title) throws Fail {
		if (cost <= 0) {
			return;
		}
		if (u.getIntValue("integral") < cost) {
			throw new Fail(1, "积分不足");
		}
		points(s, u, -cost, title);
	}

	static void refund(StandIn s, JSONObject u, int cost, String title) {
		if (cost > 0) {
			points(s, u, cost, title);
		}
	}

	/** Adds value (negative: takes) to the user's points and records it in the points history ("integrals"). */
	static void points(StandIn s, JSONObject u, int value, String title) {
		u.put("integral", u.getIntValue("integral") + value);
		JSONObject row = new JSONObject(true);
		row.put("userId", u.getLongValue("id"));
		row.put("title", title);
		row.put("integralContent", (value > 0 ? "+" : "") + value);
		row.put("value", value);
		row.put("createTime", StandIn.now());
		s.store.add("integrals", row);
	}
}
