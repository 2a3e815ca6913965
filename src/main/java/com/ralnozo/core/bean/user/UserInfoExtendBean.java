package com.ralnozo.core.bean.user;

/**
 * The account's play counters (/web/Security/getUserInfoExtend): energy, score and the play time
 * behind it in hours and minutes, and the current user name.
 */
public class UserInfoExtendBean {

    private int energy;

    private int score;

    private int score_hour;

    private int score_minute;

    private String uname;

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore_hour() {
        return score_hour;
    }

    public void setScore_hour(int score_hour) {
        this.score_hour = score_hour;
    }

    public int getScore_minute() {
        return score_minute;
    }

    public void setScore_minute(int score_minute) {
        this.score_minute = score_minute;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
