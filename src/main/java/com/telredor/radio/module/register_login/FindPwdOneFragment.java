/*
 * Runs a single-screen password reset. The user enters a phone number, requests an SMS
 * verification code, types a new password twice and submits everything in one request. Text
 * watchers on the four inputs keep the next button enabled only while every field has text, and
 * onClick runs the stricter checks before calling the account API. The phone field is shared
 * state: the next and verify-code branches write it, and the unregistered-number dialog reads it
 * later. A countdown timer locks the code button for sixty seconds and is cancelled in onDestroy,
 * the call-support button goes through the generated permissions dispatcher, and a hidden tap
 * counter opens BackDoorFragment.
 */
package com.telredor.radio.module.register_login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;
import com.telredor.radio.databinding.FragmentFindPwdOneBinding;
import com.telredor.radio.databinding.IncludeTitleBarBinding;
import com.telredor.radio.message.LoginErrorMsg;
import com.telredor.radio.message.home.StartBrotherEvent;
import com.telredor.radio.module.common.bean.TitleBarDisplay;
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment;
import com.telredor.radio.widget.LavaDialog;
import com.ralnozo.core.common.EnumSendCaptchaAction;
import com.ralnozo.core.common.EnumSendCaptchaSource;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.UserAccess;
import com.ralnozo.core.net.exception.ExceptionCode;
import com.ralnozo.core.utils.KeyboardUtils;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.PhoneUtils;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.StringUtils;
import com.ralnozo.core.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class FindPwdOneFragment extends BaseHomeTabFragment implements TextWatcher {

    /**
     * initViewListener guards against this being null, but every other use assumes onCreateView
     * has already run.
     */
    private FragmentFindPwdOneBinding mBinding;

    /**
     * Title bar settings, taken from the saved-state bundle under IS_TITLE_DISPLAY when one is
     * present there.
     */
    private TitleBarDisplay mTitleDisplay;
    private static final String IS_TITLE_DISPLAY = "IS_TITLE_DISPLAY";

    public static FindPwdOneFragment newInstance() {
        return new FindPwdOneFragment();
    }

    @Override
    public void initTitleBarListener(IncludeTitleBarBinding titlerl) {
        super.initTitleBarListener(titlerl);
        // Swaps the back icon after the base setup, so the white icon matches the white title text
        // set in onCreateView.
        titlerl.ivPlayBack.setImageResource(R.drawable.ic_back_white);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored TitleBarDisplay is reused, otherwise a new one is built; initTitleDisplay
        // then reapplies its fixed settings either way, so saved values for those four fields are
        // overwritten.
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
        mTitleDisplay.setTitle("忘记密码");
        mTitleDisplay.setShowTvTitle(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_find_pwd_one, container, false);
        mBinding.titleBar.setDisplay(mTitleDisplay);
        mBinding.titleBar.tvTitle.setTextColor(Color.WHITE);
        mBinding.statusBar.setSelected(true);
        initTitleBarListener(mBinding.titleBar);
        mBinding.setFindpwdone(this);
        mBinding.pwdEdt.setEditTextSize(18);
        return mBinding.getRoot();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Listeners are attached here rather than in onCreateView, so the fields react to typing
        // only once the lazy init has run.
        initViewListener();
    }

    private void initViewListener() {
        if (mBinding != null) {
            // Starts unclickable; afterTextChanged re-evaluates it on every edit of any of the
            // four watched fields.
            mBinding.btnNext.setClickable(false);
            mBinding.edtLoginPhone.addTextChangedListener(this);
            mBinding.edtPwd.addTextChangedListener(this);
            // The confirmation input sits inside a custom view, so the watcher is attached to its
            // inner EditText.
            mBinding.pwdEdt.getEdt_email_pwd().addTextChangedListener(this);
            mBinding.edtRegisterCode.addTextChangedListener(this);

            mBinding.btnCall.setText(Html.fromHtml("<u>联系客服</u>"));

            mBinding.backdoorbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    continuousClick(COUNTS, DURATION);
                }
            });
        }
    }

    //想打开后门, 快速点击50下, 时间为60秒
    long[] mHits = new long[COUNTS];
    /**
     * mHits is sized by this count and holds the uptime of each of the last 50 taps, oldest at
     * index 0; it can use COUNTS above its declaration because static fields are initialised
     * before instance fields.
     */
    static final int COUNTS = 50;//点击次数
    static final long DURATION = 60 * 1000;//规定有效时间
    /**
     * Last phone number read from the input by the next or verify-code branch; the
     * unregistered-number dialog in sendVerifyCode posts this field rather than re-reading the
     * input.
     */
    String phone = "";

    /**
     * Sliding-window tap counter: each call shifts the history left by one, dropping the oldest
     * entry, and stores the current uptime in the last slot. Example: taps once per second at
     * uptimes 1000 ms to 50000 ms leave mHits[0] = 1000 after the 50th tap, which is at least
     * 50000 - 60000, so the event fires.
     */
    private void continuousClick(int count, long time) {
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        // 实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于DURATION，即连续COUNTS次点击
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // uptimeMillis counts from boot and is unaffected by changes to the wall clock, so
        // adjusting the device time cannot stretch or shrink the window.
        if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
            // Replacing the array clears the history, so opening the screen again needs a full new
            // round of taps.
            mHits = new long[COUNTS];
            EventBus.getDefault().post(new StartBrotherEvent(BackDoorFragment.newInstance()));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_next:
                //下一步
                phone = mBinding.edtLoginPhone.getText().toString();
                String newPwd = mBinding.edtPwd.getText().toString();
                String confrimPwd = mBinding.pwdEdt.getEditText();
                String verifycode = mBinding.edtRegisterCode.getText().toString();
                // Checks stop at the first failure in this order: network, phone format, empty
                // passwords, length under 6, mismatch. For example, "abc12" typed twice passes the
                // empty check but fails the length check. The verification code is not checked
                // here; handleLoginBtnClickable gates the button on it being non-empty.
                if (!NetWorkUtils.isConnected()) {
                    ToastUtils.getInstance().showNetFailure(R.string.no_net_err);
                } else if (TextUtils.isEmpty(phone) || !PhoneUtils.isPhoneNum(phone)) {
                    ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.input_mobile), ToastType.Warn);
                } else if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confrimPwd)) {
                    ToastUtils.getInstance().showShortToast("密码不能为空", ToastType.Warn);
                } else if (newPwd.length() < 6 || confrimPwd.length() < 6) {
                    ToastUtils.getInstance().showShortToast("密码不能少于6位", ToastType.Warn);
                } else if (!StringUtils.equals(newPwd, confrimPwd)) {
                    ToastUtils.getInstance().showShortToast("密码不一致", ToastType.Warn);
                } else {
                    // Sends phone, code and new password in one call; on success a toast is shown
                    // and a StartBrotherEvent opens LoginFragment, and errors go to the base
                    // handler with this endpoint path.
                    UserAccess.editAccountByCaptcha(phone, verifycode, newPwd).subscribe(new ApiSubscribe<String>() {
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

            case R.id.tv_register:
                //去注册
                startWithPop(RegisterStepTwoFragment.newInstance());
                break;
            case R.id.btn_verify_code:
                //发送验证码
                phone = mBinding.edtLoginPhone.getText().toString();
                // Here the phone format is checked before the network, the reverse of the
                // next-button order, and with a different phone validator.
                if (StringUtils.isEmpty(phone) || !StringUtils.isMobiPhoneNum(phone)) {
                    ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.phone_num_error), ToastType.Warn);
                } else if (!NetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.getInstance().showNetFailure(R.string.network_disconnect);
                } else {
                    // The label shows 59 at once, so the countdown text appears before the first
                    // timer tick.
                    mBinding.btnVerifyCode.setText(String.format(getString(R.string.count_down_time_verify), "59"));
                    sendVerifyCode(phone);
                    // Counts down 60 seconds in 1-second ticks; each tick keeps the button
                    // unclickable, and onFinish restores the original label and clickability.
                    countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Whole seconds from 1 to 9 are zero-padded to two digits: 9400 ms
                            // gives 9 and the text "09", 12000 ms gives "12", and 0 stays "0".
                            long time = millisUntilFinished / 1000;
                            String tempTime;
                            if (time < 10 && time > 0) {
                                tempTime = "0" + time;
                            } else {
                                tempTime = "" + time;
                            }
                            mBinding.btnVerifyCode.setClickable(false);
                            mBinding.btnVerifyCode.setText(String.format(getString(R.string.count_down_time_verify), tempTime));
                        }

                        @Override
                        public void onFinish() {
                            mBinding.btnVerifyCode.setClickable(true);
                            mBinding.btnVerifyCode.setText(R.string.get_verify_code);
                        }
                    };
                    countDownTimer.start();
                }
                break;
            case R.id.btn_call:
                // The generated dispatcher runs needsPermission directly when CALL_PHONE is
                // already granted, and otherwise shows the rationale or asks the system.
                FindPwdOneFragmentPermissionsDispatcher.needsPermissionWithPermissionCheck(this);
                break;

            default:
                break;
        }
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    void needsPermission() {
        // ACTION_CALL places the call at once instead of opening the dialer, which is why
        // CALL_PHONE must be granted first.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.custom_service_phone))));
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is passed to the dispatcher, which matches the request code and picks
        // needsPermission, onPermissionDenied or onNeverAskAgain.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        FindPwdOneFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.CALL_PHONE)
    void onShowRationale(final PermissionRequest request) {
        // Proceeds at once without showing an explanation, so the system permission prompt appears
        // again.
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void onPermissionDenied() {
        //权限被拒绝
    }

    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void onNeverAskAgain() {
        // Reached after a denial with "never ask again", when the system prompt can no longer
        // appear. The dialog offers to open this app's details page in system settings, and cancel
        // does nothing.
        LavaDialog.getInstance().setActivity(getActivity()).setTitle("提醒").setMessage("当前无法继续使用，请尝试一下解决方案:\n1.未开启电话权限:在设置应用权限中，允许使用获取电话权限。").setCancelText("取消").setOkText("设置权限")
                .setNotCancel().setNegativeButton((dialogInterface, which) -> {
        }).setPositiveButton((dialogInterface, which) -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(intent);
        }).show();
    }

    /**
     * Kept so onDestroy can cancel a running countdown; each successful tap on the code button
     * assigns a new timer here.
     */
    private CountDownTimer countDownTimer;

    /**
     * The progress dialog is shown before any check, so every exit, including the invalid-number
     * return, has to dismiss it.
     */
    private void sendVerifyCode(String phone) {
        showProgreessDialog();
        if (!StringUtils.isMobiPhoneNum(phone)) {
            ToastUtils.getInstance().showNetFailure("请输入您的手机号");
            dismissProgressDialog();
            return;
        }
        // Requests a code for the find-password action from the Android phone source; the text of
        // a successful response is shown as the toast.
        UserAccess.sendCaptchaValid(phone, EnumSendCaptchaAction.FIND_PWD.getType(), EnumSendCaptchaSource.ANDROID_PHONE.getSource()).subscribe(new ApiSubscribe<String>() {

            @Override
            public void onNext(String data) {
                super.onNext(data);
                ToastUtils.getInstance().showSuccess(data);
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e, "service/SendMessage/sendCaptchaValid", false);
                dismissProgressDialog();
                // Error code 1006 gets a dialog suggesting quick phone login; choosing it posts a
                // LoginErrorMsg carrying that code and the phone field, then pops this fragment.
                // Other codes get only the base handling.
                if (TextUtils.equals("1006", ExceptionCode.getErrCode(e))) {
                    LavaDialog.getInstance().setActivity(_mActivity).setTitle(ResUtils.getStringFromRes(R.string.notice)).setMessage("手机号尚未注册，您可以尝试使用手机快捷登录").setCancelText("取消")
                            .setPositiveButton("手机快捷登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    EventBus.getDefault().post(new LoginErrorMsg().setErrorCode("1006").setErrorMsg(phone));
                                    pop();
                                }
                            }).setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks that would otherwise write to the binding after the
        // fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (_mActivity != null) {
            KeyboardUtils.hideSoftInput(_mActivity);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit in any of the four watched fields re-evaluates the next button.
        handleLoginBtnClickable();
    }

    /**
     * 输入框非空、长度符合要求检测
     */
    private void handleLoginBtnClickable() {
        // Only emptiness is checked here; format, length and match are left to onClick, so a
        // 3-character password still enables the button.
        String phone = mBinding.edtLoginPhone.getText().toString();
        String code = mBinding.edtRegisterCode.getText().toString();
        String pwd = mBinding.edtPwd.getText().toString();
        String confirm = mBinding.pwdEdt.getEdt_email_pwd().getText().toString();

        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)
                && !TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(confirm)) {
            mBinding.btnNext.setSelected(true);
            mBinding.btnNext.setClickable(true);
        } else {
            mBinding.btnNext.setSelected(false);
            mBinding.btnNext.setClickable(false);
        }
    }
}
