/*
 * Hosts the login screens and turns login error events into feedback for the user. The "logphone"
 * intent extra, true when absent, picks LoginFragment or LoginBindingPhoneFragment as the root
 * fragment. A LoginMsg carries an SdkApiException, and its error code chooses one of four
 * outcomes: nothing, a warning toast, a dialog offering to call customer service, or clearing the
 * token and offering a fresh login. A SwitchIndustryMsg simply closes the activity.
 */
package com.telredor.radio.module.register_login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.telredor.radio.R;
import com.telredor.radio.application.LavaBaseActivity;
import com.telredor.radio.exception.SdkApiException;
import com.telredor.radio.message.LoginMsg;
import com.telredor.radio.message.SwitchIndustryMsg;
import com.telredor.radio.widget.LavaDialog;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.utils.StringUtils;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.UserInfoUtil;
import com.ralnozo.core.utils.status.StatusBarUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends LavaBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing);
        boolean logphone = getIntent().getBooleanExtra("logphone", true);
        if (logphone) {
            loadRootFragment(R.id.content, LoginFragment.newInstance());
        } else {
            loadRootFragment(R.id.content, LoginBindingPhoneFragment.newInstance());
        }
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        //设置状态栏字体黑色
        StatusBarUtil.setLightMode(this);
    }

    //----------------事件-----------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginMsg(LoginMsg msg) {
        // The message data is cast without a check, so a LoginMsg must carry an SdkApiException.
        SdkApiException apiException = (SdkApiException) msg.getData();
        //请求失败
        dismissProgressDialog();
        // Every code first dismisses the progress dialog. upErLava10000 does nothing more, two
        // codes show a toast, and any unlisted code falls back to the customer service dialog.
        switch (apiException.getErrorCode()) {
            case "upErLava10000":
                break;
            case "upErLava100001":
            case "100101":
                // An empty error message is replaced by a fixed fallback text before the toast is
                // shown.
                ToastUtils.getInstance().showShortToast(TextUtils.isEmpty(apiException.getErrorMessage()) ? "\u7f51\u7edc\u672a\u77e5\u9519\u8bef" : apiException.getErrorMessage(), ToastType.Warn);
                break;
            case "upErLava100002":
                toLinkUs(apiException.getErrorMessage());
                break;
            case "upErLava100003":
                //清除token并回到登陆页面
                UserInfoUtil.clearUserToken();
                toLogin(apiException.getErrorMessage());
                break;
            default:
                //其他特殊code
                toLinkUs(StringUtils.isEmpty(apiException.getErrorMessage()) ? "\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d" : apiException.getErrorMessage());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginMsg(SwitchIndustryMsg msg) {
        // Closes this activity whenever an industry switch is announced, whatever the message
        // holds.
        finish();
    }

    /**
     * 执行操作提示框
     */
    private void toLinkUs(String message) {
        // No dialog is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        // The negative button only dismisses the dialog; the positive one passes the
        // custom_service_phone string to clickPhone.
        LavaDialog.getInstance().setActivity(this)
                .setTitle("\u63d0\u793a")
                .setMessage(message)
                .setNegativeButton((dialogInterface, i) -> {
                }).setPositiveButton((dialogInterface, i) ->
                clickPhone(getString(R.string.custom_service_phone))
        ).show();
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and needs no CALL_PHONE permission.
     */
    private void clickPhone(String phone) {
        startActivity(new Intent(
                Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 回到登陆页
     */
    private void toLogin(String message) {
        // As in toLinkUs, no dialog is shown on a finishing activity.
        if (isFinishing()) {
            return;
        }
        LavaDialog.getInstance().setActivity(this)
                .setTitle("\u63d0\u793a")
                .setMessage(message)
                .setNegativeButton((dialogInterface, i) -> {
                    // Both buttons act alike. Each starts a fresh LoginActivity with no extras, so
                    // logphone defaults to true and LoginFragment is shown, then finishes this
                    // instance.
                    Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }).setPositiveButton((dialogInterface, i) -> {
            Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }).show();
    }
}
