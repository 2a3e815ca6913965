/*
 * Drives the now-playing screen by turning button taps into transport commands on the
 * MediaControllerCompat of the fragment's activity and mirroring player changes back into the
 * PlayingFragment. The play/pause and next handlers each ignore taps that come within one second
 * of their last accepted tap, using separate timestamps. They read the current playback state
 * first, so commands are only sent when playing or paused; otherwise a warning toast is shown.
 * Once mCallback is registered on a controller, metadata, state and session events arrive there
 * and are forwarded to fragment update methods. MainActivity.isClockClose and
 * Constants.later_play_name are shared static state that these handlers reset.
 */
package com.telredor.radio.module.playing.vm

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcel
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View

import com.telredor.radio.R
import com.telredor.radio.application.LavaApplication
import com.telredor.radio.module.main.activity.MainActivity
import com.telredor.radio.module.playing.ui.PlayingFragment
import com.telredor.radio.playerlib.utils.MusicPlayerLibConstant
import com.telredor.radio.viewmodel.BaseViewModel
import com.ralnozo.core.constant.Constants
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.utils.ExceptionUtil
import com.ralnozo.core.utils.LogUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ToastUtils

/**
 * 正在播放界面的ViewModel
 */
@SuppressLint("ParcelCreator")
class PlayingViewModel(playingFragment: PlayingFragment) : BaseViewModel() {

    /**
     * The fragment is kept so every callback can cast it back to PlayingFragment and call its UI
     * setters.
     */
    init {
        mFragment = playingFragment
        mContext = playingFragment.context
    }
    override fun describeContents(): Int {
        TODO("not implemented")
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        TODO("not implemented")
    }
    /**
     * Each button has its own timestamp, so a tap on next does not block a play/pause tap made
     * right after it.
     */
    private var mNextTime: Long = 0 // 避免连击计时
    private var mActionTime: Long = 0 // 避免连击计时

