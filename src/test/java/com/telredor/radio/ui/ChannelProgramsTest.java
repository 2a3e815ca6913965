package com.telredor.radio.ui;

import android.content.Intent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A radio of the side menu lists its channels, a channel its programs; a listener without VIP plays a free
 * program and is sent to the VIP guide for a VIP one.
 */
public class ChannelProgramsTest extends OlderMainTestBase {

	@Override
	protected String[] account() {
		return new String[] {"13800000002", "pass1002"};
	}

	@Test
	public void channelProgramsPlayFreeOneAndGateVipOne() {
		// the start loads a now-channel program into the player (not playing) when its answer comes: a program
		// tapped before would be replaced by it, and a tap on the one the player holds does nothing
		assertTrue("the start's program not loaded", waitUntil(() -> !prefs.getString("play_now_program_id").isEmpty()));
		String free = "201".equals(prefs.getString("play_now_program_id")) ? "Program 9" : "Program 1";
		menu("品牌电台");
		screen(RadioChannelsUI.class);
		tap("Morning Brew");
		screen(ChannelIndexNonMemberUI.class);

		tap(free);
		assertTrue("program not playing", waitUntil(() -> player.isPlay()
				&& player.getCurrent_play_path() != null && player.getCurrent_play_path().startsWith(server.baseUrl())));

		tap("Program 5");
		assertTrue("no VIP guide", waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
		Intent guide = shadowOf(main).getNextStartedActivity();
		assertEquals(VipGuideActivity.class.getName(), guide.getComponent().getClassName());
		assertEquals("205", guide.getStringExtra("program_id"));
	}
}
