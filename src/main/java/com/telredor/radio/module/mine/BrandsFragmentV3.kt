/*
 * Shows a signed-in user's shop header (name and cover image), a two-page tab pager, shortcut
 * buttons and a one-key play button. onCreateView inflates the binding, and only non-guest users
 * get initView at once; the others get it later from a LoginSuccessMsg. initViewData fills the
 * header and rebuilds the pager, and onSupportVisible runs it again. EventBus handlers keep the
 * header and the play button in step with app events. The play button's View tag holds a Boolean
 * set by llOneKeyStartPlay, and onClick reads it to choose between starting brand playback and
 * opening the playing screen.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.PlayType
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentBrandsV3Binding
import com.telredor.radio.databinding.IncludeTitleBarBinding
import com.telredor.radio.databinding.LayoutEmptyHomeBinding
import com.telredor.radio.message.CollectOperateMessage
import com.telredor.radio.message.HasNewFollowMsg
import com.telredor.radio.message.MyIndustryPlayFailMsg
import com.telredor.radio.message.PausePlayEventStateMsg
import com.telredor.radio.message.PlayTypeMsg
import com.telredor.radio.message.StartPlayEventStateMsg
import com.telredor.radio.message.SwitchIndustryMsg
import com.telredor.radio.message.user.LoginSuccessMsg
import com.telredor.radio.message.user.UserSnameUpdateMsg
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.mine.vm.BrandsViewModelV2
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.module.playing.ui.PlayingFragment
import com.telredor.radio.widget.LavaDialog
import com.telredor.radio.widget.TabFunctionTabAdapter
import com.telredor.radio.widget.dialog.StopPlanDialog
import com.ralnozo.core.application.BaseApplication
import com.ralnozo.core.bean.app.MineTab
import com.ralnozo.core.bean.user.LoginUserBean
import com.ralnozo.core.constant.Constants
import com.ralnozo.core.extra.glide.ImageLoader
import com.ralnozo.core.message.UserInfoChangeMsg
import com.ralnozo.core.utils.ExceptionUtil
import com.ralnozo.core.utils.LogUtils
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ScreenUtils
import com.ralnozo.core.utils.StringUtils
import com.ralnozo.core.utils.UserInfoUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BrandsFragmentV3 : BaseHomeTabFragment(){

    private val IS_TITLE_DISPLAY = "IS_TITLE_DISPLAY"
    /**
     * Created in onCreate, so it exists before the app bar offset listener in initView switches
     * its line flag.
     */
    private lateinit var mTitleDisplay: TitleBarDisplay
    private lateinit var mBinding: FragmentBrandsV3Binding
    /**
     * Inflated with no parent and attachToParent false, so it is a standalone view tree.
     */
    private var mEmptyView: LayoutEmptyHomeBinding? = null
    private lateinit var mBrandVM: BrandsViewModelV2

    companion object {
        @JvmStatic
        fun newInstance(): BrandsFragmentV3 {
            return BrandsFragmentV3()
        }

        /**
         * These sit in the companion object, so the mutable PAGE is shared by every instance of
         * this fragment.
         */
        const val SIZE = 20
        @JvmStatic
        var PAGE = 1

        /**
         * Read once, from the application context, when the companion object is first initialized.
         */
        private val size = ScreenUtils.getScreenWidth(BaseApplication.getContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitleDisplay = TitleBarDisplay()
        initTitleDisplay()
    }

    private fun initTitleDisplay() {
        // Hiding the line here matches the expanded app bar, where the offset listener also hides
        // it.
        mTitleDisplay.setShowPlayBack(false)
        mTitleDisplay.setHideLine(true)
        mTitleDisplay.setShowTvTitle(true)
    }

    override fun initTitleBarListener(barBinding: IncludeTitleBarBinding?) {
        super.initTitleBarListener(barBinding)
    }

    override fun isShowPlanPopWindowPlayer(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_brands_v3, container, false)
        mEmptyView = DataBindingUtil.inflate(inflater, R.layout.layout_empty_home, null, false)
        // Gives the layout a reference to this fragment through the binding variable.
        mBinding.fragment = this

        // Guests and sessions without a user get the bare layout; their views are filled later by
        // loginSuccess.
        if (UserInfoUtil.getUser() == null || UserInfoUtil.isVisitUser()) {
            return mBinding.root
        }

        initView()
        return mBinding.root
    }

    //登录成功刷新信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(event: LoginSuccessMsg) {
        // Uses the same guard as onCreateView, so a guest login still leaves the views unfilled.
        if (UserInfoUtil.getUser() == null || UserInfoUtil.isVisitUser()) {
            return
        }

        initView()
    }

    //开始播放
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(event: StartPlayEventStateMsg) {
        try {
            // The three loginSuccess overloads differ only by parameter type, and EventBus picks
            // one by the posted event's class; only events for the Brands play type change the
            // button.
            if (TextUtils.equals(event.playType, PlayType.Brands.name)) {
                llOneKeyStartPlay(true)
            }
        } catch (e: Exception) {
            LogUtils.e(e.toString())
        }
    }

    //停止播放
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(event: PausePlayEventStateMsg) {
        try {
            if (TextUtils.equals(event.playType, PlayType.Brands.name)) {
                llOneKeyStartPlay(false)
            }
        } catch (e: Exception) {
            LogUtils.e(e.toString())
        }
    }

    private fun initView() {
        // The first matching check wins, so a user who passes several checks gets only the first
        // branch's hiding rule.
        if (UserInfoUtil.isNormalSuser()) {
            mBinding.focus.visibility = View.GONE
        } else if (UserInfoUtil.isBrandsSuser()) {
            mBinding.brand.visibility = View.GONE
            mBinding.focus.visibility = View.GONE
        } else if (UserInfoUtil.isBrandsUser()) {
            mBinding.brand.visibility = View.GONE
        }
        initViewData()

        //处理标准播单隐藏头部事件
        mBinding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(layout: AppBarLayout?, i: Int) {
                // The offset is 0 when the bar is fully expanded and goes negative as it
                // collapses; with a toolbar 400px tall the threshold is -200, so -250 shows the
                // title and divider while -100 hides them.
                if (i <= -mBinding.collapsingToolbarLayout.height / 2) {
                    mBinding.titleBar?.tvTitle?.visibility = View.VISIBLE
                    mTitleDisplay.setHideLine(false)

                } else {
                    mBinding.titleBar?.tvTitle?.visibility = View.GONE
                    mTitleDisplay.setHideLine(true)
                }
            }
        })
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs each time the fragment becomes visible, so the header shows the latest user data
        // and the pager gets a new adapter with new child fragments.
        initViewData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUserInfoMsg(msg: UserInfoChangeMsg) {
        // Only image updates are handled; with dp_70 resolving to 210px the URL is picsrc +
        // "!d210x210", a square the size of the cover view.
        if (TextUtils.equals(msg.update_type, UserInfoChangeMsg.UPDATE_IMAGE)) {
            if (!TextUtils.isEmpty(UserInfoUtil.getUser().picsrc)) {
                ImageLoader.loadImageWithView(activity,
                        UserInfoUtil.getUser()!!.picsrc + "!d" + activity!!.resources.getDimensionPixelSize(R.dimen.dp_70) + "x" + activity!!.resources.getDimensionPixelSize(R.dimen.dp_70),
                        mBinding.ivShopCover,
                        R.drawable.user_p,
                        R.drawable.user_p)
            }
        }
    }

    private fun initViewData() {
        val user = UserInfoUtil.getUser()
        // The type check also fails for null, so without a user the header is left as it was while
        // the pager is still built.
        if (user is LoginUserBean) {
            // A name that is empty or equals the current_none resource counts as missing; the
            // placeholder text and the edit-name link are then shown instead of the name and its
            // trailing view.
            if (!TextUtils.isEmpty(user.sname) && !StringUtils.equals(user.sname, ResUtils.getStringFromRes(R.string.current_none))) {
                mBinding.tvUserShop.text = user.sname?.let { it }
                mBinding.tvSnameend.visibility = View.VISIBLE
                mBinding.tvEditShopName.visibility = View.GONE
            } else {
                mBinding.tvUserShop.text = "您还没有店铺名称"
                mBinding.tvSnameend.visibility = View.GONE
                mBinding.tvEditShopName.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(user.picsrc)) {
                ImageLoader.loadImageWithView(activity,
                        UserInfoUtil.getUser()!!.picsrc + "!d" + activity!!.resources.getDimensionPixelSize(R.dimen.dp_70) + "x" + activity!!.resources.getDimensionPixelSize(R.dimen.dp_70),
                        mBinding.ivShopCover,
                        R.drawable.user_p, R.drawable.user_p)
            }
        }

        // The fragment order must match the MineTab indices 0 and 1 so each tab title labels the
        // right page.
        val fragments = arrayListOf<Fragment>(BrandsFragmentV2.newInstance(), IndustryBrandListFragment.newInstance())
        val tab = arrayListOf(MineTab("歌单", 0), MineTab("品牌", 1))
        val adapter = TabFunctionTabAdapter(childFragmentManager, tab, fragments)

        mBinding.vpContent.adapter = adapter
        // A limit of 2 keeps both pages alive while swiping between them.
        mBinding.vpContent.offscreenPageLimit = 2
        mBinding.pstsTab.setViewPager(mBinding.vpContent)
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        try {
            // Each shortcut id opens its screen by posting the result of startBrother on the
            // default EventBus.
            when (v?.id) {
                R.id.download -> EventBus.getDefault().post(startBrother(DownManagerFragment.newInstance()))
                R.id.collect -> EventBus.getDefault().post(startBrother(CollectFragment.newInstance()))
                R.id.focus -> EventBus.getDefault().post(startBrother(MyFollowFragment.newInstance()))
                R.id.brand -> EventBus.getDefault().post(startBrother(IndustryBrandListFragment.newInstance()))
                R.id.timing -> EventBus.getDefault().post(startBrother(PlanFragment.newInstance()))
                R.id.ll_one_key_play -> {
                    NetWorkUtils.isConnected()
                    // Users of this type only get an information dialog, and the return keeps
                    // playback from starting.
                    if (UserInfoUtil.isNormalSuser()) {
                        LavaDialog.getInstance().setActivity(_mActivity).setTitle("提醒").setMessage(ResUtils.getStringFromRes(R.string.suser_no_play)).setOkText("我知道了")
                                .setPositiveButton { dailog, which -> }.show()
                        return
                    }
                    // A null or false tag means brand play is idle: the dialog's first two
                    // callbacks record the industry name and start brand playback with the first
                    // flag true or false, and the third resets the tag; a true tag opens the
                    // playing screen instead.
                    if (null == v || null == v.tag || v.tag as Boolean == false) {
                        StopPlanDialog.create(_mActivity,
                                {
                                    Constants.later_play_name = UserInfoUtil.getUser().industry_name
                                    PlayingUtil.startPlayBrands(activity!!, true, false, false)
                                }, {
                            Constants.later_play_name = UserInfoUtil.getUser().industry_name
                            PlayingUtil.startPlayBrands(activity!!, false, false, false)
                        }, {
                            mBinding.llOneKeyPlay.tag = false
                        })
                    } else {
                        EventBus.getDefault().post(startBrother(PlayingFragment.newInstance()))
                    }
                }
                R.id.iv_shop_cover -> EventBus.getDefault().post(startBrother(AccountInfoFragment.newInstance()))
                R.id.tv_edit_shop_name -> EventBus.getDefault().post(startBrother(SetEditFragment.newInstance("")))
            }
        } catch (exception: Exception) {
            exception.printStackTrace()

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartPlayCollectEvent(msg: PlayTypeMsg) {
        try {
            if (mBinding == null) {
                return
            }

            // A play type other than Brands means another source has taken over, so the button
            // returns to its idle state.
            if (msg.type != PlayType.Brands.name) {
                llOneKeyStartPlay(false)
            }
        } catch (e: Exception) {
            ExceptionUtil.printExceptionStackTrace(e)
        }

    }

    /**
     * Sets the tag that onClick reads, then swaps the label, the static icon and the animated
     * icon; in the idle branch the animation is stopped before its view is hidden.
     */
    private fun llOneKeyStartPlay(bool: Boolean) {

        mBinding.llOneKeyPlay.tag = bool
        if (bool) {
            mBinding.tvShopPlay.text = ResUtils.getStringFromRes(R.string.playing)
            mBinding.ivShopPlay.visibility = View.GONE
            mBinding.voisePlayintIcon.visibility = View.VISIBLE
            mBinding.voisePlayintIcon.start()
        } else {
            mBinding.tvShopPlay.text = ResUtils.getStringFromRes(R.string.one_key_play)
            mBinding.voisePlayintIcon.stop()
            mBinding.voisePlayintIcon.visibility = View.GONE
            mBinding.ivShopPlay.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectOpreateMessage(msg: CollectOperateMessage) {
        val data = msg.getData() as String?
        // reads mBrandVM, which this fragment never assigns
        mBrandVM
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleIndustryMsg(event: SwitchIndustryMsg) {
        // reads mBrandVM, which this fragment never assigns
        mBrandVM
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSetSnameEvent(msg: UserSnameUpdateMsg) {
        // Repeats the shop-name rule from initViewData, using a null check where that method uses
        // a type check.
        val user = UserInfoUtil.getUser()
        if (null != user) {
            if (!TextUtils.isEmpty(user.sname) && !StringUtils.equals(user.sname, ResUtils.getStringFromRes(R.string.current_none))) {
                mBinding.tvUserShop.text = user.sname?.let { it }
                mBinding.tvSnameend.visibility = View.VISIBLE
                mBinding.tvEditShopName.visibility = View.GONE
            } else {
                mBinding.tvUserShop.text = "您还没有店铺名称"
                mBinding.tvSnameend.visibility = View.GONE
                mBinding.tvEditShopName.visibility = View.VISIBLE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMessage(event: HasNewFollowMsg) {
        // Users of this type skip follow updates; the event data is cast to Int, and a count above
        // 0 shows the dot on the focus button while 0 or less hides it.
        if (UserInfoUtil.isSuser()) return
        val data = event.data as Int
        if (data > 0) {
            mBinding.focus.setDotShwo(View.VISIBLE)
        } else {
            mBinding.focus.setDotShwo(View.GONE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMessage(event: MyIndustryPlayFailMsg) {
        // A failed industry play puts the button back to idle, so the next click offers the start
        // dialog again.
        llOneKeyStartPlay(false)
    }

}
