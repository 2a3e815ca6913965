/*
 * Removes the downloads marked Constants.DELETE in one background pass: song files and their Music
 * rows first, then the matching SongBelongedDB and DownProgramInfo rows. The work starts only when
 * subscribed and runs on the io scheduler. There is no observeOn, so the true result arrives on
 * that io thread, and a database exception arrives as onError.
 */
package com.ralnozo.core.net.access.api;

import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.db.DaoManager;
import com.ralnozo.core.gen.DaoSession;
import com.ralnozo.core.gen.DownProgramInfoDao;
import com.ralnozo.core.gen.MusicDao;
import com.ralnozo.core.gen.SongBelongedDBDao;

import java.io.File;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 本地清理
 */
public class CleanAccess {

    /**
     * 清除已删除（Constants.DELETE）的下载：歌曲的本地文件及下载表、歌曲表中的记录（在 io 线程）
     */
    public static Observable<Boolean> cleanLocalData() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DaoSession session = DaoManager.getInstance().getDaoSession();
                // Music rows are handled one at a time because each may own a file; the two tables
                // below own no files, so each is cleared with a single bulk delete.
                for (Music music : session.getMusicDao().queryBuilder().where(MusicDao.Properties.DownloadStatus.eq(Constants.DELETE)).list()) {
                    String path = music.getDownloadPath();
                    // A path starting with "http" is a remote address, not a local file, so for
                    // such a song only the row is deleted.
                    if (path != null && !path.isEmpty() && !path.startsWith("http")) {
                        new File(path).delete();
                    }
                    session.getMusicDao().delete(music);
                }
                session.getSongBelongedDBDao().queryBuilder().where(SongBelongedDBDao.Properties.Download_status.eq(Constants.DELETE))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                session.getDownProgramInfoDao().queryBuilder().where(DownProgramInfoDao.Properties.DownState.eq(Constants.DELETE))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }
}
