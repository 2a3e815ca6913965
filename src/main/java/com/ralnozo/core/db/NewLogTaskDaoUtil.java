/*
 * Reads and writes NewLogBean rows through the shared DaoManager session, via one instance created
 * on first getInstance. Every method first detaches all NewLogBean entities the session caches, so
 * each query or write works on database rows rather than stale cached objects. Logs are read as
 * the newest row, in pages of 100, or by upload state; batch updates and deletes run in one
 * transaction.
 */
package com.ralnozo.core.db;

import com.ralnozo.core.bean.music.NewLogBean;
import com.ralnozo.core.gen.NewLogBeanDao;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.jetbrains.annotations.NotNull;

/**
 * The NEW_LOG_BEAN table, in the form of PlayLogTaskDaoUtil.
 */
public class NewLogTaskDaoUtil {

    private DaoManager mManager;

    private NewLogTaskDaoUtil() {
        mManager = DaoManager.getInstance();
    }

    private static class Holder {
        private static NewLogTaskDaoUtil greenDaoUtil = new NewLogTaskDaoUtil();
    }

    public static NewLogTaskDaoUtil getInstance() {
        return Holder.greenDaoUtil;
    }

    /**
     * The row with the highest id; null when the table is empty.
     */
    public NewLogBean queryNewLogLast() {
        // Sorting by id descending with limit 1 yields the row of highest id in one query.
        mManager.getDaoSession().getNewLogBeanDao().detachAll();
        QueryBuilder<NewLogBean> builder = mManager.getDaoSession().queryBuilder(NewLogBean.class);
        builder.orderDesc(NewLogBeanDao.Properties.Id);
        List<NewLogBean> list = builder.limit(1).list();
        if (ListUtils.isEmpty(list)) {
            return null;
        }
        return list.get(0);
    }

    /**
     * 分页加载，每页100条记录；past the last page null
     */
    public List<NewLogBean> queryNewLogByList(int page) {
        mManager.getDaoSession().getNewLogBeanDao().detachAll();
        QueryBuilder<NewLogBean> builder = mManager.getDaoSession().queryBuilder(NewLogBean.class);
        // Page 0 covers rows 0 to 99; page 2 skips 200 rows and reads up to 100 more.
        builder.limit(100).offset(page * 100);
        List<NewLogBean> list = builder.list();
        // An empty page becomes null rather than an empty list, so a caller paging upward stops at
        // the first null.
        if (list != null && !list.isEmpty()) {
            return list;
        }
        return null;
    }

    public void insertNewLog(NewLogBean newLog) {
        mManager.getDaoSession().getNewLogBeanDao().detachAll();
        // insertOrReplace overwrites a row whose key already exists instead of failing.
        mManager.getDaoSession().getNewLogBeanDao().insertOrReplace(newLog);
    }

    public void updateNewLog(NewLogBean newLog) {
        mManager.getDaoSession().getNewLogBeanDao().detachAll();
        mManager.getDaoSession().update(newLog);
    }

    public void updateListNewLog(@NotNull List<NewLogBean> list) {
        try {
            mManager.getDaoSession().getNewLogBeanDao().detachAll();
            // updateInTx applies the whole list in one transaction; an exception is only logged,
            // so the caller is not told the update failed.
            mManager.getDaoSession().getNewLogBeanDao().updateInTx(list);
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }

    public void delNewLogList(List<NewLogBean> list) {
        try {
            mManager.getDaoSession().getNewLogBeanDao().detachAll();
            mManager.getDaoSession().getNewLogBeanDao().deleteInTx(list);
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
            // Unlike updateListNewLog, the exception is rethrown after logging, so the caller sees
            // a failed delete.
            throw e;
        }
    }

    /**
     * Rows with upload_state "3" (sent); empty when none.
     */
    @NotNull
    public List<NewLogBean> queryNewLogListByUploaded() {
        // Starting with an empty list means a failed query still returns an empty list, never
        // null.
        List<NewLogBean> list = new ArrayList<>();
        try {
            mManager.getDaoSession().getNewLogBeanDao().detachAll();
            list = mManager.getDaoSession().queryBuilder(NewLogBean.class)
                    .where(NewLogBeanDao.Properties.Upload_state.eq("3")).list();
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
        }
        return list;
    }
}
