// Stand-in for the older backend API that net.LanbeliaNetLib calls (host www.service-host.example): form POSTs to
// <host>/api/<method> (plus /api/call with js_methods, /user/saveregister, /api/user.addRecordWeb.json); the answer
// is {"err":"hapn.ok","data":...} or {"err":"<code>","data":{}} with the codes the screens test ("hapn.u_login" =
// no or unknown luid, "user.u_logfail", "user.u_repeat", "user_notexist", "email_exist", "device_noexist",
// "hapn.code_err"...). The "luid" field is the session token (the same tokens as the current API). Served by
// BackendServer under /old.
package standin.backend;

import standin.backend.BackendServer.Fail;
import standin.backend.BackendServer.Req;
import standin.backend.Store.Channel;
import standin.backend.Store.Dj;
import standin.backend.Store.Order;
import standin.backend.Store.Plan;
import standin.backend.Store.Product;
import standin.backend.Store.Program;
import standin.backend.Store.Song;
import standin.backend.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.backend.Store.map;

class LegacyApi {

    interface H {
        Object call(Req r);
    }

    private final Store s;
    private final BackendServer server;
    private final Map<String, H> routes = new HashMap<>();
    private final Set<String> usedInviteCodes = new LinkedHashSet<>();
    private final Map<String, List<Map<String, Object>>> photos = new HashMap<>();   // palbum_id -> photos

    LegacyApi(BackendServer server) {
        this.s = server.store;
        this.server = server;
        account();
        programs();
        catalogue();
        devicesPlansOrders();
    }

    private void on(String method, H h) {
        routes.put(method, h);
    }

    /** path: "/api/<method>", "/api/call" or "/user/saveregister". */
    String handle(String path, Req r) {
        String m = path.startsWith("/api/") ? path.substring(5) : path.substring(1).replace('/', '.');
        H h = routes.get(m);
        try {
            if (h == null) throw new Fail("hapn.u_notfound", "no such method: " + m);
            return BackendServer.GSON.toJson(map("err", "hapn.ok", "data", h.call(r)));
        } catch (Fail f) {
            return BackendServer.GSON.toJson(map("err", f.code, "data", map()));
        }
    }

    // ---------------------------------------------------------------- helpers and views

    private User user(Req r) {
        Store.Token t = s.token(r.get("luid"));
        if (t == null || t.mid.isEmpty() || t.expires < System.currentTimeMillis()) throw new Fail("hapn.u_login", "login");
        return s.users.get(t.mid);
    }

    private User opt(Req r) {
        try {
            return user(r);
        } catch (Fail f) {
            return null;
        }
    }

    private static Fail err(String code) {
        return new Fail(code, code);
    }

    static int pn(Req r) {
        return Math.max(0, r.num(0, "_pn", "pn"));
    }

    static int sz(Req r) {
        return Math.max(1, r.num(20, "_sz", "sz"));
    }

    /** {total, size, lists} of the page _pn (0-based) of _sz items. */
    private static Map<String, Object> paged(Req r, List<?> all) {
        List<?> l = BackendServer.page(all, pn(r) * sz(r), sz(r));
        return map("total", all.size(), "size", l.size(), "lists", l);
    }

    Map<String, Object> user(User u) {
        if (u == null) return map();
        String pri = u.editor ? "1" : "0";
        return map("uid", u.mid, "uname", u.uname, "email", u.email, "sex", u.sex, "pic_url", u.picsrc,
                "create_time", u.created / 1000 + "", "create_ip", "127.0.0.1", "last_log_time", System.currentTimeMillis() / 1000 + "",
                "last_log_ip", "127.0.0.1", "user_type", "1", "status", "1", "unote", "", "refer_code", u.inviteCode,
                "isVip", u.isVip() ? 1 : 0, "vip_expires", u.vipUntil / 1000, "pri_login", "1", "pri_create_program", pri,
                "pri_item_view", pri, "pri_item_edit", pri, "pri_audit_program", pri, "pri_user_page", "1", "pri_timer", "1");
    }

    Map<String, Object> dj(Dj d) {
        return map("uid", d.uid, "uname", d.uname, "user_type", "2", "pic_url", d.picsrc, "email", "", "sex", "1");
    }

    Map<String, Object> channel(Channel c) {
        String radio = c.radioId.equals("1") ? "品牌电台" : c.radioId.equals("2") ? "风格电台" : c.radioId.equals("3") ? "白天电台" : "夜晚电台";
        return map("channel_id", c.id, "radio_id", c.radioId, "radio_name", radio, "channel_name", c.name, "recommend", "1",
                "pub_time", "2020-01-01", "status", "1", "pic_url", c.picsrc, "program_num", String.valueOf(s.programsOfChannel(c.id).size()));
    }

    Map<String, Object> program(Program p, User viewer) {
        List<Map<String, Object>> chs = new ArrayList<>();
        for (String id : Arrays.asList(p.brandId, p.genreId, p.sceneId)) if (s.channel(id) != null) chs.add(channel(s.channel(id)));
        Dj d = s.dj(p.djUid);
        User owner = s.users.get(p.ownerMid);
        return map("program_id", p.id, "program_name", p.name, "program_desc", p.desc, "create_time", p.created / 1000 + "",
                "modify_time", p.modified / 1000 + "", "subscribe_num", p.subscribeNum, "song_num", p.tsids.size(), "play_num", p.playNum,
                "tags", s.channel(p.genreId) == null ? "" : s.channel(p.genreId).name, "recommend", 1, "lavadj", owner == null ? 1 : 0,
                "pub_time", p.created / 1000 + "", "status", p.status, "pic_url", p.picsrc, "ref_link", "", "uid", owner == null ? p.djUid : owner.mid,
                "fav", viewer != null && viewer.subscribed.contains(p.id) ? 1 : 0, "vip_level", p.vip, "audit_status", p.audit,
                "channels", chs, "user", owner != null ? user(owner) : d != null ? dj(d) : map(), "cover", map("pics", Arrays.asList(p.picsrc)));
    }

