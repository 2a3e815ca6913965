/*
 * Event object carrying either a boolean flag or a remote-control switch state. Each constructor
 * sets only its own field, so the other keeps its default of false or 0.
 */
package com.ralnozo.core.message;

import android.annotation.SuppressLint;

@SuppressLint("ParcelCreator")
public class OnOffMsg extends BaseMessage {
    boolean hieHot;
    // 1开， 0关， -1网络异常
    int monitor_remote_control = 0;
    public OnOffMsg(boolean hieHot) {
        this.hieHot = hieHot;
    }

    public boolean isHieHot() {
        return hieHot;
    }

    /**
     * AppAccess.getOnOff posts -1 here when offline, and the fetched switch value otherwise.
     */
    public OnOffMsg(int monitor_remote_control) {
        this.monitor_remote_control = monitor_remote_control;
    }

    public int getMonitor_remote_control() {
        return monitor_remote_control;
    }

    public void setMonitor_remote_control(int monitor_remote_control) {
        this.monitor_remote_control = monitor_remote_control;
    }
}
