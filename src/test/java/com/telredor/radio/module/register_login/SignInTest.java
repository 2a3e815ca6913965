/*
 * Robolectric tests that start the app as a visitor, open the login screen from the account tab,
 * and drive each sign-in path against the test backend. These cover SMS code, password, WeChat,
 * registration and password reset, the refusals on each path, and a hidden screen that changes the
 * API host. After each get-code tap the code is read from the backend by mobile number.
 * assertSignedIn checks the stored user, and checks that the login screen and its register and
 * reset pages are gone.
 */
package com.telredor.radio.module.register_login;

import android.content.Intent;
import android.widget.TextView;

import com.ralnozo.core.utils.DongDongSpUtils;
import com.ralnozo.core.utils.UserInfoUtil;
import com.telredor.radio.AppTestBase;
import com.telredor.radio.R;
import com.telredor.radio.module.main.activity.MainActivity;
import com.telredor.radio.module.mine.AccountFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Signing in from the start: a visitor taps a tab that needs an account and gets the login screen,
 * over the main screen; from there the code, password and WeChat logins, registering, resetting a password
 * and the hidden host switch.
 */
@Config(qualifiers = "h1000dp")
public class SignInTest extends AppTestBase {

    /** The app started as a visitor, its login screen opened from the account tab. */
    private void openLogin() {
        startApp();
        // As a visitor, tapping the account tab opens the login screen instead of the tab itself.
        app.tap("我的");
        assertNotNull(shown(LoginFragment.class));
    }

    /** Taps the screen's "get code" button for the mobile typed, and reads the code the backend sent. */
    private String requestCode(String mobile) {
        app.tap("#btn_verify_code");
        // The backend answers after the tap, so this waits until it has recorded a code for the
        // mobile; the value returned is the last one recorded.
        assertTrue(app.until(() -> BackendServer.lastSmsCode(mobile) != null));
        return BackendServer.lastSmsCode(mobile);
    }

    /** Signed in as this user, the login screen and those opened from it gone. */
    private void assertSignedIn(String mobile) {
        // Polls until a user is stored and no LoginFragment is shown, and the checks after it run
        // only once both hold.
        assertTrue(app.until(() -> UserInfoUtil.getUser() != null && shown(LoginFragment.class) == null));
        assertNull(shown(RegisterStepTwoFragment.class));
        assertNull(shown(FindPwdOneFragment.class));
        assertEquals(mobile, UserInfoUtil.getUser().getMobile());
        assertFalse(UserInfoUtil.isVisitUser());
    }

    private static String text(int res) {
        // Reads the string resources of the app under test, so assertions follow the app's own
        // texts.
        return RuntimeEnvironment.getApplication().getString(res);
    }

