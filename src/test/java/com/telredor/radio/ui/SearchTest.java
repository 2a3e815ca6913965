/*
 * Drives the side menu's search screen with the base class helpers and checks result rows by their
 * text. The words field is fetched once and reused: the first search is started by the editor's
 * search action, later ones by setting new words and tapping a tab, which searches that tab with
 * them.
 */
package com.telredor.radio.ui;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.telredor.radio.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The side menu's search: opened with no words it searches nothing; songs, artists (an artist's page),
 * albums and programs are found by a word.
 */
public class SearchTest extends OlderMainTestBase {

	@Override
	protected String[] account() {
		return new String[] {"13800000001", "pass1001"};
	}

	@Test
	public void searchFindsSongsArtistsAlbumsAndPrograms() {
		tap(main.findViewById(R.id.left_search_layout));
		screen(SearchResultUI.class);
		settle();
		// settle lets any pending work finish first, so a missing result row means nothing was
		// searched.
		assertNull("searched for nothing", find(main.findViewById(R.id.content_frame_bg), R.id.search_result_tv_name));

		EditText words = (EditText) main.findViewById(R.id.search_editText);
		words.setText("Lina");
		words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		shown(main.findViewById(R.id.content_frame_bg), "Sunrise");

		tap(R.id.serach_dj_artist);
		tap("Lina Park");
		screen(SearchResultArtistItemDetailView.class);
		assertEquals("Lina Park", main.titalTV.getText().toString());
		shown(main.findViewById(R.id.content_frame_bg), "First Light");
		main.back();
		// back() must return to the result screen, since the words field fetched above is reused
		// for the album and program searches.
		screen(SearchResultUI.class);

		words.setText("After");
		tap(R.id.serach_dj_album);
		shown(main.findViewById(R.id.content_frame_bg), "Afternoons");

		words.setText("Program 2");
		tap(R.id.serach_dj_tv_show);
		shown(main.findViewById(R.id.content_frame_bg), "Program 24");
	}
}
