/*
 * Shows a horizontal strip of radios in a header above a two-column grid of scene channels for the
 * selected radio. Loading runs as a chain: loadData asks the view model for radios,
 * onResultBrandsSuc marks the selected one and rebuilds the strip, then requests channels, and
 * onResultChannelSuc flags the playing channel and fills the grid; either request failing ends in
 * loadErrorList. The selected radio is held in the view model's id, while delSelectId and
 * currentScrollPosi carry a selection request that arrives through a Scenebean event before the
 * radios are loaded. onCreateView must run before onLazyInitView, because it creates the adapters
 * and the header that the listeners and loads use.
 */
package com.telredor.radio.module.search

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.PlayType
import com.telredor.radio.R
import com.telredor.radio.application.LavaApplication
import com.telredor.radio.application.LavaBaseFragment
import com.telredor.radio.databinding.LayoutEmptyHomeBinding
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.message.user.Scenebean
import com.telredor.radio.message.user.ToLoginMsg
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.module.recyclerview.GridHeaderSpacingItemDecoration
import com.telredor.radio.module.search.vm.ExploreScenceListViewModel
import com.telredor.radio.playerlib.utils.MusicPlayerLibConstant
import com.telredor.radio.view.FullScreenRecyclerView
import com.telredor.radio.widget.LavaDialog
import com.telredor.radio.widget.RecyclerGridVDecoration
import com.telredor.radio.widget.dialog.StopPlanDialog
import com.ralnozo.core.bean.search.RadioBean
import com.ralnozo.core.bean.search.SceneChannelBean
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.utils.ListUtils
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.StringUtils
import com.ralnozo.core.utils.ToastUtils
import com.ralnozo.core.utils.UserInfoUtil

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
  探索场景页：电台列表与场景频道列表
 */
class ExploreSceneFragment : BaseHomeTabFragment() {

    /**
     * Its id is set to the chosen radio before each loadChannelList call, and onResultBrandsSuc
     * reads it to decide which radio starts out selected.
     */
    private var mExploreSenceListViewModel: ExploreScenceListViewModel? = null

    private var mHeadView: View? = null
    /**
     * Bound to this fragment and shown as the channel grid's empty view by loadErrorList; onClick
     * handles its tv_refresh id.
     */
    private var mEmptyBinding: LayoutEmptyHomeBinding? = null
    private var mRadioAdapter: RadioAdapter? = null
    private var mSceneChannelAdapter: SceneChannelListAdapter? = null

    /**
     * Index in the radio strip to scroll to once the channel result or error arrives; -1 means no
     * scroll is pending. It is set only when onResultBrandsSuc consumes a delSelectId.
     */
    var currentScrollPosi = -1

