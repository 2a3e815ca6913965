/*
 * Handles the user-info reply that SplashActivity's low-storage dialog requests. A failure shows a
 * warning and sends the user to login, and a reply without a token also goes to login. A usable
 * reply goes back to getUserSenceInfo with origin 1, which is the low-storage path that finishes
 * the splash.
 */
package com.telredor.radio.module.splash;

import android.text.TextUtils;
import android.util.Log;

import com.telredor.radio.R;
import com.ralnozo.core.bean.user.LoginUserBean;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.utils.ToastUtils;

class CleanMemorySubscriber extends ApiSubscribe<LoginUserBean> {
    final SplashActivity activity;

    CleanMemorySubscriber(SplashActivity activity) {this.activity = activity;}

    @Override
    public void onError(Throwable e) {
        super.onError(e, "/web/Security/getNewCUserInfo", false);
        Log.d("hero_leanMemory", String.valueOf(e.getMessage()));
        ToastUtils.getInstance().showWarn(activity.getResources().getString(R.string.login_error_to_page));
        activity.login();
    }

    @Override
    public void onNext(LoginUserBean loginUserBean) {
        super.onNext(loginUserBean);
        if (loginUserBean == null || TextUtils.isEmpty(loginUserBean.getToken())) {
            activity.login();
        } else {
            // 1: 从磁盘空间不足的对话框进入
            activity.getUserSenceInfo(loginUserBean, 1);
        }
    }
}
