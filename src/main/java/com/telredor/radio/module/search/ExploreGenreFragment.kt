/*
 * Builds a genre explore screen: a header holding a horizontal strip of hot genres above a paged
 * vertical list of genres, each row offering the genre and two of its programs. onCreateView
 * creates the adapters, header views and view model, and onLazyInitView must run after it because
 * it dereferences mHeadView with !! and wires both adapters to their RecyclerViews. loadData
 * fetches the hot strip, resets the page to 1 and fetches the first list page, while load-more
 * bumps the page and fetches the next one. The success callback replaces or appends rows depending
 * on the page, and the error callback shows an empty view on page 1 or stops load-more later. Row
 * clicks post StartBrotherEvent through EventBus to open other fragments, or start playback behind
 * user and network checks and StopPlanDialog.
 */
package com.telredor.radio.module.search

import android.app.Activity
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.PlayType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.telredor.radio.application.LavaApplication
import com.telredor.radio.databinding.LayoutEmptyHomeBinding
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.message.user.ToLoginMsg
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.module.search.vm.ExploreGenreListViewModel
import com.telredor.radio.widget.CustomLoadMoreView
import com.telredor.radio.widget.LavaDialog
import com.telredor.radio.widget.dialog.StopPlanDialog
import com.ralnozo.core.bean.search.GenreChannelBean
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ToastUtils
import com.ralnozo.core.utils.UserInfoUtil

import kotlinx.android.synthetic.main.fragment_explore_genre_list.*

import org.greenrobot.eventbus.EventBus

/**
 *  探索流派列表
 */

