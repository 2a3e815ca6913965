package com.telredor.radio.module.playing;

import android.animation.ValueAnimator;

import com.telredor.radio.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app signed in (the shop 13800000001), animations off and no play plan.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class PlayerTestBase extends AppTestBase {

    @Before
    public void animationsOff() {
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

    /** Signed in, from the start to the home page: the new user agrees to the terms. */
    protected void openHome() {
        signIn();
        startApp();
        app.until(() -> app.find("#agreement_txt") != null);
        app.tap("#iv_submit");
    }
}
