package com.telredor.radio.playerlib.playback;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.PlayType;
import com.ralnozo.core.bean.db.PlanInfoDB;
import com.ralnozo.core.bean.db.ProgramInfoDB;
import com.ralnozo.core.bean.db.SongBelongedDB;
import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.bean.program.ProgramDetailBean;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.constant.type.DownProgramType;
import com.ralnozo.core.db.DaoManager;
import com.ralnozo.core.gen.DaoSession;
import com.ralnozo.core.gen.MusicDao;
import com.ralnozo.core.gen.ProgramInfoDBDao;
import com.ralnozo.core.gen.SongBelongedDBDao;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.MusicAccess;
import com.ralnozo.core.net.access.api.ProgramAccess;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.JsonUtil;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.SharedPreferencesUtils;
import com.telredor.radio.playerlib.MusicNotificationManager;
import com.telredor.radio.playerlib.QueueManager;
import com.telredor.radio.playerlib.log.NewLogModel;
import com.telredor.radio.playerlib.log.NewLogModelImp;
import com.telredor.radio.playerlib.log.PlayLogModel;
import com.telredor.radio.playerlib.log.PlayLogModelImp;
import com.telredor.radio.playerlib.utils.MusicPlayerLibConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the play lists of MusicService's media session: the transport controls and the screens'
 * custom actions start, pause, skip and stop them on LocalPlayback. A list is either the songs
 * downloaded for an industry, a plan or a program (greenDAO), or programs played online one after
 * another (their songs from /SelectUrl/getUrlProgram). The session carries the list's extras, its
 * queue (queue title = index of the song playing) and the events the screens listen for; the play
 * logs follow each song.
 */
public class PlaybackManager implements LocalPlayback.Callback {

  private static final String TAG = "PlaybackManager";
  private static final String KEY_CURRENT_PLAY_PROGRAM_ID = "key_current_play_program_id";

  private final LocalPlayback mPlayback;
  private final PlaybackServiceCallback mServiceCallback;
  private final MediaSessionCompat mSession;
  private final MediaSessionCallback mMediaSessionCallback = new MediaSessionCallback();
  private final PlayLogModel mPlayLogModel = new PlayLogModelImp();
  private final NewLogModel mNewLogModel = new NewLogModelImp();

  /** What plays, the id it comes from (industry, plan, folder, channel, DJ, program). */
  private PlayType mPlayType;
  private String mMainId;
  /** The download type of a downloaded list (DownProgramType), -1 online. */
  private int mProgramType = -1;
  private Bundle mExtras = new Bundle();

  /** The songs in the queue, the program of each, and the index of the song playing. */
  private final List<Music> mQueue = new ArrayList<>();
  private final List<String> mQueueProgramIds = new ArrayList<>();
  private int mIndex = -1;

  /** Online lists: the programs in turn and the one in the queue. */
  private final List<String> mProgramIds = new ArrayList<>();
  private int mProgramIndex;
  private int mProgramFailures;
  /** Counts the program loads, so that the answer of an older load is dropped. */
  private int mLoadCount;

  /** Songs that failed one after another (none played to its end or was skipped between). */
  private int mSongFailures;
  /** Stop once the song playing ends (action_delay_stop). */
  private boolean mDelayStop;
  /** The download type the list waits for (event_play_wait), -1 when none. */
  private int mWaitType = -1;
  /** The user let this list play on the mobile network (action_online_4g_alert_dialog_end). */
  private boolean mMobileAllowed;

  /** The song the play logs are on, and whether its log is closed (paused or stopped). */
  private Music mLoggedMusic;
  private boolean mLogClosed = true;
  /** Milliseconds played of the song before the one loading. */
  private int mPlayedMs;

  public PlaybackManager(LocalPlayback playback, PlaybackServiceCallback serviceCallback,
      MediaSessionCompat session) {
    mPlayback = playback;
    mServiceCallback = serviceCallback;
    mSession = session;
    mPlayback.setCallback(this);
  }

  public LocalPlayback getPlayback() {
    return mPlayback;
  }

