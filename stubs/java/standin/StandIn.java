// Stand-in for the app's own server (which can't be had here), with its file storage (UpYun) and SMS gateway:
// the JDK's com.sun.net.httpserver over HTTPS on 127.0.0.1, port chosen by the caller, data in memory seeded from
// stubs/data/*.json. Its certificate, for 127.0.0.1, is the self-signed one in stubs/data/standin.p12 (password "standin"),
// which the test JVM trusts (surefire's argLine).
// Every answer is the envelope {"status": int, "message": string, "data": ...}; status 0 = success.
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandIn {
	/** Seed data writes URLs on this server as "@root@/..."; every answer carries them as url() + "/...". */
	public static final String ROOT = "@root@";
	public final Store store;
	private final Map<String, Handler> routes = new LinkedHashMap<>();
	private final Map<String, String> codes = new ConcurrentHashMap<>();
	private final Map<String, Long> tokens = new ConcurrentHashMap<>();
	private final SecureRandom random = new SecureRandom();
	private HttpsServer server;
	private int port;

	public StandIn() {
		store = new Store(new File("stubs/data"));
		BaseRoutes.register(this);
		UserRoutes.register(this);
		NoticeRoutes.register(this);
		ForumRoutes.register(this);
		HospitalRoutes.register(this);
		MineRoutes.register(this);
		RecordRoutes.register(this);
	}

	/** Registers a handler for a path ("/v2_0/..."); a path ending in "/*" takes every path under it. */
	public void route(String path, Handler h) {
		if (routes.containsKey(path)) {
			throw new IllegalStateException("route registered twice: " + path);
		}
		routes.put(path, h);
	}

	public int start(int port) {
		try (InputStream in = new FileInputStream("stubs/data/standin.p12")) {
			char[] password = "standin".toCharArray();
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, password);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, password);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(kmf.getKeyManagers(), null, null);
			server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.setHttpsConfigurator(new HttpsConfigurator(tls));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		server.createContext("/", this::serve);
		server.start();
		this.port = server.getAddress().getPort();
		return this.port;
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** The current time as the app shows it: "yyyy-MM-dd HH:mm:ss". */
	public static String now() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
	}

	public String url() {
		return "https://127.0.0.1:" + port;
	}

	/** The SMS stand-in: makes a random 6-digit code for the mobile, keeps it and prints it. */
	public String newCode(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		System.out.println("[SMS stand-in] code for " + mobile + ": " + code);
		return code;
	}

	public String lastCode(String mobile) {
		return codes.get(mobile);
	}

	/** Issues a random token for the user (login). */
	public String issueToken(long userId) {
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x));
		}
		tokens.put(sb.toString(), userId);
		return sb.toString();
	}

	JSONObject userByToken(String token) {
		Long id = tokens.get(token);
		return id == null ? null : store.byId("users", id);
	}

	private Handler find(String path) {
		Handler h = routes.get(path);
		if (h != null) {
			return h;
		}
		String best = null;
		for (String k : routes.keySet()) {
			if (k.endsWith("/*") && path.startsWith(k.substring(0, k.length() - 1))
					&& (best == null || k.length() > best.length())) {
				best = k;
			}
		}
		return best == null ? null : routes.get(best);
	}

	private void serve(HttpExchange ex) throws IOException {
		int http = 200;
		Object answer;
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = Req.readAll(ex.getRequestBody());
			Req req = new Req(this, path, ex.getRequestURI().getRawQuery(),
					ex.getRequestHeaders().getFirst("Content-Type"), body);
			Handler h = find(path);
			if (h == null) {
				http = 404;
				answer = envelope(404, "没有这个接口: " + path, null);
			} else {
				try {
					Object out = h.handle(req);
					if (out instanceof Raw) {
						answer = out;
						http = ((Raw) out).http;
					} else if (out instanceof Whole) {
						JSONObject env = envelope(0, "成功", ((Whole) out).data);
						env.putAll(((Whole) out).extra);
						answer = env;
					} else {
						answer = envelope(0, "成功", out);
					}
				} catch (Fail f) {
					answer = envelope(f.status, f.getMessage(), null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			http = 500;
			answer = envelope(500, "服务器错误: " + e, null);
		}
		byte[] bytes;
		String type;
		if (answer instanceof Raw) {
			bytes = ((Raw) answer).body;
			type = ((Raw) answer).contentType;
			if (type.startsWith("text/")) {
				bytes = new String(bytes, StandardCharsets.UTF_8).replace(ROOT, url()).getBytes(StandardCharsets.UTF_8);
			}
		} else {
			bytes = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).replace(ROOT, url())
					.getBytes(StandardCharsets.UTF_8);
			type = "application/json; charset=utf-8";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(http, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	private static JSONObject envelope(int status, String message, Object data) {
		JSONObject env = new JSONObject(true);
		env.put("status", status);
		env.put("message", message);
		if (data != null) {
			env.put("data", data);
		}
		return env;
	}
}
