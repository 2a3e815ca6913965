/*
 * Opens and wraps the app's SQLite file lava.db at schema version 4. The connection, helper and
 * context are static, so every instance and the static getDatabase share one database. open() or
 * getDatabase must run before the instance methods, which use that shared handle. The nested
 * helper builds every contract table on create and rebuilds them on any version increase.
 */
package com.telredor.radio.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.List;
import java.util.Set;

public class LanbeliaDB {
	private final static String TAG = LanbeliaDB.class.getSimpleName();
	private final static String DATABASE_NAME = "lava.db";

	private static Context mContext;
	private static SQLiteDatabase mSQLiteDB;
	private static LanbeliaDBOpenHelper mDBOpenHelper;

	public LanbeliaDB(Context context) {
        mContext = context;
    }


	public LanbeliaDB open() {
		// Uses the same version number as getDatabase, so both paths agree on the schema.
		mDBOpenHelper = new LanbeliaDBOpenHelper(mContext, DATABASE_NAME, null, 4);
		mSQLiteDB = mDBOpenHelper.getWritableDatabase();
		return this;
	}

	public static SQLiteDatabase getDatabase(Context context) {
		// The helper is built from the context passed as the argument.
		if (mSQLiteDB == null || !mSQLiteDB.isOpen() ) {
			mDBOpenHelper = new LanbeliaDBOpenHelper(context, DATABASE_NAME, null, 4);
			mSQLiteDB = mDBOpenHelper.getWritableDatabase();

		} 
		return mSQLiteDB;
	}

	public void close() {
		mDBOpenHelper.close();
	}

	public void beginTransaction() {
		mSQLiteDB.beginTransaction();
	}

	public void endTransaction() {
		// Checking inTransaction lets this be called without a matching begin. Changes commit only
		// if setTransactionSuccessful ran first.
		if (mSQLiteDB.inTransaction()) {
			mSQLiteDB.endTransaction();
		}
	}

	public void setTransactionSuccessful() {
		mSQLiteDB.setTransactionSuccessful();
	}

	public int cleanDatabase() {
		int deletedSize = 0;
		deletedSize += mSQLiteDB.delete("operation_log", null, null);
		return deletedSize;
	}

	public boolean isOpen() {
		return mSQLiteDB.isOpen();
	}

	public LanbeliaDBOpenHelper getLanbeliaDBOpenHelper() {
		return mDBOpenHelper;
	}
	 public static final class LanbeliaDBOpenHelper extends SQLiteOpenHelper {

		 public LanbeliaDBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			 super(context, name, factory, version);
		 }

		 @Override
		 public void onCreate(SQLiteDatabase db) {
			 Set<Class<? extends LanbeliaContract.Tables.AbstractTable>> tables = LanbeliaContract.Tables.getTables();
			 for (Class<? extends LanbeliaContract.Tables.AbstractTable> table : tables) {
				 // Each table gets its own try, so a failure on one table is ignored and the rest
				 // are still built. The song_list_download statement uses IF NOT EXISTS, so
				 // repeating it on every pass is harmless.
				 try {
					 LanbeliaContract.Tables.Table tableDefine = table.getAnnotation(LanbeliaContract.Tables.Table.class);
					 if (tableDefine != null) {}
					 List<String> createStatments = LanbeliaContract.Tables.getCreateStatments(table);
					 for (String statment : createStatments) {
						 db.execSQL(statment);
					 }
					 //添加多张table的操作
					 db.execSQL("CREATE TABLE IF NOT EXISTS song_list_download (program_id VARCHAR, program_name VARCHAR, pic_url VARCHAR, song_id VARCHAR,playList VARCHAR,uid VARCHAR, dj_name VARCHAR, song_num integer,fav VARCHAR,fav_tags VARCHAR default '',modify_time VARCHAR,progress integer,totle_size long,download_index integer, downloadState VARCHAR,program_info VARCHAR);");
				 } catch (Throwable e) {
				 }
			 }

		 }
		 @Override
		 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			 Log.d(TAG, "onUpgrade: " + oldVersion + " >> " + newVersion);
			 // Any version increase drops each contract table and recreates the schema, so the
			 // rows in those tables are lost.
			 if (oldVersion < newVersion) {
				 Set<Class<? extends LanbeliaContract.Tables.AbstractTable>> tables = LanbeliaContract.Tables.getTables();
				 for (Class<? extends LanbeliaContract.Tables.AbstractTable> table : tables) {
					 try {
						 db.execSQL("DROP TABLE IF EXISTS " + LanbeliaContract.Tables.getTableName(table));
					 } catch (Throwable e) {
					 }
				 }
				 onCreate(db);
			 }
		 }
	 }

	public void cleanTable(String tableName, int maxCount, int minCount) {
		// The table must have an _id column. When the row count reaches maxCount, the maxCount -
		// minCount rows with the lowest _id are deleted. With maxCount 100, minCount 20 and 120
		// rows, 80 rows go and 40 remain.
		Cursor cursor = mSQLiteDB.rawQuery("select count(_id) from " + tableName, null);

		if (cursor.getCount() == 0) {
			cursor.close();
			return;
		}

		cursor.moveToFirst();
		if (cursor.isAfterLast()) {
			cursor.close();
			return;
		}

		int count = cursor.getInt(0);
		if (count >= maxCount) {
			int leftCount = maxCount - minCount;
			mSQLiteDB.execSQL("delete from " + tableName + " where _id in (select _id from " + tableName +
					" order by _id " + "  limit " + leftCount + " )");
		}

		cursor.close();
	}
}
