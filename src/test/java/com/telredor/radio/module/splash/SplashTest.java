package com.telredor.radio.module.splash;

import android.app.Activity;

import com.ralnozo.core.bean.ad.AdPositionInfo;
import com.ralnozo.core.bean.ad.AdPositionScene;
import com.ralnozo.core.bean.ad.ColumnListItemItem;
import com.ralnozo.core.bean.app.URLCacheBean;
import com.ralnozo.core.db.URLCacheDBDaoUtil;
import com.ralnozo.core.extra.glide.ImageLoader;
import com.ralnozo.core.net.access.api.UserAccess;
import com.ralnozo.core.utils.JsonUtil;
import com.telredor.radio.AppTestBase;
import com.telredor.radio.R;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.module.main.activity.MainActivity;
import com.telredor.radio.module.register_login.IndustrySelectActivity;
import com.telredor.radio.module.register_login.LoginActivity;
import com.telredor.radio.module.register_login.LoginBindingPhoneFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import test.lava.fragment.VsBrandsFragment;
import test.lava.fragment.VsExploreFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The start: from the launcher (the splash) to the screen each kind of user gets.
 */
public class SplashTest extends AppTestBase {

    @Test
    public void aFirstRunReachesTheExploreTabAsAVisitor() {
        assertTrue(startApp() instanceof MainActivity);
        assertNotNull(shown(VsExploreFragment.class));
    }

    @Test
    public void aSavedUserReachesTheHomeTab() {
        signIn();
        assertTrue(startApp() instanceof MainActivity);
        assertNull(shown(VsExploreFragment.class));
        assertEquals("home_page", shown(VsBrandsFragment.class).getArguments().getString("VSKEY"));
    }

    @Test
    public void aUserWithNoPhoneGoesToBindingOne() {
        signInThirdParty("wx-no-phone");
        await(UserAccess.bindIndustry("1"));   // with none the splash goes on to choosing one (below)
        assertTrue(startApp() instanceof LoginActivity);
        assertFalse(app.current().getIntent().getBooleanExtra("logphone", true));
        assertNotNull(shown(LoginBindingPhoneFragment.class));
    }

    @Test
    public void aUserWithNoIndustryGoesToChoosingOne() {
        signInThirdParty("wx-no-industry");
        Activity splash = app.start(launcher());
        // the upgrade check (on a thread of its own) answers "no new version" while the closing splash is still up,
        // as on a phone, where it goes a frame later; the splash goes on from that answer
        idleUntil(() -> ReflectionHelpers.<Boolean>getField(splash, "upgradeAnswered"));
        assertTrue(app.until(() -> app.current() instanceof IndustrySelectActivity));
    }

    @Test
    public void aCachedSplashAdShowsAndCountsDownToTheMainScreen() {
        startApp();   // the first run fetches the splash ad and saves its pictures
        assertTrue(app.until(SplashTest::splashAdSaved));
        app.launch(launcher());
        app.advance(2000);
        assertTrue(app.current() instanceof AdActivity);
        assertNotNull(app.find("#ad_img"));
        app.advance(1000);   // the upgrade check's answer routes the splash again: it has routed already, and starts no second ad
        assertEquals(1, LavaApplication.instance.activities.stream().filter(a -> a instanceof AdActivity).count());
        app.advance(2000);   // the rest of the ad's skipOverTime
        assertTrue(app.current() instanceof MainActivity);
    }

    /** The splash ad's cached position and pictures, as the splash reads them. */
    private static boolean splashAdSaved() {
        URLCacheBean scene = URLCacheDBDaoUtil.Companion.getInstance().queryUrlCache("/AchieveContent/getAdPositionScene");
        if (scene == null) {
            return false;
        }
        String openAd = JsonUtil.fromJson(scene.getJson(), AdPositionScene.class).getOpenAd();
        URLCacheBean info = URLCacheDBDaoUtil.Companion.getInstance().queryUrlCache("/AchieveContent/getAdPositionInfo#" + openAd);
        if (info == null) {
            return false;
        }
        for (ColumnListItemItem item : JsonUtil.fromJson(info.getJson(), AdPositionInfo.class).getColumnList().get(0)) {
            if (!ImageLoader.isSDPicture("" + item.getResource().getResourcePath().hashCode())) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void withNoNetworkTheSplashSaysSoAndGoesHome() {
        noNetwork();
        assertTrue(startApp() instanceof SplashActivity);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_net_err), ShadowToast.getTextOfLatestToast());
        app.advance(2000);
        assertTrue(app.current() instanceof MainActivity);
    }
}
