/*
 * One play-log record made of ten strings, all fixed in the constructor and read through getters
 * only, since the class has no setters. toString joins them as space-separated name=value pairs
 * for printing.
 */
package com.torvofen.download.bean;

/**
 * 一条播放日志(字段名即上传的参数名)
 */
public class PlayLog {

	private String uid;
	private String program_id;
	private String channel_id;
	private String artist_id;
	private String song_id;
	private String song_duration;
	private String real_duration;
	private String source;
	private String action;
	private String time;

	/**
	 * All ten arguments are Strings taken in field order, so swapping two of them still compiles;
	 * callers must keep this order.
	 */
	public PlayLog(String uid, String program_id, String channel_id, String artist_id,
			String song_id, String song_duration, String real_duration, String source,
			String action, String time) {
		this.uid = uid;
		this.program_id = program_id;
		this.channel_id = channel_id;
		this.artist_id = artist_id;
		this.song_id = song_id;
		this.song_duration = song_duration;
		this.real_duration = real_duration;
		this.source = source;
		this.action = action;
		this.time = time;
	}

	public String getUid() {
		return uid;
	}

	public String getProgram_id() {
		return program_id;
	}

	public String getChannel_id() {
		return channel_id;
	}

	public String getArtist_id() {
		return artist_id;
	}

	public String getSong_id() {
		return song_id;
	}

	public String getSong_duration() {
		return song_duration;
	}

	public String getReal_duration() {
		return real_duration;
	}

	public String getSource() {
		return source;
	}

	public String getAction() {
		return action;
	}

	public String getTime() {
		return time;
	}

	@Override
	public String toString() {
		// Gives text such as "uid=7 program_id=3 ... time=..."; a null field prints as null, and
		// values are not escaped, so a value containing a space blurs the pairs.
		return "uid=" + uid + " program_id=" + program_id + " channel_id=" + channel_id
				+ " artist_id=" + artist_id + " song_id=" + song_id + " song_duration="
				+ song_duration + " real_duration=" + real_duration + " source=" + source
				+ " action=" + action + " time=" + time;
	}
}
