/*
 * Stands in for the system's media-session service, which Robolectric lacks, with shadows of
 * MediaSession and MediaController.TransportControls that share one set of static fields. The
 * session shadow records the most recently set non-null callback and handler and keeps the latest
 * state, extras, queue and queue title plus every event name; the transport-controls shadow posts
 * each command to that callback on that handler. Tests call reset() before building a session and
 * pump the main looper for commands to arrive.
 */
package com.telredor.radio.playerlib;

import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaSession;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Robolectric has no media-session service between a session and its controllers. These test
 * shadows take its place: a controller's transport controls call the callback of the session made
 * last, on that session's handler, and the session keeps what it publishes (state, extras, queue,
 * queue title, events) for the test to read.
 */
public class SessionShadows {

  /**
   * Static, so one value serves every session and controller in the process; the most recently
   * registered session wins.
   */
  static MediaSession.Callback callback;
  static Handler handler;
  public static PlaybackState state;
  public static Bundle extras;
  static List<MediaSession.QueueItem> queue;
  static CharSequence queueTitle;
  static final List<String> events = new CopyOnWriteArrayList<>();

  public static void reset() {
    callback = null;
    handler = null;
    state = null;
    extras = null;
    queue = null;
    queueTitle = null;
    events.clear();
  }

  /**
   * The callback is captured when the command is posted, so a later setCallback does not redirect
   * a command already queued; posting before any session has set a callback finds a null handler
   * and throws NullPointerException.
   */
  private static void post(final Dispatch dispatch) {
    final MediaSession.Callback target = callback;
    handler.post(new Runnable() {
      @Override
      public void run() {
        dispatch.to(target);
      }
    });
  }

  private interface Dispatch {
    void to(MediaSession.Callback callback);
  }

  @Implements(MediaSession.class)
  public static class ShadowSession extends ShadowMediaSession {

    @Implementation
    protected void setCallback(MediaSession.Callback cb, Handler h) {
      // A null callback is ignored and the previous one stays in place.
      if (cb != null) {
        callback = cb;
        handler = h;
      }
    }

    @Implementation
    protected void setPlaybackState(PlaybackState s) {
      state = s;
    }

    @Implementation
    protected void setExtras(Bundle b) {
      extras = b;
    }

    @Implementation
    protected void setQueue(List<MediaSession.QueueItem> q) {
      queue = q;
    }

    @Implementation
    protected void setQueueTitle(CharSequence title) {
      queueTitle = title;
    }

    /**
     * Only event names are kept, in order; their extras are dropped.
     */
    @Implementation
    protected void sendSessionEvent(String event, Bundle eventExtras) {
      events.add(event);
    }
  }

  @Implements(MediaController.TransportControls.class)
  public static class ShadowTransportControls {

    /**
     * Each command is posted rather than called, so it runs only when the test pumps the session's
     * looper, as with asynchronous delivery.
     */
    @Implementation
    protected void play() {
      post(MediaSession.Callback::onPlay);
    }

    @Implementation
    protected void pause() {
      post(MediaSession.Callback::onPause);
    }

    @Implementation
    protected void stop() {
      post(MediaSession.Callback::onStop);
    }

    @Implementation
    protected void skipToNext() {
      post(MediaSession.Callback::onSkipToNext);
    }

    @Implementation
    protected void sendCustomAction(final String action, final Bundle args) {
      // The caller's Bundle object itself reaches onCustomAction.
      post(c -> c.onCustomAction(action, args));
    }
  }
}
