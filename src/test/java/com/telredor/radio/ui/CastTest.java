package com.telredor.radio.ui;

import android.content.Context;
import android.media.AudioManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telredor.radio.R;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.support.model.TransportState;
import org.junit.After;
import org.junit.Test;

import standin.upnp.Renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player casts the playing song to a renderer on the LAN (DLNA), turns its volume up (not the phone's) and pauses it. */
public class CastTest extends OlderMainTestBase {

	private Renderer renderer;

	@Override
	protected String[] account() {
		return new String[] {"13800000001", "pass1001"};
	}

	/** The main screen ends first: its end stops the casting (update threads, UPnP service) while the renderer still answers. */
	@After
	@Override
	public void tearDown() {
		super.tearDown();
		if (renderer != null) {
			renderer.stop();
		}
	}

	@Test
	public void castSongToRendererAndControlIt() throws Exception {
		main.findViewById(R.id.audio_player_right_route_iamgeview_layout).performClick();
		ListView devices = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listview_devices);
		renderer = Renderer.start("Living Room");   // switched on while the list is open: it announces itself
		int[] at = {-1};
		assertTrue("renderer not found", waitUntil(() -> (at[0] = position(devices.getAdapter(), "Living Room")) >= 0));

		menu("曲库");   // the song is played once the renderer is found: it lasts 3 s of the looper's clock
		screen(NewArrivals.class);
		tap("First Light");
		screen(AlbumOrShowPlayListUI.class);
		tap("Sunrise");
		String song = server.baseUrl() + "/media/T0001.wav";
		assertTrue("song not playing", waitUntil(() -> player.isPlay() && song.equals(player.getCurrent_play_path())));
		devices.performItemClick(null, at[0], at[0]);
		assertTrue("not cast", waitUntil(() -> song.equals(renderer.uri()) && renderer.state() == TransportState.PLAYING));

		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		int phoneVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		main.findViewById(R.id.audio_player_right_voice_iamgeview).performClick();
		assertTrue("volume not set", waitUntil(() -> renderer.volume() == 5));
		assertEquals("the phone's volume moved with the renderer's", phoneVolume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		main.findViewById(R.id.audio_player_play_button).performClick();
		assertTrue("not paused", waitUntil(() -> renderer.state() == TransportState.PAUSED_PLAYBACK));
	}

	/** Where the device of that name is in the list, once described (a renderer only just seen has no actions yet). */
	private static int position(ListAdapter devices, String name) {
		for (int i = 0; i < devices.getCount(); i++) {
			Device<?, ?, ?> d = (Device<?, ?, ?>) devices.getItem(i);
			if (d != null && d.isFullyHydrated() && name.equals(d.getDetails().getFriendlyName())) {
				return i;
			}
		}
		return -1;
	}
}
