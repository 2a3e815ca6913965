/*
 * Builds a scene's starting play list from the local database, ordered by playing time, and drops
 * songs whose download status is unusable for the current network. On Wi-Fi, or on mobile data
 * while the stored IS_PAUSE flag is false, the list drops "previous_song" entries and keeps
 * downloading ones. Offline, or on mobile data while paused, it drops "downloading" entries
 * instead.
 */
package com.telredor.radio.playerlib;

import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.db.MusicDaoUtil;
import com.ralnozo.core.utils.NetWorkUtils;
import com.ralnozo.core.utils.SharedPreferencesUtils;

import java.util.List;

public class QueueManager {
  /**
   * 按场景查询初始播放列表，根据网络状态剔除不同下载状态的歌曲
   */
  public static List<Music> queryStartSceneMusicList(String sceneId) {
    List<Music> list;
    if (NetWorkUtils.isConnected()) {
      if (!NetWorkUtils.checkNetWorkIsMobile()) {
        list = MusicDaoUtil.getInstance()
            .queryMusicListBySceneAndNoDownloadStatusOrderByPlayingTime(sceneId, "error",
                "delete", "pending", "delete_cache",
                "pause", "previous_song");
      } else {
        // A missing IS_PAUSE flag counts as not paused, which takes the previous_song branch.
        if (SharedPreferencesUtils.getInstance().getBoolean(SharedPreferencesUtils.IS_PAUSE, false)) {
          //暂停状态时剔除下载中的歌曲
          list = MusicDaoUtil.getInstance()
              .queryMusicListBySceneAndNoDownloadStatusOrderByPlayingTime(sceneId, "error",
                  "delete", "pending", "delete_cache",
                  "pause", "downloading");

        } else {
          list = MusicDaoUtil.getInstance()
              .queryMusicListBySceneAndNoDownloadStatusOrderByPlayingTime(sceneId, "error",
                  "delete", "pending", "delete_cache",
                  "pause", "previous_song");
        }
      }
    } else {
      //剔除下载中的歌曲
      list = MusicDaoUtil.getInstance()
          .queryMusicListBySceneAndNoDownloadStatusOrderByPlayingTime(sceneId, "error",
              "delete", "pending", "delete_cache",
              "pause", "downloading");

    }
    return list;
  }

  public static void queryNextPlayMusic(Music nextMusic) {

  }
}
