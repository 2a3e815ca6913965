package com.ralnozo.core.bean.ad;

/**
 * What the app remembers (as JSON under the preference key_local_ad_show) of a popup ad it has
 * shown: the ad id, when, and the ad's reset_record at that time.
 */
public class LocalAdShowed {

    private String id;

    private long showTime;

    private String resetId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public String getResetId() {
        return resetId;
    }

    public void setResetId(String resetId) {
        this.resetId = resetId;
    }
}
