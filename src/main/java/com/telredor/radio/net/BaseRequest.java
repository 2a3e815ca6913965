/*
 * Builds a request body in memory, opens an HttpURLConnection with 20-second connect and read
 * timeouts, writes the body if there is one, and reads the whole response as UTF-8 text. The
 * public methods differ only in the body: URL-encoded form pairs, multipart text fields plus file
 * contents, or none for GET. Every request ends in send, which turns a socket timeout into
 * TimeoutException, rejects statuses outside 200-299 and always disconnects.
 */
package com.telredor.radio.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;

/**
 * HTTP requests of the older API: form POST, multipart POST with files, and GET; each returns the body as a
 * String (UTF-8). A timeout is reported as TimeoutException, a status other than 2xx as IOException.
 */
public class BaseRequest {

	private static final String CHARSET = "UTF-8";
	private static final int CONNECT_TIMEOUT = 20 * 1000;
	private static final int READ_TIMEOUT = 20 * 1000;

	/** 表单 POST; 值为 null 的参数不发送 */
	public String postRequest(List<NameValuePair> params, String url)
			throws IOException, TimeoutException {
		StringBuilder body = new StringBuilder();
		for (NameValuePair pair : params) {
			if (pair.getValue() == null) {
				continue;
			}
			// The '&' goes only between written pairs, so skipped nulls leave no stray separator:
			// (a=1, b=null, c=2) gives a=1&c=2.
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(pair.getName(), CHARSET)).append('=')
					.append(URLEncoder.encode(pair.getValue(), CHARSET));
		}
		HttpURLConnection conn = open(url, "POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
		return send(conn, body.toString().getBytes(CHARSET));
	}

	/** multipart POST: params 为文本字段, files 为文件字段(值为本地文件路径) */
	public String postRequest(List<NameValuePair> params, List<NameValuePair> files, String url)
			throws IOException, TimeoutException, HttpException {
		// Each part opens with -- plus the boundary and CRLF; the body closes with -- plus the
		// boundary plus --.
		String boundary = "----LanbeliaBoundary" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (NameValuePair pair : params) {
			if (pair.getValue() == null) {
				continue;
			}
			// Text values are written raw in UTF-8, not URL-encoded, after the blank line that
			// ends the part headers.
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + pair.getName()
					+ "\"\r\n\r\n" + pair.getValue() + "\r\n").getBytes(CHARSET));
		}
		for (NameValuePair pair : files) {
			// The value is a local path; only its last name segment becomes the filename, and a
			// missing file throws before any connection opens.
			File file = new File(pair.getValue());
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + pair.getName()
					+ "\"; filename=\"" + file.getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
			InputStream in = new FileInputStream(file);
			try {
				copy(in, body);
			} finally {
				in.close();
			}
			body.write("\r\n".getBytes(CHARSET));
		}
		body.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
		HttpURLConnection conn = open(url, "POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		return send(conn, body.toByteArray());
	}

	/** GET */
	public String getRequest(String url) throws IOException, TimeoutException, HttpException {
		return send(open(url, "GET"), null);
	}

	private HttpURLConnection open(String url, String method) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setRequestProperty("Accept-Charset", CHARSET);
		return conn;
	}

	private String send(HttpURLConnection conn, byte[] body) throws IOException, TimeoutException {
		try {
			if (body != null) {
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code + " " + conn.getURL());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try {
				copy(in, bytes);
			} finally {
				in.close();
			}
			return new String(bytes.toByteArray(), CHARSET);
		} catch (SocketTimeoutException e) {
			throw new TimeoutException(e.getMessage());
		} finally {
			// Runs on success, on an error status and on a timeout alike, releasing the connection
			// on every path.
			conn.disconnect();
		}
	}

	/**
	 * Reads in 4096-byte chunks until read returns -1; neither stream is closed here, so callers
	 * close their own.
	 */
	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[4096];
		int len;
		while ((len = in.read(buf)) != -1) {
			out.write(buf, 0, len);
		}
	}
}
