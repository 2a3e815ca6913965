/*
 * Creates and upgrades the app's SQLite schema through greenDAO's DaoMaster. A fresh database gets
 * every table at once. On a version increase, MigrationHelper is run over the five listed DAO
 * tables, and it drops and re-creates them through the listener callbacks.
 */
package com.ralnozo.core.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.ralnozo.core.gen.DaoMaster;
import com.ralnozo.core.gen.InterruptInfoDBDao;
import com.ralnozo.core.gen.MusicDao;
import com.ralnozo.core.gen.PlanInfoDBDao;
import com.ralnozo.core.gen.PlayLogBeanDao;
import com.ralnozo.core.gen.URLCacheBeanDao;
import com.ralnozo.core.utils.LogUtils;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class LavaSQLiteOpenHelper extends SQLiteOpenHelper {

    public LavaSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public LavaSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // false means no IF NOT EXISTS; onCreate only runs on a database that has no version yet,
        // so its tables cannot already exist.
        DaoMaster.createAllTables(new StandardDatabase(db), false);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            LogUtils.e("DB", "oldVersion, " + oldVersion + "  newVersion; " + newVersion);
            // The listener passes true to both calls, so re-creating a table that is present or
            // dropping one that is missing does not raise an error mid-migration.
            if(newVersion > oldVersion) {
                MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                            @Override
                            public void onCreateAllTables(Database db, boolean ifNotExists) {
                                DaoMaster.createAllTables(db, true);
                            }

                            @Override
                            public void onDropAllTables(Database db, boolean ifExists) {
                                DaoMaster.dropAllTables(db, true);
                            }
                        }

                        , PlayLogBeanDao.class
                        , URLCacheBeanDao.class
                        , InterruptInfoDBDao.class
                        , PlanInfoDBDao.class
                        , MusicDao.class
                );
            }
        }catch (ClassCastException e){
            LogUtils.e("DB", "migration failed: " + e);
            // Rethrown after logging so the failure leaves onUpgrade; SQLiteOpenHelper runs the
            // upgrade in a transaction, so the stored database version is not advanced.
            throw e;

        }
    }
}
