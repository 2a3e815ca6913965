/*
 * Declares the contract between the main screen and its presenter: the view shows program detail,
 * ad popups (deferred or immediate) and the agreement, while the presenter takes player, push,
 * deep-link and ad calls and reports each shown ad back through its record and log methods.
 */
package com.telredor.radio.module.main.activity;

import android.content.Intent;

import com.mob.moblink.Scene;
import com.ralnozo.core.bean.ad.ColumnListItemItem;

public interface Constrants {

    interface IView {

        void showProgramDetail();
        void showAdAlert(ColumnListItemItem columnListItemItem, String adId);
        void showAdAlertNow(ColumnListItemItem columnListItemItem, String adId);
        void showAgreement();

    }

    interface IPresenter {
        void setIView(IView iView);
        /**设置延迟的广告信息*/
        void setDelayAdInfo(ColumnListItemItem columnListItemItem);
        /**清除延迟的广告信息*/
        void cleanDelayAdInfo();

        void handleBottomPlayerEvent(int eventCode);
        void onDestroy();
        void onPlayChannel(String pcBackUrl, String channelName);
        void onPlayCollect(String resultData);
        void onNewIntent(Intent intent);
        void onMobLink(Scene scene);

        void initAd();

        void showAd();

        void showAdUpdateRecord(ColumnListItemItem columnListItemItem);

        void showAdUpdatelog(String schedule_id, String action, String adId);
    }
}
