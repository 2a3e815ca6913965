package com.ralnozo.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.bean.ad.LocalAdShowed;
import com.ralnozo.core.bean.user.LoginUserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved session that requests, the log-out paths and the web cache read, and the JSON kept in
 * the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UserPreferencesTest {

    private static LoginUserBean user(String mid, String pmid, String token) {
        LoginUserBean u = new LoginUserBean();
        u.setMid(mid);
        u.setPmid(pmid);
        u.setToken(token);
        u.setIs_vip(1);
        u.setVip_remaining_days(5);
        return u;
    }

    @Test
    public void sessionVisitorAndLogout() {
        UserInfoUtil.visitorUser = user("", "", "visitor-token");
        assertTrue(UserInfoUtil.isVisitUser());
        assertEquals("visitor-token", UserInfoUtil.getUserToken());

        UserInfoUtil.setUser(user("m1", "m0", "t1"));
        UserPreferencesUtils.getInstance().putInt("http://page.example/a", 1);
        assertFalse(UserInfoUtil.isVisitUser());
        assertEquals("t1", UserInfoUtil.getUserToken());
        assertEquals("t1", UserPreferencesUtils.getInstance().getUserToken());
        assertEquals("m1", UserInfoUtil.getMID());
        assertTrue(UserInfoUtil.isSuser());
        assertTrue(UserInfoUtil.isNormalSuser());

        UserInfoUtil.clearUserWebviewData();
        assertEquals(-1, UserPreferencesUtils.getInstance().getInt("http://page.example/a", -1));
        assertEquals("t1", UserInfoUtil.getUserToken());

        assertTrue(UserInfoUtil.canShowVipDays(UserInfoUtil.getUser()));
        DongDongSpUtils.getInstance().putInt("vip_remaining_days", 5);
        assertFalse(UserInfoUtil.canShowVipDays(UserInfoUtil.getUser()));

        UserInfoUtil.clearUserToken();
        assertTrue(UserInfoUtil.isVisitUser());
        assertFalse(UserInfoUtil.isSuser());
        UserInfoUtil.clearUserData();
        assertNull(UserInfoUtil.getUser());
        assertEquals("", UserInfoUtil.getMID());
        UserInfoUtil.visitorUser = null;
    }

    @Test
    public void settingsDefaultsAndJson() {
        SharedPreferencesUtils sp = SharedPreferencesUtils.getInstance();
        assertEquals("", sp.getString("key_program_play_type"));
        assertEquals(0, sp.getInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION));
        assertFalse(sp.isContainKey("key_local_ad_show"));

        LocalAdShowed showed = new LocalAdShowed();
        showed.setId("7");
        showed.setResetId("2");
        showed.setShowTime(1234L);
        List<LocalAdShowed> list = new ArrayList<>();
        list.add(showed);
        sp.setString("key_local_ad_show", JsonUtil.toJson(list));
        List<LocalAdShowed> back = JsonUtil.fromListJson(sp.getString("key_local_ad_show"), LocalAdShowed.class);
        assertEquals(1, back.size());
        assertEquals("7", back.get(0).getId());
        assertEquals("2", back.get(0).getResetId());
        assertEquals(1234L, back.get(0).getShowTime());
        assertNull(JsonUtil.fromJson("", LoginUserBean.class));
    }
}
