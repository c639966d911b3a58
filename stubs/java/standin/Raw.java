// Stand-in for the app's own server and its file storage (which can't be had here): an answer that is not the
// JSON envelope (served files, small HTML pages, the update package).
package standin;

public class Raw {
	final int http;
	final String contentType;
	final byte[] body;

	public Raw(String contentType, byte[] body) {
		this(200, contentType, body);
	}

	public Raw(int http, String contentType, byte[] body) {
		this.http = http;
		this.contentType = contentType;
		this.body = body;
	}

	/** A small HTML page (UTF-8). */
	public static Raw html(int http, String title, String body) {
		String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
				+ title + "</h3><p>" + body + "</p></body></html>";
		return new Raw(http, "text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}
}
