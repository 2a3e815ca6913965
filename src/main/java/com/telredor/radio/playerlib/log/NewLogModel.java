/*
 * Declares one play-log call taking a song, source id and duration.
 */
package com.telredor.radio.playerlib.log;

import com.ralnozo.core.bean.music.Music;

public interface NewLogModel {

  void updatePlayNextSongLog(Music music, String patentId, int duration);

}
