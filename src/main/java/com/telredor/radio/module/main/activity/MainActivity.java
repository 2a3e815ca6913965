/*
 * Runs the app's main screen: it loads the root fragment, connects to the music playback service
 * through a media browser, and turns the service's session events and playback states into
 * bottom-player updates and EventBus messages. After the session connects while no visitor user is
 * set, mSafeHandler drives repeating work: a 30-minute server sync of plans, collect folders,
 * spots and new messages, plus energy and remote-device polls and delayed ads and spots. Plan
 * playback hinges on the static mCurrentPlanItem and on Constants flags (isPlayInterrupt, isRM,
 * later_play_name), which update_plan, stopPlayPlan and resumePlay consult before starting
 * anything. Network-type changes pause or resume song downloads behind a traffic dialog. A
 * sleep-timer countdown pauses playback and blocks plan and spot starts until the user resumes.
 */
package com.telredor.radio.module.main.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.PlayType;
import com.telredor.radio.R;
import com.telredor.radio.application.LavaApplication;
import com.telredor.radio.application.LavaBaseActivity;
import com.telredor.radio.databinding.ActivityMainBinding;
import com.telredor.radio.databinding.LayoutDialogDownloadMusicBinding;
import com.telredor.radio.message.AgreementMsg;
import com.telredor.radio.message.CloseInterruptMsg;
import com.telredor.radio.message.CollectFolderChangeMessage;
import com.telredor.radio.message.DelayedPlayPlanMsg;
import com.telredor.radio.message.FinishClockCloseMsg;
import com.telredor.radio.message.HasHardwareUserDeviceMsg;
import com.telredor.radio.message.HasNewEnergyMsg;
import com.telredor.radio.message.HasNewHardwareMsg;
import com.telredor.radio.message.HasNewLavaMsg;
import com.telredor.radio.message.HasNewScoreMsg;
import com.telredor.radio.message.MoblinkMsg;
import com.telredor.radio.message.PausePlayEventStateMsg;
import com.telredor.radio.message.PayFragPop;
import com.telredor.radio.message.PlayTypeMsg;
import com.telredor.radio.message.ResumePlayMsg;
import com.telredor.radio.message.ResumePlayPlanEventStateMsg;
import com.telredor.radio.message.ScrollEventMsg;
import com.telredor.radio.message.StartClockCloseMsg;
import com.telredor.radio.message.StartInterruptMsg;
import com.telredor.radio.message.StartPlayEventStateMsg;
import com.telredor.radio.message.StopClockCloseMsg;
import com.telredor.radio.message.StartPlayPlanEventStateMsg;
import com.telredor.radio.message.StopPlayPlanEventStateMsg;
import com.telredor.radio.message.StopVideoWebViewMsg;
import com.telredor.radio.message.SwitchIndustryMsg;
import com.telredor.radio.message.TickClockCloseMsg;
import com.telredor.radio.message.home.BottomEvent;
import com.telredor.radio.message.home.PlanPopWindowEvent;
import com.telredor.radio.message.home.StartBrotherEvent;
import com.telredor.radio.message.user.LoginSuccessMsg;
import com.telredor.radio.module.main.activity.prestener.MainActivityPresenter;
import com.telredor.radio.module.mine.FeedbackFragment;
import com.telredor.radio.module.mine.PayFragment;
import com.telredor.radio.module.playing.PlayingUtil;
import com.telredor.radio.module.playing.ui.PlayingFragment;
import com.telredor.radio.module.register_login.IndustrySelectActivity;
import com.telredor.radio.module.register_login.LoginActivity;
import com.telredor.radio.module.register_login.WebJsFragment;
import com.telredor.radio.module.splash.SplashActivity;
import com.telredor.radio.module.update.DownProgramOnSubscribe;
import com.telredor.radio.module.update.UpgradeActivity;
import com.telredor.radio.mqtt.Constant;
import com.telredor.radio.playerlib.MusicService;
import com.telredor.radio.playerlib.utils.MusicPlayerLibConstant;
import com.telredor.radio.widget.LavaBottomPlayer;
import com.telredor.radio.widget.LavaDialog;
import com.telredor.radio.widget.LavaVipDialog;
import com.telredor.radio.widget.dialog.PlayTrafficDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mob.moblink.Scene;
import com.ralnozo.core.bean.NetMessage;
import com.ralnozo.core.bean.ad.ColumnListItemItem;
import com.ralnozo.core.bean.app.CheckLavaMsgBean;
import com.ralnozo.core.bean.db.InterruptInfoDB;
import com.ralnozo.core.bean.db.PlanInfoDB;
import com.ralnozo.core.bean.db.SongBelongedDB;
import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.bean.program.CollectFolderBean;
import com.ralnozo.core.bean.program.PlanBean;
import com.ralnozo.core.bean.program.ShowPayState;
import com.ralnozo.core.bean.program.ShowVipDialogBug;
import com.ralnozo.core.bean.user.CheckCommentBean;
import com.ralnozo.core.bean.user.LoginUserBean;
import com.ralnozo.core.bean.user.ScoreBean;
import com.ralnozo.core.bean.user.UserDeviceInfoBean;
import com.ralnozo.core.bean.user.UserInfoExtendBean;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.constant.type.DownProgramType;
import com.ralnozo.core.constant.type.ToastType;
import com.ralnozo.core.db.DaoManager;
import com.ralnozo.core.db.PlanInfoDBDaoUtil;
import com.ralnozo.core.dialog.SYDialog;
import com.ralnozo.core.download.CleanModelImp;
import com.ralnozo.core.download.RefreshMode;
import com.ralnozo.core.download.SongTaskDownload;
import com.ralnozo.core.extra.glide.ImageLoader;
import com.ralnozo.core.listener.MusicTaskListener;
import com.ralnozo.core.message.DownWhatMessage;
import com.ralnozo.core.message.GetTimeMsg;
import com.ralnozo.core.message.OnOffMsg;
import com.ralnozo.core.message.SelectIndustryMsg;
import com.ralnozo.core.message.ToLoginTokenMsg;
import com.ralnozo.core.message.UserInfoChangeMsg;
import com.ralnozo.core.message.UserInfoVIPMsg;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.RetrofitCompose;
import com.ralnozo.core.net.access.api.AppAccess;
import com.ralnozo.core.net.access.api.MusicAccess;
import com.ralnozo.core.net.access.api.PlanAccess;
import com.ralnozo.core.net.access.api.ProgramAccess;
import com.ralnozo.core.net.access.api.UserAccess;
import com.ralnozo.core.utils.AppUtils;
import com.ralnozo.core.utils.DongDongSpUtils;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.JsonUtil;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.SafeHandler;
import com.ralnozo.core.utils.SharedPreferencesUtils;
import com.ralnozo.core.utils.StringUtils;
import com.ralnozo.core.utils.TimeUtilsV2;
import com.ralnozo.core.utils.ToastUtils;
import com.ralnozo.core.utils.UserInfoUtil;
import com.ralnozo.core.utils.UserPreferencesUtils;
import com.ralnozo.core.utils.ViewUtils;
import com.ralnozo.core.utils.log4j.Log4j4Lava;
import com.ralnozo.core.utils.status.SinglerClickUntils;
import com.ralnozo.core.utils.status.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import test.lava.VsInstance;
import test.lava.business.fragment.VsMainFragment;

/**
 * Implements the presenter's view contract, so MainActivityPresenter can call back for ads and the
 * agreement, and SafeHandler's host contract, so every message posted to mSafeHandler arrives in
 * handleMessage(Message).
 */
public class MainActivity extends LavaBaseActivity implements Constrants.IView, SafeHandler.IHandlerHost {

    /**
     * Download-progress dialog, built lazily by createProgressDialog; the download listener writes
     * progress into its bound layout, mProgressBinding.
     */
    AlertDialog mProgressDialog;
    private final long ONE_MINITE = 60 * 1000;
    /**
     * 30 × 60,000 = 1,800,000 ms; handleMessage re-posts UPDATE_PLAN_DB_FROM_SERVER with this
     * delay, so the server sync repeats for as long as the handler lives.
     */
    private final long UPDATE_FROM_SERVER_TIME = 30 * ONE_MINITE;//从服务器更新数据的间隔 ms
    private final long UPDATE_DB_TIME = 5 * ONE_MINITE;
    /**
     * 3,000 ms between remote-device status polls in the HARDWARE_ENERGY loop.
     */
    private final long UPDATE_HARDWARE_TIME = 3 * 1000;//检测硬件信息
    /**
     * 10 × 60,000 = 600,000 ms between energy refreshes in the LOOPER_ENERGY loop.
     */
    private final long LOOPER_ENERGY_TIME = 10 * ONE_MINITE;//循环获取能量

    private static final String TAG = "MainActivity";
    public static final String AD_ID = "AD_ID";
    /**
     * Set to the newest instance in onCreate so other code can reach the running activity.
     */
    public static Activity mainActivity;

    /**
     * 展示广告
     */
    private static final int DELAY_ALERT_AD = 6;
    /**
     * Re-shows an interval ad after its dialog closes; handleMessage honours it only while the
     * ad's end time is still in the future, which is what ends the loop.
     */
    private static final int DELAY_ALERT_AD_LOOPER = 7;
    /**
     * Re-posted by its own handler branch, so once initScore starts it, energy is refreshed every
     * LOOPER_ENERGY_TIME.
     */
    private static final int LOOPER_ENERGY = 8;
    /**
     * Re-posted by its own handler branch every UPDATE_HARDWARE_TIME once initScore starts it.
     */
    private static final int HARDWARE_ENERGY = 9;
    /**
     * Carries a plan due later; posted by update_plan after the plan's start lag. Its branch
     * shares code with UPDATE_LISTEN_PLAY_PLAY and calls stopPlayPlan, which re-checks which plan
     * should play.
     */
    public static final int START_PLAY_PLAN = 3;
    /**
     * Fires the rating prompt (showMarketDialog); armed by isCommentByApp and re-armed by
     * onResume.
     */
    private static final int CHECKCOMMENTBOXBYAPP = 5;
    /**
     * Posted once when the current plan's day end is less than five minutes away, delayed until
     * that end, so the plan choice is re-checked as the day ends.
     */
    public static final int UPDATE_LISTEN_PLAY_PLAY = 4;
    /**
     * Carries one InterruptInfoDB spot in msg.obj; update_interruption removes every pending one
     * before re-queuing, so each stored spot is queued at most once.
     */
    private static final int START_PLAY_INTERRUPT = 10;
    /**
     * Set by initBroadcast so onDestroy unregisters homePressReceiver only after it was
     * registered.
     */
    boolean isBrodcastRegister = false;
    private boolean isConnectionPlayCore = false;
    /**
     * Written as 1 or 0 by the device-status callbacks in hardwareLooperEnergy; the offline early
     * return posts 0 but leaves this value as it was.
     */
    public static int ConnectMqttStatus;
    /**
     * True from the server asking for the rating prompt until the prompt shows; onResume uses it
     * to re-arm the prompt after the user comes back.
     */
    boolean isCommentPop = false;
    /**
     * Cleared in onPause and set in onResume; the ad, rating and sleep-timer dialogs return early
     * while it is false.
     */
    private boolean isForeground = true;
    /**
     * Set by the service's event_play_wait; while true the download listener shows progress, and
     * on completion it echoes mPlayWaitType back in action_play_wait_end and clears this flag.
     */
    private boolean mIsPlayWait = false;
    private int mPlayWaitType;
    /**
     * Goes from 0 to 1 at the first progress callback that passes the single-click throttle and
     * back to 0 on every completion or listener registration.
     */
    private volatile static int progressDialogNum = 0;
    /** The download listener this activity registered; unregistered at onDestroy. */
    private MusicTaskListener mDownloadListener;
    /**
     * Sleep-timer countdown; onStopClockClose cancels and nulls it, and startClockClose replaces
     * any running one.
     */
    private CountDownTimer mClockCLoseCountDownTimer;
    private CountDownTimer countDownTimer;
    /**
     * Becomes true when the sleep timer finishes; while true, update_plan, stopPlayPlan,
     * startInterrupt and resumePlay start nothing. onResume and the resume dialog's yes button
     * clear it.
     */
    public static boolean isClockClose;
    /**
     * Milliseconds left on the sleep timer, updated each tick; set to 0 when the timer is stopped
     * or finishes.
     */
    public static long clockCloseTime;
    /**
     * Sleep-timer length in minutes read by startClockClose; -1 means none and is restored when
     * the timer finishes and in onDestroy.
     */
    public static int typeClockClose = -1;

