package com.telredor.radio.playerlib.playback;

import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;

import com.ralnozo.core.bean.music.Music;
import com.ralnozo.muisc.player.OnlinePlayer;
import com.ralnozo.muisc.player.PlayerStatus;
import com.ralnozo.muisc.player.StreamPlayer;

/**
 * Plays one song at a time on OnlinePlayer (its download path: a downloaded file or a stream URL)
 * and reports the player's status to PlaybackManager as a PlaybackStateCompat state.
 */
public class LocalPlayback implements StreamPlayer.OnPlayStateChangedListener,
    StreamPlayer.OnCompletionListener, StreamPlayer.OnErrorListener {

  public interface Callback {
    /** The song played to its end. */
    void onCompletion();

    /** The state changed (PlaybackStateCompat.STATE_*). */
    void onPlaybackStatusChanged(int state);

    /** The song could not be loaded or played. */
    void onError(String error);
  }

  private final OnlinePlayer mPlayer;
  private int mState = PlaybackStateCompat.STATE_NONE;
  private Music mCurrentMusic;
  private Callback mCallback;

  public LocalPlayback() {
    mPlayer = new OnlinePlayer(Looper.getMainLooper());
    mPlayer.setOnPlayStateChangedListener(this);
    mPlayer.setOnCompletionListener(this);
    mPlayer.setOnErrorListener(this);
  }

  public void setCallback(Callback callback) {
    mCallback = callback;
  }

  public int getState() {
    return mState;
  }

  public boolean isPlaying() {
    return mPlayer.isPlaying();
  }

  public int getCurrentPosition() {
    return mPlayer.getCurrentPosition();
  }

  public int getDuration() {
    return mPlayer.getDuration();
  }

  /**
   * Plays the song: the song that is paused goes on where it stopped, any other one is loaded
   * from the start.
   */
  public void play(Music music) {
    if (music == mCurrentMusic && mPlayer.getStatus() == PlayerStatus.STATUS_PAUSE) {
      mPlayer.start();
      return;
    }
    mCurrentMusic = music;
    mPlayer.reset();
    setState(PlaybackStateCompat.STATE_BUFFERING);
    mPlayer.setDataSource(music);
    mPlayer.start();
  }

  /**
   * Pauses the song; a song still loading is dropped, so that play() loads it again.
   */
  public void pause() {
    if (mPlayer.isPrepared()) {
      mPlayer.pause();
    } else {
      mPlayer.reset();
      setState(PlaybackStateCompat.STATE_PAUSED);
    }
  }

  public void stop() {
    mPlayer.stop();
    mPlayer.reset();
    setState(PlaybackStateCompat.STATE_STOPPED);
  }

  @Override
  public void onPlayStatusChanged(PlayerStatus status) {
    switch (status) {
      case STATUS_PLAYING:
        setState(PlaybackStateCompat.STATE_PLAYING);
        break;
      case STATUS_PAUSE:
        setState(PlaybackStateCompat.STATE_PAUSED);
        break;
      case STATUS_BUFFING:
      case STATUS_BLOCK:
        setState(PlaybackStateCompat.STATE_BUFFERING);
        break;
      case STATUS_STOP:
        setState(PlaybackStateCompat.STATE_STOPPED);
        break;
      default:
        // INITED after a reset, COMPLETED and ERROR come with their own callbacks
        break;
    }
  }

  /**
   * Nothing is published here: the session keeps the last state until the next song loads (or
   * playback stops), so it shows no stop between two songs.
   */
  @Override
  public void onCompletion() {
    mState = PlaybackStateCompat.STATE_NONE;
    if (mCallback != null) {
      mCallback.onCompletion();
    }
  }

  @Override
  public void onError(String what) {
    mState = PlaybackStateCompat.STATE_ERROR;
    if (mCallback != null) {
      mCallback.onError(what);
    }
  }

  private void setState(int state) {
    if (mState == state) {
      return;
    }
    mState = state;
    if (mCallback != null) {
      mCallback.onPlaybackStatusChanged(state);
    }
  }
}
