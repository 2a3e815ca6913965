/*
 * Edits the shop name. The form is prefilled from the fragment argument, and onSubmitEvent checks
 * the trimmed text and the connection, then sends it with UserAccess.editAccountInfo. On success
 * the locally cached user is updated, a UserSnameUpdateMsg is posted for other screens and the
 * page closes; on failure the base subscriber's error handling takes over.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentSetEditBinding
import com.telredor.radio.message.user.UserSnameUpdateMsg
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.ralnozo.core.bean.user.LoginUserBean
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.UserAccess
import com.ralnozo.core.utils.KeyboardUtils
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ToastUtils
import com.ralnozo.core.utils.UserInfoUtil
import org.greenrobot.eventbus.EventBus

/**
 * 修改店铺名称（sname）；名称不能为空
 */
class SetEditFragment : BaseHomeTabFragment() {

    internal lateinit var mBinding: FragmentSetEditBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_edit, container, false)
        val display = TitleBarDisplay()
        mBinding.titleBar.display = display
        display.title = "修改店铺名称"
        display.isShowTvTitle = true
        display.isShowPlayBack = true
        display.isHideLine = true
        initTitleBarListener(mBinding.titleBar)
        // No argument leaves the field empty.
        mBinding.edit.setText(arguments?.getString(ARGS_STR) ?: "")
        mBinding.submitTv.setOnClickListener { onSubmitEvent() }
        return mBinding.root
    }

    internal fun onSubmitEvent() {
        // Trimmed first, so input of only spaces counts as empty, and "  Shop " is saved as
        // "Shop".
        val sname = mBinding.edit.text.toString().trim()
        if (sname.isEmpty()) {
            ToastUtils.getInstance().showShortToast("店铺名称不能为空", ToastType.Warn)
            return
        }
        if (!NetWorkUtils.isConnected()) {
            ToastUtils.getInstance().showShortToast(getString(R.string.network_disconnect), ToastType.NetFailur)
            return
        }
        UserAccess.editAccountInfo(sname).subscribe(object : ApiSubscribe<LoginUserBean>() {
            override fun onNext(it: LoginUserBean?) {
                super.onNext(it)
                // The cached user is only updated when one exists; the event and success toast
                // follow either way.
                val user = UserInfoUtil.getUser()
                if (user != null) {
                    user.sname = sname
                    UserInfoUtil.setUser(user)
                }
                EventBus.getDefault().post(UserSnameUpdateMsg())
                ToastUtils.getInstance().showShortToast("修改成功", ToastType.Success)
                // The keyboard is hidden before pop so it does not stay open over the previous
                // page.
                KeyboardUtils.hideSoftInput(_mActivity)
                pop()
            }

            override fun onError(e: Throwable?) {
                // The path identifies the failed request to the shared error handling; the name
                // stays unchanged locally.
                super.onError(e, "/client/Merchant/editAccountInfo", true)
            }
        })
    }

    override fun ifShowBottomPlayer() = false

    companion object {
        /** The argument with the name to start from; SetUnameEditFragment reads the same key. */
        @JvmField
        val ARGS_STR = "str"

        @JvmStatic
        fun newInstance(string: String): SetEditFragment {
            val fragment = SetEditFragment()
            val args = Bundle()
            args.putString(ARGS_STR, string)
            fragment.arguments = args
            return fragment
        }
    }
}
