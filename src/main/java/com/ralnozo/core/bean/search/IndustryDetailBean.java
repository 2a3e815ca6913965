/*
 * Holds an industry's id, name, picture, description and program list as public fields, each with
 * a getter and no setters.
 */
package com.ralnozo.core.bean.search;

import com.ralnozo.core.bean.program.CollectProgramBean;

import java.util.ArrayList;

/**
 * The detail of an industry with its programs (/client/Industry/getIndustryDetail).
 */
public class IndustryDetailBean {

    public String industry_id;

    public String industry_name;

    public String picsrc;

    public String description;

    /**
     * getList returns this same list, not a copy, so edits through it change the bean; it is null
     * until assigned.
     */
    public ArrayList<CollectProgramBean> list;

    public String getIndustry_id() {
        return industry_id;
    }

    public String getIndustry_name() {
        return industry_name;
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
