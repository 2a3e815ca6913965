/*
 * Stores program download records in SQLite through one shared helper, turning table rows into
 * DownloadProgram objects and back. Most methods use the song_list_download table and pick rows by
 * program_id and uid. The literal state "DOWNLOADED" means finished, and any other state counts as
 * pending or in progress. insertDownloadProgram writes a full record, the update methods change
 * state, progress or tags in place, and the query methods read rows back into new objects. Some of
 * those objects then parse the stored program_info JSON. Each call opens the database from the
 * helper when needed and closes every cursor it opens.
 */
package com.torvofen.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torvofen.download.bean.DownloadProgram;

import java.util.ArrayList;
import java.util.Collections;

public class MyDBController {
	/**
	 * Created by the first getInstance call and shared by all later calls.
	 */
	private static MyDBController mInstance;
	private SQLiteOpenHelper mDBHelper;

	/**
	 * Only the helper is kept; the context argument is not stored.
	 */
	private MyDBController(Context context, SQLiteOpenHelper DBHelper) {
		mDBHelper = DBHelper;
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance. Once that instance
	 * exists, later calls ignore their arguments and the first helper stays in use.
	 */
	public static synchronized MyDBController getInstance(Context context, SQLiteOpenHelper DBHelper) {
		if (mInstance == null) {
			mInstance = new MyDBController(context, DBHelper);
		}
		return mInstance;
	}

	/**
	 * Writes to the program_list table, not song_list_download, and filters on program_id only,
	 * with no uid condition.
	 */
	public void updateLocalDownloadState(String id, String downloadState) {
		SQLiteDatabase db = mDBHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("downloadState", downloadState);
		db.update("program_list", values, "program_id=?", new String[] { id });
	}

	/**
	 * 查询当前user下的下载中和等待下载的分段组
	 * 
	 * @param uid 用户的id
	 * @return
	 */
	public ArrayList<DownloadProgram> queryDownloadingList(String uid) {
		SQLiteDatabase db = mDBHelper.getReadableDatabase();
		// Selects every row of this user whose state is anything other than "DOWNLOADED". Rows
		// whose downloadState is NULL are not matched, because an SQL comparison with NULL is
		// never true.
		Cursor cursor = db.query("song_list_download", null, "downloadState!=? AND uid=?", new String[] { "DOWNLOADED", uid }, null, null, null);
		ArrayList<DownloadProgram> list = new ArrayList<DownloadProgram>();

		if (cursor != null) {
			// Moving to the first row and then stepping getCount() times visits each row once; an
			// empty result skips the loop and returns an empty list.
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				DownloadProgram program = new DownloadProgram();
				program.setProgram_id(cursor.getString(cursor.getColumnIndex("program_id")));
				program.setProgram_name(cursor.getString(cursor.getColumnIndex("program_name")));
				program.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
				program.setPlayList(cursor.getString(cursor.getColumnIndex("playList")));
				// setProgram_info runs after setPic_url above, so a pic_url found in the JSON
				// replaces the column value.
				program.setProgram_info(cursor.getString(cursor.getColumnIndex("program_info")));
				program.setSong_num(cursor.getString(cursor.getColumnIndex("song_num")));
				program.setDownloadState(cursor.getString(cursor.getColumnIndex("downloadState")));
				program.setDownloadIndex(cursor.getInt(cursor.getColumnIndex("download_index")));
				program.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));
				program.setTotleSize(cursor.getLong(cursor.getColumnIndex("totle_size")));
				list.add(program);
				cursor.moveToNext();
			}

