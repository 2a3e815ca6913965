/*
 * Holds a program's songs as an array in the field lists.
 */
package com.torvofen.download.bean;

/**
 * 节目的歌曲集
 */
public class SongResponse {

	private Song[] lists;

	public Song[] getLists() {
		return lists;
	}

	public void setLists(Song[] lists) {
		this.lists = lists;
	}
}
