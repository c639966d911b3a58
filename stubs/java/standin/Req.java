// Stand-in for the app's own server (which can't be had here): one request, its form fields (the multipart/form-data
// text parts HttpUtil sends, the query string, or a url-encoded body), its uploaded file parts and the caller's token.
package standin;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class Req {
	private final StandIn server;
	private final String path;
	private final Map<String, String> params = new HashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private final Map<String, String> fileNames = new HashMap<>();

	Req(StandIn server, String path, String query, String contentType, byte[] body) {
		this.server = server;
		this.path = path;
		if (query != null) {
			parseUrlEncoded(query);
		}
		if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
			parseMultipart(contentType, body);
		} else if (contentType != null && contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
			parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
		}
	}

	/** The request path, e.g. "/v2_0/user/login". */
	public String path() {
		return path;
	}

	public String p(String name) {
		return params.get(name);
	}

	public boolean has(String name) {
		String v = params.get(name);
		return v != null && !v.isEmpty() && !v.equals("null");
	}

	public int i(String name, int def) {
		try {
			return has(name) ? Integer.parseInt(params.get(name).trim()) : def;
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public long l(String name, long def) {
		try {
			return has(name) ? Long.parseLong(params.get(name).trim()) : def;
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** Bytes of an uploaded file part, or null. */
	public byte[] file(String name) {
		return files.get(name);
	}

	/** The filename of an uploaded file part, or null. */
	public String fileName(String name) {
		return fileNames.get(name);
	}

	/** The first uploaded file part's field name, or null. */
	public String firstFile() {
		return files.isEmpty() ? null : files.keySet().iterator().next();
	}

	public JSONObject userOrNull() {
		return has("token") ? server.userByToken(p("token")) : null;
	}

	public JSONObject user() throws Fail {
		JSONObject u = userOrNull();
		if (u == null) {
			throw new Fail(8, "请先登录");
		}
		return u;
	}

	/**
	 * The app's page number as sent. The screens ask for page 0 with twice the page size first, then for
	 * pages 2, 3, ... with the page size, so pages count from 0 (offset = page * pageSize); absent = 0.
	 */
	public int page() {
		return Math.max(0, i("page", 0));
	}

	public int pageSize() {
		int size = i("pageSize", i("PageSize", 10));
		return size > 0 ? size : 10;
	}

	/** A page of a list, as the app counts pages: rows from page * pageSize on (see page()). */
	public static JSONArray page(JSONArray all, int page, int pageSize) {
		JSONArray out = new JSONArray();
		int from = Math.max(0, page) * pageSize;
		for (int k = from; k < all.size() && k < from + pageSize; k++) {
			out.add(all.get(k));
		}
		return out;
	}

	private void parseUrlEncoded(String s) {
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private void parseMultipart(String contentType, byte[] body) {
		String boundary = null;
		for (String piece : contentType.split(";")) {
			piece = piece.trim();
			if (piece.startsWith("boundary=")) {
				boundary = piece.substring(9).replace("\"", "");
			}
		}
		if (boundary == null) {
			return;
		}
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break; // closing delimiter
			}
			if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') {
				start += 2;
			}
			int next = indexOf(body, delim, start);
			if (next < 0) {
				break;
			}
			int end = next;
			if (end - 2 >= start && body[end - 2] == '\r' && body[end - 1] == '\n') {
				end -= 2;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd >= 0 && headEnd <= end) {
				String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
				int dataStart = headEnd + 4;
				byte[] data = new byte[Math.max(0, end - dataStart)];
				System.arraycopy(body, dataStart, data, 0, data.length);
				String name = attr(headers, "name");
				String filename = attr(headers, "filename");
				if (name != null) {
					if (filename != null) {
						files.put(name, data);
						fileNames.put(name, filename);
					} else {
						params.put(name, new String(data, StandardCharsets.UTF_8));
					}
				}
			}
			pos = next;
		}
	}

	private static String attr(String headers, String key) {
		for (String line : headers.split("\r\n")) {
			if (!line.toLowerCase().startsWith("content-disposition")) {
				continue;
			}
			for (String piece : line.split(";")) {
				piece = piece.trim();
				if (piece.startsWith(key + "=")) {
					return piece.substring(key.length() + 1).replace("\"", "");
				}
			}
		}
		return null;
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer: for (int k = Math.max(0, from); k <= hay.length - needle.length; k++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[k + j] != needle[j]) {
					continue outer;
				}
			}
			return k;
		}
		return -1;
	}

	static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