    /**
     * 播放/暂停
     * @param view 播放/暂停按钮控件
     */
    fun onActionPlayOrPauseEvent(view: View) {
        // Starting at zero, the first tap always passes; later taps pass only if more than 1000 ms
        // have passed since the last accepted one.
        if (System.currentTimeMillis() - mActionTime > 1000) {
            mActionTime = System.currentTimeMillis()
            try {
                // If the fragment has no activity, mediaController is null and the tap does
                // nothing beyond updating the timestamp.
                mediaController?.let { it ->
                    val state: Int = it.playbackState?.state?:0
                    // A missing playback state is read as 0, which matches neither paused nor
                    // playing and falls through to the warning toast.
                    if (state == PlaybackStateCompat.STATE_PAUSED) {
                        it.transportControls.play()
                        MainActivity.isClockClose = false
                    } else if (state == PlaybackStateCompat.STATE_PLAYING) {
                        it.transportControls.pause()
                        MainActivity.isClockClose = false
                    } else {
                        ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.play_plan_stop_hint), ToastType.Warn)
                    }
                }
            } catch (e: Exception) {
                ExceptionUtil.printExceptionStackTrace(e)
            }

        }
    }



    /**
     * 关闭当前界面
     * @param view 关闭按钮控件
     */
    fun onCloseEvent(view: View) {
        mFragment.pop()
    }

    /**
     * 播放下一首
     * @param view 下一首按钮控件
     */
    fun onActionNextEvent(view: View) {
        // 避免连击
        if (System.currentTimeMillis() - mNextTime > 1000) {
            // The pending later-play name is cleared before the time check result is used, as any
            // accepted skip replaces it.
            Constants.later_play_name = null
            mNextTime = System.currentTimeMillis()

            try {
                mediaController?.let { it ->
                    val state: Int = it.playbackState?.state?:0
                    // Unlike play/pause, skipping is allowed from both playing and paused states.
                    if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED) {
                        it.transportControls.skipToNext()
                        MainActivity.isClockClose = false
                    } else {
                        ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.play_plan_stop_hint), ToastType.Warn)
                    }
                }
            } catch (e: Exception) {
                ExceptionUtil.printExceptionStackTrace(e)
            }

        }
    }

    /**
     * Looked up afresh on each access rather than cached, so it follows the activity the fragment
     * is currently attached to.
     */
    val mediaController: MediaControllerCompat?
        get() = if (mFragment.activity != null) MediaControllerCompat.getMediaController(mFragment.activity!!)
        else null

    /**
     * 把秒数格式化为时长文字
     * @param secs 秒数
     * @return 格式化后的时长
     */
    private fun makeShortTimeString(secs: Long): String {
        val hours: Long
        val minutes: Long
        val seconds: Long
        // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds.
        hours = secs / 3600
        minutes = secs % 3600 / 60
        seconds = secs % 60

        return String.format(
            LavaApplication.getContext().resources.getString(R.string.durationformatshort),
            hours,
            minutes,
            seconds
        )
    }

    fun makePlanTimeString (): String {
        val end_time=MainActivity.mCurrentPlanItem.day_end
        // day_end is compared with System.currentTimeMillis, so it is read as epoch milliseconds;
        // the result is negative once that time has passed.
        val remaining=(end_time-System.currentTimeMillis())/1000
        val hours = remaining / 3600
        val minutes = remaining % 3600 / 60
        val seconds = remaining % 60
        return String.format(
            LavaApplication.getContext().resources.getString(R.string.durationformatlong.toInt()),
            hours,
            minutes,
            seconds
        )
    }


    val mCallback=object :MediaControllerCompat.Callback(){
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            super.onMetadataChanged(metadata)
            //更新播放UI
            (mFragment as PlayingFragment).setMusicName()
            (mFragment as PlayingFragment).updatePlayList()
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            super.onPlaybackStateChanged(state)
            state?.let {
                onPlaybackStateChangedEvent(it)
            }
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {
            super.onSessionEvent(event, extras)
            // Null or empty event names are dropped before anything is changed.
            if (event.isNullOrEmpty()){
                return
            }
            // 除进度更新外的事件都清除稍后播放的名称
            if (event != "event_current_position") {
                Constants.later_play_name = null
            }
            when(event){
                "event_changed_program"->{
                    (mFragment as PlayingFragment).setProgramUI()
                }
                "event_play_plan" ->{
                    if (MainActivity.mCurrentPlanItem==null) {
                    }
                }
                "event_play_collect" ->{
                    if (MainActivity.mCurrentPlanItem==null) {
                    }
                }
                "event_play_brands" ->{
                    if (MainActivity.mCurrentPlanItem==null) {
                    }
                }
                "event_play_playlist" ->{
                    if (MainActivity.mCurrentPlanItem==null) {
                    }
                }
                "event_current_position"->{
                    extras?.let {
                        val position=it.getInt("args_current_position")
                        val duration=it.getInt("args_current_duration")
                        // Milliseconds are rounded to the nearest second, so 1500 ms shows as 2
                        // seconds.
                        val current=makeShortTimeString(Math.round(position.toFloat()/1000).toLong())
                        // The expression reduces to position divided by duration times 100; for
                        // 30000 of 120000 ms it is 25, and the fragment receives 26 after the
                        // added 1. A zero or negative duration yields 0.
                        val percent=if (duration > 0) position/(duration.toFloat()/100*100)*100 else 0f
                        (mFragment as PlayingFragment).setProgress(current,percent+1)
                    }
                }
                // A stop sent as a session event switches the button to its paused look without
                // waiting for a state change.
                MusicPlayerLibConstant.EVENT_PLAY_STOP->{
                    (mFragment as PlayingFragment).setPauseUI()
                }
                MusicPlayerLibConstant.EVENT_PLAY_PLAN_STOP->{
                }
            }
        }
    }

    /**
     * 更新播放状态
     * @param state 新的播放状态
     */
    fun onPlaybackStateChangedEvent(state: PlaybackStateCompat) {
        LogUtils.d("播放状态:$state")
        // State updates that arrive after the fragment has lost its activity are ignored.
        if (mFragment == null || mFragment.activity == null) return

        // Every state other than playing, including buffering and stopped, shows the paused look.
        if (state.state == PlaybackStateCompat.STATE_PLAYING) {
            (mFragment as PlayingFragment).setPlayingUI()
        } else {
            (mFragment as PlayingFragment).setPauseUI()
        }
    }

}
