package com.telredor.radio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.app.Fragment;

import com.ralnozo.core.bean.user.LoginUserBean;
import com.ralnozo.core.download.FileDownloaderShadows;
import com.ralnozo.core.net.BackendTestBase;
import com.ralnozo.core.net.access.api.UserAccess;
import com.ralnozo.core.utils.DongDongSpUtils;
import com.ralnozo.core.utils.SharedPreferencesUtils;
import com.ralnozo.core.utils.UserInfoUtil;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.module.playing.SessionLink;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Boots the app itself (LavaApplication, a fresh process for each test) against the backend
 * stand-in: the saved API host "NetWrokHost" points at it before the application starts, as the
 * back-door screen leaves it, and the older API, download and UpYun hosts (system properties) too,
 * on the phone that Device sets up (the downloader's service answers its bind, FileDownloaderShadows;
 * the media-session service, SessionLink, links the player's session and the screens).
 * {@link #app} runs the activities; sign in first
 * (BackendTestBase.signIn) to start as a saved user, or stay a visitor.
 */
@Config(application = AppTestBase.TestApp.class, shadows = {SessionLink.Session.class, SessionLink.Controller.class, SessionLink.Controls.class})
public abstract class AppTestBase extends BackendTestBase {

    protected AppDriver app;

    /** The app with its saved API host set before it starts (and what a new process would not carry over cleared). */
    public static class TestApp extends LavaApplication {
        @Override
        public void onCreate() {
            freshProcess();
            getSharedPreferences("dongdong", Context.MODE_PRIVATE).edit().putString("NetWrokHost", server.baseUrl()).commit();
            super.onCreate();
        }
    }

    /**
     * The JVM outlives each test's app: drop the default EventBus (the app installs its own and a
     * second install throws), the preference helpers bound to the last app, and the app's flags.
     */
    private static void freshProcess() {
        clear(EventBus.class, "defaultInstance");
        clear(DongDongSpUtils.class, "instance");
        clear(SharedPreferencesUtils.class, "instance");
        LavaApplication.isSplashStartApp = true;
        LavaApplication.isMainActivityRunning = false;
        LavaApplication.isUpgradeApp = false;
        MobLinkActivity.mScene = null;
    }

    private static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @BeforeClass
    public static void pointOtherHosts() {
        System.setProperty("lanbelia.host", server.legacyHost());
        System.setProperty("download.host", server.downloadHost());
        System.setProperty("upyun.host", server.upyunHost());
        System.setProperty("bugly.host", server.buglyHost());
        System.setProperty("portal.host", server.legacyHost());
    }

    @Before
    public void prepareDevice() {
        app = new AppDriver();
        Device.setUp(server);
        FileDownloaderShadows.setUp(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopDownloads() {
        FileDownloaderShadows.tearDown();
    }

    /** Starts the app from its launcher (the splash) and runs until it is quiet; the top activity. */
    protected Activity startApp() {
        return app.launch(launcher());
    }

    /** The launcher's intent (the splash). */
    protected static Intent launcher() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Signs in as a new shop through a third-party account (WeChat): it has no phone and no industry yet. */
    protected static LoginUserBean signInThirdParty(String thirdId) {
        LoginUserBean user = await(UserAccess.thirdPartyLogin(thirdId, "1", new HashMap<String, Object>()));
        UserInfoUtil.setUser(user);
        return user;
    }

    /** The device has no network. */
    protected static void noNetwork() {
        Device.network("offline");
    }

    /** The player's state as the screens see it. */
    protected int state() {
        MediaControllerCompat c = MediaControllerCompat.getMediaController(app.current());
        return c == null || c.getPlaybackState() == null ? PlaybackStateCompat.STATE_NONE : c.getPlaybackState().getState();
    }

    /** What the player's session tells the screens under the key (args_program_id, args_play_type, ...), or null. */
    protected String playing(String key) {
        MediaControllerCompat c = MediaControllerCompat.getMediaController(app.current());
        return c == null || c.getExtras() == null ? null : c.getExtras().getString(key);
    }

    /** The shown fragment of this type in the top activity, or null. */
    protected <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : app.fragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
