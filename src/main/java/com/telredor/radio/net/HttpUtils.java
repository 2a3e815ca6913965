/*
 * Sends form-encoded POST requests and returns the response body as text, after adding a stored
 * luid value and the device model to the parameters. post adds those parameters, then request
 * opens the connection, writes the encoded body and reads the reply, disconnecting in a finally
 * block once the connection is open. A gzip or deflate body is unpacked according to the
 * Content-Encoding header. The connection, stream and status code are kept in instance fields, so
 * each request overwrites the previous one's state.
 */
package com.telredor.radio.net;

import android.content.Context;
import android.os.Build;

import com.lanbelia.utils.SharedPreferencesUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * 网络请求工具类，请求参数中添加设备和luid参数
 */
public class HttpUtils {
	private static final String DEFAULT_CHARSET_ENCODING = "UTF-8";
	private static final int DEFAULT_BUFFER_SIZE = 1024;
	private static final String POST = "POST";
	private HttpURLConnection connection;
	/**
	 * Static, so every instance shares the context from the most recent getInstance call, and
	 * addParam reads it.
	 */
	private static Context mContext;
	private int readTimeOut = 20 * 1000;
	private int connectTimeOut = 20 * 1000;
	private InputStream inputStream;
	private int reponseCode;

	/**
	 * Returns a new instance on each call and replaces the shared context as a side effect.
	 */
	public static HttpUtils getInstance(Context context) {
		mContext = context;
		HttpUtils mHttpUtils = new HttpUtils();
		return mHttpUtils;
	}

	public String post(String url, Map<String, String> paramMap)
			throws IOException {
		// A null map is replaced by a new one, but a non-null map is changed in place, so the
		// caller sees the added luid and device entries.
		paramMap = addParam(paramMap);
		return request(url, paramMap);
	}

	private String request(String url, Map<String, String> paramMap)
			throws IOException {
		connection = getHttpUrlConnection(url, "POST");
		try {
			connection.setDoOutput(true);
			OutputStream os = connection.getOutputStream();
			try {
				os.write(getParamBytes(paramMap));
			} finally {
				os.close();
			}
			return getResponseStringFromConnection(connection);
		} finally {
			connection.disconnect();
		}
	}

	private String getResponseStringFromConnection(HttpURLConnection conn)
			throws IOException {
		reponseCode = conn.getResponseCode();
		// Only a 403 reply is read from the error stream; for other error statuses getInputStream
		// throws an IOException that reaches the caller of post.
		if (reponseCode == 403) {
			inputStream = conn.getErrorStream();
		} else {
			inputStream = conn.getInputStream();
		}
		String contentEncoding = conn.getContentEncoding();
		int contentLength = conn.getContentLength();
		// Matching uses indexOf, so any header value containing gzip, such as "x-gzip", selects
		// gzip decoding; with no match the raw stream is read.
		if (contentEncoding != null && contentEncoding.indexOf("gzip") != -1) {
			inputStream = new GZIPInputStream(inputStream);
		} else if (contentEncoding != null
				&& contentEncoding.indexOf("deflate") != -1) {
			inputStream = new InflaterInputStream(inputStream);
		}

		return readStringFromInputStream(inputStream, contentLength);
	}

	private String readStringFromInputStream(InputStream inputStream,
			int contentLength) throws IOException {
		int size = contentLength > 0 ? contentLength : DEFAULT_BUFFER_SIZE;
		String readString = null;
		// No charset is given, so bytes are decoded with the platform default charset.
		BufferedReader br = new BufferedReader(new InputStreamReader(
				inputStream));
		StringBuilder sb = new StringBuilder(size);
		char[] buf = new char[DEFAULT_BUFFER_SIZE];
		try {
			int len;
			while ((len = br.read(buf)) != -1) {
				sb.append(buf, 0, len);
			}
			readString = sb.toString();
		} catch (OutOfMemoryError e) {// 内存溢出
			e.printStackTrace();
		} finally {
			if (br != null) {
				br.close();
			}
		}
		return readString;
	}

	private byte[] getParamBytes(Map<String, String> paramMap)
			throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		// Null values are skipped and keys are written unencoded; {"q": "a b"} becomes "q=a+b&",
		// trailing ampersand included.
		for (Map.Entry<String, String> entry : paramMap.entrySet()) {
			String value = entry.getValue();
			if (value != null) {
				sb.append(entry.getKey()).append("=")
						.append(URLEncoder.encode(value, DEFAULT_CHARSET_ENCODING))
						.append("&");
			}
		}
		return sb.toString().getBytes();
	}

	private HttpURLConnection getHttpUrlConnection(String urlStr, String method)
			throws IOException {
		URL url = new URL(urlStr);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod(method);
		conn.setConnectTimeout(connectTimeOut);
		conn.setReadTimeout(readTimeOut);
		conn.setRequestProperty("Cookie", "luid=1111");
		conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
		conn.setRequestProperty("Accept-Charset", DEFAULT_CHARSET_ENCODING);
		return conn;
	}

	private Map<String, String> addParam(Map<String, String> paramMap) {
		if (paramMap == null) {
			paramMap = new HashMap<String, String>();
		}
		paramMap.put("luid", SharedPreferencesUtil.getInstance(mContext)
				.getString("luid"));
		Build build = new Build();
		paramMap.put("device", build.MODEL);
		return paramMap;
	}

}
