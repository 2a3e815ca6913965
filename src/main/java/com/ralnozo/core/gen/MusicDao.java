/*
 * Maps Music objects to the 17 columns of the MUSIC table for greenDAO's AbstractDao, which builds
 * queries from Properties and calls these methods to move data. Each Property's ordinal is its
 * cursor column in readEntity, and the ordinal plus one is its statement slot in bindValues; for
 * example, downloadStatus has ordinal 15 and slot 16. Primitive fields (size, rate, duration,
 * expireTime as int, playingTime as long) map to NOT NULL columns and are always bound, while
 * object fields are bound only when non-null. After an insert, the new row id is written back into
 * the Music object.
 */
package com.ralnozo.core.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnozo.core.bean.music.Music;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MusicDao extends AbstractDao<Music, Long> {

    public static final String TABLENAME = "MUSIC";

    /**
     * Properties of entity Music.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary key, in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        /**
         * Size, Rate, Duration and ExpireTime are Java ints, so each maps to a NOT NULL INTEGER
         * column.
         */
        public final static Property Size = new Property(2, int.class, "size", false, "SIZE");
        public final static Property Rate = new Property(3, int.class, "rate", false, "RATE");
        public final static Property Format = new Property(4, String.class, "format", false, "FORMAT");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property Filemd5 = new Property(6, String.class, "filemd5", false, "FILEMD5");
        public final static Property Duration = new Property(7, int.class, "duration", false, "DURATION");
        /**
         * TSID keeps the same upper-case name for the field and the column.
         */
        public final static Property TSID = new Property(8, String.class, "TSID", false, "TSID");
        public final static Property ExpireTime = new Property(9, int.class, "expireTime", false, "EXPIRE_TIME");
        public final static Property Name = new Property(10, String.class, "name", false, "NAME");
        public final static Property ArtistName = new Property(11, String.class, "artistName", false, "ARTIST_NAME");
        public final static Property DownloadPath = new Property(12, String.class, "downloadPath", false, "DOWNLOAD_PATH");
        /**
         * MeanVolume is stored as text, not as a number, so any ordering or comparison on it in a
         * query is by string.
         */
        public final static Property MeanVolume = new Property(13, String.class, "meanVolume", false, "MEAN_VOLUME");
        public final static Property SceneId = new Property(14, String.class, "sceneId", false, "SCENE_ID");
        public final static Property DownloadStatus = new Property(15, String.class, "downloadStatus", false, "DOWNLOAD_STATUS");
        /**
         * PlayingTime is the only long property; it is read with getLong, while the int columns
         * use getInt.
         */
        public final static Property PlayingTime = new Property(16, long.class, "playingTime", false, "PLAYING_TIME");
    }


    public MusicDao(DaoConfig config) {
        super(config);
    }
    
    public MusicDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the CREATE is harmless if MUSIC already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is AUTOINCREMENT, so ids of deleted rows are never handed out again. The five
        // primitive-backed columns are NOT NULL, and every text column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PATH\" TEXT," + // 1: path
                "\"SIZE\" INTEGER NOT NULL ," + // 2: size
                "\"RATE\" INTEGER NOT NULL ," + // 3: rate
                "\"FORMAT\" TEXT," + // 4: format
                "\"TITLE\" TEXT," + // 5: title
                "\"FILEMD5\" TEXT," + // 6: filemd5
                "\"DURATION\" INTEGER NOT NULL ," + // 7: duration
                "\"TSID\" TEXT," + // 8: TSID
                "\"EXPIRE_TIME\" INTEGER NOT NULL ," + // 9: expireTime
                "\"NAME\" TEXT," + // 10: name
                "\"ARTIST_NAME\" TEXT," + // 11: artistName
                "\"DOWNLOAD_PATH\" TEXT," + // 12: downloadPath
                "\"MEAN_VOLUME\" TEXT," + // 13: meanVolume
                "\"SCENE_ID\" TEXT," + // 14: sceneId
                "\"DOWNLOAD_STATUS\" TEXT," + // 15: downloadStatus
                "\"PLAYING_TIME\" INTEGER NOT NULL );"); // 16: playingTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Music entity) {
        // Clearing matters because null text fields are skipped; without it, a reused statement
        // would carry the previous Music's value, for instance its path, into this row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so an insert gets a fresh key from SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
        // size and rate are ints and always bound, so a Music never written with them stores 0,
        // never NULL.
        stmt.bindLong(3, entity.getSize());
        stmt.bindLong(4, entity.getRate());
 
        String format = entity.getFormat();
        if (format != null) {
            stmt.bindString(5, format);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String filemd5 = entity.getFilemd5();
        if (filemd5 != null) {
            stmt.bindString(7, filemd5);
        }
        // duration goes into slot 8, after the three nullable text fields format, title and
        // filemd5 in slots 5 to 7.
        stmt.bindLong(8, entity.getDuration());
 
        String TSID = entity.getTSID();
        if (TSID != null) {
            stmt.bindString(9, TSID);
        }
        // expireTime is an int and always bound, in slot 10.
        stmt.bindLong(10, entity.getExpireTime());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }
 
        String artistName = entity.getArtistName();
        if (artistName != null) {
            stmt.bindString(12, artistName);
        }
 
        String downloadPath = entity.getDownloadPath();
        if (downloadPath != null) {
            stmt.bindString(13, downloadPath);
        }
 
        String meanVolume = entity.getMeanVolume();
        if (meanVolume != null) {
            stmt.bindString(14, meanVolume);
        }
 
        String sceneId = entity.getSceneId();
        if (sceneId != null) {
            stmt.bindString(15, sceneId);
        }
 
        String downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            // downloadStatus is text; a null status leaves the column NULL rather than any default
            // value.
            stmt.bindString(16, downloadStatus);
        }
        // playingTime is a long bound in the last slot, 17, matching the last column.
        stmt.bindLong(17, entity.getPlayingTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Music entity) {
        // Must bind every slot exactly as the DatabaseStatement overload does; a change to one
        // overload has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
        stmt.bindLong(3, entity.getSize());
        stmt.bindLong(4, entity.getRate());
 
        String format = entity.getFormat();
        if (format != null) {
            stmt.bindString(5, format);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String filemd5 = entity.getFilemd5();
        if (filemd5 != null) {
            stmt.bindString(7, filemd5);
        }
        stmt.bindLong(8, entity.getDuration());
 
        String TSID = entity.getTSID();
        if (TSID != null) {
            stmt.bindString(9, TSID);
        }
        stmt.bindLong(10, entity.getExpireTime());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }
 
        String artistName = entity.getArtistName();
        if (artistName != null) {
            stmt.bindString(12, artistName);
        }
 
        String downloadPath = entity.getDownloadPath();
        if (downloadPath != null) {
            stmt.bindString(13, downloadPath);
        }
 
        String meanVolume = entity.getMeanVolume();
        if (meanVolume != null) {
            stmt.bindString(14, meanVolume);
        }
 
        String sceneId = entity.getSceneId();
        if (sceneId != null) {
            stmt.bindString(15, sceneId);
        }
 
        String downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            stmt.bindString(16, downloadStatus);
        }
        stmt.bindLong(17, entity.getPlayingTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is at the first column of this entity's block.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Music readEntity(Cursor cursor, int offset) {
        // offset is where this entity's 17 columns start, e.g. 3 when they follow a three-column
        // entity in a joined cursor. The argument order must match the Music constructor's
        // parameter order, and the int columns are read without null checks because they are NOT
        // NULL.
        Music entity = new Music( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.getInt(offset + 2), // size
            cursor.getInt(offset + 3), // rate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // format
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // filemd5
            cursor.getInt(offset + 7), // duration
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // TSID
            cursor.getInt(offset + 9), // expireTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // name
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // artistName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // downloadPath
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // meanVolume
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // sceneId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // downloadStatus
            cursor.getLong(offset + 16) // playingTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Music entity, int offset) {
        // Refills an existing Music field by field, in the same order as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSize(cursor.getInt(offset + 2));
        entity.setRate(cursor.getInt(offset + 3));
        entity.setFormat(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFilemd5(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDuration(cursor.getInt(offset + 7));
        entity.setTSID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExpireTime(cursor.getInt(offset + 9));
        entity.setName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setArtistName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDownloadPath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMeanVolume(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSceneId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDownloadStatus(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // The long column is read into playingTime last, from offset plus 16.
        entity.setPlayingTime(cursor.getLong(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Music entity, long rowId) {
        // Stores SQLite's new rowid in the object, e.g. 42, so a later update of this Music
        // targets that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Music entity) {
        // A null Music gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Music entity) {
        // Needs a non-null Music; true once it has an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class update and refresh Music objects in place.
        return true;
    }
    
}
