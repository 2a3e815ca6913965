/*
 * A message carrying one long time value, set in the constructor and read through getTime.
 */
package com.telredor.radio.message;

import com.ralnozo.core.message.BaseMessage;

public class TickClockCloseMsg extends BaseMessage {

    public TickClockCloseMsg(long time) {
        this.time = time;
    }

    private long time;

    public long getTime() {
        return time;
    }
}
