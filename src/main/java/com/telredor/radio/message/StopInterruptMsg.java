package com.telredor.radio.message;

import com.ralnozo.core.message.BaseMessage;

/**
 * Description:
 * 关闭穿插媒体的片段
 */

public class StopInterruptMsg extends BaseMessage {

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
