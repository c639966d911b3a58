// Stand-in for the app's own server (which can't be had here): the health archives and case histories
// (/v2_0/health/archives/*, /v2_0/health/case/*).
// Tables: "archives" (a user's patients), "archiveInfos" (one body/habits sheet per archive), "healthCases" (case
// histories; status 1 = doctors may see it). Owners see and change their own; a doctor who has an order from the
// archive may read it (case histories only with status 1).
package standin;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class RecordRoutes {
	/** How many archives one user may keep. */
	static final int MAX_ARCHIVES = 6;
	static final String[] INFO_INTS = { "marriage", "averageMenstrualCycle", "averageMenstrualDuration", "isPregnant", "isBirth",
			"isSmoke", "isDrink", "isDiet", "isSleep", "isDefecation", "isMedication" };

	public static void register(StandIn s) {
		// 健康档案列表
		s.route("/v2_0/health/archives/list", r -> {
			JSONObject me = r.user();
			JSONArray all = new JSONArray();
			for (Object o : s.store.table("archives")) {
				JSONObject a = (JSONObject) o;
				if (a.getLongValue("userId") == me.getLongValue("id")) {
					JSONObject row = new JSONObject(true);
					row.put("id", String.valueOf(a.getLongValue("id")));
					row.put("upyunUrl", a.getString("photoUrl"));
					row.put("realName", a.getString("realName"));
					row.put("sex", a.getBooleanValue("sex"));
					row.put("age", String.valueOf(HospitalRoutes.age(a.getString("birthday"))));
					all.add(row);
				}
			}
			JSONObject data = new JSONObject(true);
			data.put("haveAddCount", all.size());
			data.put("canAddCount", Math.max(0, MAX_ARCHIVES - all.size()));
			data.put("archivesList", Req.page(all, r.page(), r.pageSize()));
			return data;
		});

		s.route("/v2_0/health/archives/add", r -> {
			JSONObject me = r.user();
			int have = 0;
			for (Object o : s.store.table("archives")) {
				have += ((JSONObject) o).getLongValue("userId") == me.getLongValue("id") ? 1 : 0;
			}
			if (have >= MAX_ARCHIVES) {
				throw new Fail(1, "添加人数已达上限");
			}
			JSONObject a = new JSONObject(true);
			a.put("userId", me.getLongValue("id"));
			fill(r, a);
			a.put("photoUrl", r.has("photoUrl") ? r.p("photoUrl") : "");
			a.put("createTime", StandIn.now());
			s.store.add("archives", a);
			return HospitalRoutes.idData(a);
		});

		s.route("/v2_0/health/archives/change", r -> {
			JSONObject a = own(s, r, r.l("id", -1));
			fill(r, a);
			if (r.has("photoUrl")) {
				a.put("photoUrl", r.p("photoUrl"));
			}
			return archive(a);
		});

		s.route("/v2_0/health/archives/delete", r -> {
			JSONObject a = own(s, r, r.l("id", -1));
			s.store.table("archives").remove(a);
			JSONObject info = infoOf(s, a.getLongValue("id"));
			if (info != null) {
				s.store.table("archiveInfos").remove(info);
			}
			s.store.table("healthCases").removeIf(c -> ((JSONObject) c).getLongValue("archivesId") == a.getLongValue("id"));
			return null;
		});

		s.route("/v2_0/health/archives/get", r -> archive(readable(s, r, r.l("id", -1))));

		// 个人资料 (body and habits) of an archive; id "" while none has been saved
		s.route("/v2_0/health/archives/infomation/get", r -> information(s, readable(s, r, r.l("archivesId", -1))));

		s.route("/v2_0/health/archives/infomation/add", r -> {
			JSONObject a = own(s, r, r.l("archivesId", -1));
			if (infoOf(s, a.getLongValue("id")) != null) {
				throw new Fail(1, "资料已存在");
			}
			JSONObject info = new JSONObject(true);
			info.put("archivesId", a.getLongValue("id"));
			fillInfo(r, info);
			s.store.add("archiveInfos", info);
			return information(s, a);
		});

		s.route("/v2_0/health/archives/infomation/change", r -> {
			JSONObject info = s.store.byId("archiveInfos", r.l("id", -1));
			if (info == null) {
				throw new Fail(1, "资料不存在");
			}
			JSONObject a = own(s, r, info.getLongValue("archivesId"));
			fillInfo(r, info);
			return information(s, a);
		});

		// 病历, latest visit first (dates come as yyyy-M-d, unpadded): the owner sees all of an archive's; a doctor
		// (serviceOrderId given or not) only those with status 1
		s.route("/v2_0/health/case/history/list", r -> {
			JSONObject me = r.user();
			JSONObject a = readable(s, r, r.l("archivesId", -1));
			boolean owner = a.getLongValue("userId") == me.getLongValue("id");
			JSONArray all = new JSONArray();
			for (Object o : s.store.table("healthCases")) {
				JSONObject c = (JSONObject) o;
				if (c.getLongValue("archivesId") == a.getLongValue("id") && (owner || c.getIntValue("status") == 1)) {
					all.add(c);
				}
			}
			all.sort(Comparator.comparing((Object c) -> LocalDate.parse(((JSONObject) c).getString("diagnosisDate"),
					DateTimeFormatter.ofPattern("y-M-d"))).reversed());
			JSONArray out = new JSONArray();
			for (Object o : Req.page(all, r.page(), r.pageSize())) {
				JSONObject c = (JSONObject) o;
				JSONObject row = new JSONObject(true);
				row.put("id", String.valueOf(c.getLongValue("id")));
				row.put("diagnosisDate", c.getString("diagnosisDate"));
				row.put("hospitalName", c.getString("hospitalName"));
				row.put("hdcName", c.getString("hdcName"));
				row.put("diagnosis", c.getString("diagnosis"));
				row.put("symptom", c.getString("symptom"));
				out.add(row);
			}
			return out;
		});

		s.route("/v2_0/health/case/history/add", r -> {
			JSONObject a = own(s, r, r.l("archivesId", -1));
			if (!r.has("diagnosisDate") || !r.has("hospitalName")) {
				throw new Fail(1, "请填写就诊日期和医院");
			}
			JSONObject c = new JSONObject(true);
			c.put("archivesId", a.getLongValue("id"));
			for (String k : new String[] { "hospitalName", "hdcName", "doctorName", "diagnosisDate", "diagnosis", "symptom" }) {
				c.put(k, HospitalRoutes.text(r, k));
			}
			c.put("status", r.i("status", 0));
			c.put("pictureUrls", HospitalRoutes.urls(r.p("pictureUrl")));
			c.put("createTime", StandIn.now());
			s.store.add("healthCases", c);
			return HospitalRoutes.idData(c);
		});

		s.route("/v2_0/health/case/history/detail", r -> {
			JSONObject me = r.user();
			JSONObject c = s.store.byId("healthCases", r.l("id", -1));
			if (c == null) {
				throw new Fail(1, "病历不存在");
			}
			JSONObject a = readable(s, r, c.getLongValue("archivesId"));
			if (a.getLongValue("userId") != me.getLongValue("id") && c.getIntValue("status") != 1) {
				throw new Fail(1, "无权查看该病历");
			}
			JSONObject data = new JSONObject(true);
			data.put("id", String.valueOf(c.getLongValue("id")));
			for (String k : new String[] { "diagnosisDate", "doctorName", "hospitalName", "hdcName", "diagnosis", "symptom" }) {
				data.put(k, c.getString(k));
			}
			JSONArray pics = new JSONArray();
			for (Object u : c.getJSONArray("pictureUrls")) {
				JSONObject p = new JSONObject(true);
				p.put("upyunUrl", u);
				pics.add(p);
			}
			data.put("casePictureList", pics);
			return data;
		});

		s.route("/v2_0/health/case/history/delete", r -> {
			JSONObject c = s.store.byId("healthCases", r.l("id", -1));
			if (c == null) {
				throw new Fail(1, "病历不存在");
			}
			own(s, r, c.getLongValue("archivesId"));
			s.store.table("healthCases").remove(c);
			return null;
		});
	}

	/** An archive with its body/habits sheet, as MedicalRecordInfo.valueOf reads it. */
	public static JSONObject information(StandIn s, JSONObject a) {
		JSONObject info = infoOf(s, a.getLongValue("id"));
		JSONObject data = new JSONObject(true);
		data.put("id", info == null ? "" : String.valueOf(info.getLongValue("id")));
		data.put("archivesId", String.valueOf(a.getLongValue("id")));
		data.put("realName", a.getString("realName"));
		data.put("upyunUrl", a.getString("photoUrl"));
		data.put("sex", a.getBooleanValue("sex"));
		data.put("age", HospitalRoutes.age(a.getString("birthday")));
		data.put("mobile", a.getString("mobile"));
		data.put("height", info == null ? 0.0 : info.getDoubleValue("height"));
		data.put("weight", info == null ? 0.0 : info.getDoubleValue("weight"));
		data.put("lastMenstruationPeriod", info == null ? "" : info.getString("lastMenstruationPeriod"));
		for (String k : INFO_INTS) {
			data.put(k, info == null ? 0 : info.getIntValue(k));
		}
		return data;
	}

	static JSONObject archive(JSONObject a) {
		JSONObject data = new JSONObject(true);
		data.put("id", String.valueOf(a.getLongValue("id")));
		for (String k : new String[] { "mobile", "birthday", "photoUrl", "realName" }) {
			data.put(k, a.getString(k));
		}
		data.put("sex", a.getBooleanValue("sex"));
		data.put("idCardCode", a.getString("idCardCode"));
		data.put("area", a.getString("area"));
		return data;
	}

	static JSONObject infoOf(StandIn s, long archivesId) {
		for (Object o : s.store.table("archiveInfos")) {
			if (((JSONObject) o).getLongValue("archivesId") == archivesId) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** The caller's own archive. */
	static JSONObject own(StandIn s, Req r, long id) throws Fail {
		JSONObject me = r.user();
		JSONObject a = s.store.byId("archives", id);
		if (a == null || a.getLongValue("userId") != me.getLongValue("id")) {
			throw new Fail(1, "档案不存在");
		}
		return a;
	}

	/** An archive the caller owns, or one from which the calling doctor has an order. */
	static JSONObject readable(StandIn s, Req r, long id) throws Fail {
		JSONObject me = r.user();
		JSONObject a = s.store.byId("archives", id);
		if (a == null || (a.getLongValue("userId") != me.getLongValue("id") && !HospitalRoutes.isDoctorOfArchive(s, me, id))) {
			throw new Fail(1, "档案不存在");
		}
		return a;
	}

	private static void fill(Req r, JSONObject a) throws Fail {
		String name = HospitalRoutes.text(r, "realName");
		if (name.isEmpty()) {
			throw new Fail(1, "请填写姓名");
		}
		String mobile = HospitalRoutes.text(r, "mobile");
		if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) {
			throw new Fail(1, "请输入正确的手机号");
		}
		a.put("realName", name);
		a.put("mobile", mobile);
		a.put("sex", "true".equals(r.p("sex")));
		a.put("birthday", HospitalRoutes.text(r, "birthday"));
		a.put("idCardCode", HospitalRoutes.text(r, "idCardCode"));
		a.put("area", HospitalRoutes.text(r, "area"));
	}

	private static void fillInfo(Req r, JSONObject info) {
		info.put("height", number(r.p("height")));
		info.put("weight", number(r.p("weight")));
		info.put("lastMenstruationPeriod", HospitalRoutes.text(r, "lastMenstruationPeriod"));
		for (String k : INFO_INTS) {
			info.put(k, r.i(k, 0));
		}
	}

	/** A sent double ("NaN", empty or garbage count as 0). */
	private static double number(String v) {
		try {
			double d = Double.parseDouble(v);
			return Double.isNaN(d) || Double.isInfinite(d) ? 0 : d;
		} catch (Exception e) {
			return 0;
		}
	}
}
