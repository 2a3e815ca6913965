package com.telredor.radio.module.search.vm

import android.annotation.SuppressLint
import android.os.Parcel

import com.telredor.radio.module.search.ExploreDJFragment
import com.telredor.radio.viewmodel.BaseViewModel
import com.ralnozo.core.bean.search.DJBean
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.ExploreAccess

/**
 * The DJs of the discover page, 20 a page. page is 1-based and set by the fragment; after a
 * later page fails it steps back, so the next load-more asks for the same page.
 */
@SuppressLint("ParcelCreator")
class ExploreDJListViewModel(fragment: ExploreDJFragment) : BaseViewModel() {

    var page = 1

    init {
        mFragment = fragment
    }

    fun loadHotDJ(onSuc: (ArrayList<DJBean>) -> Unit, onErr: () -> Unit) {
        ExploreAccess.listDj(page, SIZE).subscribe(object : ApiSubscribe<ArrayList<DJBean>>() {
            override fun onNext(t: ArrayList<DJBean>?) {
                super.onNext(t)
                if (t.isNullOrEmpty()) {
                    onErr()
                    stepBack()
                } else {
                    onSuc(t)
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e, "/AchieveAudioContent/listDj", false)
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
