package com.syvatix.aphone.baseapp.dao;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.cert.Certificate;

import javax.net.ssl.HttpsURLConnection;

/**
 * HttpUtil用的连接：由接口路径（可带"https@"前缀）经HttpUtil.getSchemeUrl得到完整地址，
 * 返回尚未连接、POST、doOutput、multipart/form-data的连接。
 */
public class HttpConnection {

	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	/**
	 * "https@"路径的连接。HttpUtil把结果转成HttpsURLConnection。
	 * 服务器根地址在本机回环地址上时（本机上的替身服务器只说明文HTTP），
	 * getSchemeUrl给出的https地址按http打开，外面包一层HttpsURLConnection；
	 * 其他地址照常走https。
	 */
	public static URLConnection getHttpsURLConnection(String url, String boundary) throws IOException {
		URL u = new URL(HttpUtil.getSchemeUrl(url));
		if (isLoopback(u.getHost())) {
			HttpURLConnection plain = open(new URL("http", u.getHost(), u.getPort(), u.getFile()), boundary);
			return new LoopbackHttpsConnection(u, plain);
		}
		return open(u, boundary);
	}

	public static URLConnection getHttpURLConnection(String url, String boundary) throws IOException {
		return open(new URL(HttpUtil.getSchemeUrl(url)), boundary);
	}

	private static HttpURLConnection open(URL u, String boundary) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) u.openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Charset", "UTF-8");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		return conn;
	}

	private static boolean isLoopback(String host) {
		return "127.0.0.1".equals(host) || "localhost".equals(host) || "[::1]".equals(host) || "::1".equals(host);
	}

	/**
	 * 回环地址上的"https@"请求：对外是HttpsURLConnection，实际请求走明文http连接。没有证书可给。
	 */
	private static class LoopbackHttpsConnection extends HttpsURLConnection {
		private final HttpURLConnection plain;

		LoopbackHttpsConnection(URL url, HttpURLConnection plain) {
			super(url);
			this.plain = plain;
		}

		@Override
		public void connect() throws IOException {
			plain.connect();
		}

		@Override
		public OutputStream getOutputStream() throws IOException {
			return plain.getOutputStream();
		}

		@Override
		public InputStream getInputStream() throws IOException {
			return plain.getInputStream();
		}

		@Override
		public int getResponseCode() throws IOException {
			return plain.getResponseCode();
		}

		@Override
		public void disconnect() {
			plain.disconnect();
		}

		@Override
		public boolean usingProxy() {
			return plain.usingProxy();
		}

		@Override
		public String getCipherSuite() {
			throw new IllegalStateException("plain http on loopback");
		}

		@Override
		public Certificate[] getLocalCertificates() {
			return null;
		}

		@Override
		public Certificate[] getServerCertificates() {
			throw new IllegalStateException("plain http on loopback");
		}
	}
}
