/*
 * Runs sign-in, registration and phone binding for the page held in mFragment. Each entry point
 * checks its input and then the network, shows the page's progress dialog, and subscribes a
 * LoginSubscribe with the API path used for error reports. On success, the returned user replaces
 * any visitor and RegistSuccBackActivityMsg is posted. On failure, the progress dialog closes and
 * the code countdown is reset on the three code pages. An API error on a page inside LoginActivity
 * is forwarded as LoginMsg.
 */
package com.telredor.radio.module.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.text.TextUtils;

import com.telredor.radio.R;
import com.telredor.radio.application.LavaBaseFragment;
import com.telredor.radio.exception.SdkApiException;
import com.telredor.radio.message.LoginMsg;
import com.telredor.radio.message.user.RegistSuccBackActivityMsg;
import com.telredor.radio.message.user.ThirdPartyLoginMsg;
import com.telredor.radio.module.register_login.LoginActivity;
import com.telredor.radio.module.register_login.LoginBindingPhoneFragment;
import com.telredor.radio.module.register_login.LoginFragment;
import com.telredor.radio.module.register_login.RegisterStepTwoFragment;
import com.telredor.radio.viewmodel.BaseViewModel;
import com.ralnozo.core.bean.user.LoginUserBean;
import com.ralnozo.core.common.ApiConfig;
import com.ralnozo.core.common.EnumSendCaptchaSource;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.AppAccess;
import com.ralnozo.core.net.access.api.UserAccess;
import com.ralnozo.core.net.exception.ApiException;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.StringUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录、注册、绑定手机号的服务。登录成功后保存用户并发出 RegistSuccBackActivityMsg，由登录页离开；
 * 失败时 LoginActivity 里以 LoginMsg 交给 LoginActivity 提示，其他页面直接提示。
 */
@SuppressLint("ParcelCreator")
public class UserLoginViewModel extends BaseViewModel {

