/*
 * Walks from the brand radio menu to a program's song list and drives its add menu, checking the
 * backend store for the collection and the download helper's database for the offline copy. The
 * second test clears a program's song ids before opening it, so its download has nothing to fetch.
 * downloaded() is used by both tests and asks the database for member 1001's downloaded programs.
 */
package com.telredor.radio.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.telredor.radio.R;
import com.torvofen.download.MyDBController;
import com.torvofen.download.bean.DownloadProgram;

import org.junit.Test;

import standin.backend.Store;

import static org.junit.Assert.assertTrue;

/** A program's song list: the program is collected, then kept offline (downloaded by DownloadHelper). */
public class ProgramDetailTest extends OlderMainTestBase {

	@Override
	protected String[] account() {
		return new String[] {"13800000001", "pass1001"};
	}

	@Override
	protected boolean vip() {
		return true;
	}

	@Test
	public void programSongListCollectsAndDownloads() {
		menu("品牌电台");
		tap("Morning Brew");
		screen(ChannelIndexUI.class);
		tap("Program 9");
		screen(PlayListUI.class);
		shown(main.findViewById(R.id.content_frame_bg), "Paper Boats");

		tap(R.id.play_list_add_image);
		tap(dialog().findViewById(R.id.audio_player_view_dialog_add_to_collect_button));
		// Program 9 has id 209 in the store; collecting is asynchronous, so the subscription list
		// is polled.
		assertTrue("not collected", waitUntil(() -> server.store.users.get("1001").subscribed.contains("209")));

		tap(R.id.play_list_add_image);
		tap(dialog().findViewById(R.id.audio_player_view_dialog_public_download_button));
		((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The database is reached through the main activity's service, so the check sees what the
		// app itself recorded.
		MyDBController db = main.getPerpareDatService().getDownloadHelper().getMyDBController();
		assertTrue("not downloaded", waitUntil(() -> downloaded(db, "209")));
	}

	@Test
	public void programWithoutSongsIsKeptOfflineToo() {
		for (Store.Program p : server.store.programs) {
			if (p.id.equals("205")) {
				p.tsids.clear();   // its total size is 0
			}
		}
		menu("品牌电台");
		tap("Morning Brew");
		screen(ChannelIndexUI.class);
		tap("Program 5");
		screen(PlayListUI.class);
		tap(R.id.play_list_add_image);
		tap(dialog().findViewById(R.id.audio_player_view_dialog_public_download_button));
		((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		MyDBController db = main.getPerpareDatService().getDownloadHelper().getMyDBController();
		assertTrue("not downloaded", waitUntil(() -> downloaded(db, "205")));
	}

	static boolean downloaded(MyDBController db, String programId) {
		// Linear scan: true on the first matching program id, false when nothing matches or the
		// list is empty.
		for (DownloadProgram p : db.getdownloadedListNew("1001")) {
			if (p.getProgram_id().equals(programId)) {
				return true;
			}
		}
		return false;
	}
}
