/*
 * Collects the phone number and either a verification code or a password, and hands all network
 * work to a UserLoginViewModel shared through ViewModelManager under a fixed key. Because that
 * view model is shared, this fragment points it back at itself before each click and each
 * third-party login. Outcomes come back as EventBus messages. RegistSuccBackActivityMsg either
 * returns a result to the page that opened this one (when the arguments carry a result record) or
 * moves on to phone binding, industry selection or the main screen. LoginErrorMsg with code 1006
 * switches to code login. A CountDownTimer locks the code button for 60 seconds after each send.
 */
package com.telredor.radio.module.register_login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;
import com.telredor.radio.databinding.FragmentLoginBinding;
import com.telredor.radio.dialog.ShareViewModel;
import com.telredor.radio.message.LoginErrorMsg;
import com.telredor.radio.message.user.RegistSuccBackActivityMsg;
import com.telredor.radio.message.user.ThirdPartyLoginMsg;
import com.telredor.radio.module.app.UserLoginViewModel;
import com.telredor.radio.module.main.activity.MainActivity;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.telredor.radio.viewmodel.ViewModelManager;
import com.ralnozo.core.bean.user.LoginUserBean;
import com.ralnozo.core.common.EnumSendCaptchaAction;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.utils.KeyboardUtils;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.StringUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.UserInfoUtil;

import me.yokeyword.fragmentation.helper.internal.ResultRecord;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录：手机号验证码登录或账号密码登录，微信、微博登录，去找回密码、注册。
 * LoginActivity 的首页，或由首页 startForResult(…, 4096) 打开，登录成功后以 4097 返回。
 */
public class LoginFragment extends BaseHomeTabFragment {

