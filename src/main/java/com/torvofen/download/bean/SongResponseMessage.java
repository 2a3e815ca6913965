/*
 * An err string plus a SongResponse as data, so the songs are reached through
 * getData().getLists().
 */
package com.torvofen.download.bean;

/**
 * 歌曲集消息: 保存为节目的播放列表
 */
public class SongResponseMessage {

	private String err;
	private SongResponse data;

	public String getErr() {
		return err;
	}

	public void setErr(String err) {
		this.err = err;
	}

	public SongResponse getData() {
		return data;
	}

	public void setData(SongResponse data) {
		this.data = data;
	}
}
