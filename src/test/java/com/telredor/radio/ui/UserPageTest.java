/*
 * Opens the account row of the settings and walks from the personal centre to an album, then to
 * one of its photos. The full-screen photo viewer runs as its own activity, built from the intent
 * that main started.
 */
package com.telredor.radio.ui;

import android.content.Intent;
import android.widget.TextView;

import com.telredor.radio.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's page (from the settings' account row): the photo album, its photos, one shown full screen. */
public class UserPageTest extends OlderMainTestBase {

	@Override
	protected String[] account() {
		return new String[] {"13800000001", "pass1001"};
	}

	@Test
	public void userPageOpensAlbumAndPhoto() {
		menu("设置");
		tap(R.id.user_Login);
		screen(PersonalCenterUI.class);
		shown(main.findViewById(R.id.content_frame_bg), "cafe_owner");
		tap("相册");
		screen(PersonAlbumUI.class);
		tap("My shop");
		screen(PersonAlbumDetailUI.class);
		tap(R.id.person_album_detail_item_imageview);

		assertTrue("no photo viewer", waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
		Intent viewer = shadowOf(main).getNextStartedActivity();
		assertEquals(ZoomGaleryUI.class.getName(), viewer.getComponent().getClassName());
		ZoomGaleryUI photos = Robolectric.buildActivity(ZoomGaleryUI.class, viewer).setup().get();
		TextView title = (TextView) photos.findViewById(R.id.tital);
		// The title must read 1  of  2, with the spaces as written, meaning the first of the
		// album's two photos is shown; the wait allows for the photos loading after setup.
		assertTrue("photos not loaded", waitUntil(() -> title.getText().toString().equals("1  of  2")));
	}
}