    /**
     * The VIP-refresh task built by getVipUserInfo; kept so onDestroy can remove it from
     * handlerVip.
     */
    private Runnable runnable;
    Handler handler;
    private Constrants.IPresenter mIPrestener;
    /**
     * Cleared by every named session event; the bottom-player click opens the playing screen only
     * while it is false.
     */
    public static boolean isStop;
    private ActivityMainBinding mBinding;

    /**
     * Starts the 30-minute server sync loop; first posted from connectToSession.
     */
    private static final int UPDATE_PLAN_DB_FROM_SERVER = 1;
    private static final int UPDATE_PLAN_DB = 2;


    /**
     * Guards the one-shot UPDATE_LISTEN_PLAY_PLAY message: set when it is queued for a plan's day
     * end, cleared when a plan starts while none was current.
     */
    private boolean isListenPlanPlay;

    /**
     * Root fragment found in onStart; receives connection, interrupt-UI and interrupt-progress
     * calls, and is null until onStart has run.
     */
    private VsMainFragment vsMainFragment;

    private LayoutDialogDownloadMusicBinding mProgressBinding;
    private ObjectAnimator mHideAnimator;
    private ObjectAnimator mShowAnimator;
    /**
     * Created in onCreate, onStart and loginSuccess only when the user is not a visitor; a
     * successful connection leads to connectToSession.
     */
    private MediaBrowserCompat mMediaBrowser;
    /**
     * Read by resumePlay: while true, a resume only pauses the spot and clears the flag instead of
     * resuming earlier playback.
     */
    private boolean isFirstInterrupt;

