package com.telredor.radio.module.playing

import android.app.Activity
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.PlayType
import com.telredor.radio.R
import com.telredor.radio.message.DelayedPlayPlanMsg
import com.telredor.radio.message.MyIndustryPlayFailMsg
import com.telredor.radio.message.PausePlayPlanEventStateMsg
import com.telredor.radio.message.PlayScenePlayEvent
import com.telredor.radio.message.StopInterruptMsg
import com.telredor.radio.module.main.activity.MainActivity
import com.telredor.radio.playerlib.utils.MusicPlayerLibConstant
import com.telredor.radio.widget.dialog.PlayTrafficDialog
import com.telredor.radio.widget.dialog.StopPlanDialog
import com.ralnozo.core.bean.db.PlanInfoDB
import com.ralnozo.core.bean.music.Music
import com.ralnozo.core.constant.Constants
import com.ralnozo.core.constant.type.DownProgramType
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.db.CheckDatautils
import com.ralnozo.core.db.SongBelongedDBDaoUtil
import com.ralnozo.core.download.RefreshMode
import com.ralnozo.core.download.SongTaskDownload
import com.ralnozo.core.message.DownWhatMessage
import com.ralnozo.core.utils.DongDongSpUtils
import com.ralnozo.core.utils.JsonUtil
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.SharedPreferencesUtils
import com.ralnozo.core.utils.ToastUtils
import com.ralnozo.core.utils.UserInfoUtil
import com.ralnozo.core.utils.log4j.Log4j4Lava

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus

object PlayingUtil {
    /**
     * Tag passed to every Log4j4Lava call in this object.
     */
    var TAG = "PlayingUtil"

    /**
     * Gives PlayTrafficDialog two ways to start industry playback: the first callback starts it
     * directly, and the trailing callback starts it only if some program in program_list already
     * has completed downloads. The dialog decides which callback runs. The empty middle callback
     * does nothing.
     */
    @JvmStatic
    fun isCanPlayIndustry(
        program_list: ArrayList<String>,
        activity: Activity,
        industry_id: String,
        name: String
    ) {
        PlayTrafficDialog.create(activity,
                               4,
                               1,{
                onStartOnlineIndustry(activity, program_list, industry_id, name)
            },{

            }) {
            // Stops at the first program with a cached song, so playback starts at most once
            // however many programs are cached. An empty program_list never starts playback on
            // this path.
            for (programId in program_list) {
                var songBelongedDBArrayList =
                    SongBelongedDBDaoUtil.getInstance().querySongDBListByMainIDAndProgramIdAndDownloadStatus(
                        programId,
                        "completed"
                    )
                // Both a null result and an empty list count as "nothing downloaded" for that
                // program.
                if (songBelongedDBArrayList != null && songBelongedDBArrayList.isNotEmpty()) {
                    onStartOnlineIndustry(activity, program_list, industry_id, name)
                    break
                }
            }
        }
    }

    /**
     * Same dialog-and-cache gate as isCanPlayIndustry, ending in onStartOnlineBrand with the name
     * and brand id.
     */
    @JvmStatic
    fun isCanPlayOnlineBrand(
        program_list: ArrayList<String>,
        activity: Activity,
        name: String,
        brand_id: String
    ) {
        PlayTrafficDialog.create(activity,
                               4,
                               1,{
                onStartOnlineBrand(activity, program_list, name, brand_id)
            },{

            }) {
            for (programId in program_list) {
                var songBelongedDBArrayList =
                    SongBelongedDBDaoUtil.getInstance().querySongDBListByMainIDAndProgramIdAndDownloadStatus(
                        programId,
                        "completed"
                    )
                if (songBelongedDBArrayList != null && songBelongedDBArrayList.isNotEmpty()) {
                    onStartOnlineBrand(activity, program_list, name, brand_id)
                    break
                }
            }
        }
    }

    /**
     * Same dialog-and-cache gate as isCanPlayIndustry, ending in onStartOnlineScene. The brand_id
     * parameter is forwarded as the scene id.
     */
    @JvmStatic
    fun isCanPlayOnlineScene(
        program_list: ArrayList<String>,
        activity: Activity,
        name: String,
        brand_id: String
    ) {
        PlayTrafficDialog.create(activity,
                               4,
                               1,{
                Log4j4Lava.d(TAG, "onStartOnlineScene id=$brand_id,list=${program_list.size}")
                onStartOnlineScene(activity, program_list, name, brand_id)
            },{

            }) {
            for (programId in program_list) {
                var songBelongedDBArrayList =
                    SongBelongedDBDaoUtil.getInstance().querySongDBListByMainIDAndProgramIdAndDownloadStatus(
                        programId,
                        "completed"
                    )
                if (songBelongedDBArrayList != null && songBelongedDBArrayList.isNotEmpty()) {
                    Log4j4Lava.d(TAG, "onStartOnlineScene id=$brand_id,songBelongedDBArrayList=${program_list.size}")
                    onStartOnlineScene(activity, program_list, name, brand_id)
                    break
                }
            }
        }
    }

