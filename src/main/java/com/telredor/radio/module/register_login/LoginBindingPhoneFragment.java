/*
 * Login screen that binds a phone number using an SMS code, driven by a UserLoginViewModel taken
 * from ViewModelManager. Text watchers on the phone and code fields keep the login button
 * clickable only while both fields are non-empty. The code button checks the number, asks the view
 * model to send a MOBILE_QUICK_LOGIN code and runs a 60-second countdown on itself. Login, the
 * log-out button and the back key all go through the view model. A RegistSuccBackActivityMsg from
 * the event bus then ends the flow, in a way that depends on the host activity.
 */
package com.telredor.radio.module.register_login;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;
import com.telredor.radio.databinding.FragmentLoginBindingPhoneBinding;
import com.telredor.radio.message.user.LoginSuccessMsg;
import com.telredor.radio.message.user.RegistSuccBackActivityMsg;
import com.telredor.radio.module.app.UserLoginViewModel;
import com.telredor.radio.module.main.activity.MainActivity;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.telredor.radio.viewmodel.ViewModelManager;
import com.ralnozo.core.common.EnumSendCaptchaAction;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.KeyboardChangeListener;
import com.ralnozo.core.utils.KeyboardUtils;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.StringUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.UserInfoUtil;

import me.yokeyword.fragmentation.helper.internal.ResultRecord;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginBindingPhoneFragment extends BaseHomeTabFragment implements TextWatcher {
    private static final String TAG = "LoginFragment";
    KeyboardChangeListener mKeyboardChangeListener;
    private FragmentLoginBindingPhoneBinding mBinding;
    private UserLoginViewModel mViewModel;
    /**
     * Number read from the phone field on the last click of the code button.
     */
    private String phone;
    /**
     * Holds only the timer from the most recent code request; initCountDownTimer and onDestroy
     * cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Filled from the "fragment_arg_result_record" argument when it is present, and left null
     * otherwise.
     */
    public ResultRecord resultRecord;

    public LoginBindingPhoneFragment() {
    }

    public static LoginBindingPhoneFragment newInstance() {
        return new LoginBindingPhoneFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_binding_phone, container, false);
        mBinding.setLogin(this);
        Bundle resultBundle = getArguments();
        if (resultBundle != null && resultBundle.containsKey("fragment_arg_result_record")) {
            resultRecord = resultBundle.getParcelable("fragment_arg_result_record");
        }
        mBinding.statusBar.setSelected(true);
        // The view model is fetched by a fixed key, and the cast assumes a UserLoginViewModel is
        // stored under it; this fragment is then handed to it.
        mViewModel = (UserLoginViewModel) ViewModelManager.getInstance().getViewModel("ViewModel Home login");
        mViewModel.setFragment(this);
        return mBinding.getRoot();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Watchers are attached here rather than in onCreateView, and onDestroyView detaches them.
        initViewListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBinding != null) {
            // Detaches this fragment from both fields, so later text changes no longer reach
            // handleLoginBtnClickable.
            mBinding.edtLoginPhone.removeTextChangedListener(this);
            mBinding.edtLoginCode.removeTextChangedListener(this);
        }
    }

    /**
     * 初始化监听
     */
    private void initViewListener() {
        if (mBinding != null) {
            //登录按钮暂不可点击
            mBinding.btnLoginPwd.setClickable(false);
            //添加手机号和验证码输入监听
            mBinding.edtLoginPhone.addTextChangedListener(this);
            mBinding.edtLoginCode.addTextChangedListener(this);
            //改变按钮状态
            changeLoginStatus();
        }
    }

    /**
     * 改变登录状态
     */
    private void changeLoginStatus() {
        String phoneNumber = mBinding.edtLoginPhone.getText().toString();
        String codeNumber = mBinding.edtLoginCode.getText().toString();
        // Re-setting a valid number fires afterTextChanged, because the watchers are already
        // attached, and the cursor is then moved to the end.
        if (StringUtils.isMobiPhoneNum(phoneNumber)) {
            mBinding.edtLoginPhone.setText(phoneNumber);
            mBinding.edtLoginPhone.setSelection(phoneNumber.length());
        }
        mBinding.tvLoginTitle.setText(ResUtils.getStringFromRes(R.string.binding_phone_login));
        mBinding.edtLoginPhone.requestFocus();
        // If showing the keyboard fails, the error is only logged, so the button state below is
        // still updated.
        try {
            KeyboardUtils.showSoftInput(mBinding.edtLoginPhone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also called directly, because an invalid number causes no setText and so no watcher
        // fires.
        handleLoginBtnClickable();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Hands this fragment to the view model again on every click, since the same view model is
        // shared under a common key.
        mViewModel.setFragment(this);
        switch (v.getId()) {
            case R.id.content:
                if (_mActivity != null) {
                    KeyboardUtils.hideSoftInput(_mActivity);
                }
                break;
            case R.id.btn_verify_code:
                try {
                    // Checks run in order: an empty or malformed number, then no network. Each
                    // failure shows a warning and stops before any request is sent or any
                    // countdown starts.
                    phone = mBinding.edtLoginPhone.getText().toString();
                    if (StringUtils.isEmpty(phone) || StringUtils.isMobiPhoneNum(phone) == false) {
                        ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.phone_num_error), ToastType.Warn);
                        return;
                    }
                    if (!NetWorkUtils.isNetworkAvailable()) {
                        ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.network_disconnect), ToastType.Warn);
                        return;
                    }
                    //点击之后显示倒计时文字
                    mBinding.btnVerifyCode.setText(String.format(getString(R.string.count_down_time_verify), "59"));
                    //发送验证码并开始倒计时
                    mViewModel.sendVerifyCode(phone, EnumSendCaptchaAction.MOBILE_QUICK_LOGIN.getType());
                    // Counts 60 seconds in 1-second steps. The button becomes unclickable only on
                    // a tick and clickable again in onFinish.
                    countDownTimer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Whole seconds left, with a leading zero only from 1 to 9: 9500 ms
                            // gives 9, shown as "09", while 0 and values of 10 or more are shown
                            // unchanged.
                            long time = millisUntilFinished / 1000;
                            String showTime;
                            if (time < 10 && time > 0) {
                                showTime = "0" + time;
                            } else {
                                showTime = "" + time;
                            }
                            if (mBinding.btnVerifyCode != null) {
                                mBinding.btnVerifyCode.setClickable(false);
                            }
                            // getString needs the fragment to be attached, so the text is not
                            // updated after it is detached.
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
                } catch (Exception e) {
                    ExceptionUtil.printExceptionStackTrace(e);
                }

                break;
            case R.id.btn_login_pwd_code:
                //关闭输入框
                if (_mActivity != null) {
                    KeyboardUtils.hideSoftInput(_mActivity);
                }
                //发送登录
                mViewModel.bindingPhoneLogin(mBinding.edtLoginPhone.getText().toString(), mBinding.edtLoginCode.getText().toString());
                break;
            case R.id.tv_log_out:
                //关闭输入框
                if (_mActivity != null) {
                    KeyboardUtils.hideSoftInput(_mActivity);
                }
                //清空用户缓存
                UserInfoUtil.clearUserData();
                UserInfoUtil.clearUserToken();
                //退出登录
                mViewModel.logout();
                break;
        }
    }

    /**
     * Stops a running countdown and returns the button to its get-code text at once. cancel does
     * not trigger onFinish, so onFinish is called explicitly. Does nothing if no code was ever
     * requested.
     */
    public void initCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
            mBinding.btnVerifyCode.setClickable(true);
            mBinding.btnVerifyCode.setText(R.string.get_verify_code);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the keyboard and releases the view model through the manager, then unbinds the
        // views.
        if (_mActivity != null) {
            KeyboardUtils.hideSoftInput(_mActivity);
        }
        if (mViewModel != null) {
            mViewModel.onDestroy(ViewModelManager.getInstance());
            mViewModel = null;
        }
        if (mBinding != null) {
            mBinding.unbind();
            mBinding = null;
        }
        // Cancelling stops later onTick and onFinish calls, which read the mBinding that was just
        // set to null.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        //关闭输入框
        if (_mActivity != null) {
            KeyboardUtils.hideSoftInput(_mActivity);
        }
        //清空用户缓存
        UserInfoUtil.clearUserData();
        UserInfoUtil.clearUserToken();
        //退出登录
        mViewModel.logout();
        // Returning true marks the back press as handled, so the default pop does not run; the
        // same cleanup and logout as the log-out button happen instead.
        return true;
    }

    /**
     * 跳转到主页面
     */
    private void startPlayingActivity() {
        // Opens MainActivity and finishes the host activity, so back does not return to this login
        // screen.
        startActivity(new Intent(_mActivity, MainActivity.class));
        _mActivity.finish();
    }

    //--------------------输入框输入监听---------------------------------

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher, so an edit in either one re-evaluates the login button.
        handleLoginBtnClickable();
    }

    /**
     * 修改登录按钮状态
     */
    private void handleLoginBtnClickable() {
        //两个编辑框都有输入时按钮可点击
        String mobile = mBinding.edtLoginPhone.getText().toString();
        String verifyCode = mBinding.edtLoginCode.getText().toString();
        // Checks emptiness only; selected and clickable are always set together, to the same
        // value.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(verifyCode)) {
            mBinding.btnLoginPwdCode.setSelected(true);
            mBinding.btnLoginPwdCode.setClickable(true);
        } else {
            mBinding.btnLoginPwdCode.setSelected(false);
            mBinding.btnLoginPwdCode.setClickable(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(RegistSuccBackActivityMsg msg) {
        Activity a = getActivity();
        // Inside MainActivity it announces the login, returns result 4097 to the caller and closes
        // this screen; in LoginActivity it goes on to the main screen.
        if (a instanceof MainActivity) {
            EventBus.getDefault().post(new LoginSuccessMsg());
            setFragmentResult(4097, null);
            pop();
        } else {
            startPlayingActivity();
        }
    }
}
