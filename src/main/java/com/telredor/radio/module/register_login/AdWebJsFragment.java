/*
 * Listens on EventBus for login requests from the web page and opens LoginFragment for a result. A
 * successful result becomes a LoginSuccessMsg broadcast, which this fragment also receives through
 * its loginSuccess handler.
 */
package com.telredor.radio.module.register_login;

import android.os.Bundle;

import com.telredor.radio.message.StopVideoWebViewMsg;
import com.telredor.radio.message.user.LoginSuccessMsg;
import com.telredor.radio.message.user.ToLoginMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开屏广告的网页（参数 FROM=AdFragment，返回时进入首页）。首页之前没有谁去登录，需要登录的网页由这里打开登录页。
 */
public class AdWebJsFragment extends WebJsFragment {

    private static final int LOGIN_REQUEST_CODE = 4096;

    public static AdWebJsFragment newInstance() {
        return new AdWebJsFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toLogin(ToLoginMsg msg) {
        // Skips opening a second login page when one is already on top.
        if (!(getTopFragment() instanceof LoginFragment)) {
            startForResult(LoginFragment.newInstance(), LOGIN_REQUEST_CODE);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // LoginFragment returns LOGIN_REQUEST_CODE + 1 (4097) after a login.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == LOGIN_REQUEST_CODE + 1) {
            EventBus.getDefault().post(new LoginSuccessMsg());
        }
    }

    /**
     * Annotated again so that EventBus subscribes these handlers on the main thread; their bodies
     * only hand over to the parent.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessMsg msg) {
        super.loginSuccess(msg);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopVideoEvent(StopVideoWebViewMsg stopVideoWebViewMsg) {
        super.onStopVideoEvent(stopVideoWebViewMsg);
    }
}
