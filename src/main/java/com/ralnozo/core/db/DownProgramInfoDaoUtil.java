package com.ralnozo.core.db;

import com.ralnozo.core.bean.db.DownProgramInfo;
import com.ralnozo.core.constant.type.DownProgramType;
import com.ralnozo.core.gen.DownProgramInfoDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Queries on DOWN_PROGRAM_INFO: one row per downloaded program of a main id (user mid, plan or
 * industry) and download type.
 */
public class DownProgramInfoDaoUtil {

    private DaoManager mManager;

    private DownProgramInfoDaoUtil() {
        mManager = DaoManager.getInstance();
    }

    private static class Holder {
        private static DownProgramInfoDaoUtil greenDaoUtil = new DownProgramInfoDaoUtil();
    }

    public static DownProgramInfoDaoUtil getInstance() {
        return Holder.greenDaoUtil;
    }

    private QueryBuilder<DownProgramInfo> builder() {
        mManager.getDaoSession().getDownProgramInfoDao().detachAll();
        return mManager.getDaoSession().getDownProgramInfoDao().queryBuilder();
    }

    /**
     * The program's row for this main id and type, or null.
     */
    public DownProgramInfo q_mid_pid_type(String mid, String programId, int type) {
        List<DownProgramInfo> list = builder()
                .where(DownProgramInfoDao.Properties.Mid.eq(mid),
                        DownProgramInfoDao.Properties.Program_id.eq(programId),
                        DownProgramInfoDao.Properties.Type.eq(type))
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Rows of this main id and type whose state is none of the given ones; empty when none.
     */
    public List<DownProgramInfo> q_mid_type_notEqStatus(String mid, int type, String... downStates) {
        return builder()
                .where(DownProgramInfoDao.Properties.Mid.eq(mid),
                        DownProgramInfoDao.Properties.Type.eq(type),
                        DownProgramInfoDao.Properties.DownState.notIn((Object[]) downStates))
                .list();
    }

    /**
     * Rows of this main id and type in this state.
     */
    public List<DownProgramInfo> q_mid_type_eqStatus(String mid, int type, String downState) {
        return builder()
                .where(DownProgramInfoDao.Properties.Mid.eq(mid),
                        DownProgramInfoDao.Properties.Type.eq(type),
                        DownProgramInfoDao.Properties.DownState.eq(downState))
                .list();
    }

    /**
     * Whether the program is downloaded completely, for any main id and type.
     */
    public boolean queryDownloadStateDone(String programId) {
        return builder()
                .where(DownProgramInfoDao.Properties.Program_id.eq(programId),
                        DownProgramInfoDao.Properties.DownState.eq("completed"))
                .count() > 0;
    }

    /**
     * Whether the program is downloaded completely as part of a plan.
     */
    public boolean queryDownloadStateDoneInPlan(String programId) {
        return builder()
                .where(DownProgramInfoDao.Properties.Program_id.eq(programId),
                        DownProgramInfoDao.Properties.Type.eq(DownProgramType.Plan.getType()),
                        DownProgramInfoDao.Properties.DownState.eq("completed"))
                .count() > 0;
    }

    public void updateItem(DownProgramInfo info) {
        mManager.getDaoSession().getDownProgramInfoDao().detachAll();
        mManager.getDaoSession().getDownProgramInfoDao().update(info);
    }
}
