/*
 * Keeps each of the four update times as a raw string with no parsing or checks, and nothing ties
 * the fields together, so any comparison of the client's and the server's values is done by the
 * caller, field by field.
 */
package com.ralnozo.core.bean.app;

/**
 * The last update times of the synced contents (collect folders, spots, play plans, spot plans),
 * sent to /AchieveContent/checkContentSync and answered with the server's.
 */
public class CheckContentSyncBean {

    /**
     * Null until set; a caller that sends an unset bean sends no folder time.
     */
    private String folder_update_time;

    private String spot_update_time;

    private String play_plan_update_time;

    /**
     * Kept apart from play_plan_update_time, so a change to spot plans shows in its own field.
     */
    private String spot_play_plan_update_time;

    public String getFolder_update_time() {
        return folder_update_time;
    }

    public void setFolder_update_time(String folder_update_time) {
        this.folder_update_time = folder_update_time;
    }

    public String getSpot_update_time() {
        return spot_update_time;
    }

    public void setSpot_update_time(String spot_update_time) {
        this.spot_update_time = spot_update_time;
    }

    public String getPlay_plan_update_time() {
        return play_plan_update_time;
    }

    public void setPlay_plan_update_time(String play_plan_update_time) {
        this.play_plan_update_time = play_plan_update_time;
    }

    public String getSpot_play_plan_update_time() {
        return spot_play_plan_update_time;
    }

    public void setSpot_play_plan_update_time(String spot_play_plan_update_time) {
        this.spot_play_plan_update_time = spot_play_plan_update_time;
    }
}
