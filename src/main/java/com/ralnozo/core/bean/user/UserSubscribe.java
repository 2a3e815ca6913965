package com.ralnozo.core.bean.user;

/**
 * A brand or DJ the shop follows (/client/User/getNewCUserSubscribe); playing marks the row whose
 * radio is on.
 */
public class UserSubscribe {

    private int id;

    private String name;

    private String picsrc;

    private boolean playing;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicsrc() {
        return picsrc;
    }

    public void setPicsrc(String picsrc) {
        this.picsrc = picsrc;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
