// Stand-in for the app's own server (which can't be had here): the notice endpoints (/v2_0/notice/*). A user's notices
// are the rows of the "notices" table with their userId (seeded from notices.json; other routes append to it); the
// platform announcements are the "announcements" table.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class NoticeRoutes {
	public static void register(StandIn s) {
		// one page of the caller's notices of a type, newest first, older than checkId when given; loading marks them read
		s.route("/v2_0/notice/list/new", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject n : older(s, r)) {
				if (out.size() == r.pageSize()) {
					break;
				}
				n.put("read", true);
				out.add(row(n));
			}
			return out;
		});
		// the ids of the caller's notices of a type older than checkId (the app asks with the last id shown: none = no more)
		s.route("/v2_0/notice/ids", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject n : older(s, r)) {
				if (out.size() == r.pageSize()) {
					break;
				}
				out.add(n.getLongValue("id"));
			}
			return out;
		});
		s.route("/v2_0/notice/announcement/list", r -> newestFirst(s.store.table("announcements")));
		s.route("/v2_0/notice/remove", r -> {
			long userId = r.user().getLongValue("id");
			List<String> ids = Arrays.asList(r.has("noticeIds") ? r.p("noticeIds").split(",") : new String[0]);
			s.store.table("notices").removeIf(o -> ((JSONObject) o).getLongValue("userId") == userId
					&& ids.contains(((JSONObject) o).getString("id")));
			return null;
		});
		s.route("/v2_0/notice/noticetype/remove", r -> {
			long userId = r.user().getLongValue("id");
			int type = r.i("noticeType", -1);
			s.store.table("notices").removeIf(o -> ((JSONObject) o).getLongValue("userId") == userId
					&& ((JSONObject) o).getIntValue("noticeType") == type);
			return null;
		});
		s.route("/v2_0/notice/clear", r -> {
			long userId = r.user().getLongValue("id");
			s.store.table("notices").removeIf(o -> ((JSONObject) o).getLongValue("userId") == userId);
			return null;
		});
		// unread counts: all together, and per notice type
		s.route("/v2_0/notice/news/count", r -> {
			int count = 0;
			for (JSONObject n : mine(s, r.user())) {
				if (!n.getBooleanValue("read")) {
					count++;
				}
			}
			JSONObject data = new JSONObject(true);
			data.put("noticeCount", count);
			return data;
		});
		s.route("/v2_0/notice/type/news/count", r -> {
			int[] counts = new int[6];
			for (JSONObject n : mine(s, r.user())) {
				int type = n.getIntValue("noticeType");
				if (!n.getBooleanValue("read") && type >= 1 && type <= 5) {
					counts[type]++;
				}
			}
			JSONArray out = new JSONArray();
			for (int type = 1; type <= 5; type++) {
				JSONObject c = new JSONObject(true);
				c.put("noticeType", type);
				c.put("noticeCount", counts[type]);
				out.add(c);
			}
			return out;
		});
		// a chat message event (type, objectId) kept for the caller
		s.route("/v2_0/notice/easemob/message/add", r -> {
			JSONObject m = new JSONObject(true);
			m.put("userId", r.user().getLongValue("id"));
			m.put("type", r.i("type", 0));
			m.put("objectId", r.p("objectId"));
			m.put("createTime", StandIn.now());
			s.store.add("easemobMessages", m);
			return null;
		});
	}

	/**
	 * Appends an unread notice for userId, sent by the user from: the template's {fromUser} is fromUser, its {content}
	 * content.
	 */
	static void add(StandIn s, long userId, JSONObject from, int noticeType, int type, String objectId, String template,
			String fromUser, String content) {
		JSONObject n = new JSONObject(true);
		n.put("userId", userId);
		n.put("noticeType", noticeType);
		n.put("type", type);
		n.put("objectId", objectId);
		n.put("template", template);
		JSONObject params = new JSONObject(true);
		params.put("fromUser", fromUser);
		params.put("content", content);
		n.put("params", params);
		n.put("fromUserId", from.getLongValue("id"));
		n.put("upyunPhotoUrl", from.getString("upyunPhotoUrl"));
		n.put("createTime", StandIn.now());
		n.put("read", false);
		s.store.add("notices", n);
	}

	/** The user's notices, newest first. */
	private static List<JSONObject> mine(StandIn s, JSONObject user) {
		List<JSONObject> out = new ArrayList<>();
		for (Object o : s.store.table("notices")) {
			if (((JSONObject) o).getLongValue("userId") == user.getLongValue("id")) {
				out.add((JSONObject) o);
			}
		}
		out.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
		return out;
	}

	/** The caller's notices of r's noticeType, newest first, with ids below checkId when it is given. */
	private static List<JSONObject> older(StandIn s, Req r) throws Fail {
		int type = r.i("noticeType", -1);
		long checkId = r.l("checkId", Long.MAX_VALUE);
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject n : mine(s, r.user())) {
			if (n.getIntValue("noticeType") == type && n.getLongValue("id") < checkId) {
				out.add(n);
			}
		}
		return out;
	}

	/** A notice as NoticeInfo.valueOf reads it. */
	private static JSONObject row(JSONObject n) {
		JSONObject o = new JSONObject(true);
		o.put("id", n.getLongValue("id"));
		o.put("objectId", n.getString("objectId"));
		o.put("userId", n.containsKey("fromUserId") ? n.getLongValue("fromUserId") : n.getLongValue("userId"));
		o.put("createTime", n.getString("createTime"));
		o.put("template", n.containsKey("template") ? n.getString("template") : n.getString("content"));
		if (n.containsKey("params")) {
			o.put("params", n.getJSONObject("params"));
		}
		o.put("type", n.getIntValue("type"));
		o.put("noticeType", n.getIntValue("noticeType"));
		o.put("upyunPhotoUrl", n.getString("upyunPhotoUrl"));
		return o;
	}

	private static JSONArray newestFirst(JSONArray rows) {
		JSONArray out = new JSONArray(new ArrayList<>(rows));
		out.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("id"), ((JSONObject) a).getLongValue("id")));
		return out;
	}
}
