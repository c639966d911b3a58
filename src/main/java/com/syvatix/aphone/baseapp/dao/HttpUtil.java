/*
 * Sends form fields to the server as a multipart/form-data request and returns the response body
 * as a string. getString first checks connectivity and the app key, then adds token, appKey and
 * optional client version fields to the caller's list. It writes each pair as one part between
 * random UUID boundaries and reads the body only on status 200. Errors are caught and reported as
 * "<@>"-wrapped marker strings instead of exceptions. getSchemeUrl builds a full URL from a path
 * against the test or production root.
 */
package com.syvatix.aphone.baseapp.dao;

import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.util.NetworkDetector;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URLConnection;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.message.BasicNameValuePair;

@SuppressWarnings({ "rawtypes", "deprecation" })
public class HttpUtil {

	private final static String TAG = "HttpUtil";

	public static String getSchemeUrl(String url) {
		if (url.startsWith("https@")) {
			return new StringBuilder().append(
					(BaseConfig.isTest() ? BaseConfig.TestRootServerUrl() : BaseConfig.RootServerUrl())
							.replace("http://", "https://")).append(url.replace("https@", "")).toString();
		} else {
			return new StringBuilder().append((BaseConfig.isTest() ? BaseConfig.TestRootServerUrl() : BaseConfig.RootServerUrl())).append(url).toString();
		}

	}

	/**
	 * 根据Url和参数返回Json格式数据
	 * 
	 * @param url
	 *            接口地址，以"https@"开头时走https
	 * @param params
	 *            表单参数
	 * @return 服务器返回内容，失败时为错误标识
	 */
	public static String getString(String url, List<BasicNameValuePair> params) {
		String jsonStr;

		if (!NetworkDetector.detect()) {
			jsonStr = "<@>103<@>";
		} else if (BaseConfig.getAppKey().equals("")) {
			jsonStr = "<@>102<@>";
		} else {
			// Preset result, so any exception or non-200 status ends with this marker.
			jsonStr = "<@>102<@>";

			/* 边界标识 随机生成 */
			String BOUNDARY = UUID.randomUUID().toString();
			String PREFIX = "--";/* 内容分割符 */
			// Multipart syntax needs CRLF line ends between headers, the blank separator line and
			// values.
			String LINEND = "\r\n";
			String CHARSET = "UTF-8";

			URLConnection conn = null;
			DataOutputStream outStream = null;
			try {
				if (url.startsWith("https@")) {
					// The same "https@" test later picks the cast and the disconnect, so the URL
					// must keep its prefix throughout.
					conn = HttpConnection.getHttpsURLConnection(url, BOUNDARY);
				} else {
					conn = HttpConnection.getHttpURLConnection(url, BOUNDARY);
				}

				// 设置数据流
				params.add(new BasicNameValuePair("token", UserInfo.getTOKEN()));

				// appKey、versionCode和os
				params.add(new BasicNameValuePair("appKey", BaseConfig.getAppKey()));
				// 有版本号时附加clientVersion和clientOS
				if (BaseConfig.getVersionCode() != -1) {
					// clientVersion and clientOS "0" are sent only when a version code is set,
					// i.e. not -1.
					params.add(new BasicNameValuePair("clientVersion", Integer.toString(BaseConfig.getVersionCode())));
					params.add(new BasicNameValuePair("clientOS", "0"));
				}
				StringBuilder sb = new StringBuilder();
				/* 上传的表单参数部分:这是多个键值对 */

				for (int i = 0; i < params.size(); i++) {
					// Each pair becomes one part: "--" plus the boundary, a Content-Disposition
					// naming the field, text/plain and 8bit headers, a blank line, then the value.
					BasicNameValuePair item = params.get(i);
					sb.append(PREFIX);
					sb.append(BOUNDARY);
					sb.append(LINEND);
					sb.append("Content-Disposition: form-data; name=\"" + item.getName() + "\"" + LINEND);

					sb.append("Content-Type: text/plain; charset=" + CHARSET + LINEND);

					// 内容传输编码（8bit）
					sb.append("Content-Transfer-Encoding: 8bit" + LINEND);
					sb.append(LINEND);
					sb.append(item.getValue());
					sb.append(LINEND);
				}
				outStream = new DataOutputStream(conn.getOutputStream());
				/* 这里是写入参数数据 */
				outStream.write(sb.toString().getBytes());

				{ // 发送数据请求
					int res;
					// The closing delimiter "--boundary--" marks the end of the last part.
					byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).getBytes();/* 结束边界 */
					outStream.write(end_data);
					outStream.flush();

					if (url.startsWith("https@")) {
						// HttpsURLConnection extends HttpURLConnection, so either cast reaches
						// getResponseCode.
						res = ((HttpsURLConnection) conn).getResponseCode();
					} else {
						res = ((HttpURLConnection) conn).getResponseCode();
					}
					// 读取服务器响应
					InputStream is = conn.getInputStream();

					// Only status 200 replaces the preset marker with the body.
					if (res == 200) {
						jsonStr = getStringFromInputStream(is);

					}
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (ProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// The output stream is closed before the connection is disconnected, and close
				// errors are ignored.
				if (outStream != null) {
					try {
						outStream.close();
					} catch (IOException e) {
					}
				}
				if (conn != null) {
					if (url.startsWith("https@")) {
						((HttpsURLConnection) conn).disconnect();
					} else {
						((HttpURLConnection) conn).disconnect();
					}
				}
			}
		}
		return jsonStr;
	}

	// Decodes the stream as UTF-8 line by line and closes the reader and the stream when done.
	private static String getStringFromInputStream(InputStream is) throws Exception {
		String jsonStr;
		// 把字节流转为字符流
		InputStreamReader isr = new InputStreamReader(is, "utf-8");

		// 以字符流的形式读取内存内容
		BufferedReader br = new BufferedReader(isr);
		StringBuffer buffer = new StringBuffer();
		// 第二阶段：把每一行读取到的内容拼接返回
		String str = null;
		while ((str = br.readLine()) != null) {
			// readLine drops line terminators, so a multi-line body comes back joined without
			// newlines.
			buffer.append(str);
		}
		br.close();
		is.close();
		// 返回拼接后的字符串
		jsonStr = buffer.toString();
		return jsonStr;
	}

}
