package com.telredor.radio.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.telredor.radio.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A song of a program's list plays; the program is then among the recently played. The playing program's
 * detail sheet (its cover's name without an extension) leads to its DJ's page.
 */
public class PlayedRecordsTest extends OlderMainTestBase {

	@Override
	protected String[] account() {
		return new String[] {"13800000001", "pass1001"};
	}

	@Override
	protected boolean vip() {
		return true;
	}

	/**
	 * The start loads a now channel's program into the player (not playing) when its answer comes: a song
	 * tapped before that would be replaced by it, and a tap on a song of the program the player holds does
	 * nothing. DJ Amber's Morning Brew program that the start did not load: its name and id.
	 */
	private String[] startProgramLoaded() {
		assertTrue("the start's program not loaded", waitUntil(() -> !prefs.getString("play_now_program_id").isEmpty()));
		return "213".equals(prefs.getString("play_now_program_id")) ? new String[] {"Program 1", "201"} : new String[] {"Program 13", "213"};
	}

	@Test
	public void playedProgramIsAmongRecentlyPlayed() {
		String[] program = startProgramLoaded();
		menu("品牌电台");
		tap("Morning Brew");
		screen(ChannelIndexUI.class);
		tap(program[0]);
		screen(PlayListUI.class);
		tap(R.id.audio_player_view_song_name);
		assertTrue("song not playing", waitUntil(() -> player.isPlay()));
		// A VIP hears no ads: the notification names the playing song.
		NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		String song = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(player, "currentMusic"), "getSong_name");
		assertTrue("notification without the song", waitUntil(() -> song.equals(((TextView) shadowOf(notifications).getNotification(10000)
				.contentView.apply(main, null).findViewById(R.id.status_bar_player_song_name)).getText().toString())));
		assertTrue("not recorded", waitUntil(() -> server.store.users.get("1001").played.contains(program[1])));

		menu("最近播放");
		screen(PlayedRecordUI.class);
		shown(main.findViewById(R.id.content_frame_bg), program[0]);
	}

	@Test
	public void playingProgramSheetOpensDjPage() {
		String[] program = startProgramLoaded();
		for (Store.Program p : server.store.programs) {
			if (p.id.equals(program[1])) {
				p.picsrc = server.baseUrl() + "/img/cover";   // a cover whose name has no extension: the player and the sheet blur it
			}
		}
		menu("品牌电台");
		tap("Morning Brew");
		screen(ChannelIndexUI.class);
		tap(program[0]);
		screen(PlayListUI.class);
		tap(R.id.audio_player_view_song_name);
		assertTrue("song not playing", waitUntil(() -> player.isPlay()));

		main.findViewById(R.id.audio_player_view_program_detail_button).performClick();
		Intent sheet = shadowOf(main).getNextStartedActivityForResult().intent;
		ProgramDetailActivity detail = Robolectric.buildActivity(ProgramDetailActivity.class, sheet).setup().get();
		detail.findViewById(R.id.program_detail_dj_view).performClick();
		assertTrue(detail.isFinishing());
		shadowOf(main).receiveResult(sheet, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		screen(PersonalCenterUI.class);
		assertEquals("DJ Amber", main.titalTV.getText().toString());
	}
}
