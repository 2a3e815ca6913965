/*
 * Builds a URL-encoded form query from name/value pairs, sends it in the URL for GET or as the
 * body for POST, and reads the whole reply into memory. Both public methods open connections with
 * the same 20 second connect and read timeouts. Both treat a non-2xx status as an IOException and
 * wrap each IOException in a NetworkException whose message is the URL. read disconnects the
 * connection once the reply is taken or fails.
 */
package com.torvofen.protocol;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * HTTP transport of the download helper: a request with form parameters (GET or POST) whose body comes back as
 * text, and a resource fetched as bytes.
 */
public class BaseRequest {

	private static final String CHARSET = "UTF-8";
	private static final int TIMEOUT = 20 * 1000;

	public BaseRequest(Context context) {
	}

	/** 请求 url, method 为 "GET" 或 "POST"; 值为 null 的参数不发送 */
	public String requestUrl(String url, String method, List<NameValuePair> params) throws NetworkException {
		try {
			StringBuilder query = new StringBuilder();
			if (params != null) {
				for (NameValuePair pair : params) {
					if (pair.getValue() == null) {
						continue;
					}
					// A separator goes before every pair but the first; for example, a=1 and b="x
					// y" give a=1&b=x+y.
					if (query.length() > 0) {
						query.append('&');
					}
					query.append(URLEncoder.encode(pair.getName(), CHARSET)).append('=')
							.append(URLEncoder.encode(pair.getValue(), CHARSET));
				}
			}
			boolean post = "POST".equalsIgnoreCase(method);
			// GET appends the query using & if the URL already has a ?, so list?p=2 becomes
			// list?p=2&a=1.
			String target = post || query.length() == 0 ? url
					: url + (url.contains("?") ? "&" : "?") + query;
			// Any method other than POST, in any letter case, becomes GET.
			HttpURLConnection conn = open(target, post ? "POST" : "GET");
			if (post) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
				try {
					OutputStream out = conn.getOutputStream();
					try {
						// The body is the same query string; with no parameters an empty body is
						// still sent.
						out.write(query.toString().getBytes(CHARSET));
					} finally {
						out.close();
					}
				} catch (IOException e) {
					conn.disconnect();
					// Disconnects before rethrowing because read, which normally disconnects, is
					// never reached on this path.
					throw e;
				}
			}
			return new String(read(conn), CHARSET);
		} catch (IOException e) {
			// The message is the URL as given, without the query appended for GET.
			throw new NetworkException(url, e);
		}
	}

	/** 取得 url 的内容 */
	public byte[] requestResource(String url) throws NetworkException {
		try {
			return read(open(url, "GET"));
		} catch (IOException e) {
			throw new NetworkException(url, e);
		}
	}

	private HttpURLConnection open(String url, String method) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private byte[] read(HttpURLConnection conn) throws IOException {
		try {
			int code = conn.getResponseCode();
			// Any status outside 200 to 299 fails here, before the body is read.
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code + " " + conn.getURL());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Copies in 4 KB chunks until end of stream, keeping the whole body in memory.
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				bytes.write(buf, 0, len);
			}
			in.close();
			return bytes.toByteArray();
		} finally {
			conn.disconnect();
		}
	}
}
