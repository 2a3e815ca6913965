/*
 * Tests remote control of a box on the LAN: LanBox runs a local box that announces itself, and the
 * app's device screens are driven to connect, switch channel, set the volume, a timed shutdown and
 * an alarm, each checked by polling the box's state. The box field is shared with stopBox, which
 * stops it after every test, passed or failed. One test first sends a non-JSON datagram to the
 * announce port and then expects the box to be listed anyway; another opens the channel screen
 * with no box running and taps collect.
 */
package com.telredor.radio.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.melrarex.radio.service.UDPService;
import com.telredor.radio.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import standin.box.LanBox;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * LAN remote control: the device centre finds the box that announces itself on the LAN, connects to it, plays
 * another channel, sets the volume, a timed shutdown and an alarm.
 */
public class RemoteControlTest extends OlderMainTestBase {

	/**
	 * Null until a test starts a box; stopBox then has nothing to stop.
	 */
	private LanBox box;

	@After
	public void stopBox() {
		if (box != null) {
			box.stop();
		}
	}

	@Test
	public void findBoxThenSetChannelVolumeTimingAndAlarm() throws Exception {
		box = LanBox.start("D0001", "02:00:00:00:00:01", Arrays.asList(
				new LanBox.Channel("Morning Cafe", new String[] {"201", "Morning Cafe", "dj_lin"}),
				new LanBox.Channel("Evening Jazz", new String[] {"204", "Evening Jazz", "dj_wu"})));
		menu("硬件中心");
		screen(HardWareCentreUI.class);
		tap(R.id.tv_remote_control);
		RemoteControlActivity devices = started(RemoteControlActivity.class);
		tap(shown(devices.getWindow().getDecorView(), "D0001"));
		RemoteControlChooseChannelActivity remote = started(RemoteControlChooseChannelActivity.class);
		View screen = remote.getWindow().getDecorView();
		shown(screen, "Morning Cafe");
		tap(shown(screen, "Evening Jazz"));
		// Evening Jazz is the second channel given to the box, so the box reports channel 2.
		assertTrue("channel not played", waitUntil(() -> box.channel() == 2));
		SeekBar volume = (SeekBar) remote.findViewById(R.id.sb_sound_seekbar);
		// The seek bar's maximum is set only after the box answers, so it is awaited before the
		// progress is set.
		assertTrue(waitUntil(() -> volume.getMax() == LanBox.MAX_VOLUME));
		volume.setProgress(12);
		// setProgress alone sends nothing; the app sends the volume when tracking stops, so that
		// callback is invoked by hand.
		shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
		assertTrue("volume not set", waitUntil(() -> box.volume() == 12));

		tap(remote.findViewById(R.id.iv_remote_control_head_setting));
		DeviceSettingActivity settings = started(DeviceSettingActivity.class);
		tap(settings.findViewById(R.id.timing_shutdown_togglebutton));
		GetTimingActivity timing = started(GetTimingActivity.class);
		tap(timing.findViewById(R.id.tv_start_timing));
		// The settings activity does not receive the timing activity's result by itself, so it is
		// delivered here with an intent naming GetTimingActivity.
		shadowOf(settings).receiveResult(new Intent(settings, GetTimingActivity.class),
				shadowOf(timing).getResultCode(), shadowOf(timing).getResultIntent());
		assertTrue("no timed shutdown", waitUntil(() -> !box.closeTime().isEmpty()));

		tap(settings.findViewById(R.id.alarm_clock_togglebutton));
		SettingAlarmClockActivity alarm = started(SettingAlarmClockActivity.class);
		tap(alarm.findViewById(R.id.alarm_clock_time_rel));
		View days = popup();
		tap(shown(days, "周一"));
		tap(shown(days, "周三"));
		tap(days.findViewById(R.id.remote_control_back_alarm_clock_time));
		tap(alarm.findViewById(R.id.alarm_clock_music_rel));
		View music = popup();
		tap(shown(music, "Evening Jazz"));
		tap(music.findViewById(R.id.remote_control_back_alarm_clock_music));
		tap(alarm.findViewById(R.id.tv_complet_timing_setting));
		// The alarm text starts with weekdays 1 and 3, the two days ticked above, and ends with
		// channel 2, Evening Jazz.
		assertTrue("no alarm", waitUntil(() -> box.alarm().startsWith("1,3 ")));
		assertTrue(box.alarm().endsWith(" 2"));
	}

	@Test
	public void aBoxIsListedAfterADatagramThatIsNotJson() throws Exception {
		// The UDP service and its socket ds are created asynchronously; the datagram is sent only
		// once ds exists, so the listener is there to receive it.
		assertTrue(waitUntil(() -> ReflectionHelpers.getField(main, "mUDPService") != null));
		UDPService udp = ReflectionHelpers.getField(main, "mUDPService");
		assertTrue("not listening", waitUntil(() -> ReflectionHelpers.getField(udp, "ds") != null));
		byte[] hello = "hello".getBytes(StandardCharsets.UTF_8);
		try (DatagramSocket s = new DatagramSocket()) {
			s.send(new DatagramPacket(hello, hello.length, InetAddress.getLoopbackAddress(), LanBox.ANNOUNCE_PORT));
		}
		// The box starts only after the bad datagram, so its listing shows the listener kept
		// working after it.
		box = LanBox.start("D0001", "02:00:00:00:00:01", Arrays.asList(
				new LanBox.Channel("Morning Cafe", new String[] {"201", "Morning Cafe", "dj_lin"})));
		menu("硬件中心");
		screen(HardWareCentreUI.class);
		tap(R.id.tv_remote_control);
		RemoteControlActivity devices = started(RemoteControlActivity.class);
		shown(devices.getWindow().getDecorView(), "D0001");
	}

	@Test
	public void collectBeforeTheBoxRepliesDoesNotCrash() throws Exception {
		// Opens the channel screen directly with no box started, so the collect tap comes before
		// any box reply.
		signIn("13800000001", "pass1001");
		main.startActivity(new Intent(main, RemoteControlChooseChannelActivity.class));
		RemoteControlChooseChannelActivity remote = started(RemoteControlChooseChannelActivity.class);
		tap(remote.findViewById(R.id.remote_control_program_collected_ll));
		assertFalse(remote.isFinishing());
	}

	private View popup() {
		// The latest popup window is the one the last row tap opened; its content view holds the
		// rows and the confirm button.
		PopupWindow p = shadowOf(app).getLatestPopupWindow();
		return p.getContentView();
	}
}
