// Stand-in for the app's backend servers (not reachable from here): one small HTTP server on 127.0.0.1
// with three faces over one in-memory data set (Store):
//   /          the current API (Retrofit, ApiConfig.HOST):  {"ok":1,"data":...} / {"ok":0,"errcode":"..","msg":".."}
//   /old       the older API of net.LanbeliaNetLib (host www.service-host.example): {"err":"hapn.ok","data":...};
//              also the portal's avatar upload (host www.portal.example, setting "portal.host")
//   /dl        the download/play-log host of torvofen.download.DownloadHelper (www.music-service.example)
// plus /media/<tsid>.wav (tiny generated audio), /img/<anything> (a small PNG), /upyun/<bucket> (UpYun form
// upload), /bugly/upgrade?version= (the current app's newest release if newer, for the Bugly upgrade stand-in)
// and /debug/sms?mobile= (the last SMS code "sent"). Start it with BackendServer.start(port) (0 = any
// free port) or its main(); stop() ends it.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {

    /** Gson that keeps nulls out and writes maps in insertion order. */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static volatile BackendServer running;

    public final Store store;
    private final HttpServer http;
    private final String baseUrl;
    private final CurrentApi current;
    private final LegacyApi legacy;
    private final DownloadApi download;
    /** Uploaded files by path ("/upyun/lavaimg/123/456/x.jpg", "/upload/img/3.png"). */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new Store(baseUrl);
        current = new CurrentApi(this);
        legacy = new LegacyApi(this);
        download = new DownloadApi(this, legacy);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port); the last one started is also {@link #get()}. */
    public static synchronized BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        running = s;
        return s;
    }

    /** The server last started (null before). */
    public static BackendServer get() {
        return running;
    }

    public void stop() {
        http.stop(0);
        if (running == this) running = null;
    }

    /** Base URL of the current API (what ApiConfig.HOST / the "NetWrokHost" preference takes), e.g. http://127.0.0.1:41234 */
    public String baseUrl() {
        return baseUrl;
    }

    /** Host of the older API: LanbeliaNetLib builds host + "/api/<method>", "/api/call", "/user/saveregister". */
    public String legacyHost() {
        return baseUrl + "/old";
    }

    /** Host of DownloadHelper: it appends "/api/user.listSubscriptionStatus" etc. */
    public String downloadHost() {
        return baseUrl + "/dl";
    }

    /** Host for the UpYun stand-in (system property "upyun.host"). */
    public String upyunHost() {
        return baseUrl + "/upyun";
    }

    /** Host for the upgrade service's stand-in, com.tencent.bugly.beta.Beta (system property "bugly.host"). */
    public String buglyHost() {
        return baseUrl + "/bugly";
    }

    /**
     * Each audio URL it serves with its length in ms: Robolectric's MediaPlayer plays only what is registered
     * (ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new MediaInfo(ms, 0))).
     */
    public Map<String, Integer> mediaDurationsMs() {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (Store.Song x : store.songs.values()) m.put(store.audioUrl(x), x.seconds * 1000);
        return m;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last SMS code sent to this mobile on the last server started (null if none). */
    public static String lastSmsCode(String mobile) {
        BackendServer s = running;
        return s == null ? null : s.store.smsCode(mobile);
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in: " + s.baseUrl() + "  (older API " + s.legacyHost()
                + ", download host " + s.downloadHost() + ", upyun " + s.upyunHost() + ")");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = Req.read(ex);
            String p = r.path;
            if (p.startsWith("/media/")) {
                byte[] wav = store.audio(p.substring(7).replace(".wav", ""));
                if (wav == null) send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                else sendRange(ex, wav, "audio/wav");
            } else if (p.startsWith("/img/")) {
                byte[] up = uploads.get(p);
                send(ex, 200, "image/png", up != null ? up : Store.PNG);
            } else if (p.startsWith("/upyun/")) {
                if ("POST".equals(r.method)) sendJson(ex, upyun(r));
                else {
                    byte[] b = uploads.get(p);
                    send(ex, b == null ? 404 : 200, "application/octet-stream", b == null ? new byte[0] : b);
                }
            } else if (p.equals("/bugly/upgrade")) {
                Map<String, Object> release = store.appRelease;
                boolean newer = LegacyApi.cmpVersion(String.valueOf(release.get("versionName")), r.get("version")) > 0;
                sendJson(ex, GSON.toJson(newer ? release : Store.map()));
            } else if (p.equals("/debug/sms")) {
                String code = store.smsCode(r.get("mobile"));
                sendJson(ex, GSON.toJson(Store.map("mobile", r.get("mobile"), "code", code)));
            } else if (p.startsWith("/old/")) {
                sendJson(ex, legacy.handle(p.substring(4), r));
            } else if (p.startsWith("/dl/")) {
                sendJson(ex, download.handle(p.substring(3), r));
            } else {
                sendJson(ex, current.handle(p, r));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** UpYun form upload: stores the "file" part under the policy's save-key (or its file name). */
    private String upyun(Req r) {
        String bucket = r.path.substring("/upyun/".length());
        String key = null;
        try {
            String policy = new String(java.util.Base64.getDecoder().decode(r.get("policy")), StandardCharsets.UTF_8);
            Object k = GSON.fromJson(policy, Map.class).get("save-key");
            if (k != null) key = k.toString();
        } catch (RuntimeException ignored) {
            // a policy that is not Base64 JSON: keep the file name
        }
        Part f = r.files.get("file");
        if (f == null) return GSON.toJson(Store.map("code", 400, "message", "no file"));
        if (key == null || key.isEmpty()) key = "/" + f.filename;
        String path = "/upyun/" + bucket + (key.startsWith("/") ? key : "/" + key);
        uploads.put(path, f.bytes);
        return GSON.toJson(Store.map("code", 200, "message", "ok", "url", key, "time", System.currentTimeMillis() / 1000));
    }

    /** Stores bytes as an uploaded image and gives its URL. */
    String storeImage(byte[] bytes, String ext) {
        String path = "/img/upload/" + uploads.size() + "_" + System.nanoTime() + "." + ext;
        uploads.put(path, bytes);
        return baseUrl + path;
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream o = ex.getResponseBody()) {
                o.write(body);
            }
        }
    }

    /** Serves a file, honouring "Range: bytes=a-b" (DownloadHelper resumes with one). */
    private static void sendRange(HttpExchange ex, byte[] data, String type) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=")) {
            String[] ab = range.substring(6).split("-", -1);
            int a = ab[0].isEmpty() ? 0 : Integer.parseInt(ab[0].trim());
            long bl = ab.length > 1 && !ab[1].trim().isEmpty() ? Long.parseLong(ab[1].trim()) : data.length - 1;
            int b = (int) Math.min(bl, data.length - 1);
            if (a >= data.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + a + "-" + b + "/" + data.length);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(206, b - a + 1);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(data, a, b - a + 1);
            }
            return;
        }
        send(ex, 200, type, data);
    }

    // ------------------------------------------------------------------ request

    /** One uploaded part of a multipart body. */
    static final class Part {
        final String filename;
        final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** A parsed request: query, url-encoded form and multipart fields in one map, headers, files. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Part> files = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();

        String get(String k) {
            String v = params.get(k);
            return v == null ? "" : v;
        }

        /** First non-empty value of the given names ("" if none). */
        String any(String... keys) {
            for (String k : keys) {
                String v = params.get(k);
                if (v != null && !v.isEmpty()) return v;
            }
            return "";
        }

        int num(int def, String... keys) {
            String v = any(keys);
            try {
                return v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String header(String k) {
            String v = headers.get(k.toLowerCase());
            return v == null ? "" : v;
        }

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath().replaceAll("//+", "/");
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = r.header("content-type");
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type, r);
            } else if (body.length > 0) {
                String enc = r.header("content-encoding");
                if (enc.contains("gzip")) body = readAll(new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(body)));
                if (type.contains("json")) {
                    Map<?, ?> m = GSON.fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
                    if (m != null) for (Map.Entry<?, ?> e : m.entrySet()) {
                        Object v = e.getValue();
                        r.params.put(String.valueOf(e.getKey()), v instanceof String ? (String) v : GSON.toJson(v));
                    }
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), r.params);
                }
            }
            return r;
        }

        private static void parseForm(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = dec(i < 0 ? kv : kv.substring(0, i));
                into.put(k, i < 0 ? "" : dec(kv.substring(i + 1)));
            }
        }

        private static String dec(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private static void parseMultipart(byte[] body, String type, Req r) {
            int bi = type.indexOf("boundary=");
            if (bi < 0) return;
            String boundary = type.substring(bi + 9).replace("\"", "").split(";")[0].trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attr(head, "name");
                String filename = attr(head, "filename");
                if (name != null) {
                    if (filename != null) r.files.put(name, new Part(filename, content));
                    else r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attr(String head, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
            return b.toByteArray();
        }
    }

    /** A refused call: face-specific code and message. */
    static final class Fail extends RuntimeException {
        final String code;
        final int ok;

        Fail(String code, String msg) {
            this(0, code, msg);
        }

        Fail(int ok, String code, String msg) {
            super(msg);
            this.ok = ok;
            this.code = code;
        }
    }

    /** A page of a list: items [from, from+size). */
    static <T> List<T> page(List<T> all, int from, int size) {
        if (from < 0 || size <= 0 || from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
