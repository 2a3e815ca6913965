/*
 * Lists what the user follows of one FollowType, fetched from the server each time loadData runs.
 * Lazy init, pull-to-refresh, unfollowing and AttentionEventStateMsg of the same type all lead to
 * loadData, whose result or failure ends in showList. showList marks the item the player reports
 * under playingKey and fills the adapter or shows the empty view. Subclasses change followType,
 * itemLayout, playingKey, onPlay and onOpen, while fetching, marking and unfollowing stay here.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telredor.radio.R
import com.telredor.radio.adapter.mine.VsMineFollowAdapter
import com.telredor.radio.databinding.FragmentFollowListBinding
import com.telredor.radio.databinding.LayoutEmptyHomeBinding
import com.telredor.radio.message.AttentionEventStateMsg
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.module.search.BrandDetailFragment
import com.telredor.radio.module.search.vm.BrandDetailViewModel
import com.ralnozo.core.bean.search.BrandBean
import com.ralnozo.core.bean.user.UserSubscribe
import com.ralnozo.core.constant.type.FollowType
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.UserAccess
import com.ralnozo.core.utils.ResUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的关注 - 品牌：列出已关注的品牌，可播放、打开详情或取消关注。DJ、曲风、场景与行业页沿用这里的列表，只换类型、条目布局与点击去向
 */
open class FollowBrandsFragment : BaseHomeTabFragment() {

    internal lateinit var mBinding: FragmentFollowListBinding
    internal lateinit var mAdapter: VsMineFollowAdapter
    private lateinit var mEmptyBinding: LayoutEmptyHomeBinding
    internal lateinit var mViewModel: BrandDetailViewModel

    /** FollowType of the list; the server filters the follows by it. */
    open val followType: String = FollowType.Brands.type

    open val itemLayout: Int = R.layout.item_follow_brands

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_follow_list, container, false)
        mEmptyBinding = DataBindingUtil.inflate(inflater, R.layout.layout_empty_home, null, false)
        mEmptyBinding.fragment = this
        mViewModel = BrandDetailViewModel(this)
        // The adapter's flag is true only when followType is FollowType.DJ's type.
        mAdapter = VsMineFollowAdapter(itemLayout, ArrayList(), followType == FollowType.DJ.type)
        mBinding.recyclerview.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerview.adapter = mAdapter
        mBinding.swipeLayout.setOnRefreshListener { loadData() }
        mAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as UserSubscribe
            when (view.id) {
                R.id.tv_program_operating -> onPlay(item)
                R.id.rl_coll_content -> onOpen(item)
                // Unfollow passes the id as text; only the second callback reloads, the first does
                // nothing.
                R.id.tv_unfollow -> mViewModel.unFocus(followType, item.id.toString(), {}, { loadData() })
            }
        })
        return mBinding.root
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        loadData()
    }

    open fun loadData() {
        UserAccess.getCUserSubscribe(followType).subscribe(object : ApiSubscribe<ArrayList<UserSubscribe>>() {
            override fun onNext(list: ArrayList<UserSubscribe>?) {
                super.onNext(list)
                // A null list is shown as empty.
                showList(list ?: ArrayList())
            }

            override fun onError(e: Throwable?) {
                // A failed request still ends in showList with an empty list, so the spinner stops
                // and the empty view appears.
                super.onError(e, "/client/User/getNewCUserSubscribe", false)
                showList(ArrayList())
            }
        })
    }

    /**
     * Replaces the rows, marking the one whose id the player reports for this kind of content;
     * an empty list shows the empty view.
     */
    internal fun showList(list: ArrayList<UserSubscribe>) {
        mBinding.swipeLayout.isRefreshing = false
        // Without a controller or extras the id is null, and since item.id.toString() is never
        // null nothing gets marked.
        val playingId = getMediaController()?.extras?.getString(playingKey())
        for (item in list) {
            // For example session id "12" marks the item with id 12 and clears all others.
            item.isPlaying = TextUtils.equals(playingId, item.id.toString())
        }
        // The empty view is set only for an empty list; the adapter shows it whenever its data is
        // empty.
        if (list.isEmpty()) {
            mEmptyBinding.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_date))
            mEmptyBinding.tvEmptyTitle.text = "还没有关注的内容"
            mEmptyBinding.tvRefresh.visibility = View.GONE
            mAdapter.setEmptyView(mEmptyBinding.root)
        }
        mAdapter.setNewData(list)
    }

    /** Session extra that holds the id of the playing item of this kind. */
    internal open fun playingKey() = "args_b_brand_id"

    internal open fun onPlay(item: UserSubscribe) {
        // The view model fetches the brand's content by id, and PlayingUtil plays the result under
        // the item's name and id.
        mViewModel.onPlayBrandEvent(item.id.toString()) {
            PlayingUtil.isCanPlayOnlineBrand(it, _mActivity, item.name, item.id.toString())
        }
    }

    internal open fun onOpen(item: UserSubscribe) {
        // Only channel_id is filled; BrandDetailFragment gets nothing else from this row.
        val bean = BrandBean()
        bean.channel_id = item.id.toString()
        EventBus.getDefault().post(StartBrotherEvent(BrandDetailFragment.newInstance(bean)))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun handleMsg(msg: AttentionEventStateMsg) {
        // Follow changes of other types are ignored.
        if (TextUtils.equals(msg.type, followType)) {
            loadData()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = FollowBrandsFragment()
    }
}
