/*
 * Shadows of MediaSession, MediaController and TransportControls share one static map from session
 * token to a Link record. A session's setters store each value in its Link, then post a matching
 * call to every registered controller callback on that callback's handler. Controller getters read
 * the stored values back, so a controller created after publishing still sees the latest state.
 * Transport controls reach their controller through its outer-instance field, look up the same
 * Link, and post the call to the session's callback on the session's handler.
 */
package com.telredor.radio.module.playing;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Robolectric has no media-session service between a session and its controllers. These test
 * shadows stand for it, as the device's service does: what a session publishes (state, metadata,
 * extras, queue, queue title, events) reaches the controllers made from its token and their
 * callbacks, and a controller's transport controls call the session's callback on its handler.
 */
public class SessionLink {

    /** What one session has published, and the controller callbacks listening to it. */
    static final class Link {
        /**
         * Set by the session's setCallback and null until then; while null, run drops transport
         * calls.
         */
        MediaSession.Callback callback;
        Handler handler;
        PlaybackState state;
        MediaMetadata metadata;
        Bundle extras;
        List<MediaSession.QueueItem> queue;
        CharSequence queueTitle;
        /**
         * Concurrent, so callbacks may be added or removed while tell iterates; each callback
         * keeps the handler it registered with, or the main looper's when none was given.
         */
        final Map<MediaController.Callback, Handler> listeners = new ConcurrentHashMap<>();

        /**
         * Posts instead of calling, so each controller callback runs later on its own handler's
         * looper and a test sees it only after that looper is idled.
         */
        void tell(Consumer<MediaController.Callback> call) {
            for (Map.Entry<MediaController.Callback, Handler> l : listeners.entrySet()) {
                l.getValue().post(() -> call.accept(l.getKey()));
            }
        }

        void run(Consumer<MediaSession.Callback> call) {
            // The callback is read once, so a call already posted still reaches the callback that
            // was set when the call was made, even if setCallback replaces it before the handler
            // runs.
            MediaSession.Callback target = callback;
            if (target != null) {
                handler.post(() -> call.accept(target));
            }
        }
    }

    /**
     * Keyed by token, so a session and every controller built from its token meet at one Link.
     */
    private static final Map<MediaSession.Token, Link> links = new ConcurrentHashMap<>();

    static Link of(MediaSession.Token token) {
        // Either side creates the Link on first use, so a controller may register before its
        // session publishes anything.
        return links.computeIfAbsent(token, t -> new Link());
    }

    private static Handler orMain(Handler handler) {
        // A null handler falls back to the main looper, so posted calls run when the main looper
        // is idled.
        return handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        @RealObject
        private MediaSession real;

        private Link link() {
            return of(real.getSessionToken());
        }

        @Implementation
        protected void setCallback(MediaSession.Callback callback, Handler handler) {
            link().callback = callback;
            link().handler = orMain(handler);
        }

        @Implementation
        protected void setPlaybackState(PlaybackState state) {
            // Stored for later getters, then broadcast; a controller that registers after this
            // call gets no replay and must read the getter.
            link().state = state;
            link().tell(c -> c.onPlaybackStateChanged(state));
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            link().metadata = metadata;
            link().tell(c -> c.onMetadataChanged(metadata));
        }

        @Implementation
        protected void setExtras(Bundle extras) {
            link().extras = extras;
            link().tell(c -> c.onExtrasChanged(extras));
        }

        @Implementation
        protected void setQueue(List<MediaSession.QueueItem> queue) {
            link().queue = queue;
            link().tell(c -> c.onQueueChanged(queue));
        }

        @Implementation
        protected void setQueueTitle(CharSequence title) {
            link().queueTitle = title;
            link().tell(c -> c.onQueueTitleChanged(title));
        }

        @Implementation
        protected void sendSessionEvent(String event, Bundle extras) {
            // Events are only broadcast and never stored, so a controller that registers later
            // never sees them.
            link().tell(c -> c.onSessionEvent(event, extras));
        }
    }

    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        @RealObject
        private MediaController real;

        private Link link() {
            return of(real.getSessionToken());
        }

        @Implementation
        @Override
        protected PlaybackState getPlaybackState() {
            // Whatever the session last published, or null before its first setPlaybackState.
            return link().state;
        }

        @Implementation
        @Override
        protected MediaMetadata getMetadata() {
            return link().metadata;
        }

        @Implementation
        @Override
        protected Bundle getExtras() {
            return link().extras;
        }

        @Implementation
        protected List<MediaSession.QueueItem> getQueue() {
            return link().queue;
        }

        @Implementation
        protected CharSequence getQueueTitle() {
            return link().queueTitle;
        }

        @Implementation
        @Override
        protected void registerCallback(MediaController.Callback callback, Handler handler) {
            // Registering the same callback again replaces its handler instead of adding a second
            // entry, so the callback is told once.
            link().listeners.put(callback, orMain(handler));
        }

        @Implementation
        @Override
        protected void unregisterCallback(MediaController.Callback callback) {
            link().listeners.remove(callback);
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class Controls {
        @RealObject
        private MediaController.TransportControls real;

        private Link link() {
            // TransportControls is an inner class of MediaController, and its outer-instance field
            // this$0 holds the controller whose token selects the Link.
            MediaController controller = ReflectionHelpers.getField(real, "this$0");
            return of(controller.getSessionToken());
        }

        @Implementation
        protected void play() {
            link().run(MediaSession.Callback::onPlay);
        }

        @Implementation
        protected void pause() {
            link().run(MediaSession.Callback::onPause);
        }

        @Implementation
        protected void stop() {
            link().run(MediaSession.Callback::onStop);
        }

        @Implementation
        protected void skipToNext() {
            link().run(MediaSession.Callback::onSkipToNext);
        }

        @Implementation
        protected void skipToPrevious() {
            link().run(MediaSession.Callback::onSkipToPrevious);
        }

        @Implementation
        protected void seekTo(long position) {
            link().run(c -> c.onSeekTo(position));
        }

        @Implementation
        protected void sendCustomAction(String action, Bundle args) {
            // the service hands the session the arguments in a message's data: an empty bundle for none
            Bundle data = args != null ? args : new Bundle();
            // The action and the non-null bundle are captured and delivered on the session's
            // handler.
            link().run(c -> c.onCustomAction(action, data));
        }
    }
}