    /**
     * Radio id from a Scenebean event that arrived while the radio list was still empty;
     * onResultBrandsSuc applies it and resets it to "".
     */
    var delSelectId:String=""
    /**
     * Creates the view model, both adapters and the radio header, which onLazyInitView later wires
     * to the views; the empty layout is inflated without a parent so it can be handed to the
     * adapter as its empty view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_explore_scene_list, container, false)
        mEmptyBinding = DataBindingUtil.inflate(LayoutInflater.from(LavaApplication.getContext()), R.layout.layout_empty_home, null, false)
        mEmptyBinding?.fragment = this
        mExploreSenceListViewModel = ExploreScenceListViewModel(this)
        mRadioAdapter = RadioAdapter(R.layout.item_radio, ArrayList())
        mHeadView = inflater.inflate(R.layout.layout_head_explore_scene, container, false)

        var ssView = inflater.inflate(R.layout.layout_space_seventy, container, false)
        var sView = inflater.inflate(R.layout.layout_space_seventy, container, false)
        mSceneChannelAdapter = SceneChannelListAdapter(ArrayList(), this)
        // Headers are added in order, so the spacer sits above the radio strip and a second spacer
        // becomes the footer.
        mSceneChannelAdapter?.addHeaderView(ssView)
        mSceneChannelAdapter?.addHeaderView(mHeadView)
        mSceneChannelAdapter?.addFooterView(sView)

        return view
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        //监听
        requireView().findViewById<ImageView>(R.id.iv_return_top).setOnClickListener {
            // Posted so the check runs after pending layout; the smooth scroll starts only if the
            // list can still move up, that is, it is not already at the top.
            requireView().findViewById<FullScreenRecyclerView>(R.id.rv_list).post {
                if (requireView().findViewById<FullScreenRecyclerView>(R.id.rv_list).canScrollVertically(-1)) {
                    requireView().findViewById<FullScreenRecyclerView>(R.id.rv_list).smoothScrollToPosition(0)
                }
            }
        }

        requireView().findViewById<FullScreenRecyclerView>(R.id.rv_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Visibility is decided only once scrolling settles: a first visible index below 2
                // hides the return-to-top button, anything further down shows it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //设置按钮是否显示
                    var layoutManager = requireView().findViewById<FullScreenRecyclerView>(R.id.rv_list).layoutManager as GridLayoutManager
                    if (layoutManager.findFirstVisibleItemPosition() < 2) {
                        requireView().findViewById<ImageView>(R.id.iv_return_top).visibility = View.GONE
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_return_top).visibility = View.VISIBLE
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // Without a network the spinner is stopped and nothing loads; otherwise the chain restarts
        // from the radio list, and the spinner is cleared at once instead of waiting for the
        // result.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener {
            if (!NetWorkUtils.isConnected()) {
                ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur)
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                return@setOnRefreshListener
            }
            loadData()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        }

        // The progress dialog stays up until onResultBrandsSuc, onResultChannelSuc or
        // loadErrorList dismisses it.
        showProgreessDialog()
        mHeadView!!.findViewById<RecyclerView>(R.id.rv_radio).layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        mHeadView!!.findViewById<RecyclerView>(R.id.rv_radio).adapter = mRadioAdapter
        requireView().findViewById<FullScreenRecyclerView>(R.id.rv_list).layoutManager = GridLayoutManager(activity, 2)
        requireView().findViewById<FullScreenRecyclerView>(R.id.rv_list).addItemDecoration(GridHeaderSpacingItemDecoration(2, ResUtils.getDimensionPixelSize(R.dimen.dp_25), true))
        requireView().findViewById<FullScreenRecyclerView>(R.id.rv_list).adapter = mSceneChannelAdapter

        //为子view设置 选中监听
        mRadioAdapter?.setOnItemClickListener({ adapter, view, position ->
            if (!NetWorkUtils.isConnected()) {
                ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur)
                return@setOnItemClickListener
            }

            // Tapping the radio that is already selected does nothing; any other radio becomes the
            // selection and its channels replace the grid.
            if (mRadioAdapter!!.data[position].isSelect) return@setOnItemClickListener
            mRadioAdapter?.notifySelect(mRadioAdapter?.data!![position].radio_id)
            showProgreessDialog()
            mExploreSenceListViewModel?.id = mRadioAdapter?.data!![position].radio_id
            mExploreSenceListViewModel?.loadChannelList({ onResultChannelSuc(it) }, { loadErrorList() })
        })

        // Opens the channel's detail page by posting it as a StartBrotherEvent.
        mSceneChannelAdapter?.setOnItemClickListener { adapter, view, position ->
            EventBus.getDefault().post(StartBrotherEvent(BrandDetailFragment.newInstance(adapter.data[position] as SceneChannelBean)))
        }

        // Play button checks run in order: a visitor is sent to login, no network shows a toast,
        // an Suser account only gets a notice dialog, and anyone else goes through StopPlanDialog.
        mSceneChannelAdapter?.setOnItemChildClickListener({ adapter, view, position ->
            if (view.id == R.id.btn_play) {
                if (UserInfoUtil.isVisitUser()) {
                    EventBus.getDefault().post(ToLoginMsg())
                    return@setOnItemChildClickListener
                }

                if (!NetWorkUtils.isConnected()) {
                    ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur)
                    return@setOnItemChildClickListener
                }

                if (UserInfoUtil.isSuser()) {
                    LavaDialog.getInstance().setActivity(_mActivity).setTitle("提示").setMessage(ResUtils.getStringFromRes(R.string.suser_no_play)).setOkText("我知道了").setPositiveButton { _, _ -> }.show()
                } else {
                    // The button's tag works as a repeat guard: it is set to true inside the
                    // dialog's confirm callback, before the play request is sent.
                    if (view.tag as Boolean == true) return@setOnItemChildClickListener
                    StopPlanDialog.create(_mActivity, {
                        view.tag = true//true 防重复
                        // The view model result is passed to PlayingUtil together with the
                        // channel's name and id to decide whether the scene may be played online.
                        mExploreSenceListViewModel?.onPlaySceneEvent(mSceneChannelAdapter?.data?.get(position)?.channel_id!!) {
                            PlayingUtil.isCanPlayOnlineScene(it!!, activity!!, mSceneChannelAdapter?.data?.get(position)?.channel_name!!, mSceneChannelAdapter?.data?.get(position)?.channel_id!!)
                        }
                    }, {})
                }
            }
        })

        //网络获取数据
        loadData()
    }

    /**
     * Only radios are requested here; channels follow from onResultBrandsSuc, so a refresh always
     * reloads both lists in that order.
     */
    private fun loadData() {
        //获取热门电台列表
        mExploreSenceListViewModel?.loadRadioList({ onResultBrandsSuc(it) }, { loadErrorList() })
    }

