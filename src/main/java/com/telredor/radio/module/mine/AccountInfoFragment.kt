/*
 * Account page that shows the stored user's shop name, account name, account type, phone, industry
 * and avatar. Four of the rows open an edit page by posting a StartBrotherEvent over EventBus.
 * showUser is the single refresh path: it runs once when the view is created and again, on the
 * main thread, whenever one of five user or industry update messages arrives.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentAccoutInfoBinding
import com.telredor.radio.message.SwitchIndustryMsg
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.message.user.UserAddressUpdateMsg
import com.telredor.radio.message.user.UserMobileUpdateMsg
import com.telredor.radio.message.user.UserSnameUpdateMsg
import com.telredor.radio.message.user.UserUnameUpdateMsg
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.ralnozo.core.extra.glide.ImageLoader
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.UserInfoUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 账户信息：头像、店铺名称、账户名、账户类型、手机号与所属行业；各行打开对应的修改页面
 */
class AccountInfoFragment : BaseHomeTabFragment() {

    private lateinit var mBinding: FragmentAccoutInfoBinding
    private lateinit var mDisplay: TitleBarDisplay

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_accout_info, container, false)
        // A fresh display is bound first and then filled; each setter notifies the binding, so the
        // title bar updates. Kotlin maps isShowTvTitle = true onto setShowTvTitle, and the same
        // holds for the other two flags.
        mDisplay = TitleBarDisplay()
        mBinding.titleBar.display = mDisplay
        mDisplay.title = "账户信息"
        mDisplay.isShowTvTitle = true
        mDisplay.isShowPlayBack = true
        mDisplay.isHideLine = true
        initTitleBarListener(mBinding.titleBar)
        mBinding.llSname.setOnClickListener {
            // The edit page gets the current shop name, or an empty string when no user is stored.
            EventBus.getDefault().post(StartBrotherEvent(SetEditFragment.newInstance(UserInfoUtil.getUser()?.sname ?: "")))
        }
        mBinding.llUname.setOnClickListener {
            EventBus.getDefault().post(StartBrotherEvent(SetUnameEditFragment.newInstance(UserInfoUtil.getUser()?.uname ?: "")))
        }
        mBinding.llUserType.setOnClickListener {
            EventBus.getDefault().post(StartBrotherEvent(UserTypeInfoFragment.newInstance()))
        }
        mBinding.llPhone.setOnClickListener {
            EventBus.getDefault().post(StartBrotherEvent(SetPhoneFragment.newInstance()))
        }
        // Runs after mBinding is assigned, so the initialization check in showUser passes.
        showUser()
        return mBinding.root
    }

    override fun ifShowBottomPlayer() = false

    /**
     * Fills every row from the stored user; with no user, or before the view exists, nothing changes.
     */
    private fun showUser() {
        // An update message can come before onCreateView has set mBinding. Reading the lateinit
        // field then would throw, so the method returns early.
        if (!::mBinding.isInitialized) return
        val user = UserInfoUtil.getUser() ?: return
        mBinding.tvSname.text = user.sname
        mBinding.tvUname.text = user.uname
        // A sub-account shows the sub_account string; any other user shows the main-account text.
        mBinding.tvUserType.text = if (UserInfoUtil.isSuser()) ResUtils.getStringFromRes(R.string.sub_account) else "主账户"
        mBinding.tvPhone.text = user.onSetPhoneNumber()
        mBinding.tvIndustry.text = user.industry_name
        // A null or blank picture source skips the load and leaves the cover image as it is.
        if (!user.picsrc.isNullOrBlank()) {
            ImageLoader.loadImageWithView(activity, user.picsrc, mBinding.userCoverIv, R.drawable.user_p, R.drawable.user_p)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSetSnameEvent(msg: UserSnameUpdateMsg) {
        showUser()
    }

    /**
     * This handler shares its name with the one above but takes a different parameter type.
     * EventBus routes by parameter type, so each message type reaches its own overload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSetSnameEvent(msg: UserUnameUpdateMsg) {
        showUser()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSetAddressEvent(msg: UserAddressUpdateMsg) {
        showUser()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSetPhoneEvent(msg: UserMobileUpdateMsg) {
        showUser()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleIndustryMsg(msg: SwitchIndustryMsg) {
        showUser()
    }

    companion object {
        @JvmStatic
        fun newInstance() = AccountInfoFragment()
    }
}
