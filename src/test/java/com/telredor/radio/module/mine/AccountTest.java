package com.telredor.radio.module.mine;

import android.widget.TextView;

import com.ralnozo.core.bean.user.LoginUserBean;
import com.ralnozo.core.common.EnumSendCaptchaAction;
import com.ralnozo.core.common.EnumSendCaptchaSource;
import com.ralnozo.core.net.access.api.UserAccess;
import com.ralnozo.core.utils.UserInfoUtil;
import com.telredor.radio.module.update.UpgradeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import standin.backend.BackendServer;
import standin.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The account page, the shop's name, and the settings: cache, password, version (logging out: AccountSetupTest).
 */
public class AccountTest extends MineTestBase {

    @Test
    public void theAccountPageShowsNamePhoneAndVipState() {
        server.store.users.get("1001").vipUntil = System.currentTimeMillis() + 30 * Store.DAY;   // a VIP, as only a test makes one
        openAccount();
        LoginUserBean user = UserInfoUtil.getUser();
        assertNotNull(shown(AccountFragment.class));
        assertNotNull(app.find(user.getSname()));
        assertNotNull(app.find("138****0001"));
        assertNotNull(app.find("有效期至 " + user.getVip_date()));
        server.store.users.get("1001").vipUntil = 0;
    }

    @Test
    public void theShopNameChangesAndAnEmptyOneIsRefused() {
        openAccount();
        app.tap("发现");   // the discover page's cards are about too when the name changes
        app.tap("首页");
        app.tap("账户信息");   // the home page's navigation card
        app.tap("店铺名称");
        // A name of only spaces must be refused: the toast is checked and the edit page stays on
        // screen.
        app.type("#edit", "  ");
        app.tap("提交");
        assertEquals("店铺名称不能为空", ShadowToast.getTextOfLatestToast());
        assertNotNull(shown(SetEditFragment.class));

        app.type("#edit", "Bean Bar");
        app.tap("提交");
        assertNotNull(shown(AccountInfoFragment.class));
        assertNotNull(app.find("Bean Bar"));
        // Reads the user back through `UserAccess`, so the check covers the name the server saved,
        // not only the screen.
        assertEquals("Bean Bar", await(UserAccess.getUserInfo()).getSname());
        app.back();
        app.tap("我的");
        assertNotNull(shown(AccountFragment.class));
        assertNotNull(app.find("Bean Bar"));
    }

    @Test
    public void anAccountNameShortOnceTrimmedIsRefused() {
        Store.User owner = server.store.users.get("1001");
        openAccount();
        app.tap("首页");
        app.tap("账户信息");
        app.tap("账户名");
        app.type("#edit", "ab   ");   // five characters, two once trimmed
        app.tap("提交");
        assertEquals("账户名长度请大于5位", ShadowToast.getTextOfLatestToast());
        assertNotNull(shown(SetUnameEditFragment.class));
        // The refused name never reaches the server's record.
        assertEquals("cafe_owner", owner.uname);
        assertEquals("1", owner.modifyUname);   // the one rename is still to be had
    }

    @Test
    public void settingsClearTheCache() throws IOException {
        // A 4000-byte file in the app's cache directory gives the cache a non-zero size to clear;
        // afterwards the file is gone and the size reads 0 B.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4000]);
        }
        openAccount();
        app.tap("设置");
        app.tap("清除缓存");
        assertNotNull(shown(CleanCacheFragment.class));
        app.tap("#tv_clean");
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        assertNotNull(app.find("0 B"));
    }

    @Test
    public void settingsChangeThePasswordOnlyWhenBothEntriesMatch() {
        openAccount();
        app.tap("设置");
        app.tap("修改密码");
        app.type("#edt_old_pwd", "pass1001");
        app.type("#edt_pwd", "newpass1");
        app.type("#edt_pwd_again", "newpass2");
        app.tap("提交");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        // Only the confirmation is retyped; the old and new password fields keep their text from
        // the refused attempt.
        app.type("#edt_pwd_again", "newpass1");
        app.tap("提交");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(shown(SetFragment.class));
        assertNotNull(signIn("13800000001", "newpass1").getToken());
        await(UserAccess.editAccount("newpass1", "pass1001"));   // the other tests of this class sign in with it
    }

    @Test
    public void anAccountWithNoPasswordSetsOne() {
        signInThirdParty("wx-no-password");
        await(UserAccess.bindIndustry("1"));
        await(UserAccess.sendCaptchaValid("13900000041", EnumSendCaptchaAction.MOBILE_QUICK_LOGIN.getType(), EnumSendCaptchaSource.ANDROID_PHONE.getSource()));
        UserInfoUtil.setUser(await(UserAccess.bindingMobileCaptchaLogin("13900000041", BackendServer.lastSmsCode("13900000041"))));
        toAccount();
        app.tap("设置");
        app.tap("设置密码");
        // An account without a password gets no old-password field.
        assertNull(app.find("#edt_old_pwd"));
        app.type("#edt_pwd", "newpass1");
        app.type("#edt_pwd_again", "newpass1");
        app.tap("提交");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Once a password exists, the settings entry becomes the one for changing it.
        assertNotNull(app.find("修改密码"));
        assertNotNull(signIn("13900000041", "newpass1").getToken());
    }

    @Test
    public void aVersionCheckSaysWhenThereIsNoNewOne() {
        openAccount();
        app.tap("设置");
        app.tap("版本更新");
        assertNotNull(app.find("v4.1.9"));
        app.tap("检查更新");
        assertTrue(app.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aVersionCheckOpensTheNewerRelease() {
        openAccount();
        app.tap("设置");
        app.tap("版本更新");
        // The release is kept so the finally block restores it even when an assertion fails.
        Map<String, Object> current = server.store.appRelease;
        server.store.appRelease = Store.map("versionName", "4.2.0", "title", "Lava Radio 4.2.0", "newFeature", "定时播放更准时");
        try {
            app.tap("检查更新");
            assertTrue(app.until(() -> app.current() instanceof UpgradeActivity));
            assertEquals("Lava Radio 4.2.0", ((TextView) app.find("#tv_upgrade_title")).getText().toString());
            // The info text joins 版本：, the version name, a line break and the new feature.
            assertEquals("版本：4.2.0\n定时播放更准时", ((TextView) app.find("#tv_upgrade_info")).getText().toString());
        } finally {
            server.store.appRelease = current;
        }
    }
}