    /**
     * Registered on the media controller in connectToSession; it is the only path by which
     * playback-service callbacks reach the bottom player and EventBus.
     */
    private final MediaControllerCompat.Callback mCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
            // Passes the activity's controller rather than the metadata argument, so the player
            // reads the current state itself.
            mBinding.player.setMusicName(MediaControllerCompat.getMediaController(MainActivity.this));
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            // The play type comes from the controller's extras under args_play_type; with no
            // controller, no extras or an empty value, listeners receive an empty string.
            String string = "";
            MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(MainActivity.this);
            if (mediaController != null && mediaController.getExtras() != null && !TextUtils.isEmpty(mediaController.getExtras().getString("args_play_type", ""))) {
                string = MediaControllerCompat.getMediaController(MainActivity.this).getExtras().getString("args_play_type");
            }
            // Only STATE_PLAYING counts as playing; paused, buffering, stopped and a null state
            // all take the pause branch and post PausePlayEventStateMsg.
            if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                if (mBinding != null) {
                    mBinding.player.startPlayingAnimation();
                }
                EventBus.getDefault().post(new StartPlayEventStateMsg(string));
            } else {
                if (mBinding != null) {
                    mBinding.player.pausePlayingAnimation();
                }
                EventBus.getDefault().post(new PausePlayEventStateMsg(string));
            }
        }

        @Override
        public void onSessionEvent(String event, Bundle extras) {
            super.onSessionEvent(event, extras);
            // Unnamed events are ignored; every named event also resets isStop so the bottom
            // player becomes clickable again.
            if (TextUtils.isEmpty(event)) {
                return;
            }
            isStop = false;
            // Each name below is agreed with the playback service; a name matching no branch is
            // dropped without effect.
            if (event.equals("event_changed_program")) {
                mBinding.player.onChangedProgram(MediaControllerCompat.getMediaController(MainActivity.this));
            } else if (event.equals(MusicPlayerLibConstant.EVENT_RELOADING)) {
                // The service asks for a reload; onPlayStartRefreshingTSIDDownload decides whether
                // the download restarts at once or behind a traffic prompt.
                onPlayStartRefreshingTSIDDownload(RefreshMode.Reloading);
            } else if (event.equals("event_play_wait")) {
                // Reads extras without a null check, so this event must carry them; the wait type
                // stored here is echoed back when the download listener reports completion.
                mPlayWaitType = extras.getInt("args_play_wait_type");
                mIsPlayWait = true;
            } else if (event.equals("event_start_play")) {
                // Answers the service straight back with action_start_play_next.
                MediaControllerCompat mediaControllerCompat = PlayingUtil.getMediaControllerCompat(MainActivity.this);
                mediaControllerCompat.getTransportControls().sendCustomAction("action_start_play_next", null);
            } else if (event.equals("event_play_collect")) {
                // The play-type messages in this and the following branches are posted only while
                // this activity is registered on EventBus.
                if (isEventBusRegister()) {
                    EventBus.getDefault().post(new PlayTypeMsg(PlayType.Collect.name()));
                }
                if (mBinding.planPauseStateLayout.getVisibility() == View.GONE && mBinding.planPlayingStateLayout.getVisibility() == View.VISIBLE) {

                }
            } else if (event.equals("event_play_brands")) {
                if (isEventBusRegister()) {
                    EventBus.getDefault().post(new PlayTypeMsg(PlayType.Brands.name()));
                }
                if (mBinding.planPauseStateLayout.getVisibility() == View.GONE && mBinding.planPlayingStateLayout.getVisibility() == View.VISIBLE) {

                }
                // Brand playback additionally asks PlayingUtil to check downloads.
                PlayingUtil.checkDownLoad(MainActivity.this);
            } else if (event.equals("event_play_playlist")) {
                if (isEventBusRegister()) {
                    EventBus.getDefault().post(new PlayTypeMsg(PlayType.PlayList.name()));
                }
                if (mBinding.planPauseStateLayout.getVisibility() == View.GONE && mBinding.planPlayingStateLayout.getVisibility() == View.VISIBLE) {

                }
            } else if (event.equals("event_play_plan")) {
                // Besides the play type, announce which plan started, using the id of
                // mCurrentPlanItem when one is set.
                if (isEventBusRegister()) {
                    EventBus.getDefault().post(new PlayTypeMsg(PlayType.Plan.name()));
                    if (mCurrentPlanItem != null) {
                        EventBus.getDefault().post(new StartPlayPlanEventStateMsg(mCurrentPlanItem.getPlan_id()));
                    }
                }
            } else if (event.equals(MusicPlayerLibConstant.EVENT_PLAY_PLAN_STOP)) {
                // The service stopped a plan: forget the current plan and let update_plan decide
                // what, if anything, plays now.
                if (isEventBusRegister()) {
                    mCurrentPlanItem = null;
                    update_plan();
                }
            } else if (event.equals("event_play_local_playlist")) {
                if (isEventBusRegister()) {
                    EventBus.getDefault().post(new PlayTypeMsg(PlayType.LocalPlayList.name()));
                }
                if (mBinding.planPauseStateLayout.getVisibility() == View.GONE && mBinding.planPlayingStateLayout.getVisibility() == View.VISIBLE) {

                }
            } else if (event.equals("event_play_online_brand")) {
                if (isEventBusRegister()) {
                    EventBus.getDefault().post(new PlayTypeMsg(PlayType.Search_Brand.name()));
                }
                if (mBinding.planPauseStateLayout.getVisibility() == View.GONE && mBinding.planPlayingStateLayout.getVisibility() == View.VISIBLE) {

                }
            } else if (event.equals("event_play_online_scene")) {
                if (isEventBusRegister()) {
                    EventBus.getDefault().post(new PlayTypeMsg(PlayType.Search_Scene.name()));
                }
                if (mBinding.planPauseStateLayout.getVisibility() == View.GONE && mBinding.planPlayingStateLayout.getVisibility() == View.VISIBLE) {

                }
            } else if (event.equals("event_play_online_genre")) {
                if (isEventBusRegister()) {
                    EventBus.getDefault().post(new PlayTypeMsg(PlayType.Search_Genre.name()));
                }
                if (mBinding.planPauseStateLayout.getVisibility() == View.GONE && mBinding.planPlayingStateLayout.getVisibility() == View.VISIBLE) {

                }
            } else if (event.equals("event_current_position")) {
                // Position updates without extras are dropped; the values only matter while a spot
                // plays.
                if (extras == null) {
                    return;
                }
                if (Constants.isPlayInterrupt) {
                    int now = extras.getInt("args_current_position");
                    int duration = extras.getInt("args_current_duration");
                    // Position and duration are passed on as the service sent them, to the bottom
                    // player only when its interrupt view is visible and to the root fragment when
                    // present.
                    if (mBinding.player.isInterruptViewVisible()) {
                        mBinding.player.updateInterruptTime(now, duration);
                    }
                    if (vsMainFragment != null) {
                        vsMainFragment.updateInterruptTime(now, duration);
                    }
                }
            } else if (event.equals("event_interrupt_end")) {
                // A spot finished: ResumePlayMsg is handled by onResumePlayMsg in this class,
                // which restores the normal player and resumes playback.
                EventBus.getDefault().post(new ResumePlayMsg());
            } else if (event.equals("event_online_4g_alert_dialog")) {
                // Mobile-data prompt: confirming tells the service to continue via
                // action_online_4g_alert_dialog_end; the other two callbacks do nothing.
                PlayTrafficDialog.create(MainActivity.this, 4, 1, () -> {
                    MediaControllerCompat mediaControllerCompat = PlayingUtil.getMediaControllerCompat(MainActivity.this);
                    if (mediaControllerCompat != null) {
                        mediaControllerCompat.getTransportControls().sendCustomAction("action_online_4g_alert_dialog_end", null);
                    }
                    return null;
                }, () -> null, () -> null);
            }

        }
    };
    /**
     * Last refresh mode passed to startRefreshingDownload; starts as Auto.
     */
    private RefreshMode mReloadingMode = RefreshMode.Auto;
    /**
     * Connection callbacks of mMediaBrowser: success installs the media controller, failure only
     * recreates the browser when the field is null.
     */
    private final MediaBrowserCompat.ConnectionCallback mConnectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            try {
                // A RemoteException while building the controller is logged and leaves the
                // activity without a controller or mCallback.
                connectToSession(mMediaBrowser.getSessionToken());
            } catch (RemoteException e) {
                LogUtils.e(e.getMessage());
                Log4j4Lava.e("", "could not connect media controller--无法连接媒体控制器");
                if (mMediaBrowser == null) {
                    initMediaBrowser();
                }
            }
        }

        @Override
        public void onConnectionFailed() {
            super.onConnectionFailed();
            if (mMediaBrowser == null) {
                initMediaBrowser();
            }
        }
    };

    /**
     * Delivers this activity's delayed messages to handleMessage(Message). onDestroy clears its
     * queue and nulls it, which is why several posters check it first; connectToSession recreates
     * it when null.
     */
    private SafeHandler mSafeHandler = new SafeHandler(this);

    /**
     * The plan currently chosen to play, shared statically; null means no plan is active.
     * update_plan and stopPlayPlan compare each new plan against it by plan id and program.
     */
    public static PlanInfoDB mCurrentPlanItem;

    /**
     * Starts a self-repeating task on handlerVip: first run after 1,000 ms, then every 5 × 60,000
     * = 300,000 ms, fetching VIP fields and merging them into the stored user.
     */
    public void getVipUserInfo() {
        handlerVip = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                UserAccess.getVipUserInfo().subscribe(new ApiSubscribe<LoginUserBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e, "/web/Security/getNewCUserInfo", false);
                    }

                    @Override
                    public void onNext(LoginUserBean userBean) {
                        super.onNext(userBean);
                        if (userBean != null) {
                            LoginUserBean temp = UserInfoUtil.getUser();
                            // Unchanged VIP flag, date and remaining days: only notify listeners.
                            // Changed: copy the three fields into the stored user, save it, then
                            // notify. With no stored user nothing is posted.
                            if (temp != null && temp.getIs_vip() == userBean.getIs_vip() && temp.getVip_date().equals(userBean.getVip_date()) && temp.getVip_remaining_days() == userBean.getVip_remaining_days()) {
                                Log4j4Lava.d(TAG, "获取当前用户是vip");
                                EventBus.getDefault().post(new UserInfoChangeMsg(""));
                            } else if (temp != null) {
                                temp.setIs_vip(userBean.getIs_vip());
                                temp.setVip_date(userBean.getVip_date());
                                temp.setVip_remaining_days(userBean.getVip_remaining_days());
                                UserInfoUtil.setUser(temp);
                                EventBus.getDefault().post(new UserInfoChangeMsg(""));
                            }
                        }
                    }
                });
                // Re-posted before the response arrives, so the loop continues whether the request
                // succeeds or fails.
                handlerVip.postDelayed(this, 5 * ONE_MINITE);
            }
        };
        handlerVip.postDelayed(runnable, 1000);
    }

    private Handler handlerVip;

    /**
     * Status 0 retries the server-time request while RE_TRY_GET_SERVER_TIME is set; any other
     * status instead fetches a visitor token, but only while a token retry is pending and the user
     * is a visitor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGetTimeMsg(GetTimeMsg getTimeMsg) {
        if (getTimeMsg.getStatus() == 0) {
            if (Constants.RE_TRY_GET_SERVER_TIME) {
                AppAccess.getServiceTime();
                Log.d("herotiangettime", "gettime==0");
            }
        } else {
            Log.d("herotiangettime", "gettime==1" + "++++" + Constants.RE_TRY_GET_SERVER_Token);
            if (Constants.RE_TRY_GET_SERVER_Token) {
                if (UserInfoUtil.isVisitUser()) {
                    getVisitorToken();
                }
            }
        }

    }

    /**
     * Success stores the token in UserInfoUtil.visitorUser and stops further retries; an error or
     * null body opens the retry dialog, whose button calls this method again.
     */
    public void getVisitorToken() {
        UserAccess.getToken().subscribe(new ApiSubscribe<LoginUserBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e, "/web/Security/getToken", false);
                showGetTokenErrorDialog();
            }

            @Override
            public void onNext(LoginUserBean userBean) {
                super.onNext(userBean);
                if (userBean != null) {
                    UserInfoUtil.visitorUser = userBean;
                    Constants.RE_TRY_GET_SERVER_Token = false;
                    Log.d("herotianvisitor", "--------");
                } else {
                    showGetTokenErrorDialog();
                }
            }
        });
    }

    /**
     * Uses the shared LavaDialog instance; retry re-sends message 2 on handler when that field is
     * set, swallowing any exception, then requests the token again.
     */
    private void showGetTokenErrorDialog() {
        LavaDialog lavaDialog = LavaDialog.getInstance();
        lavaDialog.setActivity(this).
                setTitle("提示").setMessage("游客授权错误").setPositiveButton("重试", (dialog, which) -> {
            if (handler != null) {
                try {
                    handler.removeMessages(2);
                    handler.sendEmptyMessage(2);
                } catch (Exception e) {
                }
            }
            getVisitorToken();
        }).show();
    }

    /**
     * Shows the score dialog at most once: the preference flag is cleared before showing, and the
     * dialog only appears while the clock is before a fixed epoch-millisecond cutoff.
     */
    private void showScoreDialog() {
        if (SharedPreferencesUtils.getInstance().getBoolean("key_is_show_score_dialog", true) && System.currentTimeMillis() < 1548950400000L) {
            SharedPreferencesUtils.getInstance().setBoolean("key_is_show_score_dialog", false);
            new SYDialog.Builder(this).setDialogView(R.layout.layout_dialog_score)
                    .setWindowBackgroundP(0.5f).setCancelable(true).setCancelableOutSide(false)
                    .setBuildChildListener((dialog, v, position) -> {
                        v.findViewById(R.id.close_btn).setOnClickListener(v1 -> dialog.dismiss());
                        v.findViewById(R.id.iv_submit).setOnClickListener(v1 -> {
                            dialog.dismiss();
                            Bundle bundle = new Bundle();
                            // Submitting opens the score page in WebJsFragment with cache_mode 2,
                            // pushed through StartBrotherEvent.
                            bundle.putString("url", Constants.LAVA_SCORE);
                            bundle.putString("title", "积分兑换");
                            bundle.putInt("cache_mode", 2);
                            EventBus.getDefault().post(new StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle)));
                        });
                    }).setGravity(Gravity.CENTER).show();
        }
    }


    /**
     * A popup flag of "1" sets isCommentPop and arms CHECKCOMMENTBOXBYAPP 15 × 1,000 = 15,000 ms
     * later; any other value arms nothing.
     */
    private void isCommentByApp() {
        UserAccess.checkCommentBoxByApp().subscribe(new ApiSubscribe<CheckCommentBean>() {

            @Override
            public void onNext(CheckCommentBean commentBean) {
                super.onNext(commentBean);
                if (TextUtils.equals(commentBean.getIspopup(), "1")) {
                    isCommentPop = true;
                    mSafeHandler.sendEmptyMessageDelayed(CHECKCOMMENTBOXBYAPP, 15 * 1000);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Each button reports a choice code through timingCommentBox: 3 for close, 1 for like, which
     * also opens the store page. Clearing isCommentPop first stops onResume from re-arming a
     * prompt that is already showing.
     */
    private void showMarketDialog() {
        try {
            if (!isForeground) {
                return;
            }
            isCommentPop = false;
            new SYDialog.Builder(this).setDialogView(R.layout.layout_for_score)
                    .setWindowBackgroundP(0.5f).setCancelable(true).setCancelableOutSide(false)
                    .setBuildChildListener((dialog, v, position) -> {
                        v.findViewById(R.id.close).setOnClickListener(v1 -> {
                            dialog.dismiss();
                            UserAccess.timingCommentBox("3").subscribe(new ApiSubscribe() {
                            });
                        });
                        v.findViewById(R.id.tv_like).setOnClickListener(v1 -> {
                            dialog.dismiss();
                            goToMarket();
                            UserAccess.timingCommentBox("1").subscribe(new ApiSubscribe() {
                            });
                        });
                        v.findViewById(R.id.tv_unlike).setOnClickListener(v1 -> {
                            dialog.dismiss();
                            // Dislike opens feedback and reports code 2 only for a logged-in,
                            // non-visitor user; otherwise the dialog just closes with nothing
                            // reported.
                            if (!TextUtils.isEmpty(UserInfoUtil.getUserToken()) && !UserInfoUtil.isVisitUser()) {
                                EventBus.getDefault().post(new StartBrotherEvent(FeedbackFragment.newInstance()));
                                UserAccess.timingCommentBox("2").subscribe(new ApiSubscribe() {
                                });
                            }
                        });
                    }).setScreenWidthP(0.8f).setGravity(Gravity.CENTER).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goToMarket() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
            ToastUtils.getInstance().showShortToast("您的手机没有安装Android应用市场", ToastType.Warn);
        }
    }

    /**
     * Fetches extended user info, caches hour, minute and score as JSON under key_score, and posts
     * score and energy messages. The remote-device poll starts right away, independent of that
     * request.
     */
    private void initScore() {
        try {
            UserAccess.getUserInfoExtend().subscribe(new ApiSubscribe<UserInfoExtendBean>() {
                @Override
                public void onNext(UserInfoExtendBean userInfoExtendBean) {
                    super.onNext(userInfoExtendBean);
                    ScoreBean bean = new ScoreBean();
                    bean.setHour(userInfoExtendBean.getScore_hour());
                    bean.setMinute(userInfoExtendBean.getScore_minute());
                    bean.setScore(userInfoExtendBean.getScore());
                    SharedPreferencesUtils.getInstance().setString("key_score", JsonUtil.toJson(bean));
                    EventBus.getDefault().post(new HasNewScoreMsg());
                    EventBus.getDefault().post(new HasNewEnergyMsg(userInfoExtendBean.getEnergy(),true));
                    // Started only from the success path, so a failed first request leaves the
                    // energy loop off until initScore runs again.
                    mSafeHandler.sendEmptyMessageDelayed(LOOPER_ENERGY, LOOPER_ENERGY_TIME);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e, "/web/Security/getUserInfoExtend", false);
                }
            });
            // One poll now, then the HARDWARE_ENERGY loop repeats it every 3,000 ms.
            hardwareLooperEnergy();
            mSafeHandler.sendEmptyMessageDelayed(HARDWARE_ENERGY, UPDATE_HARDWARE_TIME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the dialog on first use and shows it unless the activity is finishing or the dialog
     * is already up.
     */
    private void showDowningProgressDialog() {
        if (mProgressDialog == null) {
            createProgressDialog();
        }
        if (!isFinishing() && mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Inflates the download layout into a cancelable AlertDialog and keeps the binding so progress
     * callbacks and closeDownDialog can write into it.
     */
    public void createProgressDialog() {
        mProgressBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_dialog_download_music, null, false);
        mProgressDialog = new AlertDialog.Builder(this).create();
        mProgressDialog.setCanceledOnTouchOutside(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setView(mProgressBinding.getRoot());
    }

    /**
     * Main setup; every step sits inside one try, so an exception skips the remaining steps but is
     * only logged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;
        LavaApplication.isMainActivityRunning = true;
        try {
            // A launch that did not go through the splash screen marks the app started, opens
            // SplashActivity and finishes; the return means this instance does no setup at all.
            if (!LavaApplication.isSplashStartApp) {
                LogUtils.d("moblink==oncreate");
                LavaApplication.isSplashStartApp = true;
                Intent mIntent = new Intent(this, SplashActivity.class);
                startActivity(mIntent);
                finish();
                return;
            }
            VsInstance.Companion.init();

            AppAccess.getOnOff();
            // Visitors get no media browser here; loginSuccess creates it after a real login.
            if (!UserInfoUtil.isVisitUser()) {
                if (mMediaBrowser == null) {
                    initMediaBrowser();
                }
            }

            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
            mBinding.planPlayingStateLayout.setOnClickListener(this);
            mBinding.planPauseStateLayout.setOnClickListener(this);
            // Only add the root fragment on a fresh start; after recreation the fragment manager
            // restores it.
            if (savedInstanceState == null) {
                loadRootFragment(mBinding.flContainer.getId(), VsMainFragment.newInstance());
            }
            // The presenter handles ads, the agreement, new intents and MobLink scenes, and calls
            // back into this view.
            mIPrestener = new MainActivityPresenter(this);
            mIPrestener.setIView(this);
            mBinding.player.setOnLavaBottomPlayerListener(new LavaBottomPlayer.OnLavaBottomPlayerListener() {
                @Override
                public void onLavaBottomPlayerClick() {
                    MediaControllerCompat mediaControllerCompat = PlayingUtil.getMediaControllerCompat(MainActivity.this);
                    // Opens the playing screen only with a controller, isStop false and a state of
                    // playing or paused; anything else shows the no-playlist toast.
                    if (!isStop && mediaControllerCompat != null && mediaControllerCompat.getPlaybackState() != null && (mediaControllerCompat.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING || mediaControllerCompat.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED)) {
                        EventBus.getDefault().post(new StartBrotherEvent(PlayingFragment.newInstance()));
                    } else {
                        ToastUtils.getInstance().showShortToast(getResources().getString(R.string.no_play_songlist), ToastType.Warn);
                    }
                }
            });
            initJpush();
            initBroadcast();
            mIPrestener.initAd();
            mIPrestener.showAd();
            Log.d("herotiangettime", "gettime==0" + "====" + Constants.RE_TRY_GET_SERVER_TIME);

            AppAccess.getServiceTime();
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
        }
        // Outside the try, so the VIP loop starts even when setup threw; the splash redirect
        // returns before reaching it.
        getVipUserInfo();
    }

    private boolean isFirst;

    /**
     * Finds the root fragment, loading it into R.id.content once if missing; if it is still
     * missing the app restarts from SplashActivity. Non-visitors then create the browser if needed
     * and connect it when not yet connected.
     */
    @Override
    protected void onStart() {
        super.onStart();
        vsMainFragment = findFragment(VsMainFragment.class);
        if (vsMainFragment == null) {
            loadRootFragment(R.id.content, VsMainFragment.newInstance());
            vsMainFragment = findFragment(VsMainFragment.class);
            if (vsMainFragment == null) {
                startActivity(new Intent(this, SplashActivity.class));
                finish();
                return;
            }
        }
        if (!UserInfoUtil.isVisitUser()) {
            if (mMediaBrowser == null) {
                initMediaBrowser();
            }
            try {
                if (!mMediaBrowser.isConnected()) {
                    mMediaBrowser.connect();
                }
            } catch (Exception e) {
                ExceptionUtil.printExceptionStackTrace(e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Forwarded only after onCreate has created the presenter.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mIPrestener != null) {
            mIPrestener.onNewIntent(intent);
        }
    }

    /**
     * Teardown order: receiver, media browser, download listener, handler queue, current plan,
     * player animation, sleep timer, then the VIP loop. A failure inside the first block skips the
     * rest of that block but not the VIP-loop removal.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LavaApplication.isMainActivityRunning = false;
        try {
            try {
                if (homePressReceiver != null && isBrodcastRegister) {
                    this.unregisterReceiver(homePressReceiver);
                }
            } catch (Exception e1) {
                ExceptionUtil.printExceptionStackTrace(e1);
            }
            if (mMediaBrowser != null && mMediaBrowser.isConnected()) {
                mMediaBrowser.disconnect();
            }
            SongTaskDownload.getInstance().unregisterMusicTaskListener(mDownloadListener);
            if (mSafeHandler != null) {
                mSafeHandler.removeCallbacksAndMessages(null);
                // Nulling the handler makes later callbacks that check it skip their posts once
                // the activity is gone.
                mSafeHandler = null;
            }
            if (mCurrentPlanItem != null) {
                mCurrentPlanItem = null;
            }
            if (mBinding != null) {
                mBinding.player.endPlayingAnimation();
            }
            // The sleep-timer flags are static, so they are reset here and do not carry over to
            // the next instance.
            onStopClockClose();
            isClockClose = false;
            typeClockClose = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (handlerVip != null) {
                handlerVip.removeCallbacks(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the controller for this activity, registers mCallback and notifies the root
     * fragment. Startup sync runs only while no visitor user is set: score and energy, the score
     * dialog, the rating check, the 30-minute server loop and the download listener.
     */
    private void connectToSession(MediaSessionCompat.Token token) throws RemoteException {
        MediaControllerCompat mediaController = new MediaControllerCompat(MainActivity.this, token);
        MediaControllerCompat.setMediaController(MainActivity.this, mediaController);
        MediaControllerCompat.getMediaController(MainActivity.this);
        mediaController.registerCallback(mCallback);
        if (vsMainFragment != null) {
            vsMainFragment.onConnected();
        }
        isConnectionPlayCore = true;
        if (UserInfoUtil.visitorUser == null) {
            initScore();
            showScoreDialog();
            isCommentByApp();
            // mSafeHandler is nulled in onDestroy; recreate it before posting so the sync loop can
            // start.
            if (mSafeHandler == null) {
                mSafeHandler = new SafeHandler(this);
            }
            mSafeHandler.sendEmptyMessage(UPDATE_PLAN_DB_FROM_SERVER);
            initStartDownloadListener();
        }
    }

    /**
     * One round of server sync: plans (followed by update_plan), collect folders, and spots
     * (followed by rescheduling); the three requests run independently.
     */
    private void update_plan_spot() {
        syncPlanPlay();
        getCollectFolderInfo();
        update_interruption_from_server();
    }

    private void initPlayAction() {
        SharedPreferencesUtils.getInstance().setInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION, 1);
        Constants.later_play_name = null;
    }


    /**
     * Resets the bar and label to 0% before dismissing, so the next download starts from zero.
     */
    private void closeDownDialog() {
        if (mProgressBinding != null) {
            mProgressBinding.pbLoading.setProgress(0);
            mProgressBinding.tvLoadingProgress.setText(0 + "%");
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Asks PlanAccess for the plan due now. No plan: restart the download at once for the
     * controller's args_main_id and args_program_type. A plan for later: do nothing. Otherwise
     * restart behind startRefreshingDownload's traffic dialog.
     */
    public void onPlayStartRefreshingTSIDDownload(RefreshMode mReloadingMode) {
        PlanAccess.update_plan().subscribe(new ApiSubscribe<PlanInfoDB>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PlanInfoDB planItem) {
                super.onNext(planItem);
                if (planItem == null) {
                    SongTaskDownload.getInstance().statDownload(PlayingUtil.getMediaControllerCompat(MainActivity.this).getExtras().getString("args_main_id"), mReloadingMode, PlayingUtil.getMediaControllerCompat(MainActivity.this).getExtras().getInt("args_program_type"));
                    return;
                }
                if (planItem.isPlayLatter()) {
                    return;
                }
                startRefreshingDownload(mReloadingMode);
            }
        });

    }

    /**
     * Stores the mode and opens the traffic dialog (arguments 4 and 2); only its confirm callback
     * starts the download, the other two do nothing.
     */
    private void startRefreshingDownload(RefreshMode mReloadingMode) {
        this.mReloadingMode = mReloadingMode;
        PlayTrafficDialog.create(this, 4, 2, () -> {
            SongTaskDownload.getInstance().statDownload(PlayingUtil.getMediaControllerCompat(MainActivity.this).getExtras().getString("args_main_id"), mReloadingMode, PlayingUtil.getMediaControllerCompat(MainActivity.this).getExtras().getInt("args_program_type"));
            return null;
        }, () -> null, () -> null);
    }

    /**
     * Null for visitors until loginSuccess creates the browser.
     */
    public MediaBrowserCompat getMediaBrowser() {
        return mMediaBrowser;
    }

    /**
     * A pending upgrade flag opens UpgradeActivity once and is then cleared. Returning also lifts
     * the sleep-timer block and, if a rating prompt is armed, replaces it with one 5 × 1,000 =
     * 5,000 ms out.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onUpgrade onResume: LavaApplication.isUpgradeApp = " + LavaApplication.isUpgradeApp);
        if (LavaApplication.isUpgradeApp) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(),
                    UpgradeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            LavaApplication.isUpgradeApp = false;
        }

        isForeground = true;
        isClockClose = false;
        if (isCommentPop) {
            if (mSafeHandler != null) {
                mSafeHandler.removeMessages(CHECKCOMMENTBOXBYAPP);
                mSafeHandler.sendEmptyMessageDelayed(CHECKCOMMENTBOXBYAPP, 5 * 1000);
            }
        }

    }

    /**
     * Leaving the screen stops web video and cancels a pending rating prompt; isCommentPop stays
     * set so onResume can re-arm it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        EventBus.getDefault().post(new StopVideoWebViewMsg());
        try {
            if (mSafeHandler != null) {
                mSafeHandler.removeMessages(CHECKCOMMENTBOXBYAPP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Restarts the current plan and restores its name as the later-play label; does nothing when
     * no plan is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResumePlayPlanEvent(ResumePlayPlanEventStateMsg resumePlayPlanEventStateMsg) {
        if (mCurrentPlanItem != null) {
            Constants.later_play_name = JsonUtil.fromJson(mCurrentPlanItem.getPlan_json(), PlanBean.class).getName();
            PlayingUtil.startPlayPlan(MainActivity.this, mCurrentPlanItem, false);
        }
    }

    /**
     * 隐藏 fragment
     */
    public void hideFragment(Fragment dstFragment) {
        // Commits allowing state loss, so hiding after onSaveInstanceState does not throw; the
        // hide may be lost if the activity is then recreated.
        getSupportFragmentManager().beginTransaction()
                .hide(dstFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void showProgramDetail() {

    }

    /**
     * Queues DELAY_ALERT_AD with the ad in obj and its id in the bundle; the popup interval is
     * used unchanged as milliseconds here, while the repeat in showAdAlertNow scales it by
     * 3,600,000.
     */
    @Override
    public void showAdAlert(ColumnListItemItem columnListItemItem, String adId) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString(AD_ID, adId);
        msg.setData(bundle);
        msg.obj = columnListItemItem;
        msg.what = DELAY_ALERT_AD;
        mSafeHandler.sendMessageDelayed(msg, columnListItemItem.getPopupIntervalTime());
    }

    /**
     * Once AGREEMENT is stored this returns at once; the confirm button and the link span both
     * store it, so the dialog shows until the user takes either.
     */
    @Override
    public void showAgreement() {
        try {
            if (DongDongSpUtils.getInstance().getBoolean("AGREEMENT", false)) {
                return;
            }
            new SYDialog.Builder(this).setDialogView(R.layout.layout_dialog_agreement).setCancelable(true).setCancelableOutSide(false).setWindowBackgroundP(0.6f).setOnDismissListener(() -> {
            }).setBuildChildListener((dialog, v, position) -> {
                v.findViewById(R.id.iv_submit).setOnClickListener(v1 -> {
                    DongDongSpUtils.getInstance().putBoolean("AGREEMENT", true);
                    dialog.dismiss();
                });
                TextView tvTitle = v.findViewById(R.id.agreement_title);
                tvTitle.setText(R.string.agreement_title);
                TextView tvAgreement = v.findViewById(R.id.agreement_txt);
                SpannableStringBuilder builder = new SpannableStringBuilder(getResources().getText(R.string.agreement_text));
                // Characters 58 to 73 of the agreement text become a blue, non-underlined link to
                // the privacy-policy page; the offsets are fixed, so changing the string resource
                // means updating both setSpan calls.
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        dialog.dismiss();
                        DongDongSpUtils.getInstance().putBoolean("AGREEMENT", true);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", Constants.PRIVACY_POLICY_APP);
                        bundle.putString("title", "Lava Radio 使用协议");
                        bundle.putInt("cache_mode", 2);
                        EventBus.getDefault().post(new StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle)));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                }, 58, 73, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#2266FF")), 58, 73, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAgreement.setText(builder);
                tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            }).setScreenWidthP(0.8f).setGravity(Gravity.CENTER).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before the agreement is accepted, the agreement dialog is shown instead of the ad. Otherwise
     * the image must already be cached on disk; a failed load or a zero-width bitmap deletes the
     * cached file and shows nothing.
     */
    @Override
    public void showAdAlertNow(ColumnListItemItem columnListItemItem, String adId) {
        try {
            if (!isForeground) {
                return;
            }
            if (DongDongSpUtils.getInstance().getBoolean("AGREEMENT", false)) {
                // The cache key is the decimal String hashCode of the resource path, the same key
                // the DELAY_ALERT_AD branch checks.
                File sdPicture = ImageLoader.getSDPicture(columnListItemItem.getResource().getResourcePath().hashCode() + "");
                if (sdPicture != null && sdPicture.exists() && sdPicture.canRead()) {
                    ImageLoader.loadBitmap(this, sdPicture.getAbsolutePath(), new ImageLoader.OnResourceListener() {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            sdPicture.delete();
                        }

                        @Override
                        public void onResourceReady(Bitmap resource) {
                            if (resource != null && resource.getWidth() != 0) {
                                // Clears the presenter's pending delayed ad, since this ad is now
                                // on screen.
                                mIPrestener.cleanDelayAdInfo();
                                new SYDialog.Builder(MainActivity.this).setDialogView(R.layout.layout_dialog_ad).setCancelable(true).setCancelableOutSide(false).setOnDismissListener(() -> {
                                    //循环播放广告
                                    if (columnListItemItem.getPopupType().equals(ColumnListItemItem.PopupType.INTERVAL.getType() + "") && columnListItemItem.getPopupIntervalTime() > 0) {
                                        // Interval ads repeat with the interval taken as hours:
                                        // for example 2 gives 2 × 3,600,000 = 7,200,000 ms before
                                        // DELAY_ALERT_AD_LOOPER fires.
                                        Message msg = new Message();
                                        msg.what = DELAY_ALERT_AD_LOOPER;
                                        msg.obj = columnListItemItem;
                                        Bundle bundle = new Bundle();
                                        bundle.putString(AD_ID, adId);
                                        msg.setData(bundle);
                                        mSafeHandler.sendMessageDelayed(msg, 60 * 60 * 1000 * columnListItemItem.getPopupIntervalTime());
                                    }
                                }).setBuildChildListener((dialog, v, position) -> {
                                    v.findViewById(R.id.close_btn).setOnClickListener(v1 -> dialog.dismiss());
                                    v.findViewById(R.id.iv_submit).setOnClickListener(v1 -> {
                                        dialog.dismiss();
                                        // The click log (type 2) is sent only while connected; the
                                        // jump happens either way.
                                        boolean isConnected = NetWorkUtils.isConnected();
                                        if (isConnected) {
                                            isConnected = NetWorkUtils.isConnected();
                                            if (mIPrestener != null) {
                                                mIPrestener.showAdUpdatelog(columnListItemItem.getId(), "2", adId);
                                            }

                                        }
                                        Log4j4Lava.d(TAG, "点击广告跳转" + columnListItemItem.getResource().getResourceJumpUrl());
                                        // Jump type 2 hands the URL to an external app through
                                        // AppUtils; any other type opens it in WebJsFragment.
                                        if (columnListItemItem.getResource().getResourceJumpType() == 2) {
                                            AppUtils.startTaobao(MainActivity.this, columnListItemItem.getResource().getResourceJumpUrl());
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", columnListItemItem.getResource().getResourceJumpUrl());
                                            bundle.putString("title", columnListItemItem.getResource().getResourceName());
                                            bundle.putInt("cache_mode", 2);
                                            EventBus.getDefault().post(new StartBrotherEvent(WebJsFragment.newInstance().setArgument(bundle)));
                                        }
                                    });
                                    Log4j4Lava.d(TAG, "加载广告local" + sdPicture.getAbsolutePath() + "，link=" + columnListItemItem.getResource().getResourceJumpUrl());
                                    ((ImageView) v.findViewById(R.id.ad_img)).setImageBitmap(resource);
                                }).setScreenWidthP(0.8f).setGravity(Gravity.CENTER).show();
                                return;
                            }
                            sdPicture.delete();
                        }
                    });
                }
            } else {
                showAgreement();
            }
            // Runs as soon as the asynchronous load is started, so the impression log (type 1) and
            // record are sent even when the image later fails or the agreement dialog was shown
            // instead.
            if (NetWorkUtils.isConnected()) {
                if (mIPrestener != null) {
                    mIPrestener.showAdUpdatelog(columnListItemItem.getId(), "1", adId);
                }
            }
            if (mIPrestener != null) {
                mIPrestener.showAdUpdateRecord(columnListItemItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setStatusBar() {
        //透明状态栏
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        //设置深色的图标主题
        StatusBarUtil.setLightMode(this);
    }


    /**
     * A touch-down that no view consumed hides the soft keyboard from the focused view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            View v = getCurrentFocus();
            if (v != null) {
                if (v instanceof EditText || !(v instanceof AppCompatEditText)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sticky, so a BottomEvent posted before registration is still delivered on register; showing
     * picks the interrupt layout while a spot plays, otherwise the normal tab layout.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHandleBottomEvent(BottomEvent bottomEvent) {
        if (bottomEvent == null) {
            return;
        }
        if (mBinding == null) {
            return;
        }
        try {
            if (bottomEvent.show) {
                ViewUtils.setViewVisable(mBinding.player);
                if (Constants.isPlayInterrupt) {
                    mBinding.player.showInterruptUI();
                } else {
                    mBinding.player.showPlayerTabUI();
                }
            } else {
                ViewUtils.setViewGone(mBinding.player);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Sticky like BottomEvent; shows or hides popLayout, the same view the scroll animations move.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHandlePlanPopWindowEvent(PlanPopWindowEvent event) {
        if (event == null) {
            return;
        }
        if (event.show) {
            ViewUtils.setViewVisable(mBinding.popLayout);
        } else {
            ViewUtils.setViewGone(mBinding.popLayout);
        }
    }

    /**
     * Sticky, so a request posted before this activity registered still triggers the check.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleSelectIndustryEvent(SelectIndustryMsg msg) {
        if (msg == null) {
            return;
        }
        startIndustrySelectActivity();
    }

    /**
     * Reloads the user; a valid token and mid with is_subscribe 0 send the user to
     * IndustrySelectActivity and finish this one. Errors are only logged.
     */
    private void startIndustrySelectActivity() {
        UserAccess.getUserInfo().subscribe(new ApiSubscribe<LoginUserBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e, "/web/Security/getNewCUserInfo", false);
                Log.d("hero_getUserInfo", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(LoginUserBean userBean) {
                super.onNext(userBean);
                if (userBean != null && !TextUtils.isEmpty(userBean.getToken()) && !TextUtils.isEmpty(userBean.getMid())) {
                    if (StringUtils.equals(userBean.getIs_subscribe() + "", "0")) {
                        Intent intent = new Intent(MainActivity.this, IndustrySelectActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * The last handled network id is kept in key_network_state, so a repeated notice of the same
     * id is dropped; ids other than "2" to "5" are ignored, and visitors change nothing beyond the
     * stored id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkStateChanged(NetMessage message) {
        if (message.getMessageId().equals("2")) {  //切换到wifi
            com.ralnozo.core.utils.LogUtils.d("切换到wifi网络");
            if (message.getMessageId().equals(SharedPreferencesUtils.getInstance().getString("key_network_state", ""))) {
                return;
            }
            // Wifi clears the stored paused flag; for non-visitors it closes the mobile prompt and
            // resumes downloads.
            SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.IS_PAUSE, false);
            SharedPreferencesUtils.getInstance().setString("key_network_state", message.getMessageId());
            if (UserInfoUtil.isVisitUser()) {

            } else {
                dismissDownloadNoticeDialog();
                onResumeDownload();
            }

        } else if (message.getMessageId().equals("5") || message.getMessageId().equals("4") || message.getMessageId().equals("3")) {  //移动网络
            com.ralnozo.core.utils.LogUtils.d("4G了，要发送广播了");
            if (message.getMessageId().equals(SharedPreferencesUtils.getInstance().getString("key_network_state", ""))) {
                com.ralnozo.core.utils.LogUtils.d("4G了，本地一样");
                return;
            }
            SharedPreferencesUtils.getInstance().setString("key_network_state", message.getMessageId());
            if (UserInfoUtil.isVisitUser()) {

            } else {
                com.ralnozo.core.utils.LogUtils.d("切换到非wifi网络");
                // Mobile data pauses every download and shows the traffic prompt.
                onPauseDownload();
                showDownloadNoticeDialog();
            }

        }
    }

    /**
     * Posted by onResumeDownload; pauses every song download, then runs DownProgramOnSubscribe on
     * an io thread with an empty subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkDownWhat(DownWhatMessage message) {
        SongTaskDownload.getInstance().pauseAll();
        Observable.create(new DownProgramOnSubscribe(this)).
                subscribeOn(Schedulers.io()). //在工作线程里面做耗时操作
                unsubscribeOn(Schedulers.io()).
                subscribeOn(AndroidSchedulers.mainThread()).
                subscribe(new ApiSubscribe() {
                });
    }

    public void onResumeDownload() {
        com.ralnozo.core.utils.LogUtils.d("恢复下载");
        EventBus.getDefault().post(new DownWhatMessage());
    }


    // Whether to allow play in mobile network
    private void createDownloadNoticDialog() {
        // Three cases by stored settings. Mobile play off: ask to allow it, then, if traffic
        // alerts are on, ask about traffic. Mobile play on with alerts: ask about traffic only.
        // Neither: resume downloads at once and build no dialog.
        if (!SharedPreferencesUtils.getInstance().getBoolean(SharedPreferencesUtils.KEY_NETWORK_IS_MOBILE_PLAY, true)) {
            downLoadDialog = PlayTrafficDialog.INSTANCE.create(this, 4, 1)
                    .setPositiveButton((dialog, which) -> {
                        SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.KEY_NETWORK_IS_MOBILE_PLAY, true);
                        if (SharedPreferencesUtils.getInstance().getBoolean(SharedPreferencesUtils.KEY_TRAFFIC_ALERT, true)) {
                            // The second dialog replaces downLoadDialog, so later show and dismiss
                            // calls act on the newest one.
                            downLoadDialog = PlayTrafficDialog.INSTANCE.create(this, 3, 1)
                                    .setPositiveButton((dialog12, which1) -> {
                                        ToastUtils.getInstance().showSuccess(getString(R.string.dialog_tast_network_4g));
                                        SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.IS_PAUSE, false);
                                        onResumeDownload();
                                    })
                                    .setNegativeButton((dialog1, which12) -> {
                                        // Declining pauses and turns off both mobile play and
                                        // mobile download; plan or industry programs also get the
                                        // cache toast.
                                        SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.IS_PAUSE, true);
                                        SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.KEY_NETWORK_IS_MOBILE_PLAY, false);
                                        SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.KEY_NETWORK_IS_MOBILE_DOWNLOAD, false);
                                        if ((PlayingUtil.getProgramType(PlayingUtil.getMediaControllerCompat(MainActivity.this)) == DownProgramType.Plan.getType()) || (PlayingUtil.getProgramType(PlayingUtil.getMediaControllerCompat(MainActivity.this)) == DownProgramType.Industry.getType())) {
                                            ToastUtils.getInstance().showSuccess(getString(R.string.dialog_play_cache));
                                        }
                                    });
                            downLoadDialog.show();
                        } else {
                            ToastUtils.getInstance().showSuccess(getString(R.string.dialog_tast_network_4g));
                            SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.IS_PAUSE, false);
                            onResumeDownload();
                        }
                    })
                    .setNegativeButton((dialog, which) -> {
                        // Declining the first question only marks downloads paused; mobile play
                        // stays off.
                        SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.IS_PAUSE, true);
                    });
        } else if (SharedPreferencesUtils.getInstance().getBoolean(SharedPreferencesUtils.KEY_TRAFFIC_ALERT, true)) {
            downLoadDialog = PlayTrafficDialog.INSTANCE.create(this, 3, 1)
                    .setPositiveButton((dialog, which) -> {
                        ToastUtils.getInstance().showSuccess(getString(R.string.dialog_tast_network_4g));
                        SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.IS_PAUSE, false);
                        onResumeDownload();
                    })
                    .setNegativeButton((dialog, which) -> {
                        SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.KEY_NETWORK_IS_MOBILE_PLAY, false);
                        SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.KEY_NETWORK_IS_MOBILE_DOWNLOAD, false);
                        SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.IS_PAUSE, true);
                        if ((PlayingUtil.getProgramType(PlayingUtil.getMediaControllerCompat(MainActivity.this)) == DownProgramType.Plan.getType()) || (PlayingUtil.getProgramType(PlayingUtil.getMediaControllerCompat(MainActivity.this)) == DownProgramType.Industry.getType())) {
                            ToastUtils.getInstance().showSuccess(getString(R.string.dialog_play_cache));
                        }
                    });
        } else {
            ToastUtils.getInstance().showSuccess(getString(R.string.dialog_tast_network_4g));
            SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.IS_PAUSE, false);
            onResumeDownload();
        }
        // Whichever dialog was built is made non-cancelable, so the user has to pick a button.
        if (downLoadDialog != null) {
            downLoadDialog.setNotCancel();
        }
    }

    /**
     * Built once and reused; showDownloadNoticeDialog and onPauseDownload create it only when
     * null.
     */
    private LavaDialog downLoadDialog;

    public void showDownloadNoticeDialog() {
        if (downLoadDialog == null) {
            createDownloadNoticDialog();
        }
        if (downLoadDialog != null) {
            downLoadDialog.show();
        }
    }

    /**
     * Dismisses and resumes downloads; with no dialog ever built it does nothing, not even resume.
     */
    public void dismissDownloadNoticeDialog() {
        if (downLoadDialog == null) {
            return;
        }
        downLoadDialog.dismiss();
        onResumeDownload();
    }

    /**
     * Pauses first, then shows the prompt unless it is already visible or the settings needed no
     * dialog.
     */
    public void onPauseDownload() {
        com.ralnozo.core.utils.LogUtils.d("onPauseDownload");
        SongTaskDownload.getInstance().pauseAll();
        if (downLoadDialog == null) {
            createDownloadNoticDialog();
        }
        if (downLoadDialog == null || downLoadDialog.isShowing()) {
            return;
        }
        com.ralnozo.core.utils.LogUtils.d("要显示弹框了");
        downLoadDialog.show();
    }


    /**
     * Receives every message posted to mSafeHandler; the server-sync, energy and hardware loops
     * re-post themselves from here.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case UPDATE_PLAN_DB_FROM_SERVER:
                update_plan_spot();
                update_data_from_server();
                //每30分钟更新
                mSafeHandler.sendEmptyMessageDelayed(UPDATE_PLAN_DB_FROM_SERVER, UPDATE_FROM_SERVER_TIME);
                break;
            case START_PLAY_PLAN:
            case UPDATE_LISTEN_PLAY_PLAY:
                // Both codes make stopPlayPlan check whether the due or ending plan should change.
                stopPlayPlan();
                break;
            case START_PLAY_INTERRUPT:
                startInterrupt((InterruptInfoDB) msg.obj);
                // After a spot starts, every stored spot is queued again for its next time.
                update_interruption();
                break;
            case CHECKCOMMENTBOXBYAPP:
                showMarketDialog();
                break;
            case DELAY_ALERT_AD://延迟弹出广告
                ColumnListItemItem columnListItemItem = (ColumnListItemItem) msg.obj;
                // Cached image: show now. Not cached: hand the ad to the presenter to show later.
                if (ImageLoader.isSDPicture(columnListItemItem.getResource().getResourcePath().hashCode() + "")) {
                    showAdAlertNow(columnListItemItem, msg.getData().getString(AD_ID));
                } else {
                    mIPrestener.setDelayAdInfo(columnListItemItem);
                }
                break;
            case DELAY_ALERT_AD_LOOPER://循环弹出广告
                columnListItemItem = (ColumnListItemItem) msg.obj;
                // Repeats stop once the ad's end time, parsed by TimeUtilsV2, has passed; the
                // message is then dropped, which ends the loop.
                if (TimeUtilsV2.string2Millis(columnListItemItem.getEndTime()) > System.currentTimeMillis()) {
                    showAdAlertNow(columnListItemItem, msg.getData().getString(AD_ID));
                }
                break;
            case LOOPER_ENERGY:
                parseLooperEnergy();
                mSafeHandler.sendEmptyMessageDelayed(LOOPER_ENERGY, LOOPER_ENERGY_TIME);
                break;
            case HARDWARE_ENERGY:
                hardwareLooperEnergy();
                mSafeHandler.sendEmptyMessageDelayed(HARDWARE_ENERGY, UPDATE_HARDWARE_TIME);
                break;
        }
    }

    /**
     * Posts energy with the second argument false, unlike initScore's first fetch, which posts
     * true; a null body posts nothing.
     */
    private void parseLooperEnergy() {
        UserAccess.getUserInfoExtend().subscribe(new ApiSubscribe<UserInfoExtendBean>() {
            @Override
            public void onNext(UserInfoExtendBean userInfoExtendBean) {
                super.onNext(userInfoExtendBean);
                if (userInfoExtendBean != null) {
                    EventBus.getDefault().post(new HasNewEnergyMsg(userInfoExtendBean.getEnergy(), false));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e, "/web/Security/getUserInfoExtend", false);
            }
        });
    }

    /**
     * Announces the plan stop. When the service plays a plan program: log stopPlan for the current
     * plan, ask for action_delay_stop, and unless the sleep timer, remote mode or a spot blocks
     * it, start the plan due now if it plays immediately. Other playback just runs update_plan.
     */
    private void stopPlayPlan() {
        if (isEventBusRegister()) {
            EventBus.getDefault().post(new StopPlayPlanEventStateMsg());
        }
        if (PlayingUtil.getProgramType(PlayingUtil.getMediaControllerCompat(MainActivity.this)) == DownProgramType.Plan.getType()) {
            if (mCurrentPlanItem != null) {
                AppAccess.uploadActionLog("", "stopPlan", mCurrentPlanItem.getPlan_id(), "", "")
                        .subscribe(new ApiSubscribe<String>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e, "/common/Common/newCUploadActionLog", false);
                            }
                        });
            }
            PlayingUtil.getMediaControllerCompat(MainActivity.this).getTransportControls().sendCustomAction("action_delay_stop", null);
            if (isClockClose) {
                return;
            }
            if (Constants.isRM) {
                return;
            }
            if (Constants.isPlayInterrupt) {
                return;
            }
            PlanAccess.update_plan().subscribe(new ApiSubscribe<PlanInfoDB>() {
                @Override
                public void onNext(PlanInfoDB planItem) {
                    super.onNext(planItem);
                    if (planItem == null) {
                        return;
                    }
                    // A different plan, the same plan with a different program, or no current plan
                    // starts the new plan; the same plan and program leaves playback as is.
                    if (planItem.isImmediatelyPlay()) {
                        if (mCurrentPlanItem != null) {
                            if (StringUtils.equals(mCurrentPlanItem.getPlan_id(), planItem.getPlan_id())) {//到计划时间，相同计划
                                if (StringUtils.isDiffProgram(planItem.getProgram(), mCurrentPlanItem.getProgram())) {//不同节目
                                    mCurrentPlanItem = planItem;
                                    Constants.later_play_name = JsonUtil.fromJson(planItem.getPlan_json(), PlanBean.class).getName();
                                    PlayingUtil.startPlayPlan(MainActivity.this, planItem, false);
                                }
                            } else {//到计划时间，不同计划
                                Constants.later_play_name = JsonUtil.fromJson(planItem.getPlan_json(), PlanBean.class).getName();
                                mCurrentPlanItem = planItem;
                                PlayingUtil.startPlayPlan(MainActivity.this, planItem, false);
                            }
                        } else {
                            isListenPlanPlay = false;
                            Constants.later_play_name = JsonUtil.fromJson(planItem.getPlan_json(), PlanBean.class).getName();
                            mCurrentPlanItem = planItem;
                            PlayingUtil.startPlayPlan(MainActivity.this, planItem, false);
                        }
                        // Schedules one re-check at the plan's day end when it is under 5 × 60,000
                        // = 300,000 ms away; for example 120,000 ms left queues
                        // UPDATE_LISTEN_PLAY_PLAY in 120,000 ms.
                        if (mSafeHandler != null && !isListenPlanPlay && planItem.getDay_end() - System.currentTimeMillis() < 5 * ONE_MINITE) {
                            isListenPlanPlay = true;
                            mSafeHandler.sendEmptyMessageDelayed(UPDATE_LISTEN_PLAY_PLAY, planItem.getDay_end() - System.currentTimeMillis());
                        }
                    }

                }
            });
        } else {
            update_plan();
        }
    }

    /**
     * Pulls plans from the server into storage; update_plan re-evaluates only from onNext, so a
     * failed pull leaves the current choice.
     */
    private void syncPlanPlay() {
        PlanAccess.update_plan_from_server().subscribe(new ApiSubscribe<Boolean>() {
            @Override
            public void onNext(Boolean b) {
                super.onNext(b);
                update_plan();
            }
        });
    }

    /**
     * Rebuilds the static program-to-folder map: each program id maps to its folder id, and a
     * program listed in several folders keeps the last one. The map is cleared before refilling
     * and listeners are told afterwards.
     */
    private void getCollectFolderInfo() {
        ProgramAccess.getCollectionMerchant(true).subscribe(new ApiSubscribe<ArrayList<CollectFolderBean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e, "/client/User/getCollectionMerchant", false);
            }

            @Override
            public void onNext(ArrayList<CollectFolderBean> collectFolderBeans) {
                super.onNext(collectFolderBeans);
                Constants.program_to_folder.clear();
                for (CollectFolderBean bean : collectFolderBeans) {
                    for (String id : bean.getProgram_id()) {
                        Constants.program_to_folder.put(id, bean.getFavorites_folder_id());
                    }
                }
                EventBus.getDefault().post(new CollectFolderChangeMessage());
            }
        });
    }

    /**
     * Updates stored spots from the server; rescheduling runs only from onNext.
     */
    private void update_interruption_from_server() {
        PlanAccess.update_interruption_from_server().subscribe(new ApiSubscribe<Boolean>() {
            @Override
            public void onNext(Boolean b) {
                super.onNext(b);
                update_interruption();
            }
        });
    }

    /**
     * Queues each stored spot for its next time (PlanAccess.interruption_delay, server time).
     */
    private void update_interruption() {
        // Removing first keeps each spot queued once even though this runs after every sync and
        // every spot start.
        mSafeHandler.removeMessages(START_PLAY_INTERRUPT);
        for (InterruptInfoDB spot : DaoManager.getInstance().getDaoSession().getInterruptInfoDBDao().loadAll()) {
            long delay = PlanAccess.interruption_delay(spot.getInterrupt_json(), TimeUtilsV2.getServiceTime());
            // Only non-negative delays are queued; a delay of 0 fires at once.
            if (delay >= 0) {
                mSafeHandler.sendMessageDelayed(mSafeHandler.obtainMessage(START_PLAY_INTERRUPT, spot), delay);
            }
        }
    }

    /**
     * The spot's song plays over what is playing (action_play_interrupt) and its panes show; its
     * end (event_interrupt_end) or the pane's close resumes it (resumePlay). Like a plan, no spot
     * plays after the sleep timer or under the remote, nor before its time (within the minute
     * after it) on the server's clock, which the app's clock the message waited on may run ahead of.
     */
    private void startInterrupt(InterruptInfoDB spot) {
        long late = PlanAccess.interruption_delay(spot.getInterrupt_json(), TimeUtilsV2.getServiceTime() - ONE_MINITE);
        if (late < 0 || late > ONE_MINITE || Constants.isPlayInterrupt || isClockClose || Constants.isRM) {
            return;
        }
        // The spot's stored JSON must carry tsid, resolved into a playable Music, and name, shown
        // in the panes; a missing field throws here.
        JsonObject json = JsonParser.parseString(spot.getInterrupt_json()).getAsJsonObject();
        MusicAccess.getUrl(json.get("tsid").getAsString()).compose(RetrofitCompose.baseApi(Music.class)).subscribe(new ApiSubscribe<Music>() {
            @Override
            public void onNext(Music music) {
                super.onNext(music);
                MediaControllerCompat controller = PlayingUtil.getMediaControllerCompat(MainActivity.this);
                // Flags are set only once the song URL arrives, so a failed lookup leaves normal
                // playback and the flags untouched.
                Constants.isPlayInterrupt = true;
                Constants.playingInterruptId = spot.getInterrupt_id();
                Bundle bundle = new Bundle();
                bundle.putString("args_interrupt_name", json.get("name").getAsString());
                bundle.putString("args_music_name", music.getTitle());
                bundle.putString(MusicPlayerLibConstant.ARGS_SONG_BEAN, JsonUtil.toJson(music));
                mBinding.player.updateInterruptContent(bundle);
                mBinding.player.showInterruptUI();
                if (vsMainFragment != null) {
                    vsMainFragment.showInterruptUI(bundle);
                }
                EventBus.getDefault().post(new StartInterruptMsg());
                // The service gets the spot's name, the song title and the serialized song in the
                // bundle; progress then returns as event_current_position.
                controller.getTransportControls().sendCustomAction("action_play_interrupt", bundle);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e, "/SelectUrl/getUrl", false);
            }
        });
    }

    /**
     * Posts HasNewLavaMsg with the count only when the server reports new messages.
     */
    private void update_data_from_server() {
        try {
            UserAccess.getIsNewMessage().subscribe(new ApiSubscribe<CheckLavaMsgBean>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e, "/client/User/getIsNewMessage", false);
                }

                @Override
                public void onNext(CheckLavaMsgBean checkLavaMsgBean) {
                    super.onNext(checkLavaMsgBean);
                    if (checkLavaMsgBean != null && checkLavaMsgBean.isHasNewMsg()) {
                        EventBus.getDefault().post(new HasNewLavaMsg().putData(checkLavaMsgBean.getNumber()));
                    }
                }
            });
        } catch (Exception e) {
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }

    /**
     * Central plan decision, skipped under the sleep timer or remote mode. No plan or an error:
     * stop a plan the service plays, clear the current plan and label, announce the stop. A plan
     * due now starts unless a spot plays; a plan due later is queued.
     */
    private void update_plan() {
        LogUtils.d("执行：update_plan");
        if (isClockClose) {
            return;
        }
        if (Constants.isRM) {
            return;
        }
        PlanAccess.update_plan().subscribe(new ApiSubscribe<PlanInfoDB>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("xxx", "planItem: onError 播放品牌音乐 ");
                // Stops only when the service plays a plan program or a plan was current, so other
                // playback such as playlists keeps going.
                if ((PlayingUtil.getProgramType(PlayingUtil.getMediaControllerCompat(MainActivity.this)) == DownProgramType.Plan.getType()) || (mCurrentPlanItem != null)) {
                    PlayingUtil.getMediaControllerCompat(MainActivity.this).getTransportControls().sendCustomAction("action_delay_stop", null);
                }
                mCurrentPlanItem = null;
                Constants.later_play_name = null;
                if (isEventBusRegister()) {
                    EventBus.getDefault().post(new StopPlayPlanEventStateMsg());
                }

            }

            @Override
            public void onNext(PlanInfoDB planItem) {
                super.onNext(planItem);
                if (planItem == null) {
                    LogUtils.e("xxx", "planItem: 播放品牌音乐 ");
                    if ((PlayingUtil.getProgramType(PlayingUtil.getMediaControllerCompat(MainActivity.this)) == DownProgramType.Plan.getType()) || (mCurrentPlanItem != null)) {
                        PlayingUtil.getMediaControllerCompat(MainActivity.this).getTransportControls().sendCustomAction("action_delay_stop", null);
                    }
                    mCurrentPlanItem = null;
                    Constants.later_play_name = null;
                    if (isEventBusRegister()) {
                        LogUtils.e("xxx", "planItem: 发送广播 ");
                        EventBus.getDefault().post(new StopPlayPlanEventStateMsg());
                    }
                    return;
                }
                LogUtils.e("xxx", "planItem: " + "isImmediatelyPlay  " + planItem.getPlan_id() + "   " + planItem.isImmediatelyPlay());
                if (planItem.isImmediatelyPlay()) {
                    if (mCurrentPlanItem != null) {
                        if (Constants.isPlayInterrupt) {
                            return;
                        }
                        // Same plan, new program: switch via playPlan only when the service is
                        // already in plan mode. Same program: just refresh the stored item.
                        if (StringUtils.equals(mCurrentPlanItem.getPlan_id(), planItem.getPlan_id())) {//到计划时间，相同计划
                            if (StringUtils.isDiffProgram(planItem.getProgram(), mCurrentPlanItem.getProgram())) {//不同节目
                                mCurrentPlanItem = planItem;
                                if (PlayingUtil.getProgramType(PlayingUtil.getMediaControllerCompat(MainActivity.this)) == DownProgramType.Plan.getType()) {
                                    PlayingUtil.playPlan(MainActivity.this, planItem);
                                }
                            } else {
                                // The label follows to the refreshed item only if it still names
                                // the current plan; a label for another plan is kept.
                                if (!TextUtils.isEmpty(Constants.later_play_name) && JsonUtil.fromJson(mCurrentPlanItem.getPlan_json(), PlanBean.class).getName().equals(Constants.later_play_name)) {
                                    Constants.later_play_name = JsonUtil.fromJson(planItem.getPlan_json(), PlanBean.class).getName();
                                }
                                mCurrentPlanItem = planItem;
                            }
                        } else {//到计划时间，不同计划
                            Constants.later_play_name = JsonUtil.fromJson(planItem.getPlan_json(), PlanBean.class).getName();
                            mCurrentPlanItem = planItem;
                            PlayingUtil.startPlayPlan(MainActivity.this, planItem, false);
                        }
                    } else {
                        if (Constants.isPlayInterrupt) {
                            return;
                        }
                        isListenPlanPlay = false;
                        Constants.later_play_name = JsonUtil.fromJson(planItem.getPlan_json(), PlanBean.class).getName();
                        mCurrentPlanItem = planItem;
                        PlayingUtil.startPlayPlan(MainActivity.this, planItem, false);
                    }
                    if (mSafeHandler != null && !isListenPlanPlay && planItem.getDay_end() - System.currentTimeMillis() < 5 * ONE_MINITE) {
                        isListenPlanPlay = true;
                        mSafeHandler.sendEmptyMessageDelayed(UPDATE_LISTEN_PLAY_PLAY, planItem.getDay_end() - System.currentTimeMillis());
                    }
                } else {
                    if (Constants.isPlayInterrupt) {
                        return;
                    }
                    LogUtils.e("xxx", "planItem:  " + "isPlayLatter  " + planItem.getPlan_id() + "   " + planItem.isPlayLatter());
                    // A plan for later: set the label, refresh plan downloads, queue
                    // START_PLAY_PLAN and announce the delayed name; a plan neither due now nor
                    // later does nothing.
                    if (planItem.isPlayLatter()) {
                        Constants.later_play_name = JsonUtil.fromJson(planItem.getPlan_json(), PlanBean.class).getName();
                        Message message = new Message();
                        message.what = START_PLAY_PLAN;
                        message.obj = planItem;
                        SongTaskDownload.getInstance().refreshPlanDown();//更新Plan节目
                        if (mSafeHandler != null) {
                            // Math.abs makes the delay positive whatever the lag's sign: -90,000
                            // and 90,000 both wait 90,000 ms.
                            mSafeHandler.sendMessageDelayed(message, Math.abs(planItem.getStart_time_jet_lag()));
                        }
                        if (isEventBusRegister()) {
                            EventBus.getDefault().post(new DelayedPlayPlanMsg(JsonUtil.fromJson(planItem.getPlan_json(), PlanBean.class).getName()));
                        }
                    }
                }
            }
        });
    }

    /**
     * Registers the listener kept in mDownloadListener; progress is shown only while the service
     * waits on a download (mIsPlayWait).
     */
    private void initStartDownloadListener() {
        progressDialogNum = 0;
        SongTaskDownload.getInstance().registerMusicTaskListener(mDownloadListener = new MusicTaskListener() {

            @Override
            public void progress(int progress, SongBelongedDB info) {
                Log.d("8888888888", "progress: " + progressDialogNum);
                if (isFinishing()) {
                    return;
                }
                if (!mIsPlayWait) {
                    return;
                }
                // The throttle and counter gate only the first progress callback after a
                // completion; the bar and label update on every passing callback.
                if (progressDialogNum == 0) {
                    if (SinglerClickUntils.singleClick()) {
                        Log.d("88888888", "progress:--------- ");
                        if (!(mProgressDialog == null || !mProgressDialog.isShowing())) {
                        }
                        progressDialogNum++;
                    }
                }
                if (mProgressBinding != null) {
                    mProgressBinding.pbLoading.setProgress(progress);
                    mProgressBinding.tvLoadingProgress.setText(progress + "%");
                }
            }

            @Override
            public void completed(SongBelongedDB info) {
                Log.d("8888888888", "completed: ");
                progressDialogNum = 0;
                // A null completion still resets the counter but leaves the dialog and the wait
                // state alone.
                if (info == null) {
                    return;
                }
                closeDownDialog();
                // Tells the service the wait is over, echoing the wait type it sent with
                // event_play_wait.
                if (mIsPlayWait) {
                    MediaControllerCompat mediaControllerCompat = MediaControllerCompat.getMediaController(MainActivity.this);
                    if (mediaControllerCompat != null) {
                        Bundle extra = new Bundle();
                        extra.putInt("args_play_wait_type", mPlayWaitType);
                        mediaControllerCompat.getTransportControls().sendCustomAction("action_play_wait_end", extra);
                    }
                }
                mIsPlayWait = false;

            }
        });
    }

    /**
     * Back on the root fragment sends the user to the home screen instead of finishing this
     * activity; deeper fragments pop normally, and with no top fragment back is ignored.
     */
    @Override
    public void onBackPressedSupport() {
        if (getTopFragment() == null) {
            return;
        }
        if (getTopFragment().getClass().getName().equals(VsMainFragment.class.getName())) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } else {
            super.onBackPressedSupport();
        }
    }


    /**
     * Restarts brand playback after an industry switch, but only when the service currently plays
     * brands.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleIndustryMsg(SwitchIndustryMsg msg) {
        MediaControllerCompat mediaControllerCompat = PlayingUtil.getMediaControllerCompat(this);
        if (mediaControllerCompat != null && mediaControllerCompat.getExtras() != null && mediaControllerCompat.getExtras().containsKey("args_play_type") && mediaControllerCompat.getExtras().getString("args_play_type").equals(PlayType.Brands.name())) {
            PlayingUtil.startPlayBrands(MainActivity.this, false, false, true);
        }
    }

    /**
     * Keeps the later-play label in step with the plan that update_plan queued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelayedPlayPlan(DelayedPlayPlanMsg delayedPlayPlanMsg) {
        Constants.later_play_name = delayedPlayPlanMsg.getName();
    }

    /**
     * Reacts to the custom RE_GET_SERVER_TIME action, which also flags a retry, and to the
     * per-minute TIME_TICK: both clear AppAccess.getTimeing and request server time. Date and time
     * changes are received but ignored.
     */
    private BroadcastReceiver homePressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("RE_GET_SERVER_TIME".equals(action) || Intent.ACTION_TIME_TICK.equals(action)) {
                if (!Intent.ACTION_TIME_TICK.equals(action)) {
                    Constants.RE_TRY_GET_SERVER_TIME = true;
                }
                AppAccess.getTimeing = false;
                AppAccess.getServiceTime();
            }
        }
    };


    /**
     * The flag is set before registering so onDestroy knows to unregister.
     */
    private void initBroadcast() {
        isBrodcastRegister = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("RE_GET_SERVER_TIME");
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(homePressReceiver, intentFilter);
    }

    /**
     * Tags the push registration with the user's mobile number, or "lava" when there is no user or
     * no number; the result code is only logged and exceptions are swallowed.
     */
    private void initJpush() {
        try {
            Set<String> set = new HashSet<>();
            if (UserInfoUtil.getUser() != null) {
                String str = UserInfoUtil.getUser().getMobile();
                set.add(TextUtils.isEmpty(str) ? "lava" : str);
            } else {
                set.add("lava");
            }
            JPushInterface.setTags(this, set, new TagAliasCallback() {

                @Override
                public void gotResult(int code, String alias, Set<String> tags) {
                    com.ralnozo.core.utils.LogUtils.d("alias", "set tag result is" + code);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * For a real login: stop visitor-token retries, create and connect the media browser, whose
     * connection leads to connectToSession, then offer the VIP dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessMsg message) {
        if (UserInfoUtil.isVisitUser()) {

        } else {
            Constants.RE_TRY_GET_SERVER_Token = false;
            if (mMediaBrowser == null) {
                Log4j4Lava.d("loginSuccess", "loginSuccess: ");
                initMediaBrowser();
            }
            try {
                if (!mMediaBrowser.isConnected()) {
                    mMediaBrowser.connect();
                }
                Log4j4Lava.d("loginSuccess", "loginSuccess:   ===   " + mMediaBrowser.isConnected());
            } catch (Exception e) {
                ExceptionUtil.printExceptionStackTrace(e);
            }
            LoginUserBean user = UserInfoUtil.getUser();
            // The VIP-days dialog appears when UserInfoUtil allows it; the days shown are stored
            // under vip_remaining_days, and its positive button opens PayFragment.
            if (UserInfoUtil.canShowVipDays(user)) {
                DongDongSpUtils.getInstance().putInt("vip_remaining_days", user.getVip_remaining_days());
                LavaVipDialog.getInstance().setActivity(this).
                        setMessage(String.format(ResUtils.getStringFromRes(R.string.vip_dialog_msg), user.getVip_remaining_days())).
                        setNegativeButton((dialog, which) -> {
                        }).setPositiveButton((dialog, which) -> {
                    EventBus.getDefault().post(new StartBrotherEvent(PayFragment.newInstance()));
                }).show();
            }
        }

    }

    /**
     * Builds the browser for MusicService with mConnectionCallback; connecting is left to onStart
     * and loginSuccess.
     */
    private void initMediaBrowser() {
        mMediaBrowser = new MediaBrowserCompat(this,
                new ComponentName(this, MusicService.class), mConnectionCallback, null);
        mMediaBrowser.disconnect();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("888888888888", "onActivityResult:1211111111 ");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agreement(AgreementMsg agreementMsg) {
        showAgreement();
    }

    /**
     * Slides popLayout out or back depending on the scroll direction reported in the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollEvent(ScrollEventMsg msg) {
        if (mBinding == null) {
            return;
        }
        if (msg.isHide()) {
            startHideAnimation(mBinding.popLayout);
        } else {
            startShowAnimation(mBinding.popLayout);
        }
    }

    /**
     * Both start methods skip while it is 1; onAnimationEnd sets it to 2.
     */
    private int bottomBar_animation_state;//1 动效 2 完成
    /**
     * Set when an animation starts, not when it ends, so a repeated request in the same direction
     * is ignored while the first one runs.
     */
    private int bottomBar_visible_state;//2 隐藏 3 显示

    /**
     * Slides the view down by its measured height plus 52dp so it leaves the screen entirely.
     */
    public void startHideAnimation(final View bottomBarView) {
        if (bottomBarView == null) {
            return;
        }
        if (bottomBar_animation_state == 1) {
            return;
        }
        if (bottomBar_visible_state == 2) {
            //隐藏状态
            return;
        }
        bottomBar_visible_state = 2;
        mHideAnimator = ObjectAnimator.ofFloat(bottomBarView, "translationY", (float) (bottomBarView.getMeasuredHeight() + ResUtils.getDimensionPixelSize(R.dimen.dp_52)));
        mHideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                bottomBar_visible_state = 2; //隐藏
                bottomBar_animation_state = 2;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        mHideAnimator.start();
    }

    /**
     * Slides the view back to translationY 0.
     */
    public void startShowAnimation(final View bottomBarView) {
        if (bottomBarView == null) {
            return;
        }
        if (bottomBar_animation_state == 1) {
            return;
        }

        if (bottomBar_visible_state == 3) { //bottomBar真正显示出来的状态
            return;
        }

        bottomBar_visible_state = 3;
        mShowAnimator = ObjectAnimator.ofFloat(bottomBarView, "translationY", 0);
        mShowAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                bottomBar_visible_state = 3; //显示
                bottomBar_animation_state = 2;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        mShowAnimator.start();
    }

    /**
     * Replaces any running sleep timer with one of typeClockClose minutes ticking each second, for
     * example 30 → 1,800,000 ms, posting the time left. On finish it resets the type, pauses
     * playback, sets isClockClose and offers to resume plans.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startClockClose(StartClockCloseMsg msg) {
        onStopClockClose();
        mClockCLoseCountDownTimer = new CountDownTimer(typeClockClose * ONE_MINITE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                EventBus.getDefault().post(new TickClockCloseMsg(millisUntilFinished));
                clockCloseTime = millisUntilFinished;

            }

            @Override
            public void onFinish() {
                typeClockClose = -1;
                EventBus.getDefault().post(new FinishClockCloseMsg());
                onStopClockClose();
                clockCloseTime = 0;
                isClockClose = true;
                MainActivity.this.getMediaController().getTransportControls().pause();
                showClockCloseDialog();
            }
        };
        mClockCLoseCountDownTimer.start();
    }

    /**
     * Only in the foreground and only when a plan exists; yes lifts the block and re-runs
     * update_plan, no keeps plans paused until onResume clears the flag.
     */
    private void showClockCloseDialog() {
        if (!isForeground) {
            return;
        }
        if (PlanInfoDBDaoUtil.getInstance().isPlan()) {
            LavaDialog lavaDialog = LavaDialog.getInstance();
            lavaDialog.setActivity(this).
                    setTitle("定时关闭提示").setMessage("定时播放已暂停执行，是否恢复")
                    .setOkText("是").setCancelText("否").setPositiveButton((dialog, which) -> {
                isClockClose = false;
                update_plan();
            }).setNegativeButton((dialog, which) -> {

            }).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopClockClose(StopClockCloseMsg msg) {
        onStopClockClose();
    }

    /**
     * With no timer running this does nothing; otherwise it cancels the timer and zeroes the
     * remaining time.
     */
    private void onStopClockClose() {
        if (mClockCLoseCountDownTimer != null) {
            mClockCLoseCountDownTimer.cancel();
            clockCloseTime = 0;
            mClockCLoseCountDownTimer = null;
        }
    }

    /**
     * Scenes from MobLink are handed to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReturnSceneData(MoblinkMsg moblinkMsg) {
        LogUtils.d("moblink==" + moblinkMsg.getScene().toString());
        parseScene(moblinkMsg.getScene());
    }

    private void parseScene(Scene scene) {
        if (mIPrestener != null) {
            mIPrestener.onMobLink(scene);
        }
    }

    /**
     * Polls the remote device once when both the message and the stored switches enable remote
     * monitoring.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(OnOffMsg msg) {
        if (msg.getMonitor_remote_control() == 1 && Constants.onOffBean.getMonitor_remote_control() == 1) {
            hardwareLooperEnergy();
        }

    }

    /**
     * Clears remote mode first, so resumePlay is not blocked by it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResumePlayMsg(ResumePlayMsg resumePlayMsg) {
        Constants.isRM = false;
        resumePlay(false);

    }

    /**
     * First restores the normal player and announces the spot closed. Then, unless the sleep timer
     * or remote mode blocks it, pauses the spot and resumes the previous play type via
     * action_resume_play, or lets update_plan choose when there is none.
     */
    private void resumePlay(boolean isLater) {
        Constants.isPlayInterrupt = false;
        mBinding.player.showPlayerTabUI();
        if (vsMainFragment != null) {
            vsMainFragment.hideInterruptUI();
        }
        EventBus.getDefault().post(new CloseInterruptMsg());
        if (isClockClose) {
            return;
        }
        if (Constants.isRM) {
            return;
        }
        if (isLater) {

        } else {
            try {
                PlayingUtil.getMediaControllerCompat(this).getTransportControls().pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A first resume only clears the flag and leaves playback paused.
            if (isFirstInterrupt) {
                isFirstInterrupt = false;
            } else {
                String playType = PlayingUtil.getPlayType(PlayingUtil.getMediaControllerCompat(this));
                if (!TextUtils.isEmpty(playType)) {
                    if (playType.equals(PlayType.Plan.name())) {

                    }
                    PlayingUtil.getMediaControllerCompat(this).getTransportControls().sendCustomAction("action_resume_play", null);
                } else {
                    update_plan();
                }
            }
        }

    }

    /**
     * VIP prompt; only the positive button acts, opening PayFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBrother(ShowVipDialogBug showVipDialogBug) {
        LavaDialog lavaDialog = LavaDialog.getInstance();
        lavaDialog.setActivity(this).
                setTitle("提示").
                setMessage(ResUtils.getStringFromRes(R.string.user_no_vip_to)).
                setOkText("开通VIP").
                setCancelText("关闭").
                setOKCancel().
                setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventBus.getDefault().post(new StartBrotherEvent(PayFragment.newInstance()));
            }
        }).show();

    }

    /**
     * Refreshes VIP info and shows the result dialog at the same time; the dialog does not wait
     * for the request, and its text depends only on isPayState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPayState(ShowPayState showPayState) {
        try {
            UserAccess.getVipUserInfo().subscribe(new ApiSubscribe<LoginUserBean>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e, "/web/Security/getNewCUserInfo", false);
                    Log.d("hero_getUserInfo", String.valueOf(e.getMessage()));
                }

                @Override
                public void onNext(LoginUserBean userBean) {
                    super.onNext(userBean);
                    if (userBean != null && !TextUtils.isEmpty(userBean.getToken()) && !TextUtils.isEmpty(userBean.getMid())) {
                        LoginUserBean temp = UserInfoUtil.getUser();
                        if (temp != null && temp.getIs_vip() == userBean.getIs_vip() && temp.getVip_date().equals(userBean.getVip_date()) && temp.getVip_remaining_days() == userBean.getVip_remaining_days()) {
                            EventBus.getDefault().post(new UserInfoVIPMsg(temp));
                        } else if (temp != null) {
                            temp.setIs_vip(userBean.getIs_vip());
                            temp.setVip_date(userBean.getVip_date());
                            temp.setVip_remaining_days(userBean.getVip_remaining_days());
                            UserInfoUtil.setUser(temp);
                            EventBus.getDefault().post(new UserInfoVIPMsg(temp));
                        }
                    }

                }
            });
            // Closing the dialog posts PayFragPop for listeners of that message.
            new SYDialog.Builder(this).setDialogView(R.layout.fragment_pay_state).setCancelable(true).setCancelableOutSide(false).setWindowBackgroundP(0.6f).setOnDismissListener(() -> {
            }).setBuildChildListener((dialog, v, position) -> {
                v.findViewById(R.id.iv_submit).setOnClickListener(v1 -> {
                    dialog.dismiss();
                    EventBus.getDefault().post(new PayFragPop());
                });
                TextView tvTitle = v.findViewById(R.id.agreement_title);
                TextView tvAgreement = v.findViewById(R.id.agreement_txt);
                if (showPayState.isPayState()) {
                    tvTitle.setText("支付成功");
                    tvAgreement.setText("感谢您对LavaRadio的支持");
                } else {
                    tvTitle.setText("支付处理中");
                    tvAgreement.setText("请稍后再试");
                }
            }).setScreenWidthP(0.8f).setGravity(Gravity.CENTER).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticky, so a token error posted before registration is still handled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void toLogin(ToLoginTokenMsg toLoginTokenMsg) {
        Log.d(TAG, "RemoteControlFragment toLogin: 收到errorcode为3  UserInfoUtil.getUser() == " + UserInfoUtil.getUser());
        // Acts only with a stored user, token and mid: clears credentials, the folder map, local
        // playlist tables and user data, stops playback, resets LavaApplication's mTime and count,
        // then opens LoginActivity and finishes.
        if (UserInfoUtil.getUser() != null && !TextUtils.isEmpty(UserPreferencesUtils.getInstance().getUserToken()) && !TextUtils.isEmpty(UserInfoUtil.getMID())) {
            try {
                ToastUtils.getInstance().showWarn("您已在其他设备登录、请及时修改密码", "long");
                UserInfoUtil.clearUserToken();
                UserInfoUtil.visitorUser = null;
                Constants.program_to_folder.clear();
                //清除本地播放歌单
                CleanModelImp.getInstance().cleanTableAndLocalMusic();
                UserInfoUtil.clearUserData();
                //停止播放
                try {
                    MediaControllerCompat mediaControllerCompat = MediaControllerCompat.getMediaController(this);
                    if (mediaControllerCompat != null && mediaControllerCompat.getTransportControls() != null) {
                        mediaControllerCompat.getTransportControls().stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LavaApplication.mTime = System.currentTimeMillis();
                LavaApplication.count = 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Cached device info; null makes the next poll fetch full info again. HasHardwareUserDeviceMsg
     * code 2 clears it.
     */
    private UserDeviceInfoBean userDeviceInfoBean;

    /**
     * Offline posts status 0 without a request. With no cache, getDeviceInfoByMid fetches full
     * info, caches it and sets Constant.DEVICE_ID; later polls only refresh the link status. Each
     * outcome posts HasNewHardwareMsg 1 (linked) or 0.
     */
    private void hardwareLooperEnergy() {
        if (!NetWorkUtils.isConnected()) {
            EventBus.getDefault().post(new HasNewHardwareMsg().putData(0));
            return;
        }
        if (userDeviceInfoBean == null) {
            UserAccess.getDeviceInfoByMid(UserPreferencesUtils.getInstance().getUserToken()).subscribe(new ApiSubscribe<UserDeviceInfoBean>() {
                @Override
                public void onNext(UserDeviceInfoBean userDeviceInfoBean) {
                    super.onNext(userDeviceInfoBean);
                    MainActivity.this.userDeviceInfoBean = userDeviceInfoBean;
                    LogUtils.d(TAG, " onNext: getDeviceInfoByMid " + "遥控器" + JsonUtil.toJson(MainActivity.this.userDeviceInfoBean));
                    JsonUtil.toJson(MainActivity.this.userDeviceInfoBean);
                    if (MainActivity.this.userDeviceInfoBean != null) {
                        if (MainActivity.this.userDeviceInfoBean.isLinkMqtt()) {
                            ConnectMqttStatus = 1;
                            EventBus.getDefault().post(new HasNewHardwareMsg().putData( 1));
                        } else {
                            ConnectMqttStatus = 0;
                            EventBus.getDefault().post(new HasNewHardwareMsg().putData(0));
                        }
                    } else {
                        ConnectMqttStatus = 0;
                        EventBus.getDefault().post(new HasNewHardwareMsg().putData(0));
                    }
                    if (MainActivity.this.userDeviceInfoBean != null) {
                        Constant.DEVICE_ID = MainActivity.this.userDeviceInfoBean.getDevice_id();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    EventBus.getDefault().post(new HasNewHardwareMsg().putData(0));
                    ConnectMqttStatus = 0;
                    LogUtils.d(TAG, "onError: getDeviceInfoByMid 遥控器");
                }
            });
        } else {
            // The cached bean is not updated from this response; only the link status and the
            // posted message change.
            UserAccess.getDeviceInfoByMid1(UserPreferencesUtils.getInstance().getUserToken()).subscribe(new ApiSubscribe<UserDeviceInfoBean>() {
                @Override
                public void onNext(UserDeviceInfoBean o) {
                    super.onNext(o);
                    if (o != null) {
                        LogUtils.d(TAG, " onNext: getDeviceInfoByMid " + "遥控器" + JsonUtil.toJson(o));
                        Log4j4Lava.d("打印遥控器链接状态", "o.isLinkMqtt()==" + o.isLinkMqtt());
                        if (o.isLinkMqtt()) {
                            EventBus.getDefault().post(new HasNewHardwareMsg().putData( 1));
                            ConnectMqttStatus = 1;
                        } else {
                            ConnectMqttStatus = 0;
                            EventBus.getDefault().post(new HasNewHardwareMsg().putData( 0));
                        }
                    } else {
                        ConnectMqttStatus = 0;
                        Log4j4Lava.d("打印遥控器链接状态", "o==null");
                        EventBus.getDefault().post(new HasNewHardwareMsg().putData( 0));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    EventBus.getDefault().post(new HasNewHardwareMsg().putData( 0));
                    Log4j4Lava.d("打印遥控器链接状态", "onError");
                    ConnectMqttStatus = 0;
                    LogUtils.d(TAG, "onError: getDeviceInfoByMid 遥控器");
                }
            });
        }

    }

    /**
     * Code 1 polls now; code 2 drops the cached device so the next poll fetches it again; other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(HasHardwareUserDeviceMsg msg) {
        int lookMessageNumber = (int) msg.getData();
        switch (lookMessageNumber) {
            case 1:
                hardwareLooperEnergy();
                break;
            case 2:
                userDeviceInfoBean = null;
                break;
        }
    }

}
