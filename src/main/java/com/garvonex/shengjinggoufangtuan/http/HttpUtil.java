/*
 * Offers a connectivity check and GET and POST helpers that share one request routine. Both
 * helpers encode each name and value in UTF-8 as name=value, join the pairs with '&', and pass the
 * result to request. request sends it as a query string for GET or as a form body for POST. Any
 * exception or non-2xx status gives null instead of throwing, so callers must check for null. The
 * calls block, so they must run off the main thread.
 */
package com.garvonex.shengjinggoufangtuan.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 网络请求工具：网络状态判断，GET与POST请求（UTF-8），请求失败时返回null
 */
public class HttpUtil {
	private static final String CHARSET = "UTF-8";
	/**
	 * Used for both the connect timeout and the read timeout, in milliseconds: 10 seconds each.
	 */
	private static final int TIMEOUT = 10000;

	/**
	 * 判断当前是否有已连接的网络
	 */
	public static boolean isOpenNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, which counts as offline.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * GET请求，参数拼接为查询字符串
	 * @return 返回内容，失败时为null
	 */
	public static String getRequest(String url, Map<String, String> params) {
		List<String> pairs = new ArrayList<String>();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			pairs.add(encode(entry.getKey(), entry.getValue()));
		}
		String query = join(pairs);
		// An empty map gives an empty query, so the URL is sent without a trailing '?'.
		return request(query.length() == 0 ? url : url + "?" + query, null);
	}

	/**
	 * POST请求，参数以表单方式提交
	 * @return 返回内容，失败时为null
	 */
	public static String postRequest(String url, List<NameValuePair> params) {
		List<String> pairs = new ArrayList<String>();
		for (NameValuePair pair : params) {
			pairs.add(encode(pair.getName(), pair.getValue()));
		}
		// join never returns null, so even an empty parameter list leads to a POST with an empty
		// body.
		return request(url, join(pairs));
	}

	private static String encode(String name, String value) {
		try {
			// A null value is encoded as empty, so ("q", null) gives "q="; a space in a value
			// becomes '+'.
			return URLEncoder.encode(name, CHARSET) + "=" + URLEncoder.encode(value == null ? "" : value, CHARSET);
		} catch (Exception e) {
			// UTF-8 is always supported, so the checked encoding exception is rethrown unchecked
			// instead of being declared.
			throw new IllegalStateException(e);
		}
	}

	private static String join(List<String> pairs) {
		StringBuilder sb = new StringBuilder();
		for (String pair : pairs) {
			// The separator goes only between pairs: [a=1, b=2] becomes "a=1&b=2", and an empty
			// list gives "".
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(pair);
		}
		return sb.toString();
	}

	private static String request(String url, String form) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// A non-null form selects POST; otherwise the connection keeps HttpURLConnection's
			// default GET.
			if (form != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
				OutputStream out = conn.getOutputStream();
				out.write(form.getBytes(CHARSET));
				out.close();
			}
			// Integer division keeps only the status class: 200 and 204 pass, while 301 or 404
			// return null.
			if (conn.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				body.write(buffer, 0, len);
			}
			in.close();
			// The body is decoded as UTF-8 regardless of any charset the response declares.
			return body.toString(CHARSET);
		} catch (Exception e) {
			// Timeouts, malformed URLs and I/O errors all end up as null.
			return null;
		} finally {
			// Runs on every path, including the early return for a non-2xx status.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
