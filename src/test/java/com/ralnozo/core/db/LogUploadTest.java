/*
 * Checks that play logs and new logs stored locally are uploaded to the BackendServer and then
 * removed, and that they stay when the request fails. Each test stores logs through the DAO
 * utilities, starts PlayLogUtil and NewLogUtil, and runs the looper until both stop running.
 */
package com.ralnozo.core.db;

import static org.junit.Assert.assertEquals;

import com.ralnozo.core.bean.music.NewLogBean;
import com.ralnozo.core.bean.music.PlayLogBean;
import com.ralnozo.core.common.ApiConfig;
import com.ralnozo.core.net.BackendTestBase;

import org.junit.Test;

/** Play logs kept while offline are sent to the backend stand-in once the network is back. */
public class LogUploadTest extends BackendTestBase {

    /**
     * Stores count play logs and one new log, all for program 201 with upload_state "1".
     */
    private static void keepOfflineLogs(int count) {
        for (int i = 0; i < count; i++) {
            PlayLogBean log = new PlayLogBean();
            log.setProgram_id("201");
            log.setTsid("offline" + i);
            log.setUpload_state("1");
            PlayLogTaskDaoUtil.getInstance().insertPlayLog(log);
        }
        NewLogBean log = new NewLogBean();
        log.setProgram_id("201");
        log.setTsid("offline-new");
        log.setUpload_state("1");
        NewLogTaskDaoUtil.getInstance().insertNewLog(log);
    }

    @Test
    public void keptLogsAreSentPageByPageAndDeleted() {
        signIn();
        keepOfflineLogs(150);
        int before = server.store.records.size();
        PlayLogUtil.INSTANCE.getPlayLogList(true);
        NewLogUtil.INSTANCE.getNewLogList(true);
        idleUntil(() -> !PlayLogUtil.INSTANCE.isRunning() && !NewLogUtil.INSTANCE.isRunning());
        // The 150 play logs plus the single new log give 151 new server records. Afterwards no
        // play log is left, and queryNewLogLast finds no row.
        assertEquals(151, server.store.records.size() - before);
        assertEquals(0, PlayLogTaskDaoUtil.getInstance().queryPlayLogListCount());
        assertEquals(null, NewLogTaskDaoUtil.getInstance().queryNewLogLast());
    }

    @Test
    public void logsStayWhenTheUploadFails() {
        keepOfflineLogs(1);
        // Pointing the host at port 1 on the loopback makes the upload request fail, so the single
        // stored log must still be counted.
        ApiConfig.HOST = "http://127.0.0.1:1/";
        PlayLogUtil.INSTANCE.getPlayLogList(true);
        idleUntil(() -> !PlayLogUtil.INSTANCE.isRunning());
        assertEquals(1, PlayLogTaskDaoUtil.getInstance().queryPlayLogListCount());
    }
}
