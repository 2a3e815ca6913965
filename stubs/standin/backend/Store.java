// Stand-in data for the backend stand-in (see BackendServer): the in-memory data set that the three API faces
// share, seeded at start from code (users, tokens, SMS codes, industries, brands/genres/scenes, DJs, songs with
// generated audio, programs, collect folders, follows, play logs, plans and spots, devices, products and unpaid
// orders, messages, ad slots, switches), with the rules the faces call (login, tokens, captchas, paging...).
package standin.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class Store {

    public static final long DAY = 24L * 3600 * 1000;
    /** A small solid PNG for every picture URL. */
    static final byte[] PNG = png();

    // ---------------------------------------------------------------- entities

    public static final class User {
        public String mid, mobile, email, password, uname, sname, picsrc = "", sex = "1", birthday = "19900101";   // yyyyMMdd, as the older API keeps it
        public String industry = "";           // industry id, "" = none chosen yet
        public long vipUntil;                   // ms, 0 = never VIP
        public long created = System.currentTimeMillis() - 100 * DAY;
        public String modifyUname = "1";        // "1" = the name may still be changed once
        public int energy = 120, score = 30, scoreMinutes = 95;
        public int remainingSeconds = 36000;    // older app: listening time left for a non-VIP
        public boolean editor;                  // older app: makes programs, edits the library, audits programs
        public String inviteCode;
        public final Set<String> follows = new LinkedHashSet<>();      // "brand:11", "dj:41", "genre:21", "scene:31"
        public final Set<String> subscribed = new LinkedHashSet<>();   // older app: collected program ids
        public final Set<String> offline = new LinkedHashSet<>();      // older app: collected programs kept offline (sync)
        public final Set<String> fancy = new LinkedHashSet<>();
        public final List<String> played = new CopyOnWriteArrayList<>(); // older app: played program ids, newest first

        public boolean isVip() {
            return vipUntil > System.currentTimeMillis();
        }
    }

    public static final class Token {
        public final String token, mid;   // mid "" = visitor
        public long expires;

        Token(String token, String mid, long expires) {
            this.token = token;
            this.mid = mid;
            this.expires = expires;
        }
    }

    public static final class Industry {
        public final String id, name, picsrc;

        Industry(String id, String name, String picsrc) {
            this.id = id;
            this.name = name;
            this.picsrc = picsrc;
        }
    }

    /** A brand, genre or scene channel; radioId groups them for the older app and the scene list. */
    public static final class Channel {
        public final String id, kind, name, picsrc, description, radioId;

        Channel(String id, String kind, String name, String description, String radioId, String picsrc) {
            this.id = id;
            this.kind = kind;
            this.name = name;
            this.description = description;
            this.radioId = radioId;
            this.picsrc = picsrc;
        }
    }

    public static final class Dj {
        public final String uid, uname, picsrc, description;

        Dj(String uid, String uname, String description, String picsrc) {
            this.uid = uid;
            this.uname = uname;
            this.description = description;
            this.picsrc = picsrc;
        }
    }

    public static final class Song {
        public final String tsid, name, artistId, artist, albumId, album;
        public final int seconds;
        public final byte[] wav;
        public int playNum;

        Song(String tsid, String name, String artistId, String artist, String albumId, String album, int seconds, int hz) {
            this.tsid = tsid;
            this.name = name;
            this.artistId = artistId;
            this.artist = artist;
            this.albumId = albumId;
            this.album = album;
            this.seconds = seconds;
            this.wav = wav(seconds, hz);
        }
    }

    public static final class Program {
        public String id, name, desc, picsrc, djUid, brandId, genreId, sceneId, industryId, ownerMid = "";
        public int vip, playNum, subscribeNum, status = 1;
        public String audit = "0";   // the older API's audit_status: "1" awaiting audit, "-1" refused, "0" neither
        public long created, modified;
        public final List<String> tsids = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> auditLogs = new CopyOnWriteArrayList<>();
    }

    public static final class Folder {
        public String id, mid, name;
        public long updated = System.currentTimeMillis();
        public final List<String> programIds = new CopyOnWriteArrayList<>();
    }

    public static final class Record {
        public final String mid, programId, tsid, source;
        public final long time;

        Record(String mid, String programId, String tsid, String source, long time) {
            this.mid = mid;
            this.programId = programId;
            this.tsid = tsid;
            this.source = source;
            this.time = time;
        }
    }

    public static final class Spot {
        public final String id, name, tsid;
        public final int everyMinutes;

        Spot(String id, String name, String tsid, int everyMinutes) {
            this.id = id;
            this.name = name;
            this.tsid = tsid;
            this.everyMinutes = everyMinutes;
        }
    }

    public static final class Plan {
        public String id, mid, name, begin = "09:00", end = "12:00", days = "1,2,3,4,5,6,7";
        public String interval = "09:00-12:00", repeat = "周一 周二 周三 周四 周五", folder = "", open = "1"; // older app's fields (its day names)
        public long created = System.currentTimeMillis(), updated = System.currentTimeMillis();
        public final List<String> programIds = new CopyOnWriteArrayList<>();
        public final List<Spot> spots = new CopyOnWriteArrayList<>();
    }

    public static final class Device {
        public String id, mid, serviceNo, mac;
        public long expired;            // s
        public long bound = System.currentTimeMillis() / 1000;
        public boolean linkMqtt = true;
        public final List<Map<String, Object>> knobs = new CopyOnWriteArrayList<>();
    }

    public static final class Product {
        public final String id, name, desc;
        public final int price;   // cents
        public final int days;

        Product(String id, String name, String desc, int price, int days) {
            this.id = id;
            this.name = name;
            this.desc = desc;
            this.price = price;
            this.days = days;
        }
    }

    /** An order; nothing here ever pays it (a test may set state). */
    public static final class Order {
        public String no, mid, productId, productName, payType = "", channel = "APP", address = "";
        public int amount;
        public long created = System.currentTimeMillis();
        public String state = "NOTPAY";   // WeChat-style; Alipay view: WAIT_BUYER_PAY
        public int quantity = 1;
        public String remarks = "";
    }

    public static final class Msg {
        public final String id, title, content, picsrc;
        public final long start;

        Msg(String id, String title, String content, String picsrc, long start) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.picsrc = picsrc;
            this.start = start;
        }
    }

    // ---------------------------------------------------------------- data

    public final String base;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Token> tokens = new LinkedHashMap<>();
    public final Map<String, String> sms = new LinkedHashMap<>();
    public final List<Industry> industries = new ArrayList<>();
    public final List<Channel> channels = new ArrayList<>();
    public final List<Dj> djs = new ArrayList<>();
    public final Map<String, Song> songs = new LinkedHashMap<>();
    public final List<Program> programs = new CopyOnWriteArrayList<>();
    public final List<Folder> folders = new CopyOnWriteArrayList<>();
    public final List<Record> records = new CopyOnWriteArrayList<>();
    public final List<Plan> plans = new CopyOnWriteArrayList<>();
    public final List<Device> devices = new CopyOnWriteArrayList<>();
    /** ms the server's clock (/_time) is ahead of this machine's; 0 unless a test moves it. */
    public volatile long clockOffset;
    /** Recharge cards' codes (printed as QR codes) and their days of VIP; none is sold here, a test may add one. */
    public final Map<String, Integer> rechargeCodes = new java.util.concurrent.ConcurrentHashMap<>();
    public final List<Product> products = new ArrayList<>();
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    public final List<Msg> messages = new ArrayList<>();
    public final Set<String> readMessages = Collections.synchronizedSet(new LinkedHashSet<String>()); // "mid:id"
    /** Everything posted to the log and feedback endpoints, newest last: {path, fields...}. */
    public final List<Map<String, String>> logs = new CopyOnWriteArrayList<>();
    public final Map<String, Map<String, Object>> addresses = new LinkedHashMap<>();
    public final Map<String, Object> switches = map("five_senses", 1, "keep-alive", 1, "hardwear_introduce", 1, "monitor_remote_control", 1);
    /** The app's newest release, for both apps' checks (Bugly's, other._check): its own 4.1.9 unless a test publishes a newer one. */
    public volatile Map<String, Object> appRelease = map("versionName", "4.1.9", "title", "Lava Radio 4.1.9", "newFeature", "");
    private final Random random = new Random();
    private int seq = 100;

    public Store(String base) {
        this.base = base;
        seed();
    }

    public String img(String name) {
        return base + "/img/" + name + ".png";
    }

    public String audioUrl(Song s) {
        return base + "/media/" + s.tsid + ".wav";
    }

    public synchronized String nextId() {
        return String.valueOf(++seq);
    }

    private void seed() {
        long now = System.currentTimeMillis();
        industries.add(new Industry("1", "咖啡馆", img("industry1")));
        industries.add(new Industry("2", "服装零售", img("industry2")));
        industries.add(new Industry("3", "餐厅", img("industry3")));
        industries.add(new Industry("4", "酒店", img("industry4")));

        String[] brands = {"Morning Brew", "Urban Style", "Quiet Dining", "Lobby Lounge"};
        for (int i = 0; i < brands.length; i++) {
            channels.add(new Channel(String.valueOf(11 + i), "brand", brands[i], "Brand channel " + brands[i], "1", img("brand" + (i + 1))));
        }
        String[] genres = {"Jazz", "Pop", "Classical"};
        for (int i = 0; i < genres.length; i++) {
            channels.add(new Channel(String.valueOf(21 + i), "genre", genres[i], genres[i] + " music", "2", img("genre" + (i + 1))));
        }
        String[] scenes = {"Breakfast", "Afternoon Tea", "Evening"};
        for (int i = 0; i < scenes.length; i++) {
            channels.add(new Channel(String.valueOf(31 + i), "scene", scenes[i], "Music for " + scenes[i], i < 2 ? "3" : "4", img("scene" + (i + 1))));
        }
        djs.add(new Dj("41", "DJ Amber", "Warm acoustic sets.", img("dj1")));
        djs.add(new Dj("42", "DJ Blue", "Cool jazz evenings.", img("dj2")));
        djs.add(new Dj("43", "DJ Coral", "Bright pop mornings.", img("dj3")));

        String[][] songDefs = {
                {"Sunrise", "a1", "Lina Park", "al1", "First Light"}, {"Open Doors", "a1", "Lina Park", "al1", "First Light"},
                {"Blue Hour", "a2", "Marco Jones", "al2", "Night Walk"}, {"Late Train", "a2", "Marco Jones", "al2", "Night Walk"},
                {"Paper Boats", "a3", "The Quiet Band", "al3", "Harbour"}, {"Harbour Lights", "a3", "The Quiet Band", "al3", "Harbour"},
                {"Green Tea", "a1", "Lina Park", "al4", "Afternoons"}, {"Slow Rain", "a2", "Marco Jones", "al4", "Afternoons"}};
        for (int i = 0; i < songDefs.length; i++) {
            String[] d = songDefs[i];
            Song s = new Song(String.format("T%04d", i + 1), d[0], d[1], d[2], d[3], d[4], 180, 330 + 40 * i);
            songs.put(s.tsid, s);
        }
        List<String> tsids = new ArrayList<>(songs.keySet());
        for (int n = 1; n <= 24; n++) {
            Program p = new Program();
            p.id = String.valueOf(200 + n);
            p.name = "Program " + n;
            p.desc = "Selected tracks, set " + n;
            p.picsrc = img("program" + n);
            p.djUid = String.valueOf(41 + (n - 1) % 3);
            p.brandId = String.valueOf(11 + (n - 1) % 4);
            p.genreId = String.valueOf(21 + (n - 1) % 3);
            p.sceneId = String.valueOf(31 + (n - 1) % 3);
            p.industryId = String.valueOf((n - 1) % 4 + 1);
            p.vip = n % 5 == 0 ? 1 : 0;
            p.playNum = 1000 - n * 7;
            p.subscribeNum = 50 - n;
            p.created = now - n * DAY;
            p.modified = p.created;
            for (int k = 0; k < 3; k++) p.tsids.add(tsids.get((n + k * 3) % tsids.size()));
            programs.add(p);
        }

        Program pending = new Program();   // a shop's own program, sent for audit (the older app's creator tools)
        pending.id = "225";
        pending.name = "New Shop Picks";
        pending.desc = "Our favourite tracks";
        pending.picsrc = img("program_user");
        pending.djUid = pending.brandId = pending.genreId = pending.sceneId = pending.industryId = "";
        pending.ownerMid = "1002";
        pending.status = 0;
        pending.audit = "1";
        pending.created = pending.modified = now - DAY;
        pending.tsids.addAll(tsids.subList(0, Math.min(10, tsids.size())));
        programs.add(pending);
        Program own = new Program();   // the editor's own published program (the older app's creator tools)
        own.id = "226";
        own.name = "Cafe Classics";
        own.desc = "Our morning tracks";
        own.picsrc = img("program_user");
        own.djUid = own.brandId = own.genreId = own.sceneId = own.industryId = "";
        own.ownerMid = "1001";
        own.created = own.modified = now - 2 * DAY;
        own.tsids.addAll(tsids.subList(0, 3));
        programs.add(own);
        String[] evening = {"Candlelight", "Night Market", "Last Orders", "Closing Time"};   // an album in no seeded program:
        for (String name : evening) {                                                        // enough songs for a program of 10
            int i = songs.size();
            Song s = new Song(String.format("T%04d", i + 1), name, "a4", "Nora Vale", "al5", "Evening Sets", 180, 330 + 40 * i);
            songs.put(s.tsid, s);
        }

        User u1 = user("1001", "13800000001", "owner1001@example.com", "pass1001", "cafe_owner", "Corner Cafe", "1");   // no VIP: only payment makes one
        u1.editor = true;
        u1.follows.add("brand:11");
        u1.follows.add("dj:41");
        u1.follows.add("scene:31");
        u1.subscribed.add("201");
        u1.subscribed.add("202");
        u1.fancy.add("21");
        User u2 = user("1002", "13800000002", "owner1002@example.com", "pass1002", "new_shop", "New Shop", "");
        u2.remainingSeconds = 18000;
        tokens.put("token-1001", new Token("token-1001", "1001", now + 30 * DAY));
        tokens.put("token-1002", new Token("token-1002", "1002", now + 30 * DAY));
        tokens.put("expired-1001", new Token("expired-1001", "1001", now - DAY));
        tokens.put("visitor-0", new Token("visitor-0", "", now + 30 * DAY));

        newFolder("1001", "Favourites", "201", "202");
        newFolder("1001", "Morning", "203");
        for (int i = 0; i < 6; i++) {
            Program p = programs.get(i);
            records.add(new Record("1001", p.id, p.tsids.get(0), "Brands", now - i * 3 * 3600 * 1000L));
        }
        Plan plan = new Plan();
        plan.id = "51";
        plan.mid = "1001";
        plan.name = "Opening hours";
        plan.begin = "09:00";
        plan.end = "12:00";
        plan.folder = "Favourites";
        plan.repeat = "周二 周四 周六";
        plan.programIds.add("201");
        plan.programIds.add("204");
        plan.spots.add(new Spot("61", "Welcome", "T0008", 30));
        plans.add(plan);

        Device d = new Device();
        d.id = "D0001";
        d.mid = "1001";
        d.serviceNo = "S0001";
        d.mac = "02:00:00:00:00:01";
        d.expired = now / 1000 + 365 * 24 * 3600;
        for (int k = 1; k <= 4; k++) {
            Channel c = channels.get(k - 1);
            d.knobs.add(map("id", String.valueOf(k), "ids", c.id, "name", c.name, "picsrc", c.picsrc, "sort_order", k, "type", "1"));
        }
        devices.add(d);
        Device spare = new Device();   // exists, bound to nobody: can be bound
        spare.id = "D0002";
        spare.mid = "";
        spare.serviceNo = "S0002";
        spare.mac = "02:00:00:00:00:02";
        spare.expired = now / 1000 + 30 * 24 * 3600;
        devices.add(spare);
        Device box = new Device();   // a box with the older app's 28-character code, bound to nobody
        box.id = "LS00000000000000000000000003";
        box.mid = "";
        box.serviceNo = "S0003";
        box.mac = "02:00:00:00:00:03";
        box.expired = now / 1000 + 30 * 24 * 3600;
        devices.add(box);

        products.add(new Product("vip30", "VIP 1 month", "30 days of every program", 3000, 30));
        products.add(new Product("vip90", "VIP 3 months", "90 days of every program", 8000, 90));
        products.add(new Product("vip365", "VIP 1 year", "365 days of every program", 28800, 365));

        for (int i = 1; i <= 5; i++) {
            messages.add(new Msg("m" + i, "Notice " + i, "Message number " + i + " for shops.", img("msg" + i), now - i * DAY));
        }
        readMessages.add("1001:m3");
        readMessages.add("1001:m4");
        readMessages.add("1001:m5");
        addresses.put("1001", map("name", "Ann Lee", "phone", "13800000001", "province", "Zhejiang", "city", "Hangzhou", "area", "Xihu", "address", "1 Lake Road"));
    }

    private User user(String mid, String mobile, String email, String pwd, String uname, String sname, String industry) {
        User u = new User();
        u.mid = mid;
        u.mobile = mobile;
        u.email = email;
        u.password = pwd;
        u.uname = uname;
        u.sname = sname;
        u.industry = industry;
        u.picsrc = img("user" + mid);
        u.inviteCode = "INV" + mid;
        users.put(mid, u);
        return u;
    }

    Folder newFolder(String mid, String name, String... pids) {
        Folder f = new Folder();
        f.id = nextId();
        f.mid = mid;
        f.name = name;
        Collections.addAll(f.programIds, pids);
        folders.add(f);
        return f;
    }

    // ---------------------------------------------------------------- users, tokens, SMS

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    public synchronized User userByAccount(String account) {
        for (User u : users.values()) {
            if (u.mobile.equals(account) || u.uname.equals(account) || u.email.equalsIgnoreCase(account)) return u;
        }
        return null;
    }

    public synchronized User newUser(String mobile, String uname, String password) {
        User u = user(nextId(), mobile, "", password == null ? "" : password, uname, uname, "");
        u.remainingSeconds = 36000;
        return u;
    }

    /** Issues a token for the user (or a visitor when u is null), valid for 30 days. */
    public synchronized String issueToken(User u) {
        String t = (u == null ? "visitor-" : "tok-") + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        tokens.put(t, new Token(t, u == null ? "" : u.mid, System.currentTimeMillis() + 30 * DAY));
        return t;
    }

    public synchronized Token token(String t) {
        return t == null ? null : tokens.get(t);
    }

    /** Lets a test expire a token. */
    public synchronized void expire(String token) {
        Token t = tokens.get(token);
        if (t != null) t.expires = System.currentTimeMillis() - 1;
    }

    /** "Sends" a six-digit SMS code to the mobile and records it. */
    public synchronized String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, code);
        return code;
    }

    public synchronized String smsCode(String mobile) {
        return sms.get(mobile);
    }

    /** True when the code is the last one sent to that mobile; a code works once. */
    public synchronized boolean useSms(String mobile, String code, boolean consume) {
        String c = sms.get(mobile);
        boolean ok = c != null && c.equals(code);
        if (ok && consume) sms.remove(mobile);
        return ok;
    }

    // ---------------------------------------------------------------- content look-ups

    public Channel channel(String id) {
        for (Channel c : channels) if (c.id.equals(id)) return c;
        return null;
    }

    public List<Channel> channels(String kind) {
        List<Channel> l = new ArrayList<>();
        for (Channel c : channels) if (kind == null || c.kind.equals(kind)) l.add(c);
        return l;
    }

    public Dj dj(String uid) {
        for (Dj d : djs) if (d.uid.equals(uid)) return d;
        return null;
    }

    public Industry industry(String id) {
        for (Industry i : industries) if (i.id.equals(id)) return i;
        return null;
    }

    public Program program(String id) {
        for (Program p : programs) if (p.id.equals(id)) return p;
        return null;
    }

    /** Published programs of a channel (any kind) / DJ / industry; all when key is null. */
    public List<Program> programsOf(String key, String id) {
        List<Program> l = new ArrayList<>();
        for (Program p : programs) {
            if (!p.ownerMid.isEmpty()) continue;
            String v = key == null ? null : "dj".equals(key) ? p.djUid : "industry".equals(key) ? p.industryId
                    : "brand".equals(key) ? p.brandId : "genre".equals(key) ? p.genreId : "scene".equals(key) ? p.sceneId : null;
            if (key == null || id.equals(v)) l.add(p);
        }
        return l;
    }

    public List<Program> programsOfChannel(String channelId) {
        Channel c = channel(channelId);
        return c == null ? new ArrayList<Program>() : programsOf(c.kind, channelId);
    }

    public List<Folder> folders(String mid) {
        List<Folder> l = new ArrayList<>();
        for (Folder f : folders) if (f.mid.equals(mid)) l.add(f);
        return l;
    }

    public Folder folder(String mid, String id) {
        for (Folder f : folders) if (f.mid.equals(mid) && f.id.equals(id)) return f;
        return null;
    }

    public List<Plan> plans(String mid) {
        List<Plan> l = new ArrayList<>();
        for (Plan p : plans) if (p.mid.equals(mid)) l.add(p);
        return l;
    }

    public Plan plan(String mid, String id) {
        for (Plan p : plans) if (p.mid.equals(mid) && p.id.equals(id)) return p;
        return null;
    }

    public Device device(String id) {
        for (Device d : devices) if (d.id.equals(id)) return d;
        return null;
    }

    public List<Device> devices(String mid) {
        List<Device> l = new ArrayList<>();
        for (Device d : devices) if (d.mid.equals(mid)) l.add(d);
        return l;
    }

    public Product product(String id) {
        for (Product p : products) if (p.id.equals(id)) return p;
        return null;
    }

    public Order order(String no) {
        for (Order o : orders) if (o.no.equals(no)) return o;
        return null;
    }

    public Order newOrder(String mid, Product p, String payType) {
        Order o = new Order();
        o.no = "NO" + System.currentTimeMillis() + nextId();
        o.mid = mid;
        o.productId = p.id;
        o.productName = p.name;
        o.amount = p.price;
        o.payType = payType;
        orders.add(o);
        return o;
    }

    public byte[] audio(String tsid) {
        Song s = songs.get(tsid);
        return s == null ? null : s.wav;
    }

    public void log(String path, Map<String, String> fields) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("path", path);
        m.putAll(fields);
        logs.add(m);
    }

    // ---------------------------------------------------------------- helpers

    /** A map from key, value pairs, in order. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    public static String date(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    /** 16-bit mono PCM WAV, 2 kHz: a soft sine tone of the given length. */
    static byte[] wav(int seconds, int hz) {
        int rate = 2000, n = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(n * 2);
        for (int i = 0; i < n; i++) b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 3000));
        return b.array();
    }

    private static byte[] png() {
        try {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) img.setRGB(x, y, 0x5B7DB1);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", o);
            return o.toByteArray();
        } catch (Exception | LinkageError e) {
            return new byte[0];
        }
    }
}
