/*
 * Drives the second registration screen: it inflates the bound layout, reads the username,
 * password, phone and code fields, and hands them to the shared login view model when the next
 * button is clicked. Each code request first checks whether the phone number exists, and only a
 * free number starts a 60-second countdown on the code button. That countdown is cancelled on a
 * new request, by initCountDownTimer and on destroy. Edits to the phone and code fields enable or
 * disable the next button. onCreateView must run before onLazyInitView and onClick, because both
 * use the binding and view model it sets up.
 */
package com.telredor.radio.module.register_login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;
import com.telredor.radio.databinding.FragmentRegisteStepTwoBinding;
import com.telredor.radio.databinding.IncludeTitleBarBinding;
import com.telredor.radio.message.home.StartBrotherEvent;
import com.telredor.radio.module.app.UserLoginViewModel;
import com.telredor.radio.module.common.bean.TitleBarDisplay;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.telredor.radio.viewmodel.ViewModelManager;
import com.ralnozo.core.bean.user.UserPhoneIsExist;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.UserAccess;
import com.ralnozo.core.utils.KeyboardUtils;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.StringUtils;
import com.ralnozo.core.utils.ToastUtils;

import me.yokeyword.fragmentation.helper.internal.ResultRecord;

import org.greenrobot.eventbus.EventBus;

/**
 * The fragment is its own TextWatcher, so one set of callbacks serves every field it is registered
 * on and cannot tell them apart.
 */
public class RegisterStepTwoFragment extends BaseHomeTabFragment implements TextWatcher {

    /**
     * Key under which onCreate reads the title bar display state back from the saved bundle.
     */
    private static final String IS_TITLE_DISPLAY = "IS_TITLE_DISPLAY";
    private FragmentRegisteStepTwoBinding mBinding;
    private TitleBarDisplay mTitleDisplay;

    public static final String AGENT_ID = "agent_id";

    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String ADDRESS = "address";
    public static final String SHOPNAME = "shopname";
    public static final String PROVINCE = "province";

    /**
     * Last values read from the form; all four are refreshed on each next click, and uname also
     * when the username field loses focus.
     */
    private String uname;
    private String password;
    private String phone;
    private String verify_code;

    /**
     * Fetched by key in onCreateView and re-attached to this fragment on every click before any
     * registration call.
     */
    private UserLoginViewModel vm_rigster;
    /**
     * At most one timer is live, because sendCode cancels the previous one before creating a new
     * one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Filled from the arguments under Constants.TAG_RESULTRECORD; stays null when the caller
     * passed none.
     */
    public ResultRecord resultRecord;

    @Override
    public void initTitleBarListener(IncludeTitleBarBinding includeTitleBarBinding) {
        super.initTitleBarListener(includeTitleBarBinding);
        // Swaps in the white back icon after the base class has wired the title bar.
        includeTitleBarBinding.ivPlayBack.setImageResource(R.drawable.ic_back_white);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the saved display first and falls back to a fresh one, so initTitleDisplay
        // never works on null.
        if (savedInstanceState != null) {
            mTitleDisplay = savedInstanceState.getParcelable(IS_TITLE_DISPLAY);
        }
        if (mTitleDisplay == null) {
            mTitleDisplay = new TitleBarDisplay();
        }

        initTitleDisplay();
    }

