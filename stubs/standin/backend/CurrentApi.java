// Stand-in for the current backend API (Retrofit services of com.ralnozo.core.net, base URL ApiConfig.HOST): every
// call is a form POST to a path of ApiConfig; the answer is {"ok":1,"data":...,"errcode":"0","msg":""} or, on a
// refusal, {"ok":<0|22551>,"errcode":"<code>","msg":"<text>"}. Codes: "3" invalid/missing token, ok 22551 (errcode
// "22551") expired token, "65536" empty list ("数据为空"), "1005" wrong SMS code, "1006" mobile not registered,
// "1007" mobile already registered, "100101" wrong account or password, "5998" user name already changed,
// "5997" user name taken, "404" unknown path. The token comes from the header "token", a "token" field or
// query parameter, or "Authorization: Bearer <token>". Part of the backend stand-in (BackendServer).
package standin.backend;

import standin.backend.BackendServer.Fail;
import standin.backend.BackendServer.Req;
import standin.backend.Store.Channel;
import standin.backend.Store.Dj;
import standin.backend.Store.Folder;
import standin.backend.Store.Industry;
import standin.backend.Store.Msg;
import standin.backend.Store.Order;
import standin.backend.Store.Plan;
import standin.backend.Store.Product;
import standin.backend.Store.Program;
import standin.backend.Store.Record;
import standin.backend.Store.Song;
import standin.backend.Store.Spot;
import standin.backend.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static standin.backend.Store.map;

class CurrentApi {

    interface H {
        Object call(Req r);
    }

    private final BackendServer server;
    private final Store s;
    private final Map<String, H> routes = new HashMap<>();
    private final Map<String, Integer> commentBox = new HashMap<>();   // mid -> last operation

    CurrentApi(BackendServer server) {
        this.server = server;
        this.s = server.store;
        users();
        content();
        collect();
        plans();
        devices();
        pay();
        app();
    }

    private void on(H h, String... paths) {
        for (String p : paths) routes.put(p.toLowerCase(), h);
    }

    String handle(String path, Req r) {
        String p = (path.startsWith("/") ? path : "/" + path).toLowerCase();
        H h = routes.get(p);
        try {
            if (h == null) throw new Fail("404", "no such api: " + path);
            Object data = h.call(r);
            if (data instanceof List && ((List<?>) data).isEmpty()) throw new Fail("65536", "数据为空");
            return BackendServer.GSON.toJson(map("ok", 1, "errcode", "0", "msg", "", "data", data));
        } catch (Fail f) {
            return BackendServer.GSON.toJson(map("ok", f.ok, "errcode", f.code, "msg", f.getMessage()));
        }
    }

    // ---------------------------------------------------------------- auth

    private String tokenOf(Req r) {
        String t = r.header("token");
        if (t.isEmpty()) t = r.get("token");
        if (t.isEmpty() && r.header("authorization").startsWith("Bearer ")) t = r.header("authorization").substring(7).trim();
        return t;
    }

    /** The signed-in user, or null for no token / a visitor token; an unknown or expired token is refused. */
    private User opt(Req r) {
        String t = tokenOf(r);
        if (t.isEmpty()) return null;
        Store.Token tok = s.token(t);
        if (tok == null) throw new Fail("3", "无效的 access token");
        if (tok.expires < System.currentTimeMillis()) throw new Fail(22551, "22551", "登录过期，请重新登录");
        return tok.mid.isEmpty() ? null : s.users.get(tok.mid);
    }

    private User user(Req r) {
        User u = opt(r);
        if (u == null) throw new Fail("3", "无效的 access token");
        return u;
    }

    private String mid(Req r) {
        User u = opt(r);
        return u == null ? "" : u.mid;
    }

    private static Fail bad(String code, String msg) {
        return new Fail(code, msg);
    }

    // ---------------------------------------------------------------- views

    Map<String, Object> loginUser(User u, String token) {
        Industry ind = s.industry(u.industry);
        long left = Math.max(0, u.vipUntil - System.currentTimeMillis());
        return map("mid", u.mid, "pmid", "", "puname", "", "is_brand", 0, "token", token, "mobile", u.mobile, "uname", u.uname, "sname", u.sname,
                "picsrc", u.picsrc, "industry", u.industry, "industry_name", ind == null ? "" : ind.name,
                "is_subscribe", u.industry.isEmpty() ? 0 : 1, "is_vip", u.isVip() ? 1 : 0,
                "vip_date", u.vipUntil == 0 ? "" : Store.date(u.vipUntil, "yyyy-MM-dd"),
                "vip_remaining_days", (int) ((left + Store.DAY - 1) / Store.DAY),
                "is_modify_uname", u.modifyUname, "canSetPwd", u.password.isEmpty());
    }

    private boolean followed(String mid, String type, String id) {
        User u = s.users.get(mid);
        return u != null && u.follows.contains(type + ":" + id);
    }

    Map<String, Object> program(Program p) {
        Dj dj = s.dj(p.djUid);
        Channel g = s.channel(p.genreId);
        return map("program_id", p.id, "id", p.id, "program_name", p.name, "name", p.name, "description", p.desc,
                "picsrc", p.picsrc, "song_num", p.tsids.size(), "vip_level", p.vip, "play_num", p.playNum,
                "uid", p.djUid, "uname", dj == null ? "" : dj.uname, "dj_picsrs", dj == null ? "" : dj.picsrc,
                "genre", g == null ? "" : g.name, "channel_id", p.brandId, "industry_id", p.industryId,
                "scene_id", p.sceneId, "create_time", Store.date(p.created, "yyyy-MM-dd HH:mm:ss"),
                "update_time", p.modified / 1000);
    }

