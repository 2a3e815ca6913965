/*
 * Lets the signed-in user change their account name through an edit field, a confirm dialog and a
 * server call. onCreateView sets up the title bar and wires the submit button, which checks the
 * length and opens a dialog whose positive button runs onSubmitEvent. onSubmitEvent checks
 * connectivity and rejects digit-only names, then on success writes the new name into the user
 * cached by UserInfoUtil, sets is_modify_uname to "0" and posts UserUnameUpdateMsg. For error code
 * 5998 it instead takes the name from the server and, once the user acknowledges a notice, reloads
 * the full profile through updateUserInfo.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentSetEditUnameBinding
import com.telredor.radio.message.user.UserUnameUpdateMsg
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.widget.LavaDialog
import com.ralnozo.core.bean.user.LoginUserBean
import com.ralnozo.core.bean.user.UserInfoExtendBean
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.UserAccess
import com.ralnozo.core.net.exception.ExceptionCode
import com.ralnozo.core.utils.KeyboardUtils
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ToastUtils
import com.ralnozo.core.utils.UserInfoUtil
import org.greenrobot.eventbus.EventBus

class SetUnameEditFragment : BaseHomeTabFragment() {
    /**
     * Assigned in onCreateView, and every other method reads it, so none of them may run before
     * the view is created.
     */
    internal lateinit var mBinding: FragmentSetEditUnameBinding
    /**
     * Created in onCreateView and handed to the title bar before the title and visibility flags
     * are applied through it.
     */
    private lateinit var mDisplay: TitleBarDisplay

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_set_edit_uname,
            container,
            false
        )
        mDisplay = TitleBarDisplay()
        mBinding.titleBar?.setDisplay(mDisplay)
        mBinding.titleBar?.tvSave?.tag = false
        mBinding.titleBar?.display?.title = "修改账户名"
        mBinding.titleBar?.display?.setShowTvTitle(true)
        mBinding.titleBar?.display?.setShowPlayBack(true)
        mBinding.titleBar?.display?.setHideLine(true)
        // The listener is attached only when the layout's binding actually has a title bar.
        if (mBinding.titleBar != null) initTitleBarListener(mBinding.titleBar)

        mBinding.submitTv.setOnClickListener {
            // Rejects a blank name or fewer than 5 characters. The length is counted after
            // trimming, so "ab   " (5 characters) fails this check.
            if (TextUtils.isEmpty(mBinding.edit.text.trim()) || mBinding.edit.text.trim().length < 5) {
                ToastUtils.getInstance().showShortToast("账户名长度请大于5位", ToastType.Warn)
            } else {
                // Nothing is sent until the user confirms; the negative button only closes the
                // dialog.
                LavaDialog.getInstance()
                    .setActivity(_mActivity)
                    .setTitle(ResUtils.getStringFromRes(R.string.update_uname))
                    .setMessage(ResUtils.fmtStringFromRes(R.string.update_uname_warn, mBinding.edit.text.trim()))
                    .setPositiveButton { _, _ ->
                        onSubmitEvent()
                    }
                    .setNegativeButton { _, _ ->
                    }
                    .show()
            }
        }

        return mBinding.root
    }

    /**
     * 提交修改账户名
     */
    internal fun onSubmitEvent() {
        // The name is trimmed, so leading and trailing spaces are never sent or stored.
        val newUName = mBinding.edit.text.toString().trim()

        // When offline, a network toast is shown and the method returns before any request is
        // made.
        if (!NetWorkUtils.isConnected()) {
            ToastUtils.getInstance().showShortToast(getString(R.string.network_disconnect), ToastType.NetFailur)
            return
        }

        // Kotlin's matches needs the whole string to match, so "12345" is rejected while "abc12"
        // passes.
        if (newUName.matches(Regex("[0-9]+"))) {
            ToastUtils.getInstance().showWarn("账户名不可用纯数字")
            return
        }

        UserAccess.merchantModifyUname(mBinding.edit.text.toString().trim())
            .subscribe(object : ApiSubscribe<Any>() {
                // Runs only when the rename request succeeds; failures go to onError below.
                override fun onNext(it: Any?) {
                    super.onNext(it)
                    // The cached user is read, changed and written back with setUser, so later
                    // reads through UserInfoUtil see the new name.
                    val user: LoginUserBean = UserInfoUtil.getUser()
                    user.uname = mBinding.edit.text.toString().trim()
                    user.is_modify_uname = "0"
                    UserInfoUtil.setUser(user)
                    EventBus.getDefault().post(UserUnameUpdateMsg())
                    ToastUtils.getInstance().showShortToast("修改成功", ToastType.Success)
                    KeyboardUtils.hideSoftInput(_mActivity)
                    // The keyboard is hidden first, then this fragment is popped off the stack.
                    pop()
                }

                override fun onError(e: Throwable?) {
                    // The base handler reports the failure with the endpoint path before any
                    // special handling below.
                    super.onError(e, "/client/User/merchantModifyUname", true)
                    // Only error code "5998" gets extra handling; any other error ends with the
                    // base handler.
                    if (TextUtils.equals(ExceptionCode.getErrCode(e), "5998")) {
                        // This fetch and the dialog below start together, and the dialog does not
                        // wait for the fetch to finish.
                        UserAccess.getUserInfoExtend()
                            .subscribe(object : ApiSubscribe<UserInfoExtendBean>() {
                                override fun onNext(it1: UserInfoExtendBean?) {
                                    super.onNext(it1)
                                    val user: LoginUserBean = UserInfoUtil.getUser()
                                    // If the response is null, the cached uname becomes null.
                                    user.uname = it1?.uname
                                    user.is_modify_uname = "0"
                                    UserInfoUtil.setUser(user)
                                    EventBus.getDefault().post(UserUnameUpdateMsg())
                                }

                                override fun onError(e: Throwable?) {
                                    super.onError(e, "/web/Security/getUserInfoExtend", false)
                                }
                            })

                        LavaDialog.getInstance()
                                .setActivity(_mActivity)
                                .setTitle(ResUtils.getStringFromRes(R.string.notice))
                                .setMessage("修改失败，您的账户名已经在其他端进行了修改。")
                                .setOkText(ResUtils.getStringFromRes(R.string.iknow))
                                .setPositiveButton { _, _ ->
                                    val user: LoginUserBean = UserInfoUtil.getUser()
                                    // The flag is set to "0" here as well, whether or not the
                                    // extended-info fetch above succeeded.
                                    user.is_modify_uname = "0"
                                    UserInfoUtil.setUser(user)
                                    updateUserInfo()
                                }
                                .show()
                    }
                }
            })
    }

    /**
     * 更新本地用户信息
     */
    internal fun updateUserInfo() {
        // Fetches the complete user and replaces the cached one with the response.
        // UserUnameUpdateMsg is posted on both success and failure, so listeners refresh either
        // way.
        UserAccess.userInfo
                .subscribe(object : ApiSubscribe<LoginUserBean>() {
                    override fun onError(e: Throwable) {
                        super.onError(e, "/web/Security/getNewCUserInfo", true)
                        EventBus.getDefault().post(UserUnameUpdateMsg())
                    }

                    override fun onNext(loginModel: LoginUserBean?) {
                        super.onNext(loginModel)
                        dismissProgressDialog()
                        // The response is stored as it arrives, including when it is null.
                        UserInfoUtil.setUser(loginModel)
                        EventBus.getDefault().post(UserUnameUpdateMsg())
                    }
                })
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        if (arguments != null) {
            val str = arguments?.getString(ARGS_STR).toString()
            str.trim().isBlank()
        }
    }

    /**
     * Returns false to the base class hook for this screen.
     */
    override fun ifShowBottomPlayer() = false

    companion object {
        val ARGS_STR = "str"

        @JvmStatic
        fun newInstance(string: String): SetUnameEditFragment {
            val fragment = SetUnameEditFragment()
            val args = Bundle()
            args.putString(SetEditFragment.ARGS_STR, string)
            fragment.arguments = args
            return fragment
        }
    }
}
