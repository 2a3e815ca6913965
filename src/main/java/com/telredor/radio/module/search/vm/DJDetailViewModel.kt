/*
 * Fetches one DJ's detail together with one page of that DJ's programs and hands it to the
 * caller's callbacks. The page sent is whatever mProgramPage holds when loadDJDetail runs. Nothing
 * here moves it on success or failure, so the caller sets it before each call.
 */
package com.telredor.radio.module.search.vm

import android.annotation.SuppressLint
import android.os.Parcel

import com.telredor.radio.viewmodel.BaseViewModel
import com.ralnozo.core.bean.search.DJDetailBean
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.ExploreAccess

/**
 * A DJ's detail with the programs of page mProgramPage (1-based, 20 a page).
 */
@SuppressLint("ParcelCreator")
class DJDetailViewModel : BaseViewModel() {

    var mProgramPage = 1

    fun loadDJDetail(uid: String, onSuc: (DJDetailBean) -> Unit, onErr: () -> Unit) {
        ExploreAccess.getDjDetail(uid, mProgramPage, SIZE).subscribe(object : ApiSubscribe<DJDetailBean>() {
            override fun onNext(t: DJDetailBean?) {
                super.onNext(t)
                // A null answer goes to onErr like a failure, so each answer reaches exactly one
                // of the two callbacks.
                if (t == null) onErr() else onSuc(t)
            }

            override fun onError(e: Throwable?) {
                super.onError(e, "/AchieveAudioContent/getDjDetail", false)
                onErr()
            }
        })
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
    }

    override fun describeContents(): Int = 0

    companion object {
        const val SIZE = 20
    }
}
