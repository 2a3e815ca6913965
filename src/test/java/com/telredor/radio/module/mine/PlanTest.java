package com.telredor.radio.module.mine;

import android.content.Intent;
import android.media.session.PlaybackState;
import android.os.SystemClock;
import android.widget.TextView;

import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.net.access.api.AppAccess;
import com.ralnozo.core.utils.TimeUtilsV2;
import com.telredor.radio.AppTestBase;
import com.telredor.radio.R;
import com.telredor.radio.module.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import test.lava.business.fragment.VsMainFragment;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import standin.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Play plans and spots from the app's start: the shop's plan and its spot are synced and listed,
 * at its time the plan starts its programs in the player, and at the spot's time the spot plays over them
 * (the server's clock, which the app reads again at the minute's tick, and the app's are moved forward to it).
 */
@Config(qualifiers = "w360dp-h1600dp")
public class PlanTest extends AppTestBase {

    private Store.Plan plan;
    private String begin, end;
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void keepPlan() {
        MainActivity.mCurrentPlanItem = null;   // what a new process starts with (an earlier test's app may have played the plan)
        AppAccess.getTimeing = false;   // nor a server-time request left unanswered, nor its clock's offset
        Constants.TIME_SERVER_LOCAL_D_VALUE = 0;
        plan = server.store.plan("1001", "51");
        begin = plan.begin;
        end = plan.end;
    }

    @After
    public void restorePlan() {
        plan.begin = begin;
        plan.end = end;
        server.store.clockOffset = 0;
        TimeZone.setDefault(zone);
    }

    @Test
    public void plansAndSpotsAreListedAndAPlanStartsAtItsTime() throws InterruptedException {
        Calendar start = soon();
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm", Locale.getDefault());
        plan.begin = hhmm.format(start.getTime());
        plan.end = "23:59";
        long wait = start.getTimeInMillis() - System.currentTimeMillis();
        startSignedIn();

        app.tap("定时");
        assertNotNull(shown(PlanFragment.class));
        assertTrue(app.until(() -> app.find("Opening hours") != null));
        assertNotNull(app.find(plan.begin + " - 23:59"));
        assertNotNull(app.find("2期歌单"));
        assertNull(app.find("正在播放"));
        app.tap("#iv_PlayBack");

        app.tap("插播");
        assertNotNull(shown(VoiceCallWaitingFragment.class));
        assertTrue(app.until(() -> app.find("Welcome") != null));
        app.tap("#iv_PlayBack");

        // the clock reaches the plan's time: the server's, which the app reads again at the minute's tick, and the app's
        server.store.clockOffset = wait + 1000;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        assertTrue(app.until(() -> TimeUtilsV2.getServiceTime() >= start.getTimeInMillis()));
        app.advance(wait + 2000 + server.store.songs.get("T0008").seconds * 1000L);   // its spot, due at its start, plays first
        assertEquals("51", MainActivity.mCurrentPlanItem.getPlan_id());
        assertTrue(app.until(() -> "Plan".equals(playing("args_play_type")) && state() == PlaybackState.STATE_PLAYING));
        assertEquals("51", playing("args_main_id"));
        assertTrue(plan.programIds.contains(playing("args_program_id")));
    }

    @Test
    public void aSpotPlaysOverThePlanAtItsTimeAndThePlanPlaysOn() throws InterruptedException {
        spotPlays();
        app.advance(server.store.songs.get("T0008").seconds * 1000L + 2000);   // past the spot's song: the plan's program plays on
        planPlaysOn();
    }

    @Test
    public void theHomePanesCloseEndsTheSpotAndThePlanPlaysOn() throws InterruptedException {
        spotPlays();
        ((MainActivity) app.current()).findFragment(VsMainFragment.class).getView().findViewById(R.id.rl_interrupt).findViewById(R.id.iv_close_interrupt).performClick();
        app.advance(1000);
        planPlaysOn();
    }

    /** The signed-in shop's plan plays, and at its time the plan's spot plays over it. */
    private void spotPlays() throws InterruptedException {
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - (int) (System.currentTimeMillis() / 3600000 % 24))));   // noon: the plan began today
        Calendar start = soon();
        start.add(Calendar.MINUTE, -30);
        plan.begin = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(start.getTime());   // playing now; its spot, every 30 minutes, is due at start
        plan.end = "23:59";
        start.add(Calendar.MINUTE, 30);
        long wall = System.currentTimeMillis(), clock = SystemClock.uptimeMillis(), wait = start.getTimeInMillis() - wall;
        startSignedIn();
        app.advance(5000);
        assertTrue(app.until(() -> "Plan".equals(playing("args_play_type")) && state() == PlaybackState.STATE_PLAYING));
        app.tap("发现");   // its recommend tab, a brands page without the shop's header, hears of the spot too
        app.tap("首页");
        app.tap("插播");
        assertTrue(app.until(() -> app.find("Welcome") != null));

        // the clocks reach the spot's time (queued on the app's clock when the spots were synced, after wall)
        long synced = System.currentTimeMillis() - wall;
        server.store.clockOffset = wait + 1000;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        app.advance(clock + wait - synced - SystemClock.uptimeMillis());
        for (int i = 0; i < synced / 500 + 4 && app.find("正在播放") == null; i++) {
            app.advance(500);
        }
        assertNotNull(app.find("正在播放"));
        assertEquals("Welcome", ((TextView) app.find("#title_interrupt_tv")).getText().toString());
        assertEquals(server.store.songs.get("T0008").name, ((TextView) app.find("#subtitle_interrupt_tv")).getText().toString());
    }

    private void planPlaysOn() {
        assertNull(app.find("正在播放"));
        assertNotNull(app.find("#title_tv"));
        assertTrue("Plan".equals(playing("args_play_type")) && state() == PlaybackState.STATE_PLAYING);
    }

    @Test
    public void offlineTheStoredPlansShowAndSyncIsRefused() {
        startSignedIn();
        app.tap("定时");
        assertTrue(app.until(() -> app.find("Opening hours") != null));
        app.tap("#iv_PlayBack");

        noNetwork();
        app.tap("定时");
        assertTrue(app.until(() -> app.find("Opening hours") != null));   // from the phone's plan table
        app.tap("#ll_syn");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_net_err), ShadowToast.getTextOfLatestToast());
    }

    /** The app started by the signed-in shop, its agreement accepted. */
    private void startSignedIn() {
        signIn();
        startApp();
        app.until(() -> app.find("#agreement_txt") != null);
        app.tap("#iv_submit");
    }

    /** The start of a minute two to three minutes ahead, today (near midnight, it waits for the next day). */
    private static Calendar soon() throws InterruptedException {
        Calendar c = Calendar.getInstance();
        while (c.get(Calendar.HOUR_OF_DAY) == 23 && c.get(Calendar.MINUTE) >= 55) {
            Thread.sleep(1000);
            c = Calendar.getInstance();
        }
        c.add(Calendar.MINUTE, 3);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
