/*
 * Loads and plays a saved collection for CollectDetailFragment. onLoadData shows a progress dialog
 * and requests the collection content by directory id; on either outcome it dismisses the dialog
 * and hands the fragment a bean or null. onPlayCollectEvent starts playback through a
 * StopPlanDialog, but only when getMediaController finds a controller on the host activity.
 */
package com.telredor.radio.module.mine.vm

import android.annotation.SuppressLint
import android.os.Parcel
import android.support.v4.app.FragmentActivity
import android.support.v4.media.session.MediaControllerCompat
import com.telredor.radio.module.mine.CollectDetailFragment
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.viewmodel.BaseViewModel
import com.telredor.radio.widget.dialog.StopPlanDialog
import com.ralnozo.core.bean.program.CollectDetailBean
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.ProgramAccess

@SuppressLint("ParcelCreator")
class CollectDetailVM(collectDetailFragment: CollectDetailFragment) : BaseViewModel() {
    /**
     * The fragment set here is a CollectDetailFragment, which is what lets the casts of mFragment
     * below succeed.
     */
    init {
        setFragment(collectDetailFragment)
        setmContext(collectDetailFragment.context)
    }

    override fun describeContents(): Int {
        TODO("not implemented")
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        TODO("not implemented")
    }

    fun onLoadData(dir_id: String?) {
        (mFragment as CollectDetailFragment).showProgreessDialog()
        ProgramAccess.getCollectionContent(dir_id)
                .subscribe(object : ApiSubscribe<CollectDetailBean>() {
                    // super.onNext runs the base subscriber's handling before the dialog closes
                    // and the bean, which may be null, reaches the fragment.
                    override fun onNext(bean: CollectDetailBean?) {
                        super.onNext(bean)
                        (mFragment as CollectDetailFragment).dismissProgressDialog()
                        (mFragment as CollectDetailFragment).loadDataResult(bean)
                    }

                    // A failed request is reported by the base handler (toast, error log,
                    // re-login on an invalid token); the list is then shown empty.
                    override fun onError(e: Throwable?) {
                        super.onError(e, "/client/GetAudioContent/getCollectionContent", true)
                        (mFragment as CollectDetailFragment).dismissProgressDialog()
                        (mFragment as CollectDetailFragment).loadDataResult(null)
                    }

                })

    }

    /**
     * 点击播放合集
     */
    fun onPlayCollectEvent(list: MutableList<String>, id: String, name: String) {
        // With no controller the tap is ignored silently. Otherwise playback begins only from the
        // dialog's first callback, and the second callback does nothing.
        if (getMediaController() == null) return else {
            StopPlanDialog.create(mFragment.activity!!, {
                mFragment.activity?.let { PlayingUtil.isCanPlayPlayCollect(list, it, id, name) } }, {})
        }
    }

    //返回controll对象
    fun getMediaController(): MediaControllerCompat? {
        // Without an attached activity there is no controller to look up. With one, the support
        // library returns the controller registered on that activity, or null.
        if (mFragment.activity != null) {
            return MediaControllerCompat.getMediaController(mFragment.activity as FragmentActivity)
        }
        return null
    }
}
