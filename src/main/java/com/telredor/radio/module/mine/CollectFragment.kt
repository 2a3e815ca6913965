/*
 * Shows the account's collect folders in a pull-to-refresh list and turns taps on a row into
 * opening, playing or deleting that folder. onCreateView wires the bindings, a CollectVM and the
 * adapter built by collectFolderAdapter; the public methods handleCollectFolderData and
 * updateCollectAdapter then refill or re-mark the rows. The view model's media-controller callback
 * is registered in onLazyInitView and removed in onDestroyView, so it is attached only while the
 * view exists. The top-level helpers below keep no state and get the adapter, binding or fragment
 * as arguments. PlayTypeMsg re-marks the playing folder and CollectOperateMessage reloads the
 * list.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.PlayType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentCollectBinding
import com.telredor.radio.databinding.LayoutEmptyHomeBinding
import com.telredor.radio.dialog.Popup_CreateCollectFolder
import com.telredor.radio.message.CollectOperateMessage
import com.telredor.radio.message.PlayTypeMsg
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.mine.vm.CollectVM
import com.telredor.radio.widget.LavaDialog
import com.ralnozo.core.bean.program.CollectFolderBean
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.extra.glide.ImageLoader
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.CollectAccess
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的收藏：收藏夹列表；新建、打开、播放与删除收藏夹
 */
class CollectFragment : BaseHomeTabFragment() {

    /**
     * All four are assigned in onCreateView; any handler that reads them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentCollectBinding
    private lateinit var mEmptyBinding: LayoutEmptyHomeBinding
    private lateinit var mViewModel: CollectVM
    private lateinit var mAdapter: BaseQuickAdapter<CollectFolderBean, BaseViewHolder>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_collect, container, false)
        // Inflated without a parent because it is handed to the adapter as its empty view in
        // showFolderEmpty rather than placed in the layout.
        mEmptyBinding = DataBindingUtil.inflate(inflater, R.layout.layout_empty_home, null, false)
        // The empty layout holds tvRefresh, whose R.id.tv_refresh tap is handled in onClick below.
        mEmptyBinding.fragment = this
        val display = TitleBarDisplay()
        mBinding.titleBar.display = display
        display.title = "我的收藏"
        display.isShowTvTitle = true
        display.isShowPlayBack = true
        display.isHideLine = true
        initTitleBarListener(mBinding.titleBar)
        mViewModel = CollectVM(this)
        mAdapter = collectFolderAdapter()
        // The row's bean and the tapped child id go to onFolderClick; playing is delegated back to
        // the view model so the helper needs no view model of its own.
        mAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            onFolderClick(this, view.id, adapter.data[position] as CollectFolderBean) { mViewModel.onPlayCollectEvent(it) }
        })
        mBinding.recyclerview.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerview.adapter = mAdapter
        // Pull-to-refresh, retry and reload all pass true; only the first load in onLazyInitView
        // passes false.
        mBinding.swipeLayout.setOnRefreshListener { mViewModel.requestCollectProgram(true) }
        mBinding.tvCreate.setOnClickListener { Popup_CreateCollectFolder(_mActivity).showAsDropDown() }
        return mBinding.root
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // With no media controller yet, nothing is registered, and the matching unregister in
        // onDestroyView is skipped the same way.
        mViewModel.getMediaController()?.registerCallback(mViewModel.mCallback)
        mViewModel.requestCollectProgram(false)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the callback registered in onLazyInitView does not
        // stay attached once the view is gone.
        mViewModel.getMediaController()?.unregisterCallback(mViewModel.mCallback)
        super.onDestroyView()
    }

    /**
     * The folders of the account, or null when the request failed.
     */
    fun handleCollectFolderData(list: ArrayList<CollectFolderBean>?) {
        // The spinner is stopped on success and on failure alike.
        mBinding.swipeLayout.isRefreshing = false
        // A null list is the failure signal: for example a failed request while offline shows the
        // no-network view with retry, while a failed request while online shows the plain
        // no-folders view.
        showFolderEmpty(mEmptyBinding, mAdapter, list == null)
        // Null becomes an empty list, so the adapter shows the empty view prepared just above
        // instead of keeping old rows.
        mAdapter.setNewData(list ?: ArrayList())
    }

