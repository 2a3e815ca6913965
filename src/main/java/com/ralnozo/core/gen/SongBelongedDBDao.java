/*
 * Maps SongBelongedDB objects to the SONG_BELONGED_DB table: an auto-assigned id, four nullable
 * text columns and one NOT NULL integer, program_type. AbstractDao calls bindValues to fill
 * statement slots 1 to 6 for inserts and updates, and readEntity to build or refresh an entity
 * from cursor columns offset to offset + 5. The column order in createTable, the Properties
 * ordinals, the bind indexes and the cursor offsets all have to line up. After an insert, the row
 * id is written back into the entity's id.
 */
package com.ralnozo.core.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnozo.core.bean.db.SongBelongedDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SongBelongedDBDao extends AbstractDao<SongBelongedDB, Long> {

    public static final String TABLENAME = "SONG_BELONGED_DB";

    /**
     * Properties of entity SongBelongedDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Main_id = new Property(1, String.class, "main_id", false, "MAIN_ID");
        public final static Property Program_id = new Property(2, String.class, "program_id", false, "PROGRAM_ID");
        /**
         * program_type is a primitive int, so its column is INTEGER NOT NULL and it is never
         * skipped when binding.
         */
        public final static Property Program_type = new Property(3, int.class, "program_type", false, "PROGRAM_TYPE");
        public final static Property Tsid = new Property(4, String.class, "tsid", false, "TSID");
        public final static Property Download_status = new Property(5, String.class, "download_status", false, "DOWNLOAD_STATUS");
    }


    public SongBelongedDBDao(DaoConfig config) {
        super(config);
    }
    
    public SongBelongedDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The only NOT NULL columns are the key and PROGRAM_TYPE. MAIN_ID, PROGRAM_ID, TSID and
        // DOWNLOAD_STATUS accept NULL, and nothing here makes any of them unique.
        db.execSQL("CREATE TABLE " + constraint + "\"SONG_BELONGED_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAIN_ID\" TEXT," + // 1: main_id
                "\"PROGRAM_ID\" TEXT," + // 2: program_id
                "\"PROGRAM_TYPE\" INTEGER NOT NULL ," + // 3: program_type
                "\"TSID\" TEXT," + // 4: tsid
                "\"DOWNLOAD_STATUS\" TEXT);"); // 5: download_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SONG_BELONGED_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SongBelongedDB entity) {
        // Clearing first makes every skipped null string land as NULL instead of keeping a value
        // bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String main_id = entity.getMain_id();
        if (main_id != null) {
            stmt.bindString(2, main_id);
        }
 
        String program_id = entity.getProgram_id();
        if (program_id != null) {
            stmt.bindString(3, program_id);
        }
        // The int is widened to long for bindLong. Because it is always bound, a program_type of 0
        // is stored as 0, not as NULL.
        stmt.bindLong(4, entity.getProgram_type());
 
        String tsid = entity.getTsid();
        if (tsid != null) {
            stmt.bindString(5, tsid);
        }
 
        String download_status = entity.getDownload_status();
        if (download_status != null) {
            stmt.bindString(6, download_status);
        }
    }

    /**
     * Same six bindings as the overload above, on Android's SQLiteStatement; both must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SongBelongedDB entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String main_id = entity.getMain_id();
        if (main_id != null) {
            stmt.bindString(2, main_id);
        }
 
        String program_id = entity.getProgram_id();
        if (program_id != null) {
            stmt.bindString(3, program_id);
        }
        stmt.bindLong(4, entity.getProgram_type());
 
        String tsid = entity.getTsid();
        if (tsid != null) {
            stmt.bindString(5, tsid);
        }
 
        String download_status = entity.getDownload_status();
        if (download_status != null) {
            stmt.bindString(6, download_status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the "_id" cell only, returning null for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SongBelongedDB readEntity(Cursor cursor, int offset) {
        // program_type is read with getInt and no isNull check because its column is NOT NULL. The
        // other values pass through isNull so NULL cells become null. With offset 0, for example,
        // program_type is column 3 and download_status is column 5.
        SongBelongedDB entity = new SongBelongedDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // main_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // program_id
            cursor.getInt(offset + 3), // program_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tsid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // download_status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SongBelongedDB entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMain_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProgram_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Uses the same direct getInt as the constructor form, so the refreshed program_type
        // always gets a number.
        entity.setProgram_type(cursor.getInt(offset + 3));
        entity.setTsid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDownload_status(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SongBelongedDB entity, long rowId) {
        // rowId equals the "_id" value for an INTEGER PRIMARY KEY, so the new key lands on the
        // entity and is returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SongBelongedDB entity) {
        // Null-safe: a null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SongBelongedDB entity) {
        // True only after an id has been assigned, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