    /**
     * Marks the selected radio: with no id yet the first radio is chosen and stored, otherwise the
     * radio matching the stored id is flagged. For example, an empty id and radios [A, B] select A
     * and store A's id.
     */
    private fun onResultBrandsSuc(list: ArrayList<RadioBean>) {
        dismissProgressDialog()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        if (mExploreSenceListViewModel?.id!!.isEmpty()) {
            list[0].isSelect = true
            mExploreSenceListViewModel?.id = list[0].radio_id
        } else {
            for (i in list.indices) {
                if (list[i].radio_id == mExploreSenceListViewModel?.id) {
                    list[i].isSelect = true
                }
            }
        }


        //首次进入直接显示第一个
        if (delSelectId == "") {
            // With no pending event id, the first radio's id goes to the adapter as isFirstId. A
            // pending id instead selects only the matching radio and records its index; for
            // delSelectId B in [A, B], B is selected, currentScrollPosi becomes 1 and the view
            // model id becomes B.
            mRadioAdapter?.isFirstId = list[0].radio_id
        } else {
            delSelectId?.let {
                for (i in list.indices) {
                    if (list?.get(i)?.radio_id == it) {
                        list?.get(i)?.isSelect = true
                        currentScrollPosi = i
                        mExploreSenceListViewModel?.id = list[i].radio_id
                    } else {
                        list?.get(i)?.isSelect = false
                    }
                }
                delSelectId = ""
            }
        }
        // The decoration is built with the list size, so the one left by an earlier result is
        // removed before a new one is added for the current list.
        var rvRadio = mHeadView!!.findViewById<RecyclerView>(R.id.rv_radio)
        if (rvRadio.itemDecorationCount > 0) {
            for (i in 0..rvRadio.itemDecorationCount - 1) {
                rvRadio.removeItemDecorationAt(i)
            }
        }
        val verticalSpacing = ResUtils.getDimensionPixelSize(R.dimen.dp_10)
        rvRadio.addItemDecoration(RecyclerGridVDecoration(0, 0, list.size, verticalSpacing, verticalSpacing))
        mRadioAdapter?.setNewData(list!!)
        mRadioAdapter?.notifyDataSetChanged()
        // The dialog is shown again for the channel request that follows.
        showProgreessDialog()
        mExploreSenceListViewModel?.loadChannelList({ onResultChannelSuc(it) }, { loadErrorList() })
    }

    /**
     * Channel flags are changed only when the media controller's extras report a Search_Scene play
     * type; then only the channel whose id equals the playing scene id is marked playing and every
     * other one is cleared, otherwise the flags stay as received.
     */
    private fun onResultChannelSuc(list: ArrayList<SceneChannelBean>) {
        //判断界面上显示的场景 是否有正在播放的
        dismissProgressDialog()
        var controller = mediaController
        if (controller != null && controller.extras != null && controller.extras.containsKey("args_play_type") && controller.extras.getString("args_play_type") == PlayType.Search_Scene.name) {
            for (i in 0 until list.size) {
                list.get(i).playing = false
                if (list.get(i).channel_id == controller.extras.getString(MusicPlayerLibConstant.ARGS_B_SCENE_ID)) {
                    list.get(i).playing = true
                }
            }
        }
        mSceneChannelAdapter?.setNewData(list!!)
        mSceneChannelAdapter?.notifyDataSetChanged()
        // Posted so the grid returns to its top after the new data has been laid out.
        requireView().findViewById<FullScreenRecyclerView>(R.id.rv_list)?.post { betterSmoothScrollToPosition(requireView().findViewById<FullScreenRecyclerView>(R.id.rv_list), 0) }
        if (currentScrollPosi != -1) {
            // Waits 500 ms so the strip can lay out its new items before scrolling to the radio
            // from the event; the pending index is then reset, and any exception is ignored.
            Handler().postDelayed({
                try {
                    mHeadView!!.findViewById<RecyclerView>(R.id.rv_radio).smoothScrollToPosition(currentScrollPosi)
                    currentScrollPosi = -1
                } catch (e: Exception) {
                }
            }, 500)
        }


    }