			cursor.close();
		}

		return list;
	}

	/**
	 * 更新本地下载队列
	 * 
	 * @param programId 节目的ID
	 * @param state 下载状态
	 * @param progress 下载进度
	 * @param uid 用户ID
	 */
	public void updateDownloadPlayProgramList(String programId, String state, int progress, String uid) {
		SQLiteDatabase db = mDBHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		// A null state or a negative progress leaves that column unchanged; for example, progress
		// -1 with a state updates only downloadState. If both are skipped the values are empty,
		// and SQLiteDatabase.update throws IllegalArgumentException.
		if (state != null) {
			values.put("downloadState", state);
		}
		if (progress >= 0) {
			values.put("progress", progress);
		}
		db.update("song_list_download", values, "program_id=? AND uid=?", new String[] { programId, uid });
	}

	/**
	 * 更新所有下载队列
	 * 
	 * @param oldState 原状态
	 * @param newState 需要更新后的下载状态
	 * @param uid
	 *            用户id
	 */
	public void updateAllPlayProgramList(String oldState, String newState, String uid) {
		SQLiteDatabase db = mDBHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		// A null newState leaves the values empty, which the update call rejects in the same way.
		if (newState != null) {
			values.put("downloadState", newState);
		}

		// Moves every row of the user that is in oldState to newState in one statement.
		db.update("song_list_download", values, "downloadState=? AND uid=?", new String[] { oldState, uid });
	}

	/**
	 * 插入下载节目记录,先删除同一节目的旧记录
	 * 
	 * @param program
	 *            DownloadProgram对象
	 * @param modifyTime
	 *            更新时间
	 * @param uid
	 *            用户Id
	 */
	public void insertDownloadProgram(DownloadProgram program, String modifyTime, String uid) {
		SQLiteDatabase db = mDBHelper.getWritableDatabase();

		// Deleting first keeps one row per program_id and uid as long as all inserts go through
		// here. The delete and the insert are separate statements, not one transaction.
		db.delete("song_list_download", "program_id=? AND uid=?", new String[] { program.getProgram_id(), uid });

		ContentValues values = new ContentValues();
		values.put("program_id", program.getProgram_id());
		values.put("program_name", program.getProgram_name());
		values.put("pic_url", program.getPic_url());
		values.put("song_id", program.getSongId());
		values.put("playList", program.getPlayList());
		values.put("modify_time", modifyTime);
		values.put("song_num", program.getSong_num());
		values.put("fav", program.getFav());
		values.put("fav_tags", program.getFav_tags());
		values.put("totle_size", program.getTotleSize());
		values.put("uid", uid);
		values.put("program_info", program.getProgram_info());
		values.put("download_index", program.getDownloadIndex());
		values.put("downloadState", program.getDownloadState());
		values.put("progress", program.getProgress());

		db.insert("song_list_download", null, values);
	}

	/**
	 * 查询已下载的节目列表,按倒序返回
	 * 
	 */
	public ArrayList<DownloadProgram> getdownloadedListNew(String uid) {
		// Reads modify_time and fav but not playList, totle_size or fav_tags, so those stay unset
		// on each result.
		ArrayList<DownloadProgram> list = new ArrayList<DownloadProgram>();
		SQLiteDatabase db = mDBHelper.getReadableDatabase();
		Cursor cursor = db.query("song_list_download", null, "downloadState=? AND uid=?", new String[] { "DOWNLOADED", uid }, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				if (cursor.getCount() > 0) {
					DownloadProgram program = new DownloadProgram();
					program.setProgram_id(cursor.getString(cursor.getColumnIndex("program_id")));
					program.setProgram_name(cursor.getString(cursor.getColumnIndex("program_name")));
					program.setSong_num(cursor.getString(cursor.getColumnIndex("song_num")));
					program.setFav(cursor.getString(cursor.getColumnIndex("fav")));
					program.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
					program.setDownloadState(cursor.getString(cursor.getColumnIndex("downloadState")));
					program.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));
					program.setDownloadIndex(cursor.getInt(cursor.getColumnIndex("download_index")));
					program.setModify_time(cursor.getString(cursor.getColumnIndex("modify_time")));
					program.setProgram_info(cursor.getString(cursor.getColumnIndex("program_info")));
					list.add(program);
				}

				cursor.moveToNext();
			}

			cursor.close();
		}

		// Reverses the order the query returned; the query sets no ORDER BY, so the result is
		// SQLite's default row order turned around.
		Collections.reverse(list);

		return list;
	}

	/**
	 * Shared lookup behind getDownloadProgram and getProgram. Maps the first matching row and
	 * returns null when nothing matches. Progress, download index and size are not read, so they
	 * stay at 0 on the result.
	 */
	private DownloadProgram _innerGetProgram(String program_id, String uid, boolean isDownloaded) {
		DownloadProgram program = null;
		SQLiteDatabase db = mDBHelper.getReadableDatabase();
		// The "DOWNLOADED" argument binds to this placeholder in both cases, so the flag only
		// switches between equality and inequality.
		String state_key = isDownloaded ? "downloadState=?" : "downloadState!=?";
		Cursor cursor = db.query("song_list_download", null, state_key + " AND uid=? AND program_id=?", new String[] { "DOWNLOADED", uid, program_id }, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			program = new DownloadProgram();
			program.setProgram_id(cursor.getString(cursor.getColumnIndex("program_id")));
			program.setProgram_name(cursor.getString(cursor.getColumnIndex("program_name")));
			program.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
			program.setPlayList(cursor.getString(cursor.getColumnIndex("playList")));
			program.setSong_num(cursor.getString(cursor.getColumnIndex("song_num")));
			program.setFav(cursor.getString(cursor.getColumnIndex("fav")));
			program.setFav_tags(cursor.getString(cursor.getColumnIndex("fav_tags")));
			program.setDownloadState(cursor.getString(cursor.getColumnIndex("downloadState")));
			program.setProgram_info(cursor.getString(cursor.getColumnIndex("program_info")));
			cursor.close();
		} else if (cursor != null) {
			cursor.close();
		}
		return program;
	}

	/**
	 * 获取已下载的节目
	 * 
	 * @param program_id
	 * @param uid
	 * @return
	 */
	public DownloadProgram getDownloadProgram(String program_id, String uid) {
		return _innerGetProgram(program_id, uid, true);
	}

	/**
	 * 获取未下载的对象
	 * 
	 * @param program_id
	 * @param uid
	 * @return
	 */
	public DownloadProgram getProgram(String program_id, String uid) {
		return _innerGetProgram(program_id, uid, false);
	}

	public void insertParserProgram(DownloadProgram program, String modifyTime) {
		SQLiteDatabase db = mDBHelper.getWritableDatabase();

		// This table is keyed by program_id alone, so an existing record is replaced whatever the
		// user.
		db.delete("song_list_with_program", "program_id=?", new String[] { program.getProgram_id() });

		ContentValues values = new ContentValues();
		values.put("program_id", program.getProgram_id());
		values.put("program_name", program.getProgram_name());
		values.put("pic_url", program.getPic_url());
		values.put("song_id", program.getSongId());
		values.put("playList", program.getPlayList());
		values.put("modify_time", modifyTime);
		// getUser() must be non-null. setProgram_info sets it when the JSON holds a data.user
		// object; setUser can also set it.
		values.put("dj_name", program.getUser().getUname());
		values.put("dj_id", program.getUser().getUid());
		
		db.insert("song_list_with_program", null, values);
	}

	/**
	 * 当前节目是否在下载列表中
	 * 
	 * @param programId
	 * @param uid
	 *            用户id
	 * @return
	 */
	public boolean isExistDownloadProgram(String programId, String uid) {
		boolean result = false;
		SQLiteDatabase db = mDBHelper.getReadableDatabase();
		// Any row for the pair counts, whatever its download state.
		Cursor cursor = db.query("song_list_download", null, "program_id=? AND uid=?", new String[] { programId, uid }, null, null, null);
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				result = true;
			}
			cursor.close();
		}

		return result;
	}
	public String getProgramDownloadState(String programId, String uid) {
		// Returned as an empty string when no row matches.
		String state ="";
		SQLiteDatabase db = mDBHelper.getReadableDatabase();
		Cursor cursor = db.query("song_list_download", null, "program_id=? AND uid=?", new String[] { programId, uid }, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();

			int count = cursor.getCount();
			
			// Each pass overwrites state, so when several rows match, the last row read wins.
			for(int i = 0;i < count;i++){
				
			state = cursor.getString(cursor.getColumnIndex("downloadState"));

			cursor.moveToNext();
			}
            cursor.close();
		}
		return state;
	}
	/**
	 * 是否已存在该节目的下载记录,给出更新时间时还需更新时间相同
	 * 
	 * @param programId
	 * @param modifyTime
	 * @param uid
	 *            用户id
	 * @return
	 */
	public boolean isExistModifyProgram(String programId, String modifyTime, String uid) {
		boolean result = false;
		SQLiteDatabase db = mDBHelper.getReadableDatabase();

		Cursor cursor;
		// Without a modifyTime the check uses only program id and user, giving the same test as
		// isExistDownloadProgram.
		if (modifyTime != null) {
			cursor = db.query("song_list_download", null, "program_id=? AND modify_time=? AND uid=?", new String[] { programId, modifyTime, uid }, null, null, null);
		} else {
			cursor = db.query("song_list_download", null, "program_id=? AND uid=?", new String[] { programId, uid }, null, null, null);
		}

		if (cursor != null) {
			if (cursor.getCount() > 0) {
				result = true;
			}
			cursor.close();
		}

		return result;
	}

	/**
	 * 删除当前节目的下载记录
	 * 
	 * @param programId
	 * @param uid
	 *            用户的id
	 * @return
	 */
	public int deleteDownloadProgram(String programId, String uid) {
		SQLiteDatabase db = mDBHelper.getWritableDatabase();
		// Returns the number of rows removed, 0 when none matched.
		int result = db.delete("song_list_download", "program_id=? AND uid=?", new String[] { programId, uid });
		return result;
	}

	public void updateProgramTags(String programId, String tags, String uid) {
		SQLiteDatabase db = mDBHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Overwrites fav_tags on the user's row for this program with the given string.
		values.put("fav_tags", tags);
		db.update("song_list_download", values, "program_id=? AND uid=?", new String[] { programId, uid });
	}

	public int getVersion() {
		// Opening the database here can first run the helper's create or upgrade step, so the
		// version reported is the one after any upgrade.
		SQLiteDatabase db = mDBHelper.getReadableDatabase();
		return db.getVersion();
	}
}
