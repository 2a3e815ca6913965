/*
 * Maps headset and media key presses to the player's broadcasts, acting only on the key-down half
 * of an ACTION_MEDIA_BUTTON event. Next sends its own next-action broadcast; play, pause, stop and
 * the toggle keys end in one LAVA_PLAY_ACTION broadcast with a status extra.
 */
package com.telredor.radio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

/**
 * 耳机与媒体按键: 播放/暂停与下一首, 转为播放器的广播
 */
public class MediaButtonReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
			return;
		}
		KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		// Skipping ACTION_UP keeps one press from acting twice.
		if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
			return;
		}
		int status;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_MEDIA_NEXT:
			context.sendBroadcast(new Intent("STATUS_LAVA_AUDIO_PLAYER_NEXT_ACTION"));
			return;
		case KeyEvent.KEYCODE_MEDIA_PLAY:
			status = 10;
			break;
		case KeyEvent.KEYCODE_MEDIA_PAUSE:
		case KeyEvent.KEYCODE_MEDIA_STOP:
			status = 11;
			break;
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
		case KeyEvent.KEYCODE_HEADSETHOOK:
			AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			// Toggle keys pick their direction from whether any audio is playing on the device,
			// e.g. active music gives 11.
			status = am.isMusicActive() ? 11 : 10;
			break;
		default:
			return;
		}
		// status 10 播放, 11 暂停
		Intent play = new Intent("LAVA_PLAY_ACTION");
		play.putExtra("from_page", "MediaButtonReceiver");
		play.putExtra("status", status);
		context.sendBroadcast(play);
	}
}
