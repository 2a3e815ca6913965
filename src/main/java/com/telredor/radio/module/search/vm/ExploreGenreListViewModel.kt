package com.telredor.radio.module.search.vm

import android.annotation.SuppressLint
import android.os.Parcel

import com.telredor.radio.application.LavaBaseFragment
import com.telredor.radio.viewmodel.BaseViewModel
import com.ralnozo.core.bean.search.GenreChannelBean
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.ExploreAccess
import com.ralnozo.core.utils.ToastUtils

/**
 * The genres of the discover page: the hot row, the list 16 a page (each genre with its first
 * programs) and playing a genre. page is 1-based and set by the fragment; after a later page
 * fails it steps back.
 */
@SuppressLint("ParcelCreator")
class ExploreGenreListViewModel(fragment: LavaBaseFragment) : BaseViewModel() {

    var page = 1

    init {
        mFragment = fragment
    }

    /**
     * Only a non-empty answer is handed on; a failure leaves the row as it is.
     */
    fun loadHotGenreList(onSuc: (ArrayList<GenreChannelBean>) -> Unit) {
        ExploreAccess.listHotGenre().subscribe(object : ApiSubscribe<ArrayList<GenreChannelBean>>() {
            override fun onNext(t: ArrayList<GenreChannelBean>?) {
                super.onNext(t)
                if (!t.isNullOrEmpty()) {
                    onSuc(t)
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e, "/AchieveAudioContent/listHotGenre", false)
            }
        })
    }

    fun loadGenreList(onSuc: (ArrayList<GenreChannelBean>) -> Unit, onErr: () -> Unit) {
        ExploreAccess.listGenre(page, SIZE).subscribe(object : ApiSubscribe<ArrayList<GenreChannelBean>>() {
            override fun onNext(t: ArrayList<GenreChannelBean>?) {
                super.onNext(t)
                if (t.isNullOrEmpty()) {
                    onErr()
                    stepBack()
                } else {
                    onSuc(t)
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e, "/AchieveAudioContent/listGenre", false)
                onErr()
                stepBack()
            }
        })
    }

    /**
     * The program ids to play for a genre; an empty answer or a failure shows "播放失败".
     */
    fun onPlayBrandEvent(id: String, play: (ArrayList<String>?) -> Unit) {
        ExploreAccess.brandPlay(id).subscribe(object : ApiSubscribe<ArrayList<String>>() {
            override fun onNext(t: ArrayList<String>?) {
                super.onNext(t)
                if (t.isNullOrEmpty()) {
                    ToastUtils.getInstance().showShortToast("播放失败", ToastType.Warn)
                } else {
                    play(t)
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e, "/client/Play//getNewCChannelPlay", false)
                ToastUtils.getInstance().showShortToast("播放失败", ToastType.Warn)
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
        const val SIZE = 16
    }
}