    /**
     * Shows an empty grid view that depends on the cause: without a network it shows the
     * no-network icon and text and makes the refresh button visible, otherwise it shows the
     * empty-scenes message and leaves the refresh button as it was.
     */
    private fun loadErrorList() {
        dismissProgressDialog()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        if (!NetWorkUtils.isConnected()) {
            mEmptyBinding?.ivIcon?.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_net))
            mEmptyBinding?.tvEmptyTitle?.setText(R.string.no_net_str)
            mEmptyBinding?.tvRefresh?.visibility = View.VISIBLE
            mSceneChannelAdapter?.emptyView = mEmptyBinding?.root
            mSceneChannelAdapter?.notifyDataSetChanged()
        } else {
            mEmptyBinding?.ivIcon?.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.icon_brand_list_null))
            mEmptyBinding?.tvEmptyTitle?.setText("暂无场景")
            mSceneChannelAdapter?.emptyView = mEmptyBinding?.root
            mSceneChannelAdapter?.notifyDataSetChanged()
        }
        // Same delayed strip scroll as after a successful result, so a pending index is consumed
        // on failure too.
        if (currentScrollPosi != -1) {
            Handler().postDelayed({
                mHeadView!!.findViewById<RecyclerView>(R.id.rv_radio).smoothScrollToPosition(currentScrollPosi)
                currentScrollPosi = -1
            }, 500)
        }
    }

    /**
     * Jumps to within 10 items of the target before scrolling smoothly, so long distances don't
     * animate through every row. Example: first visible 50 and target 0 give diff 50, a jump to
     * 10, then a smooth scroll to 0; first visible 5 gives diff 5 and a smooth scroll only. The
     * grid's GridLayoutManager is a LinearLayoutManager, so it takes this path.
     */
    fun betterSmoothScrollToPosition(mRecyclerView: RecyclerView, targetItem: Int) {
        val layoutManager = mRecyclerView.layoutManager
        if (layoutManager != null) {
            if (layoutManager is LinearLayoutManager) {
                val firstItem = layoutManager.findFirstVisibleItemPosition()

                val diff = (firstItem - targetItem)
                var scrollToItem = firstItem//定义并初始化一个[将要]滚动到的[中间]位置firstItem
                if (diff > 10) {
                    //如果firstItem 比 要跳转的位置大10个以上,
                    //说明要跳转的范围在 不可见的顶部,
                    //先跳到目标位置后10个位置, 再从那里开始滚动
                    scrollToItem = targetItem + 10
                } else if (diff < -10) {
                    //如果firstItem 比 要跳转的位置小10个以上,
                    //说明要跳转的范围在 不可见的底部,
                    //先跳到目标位置前10个位置, 再从那里开始滚动
                    scrollToItem = targetItem - 10
                }
                if (scrollToItem != firstItem) {
                    layoutManager.scrollToPosition(scrollToItem)
                }
                // Posted so the smooth scroll starts from the layout that the jump produced.
                mRecyclerView.post(Runnable {
                    mRecyclerView.smoothScrollToPosition(targetItem)
                })
            } else {
                mRecyclerView.smoothScrollToPosition(targetItem)
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        //刷新点击
        when (v?.id) {
            R.id.tv_refresh -> {
                // This handler checks isNetworkAvailable, while the other handlers check
                // isConnected.
                if (!NetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.network_disconnect), ToastType.NetFailur)
                    return
                }
                loadData()
            }
        }
    }

    /**
     * Selects the radio named by the event. If the radios aren't loaded yet, the id is kept in
     * delSelectId for onResultBrandsSuc; otherwise the matching radio is flagged, all others are
     * cleared, the strip scrolls to it and its channels are loaded. If no radio matches, all are
     * cleared, the view model id stays as it was and the strip scrolls to index 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleTab(msg: Scenebean) {
        if (!StringUtils.isEmpty(msg.id)) {
            if(mRadioAdapter==null) return
            val list = if(mRadioAdapter!=null) mRadioAdapter!!.data else null
            if(ListUtils.isEmpty(list)){
                 delSelectId=msg.id
            }else{
                var scrolledCurrent = 0
                for(i in list.orEmpty().indices){
                    if(list?.get(i)?.radio_id==msg.id){
                        mExploreSenceListViewModel?.id= list!![i].radio_id
                        list?.get(i)?.isSelect=true
                        scrolledCurrent=i
                    }
                    else{
                        list?.get(i)?.isSelect=false
                    }
                }
                mRadioAdapter?.setNewData(list)
                mRadioAdapter?.notifyDataSetChanged()
                mHeadView!!.findViewById<RecyclerView>(R.id.rv_radio).smoothScrollToPosition(scrolledCurrent)
                showProgreessDialog()
                //获取场景频道列表
                mExploreSenceListViewModel?.loadChannelList({ onResultChannelSuc(it) }, { loadErrorList() })
            }

        }



    }

    /**
     * Factory for the fragment; it takes no arguments.
     */
    companion object {
        @JvmStatic
        fun newInstance(): ExploreSceneFragment {
            return ExploreSceneFragment()
        }


    }

    /**
     * Always returns true for this page.
     */
    override fun isShowPlanPopWindowPlayer(): Boolean {
        return true
    }
}
