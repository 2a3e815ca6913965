/*
 * Maps NewLogBean objects to rows of the NEW_LOG_BEAN SQLite table for greenDAO's AbstractDao,
 * which calls these methods when it inserts, updates, loads and refreshes entities. Writing goes
 * through bindValues, which copies nineteen fields into statement slots 1 to 19 in the same order
 * as the columns in createTable. Reading goes through readEntity, which takes the same columns
 * back from a cursor, starting at a given offset. The Properties ordinals, the CREATE TABLE column
 * order, the bind indexes (ordinal plus one) and the cursor offsets (offset plus ordinal) must all
 * agree, so adding or moving a column means changing every one of them. The numeric key id is
 * filled in from the row id after an insert.
 */
package com.ralnozo.core.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnozo.core.bean.music.NewLogBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class NewLogBeanDao extends AbstractDao<NewLogBean, Long> {

    /**
     * Table name; it matches the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "NEW_LOG_BEAN";

    /**
     * Properties of entity NewLogBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, a primary-key flag and the
         * column name. The ordinal is the column's position, so Upload_state at 18 is bound at
         * index 19 and read at offset + 18. Id is the only key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Action = new Property(1, String.class, "action", false, "ACTION");
        public final static Property Channel_id = new Property(2, String.class, "channel_id", false, "CHANNEL_ID");
        public final static Property Device_id = new Property(3, String.class, "device_id", false, "DEVICE_ID");
        public final static Property Program_id = new Property(4, String.class, "program_id", false, "PROGRAM_ID");
        /**
         * Song_duration, Real_duration and Create_time are primitive long. Their columns are
         * therefore NOT NULL, and they are bound and read without null checks.
         */
        public final static Property Song_duration = new Property(5, long.class, "song_duration", false, "SONG_DURATION");
        public final static Property Real_duration = new Property(6, long.class, "real_duration", false, "REAL_DURATION");
        public final static Property Mid = new Property(7, String.class, "mid", false, "MID");
        public final static Property Source = new Property(8, String.class, "source", false, "SOURCE");
        public final static Property Scenario_id = new Property(9, String.class, "scenario_id", false, "SCENARIO_ID");
        public final static Property Tsid = new Property(10, String.class, "tsid", false, "TSID");
        public final static Property Industry_id = new Property(11, String.class, "industry_id", false, "INDUSTRY_ID");
        public final static Property Folder_id = new Property(12, String.class, "folder_id", false, "FOLDER_ID");
        public final static Property Channel_source = new Property(13, String.class, "channel_source", false, "CHANNEL_SOURCE");
        public final static Property Plan_id = new Property(14, String.class, "plan_id", false, "PLAN_ID");
        public final static Property Frm = new Property(15, String.class, "frm", false, "FRM");
        public final static Property Uid = new Property(16, String.class, "uid", false, "UID");
        public final static Property Create_time = new Property(17, long.class, "create_time", false, "CREATE_TIME");
        public final static Property Upload_state = new Property(18, String.class, "upload_state", false, "UPLOAD_STATE");
    }


    public NewLogBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but it also passes the session on to AbstractDao.
     */
    public NewLogBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns a new row id when the id
        // slot is left NULL on insert. The three long fields are NOT NULL because Java primitives
        // cannot hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_LOG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACTION\" TEXT," + // 1: action
                "\"CHANNEL_ID\" TEXT," + // 2: channel_id
                "\"DEVICE_ID\" TEXT," + // 3: device_id
                "\"PROGRAM_ID\" TEXT," + // 4: program_id
                "\"SONG_DURATION\" INTEGER NOT NULL ," + // 5: song_duration
                "\"REAL_DURATION\" INTEGER NOT NULL ," + // 6: real_duration
                "\"MID\" TEXT," + // 7: mid
                "\"SOURCE\" TEXT," + // 8: source
                "\"SCENARIO_ID\" TEXT," + // 9: scenario_id
                "\"TSID\" TEXT," + // 10: tsid
                "\"INDUSTRY_ID\" TEXT," + // 11: industry_id
                "\"FOLDER_ID\" TEXT," + // 12: folder_id
                "\"CHANNEL_SOURCE\" TEXT," + // 13: channel_source
                "\"PLAN_ID\" TEXT," + // 14: plan_id
                "\"FRM\" TEXT," + // 15: frm
                "\"UID\" TEXT," + // 16: uid
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 17: create_time
                "\"UPLOAD_STATE\" TEXT);"); // 18: upload_state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is not there raises no error. Dropping
        // removes every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_LOG_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's Database abstraction.
     * The SQLiteStatement overload below does the same for a raw Android statement, and both must
     * bind identical indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NewLogBean entity) {
        // Statements are reused, and a null field is skipped rather than bound. Without clearing
        // first, that slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so AUTOINCREMENT picks the row id. A non-null id writes
        // the row under that key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(2, action);
        }
 
        String channel_id = entity.getChannel_id();
        if (channel_id != null) {
            stmt.bindString(3, channel_id);
        }
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(4, device_id);
        }
 
        String program_id = entity.getProgram_id();
        if (program_id != null) {
            stmt.bindString(5, program_id);
        }
        // The duration fields are primitives and are always bound, so a value of 0 is stored as 0,
        // never as NULL.
        stmt.bindLong(6, entity.getSong_duration());
        stmt.bindLong(7, entity.getReal_duration());
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(8, mid);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }
 
        String scenario_id = entity.getScenario_id();
        if (scenario_id != null) {
            stmt.bindString(10, scenario_id);
        }
 
        String tsid = entity.getTsid();
        if (tsid != null) {
            stmt.bindString(11, tsid);
        }
 
        String industry_id = entity.getIndustry_id();
        if (industry_id != null) {
            stmt.bindString(12, industry_id);
        }
 
        String folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindString(13, folder_id);
        }
 
        String channel_source = entity.getChannel_source();
        if (channel_source != null) {
            stmt.bindString(14, channel_source);
        }
 
        String plan_id = entity.getPlan_id();
        if (plan_id != null) {
            stmt.bindString(15, plan_id);
        }
 
        String frm = entity.getFrm();
        if (frm != null) {
            stmt.bindString(16, frm);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(17, uid);
        }
        // Slot 18 is create_time, property ordinal 17. The slot index is the ordinal plus one
        // because SQLite parameters count from 1.
        stmt.bindLong(18, entity.getCreate_time());
 
        String upload_state = entity.getUpload_state();
        if (upload_state != null) {
            stmt.bindString(19, upload_state);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement; keep both
     * in step when a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewLogBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(2, action);
        }
 
        String channel_id = entity.getChannel_id();
        if (channel_id != null) {
            stmt.bindString(3, channel_id);
        }
 
        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(4, device_id);
        }
 
        String program_id = entity.getProgram_id();
        if (program_id != null) {
            stmt.bindString(5, program_id);
        }
        stmt.bindLong(6, entity.getSong_duration());
        stmt.bindLong(7, entity.getReal_duration());
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(8, mid);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(9, source);
        }
 
        String scenario_id = entity.getScenario_id();
        if (scenario_id != null) {
            stmt.bindString(10, scenario_id);
        }
 
        String tsid = entity.getTsid();
        if (tsid != null) {
            stmt.bindString(11, tsid);
        }
 
        String industry_id = entity.getIndustry_id();
        if (industry_id != null) {
            stmt.bindString(12, industry_id);
        }
 
        String folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindString(13, folder_id);
        }
 
        String channel_source = entity.getChannel_source();
        if (channel_source != null) {
            stmt.bindString(14, channel_source);
        }
 
        String plan_id = entity.getPlan_id();
        if (plan_id != null) {
            stmt.bindString(15, plan_id);
        }
 
        String frm = entity.getFrm();
        if (frm != null) {
            stmt.bindString(16, frm);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(17, uid);
        }
        stmt.bindLong(18, entity.getCreate_time());
 
        String upload_state = entity.getUpload_state();
        if (upload_state != null) {
            stmt.bindString(19, upload_state);
        }
    }

    /**
     * Reads only the key column at the given offset. A NULL cell returns null, so a row without an
     * id is not mistaken for id 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NewLogBean readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-fields constructor, in column order starting at
        // offset: with offset 0 the id is column 0 and upload_state is column 18; with offset 5
        // they are columns 5 and 23. The id and text columns go through isNull so that NULL
        // becomes null, while the three NOT NULL long columns are read directly.
        NewLogBean entity = new NewLogBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // action
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channel_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // device_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // program_id
            cursor.getLong(offset + 5), // song_duration
            cursor.getLong(offset + 6), // real_duration
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // source
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // scenario_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // tsid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // industry_id
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // folder_id
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // channel_source
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // plan_id
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // frm
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // uid
            cursor.getLong(offset + 17), // create_time
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // upload_state
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewLogBean entity, int offset) {
        // Refreshes an existing instance in place, using the same column order as the constructor
        // form. Every field is overwritten, and a field is set to null wherever its cell is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAction(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannel_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDevice_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProgram_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSong_duration(cursor.getLong(offset + 5));
        entity.setReal_duration(cursor.getLong(offset + 6));
        entity.setMid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSource(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScenario_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTsid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIndustry_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFolder_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setChannel_source(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPlan_id(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFrm(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCreate_time(cursor.getLong(offset + 17));
        entity.setUpload_state(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NewLogBean entity, long rowId) {
        // Called after an insert with SQLite's row id, which equals the INTEGER PRIMARY KEY value,
        // so the entity learns the id AUTOINCREMENT chose. For example, if the largest id ever
        // used is 41, both the new row and the entity get 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NewLogBean entity) {
        // Returns null for a null entity instead of dereferencing it; for an unsaved entity the id
        // itself is null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(NewLogBean entity) {
        // An entity counts as keyed only when its id is non-null; an id of 0 is still a key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update rows of this table from entities.
        return true;
    }
    
}
