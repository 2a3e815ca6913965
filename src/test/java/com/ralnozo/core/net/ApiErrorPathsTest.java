/*
 * Sends UserAccess requests to the BackendServer and checks how each failure reaches the caller:
 * the exception type and code from RetrofitCompose, and what ApiSubscribe's onError does with it.
 * Events records ToLoginTokenMsg posts on EventBus, ShadowToast gives the latest toast, and
 * server.store.logs shows whether an error log was uploaded. The listener is unregistered after
 * each test.
 */
package com.ralnozo.core.net;

import com.ralnozo.core.common.ApiConfig;
import com.ralnozo.core.message.ToLoginTokenMsg;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.UserAccess;
import com.ralnozo.core.net.exception.ApiException;
import com.ralnozo.core.net.exception.ExceptionCode;
import com.ralnozo.core.net.exception.TokenExpireApiException;
import com.ralnozo.core.bean.user.LoginUserBean;
import com.ralnozo.core.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * How a refused or failed request reaches the callers: RetrofitCompose's exceptions and
 * ApiSubscribe's reactions (re-login, toast, error log).
 */
public class ApiErrorPathsTest extends BackendTestBase {

    /**
     * Collects every ToLoginTokenMsg delivered while this object is registered.
     */
    public static class Events {
        public final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void on(ToLoginTokenMsg msg) {
            posted.add(msg);
        }
    }

    private final Events events = new Events();

    /**
     * Only the invalid-token test registers the listener, so the check skips unregistering when it
     * was never registered.
     */
    @After
    public void unregister() {
        if (EventBus.getDefault().isRegistered(events)) {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void expiredTokenIsATokenExpireApiException() {
        // Stores a session whose token the server treats as expired. getUserInfo must then fail
        // with a TokenExpireApiException carrying code 22551.
        keepSession("expired-1001");
        Throwable e = awaitError(UserAccess.getUserInfo());
        assertTrue(e instanceof TokenExpireApiException);
        assertEquals(22551, ((ApiException) e).getOk());
    }

    @Test
    public void invalidTokenAsksForALoginAndUploadsNoErrorLog() {
        EventBus.getDefault().register(events);
        keepSession("no-such-token");
        int logs = server.store.logs.size();
        // The three-argument onError handles the failure. Here it must post exactly one
        // ToLoginTokenMsg, show the server's message as a toast, and leave the server's log count
        // unchanged.
        UserAccess.getIsNewMessage().subscribe(new ApiSubscribe<Object>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable, "/client/User/getIsNewMessage", true);
            }
        });
        idleUntil(() -> !events.posted.isEmpty());
        assertEquals(1, events.posted.size());
        assertEquals("无效的 access token", ShadowToast.getTextOfLatestToast());
        assertEquals(logs, server.store.logs.size());
    }

    @Test
    public void refusalShowsTheServersMessageAndUploadsAnErrorLog() {
        signIn();
        Throwable[] seen = new Throwable[1];
        // A wrong captcha is refused with code 1005. The subscriber keeps the error before passing
        // it on to ApiSubscribe.
        UserAccess.checkCaptcha("13800000001", "000000").subscribe(new ApiSubscribe<String>() {
            @Override
            public void onError(Throwable throwable) {
                seen[0] = throwable;
                super.onError(throwable, "/web/Security/checkCaptcha", true);
            }
        });
        // The error log is uploaded after the refusal, so the wait is for a request_net_error log
        // rather than for the error itself.
        idleUntil(() -> "request_net_error".equals(lastLog().get("action")));
        assertEquals("1005", ExceptionCode.getErrCode(seen[0]));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        Map<String, String> log = lastLog();
        assertEquals("/web/Security/checkCaptcha", log.get("url"));
        // The log records the URL, the server's message prefixed with "0 ", and the signed-in shop
        // 1001.
        assertEquals("0 验证码错误", log.get("parameter1"));
        assertEquals("1001", log.get("mid"));
    }

    @Test
    public void emptyListIsAnEmptyDataError() {
        signIn();
        // Page 99 of the message list is empty, which shows up as code 65536. That counts as an
        // empty-data error, not an upload-request error.
        Throwable e = awaitError(UserAccess.getMessageList(99, 10));
        assertEquals(65536, ApiException.getErrCode(e));
        assertTrue(ExceptionCode.isEmptyDataError(e));
        assertFalse(ExceptionCode.isUploadRequestError(e));
    }

    @Test
    public void noNetworkIsNoApiExceptionAndToastsTheNetworkFailure() throws Exception {
        int port;
        // Binding port 0 gets a free port, and closing the socket again leaves nothing listening
        // there, so the connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ApiConfig.HOST = "http://127.0.0.1:" + port;
        Throwable[] seen = new Throwable[1];
        UserAccess.getToken().subscribe(new ApiSubscribe<Object>() {
            @Override
            public void onError(Throwable throwable) {
                seen[0] = throwable;
                super.onError(throwable, "/web/Security/getToken", true);
            }
        });
        idleUntil(() -> seen[0] != null);
        // A connection failure is not an ApiException, so getErrCode returns an empty string and
        // the toast shows the network-failure text.
        assertFalse(seen[0] instanceof ApiException);
        assertEquals("", ExceptionCode.getErrCode(seen[0]));
        assertEquals("网络异常，请检查手机网络", ShadowToast.getTextOfLatestToast());
    }

    /** A saved session of shop 1001 with this token. */
    private static void keepSession(String token) {
        // Stores the session as a sign-in would, without contacting the server.
        LoginUserBean user = new LoginUserBean();
        user.setMid("1001");
        user.setToken(token);
        UserInfoUtil.setUser(user);
    }

    /**
     * Returns the newest uploaded log, or an empty map while there is none, so the wait condition
     * can run before the first log arrives.
     */
    private Map<String, String> lastLog() {
        List<Map<String, String>> logs = server.store.logs;
        return logs.isEmpty() ? new java.util.HashMap<String, String>() : logs.get(logs.size() - 1);
    }
}
