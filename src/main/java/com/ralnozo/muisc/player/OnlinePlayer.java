/*
 * Wraps the AudioPlayer library class as a single-track player that reports progress, state and
 * errors to StreamPlayer listeners. A caller records a Music with setDataSource and then calls
 * start(). From the INITED state this sets the source and calls prepareAsync, and the prepared
 * callback runs startImpl, which takes audio focus, the headphone-unplug receiver and the Wi-Fi
 * lock before playback begins. State changes go through notifyPlayStateChanged, which writes
 * mStatus and informs the state listener; stop, pause, seekTo and the position getters do nothing
 * or return 0 until mIsPrepared is set. Errors, info changes and buffering polls are posted to
 * PlayHandler on the looper given to the constructor, and focus loss or headphone removal requests
 * a pause by sending a command intent to MusicService.
 */
package com.ralnozo.muisc.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.util.audiocore.AudioPlayer;
import com.telredor.radio.playerlib.MusicService;
import com.telredor.radio.playerlib.utils.CustomPhoneStateListener;
import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.FileUtils;
import com.ralnozo.core.utils.LogUtils;

/**
 * Also acts as its own audio focus listener: tryToGetAudioFocus registers it, and
 * onAudioFocusChange receives the changes.
 */
public class OnlinePlayer implements AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = "DMHMusicPlayer";
    /**
     * Message codes that PlayHandler dispatches on: a buffering poll that re-queues itself, an
     * error whose text is in msg.obj, and a play-info change.
     */
    private static final int ACTION_REFRESH_PROGRESS = 0x1; // FOR UI
    private static final int ACTION_ERROR = 0x02;           //FOR ERROR
    private static final int ACTION_INFOCHANGED = 0x03;
    private PlayHandler mHandler;
    /**
     * Code reported when setting the source or starting playback throws; the player's error
     * callback instead reports its own what value as text.
     */
    private static final String ERROR_INTERNAL = "-101";

    public Music mSong;
    private boolean mIsSeeking = false;
    /**
     * Set only by prepareToStart and cleared only by reset; startImpl, stop, pause, seekTo and the
     * position getters check it.
     */
    public boolean mIsPrepared = false;
    public String mSongId = "";
    public AudioPlayer mAudioPlayer;
    /**
     * Written through notifyPlayStateChanged, except for the BLOCK value, which the info listener
     * assigns directly.
     */
    public PlayerStatus mStatus = PlayerStatus.STATUS_UNINITED;

    /**
     * Holds the last position read, or the target of a pending seek, so a position query does not
     * jump back to the old spot while mIsSeeking is true.
     */
    private int mLastPos = 0;
    /**
     * True only when focus was lost while playing, so a later focus gain resumes just the playback
     * that the loss interrupted.
     */
    private boolean mAudioForceLoss = false;
    private final IntentFilter mAudioNoisyIntentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    /**
     * Guards both register and unregister so each can be called repeatedly; pause, stop and reset
     * all unregister, and startImpl and seek completion register.
     */
    private boolean mAudioNoisyReceiverRegistered;

    /**
     * Reacts to audio becoming noisy, such as headphones being unplugged, but only while the state
     * is PLAYING. The pause is requested through MusicService's command intent rather than by
     * calling pause() here.
     */
    private final BroadcastReceiver mAudioNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                LogUtils.d(TAG, "Headphones disconnected.");
                if (isPlaying()) {

                    Intent i = new Intent(context, MusicService.class);
                    i.setAction("com.telredor.radio.ACTION_CMD");
                    i.putExtra("CMD_NAME", "CMD_PAUSE");

                    // From Android O on, a service started from the background has to be started
                    // with startForegroundService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        BaseApplication.getContext().getApplicationContext().startForegroundService(i);

                    } else {
                        BaseApplication.getContext().getApplicationContext().startService(i);
                    }

                }
            }
        }
    };

    private AudioPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new AudioPlayer.OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(AudioPlayer player, int percent) {
            LogUtils.d(TAG, "onBufferingUpdate percent: " + percent);
            OnlinePlayer.this.notifyBufferingUpdate(percent);
        }

    };

    /**
     * Invoked after the prepareAsync call made in startOnlineImpl; playback itself starts from
     * prepareToStart.
     */
    private AudioPlayer.OnPreparedListener mPreparedListener = new AudioPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(AudioPlayer player) {
            prepareToStart(player);
        }

    };

    private AudioPlayer.OnCompletionListener mCompletionListener = new AudioPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(AudioPlayer player) {
            // The state becomes COMPLETED before the completion listener runs, so that listener
            // already sees the final state.
            notifyPlayStateChanged(PlayerStatus.STATUS_COMPLETED);
            notifyPlayCompleted();
        }
    };

    public StreamPlayer.OnPlayInfoChangedListener mPlayInfoChangedListener;
    public StreamPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    public StreamPlayer.OnCompletionListener mOnCompletionListener;
    public StreamPlayer.OnErrorListener mOnErrorListener;
    public StreamPlayer.OnPreparedListener mOnPreparedListener;
    public StreamPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    public StreamPlayer.OnStartPlayListener mOnStartPlayListener;
    public StreamPlayer.OnBlockListener mOnBlockListener;
    public StreamPlayer.OnPlayStateChangedListener mOnPlayStateChangedListener;

    /**
     * Set while the stream stalls. startImpl returns early while it is true, so start() and focus
     * gains cannot resume a stalled stream.
     */
    private boolean mIsBlocked = false;
    private AudioPlayer.OnInfoListener mInfoListener = new AudioPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(AudioPlayer player, int what, int extra) {
            LogUtils.d(TAG, "onInfo what: " + what + ", extra: " + extra);
            switch (what) {
                case 704: { // 卡死开始
                    mIsBlocked = true;

                    // The flag is set before pause() runs. pause() reports PAUSE to the state
                    // listener, and the field is then changed to BLOCK without a second
                    // notification.
                    pause();
                    mStatus = PlayerStatus.STATUS_BLOCK;

                    if (null != mOnBlockListener) {
                        mOnBlockListener.onBlocked();
                    }
                    break;
                }

                case 702: { // 卡死解除,可以继续播放
                    // Cleared before startImpl, which returns at once while blocked. startImpl
                    // still needs mIsPrepared, so an unblock before preparation has no effect.
                    mIsBlocked = false;
                    startImpl();

                    break;
                }

                case 900:
                    Music song = mSong;
                    break;

                default:
                    break;
            }
            return false;
        }

    };

    private AudioPlayer.OnSeekCompleteListener mSeekCompleteListener = new AudioPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(AudioPlayer player) {
            // Clearing this makes getCurrentPosition query the player again instead of returning
            // the seek target.
            mIsSeeking = false;
            if (mStatus == PlayerStatus.STATUS_BUFFING) {
                // Registration is guarded by a flag, so this does nothing if the receiver is still
                // registered from before the seek.
                registerAudioNoisyReceiver();
                notifyPlayStateChanged(PlayerStatus.STATUS_PLAYING);
            }
            notifySeekCompleted();
        }
    };

    private AudioPlayer.OnErrorListener mErrorListener = new AudioPlayer.OnErrorListener() {

        @Override
        public boolean onError(AudioPlayer player, int what, int extra) {
            LogUtils.d(TAG, "onError error!!! ");
            // Moving to ERROR first makes start() return at once until reset() puts the state back
            // to INITED.
            notifyPlayStateChanged(PlayerStatus.STATUS_ERROR);
            notifyError("" + what);
            return true;
        }
    };
    private AudioManager mAudioManager;

    private final WifiManager.WifiLock mWifiLock;

    /**
     * VOLUME_DUCK is the level applied while another app ducks this one, and VOLUME_NORMAL is
     * restored once focus returns.
     */
    public static final float VOLUME_DUCK = 0.2f;
    public static final float VOLUME_NORMAL = 1.0f;

    CustomPhoneStateListener mCustomPhoneStateListener;
    TelephonyManager telephonyManager;
    private boolean isPhoneListener;

    /**
     * The handler and the AudioPlayer are given the same looper. The call-state listener is
     * created here but is registered only on the first focus request.
     */
    public OnlinePlayer(Looper looper) {
        mHandler = new PlayHandler(looper);
        mAudioPlayer = new AudioPlayer(looper);
        mAudioManager = (AudioManager) BaseApplication.getContext().getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        WifiManager wifiManager = (WifiManager) BaseApplication.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        mWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "uAmp_lock");
        initPlayer();


        telephonyManager = (TelephonyManager) BaseApplication.getContext().getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        mCustomPhoneStateListener = new CustomPhoneStateListener();
    }

    /**
     * Static and independent of any instance; delegates to the AudioPlayer cache query.
     */
    public static int getCacheSize() {
        return AudioPlayer.getCurrentCacheFolderSize();
    }

    /**
     * Static and independent of any instance; delegates to the AudioPlayer cache clearing call.
     */
    public static void cleanCache() {
        AudioPlayer.clearNetCache();
    }

    /**
     * 初始化了播放器，以及监听回调
     */
    private void initPlayer() {
        LogUtils.d(TAG, "initPlayer");
        // Cleared so that the next tryToGetAudioFocus registers the call-state listener again.
        isPhoneListener = false;
        mStatus = PlayerStatus.STATUS_UNINITED;

        AudioPlayer.enableGlobalLog(false);

        AudioPlayer.initP2pEnvironment(FileUtils.getMusicPlayCacheDir(BaseApplication.getContext().getApplicationContext()),
                600,
                getPid(),
                0xFFFF);

        AudioPlayer.enableMobileDataP2P(false);
        mAudioPlayer.enableFadeInFadeOut(true);

        mAudioPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
        mAudioPlayer.setOnPreparedListener(mPreparedListener);  // 同setDataSouce配合使用
        mAudioPlayer.setOnCompletionListener(mCompletionListener);
        mAudioPlayer.setOnInfoListener(mInfoListener); // 设置歌曲卡死的回调接口
        mAudioPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
        mAudioPlayer.setOnErrorListener(mErrorListener);

        // Called from the constructor, before any setter can run, so no state listener receives
        // this; only mStatus changes.
        notifyPlayStateChanged(PlayerStatus.STATUS_INITED);

    }

    public String getCurrentFilePath() {
        return null != mAudioPlayer ? mAudioPlayer.getCurFilePathString() : "";
    }

    private int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any lookup failure leaves pi null and yields -1.
        if (pi == null) {
            return -1;
        }
        return pi.versionCode;
    }

    private int getPid() {
        int versionCode = getVersionCode(BaseApplication.getContext().getApplicationContext());
        // Packs the digits of versionCode into one int. For example, 12345 gives 12<<16 | 3<<8 |
        // 4, so the result is 0xA0C0304. A versionCode of -1 leaves only 0xA000000, because every
        // digit term works out to 0.
        return 0xA000000 | (versionCode / 1000) << 16 | ((versionCode % 1000) / 100) << 8 | (versionCode % 100) / 10;
    }

    public int getAudioSessionId() {
        LogUtils.d(TAG, "getAudioSessionId()");
        return mAudioPlayer.getAudioSessionId();
    }

    public void setAudioSessionId(int sessionId) {
        LogUtils.d(TAG, "setAudioSessionId(), sessionId: " + sessionId);
        mAudioPlayer.setAudioSessionId(sessionId);
    }

    public boolean isPrepared() {
        return mIsPrepared;
    }

    public void setOnBufferingUpdateListener(StreamPlayer.OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnCompletionListener(StreamPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(StreamPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnPreparedListener(StreamPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnSeekCompleteListener(StreamPlayer.OnSeekCompleteListener lis) {
        mOnSeekCompleteListener = lis;
    }

    public void setOnStartPlayListener(StreamPlayer.OnStartPlayListener lis) {
        mOnStartPlayListener = lis;
    }

    public void setOnBlockListener(StreamPlayer.OnBlockListener listener) {
        mOnBlockListener = listener;
    }

    public void setPlayInfoChangedListener(StreamPlayer.OnPlayInfoChangedListener listener) {
        mPlayInfoChangedListener = listener;
    }

    public void setOnPlayStateChangedListener(StreamPlayer.OnPlayStateChangedListener lis) {
        mOnPlayStateChangedListener = lis;
    }

    public void setVolume(int volume) {
        LogUtils.d(TAG, "setVolume(), volume: " + volume);
        // The int is cast to a float for both channels, so 1 becomes 1.0f. The float overload
        // below calls setVolumeSys instead of setVolume.
        mAudioPlayer.setVolume((float) volume, (float) volume);
    }

    public void setVolume(float leftvolume, float rightVolume) {
        LogUtils.d(TAG, "setVolume(), leftvolume: " + leftvolume + ";rightVolume" + rightVolume);
        mAudioPlayer.setVolumeSys(leftvolume, rightVolume);
    }


    public void setWakeMode(Context c, int mode) {
        LogUtils.d(TAG, "setWakeMode()");
        mAudioPlayer.setWakeMode(c, mode);
    }

    private void notifyBufferingUpdate(int percent) {
        if (null != mOnBufferingUpdateListener) {
            mOnBufferingUpdateListener.onBufferingUpdate(percent);
        }
    }

    private void notifyError(String what) {
        if (null != mOnErrorListener) {
            mOnErrorListener.onError(what);
        }
    }

    private void notifyPlayCompleted() {
        if (null != mOnCompletionListener) {
            mOnCompletionListener.onCompletion();
        }
    }

    private void notifySeekCompleted() {
        if (null != mOnSeekCompleteListener) {
            mOnSeekCompleteListener.onSeekComplete();
        }
    }

    private void notifyStartPlay() {
        if (null != mOnStartPlayListener) {
            mOnStartPlayListener.onStartPlay(mSong);
        }
    }

    /**
     * The only method that moves mStatus to states other than BLOCK and UNINITED; the listener is
     * called on the caller's thread before this method returns.
     */
    private void notifyPlayStateChanged(PlayerStatus status) {
        mStatus = status;
        if (null != mOnPlayStateChangedListener) {
            mOnPlayStateChangedListener.onPlayStatusChanged(status);
        }
    }

    private void notifyPlayInfoChange() {
        if (null != mPlayInfoChangedListener) {
            mPlayInfoChangedListener.onPlayInfoChanged(mSong);
        }
    }

    /**
     * Only records the track; nothing loads until start() finds the INITED state. A null song
     * throws here when getTSID is called.
     */
    public void setDataSource(Music curSong) {
        mSong = curSong;
        mSongId = curSong.getTSID();
    }

    /**
     * Dispatches on the state. INITED loads and prepares the recorded song, PAUSE or PLAYING
     * resumes through startImpl, and ERROR returns at once. Every other state, such as BLOCK,
     * BUFFING, STOP or COMPLETED, does nothing.
     */
    public void start() {
        if (PlayerStatus.STATUS_ERROR == mStatus)
            return;

        if (mStatus == PlayerStatus.STATUS_INITED) {
            Music music = getMusic(mSongId);
            if (music == null) {
                // The error is posted, not called, so the error listener runs on the handler's
                // looper. This path is taken when no song is set or its download path is null, for
                // example right after reset().
                mHandler.sendMessage(Message.obtain(mHandler, ACTION_ERROR, "无法获取歌曲信息"));
                return;
            }
            startOnlineImpl(music);
            // Queued as soon as startOnlineImpl returns, without waiting for preparation to
            // finish.
            mHandler.sendEmptyMessage(ACTION_INFOCHANGED);
        } else if (mStatus == PlayerStatus.STATUS_PAUSE || mStatus == PlayerStatus.STATUS_PLAYING) {
            startImpl();
        }

    }

    public void stop() {
        // Unprepared players are left untouched. stop() does not clear mIsPrepared, so pause and
        // seekTo still reach the player after a stop.
        if (!isPrepared()) {
            return;
        }

        unregisterAudioNoisyReceiver();

        mAudioPlayer.stop();

        notifyPlayStateChanged(PlayerStatus.STATUS_STOP);
    }

    public void seekTo(int msec) {
        try {
            if (!isPrepared()) {
                return;
            }
            // BUFFING is set before seekTo only while playing, and onSeekComplete moves the status
            // back to PLAYING only from BUFFING, so a paused player stays paused.
            if (isPlaying()) {
                notifyPlayStateChanged(PlayerStatus.STATUS_BUFFING);
            }
            mAudioPlayer.seekTo(msec);
            mLastPos = msec;
            mIsSeeking = true;
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Returns the player's progress, read with the false flag, or 0 before preparation or when the
     * call throws; PlayHandler polls it as a buffering percentage.
     */
    public int getLoadingProgress() {
        try {
            if (!isPrepared())
                return 0;
            return mAudioPlayer.getProgress(false);
        } catch (Exception e) {
            LogUtils.d(TAG, e.toString());
        }
        return 0;
    }

    /**
     * While a seek is pending this returns the seek target instead of querying the player. For
     * example, after seekTo(30000) it reports 30000 until onSeekComplete clears mIsSeeking.
     */
    public int getCurrentPosition() {
        if (!isPrepared())
            return 0;

        if (mIsSeeking) {
            return mLastPos;
        }
        mLastPos = mAudioPlayer.getCurrentPosition();
        return mLastPos;
    }

    public int getDuration() {
        if (!isPrepared()) {
            return 0;
        }
        return mAudioPlayer.getDuration();
    }

    /**
     * Decided only by mStatus, so a stalled (BLOCK) or seeking (BUFFING) player counts as not
     * playing. This result gates the noisy receiver, focus handling and the BUFFING step in
     * seekTo.
     */
    public boolean isPlaying() {
        return mStatus == PlayerStatus.STATUS_PLAYING;
    }

    public void pause() {
        if (!isPrepared()) {
            return;
        }
        // Dropping the receiver here means unplugging headphones while paused sends no command.
        unregisterAudioNoisyReceiver();

        mAudioPlayer.pause();

        notifyPlayStateChanged(PlayerStatus.STATUS_PAUSE);
    }

    public void reset() {
        // Returns the player to INITED with no song. setDataSource must be called again before
        // start(), or start() posts the lookup error.
        giveUpAudioFocus();
        unregisterAudioNoisyReceiver();
        AudioPlayer.releaseLongLifeContextResource();
        mIsBlocked = false;
        mIsSeeking = false;
        mLastPos = 0;

        //清除UI进度刷新任务
        mHandler.removeMessages(ACTION_REFRESH_PROGRESS);

        // Removing the queued message stops the 500 ms poll, which would otherwise keep re-queuing
        // itself. Clearing mIsPrepared before mAudioPlayer.reset() makes the guarded methods skip
        // the player from now on.
        mIsPrepared = false;
        mAudioPlayer.reset();

        mSong = null;
        mSongId = null;

        try {
            // startImpl acquires the lock only when it is not held, so one release frees it.
            if (mWifiLock.isHeld()) {
                mWifiLock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionUtil.printExceptionStackTrace(e);
        }

        notifyPlayStateChanged(PlayerStatus.STATUS_INITED);
    }

    /**
     * mIsPrepared must be set before startImpl, which returns early otherwise. After that the
     * buffering poll starts and the prepared listener receives mSong.
     */
    private void prepareToStart(AudioPlayer mp) {
        if (mp == null) {
            LogUtils.d(TAG, "onPrepared error");
            return;
        }

        mIsPrepared = true;
        startImpl();

        mHandler.sendEmptyMessage(ACTION_REFRESH_PROGRESS);

        if (null != mOnPreparedListener) {
            mOnPreparedListener.onPrepared(mSong);
        }
    }

    public void startOnlineImpl(Music song) {
        // Any failure while setting the source sets ERROR and is posted to the error listener.
        try {
            LogUtils.d(TAG, "source: " + song.getDownloadPath());
            int duration = 0;
            try {
                // The song duration is a string in seconds; for example, "215" becomes 215000 ms.
                // A non-numeric or null string is logged and leaves 0.
                duration = Integer.valueOf(song.getDuration()) * 1000; // 注意这里是毫秒为单位的
            } catch (NumberFormatException e) {
                LogUtils.e(TAG, e.getMessage());
            }
            mAudioPlayer.setRefrenceDuration(duration);

            mAudioPlayer.setDataSource(song.getDownloadPath());

            // prepareAsync runs only in INITED or BUFFING; in any other state the source is set
            // but not prepared.
            if (mStatus == PlayerStatus.STATUS_INITED || mStatus == PlayerStatus.STATUS_BUFFING) {
                mAudioPlayer.prepareAsync();
            }

        } catch (Exception e) {
            e.printStackTrace();
            notifyPlayStateChanged(PlayerStatus.STATUS_ERROR);
            // Unlike the player's error callback, this path posts ERROR_INTERNAL through the
            // handler rather than calling the listener directly.
            mHandler.sendMessage(Message.obtain(mHandler, ACTION_ERROR, ERROR_INTERNAL));
        }

    }

    /**
     * Returns early when unprepared or blocked. Otherwise it requests focus, registers the noisy
     * receiver, sets the long-life context, holds the Wi-Fi lock and starts the player. A throw
     * from start() sets ERROR and reports ERROR_INTERNAL.
     */
    private void startImpl() {
        if (!isPrepared()) {
            return;
        }

        if (mIsBlocked) {
            return;
        }

        tryToGetAudioFocus();

        registerAudioNoisyReceiver();

        AudioPlayer.setLongLifeContext(BaseApplication.getContext().getApplicationContext());

        // the lock is reference counted; acquire it once so reset() releases it fully
        if (!mWifiLock.isHeld()) {
            mWifiLock.acquire();
        }

        LogUtils.d(TAG, "start()");
        try {
            mAudioPlayer.start();
        } catch (Throwable t) {
            notifyPlayStateChanged(PlayerStatus.STATUS_ERROR);
            notifyError(ERROR_INTERNAL);
            return;
        }

        // onStartPlay fires on each move into PLAYING, including a resume from PAUSE or BLOCK. It
        // is skipped when startImpl runs while already playing, for example when start() is called
        // during playback.
        if (mStatus != PlayerStatus.STATUS_PLAYING)
            notifyStartPlay();

        LogUtils.d(TAG, "start real playback");
        notifyPlayStateChanged(PlayerStatus.STATUS_PLAYING);

    }

    private void doGetLinkImpl() {
        notifyPlayStateChanged(PlayerStatus.STATUS_BUFFING);
        getUrl(mSongId);
    }

    private Music getMusic(String songId) {
        Music music = null;
        // Returns mSong only if it is set and has a non-null download path; otherwise it returns
        // null.
        if (mSong != null && mSong.getDownloadPath() != null) {
            music = mSong;
        }
        return music;
    }

    private void getUrl(String songId) {
        if (TextUtils.isEmpty(songId)) {
            return;
        }
        new GetUrlThread(songId).start();
    }

    private void tryToGetAudioFocus() {
        LogUtils.d(TAG, "tryToGetAudioFocus");
        // The call-state listener is registered only on the first call after initPlayer. Each call
        // requests transient focus on the music stream again.
        if (!isPhoneListener) {
            isPhoneListener = true;
            telephonyManager.listen(mCustomPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    private void giveUpAudioFocus() {
        LogUtils.d(TAG, "giveUpAudioFocus");
        mAudioManager.abandonAudioFocus(this);
    }

    /**
     * Handles messages on the constructor's looper. The refresh case re-queues itself every 500 ms
     * until progress reaches 100; for example, readings of 40 and then 100 give two updates and
     * stop. reset() removes any pending refresh.
     */
    class PlayHandler extends Handler {

        public PlayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ACTION_REFRESH_PROGRESS:
                    int percent = getLoadingProgress();
                    notifyBufferingUpdate(percent);
                    if (percent < 100) {
                        sendEmptyMessageDelayed(ACTION_REFRESH_PROGRESS, 500);
                    }
                    break;
                case ACTION_ERROR:
                    notifyError(String.valueOf(msg.obj));
                    break;
                case ACTION_INFOCHANGED:
                    notifyPlayInfoChange();
                    break;
            }
        }
    }

    /**
     * Runs the same lookup and source setup as the INITED branch of start() on a new thread.
     * Errors and info changes are posted through mHandler, but status changes made inside
     * startOnlineImpl run on this thread.
     */
    private class GetUrlThread extends Thread {
        private String mSongId;

        public GetUrlThread(String songId) {
            this.mSongId = songId;
        }

        @Override
        public void run() {
            Music music = getMusic(mSongId);
            if (music == null) {
                mHandler.sendMessage(Message.obtain(mHandler, ACTION_ERROR, "无法获取歌曲信息"));
                return;
            }
            startOnlineImpl(music);
            mHandler.sendEmptyMessage(ACTION_INFOCHANGED);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        LogUtils.d("onAudioFocusChange. focusChange=" + focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                if (!isPlaying()) {
                    // Resume playback

                    if (mAudioForceLoss) {
                        startImpl();
                    }
                }
                if (Math.abs(mAudioPlayer.getVolume() - VOLUME_DUCK) < 0.0000001) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setVolume(VOLUME_NORMAL, VOLUME_NORMAL);
                        }
                    }, 1000);
                }

                mAudioForceLoss = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (isPlaying()) {
                    // Set before the pause request so the next gain resumes. The pause is
                    // requested from MusicService with the same command intent that the noisy
                    // receiver uses.
                    mAudioForceLoss = true;

                    Intent i = new Intent(BaseApplication.getContext(), MusicService.class);
                    i.setAction("com.telredor.radio.ACTION_CMD");
                    i.putExtra("CMD_NAME", "CMD_PAUSE");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        BaseApplication.getContext().getApplicationContext().startForegroundService(i);

                    } else {
                        BaseApplication.getContext().getApplicationContext().startService(i);
                    }

                } else {
                    // A loss while not playing clears the flag, so a later gain does not start
                    // playback that was already paused.
                    mAudioForceLoss = false;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lower the volume, keep playing
                setVolume(VOLUME_DUCK, VOLUME_DUCK);
                break;

            default:
                break;
        }
    }

    /**
     * An exception from registration is ignored and leaves the flag false, so the next call tries
     * again.
     */
    private void registerAudioNoisyReceiver() {
        try {
            if (!mAudioNoisyReceiverRegistered) {
                BaseApplication.getContext().getApplicationContext().registerReceiver(mAudioNoisyReceiver,
                        mAudioNoisyIntentFilter);
                mAudioNoisyReceiverRegistered = true;
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * An exception from unregistration is ignored and leaves the flag true, so the next call tries
     * again.
     */
    private void unregisterAudioNoisyReceiver() {
        try {
            if (mAudioNoisyReceiverRegistered) {
                BaseApplication.getContext().getApplicationContext().unregisterReceiver(mAudioNoisyReceiver);
                mAudioNoisyReceiverRegistered = false;
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public boolean isBlocked() {
        return mIsBlocked;
    }


    public String getMusicId() {
        return mSongId;
    }

    public PlayerStatus getStatus() {
        return mStatus;
    }

}
