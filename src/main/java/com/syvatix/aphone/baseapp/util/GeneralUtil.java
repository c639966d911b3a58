/*
 * Static helpers used across screens: hiding or showing the soft keyboard, cleaning phone numbers,
 * turning org.json data into maps and lists, and colouring numbers or words inside formatted text.
 * They also format numbers and dates, shorten a link through the Weibo short URL service, load a
 * bitmap from a class resource and name a weekday. Upgrade and Upkeyboard are instance methods;
 * all others are static. The methods share no mutable state, and every JSON list parser builds
 * each element through parseJsonToMap.
 */
package com.syvatix.aphone.baseapp.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.constant.General;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeneralUtil {

	/**
	 * The query string ends with url_long=, so getShortUrl appends the encoded long URL directly
	 * after it.
	 */
	private static final String WEIBO_SHORT_URL_API = "https://api.weibo.com/2/short_url/shorten.json?source=YOUR_WEIBO_APP_KEY&url_long=";

	public void Upgrade() {

	}

	public void Upkeyboard(final EditText edittext) {
		// Shows the soft keyboard for the field once, 998 ms later, on the timer's background
		// thread. The task cancels its own timer after it runs, so the Timer thread ends after
		// that single call.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) edittext
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(edittext, 0);
				timer.cancel();
			}
		}, 998);
	}

	/**
	 * 关闭键盘输入
	 * 
	 * @param mcontext
	 */
	public static void closeBoard(Context mcontext) {
		InputMethodManager imm = (InputMethodManager) mcontext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard of the activity's focused view while the input method reports active.
		View focus = mcontext instanceof Activity ? ((Activity) mcontext).getCurrentFocus() : null;
		if (imm.isActive() && focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 格式化手机号
	 * 
	 * @param mobile
	 *            手机号码
	 * @return
	 */
	public static String cleanMobile(String mobile) {
		// Strips dashes, spaces and brackets, then keeps only the last 11 characters. For example,
		// "0012345678901" (13 characters) becomes "12345678901". Shorter input is returned as is,
		// and a plus sign is not removed.
		String s = mobile.replace("-", "").replace(" ", "").replace("(", "")
				.replace(")", "");
		if (s.length() > 11) {
			s = s.substring(s.length() - 11);
		}
		return s;
	}

	/**
	 * jsonObject转换为map
	 * 
	 * @param jsonObject
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> parseJsonToMap(JSONObject jsonObject) {
		// Copies the top-level keys only; nested objects and arrays stay as JSONObject and
		// JSONArray values. Returns null if reading a key throws JSONException.
		Iterator<String> keyIter;
		String key;
		Object value;
		Map<String, Object> map;

		try {
			// 获得key
			keyIter = jsonObject.keys();

			map = new HashMap<String, Object>();

			while (keyIter.hasNext()) {
				key = keyIter.next();
				value = jsonObject.get(key);

				map.put(key, value);
			}

			return map;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * jsonObject转换为list，默认由data关键字解析
	 * 
	 * @param jsonObject
	 * @return
	 * @throws Exception
	 */
	public static List<Map<String, Object>> parseJsonToList(JSONObject jsonObject)
			throws Exception {

		JSONArray jsonArray;
		List<Map<String, Object>> list;

		try {
			// Throws if there is no "data" array or if an element is not an object; the error is
			// logged before being rethrown.
			jsonArray = jsonObject.getJSONArray("data");

			list = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject item = jsonArray.getJSONObject(i);

				Map<String, Object> map = GeneralUtil.parseJsonToMap(item);
				list.add(map);
			}
			return list;
		} catch (Exception e) {
			Log.write(e);
			throw e;
		}
	}

	/**
	 * JSONArray转换为list
	 * 
	 * @param jsonArray
	 * @return
	 * @throws Exception
	 */
	public static List<Map<String, Object>> parseJsonArrayToList(
			JSONArray jsonArray) throws Exception {
		try {
			List<Map<String, Object>> _list = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject item = jsonArray.getJSONObject(i);

				Map<String, Object> map = GeneralUtil.parseJsonToMap(item);
				_list.add(map);
			}
			return _list;
		} catch (Exception e) {
			// Rewraps any failure in a plain Exception that keeps only the message, not the
			// original type or stack trace.
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * jsonObject转换为list，由指定的接口关键字解析
	 * 
	 * @param jsonObject
	 * @param objectName
	 * @return
	 * @throws Exception
	 */
	public static List<Map<String, Object>> parseJsonToList(JSONObject jsonObject,
			String objectName) throws Exception {

		JSONArray jsonArray;
		List<Map<String, Object>> list;

		try {
			// Works like the "data" variant but reads the named array, and rethrows without
			// logging.
			jsonArray = jsonObject.getJSONArray(objectName);

			list = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject item = jsonArray.getJSONObject(i);

				Map<String, Object> map = GeneralUtil.parseJsonToMap(item);
				list.add(map);
			}
			return list;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 字符串变色
	 * 
	 * @param toFomart
	 *            待格式化的字符串
	 * @param color
	 *            色值
	 * @param ints
	 *            待处理的数字 多个数字逗号分隔即可
	 * @return
	 */
	public static Spanned colorFormat(String toFomart, String color,
			int... ints) {
		// Wraps each number in a font tag, fills the {0}, {1}... placeholders of toFomart in that
		// order, then parses the HTML into styled text. For example, "Read {0} of {1}" with 3 and
		// 7 shows 3 and 7 in the colour and leaves the rest unstyled.
		String[] array = new String[ints.length];
		int i = 0;
		for (int mum : ints) {
			array[i] = "<font color='" + color + "'>" + mum + "</font>";
			i++;
		}
		String fomart = MessageFormat.format(toFomart, (Object[]) array);
		return Html.fromHtml(fomart);
	}

	/**
	 * 字符串变色
	 * 
	 * @param toFomart
	 *            待格式化字符串
	 * @param ints
	 *            待格式化的数字 多个数字逗号分隔即可
	 * @return
	 */
	public static Spanned colorFormat(String toFomart, int... ints) {
		// Uses the fixed colour #86B60E for the number overload that takes no colour.
		return colorFormat(toFomart, "#86B60E", ints);
	}

	/**
	 * 字符串变色
	 * 
	 * @param toFomart
	 *            待格式化的字符串
	 * @param color
	 *            色值
	 * @param strs
	 *            待处理的字符串 多个逗号分隔即可
	 * @return
	 */
	public static Spanned colorFormat(String toFomart, String color,
			String... strs) {
		// Works like the int form, but the strings are inserted into the HTML unescaped, so any
		// markup inside them is interpreted.
		String[] array = new String[strs.length];
		int i = 0;
		for (String str : strs) {
			array[i] = "<font color='" + color + "'>" + str + "</font>";
			i++;
		}
		String fomart = MessageFormat.format(toFomart, (Object[]) array);
		return Html.fromHtml(fomart);
	}

	/**
	 * 转化为long类型，有异常自行处理
	 * 
	 * @param obj
	 * @return
	 */
	public static long toLong(Object obj) {
		// Converts through toString, so "42" and Integer 42 both give 42, while "3.5" throws
		// NumberFormatException and null throws NullPointerException.
		return Long.valueOf(obj.toString());
	}

	/**
	 * Bitmap释放
	 * 
	 * @param bm
	 */
	public static void BitmapGC(Bitmap bm) {
		if (bm != null) {
			try {
				// Recycles the bitmap, then asks for a garbage collection. A null bitmap is
				// ignored and any failure is swallowed.
				bm.recycle();
				System.gc();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 转换Double类型，整数时去掉小数部分
	 * 
	 * @param num
	 * @return
	 */
	public static String doubleDeal(double num) {
		// num % 1 == 0 detects a whole value: 3.0 gives "3" and 2.5 gives "2.5".
		return (num % 1 == 0) ? String.valueOf((long) num) : String.valueOf(num);
	}

	/**
	 * 四舍五入到小数点后两位
	 * 
	 * @param num
	 * @return
	 */
	public static String doubleRound(double num) {
		// Keeps at most two decimals and drops trailing zeros: 2.456 gives "2.46", 3.10 gives
		// "3.1" and 2.0 gives "2".
		DecimalFormat df = new DecimalFormat("#.##");
		return df.format(num);
	}

	/**
	 * 获取时间
	 * 
	 * @param time
	 */
	public static String getDateAndTime(String time) {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// On a parse failure cal keeps the current time, so the result shows the present
			// moment instead of throwing.
			cal.setTime(sdf.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Calendar months start at 0, hence the +1. Hour and minute are zero-padded to two digits
		// while month and day are not, giving month 月 day 日, two spaces, then HH:mm.
		String year = Integer.toString(cal.get(Calendar.MONTH) + 1);
		String ri = Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
		String shi = Integer.toString(cal.get(Calendar.HOUR_OF_DAY));
		shi = shi.length() == 1 ? "0" + shi : shi;
		String fen = Integer.toString(cal.get(Calendar.MINUTE));
		fen = fen.length() == 1 ? "0" + fen : fen;
		return year + "月" + ri + "日" + "  " + shi + ":" + fen;
	}

	/**
	 * 获取日期
	 * 
	 * @param time
	 * @return
	 */
	public static String getDate(String time) {
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			cal.setTime(sdf.parse(time));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Joins year, month (0-based, hence the +1) and day without padding, using 年, 月 and 日. A
		// parse failure leaves today's date.
		String nian = Integer.toString(cal.get(Calendar.YEAR));
		String yue = Integer.toString(cal.get(Calendar.MONTH) + 1);
		String ri = Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
		return nian + "年" + yue + "月" + ri + "日";
	}

	public static boolean compareDate(String date1, String date2) {
		Date d1 = null;
		Date d2 = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd");
		try {
			d1 = sdf.parse(date1);
			d2 = sdf.parse(date2);
		} catch (ParseException pe) {
			pe.printStackTrace();
		}
		// Returns true when date1 falls on or before date2.
		if (d1.getTime() < d2.getTime()
				|| d1.getTime() == d2.getTime()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取短地址
	 * 
	 * @param longUrl
	 * @return
	 * @throws IOException
	 * @throws JSONException
	 */
	public static String getShortUrl(String longUrl) throws IOException,
			JSONException {
		StringBuffer sb = new StringBuffer();
		// Sends a GET with the long URL encoded as UTF-8 and reads the whole response body into
		// sb. The reader and the connection are closed in finally blocks even if reading fails.
		URL getUrl = new URL(WEIBO_SHORT_URL_API
				+ URLEncoder.encode(longUrl, "UTF-8"));
		HttpURLConnection connection = (HttpURLConnection) getUrl
				.openConnection();
		try {
			connection.connect();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
			} finally {
				reader.close();
			}
		} finally {
			connection.disconnect();
		}
		String short_url = "";
		JSONObject obj = new JSONObject(sb.toString());
		JSONArray array = obj.getJSONArray("urls");
		// Only a response whose urls array has exactly one entry yields its url_short; otherwise
		// the empty string is returned. A missing urls key throws JSONException.
		if (array != null && array.length() == 1) {
			obj = new JSONObject(array.get(0).toString());
			if (obj != null) {
				short_url = obj.getString("url_short");
			}
		}
		return short_url;
	}

	/**
	 * Double转化为Bigdecimal
	 * 
	 * @param db
	 *            待转换的Double
	 * @return 获取处理后的Bigdecimal，去掉末尾小数的零（例如1.20 返回1.2）
	 */
	public static BigDecimal getDoubleToBigDecimal(Double db) {
		if (db == null) {
			return BigDecimal.ZERO;
		}
		// Going through Double.toString keeps the digits Java prints for the double, so 1.20 gives
		// "1.2" rather than a long binary expansion. toPlainString avoids exponent notation before
		// trimming, and trimStringTailZero turns "2.0" into "2".
		BigDecimal bd = new BigDecimal(Double.toString(db));
		String str = bd.toPlainString();
		String _str = trimStringTailZero(str);
		return new BigDecimal(_str);
	}

	/**
	 * 去掉字符串末尾的零
	 * 
	 * @param str
	 *            待处理的字符串
	 * @return 返回去掉末尾零的字符串
	 */
	public static String trimStringTailZero(String str) {
		// Recursively drops trailing zeros only when a dot is present, then drops a trailing dot:
		// "1.500" becomes "1.5", "2.0" becomes "2", and "100" stays "100". Expects a non-empty
		// string.
		if (str.indexOf(".") != -1 && str.charAt(str.length() - 1) == '0') {
			str = trimStringTailZero(str.substring(0, str.length() - 1));
		} else if (str.charAt(str.length() - 1) == '.') {
			str = str.substring(0, str.length() - 1);
		}
		return str;
	}

	public static Bitmap getBitmapFormSrc(String src) {
		Bitmap bit = null;
		InputStream in = null;
		try {
			in = GeneralUtil.class.getResourceAsStream(src);
			// Resolves src by the class-resource rules, relative to this class's package unless
			// src starts with "/". Any failure returns null, and the finally block closes the
			// stream whether or not decoding succeeded.
			bit = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
		} finally {
			closeQuietly(in);
		}
		return bit;
	};

	/** Closes a stream that may be null, ignoring a failure to close. */
	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static String getWeekName(String date) {
		Calendar cal = Calendar.getInstance();

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			cal.setTime(sdf.parse(date));

			// Set to 1 when the calendar's locale starts weeks on Sunday, and 0 otherwise.
			int firstDayofWeek = cal.getFirstDayOfWeek() == Calendar.SUNDAY ? 1
					: 0;
			// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
			int nowWeek = cal.get(Calendar.DAY_OF_WEEK);
			// 周日为一周首日时，将周日映射为7
			if (firstDayofWeek != 0 && (--nowWeek == 0)) {
				nowWeek = 7;
			}
			// The decrement runs only when firstDayofWeek is 1, because && short-circuits. In that
			// case Monday is 1 and Sunday is 7; otherwise Sunday is 1 and Saturday is 7. Either
			// way the WEEKS index is 1 to 7, and an unparseable date returns the empty string.
			return General.WEEKS[nowWeek];
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
	}

}
