// Stand-in for the download/play-log host of torvofen.download.DownloadHelper (www.music-service.example): the
// subscription list (sync=1: the programs kept offline), a program's detail with its songs' audio URLs, and play logs that use up a non-VIP
// listener's remaining time; answers {"err":"hapn.ok","data":...} ("hapn.u_notfound" for an unknown program,
// "hapn.u_login" without a known luid). Served by BackendServer under /dl.
package standin.backend;

import standin.backend.BackendServer.Fail;
import standin.backend.BackendServer.Req;
import standin.backend.Store.Program;
import standin.backend.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static standin.backend.Store.map;

class DownloadApi {

    private final Store s;
    private final LegacyApi legacy;

    DownloadApi(BackendServer server, LegacyApi legacy) {
        this.s = server.store;
        this.legacy = legacy;
    }

    String handle(String path, Req r) {
        try {
            return BackendServer.GSON.toJson(map("err", "hapn.ok", "data", call(path, r)));
        } catch (Fail f) {
            return BackendServer.GSON.toJson(map("err", f.code, "data", map()));
        }
    }

    private User user(Req r) {
        Store.Token t = s.token(r.get("luid"));
        User u = t == null || t.expires < System.currentTimeMillis() ? null : s.users.get(t.mid);
        if (u == null) u = s.users.get(r.get("uid"));
        if (u == null) throw new Fail("hapn.u_login", "login");
        return u;
    }

    private Object call(String path, Req r) {
        if (path.equals("/api/user.listSubscriptionStatus")) {
            User u = user(r);
            List<Program> l = new ArrayList<>();
            for (String id : "1".equals(r.get("sync")) ? u.offline : u.subscribed) if (s.program(id) != null) l.add(s.program(id));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Program p : BackendServer.page(l, LegacyApi.pn(r) * LegacyApi.sz(r), LegacyApi.sz(r))) out.add(legacy.program(p, u));
            return out;
        }
        if (path.startsWith("/api/radio.getProgramDetail")) {
            Program p = s.program(r.get("program_id"));
            if (p == null) throw new Fail("hapn.u_notfound", "not found");
            User u = null;
            try {
                u = user(r);
            } catch (Fail ignored) {
                // anonymous download
            }
            return legacy.detail(p, u);
        }
        if (path.equals("/api/play._newPlayLog")) {
            User u = user(r);
            List<?> logs = r.get("js_logs").isEmpty() ? Arrays.asList(r.params)
                    : BackendServer.GSON.fromJson(r.get("js_logs"), List.class);
            for (Object o : logs) {
                Map<?, ?> m = (Map<?, ?>) o;
                String pid = String.valueOf(m.get("program_id"));
                if (s.program(pid) == null) continue;
                Program p = s.program(pid);
                int secs = (int) num(m.get("real_duration"));
                if (!u.isVip()) u.remainingSeconds = Math.max(0, u.remainingSeconds - secs);
                Object time = m.get("time");
                long ms = time == null ? System.currentTimeMillis() : (long) num(time) * 1000;
                String tsid = m.get("song_id") == null ? p.tsids.get(0) : String.valueOf(m.get("song_id"));
                s.records.add(new Store.Record(u.mid, pid, tsid, String.valueOf(m.get("source")), ms == 0 ? System.currentTimeMillis() : ms));
            }
            return map("remaining_time", u.isVip() ? 999999 : u.remainingSeconds);
        }
        throw new Fail("hapn.u_notfound", "no such path");
    }

    private static double num(Object o) {
        try {
            return o == null ? 0 : Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
