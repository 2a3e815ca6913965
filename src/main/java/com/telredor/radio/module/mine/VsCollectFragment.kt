/*
 * Lists the user's collect folders inside a home card and lets each folder be opened, played or
 * deleted. VsCollectVM is built with this fragment, and handleCollectFolderData and
 * updateCollectAdapter take its results. The view model's media controller callback is registered
 * on the lazy first display and unregistered in onDestroyView. Both PlayTypeMsg and that playback
 * state repaint the playing mark, and the refresh button and CollectOperateMessage reload the
 * folders.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.telredor.radio.databinding.LayoutEmptyHomeBinding
import com.telredor.radio.databinding.VsFragmentCollectBinding
import com.telredor.radio.message.CollectOperateMessage
import com.telredor.radio.message.PlayTypeMsg
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.mine.vm.VsCollectVM
import com.ralnozo.core.bean.program.CollectFolderBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我喜欢的电台（首页卡片中的收藏夹列表）：打开、播放与删除收藏夹
 */
class VsCollectFragment : BaseHomeTabFragment() {

    private lateinit var mBinding: VsFragmentCollectBinding
    private lateinit var mEmptyBinding: LayoutEmptyHomeBinding
    private lateinit var mViewModel: VsCollectVM
    private lateinit var mAdapter: BaseQuickAdapter<CollectFolderBean, BaseViewHolder>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.vs_fragment_collect, container, false)
        // Inflated with no parent because it is not put into the view tree here; showFolderEmpty
        // receives it together with the adapter.
        mEmptyBinding = DataBindingUtil.inflate(inflater, R.layout.layout_empty_home, null, false)
        mEmptyBinding.fragment = this
        mViewModel = VsCollectVM(this)
        mAdapter = collectFolderAdapter()
        // A click on a child view of a row passes the view id and that row's folder, and the
        // trailing lambda lets onFolderClick start playback of a folder through the view model.
        mAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            onFolderClick(this, view.id, adapter.data[position] as CollectFolderBean) { mViewModel.onPlayCollectEvent(it) }
        })
        mBinding.recyclerview.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerview.adapter = mAdapter
        return mBinding.root
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The safe call skips registration when no media controller is available; the unregister
        // in onDestroyView is guarded the same way.
        mViewModel.getMediaController()?.registerCallback(mViewModel.mCallback)
        // The first load passes false, while the refresh button and every CollectOperateMessage
        // pass true.
        mViewModel.requestCollectProgram(false)
    }

    override fun onDestroyView() {
        mViewModel.getMediaController()?.unregisterCallback(mViewModel.mCallback)
        super.onDestroyView()
    }

    fun handleCollectFolderData(list: ArrayList<CollectFolderBean>?) {
        // Only a null list counts as empty here; an empty list that is not null passes false. In
        // both cases the adapter receives a list, never null.
        showFolderEmpty(mEmptyBinding, mAdapter, list == null)
        mAdapter.setNewData(list ?: ArrayList())
    }

    fun updateCollectAdapter() {
        // The controller's extras, or null when there is no controller, decide which folder is
        // marked as playing.
        markPlayingFolder(mAdapter, mViewModel.getMediaController()?.extras)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.tv_refresh) mViewModel.requestCollectProgram(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartPlayCollectEvent(msg: PlayTypeMsg) {
        updateCollectAdapter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectOpreateMessage(msg: CollectOperateMessage) {
        // Any collect operation reloads the whole folder list.
        mViewModel.requestCollectProgram(true)
    }

    companion object {
        @JvmStatic
        fun newInstance() = VsCollectFragment()
    }
}
