package com.ralnozo.core.bean.remote_control;

/**
 * A knob channel of the hardware box (/client/Hardware/getKnobContent). sort_order is the channel
 * number 1..12; a new bean stands for an empty slot, shown as "添加内容". isPlaying marks the
 * channel the box plays.
 */
public class HardwareChannel {

    public String id;

    public String ids;

    public String name = "添加内容";

    public String picsrc;

    public int sort_order;

    public String type;

    public boolean isPlaying;

    public String getId() {
        return id;
    }

    public String getIds() {
        return ids;
    }

    public String getName() {
        return name;
    }

    public String getPicsrc() {
        return picsrc;
    }

    public int getSort_order() {
        return sort_order;
    }

    public String getType() {
        return type;
    }
}
