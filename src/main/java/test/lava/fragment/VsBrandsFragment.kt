/*
 * A home-tab page that shows a header built by HeaderViewHelp above a paged list of
 * DataListItemBean rows, both driven by the VsKey.routeMap entry chosen by vskey. onCreateView
 * inflates the binding, reads vskey and calls initView, which creates the header helper and the
 * pull-to-refresh handler. onLazyInitView then calls loadData, which wires the header's listeners
 * and a floating copy of its tab strip, and then requests the first page. Each response passes
 * through handleMineProgramData, which builds the adapter once and sets or appends rows while
 * advancing the shared PAGE counter. EventBus handlers keep the header's play button, message dot
 * and VIP icon, and the scene callbacks, in step with app-wide events.
 */
package test.lava.fragment

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView

import com.PlayType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.telredor.radio.application.LavaApplication
import com.telredor.radio.application.LavaBaseFragment
import com.telredor.radio.databinding.FragmentBrandVsBinding
import com.telredor.radio.databinding.IncludeTitleBarBinding
import com.telredor.radio.message.CollectOperateMessage
import com.telredor.radio.message.DownProgramTaskMessage
import com.telredor.radio.message.HasNewFollowMsg
import com.telredor.radio.message.HasNewLavaMsg
import com.telredor.radio.message.MyIndustryPlayFailMsg
import com.telredor.radio.message.PausePlayEventStateMsg
import com.telredor.radio.message.PlayScenePlayEvent
import com.telredor.radio.message.PlayTypeMsg
import com.telredor.radio.message.StartInterruptMsg
import com.telredor.radio.message.StartPlayEventStateMsg
import com.telredor.radio.message.SwitchIndustryMsg
import com.telredor.radio.message.UserUpdateSceneEvent
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.message.user.LoginSuccessMsg
import com.telredor.radio.message.user.UserSnameUpdateMsg
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.mine.AccountFragment
import com.telredor.radio.module.mine.LavaMsgFragment
import com.telredor.radio.module.mine.vm.BrandsViewModelV2
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.view.DotPagerSlidingTabStrip
import com.telredor.radio.view.DotPagerSlidingTabStrip.OnClickTabListener
import com.telredor.radio.widget.CustomLoadMoreView
import com.telredor.radio.widget.RecyclerGridVDecoration
import com.telredor.radio.widget.VsToptabPagerAdapter
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.ralnozo.core.application.BaseApplication
import com.ralnozo.core.bean.app.MineTab
import com.ralnozo.core.bean.user.LoginUserBean
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.message.UserDownProgramMsg
import com.ralnozo.core.message.UserInfoChangeMsg
import com.ralnozo.core.message.UserInfoVIPMsg
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.utils.ExceptionUtil
import com.ralnozo.core.utils.JsonUtil
import com.ralnozo.core.utils.ListUtils
import com.ralnozo.core.utils.LogUtils
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ScreenUtils
import com.ralnozo.core.utils.ToastUtils
import com.ralnozo.core.utils.UserInfoUtil
import com.ralnozo.core.utils.log4j.Log4j4Lava

import kotlin.jvm.JvmStatic

import me.yokeyword.fragmentation.SupportFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import test.lava.adapter.VsProgramsListAdapter
import test.lava.card.HeaderNameIcon
import test.lava.card.HeaderTxtBtn
import test.lava.card.HeaderViewHelp
import test.lava.card.NavigitorCard
import test.lava.card.RecycleViewTitleOne
import test.lava.card.UserInfoHeaderView
import test.lava.card.Vs_ModelItemTabView
import test.lava.listener.OnItemClickListener
import test.lava.listener.VsListener
import test.lava.utils.HandleActionUtil
import test.lava.utils.VsGridLayoutManager

import vscore.bean.DataListItemBean
import vscore.bean.ModuleItemBean
import vscore.bean.VsKey
import vscore.net.VsAccess

