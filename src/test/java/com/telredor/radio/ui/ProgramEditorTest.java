package com.telredor.radio.ui;

import android.app.Dialog;
import android.widget.TextView;

import com.telredor.radio.R;

import org.junit.Test;

import standin.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A creator adds an album's song to a program made on the spot, finds it among their programs and renames it
 * in the program editor; withdraws a published program and goes straight to the library.
 */
public class ProgramEditorTest extends OlderMainTestBase {

	@Override
	protected String[] account() {
		return new String[] {"13800000001", "pass1001"};
	}

	@Test
	public void createProgramAddSongAndRenameIt() {
		menu("曲库");
		tap("First Light");
		screen(AlbumOrShowPlayListUI.class);
		tap(R.id.album_or_show_list_item_right_img);
		screen(AddTvShowUI.class);
		tap(R.id.add_song_to_tvshow_textview);
		Dialog create = dialog();
		((TextView) create.findViewById(R.id.create_tvshow_name_edit)).setText("Shop Mix");
		tap(create.findViewById(R.id.create_tvshow_complete_button));
		tap("Shop Mix");
		assertTrue("song not added", waitUntil(() -> mine("Shop Mix") != null && mine("Shop Mix").tsids.contains("T0001")));

		menu("节目");
		screen(LeftMenuProgramUI.class);
		tap("Shop Mix");
		screen(PlayListUI.class);
		shown(main.findViewById(R.id.content_frame_bg), "Sunrise");   // the details are in: the menu opens
		tap(R.id.play_list_add_image);
		tap(dialog().findViewById(R.id.audio_player_view_dialog_edit_button));
		screen(EditProgramUI.class);
		tap(R.id.edit_program_name_linear);
		((TextView) main.findViewById(R.id.edit_program_ui_program_name_editText)).setText("Shop Mix 2");
		tap(main.rightButton);
		assertTrue("not renamed", waitUntil(() -> mine("Shop Mix 2") != null));
		assertEquals("Shop Mix 2", ((TextView) shown(main.findViewById(R.id.content_frame_bg),
				R.id.edit_program_proname_textview)).getText().toString());
	}

	@Test
	public void withdrawAProgramThenGoStraightToTheLibrary() {
		menu("节目");
		tap("Cafe Classics");
		screen(PlayListUI.class);
		shown(main.findViewById(R.id.content_frame_bg), "Sunrise");
		tap(R.id.play_list_add_image);
		tap(dialog().findViewById(R.id.audio_player_view_dialog_edit_button));
		screen(EditProgramUI.class);
		tap(R.id.edit_program_ui_public_linear);   // 取消发布
		assertTrue("not withdrawn", waitUntil(() -> mine("Cafe Classics").status == 0));
		settle();
		menu("曲库");   // at once: the program page, set again by the withdrawal, is laid out as the menu clears the stack
		tap("First Light");
		screen(AlbumOrShowPlayListUI.class);
	}

	private Store.Program mine(String name) {
		for (Store.Program p : server.store.programs) {
			if (p.ownerMid.equals("1001") && p.name.equals(name)) {
				return p;
			}
		}
		return null;
	}
}