    /**
     * 发送短信验证码，失败时验证码按钮恢复
     */
    public void sendVerifyCode(String phone, String action) {
        // The fragment is captured at call time, so the error callback resets the countdown of the
        // page that asked for the code.
        final LavaBaseFragment fragment = mFragment;
        UserAccess.sendCaptchaValid(phone, action, EnumSendCaptchaSource.ANDROID_PHONE.getSource())
                .subscribe(new ApiSubscribe<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        // The server's reply text is shown as the success toast.
                        ToastUtils.getInstance().showSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e, ApiConfig.SEND_CAPTCHA_VALID, true);
                        initCountDownTimer(fragment);
                    }
                });
    }

    /**
     * 手机号验证码登录
     */
    public void codeLogin(String phone, String code) {
        // The progress dialog and the request start only when the phone, code and network checks
        // all pass.
        if (checkPhoneAndCode(phone, code)) {
            mFragment.showProgreessDialog();
            UserAccess.merchantMobileCaptchaLogin(phone, code)
                    .subscribe(new LoginSubscribe(mFragment, ApiConfig.MERCHANT_MOBILE_CAPTCHA_LOGIN));
        }
    }

    /**
     * 账号密码登录
     */
    public void pwdLogin(String account, String pwd) {
        // Checks stop at the first failure: an empty account gets the mobile-number warning even
        // when the password is empty too.
        if (TextUtils.isEmpty(account)) {
            warn(ResUtils.getStringFromRes(R.string.input_mobile));
        } else if (TextUtils.isEmpty(pwd)) {
            warn(ResUtils.getStringFromRes(R.string.input_pwd));
        } else if (checkNet()) {
            mFragment.showProgreessDialog();
            UserAccess.merchantSignIn(account, pwd)
                    .subscribe(new LoginSubscribe(mFragment, ApiConfig.MERCHANT_SIGNIN));
        }
    }

    /**
     * 第三方授权后登录
     */
    public void thirdPartyLogin(ThirdPartyLoginMsg msg) {
        if (!checkNet()) {
            return;
        }
        // The authorization fields from the message go as named parameters; the third-party id and
        // type are passed as separate arguments.
        Map<String, Object> params = new HashMap<>();
        params.put("unionid", msg.getUnionid());
        params.put("nickname", msg.getNickname());
        params.put("access_token", msg.getAccess_token());
        params.put("photo", msg.getPhoto());
        params.put("expires", msg.getExpires());
        params.put("name", msg.getName());
        mFragment.showProgreessDialog();
        UserAccess.thirdPartyLogin(msg.getThird_id(), msg.getThird_type(), params)
                .subscribe(new LoginSubscribe(mFragment, ApiConfig.THIRD_PARTY_LOGIN));
    }

    /**
     * 当前账号绑定手机号并登录
     */
    public void bindingPhoneLogin(String phone, String code) {
        if (checkPhoneAndCode(phone, code)) {
            mFragment.showProgreessDialog();
            UserAccess.bindingMobileCaptchaLogin(phone, code)
                    .subscribe(new LoginSubscribe(mFragment, ApiConfig.BINDING_MOBILE_CAPTCHA_LOGIN));
        }
    }

    /**
     * 注册
     */
    public void registMethod(String uname, String pwd, String phone, String code) {
        if (!StringUtils.isLegitimateUsername(uname)) {
            warn(ResUtils.getStringFromRes(R.string.uname_error));
        } else if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            warn(ResUtils.getStringFromRes(R.string.pwd_length_error));
        } else if (checkPhoneAndCode(phone, code)) {
            mFragment.showProgreessDialog();
            UserAccess.merchantRegister(uname, pwd, phone, code)
                    .subscribe(new LoginSubscribe(mFragment, ApiConfig.MERCHANT_REGISTER));
        }
    }

    /**
     * 注册页的行为日志
     */
    public void registBuried(String url, String step) {
        // The empty subscriber leaves the result and any error to ApiSubscribe's default handling.
        AppAccess.uploadActionLog(url, "register", step, "", "").subscribe(new ApiSubscribe<String>() {
        });
    }

    /**
     * 退出登录（用户缓存已由页面清除），回到登录页
     */
    public void logout() {
        // With no fragment, or one not attached to an activity, nothing happens.
        Activity activity = mFragment == null ? null : mFragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // LoginActivity is started before the current activity finishes, so the login page takes
        // its place.
        activity.finish();
    }

    private boolean checkPhoneAndCode(String phone, String code) {
        // The phone is checked before the code and the network last, so an invalid number warns
        // even when offline.
        if (StringUtils.isEmpty(phone) || !StringUtils.isMobiPhoneNum(phone)) {
            warn(ResUtils.getStringFromRes(R.string.phone_num_error));
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            warn(ResUtils.getStringFromRes(R.string.input_verify_code));
            return false;
        }
        return checkNet();
    }

    private boolean checkNet() {
        if (!NetWorkUtils.isNetworkAvailable()) {
            ToastUtils.getInstance().showNetFailure(R.string.network_disconnect);
            return false;
        }
        return true;
    }

    private static void warn(String msg) {
        ToastUtils.getInstance().showShortToast(msg, ToastType.Warn);
    }

    private static void initCountDownTimer(LavaBaseFragment fragment) {
        // Only these three page types have a countdown to reset; for any other page this does
        // nothing.
        if (fragment instanceof LoginFragment) {
            ((LoginFragment) fragment).initCountDownTimer();
        } else if (fragment instanceof LoginBindingPhoneFragment) {
            ((LoginBindingPhoneFragment) fragment).initCountDownTimer();
        } else if (fragment instanceof RegisterStepTwoFragment) {
            ((RegisterStepTwoFragment) fragment).initCountDownTimer();
        }
    }

    /**
     * 登录、注册、绑定的结果
     */
    private static class LoginSubscribe extends ApiSubscribe<LoginUserBean> {
        private final LavaBaseFragment fragment;
        private final String uri;

        LoginSubscribe(LavaBaseFragment fragment, String uri) {
            this.fragment = fragment;
            this.uri = uri;
        }

        @Override
        public void onNext(LoginUserBean user) {
            super.onNext(user);
            // The visitor user is cleared before the signed-in user is saved.
            UserInfoUtil.visitorUser = null;
            UserInfoUtil.setUser(user);
            fragment.dismissProgressDialog();
            EventBus.getDefault().post(new RegistSuccBackActivityMsg());
        }

        @Override
        public void onError(Throwable e) {
            // Example: a refused password on LoginFragment inside LoginActivity is an
            // ApiException, so the base handler gets false and the error goes out as LoginMsg. A
            // network failure is not an ApiException and is passed with true.
            boolean toActivity = e instanceof ApiException && fragment.getActivity() instanceof LoginActivity;
            super.onError(e, uri, !toActivity);
            fragment.dismissProgressDialog();
            initCountDownTimer(fragment);
            if (toActivity) {
                ApiException apiException = (ApiException) e;
                // The code and message are copied into an SdkApiException so the receiver can read
                // the code through getErrorCode.
                EventBus.getDefault().post(new LoginMsg().putData(
                        new SdkApiException(apiException.getErrcode(), apiException.getErrorMessage())));
            }
        }
    }

    @Override
    public int describeContents() {
        // There are no special contents to describe, and writeToParcel writes nothing.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
