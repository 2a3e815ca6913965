/*
 * Turns a ringing or answered phone call into a pause for the player. On those two call states it
 * starts MusicService with an ACTION_CMD intent carrying CMD_PAUSE; idle and other states send
 * nothing, so nothing here resumes playback.
 */
package com.telredor.radio.playerlib.utils;

import android.content.Intent;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.ralnozo.core.application.BaseApplication;
import com.ralnozo.core.utils.LogUtils;
import com.telredor.radio.playerlib.MusicService;

/**
 * Pauses the music when a call rings or is taken, through MusicService's CMD_PAUSE command like
 * the other interruptions of OnlinePlayer.
 */
public class CustomPhoneStateListener extends PhoneStateListener {

  @Override
  public void onCallStateChanged(int state, String phoneNumber) {
    super.onCallStateChanged(state, phoneNumber);
    if (state == TelephonyManager.CALL_STATE_RINGING
        || state == TelephonyManager.CALL_STATE_OFFHOOK) {
      LogUtils.d("call state " + state + ": pause the music");
      Intent i = new Intent(BaseApplication.getContext(), MusicService.class);
      i.setAction(MusicService.ACTION_CMD);
      i.putExtra(MusicService.CMD_NAME, MusicService.CMD_PAUSE);
      // From Android O on, a background app must use startForegroundService, which expects the
      // service to enter the foreground soon after.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        BaseApplication.getContext().getApplicationContext().startForegroundService(i);
      } else {
        BaseApplication.getContext().getApplicationContext().startService(i);
      }
    }
  }
}
