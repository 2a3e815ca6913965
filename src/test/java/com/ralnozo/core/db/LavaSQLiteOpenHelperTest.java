/*
 * Checks the app's upgrade of music.db from schema version 4. A plain SQLiteOpenHelper first
 * writes the old tables with one row each and closes the file. Opening it again through DaoManager
 * runs the app's upgrade. The test then checks that MUSIC and URLCACHE_BEAN rows survive, that
 * DOWN_PROGRAM_INFO comes back empty, that PLAY_LOG_BEAN exists and is empty, and that
 * user_version is 5.
 */
package com.ralnozo.core.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.gen.DaoSession;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LavaSQLiteOpenHelperTest {

    /** A version 4 music.db: fewer columns in the kept tables, and a table that is dropped. */
    @Test
    public void upgradeFrom4KeepsTheRowsOfTheMigratedTables() {
        // This helper uses the app's file name but fixes the version at 4, so onCreate writes the
        // old schema and onUpgrade is never reached in this test.
        SQLiteOpenHelper v4 = new SQLiteOpenHelper(BaseApplication.getContext(), DaoManager.DB_NAME, null, 4) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE \"MUSIC\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"TSID\" TEXT, \"SCENE_ID\" TEXT)");
                db.execSQL("CREATE TABLE \"URLCACHE_BEAN\" (\"URL\" TEXT PRIMARY KEY NOT NULL, \"JSON\" TEXT)");
                db.execSQL("CREATE TABLE \"DOWN_PROGRAM_INFO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"PROGRAM_ID\" TEXT)");
                db.execSQL("INSERT INTO \"MUSIC\" (\"TSID\", \"SCENE_ID\") VALUES ('t1', 's1')");
                db.execSQL("INSERT INTO \"URLCACHE_BEAN\" VALUES ('/a', '{}')");
                db.execSQL("INSERT INTO \"DOWN_PROGRAM_INFO\" (\"PROGRAM_ID\") VALUES ('p1')");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Opening and closing creates the file at user_version 4 with the seeded rows, so the next
        // open at the current version has to upgrade it.
        v4.getWritableDatabase().close();

        // getDaoSession opens the same file at the current version, which runs the app's upgrade
        // path from 4.
        DaoSession session = DaoManager.getInstance().getDaoSession();
        List<Music> music = session.getMusicDao().loadAll();
        assertEquals(1, music.size());
        assertEquals("t1", music.get(0).getTSID());
        assertEquals("s1", music.get(0).getSceneId());
        assertEquals("{}", session.getURLCacheBeanDao().load("/a").getJson());
        // DOWN_PROGRAM_INFO held one row at version 4 and none after the upgrade. PLAY_LOG_BEAN
        // did not exist before, and a count of 0 on it shows the upgrade created it.
        assertEquals(0, session.getDownProgramInfoDao().count());
        assertEquals(0, session.getPlayLogBeanDao().count());
        // A user_version of 5 shows the upgrade finished and stamped the new version.
        try (Cursor c = session.getDatabase().rawQuery("PRAGMA user_version", null)) {
            c.moveToFirst();
            assertEquals(5, c.getInt(0));
        }
    }
}