    /**
     * Same dialog-and-cache gate as isCanPlayIndustry, ending in onStartOnlineGenre with the genre
     * id.
     */
    @JvmStatic
    fun isCanPlayOnlineGenre(
        program_list: ArrayList<String>,
        activity: Activity,
        name: String,
        genre_id: String
    ) {
        PlayTrafficDialog.create(activity,
                               4,
                               1,{
                onStartOnlineGenre(activity, program_list, name, genre_id)
            },{

            }) {
            for (programId in program_list) {
                var songBelongedDBArrayList =
                    SongBelongedDBDaoUtil.getInstance().querySongDBListByMainIDAndProgramIdAndDownloadStatus(
                        programId,
                        "completed"
                    )
                if (songBelongedDBArrayList != null && songBelongedDBArrayList.isNotEmpty()) {
                    onStartOnlineGenre(activity, program_list, name, genre_id)
                    break
                }
            }
        }
    }

    /**
     * Same dialog-and-cache gate as isCanPlayIndustry, ending in onStartOnlineDJ. The brand_id
     * parameter is forwarded as the DJ id.
     */
    @JvmStatic
    fun isCanPlayOnlineDJ(
        program_list: ArrayList<String>,
        activity: Activity,
        name: String,
        brand_id: String
    ) {
        PlayTrafficDialog.create(activity,
                               4,
                               1,{
                onStartOnlineDJ(activity, program_list, name, brand_id)
            },{

            }) {
            for (programId in program_list) {
                var songBelongedDBArrayList =
                    SongBelongedDBDaoUtil.getInstance().querySongDBListByMainIDAndProgramIdAndDownloadStatus(
                        programId,
                        "completed"
                    )
                if (songBelongedDBArrayList != null && songBelongedDBArrayList.isNotEmpty()) {
                    onStartOnlineDJ(activity, program_list, name, brand_id)
                    break
                }
            }
        }
    }

    /**
     * Cache gate for a collection. Unlike the other gates, the trailing callback shows a
     * network-disconnect toast for each uncached program while offline. For example, three
     * programs with no cached songs and no network request the toast three times and start
     * nothing.
     */
    @JvmStatic
    fun isCanPlayPlayCollect(
        toList: List<String>,
        activity: Activity,
        id: String,
        name: String
    ) {
        PlayTrafficDialog.create(activity,
                               4,
                               1,{
                onStartOnlinePlayCollect(activity, toList, id, name)
            },{

            }) {
            for (programId in toList) {
                var songBelongedDBArrayList =
                    SongBelongedDBDaoUtil.getInstance().querySongDBListByMainIDAndProgramIdAndDownloadStatus(
                        programId,
                        "completed"
                    )
                if (songBelongedDBArrayList != null && songBelongedDBArrayList.isNotEmpty()) {
                    onStartOnlinePlayCollect(activity, toList, id, name)
                    break
                } else if (!NetWorkUtils.isConnected()) {
                    ToastUtils.getInstance()
                        .showShortToast(ResUtils.getStringFromRes(R.string.network_disconnect), ToastType.NetFailur)
                }
            }

        }
    }

