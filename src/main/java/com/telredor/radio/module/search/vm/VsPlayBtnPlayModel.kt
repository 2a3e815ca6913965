/*
 * Loads the explore hot list and the recommended program page, and starts playback of a tapped
 * search item. Requests go through ExploreAccess and ProgramAccess, and each ApiSubscribe callback
 * hands the result to caller-supplied lambdas or to PlayingUtil together with the fragment's
 * activity. onPlayBtmClickEvent first shows StopPlanDialog and only sends a request from that
 * dialog's first callback. Every method uses the fragment stored in init, so late network
 * callbacks depend on that fragment still having an activity.
 */
package com.telredor.radio.module.search.vm

import android.annotation.SuppressLint
import android.os.Parcel
import android.support.v4.app.Fragment
import android.text.TextUtils
import com.telredor.radio.application.LavaBaseFragment
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.module.search.BrandDetailFragment
import com.telredor.radio.module.search.ExploreHotFragment
import com.telredor.radio.viewmodel.BaseViewModel
import com.telredor.radio.widget.dialog.StopPlanDialog
import com.ralnozo.core.bean.program.CollectProgramBean
import com.ralnozo.core.bean.search.ExploreHotBean
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.ExploreAccess
import com.ralnozo.core.net.access.api.ProgramAccess
import com.ralnozo.core.net.exception.ExceptionCode
import com.ralnozo.core.utils.ListUtils
import com.ralnozo.core.utils.ToastUtils
import com.ralnozo.core.utils.log4j.Log4j4Lava

@SuppressLint("ParcelCreator")
class VsPlayBtnPlayModel(fragment: Fragment) : BaseViewModel() {
    /**
     * Log tag for the scene and genre playback branches.
     */
    var TAG :String
    init {
        // The cast throws ClassCastException if the fragment is not a LavaBaseFragment.
        mFragment = fragment as LavaBaseFragment
        TAG = "VsPlayBtnPlayModel"
    }

    /**
     * On both paths closeDialog runs before onLoadSuc or onLoadError, and a null payload counts as
     * a load error.
     */
    fun loadData(
        onLoadSuc: (ExploreHotBean) -> Unit, onLoadError: () -> Unit, closeDialog: () -> Unit) {

        ExploreAccess.listHotData().subscribe(object : ApiSubscribe<ExploreHotBean>() {
            override fun onNext(t: ExploreHotBean?) {
                super.onNext(t)
                closeDialog()
                if (t != null) {
                    onLoadSuc(t)
                } else {
                    onLoadError()
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e, "/AchieveAudioContent/listHotData", false)
                closeDialog()
                onLoadError()
            }
        })
    }
    /**
     * An empty id returns before any dialog is shown. After the dialog's first callback, type
     * picks the request: "1" brand, scene or genre chosen by channel_type, "2" DJ, "3" industry,
     * "4" scene, "5" genre. Any other type does nothing.
     */
    fun onPlayBtmClickEvent(id: String, name: String, type: String, channel_type: String) {
        if (TextUtils.isEmpty(id)) {
            return
        }
        val activity = mFragment.requireActivity()!!
        // The second callback is empty, so only the first one leads to playback.
        StopPlanDialog.create(
           activity,
            {
                // Types "1" and "2" are compared without trim while "3" to "5" are trimmed, so "
                // 3" plays an industry but " 1" matches nothing.
                if (type == "1") {
                    BrandDetailViewModel(mFragment).onPlayBrandEvent(id, {
                        // channel_type is matched against the string form of the
                        // BrandDetailFragment constants. If none match, the fetched list is
                        // dropped without feedback.
                        if(channel_type == BrandDetailFragment.ARGS_BRANDS.toString()){
                            // it!! throws if the brand callback delivers a null list.
                            PlayingUtil.isCanPlayOnlineBrand(
                                it!!, mFragment.activity!!, name, id)
                        } else if(channel_type == BrandDetailFragment.ARGS_SCENCE.toString()){
                            PlayingUtil.isCanPlayOnlineScene(
                                it!!, mFragment.activity!!, name, id)
                        } else if(channel_type == BrandDetailFragment.ARGS_GENRE.toString()){
                            PlayingUtil.isCanPlayOnlineGenre(
                                it!!, mFragment.activity!!, name, id)
                        }
                    })
                } else if (type == "2") {
                    ExploreAccess.djPlayRad20(id)
                        .subscribe(object : ApiSubscribe<java.util.ArrayList<String>>() {
                            override fun onError(e: Throwable?) {
                                // A failed DJ request gets the same warning toast as an empty
                                // result.
                                super.onError(e, "/client/Play/getNewCDJPlay", false)
                                ToastUtils.getInstance()
                                    .showShortToast(
                                        "播放失败",
                                        ToastType.Warn)
                            }
                            override fun onNext(t: ArrayList<String>?) {
                                super.onNext(t)
                                if(!t.isNullOrEmpty()){
                                    // If the fragment has lost its activity, onNext returns
                                    // without playing or toasting.
                                    PlayingUtil.isCanPlayOnlineDJ(t, mFragment.activity ?: return, name, id)
                                }else{
                                    ToastUtils.getInstance()
                                        .showShortToast(
                                            "播放失败",
                                            ToastType.Warn)
                                }

                            }
                        })
                } else if (type.trim().toString() == "3") {
                    // The industry request shows no toast of its own on failure.
                    requestIndustryProgram(id, name)
                } else if (type.trim().toString() == "4") {
                    ExploreScenceListViewModel(mFragment).onPlaySceneEvent(id, {
                        Log4j4Lava.d(
                            TAG,
                            "aonPlaySceneEvent id=" + id + ",list=" + it?.size
                        )
                        // it!! and activity!! throw if the list is null or the fragment is
                        // detached.
                        PlayingUtil.isCanPlayOnlineScene(
                            it!!, mFragment.activity!!, name, id)
                    })
                } else if (type.trim().toString() == "5") {
                    ExploreGenreListViewModel(mFragment).onPlayBrandEvent(id, {
                        Log4j4Lava.d(
                            TAG,
                            "isCanPlayOnlineGenre id=" + id + ",list=" + it?.size
                        )
                        PlayingUtil.isCanPlayOnlineGenre(
                            it!!, mFragment.activity!!,name, id)
                    })
                }

            },
            { }
        )
    }

