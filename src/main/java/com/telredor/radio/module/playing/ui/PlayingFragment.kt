/*
 * Drives the now-playing screen. It reads the current program and queue from the view model's
 * media controller and fills the bound layout with program, DJ, cover, song list, progress,
 * download and collect state. The screen toggles between a cover view and a song list view. Most
 * handlers keep no copy of the program: they re-parse the JSON stored under "args_program_detail"
 * in the controller extras, so a handler reached before the controller has extras leaves the views
 * as they are. EventBus subscribers on the main thread update the download, collect, plan and
 * sleep-timer views, while a Handler ticks the plan countdown once a second; plan state is shared
 * through static fields on MainActivity and Constants.
 */
package com.telredor.radio.module.playing.ui

import android.animation.ObjectAnimator
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telredor.radio.R
import com.telredor.radio.application.LavaApplication
import com.telredor.radio.databinding.FragmentPlayingBinding
import com.telredor.radio.dialog.PopupClockClose
import com.telredor.radio.dialog.Popup_CollectProgramToFolder
import com.telredor.radio.dialog.Popup_CreateCollectFolder
import com.telredor.radio.dialog.Popup_DeleteProgram
import com.telredor.radio.dialog.Popup_DeleteProgramFromFolder
import com.telredor.radio.dialog.Popup_ShareProgramOperating
import com.telredor.radio.message.CollectFolderChangeMessage
import com.telredor.radio.message.DownProgramTaskMessage
import com.telredor.radio.message.FinishClockCloseMsg
import com.telredor.radio.message.PausePlayPlanEventStateMsg
import com.telredor.radio.message.StartInterruptMsg
import com.telredor.radio.message.StopClockCloseMsg
import com.telredor.radio.message.StopPlayPlanEventStateMsg
import com.telredor.radio.message.TickClockCloseMsg
import com.telredor.radio.module.main.activity.MainActivity
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.module.playing.adapter.PlayingAdapter
import com.telredor.radio.module.playing.vm.PlayingViewModel
import com.telredor.radio.playerlib.utils.MusicPlayerLibConstant
import com.telredor.radio.widget.LavaDialog
import com.telredor.radio.widget.dialog.PlayTrafficDialog
import com.ralnozo.core.application.BaseApplication
import com.ralnozo.core.bean.db.DownProgramInfo
import com.ralnozo.core.bean.db.PlanInfoDB
import com.ralnozo.core.bean.music.Music
import com.ralnozo.core.bean.program.PlanBean
import com.ralnozo.core.bean.program.ProgramDetailBean
import com.ralnozo.core.constant.Constants
import com.ralnozo.core.constant.type.DownProgramType
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.db.DownProgramInfoDaoUtil
import com.ralnozo.core.download.UserTaskDownload
import com.ralnozo.core.extra.glide.ImageLoader
import com.ralnozo.core.message.UserDownProgramMsg
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.PlanAccess
import com.ralnozo.core.net.access.api.ProgramAccess
import com.ralnozo.core.utils.ExceptionUtil
import com.ralnozo.core.utils.JsonUtil
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ScreenUtils
import com.ralnozo.core.utils.ToastUtils
import com.ralnozo.core.utils.UserInfoUtil
import com.ralnozo.core.utils.glide.GlideUrlSize

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator
import me.yokeyword.fragmentation.anim.FragmentAnimator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * PlayingFragment
 * 播放页fragment
 */

class PlayingFragment : BaseHomeTabFragment() {


    /**
     * Built anew by setPlayList each time the queue is rendered. updatePlayList and setStopUI
     * check isInitialized because no queue may have been shown yet.
     */
    internal lateinit var mPlayingAdapter: PlayingAdapter
    /**
     * Assigned in onCreateView; every other method reads views through it, so none of them may run
     * before the view is inflated.
     */
    internal lateinit var mBinding: FragmentPlayingBinding
    /**
     * Holds the media controller and its callback; created once per view in onCreateView, which
     * also hands it to the layout as vm.
     */
    private lateinit var mPlayingViewModel: PlayingViewModel

    companion object {
        @JvmStatic
        fun newInstance(): PlayingFragment {
            return PlayingFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated unattached. A click on the root toggles between cover and list view, and
        // setFragment hands this fragment to the binding.
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_playing, container, false)
        mBinding.root.setOnClickListener { switchUI() }
        mBinding.statusBar.isSelected = true
        mBinding.setFragment(this)
        mPlayingViewModel = PlayingViewModel(this)
        mBinding.vm = mPlayingViewModel
        return mBinding.root
    }

    /**
     * Uses the cover image's visibility as the only flag for which mode is showing: a visible
     * cover switches to the list, anything else switches back to the cover.
     */
    private fun switchUI() {
        if (mBinding.coverImg.visibility == View.VISIBLE) {
            showPlayerListUI()
        } else {
            showCoverUI()
        }
    }