    /**
     * Local playlists skip the dialog and the cache check. The switch action is set to 1 and the
     * pending later-play name is cleared before the request is sent.
     */
    @JvmStatic
    fun isCanPlayLocalPlayList(
        id: String,
        activity: Activity,
        name: String
    ) {
        SharedPreferencesUtils.getInstance()
            .setInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION, 1)
        Constants.later_play_name = null
        playLocalPlayList(activity, id, name)


    }

    /**
     * Returns silently when there is no activity or no controller attached to it. Otherwise it
     * pauses any running plan, posts the name as a sticky DelayedPlayPlanMsg and asks the player
     * to play the local playlist by program id.
     */
    @JvmStatic
    private fun playLocalPlayList(
        activity: Activity?,
        id: String,
        name: String
    ) {
        if (activity == null) return

        var mediaControllerCompat = getMediaControllerCompat(activity)
        if (mediaControllerCompat == null) return
        if (isStartPlayingPlan(mediaControllerCompat)) {
            EventBus.getDefault().post(PausePlayPlanEventStateMsg())
        }
        // Reads the preference back; only when it is 1 is the pending later-play name cleared.
        if (SharedPreferencesUtils.getInstance()
                .getInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION) == 1
        ) {
            Constants.later_play_name = null
        }
        EventBus.getDefault().postSticky(
            DelayedPlayPlanMsg(
                name
            )
        )
        val bundle = Bundle()
        bundle.putString("args_program_id", "" + id)
        mediaControllerCompat.transportControls.sendCustomAction(
            "action_play_local_playlist",
            bundle
        )
        // Runs the network/download prompt only after the play action has been sent.
        checkDownLoad(activity)
        // Every successful play request sets this MainActivity flag back to false.
        MainActivity.isClockClose = false
    }

    /**
     * Plays at once when CheckDatautils says the program needs no download. Otherwise the choice
     * goes through PlayTrafficDialog. Its trailing callback plays only if the program id has
     * completed songs, and shows a network-disconnect toast when offline with nothing cached.
     */
    @JvmStatic
    fun isCanPlayPlayPlayList(
        id: String,
        activity: Activity,
        name: String,
        playType: String,
        parentId: String

    ) {
        if (!CheckDatautils.isNeedDownProgram(id)) {
            onStartOnlinePlayPlayList(activity, id, name, playType, parentId)
        } else {
            PlayTrafficDialog.create(activity, 4,
                    1, {
                onStartOnlinePlayPlayList(activity, id, name, playType, parentId)
            }, {

            }) {
                var songBelongedDBArrayList =
                        SongBelongedDBDaoUtil.getInstance().querySongDBListByMainIDAndProgramIdAndDownloadStatus(
                                id, "completed")
                if (songBelongedDBArrayList != null && songBelongedDBArrayList.isNotEmpty()) {
                    onStartOnlinePlayPlayList(activity, id, name, playType, parentId)
                } else if (!NetWorkUtils.isConnected()) {
                    ToastUtils.getInstance()
                            .showShortToast(ResUtils.getStringFromRes(R.string.network_disconnect), ToastType.NetFailur)
                }
            }
        }
    }

    /** isChangeIndustry 是否是修改了行业id */
    @JvmStatic
    private fun isCanPlayBrands(activity: Activity, isPlayingPlan: Boolean, isFirst: Boolean, isChangeIndustry: Boolean) {
        // With no logged-in user, the pending later-play name is cleared and nothing is played.
        val loginUserBean = UserInfoUtil.getUser()
        if (loginUserBean == null) {
            Constants.later_play_name = null
            return
        }
        // When the user's industry still needs music, the first dialog callback starts an
        // Auto-mode download of that industry and plays at the same time. The trailing callback
        // plays only from songs already completed for the industry.
        if (CheckDatautils.isNeedDownMusic(UserInfoUtil.getUser()?.getIndustry(), DownProgramType.Industry)) {
            PlayTrafficDialog.create(activity, 4,
                1, {
                    UserInfoUtil.getUser()?.let {
                        SongTaskDownload.getInstance()
                            .statDownload(it.industry, RefreshMode.Auto, DownProgramType.Industry.type)
                    }
                    onStartPlayBrands(activity, isPlayingPlan, isFirst, isChangeIndustry)
                }, {
                }) {
                // Looks up completed songs by main id and the Industry program type, not by a
                // single program id.
                var songBelongedDBArrayList =
                    SongBelongedDBDaoUtil.getInstance().q_List_mid_ptype_eqstatus(
                        UserInfoUtil.getUser()?.industry ?: "",
                        DownProgramType.Industry.type,
                        "completed"
                    )
                // With cached songs a "play from cache" toast is shown before playback. Otherwise
                // the later-play name is cleared, an offline or stop-hint toast is shown depending
                // on connectivity, and MyIndustryPlayFailMsg tells listeners the industry could
                // not play.
                if (songBelongedDBArrayList != null && songBelongedDBArrayList.isNotEmpty()) {
                    ToastUtils.getInstance().showSuccess(activity.getString(R.string.dialog_play_cache))
                    onStartPlayBrands(activity, isPlayingPlan, isFirst, isChangeIndustry)
                } else {
                    Constants.later_play_name = null
                    if (!NetWorkUtils.isConnected()) {
                        ToastUtils.getInstance().showNetFailure(activity.getString(R.string.network_disconnect))
                    } else {
                        ToastUtils.getInstance().showNetFailure(activity.getString(R.string.play_plan_stop_hint))
                    }
                    EventBus.getDefault().post(MyIndustryPlayFailMsg())
                }
            }
        } else {
            // No download is needed here. When offline, the cache toast is shown, but playback is
            // requested either way.
            if (!NetWorkUtils.isConnected()) {
                ToastUtils.getInstance().showSuccess(activity.getString(R.string.dialog_play_cache))
            }
            onStartPlayBrands(activity, isPlayingPlan, isFirst, isChangeIndustry)
        }
    }

    /**
     * Plan version of the dialog-and-cache gate, keyed by plan_id and the Plan type. The first
     * callback starts an Auto-mode download of the plan and plays it.
     */
    @JvmStatic
    private fun isCanPlayPlan(activity: Activity, planItem: PlanInfoDB, isFirst: Boolean) {
        if (CheckDatautils.isNeedDownMusic(planItem.plan_id, DownProgramType.Plan)) {
            PlayTrafficDialog.create(activity, 4,
                1, {
                    SongTaskDownload.getInstance().statDownload(planItem.plan_id, RefreshMode.Auto, DownProgramType.Plan.type)
                    onStartPlayPlan(activity, planItem, isFirst)
                }, {
                }) {
                var songBelongedDBArrayList =
                    SongBelongedDBDaoUtil.getInstance().q_List_mid_ptype_eqstatus(
                        planItem.plan_id,
                        DownProgramType.Plan.type,
                        "completed"
                    )
                // When nothing is cached, the plan is not played and MainActivity.mCurrentPlanItem
                // is cleared, with no toast.
                if (songBelongedDBArrayList != null && songBelongedDBArrayList.isNotEmpty()) {
                    ToastUtils.getInstance().showSuccess(activity.getString(R.string.dialog_play_cache))
                    onStartPlayPlan(activity, planItem, isFirst)
                } else {
                    if (MainActivity.mCurrentPlanItem != null) {
                        MainActivity.mCurrentPlanItem = null
                    }
                }
            }
        } else {
            // Same as the industry branch: an offline cache toast, then playback.
            if (!NetWorkUtils.isConnected()) {
                ToastUtils.getInstance().showSuccess(activity.getString(R.string.dialog_play_cache))
            }
            onStartPlayPlan(activity, planItem, isFirst)
        }
    }

    /**
     * True only when the controller extras hold an "args_program_type" equal to the Plan type.
     */
    @JvmStatic
    fun isStartPlayingPlan(mediaControllerCompat: MediaControllerCompat): Boolean {
        return PlayingUtil.getProgramType(mediaControllerCompat) == DownProgramType.Plan.getType()
    }

    /**
     * Returns -1 for a null controller, null extras or a missing key. Otherwise it returns the int
     * stored under "args_program_type".
     */
    @JvmStatic
    fun getProgramType(mediaControllerCompat: MediaControllerCompat?): Int {
        if (mediaControllerCompat == null) {
            return -1
        } else {
            val extras = mediaControllerCompat.extras
            return if (extras == null) -1 else {
                // The containsKey check is needed because Bundle.getInt returns 0 for a missing
                // key, which could not be told apart from a stored 0. Here -1 marks the missing
                // case.
                if (!extras.containsKey("args_program_type")) -1 else {
                    extras.getInt("args_program_type")
                }
            }
        }
    }

    /**
     * Returns "" for a null controller, null extras or a missing key. Otherwise it returns the
     * string stored under "args_play_type".
     */
    @JvmStatic
    fun getPlayType(mediaControllerCompat: MediaControllerCompat?): String {
        if (mediaControllerCompat == null) {
            return ""
        } else {
            val extras = mediaControllerCompat.extras
            var type = ""
            if (extras != null) {
                if (extras.containsKey("args_play_type")) {
                    type = extras.getString("args_play_type")
                }
            }
            return type
        }
    }

    @JvmOverloads
    @JvmStatic
    fun startPlayBrands(activity: Activity, isPlayingPlan: Boolean, isFirst: Boolean = false, isChangeIndustry: Boolean = false) {
        //普通用户不播放行业
        if (!UserInfoUtil.isNormalSuser()) {
            isCanPlayBrands(activity, isPlayingPlan, isFirst, isChangeIndustry)
        }
    }

    /**
     * Thin public entry that passes straight to the plan gate. Java callers may leave out isFirst.
     */
    @JvmOverloads
    @JvmStatic
    fun startPlayPlan(activity: Activity, planItem: PlanInfoDB, isFirst: Boolean = false) {
        isCanPlayPlan(activity, planItem, isFirst)
    }

    /**
     * Order matters: when the industry changed, the current playback is paused first so the new
     * industry does not just continue the old stream.
     */
    @JvmStatic
    private fun onStartPlayBrands(activity: Activity, isPlayingPlan: Boolean, isFirst: Boolean, isChangeIndustry: Boolean) {
        if (isChangeIndustry) {
            getMediaControllerCompat(activity)?.let {
                if (it.playbackState != null && it.playbackState.state == PlaybackStateCompat.STATE_PLAYING) {//如果修过了行业 需要暂停行业播放
                    getMediaControllerCompat(activity)?.transportControls?.pause()
                }
            }
        }
        // Clears the pending later-play name when the switch action is already 1, before either
        // branch runs.
        if (SharedPreferencesUtils.getInstance().getInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION) == 1) {
            Constants.later_play_name = null
        }
        // A non-first start resets the switch action to 1 and clears the name. A first start
        // leaves the stored switch action unchanged and goes straight to playBrands.
        if (!isFirst) {
            SharedPreferencesUtils.getInstance().setInt(
                SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION,
                1
            )
            Constants.later_play_name = null
            playBrands(activity, isPlayingPlan)
        } else {
            if (!isFirst && SharedPreferencesUtils.getInstance()
                    .getInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION) == 2 && !isChangeIndustry
            ) {
                ToastUtils.getInstance().showSuccess(activity.getString(R.string.AddSongListSucceed))
            }
            playBrands(activity, isPlayingPlan)
        }
    }

    /**
     * Requires a logged-in user: the !! throws NullPointerException if UserInfoUtil.getUser()
     * returns null when this runs, for example from a dialog callback.
     */
    @JvmStatic
    private fun playBrands(activity: Activity, isPlayingPlan: Boolean) {
        val bundle = Bundle()
        bundle.putString("args_main_id", UserInfoUtil.getUser()!!.getIndustry())
        bundle.putInt("args_program_type", DownProgramType.Industry.getType())
        val mediaControllerCompat = PlayingUtil.getMediaControllerCompat(activity)
        // Sends the industry id with the Industry program type, so getProgramType later reports
        // Industry. The clock flag is reset only if a controller exists.
        if (mediaControllerCompat != null) {
            mediaControllerCompat.transportControls.sendCustomAction(
                "ACTION_PLAY_BRANDS",
                bundle
            )
            MainActivity.isClockClose = false
        }
        // The pause message is posted even when no controller was found.
        if (isPlayingPlan) {//另外 如果再播放机动时，我们播放行业需要 把定时播放停掉，显示当前的行业播放按钮
            EventBus.getDefault().post(PausePlayPlanEventStateMsg())
        }
    }

    /**
     * Same split as onStartPlayBrands: a non-first start resets the switch action to 1 and clears
     * the later-play name, and a first start leaves both untouched.
     */
    @JvmStatic
    private fun onStartPlayPlan(activity: Activity, planItem: PlanInfoDB, isFirst: Boolean) {
        if (!isFirst) {
            SharedPreferencesUtils.getInstance().setInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION, 1)
            Constants.later_play_name = null
            playPlan(activity, planItem)
        } else {
            if (!isFirst && SharedPreferencesUtils.getInstance().getInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION) == 2) {
                ToastUtils.getInstance().showSuccess(activity.getString(R.string.AddSongListSucceed))
            }
            playPlan(activity, planItem)
        }
    }

    /**
     * Public so callers can replay a plan without the download gate. It does nothing when the
     * activity has no controller.
     */
    @JvmStatic
    fun playPlan(activity: Activity, planItem: PlanInfoDB) {
        val mediaControllerCompat = PlayingUtil.getMediaControllerCompat(activity)
        if (mediaControllerCompat != null) {
            //如果正在播定时 需要暂停定时音乐 切换新定时
            if (isStartPlayingPlan(mediaControllerCompat) && MainActivity.mCurrentPlanItem != null && planItem.plan_id != MainActivity.mCurrentPlanItem!!.getPlan_id()) {
                EventBus.getDefault().post(PausePlayPlanEventStateMsg())
            }
            // The whole PlanInfoDB is passed to the player as JSON under "args_play_planbean",
            // together with the Plan program type that isStartPlayingPlan checks later.
            val bundle = Bundle()
            bundle.putInt("args_program_type", DownProgramType.Plan.getType())
            bundle.putString("args_play_planbean", JsonUtil.toJson(planItem))
            mediaControllerCompat.transportControls.sendCustomAction(
                "action_play_plan",
                bundle
            )
            // Reset only on the path where the action was sent.
            MainActivity.isClockClose = false
        }
    }

    /**
     * Each onStartOnline* step sets KEY_SWITCH_PLAY_ACTION to 1 and clears
     * Constants.later_play_name before calling its play* method. This pair of steps is shared with
     * the collection and local playlist paths.
     */
    @JvmStatic
    private fun onStartOnlineIndustry(
        activity: Activity,
        program_list: ArrayList<String>,
        industry_id: String,
        name: String

    ) {
        SharedPreferencesUtils.getInstance()
            .setInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION, 1)
        Constants.later_play_name = null
        playOnlineIndustry(activity, program_list, industry_id, name)
    }

    /**
     * Brand version of the shared reset-then-play step.
     */
    @JvmStatic
    private fun onStartOnlineBrand(
        activity: Activity,
        program_list: ArrayList<String>,
        name: String,
        brand_id: String
    ) {
        SharedPreferencesUtils.getInstance()
            .setInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION, 1)
        Constants.later_play_name = null
        playOnlineBrand(activity, program_list, name, brand_id)
    }


    /**
     * Scene version of the shared reset-then-play step.
     */
    @JvmStatic
    private fun onStartOnlineScene(
        activity: Activity,
        program_list: ArrayList<String>,
        name: String,
        scene_id: String
    ) {
        SharedPreferencesUtils.getInstance()
            .setInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION, 1)
        Constants.later_play_name = null
        playOnlineScene(activity, program_list, name, scene_id)
    }

    /**
     * Genre version of the shared reset-then-play step.
     */
    @JvmStatic
    private fun onStartOnlineGenre(
        activity: Activity,
        program_list: ArrayList<String>,
        name: String,
        genre_id: String
    ) {
        SharedPreferencesUtils.getInstance()
            .setInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION, 1)
        Constants.later_play_name = null
        playOnlineGenre(activity, program_list, name, genre_id)
    }

    /**
     * DJ version of the shared reset-then-play step. It also logs the name and id.
     */
    @JvmStatic
    private fun onStartOnlineDJ(
        activity: Activity,
        program_list: ArrayList<String>,
        name: String,
        dj_id: String
    ) {
        SharedPreferencesUtils.getInstance()
            .setInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION, 1)
        Constants.later_play_name = null
        Log4j4Lava.d(TAG, "playOnlineDJ dj_name=$name,id=$dj_id")
        playOnlineDJ(activity, program_list, name, dj_id)
    }

    /**
     * Clears the stored currentSceneId before the controller check, so it is cleared even when
     * nothing can be played. The steps then run in order: pause a running plan, post the sticky
     * name, pause the transport, and send the industry id with the program id list.
     */
    @JvmStatic
    private fun playOnlineIndustry(
        activity: Activity, program_list: ArrayList<String>, industry_id: String,
        name: String
    ) {
        DongDongSpUtils.getInstance().putString("currentSceneId", "")
        var mediaControllerCompat = getMediaControllerCompat(activity)
        if (mediaControllerCompat == null) return
        if (isStartPlayingPlan(mediaControllerCompat)) {
            EventBus.getDefault().post(PausePlayPlanEventStateMsg())
        }
        EventBus.getDefault().postSticky(
            DelayedPlayPlanMsg(
                name
            )
        )
        // Pauses the current stream before the custom action, so the old source stops before the
        // new list is loaded.
        mediaControllerCompat.transportControls.pause()
        val bundle = Bundle()
        bundle.putString("args_b_industry_id", "" + industry_id)
        bundle.putStringArrayList("args_b_program_id_list", program_list)
        mediaControllerCompat.transportControls.sendCustomAction(
            "action_b_play_search_industry",
            bundle
        )
        checkDownLoad(activity)
        MainActivity.isClockClose = false
    }

    /**
     * Same sequence as playOnlineIndustry with the brand id keys and the
     * "action_b_play_search_brand" action.
     */
    @JvmStatic
    private fun playOnlineBrand(
        activity: Activity, program_list: ArrayList<String>, name: String,
        brand_id: String
    ) {
        DongDongSpUtils.getInstance().putString("currentSceneId", "")
        var mediaControllerCompat = getMediaControllerCompat(activity)
        if (mediaControllerCompat == null) return
        if (isStartPlayingPlan(mediaControllerCompat)) {
            EventBus.getDefault().post(PausePlayPlanEventStateMsg())
        }
        EventBus.getDefault().postSticky(
            DelayedPlayPlanMsg(
                name
            )
        )
        mediaControllerCompat.transportControls.pause()
        val bundle = Bundle()
        bundle.putString("args_b_brand_id", "" + brand_id)
        bundle.putStringArrayList("args_b_program_id_list", program_list)
        mediaControllerCompat.transportControls.sendCustomAction(
            "action_b_play_search_brand",
            bundle
        )
        checkDownLoad(activity)
        MainActivity.isClockClose = false
    }


    /**
     * Unlike the industry, brand, DJ, collection and playlist paths, this stores the scene id
     * under "currentSceneId" instead of clearing it. It posts PlayScenePlayEvent just before
     * sending the scene action.
     */
    @JvmStatic
    private fun playOnlineScene(
        activity: Activity, program_list: ArrayList<String>, name: String,
        scene_id: String
    ) {
        DongDongSpUtils.getInstance().putString("currentSceneId", scene_id)
        Log4j4Lava.d(TAG, "playOnlineScene保存scene_id=${scene_id}")
        var mediaControllerCompat = getMediaControllerCompat(activity)
        if (mediaControllerCompat == null) return
        if (isStartPlayingPlan(mediaControllerCompat)) {
            EventBus.getDefault().post(PausePlayPlanEventStateMsg())
        }
        EventBus.getDefault().postSticky(
            DelayedPlayPlanMsg(
                name
            )
        )
        mediaControllerCompat.transportControls.pause()
        val bundle = Bundle()
        bundle.putString(MusicPlayerLibConstant.ARGS_B_SCENE_ID, "" + scene_id)
        bundle.putStringArrayList("args_b_program_id_list", program_list)
        EventBus.getDefault().post(PlayScenePlayEvent())
        Log4j4Lava.d(TAG, "transportControls sendCustomAction=action_b_search_scene")
        mediaControllerCompat.transportControls.sendCustomAction(
            "action_b_search_scene",
            bundle
        )
        checkDownLoad(activity)
        MainActivity.isClockClose = false
    }

    /**
     * Stores the genre id under the same "currentSceneId" key used for scenes. PlayScenePlayEvent
     * is posted before the transport pause, not after it as in playOnlineScene.
     */
    @JvmStatic
    private fun playOnlineGenre(
        activity: Activity, program_list: ArrayList<String>, name: String,
        id: String
    ) {
        DongDongSpUtils.getInstance().putString("currentSceneId", id)
        var mediaControllerCompat = getMediaControllerCompat(activity)
        if (mediaControllerCompat == null) return
        if (isStartPlayingPlan(mediaControllerCompat)) {
            EventBus.getDefault().post(PausePlayPlanEventStateMsg())
        }
        EventBus.getDefault().postSticky(
            DelayedPlayPlanMsg(
                name
            )
        )
        EventBus.getDefault().post(PlayScenePlayEvent())
        mediaControllerCompat.transportControls.pause()
        val bundle = Bundle()
        bundle.putString(MusicPlayerLibConstant.ARGS_B_GENRE_ID, "" + id)
        bundle.putStringArrayList("args_b_program_id_list", program_list)
        mediaControllerCompat.transportControls.sendCustomAction(
            "action_b_search_genre",
            bundle
        )
        checkDownLoad(activity)
        MainActivity.isClockClose = false
    }

    /**
     * Clears "currentSceneId", then follows the same pause, sticky name, pause and send sequence
     * with the DJ id.
     */
    @JvmStatic
    private fun playOnlineDJ(
        activity: Activity,
        program_list: ArrayList<String>,
        name: String,
        dj_id: String
    ) {
        Log4j4Lava.d(TAG, "playOnlineDJ 清空currentSceneId")
        DongDongSpUtils.getInstance().putString("currentSceneId", "")
        var mediaControllerCompat = getMediaControllerCompat(activity)
        if (mediaControllerCompat == null) return
        if (isStartPlayingPlan(mediaControllerCompat)) {
            EventBus.getDefault().post(PausePlayPlanEventStateMsg())
        }
        EventBus.getDefault().postSticky(
            DelayedPlayPlanMsg(
                name
            )
        )
        mediaControllerCompat.transportControls.pause()
        val bundle = Bundle()
        bundle.putString(MusicPlayerLibConstant.ARGS_B_DJ_ID, "" + dj_id)
        bundle.putStringArrayList("args_b_program_id_list", program_list)
        Log4j4Lava.d(TAG, "发送播放dj的action")
        mediaControllerCompat.transportControls.sendCustomAction(
            "action_b_search_dj",
            bundle
        )
        checkDownLoad(activity)
        MainActivity.isClockClose = false
    }

    /**
     * Shows the dialog only when checkNetWorkIsMobile returns false. Its first callback posts
     * DownWhatMessage, and the other two callbacks do nothing. It is called at the end of most
     * play paths.
     */
    @JvmStatic
    fun checkDownLoad(activity: Activity) {
        if (!NetWorkUtils.checkNetWorkIsMobile()) {
            PlayTrafficDialog.create(
                activity,
                4,
                2,
                {
                    EventBus.getDefault().post(DownWhatMessage())
                }, {

                }) {

            }
        }
    }

    /**
     * Collection version of the shared reset-then-play step.
     */
    @JvmStatic
    private fun onStartOnlinePlayCollect(
        activity: Activity,
        toList: List<String>,
        id: String,
        name: String

    ) {
        SharedPreferencesUtils.getInstance()
            .setInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION, 1)
        Constants.later_play_name = null
        playCollect(activity, toList, id, name)
    }

    /**
     * Clears "currentSceneId" and sends the collection id with its program id list, using the same
     * order as the other online play paths.
     */
    @JvmStatic
    private fun playCollect(
        activity: Activity,
        toList: List<String>,
        id: String,
        name: String
    ) {
        DongDongSpUtils.getInstance().putString("currentSceneId", "")
        var mediaControllerCompat = getMediaControllerCompat(activity)
        if (mediaControllerCompat == null) return
        if (isStartPlayingPlan(mediaControllerCompat)) {
            EventBus.getDefault().post(PausePlayPlanEventStateMsg())
        }
        EventBus.getDefault().postSticky(
            DelayedPlayPlanMsg(
                name
            )
        )
        mediaControllerCompat.transportControls.pause()
        val bundle = Bundle()
        bundle.putString("args_b_collect_id", "" + id)
        // toList must be an ArrayList at runtime, because this cast throws ClassCastException for
        // any other List.
        bundle.putStringArrayList("args_b_program_id_list", toList as ArrayList<String>)
        mediaControllerCompat.transportControls.sendCustomAction(
            "action_b_play_collect",
            bundle
        )
        checkDownLoad(activity)
        MainActivity.isClockClose = false
    }

    /**
     * The flag decides whether a playlist request is actually sent. The "recently" type always
     * plays. For other types, when the stored play type is PlayList, an active interrupt is
     * resolved by logging and posting StopInterruptMsg(true), with playback still sent. Otherwise
     * a tap on the playlist already held in the controller extras is skipped. For example, with
     * "A" loaded, tapping "A" sends nothing and tapping "B" plays B.
     */
    @JvmStatic
    private fun onStartOnlinePlayPlayList(
        activity: Activity,
        id: String,
        name: String,
        playType: String,
        parentId: String
    ) {
        var flag = true
        if (playType == PlayType.recently.name) {//如果是播放最近播放歌单不判断
            flag = true
        } else {
            if (SharedPreferencesUtils.getInstance().getString(
                    SharedPreferencesUtils.KEY_PLAY_TYPE,
                    ""
                ) == PlayType.PlayList.name
            ) {
                var mediaControllerCompat = getMediaControllerCompat(activity)
                // Null when there is no controller or extras, so the id comparison below can only
                // match when a program id is actually stored.
                var prepareId = mediaControllerCompat?.extras?.getString(
                    "args_program_id"
                )
                if (Constants.isPlayInterrupt) {//终端打断后点击同一个歌单需要恢复播放
                    StopPlanDialog.updateInterruptLog()
                    EventBus.getDefault().post(StopInterruptMsg(true))
                } else if (id == prepareId) {
                    flag = false
                    if (SharedPreferencesUtils.getInstance()
                            .getInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION) == 1
                    ) {
                        Constants.later_play_name = null
                    }

                }

            }
        }
        // Only here does the switch action become 1. Skipped taps leave it unchanged.
        if (flag) {
            SharedPreferencesUtils.getInstance()
                .setInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION, 1)
            Constants.later_play_name = null
            playPlayList(activity, id, name, playType, parentId)

        }

    }

    /**
     * Records the play type and parent id in preferences before sending. For the "recently" type
     * the stored parent id is set to "", while parentId goes in the Bundle as "args_b_tsid". For
     * other types it is the reverse.
     */
    @JvmStatic
    private fun playPlayList(activity: Activity, id: String, name: String, playType: String, parentId: String) {
        DongDongSpUtils.getInstance().putString("currentSceneId", "")
        Log4j4Lava.d(TAG, "currentSceneId sp置空")
        var mediaControllerCompat = getMediaControllerCompat(activity)
        if (mediaControllerCompat == null) return
        if (isStartPlayingPlan(mediaControllerCompat)) {
            EventBus.getDefault().post(PausePlayPlanEventStateMsg())
        }
        EventBus.getDefault().postSticky(DelayedPlayPlanMsg(name))
        SharedPreferencesUtils.getInstance().setString("key_program_play_type", playType)
        if (playType == PlayType.recently.name) {
            SharedPreferencesUtils.getInstance().setString(SharedPreferencesUtils.KEY_PROGRAM_PLAY_PARENT_ID, "")
        } else {
            SharedPreferencesUtils.getInstance().setString(SharedPreferencesUtils.KEY_PROGRAM_PLAY_PARENT_ID, parentId)
        }
        val bundle = Bundle()
        bundle.putString("args_program_id", "" + id)
        if (playType == PlayType.recently.name) {
            bundle.putString("args_b_tsid", "" + parentId)
        }
        Log4j4Lava.d(TAG, "transportControls发送pause和播放歌单动作args_b_tsid=$parentId")
        // Pause is sent before the playlist action, as in the other online paths.
        mediaControllerCompat.transportControls.pause()
        mediaControllerCompat.transportControls.sendCustomAction("action_b_play_playlist", bundle)
        // Reads the switch action again after the send; when it is 1, the later-play name is
        // cleared again.
        if (SharedPreferencesUtils.getInstance()
                .getInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION) == 1
        ) {
            Constants.later_play_name = null
        }
        checkDownLoad(activity)
        MainActivity.isClockClose = false
    }

    /**
     * Returns the controller set on this activity with MediaControllerCompat.setMediaController,
     * or null if none was set. Every play path checks for null before sending.
     */
    @JvmStatic
    fun getMediaControllerCompat(activity: Activity): MediaControllerCompat? {
        return MediaControllerCompat.getMediaController(activity)
    }

    /**
     * Treats the controller's queueTitle as the decimal index of the current item. For example, a
     * title of "2" reads queue[2]. The song JSON in that item's description extras is then turned
     * into a Music. It returns null when there is no controller or no queue. A non-numeric title
     * throws NumberFormatException, and an index outside the queue throws
     * IndexOutOfBoundsException.
     */
    @JvmStatic
    fun getCurrentMusic (activity: Activity): Music? {
        var music: Music? = null
        getMediaControllerCompat(activity)?.let {
            if (it.queue != null) {//如果播放队列为空 不处理
                var currentMusic =
                    it.queue[Integer.parseInt(it.queueTitle.toString())].description
                music = JsonUtil.fromJson(currentMusic.extras?.getString(MusicPlayerLibConstant.ARGS_SONG_BEAN), Music::class.java)
            }
        }
        return music
    }
}
