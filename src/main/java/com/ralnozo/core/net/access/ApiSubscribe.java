/*
 * Base RxJava subscriber for API calls: onNext and onCompleted do nothing, so callers subclass it
 * and override onNext for results. The one-argument onError logs the error and posts
 * ToLoginTokenMsg for error code "3". Subclasses call the three-argument onError to also get a
 * warning toast, a SelectIndustryMsg for signed-in users who are not subscribed, and an error-log
 * upload tagged with the request uri and param2. showMessage and param2 belong to each instance
 * and are read only when an error arrives.
 */
package com.ralnozo.core.net.access;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.message.SelectIndustryMsg;
import com.ralnozo.core.message.ToLoginTokenMsg;
import com.ralnozo.core.net.access.api.AppAccess;
import com.ralnozo.core.net.exception.ApiException;
import com.ralnozo.core.net.exception.ExceptionCode;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.StringUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class ApiSubscribe<T> extends Subscriber<T> {

    private String param2;

    /**
     * 请求失败处理，token 无效时通知重新登录
     *
     * @param throwable
     */
    @Override
    public void onError(Throwable throwable) {
        Logger.e(throwable, "ApiSubscribe onError", throwable.getMessage());
        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            String err = apiException.getErrcode();
            // Only code "3" counts as an invalid token; other ApiException codes and non-API
            // throwables are only logged.
            if (err != null && "3".equals(err)) {//无效的 access token
                EventBus.getDefault().post(new ToLoginTokenMsg());

            }

        }
    }

    //处理具体的网络请求失败，仅限于封装过的接口
    public void onError(Throwable throwable, String uri, boolean isToast) {
        try {
            LogUtils.e("xxx", uri + ":ApiSubscribe onError:  " + throwable.getMessage());
            // Both stay empty for non-API throwables, so the uploaded log then gets parameter1 of
            // a single space.
            String okcode = "";
            String errsage = "";
            if (throwable instanceof ApiException) {
                ApiException apiException = (ApiException) throwable;
                errsage = apiException.getErrorMessage();
                okcode = String.valueOf(apiException.getOk());
                String msg = errsage;
                if (!StringUtils.isEmpty(showMessage)) {
                    msg = showMessage;
                }
                if (isToast) {
                    ToastUtils.getInstance().showShortToast(msg, ToastType.Warn);
                }

                String err = apiException.getErrcode();
                // Returning here skips the subscription check and the error-log upload for invalid
                // tokens.
                if ("3".equals(err)) {//无效的 access token
                    EventBus.getDefault().post(new ToLoginTokenMsg());
                    return;
                }
                //当用户登录，但没订阅的时候，发送“没有订阅”消息
                if (UserInfoUtil.getUser() != null && !TextUtils.isEmpty(UserInfoUtil.getUser().getMobile()) && StringUtils.equals("" + UserInfoUtil.getUser().getIs_subscribe(), "0")) {
                    EventBus.getDefault().post(new SelectIndustryMsg());
                }

            } else {
                if (isToast) {
                    ToastUtils.getInstance().showShortToast("网络异常，请检查手机网络", ToastType.NetFailur);
                }
            }

            //上传网络请求错误日志
            if (ExceptionCode.isUploadRequestError(throwable)) {
                // The upload runs with a do-nothing subscriber, so a failure of it ends in the
                // one-argument onError.
                AppAccess.uploadActionLog(uri, "request_net_error", okcode + " " + errsage, TextUtils.isEmpty(param2) ? "" : param2, "").subscribe(new ApiSubscribe<String>() {
                });
            }
        } catch (Exception e) {
            // Anything thrown while reporting is swallowed, so the caller's error path does not
            // rethrow.
            e.printStackTrace();
        }
    }

    private String showMessage;

    /**
     * Empty messages are ignored, which keeps any earlier override in place.
     */
    public void setShowMessage(String message) {
        if (!StringUtils.isEmpty(message)) {
            showMessage = message;
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(T data) {

    }

    /**
     * Sent as parameter2 of the error log; an empty value is sent as an empty string.
     */
    public void setParam2(String param2) {
        this.param2 = param2;
    }
}