open class VsBrandsFragment : BaseHomeTabFragment() {
    private lateinit var mBrandVM: BrandsViewModelV2
    /**
     * Stays null until the first response reaches handleMineProgramData, which calls initAdapter.
     * While it is null, loginSuccess does not reload the list.
     */
    private var mProgramListAdapter: BaseQuickAdapter<DataListItemBean, BaseViewHolder>? = null
    private lateinit var mBinding: FragmentBrandVsBinding
    private var TAG = "VsBrandsFragment"
    private val IS_TITLE_DISPLAY = "IS_TITLE_DISPLAY"
    private lateinit var mTitleDisplay: TitleBarDisplay
    /**
     * Key into VsKey.routeMap that selects the page's modules. onCreateView sets it from the
     * "VSKEY" argument. initView passes whether it equals "discover_recommend" to the header
     * helper.
     */
    var vskey: String = ""
    /**
     * Replaced on every initView call. If initView throws while building a new helper, the old
     * value stays, or null on the first call. With null, loadData wires nothing and sends no
     * request.
     */
    private var mHeaderViewHelp: HeaderViewHelp? = null;
    /**
     * Set to true in initAdapter when any module's ui_type is "user_property_gather". Nothing in
     * this class sets it back to false.
     */
    var lastIsPager = false
    /**
     * The 1-based number of the next page to request, sent as "_pn". onCreate, pull-to-refresh and
     * loginSuccess reset it to 1, and handleMineProgramData advances it.
     */
    var PAGE = 1

    companion object {
        /**
         * Sent as "_sz". handleMineProgramData compares each result against it to decide whether
         * more pages remain.
         */
        const val SIZE = 20
        private val size =
            ScreenUtils.getScreenWidth(BaseApplication.getContext())

        @JvmStatic
        fun newInstance(): VsBrandsFragment {
            val fragment = VsBrandsFragment()
            return fragment
        }
    }

