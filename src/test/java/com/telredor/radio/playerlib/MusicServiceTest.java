/*
 * Drives MusicService end to end under Robolectric against a BackendServer that serves programs,
 * songs and play logs. Each test signs in user 1001, builds the service and controls it only
 * through a MediaControllerCompat bound to the service's session token, as the screens do. The
 * SessionShadows shadows carry each controller command to the session's callback and keep what the
 * session publishes, so assertions read state, extras, queue, queue title and events from those
 * static fields. Commands are posted to the session's handler, so every step is followed by
 * idleUntil, which pumps the main looper until the awaited condition holds.
 */
package com.telredor.radio.playerlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.bean.music.NewLogBean;
import com.ralnozo.core.bean.user.LoginUserBean;
import com.ralnozo.core.common.ApiConfig;
import com.ralnozo.core.db.NewLogTaskDaoUtil;
import com.ralnozo.core.utils.SharedPreferencesUtils;
import com.ralnozo.core.utils.UserInfoUtil;
import com.telredor.radio.Device;
import com.telredor.radio.playerlib.utils.MusicPlayerLibConstant;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * Plays the backend stand-in's programs through MusicService's media session, as the screens do
 * with a MediaControllerCompat and its custom actions, on Robolectric's MediaPlayer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = {SessionShadows.ShadowSession.class,
    SessionShadows.ShadowTransportControls.class})
public class MusicServiceTest {

  // Shared by every test in the class and started and stopped once, so its store keeps the play
  // records of earlier tests; log checks therefore count relative to a before value.
  private static BackendServer server;

  private MusicService service;
  private MediaControllerCompat controller;

