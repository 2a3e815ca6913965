/*
 * Maps DownProgramInfo objects to rows of the DOWN_PROGRAM_INFO SQLite table for greenDAO's
 * AbstractDao, which runs the inserts, queries, updates and deletes. Properties fixes each field's
 * ordinal. That ordinal is the cursor column that readEntity reads, and the ordinal plus one is
 * the statement slot that bindValues writes, so the table, Properties, both bindValues and both
 * readEntity methods must keep the same column order. After an insert, updateKeyAfterInsert copies
 * the new row id into the entity, where getKey and hasKey then see it.
 */
package com.ralnozo.core.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnozo.core.bean.db.DownProgramInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownProgramInfoDao extends AbstractDao<DownProgramInfo, Long> {

    public static final String TABLENAME = "DOWN_PROGRAM_INFO";

    /**
     * Properties of entity DownProgramInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key, stored in the _id column; each other property maps a field
         * to its upper-case column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mid = new Property(1, String.class, "mid", false, "MID");
        public final static Property Program_id = new Property(2, String.class, "program_id", false, "PROGRAM_ID");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property DownState = new Property(4, String.class, "downState", false, "DOWN_STATE");
    }


    public DownProgramInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DownProgramInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the CREATE does nothing on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is AUTOINCREMENT, so SQLite never reuses the id of a deleted row. TYPE is NOT NULL
        // because it holds a primitive int, while the text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_PROGRAM_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MID\" TEXT," + // 1: mid
                "\"PROGRAM_ID\" TEXT," + // 2: program_id
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"DOWN_STATE\" TEXT);"); // 4: downState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_PROGRAM_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownProgramInfo entity) {
        // Clearing comes first because null fields are skipped; without it, a reused statement
        // would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so on insert SQLite picks the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(2, mid);
        }
 
        String program_id = entity.getProgram_id();
        if (program_id != null) {
            stmt.bindString(3, program_id);
        }
        // type is a primitive int and is always bound; for example, 0 is stored as 0, not NULL.
        stmt.bindLong(4, entity.getType());
 
        String downState = entity.getDownState();
        if (downState != null) {
            stmt.bindString(5, downState);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownProgramInfo entity) {
        // Same bindings as the DatabaseStatement overload, but for a plain Android
        // SQLiteStatement; the two overloads must stay alike.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(2, mid);
        }
 
        String program_id = entity.getProgram_id();
        if (program_id != null) {
            stmt.bindString(3, program_id);
        }
        stmt.bindLong(4, entity.getType());
 
        String downState = entity.getDownState();
        if (downState != null) {
            stmt.bindString(5, downState);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownProgramInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, e.g. 5 when they follow
        // another five-column entity in a joined query. type is read without a null check because
        // its column is NOT NULL.
        DownProgramInfo entity = new DownProgramInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // program_id
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // downState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownProgramInfo entity, int offset) {
        // Fills an existing object instead of creating one, in the same column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProgram_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setDownState(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownProgramInfo entity, long rowId) {
        // Writes SQLite's new rowid back, e.g. 42, so that later updates and deletes of this
        // object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownProgramInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DownProgramInfo entity) {
        // Unlike getKey, this needs a non-null entity; it is true once an id has been set or
        // assigned by an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class these entities may be updated and refreshed in place.
        return true;
    }
    
}
