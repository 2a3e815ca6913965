/*
 * Shows one DJ's programs in a two-column grid. The programs load page by page through
 * DJDetailViewModel, using the uid of the DJBean passed in the arguments. onCreate reads that bean
 * and onCreateView builds the bindings, adapter and click handlers. onLazyInitView then starts the
 * first load and attaches the adapter, so it relies on the view already existing. Non-empty pages
 * go to loadSusShowList, which replaces or appends rows, while empty or failed pages go to
 * loadErrorList. EventBus messages refresh the playing marker, redraw after downloads, or reload
 * from page 1 after a collect change.
 */
package com.telredor.radio.module.search

import android.app.Activity
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.support.v7.widget.GridLayoutManager
import com.PlayType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.telredor.radio.adapter.mine.MineProgramsListAdapter
import com.telredor.radio.application.LavaApplication
import com.telredor.radio.databinding.FragmentDjProgramListBinding
import com.telredor.radio.databinding.LayoutEmptyHomeBinding
import com.telredor.radio.message.CollectOperateMessage
import com.telredor.radio.message.PlayTypeMsg
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.message.user.ToLoginMsg
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.mine.PayFragment
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.module.search.vm.DJDetailViewModel
import com.telredor.radio.widget.CustomLoadMoreView
import com.telredor.radio.widget.LavaDialog
import com.telredor.radio.widget.dialog.StopPlanDialog
import com.ralnozo.core.bean.program.CollectProgramBean
import com.ralnozo.core.bean.search.DJBean
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.message.UserDownProgramMsg
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.ExploreAccess
import com.ralnozo.core.utils.ListUtils
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ToastUtils
import com.ralnozo.core.utils.UserInfoUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class DJProgramListFragment : BaseHomeTabFragment() {
    /**
     * Null when the fragment was created without arguments; every request then sends an empty
     * string as the uid.
     */
    private var bean: DJBean? = null
    internal lateinit var mBinding: FragmentDjProgramListBinding
    private lateinit var mEmptyBinding: LayoutEmptyHomeBinding
    private lateinit var mDJDetailViewModel: DJDetailViewModel
    internal lateinit var mMineProgramsAdapter: MineProgramsListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            bean = it.getParcelable(ARGS_BEAN)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dj_program_list, container, false)
        // Inflated with no parent so it can be handed to the adapter as its empty view, and its
        // fragment variable lets the layout reach this fragment.
        mEmptyBinding = DataBindingUtil.inflate(LayoutInflater.from(LavaApplication.getContext()), R.layout.layout_empty_home, null, false)
        mEmptyBinding.fragment = this
        mDJDetailViewModel = DJDetailViewModel()
        // Starts with no data; rows arrive only through loadSusShowList.
        mMineProgramsAdapter = MineProgramsListAdapter(null)
        mMineProgramsAdapter.setLoadMoreView(CustomLoadMoreView())
        mMineProgramsAdapter.enableLoadMoreEndClick(false)
        mMineProgramsAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Guests are sent to login and users for whom isSuser is true only get a notice
                // dialog, so neither reaches the play path below.
                if (UserInfoUtil.isVisitUser()) {
                    EventBus.getDefault().post(ToLoginMsg())
                    return
                }
                if (UserInfoUtil.isSuser()) {
                    LavaDialog.getInstance().setActivity(_mActivity).setTitle("提示").setMessage(ResUtils.getStringFromRes(R.string.suser_no_play)).setOkText("我知道了").setPositiveButton(DialogInterface.OnClickListener { _, _ -> }).show()
                    return
                }
                // The cast assumes every adapter row is a CollectProgramBean, which is what
                // loadSusShowList supplies.
                val collectBean = adapter!!.data[position] as CollectProgramBean

                // A row with vip_level 1 needs VIP; a non-VIP user gets a dialog whose positive
                // button opens PayFragment through StartBrotherEvent.
                if (collectBean.vip_level == 1 && !UserInfoUtil.isVip()) {
                    LavaDialog.getInstance().setActivity(activity).setTitle("提示").setMessage(ResUtils.getStringFromRes(R.string.user_no_vip_to)).setOkText("开通VIP").setCancelText("关闭").setOKCancel().setNegativeButton(DialogInterface.OnClickListener { _, _ -> }).setPositiveButton(DialogInterface.OnClickListener { _, _ -> EventBus.getDefault().post(StartBrotherEvent(PayFragment.newInstance())) }).show()
                } else {
                    // The row view's tag must already hold a Boolean or this cast fails. A true
                    // tag skips playing. The first callback passed to StopPlanDialog sets the tag
                    // true and starts playback, and the second resets it to false. Nothing happens
                    // when mediaController is null.
                    val isClick = view!!.tag as Boolean
                    if (!isClick && mediaController != null) {
                        val list = ArrayList<Any?>()
                        list.add(collectBean.program_id)
                        StopPlanDialog.create(_mActivity, {
                            view.tag = true
                            PlayingUtil.isCanPlayPlayPlayList(collectBean.program_id.toString(), _mActivity, collectBean.program_name, PlayType.Search_dj.name, bean?.uid
                                    ?: "")
                        }, {
                            view.tag = false
                        })
                    }
                }
            }
        })
        // The page is advanced before loading, and loadData steps it back when that page comes
        // back empty or fails.
        mMineProgramsAdapter.setOnLoadMoreListener {
            mDJDetailViewModel.mProgramPage++
            loadData()
        }
        mBinding.apply {
            playAllLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The checks run in order: network, guest, then isSuser, and only a user
                    // passing all three reaches StopPlanDialog and onPlayBrandEvent.
                    if (!NetWorkUtils.isConnected()) {
                        ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.network_disconnect), ToastType.NetFailur)
                        return
                    }
                    if (UserInfoUtil.isVisitUser()) {
                        EventBus.getDefault().post(ToLoginMsg())
                        return
                    }
                    if (UserInfoUtil.isSuser()) {
                        LavaDialog.getInstance().setActivity(_mActivity).setTitle("提示").setMessage(ResUtils.getStringFromRes(R.string.suser_no_play)).setOkText("我知道了").setPositiveButton(DialogInterface.OnClickListener { _, _ -> }).show()
                        return
                    }
                    StopPlanDialog.create(_mActivity, { onPlayBrandEvent() }, {})
                }
            })
        }
        return mBinding.root
    }

    /**
     * 播放全部
     */
    private fun onPlayBrandEvent() {
        // Requests a list of strings for the DJ's uid and passes a non-empty list to
        // PlayingUtil.isCanPlayOnlineDJ. An error, a null list or an empty list only shows a
        // warning toast.
        ExploreAccess.djPlayRad20(bean?.uid ?: "")
                .subscribe(object : ApiSubscribe<ArrayList<String>>() {
                    override fun onError(e: Throwable?) {
                        super.onError(e, "/client/Play/getNewCDJPlay", false)
                        ToastUtils.getInstance().showShortToast("播放失败", ToastType.Warn)
                    }

                    override fun onNext(apiResponse: ArrayList<String>?) {
                        super.onNext(apiResponse)
                        if (apiResponse != null && apiResponse.isNotEmpty()) {
                            // If the fragment is not attached to an Activity, the elvis return
                            // leaves onNext without starting playback.
                            PlayingUtil.isCanPlayOnlineDJ(apiResponse, activity as? Activity ?: return, bean?.uname
                                    ?: "", bean?.uid ?: "")
                        } else {
                            ToastUtils.getInstance().showShortToast("播放失败", ToastType.Warn)
                        }
                    }
                })
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Resetting to page 1 makes loadSusShowList replace the rows instead of appending them.
        mDJDetailViewModel.mProgramPage = 1
        loadData()
        mBinding.rvList.layoutManager = GridLayoutManager(context, 2)
        mBinding.rvList.adapter = mMineProgramsAdapter
    }

    private fun loadData() {
        // On an empty result or an error the page is decremented after loadErrorList runs, so
        // loadErrorList sees the page that failed. For example, page 3
        // fails, the counter returns to 2, and the next load-more asks for 3 again.
        mDJDetailViewModel.loadDJDetail(bean?.uid ?: "", {
            if (ListUtils.isEmpty(it.list)) {
                if (mDJDetailViewModel.mProgramPage != 1) {
                    loadErrorList()
                    mDJDetailViewModel.mProgramPage--
                } else {
                    loadErrorList()
                }
            } else {
                loadSusShowList(it.list!!)
            }
        }, {
            loadErrorList()
            if (mDJDetailViewModel.mProgramPage != 1) {
                mDJDetailViewModel.mProgramPage--
            }
        })
    }

    private fun loadSusShowList(list: ArrayList<CollectProgramBean>) {
        // Re-shows the play-all row, which loadErrorList hides when the first page is empty.
        mBinding.playAllLayout.visibility = View.VISIBLE
        dismissProgressDialog()
        mMineProgramsAdapter.setEnableLoadMore(true)
        // Rows are re-flagged only when the session's extras name PlayList as the play type. Each
        // row's playing flag is cleared, then set true only where its program_id equals
        // args_program_id.
        if (mediaController?.let {
                    it.extras != null && it.extras.containsKey("args_play_type")
                            && it.extras.getString("args_play_type") == PlayType.PlayList.name
                } == true) {
            list.forEachIndexed { index, _ ->
                list[index].playing = false
                if (list[index].program_id == mediaController?.extras!!.getString("args_program_id")) {
                    list[index].playing = true
                }
            }
        }
        // Page 1, including a reload after a collect change, replaces all rows; later pages append
        // and close the current load-more request.
        if (mDJDetailViewModel.mProgramPage == 1) {
            mMineProgramsAdapter.setNewData(list)
        } else {
            mMineProgramsAdapter.addData(list)
            mMineProgramsAdapter.loadMoreComplete()
        }
        // A page with fewer than 20 rows is treated as the last one and stops load-more. For
        // example, 20 rows keep it open and 13 rows end it.
        if (list.size < 20) {
            mMineProgramsAdapter.loadMoreEnd(false)
        }
        mMineProgramsAdapter.notifyDataSetChanged()
    }

    private fun loadErrorList() {
        dismissProgressDialog()
        // On page 1 the play-all row is hidden and the empty view shows either the no-network
        // state, which also hides tvRefresh, or the no-data state.
        if (mDJDetailViewModel.mProgramPage == 1) {
            mBinding.playAllLayout.visibility = View.GONE
            if (!NetWorkUtils.isConnected()) {
                mEmptyBinding.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_net))
                mEmptyBinding.tvEmptyTitle.setText(R.string.no_net_str)
                mEmptyBinding.tvRefresh.visibility = View.GONE
                mMineProgramsAdapter.emptyView = mEmptyBinding.root
                mMineProgramsAdapter.notifyDataSetChanged()
                return
            }
            mEmptyBinding.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_date))
            mEmptyBinding.tvEmptyTitle.setText(R.string.no_dj_play_list_data_str)
            mMineProgramsAdapter.emptyView = mEmptyBinding.root
        } else {
            // On later pages the already loaded rows stay, footers are removed, and load-more is
            // put into its failed state.
            mMineProgramsAdapter.removeAllFooterView()
            mMineProgramsAdapter.loadMoreFail()
        }
        mMineProgramsAdapter.notifyDataSetChanged()
    }

    override fun ifShowBottomPlayer(): Boolean {
        return true
    }

    override fun isShowPlanPopWindowPlayer(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onStartPlayCollectEvent(msg: PlayTypeMsg) {
        // Events can arrive before onCreateView has set these lateinit fields; returning early
        // avoids the uninitialized-property exception.
        if (!::mBinding.isInitialized) {
            return
        }
        if (!::mMineProgramsAdapter.isInitialized) {
            return
        }
        // A PlayList message passes the session's args_program_id to notifyPlay, and any other
        // play type calls notifyStop.
        if (msg.type == PlayType.PlayList.name) {
            if (mediaController?.let { it.extras != null } == true) {
                mMineProgramsAdapter.notifyPlay(mediaController!!.extras.getString("args_program_id"))
            }
        } else {
            mMineProgramsAdapter.notifyStop()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onProgramDownloadEvent(msg: UserDownProgramMsg) {
        // Only redraws the rows; no data is reloaded after a download change.
        if (::mMineProgramsAdapter.isInitialized) {
            mMineProgramsAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onCollectOpreateMessage(msg: CollectOperateMessage) {
        // Reloads from page 1 with the same empty and error handling as loadData, so the rows are
        // replaced rather than appended.
        mDJDetailViewModel.mProgramPage = 1
        mDJDetailViewModel.loadDJDetail(bean?.uid ?: "", {
            if (ListUtils.isEmpty(it.list)) {
                if (mDJDetailViewModel.mProgramPage != 1) {
                    mDJDetailViewModel.mProgramPage--
                    loadErrorList()
                } else {
                    loadErrorList()
                }
            } else {
                loadSusShowList(it.list!!)
            }
        }, {
            loadErrorList()
            if (mDJDetailViewModel.mProgramPage != 1) {
                mDJDetailViewModel.mProgramPage--
            }
        })
    }

    companion object {
        /**
         * Key under which newInstance stores the DJBean and onCreate reads it back.
         */
        private val ARGS_BEAN = "bean"

        @JvmStatic
        fun newInstance(bean: DJBean) = DJProgramListFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARGS_BEAN, bean)
            }
        }
    }
}
