/*
 * Builds the discover "hot" page inside one scroll view. Three horizontal rows for brands, DJs and
 * industries are filled from a single answer, and a two-column program grid loads page by page.
 * VsPlayBtnPlayModel runs both requests and also starts industry playback. Play taps pass canPlay
 * first, and program taps also pass a VIP check and a stop-plan dialog. EventBus messages reload
 * the page when the network returns and move the playing marks when playback changes.
 */
package com.telredor.radio.module.search

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.PlayType
import com.telredor.radio.R
import com.telredor.radio.adapter.mine.MineProgramsListAdapter
import com.telredor.radio.adapter.search.HotIndustyAdapter
import com.telredor.radio.databinding.FragmentExpoloreHotBinding
import com.telredor.radio.message.PlayTypeMsg
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.message.user.ToLoginMsg
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.mine.PayFragment
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.module.search.vm.VsPlayBtnPlayModel
import com.telredor.radio.widget.CustomLoadMoreView
import com.telredor.radio.widget.LavaDialog
import com.telredor.radio.widget.dialog.StopPlanDialog
import com.ralnozo.core.bean.NetMessage
import com.ralnozo.core.bean.program.CollectProgramBean
import com.ralnozo.core.bean.search.ExploreHotBean
import com.ralnozo.core.bean.search.HotIndustryBean
import com.ralnozo.core.net.access.api.UserAccess
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.UserInfoUtil

import me.yokeyword.fragmentation.SupportFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The "hot" page of discover: hot brands, DJs and industries, and the recommended programs 20 a
 * page (PAGE is the next page to ask for). Its helpers (ExploreHotScrollListener,
 * ExploreHotLoadMoreListener, ReturnTopClickListener) work on its fields.
 */
open class ExploreHotFragment : BaseHomeTabFragment() {

    lateinit var mBinding: FragmentExpoloreHotBinding
    /**
     * Runs both page requests and the industry play action, with this fragment passed in.
     */
    lateinit var mExploreHotViewModel: VsPlayBtnPlayModel
    lateinit var mProgramListAdapter: MineProgramsListAdapter
    lateinit var mBrandAdapter: BrandAdapter
    lateinit var mDJAdapter: DJAdapter
    lateinit var mHotIndustyAdapter: HotIndustyAdapter

    /**
     * The last page asked for was full, so there may be more.
     */
    var hasMore = true
    var canLoadMore = false

    companion object {
        /**
         * Lives in the companion, so its value is not tied to one fragment instance. loadData sets
         * it back to 1 before the first program request, and each full page moves it on by one.
         */
        @JvmStatic
        var PAGE = 1
        /**
         * A page shorter than this ends loading more.
         */
        const val SIZE = 20

        @JvmStatic
        fun newInstance() = ExploreHotFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_expolore_hot, container, false)
        mExploreHotViewModel = VsPlayBtnPlayModel(this)

        mBrandAdapter = BrandAdapter(R.layout.item_brands, ArrayList())
        mBrandAdapter.setOnItemClickListener(BrandClickListener)
        mBinding.rvBrand.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvBrand.adapter = mBrandAdapter

        mDJAdapter = DJAdapter(R.layout.item_dj, ArrayList())
        mBinding.rvDj.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvDj.adapter = mDJAdapter

        mHotIndustyAdapter = HotIndustyAdapter(ArrayList(), true)
        // The play button of an industry card starts the industry radio. Any other child view
        // opens the industry page, with the industry id under INDUSTRY_ID.
        mHotIndustyAdapter.setOnItemChildClickListener { adapter, view, position ->
            val industry = adapter.data[position] as HotIndustryBean
            if (view.id == R.id.btn_play) {
                if (canPlay()) {
                    mExploreHotViewModel.onPlayBtmClickEvent(industry.industry_id, industry.industry_name, "3", "")
                }
            } else {
                val bundle = Bundle()
                bundle.putString("INDUSTRY_ID", industry.industry_id)
                EventBus.getDefault().post(StartBrotherEvent(IndustryDetailFragment.newInstance().setArgument(bundle)))
            }
        }
        mBinding.rvIndustry.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvIndustry.adapter = mHotIndustyAdapter

        mProgramListAdapter = MineProgramsListAdapter(ArrayList())
        mProgramListAdapter.setLoadMoreView(CustomLoadMoreView())
        // Reaching the bottom of rvProgram calls ExploreHotLoadMoreListener, built with this
        // fragment.
        mProgramListAdapter.setOnLoadMoreListener(ExploreHotLoadMoreListener(this), mBinding.rvProgram)
        mProgramListAdapter.setOnItemChildClickListener { adapter, view, position ->
            onPlayProgram(view, adapter.data[position] as CollectProgramBean)
        }
        mBinding.rvProgram.layoutManager = GridLayoutManager(context, 2)
        mBinding.rvProgram.isNestedScrollingEnabled = false
        mBinding.rvProgram.adapter = mProgramListAdapter