    /**
     * Only the visible image has its sensor manager registered, so the hidden one is unregistered
     * here; showPlayerListUI does the reverse.
     */
    private fun showCoverUI() {
        mBinding.coverImg.visibility = View.VISIBLE
        mBinding.coverBlurImg.visibility = View.INVISIBLE
        mBinding.list.visibility = View.INVISIBLE
        mBinding.programLayout.visibility = View.VISIBLE
        mBinding.coverImg.registerSensorManager()
        mBinding.coverBlurImg.unregisterSensorManager()
    }

    private fun showPlayerListUI() {
        mBinding.coverImg.visibility = View.INVISIBLE
        mBinding.coverBlurImg.visibility = View.VISIBLE
        mBinding.list.visibility = View.VISIBLE
        mBinding.programLayout.visibility = View.INVISIBLE
        mBinding.coverImg.unregisterSensorManager()
        mBinding.coverBlurImg.registerSensorManager()
    }

    /**
     * Re-registers the sensor only for whichever image is visible, mirroring the unregistering in
     * onPause. It then refreshes the collect label, since folders may have changed while paused;
     * passing null is fine because collectProgramEvent does not read its message.
     */
    override fun onResume() {
        super.onResume()
        if (::mBinding.isInitialized) {
            if (mBinding.coverImg.visibility == View.VISIBLE) {
                mBinding.coverImg.registerSensorManager()
            }
            if (mBinding.coverBlurImg.visibility == View.VISIBLE) {
                mBinding.coverBlurImg.registerSensorManager()
            }
        }

        collectProgramEvent(null)
    }

    override fun onPause() {
        super.onPause()
        mBinding.coverImg.unregisterSensorManager()
        mBinding.coverBlurImg.unregisterSensorManager()
    }

    /**
     * Stops pending plan ticks and detaches the controller callback registered in onLazyInitView
     * before the view goes away, so neither touches a destroyed binding.
     */
    override fun onDestroyView() {
        mHandler.removeCallbacksAndMessages(null)
        mPlayingViewModel.mediaController?.unregisterCallback(mPlayingViewModel.mCallback)
        super.onDestroyView()
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultVerticalAnimator()
    }

    /**
     * Registers the controller callback once, then picks the screen: playback states 1 and 7 show
     * the empty stop screen, and any other state fills the program, cover, player and plan views.
     * With a null controller only the sleep timer label is set.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)

        mPlayingViewModel.mediaController?.apply {
            registerCallback(mPlayingViewModel.mCallback)

            if (1 != playbackState.state && 7 != playbackState.state) {
                setProgramUI()
                showCoverUI()
                initPlayerUI()
                initPlayerPlanUI()
            } else {
                setStopUI()
            }
        }

        initClockClose()
    }

    /**
     * A typeClockClose of -1 means no timer is running; otherwise the label shows the remaining
     * time kept on MainActivity.
     */
    private fun initClockClose() {
        if (MainActivity.typeClockClose != -1) {
            setClockCloseTime(MainActivity.clockCloseTime)
        }
    }

