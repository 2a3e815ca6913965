/*
 * Maps ProgramInfoDB objects to the PROGRAM_INFO_DB table, which has an auto-assigned id and two
 * nullable text columns. AbstractDao writes an entity through bindValues (slots 1 to 3, in CREATE
 * TABLE order) and rebuilds it through readEntity (cursor columns offset to offset + 2). The
 * Properties ordinals tie the two together, so a change to one column list must be made in all of
 * them.
 */
package com.ralnozo.core.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnozo.core.bean.db.ProgramInfoDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ProgramInfoDBDao extends AbstractDao<ProgramInfoDB, Long> {

    public static final String TABLENAME = "PROGRAM_INFO_DB";

    /**
     * Properties of entity ProgramInfoDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Program_id = new Property(1, String.class, "program_id", false, "PROGRAM_ID");
        /**
         * Ordinal 2 puts program_json at bind slot 3 and at cursor column offset + 2.
         */
        public final static Property Program_json = new Property(2, String.class, "program_json", false, "PROGRAM_JSON");
    }


    public ProgramInfoDBDao(DaoConfig config) {
        super(config);
    }
    
    public ProgramInfoDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true. Without it, creating a table that
        // already exists makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PROGRAM_INFO_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROGRAM_ID\" TEXT," + // 1: program_id
                "\"PROGRAM_JSON\" TEXT);"); // 2: program_json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROGRAM_INFO_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProgramInfoDB entity) {
        // Resetting the slots first means an entity with a null program_json writes NULL, not
        // whatever an earlier bind left in slot 3.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null nothing is bound, and AUTOINCREMENT chooses the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String program_id = entity.getProgram_id();
        if (program_id != null) {
            stmt.bindString(2, program_id);
        }
 
        String program_json = entity.getProgram_json();
        if (program_json != null) {
            stmt.bindString(3, program_json);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProgramInfoDB entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String program_id = entity.getProgram_id();
        if (program_id != null) {
            stmt.bindString(2, program_id);
        }
 
        String program_json = entity.getProgram_json();
        if (program_json != null) {
            stmt.bindString(3, program_json);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key alone, or null if the "_id" cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProgramInfoDB readEntity(Cursor cursor, int offset) {
        ProgramInfoDB entity = new ProgramInfoDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // program_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // program_json
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProgramInfoDB entity, int offset) {
        // Overwrites all three fields of an existing instance from the cursor, setting them to
        // null where the cells are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProgram_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProgram_json(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ProgramInfoDB entity, long rowId) {
        // Copies the insert's row id into the entity and returns it as the key, since for this
        // INTEGER PRIMARY KEY the two are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProgramInfoDB entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ProgramInfoDB entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
