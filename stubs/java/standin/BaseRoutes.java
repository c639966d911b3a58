// Stand-in for the app's own server (which can't be had here): client settings, version check and the update package,
// the UpYun file storage (storage list, uploads, serving the files back by URL), regions, adverts, service phone and the
// small HTML pages the app opens in its web view.
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class BaseRoutes {
	public static void register(StandIn s) {
		// 版本检测: status 0 = the client's sequence is current, 1 = a newer version, 2 = older than the minimum (forced)
		s.route("/v2_0/client/version/check", r -> {
			JSONObject v = version(s, r.i("type", 0));
			int sequence = r.i("sequence", 0);
			JSONObject data = new JSONObject(true);
			int newest = v.getIntValue("sequence");
			data.put("status", sequence >= newest ? 0 : (sequence < v.getIntValue("minSequence") ? 2 : 1));
			data.put("sequence", newest);
			data.put("versionName", v.getString("versionName"));
			data.put("description", v.getString("description"));
			data.put("download", StandIn.ROOT);
			return data;
		});
		// the update package (R.string.url_apk_download)
		s.route("/download/app.apk", r -> new Raw("application/vnd.android.package-archive",
				("stand-in update package, version " + version(s, 0).getString("versionName")).getBytes(StandardCharsets.UTF_8)));

		// 又拍云存储空间: where each bucket uploads and where its files are served
		s.route("/v2_0/client/upyun/storage/list", r -> {
			JSONArray out = new JSONArray();
			for (Object o : s.store.table("upyun")) {
				JSONObject row = (JSONObject) o;
				JSONObject e = new JSONObject(true);
				e.put("bucket", row.getString("bucket"));
				e.put("name", row.getString("name"));
				e.put("uploadUrl", StandIn.ROOT + "/upyun/" + row.getString("bucket"));
				e.put("domain", StandIn.ROOT + "/files/" + row.getString("bucket"));
				out.add(e);
			}
			return out;
		});

		// uploads: POST /upyun/<bucket> with a file part; answers data {url} where the file is served
		Map<String, byte[]> files = new ConcurrentHashMap<>();
		s.route("/upyun/*", r -> {
			String bucket = r.path().substring("/upyun/".length());
			if (bucket(s, bucket) == null) {
				throw new Fail(404, "没有这个存储空间: " + bucket);
			}
			String part = r.firstFile();
			if (part == null) {
				throw new Fail(1, "没有上传文件");
			}
			String name = r.fileName(part).replaceAll("[^A-Za-z0-9._-]", "_");
			JSONObject row = new JSONObject(true);
			row.put("id", s.store.nextId());
			row.put("bucket", bucket);
			row.put("name", name);
			row.put("size", r.file(part).length);
			row.put("path", "/files/" + bucket + "/" + row.getLongValue("id") + "/" + name);
			row.put("createTime", StandIn.now());
			files.put(row.getString("path"), r.file(part));
			s.store.add("uploads", row);
			JSONObject data = new JSONObject(true);
			data.put("url", StandIn.ROOT + row.getString("path"));
			return data;
		});
		// serving: uploaded files by their path; "/files/seed/..." (the seed data's pictures) a placeholder picture
		s.route("/files/*", r -> {
			byte[] b = files.get(r.path());
			if (b == null && r.path().startsWith("/files/seed/")) {
				try {
					b = Files.readAllBytes(Paths.get("stubs/data/placeholder.png"));
				} catch (IOException e) {
					b = null;
				}
			}
			if (b == null) {
				return new Raw(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
			}
			return new Raw(contentType(r.path()), b);
		});

		// 地区数据: the full list when the client's version is older than the server's, else an empty list
		s.route("/v2_0/client/region/version/check", r -> {
			int current = version(s, 0).getIntValue("regionVersion");
			JSONObject data = new JSONObject(true);
			data.put("version", current);
			data.put("list", r.i("version", 0) >= current ? new JSONArray() : s.store.table("regions"));
			return data;
		});

		// 广告: adverts of the tab (General.AdvertType), in their sort order
		s.route("/v2_0/health/advert/list", r -> {
			int tab = r.i("tab", 0);
			JSONArray out = new JSONArray();
			for (Object o : s.store.table("adverts")) {
				if (((JSONObject) o).getIntValue("tab") == tab) {
					out.add(o);
				}
			}
			out.sort((a, b) -> ((JSONObject) a).getIntValue("sort") - ((JSONObject) b).getIntValue("sort"));
			return out;
		});

		// 客服电话
		s.route("/v2_0/client/service/about/phone", r -> s.store.byId("settings", 1));

		// advert page opened by the web view (adId), help pages (type) and the prize page
		s.route("/v2_0/operation/advert/call", r -> {
			JSONObject ad = s.store.byId("adverts", r.l("adId", -1));
			if (ad == null) {
				return Raw.html(404, "广告不存在", "编号 " + r.p("adId") + " 的广告不存在。");
			}
			return Raw.html(200, ad.getString("name"), ad.getString("name") + "，详情请关注健康城。");
		});
		s.route("/v2_0/client/redirect/get", r -> {
			int type = r.i("type", -1);
			for (Object o : s.store.table("pages")) {
				JSONObject page = (JSONObject) o;
				if (page.getIntValue("type") == type) {
					return Raw.html(200, page.getString("title"), page.getString("body"));
				}
			}
			return Raw.html(404, "页面不存在", "没有类型为 " + type + " 的页面。");
		});
		// 服务协议 (R.string.url_web_servivecontract, opened from AboutApp)
		s.route("/pages/contract", r -> Raw.html(200, "服务协议", "使用健康城即表示您同意：如实填写个人与就诊信息，"
				+ "健康城仅为预约挂号和问诊提供信息服务，诊疗意见以医生面诊为准。"));
	}

	private static JSONObject version(StandIn s, int type) throws Fail {
		for (Object o : s.store.table("version")) {
			if (((JSONObject) o).getIntValue("type") == type) {
				return (JSONObject) o;
			}
		}
		throw new Fail(1, "未知的客户端类型");
	}

	private static JSONObject bucket(StandIn s, String bucket) {
		for (Object o : s.store.table("upyun")) {
			if (bucket.equals(((JSONObject) o).getString("bucket"))) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private static String contentType(String path) {
		String p = path.toLowerCase();
		if (p.endsWith(".png")) {
			return "image/png";
		} else if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
			return "image/jpeg";
		} else if (p.endsWith(".gif")) {
			return "image/gif";
		}
		return "application/octet-stream";
	}
}
