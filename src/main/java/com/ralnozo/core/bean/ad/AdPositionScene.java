package com.ralnozo.core.bean.ad;

/**
 * The ad slots of the app (/AchieveContent/getAdPositionScene): the id of the splash slot and of
 * the popup slot, each looked up with /AchieveContent/getAdPositionInfo.
 */
public class AdPositionScene {

    private String openAd;

    private String popupAd;

    public String getOpenAd() {
        return openAd;
    }

    public void setOpenAd(String openAd) {
        this.openAd = openAd;
    }

    public String getPopupAd() {
        return popupAd;
    }

    public void setPopupAd(String popupAd) {
        this.popupAd = popupAd;
    }
}
