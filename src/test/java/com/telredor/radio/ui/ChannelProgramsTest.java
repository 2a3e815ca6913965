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
		menu("品牌电台");
		screen(RadioChannelsUI.class);
		tap("Morning Brew");
		screen(ChannelIndexNonMemberUI.class);

		tap("Program 1");
		assertTrue("program not playing", waitUntil(() -> player.isPlay()
				&& player.getCurrent_play_path() != null && player.getCurrent_play_path().startsWith(server.baseUrl())));

		tap("Program 5");
		assertTrue("no VIP guide", waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
		Intent guide = shadowOf(main).getNextStartedActivity();
		assertEquals(VipGuideActivity.class.getName(), guide.getComponent().getClassName());
		assertEquals("205", guide.getStringExtra("program_id"));
	}
}
