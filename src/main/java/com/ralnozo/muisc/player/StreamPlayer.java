/*
 * Groups nine single-method callbacks a player calls back through: buffering percent, completion,
 * error text, preparation and play start of a Music, finished seeks, blocking, changed play info,
 * and state changes carrying a PlayerStatus.
 */
package com.ralnozo.muisc.player;

import com.ralnozo.core.bean.music.Music;

/**
 * The listeners of a stream player (OnlinePlayer).
 */
public interface StreamPlayer {

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(String what);
    }

    interface OnPreparedListener {
        void onPrepared(Music music);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnStartPlayListener {
        void onStartPlay(Music music);
    }

    interface OnBlockListener {
        void onBlocked();
    }

    interface OnPlayInfoChangedListener {
        void onPlayInfoChanged(Music music);
    }

    interface OnPlayStateChangedListener {
        void onPlayStatusChanged(PlayerStatus status);
    }
}
