package com.ralnozo.core.bean.search;

/**
 * A scene radio (/AchieveAudioContent/getAllEnvironmentRadio); isSelect marks the radio whose
 * scenes are shown.
 */
public class RadioBean {

    public String radio_id;

    public String radio_name;

    private boolean isSelect;

    public String getRadio_id() {
        return radio_id;
    }

    public String getRadio_name() {
        return radio_name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