    private List<Map<String, Object>> programs(List<Program> l) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Program p : l) out.add(program(p));
        return out;
    }

    Map<String, Object> song(Song x) {
        return map("tsid", x.tsid, "song_id", x.tsid, "song_name", x.name, "artists_name", x.artist,
                "salbums_name", x.album, "duration", x.seconds, "picsrc", s.img("song" + x.tsid));
    }

    Map<String, Object> programDetail(Program p, String mid) {
        Map<String, Object> m = program(p);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String t : p.tsids) list.add(song(s.songs.get(t)));
        boolean collected = false;
        for (Folder f : s.folders(mid)) collected |= f.programIds.contains(p.id);
        m.put("list", list);
        m.put("shareid", p.id);
        m.put("isCollect", collected);
        return m;
    }

    Map<String, Object> music(Song x) {
        String url = s.audioUrl(x);
        return map("TSID", x.tsid, "path", url, "downloadPath", url, "size", x.wav.length, "rate", 128, "format", "wav",
                "title", x.name, "name", x.name, "artistName", x.artist, "artist", Arrays.asList(map("name", x.artist)),
                "duration", x.seconds, "filemd5", Integer.toHexString(Arrays.hashCode(x.wav)),
                "expireTime", System.currentTimeMillis() / 1000 + 24 * 3600, "meanVolume", "-20.0");
    }

    Map<String, Object> channel(Channel c, String mid) {
        return map("channel_id", c.id, "id", c.id, "name", c.name, "channel_name", c.name, "type", c.kind,
                "picsrc", c.picsrc, "logo", c.picsrc, "logo1", "", "description", c.description,
                "radio_id", c.radioId, "program_num", s.programsOfChannel(c.id).size(), "b_subscribe", followed(mid, c.kind, c.id),
                "bsubscribe", followed(mid, c.kind, c.id));
    }

    private List<Map<String, Object>> channels(List<Channel> l, String mid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Channel c : l) out.add(channel(c, mid));
        return out;
    }

    Map<String, Object> dj(Dj d, String mid) {
        return map("uid", d.uid, "uname", d.uname, "picsrc", d.picsrc, "description", d.description,
                "program_num", s.programsOf("dj", d.uid).size(), "b_subscribe", followed(mid, "dj", d.uid));
    }

    private List<Map<String, Object>> djs(String mid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Dj d : s.djs) out.add(dj(d, mid));
        return out;
    }

    private List<Map<String, Object>> industries(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Industry i : s.industries) {
            out.add(map("id", i.id, "name", i.name, "industry_id", i.id, "industry_name", i.name, "picsrc", i.picsrc,
                    "select", u != null && u.industry.equals(i.id)));
        }
        return out;
    }

    /** Each channel with its first two programs ("list"), as the genre list shows them. */
    private List<Map<String, Object>> withPrograms(List<Map<String, Object>> l) {
        for (Map<String, Object> c : l) {
            List<Program> ps = s.programsOfChannel(String.valueOf(c.get("channel_id")));
            c.put("list", programs(ps.subList(0, Math.min(2, ps.size()))));
        }
        return l;
    }

    /** Radios grouping the scene (and with is_add_genre, genre) channels. */
    private List<Map<String, Object>> radios(boolean genres, String mid) {
        List<Map<String, Object>> out = new ArrayList<>();
        String[][] rs = genres ? new String[][]{{"3", "白天"}, {"4", "夜晚"}, {"2", "风格"}} : new String[][]{{"3", "白天"}, {"4", "夜晚"}};
        for (String[] r : rs) {
            List<Channel> l = new ArrayList<>();
            for (Channel c : s.channels) if (c.radioId.equals(r[0])) l.add(c);
            List<Map<String, Object>> cs = channels(l, mid);
            out.add(map("radio_id", r[0], "radio_name", r[1], "isSelect", false, "channels", cs, "list", cs));
        }
        return out;
    }

    private static int pn(Req r) {
        return Math.max(1, r.num(1, "_pn", "pn", "page"));
    }

    private static int sz(Req r) {
        return Math.max(1, r.num(20, "_sz", "sz", "size", "pageSize"));
    }

    private static <T> List<T> page(Req r, List<T> all) {
        return BackendServer.page(all, (pn(r) - 1) * sz(r), sz(r));
    }

    private Program programArg(Req r) {
        Program p = s.program(r.any("program_id", "id", "pid"));
        if (p == null) throw bad("2002", "节目不存在");
        return p;
    }

    private List<String> playIds(List<Program> l, User u) {
        List<String> ids = new ArrayList<>();
        for (Program p : l) if (p.vip == 0 || (u != null && u.isVip())) ids.add(p.id);
        return ids;
    }

    private static String followType(String t) {
        String x = t.toLowerCase();
        if (x.equals("1") || x.startsWith("brand")) return "brand";
        if (x.equals("2") || x.equals("dj")) return "dj";
        if (x.equals("3") || x.startsWith("genre")) return "genre";
        if (x.equals("4") || x.startsWith("sce") || x.startsWith("sen")) return "scene";
        return x;
    }

    // ---------------------------------------------------------------- users

    private void users() {
        on(r -> System.currentTimeMillis() + s.clockOffset, "/_time");
        on(r -> {
            User u = opt(r);
            if (u != null) return loginUser(u, tokenOf(r));
            String t = s.issueToken(null);
            return map("mid", "", "token", t, "uname", "游客", "is_vip", 0, "is_subscribe", 0, "mobile", "");
        }, "/web/Security/getToken");
        on(r -> {
            User u = s.userByAccount(r.any("account", "mobile", "uname"));
            if (u == null || u.password.isEmpty() || !u.password.equals(r.get("password"))) throw bad("100101", "账号或密码错误");
            return loginUser(u, s.issueToken(u));
        }, "/web/Security/newUserSignIn");
        on(r -> {
            checkSms(r, true);
            User u = s.userByMobile(r.get("mobile"));
            if (u == null) u = s.newUser(r.get("mobile"), "u" + r.get("mobile"), "");
            return loginUser(u, s.issueToken(u));
        }, "/web/Security/newUserMobileCaptchaLogin");
        on(r -> {
            User u = s.userByMobile(r.get("mobile"));
            if (u == null) throw bad("1006", "手机号尚未注册");
            checkSms(r, true);
            return loginUser(u, s.issueToken(u));
        }, "/web/Security/merchantSignInByCaptcha");
        on(r -> {
            if (s.userByMobile(r.get("mobile")) != null) throw bad("1007", "手机号已注册");
            checkSms(r, true);
            User u = s.newUser(r.get("mobile"), "u" + r.get("mobile"), "");
            return loginUser(u, s.issueToken(u));
        }, "/web/Security/merchantMobileCaptchaReg");
        on(r -> {
            if (s.userByMobile(r.get("mobile")) != null) throw bad("1007", "手机号已注册");
            if (s.userByAccount(r.get("uname")) != null) throw bad("5997", "用户名已存在");
            if (r.get("password").isEmpty()) throw bad("1008", "请输入密码");
            checkSms(r, true);
            User u = s.newUser(r.get("mobile"), r.get("uname"), r.get("password"));
            return loginUser(u, s.issueToken(u));
        }, "/web/Security/merchantRegister");
        on(r -> {
            String key = "third:" + r.get("third_type") + ":" + r.get("third_id");
            if (r.get("third_id").isEmpty()) throw bad("1009", "第三方账号无效");
            User u = null;
            for (User x : s.users.values()) if (x.follows.contains(key)) u = x;
            if (u == null) {
                u = s.newUser("", r.any("nickname", "name", "third_id"), "");
                u.follows.add(key);
            }
            return loginUser(u, s.issueToken(u));
        }, "/web/Security/newUserThirdLogin");
        on(r -> {
            User u = user(r);
            if (s.userByMobile(r.get("mobile")) != null && !r.get("mobile").equals(u.mobile)) throw bad("1007", "手机号已注册");
            checkSms(r, true);
            u.mobile = r.get("mobile");
            return loginUser(u, tokenOf(r));
        }, "/client/User/newCBindMobile");
        on(r -> loginUser(user(r), tokenOf(r)), "/web/Security/getNewCUserInfo", "/client/Merchant/getNewCVIPInfo");
        on(r -> {
            User u = user(r);
            return map("uname", u.uname, "energy", u.energy, "score", u.score, "score_hour", u.scoreMinutes / 60, "score_minute", u.scoreMinutes % 60);
        }, "/web/Security/getUserInfoExtend");
        on(r -> {
            User u = user(r);
            return map("score", u.score, "energy", u.energy, "hour", u.scoreMinutes / 60, "minute", u.scoreMinutes % 60);
        }, "/client/Account/getAccountScore");
        on(r -> {
            User u = user(r);
            if (r.get("password").length() < 6) throw bad("1008", "密码至少6位");
            u.password = r.get("password");
            return "设置成功";
        }, "/client/User/merchantAddPasswd");
        on(r -> {
            User u = user(r);
            if (!u.password.equals(r.get("obsolete"))) throw bad("1008", "原密码错误");
            if (r.get("current").length() < 6) throw bad("1008", "密码至少6位");
            u.password = r.get("current");
            return "修改成功";
        }, "/client/Merchant/editAccount");
        on(r -> {
            User u = user(r);
            String name = r.get("uname").trim();
            if ("0".equals(u.modifyUname)) throw bad("5998", "用户名已修改过");
            User other = s.userByAccount(name);
            if (name.isEmpty() || (other != null && other != u)) throw bad("5997", "用户名已存在");
            u.uname = name;
            u.modifyUname = "0";
            return map("uname", name);
        }, "/client/User/merchantModifyUname");
        on(r -> {
            User u = user(r);
            if (!r.get("sname").isEmpty()) u.sname = r.get("sname");
            if (!r.get("picsrc").isEmpty()) u.picsrc = r.get("picsrc");
            if (!r.get("sex").isEmpty()) u.sex = r.get("sex");
            return loginUser(u, tokenOf(r));
        }, "/client/Merchant/editAccountInfo");
        on(r -> {
            // A free, well-formed number is sent the registration SMS code at once (RegisterStepTwoFragment
            // starts its countdown on this answer alone).
            boolean exists = s.userByMobile(r.get("mobile")) != null;
            if (!exists && r.get("mobile").matches("1\\d{10}")) s.sendSms(r.get("mobile"));
            return map("bexist", exists, "isBexist", exists);
        }, "/common/User/checkMerchantMobile");
        on(r -> {
            s.sendSms(r.get("mobile"));
            return "验证码已发送";
        }, "/service/SendMessage/sendCaptcha");
        on(r -> {
            String action = r.get("action").toLowerCase();
            boolean registered = s.userByMobile(r.get("mobile")) != null;
            if (!registered && (action.contains("find") || action.contains("pwd") || action.equals("2"))) throw bad("1006", "手机号尚未注册");
            if (registered && (action.contains("reg") || action.equals("3"))) throw bad("1007", "手机号已注册");
            if (!r.get("mobile").matches("1\\d{10}")) throw bad("1004", "手机号格式错误");
            s.sendSms(r.get("mobile"));
            return "验证码已发送";
        }, "/service/SendMessage/sendCaptchaValid");
        on(r -> {
            checkSms(r, false);
            return "验证成功";
        }, "/web/Security/checkCaptcha");
        on(r -> {
            User u = s.userByMobile(r.get("mobile"));
            if (u == null) throw bad("1006", "手机号尚未注册");
            checkSms(r, true);
            if (r.get("current").length() < 6) throw bad("1008", "密码至少6位");
            u.password = r.get("current");
            return "修改成功";
        }, "/common/User/editAccountByCaptcha");
        on(r -> {
            User u = user(r);
            if (!u.mobile.equals(r.get("mobile"))) throw bad("1010", "手机号与账号不符");
            checkSms(r, true);
            return "验证成功";
        }, "/client/User/checkCaptchaAndUser");
        on(r -> {
            User u = user(r);
            if (s.userByMobile(r.get("mobile")) != null) throw bad("1007", "手机号已注册");
            checkSms(r, true);
            u.mobile = r.get("mobile");
            return "修改成功";
        }, "/client/User/changeMobile", "/client/User/changeMobileNew");
        on(r -> {
            String img = r.get("image");
            byte[] bytes;
            BackendServer.Part part = r.files.get("image");
            if (part != null) bytes = part.bytes;
            else {
                if (img.contains(",")) img = img.substring(img.indexOf(',') + 1);
                try {
                    bytes = java.util.Base64.getMimeDecoder().decode(img);
                } catch (IllegalArgumentException e) {
                    throw bad("1011", "图片格式错误");
                }
            }
            if (bytes.length == 0) throw bad("1011", "图片为空");
            String url = server.storeImage(bytes, "png");
            return map("url", url, "picsrc", url, "path", url);
        }, "/Upload/uploadImg");
        on(r -> {
            User u = user(r);
            int n = 0;
            for (Folder f : s.folders(u.mid)) n += f.programIds.size();
            Industry ind = s.industry(u.industry);
            return map("mid", u.mid, "sname", u.sname, "uname", u.uname, "picsrc", u.picsrc, "industry", u.industry,
                    "industry_name", ind == null ? "" : ind.name, "collect_num", n, "follow_num", u.follows.size(),
                    "device_num", s.devices(u.mid).size(), "plan_num", s.plans(u.mid).size(),
                    "play_num", records(u.mid, null).size(), "is_vip", u.isVip() ? 1 : 0,
                    "subAccountNumber", "0");
        }, "/client/Merchant/overview");
        on(r -> map("title", "今日百科", "content", "Background music sets the pace of a shop.", "picsrc", s.img("cover")),
                "/client/Merchant/getCoverInfo");
        on(r -> {
            User u = user(r);
            Integer op = commentBox.get(u.mid);
            boolean old = System.currentTimeMillis() - u.created > 7 * Store.DAY;
            return map("ispopup", old && op == null ? 1 : 0);
        }, "/client/Merchant/checkCommentBoxByApp");
        on(r -> {
            User u = user(r);
            commentBox.put(u.mid, r.num(0, "operation"));
            return "ok";
        }, "/client/Merchant/timingCommentBox");
        on(r -> {
            User u = user(r);
            return map("ticket", Long.toHexString(Double.doubleToLongBits(Math.random())), "mid", u.mid,
                    "expire", System.currentTimeMillis() / 1000 + 7200);
        }, "/client/Hardware/getTicket");
        // messages
        on(r -> {
            User u = user(r);
            int n = 0;
            for (Msg m : s.messages) if (!s.readMessages.contains(u.mid + ":" + m.id)) n++;
            return map("hasNewMsg", n > 0, "number", n);
        }, "/client/User/getIsNewMessage");
        on(r -> {
            User u = user(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Msg m : s.messages) l.add(msg(m, u));
            return page(r, l);
        }, "/client/User/getMessageList");
        on(r -> {
            User u = user(r);
            for (Msg m : s.messages) {
                if (m.id.equals(r.get("message_id"))) {
                    Map<String, Object> v = msg(m, u);
                    s.readMessages.add(u.mid + ":" + m.id);
                    return v;
                }
            }
            throw bad("2003", "消息不存在");
        }, "/client/User/getMessageInfo");
        // follows
        on(r -> {
            User u = user(r);
            String type = followType(r.get("type"));
            if (!exists(type, r.get("id"))) throw bad("2004", "关注对象不存在");
            u.follows.add(type + ":" + r.get("id"));
            return "关注成功";
        }, "/client/User/UserSubscribe", "/client/User/userSubscribe");
        on(r -> {
            User u = user(r);
            if (!u.follows.remove(followType(r.get("type")) + ":" + r.get("id"))) throw bad("2005", "尚未关注");
            return "取消关注成功";
        }, "/client/User/newCUserUnsubscribe");
        on(r -> follows(user(r), r.get("type")), "/client/User/getNewCUserSubscribe", "/client/User/getUserSubscribe",
                "/client/User/getUserSubscribeUnupdate");
        on(r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> f : follows(user(r), "")) l.add(map("type", f.get("type"), "id", f.get("id"), "upnum", 0));
            return l;
        }, "/client/User/getSubscribeUpdate");
        on(r -> {
            user(r);
            return "ok";
        }, "/client/User/updateSubscribeUpnum");
        // industries and fancy
        on(r -> industries(opt(r)), "/AchieveContent/getIndustry2", "/common/GetAudioContent/getHotIndustry");
        on(r -> {
            List<Map<String, Object>> all = industries(opt(r));
            String[][] groups = {{"1", "餐饮", "1,3"}, {"2", "零售", "2"}, {"3", "住宿", "4"}};
            List<Map<String, Object>> l = new ArrayList<>();
            for (String[] g : groups) {
                List<Map<String, Object>> in = new ArrayList<>();
                for (Map<String, Object> i : all) if (("," + g[2] + ",").contains("," + i.get("id") + ",")) in.add(i);
                l.add(map("id", g[0], "name", g[1], "industry_list", in));
            }
            return l;
        }, "/client/Industry/getAllOperation");
        on(r -> {
            User u = user(r);
            if (s.industry(r.get("industry")) == null) throw bad("2006", "行业不存在");
            u.industry = r.get("industry");
            return "绑定成功";
        }, "/client/Industry/bindIndustry");
        on(r -> {
            Industry i = s.industry(r.any("industry_id", "id", "industry"));
            if (i == null) throw bad("2006", "行业不存在");
            List<Program> l = s.programsOf("industry", i.id);
            return map("industry_id", i.id, "industry_name", i.name, "picsrc", i.picsrc, "description", i.name + " 背景音乐",
                    "program_num", l.size(), "list", programs(l));
        }, "/client/Industry/getIndustryDetail");
        on(r -> {
            User u = user(r);
            u.fancy.clear();
            for (String t : r.get("tag").split(",")) if (!t.trim().isEmpty()) u.fancy.add(t.trim());
            return "设置成功";
        }, "/client/Industry/setMerchantFancy");
        on(r -> {
            User u = user(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Channel c : s.channels("genre")) {
                l.add(map("id", c.id, "tag", c.name, "isSelect", u.fancy.contains(c.id) ? 1 : 0));
            }
            return l;
        }, "/client/Industry/getMerchantFancy", "/client/Industry/getMerchantFancyList");
    }

    private boolean exists(String type, String id) {
        if ("dj".equals(type)) return s.dj(id) != null;
        Channel c = s.channel(id);
        return c != null && c.kind.equals(type);
    }

    private List<Map<String, Object>> follows(User u, String type) {
        String want = type.isEmpty() ? "" : followType(type);
        List<Map<String, Object>> l = new ArrayList<>();
        for (String f : u.follows) {
            String[] kv = f.split(":", 2);
            if (kv[0].equals("third") || (!want.isEmpty() && !want.equals(kv[0]))) continue;
            Map<String, Object> v = kv[0].equals("dj") ? dj(s.dj(kv[1]), u.mid) : channel(s.channel(kv[1]), u.mid);
            v.put("id", Integer.parseInt(kv[1]));
            if (kv[0].equals("dj")) v.put("name", v.get("uname"));   // the list reads each entry's name
            v.put("type", kv[0]);
            v.put("isPlaying", false);
            l.add(v);
        }
        return l;
    }

    private Map<String, Object> msg(Msg m, User u) {
        return map("id", m.id, "message_id", m.id, "title", m.title, "content", m.content, "picsrc", m.picsrc,
                "starttime", Store.date(m.start, "yyyy-MM-dd HH:mm"), "isNew", !s.readMessages.contains(u.mid + ":" + m.id));
    }

    private void checkSms(Req r, boolean consume) {
        if (!s.useSms(r.get("mobile"), r.any("captcha", "code"), consume)) throw bad("1005", "验证码错误");
    }

    // ---------------------------------------------------------------- content

    private void content() {
        on(r -> channels(page(r, s.channels("brand")), mid(r)), "/AchieveAudioContent/listBrand");
        on(r -> channels(s.channels("brand").subList(0, 2), mid(r)), "/common/GetAudioContent/getHotBrand");
        on(r -> page(r, djs(mid(r))), "/AchieveAudioContent/listDj");
        on(r -> djs(mid(r)).subList(0, 2), "/common/GetAudioContent/getHotDj");
        on(r -> withPrograms(channels(page(r, s.channels("genre")), mid(r))), "/AchieveAudioContent/listGenre", "/client/Industry/listGenre");
        on(r -> channels(s.channels("genre").subList(0, 2), mid(r)), "/AchieveAudioContent/listHotGenre");
        on(r -> {
            List<Channel> l = new ArrayList<>();
            for (Channel c : s.channels("scene")) if (r.get("radio_id").isEmpty() || c.radioId.equals(r.get("radio_id"))) l.add(c);
            return channels(l, mid(r));
        }, "/AchieveAudioContent/getAllEnvironmentChannel");
        on(r -> radios(false, mid(r)), "/AchieveAudioContent/getAllEnvironmentRadio");
        on(r -> radios("1".equals(r.get("is_add_genre")), mid(r)), "/AchieveAudioContent/getNewCastleSceneList");
        on(r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Channel c : s.channels("scene")) l.add(map("channel_id", c.id, "name", c.name, "picsrc", c.picsrc, "scene_id", c.id));
            return l;
        }, "/api/Base/getScenarioInfoByIndustry");
        on(r -> {
            Dj d = s.dj(r.any("uid", "id"));
            if (d == null) throw bad("2007", "DJ不存在");
            Map<String, Object> m = dj(d, mid(r));
            m.put("list", programs(page(r, s.programsOf("dj", d.uid))));
            return m;
        }, "/AchieveAudioContent/getDjDetail");
        on(r -> {
            List<Channel> l = new ArrayList<>();
            for (Program p : s.programsOf("dj", r.any("uid", "id"))) {
                Channel c = s.channel(p.brandId);
                if (!l.contains(c)) l.add(c);
            }
            return channels(l, mid(r));
        }, "/AchieveAudioContent/listDjBrand");
        on(r -> {
            Channel c = s.channel(r.any("id", "channel_id", "brand_id"));
            if (c == null) throw bad("2008", "频道不存在");
            Map<String, Object> m = channel(c, mid(r));
            m.put("list", programs(page(r, s.programsOfChannel(c.id))));
            return m;
        }, "/AchieveAudioContent/getBrandDetail");
        on(r -> {
            String mid = mid(r);
            return map("brand", channels(s.channels("brand"), mid), "dj", djs(mid), "industry", industries(opt(r)),
                    "genre", channels(s.channels("genre"), mid), "scene", channels(s.channels("scene"), mid));
        }, "/AchieveAudioContent/listHotData");
        on(r -> playIds(s.programsOfChannel(r.any("id", "channel_id")), opt(r)), "/client/Play/getNewCChannelPlay");
        on(r -> playIds(s.programsOf("dj", r.any("uid", "id")), opt(r)), "/client/Play/getNewCDJPlay");
        on(r -> playIds(s.programsOf("industry", r.any("industry_id", "id", "industry")), opt(r)), "/client/Industry/IndustryPlay");
        on(r -> {
            User u = user(r);
            return playIds(s.programsOf("industry", u.industry.isEmpty() ? "1" : u.industry), u);
        }, "/client/Program/MerchantPlay");
        on(r -> programs(page(r, s.programsOf(null, null))), "/client/Program/listProgramRecommend", "/client/Program/listProgram");
        on(r -> programs(page(r, s.programsOfChannel(r.any("scene_id", "channel_id", "id")))), "/client/Program/listProgramScenario");
        on(r -> programs(s.programsOfChannel(r.get("scene_id"))), "/client/Program/scencePrograms");
        on(r -> {
            User u = user(r);
            List<Program> l = new ArrayList<>();
            for (Folder f : s.folders(u.mid)) for (String id : f.programIds) if (!l.contains(s.program(id))) l.add(s.program(id));
            for (Plan p : s.plans(u.mid)) for (String id : p.programIds) if (!l.contains(s.program(id))) l.add(s.program(id));
            return programs(page(r, l));
        }, "/client/Program/listProgramDownload");
        on(r -> programDetail(programArg(r), mid(r)), "/client/GetAudioContent/getNewCProgramDetail");
        on(r -> {
            Song x = s.songs.get(r.get("tsid"));
            if (x == null) throw bad("2009", "歌曲不存在");
            return music(x);
        }, "/SelectUrl/getUrl");
        on(r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (String t : r.get("tsid").split(",")) if (s.songs.containsKey(t.trim())) l.add(music(s.songs.get(t.trim())));
            return l;
        }, "/SelectUrl/getUrlMultiple");
        on(r -> {
            Program p = programArg(r);
            User u = opt(r);
            if (p.vip == 1 && (u == null || !u.isVip())) throw bad("4001", "开通VIP后可播放");
            List<Map<String, Object>> l = new ArrayList<>();
            for (String t : p.tsids) l.add(music(s.songs.get(t)));
            return l;
        }, "/SelectUrl/getUrlProgram");
    }

    // ---------------------------------------------------------------- collect, logs, records

    private void collect() {
        on(r -> {
            User u = user(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Folder f : s.folders(u.mid)) l.add(folder(f));
            return l;
        }, "/client/User/getCollectionMerchant");
        on(r -> {
            Folder f = folderArg(r);
            Map<String, Object> m = folder(f);
            List<Program> l = new ArrayList<>();
            for (String id : f.programIds) l.add(s.program(id));
            m.put("list", programs(l));
            return m;
        }, "/client/GetAudioContent/getCollectionContent");
        on(r -> {
            User u = user(r);
            String name = r.any("folder_name", "dir_name").trim();
            if (name.isEmpty()) throw bad("2010", "请输入收藏夹名称");
            for (Folder f : s.folders(u.mid)) if (f.name.equals(name)) throw bad("2011", "收藏夹已存在");
            return s.newFolder(u.mid, name).id;
        }, "/client/User/addCollection");
        on(r -> {
            Folder f = folderArg(r);
            if (r.get("dir_name").trim().isEmpty()) throw bad("2010", "请输入收藏夹名称");
            f.name = r.get("dir_name").trim();
            f.updated = System.currentTimeMillis();
            return "修改成功";
        }, "/client/User/editCollection");
        on(r -> {
            s.folders.remove(folderArg(r));
            return "删除成功";
        }, "/client/User/deleteCollection");
        on(r -> {
            Folder f = folderArg(r);
            Program p = programArg(r);
            if (f.programIds.contains(p.id)) throw bad("2012", "已收藏");
            f.programIds.add(p.id);
            f.updated = System.currentTimeMillis();
            return "收藏成功";
        }, "/client/User/subscribeProgram");
        on(r -> {
            Folder f = folderArg(r);
            if (!f.programIds.remove(r.get("program_id"))) throw bad("2013", "未收藏");
            f.updated = System.currentTimeMillis();
            return "取消收藏成功";
        }, "/client/User/unsubscribeProgram");
        on(r -> {
            User u = user(r);
            Program p = programArg(r);
            Folder f = r.any("dir_id", "folder_id").isEmpty() ? null : folderArg(r);
            if (f == null) {
                List<Folder> own = s.folders(u.mid);
                f = own.isEmpty() ? s.newFolder(u.mid, "默认收藏") : own.get(0);
            }
            if (!f.programIds.contains(p.id)) f.programIds.add(p.id);
            f.updated = System.currentTimeMillis();
            return map("dir_id", f.id, "program_id", p.id);
        }, "/client/Program/addProgramsToList");
        on(r -> {
            User u = user(r);
            boolean any = false;
            for (Folder f : s.folders(u.mid)) {
                if (r.any("dir_id", "folder_id").isEmpty() || f.id.equals(r.any("dir_id", "folder_id"))) any |= f.programIds.remove(r.get("program_id"));
            }
            if (!any) throw bad("2013", "未收藏");
            return "删除成功";
        }, "/client/Program/deleteProgramsToList");
        on(this::playLogs, "/common/Common/newCUploadPlayLog", "/client/User/newCDevicePlayLog", "/client/User/uploadLocalPlayLog");
        on(r -> {
            User u = user(r);
            Calendar c = Calendar.getInstance();
            String y = r.get("year"), m = r.get("month"), d = r.get("day");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Record x : records(u.mid, r.any("play_source", "playSource", "source"))) {
                c.setTimeInMillis(x.time);
                if (!y.isEmpty() && Integer.parseInt(y) != c.get(Calendar.YEAR)) continue;
                if (!m.isEmpty() && Integer.parseInt(m) != c.get(Calendar.MONTH) + 1) continue;
                if (!d.isEmpty() && Integer.parseInt(d) != c.get(Calendar.DAY_OF_MONTH)) continue;
                Map<String, Object> v = program(s.program(x.programId));
                Song sg = s.songs.get(x.tsid);
                v.put("tsid", x.tsid);
                v.put("song_name", sg == null ? "" : sg.name);
                v.put("artists_name", sg == null ? "" : sg.artist);
                v.put("source", x.source);
                v.put("play_time", Store.date(x.time, "HH:mm"));
                v.put("create_time", x.time / 1000);
                l.add(v);
            }
            return page(r, l);
        }, "/client/Merchant/getNewCUserPlayLog");
        H logOnly = r -> {
            s.log(r.path, r.params);
            return "ok";
        };
        on(logOnly, "/common/Common/newCUploadActionLog", "/common/Common/uploadActionLogByRemoter",
                "/common/Common/modifyActionLogByRemoter", "/common/Common/uploAdvertisingLog", "/common/Common/activityShare");
        on(r -> {
            Program p = programArg(r);
            p.subscribeNum++;
            s.log(r.path, r.params);
            return "ok";
        }, "/common/Common/incrProgramShare");
        on(r -> {
            if (r.get("content").trim().isEmpty()) throw bad("2014", "请输入反馈内容");
            s.log(r.path, r.params);
            return "提交成功";
        }, "/client/User/commitFeedback");
    }

    private Map<String, Object> folder(Folder f) {
        int id;
        try {
            id = Integer.parseInt(f.id);
        } catch (NumberFormatException e) {
            id = 0;
        }
        Program first = f.programIds.isEmpty() ? null : s.program(f.programIds.get(0));
        return map("favorites_folder_id", id, "favorites_folder_name", f.name, "program_id", new ArrayList<>(f.programIds),
                "program_num", f.programIds.size(), "picsrc", first == null ? "" : first.picsrc, "update_time", f.updated / 1000);
    }

    private Folder folderArg(Req r) {
        Folder f = s.folder(user(r).mid, r.any("dir_id", "folder_id", "favorites_folder_id"));
        if (f == null) throw bad("2015", "收藏夹不存在");
        return f;
    }

    List<Record> records(String mid, String source) {
        List<Record> l = new ArrayList<>();
        for (Record x : s.records) if (x.mid.equals(mid) && (source == null || source.isEmpty() || source.equals(x.source))) l.add(0, x);
        l.sort((a, b) -> Long.compare(b.time, a.time));
        return l;
    }

    /** js_logs: a JSON array of play-log objects (program_id, tsid, source, create_time s, mid...). */
    private Object playLogs(Req r) {
        User u = opt(r);
        Object parsed;
        try {
            parsed = BackendServer.GSON.fromJson(r.get("js_logs"), Object.class);
        } catch (RuntimeException e) {
            throw bad("2016", "日志格式错误");
        }
        List<?> list = parsed instanceof List ? (List<?>) parsed : parsed == null ? new ArrayList<>() : Arrays.asList(parsed);
        int n = 0;
        for (Object o : list) {
            if (!(o instanceof Map)) continue;
            Map<?, ?> m = (Map<?, ?>) o;
            String mid = u != null ? u.mid : str(m.get("mid"));
            String pid = str(m.get("program_id"));
            if (mid.isEmpty() || s.program(pid) == null) continue;
            String t = str(m.get("create_time"));
            long time = t.isEmpty() ? System.currentTimeMillis() : (long) Double.parseDouble(t) * (t.length() > 11 ? 1 : 1000);
            String tsid = str(m.get("tsid"));
            Song sg = s.songs.get(tsid);
            // one record per song played: a song's start, heartbeats and end (and its offline row) carry its start time
            long within = 1000L * Math.max(1, sg == null ? 1 : sg.seconds);
            boolean known = false;
            for (Record x : s.records) known |= x.mid.equals(mid) && x.programId.equals(pid) && x.tsid.equals(tsid) && Math.abs(x.time - time) < within;
            if (known) continue;
            s.records.add(new Record(mid, pid, tsid, str(m.get("source")), time));
            if (sg != null) sg.playNum++;
            n++;
        }
        return "上传成功 " + n;
    }

    private static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o.toString();
    }

    // ---------------------------------------------------------------- plans and spots

    Map<String, Object> plan(Plan p) {
        List<Map<String, Object>> spots = new ArrayList<>();
        for (Spot x : p.spots) spots.add(spot(x, p));
        List<Map<String, Object>> progs = new ArrayList<>();
        for (String id : p.programIds) progs.add(program(s.program(id)));
        return map("id", p.id, "plan_id", p.id, "timing_plan_id", p.id, "name", p.name, "start_time", p.begin, "end_time", p.end,
                "timerange", map("begin", p.begin, "end", p.end), "days", p.days, "program_count", p.programIds.size(),
                "program_ids", new ArrayList<>(p.programIds), "program_list", progs, "spots_list", spots,
                "update_time", p.updated / 1000);
    }

    private Map<String, Object> spot(Spot x, Plan p) {   // in its plan's hours, every `interval` minutes from their start
        Song sg = s.songs.get(x.tsid);
        return map("id", x.id, "spot_id", x.id, "name", x.name, "tsid", x.tsid, "url", sg == null ? "" : s.audioUrl(sg),
                "interval", x.everyMinutes, "duration", sg == null ? 0 : sg.seconds, "plan_id", p.id, "timerange", map("begin", p.begin, "end", p.end));
    }

    private void plans() {
        on(r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Plan p : s.plans(user(r).mid)) l.add(plan(p));
            return l;
        }, "/client/User/getPlayPlan_App");
        on(r -> {
            Plan p = s.plan(user(r).mid, r.any("timing_plan_id", "plan_id", "id"));
            if (p == null) throw bad("2017", "计划不存在");
            return Arrays.asList(plan(p));
        }, "/client/User/getPlayPlanDetail");
        on(r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Plan p : s.plans(user(r).mid)) for (Spot x : p.spots) l.add(spot(x, p));
            return l;
        }, "/client/User/getPlayInterruption", "/client/Spot/getSpotsMerchant2");
        on(r -> {
            User u = user(r);
            long folder = 0, plan = 0;
            for (Folder f : s.folders(u.mid)) folder = Math.max(folder, f.updated / 1000);
            for (Plan p : s.plans(u.mid)) plan = Math.max(plan, p.updated / 1000);
            return map("folder_update_time", folder, "spot_update_time", plan, "play_plan_update_time", plan, "spot_play_plan_update_time", plan);
        }, "/client/User/checkContentSync");
    }

    // ---------------------------------------------------------------- devices

    private void devices() {
        on(r -> {
            List<Store.Device> l = s.devices(user(r).mid);
            // no bound box: the empty-data answer, so the app keeps asking in full until one is bound
            if (l.isEmpty()) throw new Fail("65536", "数据为空");
            Store.Device d = l.get(0);
            return map("device_id", d.id, "service_no", d.serviceNo, "mac", d.mac, "isLinkMqtt", d.linkMqtt, "expired", d.expired);
        }, "/client/User/getDeviceInfoByMid", "/client/User/getMerchantDeviceIsLinkMQTT");
        on(r -> map("isBind", !s.devices(user(r).mid).isEmpty()), "/client/User/getMerchantIsBindDevice");
        on(r -> {
            Store.Device d = s.device(r.any("deviceId", "device_id"));
            if (d == null || !d.mid.equals(user(r).mid)) throw bad("2018", "设备不存在");
            d.mid = "";
            return "解绑成功";
        }, "/client/Hardware/unbindUserDevice");
        // what the hardware web page (HARD_CODE) calls with the scanned device and service ids
        on(r -> {
            Store.Device d = s.device(r.any("deviceId", "device_id", "hardwareID"));
            if (d == null || !d.serviceNo.equals(r.any("service_no", "serviceID"))) throw bad("2018", "设备不存在");
            if (!d.mid.isEmpty() && !d.mid.equals(user(r).mid)) throw bad("2019", "设备已被绑定");
            d.mid = user(r).mid;
            d.bound = System.currentTimeMillis() / 1000;
            return "绑定成功";
        }, "/client/Hardware/bindUserDevice");
        on(r -> {
            Store.Device d = s.device(r.any("deviceId", "device_id"));
            if (d == null || !d.mid.equals(user(r).mid)) throw bad("2018", "设备不存在");
            return new ArrayList<>(d.knobs);
        }, "/client/Hardware/getKnobContent");
    }

    // ---------------------------------------------------------------- pay (orders stay unpaid)

    private Map<String, Object> product(Product p, String selected) {
        return map("productId", p.id, "productName", p.name, "price", p.price / 100, "desc", p.desc, "days", p.days,
                "isSelect", p.id.equals(selected) ? 1 : 0);
    }

    Map<String, Object> order(Order o) {
        boolean paid = "SUCCESS".equals(o.state);
        return map("orderNo", o.no, "outTradeNo", o.no, "productIds", Arrays.asList(o.productId), "productNames", Arrays.asList(o.productName),
                "productName", o.productName, "orderAmount", o.amount / 100, "amount", o.amount / 100,
                "payType", o.payType.isEmpty() ? 0 : Integer.parseInt(o.payType), "payTime", paid ? Store.date(o.created, "yyyy-MM-dd HH:mm") : "",
                "outer_trade_code", paid ? "T" + o.no : "", "tradeState", o.state, "tradeStatus", paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY",
                "create_time", o.created / 1000);
    }

    private Order orderArg(Req r) {
        Order o = s.order(r.any("orderNo", "outTradeNo", "order_no", "out_trade_no"));
        if (o == null || !o.mid.equals(user(r).mid)) throw bad("3001", "订单不存在");
        return o;
    }

    private void pay() {
        on(r -> {
            user(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Product p : s.products) l.add(product(p, s.products.get(0).id));
            return l;
        }, "/pay/goods/getGoodsList");
        on(r -> {
            Product p = s.product(r.any("productId", "product_id", "id"));
            if (p == null) throw bad("3002", "商品不存在");
            return product(p, p.id);
        }, "/pay/goods/getGoodsInfo");
        on(r -> {
            Product p = s.product(r.any("product_id", "productId"));
            if (p == null) throw bad("3002", "商品不存在");
            return order(s.newOrder(user(r).mid, p, ""));
        }, "/pay/order/createOrder");
        on(r -> {
            Order o = orderArg(r);
            o.payType = "1";
            String nonce = Long.toHexString(System.nanoTime());
            // Unlike a real WeChat Pay app-pay response, where "sign" is a signature made with the
            // merchant key over the other fields, this stub's "sign" is only the hex of Java's
            // String hashCode of the order number plus the nonce. The app id and partner id are
            // fixed values as well.
            return map("appId", "wxstandin", "partnerId", "1900000000", "prepayId", "prepay_" + o.no, "packageValue", "Sign=WXPay",
                    "nonceStr", nonce, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", Integer.toHexString((o.no + nonce).hashCode()).toUpperCase(), "orderNo", o.no);
        }, "/pay/wx/app/buy");
        on(r -> {
            Order o = orderArg(r);
            o.payType = "2";
            // Unlike a real Alipay alipay.trade.app.pay order string, which also carries charset,
            // timestamp, version, sign_type and a signature, this stub's body holds only app_id,
            // biz_content (out_trade_no and total_amount) and method.
            return map("body", "app_id=standin&biz_content={\"out_trade_no\":\"" + o.no + "\",\"total_amount\":\"" + o.amount / 100
                    + "\"}&method=alipay.trade.app.pay", "outTradeNo", o.no);
        }, "/pay/alipay/gotopay");
        on(r -> order(orderArg(r)), "/pay/alipay/getPayResult", "/pay/wx/queryOrder");
        on(r -> {
            User u = user(r);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Order o : s.orders) if (o.mid.equals(u.mid) && "SUCCESS".equals(o.state)) l.add(0, order(o));   // the paid ones
            return page(r, l);
        }, "/pay/order/getPayOrderList");
    }

    // ---------------------------------------------------------------- app: switches, ads, VS routes

    private void app() {
        on(r -> s.switches, "/AchieveContent/getOnOff");
        long now = System.currentTimeMillis();
        on(r -> map("adId", "1", "openAd", "11", "popupAd", "12", "scene_source", r.get("scene_source")), "/AchieveContent/getAdPositionScene");
        on(r -> {
            String pos = r.get("ad_position_id");
            if (!pos.equals("11") && !pos.equals("12")) throw bad("2020", "广告位不存在");
            List<Map<String, Object>> col = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                String pic = s.img("ad" + pos + "_" + i);
                col.add(map("id", pos + "0" + i, "priority", i, "popupType", String.valueOf(i), "popupIntervalTime", 60, "skipOverTime", 3,
                        "startTime", Store.date(now - Store.DAY, "yyyy-MM-dd HH:mm:ss"), "endTime", Store.date(now + 30 * Store.DAY, "yyyy-MM-dd HH:mm:ss"),
                        "create_time", Store.date(now - i * 3600000L, "yyyy-MM-dd HH:mm:ss"), "reset_record", "0",
                        "resource", map("resourceName", "Ad " + i, "resourcePath", pic, "standbyResourcePath", pic,
                                "resourceJumpType", 1, "resourceJumpUrl", s.base + "/img/landing" + i + ".png", "width", 16, "height", 16)));
            }
            return map("adId", pos, "columnList", Arrays.asList(col));
        }, "/AchieveContent/getAdPositionInfo");
        on(r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            l.add(map("id", "1", "title", "Welcome", "picsrc", s.img("splash1"), "url", s.base + "/img/landing1.png", "time", 3));
            return l;
        }, "/AchieveContent/Advertisement");
        on(r -> {
            s.log(r.path, r.params);
            return "ok";
        }, "/vs/installed");
        on(r -> routes(), "/vs/getAllRoute", "/vs/getLayout");
        on(r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Program p : page(r, s.programsOf(null, null))) {
                Map<String, Object> v = program(p);
                v.put("title", p.name);
                v.put("action", map("self_actions", map("action_type", "play_program", "link_route", "", "link_id", p.id)));
                l.add(v);
            }
            return l;
        }, "/vs/getDataList");
    }

    /**
     * A small route table for the VS pages: the tab bar (with the player page: the floating cover that opens the playing
     * screen), the discover page's tabs (the last a web page), and the cards of
     * the home pages (account row, one-key play, navigation icons, the paged program list, whose
     * data_count is "-1") and of the discover page's recommend tab.
     */
    private Map<String, Object> routes() {
        String[][] tabs = {{"new_home_page", "首页"}, {"discover_page", "发现"}, {"user_hardwear", "硬件"}, {"profile_page", "我的"}, {"player_page", "播放"}};
        String[][] discover = {{"discover_recommend", "推荐"}, {"discover_scene", "场景"}, {"discover_industry", "行业"},
                {"discover_genre", "风格"}, {"discover_brand", "品牌"}, {"discover_dj", "DJ"}, {"discover_activity", "活动"}};
        List<Map<String, Object>> all = new ArrayList<>();
        all.add(route("tabbar", tabs, new ArrayList<>()));
        Map<String, Object> discoverPage = route("discover_page", discover, new ArrayList<>());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> discoverTabs = (List<Map<String, Object>>) discoverPage.get("route_list");
        discoverTabs.get(discoverTabs.size() - 1).put("h5url", s.img("activity"));   // the activity tab's web page
        all.add(discoverPage);
        all.add(route("new_home_page", new String[0][], homeModules()));
        all.add(route("home_page", new String[0][], homeModules()));
        List<Map<String, Object>> recommend = new ArrayList<>();
        recommend.add(map("ui_type", "rectangle_item_with_bottom_title", "ui_list", map("main_title", map("title", "精选歌单")),
                "data", vsData("6")));
        recommend.add(programList());
        all.add(route("discover_recommend", new String[0][], recommend));
        return map("all_route", all);
    }

    private static List<Map<String, Object>> homeModules() {
        String[][] nav = {{"定时", "home_plan", "jump_new_page", "user_play_plan"}, {"插播", "home_spot", "jump_new_page", "user_play_spot"},
                {"收藏", "home_collect", "jump_new_page", "user_attention"}, {"下载", "home_download", "jump_new_page", "user_download"},
                {"行业", "recommend-industry", "stride_appoint_jump", "discover_industry"}, {"品牌", "shop_brand", "stride_appoint_jump", "discover_brand"},
                {"DJ", "recommend_dj", "stride_appoint_jump", "discover_dj"}, {"账户信息", "user_p", "jump_new_page", "user_info_page"},
                {"店铺名称", "shop_name", "jump_new_page", "user_edit_shop_name_page"}, {"我的关注", "play_recently", "jump_new_page", "play_recently"}};
        List<Map<String, Object>> items = new ArrayList<>();
        for (String[] n : nav) {
            items.add(map("title", n[0], "picsrc", n[1], "action", map("self_actions", map("action_type", n[2], "link_route", n[3], "link_id", ""))));
        }
        List<Map<String, Object>> modules = new ArrayList<>();
        modules.add(map("ui_type", "user_shop_name_header_img"));
        modules.add(map("ui_type", "header_txt_btn", "ui_list", map("main_title", map("title", "为你推荐"), "bottom_btn", map("title", "一键播放"))));
        modules.add(map("ui_type", "page_navigitor_horizontal_items_5max", "data", map("data_count", "", "data_list", items)));
        modules.add(programList());
        return modules;
    }

    /** The page's own program list: /vs/getDataList page by page. */
    private static Map<String, Object> programList() {
        return map("ui_type", "program_list", "ui_list", map("main_title", map("title", "推荐歌单")), "data", vsData("-1"));
    }

    private static Map<String, Object> vsData(String count) {
        return map("data_url", "/vs/getDataList", "data_id", "", "data_count", count, "channel_type", "",
                "data_params", Arrays.asList("_pn", "_sz"));
    }

    private static Map<String, Object> route(String name, String[][] items, List<Map<String, Object>> modules) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] it : items) {
            list.add(map("route", it[0], "normal_title", it[1], "selected_title", it[1], "normal_color", "#999999", "selected_color", "#333333",
                    "normal_image", "", "selected_image", "", "h5url", "", "isHot", false));
        }
        return map("route", name, "route_list", list, "ui_normoal_value", map("vs_normal_color", "#999999", "vs_selected_color", "#333333"),
                "modules", modules);
    }
}
