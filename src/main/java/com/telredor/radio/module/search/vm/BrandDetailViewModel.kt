/*
 * Loads a brand's detail and its paged program list, starts brand or DJ playback, and follows or
 * unfollows a channel, all for a BaseHomeTabFragment. Each request subscribes with an ApiSubscribe
 * and reports back through the lambdas the caller passes in. The page field is state shared across
 * calls to loadBrandDetail: callers set it before a request, and a failed or empty load moves it
 * back one page. Following and unfollowing a scene or genre also update the stored currentSceneId,
 * an application-wide flag and EventBus events. mCallback switches the brand detail fragment
 * between its playing and paused UI.
 */
package com.telredor.radio.module.search.vm

import android.annotation.SuppressLint
import android.os.Parcel
import android.support.v4.app.Fragment
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.telredor.radio.application.LavaApplication
import com.telredor.radio.message.SwitchIndustryMsg
import com.telredor.radio.message.UserUpdateSceneEvent
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.search.BrandDetailFragment
import com.telredor.radio.playerlib.utils.MusicPlayerLibConstant
import com.telredor.radio.viewmodel.BaseViewModel
import com.ralnozo.core.bean.program.CollectProgramBean
import com.ralnozo.core.bean.search.BrandDetailBean
import com.ralnozo.core.constant.type.FollowType
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.ExploreAccess
import com.ralnozo.core.net.access.api.UserAccess
import com.ralnozo.core.utils.DongDongSpUtils
import com.ralnozo.core.utils.ListUtils
import com.ralnozo.core.utils.StringUtils
import com.ralnozo.core.utils.ToastUtils

import org.greenrobot.eventbus.EventBus

/**
 * The lint check for a missing CREATOR is silenced, and writeToParcel writes nothing.
 */
@SuppressLint("ParcelCreator")
class BrandDetailViewModel(fragment: Fragment) : BaseViewModel() {

    /**
     * Page of the brand list to request next, starting at 1. It is lowered by one whenever a later
     * page fails or comes back empty, so the next request asks for the same page again.
     */
    var page = 1

    init {
        // The cast means any fragment that is not a BaseHomeTabFragment throws here at
        // construction.
        mFragment = fragment as BaseHomeTabFragment
    }

