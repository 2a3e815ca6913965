package com.ralnozo.core.bean;

/**
 * A song the shop played on a day (/client/Merchant/getNewCUserPlayLog), with its program and
 * the "yyyy-MM-dd HH:mm:ss" play time.
 */
public class RecordBean {

    public String tsid;

    public String song_name;

    public String artists_name;

    public String program_id;

    public String program_name;

    public String picsrc;

    public String create_time;

    public String getTsid() {
        return tsid;
    }

    public String getSong_name() {
        return song_name;
    }

    public String getArtists_name() {
        return artists_name;
    }

    public String getProgram_id() {
        return program_id;
    }

    public String getProgram_name() {
        return program_name;
    }

    public String getPicsrc() {
        return picsrc;
    }

    public String getCreate_time() {
        return create_time;
    }
}
