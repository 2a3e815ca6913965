package com.ralnozo.core.download;

/**
 * How SongTaskDownload.statDownload treats the songs it holds: Auto asks the server only when songs
 * of the list are still missing; Reloading (the player went round its list) always asks again and
 * downloads what is new.
 */
public enum RefreshMode {
    Auto,
    Reloading
}