    private FragmentLoginBinding mBinding;
    private UserLoginViewModel mViewModel;
    private CountDownTimer countDownTimer;
    private boolean isPwdLogin;
    /**
     * Set only when the arguments carry fragment_arg_result_record; when set, handleMsg takes the
     * branch that returns a result.
     */
    public ResultRecord resultRecord;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        mBinding.setLogin(this);
        Bundle resultBundle = getArguments();
        if (resultBundle != null && resultBundle.containsKey("fragment_arg_result_record")) {
            resultRecord = resultBundle.getParcelable("fragment_arg_result_record");
        }
        // The cast expects the object stored under this key to be a UserLoginViewModel.
        mViewModel = (UserLoginViewModel) ViewModelManager.getInstance().getViewModel("ViewModel Home login");
        mViewModel.setFragment(this);
        // isPwdLogin starts false, so the page opens in code login.
        showLoginMode();
        return mBinding.getRoot();
    }

    /**
     * 验证码登录与密码登录切换
     */
    private void showLoginMode() {
        // The title names the current mode and the toggle button names the other mode.
        mBinding.tvLoginTitle.setText(isPwdLogin ? R.string.login_pwd : R.string.login_code);
        mBinding.btnLoginPwd.setText(isPwdLogin ? R.string.login_code : R.string.login_pwd);
        mBinding.llLoginCode.setVisibility(isPwdLogin ? View.GONE : View.VISIBLE);
        mBinding.edtLoginPwd.setVisibility(isPwdLogin ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        mViewModel.setFragment(this);
        // The phone number is trimmed and read for every button, but only the code button
        // validates it here.
        String phone = mBinding.edtLoginPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_verify_code:
                if (StringUtils.isEmpty(phone) || !StringUtils.isMobiPhoneNum(phone)) {
                    ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.phone_num_error), ToastType.Warn);
                    return;
                }
                if (!NetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.network_disconnect), ToastType.Warn);
                    return;
                }
                mBinding.btnVerifyCode.setText(String.format(getString(R.string.count_down_time_verify), "59"));
                mViewModel.sendVerifyCode(phone, EnumSendCaptchaAction.MOBILE_QUICK_LOGIN.getType());
                // Runs 60 s with 1 s ticks. Each tick shows the whole seconds left, padding 1 to 9
                // with a zero: 8400 ms left shows 08, and 0 shows 0. getString is only called
                // while the fragment is added.
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long time = millisUntilFinished / 1000;
                        String showTime = time < 10 && time > 0 ? "0" + time : "" + time;
                        mBinding.btnVerifyCode.setClickable(false);
                        if (isAdded()) {
                            mBinding.btnVerifyCode.setText(String.format(getString(R.string.count_down_time_verify), showTime));
                        }
                    }

                    @Override
                    public void onFinish() {
                        mBinding.btnVerifyCode.setClickable(true);
                        mBinding.btnVerifyCode.setText(R.string.get_verify_code);
                    }
                };
                countDownTimer.start();
                break;
            case R.id.btn_login:
                if (_mActivity != null) {
                    KeyboardUtils.hideSoftInput(_mActivity);
                }
                if (isPwdLogin) {
                    // The password is sent as typed, while the code is trimmed.
                    mViewModel.pwdLogin(phone, mBinding.edtLoginPwd.getText().toString());
                } else {
                    mViewModel.codeLogin(phone, mBinding.edtLoginCode.getText().toString().trim());
                }
                break;
            case R.id.btn_login_pwd:
                isPwdLogin = !isPwdLogin;
                showLoginMode();
                break;
            case R.id.tv_forget_pwd:
                start(FindPwdOneFragment.newInstance());
                break;
            case R.id.tv_register:
                start(RegisterStepTwoFragment.newInstance());
                break;
            case R.id.tv_wechat_login:
                ShareViewModel.wechatLongin();
                break;
            case R.id.tv_sina_login:
                ShareViewModel.sinaLogin();
                break;
        }
    }

    /**
     * 验证码按钮恢复可点击
     */
    public void initCountDownTimer() {
        // cancel stops the ticks but does not run onFinish, so onFinish is called directly to
        // restore the button label and clickability at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks, which would otherwise keep writing to the binding after the
        // fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 第三方授权的结果：101 微信、102 微博授权失败，103 取消
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleThirdPartyLoginMsg(ThirdPartyLoginMsg msg) {
        // The third-party type is compared as the string form of its numeric value.
        switch (String.valueOf(msg.getThird_type())) {
            case "101":
            case "102":
                ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.third_login_fail), ToastType.Warn);
                break;
            case "103":
                ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.third_login_cancel), ToastType.Warn);
                break;
            // Any other type is taken as a successful authorization and passed to the view model.
            default:
                mViewModel.setFragment(this);
                mViewModel.thirdPartyLogin(msg);
                break;
        }
    }

    /**
     * 登录或注册成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(RegistSuccBackActivityMsg msg) {
        if (resultRecord != null) {
            // 为结果打开的登录页：关闭其上的注册、找回密码页，带着结果返回；一次未能弹出（页面状态已保存）就停下
            int count = -1;
            // count starts at -1, so the first pop always runs. The loop stops once this fragment
            // is on top, the back stack is empty, or a pop left the entry count unchanged.
            while (getTopFragment() != this && getFragmentManager().getBackStackEntryCount() > 0
                    && getFragmentManager().getBackStackEntryCount() != count) {
                count = getFragmentManager().getBackStackEntryCount();
                pop();
            }
            // 4097 is the result code that AdWebJsFragment checks as LOGIN_REQUEST_CODE + 1.
            setFragmentResult(4097, null);
            pop();
        } else if (_mActivity instanceof LoginActivity && findFragment(LoginFragment.class) == this) {
            // Reached only inside LoginActivity, and only when findFragment returns this instance;
            // any other LoginFragment instance ignores the message.
            LoginUserBean user = UserInfoUtil.getUser();
            // Without a cached user nothing happens.
            if (user == null) {
                return;
            }
            if (TextUtils.isEmpty(user.getMobile())) {
                // A user without a mobile number must bind one first, and that page replaces this
                // one.
                startWithPop(LoginBindingPhoneFragment.newInstance());
            } else if (user.getIs_subscribe() == 0) {
                // LoginActivity 在行业选好（SwitchIndustryMsg）后关闭
                startActivity(new Intent(_mActivity, IndustrySelectActivity.class));
            } else {
                // A fully set-up user goes to the main screen, and LoginActivity is finished.
                startActivity(new Intent(_mActivity, MainActivity.class));
                _mActivity.finish();
            }
        }
    }

    /**
     * 找回密码时手机号未注册（1006）：改用验证码登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(LoginErrorMsg msg) {
        if (TextUtils.equals("1006", msg.getErrorCode())) {
            isPwdLogin = false;
            showLoginMode();
            // The error text is used as the phone number here.
            mBinding.edtLoginPhone.setText(msg.getErrorMsg());
        }
    }
}
