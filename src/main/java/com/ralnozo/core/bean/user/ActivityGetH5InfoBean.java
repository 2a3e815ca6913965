/*
 * Holds a page's id, title, four display and share flags, share title, description and image, and
 * a target string, each as a private field with a plain getter and setter and no other logic.
 */
package com.ralnozo.core.bean.user;

/**
 * What an activity web page tells the app about itself through the JS bridge: its title, how to
 * show it (full screen, refresh on return, log-in needed) and how to share it.
 */
public class ActivityGetH5InfoBean {

    private String activity_id;

    private String h5_title;

    /**
     * fullScreen, refresh, needLogin and canShare all start false, so a bean never set on them
     * reports the page as not full screen, not refreshing, not needing log-in and not shareable.
     */
    private boolean fullScreen;

    private boolean refresh;

    private boolean needLogin;

    private boolean canShare;

    /**
     * The share title, description and image stay null until set; nothing here requires them when
     * canShare is true.
     */
    private String share_title;

    private String share_desc;

    private String share_image;

    /**
     * Stored and returned as given; this class sets no format or default for it.
     */
    private String target;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getH5_title() {
        return h5_title;
    }

    public void setH5_title(String h5_title) {
        this.h5_title = h5_title;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isCanShare() {
        return canShare;
    }

    public void setCanShare(boolean canShare) {
        this.canShare = canShare;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
