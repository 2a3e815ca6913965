package com.ralnozo.core.db;

import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.gen.MusicDao;

import java.util.List;

/**
 * Queries on the local MUSIC table.
 */
public class MusicDaoUtil {

    private DaoManager mManager;

    private MusicDaoUtil() {
        mManager = DaoManager.getInstance();
    }

    private static class Holder {
        private static MusicDaoUtil greenDaoUtil = new MusicDaoUtil();
    }

    public static MusicDaoUtil getInstance() {
        return Holder.greenDaoUtil;
    }

    /**
     * Songs of the scene whose download status is none of the given ones, least recently played
     * first.
     */
    public List<Music> queryMusicListBySceneAndNoDownloadStatusOrderByPlayingTime(String sceneId, String... downloadStatus) {
        mManager.getDaoSession().getMusicDao().detachAll();
        return mManager.getDaoSession().getMusicDao().queryBuilder()
                .where(MusicDao.Properties.SceneId.eq(sceneId), MusicDao.Properties.DownloadStatus.notIn((Object[]) downloadStatus))
                .orderAsc(MusicDao.Properties.PlayingTime)
                .list();
    }
}
