package com.ralnozo.core.db;

import com.ralnozo.core.bean.db.SongBelongedDB;
import com.ralnozo.core.gen.SongBelongedDBDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Queries on SONG_BELONGED_DB: the downloaded songs with the main id and program they belong to.
 */
public class SongBelongedDBDaoUtil {

    private DaoManager mManager;

    private SongBelongedDBDaoUtil() {
        mManager = DaoManager.getInstance();
    }

    private static class Holder {
        private static SongBelongedDBDaoUtil greenDaoUtil = new SongBelongedDBDaoUtil();
    }

    public static SongBelongedDBDaoUtil getInstance() {
        return Holder.greenDaoUtil;
    }

    private QueryBuilder<SongBelongedDB> builder() {
        mManager.getDaoSession().getSongBelongedDBDao().detachAll();
        return mManager.getDaoSession().getSongBelongedDBDao().queryBuilder();
    }

    /**
     * Songs of the program in this download status, whatever main id they were downloaded for.
     */
    public List<SongBelongedDB> querySongDBListByMainIDAndProgramIdAndDownloadStatus(String programId, String downloadStatus) {
        return builder()
                .where(SongBelongedDBDao.Properties.Program_id.eq(programId),
                        SongBelongedDBDao.Properties.Download_status.eq(downloadStatus))
                .list();
    }

    /**
     * Songs of this main id and program type in this download status.
     */
    public List<SongBelongedDB> q_List_mid_ptype_eqstatus(String mainId, int programType, String downloadStatus) {
        return builder()
                .where(SongBelongedDBDao.Properties.Main_id.eq(mainId),
                        SongBelongedDBDao.Properties.Program_type.eq(programType),
                        SongBelongedDBDao.Properties.Download_status.eq(downloadStatus))
                .list();
    }
}
