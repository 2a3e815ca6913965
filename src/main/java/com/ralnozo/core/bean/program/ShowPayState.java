package com.ralnozo.core.bean.program;

/**
 * Posted when a payment has been checked: paid or not.
 */
public class ShowPayState {

    private boolean payState;

    public ShowPayState(boolean payState) {
        this.payState = payState;
    }

    public boolean isPayState() {
        return payState;
    }
}
