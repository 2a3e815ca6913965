package com.ralnozo.core.bean.program;

import android.databinding.BaseObservable;

/**
 * A program (play list) in a list: recommended, of a brand, DJ or genre, or of a folder.
 * vip_level 1 = for VIP shops only; playing marks the row being played.
 */
public class CollectProgramBean extends BaseObservable {

    public String program_id;

    public String program_name;

    public String picsrc;

    public int song_num;

    public String uname;

    public int vip_level;

    public boolean playing;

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

    public String getPicsrc() {
        return picsrc;
    }

    public void setPicsrc(String picsrc) {
        this.picsrc = picsrc;
    }

    public int getSong_num() {
        return song_num;
    }

    public void setSong_num(int song_num) {
        this.song_num = song_num;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
