/*
 * Plain holder for a program entry with camel-case names and fields that mirror many of
 * DownloadProgram's, but with no JSON parsing: every setter only stores its value. songNum is an
 * int here, where DownloadProgram keeps song_num as a string. pic_url and ref_link start as empty
 * strings rather than null.
 */
package com.torvofen.download.bean;

public class PlayProgram1{
	/**
	 * Numeric id kept alongside the string programId; nothing in this class links the two.
	 */
	private int id;
	private int songNum;//节目下的歌曲个数
	private String programId;//节目id
	private String programName;//节目名
	private String songId;//歌曲的ID
	private String playList;//播放列表
	private int downloadIndex;
	private int progress;//已下载进度
	private String modify_time;
	private long totleSize;
	private String programInfo;
	/**
	 * Kept apart from downloadState; setDownloading and isDownloading only store and return it.
	 */
	private boolean isDownloading;
	private String downloadState;//下载状态
	private String fav;
	private String fav_tags;
	private String dj_id;
	public String getFav_tags() {
		return fav_tags;
	}
	public void setFav_tags(String fav_tags) {
		this.fav_tags = fav_tags;
	}
	public String getDj_id() {
		return dj_id;
	}
	public void setDj_id(String dj_id) {
		this.dj_id = dj_id;
	}
	public boolean isDownloading() {
		return isDownloading;
	}
	public void setDownloading(boolean isDownloading) {
		this.isDownloading = isDownloading;
	}
	public String getProgramInfo() {
		return programInfo;
	}
	public void setProgramInfo(String programInfo) {
		this.programInfo = programInfo;
	}
	public long getTotleSize() {
		return totleSize;
	}
	public void setTotleSize(long totleSize) {
		this.totleSize = totleSize;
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
	public String getModify_time() {
		return modify_time;
	}
	public void setModify_time(String modify_time) {
		this.modify_time = modify_time;
	}
	public String getDownloadState() {
		return downloadState;
	}
	public void setDownloadState(String downloadState) {
		this.downloadState = downloadState;
	}
	public String getFav() {
		return fav;
	}
	public void setFav(String fav) {
		this.fav = fav;
	}
	/**
	 * Declared partway through the class; null until setUser assigns it.
	 */
	private DJ user;//dj
	
	public DJ getUser() {
		return user;
	}
	public void setUser(DJ user) {
		this.user = user;
	}
	public int getSongNum() {
		return songNum;
	}
	public void setSongNum(int songNum) {
		this.songNum = songNum;
	}
	public String getProgramId() {
		return programId;
	}
	public void setProgramId(String programId) {
		this.programId = programId;
	}
	public String getProgramName() {
		return programName;
	}
	public void setProgramName(String programName) {
		this.programName = programName;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getPlayList() {
		return playList;
	}
	public void setPlayList(String playList) {
		this.playList = playList;
	}
	public String getSongId() {
		return songId;
	}
	public void setSongId(String songId) {
		this.songId = songId;
	}
	/**
	 * Filled only through its setter, whereas DownloadProgram builds its cover list from
	 * program_info JSON.
	 */
	private String[] conver_pic_url;
	public String[] getConver_pic_url() {
		return conver_pic_url;
	}
	public void setConver_pic_url(String[] conver_pic_url) {
		this.conver_pic_url = conver_pic_url;
	}
	

	/**
	 * These defaults keep the getters from returning null until a setter stores null.
	 */
	private String pic_url ="";
	private String ref_link ="";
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
}
