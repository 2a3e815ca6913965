/*
 * Maps URLCacheBean objects to the URLCACHE_BEAN table, keyed by the url text rather than by a
 * numeric row id. bindValues writes url, json and type into slots 1 to 3, and readEntity reads
 * them from cursor columns offset to offset + 2, matching the createTable order and the Properties
 * ordinals. Because the entity supplies its own key, nothing is copied back after an insert.
 */
package com.ralnozo.core.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnozo.core.bean.app.URLCacheBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The second type argument is String because url, not a generated number, is the primary key.
 */
public class URLCacheBeanDao extends AbstractDao<URLCacheBean, String> {

    public static final String TABLENAME = "URLCACHE_BEAN";

    /**
     * Properties of entity URLCacheBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Url is flagged as the key and maps to the column "URL" rather than "_id".
         */
        public final static Property Url = new Property(0, String.class, "url", true, "URL");
        public final static Property Json = new Property(1, String.class, "json", false, "JSON");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
    }


    public URLCacheBeanDao(DaoConfig config) {
        super(config);
    }
    
    public URLCacheBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "URL" is TEXT PRIMARY KEY NOT NULL, so each url can appear only once, and SQLite rejects
        // a row whose url is NULL. json and type are nullable text with no constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"URLCACHE_BEAN\" (" + //
                "\"URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: url
                "\"JSON\" TEXT," + // 1: json
                "\"TYPE\" TEXT);"); // 2: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"URLCACHE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, URLCacheBean entity) {
        // Clearing first ensures a null json or type goes in as NULL, not as a value left over
        // from the previous entity.
        stmt.clearBindings();
 
        String url = entity.getUrl();
        // A null url leaves slot 1 NULL, which the NOT NULL key column refuses on insert.
        if (url != null) {
            stmt.bindString(1, url);
        }
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload on Android's SQLiteStatement; keep the three slot
     * indexes identical in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, URLCacheBean entity) {
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the url key as a string, or null for a NULL cell.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public URLCacheBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so with offset 0, url, json and type come from columns 0,
        // 1 and 2.
        URLCacheBean entity = new URLCacheBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // json
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, URLCacheBean entity, int offset) {
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(URLCacheBean entity, long rowId) {
        // rowId is ignored. The key is the url the entity already holds, so it is returned
        // unchanged and no field is set.
        return entity.getUrl();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(URLCacheBean entity) {
        if(entity != null) {
            return entity.getUrl();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(URLCacheBean entity) {
        // An entity has a key only when its url is non-null.
        return entity.getUrl() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
