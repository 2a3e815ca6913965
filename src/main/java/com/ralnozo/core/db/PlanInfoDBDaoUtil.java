package com.ralnozo.core.db;

/**
 * Queries on PLAN_INFO_DB, the timed play plans kept on the phone.
 */
public class PlanInfoDBDaoUtil {

    private DaoManager mManager;

    private PlanInfoDBDaoUtil() {
        mManager = DaoManager.getInstance();
    }

    private static class Holder {
        private static PlanInfoDBDaoUtil greenDaoUtil = new PlanInfoDBDaoUtil();
    }

    public static PlanInfoDBDaoUtil getInstance() {
        return Holder.greenDaoUtil;
    }

    /**
     * Whether any plan is stored.
     */
    public boolean isPlan() {
        return mManager.getDaoSession().getPlanInfoDBDao().count() > 0;
    }
}
