/*
 * Runs playback as a media browser service: one MediaSessionCompat, driven by a PlaybackManager
 * over a LocalPlayback, is shared with connected browser clients. Intents sent to onStartCommand
 * become pause, start or media-button actions. PlaybackManager calls back through the
 * PlaybackServiceCallback methods here to start or stop the service, show the notification and
 * publish state. While the state is playing, a main-thread runnable sends position and duration to
 * the session once a second. DelayedStopHandler stops the service whenever a queued check finds
 * nothing playing.
 */
package com.telredor.radio.playerlib;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.telredor.radio.playerlib.playback.LocalPlayback;
import com.telredor.radio.playerlib.playback.PlaybackManager;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.SharedPreferencesUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MusicService extends MediaBrowserServiceCompat implements
    PlaybackManager.PlaybackServiceCallback {
  public static final String TAG = "MusicService";
  /**
   * Shared by onStartCommand, onPlaybackStart, onPlaybackStop and onDestroy; each clears any
   * queued stop check before deciding whether to queue a new one.
   */
  private final DelayedStopHandler mDelayedStopHandler = new DelayedStopHandler(this);
  /**
   * Intent action for start commands; CMD_NAME holds the command, either CMD_PAUSE or CMD_START.
   */
  public static final String ACTION_CMD = "com.telredor.radio.ACTION_CMD";
  public static final String CMD_NAME = "CMD_NAME";
  public static final String CMD_PAUSE = "CMD_PAUSE";
  public static final String CMD_START = "CMD_START";
  private MediaSessionCompat mSession;
  private PlaybackManager mPlaybackManager;

  private MusicNotificationManager mMediaNotificationManager;
  /**
   * Milliseconds to wait before the stop check in onPlaybackStop.
   */
  private static final int STOP_DELAY = 1;

  @Override
  public void onCreate() {
    super.onCreate();

    mSession = new MediaSessionCompat(this, "MusicService");

    // Setting the token in onCreate lets browser clients that connect later get this session.
    setSessionToken(mSession.getSessionToken());

    final LocalPlayback playback = new LocalPlayback();
    mPlaybackManager = new PlaybackManager(playback, this, mSession);

    // Transport controls and media buttons sent to the session are handled by PlaybackManager's
    // callback.
    mSession.setCallback(mPlaybackManager.getMediaSessionCallback());
    mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
        MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

    // Tapping the session opens the app's launch activity.
    Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
    PendingIntent pi =
        PendingIntent.getActivity(this, 0, intent, 0);
    mSession.setSessionActivity(pi);

    // Publishes the player's starting state with no error message before any client acts.
    mPlaybackManager.updatePlaybackState(playback.getState(), null);

    try {
      // A RemoteException here is rethrown unchecked, so service creation fails instead of running
      // without a notification manager.
      mMediaNotificationManager = new MusicNotificationManager(this);
    } catch (RemoteException e) {
      throw new IllegalStateException("Could not create a MediaNotificationManager", e);
    }


  }


  @Override
  public int onStartCommand(Intent startIntent, int flags, int startId) {
    try {
      // The intent is null when the system restarts the service after START_STICKY.
      if (startIntent != null) {

        String action = startIntent.getAction();
        String command = startIntent.getStringExtra(CMD_NAME);
        if (ACTION_CMD.equals(action)) {
          if (CMD_PAUSE.equals(command)) {
            mPlaybackManager.handlePauseRequest(false);
          } else if (CMD_START.equals(command)) {
            // Start only acts when nothing is playing and the stored KEY_PAUSE flag is false; a
            // missing flag reads as true, so no auto-start.
            if (!mPlaybackManager.getPlayback().isPlaying()) {
              if (!SharedPreferencesUtils.getInstance()
                  .getBoolean(SharedPreferencesUtils.KEY_PAUSE, true)) {
                mPlaybackManager.handlePlayRequest();
              }
            }
          }
        } else {
          // Try to handle the intent as a media button event wrapped by MediaButtonReceiver
          MediaButtonReceiver.handleIntent(mSession, startIntent);
        }
      }
      // Reset the delay handler to enqueue a message to stop the service if nothing is playing.
      mDelayedStopHandler.removeCallbacksAndMessages(null);
      // Queues an immediate stop check, so the service stops itself unless playback is already
      // running when the message is handled.
      mDelayedStopHandler.sendEmptyMessage(0);
    } catch (Exception e) {
      ExceptionUtil.printExceptionStackTrace(e);
    }
    return START_STICKY;
  }


  @Override
  public IBinder onBind(Intent intent) {
    return super.onBind(intent);
  }

  @Override
  public void onTaskRemoved(Intent rootIntent) {
    super.onTaskRemoved(rootIntent);
    stopSelf();
  }

  @Override
  public void onDestroy() {
    LogUtils.d(TAG, "musicservice onDestroy");
    mPlaybackManager.handleStopRequest();
    mMediaNotificationManager.stopNotification();
    mDelayedStopHandler.removeCallbacksAndMessages(null);

    mSession.release();

  }

  @Nullable
  @Override
  public MediaBrowserServiceCompat.BrowserRoot onGetRoot(
          @NonNull String clientPackageName,
          int clientUid,
          @Nullable Bundle rootHints) {
    // Every caller gets the same root, with no package or uid check.
    return new BrowserRoot("lava", null);
  }

  @Override
  public void onLoadChildren(
          @NonNull final String parentId,
          @NonNull final MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
    // Browsing always returns an empty list; playback is driven through the session, not a media
    // tree.
    result.sendResult(new ArrayList<MediaBrowserCompat.MediaItem>());

  }


  @Override
  public void onPlaybackStart() {
    mDelayedStopHandler.removeCallbacksAndMessages(null);
    LogUtils.d(TAG, "onPlaybackStart:开启 ");
    // Starting the service explicitly keeps it alive after browser clients unbind.
    startService(new Intent(getApplicationContext(), MusicService.class));
  }

  @Override
  public void onPlaybackStop() {

    // Order matters: the session is deactivated, the notification removed and the stop check
    // queued before foreground status and its notification are dropped.
    mSession.setActive(false);

    if (mPlaybackManager != null) {
      mPlaybackManager.onDestroy();
    }
    if (mMediaNotificationManager != null) {
      mMediaNotificationManager.stopNotification();
    }
    mDelayedStopHandler.removeCallbacksAndMessages(null);
    mDelayedStopHandler.sendEmptyMessageDelayed(0, STOP_DELAY);

    stopForeground(true);
  }

  @Override
  public void onNotificationRequired() {

    mMediaNotificationManager.startNotification();
  }

  @Override
  public void onPlaybackStateUpdated(PlaybackStateCompat newState) {

    try {
      // Removing before posting keeps only one progress chain running, even when several playing
      // updates arrive.
      if (newState.getState() == PlaybackStateCompat.STATE_PLAYING) {
        mHandler.removeCallbacks(notifyProgressRunnable);
        mHandler.post(notifyProgressRunnable);
      } else {
        // Any non-playing state clears every pending callback, which ends the progress chain.
        mHandler.removeCallbacksAndMessages(null);
      }
      LogUtils.d("状态更新：" + newState);
      mSession.setPlaybackState(newState);
    } catch (Exception e) {
      ExceptionUtil.printExceptionStackTrace(e);
    }
  }

  /**
   * Reused for every progress event; it keeps the last position and duration, which
   * onPauseGetProgress resends.
   */
  private Bundle mUpdatePositionBundle = new Bundle();
  private Handler mHandler = new Handler();
  private Runnable notifyProgressRunnable = new Runnable() {
    @Override
    public void run() {
      mUpdatePositionBundle.putInt("args_current_position",
          mPlaybackManager.getPlayback().getCurrentPosition());
      mUpdatePositionBundle.putInt("args_current_duration",
          mPlaybackManager.getPlayback().getDuration());
      try {
        mSession.sendSessionEvent("event_current_position", mUpdatePositionBundle);
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Reposts itself every 1000 ms until onPlaybackStateUpdated removes it.
      mHandler.postDelayed(this, 1000);
    }
  };


  @Override
  public void onPauseGetProgress() {
    if (mUpdatePositionBundle != null) {
      // Both keys exist only after the progress runnable has run at least once, so nothing is sent
      // before the first tick.
      if (mUpdatePositionBundle.containsKey("args_current_position")
          && mUpdatePositionBundle.containsKey("args_current_duration")) {
        mSession.sendSessionEvent("event_current_position",
            mUpdatePositionBundle);
      }
    }
  }

  /**
   * Holds the service through a weak reference so queued messages do not keep a destroyed service
   * in memory.
   */
  private static class DelayedStopHandler extends Handler {

    private final WeakReference<MusicService> mWeakReference;

    private DelayedStopHandler(MusicService service) {
      mWeakReference = new WeakReference<>(service);
    }

    @Override
    public void handleMessage(Message msg) {
      MusicService service = mWeakReference.get();

      if (service != null && service.mPlaybackManager.getPlayback() != null) {
        // A check that runs while audio is playing does nothing; a later stop event queues a new
        // one.
        if (service.mPlaybackManager.getPlayback().isPlaying()) {
          LogUtils.d(TAG, "Ignoring delayed stop since the media player is in use.");
          return;
        }
        LogUtils.d(TAG, "Stopping service with delay handler.");
        service.stopSelf();
      }
    }
  }


  public MediaSessionCompat getSession() {
    return mSession;
  }
}