    private void initTitleDisplay() {
        mTitleDisplay.setShowPlayBack(true);
        mTitleDisplay.setHideLine(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = (FragmentRegisteStepTwoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_registe_step_two, container, false);
        mBinding.setFragment(this);
        mBinding.titleBar.setDisplay(mTitleDisplay);
        mBinding.statusBar.setSelected(true);
        initTitleBarListener(mBinding.titleBar);
        // Runs again here, after the display object has been bound to the title bar.
        initTitleDisplay();

        // The cast assumes this key maps to a UserLoginViewModel; any other type under the key
        // throws ClassCastException.
        vm_rigster = (UserLoginViewModel) ViewModelManager.getInstance().getViewModel("ViewModel Home login");
        vm_rigster.setFragment(this);

        Bundle bundle = getArguments();
        if (null != bundle && bundle.containsKey(Constants.TAG_RESULTRECORD)) {
            resultRecord = bundle.getParcelable(Constants.TAG_RESULTRECORD);
        }

        return mBinding.getRoot();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        vm_rigster.registBuried("", "1");
        // Html.fromHtml renders the privacy link text underlined.
        mBinding.tvPrivacyPolicy.setText(Html.fromHtml("<u>Lava隐私权政策<u/>"));

        mBinding.edtRegisterUname.requestFocus();
        // The username is validated only on focus loss, and an empty name skips the check, so
        // leaving the field blank shows no warning about letters and underscores.
        mBinding.edtRegisterUname.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                uname = mBinding.edtRegisterUname.getText().toString().trim();
                if (!TextUtils.isEmpty(uname)) {
                    if (!StringUtils.isLegitimateUsername(uname)) {
                        ToastUtils.getInstance().showShortToast("用户名为英文大小写字母下划线", ToastType.Warn);
                    }
                }
            }
        });

        initViewListener();
    }

    private void initViewListener() {

        if (mBinding != null) {
            // The next button starts unclickable; only afterTextChanged on the phone or code field
            // can enable it.
            mBinding.btnNext.setClickable(false);
            mBinding.edtRegisterPhone.addTextChangedListener(this);
            mBinding.edtRegisterCode.addTextChangedListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        vm_rigster.setFragment(this);
        switch (v.getId()) {
            case R.id.btn_next:

                // Values are re-read at click time, and only the username is trimmed; phone and
                // code are passed as typed.
                uname = mBinding.edtRegisterUname.getText().toString().trim();
                password = mBinding.pwdedtPwd.getEditText();
                phone = mBinding.edtRegisterPhone.getText().toString();
                verify_code = mBinding.edtRegisterCode.getText().toString();

                // The raw values go straight to the view model, which owns any further validation
                // and the request.
                vm_rigster.registMethod(uname, password, phone, verify_code);

                if (_mActivity != null) {
                    KeyboardUtils.hideSoftInput(_mActivity);
                }
                break;

            case R.id.btn_verify_code:

                phone = mBinding.edtRegisterPhone.getText().toString();
                // The phone format is checked before the network, and either failure shows a toast
                // and returns without calling sendCode.
                if (StringUtils.isEmpty(phone) || !StringUtils.isMobiPhoneNum(phone)) {
                    ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.phone_num_error), ToastType.Warn);
                    return;
                }

                if (!NetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.getInstance().showNetFailure(R.string.network_disconnect);
                    return;
                }

                sendCode(phone);
                break;

            case R.id.content:
                if (_mActivity != null) {
                    KeyboardUtils.hideSoftInput(_mActivity);
                }
                break;

            case R.id.tv_privacy_policy:
                if (_mActivity != null) {
                    KeyboardUtils.hideSoftInput(_mActivity);
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", Constants.LAVA_SERVICE);
                bundle.putString("title", "Lava隐私条款");
                bundle.putInt("cache_mode", 2);
                // The web page is opened by posting a StartBrotherEvent with a bundle carrying the
                // url, title and cache_mode 2.
                EventBus.getDefault().post(new StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle)));
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendCode(String phone) {
        /* 启用短信验证码 */
        UserAccess.checkMerchantMobile(phone).subscribe(new ApiSubscribe<UserPhoneIsExist>() {
            @Override
            public void onNext(UserPhoneIsExist userPhoneIsExist) {
                super.onNext(userPhoneIsExist);
                try {
                    // A number that does not exist yet starts the countdown; an existing one
                    // dismisses the progress dialog and warns that it is already registered.
                    if (!userPhoneIsExist.isBexist()) {
                        // The label shows 59 at once, so the button reads a count before the first
                        // tick arrives.
                        mBinding.btnVerifyCode.setText(String.format(getString(R.string.count_down_time_verify), "59"));
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // Runs for 60000 ms with a tick every 1000 ms.
                        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Seconds are zero-padded below ten: 8500 ms left gives 8, shown
                                // as "08"; 45000 gives "45"; 0 stays "0".
                                String lastTime = (millisUntilFinished / 1000) + "";
                                if (millisUntilFinished / 1000 < 10 && millisUntilFinished / 1000 > 0) {
                                    lastTime = "0" + (millisUntilFinished / 1000) + "";
                                }
                                // The button is made unclickable on every tick and made clickable
                                // again only in onFinish or initCountDownTimer.
                                mBinding.btnVerifyCode.setClickable(false);
                                mBinding.btnVerifyCode.setText(String.format(ResUtils.getStringFromRes(R.string.count_down_time_verify), lastTime));
                            }

                            @Override
                            public void onFinish() {
                                // 恢复状态
                                mBinding.btnVerifyCode.setClickable(true);
                                mBinding.btnVerifyCode.setText(R.string.get_verify_code);
                            }
                        };
                        countDownTimer.start();

                    } else {
                        RegisterStepTwoFragment.this.dismissProgressDialog();
                        ToastUtils.getInstance().showWarn("手机号已注册");
                    }
                } catch (Exception e) {
                    // A failure while updating the button is logged and swallowed, so the
                    // subscriber keeps running.
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                RegisterStepTwoFragment.this.dismissProgressDialog();
                // Passes the endpoint path and true to the base error handler after the dialog is
                // dismissed.
                super.onError(throwable, "/common/User/checkMerchantMobile", true);
            }
        });
    }

    /**
     * Resets the code button for callers outside this class; it acts only if a timer was ever
     * created, and it leaves the cancelled timer in the field.
     */
    public void initCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            mBinding.btnVerifyCode.setClickable(true);
            mBinding.btnVerifyCode.setText(R.string.get_verify_code);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != mBinding) {
            mBinding.edtRegisterUname.removeTextChangedListener(this);
            mBinding.edtRegisterPhone.removeTextChangedListener(this);
            mBinding.edtRegisterCode.removeTextChangedListener(this);
            mBinding.pwdedtPwd.getEdt_email_pwd().removeTextChangedListener(this);
        }

        // The timer is cancelled and cleared so that no later tick touches the binding of a
        // destroyed fragment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (_mActivity != null) {
            KeyboardUtils.hideSoftInput(_mActivity);
        }
    }

    /**
     * Plain factory; arguments such as the result record must be set by the caller.
     */
    public static RegisterStepTwoFragment newInstance() {

        return new RegisterStepTwoFragment();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every edit in a watched field re-evaluates whether next can be pressed.
        handleLoginBtnClickable();
    }

    private void handleLoginBtnClickable() {
        String regist_uanme = mBinding.edtRegisterUname.getText().toString();
        String regist_veritycode = mBinding.edtRegisterCode.getText().toString();
        String regist_phone = mBinding.edtRegisterPhone.getText().toString();
        String regist_password = mBinding.pwdedtPwd.getEdt_email_pwd().getText().toString();

        // Only phone and code emptiness decide the outcome; the selected state mirrors the
        // clickable state so the button's look matches.
        if (TextUtils.isEmpty(regist_phone) || TextUtils.isEmpty(regist_veritycode)) {
            mBinding.btnNext.setSelected(false);
            mBinding.btnNext.setClickable(false);
        } else {
            mBinding.btnNext.setSelected(true);
            mBinding.btnNext.setClickable(true);
        }

    }

}
