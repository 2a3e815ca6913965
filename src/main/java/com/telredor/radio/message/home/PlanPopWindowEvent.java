/*
 * Carries one show flag to listeners; instances come only from create, because the constructor is
 * private.
 */
package com.telredor.radio.message.home;

/**
 * 计划目的 popupWindow
 */
public class PlanPopWindowEvent {

    public boolean show;

    private PlanPopWindowEvent(boolean show) {
        this.show = show;
    }

    public static PlanPopWindowEvent create(boolean show) {
        return new PlanPopWindowEvent(show);
    }
}
