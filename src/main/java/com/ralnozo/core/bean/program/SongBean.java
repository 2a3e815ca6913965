/*
 * Holds a song's id, title and artist text. It is a plain holder with getters and setters.
 */
package com.ralnozo.core.bean.program;

/**
 * A song of a program.
 */
public class SongBean {

    /**
     * PlayLogBean uses the same field name, tsid.
     */
    private String tsid;

    private String song_name;

    private String artists_name;

    public String getTsid() {
        return tsid;
    }

    public void setTsid(String tsid) {
        this.tsid = tsid;
    }

    public String getSong_name() {
        return song_name;
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public String getArtists_name() {
        return artists_name;
    }

    public void setArtists_name(String artists_name) {
        this.artists_name = artists_name;
    }
}
