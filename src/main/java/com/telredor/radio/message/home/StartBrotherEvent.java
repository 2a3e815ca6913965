/*
 * Event that carries a live SupportFragment object, a launch mode and an optional Bundle to
 * whichever code receives it. Three constructors and matching create overloads fill more or fewer
 * of these fields. No CREATOR is declared, so the lint check is suppressed.
 */
package com.telredor.radio.message.home;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.ralnozo.core.message.BaseMessage;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 向当前 父Fragment 发送 目标Fragment 的信息
 */
@SuppressLint("ParcelCreator")
public class StartBrotherEvent extends BaseMessage {

    public SupportFragment targetFragment;
    /**
     * Defaults to 1 whenever an overload without a launcherMode argument is used.
     */
    public int launcherMode = 1;

    /**
     * Stays null unless the three-argument constructor or create overload supplies it.
     */
    public Bundle extra;

    public StartBrotherEvent(SupportFragment targetFragment){
        this.targetFragment = targetFragment;
    }

    public StartBrotherEvent(SupportFragment targetFragment,int launcherMode){
        this.targetFragment = targetFragment;
        this.launcherMode = launcherMode;
    }

    public StartBrotherEvent(SupportFragment targetFragment,int launcherMode,Bundle extra){
        this.targetFragment = targetFragment;
        this.launcherMode = launcherMode;
        this.extra = extra;
    }


    /**
     * Each create overload only forwards to the constructor with the same arguments.
     */
    public static StartBrotherEvent create(SupportFragment targetFragment) {
        return new StartBrotherEvent(targetFragment);
    }

    public static StartBrotherEvent create(SupportFragment targetFragment,int launcherMode) {
        return new StartBrotherEvent(targetFragment,launcherMode);
    }
    public static StartBrotherEvent create(SupportFragment targetFragment,int launcherMode,Bundle extra) {
        return new StartBrotherEvent(targetFragment,launcherMode,extra);
    }
}
