package com.telredor.radio.module.playing;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.telredor.radio.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app signed in (the shop 13800000001) on Wi-Fi, with the device's media-session
 * service (SessionLink) between the player and the screens, and each song the player opens
 * (the backend's audio or a downloaded file) lasting 3 s as the backend's songs do.
 */
@Config(qualifiers = "w360dp-h1600dp", shadows = {SessionLink.Session.class, SessionLink.Controller.class, SessionLink.Controls.class})
public abstract class PlayerTestBase extends AppTestBase {

    @Before
    public void onWifi() {
        network(ConnectivityManager.TYPE_WIFI);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // animations off, as the device's developer setting: the playing marks pulse without end
        animatorScale(0f);
        // the shop's play plan (09:00-12:00) would start at any hour of its day: it has none here
        server.store.plans.removeIf(plan -> plan.mid.equals("1001"));
    }

    @After
    public void animationsOn() {
        animatorScale(1f);
    }

    private static void animatorScale(float scale) {
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, scale));
    }

    /** The device's connection: ConnectivityManager.TYPE_WIFI or TYPE_MOBILE. */
    protected static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED));
    }

    /** Signed in, from the start to the home page: the new user agrees to the terms. */
    protected void openHome() {
        signIn();
        startApp();
        app.until(() -> app.find("#agreement_txt") != null);
        app.tap("#iv_submit");
    }

    /** The player's state as the screens see it. */
    protected int state() {
        MediaControllerCompat c = MediaControllerCompat.getMediaController(app.current());
        return c == null || c.getPlaybackState() == null ? PlaybackStateCompat.STATE_NONE : c.getPlaybackState().getState();
    }
}
