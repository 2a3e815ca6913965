package com.ralnozo.core.utils;

import android.text.TextUtils;

import com.ralnozo.core.bean.user.LoginUserBean;
import com.ralnozo.core.bean.user.ShopBean;

/**
 * The signed-in user. The user and its shop are kept as JSON in SharedPreferencesUtils
 * ("key_user_info", "key_shop_info"), the token in UserPreferencesUtils. Without a saved token the
 * app runs as a visitor, whose token (from /web/Security/getToken) is held in visitorUser.
 */
public class UserInfoUtil {

    private static final String KEY_USER = "key_user_info";
    private static final String KEY_SHOP = "key_shop_info";
    private static final String KEY_UPDATE_PLAY_COUNT_BY_DB = "key_update_play_count_by_db";
    private static final String KEY_VIP_DAYS = "vip_remaining_days";
    /** VIP days left at or below which the "VIP ends soon" notice shows. */
    private static final int VIP_NOTICE_DAYS = 7;

    /** The visitor account of this run (not saved); null once signed in. */
    public static LoginUserBean visitorUser;

    private static LoginUserBean user;
    private static ShopBean shopBean;

    public static synchronized LoginUserBean getUser() {
        if (user == null) {
            user = JsonUtil.fromJson(SharedPreferencesUtils.getInstance().getString(KEY_USER), LoginUserBean.class);
        }
        return user;
    }

    /**
     * Saves the user; a user that carries a token also becomes the saved session.
     */
    public static synchronized void setUser(LoginUserBean loginUserBean) {
        user = loginUserBean;
        if (loginUserBean == null) {
            SharedPreferencesUtils.getInstance().remove(KEY_USER);
            return;
        }
        SharedPreferencesUtils.getInstance().setString(KEY_USER, JsonUtil.toJson(loginUserBean));
        if (!TextUtils.isEmpty(loginUserBean.getToken())) {
            UserPreferencesUtils.getInstance().setUserToken(loginUserBean.getToken());
        }
    }

    /**
     * The token requests carry: the saved user's, else the visitor's, else "".
     */
    public static String getUserToken() {
        String token = UserPreferencesUtils.getInstance().getUserToken();
        if (TextUtils.isEmpty(token) && visitorUser != null && visitorUser.getToken() != null) {
            token = visitorUser.getToken();
        }
        return token;
    }

    public static String getMID() {
        LoginUserBean u = getUser();
        return u == null || u.getMid() == null ? "" : u.getMid();
    }

    /** Ends the session: the saved token is forgotten (the user data stays until clearUserData). */
    public static void clearUserToken() {
        UserPreferencesUtils.getInstance().setUserToken("");
    }

    /** Forgets the saved user and shop. */
    public static synchronized void clearUserData() {
        user = null;
        shopBean = null;
        SharedPreferencesUtils.getInstance().remove(KEY_USER);
        SharedPreferencesUtils.getInstance().remove(KEY_SHOP);
    }

    /** Forgets which web pages may be shown from the cache. */
    public static void clearUserWebviewData() {
        UserPreferencesUtils.getInstance().clearPageFlags();
    }

    /** No saved session: the app runs with a visitor token. */
    public static boolean isVisitUser() {
        return TextUtils.isEmpty(UserPreferencesUtils.getInstance().getUserToken());
    }

    /** A sub account (it has a main account, pmid), which may not choose what plays. */
    public static boolean isSuser() {
        LoginUserBean u = getUser();
        return !isVisitUser() && u != null && !TextUtils.isEmpty(u.getPmid()) && !"0".equals(u.getPmid());
    }

    /** A sub account of an industry (non-brand) shop. */
    public static boolean isNormalSuser() {
        return isSuser() && !getUser().isBrandsUser();
    }

    /** A sub account of a brand shop. */
    public static boolean isBrandsSuser() {
        return isSuser() && getUser().isBrandsUser();
    }

    public static boolean isBrandsUser() {
        LoginUserBean u = getUser();
        return u != null && u.isBrandsUser();
    }

    public static boolean isVip() {
        LoginUserBean u = getUser();
        return u != null && u.getIs_vip() == 1;
    }

    /**
     * Whether to tell a VIP that the membership ends soon: VIP_NOTICE_DAYS days or fewer are left
     * and this number of days was not told yet (MainActivity saves it when it tells).
     */
    public static boolean canShowVipDays(LoginUserBean u) {
        if (u == null || u.getIs_vip() != 1) {
            return false;
        }
        int days = u.getVip_remaining_days();
        return days > 0 && days <= VIP_NOTICE_DAYS
                && DongDongSpUtils.getInstance().getInt(KEY_VIP_DAYS, -1) != days;
    }

    public static synchronized ShopBean getShopBean() {
        if (shopBean == null) {
            shopBean = JsonUtil.fromJson(SharedPreferencesUtils.getInstance().getString(KEY_SHOP), ShopBean.class);
        }
        return shopBean;
    }

    public static synchronized void setShopBean(ShopBean bean) {
        shopBean = bean;
        if (bean == null) {
            SharedPreferencesUtils.getInstance().remove(KEY_SHOP);
        } else {
            SharedPreferencesUtils.getInstance().setString(KEY_SHOP, JsonUtil.toJson(bean));
        }
    }

    /** Whether the one-time reset of the music database and downloads has run. */
    public static boolean isUpdatePlayCountByDb() {
        return SharedPreferencesUtils.getInstance().getBoolean(KEY_UPDATE_PLAY_COUNT_BY_DB, false);
    }

    public static void setUpdatePlayCountByDb(boolean done) {
        SharedPreferencesUtils.getInstance().setBoolean(KEY_UPDATE_PLAY_COUNT_BY_DB, done);
    }
}
