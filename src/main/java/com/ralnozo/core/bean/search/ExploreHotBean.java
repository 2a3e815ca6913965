package com.ralnozo.core.bean.search;

import java.util.ArrayList;

/**
 * The answer of /AchieveAudioContent/listHotData: the hot brands, DJs and industries of the
 * discover page.
 */
public class ExploreHotBean {

    public ArrayList<BrandBean> brand;

    public ArrayList<DJBean> dj;

    public ArrayList<HotIndustryBean> industry;

    public ArrayList<BrandBean> getBrand() {
        return brand;
    }

    public ArrayList<DJBean> getDj() {
        return dj;
    }

    public ArrayList<HotIndustryBean> getIndustry() {
        return industry;
    }
}