    /**
     * Fills every program-related view from the program JSON in the controller extras and ends by
     * rebuilding the song list. A program that does not parse leaves placeholder texts. Any
     * exception, including one from parsing the queue title in setPlayList, is only printed.
     */
    fun setProgramUI() {
        try {
            updatePlanToastTv()

            mPlayingViewModel.mediaController?.apply {
                // return@apply leaves only the lambda, so with null extras no view is changed and
                // the catch block is not involved.
                if (extras == null) {
                    return@apply
                }
                val programInfo: ProgramDetailBean? = JsonUtil.fromJson(
                    extras.getString("args_program_detail"),
                    ProgramDetailBean::class.java
                )

                if (null == programInfo) {
                    mBinding.programNameTv.text = ""
                    mBinding.djName.text = "DJ名字"
                    mBinding.genreTv.visibility = View.INVISIBLE
                    mBinding.countTv.text =
                        resources.getString(R.string.num_song, 0)
                } else {
                    // The listener receives the parsed program so the avatar click knows which
                    // program is shown.
                    mBinding.djCoverIv.setOnClickListener(SetProgramUIClickListener(programInfo))

                    mBinding.programNameTv.text = programInfo.program_name
                    mBinding.djName.text = programInfo.uname

                    if (TextUtils.isEmpty(programInfo.genre)) {
                        mBinding.genreTv.visibility = View.INVISIBLE
                    } else {
                        mBinding.genreTv.visibility = View.VISIBLE
                    }
                    mBinding.genreTv.text = programInfo.genre
                    mBinding.countTv.text =
                        resources.getString(R.string.num_song, programInfo.song_num)

                    // Requests a square avatar by appending "!d<w>x<h>" in pixels to the picture
                    // address; if dp_24 resolves to 72 px the URL ends in "!d72x72". Both
                    // callbacks return true, so the listener sets the image itself and falls back
                    // to the default DJ icon on failure.
                    Glide.with(mBinding.djCoverIv).asBitmap()
                        .load(
                            programInfo.dj_picsrs + "!d" + BaseApplication.getContext()
                                .resources.getDimensionPixelSize(R.dimen.dp_24) +
                                    "x" + BaseApplication.getContext().resources.getDimensionPixelSize(
                                R.dimen.dp_24
                            )
                        )
                        .listener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                mBinding.djCoverIv.setImageResource(R.drawable.player_icon_dj_default)
                                return true
                            }

                            override fun onResourceReady(
                                resource: Bitmap?,
                                model: Any?,
                                target: Target<Bitmap>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                mBinding.djCoverIv.setImageBitmap(resource)
                                return true
                            }
                        }).submit()

                    // Cover and blurred cover use the same source, sized to the screen width
                    // divided by 0.78 on both sides. On a 1080 px wide screen that is 1080 / 0.78
                    // = 1384.6, truncated to 1384.
                    ImageLoader.loadImageWithView(
                        context,
                        GlideUrlSize(
                            programInfo.picsrc,
                            (ScreenUtils.getScreenWidth(BaseApplication.getContext()) / 0.78).toInt(),
                            (ScreenUtils.getScreenWidth(BaseApplication.getContext()) / 0.78).toInt()
                        ),
                        mBinding.coverImg
                    )
                    ImageLoader.setBlurImageWithUrl(
                        mBinding.coverBlurImg,
                        GlideUrlSize(
                            programInfo.picsrc,
                            (ScreenUtils.getScreenWidth(BaseApplication.getContext()) / 0.78).toInt(),
                            (ScreenUtils.getScreenWidth(BaseApplication.getContext()) / 0.78).toInt()
                        )
                    )

                    // A program counts as collected when Constants.program_to_folder maps its id
                    // to a non-empty value; collectProgramEvent applies the same rule.
                    if (!TextUtils.isEmpty(Constants.program_to_folder[programInfo.program_id])) {
                        ResUtils.getStringFromRes(R.string.program_collected)
                            .also { mBinding.tvCollectProgram.text = it }
                        mBinding.llCollect.isSelected = true
                    } else {
                        ResUtils.getStringFromRes(R.string.collect_program)
                            .also { mBinding.tvCollectProgram.text = it }
                        mBinding.llCollect.isSelected = false
                    }
                    // The download label is chosen in order. A completed user download comes
                    // first, then any finished download found by queryDownloadStateDone, then an
                    // unfinished user-download record, which shows the in-progress text. Only with
                    // none of these is the plain download prompt shown. onClick later reads this
                    // label text to decide what a tap does.
                    val downProgramInfo: DownProgramInfo? =
                        DownProgramInfoDaoUtil.getInstance().q_mid_pid_type(
                            UserInfoUtil.getMID(),
                            programInfo.program_id,
                            DownProgramType.UserDown.getType()
                        )
                    if (downProgramInfo != null && TextUtils.equals(
                            downProgramInfo.downState,
                            "completed"
                        )
                    ) {
                        ResUtils.getStringFromRes(R.string.already_down)
                            .also { mBinding.tvDownload.text = it }
                        mBinding.llDown.isSelected = true
                    } else if (DownProgramInfoDaoUtil.getInstance()
                            .queryDownloadStateDone(programInfo.program_id)
                    )
                        handleDownStatu(true)
                    else if (downProgramInfo != null)
                        ResUtils.getStringFromRes(R.string.downing)
                            .also { mBinding.tvDownload.text = it }
                    else
                        handleDownStatu(false)
                }

                setPlayList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the label and the selected state together: true shows the downloaded text, false shows
     * the download prompt.
     */
    fun handleDownStatu(isDownProgramInfo: Boolean) {
        if (isDownProgramInfo) {
            ResUtils.getStringFromRes(R.string.already_down).also { mBinding.tvDownload.text = it }
            mBinding.llDown.isSelected = true
        } else {
            ResUtils.getStringFromRes(R.string.down).also { mBinding.tvDownload.text = it }
            mBinding.llDown.isSelected = false
        }
    }

