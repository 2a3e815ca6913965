package com.ralnozo.core.bean.user;

/**
 * Whether the app should ask for a store review now: ispopup "1".
 */
public class CheckCommentBean {

    private String ispopup;

    public String getIspopup() {
        return ispopup;
    }

    public void setIspopup(String ispopup) {
        this.ispopup = ispopup;
    }
}