    /**
     * Taken from the last CollectSceneEvent and called on each UserUpdateSceneEvent. Until the
     * first such event arrives, updates are dropped.
     */
    var listener: RecycleViewTitleOne.CollectScene?=null
    /**
     * Taken from the last PlaySceneEvent and called on each PlayScenePlayEvent. It stays null, and
     * play requests are dropped, until one arrives.
     */
    var playListener: RecycleViewTitleOne.PlayScene?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before onCreateView binds it to the title bar.
        mTitleDisplay = TitleBarDisplay()
        PAGE = 1
        initTitleDisplay()
    }

    private fun initTitleDisplay() {
        mTitleDisplay.isShowPlayBack = false //设置没有 返回按钮
        mTitleDisplay.isHideLine = true
        mTitleDisplay.isShowTvTitle= true
    }

    override fun initTitleBarListener(barBinding: IncludeTitleBarBinding?) {
        super.initTitleBarListener(barBinding)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.fragment_brand_vs,
            container,
            false
        ) as FragmentBrandVsBinding
        mBrandVM = BrandsViewModelV2(this as LavaBaseFragment)

        // The title bar shows the options set in initTitleDisplay during onCreate.
        mBinding.titleBar?.display = mTitleDisplay
        // The default "home_page" applies when a bundle exists without "VSKEY", and also when
        // there is no bundle at all.
        vskey = arguments?.getString("VSKEY", "home_page") ?: "home_page"
        Log4j4Lava.d(TAG, "onCreateView vskey=$vskey")
        // vskey has to be read before initView, because initView builds the header helper from it.
        initTitleBarListener(mBinding.titleBar);
        initView()
        return mBinding.root
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(event: LoginSuccessMsg) {
        // Visitor sessions and a missing user both leave the page as it is.
        if (UserInfoUtil.getUser() != null && !UserInfoUtil.isVisitUser()) {
            Log4j4Lava.d(TAG, "收到登录成功的通知，重新调用initview")
            initView()
            // A page that has loaded puts the new header up with the first page; one that has not
            // loads both when it is first shown.
            if (mProgramListAdapter != null) {
                // Drops the old helper's header view. The page-1 response then finds
                // headerLayoutCount at zero and attaches the header of the helper that initView
                // just made.
                mProgramListAdapter?.removeAllHeaderView()
                PAGE = 1
                loadData()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun StartPlayEventStateMsg(event: StartPlayEventStateMsg) {
        try {
            if (TextUtils.equals(event.getPlayType(), PlayType.Brands.name)) {
                // If the helper is null or has no HeaderTxtBtn, this non-null cast throws. The
                // catch below logs it, so the event is ignored.
                val headerNameIcon =
                    mHeaderViewHelp?.getViewByTag(HeaderTxtBtn::class.java.simpleName) as HeaderTxtBtn
                headerNameIcon?.llOneKeyStartPlay(true)
            }
        } catch (e: Exception) {
            LogUtils.e(e.toString())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun PausePlayEventStateMsg(event: PausePlayEventStateMsg) {
        try {
            if (TextUtils.equals(event.getPlayType(), PlayType.Brands.name)) {
                val headerNameIcon =
                    mHeaderViewHelp?.getViewByTag(HeaderTxtBtn::class.java.simpleName) as HeaderTxtBtn
                headerNameIcon?.llOneKeyStartPlay(false)
            }
        } catch (e: Exception) {
            LogUtils.e(e.toString())
        }
    }


    override fun onLazyInitView(savedInstanceState: Bundle?) {
        // Fragmentation calls this the first time the fragment is shown, so the list loads lazily,
        // not in onCreateView.
        super.onLazyInitView(savedInstanceState)
        val mMediaController = activity?.let { MediaControllerCompat.getMediaController(it) }
        if (mMediaController != null) {
            val state = mMediaController.playbackState
            // The flag is cleared only when the media session already reports STATE_PLAYING.
            if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                LavaApplication.currentActionIsCollRefush = false
            }
        }
        // This starts the first request before the scroll and return-to-top listeners are
        // attached.
        loadData()
        mBinding!!.recyclerview!!.setHasFixedSize(true)
        mBinding!!.recyclerview!!.isFocusableInTouchMode = false
        mBinding!!.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Child 0 of rclvLayout is the floating tab strip that loadData inserts. The check
                // runs only once that strip exists.
                val rclvLayout = mBinding!!.rclvLayout
                if (rclvLayout.childCount > 0) {
                    val tabView =
                        mHeaderViewHelp?.pagerView?.tabView
                    if (tabView != null) {
                        var location: IntArray = IntArray(2)
                        tabView.getLocationInWindow(location)
                        // Only the screen position is used, because getLocationOnScreen overwrites
                        // the array that getLocationInWindow just filled.
                        tabView.getLocationOnScreen(location)
                        Log.d("herotiantesttop","${location[1]}"+"-------"+tabView.getY()+"---")
                        // The floating strip stays hidden while the header's tab strip is below
                        // the dp_15 line, and appears once the header's strip scrolls up to or
                        // past it. For example, at y = 300 it is hidden, and at y = 10 it is
                        // shown.
                        if(location[1]> ResUtils.getDimensionPixelSize(R.dimen.dp_15)){
                           mBinding.rclvLayout.getChildAt(0).visibility=GONE
                        }else{
                            mBinding.rclvLayout.getChildAt(0).visibility=VISIBLE
                        }
                    }

                }
            }


            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked only when scrolling stops. The button hides while position 0 is visible,
                // which is the header once one is set, and shows otherwise.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lm =
                        mBinding!!.recyclerview.layoutManager as LinearLayoutManager
                    //获取第一个可见view的位置
                    val firstItemPosition = lm.findFirstVisibleItemPosition()
                    if (firstItemPosition < 1) {
                        mBinding!!.ivReturnTop.visibility=GONE
                    } else {
                        mBinding!!.ivReturnTop.visibility=VISIBLE
                    }
                }
            }
        })


        // Jumps straight to the top without animating.
        mBinding!!.ivReturnTop.setOnClickListener { mBinding.recyclerview.scrollToPosition(0) }
    }

    /**
     * Wires the header helper for the current vskey and then requests the first page. initView
     * must have run first so that mHeaderViewHelp points at the current helper.
     */
    private fun loadData() {
        val tab= object : HeaderViewHelp.HasTabSendVsListener {
            //通过接口，把由xml里面打开的pagertabview传递到这个类中来
            override fun hasCallBack(tabListener: OnClickTabListener) {
                // Runs when the helper hands over its tab listener. It builds a second, floating
                // tab strip that mirrors the header's strip and sits in rclvLayout above the list.
                val rclvLayout = mBinding.rclvLayout
                var view = LayoutInflater.from(context).inflate(R.layout.vs_top_tab_goneview, null)

                val pstsTab = view.findViewById<DotPagerSlidingTabStrip>(R.id.psts_tab)
                val vpContent = view.findViewById<ViewPager>(R.id.vp_content)
                val titles = arrayOf(
                    "收藏",
                    "下载",
                    "关注",
                    "最近播放"
                )
                val tabLst: ArrayList<MineTab> =
                    ArrayList()
                val views: ArrayList<View> =
                    ArrayList()
                // Four empty placeholder pages, one for each title, give the pager something to
                // page through. Tab content itself comes from the header.
                views.add(TextView(context))
                views.add(TextView(context))
                views.add(TextView(context))
                views.add(TextView(context))
                var index = 0
                val leng2 = titles.size
                // Builds one MineTab per title, indexed 0 to 3.
                while (index < leng2) {
                    tabLst.add(
                        MineTab(
                            titles[index],
                            index
                        )
                    )
                    index++
                }
                val mTabContentAdapter =
                    VsToptabPagerAdapter(tabLst, views)
                vpContent.adapter = mTabContentAdapter
                // A limit of 4 keeps all the placeholder pages alive.
                vpContent.offscreenPageLimit = 4
                pstsTab.setViewPager(vpContent)
                // The floating strip starts with the first tab selected.
                pstsTab.setDefClick(0)

                pstsTab.setOnClickTabListener(object : OnClickTabListener {
                    override fun onClickTab(i: Int) {
                        // Stops any fling before the header switches content, then forwards the
                        // position so the header's own tabs follow the floating ones.
                        mBinding.recyclerview.stopScroll()
                        if (tabListener != null) {
                            tabListener.onClickTab(i)
                            pstsTab.scrollLine()
                        }
                    }
                })
                // The strip starts hidden. The scroll listener and refushTabViewVG reveal it.
                view.visibility=GONE
                // Any earlier strip is removed, so rclvLayout only ever holds one child, which the
                // visibility checks read as child 0.
                if (rclvLayout.childCount > 0) {
                    rclvLayout.removeAllViews()
                }
                rclvLayout.addView(view)
                //把赋值的tab详情传递到headerviewhelp中，让它去设置点击监听，也就是紧点了上面/下面二者中的一个，而底下的也需要改变
                mHeaderViewHelp?.setTabListener(object : OnClickTabListener {
                    override fun onClickTab(pPosition: Int) {
                        //切换底部pager
                        pstsTab.setViewPager(vpContent)
                        //设置默认选中是第pPosition个。也就是说要和点击的同一个上下联动
                        pstsTab.setDefClick(pPosition)
                        // Switching the header tab can move the header without any scroll, so
                        // visibility is checked again here.
                        refushTabViewVG()
                        Log.d("herotiantesttabl","---2----"+vpContent.currentItem+"---"+pPosition)
                        pstsTab.scrollLine()
                    }
                })

                // Each time the header's pager reports an update, the floating strip's visibility
                // is checked again.
                mHeaderViewHelp?.setUpdateListener(Vs_ModelItemTabView.PagerUpdate {
                    refushTabViewVG()
                })
            }
        }
        mHeaderViewHelp?.setHasTabSendVsListener(tab)
        // A vskey missing from the map passes null here. The !! lookup in reqRecommendProgram then
        // throws on the same key.
        mHeaderViewHelp?.data = VsKey.routeMap.get(vskey)
        if (mHeaderViewHelp != null) {
            // The red dot opens LavaMsgFragment. The avatar and the user-info area both open
            // AccountFragment. Other ids are ignored.
            mHeaderViewHelp?.setOnAccountClick(object : UserInfoHeaderView.OnAccountClick {
                override fun onclick(viewId: Int) {
                    if (viewId == R.id.red_image) {
                        // Passes true, the same value the HasNewLavaMsg handler uses for a count
                        // of zero or less.
                        mHeaderViewHelp?.setTorvofen_msg_dot(true)
                        EventBus.getDefault()
                            .post(StartBrotherEvent(LavaMsgFragment.newInstance() as SupportFragment))
                    } else if (viewId == R.id.user_cover_iv) {
                        EventBus.getDefault()
                            .post(StartBrotherEvent(AccountFragment.newInstance() as SupportFragment))
                    } else if (viewId == R.id.ll_user_info) {
                        EventBus.getDefault()
                            .post(StartBrotherEvent(AccountFragment.newInstance() as SupportFragment))
                    }
                }
            })

            if (mHeaderViewHelp != null) {
                //set第一排卡片的点击
                for (i in 0 until mHeaderViewHelp!!.contentView.childCount) {
                    val childAt =
                        mHeaderViewHelp?.contentView?.getChildAt(i)
                    if (childAt is NavigitorCard) {
                        val childAt1 = childAt
                        Log.d("herotianNavigView", childAt1.toString())
                        childAt1.setListener(object : OnItemClickListener {
                            override fun onItemChildClick(
                                adapter: BaseQuickAdapter<*, *>,
                                position: Int,
                                moduleItemBean: ModuleItemBean
                            ) {
                                val item = adapter.getItem(position)
                                HandleActionUtil.self_main(
                                    item as DataListItemBean,
                                    moduleItemBean,
                                    object : VsListener.OnClickListener {
                                    })
                            }
                        })
                    }
                }
            }
            // Runs only when a helper exists, using whatever PAGE the caller left, which is 1 on
            // first load and after login.
            reqRecommendProgram()
        }
    }

    /**
     * Applies the same rule as the scroll listener, so it can be called after a tab switch or
     * pager update when no scroll has happened. For example, a header strip at screen y = 10 shows
     * the floating strip.
     */
    private fun refushTabViewVG() {
        val rclvLayout = mBinding.rclvLayout
        if (rclvLayout.childCount > 0) {
            val tabView =
                mHeaderViewHelp?.pagerView?.tabView
            if (tabView != null) {
                var location: IntArray = IntArray(2)
                tabView.getLocationInWindow(location)
                tabView.getLocationOnScreen(location)
                Log.d("herotiantesttop","${location[1]}"+"-------"+tabView.getY()+"---")
                if(location[1]> ResUtils.getDimensionPixelSize(R.dimen.dp_15)){
                    mBinding.rclvLayout.getChildAt(0).visibility=GONE
                }else{
                    mBinding.rclvLayout.getChildAt(0).visibility=VISIBLE
                }
            }
        }
    }

    private fun initView() {
        Log.d("herotiantestvsbrands", "initview")
        try {
            // Each call builds a fresh helper. The flag is true only for the "discover_recommend"
            // key.
            mHeaderViewHelp =
                HeaderViewHelp(_mActivity, "discover_recommend" == vskey)
            mHeaderViewHelp!!.setFragment(this)
            var rclvLayout = mBinding.rclvLayout
            // Clears the previous floating strip. loadData adds the new helper's strip later.
            if (rclvLayout.childCount > 0) {
                mBinding.rclvLayout.removeAllViews()
            }
            // Offline, the spinner simply closes. Online, the spinner closes at once, a progress
            // dialog stands in until the response handler or onError dismisses it, the header
            // items are refreshed, and page 1 is requested again.
            mBinding!!.swrlLayout.setOnRefreshListener(OnRefreshListener {
                if (!NetWorkUtils.isConnected()) {
                    ToastUtils.getInstance().showShortToast(
                        ResUtils.getStringFromRes(R.string.no_net_err),
                        ToastType.NetFailur
                    )
                    mBinding!!.swrlLayout.finishRefresh()
                    return@OnRefreshListener
                }
                mBinding!!.swrlLayout.finishRefresh()
                showProgreessDialog()
                mHeaderViewHelp?.refushSureEnableItem()
                PAGE = 1
                reqRecommendProgram()
            })
        } catch (e: Exception) {
            Log4j4Lava.d(TAG, "initview抛异常" + e.message)
            e.printStackTrace()

        }
    }


    override fun onSupportVisible() {
        super.onSupportVisible()
    }


    /**
     * 推荐卡片
     */
    private fun reqRecommendProgram() {
        var itemInfoBean: ModuleItemBean? =
            mHeaderViewHelp?.pageModuleBean
        VsKey.routeMap.get(vskey)!!.modules.forEach {
            if (it.data != null && TextUtils.equals(
                    it.data.data_count,
                    "-1"
                )
            ) {
                itemInfoBean = it
            }
        }
        if (itemInfoBean!= null) {
            var url =
                itemInfoBean!!.data.data_url
            var paramLst = itemInfoBean!!.data.data_params
            // A null parameter list is treated as empty, so the request goes out with no
            // parameters.
            if (paramLst == null) {
                paramLst = ArrayList<String>()
            }
            val params = HashMap<String, Any>()
            // Only names listed in data_params are sent. type, radio_id and brand_id all carry
            // data_id, _pn carries PAGE and _sz carries SIZE, and other names are skipped. For
            // example, ["brand_id","_pn","_sz"] with PAGE 2 gives brand_id = data_id, _pn = 2 and
            // _sz = 20.
            paramLst!!.forEach {
                when (it) {
                    "type" -> {
                        params.put("type", itemInfoBean!!.data.data_id)
                    }
                    "radio_id" -> {
                        params.put("radio_id", itemInfoBean!!.data.data_id)
                    }
                    "brand_id" -> {
                        params.put("brand_id", itemInfoBean!!.data.data_id)
                    }
                    "_pn" -> {
                        params.put("_pn", PAGE)
                    }
                    "_sz" -> {
                        params.put("_sz", SIZE)
                    }
                }
            }
            VsAccess.vs_req(url, params).subscribe(object : ApiSubscribe<Any?>() {
                override fun onError(e: Throwable?) {
                    super.onError(e, url, false)
                    // Only a failed later page marks load-more as failed. A failed first page just
                    // closes the dialog and leaves the list as it was.
                    if (PAGE > 1) mProgramListAdapter?.loadMoreFail()
                    dismissProgressDialog()
                }

                override fun onNext(t: Any?) {
                    super.onNext(t)
                    // The untyped response is converted to JSON and back to get a list of
                    // DataListItemBean.
                    val tmpData =
                        JsonUtil.fromListJson(JsonUtil.toJson(t), DataListItemBean::class.java) as java.util.ArrayList<DataListItemBean>
                    handleMineProgramData(tmpData, false,false)
                }
            })

        } else { //这一组卡片哪都没分页。就没刷
            // With no paged module, a single blank item builds the adapter and attaches the
            // header. In handleMineProgramData, PAGE 1 sets it as the new data, moves PAGE to 2
            // and ends load-more, because 1 < 20.
            val lstAda = java.util.ArrayList<DataListItemBean>()
            lstAda.add(DataListItemBean())
            handleMineProgramData(lstAda,false,true)

            mBinding.goneview.visibility=VISIBLE
        }

    }

    /**
     * Builds the adapter only on its first call, because later calls find it non-null. The list
     * module is picked by the same last-"-1" rule as reqRecommendProgram. RecycleViewTitleOne
     * builds that module's adapter and layout. Without such a module, a VsProgramsListAdapter in a
     * one-column grid is used.
     */
    fun initAdapter() {
        if (mProgramListAdapter == null) {
            var mtabmodel: ModuleItemBean? = null
            for (module in VsKey.routeMap.get(vskey)!!.modules) {
                if (module.data != null && TextUtils.equals(
                        module.data.data_count,
                        "-1"
                    )
                ) {
                    mtabmodel = module
                }
                if (module.ui_type.equals("user_property_gather")) {
                    lastIsPager = true
                }
            }

            if (mtabmodel != null) {
                RecycleViewTitleOne.processModuleBeanAndListdata(
                    context,
                    mBinding.recyclerview,
                    this,
                    mtabmodel, ArrayList<DataListItemBean>()
                )
                // Reads back the adapter that processModuleBeanAndListdata installed on the
                // recycler view.
                mProgramListAdapter = mBinding.recyclerview!!.adapter as BaseQuickAdapter<DataListItemBean, BaseViewHolder>
            } else {
                mProgramListAdapter =
                    VsProgramsListAdapter(ArrayList())
                val layoutManager =
                    VsGridLayoutManager(context, 1, 1, false)
                layoutManager.initialPrefetchItemCount = 4
                val itemDecoration = RecyclerGridVDecoration(1, 1, 1, 0, 0)
                mBinding!!.recyclerview.addItemDecoration(itemDecoration)
                mBinding!!.recyclerview.setLayoutManager(layoutManager)
            }
            mProgramListAdapter?.setLoadMoreView(
                CustomLoadMoreView()
            )
            mProgramListAdapter?.setOnLoadMoreListener(
                RequestLoadMoreListener {
                    // Offline, the load-more footer shows a failure. Online, the next page is
                    // requested using the current PAGE.
                    if (!NetWorkUtils.isConnected()) {
                        ToastUtils.getInstance().showShortToast(
                            ResUtils.getStringFromRes(R.string.no_net_err),
                            ToastType.NetFailur
                        )
                        mProgramListAdapter?.loadMoreFail()
                        return@RequestLoadMoreListener
                    }
                    reqRecommendProgram()

                }, mBinding!!.recyclerview
            )
            initViewData()
            // Clears any header before attaching the current helper's root view. It passes null
            // when there is no helper.
            mProgramListAdapter?.removeAllHeaderView()
            mProgramListAdapter?.setHeaderView(
                if (mHeaderViewHelp == null) null else mHeaderViewHelp!!.rootView
            )
            mBinding!!.recyclerview!!.adapter = mProgramListAdapter
            // Up to 400 off-screen rows are kept. Nested scrolling is turned off so the list
            // scrolls on its own.
            mBinding.recyclerview.setItemViewCacheSize(400)
            mBinding.recyclerview.setHasFixedSize(true)
            mBinding.recyclerview.setNestedScrollingEnabled(false)
        }
    }

    fun handleMineProgramData(
        program: java.util.ArrayList<DataListItemBean>?,
        isRefresh: Boolean,isZero:Boolean
    ) {
        try {
            if (mBinding == null) {
                return
            }
            // Builds the adapter on the first response. Later calls reuse it.
            initAdapter()
            // An empty result while offline removes the header views and leaves the list
            // untouched; a later result puts the header back. An empty result while online
            // changes nothing except the refresh below.
            if (ListUtils.isEmpty(program) && !NetWorkUtils.isConnected()) {
                mProgramListAdapter?.removeAllHeaderView()
                return
            }
            // Reattaches the header after it was removed by an empty offline result or by
            // loginSuccess.
            if (mProgramListAdapter?.headerLayoutCount == 0) mHeaderViewHelp?.let { mProgramListAdapter?.setHeaderView(it.rootView) }
            if (!ListUtils.isEmpty(program)) {
                // Page 1 replaces the rows, and PAGE always advances. Later pages append, and PAGE
                // advances only on a full page. For example: page 1 returns 20 items, so PAGE
                // becomes 2 and load-more continues. Page 2 returns 20, so PAGE becomes 3. Page 3
                // returns 7, so PAGE stays 3 and load-more ends.
                if (PAGE == 1) {
                    mProgramListAdapter?.setNewData(program)
                    PAGE++
                } else {
                    if (program!!.size >= SIZE) {
                        PAGE++
                    }
                    mProgramListAdapter?.addData(program)
                }
                if (program!!.size < SIZE) {
                    mProgramListAdapter?.loadMoreEnd(isRefresh)
                } else {
                    mProgramListAdapter?.loadMoreComplete()
                }
            }
            mProgramListAdapter?.notifyDataSetChanged()
            if(isZero){
                mBinding.recyclerview.setNestedScrollingEnabled(false)
            }
        } catch (e: java.lang.Exception) {
            ExceptionUtil.printExceptionStackTrace(e)
        }
        // Reached only when the try block does not return early. The missing-binding path and the
        // empty-offline path both return before this line.
        dismissProgressDialog()
    }

    /**
     * 初始化view数据
     */
    private fun initViewData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onStartPlayCollectEvent(msg:  PlayTypeMsg) {
        try {
            if (mBinding == null) {
                return
            }
            if (msg.getType() != PlayType.Brands.name) {
                val headerNameIcon =
                    mHeaderViewHelp?.getViewByTag(HeaderTxtBtn::class.java.simpleName) as HeaderTxtBtn?
                headerNameIcon?.llOneKeyStartPlay(false)
            }
            if (mProgramListAdapter == null) {
                return
            }
            if (msg.getType() == PlayType.PlayList.name) {
                // A detached fragment makes activity!! throw, and the catch below logs it.
                val mMediaController = PlayingUtil.getMediaControllerCompat(activity!!)
                if (mMediaController != null && mMediaController!!.extras != null && mProgramListAdapter is VsProgramsListAdapter) {
                    (mProgramListAdapter as VsProgramsListAdapter).notifyPlay(mMediaController!!.extras!!.getString("args_program_id"))
                }
            } else if (mProgramListAdapter is VsProgramsListAdapter) {
                (mProgramListAdapter as VsProgramsListAdapter).notifyStop()
            }
        } catch (e: java.lang.Exception) {
            ExceptionUtil.printExceptionStackTrace(e)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startInterruptEvent(event: StartInterruptMsg) {
        // A page without the shop's header (the discover page's recommend tab) has no button to reset.
        val headerNameIcon =
            mHeaderViewHelp?.getViewByTag(HeaderTxtBtn::class.java.simpleName) as HeaderTxtBtn?
        headerNameIcon?.llOneKeyStartPlay(false)
    }

    /**
     * 订阅和取消订阅
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectOpreateMessage(msg: CollectOperateMessage) {
        val id = msg.getData() as String?
        if (mBrandVM == null) {
            throw IllegalStateException()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleIndustryMsg(event: SwitchIndustryMsg) {
        if (mBrandVM == null) {
            throw IllegalStateException()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSetSnameEvent(msg: UserSnameUpdateMsg) {
        // A page without the shop's header (the discover page's recommend tab) has nothing to refresh.
        val headerNameIcon =
            mHeaderViewHelp?.getViewByTag(HeaderNameIcon::class.java.simpleName) as HeaderNameIcon?
        headerNameIcon?.iniData()
    }

    /**
     * 节目下载完成事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onProgramDownloadEvent(msg: UserDownProgramMsg) {
        // Redraws every row so download state is shown again.
        mProgramListAdapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun handleMessage(event: HasNewFollowMsg) {
        if (UserInfoUtil.isSuser()) {
            return
        }
        val data = event.getData() as Int
        data.toInt()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun handleMessage(event: MyIndustryPlayFailMsg) {
        val headerNameIcon =
            mHeaderViewHelp?.getViewByTag(HeaderTxtBtn::class.java.simpleName) as HeaderTxtBtn?
        headerNameIcon?.llOneKeyStartPlay(false)
    }

    /**
     * 监听用户下载的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUserDownMessage(event: DownProgramTaskMessage) {
        val messageId = event.getMessageId()
        // Only the "delete" message id triggers a redraw. Other ids are ignored.
        if (TextUtils.equals("delete", messageId)) {
            mProgramListAdapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMessage(event: UserUpdateSceneEvent) {
      if(listener!=null){
          // Reloads through whichever callback the last CollectSceneEvent supplied.
          listener?.reloadMeScene()
      }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMessage(event: RecycleViewTitleOne.CollectSceneEvent) {
        listener=event.getListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMessage(event: PlayScenePlayEvent) {
        if(playListener!=null){
            // Plays through whichever callback the last PlaySceneEvent supplied.
            playListener?.playScene()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMessage(event: RecycleViewTitleOne.PlaySceneEvent) {
        playListener=event.getListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMessage(event: HasNewLavaMsg) {
        val data = event.getData() as Int
        // A positive count passes false, and zero or a negative count passes true. For example, 3
        // passes false and 0 passes true.
        if (data.toInt() > 0) {
            mHeaderViewHelp?.setTorvofen_msg_dot(false)
        } else {
            mHeaderViewHelp?.setTorvofen_msg_dot(true)
        }
    }

    /**
     * 接收vip状态变化的event
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun  handleUserVIPMsg(msg:  UserInfoVIPMsg) {
        val loginUserBean: LoginUserBean? = msg.getUserBean()
        // Only is_vip == 1 shows the selected icon. A null bean or any other value shows the
        // default icon.
        if (loginUserBean != null && loginUserBean!!.getIs_vip() == 1) {
            mHeaderViewHelp?.setVipStatus(R.drawable.icon_vip_select)
        } else {
            mHeaderViewHelp?.setVipStatus(R.drawable.icon_vip_defult)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun handleUserInfoMsg(msg: UserInfoChangeMsg) {
    }

    override fun isShowPlanPopWindowPlayer(): Boolean {
        // Always returns true for this page.
        return true
    }

    fun loadSuserView() {
    }


}