    /**
     * Chooses between the plan countdown row and the plain toast text. The countdown needs a
     * controller that is playing a plan, no queued later-play name and a current plan on
     * MainActivity. If the toast is not fully hidden and the plan row is already visible, it
     * returns early so the ticker is not posted again. Otherwise it shows the row, fills the time,
     * posts the one-second ticker and fades the toast in. The other branch stops the ticks and
     * shows the text instead.
     */
    fun updatePlanToastTv() {
        try {
            val controller = mPlayingViewModel.mediaController
            if (controller != null && PlayingUtil.isStartPlayingPlan(controller) && TextUtils.isEmpty(Constants.later_play_name) && MainActivity.mCurrentPlanItem != null
            ) {
                if (mBinding.planToastLayout.alpha != 0.0F && mBinding.llPlan.visibility == View.VISIBLE) {
                    return
                }
                if (mBinding.planToastTv.visibility != View.GONE)
                    mBinding.planToastTv.visibility = View.GONE
                if (mBinding.llPlan.visibility != View.VISIBLE)
                    mBinding.llPlan.visibility = View.VISIBLE
                mBinding.tvPlanTime.text = mPlayingViewModel.makePlanTimeString()
                mHandler.postDelayed(runnable, 1000)
                setPlanToastVisible()
            } else {
                mHandler.removeCallbacksAndMessages(null)
                mBinding.planToastTv.visibility = View.VISIBLE
                mBinding.llPlan.visibility = View.GONE

                // With a later-play name, the text announces it and the toast fades in only when
                // fully hidden. With no name, it fades out only when fully shown. Alpha is
                // compared with exactly 0 or 1, so neither fade is restarted while a one-second
                // fade is running.
                if (!TextUtils.isEmpty(Constants.later_play_name)) {
                    mBinding.planToastTv.text = "即将播放：${Constants.later_play_name}"
                    if (mBinding.planToastLayout.alpha == 0.0F) {
                        setPlanToastVisible()

                        MainActivity.mCurrentPlanItem?.apply {
                            day_end
                            System.currentTimeMillis()
                        }
                    }
                } else {
                    if (mBinding.planToastLayout.alpha == 1.0F) {
                        setPlanToastInVisible()
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionUtil.printExceptionStackTrace(e)
        }
    }

    /**
     * Created with the fragment and shared by the plan ticker and setPlanToastInVisible.
     * removeCallbacksAndMessages(null) clears everything it has queued.
     */
    private val mHandler: Handler = Handler()

    /**
     * Kept as a single instance so every post and removal refers to the same task.
     */
    val runnable = object : Runnable {
        override fun run() {
            planUpdateTimeRunnable()
        }
    }

    /**
     * Refreshes the plan time when a plan is current, then clears the queue before reposting. Even
     * if updatePlanToastTv posted extra copies, only one tick stays pending after this runs, and
     * the loop continues until the handler's callbacks are removed.
     */
    private fun planUpdateTimeRunnable() {
        if (MainActivity.mCurrentPlanItem != null) {
            mBinding.tvPlanTime.text = mPlayingViewModel.makePlanTimeString()
        }
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(runnable, 1000)
    }

    /**
     * Both animations run over one second and end with the toast at full opacity and a
     * translationY of minus dp_94 pixels. These are absolute targets, so calling this again while
     * the toast is shown changes nothing.
     */
    fun setPlanToastVisible() {

        val anim = ObjectAnimator.ofFloat(mBinding.planToastLayout, "alpha", 1f)
        anim.duration = 1000
        anim.start()
        val x = -BaseApplication.getContext().resources.getDimensionPixelSize(R.dimen.dp_94)
        val transY = ObjectAnimator.ofFloat(mBinding.planToastLayout, "translationY", x.toFloat())
        transY.duration = 1000
        transY.start()
    }

    /**
     * Also stops the countdown ticker, then fades to alpha 0 and moves to plus dp_94 pixels, the
     * mirror of setPlanToastVisible.
     */
    fun setPlanToastInVisible() {
        mHandler.removeCallbacksAndMessages(null)
        val anim = ObjectAnimator.ofFloat(mBinding.planToastLayout, "alpha", 0f)
        anim.duration = 1000
        anim.start()
        val y = BaseApplication.getContext().resources.getDimensionPixelSize(R.dimen.dp_94)
        val transY = ObjectAnimator.ofFloat(mBinding.planToastLayout, "translationY", y.toFloat())
        transY.duration = 1000
        transY.start()
    }

    /**
     * Holds the latest collect popup; each call to showCollectProgramPop replaces it.
     */
    private var popCollectToFolder: Popup_CollectProgramToFolder? = null

    /**
     * Reads the program from the controller extras and opens the collect-to-folder popup. Because
     * apply is inline, return inside it leaves the whole method. The ?: run branch is reached only
     * with a null controller, since apply otherwise yields the controller. When the
     * folder-creation popup is dismissed, the listener calls this method again, so the collect
     * popup reopens with freshly parsed data.
     */
    private fun showCollectProgramPop() {
        try {
            var programInfo: ProgramDetailBean? = null
            mPlayingViewModel.mediaController?.apply {
                if (null != extras) {
                    programInfo = JsonUtil.fromJson(
                        extras.getString("args_program_detail"),
                        ProgramDetailBean::class.java
                    )
                } else {
                    ToastUtils.getInstance().showShortToast("没有节目信息", ToastType.Warn)
                    return
                }
            } ?: run {
                ToastUtils.getInstance().showShortToast("没有节目信息", ToastType.Warn)
                return
            }


            if (null == programInfo) {
                ToastUtils.getInstance().showShortToast("没有节目信息", ToastType.Warn)
                return
            }

            popCollectToFolder = Popup_CollectProgramToFolder(_mActivity, programInfo);
            popCollectToFolder?.apply {
                setDissmissListener(object : Popup_CreateCollectFolder.DissmissListener {
                    override fun onDissmiss() {
                        showCollectProgramPop()
                    }
                });
                showAsDropDown()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var popShareProgram: Popup_ShareProgramOperating? = null

    /**
     * Uses the same program lookup as the collect popup but also needs an attached activity to
     * read the current song. When a song is found, it is handed to the share popup; every failure
     * shows the same warning toast.
     */
    private fun showShareProgramPop() {
        try {
            var programInfo: ProgramDetailBean? = null
            mPlayingViewModel.mediaController?.apply {
                if (null != extras) {
                    programInfo = JsonUtil.fromJson(
                        extras.getString("args_program_detail"),
                        ProgramDetailBean::class.java
                    )
                } else {
                    ToastUtils.getInstance().showShortToast("分享失败", ToastType.Warn)
                    return
                }
            } ?: run {
                ToastUtils.getInstance().showShortToast("分享失败", ToastType.Warn)
                return
            }


            if (null == programInfo || null == activity) {
                ToastUtils.getInstance().showShortToast("分享失败", ToastType.Warn)
                return
            }

            val localMusic = PlayingUtil.getCurrentMusic(activity!!)
            popShareProgram = Popup_ShareProgramOperating(_mActivity, programInfo)
            localMusic?.apply {
                popShareProgram?.setMusicTsid(this)
            }
            popShareProgram?.showAsDropDown()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var popDeleteCollectToFolder: Popup_DeleteProgramFromFolder? = null

    /**
     * Uses the same program lookup, with its own warning toast, to open the popup that removes the
     * program from a folder.
     */
    private fun showDeleteCollectProgramPop() {
        try {
            var programInfo: ProgramDetailBean? = null
            mPlayingViewModel.mediaController?.apply {
                if (null != extras) {
                    programInfo = JsonUtil.fromJson(
                        extras.getString("args_program_detail"),
                        ProgramDetailBean::class.java
                    )
                } else {
                    ToastUtils.getInstance().showShortToast("请稍等", ToastType.Warn)
                    return
                }
            } ?: run {
                ToastUtils.getInstance().showShortToast("请稍等", ToastType.Warn)
                return
            }


            if (null == programInfo) {
                ToastUtils.getInstance().showShortToast("请稍等", ToastType.Warn)
                return
            }
            popDeleteCollectToFolder =
                Popup_DeleteProgramFromFolder(_mActivity, programInfo);
            popDeleteCollectToFolder?.showAsDropDown()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the play or pause icon from the controller state. When not playing, it also sends the
     * custom action "action_pause_get_progress" to the session. It then fills the song name and
     * rebuilds the list.
     */
    private fun initPlayerUI() {
        mPlayingViewModel.mediaController?.apply {
            if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                setPlayingUI()
            } else {
                setPauseUI()
                transportControls?.sendCustomAction("action_pause_get_progress", null)
            }

            setMusicName()
            setPlayList()
        }
    }

    /**
     * Rebuilds the adapter from the controller queue. Each item's song JSON under ARGS_SONG_BEAN
     * becomes a Music, and items that fail to parse are dropped. The queue title is parsed as a
     * decimal index that marks the playing entry: a title of "2" flags the third queue item. That
     * flag follows the queue index even if earlier items were dropped from data.
     */
    private fun setPlayList() {
        mPlayingViewModel.mediaController?.apply {
            if (queue == null || queueTitle == null) {
                return
            }

            val data = arrayListOf<Music>()

            for ((index, item) in queue.withIndex()) {
                val localMusic = JsonUtil.fromJson(
                    item.description.extras?.getString(MusicPlayerLibConstant.ARGS_SONG_BEAN),
                    Music::class.java
                )
                if (null != localMusic) {
                    localMusic.setPlaying(index == queueTitle.toString().toInt())
                    data.add(localMusic)
                }
            }
            mPlayingAdapter = PlayingAdapter(R.layout.item_player_list_layout, data)
            // Tapping any song only toggles back to the cover view; it does not change playback
            // here.
            mPlayingAdapter.setOnItemClickListener { adapter, _, position ->
                switchUI()
            }
            mBinding.list.layoutManager = LinearLayoutManager(context)
            mBinding.list.adapter = mPlayingAdapter
        }
    }

    /**
     * The stop drawable marks the button while playing, and setPauseUI uses the play drawable
     * while paused.
     */
    fun setPlayingUI() {
        mBinding.actionPlayerIb.setImageResource(R.drawable.player_view_icon_stop_default)
    }

    fun setPauseUI() {
        mBinding.actionPlayerIb.setImageResource(R.drawable.player_view_icon_play_default)
    }


    /**
     * Refreshes the plan toast first. It then shows "title-artist", or only the title when there
     * is no artist, and clears the text when no current song is found. A detached fragment keeps
     * the old text.
     */
    fun setMusicName() {
        try {
            updatePlanToastTv()
            if (null != activity) {
                PlayingUtil.getCurrentMusic(activity!!)?.apply {
                    if (!TextUtils.isEmpty(artistName)) {
                        mBinding.musicName.text = "${title}-$artistName"
                    } else {
                        mBinding.musicName.text = title
                    }

                } ?: run { mBinding.musicName.text = "" }
            }
        } catch (e: Exception) {
            ExceptionUtil.printExceptionStackTrace(e)
        }
    }

    /**
     * Pushes progress to the bar only when its whole-number part changes, so 42.3 followed by 42.9
     * skips the second set; the time text is always updated.
     */
    fun setProgress(time: String, progress: Float) {
        if (mBinding.progressBar.progress.toInt() != progress.toInt()) {
            mBinding.progressBar.setProgress(progress)
        }
        mBinding.timeTv.text = time
    }

    /**
     * Needs a controller, a built adapter and an attached activity. It passes the current song's
     * tsid, which is null when no song is found, and whether the program type equals Industry, and
     * leaves the highlighting to the adapter.
     */
    fun updatePlayList() {
        mPlayingViewModel.mediaController ?: return

        if (!::mPlayingAdapter.isInitialized) {
            return
        }

        if (activity == null) {
            return
        }

        val music = PlayingUtil.getCurrentMusic(activity!!)
        val id = music?.tsid
        mPlayingAdapter.notifyPlayList(
            id, DownProgramType.Industry.type == PlayingUtil.getProgramType(
                mPlayingViewModel.mediaController
            )
        )
    }

    /**
     * Requests plan updates from the plan service. A plan marked for immediate play replaces
     * MainActivity.mCurrentPlanItem only when it has the same plan_id, which refreshes the stored
     * copy. A plan marked to play later stores its name in Constants.later_play_name and refreshes
     * the toast, which then announces it. Errors are passed on to ApiSubscribe.
     */
    private fun initPlayerPlanUI() {
        PlanAccess.update_plan()
            .subscribe(object : ApiSubscribe<PlanInfoDB>() {
                override fun onNext(planItem: PlanInfoDB?) {
                    super.onNext(planItem)
                    if (null == planItem) {
                        return
                    }

                    val planBean = JsonUtil.fromJson(planItem.plan_json, PlanBean::class.java)

                    if (planItem.isImmediatelyPlay) {
                        MainActivity.mCurrentPlanItem?.apply {
                            if (this.plan_id == planItem.plan_id) {
                                MainActivity.mCurrentPlanItem = planItem
                            }
                        }
                        return
                    } else if (planItem.isPlayLatter) {
                        Constants.later_play_name = planBean.name
                        // call update ui
                        updatePlanToastTv()
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                }
            })
    }

    /**
     * Hides the plan toast and, through setPlanToastInVisible, stops the countdown ticker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopPlayPlanEvent(msg: StopPlayPlanEventStateMsg) {
        setPlanToastInVisible()
    }

    /**
     * Treats the message data as a program id. If it matches the program in the controller extras,
     * the download label flips to the downloaded state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProgramDownloadEvent(msg: UserDownProgramMsg) {
        try {
            mPlayingViewModel.mediaController?.apply {
                if (extras == null) {
                    return@apply
                }
                val programInfo = JsonUtil.fromJson(
                    getExtras().getString("args_program_detail"),
                    ProgramDetailBean::class.java
                )

                if (null != programInfo) {
                    val programId = msg.data as String
                    if (programId == programInfo.program_id) {
                        // update download UI
                        ResUtils.getStringFromRes(R.string.already_down)
                            .also { mBinding.tvDownload.text = it }
                        mBinding.llDown.isSelected = true
                    }
                }

            }
        } catch (e: Exception) {
            ExceptionUtil.printExceptionStackTrace(e)
        }
        mBinding.planToastLayout.visibility = View.VISIBLE
    }

    /**
     * Called by EventBus when folders change and by onResume with null. It recomputes the
     * collected label from Constants.program_to_folder with the same rule as setProgramUI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun collectProgramEvent(msg: CollectFolderChangeMessage?) {
        try {
            mPlayingViewModel.mediaController?.apply {
                if (extras == null) {
                    return@apply
                }
                val programInfo = JsonUtil.fromJson(
                    getExtras().getString("args_program_detail"),
                    ProgramDetailBean::class.java
                )
                if (null != programInfo) {
                    if (!TextUtils.isEmpty(Constants.program_to_folder[programInfo.program_id])) {
                        ResUtils.getStringFromRes(R.string.program_collected)
                            .also { mBinding.tvCollectProgram.text = it }
                        mBinding.llCollect.isSelected = true
                    } else {
                        ResUtils.getStringFromRes(R.string.collect_program)
                            .also { mBinding.tvCollectProgram.text = it }
                        mBinding.llCollect.isSelected = false
                    }
                }

            }
        } catch (e: Exception) {
        }
    }


    /**
     * The sleep-timer button is handled before the network check, so it works offline; every other
     * button needs a connection. The download button acts on the label text set elsewhere: the
     * downloaded text leads to deletion, the in-progress text only shows a toast, and any other
     * text starts a download.
     */
    override fun onClick(view: View?) {
        super.onClick(view)

        if (view != null && view.id == R.id.ll_clock_close) {
            onClockCloseEvent()
            return
        }
        if (!NetWorkUtils.isConnected()) {
            ToastUtils.getInstance().showShortToast(
                ResUtils.getStringFromRes(R.string.no_net_err),
                ToastType.NetFailur
            )
            return
        }
        when (view?.id) {
            R.id.ll_collect -> {
                showCollectProgramPop()
            }
            R.id.ll_down -> {
                if (TextUtils.equals(
                        mBinding.tvDownload.text,
                        ResUtils.getStringFromRes(R.string.already_down)
                    )
                ) {
                    // show delete popupwindow
                    mPlayingViewModel.mediaController?.apply {
                        if (extras == null) {
                            return@apply
                        }
                        val programInfo = JsonUtil.fromJson(
                            getExtras().getString("args_program_detail"),
                            ProgramDetailBean::class.java
                        )
                        if (null == programInfo) {
                            return@apply
                        }

                        // A program whose download belongs to a plan cannot be deleted here; a
                        // notice dialog is shown instead of the delete popup.
                        if (DownProgramInfoDaoUtil.getInstance()
                                .queryDownloadStateDoneInPlan(programInfo.program_id)
                        ) {
                            LavaDialog.getInstance()
                                .setActivity(_mActivity)
                                .setTitle(ResUtils.getStringFromRes(R.string.notice))
                                .setMessage(ResUtils.getStringFromRes(R.string.program_not_delete))
                                .setOkText(ResUtils.getStringFromRes(R.string.iknow))
                                .setPositiveButton(OnClickDialogListener)
                                .show()
                            return
                        }

                        // Only a user-download record for this member and program can be deleted;
                        // without one the tap does nothing.
                        val downProgramInfo: DownProgramInfo? =
                            DownProgramInfoDaoUtil.getInstance().q_mid_pid_type(
                                UserInfoUtil.getMID(),
                                programInfo.program_id,
                                DownProgramType.UserDown.getType()
                            )
                        if (downProgramInfo != null)
                            showDeleteProgramPop(downProgramInfo)
                    }

                } else if (TextUtils.equals(
                        mBinding.tvDownload.text,
                        ResUtils.getStringFromRes(R.string.downing)
                    )
                ) {
                    // show tip toast, already in download list
                    ToastUtils.getInstance().showShortToast(
                        ResUtils.getStringFromRes(R.string.add_program_tolist_success),
                        ToastType.Warn
                    )
                } else {
                    startUserTaskDownload()
                }
            }
            R.id.ll_share -> {
                showShareProgramPop()
            }
            else -> {}
        }
    }

    private fun onClockCloseEvent() {

        PopupClockClose(_mActivity).show()


    }

    private var popDelProgram: Popup_DeleteProgram? = null

    /**
     * Replaces the held delete popup and shows it for the given download record.
     */
    private fun showDeleteProgramPop(downProgramInfo: DownProgramInfo) {
        popDelProgram = Popup_DeleteProgram(_mActivity, downProgramInfo)
        popDelProgram?.showAsDropDown()
    }

    /**
     * A "delete" message resets the label to the download prompt for whatever program is shown,
     * because the event's program is not compared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUserDownMessage(event: DownProgramTaskMessage) {
        if (TextUtils.equals("delete", event.messageId)) {
            handleDownStatu(false)
        }
    }

    /**
     * Runs as the confirm action of the traffic dialog. It re-reads the program and stops with a
     * toast if a user-download record already exists or the network is gone. Otherwise it asks the
     * server to add the program to the download list. Only on success does it start the local
     * download task and switch the label to the in-progress text, so a failed request leaves the
     * label unchanged.
     */
    private fun startDownloadCheckNetwork() {
        var programInfo: ProgramDetailBean? = null
        mPlayingViewModel.mediaController?.apply {
            if (null != extras) {
                programInfo = JsonUtil.fromJson(
                    getExtras().getString("args_program_detail"),
                    ProgramDetailBean::class.java
                )
            } else {
                ToastUtils.getInstance().showShortToast("下载失败", ToastType.Warn)
                return
            }
        } ?: run {
            ToastUtils.getInstance().showShortToast("下载失败", ToastType.Warn)
            return
        }

        if (null == programInfo) {
            ToastUtils.getInstance().showShortToast("下载失败", ToastType.Warn)
            return
        }

        // programInfo is a var assigned inside a lambda, so Kotlin cannot smart-cast it and needs
        // !! even after the null check above.
        if (DownProgramInfoDaoUtil.getInstance()
                .q_mid_pid_type(
                    UserInfoUtil.getMID(),
                    programInfo!!.program_id,
                    DownProgramType.UserDown.getType()
                ) != null
        ) {
            ToastUtils.getInstance()
                .showShortToast("音乐已加入下载列表", ToastType.Warn)
            return
        }
        if (!NetWorkUtils.isConnected()) {
            ToastUtils.getInstance().showShortToast(
                ResUtils.getStringFromRes(R.string.no_net_err),
                ToastType.NetFailur
            )
            return
        }

        ProgramAccess.addProgramsToList(programInfo!!.program_id)
            .subscribe(object : ApiSubscribe<Any>() {
                override fun onNext(o: Any) {
                    super.onNext(o)
                    ToastUtils.getInstance().showShortToast(
                        ResUtils.getStringFromRes(R.string.add_program_tolist_success),
                        ToastType.Success
                    )
                    UserTaskDownload.getInstance().statDownload(programInfo!!.program_id)
                    ResUtils.getStringFromRes(R.string.downing)
                        .also { mBinding.tvDownload.text = it }
                }

                override fun onError(e: Throwable) {
                    // Passes the request path and false to the base error handler before showing
                    // the failure toast.
                    super.onError(e, "/client/Program/addProgramsToList", false)
                    ToastUtils.getInstance().showShortToast(
                        ResUtils.getStringFromRes(R.string.add_program_tolist_failure),
                        ToastType.Warn
                    )
                }
            })
    }


    /**
     * Closes any open share popup whenever the fragment becomes visible again.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        popShareProgram?.closePopupWindow()
    }


    /**
     * Checks the network, then hands the decision to PlayTrafficDialog, whose confirm action is
     * startDownloadCheckNetwork; the two other callbacks are passed alongside. Nothing happens
     * when the fragment is detached.
     */
    private fun startUserTaskDownload() {
        if (!NetWorkUtils.isConnected()) {
            ToastUtils.getInstance().showShortToast(
                ResUtils.getStringFromRes(R.string.network_disconnect),
                ToastType.NetFailur
            )
            return
        }
        val mContext = this.activity
        mContext?.apply {
            PlayTrafficDialog.create(
                mContext,
                4, 2, { startDownloadCheckNetwork() },
                StartUserTaskDownloadCallback2,
                StartUserTaskDownloadCallback3
            )
        }
    }

    /**
     * Resets every program, song, cover, list and progress view to empty defaults and hides the
     * plan toast if it is fully shown. It returns without changes when the fragment is detached.
     */
    fun setStopUI() {
        try {
            if (activity == null) {
                return
            }

            mBinding.programNameTv.text = ""
            mBinding.djName.text = ""
            mBinding.genreTv.visibility = View.INVISIBLE
            mBinding.countTv.text = ""
            ImageLoader.loadImageWithView(
                context,
                "",
                mBinding.djCoverIv,
                R.drawable.player_icon_dj_default,
                R.drawable.player_icon_dj_default
            )

            mBinding.djCoverIv.setOnClickListener(SetStopUIClickListener)

            mBinding.musicName.text = ""
            // The list is emptied in place only when an adapter has been built.
            if (::mPlayingAdapter.isInitialized) {
                mPlayingAdapter.data.clear()
                mPlayingAdapter.notifyDataSetChanged()
            }
            mBinding.coverImg.setImageResource(R.drawable.default_bg_color)
            mBinding.coverBlurImg.setImageResource(R.drawable.default_bg_color)
            mBinding.progressBar.setProgress(0f)
            mBinding.timeTv.text = "00:00"
            if (mBinding.planToastLayout.alpha == 1.0F) {
                setPlanToastInVisible()
            }
        } catch (e: Exception) {
            ExceptionUtil.printExceptionStackTrace(e)
        }
    }


    /**
     * Each tick carries the remaining time in milliseconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTickClockClose(event: TickClockCloseMsg) {
        setClockCloseTime(event.time)
    }

    /**
     * Splits milliseconds into whole minutes and leftover seconds and formats them with the
     * durationformatshort resource, passing 0 as the first value. For 125000 ms, sec = 125, min =
     * 2 and sec % 60 = 5, so 0, 2 and 5 are passed. Minutes are not folded into hours, so
     * 3,700,000 ms passes 61 minutes.
     */
    fun setClockCloseTime(time: Long) {

        val sec = time / 1000
        val min = sec / 60

        val context = LavaApplication.getContext()
        val formatShort =
            context.resources.getString(R.string.durationformatshort)
        val timeString = String.format(formatShort, 0, min, sec % 60)

        mBinding.tvClockClose.text = timeString
    }

    /**
     * Finishing and stopping the timer both reset the label to the default "定时" text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishClockClose(event: FinishClockCloseMsg) {
        mBinding.tvClockClose.text = "定时"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopClockClose(event: StopClockCloseMsg) {
        mBinding.tvClockClose.text = "定时"
    }

    /**
     * An interruption closes the page by popping this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startInterruptEvent(event: StartInterruptMsg) {
        pop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPausePlayPlanEvent(msg: PausePlayPlanEventStateMsg) {
    }

}
