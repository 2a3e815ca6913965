package com;

/**
 * What the player plays. The name is what goes into the KEY_PLAY_TYPE preference, the
 * "key_program_play_type" preference and the session extra "args_play_type".
 */
public enum PlayType {
    Plan,
    Collect,
    Search_dj,
    Search_Scene,
    Search_Genre,
    Search_Industry,
    Brands,
    Search_Brand,
    LocalPlayList,
    Player,
    PlayList,
    remote_push,
    boutique,
    recently
}
