/*
 * Holds one downloadable program as read from and written to the download tables, plus fields
 * taken from the program_info JSON. setProgram_info stores the raw JSON and then parses it.
 * Parsing overwrites pic_url and ref_link, and sets the cover picture list and the DJ user when
 * those objects are present. A caller that sets pic_url before program_info therefore ends up with
 * the JSON value.
 */
package com.torvofen.download.bean;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * the program info for download
 *
 */
public class DownloadProgram{
	private String program_id;
	private String program_name;
	
	private int downloadIndex;
	private int progress;//已下载进度
	
	/**
	 * In-memory flag only; the controller neither writes nor reads it and stores state through
	 * downloadState.
	 */
	private boolean isDownloading;
	private String song_num;
	private String fav;
	private String fav_tags;
	private String pic_url;
	private String downloadState;//下载状态
	
	/**
	 * The controller takes the user id as a separate argument and does not fill this field from
	 * rows.
	 */
	private String uid;//用于标识下载的用户
	private int duration;//总时长
	private String tags;
	private SongResponse songs;//节目内的歌曲集
	private String playList;//记录该节目的播放排列的歌曲
	private String modify_time;//最后一次更新时间
	private DJ user;
	private String program_info;
	private String[] conver_pic_url;
	private String songId;
	private long totleSize;
	/**
	 * Starts as an empty string, so getRef_link returns "" until a setter or setProgram_info
	 * changes it.
	 */
	private String ref_link ="";
	public String getTags() {
		return tags;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
	
	public String getFav_tags() {
		return fav_tags;
	}
	public void setFav_tags(String fav_tags) {
		this.fav_tags = fav_tags;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public SongResponse getSongs() {
		return songs;
	}
	public void setSongs(SongResponse songs) {
		this.songs = songs;
	}
	public int getDownloadIndex() {
		return downloadIndex;
	}
	public void setDownloadIndex(int downloadIndex) {
		this.downloadIndex = downloadIndex;
	}
	public int getProgress() {
		return progress;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	public String getProgram_id() {
		return program_id;
	}
	public void setProgram_id(String program_id) {
		this.program_id = program_id;
	}
	public String getProgram_name() {
		return program_name;
	}
	public void setProgram_name(String program_name) {
		this.program_name = program_name;
	}
	public String getSong_num() {
		return song_num;
	}
	public void setSong_num(String song_num) {
		this.song_num = song_num;
	}
	public String getFav() {
		return fav;
	}
	public void setFav(String fav) {
		this.fav = fav;
	}
	public String getPic_url() {
		return pic_url;
	}
	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
	public String getRef_link() {
		return ref_link;
	}
	public void setRef_link(String ref_link) {
		this.ref_link = ref_link;
	}
	public String getDownloadState() {
		return downloadState;
	}
	public void setDownloadState(String downloadState) {
		this.downloadState = downloadState;
	}
	public boolean isDownloading() {
		return isDownloading;
	}
	public void setIsDownloading(boolean isDownloading) {
		this.isDownloading = isDownloading;
	}
	
	/**
	 * Checks for the same literal state the controller's queries test; a null state counts as not
	 * downloaded.
	 */
	public boolean isDownloaded(){
		return "DOWNLOADED".equals(downloadState);
	}
	public String getPlayList() {
		return playList;
	}
	public void setPlayList(String playList) {
		this.playList = playList;
	}
	
	
	public String getModify_time() {
		return modify_time;
	}
	public void setModify_time(String modify_time) {
		this.modify_time = modify_time;
	}
	public DJ getUser() {
		return user;
	}
	public void setUser(DJ user) {
		this.user = user;
	}
	
	
	/**
	 * Stores the raw string first, so it is kept even when parsing fails; a null or empty string
	 * skips parsing and leaves the other fields alone.
	 */
	public void setProgram_info(String program_info) {
		this.program_info = program_info;
		if (!TextUtils.isEmpty(program_info)) {
			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(program_info);
				if (jsonObj != null) {
					JSONObject dataJson = jsonObj.optJSONObject("data");
					if (dataJson != null) {
						// optString returns "" for a missing key, so a data object without pic_url
						// or ref_link blanks those fields.
						setPic_url(dataJson.optString("pic_url"));
						setRef_link(dataJson.optString("ref_link"));
						JSONObject conver_JSONObject = dataJson.optJSONObject("cover");
						if (conver_JSONObject != null) {
							JSONArray conver_pic = conver_JSONObject.optJSONArray("pics");
							if (conver_pic != null) {
								// Example: {"data":{"cover":{"pics":["a","b"]}}} sets
								// conver_pic_url to ["a","b"] and sets pic_url and ref_link to "".
								// An empty pics array sets a zero-length array.
								String[] conver_pic_uls = new String[conver_pic.length()];
								if (conver_pic_uls != null && conver_pic_uls.length > 0) {
									for (int j = 0; j < conver_pic_uls.length; j++) {
										conver_pic_uls[j] = conver_pic.optString(j);
									}
								}
								setConver_pic_url(conver_pic_uls);
							}
						}
						JSONObject userObject = dataJson.optJSONObject("user");
						if (userObject != null) {
						// Each parsed data.user object replaces any earlier user; its missing keys
						// become empty strings.
						DJ dj = new com.torvofen.download.bean.DJ();
						dj.setUid(userObject.optString("uid"));
						dj.setUname(userObject.optString("uname"));
						dj.setUser_type(userObject.optString("user_type"));
						dj.setPic_url(userObject.optString("pic_url"));
						setUser(dj);
						}
					}
					
				}
				
			} catch (JSONException e) {
				// Only the JSONObject constructor throws here, so invalid JSON leaves every field
				// except program_info unchanged.
				e.printStackTrace();
			}
	
		}
	}
	public String getProgram_info() {
		return program_info;
	}
	public String[] getConver_pic_url() {
		return conver_pic_url;
	}
	public void setConver_pic_url(String[] conver_pic_url) {
		this.conver_pic_url = conver_pic_url;
	}
	
	public String getSongId() {
		return songId;
	}
	/**
	 * The controller writes this value to the song_id column, but no shown query reads it back.
	 */
	public void setSongId(String songID) {
		songId = songID;
	}
	public long getTotleSize() {
		return totleSize;
	}
	public void setTotleSize(long totleSize) {
		this.totleSize = totleSize;
	}
	
}
