package com.telredor.radio.ui;

import android.media.MediaPlayer;
import android.os.Looper;

import com.telredor.radio.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The library: new albums, the genres, a genre's albums, an album's songs; a song plays, then the album's next. */
public class LibraryTest extends OlderMainTestBase {

	@Override
	protected String[] account() {
		return new String[] {"13800000001", "pass1001"};
	}

	@Test
	public void newAlbumsAndGenresLeadToAlbumSongThatPlays() {
		menu("曲库");
		screen(NewArrivals.class);
		shown(main.findViewById(R.id.content_frame_bg), "First Light");
		tap(main.rightButton);
		screen(SectUI.class);
		tap("Jazz");
		screen(NewArrivals.class);
		assertEquals("Jazz", main.titalTV.getText().toString());
		tap("First Light");
		screen(AlbumOrShowPlayListUI.class);
		tap("Sunrise");
		assertTrue("song not playing", waitUntil(() -> player.isPlay() && player.getCurrent_play_path() != null
				&& player.getCurrent_play_path().equals(server.baseUrl() + "/media/T0001.wav")));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));   // the song (3 min) ends: the album's next one plays, in its order
		assertTrue("no next song", waitUntil(() -> ReflectionHelpers.<MediaPlayer>getField(player, "mediaPlayer").isPlaying()));
	}
}
