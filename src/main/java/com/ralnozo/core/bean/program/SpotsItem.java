/*
 * Pairs a spot's id with its name. It is a plain holder with no logic.
 */
package com.ralnozo.core.bean.program;

/**
 * A spot (voice announcement) of a plan.
 */
public class SpotsItem {

    private String spot_id;

    private String name;

    public String getSpot_id() {
        return spot_id;
    }

    public void setSpot_id(String spot_id) {
        this.spot_id = spot_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
