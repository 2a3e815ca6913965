/*
 * Runs the app's download engine against the BackendServer, with FileDownloader set up by
 * FileDownloaderShadows to work in this process. A signed-in shop starts a program download, and
 * the looper runs until the program row's state reaches completed or error. The test then checks
 * the song, music and program rows and the files on disk. A third test fills the tables and a file
 * by hand and checks that cleaning removes them all.
 */
package com.ralnozo.core.download;

import com.ralnozo.core.bean.db.DownProgramInfo;
import com.ralnozo.core.bean.db.SongBelongedDB;
import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.constant.type.DownProgramType;
import com.ralnozo.core.db.DaoManager;
import com.ralnozo.core.db.DownProgramInfoDaoUtil;
import com.ralnozo.core.db.SongBelongedDBDaoUtil;
import com.ralnozo.core.gen.DaoSession;
import com.ralnozo.core.gen.ProgramInfoDBDao;
import com.ralnozo.core.net.BackendTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The download engine against the backend stand-in, on Robolectric's SQLite and FileDownloader. */
public class SongTaskDownloadTest extends BackendTestBase {

    /**
     * Binds FileDownloader's service in this process and gives the shadowed disk free space. This
     * must happen before any download starts.
     */
    @Before
    public void downloader() {
        FileDownloaderShadows.setUp(RuntimeEnvironment.getApplication());
    }

    /**
     * Pausing every task and unbinding after each test stops a download from running on into the
     * next test.
     */
    @After
    public void stopDownloader() {
        FileDownloaderShadows.tearDown();
    }

    private static DaoSession session() {
        return DaoManager.getInstance().getDaoSession();
    }

    /**
     * Reads the state of the shop's UserDown row for the program, or null while no such row exists
     * yet.
     */
    private static String state(String mid, String programId) {
        DownProgramInfo info = DownProgramInfoDaoUtil.getInstance().q_mid_pid_type(mid, programId, DownProgramType.UserDown.getType());
        return info == null ? null : info.getDownState();
    }

    @Test
    public void aProgramsSongsAreDownloadedIntoTheAppsStorageAndMarkedCompleted() {
        String mid = signIn().getMid();
        UserTaskDownload.getInstance().statDownload("201");
        // The wait lets the looper's clock run, because FileDownloader posts its callbacks to the
        // main looper with a short delay.
        FileDownloaderShadows.idleUntil(() -> Constants.COMPLETED.equals(state(mid, "201")));

        assertEquals(Constants.COMPLETED, state(mid, "201"));
        List<SongBelongedDB> songs = SongBelongedDBDaoUtil.getInstance()
                .querySongDBListByMainIDAndProgramIdAndDownloadStatus("201", Constants.COMPLETED);
        // Program 201 is expected to produce three songs, each with a completed song row and a
        // completed music row.
        assertEquals(3, songs.size());
        List<Music> music = session().getMusicDao().loadAll();
        assertEquals(3, music.size());
        for (Music m : music) {
            assertEquals(Constants.COMPLETED, m.getDownloadStatus());
            File file = new File(m.getDownloadPath());
            // Each file must lie under the app's download directory and be non-empty. The path is
            // used as the assertion message.
            assertTrue(file.getPath(), file.getPath().startsWith(Constants.getDownloadDirectory()) && file.length() > 0);
        }
        // Exactly one program row for 201 is stored.
        assertEquals(1, session().getProgramInfoDBDao().queryBuilder()
                .where(ProgramInfoDBDao.Properties.Program_id.eq("201")).count());
    }

    @Test
    public void aProgramTheServerRefusesIsMarkedFailed() {
        String mid = signIn("13800000002", "pass1002").getMid();
        UserTaskDownload.getInstance().statDownload("205");   // a VIP program, and this shop has no VIP
        FileDownloaderShadows.idleUntil(() -> Constants.ERROR.equals(state(mid, "205")));

        assertEquals(Constants.ERROR, state(mid, "205"));
        // The refused program leaves no music rows, so none of its songs was downloaded.
        assertTrue(session().getMusicDao().loadAll().isEmpty());
    }

    @Test
    public void cleaningRemovesTheDownloadsAndTheirFiles() throws Exception {
        // Builds a finished download for main id 1001 by hand: a file under the download
        // directory, plus program, song and music rows that point at it.
        File dir = new File(Constants.getDownloadDirectory() + "1001");
        assertTrue(dir.mkdirs());
        File song = new File(dir, "T0001.wav");
        assertTrue(song.createNewFile());
        session().getDownProgramInfoDao().insert(new DownProgramInfo(null, "1001", "201", DownProgramType.UserDown.getType(), Constants.COMPLETED));
        session().getSongBelongedDBDao().insert(new SongBelongedDB(null, "1001", "201", DownProgramType.UserDown.getType(), "T0001", Constants.COMPLETED));
        Music music = new Music();
        music.setTSID("T0001");
        music.setDownloadPath(song.getPath());
        music.setDownloadStatus(Constants.COMPLETED);
        session().getMusicDao().insert(music);

        // cleanTableAndLocalMusic must empty all three tables and delete the file named in the
        // music row.
        CleanModelImp.getInstance().cleanTableAndLocalMusic();

        assertTrue(session().getDownProgramInfoDao().loadAll().isEmpty());
        assertTrue(session().getSongBelongedDBDao().loadAll().isEmpty());
        assertTrue(session().getMusicDao().loadAll().isEmpty());
        assertFalse(song.exists());
    }
}
