/*
 * Holds one DJ's id, name, picture, description, follow flag and program list as public fields,
 * with getters for all but the flag.
 */
package com.ralnozo.core.bean.search;

import com.ralnozo.core.bean.program.CollectProgramBean;

import java.util.ArrayList;

/**
 * A DJ with a page of the DJ's programs (/AchieveAudioContent/getDjDetail).
 */
public class DJDetailBean {

    public String uid;

    public String uname;

    /**
     * picsrc and description start as "" instead of null, so they read as empty until filled.
     */
    public String picsrc = "";

    public String description = "";

    public boolean b_subscribe;

    public ArrayList<CollectProgramBean> list;

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getPicsrc() {
        return picsrc;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<CollectProgramBean> getList() {
        return list;
    }
}
