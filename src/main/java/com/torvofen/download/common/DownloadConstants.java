/*
 * Collects the names and strings the download code shares: three table names, the SQL that creates
 * the download-list table, storage paths under the external storage root, and string keys and
 * state values. The path fields are computed once, from Environment, when the class is first
 * loaded.
 */
package com.torvofen.download.common;

import android.os.Environment;

public class DownloadConstants {

	public static final String TABLE_SONG_LIST_DOWNLOAD = "song_list_download"; // 下载列表
	public static final String TABLE_PROGRAM_LIST = "program_list"; // SD中已经下载好的歌单信息
	public static final String TABLE_SONG_LIST_WITH_PROGRAM = "song_list_with_program"; // SD中歌单对应的歌曲
	
	/**
	 * The table name is written into the SQL directly, so it must stay equal to
	 * TABLE_SONG_LIST_DOWNLOAD. IF NOT EXISTS makes the statement safe to repeat, but it adds no
	 * new columns to a table that already exists.
	 */
	public static final String TABLE_SONG_DOWNLOAD_SQL = "CREATE TABLE IF NOT EXISTS song_list_download ("
			+ "program_id VARCHAR, "
			+ "program_name VARCHAR, "
			+ "pic_url VARCHAR, "
			+ "song_id VARCHAR,"
			+ "playList VARCHAR,"
			+ "uid VARCHAR, " 
			+ "dj_name VARCHAR, "
			+ "song_num integer,"
			+ "fav VARCHAR,"
			+ "fav_tags VARCHAR default '',"
			+ "modify_time VARCHAR,"
			+ "progress integer,"
			+ "totle_size long,"
			+ "download_index integer, "
			+ "downloadState VARCHAR,"
			+ "program_info VARCHAR);";

	/**
	 * SD_PATH is not final, yet reassigning it later leaves IMAGE_CACHE and the download paths
	 * unchanged, because they were built from its value when the class loaded.
	 */
	public static String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	public static final String APP_NAME = "TorvoFen";
	public static final String PLAY_LOG_PATH = "/TorvoFen/play_log/";
	/**
	 * Unlike the other paths, this comes from the system download cache directory, not external
	 * storage.
	 */
	public static String DATA_PATH = Environment.getDownloadCacheDirectory().getAbsolutePath();	
	public static String IMAGE_CACHE = SD_PATH + "/TorvoFen/image_cache";
	/**
	 * These paths end with a slash so a file name can be appended directly, while IMAGE_CACHE does
	 * not.
	 */
	public static final String DOWNLOAD_SD_PATH = SD_PATH + "/TorvoFen/download/";
	public static final String PROGRAM_DOWNLOAD_PATH = SD_PATH + "/TorvoFen/program_download/";
	public static final String UPDATA_FILE_DOWNLOAD_PATH = SD_PATH + "/TorvoFen/update_file/";

	public static final String PROGRAM_ID = "Program_Id";	
	
	public static final String DOWNLOAD_PROGRESS  = "Progress";
	
	public static final String CURRENT_DOWNLOAD_ID  = "CURRENT_ID";
	
	public static final String START_DOWNLOAD  = "START_DOWNLOAD";
	
	public static final String CANCEL_DOWNLOAD  = "CANCEL_DOWNLOAD";
	
	/**
	 * The value is "WAIT_DOWNLOAD", not the constant's name, so compare against the constant and
	 * not a literal.
	 */
	public static final String WAITING_DOWNLOAD  = "WAIT_DOWNLOAD";
	
	public static final String DOWNLOADING  = "DOWNLOADING";
	
	public static final String CURRENT_DOWNLOADING  = "CURRENT_DOWNLOADING";
	
	public static final String CHANG_DOWNLOADING  = "CHANG_DOWNLOADING";
	
	public static final String REFRESH_DOWNLOAD_PROGRESS  = "REFRESH_DOWNLOAD_PROGRESS";
	
	public static final String PAUSE_DOWNLOAD  = "PAUSE_DOWNLOAD";
	
	public static final String LACK_OF_SPACE  = "LACK_OF_SPACE";	
	
	public static final String FAILED_DOWNLOAD = "FAILED_DOWNLOAD";
	
	public static final String DOWNLOADED  = "DOWNLOADED";
	
	public static final String PAUSE  = "PAUSE";
	
	public static final String PROGRAM_FINISH_DOWNLOAD = "PROGRAM_FINISH_DOWNLOAD";
	
	public static final String CHECK_SYNC_START  = "CHECK_SYNC_START";
	
	public static final String IN_SYNC  = "IN_SYNC";

	public static final String NO_IN_SYNC  = "NO_IN_SYNC";
	
	public static final String CHECK_SYNC_FAIL  = "CHECK_SYNC_FAIL";
	
	public static final String GET_DOWNLOAD_SONG_LIST_FAIL  = "GET_DOWNLOAD_SONG_LIST_FAIL";
	
	public static final String SYNC_DOWNLOAD = "SYNC_DOWNLOAD";
	
	public static final String SYNC_FINISH = "SYNC_FINISH";
	
	public static final String TEN_HOURS_END = "TEN_HOURS_END";
}
