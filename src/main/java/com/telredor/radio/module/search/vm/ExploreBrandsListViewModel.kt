package com.telredor.radio.module.search.vm

import android.annotation.SuppressLint
import android.os.Parcel

import com.telredor.radio.module.search.ExploreBrandsFragment
import com.telredor.radio.viewmodel.BaseViewModel
import com.ralnozo.core.bean.search.BrandBean
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.ExploreAccess

/**
 * The brands of the discover page, 20 a page. page is 1-based and set by the fragment; after a
 * later page fails it steps back, so the next load-more asks for the same page.
 */
@SuppressLint("ParcelCreator")
class ExploreBrandsListViewModel(fragment: ExploreBrandsFragment) : BaseViewModel() {

    var page = 1

    init {
        mFragment = fragment
    }

    fun loadHotBrands(onSuc: (ArrayList<BrandBean>) -> Unit, onErr: () -> Unit) {
        ExploreAccess.listBrand(page, SIZE).subscribe(object : ApiSubscribe<ArrayList<BrandBean>>() {
            override fun onNext(t: ArrayList<BrandBean>?) {
                super.onNext(t)
                if (t.isNullOrEmpty()) {
                    onErr()
                    stepBack()
                } else {
                    onSuc(t)
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e, "/AchieveAudioContent/listBrand", false)
                onErr()
                stepBack()
            }
        })
    }

    private fun stepBack() {
        if (page > 1) {
            page -= 1
        }
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
    }

    override fun describeContents(): Int = 0

    companion object {
        const val SIZE = 20
    }
}
