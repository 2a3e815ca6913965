package com.ralnozo.core.bean.program;

import java.util.List;

/**
 * A program with its songs (/client/GetAudioContent/getNewCProgramDetail); the player also keeps
 * it as JSON in the session extra args_program_detail. uid/uname/dj_picsrs are its DJ; shareid
 * goes into the share link; isCollect = in one of the shop's folders.
 */
public class ProgramDetailBean {

    public String program_id;

    public String program_name;

    public String picsrc;

    public int song_num;

    public String genre;

    public String uid;

    public String uname;

    public String dj_picsrs;

    public String shareid;

    public boolean isCollect;

    public List<SongBean> list;

    public String getProgram_id() {
        return program_id;
    }

    public String getProgram_name() {
        return program_name;
    }

    public String getPicsrc() {
        return picsrc;
    }

    public int getSong_num() {
        return song_num;
    }

    public String getGenre() {
        return genre;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getDj_picsrs() {
        return dj_picsrs;
    }

    public String getShareid() {
        return shareid;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public List<SongBean> getList() {
        return list;
    }
}