  @BeforeClass
  public static void startServer() throws IOException {
    server = BackendServer.start(0);
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @Before
  public void startService() throws Exception {
    // The app's API host must point at this server before the service is built, since the service
    // fetches programs and posts logs through it.
    ApiConfig.HOST = server.baseUrl();
    // Clears what the previous test's session published; without it a condition such as state() ==
    // STATE_PLAYING could be met at once by a stale state.
    SessionShadows.reset();
    // The signed-in user whose mid "1001" the play-log test expects on each backend record.
    LoginUserBean user = new LoginUserBean();
    user.setMid("1001");
    user.setToken("token-1001");
    UserInfoUtil.setUser(user);
    Device.media(server);
    // create() runs the service's onCreate, which makes the session; the shadow captures its
    // callback and handler there, and the controller below needs its token.
    service = Robolectric.buildService(MusicService.class).create().get();
    controller = new MediaControllerCompat(RuntimeEnvironment.getApplication(),
        service.getSessionToken());
  }

  @Test
  public void playsAProgramThroughTheSessionWithTheNotificationControls() throws Exception {
    playList("action_b_play_playlist", "args_program_id", "201", "201");
    // A program played on its own is a playlist: program 201 gives a queue of 3 songs, and the
    // queue title holds the current song's position as text, "0" for the first and "1" after one
    // skip.
    assertEquals("PlayList", SessionShadows.extras.getString("args_play_type"));
    assertEquals(3, SessionShadows.queue.size());
    assertEquals("0", SessionShadows.queueTitle.toString());
    assertEquals("201", SharedPreferencesUtils.getInstance().getString("key_current_play_program_id"));
    // The program's details are published in the extras later than playback starts, so they are
    // waited for rather than read at once.
    idleUntil(() -> SessionShadows.extras.containsKey("args_program_detail"));
    assertTrue(SessionShadows.extras.getString("args_program_detail").contains("Program 1"));
    assertTrue(SessionShadows.events.containsAll(Arrays.asList("event_play_playlist", "event_changed_program")));

    // Notification 412 carries two actions: the first toggles pause and play, the second skips to
    // the next song.
    Notification notification = notification();
    assertEquals(2, notification.actions.length);
    // Sending the PendingIntent reaches the service through the main looper, so the state is
    // polled until it changes.
    notification.actions[0].actionIntent.send();
    idleUntil(() -> state() == PlaybackStateCompat.STATE_PAUSED);
    // Pausing also stores KEY_PAUSE true in the shared preferences.
    assertTrue(SharedPreferencesUtils.getInstance().getBoolean(SharedPreferencesUtils.KEY_PAUSE, false));
    notification().actions[0].actionIntent.send();
    idleUntil(() -> state() == PlaybackStateCompat.STATE_PLAYING);

    notification().actions[1].actionIntent.send();
    idleUntil(() -> "1".equals(SessionShadows.queueTitle.toString()));
    idleUntil(() -> state() == PlaybackStateCompat.STATE_PLAYING);

    // Stopping takes the notification down as well as setting STATE_STOPPED.
    controller.getTransportControls().stop();
    idleUntil(() -> state() == PlaybackStateCompat.STATE_STOPPED);
    assertNull(shadowOf(notificationManager()).getNotification(412));
  }

  @Test
  public void playLogsReachTheBackendAndTheLocalLog() {
    // Counted before playing, because earlier tests may already have logged plays of 202 to the
    // shared server.
    int before = records("202");
    playList("action_b_play_playlist", "args_program_id", "202", "202");
    idleUntil(() -> records("202") > before);
    Store.Record started = last();
    assertEquals("1001", started.mid);
    // The record written when playback starts names the first queued song by its media id.
    assertEquals(SessionShadows.queue.get(0).getDescription().getMediaId(), started.tsid);

    // Lets 1.5 s of the first song play before skipping; the local log below records a
    // real_duration of 1 for it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    controller.getTransportControls().skipToNext();
    // Waits for a second backend record, the one for the song the skip moved to.
    idleUntil(() -> state() == PlaybackStateCompat.STATE_PLAYING && records("202") >= before + 2);
    assertEquals(SessionShadows.queue.get(1).getDescription().getMediaId(), last().tsid);

    // The newest local log entry is the first song's, written once it was left, not the second
    // song's, which is still playing.
    NewLogBean played = NewLogTaskDaoUtil.getInstance().queryNewLogLast();
    assertEquals(started.tsid, played.getTsid());
    assertEquals("202", played.getProgram_id());
    assertEquals(1, played.getReal_duration());
  }

  @Test
  public void nextAtTheEndOfAProgramGoesOnWithTheNextProgramThenTheFirstAgain() {
    // Plays collection 9, made of programs 201 and 202 in that order; the collection id is passed
    // through to the session extras.
    playList("action_b_play_collect", "args_b_collect_id", "9", "201", "202");
    assertEquals("9", SessionShadows.extras.getString("args_b_collect_id"));
    // Program 201 has 3 songs, so three skips step 0 to 1 to 2 and then past its end into program
    // 202, back at position "0".
    skip(3);
    idleUntil(() -> "202".equals(SessionShadows.extras.getString("args_program_id"))
        && state() == PlaybackStateCompat.STATE_PLAYING);
    assertEquals("0", SessionShadows.queueTitle.toString());
    // Two more skips reach the last song; from there only the song playing out, with no command,
    // moves playback on.
    skip(2);
    // the last song plays to its end
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
    // Past the end of the last program playback wraps around to the first program, 201, at its
    // first song.
    idleUntil(() -> "201".equals(SessionShadows.extras.getString("args_program_id"))
        && state() == PlaybackStateCompat.STATE_PLAYING);
    assertEquals("0", SessionShadows.queueTitle.toString());
  }

  @Test
  public void aSongThatFailsToLoadIsSkippedAndAListThatNeverLoadsStops() {
    String first = server.baseUrl() + "/media/T0002.wav";
    // Robolectric's MediaInfo(3000, 0) describes a 3000 ms song with no preparation delay, and the
    // scheduled error fires 1 ms into playback of the first song's URL.
    ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(3000, 0);
    broken.scheduleErrorAtOffset(1, 1, -1004);
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first), broken);
    playList("action_b_play_playlist", "args_program_id", "201", "201");
    assertEquals("0", SessionShadows.queueTitle.toString());
    // 10 ms of looper time is enough for the error at 1 ms to fire; the service then moves on to
    // the song at position "1".
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    idleUntil(() -> "1".equals(SessionShadows.queueTitle.toString())
        && state() == PlaybackStateCompat.STATE_PLAYING);
    assertEquals("1", SessionShadows.queueTitle.toString());

