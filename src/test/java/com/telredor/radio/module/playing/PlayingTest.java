package com.telredor.radio.module.playing;

import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telredor.radio.R;
import com.telredor.radio.module.playing.ui.PlayingFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The playing screen from the home page: a program played, paused and skipped, its songs and
 * progress; the bottom player on the pages that show it; collecting into a new folder; the sleep timer.
 */
public class PlayingTest extends PlayerTestBase {

    /** From the home page: the program plays, and its floating cover opens the playing screen. */
    private void play(String program) {
        openHome();
        app.tap(program);
        assertTrue(app.until(() -> state() == PlaybackStateCompat.STATE_PLAYING));
        app.tap("#iv_program_cover");
        assertNotNull(app.screen(), shown(PlayingFragment.class));
    }

    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The list row holding this text. */
    private View row(String text) {
        View v = app.find(text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void aProgramIsPlayedPausedAndSkippedOnThePlayingScreen() {
        play("Program 1");
        assertEquals("Program 1", text("#program_name_tv"));
        assertEquals("DJ Amber", text("#dj_name"));
        assertEquals("3首", text("#count_tv"));
        assertEquals("Open Doors-Lina Park", text("#music_name"));

        app.advance(2500);
        assertEquals("0:00:02", text("#time_tv"));
        assertTrue(((com.telredor.radio.view.PlayProgressBar) app.find("#progress_bar")).getProgress() > 1);

        app.tap("#action_player_ib");
        assertTrue(app.until(() -> state() == PlaybackStateCompat.STATE_PAUSED));
        sleep(1100);   // the button takes a second tap within a second (of the device's time) for the same one
        app.tap("#action_player_ib");
        assertTrue(app.until(() -> state() == PlaybackStateCompat.STATE_PLAYING));

        app.tap("#iv_next");
        assertTrue(app.screen(), app.until(() -> "Paper Boats-The Quiet Band".equals(text("#music_name"))));

        app.tap("#program_name_tv");   // the page turns to the program's songs
        RecyclerView list = (RecyclerView) app.find("#list");
        assertEquals(3, list.getAdapter().getItemCount());
        assertNotNull(app.find("Slow Rain"));
        app.tap("Slow Rain");          // back to the cover
        assertNotNull(app.find("#program_name_tv"));
    }

    @Test
    public void theBottomPlayerFollowsWhatPlays() {
        openHome();
        app.tap("Program 1");
        assertTrue(app.until(() -> state() == PlaybackStateCompat.STATE_PLAYING));
        app.tap("定时");   // a page with the bottom player
        assertEquals("Program 1", text("#title_tv"));
        assertEquals("Open Doors", text("#subtitle_tv"));

        app.advance(180100);   // the first song ends
        assertTrue(app.until(() -> "Paper Boats".equals(text("#subtitle_tv"))));
        app.tap("#title_tv");
        assertNotNull(app.screen(), shown(PlayingFragment.class));
        assertEquals("Paper Boats-The Quiet Band", text("#music_name"));
    }

    @Test
    public void aProgramIsCollectedIntoANewFolder() {
        play("Program 4");
        assertEquals("收藏", text("#tv_collect_program"));
        app.tap("#ll_collect");
        assertNotNull(app.find("Favourites"));
        app.tap("#tv_create_folder");
        app.type("#edt_folder_name", "Lunch");
        app.tap("#btn_save");
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(app.until(() -> app.find("Lunch") != null));   // the collect list again, with the new folder
        app.tap("Lunch");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已收藏", text("#tv_collect_program"));
        assertTrue(server.store.folders.stream().anyMatch(f -> f.name.equals("Lunch") && f.programIds.contains("204")));
    }

    @Test
    public void theSleepTimerStopsPlaybackWhenItRunsOut() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30 * 60 * 1000, 0));   // a long song
        play("Program 1");
        app.tap("#ll_clock_close");
        app.tap("10分钟后");
        app.advance(1000);
        assertEquals("0:09:59", ((TextView) row("10分钟后").findViewById(R.id.tv_time)).getText().toString());
        app.tap("#tv_cancle");
        assertEquals("0:09:59", text("#tv_clock_close"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9).plusSeconds(59));
        app.settle();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state());
        assertEquals("定时", text("#tv_clock_close"));
    }
}
