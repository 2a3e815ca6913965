package com.ralnozo.core.net;

import android.os.Looper;

import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.bean.user.LoginUserBean;
import com.ralnozo.core.common.ApiConfig;
import com.ralnozo.core.net.access.RetrofitCompose;
import com.ralnozo.core.net.factory.ApiFactory;
import com.ralnozo.core.utils.UserInfoUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import rx.Observable;
import rx.observers.TestSubscriber;
import standin.backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the current API's Access classes against the backend stand-in: ApiConfig.HOST points at it
 * (as LavaApplication sets it from the saved "NetWrokHost"), and a sign-in keeps the session the way
 * the app does (UserInfoUtil.setUser).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public abstract class BackendTestBase {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        ApiConfig.HOST = server.baseUrl();
        signOut();
    }

    /** The saved session outlives a test (the preference helpers are singletons): none is left behind. */
    @After
    public void signOut() {
        UserInfoUtil.clearUserData();
        UserInfoUtil.clearUserToken();
        UserInfoUtil.visitorUser = null;
    }

    /** Signs in with account and password (/web/Security/newUserSignIn) and keeps the session. */
    protected static LoginUserBean signIn(String account, String password) {
        LoginUserBean user = await(ApiFactory.getInstance().getUserApiService().merchantSignIn(account, password)
                .compose(RetrofitCompose.baseApi(LoginUserBean.class)));
        UserInfoUtil.setUser(user);
        return user;
    }

    /** The seeded shop 1001. */
    protected static LoginUserBean signIn() {
        return signIn("13800000001", "pass1001");
    }

    /** Subscribes and runs the main looper until the observable ends; its single value. */
    protected static <T> T await(Observable<T> observable) {
        TestSubscriber<T> subscriber = run(observable);
        subscriber.assertNoErrors();
        return subscriber.getOnNextEvents().get(0);
    }

    /** Subscribes and runs the main looper until the observable ends; its error. */
    protected static Throwable awaitError(Observable<?> observable) {
        TestSubscriber<?> subscriber = run(observable);
        assertTrue("no error", subscriber.getOnErrorEvents().size() == 1);
        return subscriber.getOnErrorEvents().get(0);
    }

    private static <T> TestSubscriber<T> run(Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        idleUntil(() -> !subscriber.getOnErrorEvents().isEmpty() || subscriber.getCompletions() > 0);
        return subscriber;
    }

    /** Runs the main looper until the condition holds (60 s at most, for a loaded machine). */
    protected static void idleUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
