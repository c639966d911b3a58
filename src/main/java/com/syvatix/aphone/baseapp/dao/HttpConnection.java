package com.syvatix.aphone.baseapp.dao;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * HttpUtil用的连接：由接口路径（可带"https@"前缀）经HttpUtil.getSchemeUrl得到完整地址，
 * 返回尚未连接、POST、doOutput、multipart/form-data的连接。
 */
public class HttpConnection {

	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	/** "https@"路径的连接，HttpUtil把结果转成HttpsURLConnection */
	public static URLConnection getHttpsURLConnection(String url, String boundary) throws IOException {
		return getHttpURLConnection(url, boundary);
	}

	public static URLConnection getHttpURLConnection(String url, String boundary) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(HttpUtil.getSchemeUrl(url)).openConnection();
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
}
