package com.ralnozo.core.bean.user;

/**
 * The score summary the app keeps as JSON under the preference key_score.
 */
public class ScoreBean {

    private int hour;

    private int minute;

    private int score;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
