/*
 * Nine values a player's state takes, delivered through OnPlayStateChangedListener.
 */
package com.ralnozo.muisc.player;

/**
 * States of OnlinePlayer.
 */
public enum PlayerStatus {
    STATUS_UNINITED,
    STATUS_INITED,
    STATUS_BUFFING,
    STATUS_PLAYING,
    STATUS_PAUSE,
    STATUS_STOP,
    STATUS_COMPLETED,
    STATUS_ERROR,
    STATUS_BLOCK
}
