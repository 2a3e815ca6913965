/*
 * Carries a single show flag to listeners; instances come only from create, since the constructor
 * is private.
 */
package com.telredor.radio.message.home;

/**
 * BottomPopupWindow
 */
public class BottomEvent {

    public boolean show;

    private BottomEvent(boolean show) {
        this.show = show;
    }

    public static BottomEvent create(boolean show) {
        return new BottomEvent(show);
    }
}
