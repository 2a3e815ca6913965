/*
 * Shows the brands tied to one DJ uid in a two-column grid. The uid is read from the arguments in
 * onCreate, the views are built in onCreateView, and the first fetch waits for onLazyInitView.
 * loadData fills the adapter from ExploreAccess.listDjBrand. An empty or failed answer shows the
 * shared empty layout, whose refresh button comes back through onClick to fetch again.
 */
package com.telredor.radio.module.search

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentDjBrandsListBinding
import com.telredor.radio.databinding.LayoutEmptyHomeBinding
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.ralnozo.core.bean.search.BrandBean
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.ExploreAccess
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils

/**
 * The brands a DJ serves (the "服务品牌" tab of the DJ's page); a tap opens the brand.
 */
class DJBrandListFragment : BaseHomeTabFragment() {

    private lateinit var mBinding: FragmentDjBrandsListBinding
    private lateinit var mEmptyBinding: LayoutEmptyHomeBinding
    private lateinit var mAdapter: BrandAdapter
    /**
     * Empty until onCreate reads the argument; a missing argument leaves it empty, and the request
     * is still sent with it.
     */
    private var uid = ""

    companion object {
        private const val ARGS_UID = "uid"

        @JvmStatic
        fun newInstance(uid: String) = DJBrandListFragment().apply {
            arguments = Bundle().apply { putString(ARGS_UID, uid) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uid = arguments?.getString(ARGS_UID) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dj_brands_list, container, false)
        // Inflated with no parent because the adapter takes its root as the empty view; it is
        // handed this fragment, whose onClick handles its tv_refresh button.
        mEmptyBinding = DataBindingUtil.inflate(inflater, R.layout.layout_empty_home, null, false)
        mEmptyBinding.fragment = this
        mAdapter = BrandAdapter(R.layout.item_djbrands, ArrayList())
        mAdapter.setOnItemClickListener(BrandClickListener)
        mBinding.rvList.layoutManager = GridLayoutManager(context, 2)
        mBinding.rvList.adapter = mAdapter
        return mBinding.root
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        loadData()
    }

    private fun loadData() {
        ExploreAccess.listDjBrand(uid).subscribe(object : ApiSubscribe<ArrayList<BrandBean>>() {
            override fun onNext(t: ArrayList<BrandBean>?) {
                super.onNext(t)
                // A null list and an empty one both end in the empty view; otherwise the answer
                // replaces whatever the adapter held.
                if (t.isNullOrEmpty()) showEmpty() else mAdapter.setNewData(t)
            }

            override fun onError(e: Throwable?) {
                super.onError(e, "/AchieveAudioContent/listDjBrand", false)
                // A failure also ends in the empty view, and showEmpty picks the no-network or
                // no-brand look by checking the connection at that moment.
                showEmpty()
            }
        })
    }

    private fun showEmpty() {
        val noNet = !NetWorkUtils.isConnected()
        mEmptyBinding.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(if (noNet) R.drawable.ic_no_net else R.drawable.icon_brand_list_null))
        mEmptyBinding.tvEmptyTitle.setText(if (noNet) R.string.no_net_str else R.string.no_brand_data_str)
        // The refresh button shows only without a connection; with a connection the no-brand look
        // has no button.
        mEmptyBinding.tvRefresh.visibility = if (noNet) View.VISIBLE else View.GONE
        mAdapter.setEmptyView(mEmptyBinding.root)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // A tap on refresh while still offline does nothing.
        if (v?.id == R.id.tv_refresh && NetWorkUtils.isConnected()) {
            loadData()
        }
    }

    override fun ifShowBottomPlayer(): Boolean = true
}
