/*
 * Holds one industry's id, name and picture plus a playing flag, all private with a getter and
 * setter each; nothing here ties the flag to other beans.
 */
package com.ralnozo.core.bean.search;

/**
 * An industry radio of an industry group; playing marks the one being played.
 */
public class HotIndustryBean {

    private String industry_id;

    private String industry_name;

    private String picsrc;

    /**
     * Starts false; inside this class only setPlaying changes it, and setting it on one bean
     * leaves other beans unchanged.
     */
    private boolean playing;

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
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