    /** Marks the folder that the player is playing now. */
    fun updateCollectAdapter() {
        // The session extras tell which folder plays; without a controller the extras are null and
        // the marks are left unchanged.
        markPlayingFolder(mAdapter, mViewModel.getMediaController()?.extras)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Retry from the no-network empty view.
        if (v.id == R.id.tv_refresh) mViewModel.requestCollectProgram(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartPlayCollectEvent(msg: PlayTypeMsg) {
        // Sent for any play type; markPlayingFolder ignores every type except PlayType.Collect.
        updateCollectAdapter()
    }

    /** A folder was created, renamed or deleted, or a program moved in or out of one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectOpreateMessage(msg: CollectOperateMessage) {
        // Every kind of change reloads the whole list from the server.
        mViewModel.requestCollectProgram(true)
    }

    companion object {
        @JvmStatic
        fun newInstance() = CollectFragment()
    }
}

/**
 * Rows of collect folders: cover, name, number of programs, delete and play.
 */
internal fun collectFolderAdapter(): BaseQuickAdapter<CollectFolderBean, BaseViewHolder> =
    object : BaseQuickAdapter<CollectFolderBean, BaseViewHolder>(R.layout.item_collect_layout, ArrayList()) {
        // Called for each bound row; the three registered child views are the ids onFolderClick
        // switches on.
        override fun convert(helper: BaseViewHolder, item: CollectFolderBean) {
            helper.setText(R.id.tv_name, item.favorites_folder_name)
            // The count is the size of the folder's program id list, e.g. three ids show "3个节目".
            helper.setText(R.id.tv_count, item.program_id.size.toString() + "个节目")
            // A folder marked playing shows the pause icon, any other the play icon.
            helper.setImageResource(R.id.iv_play, if (item.playing) R.drawable.ic_pause_black else R.drawable.ic_play_arrow_black)
            ImageLoader.loadImageWithView(mContext, item.picsrc, helper.getView(R.id.iv_cover), R.drawable.default_card_bg_color)
            helper.addOnClickListener(R.id.rl_content, R.id.iv_play, R.id.tv_delete)
        }
    }

/**
 * A tap on a folder row: open it, play it, or (after a confirmation) delete it, after which
 * every collect list reloads through CollectOperateMessage.
 */
internal fun onFolderClick(fragment: BaseHomeTabFragment, viewId: Int, bean: CollectFolderBean, play: (CollectFolderBean) -> Unit) {
    // Ids other than these three are ignored.
    when (viewId) {
        // Opening is posted as a StartBrotherEvent rather than started here, so the detail page is
        // pushed by whoever handles that event.
        R.id.rl_content -> EventBus.getDefault().post(StartBrotherEvent(
            CollectDetailFragment.newInstance(bean.favorites_folder_id, bean.favorites_folder_name)))
        R.id.iv_play -> play(bean)
        // Deletion waits for the dialog's positive button; the negative button does nothing beyond
        // closing the dialog.
        R.id.tv_delete -> LavaDialog.getInstance()
            .setActivity(fragment.activity)
            .setTitle(ResUtils.getStringFromRes(R.string.notice))
            .setMessage("确定删除收藏夹“" + bean.favorites_folder_name + "”吗？")
            .setOKCancel()
            .setNegativeButton { _, _ -> }
            .setPositiveButton { _, _ ->
                CollectAccess.deleteCollection(bean.favorites_folder_id).subscribe(object : ApiSubscribe<String>() {
                    // On success a CollectOperateMessage is posted, which makes
                    // onCollectOpreateMessage in every subscribed list reload.
                    override fun onNext(t: String?) {
                        super.onNext(t)
                        ToastUtils.getInstance().showShortToast("删除成功", ToastType.Success)
                        EventBus.getDefault().post(CollectOperateMessage())
                    }

                    override fun onError(e: Throwable?) {
                        // On failure nothing is posted, so the lists keep the folder; ApiSubscribe
                        // gets the endpoint path for its error handling.
                        super.onError(e, "/client/User/deleteCollection", true)
                    }
                })
            }
            .show()
    }
}

/**
 * The empty view: no folders, or, when the request failed with no network, the no-network view
 * with a retry. (The server answers an empty list with an error too.)
 */
internal fun showFolderEmpty(empty: LayoutEmptyHomeBinding, adapter: BaseQuickAdapter<CollectFolderBean, BaseViewHolder>, failed: Boolean) {
    // The no-network look needs both a failed request and no connection; a failure while online
    // looks like an empty account because an empty list comes back as an error.
    val error = failed && !NetWorkUtils.isConnected()
    empty.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(if (error) R.drawable.ic_no_net else R.drawable.ic_no_date))
    empty.tvEmptyTitle.text = if (error) ResUtils.getStringFromRes(R.string.no_net_str) else "还没有收藏夹"
    // Only the no-network case offers the retry button.
    empty.tvRefresh.visibility = if (error) View.VISIBLE else View.GONE
    // Set on every call so the adapter always holds the last look chosen; it shows it whenever its
    // data is empty.
    adapter.setEmptyView(empty.root)
}

/**
 * When the session plays a collect folder, only that folder is marked; otherwise the marks stay.
 */
internal fun markPlayingFolder(adapter: BaseQuickAdapter<CollectFolderBean, BaseViewHolder>, extras: Bundle?) {
    // Any other play type, or no extras, returns early so earlier marks stay as they were.
    if (extras == null || extras.getString("args_play_type") != PlayType.Collect.name) return
    for (bean in adapter.data) {
        // Every folder is reset, so at most the folders whose id equals the session's collect id
        // stay marked; for example session id "7" marks folder "7" and clears folder "3".
        bean.playing = TextUtils.equals(bean.favorites_folder_id, extras.getString("args_b_collect_id"))
    }
    // All rows are redrawn because any number of marks may have changed.
    adapter.notifyDataSetChanged()
}
