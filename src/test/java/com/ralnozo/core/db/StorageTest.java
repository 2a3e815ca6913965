/*
 * Exercises the app's DAO utilities on music.db under Robolectric: offline log rows and their
 * paging, download rows matched by main id, program, type and state, scene music ordering, the URL
 * cache keyed by URL, the plan flag, and deleting the database file. Every test reaches the tables
 * through the DaoSession that DaoManager holds.
 */
package com.ralnozo.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.bean.db.DownProgramInfo;
import com.ralnozo.core.bean.db.PlanInfoDB;
import com.ralnozo.core.bean.db.SongBelongedDB;
import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.bean.music.NewLogBean;
import com.ralnozo.core.bean.music.PlayLogBean;
import com.ralnozo.core.constant.type.DownProgramType;
import com.ralnozo.core.gen.DaoSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's DAO utilities on music.db (Robolectric's SQLite). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StorageTest {

    private static DaoSession session() {
        return DaoManager.getInstance().getDaoSession();
    }

    @Test
    public void offlineLogsAddUpOnTheLastRowAndPagesEndWithNull() {
        NewLogTaskDaoUtil logs = NewLogTaskDaoUtil.getInstance();
        assertNull(logs.queryNewLogLast());
        NewLogBean log = new NewLogBean();
        log.setTsid("t1");
        log.setProgram_id("p1");
        log.setReal_duration(30);
        // A copy is inserted each time, so the same local object can be changed and inserted again
        // as a second row.
        logs.insertNewLog(log.copy());
        log.setTsid("t2");
        logs.insertNewLog(log.copy());
        NewLogBean last = logs.queryNewLogLast();
        assertEquals("t2", last.getTsid());
        // The last row's 30 seconds plus 45 is written back with updateNewLog. A fresh query then
        // reads 75, which shows the update reached the stored row.
        last.setReal_duration(last.getReal_duration() + 45);
        logs.updateNewLog(last);
        assertEquals(75, logs.queryNewLogLast().getReal_duration());
        // Page 0 holds both rows, and page 1 returns null rather than an empty list, so a loop
        // over pages has to test for null.
        assertEquals(2, logs.queryNewLogByList(0).size());
        assertNull(logs.queryNewLogByList(1));

        PlayLogTaskDaoUtil playLogs = PlayLogTaskDaoUtil.getInstance();
        PlayLogBean playLog = new PlayLogBean();
        playLog.setTsid("t3");
        playLog.setUpload_state("1");
        playLogs.insertPlayLog(playLog);
        // Setting the stored log's upload_state to "3" and saving it as a one-item list makes it
        // appear in queryPlayLogListByUploaded.
        PlayLogBean sent = playLogs.queryPlayLogLast();
        sent.setUpload_state("3");
        List<PlayLogBean> list = new ArrayList<>();
        list.add(sent);
        playLogs.updateListPlayLog(list);
        assertEquals("t3", playLogs.queryPlayLogListByUploaded().get(0).getTsid());
    }

    @Test
    public void downloadsAreFoundByMainIdProgramTypeAndState() {
        String mid = "m1";
        int user = DownProgramType.UserDown.getType();
        int plan = DownProgramType.Plan.getType();
        // Three downloads: p1 (downloading) and p2 (completed) for main id m1 under UserDown, and
        // p3 (completed) under Plan for another main id.
        session().getDownProgramInfoDao().insert(new DownProgramInfo(null, mid, "p1", user, "downloading"));
        session().getDownProgramInfoDao().insert(new DownProgramInfo(null, mid, "p2", user, "completed"));
        session().getDownProgramInfoDao().insert(new DownProgramInfo(null, "plan9", "p3", plan, "completed"));
        DownProgramInfoDaoUtil util = DownProgramInfoDaoUtil.getInstance();

        // The same main id and program under the Plan type finds nothing, so the type is part of
        // the match.
        assertNull(util.q_mid_pid_type(mid, "p1", plan));
        DownProgramInfo p1 = util.q_mid_pid_type(mid, "p1", user);
        // Excluding the completed and delete states leaves only p1.
        List<DownProgramInfo> open = util.q_mid_type_notEqStatus(mid, user, "completed", "delete");
        assertEquals(1, open.size());
        assertEquals("p1", open.get(0).getProgram_id());
        p1.setDownState("stop");
        util.updateItem(p1);
        assertEquals("stop", util.q_mid_pid_type(mid, "p1", user).getDownState());

        // queryDownloadStateDone is false for p1, which is still downloading, and true for p2,
        // which is completed. The InPlan variant is false for p2, a UserDown row, and true for p3,
        // a Plan row.
        assertFalse(util.queryDownloadStateDone("p1"));
        assertTrue(util.queryDownloadStateDone("p2"));
        assertFalse(util.queryDownloadStateDoneInPlan("p2"));
        assertTrue(util.queryDownloadStateDoneInPlan("p3"));
        assertTrue(CheckDatautils.isNeedDownProgram("p1"));
        assertFalse(CheckDatautils.isNeedDownProgram("p3"));

        int industry = DownProgramType.Industry.getType();
        // With no song rows stored for ind1, a download is still needed.
        assertTrue(CheckDatautils.isNeedDownMusic("ind1", DownProgramType.Industry));
        session().getSongBelongedDBDao().insert(new SongBelongedDB(null, "ind1", "p4", industry, "s1", "completed"));
        SongBelongedDB pending = new SongBelongedDB(null, "ind1", "p4", industry, "s2", "downloading");
        session().getSongBelongedDBDao().insert(pending);
        // One completed song and one downloading song still need a download. Once the second is
        // updated to completed, isNeedDownMusic turns false.
        assertTrue(CheckDatautils.isNeedDownMusic("ind1", DownProgramType.Industry));
        SongBelongedDBDaoUtil songs = SongBelongedDBDaoUtil.getInstance();
        assertEquals("s1", songs.q_List_mid_ptype_eqstatus("ind1", industry, "completed").get(0).getTsid());
        assertTrue(songs.q_List_mid_ptype_eqstatus("ind1", plan, "completed").isEmpty());
        assertEquals(1, songs.querySongDBListByMainIDAndProgramIdAndDownloadStatus("p4", "completed").size());
        pending.setDownload_status("completed");
        session().getSongBelongedDBDao().update(pending);
        assertFalse(CheckDatautils.isNeedDownMusic("ind1", DownProgramType.Industry));
        // A null main id is reported as needing a download.
        assertTrue(CheckDatautils.isNeedDownMusic(null, DownProgramType.Industry));
    }

    @Test
    public void sceneMusicLeavesOutExcludedStatesLeastRecentlyPlayedFirst() {
        // In scene1, a is completed with playing time 300, b is error with 100, and c is
        // downloading with 200; d is in scene2.
        session().getMusicDao().insert(music("a", "scene1", "completed", 300));
        session().getMusicDao().insert(music("b", "scene1", "error", 100));
        session().getMusicDao().insert(music("c", "scene1", "downloading", 200));
        session().getMusicDao().insert(music("d", "scene2", "completed", 50));
        List<Music> list = MusicDaoUtil.getInstance()
                .queryMusicListBySceneAndNoDownloadStatusOrderByPlayingTime("scene1", "error", "pause");
        // Leaving out error and pause drops b, and ascending playing time puts c (200) before a
        // (300). d belongs to another scene and is not listed.
        assertEquals(2, list.size());
        assertEquals("c", list.get(0).getTSID());
        assertEquals("a", list.get(1).getTSID());
        // Rows come back with their other columns as well, such as the path that music() set.
        assertEquals("path/a", list.get(1).getDownloadPath());
    }

    /**
     * Builds an unsaved Music whose download path is "path/" followed by the TSID.
     */
    private static Music music(String tsid, String scene, String status, long playingTime) {
        Music music = new Music();
        music.setTSID(tsid);
        music.setDownloadPath("path/" + tsid);
        music.setSceneId(scene);
        music.setDownloadStatus(status);
        music.setPlayingTime(playingTime);
        return music;
    }

    @Test
    public void urlCacheIsReplacedByUrlAndListedByType() {
        URLCacheDBDaoUtil cache = URLCacheDBDaoUtil.Companion.getInstance();
        assertNull(cache.queryUrlCache("/AchieveContent/getAdPositionScene"));
        // Inserting the same URL twice leaves one row holding the later JSON, so the URL acts as
        // the key.
        cache.insertUrlCache("/AchieveContent/getAdPositionScene", "{\"openAd\":\"1\"}", "1");
        cache.insertUrlCache("/AchieveContent/getAdPositionScene", "{\"openAd\":\"12\"}", "1");
        cache.insertUrlCache("home_page", "{}", "2");
        assertEquals("{\"openAd\":\"12\"}", cache.queryUrlCache("/AchieveContent/getAdPositionScene").getJson());
        // Type "1" lists only the ad-scene row, and type "2" lists only the home_page row.
        assertEquals(1, cache.queryListUrlCache("1").size());
        assertEquals("home_page", cache.queryListUrlCache("2").get(0).getUrl());
    }

    @Test
    public void aStoredPlanMakesIsPlanTrue() {
        // isPlan is false on the empty table and true after a plan row is stored.
        assertFalse(PlanInfoDBDaoUtil.getInstance().isPlan());
        session().getPlanInfoDBDao().insert(new PlanInfoDB(null, "plan1", "{\"name\":\"x\"}", "p1"));
        assertTrue(PlanInfoDBDaoUtil.getInstance().isPlan());
    }

    @Test
    public void cleaningDeletesTheDatabaseFile() {
        // The insert makes sure the database file exists before cleanDatabaseByName deletes it and
        // reports success.
        session().getPlanInfoDBDao().insert(new PlanInfoDB(null, "plan1", null, null));
        assertTrue(BaseApplication.getContext().getDatabasePath(DaoManager.DB_NAME).exists());
        assertTrue(DataCleanManager.cleanDatabaseByName(BaseApplication.getContext(), DaoManager.DB_NAME));
        assertFalse(BaseApplication.getContext().getDatabasePath(DaoManager.DB_NAME).exists());
    }
}