class ExploreGenreFragment:
    BaseHomeTabFragment() {

    /**
     * Inflated once and reused; loadErrorList restyles it and hands its root to mGenreAdapter as
     * the empty view.
     */
    private var mEmptyBinding: LayoutEmptyHomeBinding? = null
    internal var mGenreAdapter: GenreAdapter? = null
    private var mHotGenreAdapter: HotGenreAdapter? = null
    /**
     * Holds the current page; page 1 means a first load or refresh, and the result callbacks
     * branch on it.
     */
    internal var mExploreGenreListViewModel: ExploreGenreListViewModel? = null
    private var mHeadView : View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_explore_genre_list, container, false)

        // Inflated without a parent because it is only attached later through setEmptyView.
        mEmptyBinding = DataBindingUtil.inflate<LayoutEmptyHomeBinding>(LayoutInflater.from(LavaApplication.getContext()), R.layout.layout_empty_home, null, false)
        mEmptyBinding?.fragment = this@ExploreGenreFragment

        mExploreGenreListViewModel = ExploreGenreListViewModel(this@ExploreGenreFragment)
        mHotGenreAdapter = HotGenreAdapter(R.layout.item_hot_genre, ArrayList<GenreChannelBean>())

        mGenreAdapter = GenreAdapter(R.layout.item_genre_list, ArrayList<GenreChannelBean>())
        mGenreAdapter?.setLoadMoreView(CustomLoadMoreView(false))
        mGenreAdapter?.enableLoadMoreEndClick(true)
        mGenreAdapter?.setOnLoadMoreListener {
            // The page is bumped before the request, e.g. 1 becomes 2, so onResultPageGeneListSuc
            // sees a page other than 1 and appends instead of replacing.
            mExploreGenreListViewModel?.page = mExploreGenreListViewModel?.page?.plus(1) ?: 0
            loadPageGeneList()
        }

        // Kept in a field so onLazyInitView can find rv_hot_genre inside it after the view exists.
        mHeadView = inflater.inflate(R.layout.layout_head_explore_genre,container,false)

        val headView = inflater.inflate(R.layout.layout_space_seventy,container,false)
        // The spacer header is added first, so header positions 0 and 1 are the spacer and the
        // hot-genre strip; the scroll check below depends on this count.
        mGenreAdapter?.addHeaderView(headView)
        mGenreAdapter?.addHeaderView(mHeadView)
        return rootView
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        iv_return_top.setOnClickListener{
            // Posted so the check runs after pending layout; canScrollVertically(-1) is false when
            // the list already sits at the top, which avoids a useless scroll.
            rv_list.post {
                if (rv_list.canScrollVertically(-1)){
                    rv_list.smoothScrollToPosition(0)
                }
            }
        }
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val manager = rv_list.layoutManager as LinearLayoutManager
                    // Positions 0 and 1 are the two headers, so the button stays hidden while
                    // either is the first visible item and shows once a genre row reaches the top.
                    if (manager.findFirstVisibleItemPosition() < 2) {
                        iv_return_top.visibility = View.GONE
                    } else {
                        iv_return_top.visibility = View.VISIBLE
                    }
                }


            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        // Only onResultPageGeneListSuc or loadErrorList dismiss this dialog; the hot-list callback
        // leaves it open.
        showProgreessDialog()

        // Requires onCreateView to have set mHeadView, or the !! throws.
        mHeadView!!.findViewById<RecyclerView>(R.id.rv_hot_genre).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mHeadView!!.findViewById<RecyclerView>(R.id.rv_hot_genre).adapter = mHotGenreAdapter
        loadData()
        mHotGenreAdapter?.setOnItemClickListener{adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if(mHotGenreAdapter?.data!![position].is_all){
                EventBus.getDefault().post(StartBrotherEvent(GenreAllListFragment.newInstance()))
            }else{
                EventBus.getDefault().post(StartBrotherEvent(BrandDetailFragment.newInstance(adapter.data[position] as GenreChannelBean)))
            }
        }

        rv_list.layoutManager = LinearLayoutManager(activity)
        mGenreAdapter?.setOnItemChildClickListener(object:BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                when(view?.id){
                    R.id.ll_more ->{
                        EventBus.getDefault().post(StartBrotherEvent(BrandDetailFragment.newInstance(adapter?.data!![position] as GenreChannelBean)))
                        return
                    }
                    R.id.cv_layout ->{
                        // Checks run in order: isVisitUser asks for login, then a missing
                        // connection shows a toast, then isSuser shows a notice dialog. Only if
                        // all pass does the play flow start.
                        if (UserInfoUtil.isVisitUser()) {
                            EventBus.getDefault().post(ToLoginMsg())
                            return
                        }
                        if (!NetWorkUtils.isConnected()) {
                            ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.network_disconnect),
                                ToastType.NetFailur)
                            return
                        }
                        if (UserInfoUtil.isSuser()) {
                            LavaDialog.getInstance()
                                .setActivity(_mActivity as Activity)
                                .setTitle("提示")
                                .setMessage(ResUtils.getStringFromRes(R.string.suser_no_play))
                                .setOkText("我知道了")
                                .setPositiveButton(
                                    DialogInterface.OnClickListener { dialog1, _ ->
                                    }).show()
                            return
                        }
                        StopPlanDialog.create(_mActivity as Activity,
                            {
                                // The first StopPlanDialog callback asks the view model for the
                                // channel's playable list. Its result goes to
                                // PlayingUtil.isCanPlayOnlineGenre with the row's name and id; the
                                // !! calls throw if any of these is null.
                                mExploreGenreListViewModel?.onPlayBrandEvent(mGenreAdapter?.data!![position].channel_id!!,
                                    { list: java.util.ArrayList<String>? ->
                                        PlayingUtil.isCanPlayOnlineGenre(
                                            list!!,
                                            activity!!,
                                            mGenreAdapter?.data!![position].channel_name!!,
                                            mGenreAdapter?.data!![position].channel_id!!
                                        )
                                    })
                            }, {})
                    }
                    R.id.cv_one_layout ->{
                        // Plays the row's first program; cv_two_layout below uses index 1, so each
                        // row's list must hold at least two items for both to work. A missing
                        // channel_id falls back to an empty string.
                        startProgram(mGenreAdapter?.data!![position].list!![0].program_id!!,
                            mGenreAdapter?.data!![position].list!![0].program_name!!,mGenreAdapter?.data?.get(position)?.channel_id?:"")

                    }
                    R.id.cv_two_layout ->{
                        startProgram(mGenreAdapter?.data!![position].list!![1].program_id!!,
                            mGenreAdapter?.data!![position].list!![1].program_name!!,mGenreAdapter?.data?.get(position)?.channel_id?:"")

                    }
                }
            }

        })
        rv_list.adapter = mGenreAdapter
        // When offline, the spinner is cleared at once and nothing reloads. Otherwise loadData
        // runs, and the spinner is also cleared here without waiting for the callbacks.
        swipeLayout.setOnRefreshListener {
            if (!NetWorkUtils.isConnected()) {
                ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur)
                swipeLayout.isRefreshing = false
                return@setOnRefreshListener
            }
            loadData()
            swipeLayout.isRefreshing = false
        }
    }


    // 点击具体的节目
    fun startProgram(id: String, name: String,genreId:String) {
        // isSuser users get only the notice dialog and nothing plays. Others go through
        // StopPlanDialog, whose first callback starts the playlist tagged with
        // PlayType.Search_Genre.name.
        if (UserInfoUtil.isSuser()) {
            LavaDialog.getInstance()
                .setActivity(_mActivity as Activity)
                .setTitle("提示")
                .setMessage(ResUtils.getStringFromRes(R.string.suser_no_play))
                .setOkText("我知道了")
                .setPositiveButton(
                    DialogInterface.OnClickListener { dialog1, _ ->
                    }).show()
            return
        }
        StopPlanDialog.create(_mActivity as Activity, {
            PlayingUtil.isCanPlayPlayPlayList(
                "" + id, activity!!, name, PlayType.Search_Genre.name, genreId)
        }, {})
    }

    /**
     * The page is reset to 1 before the list request so its success replaces the list instead of
     * appending to it.
     */
    private fun loadData() {
        mExploreGenreListViewModel?.loadHotGenreList(
            { list: java.util.ArrayList<GenreChannelBean> -> onResultBrandsSuc(list) })

        mExploreGenreListViewModel?.page = 1
        loadPageGeneList()
    }


    private fun loadPageGeneList() {
        mExploreGenreListViewModel?.loadGenreList(
            { list: java.util.ArrayList<GenreChannelBean> -> onResultPageGeneListSuc(list) },
            {
                loadErrorList()
            })
    }

    /**
     * Load-more is re-enabled first, since loadErrorList may have disabled it after a failed later
     * page.
     */
    private fun onResultPageGeneListSuc(list: ArrayList<GenreChannelBean>) {
        dismissProgressDialog()
        swipeLayout.isRefreshing = false
        mGenreAdapter?.setEnableLoadMore(true)


        if (mExploreGenreListViewModel?.page == 1) {
            mGenreAdapter?.setNewData(list)
        } else {
            mGenreAdapter?.addData(list)
            mGenreAdapter?.loadMoreComplete()
        }
        // Fewer than SIZE rows marks the last page, e.g. 10 rows when SIZE is 16.
        // loadMoreEnd(false) then shows the end footer, and end clicks are switched off.
        if (list.size < SIZE) {
            mGenreAdapter?.loadMoreEnd(false)
            mGenreAdapter?.enableLoadMoreEndClick(false);
        }
        mGenreAdapter?.notifyDataSetChanged()

    }

    /**
     * Mutates the given list by inserting a placeholder marked is_all at index 0. The SIZE check
     * then counts it, e.g. 15 fetched plus 1 gives 16, which is not below SIZE.
     */
    private fun onResultBrandsSuc(list: ArrayList<GenreChannelBean>) {
        val genreChannelBean = GenreChannelBean()
        genreChannelBean.is_all = true
        list.add(0,genreChannelBean)
        swipeLayout.isRefreshing = false
        mHotGenreAdapter?.setNewData(list)
        if (list.size < SIZE) {
            mHotGenreAdapter?.loadMoreEnd(false)
            mHotGenreAdapter?.enableLoadMoreEndClick(false)
        }
        mHotGenreAdapter?.notifyDataSetChanged()
    }

    private fun loadErrorList(){
        dismissProgressDialog()
        swipeLayout.isRefreshing = false
        // A first-page failure shows the empty view: offline gets the no-network look with
        // tv_refresh visible, online gets the empty-genre text. A later-page failure only ends and
        // disables load-more.
        if (mExploreGenreListViewModel?.page == 1) {
            if (!NetWorkUtils.isConnected()) {
                mEmptyBinding?.ivIcon?.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_net))
                mEmptyBinding?.tvEmptyTitle?.setText(R.string.no_net_str)
                mEmptyBinding?.tvRefresh?.visibility = View.VISIBLE
                mGenreAdapter?.setEmptyView(mEmptyBinding?.root)
            } else {
                mEmptyBinding?.ivIcon?.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.icon_brand_list_null))
                mEmptyBinding?.tvEmptyTitle?.setText("暂无流派")
                mGenreAdapter?.setEmptyView(mEmptyBinding?.root)
            }
        } else {
            mGenreAdapter?.loadMoreEnd(false)
            mGenreAdapter?.setEnableLoadMore(false)
        }
        mGenreAdapter?.notifyDataSetChanged()

    }



    override fun onClick(v: View?) {
        super.onClick(v)
        // tv_refresh is the retry control in the empty view.
        if (v?.id == R.id.tv_refresh) {
            if (!NetWorkUtils.isNetworkAvailable()) {
                ToastUtils.getInstance().showShortToast(
                    ResUtils.getStringFromRes(R.string.network_disconnect),
                    ToastType.NetFailur)
                return
            }
            mExploreGenreListViewModel?.page = 1
            loadData()
        }

    }

    override fun isShowPlanPopWindowPlayer(): Boolean {
        return true
    }

    companion object{

        /**
         * Page-size threshold: a result with fewer items than this is treated as the last page.
         */
        const val SIZE = 16

        @JvmStatic fun newInstance(): ExploreGenreFragment {
            return ExploreGenreFragment()
        }
    }

}
