/*
 * Covers AppAccess, VsAccess and CleanAccess calls made around app start, run against the
 * BackendServer. Some calls report only through EventBus: Events collects GetTimeMsg and OnOffMsg,
 * and the test runs the looper until one arrives. Others return observables that are awaited
 * directly. Results are checked in static Constants fields, the URL cache table and the server's
 * stored logs.
 */
package com.ralnozo.core.net.access.api;

import com.ralnozo.core.bean.ad.AdPositionScene;
import com.ralnozo.core.bean.app.URLCacheBean;
import com.ralnozo.core.bean.db.DownProgramInfo;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.db.DaoManager;
import com.ralnozo.core.db.URLCacheDBDaoUtil;
import com.ralnozo.core.gen.DaoSession;
import com.ralnozo.core.bean.app.OnOffBean;
import com.ralnozo.core.message.GetTimeMsg;
import com.ralnozo.core.message.OnOffMsg;
import com.ralnozo.core.net.BackendTestBase;
import com.ralnozo.core.utils.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.Map;

import vscore.bean.RouterItemBean;
import vscore.net.VsAccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * App-wide calls: server time, logs, the ad slots and VS routes kept for an offline start, the
 * start-up clean-up.
 */
public class AppAccessTest extends BackendTestBase {

    /**
     * Collects both message types in the order they arrive.
     */
    public static class Events {
        public final List<Object> got = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(GetTimeMsg msg) {
            got.add(msg);
        }

        @Subscribe
        public void on(OnOffMsg msg) {
            got.add(msg);
        }
    }

    @Test
    public void serverTimeGivesTheClockOffset() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Seeding the offset with a large value shows that getServiceTime overwrote it. Against a
        // local server, the offset from the device clock must be under 5 seconds.
        Constants.TIME_SERVER_LOCAL_D_VALUE = 123456789L;
        AppAccess.getServiceTime();
        idleUntil(() -> !events.got.isEmpty());
        EventBus.getDefault().unregister(events);
        assertEquals(1, ((GetTimeMsg) events.got.get(0)).getStatus());
        assertTrue(Math.abs(Constants.TIME_SERVER_LOCAL_D_VALUE) < 5000);
    }

    @Test
    public void switchesAreKeptAndPosted() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Starting from an empty OnOffBean makes sure the switch values read afterwards came from
        // the server.
        Constants.onOffBean = new OnOffBean();
        AppAccess.getOnOff();
        idleUntil(() -> !events.got.isEmpty());
        EventBus.getDefault().unregister(events);
        assertEquals(1, ((OnOffMsg) events.got.get(0)).getMonitor_remote_control());
        assertTrue(Constants.onOffBean.isFiveSenses());
        assertEquals(1, Constants.onOffBean.getHardwear_introduce());
    }

    @Test
    public void actionLogCarriesTheShop() {
        signIn();
        // The other fields are empty strings, yet the uploaded log must still carry the signed-in
        // shop's mid.
        await(AppAccess.uploadActionLog("", "open", "", "", ""));
        Map<String, String> log = server.store.logs.get(server.store.logs.size() - 1);
        assertEquals("open", log.get("action"));
        assertEquals("1001", log.get("mid"));
    }

    @Test
    public void adSlotsAndRoutesAreCachedForTheNextStart() {
        // The ad slots are cached under their URL, and the cached JSON parses to the same openAd
        // as the live answer.
        String openAd = await(AppAccess.getAdPositionScene()).getOpenAd();
        URLCacheBean scene = URLCacheDBDaoUtil.Companion.getInstance().queryUrlCache("/AchieveContent/getAdPositionScene");
        assertEquals(openAd, JsonUtil.fromJson(scene.getJson(), AdPositionScene.class).getOpenAd());

        signIn();
        // initVsJson returns nothing to wait on, so the test waits for rows of the Vs cache type
        // and then looks for the tabbar route among them.
        VsAccess.initVsJson("1001", "4.1.9");
        idleUntil(() -> !URLCacheDBDaoUtil.Companion.getInstance().queryListUrlCache(Constants.URL_Cache_Type.Vs.toString()).isEmpty());
        boolean tabbar = false;
        for (URLCacheBean row : URLCacheDBDaoUtil.Companion.getInstance().queryListUrlCache(Constants.URL_Cache_Type.Vs.toString())) {
            tabbar |= "tabbar".equals(JsonUtil.fromJson(row.getJson(), RouterItemBean.class).getRoute());
        }
        assertTrue(tabbar);
    }

    @Test
    public void deletedDownloadsAreClearedAtStart() {
        DaoSession session = DaoManager.getInstance().getDaoSession();
        // Two download rows: one completed and one in the delete state.
        DownProgramInfo kept = new DownProgramInfo();
        kept.setProgram_id("201");
        kept.setDownState("completed");
        DownProgramInfo deleted = new DownProgramInfo();
        deleted.setProgram_id("202");
        deleted.setDownState(Constants.DELETE);
        session.getDownProgramInfoDao().insert(kept);
        session.getDownProgramInfoDao().insert(deleted);
        // cleanLocalData must emit true and remove only the row in the delete state.
        assertTrue(await(CleanAccess.cleanLocalData()));
        // detachAll clears the DAO's identity scope, so the reloaded entities come from the table
        // rather than from the objects inserted above.
        session.getDownProgramInfoDao().detachAll();
        List<DownProgramInfo> left = session.getDownProgramInfoDao().loadAll();
        assertEquals(1, left.size());
        assertEquals("201", left.get(0).getProgram_id());
    }
}
