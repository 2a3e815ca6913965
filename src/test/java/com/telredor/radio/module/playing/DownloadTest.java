/*
 * Robolectric tests of offline listening. A program is played from the home page and downloaded
 * from the playing screen, then found in the download manager, played with no network, and deleted
 * along with its files. On mobile data, playback waits for the traffic prompt to be answered.
 * downloadProgram1 is the shared setup: it leaves the playing screen open with the download
 * finished, so most tests go on from there.
 */
package com.telredor.radio.module.playing;

import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.TextView;

import com.ralnozo.core.download.FileDownloaderShadows;
import com.telredor.radio.Device;
import com.telredor.radio.module.mine.DownManagerFragment;
import com.telredor.radio.module.playing.ui.PlayingFragment;

import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.db.DaoManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Downloads from the playing screen, the download manager and offline play; the mobile network's
 * traffic warning.
 */
public class DownloadTest extends PlayerTestBase {

    /**
     * Reads a view's current text by id; the result is cast, so a non-TextView id throws
     * ClassCastException, and an id with no view gives a NullPointerException.
     */
    private String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** From the home page Program 1 plays, and is downloaded from the playing screen. */
    private void downloadProgram1() {
        openHome();
        app.tap("Program 1");
        assertTrue(app.until(() -> state() == PlaybackStateCompat.STATE_PLAYING));
        app.tap("#iv_program_cover");
        app.tap("#ll_down");
        assertEquals("已加入下载列表", ShadowToast.getTextOfLatestToast());
        // Download progress moves as the downloader's test shadow is idled, so this runs it until
        // the label reads done; the next assert fails if that never happened.
        FileDownloaderShadows.idleUntil(() -> "已下载".equals(text("#tv_download")));
        assertEquals("已下载", text("#tv_download"));
    }

    @Test
    public void aDownloadedProgramIsInTheDownloadManagerAndPlaysOffline() {
        downloadProgram1();
        app.tap("#iv_close_playing");
        app.tap("下载");
        assertNotNull(app.screen(), shown(DownManagerFragment.class));
        assertEquals("已下载(1)", text("#tv_down_tab"));
        assertEquals("下载中(0)", text("#tv_downing_tab"));

        noNetwork();
        app.tap("Program 1");
        // LocalPlayList as the play type shows that the offline tap used the downloaded copy
        // instead of streaming.
        assertTrue(app.screen(), app.until(() -> "LocalPlayList".equals(playing("args_play_type")) && state() == PlaybackStateCompat.STATE_PLAYING));
        assertNotNull(app.find("播放中"));
    }

    @Test
    public void onMobileDataTheTrafficWarningAsksBeforePlaying() {
        Device.network("mobile");
        openHome();
        app.tap("Program 1");
        assertNotNull(app.find("正在使用移动网络播放，将消耗手机流量，是否继续？"));
        // A second of device time passes unanswered and the state must still be STATE_NONE, so
        // nothing starts before the prompt is confirmed.
        app.advance(1000);
        assertEquals(PlaybackStateCompat.STATE_NONE, state());
        app.tap("继续");
        assertTrue(app.until(() -> state() == PlaybackStateCompat.STATE_PLAYING));
        assertNull(app.find("流量提醒"));
    }

    @Test
    public void aDownloadedProgramIsDeletedFromThePlayingScreenWithItsFiles() {
        downloadProgram1();
        List<File> files = new ArrayList<>();
        for (Music m : DaoManager.getInstance().getDaoSession().getMusicDao().loadAll()) {
            if ("1001".equals(m.getSceneId()) && Constants.COMPLETED.equals(m.getDownloadStatus())) {   // the shop's own (not its industry's)
                files.add(new File(m.getDownloadPath()));
            }
        }
        // Program 1 has three songs, so a finished download leaves three completed rows for scene
        // 1001, each with its own file on disk.
        assertEquals(3, files.size());
        assertTrue(files.get(0).exists());

        app.tap("#ll_down");   // downloaded: it offers to delete
        assertNotNull(app.find("删除节目"));
        app.tap("#tv_delete");
        // The label going back to its not-downloaded text marks the delete as done; only then are
        // the files checked.
        assertTrue(app.until(() -> "下载".equals(text("#tv_download"))));
        for (File f : files) {
            assertFalse(f.getPath(), f.exists());
        }
        app.tap("#iv_close_playing");
        app.tap("下载");
        assertEquals("已下载(0)", text("#tv_down_tab"));
    }

    @Test
    public void onMobileDataADownloadedProgramPlaysWithoutAskingAndACancelledOneNotAtAll() {
        downloadProgram1();
        app.tap("#iv_close_playing");
        app.tap("Program 2");
        assertTrue(app.until(() -> "202".equals(playing("args_program_id"))));
        Device.network("mobile");
        app.settle();
        app.tap("继续");   // downloads go on over mobile data: the app asks as the network changes

        app.tap("Program 3");
        app.tap("取消");
        // Cancelling the prompt for Program 3 must leave Program 2 (id 202) current, even after a
        // second passes.
        app.advance(1000);
        assertEquals("202", playing("args_program_id"));

        app.tap("Program 1");
        // Program 1 is downloaded, so on mobile data it raises no prompt and its id 201 becomes
        // current.
        assertNull(app.find("流量提醒"));
        assertTrue(app.until(() -> "201".equals(playing("args_program_id")) && state() == PlaybackStateCompat.STATE_PLAYING));
    }
}
