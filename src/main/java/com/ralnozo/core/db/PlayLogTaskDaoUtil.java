/*
 * Wraps the greenDAO session from DaoManager for reading and writing PlayLogBean rows through one
 * shared instance. Most methods first call detachAll to empty the DAO's identity scope, so the
 * rows they load are built fresh rather than returned as objects cached by earlier calls.
 * queryPlayLogByTsid, queryPlayLogLast and queryPlayLogByList return null instead of an empty
 * list. In the methods that catch exceptions, delPlayLogList rethrows, while the others print the
 * error and fall back to doing nothing, returning an empty list or returning 0.
 */
package com.ralnozo.core.db;

import com.ralnozo.core.bean.music.PlayLogBean;
import com.ralnozo.core.gen.PlayLogBeanDao;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.jetbrains.annotations.NotNull;

public class PlayLogTaskDaoUtil {


    private DaoManager mManager;

    private PlayLogTaskDaoUtil() {
        mManager = DaoManager.getInstance();
    }

    /**
     * The JVM initializes this holder the first time getInstance reads it, giving one lazily
     * created instance without explicit locking.
     */
    private static class Holder{
        private static PlayLogTaskDaoUtil greenDaoUtil = new PlayLogTaskDaoUtil();
    }

    public void cleanTable(){
        try {
            mManager.getDaoSession().deleteAll(PlayLogBean.class);
        }catch (Exception e){
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }

    public static PlayLogTaskDaoUtil getInstance() {
        return Holder.greenDaoUtil;
    }

    public List<PlayLogBean> queryPlayLogByTsid(String tsid, String programId) {
        QueryBuilder  builder =  mManager.getDaoSession().queryBuilder(PlayLogBean.class);
        // Both conditions must match, and the newest Create_time comes first; no detachAll runs
        // here, so cached instances can be returned.
        builder.where(PlayLogBeanDao.Properties.Tsid.eq(tsid), PlayLogBeanDao.Properties.Program_id.eq(programId));
        builder.orderDesc(PlayLogBeanDao.Properties.Create_time);
        List<PlayLogBean> list = builder.list();
        if (list != null && !list.isEmpty()) {
            return list;
        }
        return null;
    }

    public PlayLogBean queryPlayLogLast() {
        mManager.getDaoSession().getPlayLogBeanDao().detachAll();
        QueryBuilder builder = mManager.getDaoSession().queryBuilder(PlayLogBean.class);
        // Sorted by highest Id first, so element 0 has the largest Id; the whole table is still
        // loaded to get it.
        builder.orderDesc(PlayLogBeanDao.Properties.Id);
        List<PlayLogBean> list = builder.list();
        if(ListUtils.isEmpty(list)){
            return null;
        }
        return list.get(0);
    }

    public List<PlayLogBean> queryPlayLogByList(int page) {
        mManager.getDaoSession().getPlayLogBeanDao().detachAll();
        QueryBuilder builder = mManager.getDaoSession().queryBuilder(PlayLogBean.class);
        // Page 0 gives rows 0 to 99, and page 2 skips 200 rows to give rows 200 to 299. With no
        // ordering, row order is whatever SQLite yields. An empty page returns null, which marks
        // the end when a caller pages forward.
        builder.limit(100).offset(page * 100); // 分页加载,每页100条记录
        List<PlayLogBean> list = builder.list();
        if (list != null && !list.isEmpty()) {
            return list;
        }
        return null;
    }

    /**
     * 插入数据
     *
     * @param playLog
     */
    public void insertPlayLog(PlayLogBean playLog) {
        mManager.getDaoSession().getPlayLogBeanDao().detachAll();
        mManager.getDaoSession().getPlayLogBeanDao().insertOrReplace(playLog);
    }

    /**
     * 更新
     *
     * @param playLog
     */
    public void updatePlayLog(PlayLogBean playLog) {
        mManager.getDaoSession().getPlayLogBeanDao().detachAll();
        mManager.getDaoSession().update(playLog);
    }

    /**
     * 删除数据
     *
     * @param list
     */
    public void delPlayLogList(List<PlayLogBean> list) {
        try {
            mManager.getDaoSession().getPlayLogBeanDao().detachAll();
            // One transaction for the whole list. An exception is printed and thrown on, so a pass
            // stops instead of sending the same rows again.
            mManager.getDaoSession().getPlayLogBeanDao().deleteInTx(list);
        }catch (Exception e){
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 查询所有的数据
     *
     * @return
     */
    public List<PlayLogBean> queryAllPlayLogList() {
        // No detachAll first, so objects cached by earlier loads can be returned.
        return mManager
                .getDaoSession()
                .loadAll(PlayLogBean.class);
    }

    /**
     * 批量更新
     * @param playLogBeanList
     */
    public void updateListPlayLog(@NotNull List<PlayLogBean> playLogBeanList) {
        try {
            mManager.getDaoSession().getPlayLogBeanDao().detachAll();
            // An exception is printed and swallowed, so the caller cannot tell a failed update
            // from a successful one.
            mManager.getDaoSession().getPlayLogBeanDao().updateInTx(playLogBeanList);
        }catch (Exception e){
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }

    @NotNull
    public List<PlayLogBean> queryPlayLogListByUploaded() {
        List<PlayLogBean> playLogBeanList = new ArrayList<>();
        try {
            mManager.getDaoSession().getPlayLogBeanDao().detachAll();
            QueryBuilder builder = mManager.getDaoSession().queryBuilder(PlayLogBean.class);
            // Matches the exact string "3"; on an exception the empty list created above is
            // returned, so callers never get null.
            builder.where(PlayLogBeanDao.Properties.Upload_state.eq("3"));
            playLogBeanList = builder.list();
        }catch (Exception e){
            ExceptionUtil.printExceptionStackTrace(e);
        }
        return playLogBeanList;
    }

    @NotNull
    public long queryPlayLogListCount() {
        long Count = 0;
        try {
            mManager.getDaoSession().getPlayLogBeanDao().detachAll();
            QueryBuilder builder = mManager.getDaoSession().queryBuilder(PlayLogBean.class);
            // On an exception 0 is returned, which looks the same as an empty table.
            Count = builder.count();
        }catch (Exception e){
            ExceptionUtil.printExceptionStackTrace(e);
        }
        return Count;
    }
}
