/*
 * Maps PlayLogBean objects to rows of the SQLite table PLAY_LOG_BEAN for the greenDAO AbstractDao
 * base class, which drives inserts, loads and updates through the hooks overridden here.
 * createTable and dropTable manage the 24-column schema. The Properties descriptors, the SQL
 * column list, both bindValues overloads and both readEntity overloads rely on one shared column
 * order, with index 0 holding the id and index 23 holding upload_state. Writes go from the entity
 * through bindValues into a statement with one-based parameters, and reads go from a cursor
 * through readEntity with zero-based column indexes plus an offset. After an insert,
 * updateKeyAfterInsert copies the generated row id back into the entity.
 */
package com.ralnozo.core.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnozo.core.bean.music.PlayLogBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keyed by the Long id in column _id. The String fields map to nullable columns, while the three
 * long fields (song_duration, real_duration, create_time) are primitives stored in NOT NULL
 * columns.
 */
public class PlayLogBeanDao extends AbstractDao<PlayLogBean, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which write it out literally
     * instead of using this constant.
     */
    public static final String TABLENAME = "PLAY_LOG_BEAN";

    /**
     * Properties of entity PlayLogBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the zero-based column position, the same index readEntity adds to
         * its offset. Only Id passes true as the primary-key flag, and its column is named _id
         * rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Action = new Property(1, String.class, "action", false, "ACTION");
        public final static Property Channel_id = new Property(2, String.class, "channel_id", false, "CHANNEL_ID");
        public final static Property Device_id = new Property(3, String.class, "device_id", false, "DEVICE_ID");
        public final static Property Player_id = new Property(4, String.class, "player_id", false, "PLAYER_ID");
        public final static Property Program_id = new Property(5, String.class, "program_id", false, "PROGRAM_ID");
        /**
         * Declared with primitive long.class, unlike the String properties, so this value can
         * never be null on the entity; the same holds for Real_duration and Create_time.
         */
        public final static Property Song_duration = new Property(6, long.class, "song_duration", false, "SONG_DURATION");
        public final static Property Real_duration = new Property(7, long.class, "real_duration", false, "REAL_DURATION");
        public final static Property Song_id = new Property(8, String.class, "song_id", false, "SONG_ID");
        public final static Property Mid = new Property(9, String.class, "mid", false, "MID");
        public final static Property Pmid = new Property(10, String.class, "pmid", false, "PMID");
        public final static Property Source = new Property(11, String.class, "source", false, "SOURCE");
        public final static Property B_channel_id = new Property(12, String.class, "b_channel_id", false, "B_CHANNEL_ID");
        public final static Property Isonline = new Property(13, String.class, "isonline", false, "ISONLINE");
        public final static Property Scenario_id = new Property(14, String.class, "scenario_id", false, "SCENARIO_ID");
        public final static Property Tsid = new Property(15, String.class, "tsid", false, "TSID");
        public final static Property Industry_id = new Property(16, String.class, "industry_id", false, "INDUSTRY_ID");
        public final static Property Folder_id = new Property(17, String.class, "folder_id", false, "FOLDER_ID");
        public final static Property Channel_source = new Property(18, String.class, "channel_source", false, "CHANNEL_SOURCE");
        public final static Property Plan_id = new Property(19, String.class, "plan_id", false, "PLAN_ID");
        public final static Property Frm = new Property(20, String.class, "frm", false, "FRM");
        public final static Property Uid = new Property(21, String.class, "uid", false, "UID");
        public final static Property Create_time = new Property(22, long.class, "create_time", false, "CREATE_TIME");
        public final static Property Upload_state = new Property(23, String.class, "upload_state", false, "UPLOAD_STATE");


    }


    /**
     * Builds the DAO from configuration alone; the overload below also hands the DaoSession to the
     * base class.
     */
    public PlayLogBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PlayLogBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing with an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the positions assumed by Properties, bindValues and readEntity,
        // so adding or reordering a column means renumbering all of them. Declaring _id as INTEGER
        // PRIMARY KEY AUTOINCREMENT lets SQLite choose the id when none is bound, and
        // AUTOINCREMENT keeps ids of deleted rows from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_LOG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACTION\" TEXT," + // 1: action
                "\"CHANNEL_ID\" TEXT," + // 2: channel_id
                "\"DEVICE_ID\" TEXT," + // 3: device_id
                "\"PLAYER_ID\" TEXT," + // 4: player_id
                "\"PROGRAM_ID\" TEXT," + // 5: program_id
                "\"SONG_DURATION\" INTEGER NOT NULL ," + // 6: song_duration
                "\"REAL_DURATION\" INTEGER NOT NULL ," + // 7: real_duration
                "\"SONG_ID\" TEXT," + // 8: song_id
                "\"MID\" TEXT," + // 9: mid
                "\"PMID\" TEXT," + // 10: pmid
                "\"SOURCE\" TEXT," + // 11: source
                "\"B_CHANNEL_ID\" TEXT," + // 12: b_channel_id
                "\"ISONLINE\" TEXT," + // 13: isonline
                "\"SCENARIO_ID\" TEXT," + // 14: scenario_id
                "\"TSID\" TEXT," + // 15: tsid
                "\"INDUSTRY_ID\" TEXT," + // 16: industry_id
                "\"FOLDER_ID\" TEXT," + // 17: folder_id
                "\"CHANNEL_SOURCE\" TEXT," + // 18: channel_source
                "\"PLAN_ID\" TEXT," + // 19: plan_id
                "\"FRM\" TEXT," + // 20: frm
                "\"UID\" TEXT," + // 21: uid
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 22: create_time
                "\"UPLOAD_STATE\" TEXT);"); // 23: upload_state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true
        // it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_LOG_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through the greenDAO Database
     * abstraction. The SQLiteStatement overload below repeats the same steps for the raw Android
     * statement, so both must be changed together or the two paths will store different rows.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayLogBean entity) {
        // Clearing first is what makes every skipped null field go in as SQL NULL instead of
        // keeping a value left over from an earlier binding.
        stmt.clearBindings();
 
        // Parameter indexes are one-based, so each field binds one above its Properties ordinal:
        // _id (ordinal 0) binds at 1, and upload_state (ordinal 23) binds at 24.
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which is NULL, so SQLite assigns a new row id on
        // insert.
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
 
        String player_id = entity.getPlayer_id();
        if (player_id != null) {
            stmt.bindString(5, player_id);
        }
 
        String program_id = entity.getProgram_id();
        if (program_id != null) {
            stmt.bindString(6, program_id);
        }
        // Primitive fields are bound with no null check; an unset field holds 0 and is stored as
        // 0, which satisfies the NOT NULL constraint.
        stmt.bindLong(7, entity.getSong_duration());
        stmt.bindLong(8, entity.getReal_duration());
 
        String song_id = entity.getSong_id();
        if (song_id != null) {
            stmt.bindString(9, song_id);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(10, mid);
        }
 
        String pmid = entity.getPmid();
        if (pmid != null) {
            stmt.bindString(11, pmid);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(12, source);
        }
 
        String b_channel_id = entity.getB_channel_id();
        if (b_channel_id != null) {
            stmt.bindString(13, b_channel_id);
        }
 
        String isonline = entity.getIsonline();
        if (isonline != null) {
            stmt.bindString(14, isonline);
        }
 
        String scenario_id = entity.getScenario_id();
        if (scenario_id != null) {
            stmt.bindString(15, scenario_id);
        }
 
        String tsid = entity.getTsid();
        if (tsid != null) {
            stmt.bindString(16, tsid);
        }
 
        String industry_id = entity.getIndustry_id();
        if (industry_id != null) {
            stmt.bindString(17, industry_id);
        }
 
        String folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindString(18, folder_id);
        }
 
        String channel_source = entity.getChannel_source();
        if (channel_source != null) {
            stmt.bindString(19, channel_source);
        }
 
        String plan_id = entity.getPlan_id();
        if (plan_id != null) {
            stmt.bindString(20, plan_id);
        }
 
        String frm = entity.getFrm();
        if (frm != null) {
            stmt.bindString(21, frm);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(22, uid);
        }
        // create_time takes 23 because uid, ordinal 21, took 22.
        stmt.bindLong(23, entity.getCreate_time());
 
        // The last field binds at 24, the highest index used, matching the 24 columns declared in
        // createTable.
        String upload_state = entity.getUpload_state();
        if (upload_state != null) {
            stmt.bindString(24, upload_state);
        }
    }

    /**
     * Same binding order and null handling as the Database overload above, but for
     * android.database.sqlite.SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayLogBean entity) {
        // Needed here for the same reason: without it, a null string would leave the previously
        // bound value in place.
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
 
        String player_id = entity.getPlayer_id();
        if (player_id != null) {
            stmt.bindString(5, player_id);
        }
 
        String program_id = entity.getProgram_id();
        if (program_id != null) {
            stmt.bindString(6, program_id);
        }
        stmt.bindLong(7, entity.getSong_duration());
        stmt.bindLong(8, entity.getReal_duration());
 
        String song_id = entity.getSong_id();
        if (song_id != null) {
            stmt.bindString(9, song_id);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(10, mid);
        }
 
        String pmid = entity.getPmid();
        if (pmid != null) {
            stmt.bindString(11, pmid);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(12, source);
        }
 
        String b_channel_id = entity.getB_channel_id();
        if (b_channel_id != null) {
            stmt.bindString(13, b_channel_id);
        }
 
        String isonline = entity.getIsonline();
        if (isonline != null) {
            stmt.bindString(14, isonline);
        }
 
        String scenario_id = entity.getScenario_id();
        if (scenario_id != null) {
            stmt.bindString(15, scenario_id);
        }
 
        String tsid = entity.getTsid();
        if (tsid != null) {
            stmt.bindString(16, tsid);
        }
 
        String industry_id = entity.getIndustry_id();
        if (industry_id != null) {
            stmt.bindString(17, industry_id);
        }
 
        String folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindString(18, folder_id);
        }
 
        String channel_source = entity.getChannel_source();
        if (channel_source != null) {
            stmt.bindString(19, channel_source);
        }
 
        String plan_id = entity.getPlan_id();
        if (plan_id != null) {
            stmt.bindString(20, plan_id);
        }
 
        String frm = entity.getFrm();
        if (frm != null) {
            stmt.bindString(21, frm);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(22, uid);
        }
        stmt.bindLong(23, entity.getCreate_time());
 
        String upload_state = entity.getUpload_state();
        if (upload_state != null) {
            stmt.bindString(24, upload_state);
        }
    }

    /**
     * Reads only the key column at offset. It checks isNull first and returns null for a NULL
     * column rather than reading a number from it.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PlayLogBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and the whole layout shifts by
        // it: with offset 3 the id comes from column 3 and upload_state from column 26. Nullable
        // columns are checked with isNull first. The three primitive columns are read directly,
        // because their NOT NULL constraint means they always hold a value.
        PlayLogBean entity = new PlayLogBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // action
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // channel_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // device_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // player_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // program_id
            cursor.getLong(offset + 6), // song_duration
            cursor.getLong(offset + 7), // real_duration
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // song_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pmid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // source
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // b_channel_id
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // isonline
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // scenario_id
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // tsid
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // industry_id
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // folder_id
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // channel_source
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // plan_id
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // frm
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // uid
            cursor.getLong(offset + 22), // create_time
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // upload_state
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlayLogBean entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping and offset as the
        // constructing overload. It overwrites every field, including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAction(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChannel_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDevice_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPlayer_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProgram_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // No isNull check is needed, because the column is NOT NULL and the setter takes a
        // primitive long.
        entity.setSong_duration(cursor.getLong(offset + 6));
        entity.setReal_duration(cursor.getLong(offset + 7));
        entity.setSong_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPmid(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSource(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setB_channel_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsonline(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setScenario_id(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTsid(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIndustry_id(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFolder_id(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setChannel_source(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPlan_id(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFrm(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUid(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCreate_time(cursor.getLong(offset + 22));
        entity.setUpload_state(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PlayLogBean entity, long rowId) {
        // Receives the row id SQLite produced for the insert. Storing it on the entity makes
        // hasKey return true and gives later key-based calls the row's _id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PlayLogBean entity) {
        // Returns null for a null entity, and also for a non-null entity whose id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PlayLogBean entity) {
        // Unlike getKey, this dereferences the entity directly, so the argument must be non-null.
        // An entity with a null id, such as one not yet inserted, reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be written back by
        // its update operations, which fill their statements through bindValues.
        return true;
    }
}
