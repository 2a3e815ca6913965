/*
 * Maps InterruptInfoDB objects to rows of the INTERRUPT_INFO_DB table for greenDAO's AbstractDao:
 * an autoincrement _id plus two text columns, one for an id string and one for a JSON string. Both
 * bindValues overloads write fields into 1-based slots (ordinal plus one), and both readEntity
 * methods read them back from a cursor starting at offset, so Properties, the CREATE statement and
 * these methods must agree on column order. After an insert, updateKeyAfterInsert stores the row
 * id that later updates and deletes rely on.
 */
package com.ralnozo.core.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnozo.core.bean.db.InterruptInfoDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class InterruptInfoDBDao extends AbstractDao<InterruptInfoDB, Long> {

    public static final String TABLENAME = "INTERRUPT_INFO_DB";

    /**
     * Properties of entity InterruptInfoDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary key, stored in _id; both other properties are plain text.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Interrupt_id = new Property(1, String.class, "interrupt_id", false, "INTERRUPT_ID");
        public final static Property Interrupt_json = new Property(2, String.class, "interrupt_json", false, "INTERRUPT_JSON");
    }


    public InterruptInfoDBDao(DaoConfig config) {
        super(config);
    }
    
    public InterruptInfoDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists makes the CREATE safe to repeat on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both text columns are nullable, and nothing here makes INTERRUPT_ID unique, so several
        // rows may share the same id string.
        db.execSQL("CREATE TABLE " + constraint + "\"INTERRUPT_INFO_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INTERRUPT_ID\" TEXT," + // 1: interrupt_id
                "\"INTERRUPT_JSON\" TEXT);"); // 2: interrupt_json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INTERRUPT_INFO_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InterruptInfoDB entity) {
        // Skipped null fields must end up NULL, so earlier bindings on a reused statement are
        // cleared first.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving slot 1 unbound when the id is null lets SQLite assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String interrupt_id = entity.getInterrupt_id();
        if (interrupt_id != null) {
            stmt.bindString(2, interrupt_id);
        }
 
        String interrupt_json = entity.getInterrupt_json();
        if (interrupt_json != null) {
            // The JSON text is stored as given; it is neither parsed nor checked here.
            stmt.bindString(3, interrupt_json);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InterruptInfoDB entity) {
        // Must bind exactly as the DatabaseStatement overload does.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String interrupt_id = entity.getInterrupt_id();
        if (interrupt_id != null) {
            stmt.bindString(2, interrupt_id);
        }
 
        String interrupt_json = entity.getInterrupt_json();
        if (interrupt_json != null) {
            stmt.bindString(3, interrupt_json);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id sits at the first column of this entity's block.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InterruptInfoDB readEntity(Cursor cursor, int offset) {
        // Both text columns may hold NULL, so each read is guarded; offset shifts all three reads
        // together.
        InterruptInfoDB entity = new InterruptInfoDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // interrupt_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // interrupt_json
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InterruptInfoDB entity, int offset) {
        // Overwrites every field of the given object, including ones that were set before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInterrupt_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInterrupt_json(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(InterruptInfoDB entity, long rowId) {
        // Copies the rowid SQLite assigned into the object.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InterruptInfoDB entity) {
        // Returns null for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(InterruptInfoDB entity) {
        // The entity must not be null here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows in-place update and refresh through the base class.
        return true;
    }
    
}
