// Stand-in for GreenDaoUpgradeHelper's com.github.yuweiguocn.library.greendao.MigrationHelper (JitPack only,
// not served): migrates greenDAO 3 tables to a new schema, keeping their rows. Each given DAO's table is
// copied to a temporary table, the listener drops and recreates all tables, then the columns that the old
// and the new table share are copied back; a new NOT NULL column without default gets 0 or ''.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(SQLiteDatabase db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        migrate(new StandardDatabase(db), listener, daoClasses);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<String>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (tableExists(db, table)) {
                db.execSQL("DROP TABLE IF EXISTS temp." + quote(table + TEMP_SUFFIX));
                db.execSQL("CREATE TEMPORARY TABLE " + quote(table + TEMP_SUFFIX)
                        + " AS SELECT * FROM " + quote(table));
                tables.add(table);
            }
        }
        // The listener is called without a null check here. The library, when given no listener,
        // drops and recreates the given DAOs' tables itself through their static dropTable and
        // createTable methods.
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, true);
        for (String table : tables) {
            String temp = table + TEMP_SUFFIX;
            List<String> oldColumns = new ArrayList<String>();
            for (Column c : columns(db, "temp", temp)) {
                oldColumns.add(c.name);
            }
            List<String> into = new ArrayList<String>();
            List<String> from = new ArrayList<String>();
            for (Column c : columns(db, "main", table)) {
                if (oldColumns.contains(c.name)) {
                    into.add(quote(c.name));
                    from.add(quote(c.name));
                } else if (c.notNull && c.defaultValue == null && !c.primaryKey) {
                    into.add(quote(c.name));
                    from.add(c.isNumeric() ? "0" : "''");
                }
            }
            if (!into.isEmpty()) {
                db.execSQL("INSERT INTO " + quote(table) + " (" + TextUtils.join(",", into) + ") SELECT "
                        + TextUtils.join(",", from) + " FROM temp." + quote(temp));
            }
            db.execSQL("DROP TABLE temp." + quote(temp));
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    private static List<Column> columns(Database db, String schema, String table) {
        List<Column> list = new ArrayList<Column>();
        Cursor c = db.rawQuery("PRAGMA " + schema + ".table_info(" + quote(table) + ")", null);
        try {
            while (c.moveToNext()) {
                Column col = new Column();
                col.name = c.getString(c.getColumnIndex("name"));
                col.type = c.getString(c.getColumnIndex("type"));
                col.notNull = c.getInt(c.getColumnIndex("notnull")) != 0;
                col.defaultValue = c.getString(c.getColumnIndex("dflt_value"));
                col.primaryKey = c.getInt(c.getColumnIndex("pk")) != 0;
                list.add(col);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private static final class Column {
        String name;
        String type;
        boolean notNull;
        String defaultValue;
        boolean primaryKey;

        boolean isNumeric() {
            String t = type == null ? "" : type.toUpperCase();
            return t.contains("INT") || t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB")
                    || t.contains("NUM") || t.contains("BOOL");
        }
    }
}
