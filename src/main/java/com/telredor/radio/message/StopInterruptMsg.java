package com.telredor.radio.message;

/**
 * Description:
 * 关闭穿插媒体的片段
 * A ResumePlayMsg: MainActivity ends the interrupt and resumes what it broke off.
 */

public class StopInterruptMsg extends ResumePlayMsg {

    private boolean isManual = false;

    /**
     * Leaves isManual at its default of false.
     */
    public StopInterruptMsg() {
    }

    public StopInterruptMsg(boolean isManual) {
        this.isManual = isManual;
    }

    public boolean isManual() {
        return isManual;
    }
}
