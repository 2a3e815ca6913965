package com.telredor.radio.module.playing;

import com.telredor.radio.AppTestBase;

import org.junit.Before;
import org.robolectric.annotation.Config;

/**
 * Starts the app signed in (the shop 13800000001) with no play plan.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class PlayerTestBase extends AppTestBase {

    @Before
    public void noPlan() {
        // the shop's play plan (09:00-12:00) would start at any hour of its day: it has none here
        server.store.plans.removeIf(plan -> plan.mid.equals("1001"));
    }

    /** Signed in, from the start to the home page: the new user agrees to the terms. */
    protected void openHome() {
        signIn();
        startApp();
        app.until(() -> app.find("#agreement_txt") != null);
        app.tap("#iv_submit");
    }
}
