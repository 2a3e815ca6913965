/*
 * Fetches the user's favourite folders and rebuilds the global program-to-folder map from them. It
 * then marks which folder is playing, based on the media session's extras, and passes the list to
 * VsCollectFragment. The media controller is taken from the fragment's activity. Once mCallback is
 * registered on a controller, an "event_play_collect" session event makes the fragment refresh its
 * adapter. onPlayCollectEvent opens a StopPlanDialog whose first action starts playback of the
 * chosen folder through PlayingUtil.
 */
package com.telredor.radio.module.mine.vm

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcel
import android.support.v4.media.session.MediaControllerCompat
import android.text.TextUtils

import com.PlayType
import com.telredor.radio.message.CollectFolderChangeMessage
import com.telredor.radio.module.mine.VsCollectFragment
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.viewmodel.BaseViewModel
import com.telredor.radio.widget.dialog.StopPlanDialog
import com.ralnozo.core.bean.program.CollectFolderBean
import com.ralnozo.core.constant.Constants
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.ProgramAccess
import com.ralnozo.core.utils.CoroutinesUtil

import org.greenrobot.eventbus.EventBus

/**
 * 我喜欢的电台ViewModel
 */
@SuppressLint("ParcelCreator")
class VsCollectVM(collectFragment: VsCollectFragment) : BaseViewModel() {

    /**
     * This typed reference is used in the request path; the other members cast mFragment instead.
     */
    private var collectFragment: VsCollectFragment = collectFragment

    init {
        setFragment(collectFragment)
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        TODO("not implemented")
    }

    override fun describeContents(): Int {
        TODO("not implemented")
    }

    fun requestCollectProgram(isRefresh : Boolean) {
        // The progress dialog opened here is dismissed in both onNext and onError.
        collectFragment.showProgreessDialog()
        ProgramAccess.getCollectionMerchant(true)
            .subscribe(object : ApiSubscribe<ArrayList<CollectFolderBean>>() {
                override fun onNext(beans: ArrayList<CollectFolderBean>) {
                    super.onNext(beans)
                    collectFragment?.let {
                        it.dismissProgressDialog()
                        // The mapping is rebuilt and broadcast before the playing flags are set.
                        dealCollectFolderBean(beans)
                        //需判断此时是否为我喜欢的电台在播放
                        getMediaController()?.let model@{ controller ->
                            controller.extras?.let { bundle ->
                                if(bundle.containsKey("args_play_type")){
                                    // This runs only when the session is playing a Collect list.
                                    // Every flag is first reset to false, then the folder whose id
                                    // string equals args_b_collect_id is marked, so id 12 matches
                                    // "12". With no match, no folder is marked. For any other play
                                    // type, the flags are left as received.
                                    if(bundle.getString("args_play_type") == PlayType.Collect.name){
                                        beans.indices.forEach { i ->
                                            beans[i].playing = false
                                            if(TextUtils.equals(beans[i].favorites_folder_id.toString(), controller.extras?.getString("args_b_collect_id"))){
                                                beans[i].playing = true
                                            }
                                        }

                                    }
                                }
                            }
                        }

                        it.handleCollectFolderData(beans)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e, "/client/User/getCollectionMerchant", false)
                    collectFragment?.dismissProgressDialog()
                    // On failure the fragment is given null instead of a list.
                    collectFragment?.handleCollectFolderData(null)
                }
            })
    }

    /**
     * 数据在获取成功以后，需要处理成节目到收藏夹的mapping
     */
    private fun dealCollectFolderBean(beans: ArrayList<CollectFolderBean>) {
        // Clearing first stops programs that are no longer in any folder from keeping their old
        // folder. A program found in several folders ends up mapped to the last folder in the
        // list.
        Constants.program_to_folder.clear()
        beans.forEach { bean ->
            bean.program_id.forEach { id ->
                Constants.program_to_folder[id] = bean.favorites_folder_id
            }
        }
        // Listeners are notified only after the whole map has been rebuilt.
        EventBus.getDefault().post(CollectFolderChangeMessage())
        CoroutinesUtil.postCollectDetail(beans)
    }

    val mCallback = object : MediaControllerCompat.Callback() {
        override fun onSessionEvent(event: String?, extras: Bundle?) {
            super.onSessionEvent(event, extras)
            // A null or empty event name is ignored.
            if(event.isNullOrEmpty()) return
            when(event){
                "event_play_collect" -> {
                    (mFragment as VsCollectFragment).updateCollectAdapter()
                }
            }


        }
    }

    fun onPlayCollectEvent(bean: CollectFolderBean){
        // Without a controller, no dialog is shown.
        getMediaController()?: return
        // The first lambda passes the folder's program ids, its id as a string and its name to
        // PlayingUtil. The second lambda does nothing.
        StopPlanDialog.create(mFragment.activity!!, {
                PlayingUtil.isCanPlayPlayCollect(bean.program_id, mFragment.activity!!, bean.favorites_folder_id.toString(), bean.favorites_folder_name)
            },
            {  })
    }


    /**
     * Returns null once the fragment is no longer attached to an activity.
     */
    fun getMediaController(): MediaControllerCompat? {
        return if (mFragment.activity != null) {
            MediaControllerCompat.getMediaController(mFragment.activity!!)
        } else {
            null
        }
    }
}
