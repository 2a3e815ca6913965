package com.ralnozo.core.db;

import android.content.Context;

import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.gen.DaoMaster;
import com.ralnozo.core.gen.DaoSession;

/**
 * Opens the app database music.db (schema DaoMaster.SCHEMA_VERSION) through LavaSQLiteOpenHelper,
 * so that an older schema is migrated, once per application context, and hands out its session.
 */
public class DaoManager {

    public static final String DB_NAME = "music.db";

    private static volatile DaoManager manager;

    private DaoSession mDaoSession;
    private Context mContext;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (manager == null) {
            synchronized (DaoManager.class) {
                if (manager == null) {
                    manager = new DaoManager();
                }
            }
        }
        return manager;
    }

    public synchronized DaoSession getDaoSession() {
        Context context = BaseApplication.getContext();
        if (mDaoSession == null || mContext != context) {
            LavaSQLiteOpenHelper helper = new LavaSQLiteOpenHelper(context, DB_NAME, null, DaoMaster.SCHEMA_VERSION);
            mDaoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
            mContext = context;
        }
        return mDaoSession;
    }
}
