package com.telredor.radio.playerlib.utils;

/**
 * Names shared by the player service and the screens: extras of the custom actions and of the
 * session, and session events.
 */
public class MusicPlayerLibConstant {

  /** Id of the DJ, scene or genre whose programs play (action and session extras). */
  public static final String ARGS_B_DJ_ID = "args_b_dj_id";
  public static final String ARGS_B_SCENE_ID = "args_b_scene_id";
  public static final String ARGS_B_GENRE_ID = "args_b_genre_id";

  /** A queue item's description extra: the song as JSON Music. */
  public static final String ARGS_SONG_BEAN = "args_song_bean";

  /** Session event: playback stopped (a delayed stop, or no song of the list could play). */
  public static final String EVENT_PLAY_STOP = "event_play_stop";
  /** Session event: the play plan stopped after a delayed stop. */
  public static final String EVENT_PLAY_PLAN_STOP = "event_play_plan_stop";
  /** Session event: the downloaded list was played through; download it again. */
  public static final String EVENT_RELOADING = "event_reloading";
}
