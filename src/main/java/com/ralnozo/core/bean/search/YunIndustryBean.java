/*
 * Holds an industry group's id, name and its list of HotIndustryBean entries, each field private
 * behind a getter and setter.
 */
package com.ralnozo.core.bean.search;

import java.util.ArrayList;

/**
 * An industry group (/client/Industry/getAllOperation) with its industry radios.
 */
public class YunIndustryBean {

    private String id;

    private String name;

    /**
     * The getter and setter pass the list itself, not a copy; it stays null until set.
     */
    private ArrayList<HotIndustryBean> industry_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<HotIndustryBean> getIndustry_list() {
        return industry_list;
    }

    public void setIndustry_list(ArrayList<HotIndustryBean> industry_list) {
        this.industry_list = industry_list;
    }
}
