/*
 * A message carrying a single hide flag set in the constructor, alongside int state constants.
 */
package com.telredor.radio.message;

import com.ralnozo.core.message.BaseMessage;

public class ScrollEventMsg extends BaseMessage {

    public ScrollEventMsg(boolean isHide) {
        this.isHide = isHide;
    }

    public static final int HIDE = 2;
    public static final int SHOW = 3;
    /**
     * END equals HIDE, both 2, so the two cannot both be case labels in one switch.
     */
    public static final int END = HIDE;
    public static final int RUNNING = 1;

    boolean isHide;

    public boolean isHide() {
        return isHide;
    }
}
