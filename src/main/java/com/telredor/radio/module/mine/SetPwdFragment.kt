/*
 * Sets a first password or changes an existing one, chosen by the cached user's isCanSetPwd flag,
 * which is read when the view is built. submit checks the inputs, then calls merchantAddPasswd in
 * set mode or editAccount with the old password in change mode. Success clears the flag, posts
 * SetPwdSucMsg and closes the page.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentPwdEditBinding
import com.telredor.radio.message.SetPwdSucMsg
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.UserAccess
import com.ralnozo.core.utils.KeyboardUtils
import com.ralnozo.core.utils.ToastUtils
import com.ralnozo.core.utils.UserInfoUtil
import org.greenrobot.eventbus.EventBus

/**
 * 设置密码（账户还没有密码时）或修改密码（需输入原密码）；新密码至少6位，两次输入须一致
 */
class SetPwdFragment : BaseHomeTabFragment() {

    private lateinit var mBinding: FragmentPwdEditBinding
    private var canSetPwd = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_pwd_edit, container, false)
        // With no cached user the page falls back to change mode.
        canSetPwd = UserInfoUtil.getUser()?.isCanSetPwd ?: false
        val display = TitleBarDisplay()
        mBinding.titleBar.display = display
        display.title = if (canSetPwd) "设置密码" else "修改密码"
        display.isShowTvTitle = true
        display.isShowPlayBack = true
        display.isHideLine = true
        initTitleBarListener(mBinding.titleBar)
        // The old-password field is only needed, and only shown, in change mode.
        mBinding.edtOldPwd.visibility = if (canSetPwd) View.GONE else View.VISIBLE
        mBinding.submitTv.setOnClickListener { submit() }
        return mBinding.root
    }

    private fun submit() {
        val old = mBinding.edtOldPwd.text.toString()
        val pwd = mBinding.edtPwd.text.toString()
        // Checks run in order and only the first failure shows a toast; e.g. a new password
        // "12345" fails the 6-character check before the two entries are compared. Passwords are
        // not trimmed.
        when {
            !canSetPwd && old.isEmpty() -> ToastUtils.getInstance().showShortToast("请输入原密码", ToastType.Warn)
            pwd.length < 6 -> ToastUtils.getInstance().showShortToast("密码至少6位", ToastType.Warn)
            pwd != mBinding.edtPwdAgain.text.toString() -> ToastUtils.getInstance().showShortToast("两次输入的密码不一致", ToastType.Warn)
            else -> (if (canSetPwd) UserAccess.merchantAddPasswd(pwd) else UserAccess.editAccount(old, pwd))
                .subscribe(object : ApiSubscribe<String>() {
                    override fun onNext(t: String?) {
                        super.onNext(t)
                        val user = UserInfoUtil.getUser()
                        if (user != null) {
                            // Clearing the flag makes the next visit open in change mode.
                            user.isCanSetPwd = false
                            UserInfoUtil.setUser(user)
                        }
                        EventBus.getDefault().post(SetPwdSucMsg())
                        // canSetPwd still holds the mode the page opened in, so the message
                        // matches the request that was sent.
                        ToastUtils.getInstance().showShortToast(if (canSetPwd) "设置成功" else "修改成功", ToastType.Success)
                        KeyboardUtils.hideSoftInput(_mActivity)
                        pop()
                    }

                    override fun onError(e: Throwable?) {
                        // The path names whichever endpoint was called, for the shared error
                        // handling.
                        super.onError(e, if (canSetPwd) "/client/User/merchantAddPasswd" else "/client/Merchant/editAccount", true)
                    }
                })
        }
    }

    override fun ifShowBottomPlayer() = false

    companion object {
        @JvmStatic
        fun newInstance() = SetPwdFragment()
    }
}
