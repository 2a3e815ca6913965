package com.ralnozo.core.download;

import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.db.DaoManager;
import com.ralnozo.core.gen.DaoSession;

import java.io.File;

/**
 * Removes what a user downloaded when another user signs in or the session ends: the download
 * tables, the songs table and the song files.
 */
public class CleanModelImp {

    private static final CleanModelImp INSTANCE = new CleanModelImp();

    public static CleanModelImp getInstance() {
        return INSTANCE;
    }

    public void cleanTableAndLocalMusic() {
        SongTaskDownload.getInstance().pauseAll();
        DaoSession session = DaoManager.getInstance().getDaoSession();
        session.getDownProgramInfoDao().deleteAll();
        session.getSongBelongedDBDao().deleteAll();
        session.getMusicDao().deleteAll();
        session.getProgramInfoDBDao().deleteAll();
        session.clear();
        delete(new File(Constants.getDownloadDirectory()));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
