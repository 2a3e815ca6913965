/*
 * Tracks song playback for reporting by keeping one shared PlayLogBean that describes the current
 * track and where it was started from. When the network is available it uploads that bean as JSON;
 * when offline it measures elapsed play time and writes or merges a row in a local log table. The
 * start, playing, next-song and end calls each set an action code and an online flag on the bean.
 * A Handler-posted Runnable sends a heartbeat every 60 seconds while playing, and network events
 * switch between the offline timer and online reporting. Every state-changing entry point returns
 * early while Constants.isPlayInterrupt is set, and most of them lock the instance, as does the
 * heartbeat.
 */
package com.telredor.radio.playerlib.log;

import android.os.Handler;
import android.text.TextUtils;

import com.PlayType;
import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.bean.ApiResponse;
import com.ralnozo.core.bean.NetMessage;
import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.bean.music.PlayLogBean;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.db.PlayLogTaskDaoUtil;
import com.ralnozo.core.db.PlayLogUtil;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.MusicAccess;
import com.ralnozo.core.utils.ChannelUtil;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.JsonUtil;
import com.ralnozo.core.utils.LavaUtil;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.PhoneUtils;
import com.ralnozo.core.utils.SharedPreferencesUtils;
import com.ralnozo.core.utils.TimeUtilsV2;
import com.ralnozo.core.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayLogModelImp implements PlayLogModel {
    /**
     * Set to true by updatePlayEndLog and to false by the start and playing calls; while it is
     * true the heartbeat keeps rescheduling itself but sends nothing, and reconnection sends no
     * log.
     */
    private boolean isPause;// 判断点击事件，true是暂停，false是播放.
    /**
     * Interval in seconds, multiplied by 1000 wherever it is used, so 60 becomes 60000 for
     * postDelayed and for the reconnect debounce.
     */
    private static final int DELAYTIME = 60;
    /**
     * Start of the current offline timing segment, taken from TimeUtilsV2.getServiceTime(); it is
     * subtracted from a later service time to give mDuration.
     */
    private long song_playing_time;
    /**
     * Elapsed offline play time in service-time units; updatePlayLogByMusicTsid divides it by 1000
     * to get the seconds stored in real_duration.
     */
    private long mDuration;//播放时长
    /**
     * Last connection state seen through network events; the reconnect branch in
     * networkStateChanged runs only when this flips from false to true.
     */
    private boolean isNetworkConnection;
    /**
     * Used only by the offline branch of updatePlayNextSongLog: 0 means measure up to now,
     * otherwise the offline segment ends at this time.
     */
    public static long lastCompletedTime;   //上次播放完成时间
    /**
     * Mutated in place by every call and serialized for each upload; database inserts use a copy
     * of it.
     */
    private PlayLogBean playLogBean = new PlayLogBean();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the Handler's thread, so it locks the same monitor as the synchronized
            // methods before touching the shared bean and flags.
            synchronized (PlayLogModelImp.this) {

            if (Constants.isPlayInterrupt) {
                return;
            }

            try {
                if (!isPause) {
                    //播放状态下发送心跳
                    if (LavaUtil.isNetworkAvailable()) {
                        LogUtils.d("发送心跳");
                        // Action "4" marks a heartbeat; the next start, playing or end call
                        // overwrites it.
                        playLogBean.setAction("4");
                        if (!TextUtils.isEmpty(playLogBean.getProgram_id())) {
                            updateLogToServer(JsonUtil.toJson(playLogBean));
                        }
                    }
                }

                // Clearing every pending callback first leaves exactly one heartbeat queued, even
                // when other methods have posted their own.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(runnable, DELAYTIME * 1000);

            } catch (Exception e) {
                e.printStackTrace();
                ExceptionUtil.printExceptionStackTrace(e);
            }
            }
        }
    };

    /**
     * Service time of the last accepted connect event; 0 means none has been accepted yet, so the
     * first event is never debounced.
     */
    private long networkTime = 0;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the runnable
     * executes on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * These identity fields are set once here; setPlayLogPlayType never clears them, so they
     * appear in every upload and stored row.
     */
    public PlayLogModelImp() {
        // Initialize the playLogBean info.
        playLogBean.setSource("2");
        playLogBean.setDevice_id(PhoneUtils.getDeviceId());
        playLogBean.setMid(UserInfoUtil.getMID());
        playLogBean.setChannel_source(ChannelUtil.getChannel(BaseApplication.getContext()));
    }

    /**
     * 根据歌曲ID更新日志
     */
    public synchronized void updatePlayLogByMusicTsid() {

        if (Constants.isPlayInterrupt) {
            return;
        }

        try {
            // Only the most recent stored row is checked, so consecutive offline segments of the
            // same tsid merge, while a different tsid in between starts a new row.
            PlayLogBean localPlayLogBean = PlayLogTaskDaoUtil.getInstance().queryPlayLogLast();
            if (localPlayLogBean == null || !localPlayLogBean.getTsid().equals(playLogBean.getTsid())) {
                LogUtils.d("日志表里没此记录");
                //执行插入日志功能
                PlayLogBean tmpPlayLogBean = playLogBean.copy();
                // Example: mDuration 95000 gives 95; if song_duration is 90, the next check clamps
                // it to 90.
                tmpPlayLogBean.setReal_duration(mDuration / 1000);
                if (tmpPlayLogBean.getReal_duration() > tmpPlayLogBean.getSong_duration()) {
                    tmpPlayLogBean.setReal_duration(tmpPlayLogBean.getSong_duration());
                }
                tmpPlayLogBean.setUpload_state("1");
                LogUtils.d("tsid==" + tmpPlayLogBean.getTsid() + "歌曲播放了" + tmpPlayLogBean.getReal_duration() + "秒");
                // Rows without a program id are never inserted, but the update branch below has no
                // such check.
                if (!TextUtils.isEmpty(tmpPlayLogBean.getProgram_id())) {
                    PlayLogTaskDaoUtil.getInstance().insertPlayLog(tmpPlayLogBean);
                }

            } else {
                // Adds this segment to the stored total; for example, a stored 40 plus 30000 /
                // 1000 gives 70, then it is clamped to song_duration.
                localPlayLogBean.setReal_duration(localPlayLogBean.getReal_duration() + mDuration / 1000);
                if (localPlayLogBean.getReal_duration() > localPlayLogBean.getSong_duration()) {
                    localPlayLogBean.setReal_duration(localPlayLogBean.getSong_duration());
                }

                LogUtils.d("tsid==" + localPlayLogBean.getTsid() + "歌曲播放了" + localPlayLogBean.getReal_duration() + "秒");
                //日志表里有此记录，执行更新日志功能
                PlayLogTaskDaoUtil.getInstance().updatePlayLog(localPlayLogBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }

    /**
     * 更新播放日志统计（播放中）
     */
    @Override
    public synchronized void updatePlayingLog(final Music music, final String playType) {

        if (Constants.isPlayInterrupt) {
            return;
        }

        try {

            // This post happens whether or not the network is up; the online branch below replaces
            // it, so only one heartbeat is ever pending there.
            mHandler.postDelayed(runnable, DELAYTIME * 1000);
            registerEventBus();
            isPause = false;

            setPlayLogBeanValue(music, playType);

            if (LavaUtil.isNetworkAvailable()) {

                // Action "3" is sent for a track that is playing; offline the action is cleared to
                // null.
                playLogBean.setAction("3");

            } else {
                playLogBean.setAction(null);
            }

            if (LavaUtil.isNetworkAvailable()) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(runnable, DELAYTIME * 1000);
                if (!TextUtils.isEmpty(playLogBean.getProgram_id())) {
                    updateLogToServer(JsonUtil.toJson(playLogBean));
                }
            } else {
                // Offline, no upload is sent; this only starts the offline timer that
                // updatePlayEndLog or a reconnect later subtracts.
                song_playing_time = TimeUtilsV2.getServiceTime();
            }

        } catch (Exception e) {
            e.printStackTrace();
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }

    /**
     * playLogBean val set
     */
    public void setPlayLogBeanValue(Music music, String playType) {
        playLogBean.setTsid(music.getTSID());
        // The program id comes from preferences, not from the Music argument, so it reflects
        // whatever the player last saved.
        playLogBean.setProgram_id(getProgramId());
        playLogBean.setSong_duration(music.getDuration());

        // 获取当前网络是online 还是 offline
        if (LavaUtil.isNetworkAvailable()) {
            playLogBean.setIsonline("1");

        } else {
            playLogBean.setIsonline("0");
        }

        // online 时播放时长置0.
        if (LavaUtil.isNetworkAvailable()) {
            // Offline the previous real_duration is kept, because updatePlayLogByMusicTsid works
            // from mDuration rather than from this field.
            playLogBean.setReal_duration(0);
        }

        // all play log & upload,we need to fill those value.
        setPlayLogPlayType(playType);

    }

    /**
     * 更新播放日志统计（播放结束）
     */
    @Override
    public synchronized void updatePlayEndLog(Music music, String playType) {

        if (Constants.isPlayInterrupt) {
            return;
        }

        try {
            // 停止心跳
            mHandler.removeCallbacksAndMessages(null);
            // Stops the heartbeat from sending even if a runnable is reposted later.
            isPause = true;
            if (playLogBean == null) {
                return;
            }

            setPlayLogBeanValue(music, playType);

            if (LavaUtil.isNetworkAvailable()) {
                playLogBean.setAction("5");
            } else {
                playLogBean.setAction(null);
            }

            if (LavaUtil.isNetworkAvailable()) {
                if (!TextUtils.isEmpty(playLogBean.getProgram_id())) {
                    updateLogToServer(JsonUtil.toJson(playLogBean));
                }
            } else {
                // Closes the offline segment that began at song_playing_time and stores it under
                // the current tsid.
                mDuration = TimeUtilsV2.getServiceTime() - song_playing_time;
                updatePlayLogByMusicTsid();
            }


        } catch (Exception e) {
            e.printStackTrace();
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }

    /**
     * 更新播放日志统计（播放开始）
     */
    @Override
    public synchronized void updatePlayStartLog(Music music, String playType) {

        if (Constants.isPlayInterrupt) {
            return;
        }

        try {

            registerEventBus();
            isPause = false;

            // Read before setPlayLogBeanValue overwrites it, so it can choose action "1" (program
            // changed) or "0" (same program, or no previous program).
            String lastProgramId = playLogBean.getProgram_id();
            setPlayLogBeanValue(music, playType);

            // The service time is divided by 1000 to get create_time in seconds.
            playLogBean.setCreate_time(TimeUtilsV2.getServiceTime() / 1000);

            if (!TextUtils.isEmpty(lastProgramId) &&
                    !lastProgramId.equals(getProgramId())) {
                playLogBean.setAction(LavaUtil.isNetworkAvailable() ? "1" : null);
            } else {
                playLogBean.setAction(LavaUtil.isNetworkAvailable() ? "0" : null);
            }

            if (LavaUtil.isNetworkAvailable()) {
                if (!TextUtils.isEmpty(playLogBean.getProgram_id())) {
                    updateLogToServer(JsonUtil.toJson(playLogBean));
                }
                // The heartbeat timer restarts from this start event only when online; offline no
                // heartbeat is queued here.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(runnable, DELAYTIME * 1000);
            } else {
                song_playing_time = TimeUtilsV2.getServiceTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }

    public synchronized String getProgramId() {
        // Read on every call with "" as default, so an unset program id makes the
        // TextUtils.isEmpty checks skip uploads and inserts.
        return SharedPreferencesUtils.getInstance().getString("key_current_play_program_id", "");
    }

    public synchronized String getPlayType() {
        return SharedPreferencesUtils.getInstance().getString(SharedPreferencesUtils.KEY_PLAY_TYPE, "");
    }

    /**
     * 更新播放日志统计 (all play types ,algorithm to set play logs, mostly is complex.)
     */
    public synchronized void setPlayLogPlayType(final String typeId) {
        // The source comes from the saved play type, not from the argument; typeId is only stored
        // as the id of whichever source matches.
        String playType = getPlayType();

        if (Constants.isPlayInterrupt) {
            return;
        }

        // Clearing all source fields first keeps ids from a previous play type out of the new log.
        playLogBean.setIndustry_id(null);
        playLogBean.setPlan_id(null);
        playLogBean.setChannel_id(null);
        playLogBean.setFolder_id(null);
        playLogBean.setScenario_id(null);
        playLogBean.setUid(null);
        playLogBean.setFrm(null);

        if (playType.equals(PlayType.Plan.name())) {
            playLogBean.setFrm("plan");
            playLogBean.setPlan_id(typeId);
        } else if (playType.equals(PlayType.Collect.name())) {
            playLogBean.setFrm("my_collect");
            playLogBean.setFolder_id(typeId);
        } else if (playType.equals(PlayType.Search_dj.name())) {
            playLogBean.setFrm("dj");
            playLogBean.setUid(typeId);
        } else if (playType.equals(PlayType.Search_Scene.name())) {
            playLogBean.setFrm("scene");
            playLogBean.setChannel_id(typeId);
        } else if (playType.equals(PlayType.Search_Genre.name())) {
            playLogBean.setFrm("genre");
            playLogBean.setChannel_id(typeId);
        } else if (playType.equals(PlayType.Search_Industry.name())) {
            playLogBean.setFrm("other_industry");
            playLogBean.setIndustry_id(typeId);
        } else if (playType.equals(PlayType.Brands.name())) {
            // For Brands, brand users record typeId as a channel id and all other users record it
            // as an industry id.
            if (UserInfoUtil.isBrandsUser()) {
                playLogBean.setChannel_id(typeId);
                playLogBean.setFrm("my_brand");
            } else {
                playLogBean.setIndustry_id(typeId);
                playLogBean.setFrm("my_industry");
            }
        } else if (playType.equals(PlayType.Search_Brand.name())) {
            playLogBean.setChannel_id(typeId);
            playLogBean.setFrm("other_brand");
        } else if (playType.equals(PlayType.LocalPlayList.name())) {
            playLogBean.setFrm("my_download_single");
        } else if (playType.equals(PlayType.Player.name())) {
            playLogBean.setFrm("player");
        } else if (playType.equals(PlayType.PlayList.name())) {
            // For PlayList, a second saved type and a parent id pick a "_single" source; if none
            // matches, frm stays null.
            String saveplayType = SharedPreferencesUtils.getInstance().getString("key_program_play_type");
            String singleId = getSingleId();
            if (saveplayType.equals(PlayType.Collect.name())) {
                playLogBean.setFrm("my_collect_single");
                playLogBean.setFolder_id(singleId);
            } else if (saveplayType.equals(PlayType.Search_dj.name())) {
                playLogBean.setFrm("dj_single");
                playLogBean.setUid(singleId);
            } else if (saveplayType.equals(PlayType.Search_Scene.name())) {
                playLogBean.setFrm("scene_single");
                playLogBean.setChannel_id(singleId);
            } else if (saveplayType.equals(PlayType.Search_Genre.name())) {
                playLogBean.setFrm("genre_single");
                playLogBean.setChannel_id(singleId);
            } else if (saveplayType.equals(PlayType.Player.name())) {
                playLogBean.setFrm("player");
            } else if (saveplayType.equals(PlayType.Search_Brand.name())) {
                playLogBean.setFrm("other_brand_single");
                playLogBean.setChannel_id(singleId);
            } else if (saveplayType.equals(PlayType.Search_Industry.name())) {
                playLogBean.setFrm("other_industry_single");
                playLogBean.setIndustry_id(singleId);
            } else if (saveplayType.equals(PlayType.remote_push.name())) {
                playLogBean.setFrm("remote_push");
            } else if (saveplayType.equals(PlayType.boutique.name())) {
                playLogBean.setFrm("boutique_single");
            } else if (saveplayType.equals(PlayType.Brands.name())) {
                if (UserInfoUtil.isBrandsUser()) {
                    playLogBean.setFrm("my_brand_single");
                    playLogBean.setChannel_id(singleId);
                } else {
                    playLogBean.setFrm("my_industry_single");
                    playLogBean.setIndustry_id(singleId);
                }
            } else if (saveplayType.equals(PlayType.recently.name())) {
                playLogBean.setFrm("recently_play");
            }
        }
    }

    /**
     * 获取合辑列表ID
     */
    public String getSingleId() {
        // Parent id of the current collection, read from preferences with no default value.
        return SharedPreferencesUtils.getInstance().getString(SharedPreferencesUtils.KEY_PROGRAM_PLAY_PARENT_ID);
    }

    /**
     * 更新播放日志统计 (播放下一首)
     */
    @Override
    public synchronized void updatePlayNextSongLog(final Music music, final String playType) {

        try {
            if (Constants.isPlayInterrupt) {
                return;
            }

            registerEventBus();

            // Online, the end log ("5") for the outgoing song is sent first; only in its callback
            // is the bean switched to the new song, so the end record still describes the previous
            // track.
            if (LavaUtil.isNetworkAvailable()) {

                // The heartbeat stops while switching songs; both callbacks post it again after
                // the new start log is sent.
                mHandler.removeCallbacksAndMessages(null);
                playLogBean.setAction("5");
                final String data = JsonUtil.toJson(playLogBean);
                try {
                    // 上传日志
                    LogUtils.d("上报日志：" + data);

                    MusicAccess.uploadPlayLog(data).subscribe(new ApiSubscribe<ApiResponse>() {

                        @Override
                        public void onNext(ApiResponse responseResult) {
                            super.onNext(responseResult);

                            // take up the new values,and we can upload next song logs.
                            String lastProgramId = playLogBean.getProgram_id();
                            // These callbacks run after this synchronized method has returned, and
                            // the success and error paths both apply the same switch to the new
                            // song.
                            setPlayLogBeanValue(music, playType);

                            if (!TextUtils.isEmpty(lastProgramId) &&
                                    !lastProgramId.equals(getProgramId())) {
                                playLogBean.setAction(LavaUtil.isNetworkAvailable() ? "1" : null);
                            } else {
                                playLogBean.setAction(LavaUtil.isNetworkAvailable() ? "0" : null);
                            }

                            playLogBean.setCreate_time(TimeUtilsV2.getServiceTime() / 1000);

                            if (!TextUtils.isEmpty(playLogBean.getProgram_id())) {
                                updateLogToServer(JsonUtil.toJson(playLogBean));
                            }
                            //每次完成后重置心跳 60后在发心跳，上报
                            mHandler.postDelayed(runnable, DELAYTIME * 1000);
                            LogUtils.d("上报日志返回结果是否成功=>" + responseResult.isSuccess());
                            LogUtils.d("上报日志返回结果=>" + (responseResult.getData()));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed end upload is only reported here; the start log for the new
                            // song is still sent.
                            super.onError(e, "/common/Common/newCUploadPlayLog", false);

                            // take up the new values,and we can upload next song logs.
                            String lastProgramId = playLogBean.getProgram_id();
                            setPlayLogBeanValue(music, playType);

                            if (!TextUtils.isEmpty(lastProgramId) &&
                                    !lastProgramId.equals(getProgramId())) {
                                playLogBean.setAction(LavaUtil.isNetworkAvailable() ? "1" : null);
                            } else {
                                playLogBean.setAction(LavaUtil.isNetworkAvailable() ? "0" : null);
                            }

                            playLogBean.setCreate_time(TimeUtilsV2.getServiceTime() / 1000);

                            if (!TextUtils.isEmpty(playLogBean.getProgram_id())) {
                                updateLogToServer(JsonUtil.toJson(playLogBean));
                            }

                            mHandler.postDelayed(runnable, DELAYTIME * 1000);
                            LogUtils.d("上报日志返回结果失败");
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    ExceptionUtil.printExceptionStackTrace(e);
                }
            } else {
                // Example: song_playing_time 1000000 and lastCompletedTime 1180000 give 180000,
                // stored as 180 seconds for the outgoing song.
                mDuration = (lastCompletedTime == 0 ? TimeUtilsV2.getServiceTime() : lastCompletedTime)
                        - song_playing_time;
                playLogBean.setIsonline("0");
                // The row must be stored before setPlayLogBeanValue below, so it keeps the
                // outgoing song's tsid; the timer then restarts for the new song.
                updatePlayLogByMusicTsid();
                song_playing_time = TimeUtilsV2.getServiceTime();
                playLogBean.setCreate_time(TimeUtilsV2.getServiceTime() / 1000);

                setPlayLogBeanValue(music, playType);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }

    private void registerEventBus() {
        // The check makes repeated calls from each start, playing and next-song call register this
        // instance only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 上传日志至服务器
     */
    public synchronized void updateLogToServer(String data) {

        try {
            if (Constants.isPlayInterrupt) {
                return;
            }

            // 上传日志
            LogUtils.d("上报日志：" + data);

            // The upload is asynchronous; failures are only reported through onError and nothing
            // retries here.
            MusicAccess.uploadPlayLog(data).subscribe(new ApiSubscribe<ApiResponse>() {
                @Override
                public void onNext(ApiResponse responseResult) {
                    super.onNext(responseResult);
                    LogUtils.d("上报日志返回结果是否成功=>" + responseResult.isSuccess());
                    LogUtils.d("上报日志返回结果=>" + (responseResult.getData()));
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e, "/common/Common/newCUploadPlayLog", false);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }


    /**
     * This runs on an EventBus background thread and is synchronized with the methods above.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public synchronized void networkStateChanged(NetMessage msg) {

        if (Constants.isPlayInterrupt) {
            return;
        }

        try {

            // These two ids take the offline path: the offline timer restarts, earlier offline
            // time is dropped from mDuration, and the heartbeat stops.
            if (msg.getMessageId().equals("0") || msg.getMessageId().equals("1")) {
                isNetworkConnection = false;
                mDuration = 0;
                playLogBean.setIsonline("0");
                song_playing_time = TimeUtilsV2.getServiceTime();
                mHandler.removeCallbacksAndMessages(null);
            }

            if (msg.getMessageId().equals("3") || msg.getMessageId().equals("4") || msg.getMessageId().equals("5") || msg.getMessageId().equals("2")) {
                if (networkTime != 0) {
                    // Debounce example: an event accepted at time T makes another at T + 30000
                    // return here, while one at T + 60000 is processed.
                    if (TimeUtilsV2.getServiceTime() - networkTime < DELAYTIME * 1000L)
                        return;//避免多次网络的通知变化
                }
                networkTime = TimeUtilsV2.getServiceTime();
                mDuration = 0;
                // The following block runs only on a transition from disconnected to connected.
                if (!isNetworkConnection) {
                    isNetworkConnection = true;
                    // Store the offline time played so far before the bean is switched back
                    // online.
                    if (!isPause && "0".equals(playLogBean.getIsonline())) {
                        mDuration = TimeUtilsV2.getServiceTime() - song_playing_time;
                        updatePlayLogByMusicTsid();
                    }
                    // Calls getPlayLogList(true) only when PlayLogUtil does not report that it is
                    // already running.
                    if (!PlayLogUtil.INSTANCE.isRunning()) {
                        PlayLogUtil.INSTANCE.getPlayLogList(true);
                    }
                    if (playLogBean != null) {
                        if (!isPause) {
                            // The current song is reported again as a start, with action "1" if
                            // the saved program id changed and "0" otherwise, and real_duration
                            // reset to 0.
                            if (!TextUtils.isEmpty(playLogBean.getProgram_id()) &&
                                    !playLogBean.getProgram_id().equals(getProgramId())) {
                                playLogBean.setAction("1");
                            } else {
                                playLogBean.setAction("0");
                            }
                            playLogBean.setIsonline("1");
                            playLogBean.setReal_duration(0);
                            if (!TextUtils.isEmpty(playLogBean.getProgram_id())) {
                                updateLogToServer(JsonUtil.toJson(playLogBean));
                            }
                        }
                    }
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(runnable, DELAYTIME * 1000);
                }
                // Set even on the debounce-passing path when already connected, so later connect
                // events skip the transition block.
                isNetworkConnection = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionUtil.printExceptionStackTrace(e);
        }
    }
}
