/*
 * Holds an industry's id and name plus a select flag, which starts false and changes only through
 * setSelect.
 */
package com.ralnozo.core.bean.app;

/**
 * An industry a shop can choose (/AchieveContent/getIndustry2); select marks the chosen one.
 */
public class IndustryBean {

    private String industry_id;

    private String industry_name;

    /**
     * The type does not keep only one entry selected; callers clear the others themselves.
     */
    private boolean select;

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