        // Scroll changes and the return-top tap are handled by helper objects that get this
        // fragment.
        mBinding.ntsv.setFullScreenOnScrollChangeListener(ExploreHotScrollListener(this))
        mBinding.ivReturnTop.setOnClickListener(ReturnTopClickListener(this))
        return mBinding.root
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        loadData()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The discover page's tab bar comes back with this page.
        mBinding.ntsv.post(ScrollEventPostRunnable1)
    }

    private fun loadData() {
        // Both requests get dismissProgressDialog as their last callback, so one dialog covers the
        // two.
        showProgreessDialog()
        mExploreHotViewModel.loadData({ onResultHot(it) }, { }, { dismissProgressDialog() })
        // Reset before the program request so that a reload starts again from page 1. The true
        // flag makes onResultHotProgram replace the list.
        PAGE = 1
        hasMore = true
        mExploreHotViewModel.requestHotProgram({ onResultHotProgram(it, true) }, { loadProgramListError(it) },
            { dismissProgressDialog() }, true)
    }

    private fun onResultHot(bean: ExploreHotBean) {
        // A missing section becomes an empty list, which clears that row instead of leaving the
        // old cards.
        mBrandAdapter.setNewData(bean.brand ?: ArrayList())
        mDJAdapter.setNewData(bean.dj ?: ArrayList())
        mHotIndustyAdapter.setNewData(bean.industry ?: ArrayList())
    }

    /**
     * Page 1 (or a refresh) replaces the programs, a later page is appended; a full page means
     * there may be more, and PAGE moves on.
     */
    fun onResultHotProgram(list: ArrayList<CollectProgramBean>?, isRefresh: Boolean) {
        // A null page changes nothing: PAGE, hasMore and the load-more footer stay as they were.
        if (list == null) return
        if (PAGE == 1 || isRefresh) {
            mProgramListAdapter.setNewData(list)
        } else {
            mProgramListAdapter.addData(list)
        }
        // Example: 20 items set hasMore, PAGE goes from 1 to 2, and the footer allows another
        // load. 7 items end loading and PAGE stays.
        hasMore = list.size >= SIZE
        canLoadMore = false
        if (hasMore) {
            PAGE++
            mProgramListAdapter.loadMoreComplete()
        } else {
            // Passing false leaves the end-of-list footer shown rather than removed.
            mProgramListAdapter.loadMoreEnd(false)
        }
    }

    /**
     * 65536: no more programs; anything else: the page failed and a tap on the row asks again.
     */
    fun loadProgramListError(code: Int) {
        // 65536 stops further loads like a short page. Any other code leaves PAGE alone, so a
        // retry asks for the same page.
        if (code == 65536) {
            hasMore = false
            mProgramListAdapter.loadMoreEnd(false)
        } else {
            mProgramListAdapter.loadMoreFail()
        }
    }

    private fun canPlay(): Boolean {
        // Visitors are sent to login and sub-accounts see a notice; either way the caller stops.
        if (UserInfoUtil.isVisitUser()) {
            EventBus.getDefault().post(ToLoginMsg())
            return false
        }
        if (UserInfoUtil.isSuser()) {
            LavaDialog.getInstance().setActivity(_mActivity).setTitle("提示")
                .setMessage(ResUtils.getStringFromRes(R.string.suser_no_play)).setOkText("我知道了")
                .setPositiveButton { _, _ -> }.show()
            return false
        }
        return true
    }

    private fun onPlayProgram(view: View, program: CollectProgramBean) {
        if (!canPlay()) return
        // For a non-VIP user, a VIP program stops here, and the dialog's OK opens the pay page.
        if (program.vip_level == 1 && !UserInfoUtil.isVip()) {
            LavaDialog.getInstance().setActivity(_mActivity).setTitle("提示")
                .setMessage(ResUtils.getStringFromRes(R.string.user_no_vip_to)).setOkText("开通VIP").setCancelText("关闭")
                .setOKCancel().setNegativeButton { _, _ -> }
                .setPositiveButton { _, _ -> EventBus.getDefault().post(StartBrotherEvent(PayFragment.newInstance() as SupportFragment)) }
                .show()
            return
        }
        // A true tag on the tapped view means a start was already confirmed, so repeated taps skip
        // the dialog. The dialog's second callback sets it back to false.
        if (view.tag == true) return
        StopPlanDialog.create(_mActivity, {
            view.tag = true
            PlayingUtil.isCanPlayPlayPlayList(program.program_id, _mActivity, program.program_name, PlayType.PlayList.name, "")
        }, { view.tag = false })
    }

    /**
     * The network came back: a visitor gets a token, and a page that found nothing loads again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun networkStateChanged(msg: NetMessage) {
        // A message with id "0" is skipped, as is any message while the device is still offline.
        if (msg.messageId == "0" || !NetWorkUtils.isConnected()) return
        if (UserInfoUtil.isVisitUser()) {
            UserAccess.getToken().subscribe(ExploreHotLoginSubscriber())
        }
        // The isInitialized check guards against messages that come before onCreateView. An empty
        // grid means nothing was loaded, so the whole page loads again.
        if (::mProgramListAdapter.isInitialized && mProgramListAdapter.data.isEmpty()) {
            loadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onStartPlayCollectEvent(msg: PlayTypeMsg) {
        if (!::mProgramListAdapter.isInitialized) return
        // With no media controller or no extras, both rows clear their marks.
        val extras = mediaController?.extras
        // Only a program-list play marks a program, taken from args_program_id; any other type
        // clears the program marks.
        if (msg.type == PlayType.PlayList.name && extras != null) {
            mProgramListAdapter.notifyPlay(extras.getString("args_program_id"))
        } else {
            mProgramListAdapter.notifyStop()
        }
        // The industry row works the same way: it is marked from args_b_industry_id only when the
        // type is Search_Industry.
        if (msg.type == PlayType.Search_Industry.name && extras != null) {
            mHotIndustyAdapter.notifyPlay(extras.getString("args_b_industry_id"))
        } else {
            mHotIndustyAdapter.notifyStop()
        }
    }

    override fun isShowPlanPopWindowPlayer(): Boolean = true
}
