// Stand-in for the app's own server (which can't be had here): the community endpoints (/v2_0/community/*,
// /v2_0/search/community/key, /v2_0/focus/health/collect). Posts are the "forum" table (forum.json: health articles and
// find/community posts, each listed under the tabs of its "tabs"), comments the "comments" table, follows/collects the
// "focus" table (type 0 doctor, 1 board, 2 post).
package standin;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ForumRoutes {
	public static void register(StandIn s) {
		// posts of a tab, newest first, paged; with no page (Health.getKeyByCategory) the tab's keywords
		s.route("/v2_0/community/forum/home/info", r -> {
			int tab = r.i("tab", -1);
			if (!r.has("page")) {
				Set<String> words = new LinkedHashSet<>();
				for (JSONObject p : inTab(s, tab)) {
					JSONArray k = p.getJSONArray("keywords");
					if (k != null) {
						words.addAll(k.toJavaList(String.class));
					}
				}
				return new JSONArray(new ArrayList<Object>(words));
			}
			return homeList(s, inTab(s, tab), r);
		});
		s.route("/v2_0/search/community/key", r -> {
			String key = r.has("key") ? r.p("key").trim() : "";
			if (key.isEmpty()) {
				throw new Fail(1, "请输入搜索关键字");
			}
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject p : inTab(s, r.i("tab", -1))) {
				if (contains(p, "title", key) || contains(p, "content", key) || contains(p, "topic", key)
						|| (p.getJSONArray("keywords") != null && p.getJSONArray("keywords").contains(key))) {
					found.add(p);
				}
			}
			return homeList(s, found, r);
		});

		// 详情: counts a visit; isBuy / isAddLike / surplusIntegral are the caller's
		s.route("/v2_0/community/forum/detail", r -> {
			JSONObject p = post(s, r.p("communityId"));
			JSONObject me = r.userOrNull();
			p.put("visitCount", p.getIntValue("visitCount") + 1);
			JSONObject d = homeInfo(s, p);
			d.put("integral", p.getDoubleValue("integral"));
			d.put("userId", p.getLongValue("userId"));
			d.put("shareUrl", d.getString("contentUrl"));
			d.put("status", status(p));
			d.put("isAccept", p.getBooleanValue("accepted"));
			d.put("isBuy", me != null && (HospitalRoutes.isOwner(p, me) || ids(p, "buyers").contains(me.getLongValue("id"))));
			d.put("isAddLike", me == null || !ids(p, "likes").contains(me.getLongValue("id")));
			d.put("isAddComment", true);
			d.put("surplusIntegral", me == null ? 0 : me.getIntValue("integral"));
			JSONArray likers = new JSONArray();
			for (Object id : ids(p, "likes")) {
				JSONObject u = s.store.byId("users", (Long) id);
				if (u != null) {
					JSONObject l = new JSONObject(true);
					l.put("id", u.getLongValue("id"));
					l.put("userId", u.getLongValue("id"));
					l.put("name", u.getString("realName"));
					l.put("realName", u.getString("realName"));
					l.put("upyunPhotoUrl", u.getString("upyunPhotoUrl"));
					likers.add(l);
				}
			}
			d.put("likeUserList", likers);
			if (p.containsKey("doctorId")) {
				JSONObject doctor = s.store.byId("doctors", p.getLongValue("doctorId"));
				if (doctor != null) {
					d.put("doctorInfo", HospitalRoutes.doctorRow(s, doctor));
				}
			}
			return d;
		});
		// the post as a page (contentUrl / shareUrl, opened in the web view)
		s.route("/v2_0/community/forum/page", r -> {
			JSONObject p = s.store.byId("forum", r.l("communityId", -1));
			if (p == null) {
				return Raw.html(404, "帖子不存在", "帖子已被删除。");
			}
			return Raw.html(200, p.getString("title"), p.getString("content"));
		});

		// 评论
		s.route("/v2_0/community/forum/comment/list", r -> {
			JSONObject p = post(s, r.p("communityId"));
			JSONArray all = new JSONArray();
			for (Object o : s.store.table("comments")) {
				JSONObject c = (JSONObject) o;
				if (c.getLongValue("communityId") == p.getLongValue("id")) {
					all.add(commentRow(s, c));
				}
			}
			return Req.page(all, r.page(), r.pageSize());
		});
		s.route("/v2_0/community/forum/comment/add", r -> {
			JSONObject me = r.user();
			JSONObject p = post(s, r.p("communityId"));
			if (!r.has("content") || r.p("content").trim().isEmpty()) {
				throw new Fail(1, "请填写评论内容");
			}
			JSONObject c = new JSONObject(true);
			c.put("communityId", p.getLongValue("id"));
			c.put("userId", me.getLongValue("id"));
			c.put("content", r.p("content"));
			c.put("createTime", StandIn.now());
			c.put("isAdopt", false);
			if (r.has("replyCommentId")) {
				c.put("replyCommentId", r.l("replyCommentId", 0));
			}
			if (r.has("replyUserId")) {
				c.put("replyUserId", r.l("replyUserId", 0));
			}
			s.store.add("comments", c);
			if (!HospitalRoutes.isOwner(p, me)) {
				notice(s, p.getLongValue("userId"), me, p, "{fromUser}评论了你的帖子：{content}", r.p("content"));
			}
			if (c.containsKey("replyUserId") && c.getLongValue("replyUserId") != me.getLongValue("id")) {
				notice(s, c.getLongValue("replyUserId"), me, p, "{fromUser}回复了你的评论：{content}", r.p("content"));
			}
			JSONObject data = new JSONObject(true);
			data.put("id", String.valueOf(c.getLongValue("id")));
			data.put("createTime", c.getString("createTime"));
			data.put("upyunUrl", me.getString("upyunPhotoUrl"));
			return data;
		});
		s.route("/v2_0/community/forum/comment/remove", r -> {
			JSONObject me = r.user();
			JSONObject c = s.store.byId("comments", r.l("commentId", -1));
			if (c == null) {
				throw new Fail(10, "评论不存在");
			}
			if (c.getLongValue("userId") != me.getLongValue("id")) {
				throw new Fail(11, "只能删除自己的评论");
			}
			if (c.getBooleanValue("isAdopt")) {
				throw new Fail(1, "已采纳的评论不能删除");
			}
			s.store.table("comments").remove(c);
			return null;
		});
		// 采纳: the post's owner gives the post's reward to another user's comment, once
		s.route("/v2_0/community/forum/adopt/add", r -> {
			JSONObject me = r.user();
			JSONObject c = s.store.byId("comments", r.l("commentId", -1));
			if (c == null) {
				throw new Fail(10, "评论不存在");
			}
			JSONObject p = post(s, c.getString("communityId"));
			if (!HospitalRoutes.isOwner(p, me)) {
				throw new Fail(11, "只有楼主可以采纳");
			}
			if (p.getBooleanValue("accepted")) {
				throw new Fail(1, "已经采纳过了");
			}
			if (c.getLongValue("userId") == me.getLongValue("id")) {
				throw new Fail(1, "不能采纳自己的评论");
			}
			int integral = (int) p.getDoubleValue("integral");
			c.put("isAdopt", true);
			p.put("accepted", true);
			JSONObject winner = s.store.byId("users", c.getLongValue("userId"));
			if (winner != null && integral > 0) {
				HospitalRoutes.points(s, winner, integral, "回答被采纳");
			}
			notice(s, c.getLongValue("userId"), me, p, "{fromUser}采纳了你的评论：{content}", c.getString("content"));
			JSONObject data = new JSONObject(true);
			data.put("integral", integral);
			return new Whole(data).put("integral", integral);
		});

		s.route("/v2_0/community/forum/like/add", r -> {
			JSONObject me = r.user();
			JSONObject p = post(s, r.p("communityId"));
			JSONArray likes = ids(p, "likes");
			if (likes.contains(me.getLongValue("id"))) {
				throw new Fail(1, "已经赞过了");
			}
			likes.add(me.getLongValue("id"));
			p.put("likeCount", p.getIntValue("likeCount") + 1);
			return null;
		});
		s.route("/v2_0/community/forum/article/share", r -> {
			r.user();
			JSONObject p = post(s, r.p("communityId"));
			p.put("shareCount", p.getIntValue("shareCount") + 1);
			return null;
		});
		// 阅读全文: a paid article costs its integral once; the buyer keeps it
		s.route("/v2_0/community/open/content", r -> {
			JSONObject me = r.user();
			JSONObject p = post(s, r.p("communityId"));
			JSONArray buyers = ids(p, "buyers");
			if (HospitalRoutes.isOwner(p, me) || buyers.contains(me.getLongValue("id"))) {
				return null;
			}
			int price = (int) p.getDoubleValue("integral");
			if (me.getIntValue("integral") < price) {
				throw new Fail(9, "积分不足");
			}
			buyers.add(me.getLongValue("id"));
			if (price > 0) {
				HospitalRoutes.points(s, me, -price, "阅读付费文章");
			}
			return null;
		});
		// 关注 / 收藏 (toggle): type 0 doctor, 1 board (objectId = its tab), 2 post
		s.route("/v2_0/focus/health/collect", r -> {
			JSONObject me = r.user();
			int type = r.i("type", -1);
			String objectId = r.p("objectId");
			if (objectId == null || type < 0 || type > 2) {
				throw new Fail(1, "参数错误");
			}
			boolean removed = s.store.table("focus").removeIf(o -> ((JSONObject) o).getLongValue("userId") == me.getLongValue("id")
					&& ((JSONObject) o).getIntValue("type") == type && objectId.equals(((JSONObject) o).getString("objectId")));
			if (!removed) {
				JSONObject f = new JSONObject(true);
				f.put("userId", me.getLongValue("id"));
				f.put("type", type);
				f.put("objectId", objectId);
				f.put("createTime", StandIn.now());
				s.store.add("focus", f);
			}
			JSONObject data = new JSONObject(true);
			data.put("isCollect", !removed);
			return data;
		});
		// 板块信息: followers, today's posts, whether the caller follows
		s.route("/v2_0/community/index/info", r -> {
			int tab = r.i("tab", -1);
			JSONObject me = r.userOrNull();
			List<JSONObject> followers = MineRoutes.followers(s, 1, String.valueOf(tab));
			boolean mine = me != null && HospitalRoutes.focused(s, me.getLongValue("id"), 1, String.valueOf(tab));
			String today = StandIn.now().substring(0, 10);
			int count = 0;
			for (JSONObject p : inTab(s, tab)) {
				if (p.getString("createTime").startsWith(today)) {
					count++;
				}
			}
			JSONObject data = new JSONObject(true);
			data.put("allCollect", followers.size());
			data.put("appEnumId", String.valueOf(tab));
			data.put("count", count);
			data.put("isCollect", mine);
			data.put("upyunUrl", StandIn.ROOT + "/files/seed/board" + tab + ".png");
			return data;
		});

		// 发帖: type is the tab; a reward (integral) is taken from the poster until adopted
		s.route("/v2_0/community/forum/article/add", r -> {
			JSONObject me = r.user();
			if (!r.has("title") || !r.has("content")) {
				throw new Fail(1, "请填写标题和内容");
			}
			int tab = r.i("type", -1);
			if (tab <= 0) {
				throw new Fail(1, "请选择板块");
			}
			int integral = r.has("integral") ? (int) Double.parseDouble(r.p("integral")) : 0;
			if (integral < 0 || me.getIntValue("integral") < integral) {
				throw new Fail(9, "积分不足");
			}
			JSONObject p = new JSONObject(true);
			p.put("tab", tab);
			JSONArray tabs = new JSONArray();
			tabs.add(tab);
			if (tab / 1000 * 1000 != tab) {
				tabs.add(tab / 1000 * 1000);
			}
			p.put("tabs", tabs);
			p.put("title", r.p("title"));
			p.put("topic", "");
			p.put("content", r.p("content"));
			p.put("keywords", new JSONArray());
			p.put("userId", me.getLongValue("id"));
			p.put("author", me.getString("realName"));
			p.put("classType", tab / 1000 * 1000);
			p.put("integral", integral);
			p.put("sectorName", "");
			p.put("upyunUrlList", HospitalRoutes.urls(r.p("upyunUrls")));
			p.put("visitCount", 0);
			p.put("createTime", StandIn.now());
			s.store.add("forum", p);
			if (integral > 0) {
				HospitalRoutes.points(s, me, -integral, "发布悬赏帖");
			}
			return null;
		});
		s.route("/v2_0/community/forum/article/remove", r -> {
			JSONObject me = r.user();
			JSONObject p = post(s, r.p("communityId"));
			if (!HospitalRoutes.isOwner(p, me)) {
				throw new Fail(11, "只能删除自己的帖子");
			}
			if (status(p) == 1) {
				throw new Fail(1, "悬赏中的帖子不能删除");
			}
			s.store.table("forum").remove(p);
			s.store.table("comments").removeIf(o -> ((JSONObject) o).getLongValue("communityId") == p.getLongValue("id"));
			return null;
		});
	}

	/** A post as ForumHomeInfo.parseJson reads it (also the base of the detail). */
	public static JSONObject homeInfo(StandIn s, JSONObject p) {
		JSONObject u = s.store.byId("users", p.getLongValue("userId"));
		JSONObject o = new JSONObject(true);
		o.put("id", String.valueOf(p.getLongValue("id")));
		o.put("title", p.getString("title"));
		o.put("createTime", p.getString("createTime"));
		o.put("visitCount", p.getIntValue("visitCount"));
		o.put("author", p.getString("author"));
		o.put("realName", u == null ? p.getString("author") : u.getString("realName"));
		o.put("likeCount", p.getIntValue("likeCount"));
		o.put("commentCount", s.store.table("comments").stream()
				.filter(c -> ((JSONObject) c).getLongValue("communityId") == p.getLongValue("id")).count());
		o.put("isGood", p.getBooleanValue("isGood"));
		o.put("content", p.getString("content"));
		o.put("topic", p.getString("topic"));
		o.put("contentUrl", StandIn.ROOT + "/v2_0/community/forum/page?communityId=" + p.getLongValue("id"));
		o.put("type", p.getIntValue("tab"));
		o.put("classType", p.getIntValue("classType"));
		o.put("sectorName", p.getString("sectorName"));
		JSONArray pictures = p.getJSONArray("upyunUrlList") == null ? new JSONArray() : p.getJSONArray("upyunUrlList");
		o.put("upyunUrl", pictures.isEmpty() ? "" : pictures.getString(0));
		o.put("upyunUrlList", pictures);
		if (u != null) {
			JSONObject info = new JSONObject(true);
			info.put("userId", u.getLongValue("id"));
			info.put("realName", u.getString("realName"));
			info.put("upyunPhotoUrl", u.getString("upyunPhotoUrl"));
			o.put("userInfo", info);
		}
		return o;
	}

	/** Posts listed under the tab, newest first. */
	private static List<JSONObject> inTab(StandIn s, int tab) {
		List<JSONObject> out = new ArrayList<>();
		for (Object o : s.store.table("forum")) {
			JSONObject p = (JSONObject) o;
			if (p.getIntValue("tab") == tab || (p.getJSONArray("tabs") != null && p.getJSONArray("tabs").contains(tab))) {
				out.add(p);
			}
		}
		out.sort((a, b) -> {
			int c = b.getString("createTime").compareTo(a.getString("createTime"));
			return c != 0 ? c : Long.compare(b.getLongValue("id"), a.getLongValue("id"));
		});
		return out;
	}

	/** The posts as ForumHomeInfo rows, one page of them. */
	static JSONArray homeList(StandIn s, List<JSONObject> posts, Req r) {
		JSONArray all = new JSONArray();
		for (JSONObject p : posts) {
			all.add(homeInfo(s, p));
		}
		return Req.page(all, r.page(), r.pageSize());
	}

	private static JSONObject post(StandIn s, String communityId) throws Fail {
		JSONObject p = s.store.byId("forum", MineRoutes.parse(communityId));
		if (p == null) {
			throw new Fail(10, "帖子不存在");
		}
		return p;
	}

	/** 1 while a reward is open (integral and not yet adopted), else 0. */
	private static int status(JSONObject p) {
		return p.getDoubleValue("integral") > 0 && !p.getBooleanValue("accepted") ? 1 : 0;
	}

	/** A list of user ids kept on the post (likes, buyers), created when absent. */
	private static JSONArray ids(JSONObject p, String key) {
		JSONArray a = p.getJSONArray(key);
		if (a == null) {
			a = new JSONArray();
			p.put(key, a);
		}
		for (int k = 0; k < a.size(); k++) {
			a.set(k, a.getLongValue(k));
		}
		return a;
	}

	private static boolean contains(JSONObject p, String key, String text) {
		return !text.isEmpty() && p.getString(key) != null && p.getString(key).contains(text);
	}

	private static JSONObject commentRow(StandIn s, JSONObject c) {
		JSONObject u = s.store.byId("users", c.getLongValue("userId"));
		JSONObject o = new JSONObject(true);
		o.put("id", String.valueOf(c.getLongValue("id")));
		o.put("userId", c.getLongValue("userId"));
		o.put("userName", u == null ? "" : u.getString("realName"));
		String content = c.getString("content");
		if (c.containsKey("replyUserId")) {
			JSONObject to = s.store.byId("users", c.getLongValue("replyUserId"));
			if (to != null) {
				content = "回复@" + to.getString("realName") + ":" + content;
			}
		}
		o.put("content", content);
		o.put("createTime", c.getString("createTime"));
		o.put("isAdopt", c.getBooleanValue("isAdopt"));
		o.put("upyunUrl", u == null ? "" : u.getString("upyunPhotoUrl"));
		return o;
	}

	/** A community notice (noticeType 4, type 40 = opens the post) for the user. */
	private static void notice(StandIn s, long userId, JSONObject from, JSONObject p, String template, String content) {
		NoticeRoutes.add(s, userId, from, 4, 40, String.valueOf(p.getLongValue("id")), template, from.getString("realName"),
				content);
	}
}
