// Stand-in for UpYun's com.upyun.api.Uploader (image-storage SDK, not served): a plain multipart/form-data
// HTTP POST of the file, with the policy and signature, to <host>/<bucket>. The host is the system
// property "upyun.host" (default http://127.0.0.1), so that the backend stand-in takes the upload.
package com.upyun.api;

import com.upyun.api.utils.UpYunException;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The multipart body is written by hand: the policy and signature go in as text fields, then the
 * file streams in 8 KB chunks between its part header and the closing boundary. The response comes
 * from the error stream from status 400 up and is read as UTF-8. Any status outside 200–299 throws
 * with that text, and I/O errors throw with code 0.
 */
public class Uploader {
    private static final String CRLF = "\r\n";

    /** Uploads the file and gives the server's answer; a refused upload or a failed request throws. */
    public static String upload(String policy, String signature, String bucket, String filePath) throws UpYunException {
        String host = System.getProperty("upyun.host", "http://127.0.0.1");
        String boundary = "----upyun" + Long.toHexString(System.nanoTime());
        File file = new File(filePath);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(host + "/" + bucket).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = conn.getOutputStream();
                 InputStream in = new FileInputStream(file)) {
                field(out, boundary, "policy", policy);
                field(out, boundary, "signature", signature);
                out.write(("--" + boundary + CRLF
                        + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + CRLF
                        + "Content-Type: application/octet-stream" + CRLF + CRLF).getBytes(StandardCharsets.UTF_8));
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                out.write((CRLF + "--" + boundary + "--" + CRLF).getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            InputStream body = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            String answer = body == null ? "" : readAll(body);
            if (code / 100 != 2) {
                throw new UpYunException(code, answer);
            }
            return answer;
        } catch (IOException e) {
            throw new UpYunException(0, String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private static void field(OutputStream out, String boundary, String name, String value) throws IOException {
        out.write(("--" + boundary + CRLF + "Content-Disposition: form-data; name=\"" + name + "\"" + CRLF + CRLF
                + value + CRLF).getBytes(StandardCharsets.UTF_8));
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = i.read(buf)) > 0) {
                b.write(buf, 0, n);
            }
            return new String(b.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