  public MediaSessionCompat.Callback getMediaSessionCallback() {
    return mMediaSessionCallback;
  }

  /**
   * Plays the song of the queue: the paused one goes on, a stopped one starts again.
   */
  public void handlePlayRequest() {
    if (mIndex < 0 || mIndex >= mQueue.size()) {
      return;
    }
    SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.KEY_PAUSE, false);
    mSession.setActive(true);
    mServiceCallback.onPlaybackStart();
    mPlayback.play(mQueue.get(mIndex));
  }

  /**
   * Pauses. A pause of the user's is kept in KEY_PAUSE, so MusicService's CMD_START does not
   * play again; one of the system's (focus lost, headphones out, a call) is not.
   */
  public void handlePauseRequest(boolean isUser) {
    int state = mPlayback.getState();
    if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING) {
      if (isUser) {
        SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.KEY_PAUSE, true);
      }
      mPlayback.pause();
    }
  }

  public void handleStopRequest() {
    mDelayStop = false;
    SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.KEY_PAUSE, true);
    closeLog();
    mPlayback.stop();
    mServiceCallback.onPlaybackStop();
    updatePlaybackState(PlaybackStateCompat.STATE_STOPPED, null);
  }

  /**
   * Closes the play log of the song; the log models start again with the next song.
   */
  public void onDestroy() {
    closeLog();
  }

  /**
   * Publishes the state (with an error message, STATE_ERROR) to the session, and asks for the
   * notification while playing or paused.
   */
  public void updatePlaybackState(int state, String error) {
    long actions = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
        | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP
        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
    PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder().setActions(actions);
    if (error != null) {
      builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, error);
      state = PlaybackStateCompat.STATE_ERROR;
    }
    builder.setState(state, mPlayback.getCurrentPosition(), 1.0f, SystemClock.elapsedRealtime());
    mServiceCallback.onPlaybackStateUpdated(builder.build());
    if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED) {
      mServiceCallback.onNotificationRequired();
    }
  }

  // ------------------------------------------------------------------ LocalPlayback.Callback

  @Override
  public void onPlaybackStatusChanged(int state) {
    if (state == PlaybackStateCompat.STATE_PLAYING && mIndex >= 0 && mIndex < mQueue.size()) {
      openLog(mQueue.get(mIndex));
    } else if (state == PlaybackStateCompat.STATE_PAUSED || state == PlaybackStateCompat.STATE_STOPPED) {
      closeLog();
    }
    updatePlaybackState(state, null);
  }

  /**
   * A spot's song (action_play_interrupt) that ends or fails ends the spot: event_interrupt_end.
   */
  @Override
  public void onCompletion() {
    mSongFailures = 0;
    if (Constants.isPlayInterrupt) {
      mSession.sendSessionEvent("event_interrupt_end", null);
      return;
    }
    if (mDelayStop) {
      delayedStop();
      return;
    }
    skipToNext();
  }

  /**
   * A song that fails to load or play is skipped; when every song of the queue failed, playback
   * stops with the error.
   */
  @Override
  public void onError(String error) {
    LogUtils.e(TAG, "song failed: " + error);
    if (Constants.isPlayInterrupt) {
      onCompletion();
      return;
    }
    mSongFailures++;
    if (mSongFailures >= mQueue.size()) {
      mSongFailures = 0;
      handleStopRequest();
      updatePlaybackState(PlaybackStateCompat.STATE_STOPPED, error);
      mSession.sendSessionEvent(MusicPlayerLibConstant.EVENT_PLAY_STOP, null);
      return;
    }
    skipToNext();
  }

  // ------------------------------------------------------------------ the list

  /**
   * The next song; after the last one, an online list goes on with its next program (after the
   * last program, the first again) and a downloaded list starts again with the songs it holds
   * now, least recently played first.
   */
  private void skipToNext() {
    if (mIndex + 1 < mQueue.size()) {
      mIndex++;
      playCurrent();
    } else if (!mProgramIds.isEmpty()) {
      loadProgram((mProgramIndex + 1) % mProgramIds.size(), null);
    } else if (mPlayType != null) {
      if (mPlayType == PlayType.Brands || mPlayType == PlayType.Plan) {
        mSession.sendSessionEvent(MusicPlayerLibConstant.EVENT_RELOADING, null);
      }
      if (queryDownloaded()) {
        mIndex = 0;
        playCurrent();
      } else {
        handleStopRequest();
      }
    }
  }

  private void playCurrent() {
    Music music = mQueue.get(mIndex);
    String programId = mQueueProgramIds.get(mIndex);
    if (!mMobileAllowed && isStream(music) && NetWorkUtils.checkNetWorkIsMobile()
        && !SharedPreferencesUtils.getInstance()
        .getBoolean(SharedPreferencesUtils.KEY_NETWORK_IS_MOBILE_PLAY, true)) {
      handlePauseRequest(false);
      mSession.sendSessionEvent("event_online_4g_alert_dialog", null);
      return;
    }
    if (!TextUtils.equals(programId, mExtras.getString("args_program_id"))) {
      showProgram(programId);
    }
    SharedPreferencesUtils.getInstance().setString(KEY_CURRENT_PLAY_PROGRAM_ID, programId);
    SharedPreferencesUtils.getInstance().setString(SharedPreferencesUtils.KEY_PLAY_TYPE, mPlayType.name());
    mSession.setQueueTitle(String.valueOf(mIndex));
    mSession.setMetadata(new MediaMetadataCompat.Builder()
        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, music.getTSID())
        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, music.getTitle())
        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, music.getArtistName())
        .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, music.getDuration() * 1000L)
        .build());
    MusicNotificationManager.mContentStr = music.getTitle();
    if (music.getId() != null) {
      music.setPlayingTime(System.currentTimeMillis());
      session().getMusicDao().update(music);
    }
    mPlayedMs = mPlayback.getCurrentPosition();
    handlePlayRequest();
  }

  private static boolean isStream(Music music) {
    String path = music.getDownloadPath();
    return path != null && (path.startsWith("http://") || path.startsWith("https://"));
  }

  /**
   * Starts a new list: its extras replace the old ones, and the old list's stop and wait end.
   */
  private void newList(PlayType type, String mainId, Bundle extras) {
    mPlayType = type;
    mMainId = mainId;
    mProgramType = -1;
    mExtras = extras;
    mExtras.putString("args_play_type", type.name());
    mExtras.putString("args_main_id", mainId);
    mSession.setExtras(mExtras);
    mQueue.clear();
    mQueueProgramIds.clear();
    mIndex = -1;
    mProgramIds.clear();
    mProgramFailures = 0;
    mSongFailures = 0;
    mDelayStop = false;
    mWaitType = -1;
    mMobileAllowed = false;
    mLoadCount++;
  }

  private void setQueue(List<Music> songs, List<String> programIds) {
    mQueue.clear();
    mQueue.addAll(songs);
    mQueueProgramIds.clear();
    mQueueProgramIds.addAll(programIds);
    List<MediaSessionCompat.QueueItem> items = new ArrayList<>();
    for (int i = 0; i < songs.size(); i++) {
      Music music = songs.get(i);
      Bundle extras = new Bundle();
      extras.putString(MusicPlayerLibConstant.ARGS_SONG_BEAN, JsonUtil.toJson(music));
      MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
          .setMediaId(music.getTSID())
          .setTitle(music.getTitle())
          .setSubtitle(music.getArtistName())
          .setExtras(extras)
          .build();
      items.add(new MediaSessionCompat.QueueItem(description, i));
    }
    mSession.setQueue(items);
  }

  /**
   * Online: the programs play one after another, each program's songs in turn; startTsid picks
   * the first song of the first program.
   */
  private void playOnline(PlayType type, String mainId, String idKey, List<String> programIds,
      String event, String startTsid) {
    Bundle extras = new Bundle();
    if (idKey != null) {
      extras.putString(idKey, mainId);
    }
    newList(type, mainId, extras);
    if (programIds == null || programIds.isEmpty()) {
      return;
    }
    mProgramIds.addAll(programIds);
    loadProgram(0, startTsid);
    if (event != null) {
      mSession.sendSessionEvent(event, null);
    }
  }

  private void loadProgram(final int position, final String startTsid) {
    final int load = ++mLoadCount;
    mProgramIndex = position;
    final String programId = mProgramIds.get(position);
    MusicAccess.getUrlProgram(programId).subscribe(new ApiSubscribe<ArrayList<Music>>() {
      @Override
      public void onNext(ArrayList<Music> songs) {
        if (load != mLoadCount) {
          return;
        }
        if (songs == null || songs.isEmpty()) {
          programFailed();
          return;
        }
        mProgramFailures = 0;
        List<String> programIds = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < songs.size(); i++) {
          programIds.add(programId);
          if (songs.get(i).getTSID().equals(startTsid)) {
            start = i;
          }
        }
        setQueue(songs, programIds);
        mIndex = start;
        playCurrent();
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e, "/SelectUrl/getUrlProgram", true);
        if (load == mLoadCount) {
          programFailed();
        }
      }
    });
  }

  /**
   * A program that gives no songs is skipped; when none of the list's programs does, playback
   * stops.
   */
  private void programFailed() {
    mProgramFailures++;
    if (mProgramFailures >= mProgramIds.size()) {
      mProgramFailures = 0;
      handleStopRequest();
      mSession.sendSessionEvent(MusicPlayerLibConstant.EVENT_PLAY_STOP, null);
      return;
    }
    loadProgram((mProgramIndex + 1) % mProgramIds.size(), null);
  }

  /**
   * Songs downloaded for an industry, a plan (QueueManager) or a program (LocalPlayList).
   */
  private void playDownloaded(PlayType type, String mainId, int programType, String event) {
    Bundle extras = new Bundle();
    if (programType >= 0) {
      extras.putInt("args_program_type", programType);
    }
    newList(type, mainId, extras);
    mProgramType = programType;
    if (event != null) {
      mSession.sendSessionEvent(event, null);
    }
    if (queryDownloaded()) {
      mIndex = 0;
      playCurrent();
    }
  }

  /**
   * Fills the queue with the list's downloaded songs; with none, the list waits for its download
   * (event_play_wait, ended by action_play_wait_end).
   */
  private boolean queryDownloaded() {
    List<Music> songs = new ArrayList<>();
    List<String> programIds = new ArrayList<>();
    DaoSession session = session();
    if (mPlayType == PlayType.LocalPlayList) {
      List<SongBelongedDB> rows = session.getSongBelongedDBDao().queryBuilder()
          .where(SongBelongedDBDao.Properties.Program_id.eq(mMainId),
              SongBelongedDBDao.Properties.Download_status.eq("completed")).list();
      List<String> tsids = new ArrayList<>();
      for (SongBelongedDB row : rows) {
        tsids.add(row.getTsid());
      }
      for (Music music : session.getMusicDao().queryBuilder()
          .where(MusicDao.Properties.TSID.in(tsids),
              MusicDao.Properties.DownloadStatus.eq("completed")).list()) {
        if (tsids.remove(music.getTSID())) {
          songs.add(music);
          programIds.add(mMainId);
        }
      }
    } else {
      for (Music music : QueueManager.queryStartSceneMusicList(mMainId)) {
        List<SongBelongedDB> rows = session.getSongBelongedDBDao().queryBuilder()
            .where(SongBelongedDBDao.Properties.Main_id.eq(mMainId),
                SongBelongedDBDao.Properties.Tsid.eq(music.getTSID())).limit(1).list();
        songs.add(music);
        programIds.add(rows.isEmpty() ? "" : rows.get(0).getProgram_id());
      }
    }
    if (songs.isEmpty()) {
      mWaitType = mProgramType;
      Bundle extras = new Bundle();
      extras.putInt("args_play_wait_type", mWaitType);
      mSession.sendSessionEvent("event_play_wait", extras);
      return false;
    }
    setQueue(songs, programIds);
    return true;
  }

  /**
   * The program's detail for the screens (args_program_detail): the one kept with its download,
   * else the one online; then event_changed_program.
   */
  private void showProgram(final String programId) {
    mExtras.putString("args_program_id", programId);
    mExtras.remove("args_program_detail");
    mSession.setExtras(mExtras);
    List<ProgramInfoDB> kept = session().getProgramInfoDBDao().queryBuilder()
        .where(ProgramInfoDBDao.Properties.Program_id.eq(programId)).limit(1).list();
    if (!kept.isEmpty() && !TextUtils.isEmpty(kept.get(0).getProgram_json())) {
      setProgramDetail(programId, kept.get(0).getProgram_json());
      return;
    }
    mSession.sendSessionEvent("event_changed_program", null);
    if (!NetWorkUtils.isConnected()) {
      return;
    }
    ProgramAccess.getProgramDetail(programId).subscribe(new ApiSubscribe<ProgramDetailBean>() {
      @Override
      public void onNext(ProgramDetailBean detail) {
        setProgramDetail(programId, JsonUtil.toJson(detail));
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e, "/client/GetAudioContent/getNewCProgramDetail", false);
      }
    });
  }

  private void setProgramDetail(String programId, String json) {
    if (!TextUtils.equals(programId, mExtras.getString("args_program_id"))) {
      return;
    }
    mExtras.putString("args_program_detail", json);
    mSession.setExtras(mExtras);
    mSession.sendSessionEvent("event_changed_program", null);
  }

  private void delayedStop() {
    PlayType type = mPlayType;
    handleStopRequest();
    mSession.sendSessionEvent(type == PlayType.Plan ? MusicPlayerLibConstant.EVENT_PLAY_PLAN_STOP
        : MusicPlayerLibConstant.EVENT_PLAY_STOP, null);
  }

  private static DaoSession session() {
    return DaoManager.getInstance().getDaoSession();
  }

  // ------------------------------------------------------------------ play logs

  /**
   * The song plays: a new list's first song opens the start log, a later song the next-song log
   * (which closes the one before), the paused song the playing log.
   */
  private void openLog(Music music) {
    if (music == mLoggedMusic) {
      if (mLogClosed) {
        mPlayLogModel.updatePlayingLog(music, mMainId);
      }
    } else {
      if (mLogClosed) {
        mPlayLogModel.updatePlayStartLog(music, mMainId);
      } else {
        mPlayLogModel.updatePlayNextSongLog(music, mMainId);
      }
      mNewLogModel.updatePlayNextSongLog(music, mMainId, mPlayedMs);
    }
    mLoggedMusic = music;
    mLogClosed = false;
  }

  private void closeLog() {
    if (mLoggedMusic != null && !mLogClosed) {
      mLogClosed = true;
      mPlayLogModel.updatePlayEndLog(mLoggedMusic, mMainId);
    }
  }

  // ------------------------------------------------------------------ the session's callback

  private class MediaSessionCallback extends MediaSessionCompat.Callback {

    @Override
    public void onPlay() {
      handlePlayRequest();
    }

    @Override
    public void onPause() {
      handlePauseRequest(true);
    }

    @Override
    public void onStop() {
      handleStopRequest();
    }

    @Override
    public void onSkipToNext() {
      mSongFailures = 0;
      skipToNext();
    }

    @Override
    public void onCustomAction(String action, Bundle extras) {
      LogUtils.d(TAG, "custom action " + action);
      try {
        customAction(action, extras == null ? new Bundle() : extras);
      } catch (Exception e) {
        ExceptionUtil.printExceptionStackTrace(e);
      }
    }
  }

  private void customAction(String action, Bundle extras) {
    switch (action) {
      case "ACTION_PLAY_BRANDS":
        playDownloaded(PlayType.Brands, extras.getString("args_main_id"),
            extras.getInt("args_program_type", DownProgramType.Industry.getType()),
            "event_play_brands");
        break;
      case "action_play_plan": {
        PlanInfoDB plan = JsonUtil.fromJson(extras.getString("args_play_planbean"), PlanInfoDB.class);
        playDownloaded(PlayType.Plan, plan.getPlan_id(), DownProgramType.Plan.getType(),
            "event_play_plan");
        break;
      }
      case "action_play_local_playlist":
        playDownloaded(PlayType.LocalPlayList, extras.getString("args_program_id"),
            DownProgramType.UserDown.getType(), "event_play_local_playlist");
        break;
      case "action_b_play_search_industry":
        playOnline(PlayType.Search_Industry, extras.getString("args_b_industry_id"),
            "args_b_industry_id", extras.getStringArrayList("args_b_program_id_list"), null, null);
        break;
      case "action_b_play_search_brand":
        playOnline(PlayType.Search_Brand, extras.getString("args_b_brand_id"), "args_b_brand_id",
            extras.getStringArrayList("args_b_program_id_list"), "event_play_online_brand", null);
        break;
      case "action_b_search_scene":
        playOnline(PlayType.Search_Scene, extras.getString(MusicPlayerLibConstant.ARGS_B_SCENE_ID),
            MusicPlayerLibConstant.ARGS_B_SCENE_ID,
            extras.getStringArrayList("args_b_program_id_list"), "event_play_online_scene", null);
        break;
      case "action_b_search_genre":
        playOnline(PlayType.Search_Genre, extras.getString(MusicPlayerLibConstant.ARGS_B_GENRE_ID),
            MusicPlayerLibConstant.ARGS_B_GENRE_ID,
            extras.getStringArrayList("args_b_program_id_list"), "event_play_online_genre", null);
        break;
      case "action_b_search_dj":
        playOnline(PlayType.Search_dj, extras.getString(MusicPlayerLibConstant.ARGS_B_DJ_ID),
            MusicPlayerLibConstant.ARGS_B_DJ_ID,
            extras.getStringArrayList("args_b_program_id_list"), null, null);
        break;
      case "action_b_play_collect":
        playOnline(PlayType.Collect, extras.getString("args_b_collect_id"), "args_b_collect_id",
            extras.getStringArrayList("args_b_program_id_list"), "event_play_collect", null);
        break;
      case "action_b_play_playlist": {
        String programId = extras.getString("args_program_id");
        List<String> programIds = new ArrayList<>();
        programIds.add(programId);
        playOnline(PlayType.PlayList, programId, null, programIds, "event_play_playlist",
            extras.getString("args_b_tsid"));
        break;
      }
      case "action_start_play_next":
        skipToNext();
        break;
      case "action_online_4g_alert_dialog_end":
        mMobileAllowed = true;
        if (mIndex >= 0) {
          playCurrent();
        }
        break;
      case "action_delay_stop":
        if (mPlayback.getState() == PlaybackStateCompat.STATE_PLAYING) {
          mDelayStop = true;
        } else {
          delayedStop();
        }
        break;
      case "action_play_wait_end":
        if (mWaitType >= 0 && mWaitType == extras.getInt("args_play_wait_type", -1)
            && queryDownloaded()) {
          mWaitType = -1;
          mIndex = -1;
          mSession.sendSessionEvent("event_start_play", null);
        }
        break;
      case "action_play_interrupt":
        mPlayback.play(JsonUtil.fromJson(extras.getString(MusicPlayerLibConstant.ARGS_SONG_BEAN), Music.class));
        break;
      case "action_resume_play":
        handlePlayRequest();
        break;
      case "action_pause_get_progress":
        mServiceCallback.onPauseGetProgress();
        break;
      default:
        LogUtils.d(TAG, "unknown custom action " + action);
        break;
    }
  }

  public interface PlaybackServiceCallback {
    void onPlaybackStart();

    void onPlaybackStop();

    void onNotificationRequired();

    void onPlaybackStateUpdated(PlaybackStateCompat newState);

    void onPauseGetProgress();
  }
}
