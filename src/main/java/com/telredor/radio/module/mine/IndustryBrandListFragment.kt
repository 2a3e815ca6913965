/*
 * Shows the hot brands in a two-column grid, where the inflated RecyclerView is itself the
 * fragment's root view. The adapter starts empty in onCreateView. On lazy init it is filled once
 * from ExploreAccess.getHotBrand. Row taps go to the shared BrandClickListener.
 */
package com.telredor.radio.module.mine

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telredor.radio.R
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.search.BrandAdapter
import com.telredor.radio.module.search.BrandClickListener
import com.ralnozo.core.bean.search.BrandBean
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.ExploreAccess

/**
 * The hot brands of the shop's industry (the "品牌" entry of the shop page); a tap opens the brand.
 */
class IndustryBrandListFragment : BaseHomeTabFragment() {

    private lateinit var mAdapter: BrandAdapter

    companion object {
        @JvmStatic
        fun newInstance() = IndustryBrandListFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout's root has to be a RecyclerView, or this cast throws.
        val list = inflater.inflate(R.layout.fragment_industry_brand_list, container, false) as RecyclerView
        mAdapter = BrandAdapter(R.layout.item_brands, ArrayList())
        // Every grid item shares the one BrandClickListener object.
        mAdapter.setOnItemClickListener(BrandClickListener)
        list.layoutManager = GridLayoutManager(context, 2)
        list.adapter = mAdapter
        return list
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // A single request per lazy init; there is no refresh or paging.
        ExploreAccess.getHotBrand().subscribe(object : ApiSubscribe<ArrayList<BrandBean>>() {
            override fun onNext(t: ArrayList<BrandBean>?) {
                super.onNext(t)
                // A null body shows an empty grid instead of leaving the earlier rows.
                mAdapter.setNewData(t ?: ArrayList())
            }

            override fun onError(e: Throwable?) {
                // Passes the request path and a false flag to the shared error handling in
                // ApiSubscribe.
                super.onError(e, "/common/GetAudioContent/getHotBrand", false)
            }
        })
    }
}
