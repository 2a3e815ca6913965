/*
 * Second step of a password reset: it shows a notice built from part of the phone number, takes a
 * verification code and checks it with the server. The number comes from the fragment arguments
 * under "mobile". When the code input reports it is finished, checkCode sends the number and code
 * to UserAccess.checkCaptcha. A successful reply posts a StartBrotherEvent that opens
 * FindPwdThreeFragment with both values. Title bar settings live in a TitleBarDisplay that
 * onCreate prepares before the view uses it.
 */
package com.telredor.radio.module.register_login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.databinding.FragmentFindPwdTwoBinding;
import com.telredor.radio.databinding.IncludeTitleBarBinding;
import com.telredor.radio.message.home.StartBrotherEvent;
import com.telredor.radio.module.common.bean.TitleBarDisplay;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.UserAccess;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.widget.codeinput.PassWordLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记密码-校验验证码
 */
public class FindPwdTwoFragment extends BaseHomeTabFragment {

    private String mobile;
    private String mMobile; // 内部自己使用
    /**
     * Key under which onCreate looks for a saved TitleBarDisplay in the instance state.
     */
    private static final String IS_TITLE_DISPLAY = "IS_TITLE_DISPLAY";        //标题栏配置
    private FragmentFindPwdTwoBinding mBinding;
    private TitleBarDisplay mTitleDisplay;


    /**
     * Returns a fragment with no arguments; the caller must still supply a bundle with "mobile",
     * because onCreateView reads it without a null check.
     */
    public static FindPwdTwoFragment newInstance() {
        return new FindPwdTwoFragment();
    }

    @Override
    public void initTitleBarListener(IncludeTitleBarBinding binding) {
        super.initTitleBarListener(binding);
        binding.ivPlayBack.setImageResource(R.drawable.ic_back_white);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored display is reused when present, otherwise a new one is made; either way
        // initTitleDisplay then sets both setShowPlayBack and setHideLine to true.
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

    // 初始化view的各控件
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_find_pwd_two, container, false);
        // onCreate runs before onCreateView, so mTitleDisplay is already non-null here.
        mBinding.titleBar.setDisplay(mTitleDisplay);
        initTitleBarListener(mBinding.titleBar);
        mBinding.setFindpwdtwo(this);
        mMobile = getArguments().getString("mobile");
        // Needs a "mobile" value of at least 11 characters, since substring(7, 11) throws
        // otherwise; for an 11-digit number it yields the last four digits, which fill the notice
        // format string.
        mBinding.tvNotice.setText(String.format(LavaApplication.getContext().getString(R.string.input_verify_code_notice), mMobile.substring(7, 11)));
        // Only onFinished acts: it passes the entered code to checkCode, while onChange and onNull
        // do nothing.
        mBinding.edtPhoneVerification.setPwdChangeListener(new PassWordLayout.pwdChangeListener() {
            @Override
            public void onChange(String pwd) {
            }

            @Override
            public void onFinished(String pwd) {
                checkCode(pwd);
            }

            @Override
            public void onNull() {
            }
        });
        return mBinding.getRoot();
    }

    private void checkCode(final String key) {
        // Without a connection a toast is shown and no request is sent.
        if (!NetWorkUtils.isConnected()) {
            ToastUtils.getInstance().showNetFailure(R.string.no_net_err);
            return;
        }
        UserAccess.checkCaptcha(mMobile, key).subscribe(new ApiSubscribe<String>() {
            @Override
            public void onError(Throwable e) {
                // Passes the endpoint path and true to the shared ApiSubscribe error handling; no
                // navigation happens on failure.
                super.onError(e, "/web/Security/checkCaptcha", true);
            }

            @Override
            public void onNext(String data) {
                super.onNext(data);
                // The next step receives both the number and the accepted code, under the keys
                // "mobile" and "captcha".
                Bundle b = new Bundle();
                b.putString("mobile", mMobile);
                b.putString("captcha", key);
                EventBus.getDefault().post(new StartBrotherEvent(FindPwdThreeFragment.newInstance().setArgument(b)));
            }
        });
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }
}
