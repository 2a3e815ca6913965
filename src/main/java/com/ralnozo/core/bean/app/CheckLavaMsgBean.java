package com.ralnozo.core.bean.app;

/**
 * Whether the message center has unread messages, and how many.
 */
public class CheckLavaMsgBean {

    private boolean hasNewMsg;

    private int number;

    public boolean isHasNewMsg() {
        return hasNewMsg;
    }

    public void setHasNewMsg(boolean hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
