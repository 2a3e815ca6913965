package com.ralnozo.core.db;

import com.ralnozo.core.bean.db.SongBelongedDB;
import com.ralnozo.core.constant.type.DownProgramType;
import com.ralnozo.core.gen.SongBelongedDBDao;

/**
 * Tells whether music still has to be downloaded before it can play from the phone.
 */
public class CheckDatautils {

    /**
     * True unless songs of this main id (industry, plan...) and type are stored and all of them
     * are downloaded.
     */
    public static boolean isNeedDownMusic(String mainId, DownProgramType type) {
        if (mainId == null) {
            return true;
        }
        DaoManager.getInstance().getDaoSession().getSongBelongedDBDao().detachAll();
        long all = DaoManager.getInstance().getDaoSession().queryBuilder(SongBelongedDB.class)
                .where(SongBelongedDBDao.Properties.Main_id.eq(mainId),
                        SongBelongedDBDao.Properties.Program_type.eq(type.getType()))
                .count();
        long done = DaoManager.getInstance().getDaoSession().queryBuilder(SongBelongedDB.class)
                .where(SongBelongedDBDao.Properties.Main_id.eq(mainId),
                        SongBelongedDBDao.Properties.Program_type.eq(type.getType()),
                        SongBelongedDBDao.Properties.Download_status.eq("completed"))
                .count();
        return all == 0 || done < all;
    }

    /**
     * True unless the program has been downloaded completely.
     */
    public static boolean isNeedDownProgram(String programId) {
        return !DownProgramInfoDaoUtil.getInstance().queryDownloadStateDone(programId);
    }
}