    @Test
    public void logInWithPhoneAndSmsCode() {
        openLogin();
        app.type("#edt_login_phone", "13800000001");
        app.type("#edt_login_code", requestCode("13800000001"));
        app.tap("#btn_login");
        assertSignedIn("13800000001");
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void logInWithPassword() {
        openLogin();
        app.tap("#btn_login_pwd");
        app.type("#edt_login_phone", "13800000001");
        app.type("#edt_login_pwd", "pass1001");
        app.tap("#btn_login");
        assertSignedIn("13800000001");
        assertTrue(app.current() instanceof MainActivity);
        app.tap("我的");   // the tab that asked the visitor to sign in now opens, over no other tab
        assertNotNull(shown(AccountFragment.class));
        assertNull(app.find("精选歌单"));
    }

    @Test
    public void aNewWeChatAccountSignsInAndIsAskedForAPhone() {
        System.setProperty("sharesdk.account", "wx_tea_house");   // the account picked in the WeChat client
        try {
            app.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));   // the login screen, as a sign-out opens it
            app.tap("#tv_wechat_login");
            assertNotNull(shown(LoginBindingPhoneFragment.class));
            // The WeChat account name becomes the user's name before any phone is bound.
            assertEquals("wx_tea_house", UserInfoUtil.getUser().getUname());
        } finally {
            // Cleared in finally so that later tests in the same JVM do not sign in with this
            // account.
            System.clearProperty("sharesdk.account");
        }
    }

    @Test
    public void aWrongCodeOrPasswordIsRefused() {
        openLogin();
        app.type("#edt_login_phone", "13800000001");
        requestCode("13800000001");
        // A code other than the one sent is refused with a toast, and the same screen stays up for
        // the password attempt.
        app.type("#edt_login_code", "000000");
        app.tap("#btn_login");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        app.tap("#btn_login_pwd");
        app.type("#edt_login_pwd", "wrong-password");
        app.tap("#btn_login");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNotNull(shown(LoginFragment.class));
        // No user is stored after either refusal.
        assertNull(UserInfoUtil.getUser());
    }

    @Test
    public void anEmptyPhoneIsCaught() {
        openLogin();
        app.tap("#btn_verify_code");
        assertEquals(text(R.string.phone_num_error), ShadowToast.getTextOfLatestToast());
        // With no mobile typed, the button shows the error toast and keeps its get-code label.
        assertEquals(text(R.string.get_verify_code), ((TextView) app.find("#btn_verify_code")).getText().toString());
    }

    @Test
    public void register() {
        openLogin();
        app.tap("#tv_register");
        app.type("#edt_register_uname", "tea_house");
        app.type("#edt_text", "secret77");
        app.type("#edt_register_phone", "13900000021");
        app.type("#edt_register_code", requestCode("13900000021"));
        // One tap submits name, password, mobile and code, and assertSignedIn then shows that
        // registering also signs in.
        app.tap("#btn_next");
        assertSignedIn("13900000021");
        assertEquals("tea_house", UserInfoUtil.getUser().getUname());
    }

    @Test
    public void resetAPassword() {
        openLogin();
        app.tap("#tv_forget_pwd");
        app.type("#edt_login_phone", "13800000002");
        app.type("#edt_register_code", requestCode("13800000002"));
        app.type("#edt_pwd", "newpass2");
        app.type("#edt_text", "newpass2");
        app.tap("#btn_next");
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The reset screen leads back to login, where the new password must now be accepted.
        app.tap("#btn_login_pwd");
        app.type("#edt_login_phone", "13800000002");
        app.type("#edt_login_pwd", "newpass2");
        app.tap("#btn_login");
        assertSignedIn("13800000002");
    }

    @Test
    public void registerRefusesARegisteredPhoneAndABadUserName() {
        openLogin();
        app.tap("#tv_register");
        app.type("#edt_register_phone", "13800000001");
        app.tap("#btn_verify_code");
        assertEquals("手机号已注册", ShadowToast.getTextOfLatestToast());
        // A registered mobile is refused at the code request, and the button keeps its label.
        assertEquals(text(R.string.get_verify_code), ((TextView) app.find("#btn_verify_code")).getText().toString());
        app.type("#edt_register_uname", "茶馆");
        app.type("#edt_text", "secret77");
        app.type("#edt_register_phone", "13900000022");
        app.type("#edt_register_code", requestCode("13900000022"));
        app.tap("#btn_next");
        // This name is refused with the uname_error text even though the other fields pass.
        assertEquals(text(R.string.uname_error), ShadowToast.getTextOfLatestToast());
        assertNotNull(shown(RegisterStepTwoFragment.class));
        assertNull(UserInfoUtil.getUser());
    }

    @Test
    public void resetChecksThePasswordsAndOffersCodeLoginToAnUnknownPhone() {
        openLogin();
        app.tap("#tv_forget_pwd");
        app.type("#edt_login_phone", "13800000002");
        // This code was never requested, yet the toast reports the password mismatch.
        app.type("#edt_register_code", "123456");
        app.type("#edt_pwd", "newpass2");
        app.type("#edt_text", "newpass3");
        app.tap("#btn_next");
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        app.type("#edt_login_phone", "13900000023");
        app.tap("#btn_verify_code");
        // An unknown mobile asking for a code is offered code login; accepting opens the login
        // screen in code mode with the mobile carried over.
        app.tap("手机快捷登录");
        LoginFragment login = shown(LoginFragment.class);
        assertNotNull(login);
        assertEquals(text(R.string.login_code), ((TextView) app.find("#tv_login_title")).getText().toString());
        assertEquals("13900000023", ((TextView) app.find("#edt_login_phone")).getText().toString());
    }

    @Test
    public void switchTheApiHostOnTheBackDoor() {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));   // the device has been up a while
        openLogin();
        app.tap("#tv_forget_pwd");
        // Direct clicks with no settling in between; 49 must not open the hidden screen, and the
        // single tap after them is the one that does.
        for (int i = 0; i < 49; i++) {
            app.find("#backdoorbtn").performClick();
        }
        app.settle();
        assertNull(shown(BackDoorFragment.class));
        app.tap("#backdoorbtn");   // the 50th tap within a minute
        assertNotNull(shown(BackDoorFragment.class));
        // The spaces around the host are typed on purpose, since the saved value must come back
        // trimmed.
        app.type("#input", " http://127.0.0.1:9 ");
        app.tap("#ok");
        // saved for the next start (LavaApplication reads it); the app then exits after a second
        assertEquals("http://127.0.0.1:9", DongDongSpUtils.getInstance().getString("NetWrokHost", ""));
        assertEquals("设置完成后需要重启app，即将退出应用。。。。", ShadowToast.getTextOfLatestToast());
    }
}