    /**
     * An empty id sends no request. A null or empty program list starts nothing and shows no
     * message.
     */
    fun requestIndustryProgram(mIndustryId: String, name: String) {
        if (TextUtils.isEmpty(mIndustryId) == false) {
            ProgramAccess.industryPlay(
                mIndustryId
            ).subscribe(object : ApiSubscribe<java.util.ArrayList<String>>() {
                override fun onError(e: Throwable) {
                    super.onError(e, "/client/Industry/IndustryPlay", true)
                }
                override fun onNext(program_list: ArrayList<String>?) {
                    super.onNext(program_list)
                    if(!program_list.isNullOrEmpty()){
                        // requireActivity throws IllegalStateException if the fragment was
                        // detached while the request was running.
                        PlayingUtil.isCanPlayIndustry(program_list, this@VsPlayBtnPlayModel.mFragment.requireActivity(), mIndustryId, name)
                    }
                }
            })
        }
    }

    /**
     * Requests page ExploreHotFragment.PAGE with a page size of 20. onDismiss runs after both
     * success and failure.
     */
    fun requestHotProgram(onResult: (ArrayList<CollectProgramBean>) -> Unit,
                          onError: (Int) -> Unit,
                          onDismiss: () -> Unit,
                          isRefress: Boolean){
        ProgramAccess.listProgramRecommend(
            ExploreHotFragment.PAGE, 20
        ).subscribe(object : ApiSubscribe<java.util.ArrayList<CollectProgramBean>>() {

            override fun onError(e: Throwable) {
                super.onError(e, "/client/Program/listProgramRecommend", true)
                // Uses two different codes so that the caller can tell an empty-data error apart
                // from other failures.
                if(ExceptionCode.isEmptyDataError(e)){
                    onError(65536)
                } else {
                    onError(65537)
                }
                onDismiss()
            }
            override fun onNext(program_list: ArrayList<CollectProgramBean>?) {
                super.onNext(program_list)
                // An empty or null list skips onResult but still calls onDismiss, so the caller
                // gets neither a result nor an error code.
                if (!ListUtils.isEmpty(program_list))
                {
                    onResult(program_list!!)
                }
                onDismiss()
            }
        })
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
    }

    override fun describeContents(): Int = TODO("not implemented")
}
