/*
 * Ties together nine entity DAOs at schema version 5. Static helpers create or drop their tables
 * in one fixed order. The constructor registers each DAO class so the base class can build its
 * per-DAO config map, and newSession hands that map to a DaoSession. OpenHelper builds every table
 * when the database file is first created. DevOpenHelper, on any version change, drops every table
 * and rebuilds it, discarding stored rows. The usual path is open helper, then writable database,
 * then DaoMaster, then session.
 */
package com.ralnozo.core.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 5): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the base class and to every open helper; raising it makes Android's open helper
     * call onUpgrade for a database stored at a lower version, which with DevOpenHelper erases all
     * data.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false each CREATE fails if the table already exists; onCreate passes
        // false because a freshly created database has no tables yet.
        ProgramInfoDBDao.createTable(db, ifNotExists);
        InterruptInfoDBDao.createTable(db, ifNotExists);
        DownProgramInfoDao.createTable(db, ifNotExists);
        PlanInfoDBDao.createTable(db, ifNotExists);
        SongBelongedDBDao.createTable(db, ifNotExists);
        URLCacheBeanDao.createTable(db, ifNotExists);
        MusicDao.createTable(db, ifNotExists);
        NewLogBeanDao.createTable(db, ifNotExists);
        PlayLogBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, as DevOpenHelper passes, dropping a table that was never created
        // does not raise an error.
        ProgramInfoDBDao.dropTable(db, ifExists);
        InterruptInfoDBDao.dropTable(db, ifExists);
        DownProgramInfoDao.dropTable(db, ifExists);
        PlanInfoDBDao.dropTable(db, ifExists);
        SongBelongedDBDao.dropTable(db, ifExists);
        URLCacheBeanDao.dropTable(db, ifExists);
        MusicDao.dropTable(db, ifExists);
        NewLogBeanDao.dropTable(db, ifExists);
        PlayLogBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade before returning,
        // so the tables exist before the master is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android database in greenDAO's Database interface so both constructors share
        // one registration path.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig and stores it in daoConfigMap keyed by DAO class;
        // DaoSession looks up exactly these nine keys, so a DAO left out here makes session
        // construction fail.
        registerDaoClass(ProgramInfoDBDao.class);
        registerDaoClass(InterruptInfoDBDao.class);
        registerDaoClass(DownProgramInfoDao.class);
        registerDaoClass(PlanInfoDBDao.class);
        registerDaoClass(SongBelongedDBDao.class);
        registerDaoClass(URLCacheBeanDao.class);
        registerDaoClass(MusicDao.class);
        registerDaoClass(NewLogBeanDao.class);
        registerDaoClass(PlayLogBeanDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope caches loaded entities by key inside the returned session, so loading the
        // same row twice yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Passing IdentityScopeType.None gives a session without entity caching.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every row in all nine tables is lost here; oldVersion is only logged and no data is
            // migrated.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
