/*
 * The account tab shows the cached user's avatar, name, phone and VIP status, and it lets the user
 * pull to refresh the VIP details from the server. onCreateView inflates a data-bound layout,
 * attaches an AccountVM and the cached user, and sets up the title bar. onLazyInitView then fills
 * in the VIP badge, sets up pull-to-refresh and loads the avatar. swipeUserInfo fetches VIP info
 * from UserAccess and copies any changed VIP fields into the user held by UserInfoUtil.
 * Main-thread EventBus handlers keep the views in step with app-wide events, and each one relies
 * on onCreateView having already set mBinding.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentAccountBinding
import com.telredor.radio.message.HasNewFollowMsg
import com.telredor.radio.message.HasNewLavaMsg
import com.telredor.radio.message.user.LoginSuccessMsg
import com.telredor.radio.message.user.UserAddressUpdateMsg
import com.telredor.radio.message.user.UserMobileUpdateMsg
import com.telredor.radio.message.user.UserSnameUpdateMsg
import com.telredor.radio.message.user.UserUnameUpdateMsg
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.mine.vm.AccountVM
import com.ralnozo.core.bean.user.LoginUserBean
import com.ralnozo.core.extra.glide.ImageLoader
import com.ralnozo.core.message.UserInfoChangeMsg
import com.ralnozo.core.message.UserInfoVIPMsg
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.UserAccess
import com.ralnozo.core.utils.UserInfoUtil

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountFragment : BaseHomeTabFragment() {


    /**
     * Built in onCreateView around this fragment and exposed to the layout as the vm variable.
     */
    private lateinit var mVm: AccountVM
    private lateinit var mBinding: FragmentAccountBinding
    /**
     * The title bar binding holds this same instance, so writes through titleBar.display land
     * here.
     */
    private lateinit var mDisplay: TitleBarDisplay

    override fun isShowPlanPopWindowPlayer(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false)
        mVm = AccountVM(this)
        // With no cached user, the binding's user variable is left unset.
        if (UserInfoUtil.getUser() != null) {
            mBinding.user = UserInfoUtil.getUser()
        }
        mBinding.vm = mVm


        // These settings only apply when the layout includes a title bar.
        mDisplay = TitleBarDisplay()
        if (mBinding.titleBar != null) {
            mBinding.titleBar?.display = mDisplay
            mBinding.titleBar?.tvSave?.tag = false
            mBinding.titleBar?.display?.title = "我的"
            mBinding.titleBar?.display?.isShowTvTitle = true
            mBinding.titleBar?.display?.isShowPlayBack = true
            mBinding.titleBar?.display?.isHideLine = true
            initTitleBarListener(mBinding.titleBar)
        }

        return mBinding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(event: LoginSuccessMsg) {
        // Only a non-visitor login rebinds the user; a visitor login leaves the current binding
        // unchanged.
        if (!UserInfoUtil.isVisitUser()) {
            //已经登录
            if (UserInfoUtil.getUser() != null) {
                mBinding.user = UserInfoUtil.getUser()
            }
        }
    }


    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        val user = UserInfoUtil.getUser()
        // VIP means is_vip is exactly 1. Any other value, or no cached user, clears the expiry
        // text and shows the default icon.
        if (user != null && user.is_vip == 1) {
            mBinding.tvIntegralCount.text = "有效期至 " + user.vip_date
            mBinding.vipImg.setImageResource(R.drawable.icon_vip_select)
        } else {
            mBinding.tvIntegralCount.text = ""
            mBinding.vipImg.setImageResource(R.drawable.icon_vip_defult)
        }
        // Pull-to-refresh becomes available only after lazy init, not when the view is created.
        mBinding.swipeLayout.setOnRefreshListener {
            swipeUserInfo()
        }
        if (UserInfoUtil.getUser() != null) {
            val picsrc: String? = UserInfoUtil.getUser().picsrc
            // The image URL is picsrc + "!d" + width + "x" + height, with both sizes taken from
            // dp_96 in pixels. For example, 288 px gives picsrc!d288x288. The user_p drawable
            // serves as both placeholder and error image.
            if (!picsrc.isNullOrBlank()){
                ImageLoader.loadImageWithView(
                        activity,
                        UserInfoUtil.getUser()?.picsrc + "!d" + activity?.resources?.getDimensionPixelSize(R.dimen.dp_96) + "x" + activity?.resources?.getDimensionPixelSize(R.dimen.dp_96),
                        mBinding.userCoverIv,
                        R.drawable.user_p,
                        R.drawable.user_p
                )
            }
        }
        ImageLoader.requestNomor(activity ,"http://img01.cdn.example/images/activity/app/vipbanner.jpg",mBinding.payTv, R.drawable.vipbanner)
    }


    /**
     * Re-fetches VIP info and updates the VIP badge, name and phone. Both the success path and the
     * error path end the refresh spinner.
     */
    fun swipeUserInfo() {
        val apiSubscribe: ApiSubscribe<LoginUserBean> = object : ApiSubscribe<LoginUserBean>() {
            public override fun onNext(loginModel: LoginUserBean?) {
                super.onNext(loginModel)
                // A null response, or one missing token or mid, counts as a failure: the spinner
                // stops and the views are left untouched.
                if (loginModel == null || TextUtils.isEmpty(loginModel.token) || TextUtils.isEmpty(loginModel.mid)) {
                    mBinding.swipeLayout.isRefreshing = false
                }else{
                    val current_bean = UserInfoUtil.getUser()
                    // The cached user is rewritten only when is_vip, vip_date or
                    // vip_remaining_days differs. With no cached user, this branch throws
                    // NullPointerException out of onNext.
                    if (current_bean==null||current_bean.is_vip !=loginModel.is_vip || current_bean.vip_date !=loginModel.vip_date || current_bean.vip_remaining_days!=loginModel.vip_remaining_days){
                        if (current_bean != null) {
                            current_bean.is_vip = loginModel.is_vip
                            current_bean.vip_date = loginModel.vip_date
                            current_bean.vip_remaining_days = loginModel.vip_remaining_days
                            UserInfoUtil.setUser(current_bean)
                        } else {
                            throw NullPointerException()
                        }
                    }
                    // The views use the server values directly, so they refresh even when the
                    // cache needed no change.
                    if(  loginModel.is_vip == 1){
                        mBinding.tvIntegralCount.text = "有效期至 " +  loginModel.vip_date
                        mBinding.vipImg.setImageResource(R.drawable.icon_vip_select)
                    }else{
                        mBinding.tvIntegralCount.text = ""
                        mBinding.vipImg.setImageResource(R.drawable.icon_vip_defult)
                    }
                    // This writes uname into snameTv, whereas onUserSetSnameEvent writes sname
                    // into the same view.
                    mBinding.snameTv.text = loginModel.uname
                    mBinding.tvPhone.text = loginModel.onSetPhoneNumber()
                    mBinding.swipeLayout.isRefreshing = false
                }
            }

            public override fun onError(e: Throwable) {
                // The request path is passed to the base error handling together with the flag
                // false.
                super.onError(e, "/web/Security/getNewCUserInfo", false)
                mBinding.swipeLayout.isRefreshing = false
                Log.d("hero_getUserInfo", e.message.toString())

            }


        }

        // Subscribing starts the request, and the results arrive in the subscriber above.
        UserAccess.getVipUserInfo().subscribe(apiSubscribe)
    }


    companion object {
        @JvmStatic
        fun newInstance(): AccountFragment {
            return AccountFragment()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMessage(event: HasNewLavaMsg) {
        // A positive count shows the new-message dot; zero or a negative count hides it.
        val result = event.data as Int
        if (result > 0) {
            mBinding.ivMsgNew.visibility = View.VISIBLE
        } else {
            mBinding.ivMsgNew.visibility = View.GONE
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMessage(event: HasNewFollowMsg) {
        if (UserInfoUtil.isSuser()) {
            return
        }
        event.data as Int
    }

    /**
     * The avatar is reloaded each time the fragment becomes visible, using the same sized URL as
     * lazy init.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (UserInfoUtil.getUser() != null) {
            val picsrc: String? = UserInfoUtil.getUser().picsrc
            if (!picsrc.isNullOrBlank()){
                ImageLoader.loadImageWithView(
                        activity,
                        UserInfoUtil.getUser()?.picsrc + "!d" + activity?.resources?.getDimensionPixelSize(R.dimen.dp_96) +"x"+ activity?.resources?.getDimensionPixelSize(R.dimen.dp_96),
                        mBinding.userCoverIv, R.drawable.user_p, R.drawable.user_p)
            }
        }
    }

    /**
     * 更新用户头像信息（图片）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUserInfoMsg(msg: UserInfoChangeMsg) {
        // Only image updates are handled here; every other update_type is ignored.
        if (TextUtils.equals(msg.update_type, UserInfoChangeMsg.UPDATE_IMAGE)) {
            val userBean = UserInfoUtil.getUser()
            // An empty picsrc leaves the current avatar in place.
            if (!TextUtils.isEmpty(userBean.picsrc)) {
                ImageLoader.loadImageWithView(activity,
                        UserInfoUtil.getUser()!!.picsrc
                                + "!d" + activity!!.resources.getDimensionPixelSize(R.dimen.dp_96)
                                + "x" + activity!!.resources.getDimensionPixelSize(R.dimen.dp_96),
                        mBinding.userCoverIv, R.drawable.user_p, R.drawable.user_p)
            }
        }
    }

    /**
     * 更新会员信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUserVIPMsg(msg: UserInfoVIPMsg) {
        // VIP state is taken from the event's bean rather than the cache, and a null bean shows
        // the non-VIP state.
        val  userBean=msg.userBean
        if(userBean!=null&& userBean.is_vip == 1){
            mBinding.tvIntegralCount.text = "有效期至 " + userBean.vip_date
            mBinding.vipImg.setImageResource(R.drawable.icon_vip_select)
        }else{
            mBinding.tvIntegralCount.text = ""
            mBinding.vipImg.setImageResource(R.drawable.icon_vip_defult)
        }
    }

    /**
     * 设置名字
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSetSnameEvent(msg: UserSnameUpdateMsg) {
        // The value is read from the cached user, so the sender must update UserInfoUtil before
        // posting the event.
        mBinding.snameTv.text = UserInfoUtil.getUser().sname
        initProgress()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSetSnameEvent(msg: UserUnameUpdateMsg) {
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSetAddressEvent(msg: UserAddressUpdateMsg) {
        initProgress()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSetPhoneEvent(msg: UserMobileUpdateMsg) {
        // The number is formatted by onSetPhoneNumber on the cached user, which must already hold
        // the new mobile.
        mBinding.tvPhone.text = UserInfoUtil.getUser().onSetPhoneNumber()
    }

    fun initProgress() {
    }


}
