package com.ralnozo.core.db;

import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.gen.DaoMaster;
import com.ralnozo.core.gen.DaoSession;

/**
 * Opens the app database music.db (schema DaoMaster.SCHEMA_VERSION) once, through
 * LavaSQLiteOpenHelper so that an older schema is migrated, and hands out its single session.
 */
public class DaoManager {

    public static final String DB_NAME = "music.db";

    private static volatile DaoManager manager;

    private DaoSession mDaoSession;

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
        if (mDaoSession == null) {
            LavaSQLiteOpenHelper helper = new LavaSQLiteOpenHelper(BaseApplication.getContext(), DB_NAME, null, DaoMaster.SCHEMA_VERSION);
            mDaoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return mDaoSession;
    }
}
