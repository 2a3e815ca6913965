package com.telredor.radio.module.mine;

import com.telredor.radio.AppTestBase;

import org.robolectric.annotation.Config;

/**
 * Starts the app signed in (the VIP shop 13800000001) and goes to the account tab; a screen tall
 * enough to show each page's rows.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class MineTestBase extends AppTestBase {

    /** Signed in, from the start to the account tab: the new user agrees to the terms when they show, then taps 我的. */
    protected void openAccount() {
        signIn();
        toAccount();
    }

    /** From the start to the account tab as the saved user. */
    protected void toAccount() {
        startApp();
        app.until(() -> app.find("#agreement_txt") != null);
        app.tap("#iv_submit");
        app.tap("我的");
    }
}
