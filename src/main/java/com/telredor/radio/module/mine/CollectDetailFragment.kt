/*
 * Folder detail page that lists one collect folder's programs in a two-column grid. Each row has
 * play and delete buttons, and a play-all bar sits above the list. The folder id and title come
 * from the arguments set in newInstance. The first load starts in onLazyInitView through
 * CollectDetailVM, and loadDataResult fills the list. Removals post CollectOperateMessage, which
 * makes this page reload. After each load, and on every PlayTypeMsg, the row for the player's
 * current program is marked.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.PlayType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.telredor.radio.adapter.mine.MineProgramsListAdapter
import com.telredor.radio.databinding.FragmentCollectDetailBinding
import com.telredor.radio.databinding.LayoutEmptyHomeBinding
import com.telredor.radio.message.CollectOperateMessage
import com.telredor.radio.message.PlayTypeMsg
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.mine.vm.CollectDetailVM
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.widget.LavaDialog
import com.telredor.radio.widget.dialog.StopPlanDialog
import com.ralnozo.core.bean.program.CollectDetailBean
import com.ralnozo.core.bean.program.CollectProgramBean
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.message.UserDownProgramMsg
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.CollectAccess
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 收藏夹详情：收藏夹里的节目；播放全部、播放一个节目、把节目移出收藏夹
 */
class CollectDetailFragment : BaseHomeTabFragment() {

    private lateinit var mBinding: FragmentCollectDetailBinding
    private lateinit var mEmptyBinding: LayoutEmptyHomeBinding
    private lateinit var mViewModel: CollectDetailVM
    private lateinit var mAdapter: MineProgramsListAdapter
    /**
     * Both stay empty strings when the arguments lack them, so later code never sees null.
     */
    private var dirId = ""
    private var name = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dirId = arguments?.getString(ARGS_DIR_ID) ?: ""
        name = arguments?.getString(ARGS_NAME) ?: ""
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_collect_detail, container, false)
        // Inflated with no parent; it is attached only when a load comes back empty, through
        // setEmptyView.
        mEmptyBinding = DataBindingUtil.inflate(inflater, R.layout.layout_empty_home, null, false)
        mEmptyBinding.fragment = this
        val display = TitleBarDisplay()
        mBinding.titleBar.display = display
        display.title = name
        display.isShowTvTitle = true
        display.isShowPlayBack = true
        display.isHideLine = true
        initTitleBarListener(mBinding.titleBar)
        mViewModel = CollectDetailVM(this)
        // In a folder every program can also be taken out of it.
        mAdapter = object : MineProgramsListAdapter(ArrayList()) {
            override fun convert(helper: BaseViewHolder, item: CollectProgramBean) {
                super.convert(helper, item)
                helper.setVisible(R.id.tv_delete, true)
            }
        }
        mAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as CollectProgramBean
            when (view.id) {
                // The button's tag holds a Boolean play flag. When the flag is false and a media
                // controller exists, StopPlanDialog asks first. Its first callback sets the flag
                // and plays this program within this folder's playlist, and its second clears the
                // flag. A true flag or a missing controller does nothing.
                R.id.btn_play -> if (!(view.tag as Boolean) && mViewModel.getMediaController() != null) {
                    StopPlanDialog.create(_mActivity, {
                        view.tag = true
                        PlayingUtil.isCanPlayPlayPlayList(bean.program_id, _mActivity, bean.program_name, PlayType.PlayList.name, dirId)
                    }, { view.tag = false })
                }
                R.id.tv_delete -> removeProgram(bean)
            }
        })
        mBinding.recyclerview.layoutManager = GridLayoutManager(context, 2)
        mBinding.recyclerview.adapter = mAdapter
        mBinding.playAllLayout.setOnClickListener {
            // The ids follow the adapter's current order; an empty list sends nothing.
            val ids = ArrayList<String>()
            for (bean in mAdapter.data) ids.add(bean.program_id)
            if (ids.isNotEmpty()) mViewModel.onPlayCollectEvent(ids, dirId, name)
        }
        return mBinding.root
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The first load waits for lazy init rather than onCreateView; later reloads come from
        // onCollectOpreateMessage.
        mViewModel.onLoadData(dirId)
    }

    /**
     * Asks first, then takes the program out of this folder; every collect list reloads through
     * CollectOperateMessage.
     */
    private fun removeProgram(bean: CollectProgramBean) {
        // The cancel button only closes the dialog; the confirm button sends the unsubscribe
        // request for this folder and program.
        LavaDialog.getInstance()
            .setActivity(_mActivity)
            .setTitle(ResUtils.getStringFromRes(R.string.notice))
            .setMessage("确定把“" + bean.program_name + "”移出收藏夹吗？")
            .setOKCancel()
            .setNegativeButton { _, _ -> }
            .setPositiveButton { _, _ ->
                CollectAccess.unsubscribeProgram(dirId, bean.program_id).subscribe(object : ApiSubscribe<String>() {
                    override fun onNext(t: String?) {
                        super.onNext(t)
                        ToastUtils.getInstance().showShortToast("已移出收藏夹", ToastType.Success)
                        // Every subscriber reloads, this page included, so the removed row
                        // disappears through a fresh load rather than a local delete.
                        EventBus.getDefault().post(CollectOperateMessage())
                    }

                    override fun onError(e: Throwable?) {
                        // Passes the request path and true to the base class along with the error.
                        super.onError(e, "/client/User/unsubscribeProgram", true)
                    }
                })
            }
            .show()
    }

    /**
     * The folder's programs; null when the request failed or the folder is empty.
     */
    fun loadDataResult(bean: CollectDetailBean?) {
        // A null bean and a null list are both treated as empty.
        val list = bean?.list ?: ArrayList()
        if (list.isEmpty()) {
            mEmptyBinding.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_date))
            mEmptyBinding.tvEmptyTitle.text = "收藏夹里还没有节目"
            mEmptyBinding.tvRefresh.visibility = View.GONE
            // The empty view is filled and set only when the result is empty, with its refresh
            // button hidden.
            mAdapter.setEmptyView(mEmptyBinding.root)
        }
        mBinding.playAllLayout.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        mAdapter.setNewData(list)
        // New data has no playing mark, so the mark is set again from the player's state with no
        // message.
        onStartPlayCollectEvent(null)
    }

    /** Marks the program the player is playing. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartPlayCollectEvent(msg: PlayTypeMsg?) {
        // The playing id comes from the media controller's extras under "args_program_id". With no
        // controller or no id, every row is shown as stopped.
        val programId = mViewModel.getMediaController()?.extras?.getString("args_program_id")
        if (programId != null) mAdapter.notifyPlay(programId) else mAdapter.notifyStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectOpreateMessage(msg: CollectOperateMessage) {
        mViewModel.onLoadData(dirId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgramDownloadEvent(msg: UserDownProgramMsg) {
        // Redraws every row after a download change.
        mAdapter.notifyDataSetChanged()
    }

    companion object {
        private const val ARGS_DIR_ID = "dir_id"
        private const val ARGS_NAME = "name"

        @JvmStatic
        fun newInstance(dirId: String?, name: String?): CollectDetailFragment {
            val fragment = CollectDetailFragment()
            val args = Bundle()
            args.putString(ARGS_DIR_ID, dirId)
            // A null dirId or name is stored as null and read back as an empty string in
            // onCreateView.
            args.putString(ARGS_NAME, name)
            fragment.arguments = args
            return fragment
        }
    }
}
