/*
 * Changes the account's mobile number in two steps. sendCode validates the number, requests an SMS
 * code and starts a 60-second countdown on the button, and submit sends the number and code with
 * UserAccess.changeMobileNew. On success the cached user gets the new number, a
 * UserMobileUpdateMsg is posted and the page closes. The countdown timer is the only state kept
 * across calls, and it is cancelled when the view goes.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentPhoneEditBinding
import com.telredor.radio.message.user.UserMobileUpdateMsg
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.ralnozo.core.common.EnumSendCaptchaAction
import com.ralnozo.core.common.EnumSendCaptchaSource
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.UserAccess
import com.ralnozo.core.utils.KeyboardUtils
import com.ralnozo.core.utils.PhoneUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ToastUtils
import com.ralnozo.core.utils.UserInfoUtil
import org.greenrobot.eventbus.EventBus

/**
 * 更换绑定的手机号：新号码收到的短信验证码确认后换绑
 */
class SetPhoneFragment : BaseHomeTabFragment() {

    private lateinit var mBinding: FragmentPhoneEditBinding
    /**
     * Null until a code request succeeds; a later successful request replaces it.
     */
    private var timer: CountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_phone_edit, container, false)
        val display = TitleBarDisplay()
        mBinding.titleBar.display = display
        display.title = "更换手机号"
        display.isShowTvTitle = true
        display.isShowPlayBack = true
        display.isHideLine = true
        initTitleBarListener(mBinding.titleBar)
        mBinding.btnVerifyCode.setOnClickListener { sendCode() }
        mBinding.submitTv.setOnClickListener { submit() }
        return mBinding.root
    }

    /**
     * Read from the field on every call, so the value can change between sending the code and
     * submitting.
     */
    private fun phone() = mBinding.edtPhone.text.toString().trim()

    private fun sendCode() {
        if (!PhoneUtils.isPhoneNum(phone())) {
            ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.phone_num_error), ToastType.Warn)
            return
        }
        // Disabled before the request so the code cannot be requested twice; only the countdown
        // finishing or an error enables it again.
        mBinding.btnVerifyCode.isEnabled = false
        UserAccess.sendCaptchaValid(phone(), EnumSendCaptchaAction.MOBILE_QUICK_LOGIN.type, EnumSendCaptchaSource.ANDROID_PHONE.source)
            .subscribe(object : ApiSubscribe<String>() {
                override fun onNext(t: String?) {
                    super.onNext(t)
                    // 60000 ms counted in 1000 ms ticks; the label uses whole seconds, so 45700 ms
                    // left shows "45s".
                    timer = object : CountDownTimer(60000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            mBinding.btnVerifyCode.text = (millisUntilFinished / 1000).toString() + "s"
                        }

                        // Restores the button label and lets a new code be requested.
                        override fun onFinish() {
                            mBinding.btnVerifyCode.isEnabled = true
                            mBinding.btnVerifyCode.setText(R.string.get_verify_code)
                        }
                    }.start()
                }

                override fun onError(e: Throwable?) {
                    super.onError(e, "service/SendMessage/sendCaptchaValid", true)
                    // Without this the button would stay disabled after a failed request.
                    mBinding.btnVerifyCode.isEnabled = true
                }
            })
    }

    private fun submit() {
        val code = mBinding.edtCode.text.toString().trim()
        // The number is checked again here because the field may have been edited after the code
        // was sent.
        if (!PhoneUtils.isPhoneNum(phone())) {
            ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.phone_num_error), ToastType.Warn)
            return
        }
        if (code.isEmpty()) {
            ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.input_verify_code), ToastType.Warn)
            return
        }
        // Captured once so the number stored locally is the one sent to the server.
        val mobile = phone()
        UserAccess.changeMobileNew(mobile, code).subscribe(object : ApiSubscribe<String>() {
            override fun onNext(t: String?) {
                super.onNext(t)
                val user = UserInfoUtil.getUser()
                if (user != null) {
                    user.mobile = mobile
                    UserInfoUtil.setUser(user)
                }
                EventBus.getDefault().post(UserMobileUpdateMsg())
                ToastUtils.getInstance().showShortToast("修改成功", ToastType.Success)
                KeyboardUtils.hideSoftInput(_mActivity)
                pop()
            }

            override fun onError(e: Throwable?) {
                super.onError(e, "/client/User/changeMobileNew", true)
            }
        })
    }

    override fun onDestroyView() {
        // Stops ticks from writing to the button once the view is destroyed.
        timer?.cancel()
        super.onDestroyView()
    }

    override fun ifShowBottomPlayer() = false

    companion object {
        @JvmStatic
        fun newInstance() = SetPhoneFragment()
    }
}
