package com.telredor.radio.module.register_login;

import android.app.Activity;

import com.ralnozo.core.net.access.api.UserAccess;
import com.ralnozo.core.utils.UserInfoUtil;
import com.telredor.radio.AppTestBase;
import com.telredor.radio.module.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * An account after signing in: a third-party account binds a phone, a shop with no industry
 * chooses one, and a user logs out.
 */
@Config(qualifiers = "h1000dp")
public class AccountSetupTest extends AppTestBase {

    @Test
    public void bindAPhone() {
        signInThirdParty("wx-bind");
        await(UserAccess.bindIndustry("1"));   // with none the splash goes on to choosing one (SplashTest)
        startApp();
        assertNotNull(shown(LoginBindingPhoneFragment.class));
        app.type("#edt_login_phone", "13900000031");
        app.tap("#btn_verify_code");
        assertTrue(app.until(() -> BackendServer.lastSmsCode("13900000031") != null));
        app.type("#edt_login_code", BackendServer.lastSmsCode("13900000031"));
        app.tap("#btn_login_pwd_code");
        assertTrue(app.until(() -> !(app.current() instanceof LoginActivity)));
        assertEquals("13900000031", UserInfoUtil.getUser().getMobile());
    }

    @Test
    public void chooseAnIndustry() {
        startApp();
        app.tap("我的");
        app.tap("#btn_login_pwd");
        app.type("#edt_login_phone", "13800000002");
        app.type("#edt_login_pwd", "pass1002");
        app.tap("#btn_login");
        assertTrue(app.until(() -> app.current() instanceof IndustrySelectActivity));
        app.tap("餐厅");
        app.tap("#btn_submit");
        assertTrue(app.current() instanceof MainActivity);
        assertEquals("餐厅", UserInfoUtil.getUser().getIndustry_name());
    }

    @Test
    public void logOut() {
        signIn();
        startApp();
        app.tap("我的");
        app.tap("设置");
        app.tap("#exit_tv");
        app.tap("#tv_ok");   // the data stays
        app.tap("#tv_ok");   // sign out
        assertTrue(app.current() instanceof LoginActivity);
        assertNotNull(shown(LoginFragment.class));
        assertEquals("", UserInfoUtil.getUserToken());
    }

    @Test
    public void theLoginScreenOnItsOwnAnswersRefusalsAndGoesOnToTheMainScreen() {
        signInThirdParty("wx-leaves");
        await(UserAccess.bindIndustry("1"));
        startApp();
        app.back();   // leaving the phone binding signs out
        assertNotNull(shown(LoginFragment.class));
        app.type("#edt_login_phone", "13800000001");
        app.tap("#btn_verify_code");
        assertTrue(app.until(() -> BackendServer.lastSmsCode("13800000001") != null));
        app.type("#edt_login_code", "000000");
        app.tap("#btn_login");
        assertNotNull(app.find("验证码错误"));   // with the customer service's number to call
        app.tap("#tv_cancle");
        app.tap("#btn_login_pwd");
        app.type("#edt_login_pwd", "wrong-password");
        app.tap("#btn_login");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        app.type("#edt_login_pwd", "pass1001");
        app.tap("#btn_login");
        assertTrue(app.current() instanceof MainActivity);
        assertEquals("13800000001", UserInfoUtil.getUser().getMobile());
    }

    @Test
    public void aSessionTheBackendNoLongerKnowsGoesOnAsAVisitor() {
        signIn();
        server.store.tokens.remove(UserInfoUtil.getUserToken());   // signed out elsewhere
        Activity splash = app.start(launcher());
        // the upgrade check answers while the closing splash is still up (as in SplashTest); the splash's user info is
        // refused after it: it drops the token and goes on as a visitor
        idleUntil(() -> ReflectionHelpers.<Boolean>getField(splash, "upgradeAnswered"));
        assertTrue(app.until(UserInfoUtil::isVisitUser));
        app.advance(5000);
        assertTrue(app.current() instanceof MainActivity);
    }
}