    companion object {
        /**
         * Page size sent with every brand detail request.
         */
        const val SIZE = 20
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {

    }

    override fun describeContents(): Int {
        TODO("not implemented")
    }

    /**
     * 查询品牌详情
     */
    fun loadBrandDetail(id: String, onLoadSucShowDetail: (brandDetailBean: BrandDetailBean) -> Unit
                        , onLoadErrorDetail: () -> Unit
                        , onLoadSucList: (ArrayList<CollectProgramBean>) -> Unit
                        , onLoadErrorList: () -> Unit) {
        // Example: with page 3 and an empty list, page drops to 2 and onLoadErrorList runs. On
        // page 1 the detail callback also fires, before the list callbacks.
        ExploreAccess.getBrandDetail(id, page, SIZE).subscribe(object : ApiSubscribe<BrandDetailBean>() {
            override fun onNext(t: BrandDetailBean?) {
                super.onNext(t)
                if (t != null) {
                    // The header detail is shown only on the first page. Later pages only append
                    // to the list.
                    if (page == 1) {
                        onLoadSucShowDetail(t)
                    }
                    if (ListUtils.isEmpty(t.list)) {
                        if (page != 1) {
                            page -= 1
                        }
                        onLoadErrorList()
                    } else {
                        onLoadSucList(t.list!!)
                    }
                } else {
                    // A null body on page 1 counts as a detail failure as well as a list failure.
                    if (page == 1) {
                        onLoadErrorDetail()
                    }
                    if (page != 1) {
                        page -= 1
                    }
                    onLoadErrorList()
                }
            }

            override fun onError(e: Throwable?) {
                // The list error callback runs before the rollback here, so it still sees the
                // failed page number, whereas onNext rolls back first.
                super.onError(e, "/AchieveAudioContent/getBrandDetail", false)
                if (page == 1) {
                    onLoadErrorDetail()
                }
                onLoadErrorList()
                if (page != 1) {
                    page -= 1
                }
            }
        })
    }

    /**
     * 播放高频台
     */
    fun onPlayBrandEvent(id: String, play: (info: java.util.ArrayList<String>) -> Unit) {
        // play receives the list only when it is non-empty. An empty or null list and a request
        // error both end in the same warning toast.
        ExploreAccess.brandPlay(id).subscribe(object : ApiSubscribe<java.util.ArrayList<String>>() {
            override fun onError(e: Throwable?) {
                super.onError(e, "/client/Play//getNewCChannelPlay", false)
                ToastUtils.getInstance().showShortToast("播放失败", ToastType.Warn)
            }

            override fun onNext(t: java.util.ArrayList<String>?) {
                super.onNext(t)
                if (t != null && !t.isEmpty()) {
                    play(t)
                } else {
                    ToastUtils.getInstance().showShortToast("播放失败", ToastType.Warn)
                }
            }
        })
    }

    /**
     * 播放dj
     */
    fun onPlayDjEvent(id: String, play: (info: java.util.ArrayList<String>) -> Unit) {
        // Same flow as onPlayBrandEvent, through the DJ play request.
        ExploreAccess.djPlayRad20(id).subscribe(object : ApiSubscribe<java.util.ArrayList<String>>() {
            override fun onError(e: Throwable?) {
                super.onError(e, "/client/Play/getNewCDJPlay", false)
                ToastUtils.getInstance().showShortToast("播放失败", ToastType.Warn)
            }

            override fun onNext(t: java.util.ArrayList<String>?) {
                super.onNext(t)
                if (t != null && !t.isEmpty()) {
                    play(t)
                } else {
                    ToastUtils.getInstance().showShortToast("播放失败", ToastType.Warn)
                }
            }
        })
    }

    /**
     * 关注
     */
    fun focus(type: String, channel_id: String, closeDialog: () -> Unit, result: (Boolean) -> Unit) {
        // On success the dialog is closed and SwitchIndustryMsg is posted for every type. Scene
        // and genre follows also set the refresh flag, store channel_id as currentSceneId and post
        // UserUpdateSceneEvent.
        UserAccess.userSubscribe(type, channel_id).subscribe(object : ApiSubscribe<String>() {
            override fun onNext(t: String?) {
                super.onNext(t)
                closeDialog()
                EventBus.getDefault().post(SwitchIndustryMsg())
                if (type == FollowType.SENCE.type || type == FollowType.GENRE.type) {
                    LavaApplication.currentActionIsCollRefush = true
                    DongDongSpUtils.getInstance().putString("currentSceneId", channel_id)
                    EventBus.getDefault().post(UserUpdateSceneEvent())
                    ToastUtils.getInstance().showShortToast("订阅成功", ToastType.Success)
                } else {
                    ToastUtils.getInstance().showShortToast("关注成功", ToastType.Success)
                }
                // true reports the new followed state to the caller.
                result(true)

            }

            override fun onError(e: Throwable?) {
                super.onError(e, "/client/User/UserSubscribe", true)
                // On error only the dialog is closed. result is not called, so the caller keeps
                // its previous state.
                closeDialog()
            }
        })
    }

    /**
     * 取消关注
     */
    fun unFocus(type: String, channel_id: String, closeDialog: () -> Unit, result: (Boolean) -> Unit) {
        UserAccess.userUnSubscribe(type, channel_id).subscribe(object : ApiSubscribe<String>() {
            override fun onNext(t: String?) {
                super.onNext(t)
                ToastUtils.getInstance().showShortToast("取消成功", ToastType.Success)
                if (type == FollowType.SENCE.type || type == FollowType.GENRE.type) {
                    val channelId = DongDongSpUtils.getInstance().getString("currentSceneId", "")
                    // Example with a stored id "A": unfollowing "A" while the player's scene extra
                    // is "A" sets the flag to true. Unfollowing "A" while the player is on "B"
                    // leaves the flag unchanged. Unfollowing "C", or having no stored id, sets it
                    // to false.
                    if (channelId == channel_id || StringUtils.isEmpty(channelId)) {
                        if (channelId == channel_id && !StringUtils.isEmpty(channelId)) {
                            // The current scene is read from the activity's media controller
                            // extras. A missing activity, controller or extra gives null, which
                            // never equals channel_id.
                            if (channel_id == (mFragment).activity?.mediaController?.extras?.getString(MusicPlayerLibConstant.ARGS_B_SCENE_ID)) {
                                LavaApplication.currentActionIsCollRefush = true
                            }
                        } else {
                            LavaApplication.currentActionIsCollRefush = false
                        }
                    } else {
                        LavaApplication.currentActionIsCollRefush = false
                    }
                    EventBus.getDefault().post(UserUpdateSceneEvent())

                }
                EventBus.getDefault().post(SwitchIndustryMsg())
                closeDialog()
                // false reports the unfollowed state. The events are posted before this call.
                result(false)
            }

            override fun onError(e: Throwable?) {
                super.onError(e, "/client/User/newCUserUnsubscribe", true)
                // As in focus, an error closes the dialog without calling result.
                closeDialog()
            }
        })
    }


    /**
     * When registered on a MediaControllerCompat, it keeps the brand detail fragment's play button
     * in step with the player.
     */
    val mCallback: MediaControllerCompat.Callback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            super.onPlaybackStateChanged(state)
            if (state == null) return
            if (mFragment is BrandDetailFragment) {
                // Any state other than STATE_PLAYING, including buffering or stopped, shows the
                // paused UI.
                if (state.state != PlaybackStateCompat.STATE_PLAYING) {
                    (mFragment as BrandDetailFragment).setPauseUI()
                } else {
                    (mFragment as BrandDetailFragment).setPlayingUI()
                }
            }

        }
    }
}
