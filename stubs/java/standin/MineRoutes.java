// Stand-in for the app's own server (which can't be had here): the "mine" endpoints: the user's home info
// (/v2_0/health/user/*), own forum posts (/v2_0/community/forum/article/mine/list), the follow lists
// (/v2_0/focus/doctor|community|article/list, read from the "focus" table that /v2_0/focus/health/collect fills)
// and feedback (/v2_0/feedback/*, kept in "feedbacks").
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class MineRoutes {
	public static void register(StandIn s) {
		// 我的: the logged-in user's header; for a doctor account haveDiagnosis = 1 while a consultation waits for a reply
		s.route("/v2_0/health/user/get/basicinfo", r -> {
			JSONObject me = r.user();
			JSONObject data = new JSONObject(true);
			data.put("userId", me.getLongValue("id"));
			data.put("realName", me.getString("realName"));
			data.put("signature", me.getString("signature"));
			data.put("upyunUrl", me.getString("upyunPhotoUrl"));
			data.put("integral", me.getDoubleValue("integral"));
			data.put("certInfo", me.getString("certInfo"));
			data.put("isDoctor", me.getBooleanValue("isDoctor"));
			JSONObject d = HospitalRoutes.doctorOf(s, me);
			data.put("haveDiagnosis", d == null ? 0 : HospitalRoutes.doctorRow(s, d).getIntValue("haveDiagnosis"));
			return data;
		});

		// 关注的医生 (focus type 0), newest first
		s.route("/v2_0/focus/doctor/list", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject f : follows(s, r.user(), 0)) {
				JSONObject d = s.store.byId("doctors", parse(f.getString("objectId")));
				if (d != null) {
					out.add(HospitalRoutes.doctorRow(s, d));
				}
			}
			return Req.page(out, r.page(), r.pageSize());
		});

		// 关注的社区板块 (focus type 1, objectId = the board's tab), named after the board's posts
		s.route("/v2_0/focus/community/list", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject f : follows(s, r.user(), 1)) {
				String tab = f.getString("objectId");
				String name = "社区";
				for (Object o : s.store.table("forum")) {
					JSONObject p = (JSONObject) o;
					if (tab.equals(String.valueOf(p.getIntValue("tab"))) && p.getString("sectorName") != null) {
						name = p.getString("sectorName");
					}
				}
				JSONObject row = new JSONObject(true);
				row.put("id", String.valueOf(f.getLongValue("id")));
				row.put("code", tab);
				row.put("name", name);
				row.put("upyunUrl", StandIn.ROOT + "/files/seed/board" + tab + ".png");
				out.add(row);
			}
			return Req.page(out, r.page(), r.pageSize());
		});

		// 收藏的文章 (focus type 2), newest first
		s.route("/v2_0/focus/article/list", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject f : follows(s, r.user(), 2)) {
				JSONObject p = s.store.byId("forum", parse(f.getString("objectId")));
				if (p != null) {
					out.add(ForumRoutes.homeInfo(s, p));
				}
			}
			return Req.page(out, r.page(), r.pageSize());
		});

		// 我的社区: tab 0 = my own posts, tab 1 = others' posts I commented on; newest first
		s.route("/v2_0/community/forum/article/mine/list", r -> {
			JSONObject me = r.user();
			long id = me.getLongValue("id");
			int tab = r.i("tab", 0);
			java.util.List<JSONObject> posts = new java.util.ArrayList<>();
			for (Object o : s.store.table("forum")) {
				JSONObject p = (JSONObject) o;
				boolean own = p.getLongValue("userId") == id;
				if (tab == 0 ? own : !own && commented(s, id, p.getLongValue("id"))) {
					posts.add(p);
				}
			}
			posts.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
			JSONObject data = new JSONObject(true);
			data.put("communityForumList", ForumRoutes.homeList(s, posts, r));
			return data;
		});

		// 意见反馈
		s.route("/v2_0/feedback/opinion/add", r -> {
			JSONObject me = r.userOrNull();
			String content = HospitalRoutes.text(r, "content");
			if (content.isEmpty()) {
				throw new Fail(1, "请填写反馈内容");
			}
			JSONObject row = new JSONObject(true);
			row.put("userId", me == null ? 0 : me.getLongValue("id"));
			row.put("mobile", HospitalRoutes.text(r, "mobile"));
			row.put("content", content);
			row.put("pictureUrls", HospitalRoutes.urls(r.p("pictureUrl")));
			row.put("createTime", StandIn.now());
			s.store.add("feedbacks", row);
			return null;
		});
	}

	/** The user's follows of one type (0 doctor, 1 community board, 2 article), newest first. */
	static java.util.List<JSONObject> follows(StandIn s, JSONObject me, int type) {
		java.util.List<JSONObject> out = new java.util.ArrayList<>();
		for (Object o : s.store.table("focus")) {
			JSONObject f = (JSONObject) o;
			if (f.getLongValue("userId") == me.getLongValue("id") && f.getIntValue("type") == type) {
				out.add(0, f);
			}
		}
		return out;
	}

	/** The follows of one object (type as in follows; objectId as kept: the doctor's id, the board's tab, the post's id). */
	static java.util.List<JSONObject> followers(StandIn s, int type, String objectId) {
		java.util.List<JSONObject> out = new java.util.ArrayList<>();
		for (Object o : s.store.table("focus")) {
			JSONObject f = (JSONObject) o;
			if (f.getIntValue("type") == type && objectId.equals(f.getString("objectId"))) {
				out.add(f);
			}
		}
		return out;
	}

	static boolean commented(StandIn s, long userId, long postId) {
		for (Object o : s.store.table("comments")) {
			JSONObject c = (JSONObject) o;
			if (c.getLongValue("userId") == userId && c.getLongValue("communityId") == postId) {
				return true;
			}
		}
		return false;
	}

	static long parse(String id) {
		try {
			return Long.parseLong(id.trim());
		} catch (Exception e) {
			return -1;
		}
	}
}