    // a VIP program (205) gives a signed-out user no songs: the list stops
    UserInfoUtil.setUser(null);
    // The token is cleared along with the user so the service asks for program 205 signed out.
    UserInfoUtil.clearUserToken();
    Bundle extras = new Bundle();
    extras.putString("args_program_id", "205");
    // Sent directly rather than through playList, which would wait for a STATE_PLAYING that never
    // comes here.
    controller.getTransportControls().sendCustomAction("action_b_play_playlist", extras);
    idleUntil(() -> SessionShadows.events.contains(MusicPlayerLibConstant.EVENT_PLAY_STOP));
    assertEquals(PlaybackStateCompat.STATE_STOPPED, state());
  }

  @Test
  public void aSongWhoseSourceCannotBeOpenedIsSkipped() {
    String first = server.baseUrl() + "/media/T0002.wav";
    // Makes opening the first song's URL throw IOException; by the time playList sees
    // STATE_PLAYING the service has already moved to position "1".
    ShadowMediaPlayer.addException(DataSource.toDataSource(first), new IOException("gone"));
    playList("action_b_play_playlist", "args_program_id", "201", "201");
    assertEquals("1", SessionShadows.queueTitle.toString());
  }

  /** Sends the action with the id and the programs, and waits until the first song plays. */
  private void playList(String action, String idKey, String id, String... programIds) {
    Bundle extras = new Bundle();
    extras.putString(idKey, id);
    // The program-id list is sent only for several programs or for a non-program id:
    // playList("action_b_play_playlist", "args_program_id", "201", "201") sends the id alone,
    // while the collection call with "201", "202" sends the list too.
    if (programIds.length > 1 || !idKey.equals("args_program_id")) {
      extras.putStringArrayList("args_b_program_id_list", new ArrayList<>(Arrays.asList(programIds)));
    }
    controller.getTransportControls().sendCustomAction(action, extras);
    // idleUntil gives up after 60 s without failing, so the assertion below is what turns a
    // timeout into a failure.
    idleUntil(() -> state() == PlaybackStateCompat.STATE_PLAYING);
    assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
  }

  private void skip(int times) {
    for (int i = 0; i < times; i++) {
      // Joins queue title and program id, so a skip that lands on position "0" of another program
      // still counts as a change.
      String before = SessionShadows.queueTitle + SessionShadows.extras.getString("args_program_id");
      controller.getTransportControls().skipToNext();
      idleUntil(() -> !before.equals(SessionShadows.queueTitle + SessionShadows.extras.getString("args_program_id"))
          && state() == PlaybackStateCompat.STATE_PLAYING);
    }
  }

  private int state() {
    // Before the session has published any state it reports STATE_NONE, so conditions on state()
    // can be polled from the start.
    return SessionShadows.state == null ? PlaybackStateCompat.STATE_NONE : SessionShadows.state.getState();
  }

  private int records(String programId) {
    int n = 0;
    for (Store.Record record : server.store.records) {
      if (record.programId.equals(programId)) {
        n++;
      }
    }
    return n;
  }

  private Store.Record last() {
    // The store appends records in arrival order, so the last one is the newest.
    return server.store.records.get(server.store.records.size() - 1);
  }

  private Notification notification() {
    // Returns the notification posted under id 412 and fails the test when none is showing.
    Notification notification = shadowOf(notificationManager()).getNotification(412);
    assertNotNull(notification);
    return notification;
  }

  private NotificationManager notificationManager() {
    return (NotificationManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /** Runs the main looper until the condition holds (60 s at most, for a loaded machine). */
  private static void idleUntil(BooleanSupplier done) {
    // A wall-clock deadline, since the service's network work runs on other threads; the 5 ms
    // sleep between looper passes gives those threads time to post their results.
    long end = System.currentTimeMillis() + 60000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
    // One more pass after the loop runs whatever the last check's work posted to the looper.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
