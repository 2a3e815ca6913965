/*
 * Shows the signed-in user's account type under a title bar. onCreateView inflates the layout and
 * configures the bar, and onLazyInitView later fills the labels from UserInfoUtil's cached user
 * and shop data, so it relies on mBinding having been set by onCreateView first.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentUserTypeInfoBinding
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.UserInfoUtil

class UserTypeInfoFragment : BaseHomeTabFragment() {

    lateinit var mBinding: FragmentUserTypeInfoBinding
    lateinit var mDisplay : TitleBarDisplay

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_type_info, null, false)
        mDisplay = TitleBarDisplay()
        // titleBar is nullable in the binding, so the bar is configured only when the layout
        // provides it. The display object is attached first so that the property writes after it
        // land on that object.
        if (mBinding.titleBar != null){
            mBinding.titleBar?.setDisplay(mDisplay)
            mBinding.titleBar?.tvSave?.tag = false
            mBinding.titleBar?.display?.title = "账户类型"
            mBinding.titleBar?.display?.showTvTitle = true
            mBinding.titleBar?.display?.showPlayBack = true
            mBinding.titleBar?.display?.hideLine = true
            initTitleBarListener(mBinding.titleBar)
        }
        return mBinding.root
    }


    companion object {
        @JvmStatic
        fun newInstance(): UserTypeInfoFragment {
            return UserTypeInfoFragment()
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        var shopBean = UserInfoUtil.getShopBean()
        var user = UserInfoUtil.getUser()
        // An empty pmid selects the count line: with a shop bean it shows subAccountNumber plus a
        // unit, and without one a fixed zero text. A non-empty pmid leaves the label as the layout
        // set it.
        if (TextUtils.isEmpty(user.pmid)) {
            if (shopBean != null) mBinding.tvUserTypeSub.text = shopBean.subAccountNumber + " 个"
            else mBinding.tvUserTypeSub.text = " 00个"
        }
        // This runs after the pmid check, so for a sub-user the same label ends up showing puname
        // instead of any count.
        if (UserInfoUtil.isSuser()) {
            mBinding.tvUserType.text = ResUtils.getStringFromRes(R.string.sub_account)
            mBinding.tvUserTypeAddons.text = "主账户名称"
            var user = UserInfoUtil.getUser()
            mBinding.tvUserTypeSub.text = user.puname
        }
    }
}