    List<Map<String, Object>> programs(List<Program> l, User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Program p : l) out.add(program(p, viewer));
        return out;
    }

    Map<String, Object> song(Song x) {
        return map("song_id", x.tsid, "jujing_id", x.tsid, "song_name", x.name, "artist_id", x.artistId, "salbum_id", x.albumId,
                "salbums_name", x.album, "artists_name", x.artist, "play_num", x.playNum, "duration", x.seconds,
                "filesize", (x.wav.length + 1023) / 1024, "status", 0, "_type", 0, "pic_url", s.img("album" + x.albumId), "fav", 0,
                "audio_url", s.audioUrl(x));
    }

    private List<Map<String, Object>> songs(List<Song> l) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Song x : l) out.add(song(x));
        return out;
    }

    /** data of ProgramDetailBean: the program's fields plus songs{total,size,lists}. */
    Map<String, Object> detail(Program p, User viewer) {
        Map<String, Object> m = program(p, viewer);
        List<Song> l = new ArrayList<>();
        for (String t : p.tsids) l.add(s.songs.get(t));
        m.put("songs", map("total", l.size(), "size", l.size(), "lists", songs(l)));
        return m;
    }

    /** A program to play, in the form of the play.* methods (PlayProgramBean): {"program":{..},"songs":[..]}. */
    Map<String, Object> played(Program p, User viewer) {
        List<Song> l = new ArrayList<>();
        for (String t : p.tsids) l.add(s.songs.get(t));
        return map("program", program(p, viewer), "songs", songs(l));
    }

    private Program programArg(Req r) {
        Program p = s.program(r.any("program_id", "pid"));
        if (p == null) throw err("hapn.u_objectnotfound");
        return p;
    }

    /** A program of the list a (non-VIP) listener may play: the first free one for a non-VIP. */
    private Program pick(List<Program> l, User u) {
        for (Program p : l) if (p.vip == 0 || (u != null && u.isVip())) return p;
        throw err("hapn.u_objectnotfound");
    }

    private List<Program> owned(String mid) {
        List<Program> l = new ArrayList<>();
        for (Program p : s.programs) if (p.ownerMid.equals(mid) || (s.users.get(p.ownerMid) == null && p.djUid.equals(mid))) l.add(p);
        return l;
    }

    private List<Program> collected(User u) {
        List<Program> l = new ArrayList<>();
        for (String id : u.subscribed) if (s.program(id) != null) l.add(s.program(id));
        return l;
    }

    /** The user type, as the sign-in screens read it: 0 a trial listener (never paid), 1 a paying (VIP) user, 2 one whose paid VIP ran out. */
    private static int utype(User u) {
        return u.isVip() ? 1 : u.vipUntil > 0 ? 2 : 0;
    }

    private Map<String, Object> login(User u) {
        return map("luid", s.issueToken(u), "utype", utype(u), "remaining_time", String.valueOf(u.isVip() ? 0 : u.remainingSeconds), "user", user(u));
    }

    static int cmpVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String v) {
        try {
            return Integer.parseInt(v.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- account

    private void account() {
        on("user._login", r -> {
            User u = s.userByAccount(r.get("email"));
            if (u == null || u.password.isEmpty() || !u.password.equals(r.get("passwd"))) throw err("user.u_logfail");
            return login(u);
        });
        on("user.saveregister", r -> {
            String email = r.get("email").trim();
            if (!email.contains("@") || r.get("passwd").length() < 6) throw err("hapn.fatal");
            if (s.userByAccount(email) != null) throw err("user.u_repeat");
            User u = s.newUser("", email.substring(0, email.indexOf('@')), r.get("passwd"));
            u.email = email;
            return s.issueToken(u);
        });
        on("user._reset_password", r -> {
            User u = s.userByAccount(r.get("email"));
            if (u == null || u.email.isEmpty()) throw err("user_notexist");
            return "true";
        });
        on("user.getUserInfo", r -> {
            User u = s.users.get(r.any("uid"));
            if (u == null) u = user(r);
            List<Map<String, Object>> third = new ArrayList<>();
            for (String f : u.follows) if (f.startsWith("third:")) third.add(map("third_type", f.split(":")[1], "nickname", u.uname));
            return map("uname", u.uname, "email", u.email, "sex", u.sex, "birthday", u.birthday, "purl", u.picsrc, "third", third);
        });
        on("user.getDetail", r -> {
            User u = s.users.get(r.get("uid"));
            if (u == null && s.dj(r.get("uid")) != null) return dj(s.dj(r.get("uid")));   // a program's DJ is a user too
            if (u == null) throw err("user_notexist");
            return user(u);
        });
        on("user.updateUserInfo", r -> {
            User u = user(r);
            if (!r.get("uname").trim().isEmpty()) u.uname = r.get("uname").trim();
            if (!r.get("birthday").isEmpty()) u.birthday = r.get("birthday");
            if (!r.get("sex").isEmpty()) u.sex = r.get("sex");
            return "true";
        });
        // the portal's avatar upload (a multipart form: luid, device, uid, myfile); the picture becomes the user's
        on("user._userPortrait", r -> {
            User u = user(r);
            BackendServer.Part f = r.files.get("myfile");
            if (!r.get("uid").equals(u.mid)) throw err("hapn.u_objectnotfound");
            if (f == null || f.bytes.length == 0) throw err("hapn.fatal");
            u.picsrc = server.storeImage(f.bytes, "jpg");
            return map("purl", u.picsrc);
        });
        on("user._updatePwd", r -> {
            User u = user(r);
            if (!u.password.equals(r.get("olPasswd"))) return "user.u_errpasswd";
            if (r.get("nwPasswd").length() < 6) throw err("hapn.fatal");
            u.password = r.get("nwPasswd");
            return "true";
        });
        on("user._verifyPwd", r -> user(r).password.equals(r.get("passwd")) ? "true" : "user.u_errpasswd");
        on("user._updateEmail", r -> {
            User u = user(r);
            User other = s.userByAccount(r.get("email"));
            if (other != null && other != u) return "u_exist";   // taken: the screen reads the answer's state
            u.email = r.get("email");
            return "true";
        });
        on("user._referCode", r -> {
            User u = user(r);
            String code = r.get("code");
            User owner = null;
            for (User x : s.users.values()) if (code.equalsIgnoreCase(x.inviteCode)) owner = x;
            if (owner == null) throw err("user.u_fakecode");
            if (owner == u) throw err("user.u_bindedcode");
            if (!usedInviteCodes.add(u.mid + ":refer")) throw err("user.u_usedcode");
            u.remainingSeconds += 3600;
            return "true";
        });
        on("user.getInviteCode", r -> {
            User u = user(r);
            return map("code", u.inviteCode, "url", s.base + "/old/invite/" + u.inviteCode);
        });
        on("user.applyInviteCode", r -> {
            User u = user(r);
            User owner = null;
            for (User x : s.users.values()) if (r.get("code").equalsIgnoreCase(x.inviteCode)) owner = x;
            if (owner == null) throw err("hapn.code_err");
            if (owner == u) throw err("hapn.user_invite_err");
            if (!usedInviteCodes.add(u.mid + ":" + owner.inviteCode)) throw err("hapn.code_already_used");
            u.remainingSeconds += 5 * 3600;
            return map("uname", owner.uname, "remaining_time", u.remainingSeconds);
        });
        on("user.getUseRechargeCode", r -> {
            User u = user(r);
            Integer days = s.rechargeCodes.remove(r.get("chcode"));
            if (days == null) throw err("hapn.code_err");
            u.vipUntil = Math.max(u.vipUntil, System.currentTimeMillis()) + days * Store.DAY;
            return map("uname", u.uname, "days", String.valueOf(days), "msgcode", r.get("chcode"), "vip_expires", u.vipUntil / 1000);
        });
        on("user.getRemainingTime", r -> {
            User u = user(r);
            return map("utype", String.valueOf(utype(u)), "remaining_time", u.isVip() ? 0 : u.remainingSeconds);
        });
        // third-party accounts: sign-in services are not rebuilt; a third id is kept on the user as "third:<type>:<id>"
        on("user.listThirdAccounts", r -> {
            User u = user(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (String f : u.follows) {
                if (!f.startsWith("third:")) continue;
                String[] p = f.split(":", 3);
                l.add(map("uid", u.mid, "third_id", p[2], "third_type", p[1], "expires", "0", "access_token", "", "nickname", u.uname,
                        "photo", u.picsrc, "status", "1"));
            }
            return l;
        });
        H unbind = r -> {
            User u = user(r);
            u.follows.removeIf(f -> f.startsWith("third:" + r.get("third_type") + ":"));
            return "true";
        };
        on("user._unbindAccount", unbind);
        on("user._bunbindThird", unbind);
        H bind = r -> {
            User u = user(r);
            if (r.get("third_id").isEmpty()) throw err("hapn.fatal");
            if (thirdUser(r) != null) return "u_exist";
            u.follows.add("third:" + r.get("third_type") + ":" + r.get("third_id"));
            return "true";
        };
        on("user._bindThirdx", bind);
        on("user._bindThird", bind);
        on("user._verifyThird", r -> thirdUser(r) == null ? "true" : "false");
        H thirdLogin = r -> {
            if (r.get("third_id").isEmpty()) throw err("hapn.fatal");
            User u = thirdUser(r);
            if (u == null) {   // a new account: bound to the signed-in user (luid), else its own new user, a trial listener
                u = opt(r);
                if (u == null) {
                    u = s.newUser("", r.any("nickname", "name", "third_id"), "");
                    if (!r.get("photo").isEmpty()) u.picsrc = r.get("photo");
                }
                u.follows.add("third:" + r.get("third_type") + ":" + r.get("third_id"));
            }
            return login(u);
        };
        on("user._loginThird", thirdLogin);
        on("user._bloginThirdx", thirdLogin);
        on("user._bindThirdEmail", r -> {
            User u = user(r);
            User other = s.userByAccount(r.get("email"));
            if (other != null && other != u) throw err("email_exist");
            u.email = r.get("email");
            if (!r.get("passwd").isEmpty()) u.password = r.get("passwd");
            return "true";
        });
        on("user._loginThirdx", r -> {
            if (s.userByAccount(r.get("email")) != null) throw err("user.u_repeat");
            User u = s.newUser("", r.any("nickname", "name", "email"), r.get("passwd"));
            u.email = r.get("email");
            u.follows.add("third:" + r.get("third_type") + ":" + r.get("third_id"));
            return s.issueToken(u);
        });
        on("other._check", r -> {
            String newest = String.valueOf(s.appRelease.get("versionName"));
            boolean older = cmpVersion(r.get("v"), newest) < 0;
            return map("version", map("update", older ? "need" : "no", "newv", newest, "url", s.base + "/old/app.apk", "info", s.appRelease.get("newFeature")));
        });
        on("other._advise", r -> {
            if (r.get("content").trim().isEmpty()) throw err("hapn.fatal");
            s.log("other._advise", r.params);
            return "";
        });
        on("other._addAppDownLog", r -> {
            s.log("other._addAppDownLog", r.params);
            return "";
        });
        on("user._AdvertisementStatistics", r -> {
            s.log("user._AdvertisementStatistics", r.params);
            return "";
        });
        on("other.friendApps", r -> Arrays.asList(
                map("name", "Shop Notes", "icon", s.img("app1"), "desc", "Notes for shop owners.", "android", s.base + "/old/app1.apk"),
                map("name", "Queue Call", "icon", s.img("app2"), "desc", "Call the next customer.", "android", s.base + "/old/app2.apk")));
        on("play.getadve", r -> map("url", "https://www.sample-fm.example/lavac/sharePageC?app=lavac&program_id=203", "pic_url", s.img("welcome_ad"), "path", "url"));   // a program's share page
        on("play.getAdPlan", r -> {
            User u = opt(r);
            List<Map<String, Object>> ads = new ArrayList<>();
            if (u == null || !u.isVip()) ads.add(map("ad", s.audioUrl(s.songs.get("T0008")), "img", s.img("audio_ad"), "link", s.base + "/img/landing1.png"));
            return map("per_count", 3, "ads", ads);
        });
        // photo albums
        on("photo.listUserPAlbums", r -> {
            User u = s.users.get(r.get("uid"));
            Dj d = s.dj(r.get("uid"));   // a DJ is a user too
            if (u == null && d == null) throw err("user_notexist");
            List<Map<String, Object>> l = new ArrayList<>();
            String id = "pa" + r.get("uid");
            l.add(map("palbum_id", id, "palbum_desc", u != null ? "Shop photos" : "Photos of the DJ", "palbum_name", u != null ? "My shop" : d.uname,
                    "uid", r.get("uid"), "pic_num", String.valueOf(photos(id).size()), "palbum_setting", "0", "status", "1",
                    "pic_url", u != null ? u.picsrc : d.picsrc, "user", u != null ? user(u) : dj(d), "uname", u != null ? u.uname : d.uname, "s", 0));
            return paged(r, l);
        });
        on("photo.listPAlbumPhotos", r -> paged(r, photos(r.get("palbum_id"))));
        on("photo._addPAlbumPhoto", r -> {
            User u = user(r);
            if (!r.get("palbum_id").equals("pa" + u.mid)) throw err("hapn.u_objectnotfound");
            photos(r.get("palbum_id")).add(map("palbum_id", r.get("palbum_id"), "photo_id", r.get("photo_id"), "photo_name", r.get("photo_name"),
                    "uid", u.mid, "status", "1", "photo_url", s.base + "/img/photo" + r.get("photo_id") + ".png"));
            return "";
        });
        on("photo._editPAlbum", r -> {
            if (!r.get("palbum_id").equals("pa" + user(r).mid)) throw err("hapn.u_objectnotfound");
            return "";
        });
    }

    private User thirdUser(Req r) {
        String key = "third:" + r.get("third_type") + ":" + r.get("third_id");
        for (User x : s.users.values()) if (x.follows.contains(key)) return x;
        return null;
    }

    private List<Map<String, Object>> photos(String album) {
        synchronized (photos) {
            List<Map<String, Object>> l = photos.get(album);
            if (l == null) {
                photos.put(album, l = new java.util.concurrent.CopyOnWriteArrayList<>());
                for (int i = 1; i <= 2 && album.startsWith("pa"); i++)   // each user's album starts with two photos
                    l.add(map("palbum_id", album, "photo_id", album + "_" + i, "photo_name", "Photo " + i, "uid", album.substring(2),
                            "status", "1", "photo_url", s.img("photo" + album.substring(2) + "_" + i)));
            }
            return l;
        }
    }

    // ---------------------------------------------------------------- programs

    private void programs() {
        on("radio.listNowChannels", r -> {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Channel c : s.channels("scene")) {
                boolean now = hour < 17 ? c.radioId.equals("3") : c.radioId.equals("4");
                if (now) l.add(0, channel(c));
                else l.add(channel(c));
            }
            return l;
        });
        on("radio.listChannelPrograms", r -> paged(r, programs(s.programsOfChannel(r.get("channel_id")), opt(r))));
        on("radio.getChannelProgramList", r -> {
            List<Program> free = new ArrayList<>(), vip = new ArrayList<>();
            for (Program p : s.programsOfChannel(r.get("channel_id"))) (p.vip == 1 ? vip : free).add(p);
            return map("freeList", programs(free, opt(r)), "vipListInfo", paged(r, programs(vip, opt(r))));
        });
        on("radio.listGroundPrograms", r -> paged(r, programs(s.programsOf(null, null), opt(r))));
        on("radio.listGroundProgramsNEW", r -> paged(r, programs(s.programsOf(null, null), opt(r))));
        on("radio.freeBoutiqueProgramList", r -> {
            List<Program> l = new ArrayList<>();
            for (Program p : s.programsOf(null, null)) if (p.vip == 0) l.add(p);
            return paged(r, programs(l, opt(r)));
        });
        on("radio.listUserPrograms", r -> paged(r, programs(owned(r.any("uid")), opt(r))));
        on("radio.listMyAllPrograms", r -> {
            User u = user(r);
            List<Program> l = owned(u.mid);
            for (Program p : collected(u)) if (!l.contains(p)) l.add(p);
            return paged(r, programs(l, u));
        });
        on("radio.getProgramDetail", r -> detail(programArg(r), opt(r)));
        on("play.playProgramNew", r -> played(programArg(r), opt(r)));
        on("play.sharePlayProgram", r -> played(programArg(r), opt(r)));
        on("play.channelRandProgram", r -> {
            List<Program> l = s.programsOfChannel(r.get("channel_id"));
            java.util.Collections.shuffle(l);
            return played(pick(l, opt(r)), opt(r));
        });
        on("play.playNowChannels", r -> {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            List<Program> l = s.programsOf("scene", hour < 12 ? "31" : hour < 17 ? "32" : "33");
            java.util.Collections.shuffle(l);
            return played(pick(l, opt(r)), opt(r));
        });
        on("play.getProgramsNew", r -> map("lists", programs(s.programsOfChannel(r.any("chanell_id", "channel_id")), opt(r))));
        on("user._subscribe", r -> {
            User u = user(r);
            Program p = programArg(r);
            boolean sync = "1".equals(r.get("sync"));   // 1: also kept offline, 0: collected only
            boolean added = u.subscribed.add(p.id);
            if (!added && u.offline.contains(p.id) == sync) throw err("user.u_repeat");
            if (added) p.subscribeNum++;
            if (sync) u.offline.add(p.id);
            else u.offline.remove(p.id);
            return "";
        });
        on("user._unsubscribe", r -> {
            user(r).offline.remove(r.get("program_id"));
            if (!user(r).subscribed.remove(r.get("program_id"))) throw err("hapn.u_objectnotfound");
            return "";
        });
        on("user.isUserProgram", r -> user(r).subscribed.contains(r.get("pid")) ? "1" : "0");
        H collectedList = r -> paged(r, programs(collected(user(r)), opt(r)));
        on("user.getCollectProgramList", collectedList);
        on("user.listCollectProgramsPlay", collectedList);
        on("user.listCollectPrograms", r -> {
            User u = s.users.get(r.get("uid"));
            if (u == null && s.dj(r.get("uid")) != null) return paged(r, new ArrayList<>());   // a DJ collects nothing
            if (u == null) u = user(r);
            return paged(r, programs(collected(u), opt(r)));
        });
        on("play._setPlayedProgram", r -> {
            User u = user(r);
            Program p = programArg(r);
            u.played.remove(p.id);
            u.played.add(0, p.id);
            p.playNum++;
            return "";
        });
        on("play.getPlayedPrograms", r -> {
            User u = user(r);
            List<Program> l = new ArrayList<>();
            for (String id : u.played) l.add(s.program(id));
            return programs(l, u);
        });
        on("user.addRecordWeb.json", r -> {
            User u = opt(r);
            Program p = programArg(r);
            if (u != null) s.records.add(new Store.Record(u.mid, p.id, p.tsids.get(0), r.get("type"), System.currentTimeMillis()));
            return "true";
        });
        on("user.getWeiBoName", r -> {
            Dj d = s.dj(programArg(r).djUid);
            return d == null ? "" : "@" + d.uname;
        });
        // the user's own programs
        on("radio._addProgram", r -> {
            User u = user(r);
            if (r.get("program_name").trim().isEmpty()) throw err("hapn.fatal");
            Program p = new Program();
            p.id = s.nextId();
            p.name = r.get("program_name").trim();
            p.desc = r.get("program_desc");
            p.picsrc = s.img("program_user");
            p.djUid = "";
            p.brandId = p.genreId = p.sceneId = p.industryId = "";
            p.ownerMid = u.mid;
            p.audit = "0";
            p.status = 0;
            p.created = p.modified = System.currentTimeMillis();
            s.programs.add(p);
            return map("program_id", p.id);
        });
        on("radio._editProgram", r -> {
            Program p = programArg(r);
            if (!user(r).editor && !p.ownerMid.equals(user(r).mid)) throw err("hapn.u_objectnotfound");   // an editor (auditor) edits any program
            if (!r.get("program_name").isEmpty()) p.name = r.get("program_name");
            if (!r.get("program_desc").isEmpty()) p.desc = r.get("program_desc");
            if (!r.get("program_pics").isEmpty()) p.picsrc = r.get("program_pics").split(",")[0];
            String[] ch = r.get("program_channels").split(",");
            for (String c : ch) {
                Channel x = s.channel(c.trim());
                if (x != null && x.kind.equals("brand")) p.brandId = x.id;
                if (x != null && x.kind.equals("genre")) p.genreId = x.id;
                if (x != null && x.kind.equals("scene")) p.sceneId = x.id;
            }
            if ("1".equals(r.get("pub"))) p.audit = "1";   // publishing asks for an audit
            if ("0".equals(r.get("pub"))) {   // taken off: "-1", as the editor reads a withdrawal
                p.status = 0;
                p.audit = "-1";
            }
            p.modified = System.currentTimeMillis();
            Map<String, Object> m = program(p, user(r));
            m.put("share_num", 0);
            return m;
        });
        on("radio._addProgramSong", r -> {
            Program p = ownProgram(r);
            if (!s.songs.containsKey(r.get("song_id"))) throw err("hapn.u_objectnotfound");
            if (!p.tsids.contains(r.get("song_id"))) p.tsids.add(r.get("song_id"));
            return "";
        });
        on("radio._delProgramSong", r -> {
            if (!ownProgram(r).tsids.remove(r.get("song_id"))) throw err("hapn.u_objectnotfound");
            return "";
        });
        on("radio._appendSAlbum", r -> {
            Program p = ownProgram(r);
            int n = 0;
            for (Song x : s.songs.values()) {
                if (x.albumId.equals(r.get("salbum_id")) && !p.tsids.contains(x.tsid)) {
                    p.tsids.add(x.tsid);
                    n++;
                }
            }
            if (n == 0 && albumSongs(r.get("salbum_id")).isEmpty()) throw err("hapn.u_objectnotfound");
            return "";
        });
        on("radio.listAuditPrograms", r -> {
            List<Program> l = new ArrayList<>();
            String audit = "1".equals(r.get("audit")) ? "1" : "-1";   // 1: awaiting audit, 0: refused
            for (Program p : s.programs) if (p.status == 0 && p.audit.equals(audit)) l.add(p);
            return paged(r, programs(l, opt(r)));
        });
        on("radio._auditProgram", r -> {
            User u = user(r);
            Program p = programArg(r);
            boolean pass = "1".equals(r.get("audit_pass"));   // 0 refuses, or takes a published program off
            p.status = pass ? 1 : 0;
            p.audit = pass ? "0" : "-1";
            p.auditLogs.add(map("create_time", System.currentTimeMillis() / 1000 + "", "audit_status", pass ? "1" : "-1", "audit_log", r.get("audit_log"), "user", user(u)));
            return "";
        });
        on("radio.listProgramAuditLogs", r -> paged(r, programArg(r).auditLogs));
    }

    private Program ownProgram(Req r) {
        Program p = programArg(r);
        if (!p.ownerMid.equals(user(r).mid)) throw err("hapn.u_objectnotfound");
        return p;
    }

    // ---------------------------------------------------------------- catalogue: radios, search, albums, genres

    private List<Song> albumSongs(String albumId) {
        List<Song> l = new ArrayList<>();
        for (Song x : s.songs.values()) if (x.albumId.equals(albumId)) l.add(x);
        return l;
    }

    private Map<String, Object> album(String id) {
        List<Song> l = albumSongs(id);
        if (l.isEmpty()) return null;
        Song f = l.get(0);
        int plays = 0, secs = 0;
        for (Song x : l) {
            plays += x.playNum;
            secs += x.seconds;
        }
        return map("salbum_id", id, "jujing_id", id, "salbum_name", f.album, "release_date", "2020-01-01", "tags", 0,
                "artist_name", f.artist, "song_num", l.size(), "play_num", plays, "artist_id", num(f.artistId), "status", 1, "_type", 0,
                "pic_url", s.img("album" + id), "set_new_time", "2020-01-01", "duration", String.valueOf(secs));
    }

    private List<Map<String, Object>> albums(String artistId, String keyword) {
        List<Map<String, Object>> l = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (Song x : s.songs.values()) {
            if (artistId != null && !x.artistId.equals(artistId)) continue;
            if (keyword != null && !x.album.toLowerCase().contains(keyword)) continue;
            if (seen.add(x.albumId)) l.add(album(x.albumId));
        }
        return l;
    }

    private void catalogue() {
        on("radio.listRadioChannels", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Channel c : s.channels) if (c.radioId.equals(r.get("radio_id"))) l.add(channel(c));
            return BackendServer.page(l, pn(r) * sz(r), sz(r));
        });
        on("radio.listAllChannels", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            String[] names = {"品牌电台", "风格电台", "白天电台", "夜晚电台"};
            for (int i = 1; i <= 4; i++) {
                List<Map<String, Object>> cs = new ArrayList<>();
                for (Channel c : s.channels) if (c.radioId.equals(String.valueOf(i))) cs.add(channel(c));
                l.add(map("radio_id", i, "radio_name", names[i - 1], "channels", cs));
            }
            return l;
        });
        on("item.getGenres", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Channel c : s.channels("genre")) l.add(map("tag_id", c.id, "tag_name", c.name, "tcate_id", "1", "status", "1", "tag_fullname", c.description));
            return l;
        });
        on("search.artist", r -> {
            String k = r.get("keyword").toLowerCase();
            List<Map<String, Object>> l = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            for (Song x : s.songs.values()) {
                if (!x.artist.toLowerCase().contains(k) || !seen.add(x.artistId)) continue;
                l.add(map("artist_id", x.artistId, "jujing_id", x.artistId, "zh_name", x.artist, "en_name", x.artist, "country", "", "sex", 0,
                        "birthday", "", "bloodtype", "", "Constellation", "", "description", "", "salbum_num", albums(x.artistId, null).size(),
                        "song_num", artistSongs(x.artistId).size(), "status", 1, "_type", 0, "pic_url", s.img("artist" + x.artistId)));
            }
            return paged(r, l);
        });
        on("search.salbum", r -> paged(r, albums(null, r.get("keyword").toLowerCase())));
        on("search.program", r -> {
            String k = r.get("keyword").toLowerCase();
            List<Program> l = new ArrayList<>();
            for (Program p : s.programsOf(null, null)) if (p.name.toLowerCase().contains(k) || p.desc.toLowerCase().contains(k)) l.add(p);
            return paged(r, programs(l, opt(r)));
        });
        on("search.song", r -> {
            String k = r.get("keyword").toLowerCase();
            List<Song> l = new ArrayList<>();
            for (Song x : s.songs.values()) if (x.name.toLowerCase().contains(k) || x.artist.toLowerCase().contains(k)) l.add(x);
            return paged(r, songs(l));
        });
        on("item.listArtistSAlbums", r -> paged(r, albums(r.get("artist_id"), null)));
        on("item.listArtistSongs", r -> paged(r, songs(artistSongs(r.get("artist_id")))));
        on("item.getSAlbumDetail", r -> {
            Map<String, Object> a = album(r.get("salbum_id"));
            if (a == null) throw err("hapn.u_objectnotfound");
            a.put("songs", paged(r, songs(albumSongs(r.get("salbum_id")))));
            return a;
        });
        on("item.listNewSAlbums", r -> paged(r, albums(null, null)));
        on("item.listGenreSAlbums", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            Channel g = null;
            for (Channel c : s.channels("genre")) if (c.name.equalsIgnoreCase(r.get("tag")) || c.id.equals(r.get("tag"))) g = c;
            if (g != null) {
                Set<String> seen = new LinkedHashSet<>();
                for (Program p : s.programsOf("genre", g.id)) for (String t : p.tsids) if (seen.add(s.songs.get(t).albumId)) l.add(album(s.songs.get(t).albumId));
            }
            return paged(r, l);
        });
        H albumFlag = r -> {
            user(r);
            if (album(r.get("salbum_id")) == null) throw err("hapn.u_objectnotfound");
            return "";
        };
        on("item._setNewSAlbum", albumFlag);
        on("item._activeSAlbum", albumFlag);
        on("call", r -> {
            List<?> calls = BackendServer.GSON.fromJson(r.get("js_methods"), List.class);
            List<Object> out = new ArrayList<>();
            if (calls != null) for (Object c : calls) {
                Map<?, ?> m = (Map<?, ?>) c;
                Map<?, ?> args = m.get("args") instanceof Map ? (Map<?, ?>) m.get("args") : new HashMap<>();
                Req sub = new Req();
                sub.params.putAll(r.params);
                for (Map.Entry<?, ?> e : args.entrySet()) sub.params.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                String name = String.valueOf(m.get("name"));
                if (name.equals("user.listCollectGroups")) {
                    out.add(map("total", 0, "size", 0, "lists", new ArrayList<>()));
                    continue;
                }
                H h = routes.get(name);
                try {
                    out.add(h == null ? map() : h.call(sub));
                } catch (Fail f) {
                    out.add(map());
                }
            }
            return out;
        });
    }

    private List<Song> artistSongs(String artistId) {
        List<Song> l = new ArrayList<>();
        for (Song x : s.songs.values()) if (x.artistId.equals(artistId)) l.add(x);
        return l;
    }

    // ---------------------------------------------------------------- devices, play plans, orders

    private Map<String, Object> plan(Plan p) {
        return map("create_time", p.created / 1000 + "", "open", p.open, "plan_id", p.id, "plan_name", p.name, "play_folder", p.folder,
                "play_interval", p.interval, "play_repeat", p.repeat, "uid", p.mid);
    }

    private Store.Device deviceArg(Req r) {
        Store.Device d = s.device(r.get("device_id"));
        if (d == null) throw err("device_noexist");
        return d;
    }

    private Map<String, Object> order(Order o) {
        User u = s.users.get(o.mid);
        @SuppressWarnings("unchecked")
        Map<String, Object> a = s.addresses.containsKey(o.mid) ? s.addresses.get(o.mid) : map();
        String amount = String.valueOf(o.amount);
        return map("order_id", o.no, "uid", o.mid, "create_time", o.created / 1000 + "", "product_id", o.productId, "product_name", o.productName,
                "product_type", "1", "price", String.valueOf(o.amount / o.quantity), "amout", String.valueOf(o.quantity), "total_fee", amount,
                "third_order_no", "", "pay_device", "android", "status", "SUCCESS".equals(o.state) ? "2" : "1", "order_remarks", o.remarks,
                "payment_type", o.payType, "goods_id", o.productId,
                "channel_id", o.channel, "goods_status", "SUCCESS".equals(o.state) ? "1" : "0", "payment_time", "", "courier_number", "", "courier_company", "", "shipments_time", "",
                "name", str(a.get("name"), u == null ? "" : u.uname), "phone", str(a.get("phone"), u == null ? "" : u.mobile),
                "address", str(a.get("address"), ""), "refund_time", "", "refund_type", "", "refund_fee", "0",
                "province", str(a.get("province"), ""), "city", str(a.get("city"), ""), "area", str(a.get("area"), ""));
    }

    private static String str(Object o, String def) {
        return o == null ? def : o.toString();
    }

    private void devicesPlansOrders() {
        on("user.queryUserDeviceList", r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Store.Device d : s.devices(user(r).mid)) l.add(map("device_id", d.id, "expired", String.valueOf(d.expired)));
            return l;
        });
        on("user.bindUserDevice", r -> {
            User u = user(r);
            Store.Device d = s.device(r.get("device_id"));
            if (d == null || !(d.mid.isEmpty() || d.mid.equals(u.mid))) return map("result", "false");
            d.mid = u.mid;
            d.bound = System.currentTimeMillis() / 1000;
            return map("result", "true");
        });
        on("user.queryUserDevice", r -> {
            Store.Device d = deviceArg(r);
            if (!d.mid.equals(user(r).mid)) throw err("device_noexist");
            return Arrays.asList(map("device_id", d.id, "bin_time", Store.date(d.bound * 1000, "yyyy年MM月dd日"), "expired", Store.date(d.expired * 1000, "yyyy年MM月dd日")));
        });
        on("user.nlqueryUserDevice", r -> {
            Store.Device d = deviceArg(r);
            return Arrays.asList(map("device_id", d.id, "bin_time", String.valueOf(d.bound), "expired", String.valueOf(d.expired)));
        });
        on("user.unbindUserDevice", r -> {
            Store.Device d = s.device(r.get("device_id"));
            if (d == null || !d.mid.equals(user(r).mid)) return "false";
            d.mid = "";
            return "true";
        });
        on("user.isValidDevice", r -> {
            Store.Device d = deviceArg(r);
            if (d.serviceNo.isEmpty()) throw err("device_invalid");
            return "true";
        });
        on("user.getPlayPlan", r -> {
            User u = user(r);
            List<Map<String, Object>> dirs = new ArrayList<>(), l = new ArrayList<>();
            for (Store.Folder f : s.folders(u.mid)) dirs.add(map("dir_name", f.name));
            for (Plan p : s.plans(u.mid)) l.add(plan(p));
            return map("playDir", dirs, "playList", l);
        });
        on("user.getDirs", r -> {
            List<Map<String, Object>> dirs = new ArrayList<>();
            for (Store.Folder f : s.folders(user(r).mid)) dirs.add(map("dir_name", f.name));
            return dirs;
        });
        on("user.addPlayPlan", r -> {
            User u = user(r);
            if (r.get("planName").trim().isEmpty()) throw err("hapn.fatal");
            Plan p = new Plan();
            p.id = s.nextId();
            p.mid = u.mid;
            p.name = r.get("planName").trim();
            setPlan(p, r);
            s.plans.add(p);
            return map("result", true, "lastid", p.id);
        });
        on("user.updatePlayPlan", r -> {
            Plan p = s.plan(user(r).mid, r.get("planId"));
            if (p == null) throw err("hapn.u_objectnotfound");
            if (!r.get("planName").isEmpty()) p.name = r.get("planName");
            if (!r.get("open").isEmpty()) p.open = r.get("open");
            setPlan(p, r);
            return true;
        });
        on("user.delPlayPlan", r -> map("result", s.plans.remove(s.plan(user(r).mid, r.get("planId")))));
        on("buy.getAddress", r -> {
            Map<String, Object> a = s.addresses.get(user(r).mid);
            return a == null ? new ArrayList<>() : Arrays.asList(a);
        });
        on("buy.saveAddress", r -> {
            User u = user(r);
            s.addresses.put(u.mid, map("name", r.get("name"), "phone", r.get("phone"), "province", r.get("province"), "city", r.get("city"),
                    "area", r.get("area"), "address", r.get("address")));
            return "true";
        });
        on("buy.getAppApiParameters", r -> {
            User u = user(r);
            Product p = oldProduct(r.get("goods_id"));
            if (p == null || !p.id.startsWith("000")) throw err("hapn.u_objectnotfound");
            Order o = s.newOrder(u.mid, p, "1");
            o.quantity = Math.max(1, r.num(1, "amout"));
            o.amount *= o.quantity;
            o.remarks = r.get("order_remarks");
            o.channel = r.get("channel_id");
            String nonce = Long.toHexString(System.nanoTime());
            // The sign here is only the upper-case hex of Java's String.hashCode over the order
            // number plus the nonce, and appid and mch_id are fixed values. WeChat Pay differs:
            // the parameters it returns for an app payment carry a sign computed with the merchant
            // key over the sorted fields, by MD5 or HMAC-SHA256.
            return map("appid", "wxstandin", "mch_id", "1900000000", "nonce_str", nonce, "order_id", o.no, "prepay_id", "prepay_" + o.no,
                    "result_code", "SUCCESS", "return_code", "SUCCESS", "return_msg", "OK", "sign", Integer.toHexString((o.no + nonce).hashCode()).toUpperCase(),
                    "trade_type", "APP");
        });
        on("buy.getUserOrder", r -> {
            User u = user(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Order o : s.orders) {
                if (o.mid.equals(u.mid) && o.productId.startsWith("000") && (r.get("order_id").isEmpty() || o.no.equals(r.get("order_id")))) l.add(0, order(o));
            }
            if (l.isEmpty() && !r.get("order_id").isEmpty()) throw err("hapn.u_objectnotfound");
            return l;
        });
        for (String m : Arrays.asList("vip._mobileBuyVipProduct", "vip._mobileBuyVipProductNew", "vip._mobileBuyDeviceVipProduct",
                "vip._mobileBuyDeviceVipProductNew")) {
            on(m, r -> alipayOrder(r, false));
        }
        on("vip._nmobileBuyDeviceVipProduct", r -> alipayOrder(r, true));
        on("vip._nmobileBuyDeviceVipProductNew", r -> alipayOrder(r, true));
        on("vip.listVipOrders", r -> {
            User u = user(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Order o : s.orders) {
                if (!o.mid.equals(u.mid) || !o.productId.startsWith("com.telredor.radio.")) continue;
                l.add(0, map("order_id", o.no, "uid", o.mid, "create_time", o.created / 1000, "product_id", o.productId, "product_name", o.productName,
                        "price", o.amount, "amount", o.amount, "total_fee", o.amount, "third_order_no", "", "pay_device", "android",
                        "status", "SUCCESS".equals(o.state) ? 2 : 1));
            }
            return l;
        });
    }

    /** The older app's products: its VIP terms and device renewals (Alipay), the shop's two devices (WeChat). */
    private static Product oldProduct(String id) {
        switch (id) {
            case "com.telredor.radio.biz1m": return new Product(id, "VIP 1 month", "30 days of every program", 1800, 30);
            case "com.telredor.radio.biz3m": return new Product(id, "VIP 3 months", "90 days of every program", 5000, 90);
            case "com.telredor.radio.biz6m": return new Product(id, "VIP 6 months", "180 days of every program", 9800, 180);
            case "com.telredor.radio.biz12m": return new Product(id, "VIP 1 year", "365 days of every program", 18800, 365);
            case "com.telredor.ls.biz6m": return new Product(id, "Device service 6 months", "180 days of a box's service", 29900, 180);
            case "com.telredor.ls.biz12m": return new Product(id, "Device service 1 year", "365 days of a box's service", 49900, 365);
            case "0001": return new Product(id, "LavaSite", "Shop music system", 79800, 0);
            case "0002": return new Product(id, "LavaDesktop", "Ambient music speaker", 79900, 0);
            default: return null;
        }
    }

    /** An Alipay order (vip._[n]mobileBuy...): stays unpaid; "n" = by device code, without signing in. */
    private Map<String, Object> alipayOrder(Req r, boolean anonymous) {
        Product p = oldProduct(r.get("product_id"));
        if (p == null || p.id.startsWith("000")) throw err("hapn.u_objectnotfound");
        Store.Device d = r.get("device_id").isEmpty() ? null : s.device(r.get("device_id"));
        if (!r.get("device_id").isEmpty() && d == null) throw err("device_noexist");
        String mid = anonymous ? (d == null ? "" : d.mid) : user(r).mid;
        Order o = s.newOrder(mid, p, "2");
        o.quantity = Math.max(1, r.num(1, "amout"));
        o.amount *= o.quantity;
        // This order string carries no sign or sign_type field, and total_fee is the order amount
        // divided by 100. Alipay differs: its mobile.securitypay.pay order string ends with a
        // sign, such as an RSA signature over the fields, together with the sign_type naming it.
        return map("order_id", o.no, "trade_info", map("parameter", "partner=\"standin\"&out_trade_no=\"" + o.no + "\"&subject=\"" + p.name
                + "\"&total_fee=\"" + o.amount / 100.0 + "\"&service=\"mobile.securitypay.pay\""));
    }

    private static void setPlan(Plan p, Req r) {
        if (!r.get("playInterval").isEmpty()) {
            p.interval = r.get("playInterval");
            String[] be = p.interval.split("-");
            p.begin = be[0];
            p.end = be.length > 1 ? be[1] : be[0];
        }
        if (!r.get("playRepeat").isEmpty()) p.repeat = r.get("playRepeat");
        if (!r.get("playFolder").isEmpty()) p.folder = r.get("playFolder");
        p.updated = System.currentTimeMillis();
    }
}
