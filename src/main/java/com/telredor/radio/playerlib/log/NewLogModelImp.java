/*
 * Records how long each song actually played and reports play logs to the server. When the next
 * song starts, updatePlayNextSongLog saves the duration of the song held in playLogBean to the
 * local log table, then loads the new song into playLogBean and restarts a 60-second heartbeat
 * upload. playLogBean, mDuration and song_playing_time are shared by the heartbeat, the
 * song-change path and the EventBus network listener. The network listener counts offline playing
 * time and writes it when the network returns. Every entry point returns at once while
 * Constants.isPlayInterrupt is set.
 */
package com.telredor.radio.playerlib.log;

import android.os.Handler;
import android.text.TextUtils;

import com.PlayType;
import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.bean.ApiResponse;
import com.ralnozo.core.bean.NetMessage;
import com.ralnozo.core.bean.music.Music;
import com.ralnozo.core.bean.music.NewLogBean;
import com.ralnozo.core.constant.Constants;
import com.ralnozo.core.db.NewLogTaskDaoUtil;
import com.ralnozo.core.db.NewLogUtil;
import com.ralnozo.core.net.access.ApiSubscribe;
import com.ralnozo.core.net.access.api.MusicAccess;
import com.ralnozo.core.utils.ChannelUtil;
import com.ralnozo.core.utils.ExceptionUtil;
import com.ralnozo.core.utils.JsonUtil;
import com.ralnozo.core.utils.LavaUtil;
import com.ralnozo.core.utils.LogUtils;
import com.ralnozo.core.utils.PhoneUtils;
import com.ralnozo.core.utils.SharedPreferencesUtils;
import com.ralnozo.core.utils.TimeUtilsV2;
import com.ralnozo.core.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLogModelImp implements NewLogModel {

  /**
   * Created on the constructing thread's looper; it runs only the heartbeat runnable.
   */
  private Handler mHandler = new Handler();
  private static final int DELAYTIME = 60;

  private NewLogBean playLogBean;
  private long networkTime = 0;

  public NewLogModelImp() {
    // Fields that stay fixed for the object's lifetime are set once here; song and source fields
    // are filled per song.
    playLogBean = new NewLogBean();
    playLogBean.setSource("2");
    playLogBean.setDevice_id(PhoneUtils.getDeviceId());
    playLogBean.setMid(UserInfoUtil.getMID());
    playLogBean.setChannel_source(ChannelUtil.getChannel(BaseApplication.getContext()));
  }

  /**
   * Milliseconds of play to add to the local log entry, set just before updateNewLogByMusicTsid
   * runs.
   */
  private long mDuration;
  /**
   * Starts false, so the first accepted network-recovery message is treated as a return from
   * offline.
   */
  private boolean isNetworkConnection;
  private long song_playing_time;
  private boolean isPause;

  /**
   * 心跳：每DELAYTIME秒上报一次当前播放日志
   */
  private Runnable runnable = new Runnable() {
    @Override
    public void run() {
      if (Constants.isPlayInterrupt) {
        return;
      }
      try {
        // While paused or offline the upload is skipped, but the next heartbeat is still
        // scheduled.
        if (!isPause && LavaUtil.isNetworkAvailable()) {
          LogUtils.d("herotiantestlog", "发送心跳");
          playLogBean.setAction("4");
          // Sent only once a program id is known.
          if (!TextUtils.isEmpty(playLogBean.getProgram_id())) {
            updateLogToServer(JsonUtil.toJson(playLogBean));
          }
        }
        // Clearing first keeps exactly one heartbeat pending.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(runnable, 1000L * DELAYTIME);
      } catch (Exception e) {
        e.printStackTrace();
        ExceptionUtil.printExceptionStackTrace(e);
      }
    }
  };

  /**
   * Compares against the newest stored log entry. If it belongs to another tsid or none exists, a
   * copy of playLogBean is inserted; otherwise the stored entry's seconds are increased. mDuration
   * is taken as milliseconds and cut to whole seconds, then capped at the song duration. Example:
   * stored 30 s, mDuration 75000 ms, song duration 90 s gives 30 + 75 = 105, capped to 90.
   */
  public synchronized void updateNewLogByMusicTsid() {
    if (Constants.isPlayInterrupt) {
      return;
    }
    try {
      //查询本地日志表中是否有此条日志
      NewLogBean newLogBean = NewLogTaskDaoUtil.getInstance().queryNewLogLast();
      if (null == newLogBean || !newLogBean.getTsid().equals(playLogBean.getTsid())) {
        //没有日志，新插入
        LogUtils.d("herotiantestlog", "日志表里没此记录");
        // A copy is inserted so later edits to playLogBean do not change the saved row.
        NewLogBean news = playLogBean.copy();
        news.setReal_duration(mDuration / 1000);
        if (news.getReal_duration() > news.getSong_duration()) {
          //时长错误修复
          news.setReal_duration(news.getSong_duration());
        }
        news.setUpload_state("1");
        LogUtils.d("herotiantestlog",
         "tsid==" + news.getTsid() + "歌曲播放了" + news.getReal_duration() + "秒");
        // Entries without a program id are never stored.
        if (TextUtils.isEmpty(news.getProgram_id())) {
          return;
        }
        NewLogTaskDaoUtil.getInstance().insertNewLog(news);
        return;
      }
      //更新
      newLogBean.setReal_duration(newLogBean.getReal_duration() + (mDuration / 1000));
      if (newLogBean.getReal_duration() > newLogBean.getSong_duration()) {
        //时长错误修复
        newLogBean.setReal_duration(newLogBean.getSong_duration());
      }
      LogUtils.d("herotiantestlog",
       "tsid==" + newLogBean.getTsid() + "歌曲播放了" + newLogBean.getReal_duration() + "秒");
      NewLogTaskDaoUtil.getInstance().updateNewLog(newLogBean);
    } catch (Exception e) {
      e.printStackTrace();
      ExceptionUtil.printExceptionStackTrace(e);
    }
  }

  public void setNewLogBeanValue(Music mMusic, String sourceId) {
    playLogBean.setTsid(mMusic.getTSID());
    playLogBean.setProgram_id(getProgramId());
    playLogBean.setSong_duration(mMusic.getDuration());
    // Offline, the previous real_duration is kept on the bean.
    if (LavaUtil.isNetworkAvailable()) {
      //当前为有网络状态，重置已播放时长
      playLogBean.setReal_duration(0);
    }
    setPlayLogPlayType(sourceId);
  }

  public synchronized String getProgramId() {
    return SharedPreferencesUtils.getInstance().getString("key_current_play_program_id", "");
  }

  public synchronized String getPlayType() {
    return SharedPreferencesUtils.getInstance().getString(SharedPreferencesUtils.KEY_PLAY_TYPE, "");
  }

  /**
   * 设置日志类型，按播放类型填写来源字段
   */
  public synchronized void setPlayLogPlayType(String sourceId) {
    String type = getPlayType();
    if (Constants.isPlayInterrupt) {
      return;
    }
    playLogBean.setIndustry_id(null);
    playLogBean.setPlan_id(null);
    playLogBean.setChannel_id(null);
    playLogBean.setFolder_id(null);
    playLogBean.setScenario_id(null);
    playLogBean.setUid(null);
    playLogBean.setFrm(null);
    if (type.equals(PlayType.Plan.name())) {//计划播放
      playLogBean.setPlan_id(sourceId);
      playLogBean.setFrm("plan");
    } else if (type.equals(PlayType.Collect.name())) {
      //我的收藏
      playLogBean.setFolder_id(sourceId);
      playLogBean.setFrm("my_collect");
    } else if (type.equals(PlayType.Search_dj.name())) {
      //dj
      playLogBean.setFrm("dj");
      playLogBean.setUid(sourceId);
    } else if (type.equals(PlayType.Search_Scene.name())) {
      //场景
      playLogBean.setFrm("scene");
      playLogBean.setChannel_id(sourceId);
    } else if (type.equals(PlayType.Search_Genre.name())) {
      //风格
      playLogBean.setFrm("genre");
      playLogBean.setChannel_id(sourceId);
    } else if (type.equals(PlayType.Search_Industry.name())) {
      //其它行业
      playLogBean.setFrm("other_industry");
      playLogBean.setIndustry_id(sourceId);
    } else if (type.equals(PlayType.Brands.name())) {
      //品牌
      if (UserInfoUtil.isBrandsUser()) {
        //我的品牌
        playLogBean.setChannel_id(sourceId);
        playLogBean.setFrm("my_brand");
      } else {
        //行业
        playLogBean.setIndustry_id(sourceId);
        playLogBean.setFrm("my_industry");
      }
    } else if (type.equals(PlayType.Search_Brand.name())) {
      playLogBean.setChannel_id(sourceId);
      playLogBean.setFrm("other_brand");
    } else if (type.equals(PlayType.LocalPlayList.name())) {
      //本地下载
      playLogBean.setFrm("my_download_single");
    } else if (type.equals(PlayType.Player.name())) {
      //播放器
      playLogBean.setFrm("player");
    } else if (type.equals(PlayType.PlayList.name())) {//节目单列表
      // For a program list, the id comes from the stored parent id, not from sourceId.
      String playType = SharedPreferencesUtils.getInstance().getString("key_program_play_type");
      String id = getSingleId();
      if (playType.equals(PlayType.Collect.name())) {
        //我的收藏
        playLogBean.setFrm("my_collect_single");
        playLogBean.setFolder_id(id);
      } else if (playType.equals(PlayType.Search_dj.name())) {
        //dj
        playLogBean.setFrm("dj_single");
        playLogBean.setUid(id);
      } else if (playType.equals(PlayType.Search_Scene.name())) {
        //场景
        playLogBean.setFrm("scene_single");
        playLogBean.setChannel_id(id);
      } else if (playType.equals(PlayType.Search_Genre.name())) {
        //风格
        playLogBean.setFrm("genre_single");
        playLogBean.setChannel_id(id);
      } else if (playType.equals(PlayType.Player.name())) {
        //播放器
        playLogBean.setFrm("player");
      } else if (playType.equals(PlayType.Search_Brand.name())) {
        //其它品牌
        playLogBean.setFrm("other_brand_single");
        playLogBean.setChannel_id(id);
      } else if (playType.equals(PlayType.Search_Industry.name())) {
        //其它行业
        playLogBean.setFrm("other_industry_single");
        playLogBean.setIndustry_id(id);
      } else if (playType.equals(PlayType.remote_push.name())) {
        //远程推送
        playLogBean.setFrm("remote_push");
      } else if (playType.equals(PlayType.boutique.name())) {
        //今日精选
        playLogBean.setFrm("boutique_single");
      } else if (playType.equals(PlayType.Brands.name())) {
        //品牌
        if (UserInfoUtil.isBrandsUser()) {
          //我的品牌
          playLogBean.setFrm("my_brand_single");
          playLogBean.setChannel_id(id);
        } else {
          //我的行业
          playLogBean.setFrm("my_industry_single");
          playLogBean.setIndustry_id(id);
        }
      } else if (playType.equals(PlayType.recently.name())) {
        //最近播放
        playLogBean.setFrm("recently_play");
      }
    }
  }

  public String getSingleId() {
    return SharedPreferencesUtils.getInstance().getString(SharedPreferencesUtils.KEY_PROGRAM_PLAY_PARENT_ID);
  }

  @Override
  public synchronized void updatePlayNextSongLog(Music mMusic, String sourceId, int duration) {
    try {
      if (Constants.isPlayInterrupt) {
        return;
      }
      registerEventBus();
      mDuration = duration;
      updateNewLogByMusicTsid();
      song_playing_time = TimeUtilsV2.getServiceTime();
      playLogBean.setCreate_time(TimeUtilsV2.getServiceTime() / 1000);
      setNewLogBeanValue(mMusic, sourceId);
      mHandler.removeCallbacksAndMessages(null);
      mHandler.postDelayed(runnable, 1000L * DELAYTIME);
    } catch (Exception e) {
      e.printStackTrace();
      ExceptionUtil.printExceptionStackTrace(e);
    }
  }

  /**
   * 注册EventBus
   */
  private void registerEventBus() {
    // EventBus throws if the same subscriber registers twice, so this call is repeated safely on
    // every song change.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  /**
   * 上报日志
   *
   * @param json 日志内容
   */
  public synchronized void updateLogToServer(String json) {
    try {
      if (Constants.isPlayInterrupt)
        return;
      LogUtils.d("herotiantestlog", "上报日志：" + json);
      // The upload is asynchronous; the result is only logged, and failures go to ApiSubscribe's
      // error handling with the endpoint path.
      MusicAccess.uploadPlayLog(json).subscribe(new ApiSubscribe<ApiResponse>() {
        @Override
        public void onNext(ApiResponse response) {
          super.onNext(response);
          LogUtils.d("herotiantestlog", "上报日志返回结果是否成功=>" + response.isSuccess());
          LogUtils.d("herotiantestlog", "上报日志返回结果=>" + response.getData());
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e, "/common/Common/newCUploadPlayLog", false);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      ExceptionUtil.printExceptionStackTrace(e);
    }
  }

  /**
   * 监听网络改变状态
   *
   * @param netMessage Eventbus消息
   */
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public synchronized void networkStateChanged(NetMessage netMessage) {
    if (Constants.isPlayInterrupt) {
      return;
    }
    try {
      // Messages "0" and "1" mean offline: playing time is counted from now and the heartbeat
      // stops.
      if (netMessage.getMessageId().equals("0") || netMessage.getMessageId().equals("1")) {
        //当前为离线状态，重置时长并记录开始时间
        isNetworkConnection = false;
        mDuration = 0;
        song_playing_time = TimeUtilsV2.getServiceTime();
        mHandler.removeCallbacksAndMessages(null);
        LogUtils.d("herotiantestlog", "网络变化，当前为离线");
      } else if (netMessage.getMessageId().equals("3")
       || netMessage.getMessageId().equals("4")
       || netMessage.getMessageId().equals("5")
       || netMessage.getMessageId().equals("2")) {
        //网络恢复
        if (networkTime != 0 && (TimeUtilsV2.getServiceTime() - networkTime) < (1000 * DELAYTIME)) {
          return;
        }
        networkTime = TimeUtilsV2.getServiceTime();
        mDuration = 0;
        if (!isNetworkConnection) {
          //如果之前是离线状态，则将离线期间的播放时长写入本地日志
          isNetworkConnection = true;
          // Offline playing time is the time elapsed since song_playing_time. Example: offline for
          // 45 s gives 45000 ms, which adds 45 s to the stored entry.
          mDuration = TimeUtilsV2.getServiceTime() - song_playing_time;
          updateNewLogByMusicTsid();
          //判断当前是否在上传中，如果不是则执行补数据逻辑
          if (!NewLogUtil.INSTANCE.isRunning()) {
            LogUtils.d("herotiantestlog", "网络变化，网络恢复上传播放日志");
            // 开始执行上传操作
            NewLogUtil.INSTANCE.getNewLogList(true);
          }
          mHandler.removeCallbacksAndMessages(null);
          mHandler.postDelayed(runnable, 1000L * DELAYTIME);
        }
        isNetworkConnection = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
      ExceptionUtil.printExceptionStackTrace(e);
    }

  }
}
