/*
 * Sets a new password for an account identified by a phone number and captcha passed in as
 * fragment arguments. onCreate reads the "mobile" and "captcha" keys and prepares the title bar,
 * and onCreateView binds the layout and focuses the first password field. onClick validates the
 * two password entries before sending them together with the stored phone and captcha. On success
 * it shows a toast and posts a StartBrotherEvent that opens LoginFragment.
 */
package com.telredor.radio.module.register_login;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;
import com.telredor.radio.databinding.FragmentFindPwdThreeBinding;
import com.telredor.radio.databinding.IncludeTitleBarBinding;
import com.telredor.radio.message.home.StartBrotherEvent;
import com.telredor.radio.module.common.bean.TitleBarDisplay;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.telredor.radio.view.PasswordEditText;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.UserAccess;
import com.ralnozo.core.utils.StringUtils;
import com.ralnozo.core.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class FindPwdThreeFragment extends BaseHomeTabFragment {

    private FragmentFindPwdThreeBinding mBinding;

    private TitleBarDisplay mTitleDisplay;
    private static final String IS_TITLE_DISPLAY = "IS_TITLE_DISPLAY";

    /**
     * Filled from the arguments bundle in onCreate; newInstance attaches no bundle, in which case
     * both fields stay null and are sent to the request as null.
     */
    private String mMobile;
    private String mCaptcha;

    public static FindPwdThreeFragment newInstance() {
        return new FindPwdThreeFragment();
    }

    @Override
    public void initTitleBarListener(IncludeTitleBarBinding titlerl) {
        super.initTitleBarListener(titlerl);
        titlerl.ivPlayBack.setImageResource(R.drawable.ic_back_white);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored TitleBarDisplay is reused, otherwise a new one is built; unlike the first
        // screen, only the back button and hidden divider are set, with no title text.
        if (savedInstanceState != null) {
            mTitleDisplay = savedInstanceState.getParcelable(IS_TITLE_DISPLAY);
        }
        if (mTitleDisplay == null) {
            mTitleDisplay = new TitleBarDisplay();
        }
        initTitleDisplay();

        Bundle bundle = getArguments();
        if (bundle != null) {
            mMobile = bundle.getString("mobile");
            mCaptcha = bundle.getString("captcha");
        }
    }

    private void initTitleDisplay() {
        mTitleDisplay.setShowPlayBack(true);
        mTitleDisplay.setHideLine(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_find_pwd_three, container, false);
        mBinding.titleBar.setDisplay(mTitleDisplay);
        initTitleBarListener(mBinding.titleBar);
        mBinding.setFindpwdthree(this);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // Puts the cursor in the new-password field as soon as the view is built.
        mBinding.edtPwd.requestFocus();
        // The listener body is empty, so clicks on the custom view trigger nothing here.
        mBinding.pwdEdt.setOnClickListener(new PasswordEditText.IOnClickListener() {
            @Override
            public void onClick() {
                //点击事件监听
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Only btn_done is handled here; other ids get just the base class handling.
        switch (v.getId()) {
            case R.id.btn_done:
                // Same checks and order as the first screen: empty, under 6 characters, then
                // mismatch. For example, "secret1" and "secret2" pass the first two and fail the
                // third.
                String newPwd = mBinding.edtPwd.getText().toString();
                String confrimPwd = mBinding.pwdEdt.getEditText();

                //保存新密码
                if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confrimPwd)) {
                    ToastUtils.getInstance().showShortToast("密码不能为空", ToastType.Warn);
                } else if (newPwd.length() < 6 || confrimPwd.length() < 6) {
                    ToastUtils.getInstance().showShortToast("密码不能少于6位", ToastType.Warn);
                } else if (!StringUtils.equals(newPwd, confrimPwd)) {
                    ToastUtils.getInstance().showShortToast("密码不一致", ToastType.Warn);
                } else {
                    // Uses the phone and captcha from the arguments rather than any input on this
                    // screen; errors go to the base handler with the endpoint path.
                    UserAccess.editAccountByCaptcha(mMobile, mCaptcha, newPwd).subscribe(new ApiSubscribe<String>() {
                        @Override
                        public void onNext(String data) {
                            super.onNext(data);

                            ToastUtils.getInstance().showSuccess("密码重置成功");
                            EventBus.getDefault().post(new StartBrotherEvent(LoginFragment.newInstance()));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e, "/common/User/editAccountByCaptcha", true);
                        }
                    });
                }
                break;

        }
    }


}
