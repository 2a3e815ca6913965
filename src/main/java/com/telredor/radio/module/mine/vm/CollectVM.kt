/*
 * Loads the user's collect folders from the server and gives them to the fragment, marking the
 * folder that the media session is now playing. Before it does that, it rebuilds the shared
 * program-to-folder map in Constants. A progress dialog is shown before the request and dismissed
 * on success or error; on error the fragment gets null. A play click opens a StopPlanDialog, and
 * its confirm action hands the folder to PlayingUtil. Both the playing marks and play clicks
 * depend on getMediaController, so they do nothing while the fragment has no activity.
 */
package com.telredor.radio.module.mine.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Parcel
import android.support.v4.media.session.MediaControllerCompat
import android.text.TextUtils
import com.PlayType
import com.telredor.radio.message.CollectFolderChangeMessage
import com.telredor.radio.module.mine.CollectFragment
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.viewmodel.BaseViewModel
import com.telredor.radio.widget.dialog.StopPlanDialog
import com.ralnozo.core.bean.program.CollectFolderBean
import com.ralnozo.core.constant.Constants
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.ProgramAccess
import com.ralnozo.core.utils.CoroutinesUtil
import org.greenrobot.eventbus.EventBus

@SuppressLint("ParcelCreator")
class CollectVM : BaseViewModel{
    /**
     * This is the same object that setFragment stores as mFragment, so the casts of mFragment to
     * CollectFragment below hold.
     */
    private var collectFragment: CollectFragment

    constructor(collectFragment: CollectFragment) : super() {
        this.collectFragment = collectFragment
        setFragment(collectFragment)
    }

    fun requestCollectProgram(isRefresh: Boolean) {
        collectFragment.showProgreessDialog()
        ProgramAccess.getCollectionMerchant(true)
            .subscribe(object : ApiSubscribe<ArrayList<CollectFolderBean>>() {

                override fun onNext(collectFolderBeanList: ArrayList<CollectFolderBean>) {
                    super.onNext(collectFolderBeanList)
                    if (null == collectFragment){
                        return
                    }
                    collectFragment.dismissProgressDialog()
                    //这个方法里面会根据program_id提取出对应的节目id和favorites_folder_id的映射
                    dealCollectFolderBean(collectFolderBeanList)

                    // Playing flags are touched only when the session extras report the Collect
                    // play type; otherwise they keep the values the server returned.
                    getMediaController()?.let {
                        if (null != it.extras && it.extras.containsKey("args_play_type") &&
                            it.extras.getString("args_play_type") == com.PlayType.Collect.name) {
                            // Every folder is reset to false, then only the folder whose id string
                            // equals "args_b_collect_id" is set true. For example, folder id 12
                            // gives "12", which matches an extra of "12". A missing extra gives
                            // null, so no folder is marked.
                            for (i in 0..(collectFolderBeanList.size - 1)) {
                                //是否在播放
                                collectFolderBeanList[i].isPlaying = false

                                if (TextUtils.equals(
                                        collectFolderBeanList[i].favorites_folder_id.toString() + "",
                                        it.extras.getString("args_b_collect_id")
                                    )
                                ) {
                                    collectFolderBeanList[i].isPlaying = true
                                }
                            }
                        }
                    }
                    // This runs after dealCollectFolderBean, so the map is already rebuilt when
                    // the fragment draws the list.
                    collectFragment.handleCollectFolderData(collectFolderBeanList)
                }

                override fun onError(t: Throwable) {
                    super.onError(t, "/client/User/getCollectionMerchant",false)
                    collectFragment.dismissProgressDialog()
                    // A null list tells the fragment that loading failed.
                    collectFragment.handleCollectFolderData(null)
                }
            })
    }

    /**
     * 处理数据
     */
    private fun dealCollectFolderBean(collectFolderBeanList: ArrayList<CollectFolderBean>) {
        // The map is cleared first so programs no longer in any folder lose their entry. If a
        // program is in two folders, the later folder in the list wins because put overwrites. For
        // example, program 5 in folders 1 then 2 maps to 2.
        Constants.program_to_folder.clear()
        for (collectFolderBean in collectFolderBeanList) {
            for (program_id in collectFolderBean.program_id) {
                Constants.program_to_folder.put(program_id, collectFolderBean.favorites_folder_id)
            }
        }
        // This is posted only after the map is fully rebuilt, so subscribers read the complete
        // mapping.
        EventBus.getDefault().post(CollectFolderChangeMessage())
        CoroutinesUtil.postCollectDetail(collectFolderBeanList)
    }

    /**
     * 点击播放节目
     */
    fun onPlayCollectEvent(collectFolderBean: CollectFolderBean) {
        getMediaController()?.let {
            // The first lambda passes the folder's program ids, its id as a string and its name to
            // PlayingUtil. The second lambda is empty.
            StopPlanDialog.create(mFragment.activity!!,
                {
                    //判断当前播放列表与点击位置的播放列表是否一致
                    PlayingUtil.isCanPlayPlayCollect(collectFolderBean.program_id,mFragment.activity!!,collectFolderBean.favorites_folder_id.toString(),collectFolderBean.favorites_folder_name)
                }, {
                }
            )
        }
    }

    /**
     * Null or empty events are ignored, and only "event_play_collect" refreshes the fragment's
     * adapter.
     */
    val mCallback: MediaControllerCompat.Callback =
        object : MediaControllerCompat.Callback() {

            override fun onSessionEvent(event: String?, extras: Bundle?) {
                super.onSessionEvent(event, extras)
                if (event != null && !event.isEmpty()) {
                    if ("event_play_collect" == event){
                        (mFragment as CollectFragment).updateCollectAdapter()
                    }
                }
            }

        }

    /**
     * Returns null when the fragment is not attached to an activity.
     */
    fun getMediaController(): MediaControllerCompat? {
        var activity: Activity? = mFragment.activity
        return activity?.let { MediaControllerCompat.getMediaController(it) }

    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        TODO("not implemented")
    }

    override fun describeContents(): Int {
        TODO("not implemented")
    }
}
