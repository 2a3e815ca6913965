/*
 * Serves the scene tab of the discover page through three independent requests, each answering
 * only through the callbacks it is given. loadRadioList fetches the radios. loadChannelList
 * fetches the channels of the radio held in id, so the fragment sets id before calling it.
 * onPlaySceneEvent resolves a scene to the program ids to play. Unlike the paged list models, no
 * page state is kept here, so a failed load leaves nothing to undo.
 */
package com.telredor.radio.module.search.vm

import android.annotation.SuppressLint
import android.os.Parcel

import com.telredor.radio.application.LavaBaseFragment
import com.telredor.radio.viewmodel.BaseViewModel
import com.ralnozo.core.bean.search.RadioBean
import com.ralnozo.core.bean.search.SceneChannelBean
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.ExploreAccess
import com.ralnozo.core.utils.ToastUtils

/**
 * The scenes of the discover page: the radios, the scene channels of the selected radio (id) and
 * playing a scene.
 */
@SuppressLint("ParcelCreator")
class ExploreScenceListViewModel(fragment: LavaBaseFragment) : BaseViewModel() {

    /**
     * The selected radio; "" until the fragment picks one.
     */
    var id = ""

    init {
        mFragment = fragment
    }

    fun loadRadioList(onSuc: (ArrayList<RadioBean>) -> Unit, onErr: () -> Unit) {
        ExploreAccess.getAllEnvironmentRadio().subscribe(object : ApiSubscribe<ArrayList<RadioBean>>() {
            override fun onNext(t: ArrayList<RadioBean>?) {
                super.onNext(t)
                // A null or empty list counts as a failure, so the caller gets onErr rather than
                // an empty list to show.
                if (t.isNullOrEmpty()) onErr() else onSuc(t)
            }

            override fun onError(e: Throwable?) {
                super.onError(e, "/AchieveAudioContent/getAllEnvironmentRadio", false)
                onErr()
            }
        })
    }

    fun loadChannelList(onSuc: (ArrayList<SceneChannelBean>) -> Unit, onErr: () -> Unit) {
        // id is read at call time, so changing it later does not affect a request already sent.
        ExploreAccess.getAllEnvironmentChannel(id).subscribe(object : ApiSubscribe<ArrayList<SceneChannelBean>>() {
            override fun onNext(t: ArrayList<SceneChannelBean>?) {
                super.onNext(t)
                if (t.isNullOrEmpty()) onErr() else onSuc(t)
            }

            override fun onError(e: Throwable?) {
                super.onError(e, "/AchieveAudioContent/getAllEnvironmentChannel", false)
                onErr()
            }
        })
    }

    /**
     * The program ids to play for a scene; an empty answer or a failure shows "播放失败".
     */
    fun onPlaySceneEvent(id: String, play: (ArrayList<String>?) -> Unit) {
        // The parameter id shadows the selected-radio property, so this plays the given scene and
        // leaves the property untouched.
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
                // The failure is logged under the play path, and the user sees the same warning
                // toast as for an empty answer; play is never called.
                super.onError(e, "/client/Play//getNewCChannelPlay", false)
                ToastUtils.getInstance().showShortToast("播放失败", ToastType.Warn)
            }
        })
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
    }

    override fun describeContents(): Int = 0
}
