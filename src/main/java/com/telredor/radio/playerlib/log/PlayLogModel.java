package com.telredor.radio.playerlib.log;

import com.ralnozo.core.bean.music.Music;

/**
 * Logging points in a song's playback. Each method takes the song and the id of the source it was
 * played from.
 */
public interface PlayLogModel {

  /**
   * 日志-播放开始
   *
   * @param mMusic   当前播放的节目
   * @param sourceId 播放来源id
   */
  void updatePlayStartLog(Music mMusic, String sourceId);

  /**
   * 日志-播放结束
   *
   * @param mMusic   当前播放的节目
   * @param sourceId 播放来源id
   */
  void updatePlayEndLog(Music mMusic, String sourceId);

  /**
   * 日志-播放下一首
   *
   * @param mMusic   当前播放的节目
   * @param sourceId 播放来源id
   */
  void updatePlayNextSongLog(Music mMusic, String sourceId);

  /**
   * 日志-播放中
   *
   * @param mMusic   当前播放的节目
   * @param sourceId 播放来源id
   */
  void updatePlayingLog(Music mMusic, String sourceId);
}
