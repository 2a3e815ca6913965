/*
 * Shows a signed-in user's shop screen. At the top is a header with the shop name, cover and
 * shortcut entries. Below it is a two-column, paged list of followed programs, and the title bar
 * fades in as the list scrolls. onCreateView builds the bindings; for a non-visitor user it calls
 * initView and asks BrandsViewModelV2 to load data, and handleMineProgramData then applies each
 * loaded page. Paging state lives in the companion's PAGE, which every instance shares.
 * Main-thread EventBus subscribers keep the header's play state, shop name, logo and follow dot,
 * and the list's play markers, in step with playback, login and account events.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.PlayType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telredor.radio.R
import com.telredor.radio.adapter.mine.MineProgramsListAdapter
import com.telredor.radio.databinding.FragmentBrandDetailBinding
import com.telredor.radio.databinding.IncludeTitleBarBinding
import com.telredor.radio.databinding.LayoutBrandfragmentHeaderBinding
import com.telredor.radio.databinding.LayoutEmptyHomeBinding
import com.telredor.radio.message.CollectOperateMessage
import com.telredor.radio.message.DownProgramTaskMessage
import com.telredor.radio.message.HasNewFollowMsg
import com.telredor.radio.message.MyIndustryPlayFailMsg
import com.telredor.radio.message.PausePlayEventStateMsg
import com.telredor.radio.message.PlayTypeMsg
import com.telredor.radio.message.StartInterruptMsg
import com.telredor.radio.message.StartPlayEventStateMsg
import com.telredor.radio.message.SwitchIndustryMsg
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.message.user.LoginSuccessMsg
import com.telredor.radio.message.user.UserSnameUpdateMsg
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.mine.vm.BrandsViewModelV2
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.module.playing.ui.PlayingFragment
import com.telredor.radio.module.register_login.WebJsFragment
import com.telredor.radio.widget.CustomLoadMoreView
import com.telredor.radio.widget.LavaDialog
import com.telredor.radio.widget.RecyclerGridItemDecoration
import com.telredor.radio.widget.dialog.StopPlanDialog
import com.ralnozo.core.application.BaseApplication
import com.ralnozo.core.bean.program.CollectProgramBean
import com.ralnozo.core.constant.Constants
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.extra.glide.ImageLoader
import com.ralnozo.core.message.UserDownProgramMsg
import com.ralnozo.core.message.UserInfoChangeMsg
import com.ralnozo.core.utils.ExceptionUtil
import com.ralnozo.core.utils.ListUtils
import com.ralnozo.core.utils.LogUtils
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ScreenUtils
import com.ralnozo.core.utils.SharedPreferencesUtils
import com.ralnozo.core.utils.StringUtils
import com.ralnozo.core.utils.ToastUtils
import com.ralnozo.core.utils.UserInfoUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BrandsFragmentV2 : BaseHomeTabFragment() {

    private val IS_TITLE_DISPLAY = "IS_TITLE_DISPLAY"
    /**
     * Built in onCreate and applied to the title bar in onCreateView, so onCreate has to run first
     * or reading this lateinit throws.
     */
    private lateinit var mTitleDisplay: TitleBarDisplay

    internal lateinit var mBinding: FragmentBrandDetailBinding
    /**
     * Inflated without a parent so its root can be handed to the adapter as the empty view when a
     * load returns nothing while offline.
     */
    private lateinit var mEmptyView: LayoutEmptyHomeBinding
    /**
     * Header shown above the program list; the tag on its llOneKeyPlay view stores the
     * one-key-play state that onClick reads.
     */
    private lateinit var mHeaderView: LayoutBrandfragmentHeaderBinding

    /**
     * Created anew in each onCreateView with this fragment passed in; initData and reqProgramList
     * are the only calls made on it here.
     */
    private lateinit var mBrandVM: BrandsViewModelV2

    lateinit var mProgramListAdapter: MineProgramsListAdapter// 关注的节目列表adapter

    /**
     * Remembers which RecyclerView already got the item decoration and title-fade listener, so
     * repeated initView calls on the same view don't stack them, while a recreated view gets them
     * again.
     */
    private var mListView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitleDisplay = TitleBarDisplay()
        // PAGE is static and shared by every instance, so each new fragment restarts paging at the
        // first page.
        PAGE = 1
        initTitleDisplay()
    }

    private fun initTitleDisplay() {
        mTitleDisplay.setShowPlayBack(false)
        mTitleDisplay.setHideLine(true) //隐藏线
        mTitleDisplay.setShowTvTitle(true)
    }

    override fun initTitleBarListener(barBinding: IncludeTitleBarBinding?) {
        super.initTitleBarListener(barBinding)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_brand_detail, container, false)
        mEmptyView = DataBindingUtil.inflate(inflater, R.layout.layout_empty_home, null, false)
        mHeaderView = DataBindingUtil.inflate(inflater, R.layout.layout_brandfragment_header, null, false)
        mHeaderView.fragment = this
        mBrandVM = BrandsViewModelV2(this)
        mBinding.titleBar?.setDisplay(mTitleDisplay)
        initTitleBarListener(mBinding.titleBar)

        // Visitors and signed-out users get only the bare layout; the list is set up later, when a
        // LoginSuccessMsg arrives.
        if (UserInfoUtil.getUser() != null && !UserInfoUtil.isVisitUser()) {
            initView()
            mBrandVM.initData()
        }

        // The device entry stays flagged until the user has opened it once; the device click
        // stores key_is_rm and passes 8 instead. 0 and 8 equal View.VISIBLE and View.GONE.
        if (!SharedPreferencesUtils.getInstance().isContainKey("key_is_rm")) {
            mHeaderView.device.setHardShow(0)
        }
        return mBinding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(event: LoginSuccessMsg) {
        // Same gate as onCreateView; running initView again on the same view is handled by its
        // firstBind checks.
        if (UserInfoUtil.getUser() != null && !UserInfoUtil.isVisitUser()) {
            initView()
            mBrandVM.initData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(event: StartPlayEventStateMsg) {
        try {
            if (TextUtils.equals(event.playType, PlayType.Brands.name)) {
                llOneKeyStartPlay(true)
            }
        } catch (e: Exception) {
            LogUtils.e("$e")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(event: PausePlayEventStateMsg) {
        try {
            if (TextUtils.equals(event.playType, PlayType.Brands.name)) {
                llOneKeyStartPlay(false)
            }
        } catch (e: Exception) {
            LogUtils.e("$e")
        }
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Added on every lazy init, whether or not a user is signed in, to toggle the back-to-top
        // button.
        mBinding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // GridLayoutManager extends LinearLayoutManager, so the cast holds for the
                    // grid set in initView. Position 0 is the header, so at idle a first visible
                    // item of 3 shows the button and 0 hides it.
                    if ((mBinding.recyclerview.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() < 1) {
                        mBinding.ivReturnTop.visibility = View.GONE
                    } else {
                        mBinding.ivReturnTop.visibility = View.VISIBLE
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        mBinding.ivReturnTop.setOnClickListener(ReturnTopClickListener(this))
    }

    private fun initView() {
        try {
            // The adapter, and with it the loaded rows, survives repeated initView calls; only the
            // first call creates it.
            if (!this::mProgramListAdapter.isInitialized){
                mProgramListAdapter = MineProgramsListAdapter(ArrayList())
            }

            val layoutManager = GridLayoutManager(activity, 2)
            val firstBind = mListView !== mBinding.recyclerview
            mListView = mBinding.recyclerview
            if (firstBind) {
                mBinding.recyclerview.addItemDecoration(RecyclerGridItemDecoration())
            }
            mBinding.recyclerview.layoutManager = layoutManager
            mBinding.recyclerview.isNestedScrollingEnabled = false
            mBinding.recyclerview.adapter = mProgramListAdapter
            // Removing all headers first keeps a single header when initView runs again after
            // login.
            mProgramListAdapter.removeAllHeaderView()
            mProgramListAdapter.addHeaderView(mHeaderView.root)
            mProgramListAdapter?.setLoadMoreView(CustomLoadMoreView())
            // Header entries are trimmed by account kind. The brand entry is hidden for brands
            // suser and brands user accounts, and the follow entry for normal suser and brands
            // suser accounts.
            if (UserInfoUtil.isNormalSuser()) {
                mHeaderView.focus.visibility = View.GONE
            } else if (UserInfoUtil.isBrandsSuser()) {
                mHeaderView.brand.visibility = View.GONE
                mHeaderView.focus.visibility = View.GONE
            } else if (UserInfoUtil.isBrandsUser()) {
                mHeaderView.brand.visibility = View.GONE
            }

            // Offline, a pull only shows a toast and stops the spinner. Online, it resets PAGE to
            // 1 and requests the first page with isRefresh true, so handleMineProgramData replaces
            // the list.
            mBinding.swrlLayout.setOnRefreshListener {
                if (!NetWorkUtils.isConnected()) {
                    ToastUtils.getInstance()
                        .showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur)
                    mBinding.swrlLayout.setRefreshing(false)
                    return@setOnRefreshListener
                }
                // Load-more is switched off while the first page is being reloaded.
                mProgramListAdapter.setEnableLoadMore(false)
                PAGE = 1
                mBrandVM.reqProgramList(PAGE, SIZE, true)
                mBinding.swrlLayout.setRefreshing(false)
            }

            // Requests the current PAGE, which handleMineProgramData advances only after a full
            // page. Offline, it marks the load-more as failed instead of requesting.
            val requestLoadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
                if (!NetWorkUtils.isConnected()) {
                    ToastUtils.getInstance()
                        .showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur)
                    mProgramListAdapter.loadMoreFail()
                    return@RequestLoadMoreListener
                }
                mBrandVM.reqProgramList(PAGE, SIZE, false)
            }

            mProgramListAdapter.setOnLoadMoreListener(requestLoadMoreListener, mBinding.recyclerview)
            //recyclerview添加滑动监听
            if (firstBind) mBinding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                var actionBarSize = 0 // 获取高度
                var move = size
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    actionBarSize = actionBarSize
                    // actionBarSize is twice the title bar's current height, measured again on
                    // each scroll event.
                    actionBarSize = mBinding.titleBar?.llTitlebar?.height!! * 2
                    move += dy
                    //根据滚动距离换算相应透明度
                    if (move < size * 2 && move > size * 1.5) {
                        val alpha = (move - (size * 2 - actionBarSize)) / (1 * actionBarSize * 100f / 100)
                        mBinding.titleBar?.llBg?.alpha = alpha
                        mBinding.titleBar?.tvTitle?.alpha = alpha
                    } else if (move > size * 2) {
                        if (mBinding?.titleBar?.llBg?.alpha == 1f) {
                            return
                        }
                        mBinding?.titleBar?.llBg?.alpha = 1f
                        mBinding?.titleBar?.tvTitle?.alpha = 1f
                        mBinding?.titleBar?.tvTitle?.text = "店铺"
                    } else if (move < size * 1.5) {
                        if (mBinding?.titleBar?.llBg?.alpha == 0f) {
                            return
                        }
                        mBinding?.titleBar?.llBg?.alpha = 0f
                        mBinding?.titleBar?.tvTitle?.alpha = 0f
                    }
                }
            })

            // Header data and the item-child click listener are filled on every call, so a
            // re-login refreshes the shop name and logo.
            initViewData()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    /**
     * 监听 店铺logo 更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUserInfoMsg(msg: UserInfoChangeMsg) {
        // Only image updates are handled. The logo URL gets a suffix built from the dp_70
        // dimension in pixels; for example, 210 px gives picsrc + "!d210x210".
        if (TextUtils.equals(msg.update_type, UserInfoChangeMsg.UPDATE_IMAGE)) {
            var user = UserInfoUtil.getUser()
            if (!TextUtils.isEmpty(user.picsrc)) {
                ImageLoader.loadImageWithView(
                    activity,
                    UserInfoUtil.getUser()!!.picsrc + "!d" + activity!!.resources.getDimensionPixelSize(R.dimen.dp_70)
                            + "x" + activity!!.resources.getDimensionPixelSize(R.dimen.dp_70),
                    mHeaderView.ivShopCover,
                    R.drawable.user_p,
                    R.drawable.user_p
                )
            }
        }
    }

    /**
     * 初始化 view 数据
     */
    private fun initViewData() {
        // The stored shop name is shown unless it is empty or equals the current_none string. In
        // that case a prompt and the edit-name button appear instead.
        var user = UserInfoUtil.getUser()
        if (user != null) {
            if (!TextUtils.isEmpty(user.sname) && !StringUtils.equals(
                    user.sname,
                    ResUtils.getStringFromRes(R.string.current_none)
                )
            ) {
                mHeaderView.tvUserShop.text = user.sname
                mHeaderView.tvSnameend.visibility = View.VISIBLE
                mHeaderView.tvEditShopName.visibility = View.GONE
            } else {
                mHeaderView.tvUserShop.text = "您还没有店铺名称"
                mHeaderView.tvSnameend.visibility = View.GONE
                mHeaderView.tvEditShopName.visibility = View.VISIBLE
            }

            // An empty picsrc leaves the cover image as it is.
            if (!TextUtils.isEmpty(user.picsrc)) {
                ImageLoader.loadImageWithView(
                    activity,
                    UserInfoUtil.getUser()!!.picsrc + "!d" + activity!!.resources.getDimensionPixelSize(R.dimen.dp_70)
                            + "x" + activity!!.resources.getDimensionPixelSize(R.dimen.dp_70),
                    mHeaderView.ivShopCover,
                    R.drawable.user_p,
                    R.drawable.user_p
                )
            }
        }
        // Set outside the null check, so child clicks are wired even when no user is stored.
        mProgramListAdapter.onItemChildClickListener = ItemChildClickListener(this)

    }


    companion object {
        /**
         * Page size; a page shorter than this ends load-more.
         */
        const val SIZE = 20
        @JvmStatic
        var PAGE = 1
        /**
         * Screen width in pixels, read once when the companion is initialised; the title-fade
         * thresholds are multiples of it.
         */
        private val size = ScreenUtils.getScreenWidth(BaseApplication.getContext())

        @JvmStatic
        fun newInstance(): BrandsFragmentV2 {
            return BrandsFragmentV2()
        }
    }

    /**
     * Dispatches header clicks by view id. Most entries post a startBrother event carrying the
     * target fragment, and any exception is only printed.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        try {
            when (view?.id) {
                R.id.iv_shop_cover -> {
                    EventBus.getDefault().post(startBrother(AccountInfoFragment.newInstance()))
                }
                R.id.tv_edit_shop_name -> {
                    EventBus.getDefault().post(startBrother(SetEditFragment.newInstance("")))
                }

                R.id.ll_one_key_play -> {
                    NetWorkUtils.isConnected()
                    // Normal suser accounts can't start shop playback; they get an explanatory
                    // dialog instead.
                    if (UserInfoUtil.isNormalSuser()) {
                        LavaDialog.getInstance()
                            .setActivity(_mActivity)
                            .setTitle("提醒")
                            .setMessage(ResUtils.getStringFromRes(R.string.suser_no_play))
                            .setOkText("我知道了")
                            .setPositiveButton(ConfirmClickListener)
                            .show()
                        return
                    }
                    // The tag comes from llOneKeyStartPlay. If shop playback is already running,
                    // no plan is playing and playback isn't interrupted, the click opens the
                    // playing screen instead of starting again.
                    if (view!!.tag != null
                        && view.tag as Boolean
                        && !PlayingUtil.isStartPlayingPlan(mediaController)
                        && !Constants.isPlayInterrupt
                    ) {
                        EventBus.getDefault().post(startBrother(PlayingFragment.newInstance()))
                        return
                    }
                    // Otherwise a dialog offers two start actions. Both store the user's industry
                    // name as later_play_name before calling startPlayBrands, and they differ only
                    // in its second argument; the cancel listener receives the clicked view.
                    StopPlanDialog.create(_mActivity,
                        {
                            var user = UserInfoUtil.getUser()
                            com.ralnozo.core.constant.Constants.later_play_name = user.industry_name
                            PlayingUtil.startPlayBrands(activity!!, true, false, false)
                        },
                        {
                            var user = UserInfoUtil.getUser()
                            com.ralnozo.core.constant.Constants.later_play_name = user.industry_name
                            PlayingUtil.startPlayBrands(activity!!, false, false, false)
                        },
                        StopPlanCancelListener(view)
                    )

                }
                R.id.timing -> {
                    EventBus.getDefault().post(startBrother(PlanFragment.newInstance()))
                }
                R.id.brand -> {
                    EventBus.getDefault().post(startBrother(IndustryBrandListFragment.newInstance()))
                }
                R.id.focus -> {
                    EventBus.getDefault().post(startBrother(MyFollowFragment.newInstance()))
                }
                R.id.collect -> {
                    EventBus.getDefault().post(startBrother(CollectFragment.newInstance()))

                }
                R.id.bw_voice_call_waiting -> {
                    EventBus.getDefault().post(startBrother(VoiceCallWaitingFragment.newInstance()))
                }
                R.id.download -> {
                    EventBus.getDefault().post(startBrother(DownManagerFragment.newInstance()))
                }
                R.id.device -> {
                    // Marks the device entry as visited, both in memory and in preferences, so
                    // onCreateView stops flagging it, then opens the device-info web page with
                    // cache_mode 2.
                    Constants.isRM = true
                    SharedPreferencesUtils.getInstance().setBoolean("key_is_rm", true)
                    mHeaderView.device.setHardShow(8)
                    val bundle = Bundle()
                    bundle.putString("url", Constants.HARD_INFO)
                    bundle.putString("FROM", "user_device_info")
                    bundle.putInt("cache_mode", 2)
                    EventBus.getDefault().post(StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle)))
                }
            }

        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onStartPlayCollectEvent(msg: PlayTypeMsg) {
        try {
            if (mBinding == null) {
                return
            }
            // Any play type other than Brands resets the one-key-play header.
            if (msg.type != PlayType.Brands.name) {
                llOneKeyStartPlay(false)
            }

            if (mProgramListAdapter == null) {
                return
            }
            // For PlayList playback, the adapter's notifyPlay gets the program id stored under
            // args_program_id in the media controller's extras; every other type calls notifyStop.
            if (msg.type == PlayType.PlayList.name) {
                val compat = PlayingUtil.getMediaControllerCompat(activity!!)
                if (compat != null) {
                    if (compat?.extras != null) {
                        mProgramListAdapter.notifyPlay(compat.getExtras().getString("args_program_id"))
                    }
                }
            } else {
                mProgramListAdapter.notifyStop()
            }
        } catch (e: java.lang.Exception) {
            ExceptionUtil.printExceptionStackTrace(e)
        }
    }


    /**
     * 播放被打断，更新头部逻辑
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startInterruptEvent(event: StartInterruptMsg) {
        // An interruption resets the header whatever the play type.
        llOneKeyStartPlay(false)
    }

    /**
     * 头部更新逻辑
     */
    private fun llOneKeyStartPlay(bool: Boolean) {
        // The tag records the state for onClick. true swaps the play icon for the animated playing
        // icon and shows the playing text; false reverses this and stops the animation.
        mHeaderView.llOneKeyPlay.tag = bool
        if (bool) {
            mHeaderView.tvShopPlay.text = ResUtils.getStringFromRes(R.string.playing)
            mHeaderView.ivShopPlay.visibility = View.GONE
            mHeaderView.voisePlayintIcon.visibility = View.VISIBLE
            mHeaderView.voisePlayintIcon.start()
        } else {
            mHeaderView.tvShopPlay.text = ResUtils.getStringFromRes(R.string.one_key_play)
            mHeaderView.voisePlayintIcon.stop()
            mHeaderView.voisePlayintIcon.visibility = View.GONE
            mHeaderView.ivShopPlay.visibility = View.VISIBLE
        }
    }


    /**
     * 关注或取消关注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onCollectOpreateMessage(msg: CollectOperateMessage) {
        // The payload must be a String or this cast throws before the reload; the whole data set
        // is then reloaded through initData.
        var pid = msg.getData() as String
        if (mBrandVM != null) {
            mBrandVM.initData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun handleIndustryMsg(msg: SwitchIndustryMsg) {
        // Switching industry reloads everything through initData.
        if (mBrandVM != null) {
            mBrandVM.initData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onUserSetSnameEvent(msg: UserSnameUpdateMsg) {
        // Applies the same shop-name rule as initViewData, so the header follows a name change
        // without reloading the list.
        val userInfoRsp = UserInfoUtil.getUser()
        if (userInfoRsp != null) {
            if (!TextUtils.isEmpty(userInfoRsp!!.sname) && !StringUtils.equals(
                    userInfoRsp.sname,
                    ResUtils.getStringFromRes(R.string.current_none)
                )
            ) {
                mHeaderView.tvEditShopName.visibility = View.GONE
                mHeaderView.tvUserShop.text = userInfoRsp.sname
                mHeaderView.tvSnameend.visibility = View.VISIBLE
            } else {
                mHeaderView.tvUserShop.text = "您还没有店铺名称"
                mHeaderView.tvEditShopName.visibility = View.VISIBLE
                mHeaderView.tvSnameend.visibility = View.GONE
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onProgramDownloadEvent(event: UserDownProgramMsg) {
        if (mProgramListAdapter != null) {
            // Only redraws the existing rows; no data is requested.
            mProgramListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Applies one loaded page. Offline with no items, it drops the header and shows the no-network
     * empty view; otherwise it restores the header if missing and updates paging. Example: the
     * first page replaces the data and sets PAGE to 2. On PAGE 2, 20 items make PAGE 3 and keep
     * load-more going; 7 items leave PAGE at 2 and end load-more.
     */
    fun handleMineProgramData(
        program: ArrayList<CollectProgramBean>?,
        isRefresh: Boolean
    ) {
        try {
            if (mBinding == null) {
                return
            }
            // Hides the no-industry hint that loadSuserView may have shown.
            mHeaderView.tvSuerNoindustry.visibility = View.GONE
            if (isRefresh) {
                mBinding.swrlLayout.setRefreshing(false)
            }
            if (ListUtils.isEmpty(program) && !NetWorkUtils.isConnected()) {
                mProgramListAdapter.removeAllHeaderView()
                mEmptyView.ivIcon.background = ResUtils.getDrawable(R.drawable.ic_no_net)
                mEmptyView.tvEmptyTitle.setText(R.string.no_net_str)
                mEmptyView.tvRefresh.visibility = View.VISIBLE
                mProgramListAdapter.setEmptyView(mEmptyView.root)
                return
            }
            if (mProgramListAdapter.headerLayoutCount == 0) {
                mProgramListAdapter.addHeaderView(mHeaderView.root)
            }

            if (!ListUtils.isEmpty(program)) {
                if (PAGE == 1) {
                    mProgramListAdapter.setNewData(program)
                    PAGE++
                } else {
                    if (program!!.size >= SIZE) {
                        PAGE++
                    }
                    mProgramListAdapter.addData(program)
                }
                if (program!!.size < SIZE) {
                    // isRefresh is passed as loadMoreEnd's gone flag, so after a refresh the end
                    // footer is hidden rather than shown.
                    mProgramListAdapter.loadMoreEnd(isRefresh)
                } else {
                    mProgramListAdapter.loadMoreComplete()
                }
            } else {
                // An empty first page clears the list; an empty later page keeps the existing rows
                // and only ends load-more.
                if (PAGE == 1) {
                    mProgramListAdapter.setNewData(program)
                }
                mProgramListAdapter.loadMoreEnd(isRefresh)
            }

            mProgramListAdapter.notifyDataSetChanged()
        } catch (e: java.lang.Exception) {
            ExceptionUtil.printExceptionStackTrace(e)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMessage(event: HasNewFollowMsg) {
        // suser accounts never get the follow dot. For others, a positive count in data shows it
        // by passing 0, the value of View.VISIBLE.
        if (UserInfoUtil.isSuser()) {
            return
        }
        if (event.data as Int > 0) {
            mHeaderView.focus.setDotShwo(0)
        } else {
            mHeaderView.focus.setDotShwo(View.GONE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMessage(event: MyIndustryPlayFailMsg) {
        // A failed industry play resets the header to its idle state.
        llOneKeyStartPlay(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUserDownMessage(event: DownProgramTaskMessage) {
        val messageId = event.getMessageId()
        // Only deletion tasks trigger a redraw; other task messages are ignored.
        if (TextUtils.equals("delete", messageId)) {
            if (mProgramListAdapter != null) {
                mProgramListAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun isShowPlanPopWindowPlayer(): Boolean {
        // This screen answers true to the base class's plan pop-window check.
        return true
    }

    fun loadSuserView() {
        try {
            // Shows the no-industry hint; the next handleMineProgramData call hides it again.
            mHeaderView.tvSuerNoindustry.visibility = View.VISIBLE
        } catch (e: java.lang.Exception) {
            ExceptionUtil.printExceptionStackTrace(e)
        }
    }


}
