package com.ralnozo.core.bean.search;

import com.ralnozo.core.bean.program.CollectProgramBean;

import java.util.ArrayList;

/**
 * A brand with a page of its programs (/AchieveAudioContent/getBrandDetail); bsubscribe = the
 * shop follows it.
 */
public class BrandDetailBean {

    public String channel_id;

    public String channel_name;

    public String picsrc;

    public boolean bsubscribe;

    public ArrayList<CollectProgramBean> list;

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getPicsrc() {
        return picsrc;
    }

    public ArrayList<CollectProgramBean> getList() {
        return list;
    }
}
