/*
 * One song of a program, carrying the interface's fields plus four values filled in when it is
 * recorded for download: programId, songNum, alreadyDownload and totleSize. Every field is a plain
 * property with a getter and setter, so nothing here checks ranges or units. Code comparing
 * filesize with the download sizes must know whether the kilobyte-to-byte conversion has already
 * been applied to this instance.
 */
package com.torvofen.download.bean;

/**
 * 节目中的一首歌(接口字段名), 加上下载时记录的所属节目、歌曲数和已下载大小; filesize 接口给KB, 下载时换算为字节
 */
public class Song {

	private String song_id;
	private String song_name;
	private String artist_id;
	private String artists_name;
	private String salbum_id;
	private String salbums_name;
	private int play_num;
	private String duration;
	/**
	 * Holds kilobytes as received and bytes once the download code has converted it; the setter
	 * itself does no conversion.
	 */
	private long filesize;
	private int status;
	private String pic_url;
	private int fav;
	private String audio_url;
	/**
	 * This field and the three below are not interface fields; they stay null or 0 until the
	 * download code sets them.
	 */
	private String programId;
	private int songNum;
	/**
	 * The download sizes are longs, so values beyond the int range (about 2 GB in bytes) do not
	 * overflow.
	 */
	private long alreadyDownload;
	private long totleSize;

	public String getSong_id() {
		return song_id;
	}

	public void setSong_id(String song_id) {
		this.song_id = song_id;
	}

	public String getSong_name() {
		return song_name;
	}

	public void setSong_name(String song_name) {
		this.song_name = song_name;
	}

	public String getArtist_id() {
		return artist_id;
	}

	public void setArtist_id(String artist_id) {
		this.artist_id = artist_id;
	}

	public String getArtists_name() {
		return artists_name;
	}

	public void setArtists_name(String artists_name) {
		this.artists_name = artists_name;
	}

	public String getSalbum_id() {
		return salbum_id;
	}

	public void setSalbum_id(String salbum_id) {
		this.salbum_id = salbum_id;
	}

	public String getSalbums_name() {
		return salbums_name;
	}

	public void setSalbums_name(String salbums_name) {
		this.salbums_name = salbums_name;
	}

	public int getPlay_num() {
		return play_num;
	}

	public void setPlay_num(int play_num) {
		this.play_num = play_num;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public long getFilesize() {
		return filesize;
	}

	public void setFilesize(long filesize) {
		this.filesize = filesize;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public int getFav() {
		return fav;
	}

	public void setFav(int fav) {
		this.fav = fav;
	}

	public String getAudio_url() {
		return audio_url;
	}

	public void setAudio_url(String audio_url) {
		this.audio_url = audio_url;
	}

	public String getProgramId() {
		return programId;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

	public int getSongNum() {
		return songNum;
	}

	public void setSongNum(int songNum) {
		this.songNum = songNum;
	}

	public long getAlreadyDownload() {
		return alreadyDownload;
	}

	public void setAlreadyDownload(long alreadyDownload) {
		this.alreadyDownload = alreadyDownload;
	}

	public long getTotleSize() {
		return totleSize;
	}

	public void setTotleSize(long totleSize) {
		this.totleSize = totleSize;
	}
}
