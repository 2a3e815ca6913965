/*
 * Maps PlanInfoDB objects to the PLAN_INFO_DB table. bindValues writes the id and three text
 * fields into statement slots 1 to 4, and readEntity reads them back from cursor columns offset to
 * offset + 3. The createTable column order, the Properties ordinals, the bind indexes and the
 * cursor offsets must all match. SQLite assigns the numeric id on insert, and that id is copied
 * back to the entity.
 */
package com.ralnozo.core.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnozo.core.bean.db.PlanInfoDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PlanInfoDBDao extends AbstractDao<PlanInfoDB, Long> {

    public static final String TABLENAME = "PLAN_INFO_DB";

    /**
     * Properties of entity PlanInfoDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Every non-key field is a String, so every other column is nullable TEXT, and every read
         * and bind goes through a null check.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Plan_id = new Property(1, String.class, "plan_id", false, "PLAN_ID");
        public final static Property Plan_json = new Property(2, String.class, "plan_json", false, "PLAN_JSON");
        public final static Property Program = new Property(3, String.class, "program", false, "PROGRAM");
    }


    public PlanInfoDBDao(DaoConfig config) {
        super(config);
    }
    
    public PlanInfoDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only "_id" carries constraints. The plan and program columns accept NULL and any text,
        // so nothing here stops two rows from sharing a plan_id.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAN_INFO_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PLAN_ID\" TEXT," + // 1: plan_id
                "\"PLAN_JSON\" TEXT," + // 2: plan_json
                "\"PROGRAM\" TEXT);"); // 3: program
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAN_INFO_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlanInfoDB entity) {
        // Clearing the old bindings makes each skipped null field go in as NULL, rather than
        // keeping a value from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String plan_id = entity.getPlan_id();
        if (plan_id != null) {
            stmt.bindString(2, plan_id);
        }
 
        String plan_json = entity.getPlan_json();
        if (plan_json != null) {
            stmt.bindString(3, plan_json);
        }
 
        String program = entity.getProgram();
        if (program != null) {
            stmt.bindString(4, program);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Slot indexes are the
     * ordinal plus one, so program, at ordinal 3, is bound at slot 4.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlanInfoDB entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String plan_id = entity.getPlan_id();
        if (plan_id != null) {
            stmt.bindString(2, plan_id);
        }
 
        String plan_json = entity.getPlan_json();
        if (plan_json != null) {
            stmt.bindString(3, plan_json);
        }
 
        String program = entity.getProgram();
        if (program != null) {
            stmt.bindString(4, program);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the "_id" cell at offset, mapping NULL to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlanInfoDB readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; with offset 2, for example, id comes from
        // column 2 and plan_json from column 4.
        PlanInfoDB entity = new PlanInfoDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // plan_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // plan_json
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // program
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlanInfoDB entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlan_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlan_json(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProgram(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PlanInfoDB entity, long rowId) {
        // The rowId from the insert equals the INTEGER PRIMARY KEY value, so after this the entity
        // carries the id SQLite chose.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlanInfoDB entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PlanInfoDB entity) {
        // False for an unsaved entity whose id is still null, true once the insert has set it.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
